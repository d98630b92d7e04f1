// Stand-in for the back-end's calls of an anchor's camera show: whether it is on, starting and ending it (LiveRoomEngine),
// its posters (SettingPosterDialog) and its numbers once ended (LiveFinishDialog).
package standin.server;

import com.google.gson.JsonArray;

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
                room.showStart = System.currentTimeMillis() / 1000;
                room.showCoins = room.received.getOrDefault(me.uid, 0L);
                room.showFans.clear();
                st.fansOf(me.uid).forEach(f -> room.showFans.add(f.uid));
                room.showEnd = null;
                if (!r.p("title").isEmpty()) {
                    room.title = r.p("title");
                }
                return J.ok(J.o("flvtitle", room.live));
            }
        });

        // The anchor's posters are the pictures of their photo wall: act show lists them (status 1: the room's cover),
        // act using makes the picture pid the room's cover.
        s.script("room-roomPosterList.php", r -> {
            State.User me = r.user();
            State.Room room = me == null ? null : st.rooms.get(me.uid);
            if (room == null) {
                return J.fail(me, "您还没有直播间");
            }
            synchronized (st) {
                if ("using".equals(r.p("act"))) {
                    String poster = me.album.get(r.p("pid"));
                    if (poster == null) {
                        return J.fail("105", "海报不存在");
                    }
                    room.pic = poster;
                    return J.ok("设置成功");
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> p : me.album.entrySet()) {
                    list.add(J.o("id", p.getKey(), "poster", p.getValue(), "status", p.getValue().equals(room.pic) ? "1" : "0"));
                }
                return J.ok(J.o("list", list));
            }
        });

        // act d: ends the show, keeping its numbers.
        s.script("room-liveVideoAct.php", r -> {
            State.User me = r.user();
            State.Room room = me == null ? null : st.rooms.get(me.uid);
            if (room == null) {
                return J.fail(me == null ? "203" : "105", me == null ? "请先登录" : "您还没有直播间");
            }
            synchronized (st) {
                if (!room.live.isEmpty()) {
                    room.showEnd = show(st, room);
                }
                room.live = "";
            }
            return J.ok("已停播");
        });

        // The session user's last show (so far, while on): how long it ran (livetm, seconds), the coins given to the
        // owner in the room meanwhile (wealth), the fans it gained (fnum), the room's cover (pospic).
        s.script("api-room-getEndLiveData.php", r -> {
            State.User me = r.user();
            State.Room room = me == null ? null : st.rooms.get(me.uid);
            synchronized (st) {
                if (room == null || room.showStart == 0) {
                    return J.fail(me, "没有直播记录");
                }
                long[] n = room.showEnd != null ? room.showEnd : show(st, room);
                return J.ok(J.o("livetm", String.valueOf(n[0]), "wealth", String.valueOf(n[1]),
                        "fnum", String.valueOf(n[2]), "pospic", room.pic.isEmpty() ? UserApi.pic(r, me) : room.pic));
            }
        });
    }

    /** The numbers of the room's show from its start until now: seconds, coins received by the owner, new fans. */
    private static long[] show(State st, State.Room room) {
        long fans = st.fansOf(room.uid).stream().filter(f -> !room.showFans.contains(f.uid)).count();
        return new long[]{System.currentTimeMillis() / 1000 - room.showStart,
                room.received.getOrDefault(room.uid, 0L) - room.showCoins, fans};
    }
}
