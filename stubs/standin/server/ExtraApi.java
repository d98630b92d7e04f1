// Stand-in for smaller back-end calls: IM session mute, anchor check, room staff lists, reports, skill list, notify count.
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

        // Admins of the user's own room, 40 a page (p): act f those in the room now, r the others (RoomAdminBean).
        s.script("user-roomadmin.php", r -> {
            State.User u = r.user();
            State.Room room = u == null ? null : st.rooms.get(u.uid);
            if (room == null) {
                return J.fail(u, "你还没有房间");
            }
            List<String> admins = new ArrayList<>();
            synchronized (st) {
                for (String id : room.admins) {
                    if (room.online.contains(id) == "f".equals(r.p("act"))) {
                        admins.add(id);
                    }
                }
            }
            return J.ok(staff(st, admins, r.i("p", 1), r.i("size", 40)));
        });
        // Adding (tuid / trid) or removing (r, or each of tuidAry[]) an admin of the user's own room.
        StandInServer.Script setAdmin = r -> {
            State.User u = r.user();
            State.Room room = u == null ? null : st.rooms.get(u.uid);
            if (room == null) {
                return J.fail(u, "你还没有房间");
            }
            boolean add = "user-roomadmin_add.php".equals(r.p("padapi"));
            List<String> names = add ? java.util.Collections.singletonList(r.p("tuid", r.p("trid")))
                    : r.ps("tuidAry[]").isEmpty() ? r.ps("r") : r.ps("tuidAry[]");
            synchronized (st) {
                for (String name : names) {
                    State.User t = st.userByName(name);
                    if (t == null || t == u) {
                        return J.fail("105", "用户不存在");
                    }
                    if (add ? !room.admins.add(t.uid) : !room.admins.remove(t.uid)) {
                        return J.fail("105", add ? "已经是管理员" : "不是管理员");
                    }
                }
            }
            return J.ok(add ? "添加成功" : "删除成功");
        };
        s.script("user-roomadmin_add.php", setAdmin);
        s.script("user-droomadmin.php", setAdmin);
        // Chief managers (identity 3) of the user's own room: the list, admins made chief managers (act add),
        // chief managers removed (act del); the users named by ruidAry[].
        StandInServer.Script deputy = r -> {
            State.User u = r.user();
            State.Room room = u == null ? null : st.rooms.get(u.uid);
            if (room == null) {
                return J.fail(u, "你还没有房间");
            }
            synchronized (st) {
                if ("user-roomdeputy_add.php".equals(r.p("padapi"))) {
                    for (String tuid : r.ps("ruidAry[]")) {
                        if (!room.admins.remove(tuid)) {
                            return J.fail("105", "只有管理员可以设为总管");
                        }
                        room.identities.put(tuid, "3");
                    }
                    return J.ok("设置成功");
                }
                if ("user-roomdeputy_del.php".equals(r.p("padapi"))) {
                    for (String tuid : r.ps("ruidAry[]")) {
                        if (!"3".equals(room.identities.get(tuid)) || room.identities.remove(tuid) == null) {
                            return J.fail("105", "不是总管");
                        }
                    }
                    return J.ok("删除成功");
                }
                List<String> deputies = new ArrayList<>();
                for (java.util.Map.Entry<String, String> e : room.identities.entrySet()) {
                    if ("3".equals(e.getValue())) {
                        deputies.add(e.getKey());
                    }
                }
                return J.ok(staff(st, deputies, 1, deputies.size() + 1));
            }
        };
        s.script("user-roomdeputy.php", deputy);
        s.script("user-roomdeputy_add.php", deputy);
        s.script("user-roomdeputy_del.php", deputy);
        // Love managers of the user's own room: the list, or act del of those in ruidAry[].
        s.script("user-loveManger.php", r -> {
            State.User u = r.user();
            State.Room room = u == null ? null : st.rooms.get(u.uid);
            if (room == null) {
                return J.fail(u, "你还没有房间");
            }
            synchronized (st) {
                if ("del".equals(r.p("act"))) {
                    return room.loveManagers.removeAll(r.ps("ruidAry[]")) ? J.ok("删除成功") : J.fail("105", "不是爱心管理");
                }
                List<String> managers = new ArrayList<>(room.loveManagers);
                return J.ok(staff(st, managers, 1, managers.size() + 1));
            }
        });
        // Users kicked out of the user's own room, 20 a page (act list, page), or one taken off the log (act del, tuidAry[]).
        s.script("user-im-roomKickUserLog.php", r -> {
            State.User u = r.user();
            State.Room room = u == null ? null : st.rooms.get(u.uid);
            if (room == null) {
                return J.fail(u, "你还没有房间");
            }
            synchronized (st) {
                if ("del".equals(r.p("act"))) {
                    return room.kicks.remove(r.p("tuidAry[]")) != null ? J.ok("删除成功") : J.fail("105", "记录不存在");
                }
                List<String> kicked = new ArrayList<>(room.kicks.keySet());
                int page = Math.max(1, r.i("page", 1));
                return J.ok(J.o("page", page, "total", kicked.size(), "list", StartApi.page(kicked, page, 20, id -> {
                    State.User k = st.users.get(id);
                    long at = room.kicks.get(id);
                    return J.o("uid", u.uid, "tuid", k.uid, "fuid", u.uid, "addtm", String.valueOf(at), "exptm", String.valueOf(at + 3600),
                            "trid", k.rid, "talias", k.alias, "coin6rank", (int) (k.wealth / 1000), "wealthrank", (int) (k.fansCoin / 1000),
                            "remark", "", "picuser", k.pic);
                })));
            }
        });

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

    /** Room staff (uids), size a page (RoomAdminBean). */
    private static JsonObject staff(State st, List<String> uids, int page, int size) {
        page = Math.max(1, page);
        synchronized (st) {
            return J.o("showAdminAry", StartApi.page(uids, page, size, id -> {
                State.User a = st.users.get(id);
                return J.o("uid", a.uid, "rid", a.rid, "alias", a.alias, "userpic", a.pic);
            }), "page", page, "total_page_number", Math.max(1, (uids.size() + size - 1) / size));
        }
    }
}