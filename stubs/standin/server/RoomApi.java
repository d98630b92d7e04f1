// Stand-in for the back-end's room calls: room entry info and leaving, chat socket address list, stream address, notice, fans ranks, grab gift, red packets.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

        // Stream servers (RioLiveRequest): act upload, the one an anchor pushes to (host:port); else the host of a live room (uid = room uid).
        s.path("/live/", r -> {
            if ("upload".equals(r.p("act"))) {
                return J.ok(r.host + ":1935");
            }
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
            if (!room.password.isEmpty() && (me == null || !room.channel().uid.equals(me.uid) && !room.channel().identities.containsKey(me.uid)
                    && !room.passed.contains(me.uid))) {
                return J.fail("107", "请输入频道密码");
            }
            if (me != null) {
                synchronized (st) {
                    me.visits.remove(room.uid);
                    me.visits.add(room.uid);
                }
            }
            return J.ok(wrapRoomInfo(st, r, room, me));
        });

        // Leaving a room (rid = room uid, recommend_id, enter_tm): the user is out of its mic queue, and off its online
        // list unless a socket of the user is still in the room (a later entry; a socket's close takes it off itself).
        s.script("room-leave.php", r -> {
            State.User me = r.user();
            State.Room room = st.room(r.p("rid"));
            if (me == null || room == null) {
                return J.fail(me == null ? "203" : "105", me == null ? "请先登录" : "房间不存在");
            }
            boolean queued;
            synchronized (st) {
                if (!s.chat().online(room).contains(me.uid)) {
                    room.online.remove(me.uid);
                }
                queued = room.queue.remove(me.uid) != null;
            }
            if (queued) {
                s.chat().broadcast(room, RoomCommands.micList(st, room));
            }
            return J.ok("");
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
            return J.ok(J.o("familyMsg", "热度 " + heat));
        });

        // The gift counter of the user's own room: type 3 asks its state (GiftCounterBean), a gift (propId) and a number
        // (num) open it for that many of the gift, type 1 closes it (the room's socket is told: 412, 417); curNum counts that
        // gift given there since it opened.
        s.script("room-setRoomGiftCountSwitch.php", r -> {
            State.User u = r.user();
            State.Room room = u == null ? null : st.room(u.uid);
            if (room == null) {
                return J.fail(u, "房间不存在");
            }
            JsonObject message;
            synchronized (st) {
                Map<String, String> counter = room.giftCounter;
                if ("3".equals(r.p("type"))) {
                    return J.ok(giftCounter(room));
                }
                counter.clear();
                if (!r.p("propId").isEmpty()) {
                    counter.put("propId", r.p("propId"));
                    counter.put("num", r.p("num"));
                    counter.put("from", String.valueOf(room.given.size()));
                }
                message = giftCounterMessage(room);
            }
            s.chat().broadcast(room, message);
            return J.ok("");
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
        registerRanksAndGames(s);
    }

    /** The room's gift counter as GiftCounterBean reads it (the state lock held). */
    static JsonObject giftCounter(State.Room room) {
        Map<String, String> counter = room.giftCounter;
        long cur = 0;
        for (String[] g : room.given.subList(0, room.given.size() - Integer.parseInt(counter.getOrDefault("from", "0")))) {
            cur += g[1].equals(counter.get("propId")) ? Long.parseLong(g[2]) : 0;
        }
        return J.o("isOpen", counter.isEmpty() ? "0" : "1", "count", counter.get("num"), "numMax", counter.get("num"),
                "curNum", String.valueOf(cur), "propId", counter.get("propId"));
    }

    /** The room socket's word of the counter (the state lock held): 412 its state while open (content GiftCounterBean), 417 closed. */
    static JsonObject giftCounterMessage(State.Room room) {
        return room.giftCounter.isEmpty() ? J.o("typeID", 417, "tm", ChatServer.now(), "content", "")
                : J.o("typeID", 412, "tm", ChatServer.now(), "content", giftCounter(room));
    }

    /** Seconds a grab-gift round lasts, and the least seconds between two grabs. */
    static final int GRAB_SECONDS = 30;
    static final int GRAB_FREQ = 1;

    /** Fans and ranks of a room, the room extras asked on entering, mini games and the grab-gift event. */
    private static void registerRanksAndGames(final StandInServer s) {
        final State st = s.state();

        // The room's (id) current lists: post its fans by the coins they gave there, get its users by the coins they received.
        s.path("/room/getRoomFans.php", r -> {
            State.Room room = st.room(r.p("id"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            synchronized (st) {
                return J.ok(J.o("content", J.o("post", fans(st, room.contribution), "get", fans(st, room.received))));
            }
        });
        // Fans of a room (uid) by the coins they gave there (day, week and all: the stand-in keeps no gift dates),
        // and its users by the coins they received.
        s.path("/room/getDataActive.php", r -> {
            State.Room room = st.room(r.p("uid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            synchronized (st) {
                JsonArray given = fans(st, room.contribution);
                return J.ok(J.o("fansListDay", given, "fansList", given, "fansListWeek", given,
                        "anchorListWeek", fans(st, room.received), "setranking", 1));
            }
        });
        // An anchor's (uid) place among the users by the coins received (人气值), and how many the one above has more.
        s.script("room-getAnchorPopularRank.php", r -> {
            State.User anchor = st.users.get(r.p("uid"));
            if (anchor == null) {
                return J.fail("105", "用户不存在");
            }
            int rank = 1;
            long above = Long.MAX_VALUE;
            synchronized (st) {
                for (State.User u : st.users.values()) {
                    if (u.fansCoin > anchor.fansCoin) {
                        rank++;
                        above = Math.min(above, u.fansCoin);
                    }
                }
            }
            return J.ok(J.o("rank", String.valueOf(rank), "value", String.valueOf(anchor.fansCoin),
                    "prev", rank == 1 ? "" : String.valueOf(above - anchor.fansCoin)));
        });
        // Seconds until a signed-in user may collect the next mobile star: one comes every STAR_SECONDS on the clock.
        s.script("coop-mobile-getExcGiftTm.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            return J.ok(String.valueOf(STAR_SECONDS - ChatServer.now() % STAR_SECONDS));
        });
        // Red packets a signed-in user holds: one comes every RED_SECONDS from the first ask (rooms send none here).
        s.script("coop-mobile-getRed.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                u.redSince = u.redSince == 0 ? ChatServer.now() : u.redSince;
                return J.ok(J.o("currentRed", String.valueOf((ChatServer.now() - u.redSince) / RED_SECONDS)));
            }
        });
        // Whether the user gets the live notices of a room (tuid): those who follow its owner do.
        s.script("coop-mobile-subscribe_is.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            return J.ok(u.follows.contains(r.p("tuid")) ? "1" : "0");
        });

        // The grab-gift event of a room (ruid): its prop, who sent it, and the one who grabbed most so far.
        s.script("room-grabEvent-runInfo.php", r -> {
            State.Room room = st.room(r.p("ruid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            synchronized (st) {
                if (room.grabEvent.isEmpty()) {
                    return J.ok(J.o("state", "0"));
                }
                State.User sender = st.users.get(room.grabEvent.get("sendUid"));
                State.Gift prop = st.gifts.get(room.grabEvent.get("propId"));
                String winner = null;
                for (Map.Entry<String, Long> e : room.grabs.entrySet()) {
                    winner = winner == null || e.getValue() > room.grabs.get(winner) ? e.getKey() : winner;
                }
                String pic = StartApi.imageUrl(r, "grab-gift");
                return J.ok(J.o("eventId", room.grabEvent.get("eventId"), "propId", prop.id, "state", room.grabEvent.get("state"),
                        "info", J.o("cd", String.valueOf(GRAB_SECONDS), "freq", String.valueOf(GRAB_FREQ), "sendUid", sender.uid,
                                "sendAlias", sender.alias, "propNum", room.grabEvent.get("propNum"), "propName", prop.title,
                                "pic_bg_default", pic, "pic_bg_prize", pic, "pic_bg_winner", pic,
                                "pic_btn_default", pic, "pic_btn_disable", pic, "pic_btn_press", pic,
                                "winnerUid", winner == null ? "" : winner, "winnerAlias", winner == null ? "" : st.users.get(winner).alias,
                                "winnerValue", winner == null ? "" : String.valueOf(room.grabs.get(winner)))));
            }
        });
        // One grab of the running event (eventId) of a room (ruid) by the session's user.
        s.script("room-grabEvent-doGrab.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("ruid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            synchronized (st) {
                if (!r.p("eventId").equals(room.grabEvent.get("eventId")) || !"1".equals(room.grabEvent.get("state"))) {
                    return J.fail("105", "活动已结束");
                }
                Long n = room.grabs.get(u.uid);
                room.grabs.put(u.uid, n == null ? 1 : n + 1);
                return J.ok(J.o("msg", "已抢" + room.grabs.get(u.uid) + "次"));
            }
        });
    }

    /** Seconds between two mobile stars. */
    static final long STAR_SECONDS = 300;
    /** Seconds between two red packets. */
    static final long RED_SECONDS = 60;

    /** A room's givers or receivers (uid -> coins), the most first (FansBean). */
    private static JsonArray fans(State st, Map<String, Long> coins) {
        List<Map.Entry<String, Long>> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : coins.entrySet()) {
            if (e.getValue() > 0) {
                list.add(e);
            }
        }
        java.util.Collections.sort(list, (a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Long> e : list) {
            State.User u = st.users.get(e.getKey());
            a.add(J.o("uid", u.uid, "uname", u.alias, "picuser", u.pic, "contribution", String.valueOf(e.getValue()),
                    "money", String.valueOf(e.getValue())));
        }
        return a;
    }

    /** Quick phrases the room's chat bar offers. */
    static final String[] QUICK_SPEAK = {"大家好", "主播好", "欢迎欢迎", "来首歌吧"};

    /** The user's role in the room (in a sub-channel, in its channel): 9 owner, the channel identity (10 manager, 4 member, 3 chief manager), 3 admin, 2 user, 0 guest. */
    static int utype(State.Room room, State.User me) {
        room = room.channel();
        String identity = me == null ? null : room.identities.get(me.uid);
        return me == null ? 0 : room.uid.equals(me.uid) ? 9 : identity != null ? Integer.parseInt(identity)
                : room.admins.contains(me.uid) ? 3 : 2;
    }

    /** The room info the room screens read (WrapRoomInfo); openLiveTitle 1: the owner titles the show (room-createLive.php);
     * usertype 1: an owner's own room (not a sub-channel), whose owner may keep its gift counter, of the gifts in danceRoomPropIdConfig. */
    static JsonObject wrapRoomInfo(State st, Req r, State.Room room, State.User me) {
        State.User owner = st.users.get(room.channel().uid);
        int utype = utype(room, me);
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
                        "uoption", J.o("picuser", UserApi.pic(r, owner), "usertype", room.parent == null ? "1" : "0", "livetype", ""),
                        "channel_info", J.o("crid", room.uid, "fcid", room.parent == null ? "0" : room.parent.uid, "mic_mode", room.micMode, "isSeal", "2",
                                "signing_url", "", "title", room.title, "intro", room.notice,
                                "cover", room.pic.isEmpty() ? UserApi.pic(r, owner) : room.pic, "is_team", room.channel().isTeam,
                                "is_summoned", room.isSummoned, "visitor_driving", room.visitorDriving, "isCanAirTicket", "0"),
                        "summoned_info", J.o("title", room.summoned)),
                "roomParamInfoBean", J.o("set_contribution", 1, "setranking", 1, "pubchat", "1", "sofa", new JsonObject(),
                        "voiceTemplate", room.voiceTemplate, "voice_gameType", 0,
                        "radioRoomInfoBean", J.o("title", room.title, "playIntro", room.notice, "tips", room.notice)),
                "liveinfoBean", J.o("pospic", UserApi.pic(r, owner), "allgetnum", String.valueOf(owner.fansCoin),
                        "flvtitle", room.uid, "spredPic", ""),
                "wrapUserInfo", J.o("num", String.valueOf(room.online.size()), "safeList", new JsonArray()),
                "groupRow", GroupApi.groupRow(st, room, me),
                "publicRoommsgBeans", pub, "privateRoommsgBeans", new JsonArray(), "quickSpeakBeans", quick,
                "danceRoomPropIdConfig", st.gifts.keySet(), "isShopAnchor", "0", "isBirth", "0", "openLiveTitle", utype == 9 ? "1" : "0", "iframeUrl", "", "appimg", "");
    }
}
