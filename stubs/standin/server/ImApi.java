// Stand-in for the back-end's legacy IM HTTP calls: request and black lists, group members, user search, picture and voice messages, a chat partner's short profile.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ImApi {

    private ImApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        // act r: friend requests to the user, rq: join requests to its groups, b: its black list (size a page, p from 1).
        s.script("user-im-list.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String act = r.p("act");
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                if ("r".equals(act)) {
                    for (String id : u.friendRequests) {
                        rows.add(0, ImCommands.request(st.users.get(id), null));
                    }
                } else if ("rq".equals(act)) {
                    for (State.Group g : st.groups.values()) {
                        if (g.owner.equals(u.uid)) {
                            for (Map.Entry<String, String> e : g.requests.entrySet()) {
                                if ("1".equals(e.getValue())) {
                                    rows.add(0, ImCommands.request(st.users.get(e.getKey()), g));
                                }
                            }
                        }
                    }
                } else if ("b".equals(act)) {
                    for (String id : u.blacklist) {
                        rows.add(ImCommands.request(st.users.get(id), null));
                    }
                } else {
                    return J.fail("105", "参数错误");
                }
            }
            rows.removeIf(java.util.Objects::isNull);
            int size = Math.max(1, r.i("size", 20));
            int p = Math.max(1, r.i("p", 1));
            JsonArray list = new JsonArray();
            for (int i = (p - 1) * size; i < rows.size() && i < p * size; i++) {
                list.add(rows.get(i));
            }
            return J.ok(J.o("act", act, "requestList", list));
        });

        // Members of a group: roomInfoAry "1" the owner, "3" the others ("2" admins: none are kept).
        s.script("user-im-imGroupUserList.php", r -> {
            synchronized (st) {
                State.Group g = st.groups.get(r.p("gid"));
                if (g == null) {
                    return J.fail("105", "群不存在");
                }
                JsonArray owner = new JsonArray();
                JsonArray others = new JsonArray();
                for (String id : g.members) {
                    State.User m = st.users.get(id);
                    if (m != null) {
                        (id.equals(g.owner) ? owner : others).add(J.o("uid", m.uid, "online", s.chat().imOnline(m.uid) && m.imHide == 0 ? "1" : "0",
                                "picuser", m.pic, "wealthrank", String.valueOf(m.wealth / 1000), "alias", m.alias, "rid", m.rid,
                                "coin6rank", String.valueOf(m.wealth / 1000)));
                    }
                }
                return J.ok(J.o("groupUserNum", String.valueOf(g.members.size()),
                        "groupInfo", J.o("gid", g.gid, "alias", g.name, "userpic", g.pic), "userType", J.o(),
                        "roomInfoAry", J.o("1", owner, "2", new JsonArray(), "3", others)));
            }
        });

        // Users whose nickname contains key, and those whose room number contains it (size a page, p from 1).
        s.script("coop-mobile-imSearch.php", r -> {
            String key = r.p("key").trim();
            List<State.User> byAlias = new ArrayList<>();
            List<State.User> byRid = new ArrayList<>();
            synchronized (st) {
                for (State.User u : st.users.values()) {
                    if (!key.isEmpty() && u.alias.toLowerCase().contains(key.toLowerCase())) {
                        byAlias.add(u);
                    }
                    if (!key.isEmpty() && u.rid.contains(key)) {
                        byRid.add(u);
                    }
                }
                int size = Math.max(1, r.i("size", 40));
                int p = Math.max(1, r.i("p", 1));
                return J.ok(J.o("alias", found(st, byAlias, p, size), "rid", found(st, byRid, p, size)));
            }
        });

        // The short profile of a chat partner (tuid) as the session's user sees it.
        s.script("user-simpleInfo.php", r -> {
            State.User me = r.user();
            if (me == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.User u = st.users.get(r.p("tuid"));
                if (u == null) {
                    return J.fail("105", "用户不存在");
                }
                return J.ok(J.o("uid", u.uid, "rid", u.rid, "alias", u.alias, "picuser", u.pic, "sex", u.sex,
                        "userMood", u.sign, "isfollow", me.follows.contains(u.uid) ? "1" : "0",
                        "isfriend", me.follows.contains(u.uid) && u.follows.contains(me.uid) ? "1" : "0",
                        "isMaster", me.master.equals(u.uid) ? "1" : "0", "isApprentice", u.master.equals(me.uid) ? "1" : "0"));
            }
        });

        // A picture (upfile = its uploaded url) or voice (voiceUrl, second) message to tuid, or to a group gid.
        s.script("im-msg_pic.php", r -> message(s, r, r.p("upfile"), "", 0));
        s.script("im-msg_voice.php", r -> message(s, r, "", r.p("voiceUrl"), r.i("second", 0)));
    }

    /** One page of search hits: {"list": {uid: user}, "pageCount": pages}. */
    private static JsonObject found(State st, List<State.User> hits, int p, int size) {
        JsonObject list = new JsonObject();
        for (int i = (p - 1) * size; i < hits.size() && i < p * size; i++) {
            State.User u = hits.get(i);
            State.Room room = st.rooms.get(u.uid);
            list.add(u.uid, J.o("uid", u.uid, "rid", u.rid, "alias", u.alias, "picuser", u.pic,
                    "live", room != null && !room.online.isEmpty() ? 1 : 0,
                    "wealthrank", u.fansCoin / 1000, "coin6rank", u.wealth / 1000));
        }
        return J.o("list", list, "pageCount", Math.max(1, (hits.size() + size - 1) / size));
    }

    private static Object message(StandInServer s, Req r, String pic, String voice, int second) {
        State.User u = r.user();
        if (u == null) {
            return J.fail("203", "请先登录");
        }
        boolean group = !r.p("gid").isEmpty();
        Object sent = ImCommands.send(s.chat(), u, group ? r.p("gid") : r.p("tuid"), group, "", pic, voice, second);
        if (sent instanceof String) {
            return J.fail("105", J.o("msg", sent).toString());
        }
        State.Msg m = (State.Msg) sent;
        return J.ok(J.o("pic", m.pic, "voiceurl", m.voice, "tm", String.valueOf(m.time * 1000000L), "mid", m.id));
    }
}
