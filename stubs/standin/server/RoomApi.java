// Stand-in for the back-end's room calls: room entry info, chat socket address list, stream address, notice, fans ranks, mini games, grab gift.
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
            if (!room.password.isEmpty() && (me == null || !room.uid.equals(me.uid) && !room.identities.containsKey(me.uid)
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
        registerRanksAndGames(s);
    }

    /** Room mini games: id, title, coins a play. */
    static final String[][] GAMES = {{"3", "摇龙珠", "10"}, {"2", "石头剪刀布", "10"}};
    /** Penalties the winner of a mini game can give. */
    static final String[] PENALTIES = {"唱一首歌", "学猫叫", "真心话", "送一个礼物"};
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
        // Week ranks of the whole site: fans by coins given, anchors by coins received; no car teams are ranked.
        s.script("rank-getRankList.php", r -> {
            Map<String, Long> given = new LinkedHashMap<>();
            Map<String, Long> got = new LinkedHashMap<>();
            synchronized (st) {
                for (State.User u : st.users.values()) {
                    given.put(u.uid, u.wealth);
                    got.put(u.uid, u.fansCoin);
                }
                java.time.LocalDateTime now = java.time.LocalDateTime.now();
                java.time.LocalDateTime monday = now.toLocalDate().plusDays(8 - now.getDayOfWeek().getValue()).atStartOfDay();
                return J.ok(J.o("fansListWeek", fans(st, given), "anchorListWeek", fans(st, got),
                        "drivingCarListWeek", new JsonArray(), "byCarListWeek", new JsonArray(),
                        "countdown", String.valueOf(java.time.Duration.between(now, monday).getSeconds())));
            }
        });
        // Seconds until a signed-in user may collect the next mobile star: one comes every STAR_SECONDS on the clock.
        s.script("coop-mobile-getExcGiftTm.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            return J.ok(String.valueOf(STAR_SECONDS - ChatServer.now() % STAR_SECONDS));
        });
        // Whether the user gets the live notices of a room (tuid): those who follow its owner do.
        s.script("coop-mobile-subscribe_is.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            return J.ok(u.follows.contains(r.p("tuid")) ? "1" : "0");
        });

        // The mini games with the plays the user has left.
        s.script("minigame-game_list.php", r -> {
            State.User u = r.user();
            JsonArray a = new JsonArray();
            synchronized (st) {
                for (String[] g : GAMES) {
                    Integer left = u == null ? null : u.gamePlays.get(g[0]);
                    a.add(J.o("num", String.valueOf(left == null ? 0 : left), "id", g[0], "icon", StartApi.imageUrl(r, "game-" + g[0]),
                            "title", g[1], "price", g[2], "url_ios", ""));
                }
            }
            return J.ok(a);
        });
        // An order of num plays of a game (gameid); it is paid through order-order_handler (never, on the stand-in).
        s.script("minigame-order_add.php", r -> {
            State.User u = r.user();
            String[] g = game(r.p("gameid"));
            if (u == null || g == null) {
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "游戏不存在");
            }
            int num = Math.max(1, r.i("num", 1));
            State.Order o = st.addOrder(u.uid, "minigame", String.valueOf(num * Long.parseLong(g[2])));
            o.fields.put("gameid", g[0]);
            o.fields.put("num", String.valueOf(num));
            return J.ok(J.o("oid", o.orderId));
        });
        s.script("minigame-penalty_list.php", r -> {
            JsonArray a = new JsonArray();
            for (int i = 0; i < PENALTIES.length; i++) {
                a.add(J.o("id", String.valueOf(i + 1), "name", PENALTIES[i], "icon", StartApi.imageUrl(r, "penalty-" + (i + 1))));
            }
            return J.ok(a);
        });
        // The game running in a room (rid): content without gameid when none runs.
        s.script("minigame-runningGame.php", r -> {
            State.Room room = st.room(r.p("rid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            synchronized (st) {
                return J.ok(room.game.isEmpty() ? new JsonObject() : gameState(st, room));
            }
        });
        // act 1: the user starts a game (gameid) in a room (roomid) against tuid, spending a play; act 2: a player's throw.
        s.script("minigame-playing.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("roomid"));
            String[] g = game(r.p("gameid"));
            if (u == null || room == null || g == null) {
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "游戏不存在");
            }
            synchronized (st) {
                if ("1".equals(r.p("act"))) {
                    Integer left = u.gamePlays.get(g[0]);
                    if (u.uid.equals(r.p("tuid")) || st.users.get(r.p("tuid")) == null) {
                        return J.fail("105", "不能和自己游戏");
                    }
                    if (!room.game.isEmpty() && room.game.get("win").isEmpty()) {
                        return J.fail("105", "房间里有游戏正在进行");
                    }
                    if (left == null || left <= 0) {
                        return J.fail("105", "游戏次数不足");
                    }
                    u.gamePlays.put(g[0], left - 1);
                    room.game.clear();
                    room.game.put("gameid", g[0]);
                    room.game.put("act", "start");
                    room.game.put("request", u.uid);
                    room.game.put("response", r.p("tuid"));
                    room.game.put("request_point", "0");
                    room.game.put("response_point", "0");
                    room.game.put("win", "");
                } else {
                    String side = u.uid.equals(room.game.get("request")) ? "request" : u.uid.equals(room.game.get("response")) ? "response" : null;
                    if (side == null || !g[0].equals(room.game.get("gameid")) || !"0".equals(room.game.get(side + "_point"))) {
                        return J.fail("105", "你不在这局游戏中");
                    }
                    room.game.put(side + "_point", String.valueOf(1 + new java.util.Random().nextInt("3".equals(g[0]) ? 6 : 3)));
                    int a = Integer.parseInt(room.game.get("request_point"));
                    int b = Integer.parseInt(room.game.get("response_point"));
                    if (a > 0 && b > 0) {
                        // dragon balls: the higher wins; rock (1) beats scissors (2) beats paper (3) beats rock
                        int cmp = "3".equals(g[0]) ? Integer.compare(a, b) : a == b ? 0 : (b - a + 3) % 3 == 1 ? 1 : -1;
                        room.game.put("act", cmp == 0 ? "draw" : "penalty");
                        room.game.put("win", cmp == 0 ? "0" : room.game.get(cmp > 0 ? "request" : "response"));
                    }
                }
                s.chat().broadcast(room, J.o("typeID", 3302, "tm", ChatServer.now(), "content", gameState(st, room)));
                return J.ok(J.o("point", room.game.get("1".equals(r.p("act")) ? "request_point"
                        : u.uid.equals(room.game.get("request")) ? "request_point" : "response_point")));
            }
        });
        // The winner of a game (gameid) gives the loser (tuid) a penalty.
        s.script("minigame-penalty.php", r -> {
            State.User u = r.user();
            int penalty = r.i("penalty", 0);
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (penalty < 1 || penalty > PENALTIES.length) {
                return J.fail("105", "请选择惩罚");
            }
            synchronized (st) {
                for (State.Room room : st.rooms.values()) {
                    if (u.uid.equals(room.game.get("win")) && r.p("gameid").equals(room.game.get("gameid"))
                            && (r.p("tuid").equals(room.game.get("request")) || r.p("tuid").equals(room.game.get("response")))) {
                        room.game.put("penalty", PENALTIES[penalty - 1]);
                        room.game.put("act", "over");
                        s.chat().broadcast(room, J.o("typeID", 3302, "tm", ChatServer.now(), "content", gameState(st, room)));
                        return J.ok("惩罚已发送");
                    }
                }
            }
            return J.fail("105", "你没有赢下这局游戏");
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
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "房间不存在");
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

    private static String[] game(String id) {
        for (String[] g : GAMES) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The running game of a room as its players and the room see it (RoomMiniGameStatusBean content). */
    private static JsonObject gameState(State st, State.Room room) {
        JsonObject o = J.o("gameid", room.game.get("gameid"), "act", room.game.get("act"), "win", room.game.get("win"));
        for (String side : new String[]{"request", "response"}) {
            State.User p = st.users.get(room.game.get(side));
            o.add(side, J.o("uid", p.uid, "avatar", p.pic, "alias", p.alias, "point", room.game.get(side + "_point")));
        }
        return o;
    }

    /** Quick phrases the room's chat bar offers. */
    static final String[] QUICK_SPEAK = {"大家好", "主播好", "欢迎欢迎", "来首歌吧"};

    /** The room info the room screens read (WrapRoomInfo). */
    static JsonObject wrapRoomInfo(State st, Req r, State.Room room, State.User me) {
        State.User owner = st.users.get(room.uid);
        String identity = me == null ? null : room.identities.get(me.uid);
        int utype = me == null ? 0 : room.uid.equals(me.uid) ? 9 : identity != null ? Integer.parseInt(identity)
                : room.admins.contains(me.uid) ? 3 : 2;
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
                        "channel_info", J.o("crid", room.uid, "fcid", "0", "mic_mode", room.micMode, "isSeal", "2",
                                "signing_url", "", "title", room.title, "intro", room.notice,
                                "cover", room.pic.isEmpty() ? UserApi.pic(r, owner) : room.pic, "is_team", room.isTeam,
                                "is_summoned", room.isSummoned, "visitor_driving", room.visitorDriving, "isCanAirTicket", "0"),
                        "summoned_info", J.o("title", "")),
                "roomParamInfoBean", J.o("set_contribution", 1, "setranking", 1, "pubchat", "1", "sofa", new JsonObject(),
                        "voiceTemplate", "0", "voice_gameType", 0,
                        "radioRoomInfoBean", J.o("title", room.title, "playIntro", room.notice, "tips", room.notice)),
                "liveinfoBean", J.o("pospic", UserApi.pic(r, owner), "allgetnum", String.valueOf(owner.fansCoin),
                        "flvtitle", room.uid, "spredPic", ""),
                "wrapUserInfo", J.o("num", String.valueOf(room.online.size()), "safeList", new JsonArray()),
                "groupRow", GroupApi.groupRow(st, room, me),
                "publicRoommsgBeans", pub, "privateRoommsgBeans", new JsonArray(), "quickSpeakBeans", quick,
                "isShopAnchor", "0", "isBirth", "0", "openLiveTitle", room.title, "iframeUrl", "", "appimg", "");
    }
}
