// Stand-in for the back-end's room calls: room entry info, chat socket address list, stream address, notice.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class RoomApi {

    private RoomApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        // Chat socket addresses of a room (rid = room uid; empty for the IM socket): the host the app asked, at the chat port.
        s.path("/room/getRoomList.php", r -> {
            if (!r.p("rid").isEmpty() && st.room(r.p("rid")) == null) {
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

    /** Quick phrases the room's chat bar offers. */
    static final String[] QUICK_SPEAK = {"大家好", "主播好", "欢迎欢迎", "来首歌吧"};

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
        JsonArray quick = new JsonArray();
        for (String q : QUICK_SPEAK) {
            quick.add(J.o("s", q));
        }
        return J.o("tplType", room.tplType, "utype", utype, "roomManager", utype >= 3,
                "isCollection", me != null && me.collections.contains(room.uid) ? "1" : "0",
                "roominfoBean", J.o("id", room.uid, "rid", room.rid, "alias", owner.alias,
                        "wealthrank", String.valueOf(owner.fansCoin / 1000), "grade", "1",
                        "uoption", J.o("picuser", UserApi.pic(r, owner), "usertype", "", "livetype", ""),
                        "channel_info", J.o("crid", room.uid, "fcid", "0", "mic_mode", "0", "isSeal", "2",
                                "signing_url", "", "title", room.title, "intro", room.notice,
                                "cover", room.pic.isEmpty() ? UserApi.pic(r, owner) : room.pic, "is_team", "0",
                                "is_summoned", "0", "visitor_driving", "0", "isCanAirTicket", "0"),
                        "summoned_info", J.o("title", "")),
                "roomParamInfoBean", J.o("set_contribution", 1, "setranking", 1, "pubchat", "1", "sofa", new JsonObject(),
                        "voiceTemplate", room.voiceTemplate, "voice_gameType", 0,
                        "radioRoomInfoBean", J.o("title", room.title, "playIntro", room.notice, "tips", room.notice)),
                "liveinfoBean", J.o("pospic", UserApi.pic(r, owner), "allgetnum", String.valueOf(owner.fansCoin),
                        "flvtitle", room.uid, "spredPic", ""),
                "wrapUserInfo", J.o("num", String.valueOf(room.online.size()), "safeList", new JsonArray()),
                "groupRow", GroupApi.groupRow(st, room, me),
                "publicRoommsgBeans", pub, "privateRoommsgBeans", new JsonArray(), "quickSpeakBeans", quick,
                "isShopAnchor", "0", "isBirth", "0", "openLiveTitle", room.title, "iframeUrl", "", "appimg", "");
    }
}
