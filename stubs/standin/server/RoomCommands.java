// Stand-in for the chat server's room commands (public and private chat, gifts, mic seats and queue, voice levels, channel key, title and intro) sent over the room socket.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoomCommands {

    private RoomCommands() {
    }

    static void handle(ChatServer chat, ChatServer.Conn c, String t, JsonObject p) {
        State state = chat.state();
        State.Room room = c.room;
        if ("dtMsg_sendmsg".equals(t) || "dtMsg_sendprivatemsg".equals(t)) {
            chatMessage(chat, c, p, "dtMsg_sendprivatemsg".equals(t));
        } else if ("dtGift_send".equals(t)) {
            gift(chat, c, state, p, p.has("anonym") && "1".equals(J.str(p, "anonym")));
        } else if ("dtGift_sendmulti".equals(t)) {
            JsonElement list = p.get("list");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        gift(chat, c, state, e.getAsJsonObject(), "1".equals(J.str(p, "anonym")));
                    }
                }
            }
        } else if ("dtGift_getlist".equals(t)) {
            // the room's gift list (GiftListBean): who gave which gift, how many
            JsonArray list = new JsonArray();
            synchronized (state) {
                for (String[] g : room.given) {
                    State.User from = state.users.get(g[0]);
                    list.add(J.o("uid", g[0], "uname", from == null ? "神秘人" : from.alias, "picUrl", state.gifts.get(g[1]).pic(), "num", g[2]));
                }
            }
            c.message(reply(t, "giftMapList", list));
        } else if ("dtVoice_getlist".equals(t) || "dtChannel_getlist".equals(t)) {
            c.message(micList(state, room));
        } else if ("dtVoice_request".equals(t) || "dtChannel_request".equals(t)) {
            // A request waits in the room's queue until a manager agrees (or refuses).
            if (c.user == null) {
                c.error("203", "请先登录");
                return;
            }
            synchronized (state) {
                if (seatOf(room, c.uid) == null) {
                    room.queue.put(c.uid, J.str(p, "opt"));
                }
            }
            chat.broadcast(room, micList(state, room));
        } else if ("dtVoice_start".equals(t) || "dtChannel_start".equals(t) || "dtVoice_autostart".equals(t) || "dtChannel_autostart".equals(t)) {
            if (c.user == null) {
                c.error("203", "请先登录");
                return;
            }
            if (!takeSeat(state, room, c.uid)) {
                c.error("104", "麦位已满");
                return;
            }
            chat.broadcast(room, micList(state, room));
        } else if ("dtVoice_agree".equals(t) || "dtChannel_agree".equals(t)
                || "dtVoice_refuse".equals(t) || "dtChannel_refuse".equals(t)) {
            if (!isManager(room, c.uid)) {
                c.error("104", "没有权限");
                return;
            }
            String tuid = J.str(p, "tuid");
            synchronized (state) {
                if (!room.queue.containsKey(tuid)) {
                    c.error("104", "该用户不在排麦队列中");
                    return;
                }
                room.queue.remove(tuid);
            }
            if (t.endsWith("_refuse")) {
                chat.sendTo(room, tuid, J.o("typeID", 904, "tm", ChatServer.now(), "content", "管理员拒绝了你的上麦申请"));
            } else if (!takeSeat(state, room, tuid)) {
                c.error("104", "麦位已满");
            }
            chat.broadcast(room, micList(state, room));
        } else if ("dtVoice_close".equals(t) || "dtChannel_close".equals(t)) {
            // No tuid: the user leaves the own seat, or the queue.
            String tuid = J.str(p, "tuid");
            if (tuid.isEmpty()) {
                tuid = c.uid;
            }
            if (!tuid.equals(c.uid) && !isManager(room, c.uid)) {
                c.error("104", "没有权限");
                return;
            }
            synchronized (state) {
                room.queue.remove(tuid);
                for (State.Seat s : room.seats) {
                    if (s.index > 0 && tuid.equals(s.uid)) {
                        s.uid = "";
                        s.volume = 0;
                        s.muted = false;
                    }
                }
            }
            chat.broadcast(room, micList(state, room));
        } else if ("dtVoice_volume".equals(t)) {
            synchronized (state) {
                State.Seat mine = seatOf(room, c.uid);
                if (mine == null) {
                    c.error("104", "请先上麦");
                    return;
                }
                try {
                    mine.volume = Integer.parseInt(J.str(p, "volume"));
                } catch (NumberFormatException e) {
                    mine.volume = 0;
                }
            }
            chat.broadcast(room, volumes(state, room));
        } else if ("dtVoice_change_sound".equals(t) || "dtChannel_change_sound".equals(t)) {
            // A seat's sound on ("1") or off: by its user or a manager.
            synchronized (state) {
                State.Seat seat = seatAt(room, J.str(p, "seat"));
                if (seat == null || seat.uid.isEmpty() || (!seat.uid.equals(c.uid) && !isManager(room, c.uid))) {
                    c.error("104", "没有权限");
                    return;
                }
                seat.muted = !"1".equals(J.str(p, "state"));
            }
            chat.broadcast(room, micList(state, room));
        } else if ("dtVoice_getchannelkey".equals(t)) {
            // The voice channel of the room: a key for a day; guests (uid "0") listen without one.
            c.message(reply(t, "channelKey", state.token(), "channel", room.uid, "uid", c.user == null ? "0" : c.uid,
                    "expire", String.valueOf(ChatServer.now() + 86400)));
        } else if ("dtRoom_setvoiceroom".equals(t)) {
            // The room's title and play intro, set by its owner or an admin; the room hears 907.
            String title = J.str(p, "title").trim();
            String intro = J.str(p, "playIntro").trim();
            if (!isManager(room, c.uid)) {
                c.error("104", "没有权限");
                return;
            }
            if (title.isEmpty() || intro.isEmpty()) {
                c.error("104", "标题和简介不能为空");
                return;
            }
            synchronized (state) {
                room.title = title;
                room.notice = intro;
            }
            chat.broadcast(room, J.o("typeID", 907, "tm", ChatServer.now(),
                    "content", J.o("title", title, "playIntro", intro, "tips", intro)));
        } else if (t.startsWith("love_") || t.startsWith("dtSaySomething_") || t.startsWith("dtLottery_")) {
            RoomGames.handle(chat, c, t, p);
        } else {
            // Commands of areas the stand-in does not play yet are taken and acknowledged.
            c.send("sendmessage", ChatServer.ACK);
        }
    }

    static boolean isManager(State.Room room, String uid) {
        return room.channel().uid.equals(uid) || room.channel().admins.contains(uid);
    }

    private static boolean takeSeat(State state, State.Room room, String uid) {
        if (uid.isEmpty() || state.users.get(uid) == null) {
            return false;
        }
        synchronized (state) {
            room.queue.remove(uid);
            if (seatOf(room, uid) != null) {
                return true;
            }
            for (State.Seat s : room.seats) {
                if (s.index > 0 && s.uid.isEmpty() && !s.locked) {
                    s.uid = uid;
                    return true;
                }
            }
        }
        return false;
    }

    /** The seat of a user in the room, or null. */
    static State.Seat seatOf(State.Room room, String uid) {
        for (State.Seat s : room.seats) {
            if (!uid.isEmpty() && uid.equals(s.uid)) {
                return s;
            }
        }
        return null;
    }

    /** Channel rooms (templates 94, 95) number their seats from 1, the others from 0 (the compere). */
    static String seatNo(State.Room room, State.Seat s) {
        return String.valueOf("94".equals(room.tplType) || "95".equals(room.tplType) ? s.index + 1 : s.index);
    }

    static State.Seat seatAt(State.Room room, String no) {
        for (State.Seat s : room.seats) {
            if (seatNo(room, s).equals(no)) {
                return s;
            }
        }
        return null;
    }

    /** 701: the answer to a command t; its fields stand beside t and flag. */
    static JsonObject reply(String t, Object... kv) {
        JsonObject content = J.o(kv);
        content.addProperty("t", t);
        content.addProperty("flag", "001");
        return J.o("typeID", 701, "tm", ChatServer.now(), "content", content);
    }

    /** 906: whether each seated user speaks (a reported level above 5). */
    static JsonObject volumes(State state, State.Room room) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (State.Seat s : room.seats) {
                if (!s.uid.isEmpty()) {
                    list.add(J.o("seat", seatNo(room, s), "volume", s.volume > 5 && !s.muted ? "1" : "0"));
                }
            }
        }
        return J.o("typeID", 906, "tm", ChatServer.now(), "content", list);
    }

    /** 905: the mic seats of a radio room (compere = seat 0) and its queue. */
    static JsonObject micList(State state, State.Room room) {
        JsonArray list = new JsonArray();
        JsonObject compere = null;
        synchronized (state) {
            for (State.Seat s : room.seats) {
                if (s.uid.isEmpty()) {
                    continue;
                }
                State.User u = state.users.get(s.uid);
                JsonObject o = J.o("uid", s.uid, "alias", u == null ? "" : u.alias, "picuser", u == null ? "" : u.pic,
                        "flag", "2", "seat", seatNo(room, s), "sound", s.muted ? "0" : "1", "channel", room.uid,
                        "sex", u == null ? "0" : u.sex, "light", "0", "utype", room.uid.equals(s.uid) ? "1" : "0",
                        "power_id", String.valueOf(RoomApi.utype(room, u)));
                if (s.index == 0) {
                    compere = o;
                } else {
                    list.add(o);
                }
            }
            // The queue follows (flag 1), in the order of the requests.
            for (java.util.Map.Entry<String, String> e : room.queue.entrySet()) {
                State.User u = state.users.get(e.getKey());
                list.add(J.o("uid", e.getKey(), "alias", u == null ? "" : u.alias, "picuser", u == null ? "" : u.pic,
                        "flag", "1", "seat", "", "sound", "0", "opt", e.getValue(), "sex", u == null ? "0" : u.sex));
            }
        }
        return J.o("typeID", 905, "tm", ChatServer.now(), "content", list, "compere", compere);
    }

    /** 908: coins each seated user received in the room, the most first (the app puts the hat on the first). */
    static JsonObject giftRank(State state, State.Room room) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        synchronized (state) {
            for (State.Seat s : room.seats) {
                if (!s.uid.isEmpty()) {
                    Long got = room.received.get(s.uid);
                    list.add(J.o("uid", s.uid, "num", String.valueOf(got == null ? 0 : got), "hat", "", "hat_pic", ""));
                }
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(J.str(b, "num")), Long.parseLong(J.str(a, "num"))));
        return J.o("typeID", 908, "tm", ChatServer.now(), "content", J.a(list));
    }

    /** 101: a public message (to someone when it names toid); 107: a private one, to toid. */
    private static void chatMessage(ChatServer chat, ChatServer.Conn c, JsonObject p, boolean priv) {
        String text = J.str(p, "content");
        if (text.isEmpty()) {
            c.error("104", "内容不能为空");
            return;
        }
        if (c.user == null) {
            c.error("203", "请先登录");
            return;
        }
        State.User to = chat.state().users.get(J.str(p, "toid"));
        if (priv && to == null) {
            c.error("104", "请选择私聊对象");
            return;
        }
        JsonObject msg = J.o("typeID", priv ? 107 : 101, "tm", ChatServer.now(), "fid", c.uid, "frid", c.user.rid,
                "from", c.user.alias, "to", to == null ? "" : to.alias, "toid", to == null ? "" : to.uid,
                "torid", to == null ? "" : to.rid, "sex", c.user.sex, "content", text, "priv", new JsonArray(),
                "prop", new JsonArray(), "fpriv", String.valueOf(ChatServer.utype(c.room, c)),
                "badgeBean", J.o("priv", String.valueOf(ChatServer.utype(c.room, c))));
        if (priv) {
            // The sender and the receiver alone hear it; it stays out of the room's messages.
            chat.sendTo(c.room, c.uid, msg);
            if (!to.uid.equals(c.uid)) {
                chat.sendTo(c.room, to.uid, msg);
            }
            return;
        }
        synchronized (chat.state()) {
            c.room.messages.add(toMap(msg));
        }
        chat.broadcast(c.room, msg);
        RoomGames.onChat(chat, c, text);
    }

    private static java.util.Map<String, Object> toMap(JsonObject o) {
        java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
            m.put(e.getKey(), e.getValue());
        }
        return m;
    }

    private static void gift(ChatServer chat, ChatServer.Conn c, State state, JsonObject p, boolean anonym) {
        if (c.user == null) {
            c.error("203", "请先登录");
            return;
        }
        String giftId = J.str(p, "giftId");
        if (giftId.isEmpty()) {
            giftId = J.str(p, "item");
        }
        State.Gift gift = state.gifts.get(giftId);
        int num;
        try {
            num = Integer.parseInt(J.str(p, "num"));
        } catch (NumberFormatException e) {
            num = 1;
        }
        String tid = J.str(p, "tid");
        State.User to = state.users.get(tid.isEmpty() ? c.room.uid : tid);
        if (gift == null || to == null || num <= 0) {
            c.error("104", "礼物不存在");
            return;
        }
        long cost = gift.price * num;
        JsonObject counter;
        synchronized (state) {
            if (c.user.coin6 < cost) {
                c.error("105", "余额不足，请充值");
                return;
            }
            c.user.coin6 -= cost;
            c.user.wealth += cost;
            to.fansCoin += cost;
            Long sum = c.room.contribution.get(c.uid);
            c.room.contribution.put(c.uid, (sum == null ? 0 : sum) + cost);
            Long got = c.room.received.get(to.uid);
            c.room.received.put(to.uid, (got == null ? 0 : got) + cost);
            c.room.given.add(0, new String[]{anonym ? "0" : c.uid, gift.id, String.valueOf(num)});
            counter = gift.id.equals(c.room.giftCounter.get("propId")) ? RoomApi.giftCounterMessage(c.room) : null;
        }
        chat.broadcast(c.room, J.o("typeID", 201, "tm", ChatServer.now(),
                "fid", anonym ? "0" : c.uid, "frid", anonym ? "0" : c.user.rid, "from", anonym ? "神秘人" : c.user.alias,
                "tid", to.uid, "trid", to.rid, "to", to.alias, "coin6Rank", String.valueOf(c.user.wealth / 1000),
                "content", J.o("item", Integer.parseInt(gift.id), "num", num, "msg", "")));
        chat.broadcast(c.room, giftRank(state, c.room));
        if (counter != null) {
            chat.broadcast(c.room, counter);
        }
        chat.sendTo(c.room, c.uid, J.o("typeID", 201001, "tm", ChatServer.now(),
                "content", J.o("coin6", String.valueOf(c.user.coin6), "wealth", String.valueOf(c.user.wealth))));
    }
}
