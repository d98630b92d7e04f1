// Stand-in for the back-end's legacy IM HTTP calls: request and black lists, group members, picture and voice messages.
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

        // A picture (upfile = its uploaded url) or voice (voiceUrl, second) message to tuid, or to a group gid.
        s.script("im-msg_pic.php", r -> message(s, r, r.p("upfile"), "", 0));
        s.script("im-msg_voice.php", r -> message(s, r, "", r.p("voiceUrl"), r.i("second", 0)));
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
