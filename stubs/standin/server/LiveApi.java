// Stand-in for the back-end's calls of an anchor's camera show: whether it is on, starting and ending it (LiveRoomEngine), and its room's givers.
package standin.server;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LiveApi {

    private LiveApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        // Is the session user's show on? 001 with its stream name (flvtitle) when it is, 000 when it is not.
        s.script("flash-ck.php", r -> {
            State.User me = r.user();
            State.Room room = me == null ? null : st.rooms.get(me.uid);
            if (room == null) {
                return J.fail(me == null ? "203" : "105", me == null ? "请先登录" : "您还没有直播间");
            }
            synchronized (st) {
                return room.live.isEmpty() ? J.fail("000", "未开播") : J.ok(J.o("flvtitle", room.live));
            }
        });

        // act p: starts the show of the session user's room, pushed to uploadip; the stream name is new each time.
        s.script("room-createLive.php", r -> {
            State.User me = r.user();
            State.Room room = me == null ? null : st.rooms.get(me.uid);
            if (room == null) {
                return J.fail(me == null ? "203" : "105", me == null ? "请先登录" : "您还没有直播间");
            }
            if (r.p("uploadip").isEmpty()) {
                return J.fail("105", "推流地址为空");
            }
            synchronized (st) {
                room.live = "v" + room.rid + "-" + st.nextId();
                if (!r.p("title").isEmpty()) {
                    room.title = r.p("title");
                }
                return J.ok(J.o("flvtitle", room.live));
            }
        });

        // The room's givers, most coins first (the fans crowns of a room's title bar): id = room owner; post the gift
        // coins given there, get the red packets (none are kept here).
        s.path("/room/getRoomFans.php", r -> {
            State.Room room = st.room(r.p("id"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            List<Map.Entry<String, Long>> givers;
            synchronized (st) {
                givers = new ArrayList<>(room.contribution.entrySet());
            }
            givers.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            JsonArray post = new JsonArray();
            for (Map.Entry<String, Long> g : givers) {
                State.User u = st.users.get(g.getKey());
                post.add(J.o("uid", g.getKey(), "uname", u == null ? "" : u.alias, "picuser", u == null ? "" : u.pic,
                        "contribution", String.valueOf(g.getValue()), "money", String.valueOf(g.getValue())));
            }
            return J.ok(J.o("content", J.o("post", post, "get", new JsonArray())));
        });

        // act d: ends the show.
        s.script("room-liveVideoAct.php", r -> {
            State.User me = r.user();
            State.Room room = me == null ? null : st.rooms.get(me.uid);
            if (room == null) {
                return J.fail(me == null ? "203" : "105", me == null ? "请先登录" : "您还没有直播间");
            }
            synchronized (st) {
                room.live = "";
            }
            return J.ok("已停播");
        });
    }
}
