// Stand-in for the chat server's room commands (public chat, gifts, mic seats) sent over the room socket.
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
        if ("dtMsg_sendmsg".equals(t)) {
            publicChat(chat, c, p);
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
            c.message(giftRank(state, room));
        } else if ("dtVoice_getlist".equals(t) || "dtChannel_getlist".equals(t)) {
            c.message(micList(state, room));
        } else if ("dtVoice_request".equals(t) || "dtChannel_request".equals(t) || "dtVoice_start".equals(t) || "dtChannel_start".equals(t)) {
            if (c.user == null) {
                c.error("203", "请先登录");
                return;
            }
            if (!takeSeat(state, room, c.uid)) {
                c.error("102", "麦位已满");
                return;
            }
            chat.broadcast(room, micList(state, room));
        } else if ("dtVoice_agree".equals(t) || "dtChannel_agree".equals(t)) {
            if (!isManager(room, c.uid)) {
                c.error("105", "没有权限");
                return;
            }
            takeSeat(state, room, J.str(p, "tuid"));
            chat.broadcast(room, micList(state, room));
        } else if ("dtVoice_close".equals(t) || "dtChannel_close".equals(t)) {
            String tuid = J.str(p, "tuid");
            if (tuid.isEmpty()) {
                tuid = c.uid;
            }
            if (!tuid.equals(c.uid) && !isManager(room, c.uid)) {
                c.error("105", "没有权限");
                return;
            }
            synchronized (state) {
                for (State.Seat s : room.seats) {
                    if (s.index > 0 && tuid.equals(s.uid)) {
                        s.uid = "";
                    }
                }
            }
            chat.broadcast(room, micList(state, room));
        } else {
            // Commands of areas the stand-in does not play yet are taken and acknowledged.
            c.send("sendmessage", ChatServer.ACK);
        }
    }

    private static boolean isManager(State.Room room, String uid) {
        return room.uid.equals(uid) || room.admins.contains(uid);
    }

    private static boolean takeSeat(State state, State.Room room, String uid) {
        if (uid.isEmpty() || state.users.get(uid) == null) {
            return false;
        }
        synchronized (state) {
            for (State.Seat s : room.seats) {
                if (uid.equals(s.uid)) {
                    return true;
                }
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

    /** 905: the mic seats of a radio room (compere = seat 0). */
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
                        "flag", "2", "seat", String.valueOf(s.index), "sound", s.muted ? "0" : "1",
                        "sex", u == null ? "0" : u.sex, "light", "0", "utype", room.uid.equals(s.uid) ? "1" : "0");
                if (s.index == 0) {
                    compere = o;
                } else {
                    list.add(o);
                }
            }
        }
        return J.o("typeID", 905, "tm", ChatServer.now(), "content", list, "compere", compere);
    }

    /** 908: coins each seated user received in the room. */
    static JsonObject giftRank(State state, State.Room room) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (State.Seat s : room.seats) {
                if (!s.uid.isEmpty()) {
                    Long got = room.received.get(s.uid);
                    list.add(J.o("uid", s.uid, "num", String.valueOf(got == null ? 0 : got), "hat", "", "hat_pic", ""));
                }
            }
        }
        return J.o("typeID", 908, "tm", ChatServer.now(), "content", list);
    }

    private static void publicChat(ChatServer chat, ChatServer.Conn c, JsonObject p) {
        String text = J.str(p, "content");
        if (text.isEmpty()) {
            c.error("105", "内容不能为空");
            return;
        }
        if (c.user == null) {
            c.error("203", "请先登录");
            return;
        }
        State.User to = chat.state().users.get(J.str(p, "toid"));
        JsonObject msg = J.o("typeID", 101, "tm", ChatServer.now(), "fid", c.uid, "frid", c.user.rid,
                "from", c.user.alias, "to", to == null ? "" : to.alias, "toid", to == null ? "" : to.uid,
                "torid", to == null ? "" : to.rid, "sex", c.user.sex, "content", text, "priv", new JsonArray(),
                "prop", new JsonArray(), "fpriv", String.valueOf(ChatServer.utype(c.room, c)),
                "badgeBean", J.o("priv", String.valueOf(ChatServer.utype(c.room, c))));
        synchronized (chat.state()) {
            c.room.messages.add(toMap(msg));
        }
        chat.broadcast(c.room, msg);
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
            c.error("105", "礼物不存在");
            return;
        }
        long cost = gift.price * num;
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
        }
        chat.broadcast(c.room, J.o("typeID", 201, "tm", ChatServer.now(),
                "fid", anonym ? "0" : c.uid, "frid", anonym ? "0" : c.user.rid, "from", anonym ? "神秘人" : c.user.alias,
                "tid", to.uid, "trid", to.rid, "to", to.alias, "coin6Rank", String.valueOf(c.user.wealth / 1000),
                "content", J.o("item", Integer.parseInt(gift.id), "num", num, "msg", "")));
        chat.broadcast(c.room, giftRank(state, c.room));
        chat.sendTo(c.room, c.uid, J.o("typeID", 201001, "tm", ChatServer.now(),
                "content", J.o("coin6", String.valueOf(c.user.coin6), "wealth", String.valueOf(c.user.wealth))));
    }
}
