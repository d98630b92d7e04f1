// Stand-in for the chat server's legacy IM commands (friends, groups, private and group messages) sent over a socket without a room.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replies are typeID 701 with "t" = the command and its data as content; a refusal is a 701 whose
 * content is {"typeID":code,"content":reason}. Friends of a user are the users it follows (minus
 * its black list); online = with an open IM socket and not hidden. Pushes: 102 new message,
 * 104 / 105 friend on / off line, 114 new friend off line, 1051 friend removed, 1071 friend
 * request, 1072 group request, 211 joined a group, 1131 removed from a group, 204 settings.
 */
final class ImCommands {

    private ImCommands() {
    }

    static void handle(ChatServer chat, ChatServer.Conn c, String t, JsonObject p) {
        State st = chat.state();
        State.User u = c.user;
        String tuid = J.str(p, "tuid");
        synchronized (st) {
            switch (t) {
                case "login_login":
                    reply(c, t, settings(u));
                    break;
                case "login_getlist": {
                    JsonArray online = new JsonArray();
                    JsonArray follow = new JsonArray();
                    int outnum = 0;
                    for (State.User f : friends(st, u)) {
                        if (!visible(chat, f)) {
                            outnum++;
                            continue;
                        }
                        online.add(user(f));
                        if (f.follows.contains(u.uid)) {
                            follow.add(user(f));
                        }
                    }
                    reply(c, t, J.o("outnum", outnum, "online", online, "follow", follow));
                    break;
                }
                case "login_outlinelist": {
                    List<State.User> off = new ArrayList<>();
                    for (State.User f : friends(st, u)) {
                        if (!visible(chat, f)) {
                            off.add(f);
                        }
                    }
                    int page = Math.max(1, num(p, "page", 1));
                    int size = Math.max(1, num(p, "size", 20));
                    JsonArray list = new JsonArray();
                    for (int i = (page - 1) * size; i < off.size() && i < page * size; i++) {
                        list.add(user(off.get(i)));
                    }
                    reply(c, t, J.o("page", page, "outnum", off.size(), "list", list));
                    break;
                }
                case "login_getgrouplist": {
                    JsonArray list = new JsonArray();
                    for (State.Group g : st.groups.values()) {
                        if (g.members.contains(u.uid)) {
                            list.add(group(g));
                        }
                    }
                    reply(c, t, J.o("list", list));
                    break;
                }
                case "login_lastuser":
                    reply(c, t, J.o("list", contacts(chat, st, u)));
                    break;
                case "msg_sendmsg":
                case "msg_sendgroupmsg": {
                    String to = "msg_sendmsg".equals(t) ? tuid : J.str(p, "gid");
                    Object sent = send(chat, u, to, "msg_sendgroupmsg".equals(t), J.str(p, "msg"), "", "", 0);
                    if (sent instanceof String) {
                        refuse(c, t, "105", (String) sent);
                    } else {
                        reply(c, t, chatMsg(st, (State.Msg) sent, J.str(p, "cmid")));
                    }
                    break;
                }
                case "msg_readmsgonce": {
                    long mid = num(p, "mid", 0);
                    long tm = numL(p, "tm");
                    List<State.Msg> all = conversation(st, u.uid, tuid);
                    JsonArray list = new JsonArray();
                    for (State.Msg m : all) {
                        if (m.id >= mid && m.time * 1000000L >= tm) {
                            list.add(chatMsg(st, m, ""));
                        }
                    }
                    if (!all.isEmpty()) {
                        u.imRead.put(tuid, all.get(all.size() - 1).id);
                    }
                    reply(c, t, J.o("tuid", tuid, "list", list));
                    break;
                }
                case "msg_readhistorymsg": {
                    long mid = numL(p, "mid");
                    int count = Math.max(1, num(p, "count", 20));
                    List<State.Msg> before = new ArrayList<>();
                    for (State.Msg m : conversation(st, u.uid, tuid)) {
                        if (mid <= 0 || m.id < mid) {
                            before.add(m);
                        }
                    }
                    if (before.isEmpty()) {
                        // no older messages: the end of the history
                        c.message(J.o("typeID", 701, "tm", ChatServer.now(), "t", "-1"));
                        break;
                    }
                    JsonArray list = new JsonArray();
                    for (State.Msg m : before.subList(Math.max(0, before.size() - count), before.size())) {
                        list.add(chatMsg(st, m, ""));
                    }
                    reply(c, t, J.o("tuid", tuid, "list", list));
                    break;
                }
                case "msg_ignore": {
                    List<State.Msg> all = conversation(st, u.uid, tuid);
                    if (!all.isEmpty()) {
                        u.imRead.put(tuid, all.get(all.size() - 1).id);
                    }
                    reply(c, t, J.o("tuid", tuid));
                    break;
                }
                case "im_requestfriend": {
                    State.User to = st.users.get(tuid);
                    if (to == null || to == u) {
                        refuse(c, t, "105", "用户不存在");
                    } else if (to.imFriend == 1 || to.blacklist.contains(u.uid)) {
                        refuse(c, t, "106", "对方拒绝添加好友");
                    } else if (u.follows.contains(tuid) && to.follows.contains(u.uid)) {
                        refuse(c, t, "107", "你们已经是好友了");
                    } else {
                        to.friendRequests.add(u.uid);
                        reply(c, t, J.o("tuid", tuid));
                        chat.imSend(to.uid, J.o("typeID", 1071, "tm", ChatServer.now(), "content", request(u, null)));
                    }
                    break;
                }
                case "im_agreefriend": {
                    State.User from = st.users.get(tuid);
                    if (from == null || !u.friendRequests.remove(tuid)) {
                        refuse(c, t, "105", "好友请求不存在");
                        break;
                    }
                    u.follows.add(from.uid);
                    from.follows.add(u.uid);
                    reply(c, t, J.o("tuid", tuid));
                    c.message(J.o("typeID", visible(chat, from) ? 104 : 114, "tm", ChatServer.now(), "content", user(from)));
                    chat.imSend(from.uid, J.o("typeID", 104, "tm", ChatServer.now(), "content", user(u)));
                    break;
                }
                case "im_refusefriend":
                    u.friendRequests.remove(tuid);
                    reply(c, t, J.o("tuid", tuid));
                    break;
                case "im_deluser": {
                    State.User other = st.users.get(tuid);
                    u.follows.remove(tuid);
                    if (other != null && other.follows.remove(u.uid)) {
                        chat.imSend(other.uid, J.o("typeID", 1051, "tm", ChatServer.now(), "content", J.o("uid", u.uid)));
                    }
                    reply(c, t, J.o("tuid", tuid));
                    break;
                }
                case "im_baduser":
                    if (st.users.get(tuid) == null) {
                        refuse(c, t, "105", "用户不存在");
                        break;
                    }
                    u.blacklist.add(tuid);
                    u.follows.remove(tuid);
                    reply(c, t, J.o("tuid", tuid));
                    break;
                case "im_delbad":
                    u.blacklist.remove(tuid);
                    reply(c, t, J.o("tuid", tuid));
                    break;
                case "im_agreegroup":
                case "im_refgroup":
                case "im_delgroupuser": {
                    State.Group g = st.groups.get(J.str(p, "gid"));
                    if (g == null || !g.owner.equals(u.uid)) {
                        refuse(c, t, "105", "没有权限");
                        break;
                    }
                    if ("im_agreegroup".equals(t)) {
                        if (g.decide(tuid, true)) {
                            pushJoined(chat, g, tuid);
                        }
                    } else if ("im_refgroup".equals(t)) {
                        g.decide(tuid, false);
                    } else if (!tuid.equals(g.owner) && g.members.remove(tuid)) {
                        chat.imSend(tuid, J.o("typeID", 1131, "tm", ChatServer.now(), "content", J.o("gid", g.gid)));
                    }
                    reply(c, t, J.o("tuid", tuid, "gid", g.gid));
                    break;
                }
                case "im_sethide": {
                    int hide = num(p, "hide", 0) == 1 ? 1 : 0;
                    boolean changed = hide != u.imHide;
                    u.imHide = hide;
                    reply(c, t, settings(u));
                    chat.imSend(u.uid, J.o("typeID", 204, "tm", ChatServer.now(), "content", settings(u)));
                    if (changed) {
                        pushPresence(chat, u, hide == 0);
                    }
                    break;
                }
                case "im_setoption":
                    u.imFriend = num(p, "friend", u.imFriend) == 1 ? 1 : 0;
                    u.imGroup = num(p, "group", u.imGroup) == 1 ? 1 : 0;
                    reply(c, t, settings(u));
                    chat.imSend(u.uid, J.o("typeID", 204, "tm", ChatServer.now(), "content", settings(u)));
                    break;
                default:
                    refuse(c, t, "404", "unknown command");
                    break;
            }
        }
    }

