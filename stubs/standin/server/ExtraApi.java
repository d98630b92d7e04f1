// Stand-in for smaller back-end calls: IM session mute, anchor check, room admins, reports, skill list, notify count.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ExtraApi {

    private ExtraApi() {
    }

    static final String[] SKILLS = {"王者荣耀", "和平精英", "英雄联盟", "声优聊天", "唱歌", "哄睡"};
    static final String[] REPORT_TYPES = {"色情低俗", "政治敏感", "广告骚扰", "人身攻击", "其他"};

    static void register(final StandInServer s) {
        final State st = s.state();

        // Mute of an IM session (tid, type 1 team / 2 person) for the session's user.
        s.script("im-getMessageMute.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            return J.ok(J.o("tid", r.p("tid"), "type", r.p("type"),
                    "mute", u.mutedSessions.contains(r.p("type") + ":" + r.p("tid")) ? "1" : "0"));
        });
        s.script("im-setMessageMute.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String key = r.p("type") + ":" + r.p("tid");
            synchronized (st) {
                if ("1".equals(r.p("mute"))) {
                    u.mutedSessions.add(key);
                } else {
                    u.mutedSessions.remove(key);
                }
            }
            return J.ok("设置成功");
        });

        // Whether the user has a room (is an anchor).
        s.script("coop-mobile-isAnchor.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            return J.ok(st.rooms.containsKey(u.uid) ? "1" : "0");
        });
        s.script("user-userCash.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            return J.ok(J.o("isAnchor", st.rooms.containsKey(u.uid) ? "1" : "0", "url", "",
                    "cash", String.valueOf(u.fansCoin)));
        });

        // Admins of the user's own room: act list (p), add (tuid), delete (tuid).
        s.script("user-roomadmin.php", r -> {
            State.User u = r.user();
            State.Room room = u == null ? null : st.rooms.get(u.uid);
            if (room == null) {
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "你还没有房间");
            }
            List<State.User> admins = new ArrayList<>();
            synchronized (st) {
                for (String id : room.admins) {
                    admins.add(st.users.get(id));
                }
            }
            return J.ok(J.o("list", StartApi.page(admins, r.i("p", 1), r.i("size", 40), a -> J.o("uid", a.uid,
                    "rid", a.rid, "alias", a.alias, "userpic", a.pic, "isLogin", room.online.contains(a.uid) ? "1" : "0")),
                    "p", String.valueOf(r.i("p", 1)), "total", String.valueOf(admins.size())));
        });
        StandInServer.Script setAdmin = r -> {
            State.User u = r.user();
            State.Room room = u == null ? null : st.rooms.get(u.uid);
            if (room == null) {
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "你还没有房间");
            }
            State.User t = st.userByName(r.p("tuid", r.p("trid")));
            if (t == null || t == u) {
                return J.fail("105", "用户不存在");
            }
            boolean add = "user-roomadmin_add.php".equals(r.p("padapi"));
            synchronized (st) {
                if (add ? !room.admins.add(t.uid) : !room.admins.remove(t.uid)) {
                    return J.fail("105", add ? "已经是管理员" : "不是管理员");
                }
            }
            return J.ok(add ? "添加成功" : "删除成功");
        };
        s.script("user-roomadmin_add.php", setAdmin);
        s.script("user-droomadmin.php", setAdmin);

        s.script("report-reportTypeList.php", r -> {
            JsonArray a = new JsonArray();
            for (int i = 0; i < REPORT_TYPES.length; i++) {
                a.add(J.o("id", String.valueOf(i + 1), "type_id", String.valueOf(i + 1), "title", REPORT_TYPES[i]));
            }
            return J.ok(a);
        });
        s.script("report-addReport.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (st.users.get(r.p("tuid")) == null) {
                return J.fail("105", "被举报用户不存在");
            }
            int type = r.i("report_id", 0);
            if (type < 1 || type > REPORT_TYPES.length) {
                return J.fail("105", "请选择举报类型");
            }
            synchronized (st) {
                st.feedback.add(u.uid + " reports " + r.p("tuid") + ": " + REPORT_TYPES[type - 1]);
            }
            return J.ok("举报成功");
        });

        // Skill offers on the play tab: users with skill sid (any when empty) passed and switched on, 20 a page (p).
        s.script("skill-anchorSkillList.php", r -> {
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.User u : st.users.values()) {
                    for (java.util.Map.Entry<String, java.util.Map<String, String>> e : u.skills.entrySet()) {
                        java.util.Map<String, String> k = e.getValue();
                        if ((r.p("sid").isEmpty() || r.p("sid").equals(e.getKey())) && "1".equals(k.get("status"))
                                && "1".equals(k.get("switch_status"))) {
                            State.Room room = st.rooms.get(u.uid);
                            int i = Integer.parseInt(e.getKey());
                            rows.add(J.o("audio", k.get("audio"), "uid", u.uid, "room_uid", room == null ? "" : room.uid,
                                    "tag_id", "", "lastTime", "", "voicePlay", false, "pic", u.pic, "alias", u.alias,
                                    "price", k.get("price") + "/" + OrderApi.UNIT, "duration", k.get("duration"),
                                    "offline_tm", "", "sex", u.sex, "level", "1", "labels", new JsonArray(), "car_name", "",
                                    "room_alias", room == null ? "" : room.title, "title", i >= 1 && i <= SKILLS.length ? SKILLS[i - 1] : "",
                                    "room_rid", room == null ? "" : room.rid, "sid", e.getKey(), "module", "skill"));
                        }
                    }
                }
            }
            JsonObject o = GroupApi.page(rows, r.i("p", 1), "roomList", null, "page_count");
            o.addProperty("recid", "standin");
            return J.ok(o);
        });

        // Skills a player can offer (MainSkillListBean: title, sid, icon).
        s.script("skill-getSkill.php", r -> {
            JsonArray a = new JsonArray();
            for (int i = 0; i < SKILLS.length; i++) {
                a.add(J.o("sid", String.valueOf(i + 1), "title", SKILLS[i], "icon", StartApi.imageUrl(r, "skill-" + (i + 1))));
            }
            return J.ok(a);
        });

        // New notices count of the user.
        s.script("room-getNewNotifyNum.php", r -> {
            State.User u = r.user();
            int n = 0;
            if (u != null) {
                synchronized (st) {
                    for (State.Msg m : st.msgs) {
                        if (u.uid.equals(m.to)) {
                            n++;
                        }
                    }
                }
            }
            return J.ok(J.o("new_msg_num", String.valueOf(n)));
        });
    }
}
