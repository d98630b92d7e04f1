// Stand-in for the back-end's room calls: room entry info, chat socket address list, stream address, notice.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class RoomApi {

    private RoomApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        // Chat socket addresses of a room (rid = room uid): the host the app asked, at the chat port.
        s.path("/room/getRoomList.php", r -> {
            if (st.room(r.p("rid")) == null) {
                return J.fail("105", "房间不存在");
            }
            JsonArray a = new JsonArray();
            a.add((r.host.isEmpty() ? "radio.service.example" : r.host) + ":" + s.chatPort());
            return J.ok(J.o("a", a));
        });

        // Stream host of a live room (uid = room uid).
        s.path("/live/", r -> {
            State.Room room = st.room(r.p("uid"));
            if (room == null || room.online.isEmpty()) {
                return J.fail("105", "主播不在直播");
            }
            return J.ok(r.host);
        });

        // Room entry (act, pass, encpass, logiuid, ruid).
        s.script("coop-mobile-inroom.php", r -> {
            State.Room room = st.room(r.p("ruid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            State.User me = r.user();
            if (me != null) {
                synchronized (st) {
                    me.visits.remove(room.uid);
                    me.visits.add(room.uid);
                }
            }
            return J.ok(wrapRoomInfo(st, r, room, me));
        });

        // A runway notice by its message id (t), as announced over the room socket.
        s.script("room-getRoomNotice.php", r -> {
            long id;
            try {
                id = Long.parseLong(r.p("t"));
            } catch (NumberFormatException e) {
                return J.fail("105", "公告不存在");
            }
            synchronized (st) {
                for (State.Msg m : st.msgs) {
                    if (m.id == id) {
                        State.User from = st.users.get(m.from);
                        return J.ok(J.o("uid", m.from, "content", J.o("msg", m.text, "type", "1", "show", "1",
                                "frid", from == null ? "" : from.rid, "item", "", "h5url", "")));
                    }
                }
            }
            return J.fail("105", "公告不存在");
        });

        // Room system messages after tm: none are kept for rooms on the stand-in.
        s.script("coop-mobile-getRoomMsgSys.php", r -> J.ok(new JsonArray()));

        // Guild line of a room: the coins its members received there.
        s.script("room-guild.php", r -> {
            State.Room room = st.room(r.p("ruid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            long heat = 0;
            synchronized (st) {
                for (Long v : room.received.values()) {
                    heat += v;
                }
            }
            return J.ok(J.o("content", J.o("familyMsg", "热度 " + heat)));
        });

        s.script("room-getRoomType.php", r -> {
            JsonArray a = new JsonArray();
            synchronized (st) {
                for (java.util.Map.Entry<String, String> e : st.roomTypes.entrySet()) {
                    a.add(J.o("id", e.getKey(), "typeId", e.getKey(), "title", e.getValue(), "name", e.getValue()));
                }
            }
            return J.ok(a);
        });
    }

    /** The room info the room screens read (WrapRoomInfo). */
    static JsonObject wrapRoomInfo(State st, Req r, State.Room room, State.User me) {
        State.User owner = st.users.get(room.uid);
        int utype = me == null ? 0 : room.uid.equals(me.uid) ? 9 : room.admins.contains(me.uid) ? 3 : 2;
        JsonArray pub = new JsonArray();
        synchronized (st) {
            int from = Math.max(0, room.messages.size() - 20);
            for (int i = from; i < room.messages.size(); i++) {
                pub.add(J.el(room.messages.get(i)));
            }
        }
        return J.o("tplType", room.tplType, "utype", utype, "title", room.title, "playIntro", room.notice,
                "isCollection", me != null && me.collections.contains(room.uid) ? "1" : "0",
                "roominfoBean", J.o("id", room.uid, "rid", room.rid, "alias", owner.alias, "title", room.title,
                        "wealthrank", String.valueOf(owner.fansCoin / 1000), "grade", "1", "tplType", room.tplType,
                        "uoption", J.o("picuser", UserApi.pic(r, owner)),
                        "channel_info", J.o("isSeal", "2", "channelName", room.title, "typeId", room.typeId)),
                "roomParamInfoBean", J.o("voiceTemplate", "0", "voice_gameType", "0", "sofa", "0", "setranking", "1"),
                "liveinfoBean", J.o("pospic", UserApi.pic(r, owner), "allgetnum", String.valueOf(owner.fansCoin),
                        "flvtitle", room.uid),
                "wrapUserInfo", J.o("num", String.valueOf(room.online.size()), "safeList", new JsonArray()),
                "groupRow", J.o("groupId", "", "groupName", "", "isInGroup", "0", "net_tid", ""),
                "publicRoommsgBeans", pub, "privateRoommsgBeans", new JsonArray());
    }
}