    /**
     * Sends a message from u to a user (or a group when group) and pushes it (102) to the
     * receivers; gives the stored message or the reason of a refusal.
     */
    static Object send(ChatServer chat, State.User u, String to, boolean group, String text, String pic, String voice, int second) {
        State st = chat.state();
        synchronized (st) {
            if (text.isEmpty() && pic.isEmpty() && voice.isEmpty()) {
                return "消息不能为空";
            }
            State.Group g = group ? st.groups.get(to) : null;
            State.User tu = group ? null : st.users.get(to);
            if (group ? g == null || !g.members.contains(u.uid) : tu == null) {
                return group ? "不是群成员" : "用户不存在";
            }
            if (tu != null && tu.blacklist.contains(u.uid)) {
                return "对方已将你加入黑名单";
            }
            State.Msg m = st.addMsg(u.uid, to, text);
            m.pic = pic;
            m.voice = voice;
            m.second = second;
            u.imRead.put(to, m.id);
            if (g != null) {
                JsonObject push = J.o("typeID", 102, "tm", m.time, "content", groupContact(g, m, 1));
                for (String member : g.members) {
                    if (!member.equals(u.uid)) {
                        chat.imSend(member, push);
                    }
                }
            } else {
                chat.imSend(tu.uid, J.o("typeID", 102, "tm", m.time, "content", contact(u.uid, u.rid, u.alias, u.pic, 1, "0", m, 1)));
            }
            return m;
        }
    }

