// Stand-in for the back-end's group chat calls (group-*.php): create, info, members, join requests, quit, dismiss, car teams.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GroupApi {

    /** Most members a group takes. */
    static final int MAX_MEMBERS = 500;
    static final int PAGE = 20;

    private GroupApi() {
    }

    interface Act {
        Object call(State.User u, State.Group g);
    }

    /** Runs an action of the session's user on the group named by gid (locked on the state). */
    private static Object withGroup(State st, Req r, Act act) {
        State.User u = r.user();
        if (u == null) {
            return J.fail("203", "请先登录");
        }
        synchronized (st) {
            State.Group g = st.groups.get(r.p("gid"));
            if (g == null) {
                return J.fail("105", "群不存在");
            }
            return act.call(u, g);
        }
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        s.script("group-create.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                if (ownedGroup(st, u.uid) != null) {
                    return J.fail("105", "你已经创建过群了");
                }
                State.Group g = st.addGroup(u.uid, u.alias + "的群");
                g.pic = u.pic;
                return J.ok(J.o("net_tid", g.gid, "groupAvatar", g.pic, "name", g.name, "gid", g.gid));
            }
        });

        s.script("group-detail.php", r -> withGroup(st, r, (u, g) -> {
            JsonArray members = new JsonArray();
            for (String id : g.members) {
                members.add(member(st, id));
            }
            JsonArray label = new JsonArray();
            if (st.roomTypes.containsKey(g.labelId)) {
                label.add(J.o("labelName", st.roomTypes.get(g.labelId), "labelId", g.labelId));
            }
            return J.ok(J.o("groupOwnerInfo", member(st, g.owner), "groupMembers", members, "priv", g.priv,
                    "isShareCar", g.shareCar, "is_mute", u.mutedSessions.contains("1:" + g.gid) ? "1" : "0",
                    "groupMembersNum", String.valueOf(g.members.size()), "name", g.name, "gid", g.gid,
                    "notice", g.notice, "label", label, "isInGroup", g.members.contains(u.uid) ? "1" : "0",
                    "net_tid", g.gid, "groupAvatar", g.pic));
        }));

        s.script("group-groupInfo.php", r -> withGroup(st, r, (u, g) -> {
            State.User owner = st.users.get(g.owner);
            return J.o("flag", "001", "content", J.o("uid", g.owner, "rid", owner == null ? "" : owner.rid, "gid", g.gid,
                    "isShareCar", g.shareCar, "totalMembersNum", String.valueOf(MAX_MEMBERS), "groupName", g.name,
                    "groupMembersNum", String.valueOf(g.members.size()), "drivingCarNum", String.valueOf(cars(st, g).size())));
        }));

        // act names the field (name, notice, labelId, priv, shareCar); the value comes under that name.
        s.script("group-modify.php", r -> withGroup(st, r, (u, g) -> {
            if (!g.owner.equals(u.uid)) {
                return J.fail("105", "只有群主可以修改");
            }
            String act = r.p("act");
            String v = r.p(act);
            if ("name".equals(act)) {
                if (v.trim().isEmpty()) {
                    return J.fail("105", "群名称不能为空");
                }
                g.name = v.trim();
            } else if ("notice".equals(act)) {
                g.notice = v;
            } else if ("labelId".equals(act)) {
                g.labelId = v;
            } else if ("priv".equals(act)) {
                g.priv = "1".equals(v) ? "1" : "2";
            } else if ("shareCar".equals(act)) {
                g.shareCar = "1".equals(v) ? "1" : "0";
            } else {
                return J.fail("105", "参数错误");
            }
            return J.ok("修改成功");
        }));

        s.script("group-quit.php", r -> withGroup(st, r, (u, g) -> {
            if (g.owner.equals(u.uid)) {
                return J.fail("105", "群主不能退群，请解散群");
            }
            if (!g.members.remove(u.uid)) {
                return J.fail("105", "你不在该群中");
            }
            s.chat().imSend(u.uid, J.o("typeID", 212, "tm", ChatServer.now(), "content", J.o("gid", g.gid)));
            return J.ok("退出成功");
        }));

        s.script("group-dismiss.php", r -> withGroup(st, r, (u, g) -> {
            if (!g.owner.equals(u.uid)) {
                return J.fail("105", "只有群主可以解散群");
            }
            st.groups.remove(g.gid);
            for (String id : g.members) {
                s.chat().imSend(id, J.o("typeID", 115, "tm", ChatServer.now(), "content", J.o("gid", g.gid)));
            }
            return J.ok("解散成功");
        }));

        // Joining: a group open to anyone takes the user at once (status 1 = go to the chat), else the owner gets a
        // request, over the legacy IM socket and as the IM notification DT:GroupNoticeMsg (kept until the owner is in).
        s.script("group-request.php", r -> withGroup(st, r, (u, g) -> {
            if (g.members.contains(u.uid)) {
                return J.ok(J.o("msg", "你已经在群中", "status", "1"));
            }
            if (g.members.size() >= MAX_MEMBERS) {
                return J.fail("105", "群成员已满");
            }
            if (!"1".equals(g.priv)) {
                g.members.add(u.uid);
                ImCommands.pushJoined(s.chat(), g, u.uid);
                return J.ok(J.o("msg", "加入成功", "status", "1"));
            }
            g.requests.put(u.uid, "1");
            s.chat().imSend(g.owner, ImCommands.groupRequest(u, g));
            st.imNotices.computeIfAbsent(g.owner, k -> new ArrayList<>()).add(J.o("objectName", "DT:GroupNoticeMsg",
                    "content", J.o("id", g.gid + "_" + u.uid, "type", "1", "status", "1", "msg", u.alias + "申请加入" + g.name,
                            "uid", u.uid, "time", String.valueOf(ChatServer.now()))).toString());
            return J.ok(J.o("msg", "申请已发送，请等待群主审核", "status", "0"));
        }));

        // requestId = gid_uid (see group-notice); audit 1 agrees, anything else refuses.
        s.script("group-audit.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String[] id = r.p("requestId").split("_", 2);
            synchronized (st) {
                State.Group g = id.length == 2 ? st.groups.get(id[0]) : null;
                if (g == null || !g.requests.containsKey(id[1])) {
                    return J.fail("105", "申请不存在");
                }
                if (!g.owner.equals(u.uid)) {
                    return J.fail("105", "只有群主可以审核");
                }
                boolean agree = "1".equals(r.p("audit"));
                if (!g.decide(id[1], agree)) {
                    return J.fail("105", "该申请已处理");
                }
                if (agree) {
                    ImCommands.pushJoined(s.chat(), g, id[1]);
                }
                return J.ok(agree ? "已同意" : "已拒绝");
            }
        });

        // Join requests to the user's groups (the user decides) and the user's own requests; the row shows intro + groupNum.
        s.script("group-notice.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.Group g : st.groups.values()) {
                    boolean manager = g.owner.equals(u.uid);
                    for (Map.Entry<String, String> e : g.requests.entrySet()) {
                        if (!manager && !e.getKey().equals(u.uid)) {
                            continue;
                        }
                        State.User from = st.users.get(e.getKey());
                        State.User owner = st.users.get(g.owner);
                        rows.add(0, J.o("avatar", from == null ? "" : from.pic, "type", "1",
                                "alias", from == null ? e.getKey() : from.alias, "groupNum", g.gid,
                                "intro", "申请加入" + g.name + " 群号：",
                                "operation", owner == null ? "" : owner.alias, "is_manager", manager ? "1" : "0",
                                "status", e.getValue(), "reqid", g.gid + "_" + e.getKey()));
                    }
                }
            }
            return J.ok(page(rows, r.i("page", 1), "list", "page", "pageTotal"));
        });

        s.script("group-member.php", r -> withGroup(st, r, (u, g) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : g.members) {
                State.User m = st.users.get(id);
                rows.add(J.o("uid", id, "avatar", m == null ? "" : m.pic, "alias", m == null ? id : m.alias,
                        "pri", g.owner.equals(id) ? "1" : "0", "isOneself", u.uid.equals(id) ? "1" : "0"));
            }
            JsonObject o = page(rows, r.i("page", 1), "groupMemberList", null, "page_total");
            o.addProperty("groupMembersNum", String.valueOf(g.members.size()));
            return J.ok(o);
        }));

        // uids: comma separated members the owner removes.
        s.script("group-deleteMember.php", r -> withGroup(st, r, (u, g) -> {
            if (!g.owner.equals(u.uid)) {
                return J.fail("105", "只有群主可以移除成员");
            }
            for (String id : r.p("uids").split(",")) {
                id = id.trim();
                if (!id.equals(g.owner) && g.members.remove(id)) {
                    s.chat().imSend(id, J.o("typeID", 1131, "tm", ChatServer.now(), "content", J.o("gid", g.gid)));
                }
            }
            return J.ok("移除成功");
        }));

        s.script("group-judgeInGroup.php", r -> withGroup(st, r, (u, g) ->
                J.ok(J.o("inGroup", g.members.contains(u.uid) ? "1" : "0"))));

        s.script("group-labelList.php", r -> {
            JsonArray list = new JsonArray();
            synchronized (st) {
                for (Map.Entry<String, String> e : st.roomTypes.entrySet()) {
                    list.add(J.o("id", e.getKey(), "name", e.getValue()));
                }
            }
            return J.ok(J.o("list", list));
        });

        // Search by group id or a part of the name; target_type 3 (a member: open the chat) or 4 (open the group's page).
        s.script("group-search.php", r -> {
            String key = r.p("gid").trim();
            State.User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.Group g : st.groups.values()) {
                    if (!key.isEmpty() && (g.gid.equals(key) || g.name.contains(key))) {
                        rows.add(J.o("avatar", g.pic, "name", g.name, "gid", g.gid,
                                "target_type", u != null && g.members.contains(u.uid) ? "3" : "4"));
                    }
                }
            }
            JsonObject o = page(rows, r.i("page", 1), "list", "page", "pageCount");
            o.addProperty("totalNum", String.valueOf(rows.size()));
            return J.ok(o);
        });

        // Car teams of the members: the last team each called together, in its room (did = room uid).
        s.script("group-airList.php", r -> withGroup(st, r, (u, g) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (State.User m : cars(st, g)) {
                State.Room room = st.room(m.lastTeam.get("crid"));
                rows.add(J.o("carName", m.lastTeam.get("title"), "alias", m.alias,
                        "bycar_num", String.valueOf(room == null ? 0 : room.online.size()),
                        "num", String.valueOf(room == null ? 0 : room.seats.size()), "did", room == null ? "" : room.uid));
            }
            return J.o("flag", "001", "content", page(rows, r.i("page", 1), "list", null, "page_count"));
        }));

        // An air ticket to a car team's room (did), posted to the group chat.
        s.script("group-airTicket.php", r -> withGroup(st, r, (u, g) -> {
            State.Room room = st.room(r.p("did"));
            if (!g.members.contains(u.uid)) {
                return J.fail("105", "你不在该群中");
            }
            if (room == null) {
                return J.fail("105", "车队不存在");
            }
            st.addMsg(u.uid, g.gid, u.alias + "邀请大家上车：" + room.title + "（房间号" + room.rid + "）");
            return J.ok("发送成功");
        }));
    }

    /** The group a user owns, or null. */
    static State.Group ownedGroup(State st, String uid) {
        for (State.Group g : st.groups.values()) {
            if (g.owner.equals(uid)) {
                return g;
            }
        }
        return null;
    }

    /** The groupRow of a room: the group of its owner as the viewer sees it. */
    static JsonObject groupRow(State st, State.Room room, State.User viewer) {
        synchronized (st) {
            State.Group g = ownedGroup(st, room.uid);
            if (g == null) {
                return J.o("groupId", "0", "groupName", "", "isInGroup", "0", "net_tid", "", "groupAvatar", "");
            }
            return J.o("groupId", g.gid, "groupName", g.name,
                    "isInGroup", viewer != null && g.members.contains(viewer.uid) ? "1" : "0",
                    "net_tid", g.gid, "groupAvatar", g.pic);
        }
    }

    private static JsonObject member(State st, String uid) {
        State.User m = st.users.get(uid);
        return J.o("uid", uid, "avatar", m == null ? "" : m.pic, "alias", m == null ? uid : m.alias);
    }

    /** Members with a car team whose room still exists. */
    private static List<State.User> cars(State st, State.Group g) {
        List<State.User> list = new ArrayList<>();
        for (String id : g.members) {
            State.User m = st.users.get(id);
            if (m != null && !m.lastTeam.isEmpty() && st.room(m.lastTeam.get("crid")) != null) {
                list.add(m);
            }
        }
        return list;
    }

    /** One page of rows: {listKey: rows, pageKey: page, totalKey: pages}. */
    static JsonObject page(List<JsonObject> rows, int page, String listKey, String pageKey, String totalKey) {
        int pages = Math.max(1, (rows.size() + PAGE - 1) / PAGE);
        page = Math.max(1, page);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < rows.size() && i < page * PAGE; i++) {
            list.add(rows.get(i));
        }
        JsonObject o = J.o(listKey, list, totalKey, String.valueOf(pages));
        if (pageKey != null) {
            o.addProperty(pageKey, String.valueOf(page));
        }
        return o;
    }
}