    /** Tells the users who count u as a friend that u came on line (104) or went off line (105). */
    static void pushPresence(ChatServer chat, State.User u, boolean online) {
        State st = chat.state();
        synchronized (st) {
            JsonObject data = J.o("typeID", online ? 104 : 105, "tm", ChatServer.now(),
                    "content", online ? user(u) : J.o("uid", u.uid));
            for (State.User other : st.users.values()) {
                if (other.follows.contains(u.uid) && !other.blacklist.contains(u.uid)) {
                    chat.imSend(other.uid, data);
                }
            }
        }
    }

    /** 211 to every member: uid joined the group. */
    static void pushJoined(ChatServer chat, State.Group g, String uid) {
        JsonObject joined = group(g);
        joined.addProperty("uid", uid);
        for (String member : g.members) {
            chat.imSend(member, J.o("typeID", 211, "tm", ChatServer.now(), "content", joined));
        }
    }

    private static void reply(ChatServer.Conn c, String t, JsonObject content) {
        c.message(J.o("typeID", 701, "tm", ChatServer.now(), "t", t, "content", content));
    }

    private static void refuse(ChatServer.Conn c, String t, String code, String reason) {
        reply(c, t, J.o("typeID", code, "content", reason));
    }

    private static JsonObject settings(State.User u) {
        return J.o("friend", u.imFriend, "group", u.imGroup, "hide", u.imHide);
    }

    private static boolean visible(ChatServer chat, State.User u) {
        return u.imHide == 0 && chat.imOnline(u.uid);
    }

    private static List<State.User> friends(State st, State.User u) {
        List<State.User> list = new ArrayList<>();
        for (String id : u.follows) {
            State.User f = st.users.get(id);
            if (f != null && !u.blacklist.contains(id)) {
                list.add(f);
            }
        }
        return list;
    }

    static JsonObject user(State.User u) {
        return J.o("uid", u.uid, "rid", u.rid, "alias", u.alias, "userpic", u.pic);
    }

    private static JsonObject group(State.Group g) {
        return J.o("gid", g.gid, "alias", g.name, "userpic", g.pic, "type", g.type);
    }

    /** A friend (or group join, with g) request of u; null when u is gone. */
    static JsonObject request(State.User u, State.Group g) {
        if (u == null) {
            return null;
        }
        JsonObject o = J.o("uid", u.uid, "alias", u.alias, "rid", u.rid, "userpic", u.pic,
                "coin6rank", u.wealth / 1000, "wealthrank", u.wealth / 1000, "status", 0);
        if (g != null) {
            o.addProperty("gid", g.gid);
            o.addProperty("groupalias", g.name);
            o.addProperty("galias", g.name);
            o.addProperty("grouppic", g.pic);
        }
        return o;
    }

    /** A 1072 push for a group owner (group-request.php sends it). */
    static JsonObject groupRequest(State.User u, State.Group g) {
        return J.o("typeID", 1072, "tm", ChatServer.now(), "content", request(u, g));
    }

    private static JsonObject contact(String id, String rid, String alias, String pic, int login, String type,
                                      State.Msg m, int unread) {
        return J.o("uid", id, "rid", rid, "alias", alias, "userpic", pic, "login", login, "type", type,
                "lasttm", String.valueOf(m.time), "tm", m.time, "senduid", m.from, "mid", m.id, "num", unread);
    }

    private static JsonObject groupContact(State.Group g, State.Msg m, int unread) {
        JsonObject o = contact(g.gid, "", g.name, g.pic, 0, g.type, m, unread);
        o.remove("uid");
        o.addProperty("gid", g.gid);
        return o;
    }

    private static JsonObject chatMsg(State st, State.Msg m, String cmid) {
        State.User from = st.users.get(m.from);
        return J.o("tm", String.valueOf(m.time * 1000000L), "mid", m.id, "uid", m.from, "cmid", cmid,
                "alias", from == null ? "" : from.alias, "picuser", from == null ? "" : from.pic,
                "type", !m.pic.isEmpty() ? 1 : !m.voice.isEmpty() ? 2 : 0, "msg", m.text, "pic", m.pic,
                "voice", m.voice, "second", m.second);
    }

    /** Messages between uid and a user, or of a group when id is a gid, oldest first. */
    private static List<State.Msg> conversation(State st, String uid, String id) {
        List<State.Msg> list = new ArrayList<>();
        boolean group = st.groups.containsKey(id);
        for (State.Msg m : st.msgs) {
            if (group ? id.equals(m.to) : (uid.equals(m.from) && id.equals(m.to)) || (id.equals(m.from) && uid.equals(m.to))) {
                list.add(m);
            }
        }
        return list;
    }

    /** The recent contacts of u: each user or group it talked with, with the last message and unread count. */
    private static JsonArray contacts(ChatServer chat, State st, State.User u) {
        Map<String, State.Msg> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (State.Msg m : st.msgs) {
            String other;
            State.Group g = st.groups.get(m.to);
            if (g != null) {
                if (!g.members.contains(u.uid)) {
                    continue;
                }
                other = g.gid;
            } else if (u.uid.equals(m.from) && st.users.containsKey(m.to)) {
                other = m.to;
            } else if (u.uid.equals(m.to) && st.users.containsKey(m.from)) {
                other = m.from;
            } else {
                continue;
            }
            last.remove(other);
            last.put(other, m);
            Long read = u.imRead.get(other);
            if (!u.uid.equals(m.from) && (read == null || m.id > read)) {
                Integer n = unread.get(other);
                unread.put(other, n == null ? 1 : n + 1);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, State.Msg> e : last.entrySet()) {
            Integer n = unread.get(e.getKey());
            State.Group g = st.groups.get(e.getKey());
            if (g != null) {
                list.add(groupContact(g, e.getValue(), n == null ? 0 : n));
            } else {
                State.User o = st.users.get(e.getKey());
                list.add(contact(o.uid, o.rid, o.alias, o.pic, visible(chat, o) ? 1 : 0, "0", e.getValue(), n == null ? 0 : n));
            }
        }
        return list;
    }

    private static int num(JsonObject p, String key, int def) {
        try {
            return Integer.parseInt(J.str(p, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long numL(JsonObject p, String key) {
        try {
            return Long.parseLong(J.str(p, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
