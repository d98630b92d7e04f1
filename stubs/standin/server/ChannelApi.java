// Stand-in for the back-end's channel-room and shop calls: online users, sign-in and points, settings, members, sub-channels, ranks,
// master settle-in, team hall, hat list, blocked words, gift config, shop props.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ChannelApi {

    private ChannelApi() {
    }

    /** Version of the gift config the stand-in serves (built from State.gifts). */
    static final String GIFT_CONFIG_VER = "1";

    /** Shop cars: id, name, coins a year. */
    static final String[][] CARS = {{"7001", "单车", "300"}, {"7002", "跑车", "3000"}, {"7003", "游艇", "30000"}};
    /** Shop VIPs: id, name, coins a month, description. */
    static final String[][] VIPS = {{"7101", "紫色VIP", "1000", "紫色昵称，进场提示"}, {"7102", "黄色VIP", "3000", "黄色昵称，防踢防禁言"}};

    static void register(final StandInServer s) {
        final State st = s.state();

        // Users on line in a channel room (crid = room uid); the whole reply is the RadioOnlineBean.
        s.script("channel-onlineUser.php", r -> {
            State.Room room = st.room(r.p("crid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            JsonArray all = new JsonArray();
            JsonArray adm = new JsonArray();
            synchronized (st) {
                for (String id : room.online) {
                    State.User u = st.users.get(id);
                    if (u == null) {
                        continue;
                    }
                    Long given = room.contribution.get(u.uid);
                    String priv = room.uid.equals(u.uid) ? "9" : room.admins.contains(u.uid) ? "3" : "2";
                    JsonObject o = J.o("uid", u.uid, "urid", u.rid, "uname", u.alias, "priv", priv, "userpic", u.pic,
                            "cbutenum", String.valueOf(given == null ? 0 : given), "sex", u.sex);
                    all.add(o);
                    if (!"2".equals(priv)) {
                        adm.add(o);
                    }
                }
            }
            JsonObject o = J.ok(J.o("all", all, "adm", adm, "admnum", adm.size(), "cbute", new JsonArray(),
                    "liv", new JsonArray(), "safe", new JsonArray(), "carary", new JsonArray(), "safeanum", 0, "safenum", 0,
                    "carnum", 0, "groupMembersNum", "0", "verify_master", verifiedOnline(st, room)));
            o.addProperty("typeID", 1401);
            o.addProperty("num", room.online.size());
            return o;
        });

        // Today's sign-in of the session's user in the channel (a sub-channel's channel): content "1" signed.
        s.script("channel-isSignIn.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            return J.ok(room.channel().signIns.contains(u.uid + ":" + today()) ? "1" : "0");
        });

        // Team sign of a channel (or of a sub-channel's channel): act=sign signs the user in for today, act=info the state
        // (TeamSignResultBean; is_team: the user belongs to the channel's team).
        s.script("channel-teamSign.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            room = room.channel();
            boolean signed;
            synchronized (st) {
                if ("sign".equals(r.p("act"))) {
                    room.signIns.add(u.uid + ":" + today());
                }
                signed = room.signIns.contains(u.uid + ":" + today());
            }
            boolean team = "1".equals(room.isTeam) && (room.uid.equals(u.uid) || room.identities.containsKey(u.uid));
            return J.ok(J.o("is_team", team ? "1" : "0", "url", "", "sign_done", signed ? "1" : "0", "integral_done", "0",
                    "status", signed ? "1" : "0"));
        });

        // Master certification of the session's user in a channel (crid): status 0 none, 1 waiting, 2 verified, 3 refused.
        s.script("channel-settleInResult.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "频道不存在");
            }
            Map<String, String> app;
            synchronized (st) {
                app = settleIn(room, u.uid);
            }
            String status = app == null ? "0" : app.get("status");
            return J.ok(J.o("status", status, "status_msg", "3".equals(status) ? "重新申请" : "立即申请",
                    "status_smsg", "2".equals(status) ? "恭喜成为" + room.title + "的认证师父" : "", "first_view", "0",
                    "user_info", J.o("uid", u.uid, "alias", u.alias, "avatar", u.pic, "avatar_border", ""),
                    "remark", app == null ? "" : app.get("remark"), "privilege_pic", "", "bg_pic", "", "intro_url", ""));
        });

        // One key call: the room's owner or admin sends a note to every fan of the owner.
        s.script("channel-oneKeyCall.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            if (!room.uid.equals(u.uid) && !room.admins.contains(u.uid)) {
                return J.fail("105", "没有权限");
            }
            List<State.User> fans = st.fansOf(room.uid);
            for (State.User f : fans) {
                st.addMsg(u.uid, f.uid, u.alias + "邀请你来" + room.title);
            }
            return J.ok("已通知" + fans.size() + "位成员");
        });

        // A message (msg) left to the room's owner.
        s.script("channel-leaveMessage.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            if (r.p("msg").trim().isEmpty()) {
                return J.fail("105", "留言不能为空");
            }
            st.addMsg(u.uid, room.uid, r.p("msg"));
            return J.ok("留言成功");
        });

        // Team hall (type: the hall's tab): the channels (teams), the most points first, 20 a page (TeamHallBean).
        s.script("channel-teamHall.php", r -> {
            List<State.Room> rooms = channels(st);
            int p = r.i("p", 1);
            final List<State.Room> ranked = rooms;
            return J.ok(J.o("page", String.valueOf(p), "page_total", String.valueOf(Math.max(1, (rooms.size() + 19) / 20)),
                    "list", StartApi.page(rooms, p, 20, room -> {
                        State.User owner = st.users.get(room.uid);
                        return J.o("crid", room.uid, "title", room.title, "alias", owner.alias,
                                "member", String.valueOf(room.identities.size()), "verify_master_num", String.valueOf(verified(room).size()),
                                "count", String.valueOf(room.online.size()),
                                "cover", room.pic.isEmpty() ? owner.pic : room.pic, "rank", String.valueOf(ranked.indexOf(room) + 1));
                    })));
        });

        // Hat list of a room (rid): the coins each seated user received there.
        s.script("voice-getHatList.php", r -> {
            State.Room room = st.room(r.p("rid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            return J.ok(RoomCommands.giftRank(st, room).get("content"));
        });

        // Blocked chat words of a room (rid): list, add (keyword), del (id); only its owner and admins change them.
        s.script("room-keyword-list.php", r -> {
            State.Room room = st.room(r.p("rid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            JsonArray a = new JsonArray();
            synchronized (st) {
                for (java.util.Map.Entry<String, String> e : room.keywords.entrySet()) {
                    a.add(J.o("id", e.getKey(), "word", e.getValue()));
                }
            }
            return J.ok(a);
        });
        StandInServer.Script keyword = r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("rid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            if (!room.uid.equals(u.uid) && !room.admins.contains(u.uid)) {
                return J.fail("105", "没有权限");
            }
            synchronized (st) {
                if ("room-keyword-add.php".equals(r.p("padapi"))) {
                    String word = r.p("keyword").trim();
                    if (word.isEmpty() || room.keywords.containsValue(word)) {
                        return J.fail("105", word.isEmpty() ? "请输入关键词" : "关键词已存在");
                    }
                    room.keywords.put(String.valueOf(st.nextId()), word);
                    return J.ok("添加成功");
                }
                return room.keywords.remove(r.p("id")) == null ? J.fail("105", "关键词不存在") : J.ok("删除成功");
            }
        };
        s.script("room-keyword-add.php", keyword);
        s.script("room-keyword-del.php", keyword);

        // Rights in a channel (crid) of tuid (or the session's user): password needed, mute, kick, identity.
        s.script("channel-getPriv.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            String tuid = r.p("tuid").isEmpty() ? u.uid : r.p("tuid");
            boolean needPassword = !room.password.isEmpty() && !room.channel().uid.equals(u.uid) && !room.channel().identities.containsKey(u.uid);
            return J.ok(J.o("auth_password", needPassword ? "1" : "0", "visit_password", room.password.isEmpty() ? "0" : "1",
                    "shutup", "0", "kick", "0", "power", identity(st, room, tuid)));
        });
        // Visit password of a channel (crid): content "1" when it matches.
        s.script("channel-authPassword.php", r -> {
            State.Room room = st.room(r.p("crid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            if (!room.password.equals(r.p("password"))) {
                return J.fail("105", "密码错误");
            }
            State.User u = r.user();
            if (u != null) {
                synchronized (st) {
                    room.passed.add(u.uid);
                }
            }
            return J.ok("1");
        });
        // Identities: act 1 gives tuids now_identity, act 2 takes identity away; only the owner or a channel admin.
        s.script("channel-identitySetting.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            if (!room.uid.equals(u.uid) && !"10".equals(room.identities.get(u.uid)) && !"3".equals(room.identities.get(u.uid))) {
                return J.fail("105", "没有权限");
            }
            boolean set = "1".equals(r.p("act"));
            String id = set ? r.p("now_identity") : r.p("identity");
            if (!"3".equals(id) && !"10".equals(id) && !"7".equals(id) && !"4".equals(id)) {
                return J.fail("105", "身份不存在");
            }
            synchronized (st) {
                for (String tuid : r.p("tuids").split(",")) {
                    if (st.users.get(tuid) == null || tuid.equals(room.uid)) {
                        continue;
                    }
                    if (set) {
                        room.identities.put(tuid, id);
                        room.joined.putIfAbsent(tuid, State.day(0));
                        if (!"4".equals(id)) {
                            room.admins.add(tuid);
                        }
                    } else if (id.equals(room.identities.get(tuid))) {
                        // a manager stays a member; a member leaves
                        if ("4".equals(id)) {
                            room.identities.remove(tuid);
                        } else {
                            room.identities.put(tuid, "4");
                        }
                        room.admins.remove(tuid);
                    }
                }
            }
            return J.ok(set ? "设置成功" : "已撤销");
        });
        // Users in a room (ruid), 20 a page; the whole reply is the RadioUserInfoListBean.
        s.script("room-userList.php", r -> {
            State.Room room = st.room(r.p("ruid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            List<State.User> users = new ArrayList<>();
            synchronized (st) {
                for (String id : room.online) {
                    if (st.users.get(id) != null) {
                        users.add(st.users.get(id));
                    }
                }
            }
            int p = r.i("p", 1);
            return J.ok(J.o("list", StartApi.page(users, p, 20, u -> J.o("uid", u.uid, "alias", u.alias, "avatar", u.pic,
                    "sex", u.sex, "priv", identity(st, room, u.uid))), "total_num", String.valueOf(users.size()),
                    "page", String.valueOf(p), "page_count", String.valueOf(Math.max(1, (users.size() + 19) / 20))));
        });

        // Car team options: the games (room types) with their areas and levels, and the user's last team.
        s.script("v2-team-option.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            JsonArray options = new JsonArray();
            synchronized (st) {
                for (java.util.Map.Entry<String, String> e : st.roomTypes.entrySet()) {
                    options.add(J.o("id", e.getKey(), "name", e.getValue(), "icon", StartApi.imageUrl(r, "roomtype-" + e.getKey()),
                            "select", e.getKey().equals(u.lastTeam.get("game_id")),
                            "area", choices(AREAS), "level", choices(LEVELS)));
                }
                JsonObject o = J.ok(J.o("options", options, "lastTeam", u.lastTeam.isEmpty() ? null : J.el(u.lastTeam)));
                return o;
            }
        });
        // Calling a car team together in a room (crid): kept as the user's last team and as the room's team, told to the room (1029).
        s.script("v2-team-add.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            if (r.p("title").trim().isEmpty() || !st.roomTypes.containsKey(r.p("game"))) {
                return J.fail("105", r.p("title").trim().isEmpty() ? "请输入车队标题" : "请选择游戏");
            }
            synchronized (st) {
                u.lastTeam.put("game_id", r.p("game"));
                u.lastTeam.put("area_id", r.p("area"));
                u.lastTeam.put("level_id", r.p("level"));
                u.lastTeam.put("title", r.p("title"));
                u.lastTeam.put("crid", r.p("crid"));
            }
            State.Room room = st.room(r.p("crid"));
            if (room != null) {
                room.summoned = r.p("title");
                s.chat().broadcast(room, J.o("typeID", 1029, "tm", ChatServer.now(), "content", J.o("title", room.summoned)));
            }
            return J.ok("车队已发布");
        });

        // Recharge agents the user can buy from: none are set up on the stand-in.
        s.script("xxff-serviceList.php", r -> J.ok(new JsonArray()));

        // Config versions: the gift config (gift = local version) is served when the app's is older.
        s.script("config-update.php", r -> {
            boolean old = !GIFT_CONFIG_VER.equals(r.p("gift"));
            byte[] data = giftConfig(st);
            return J.ok(J.o("down", old ? "https://" + host(r) + "/standin/config/giftConfig.json" : "",
                    "md5", old ? md5(data) : "", "type", "json", "ndown", "", "nmd5", "", "ntype", ""));
        });
        s.path("/standin/config/giftConfig.json", r -> new StandInServer.Raw("application/json", giftConfig(st)));

        // Shop catalogue: type=car the cars (ShopItemCarBean; pictures are the app's own), else the VIPs.
        s.script("prop-shopList.php", r -> {
            if ("car".equals(r.p("type"))) {
                JsonArray cars = new JsonArray();
                for (String[] c : CARS) {
                    cars.add(J.o("id", c[0], "car", J.o("carName", c[1], "car", 0, "carLogo", 0, "carLarge", 0,
                            "carLogoLarge", 0, "carDes", 0), "list", J.a(java.util.Collections.singletonList(J.o("c", c[2])))));
                }
                return J.ok(J.o("p", cars, "fh", new JsonArray(), "hd", new JsonArray(), "s", new JsonArray(),
                        "h", new JsonArray(), "z", new JsonArray()));
            }
            JsonArray vips = new JsonArray();
            for (String[] v : VIPS) {
                vips.add(J.o("id", v[0], "name", v[1], "price", v[2], "desc", v[3]));
            }
            return J.ok(vips);
        });

        // Buying a prop (gid) with coins, nums periods (a year for cars, a month for VIPs), for tuid or oneself.
        s.script("user-prop-buyProp.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String gid = r.p("gid");
            long price = -1;
            long days = 0;
            for (String[] c : CARS) {
                if (c[0].equals(gid)) {
                    price = Long.parseLong(c[2]);
                    days = 365;
                }
            }
            for (String[] v : VIPS) {
                if (v[0].equals(gid)) {
                    price = Long.parseLong(v[2]);
                    days = 30;
                }
            }
            int nums = Math.max(1, r.i("nums", 1));
            State.User to = r.p("tuid").isEmpty() ? u : st.users.get(r.p("tuid"));
            if (price < 0 || to == null) {
                return J.fail("105", price < 0 ? "商品不存在" : "用户不存在");
            }
            synchronized (st) {
                if (u.coin6 < price * nums) {
                    return J.fail("105", "余额不足，请充值");
                }
                u.coin6 -= price * nums;
                long now = System.currentTimeMillis() / 1000;
                Long until = to.props.get(gid);
                to.props.put(gid, Math.max(now, until == null ? 0 : until) + days * nums * 86400);
            }
            return J.ok("购买成功");
        });
        registerSettings(s);
        registerPoints(s);
        registerMasters(s);
    }

    /** Points a member earns with one day's sign-in. */
    static final int SIGN_POINTS = 10;
    /** Power switches of chief managers (type 3) and managers (type 10): mic, kick, mute, revoke, channel setting, airship. */
    static final String[] POWER_IDS = {"200", "210", "220", "230", "240", "250"};
    /** Games a master settles in with (ids 1..), with LEVELS, and the online times offered. */
    static final String[] SETTLE_GAMES = {"王者荣耀", "和平精英"};
    static final String[] ONLINE_TIMES = {"1-2小时", "2-4小时", "4小时以上"};

    /** Channel settings, members and their powers, sub-channels. */
    private static void registerSettings(final StandInServer s) {
        final State st = s.state();

        // Settings of a channel (crid) for its owner and managers (ChannelSettingBean).
        s.script("channel-getChannelInfo.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            if (!manager(room, u.uid)) {
                return J.fail("105", "没有权限");
            }
            synchronized (st) {
                return J.ok(J.o("maPowerArr", powers(room, "10"), "vpPowerArr", powers(room, "3"),
                        "isPassword", room.password.isEmpty() ? "0" : "1", "visitpass", room.password.isEmpty() ? "0" : "1",
                        "password", room.password, "cover", room.pic, "title", room.title, "intro", room.notice,
                        "mic_mode", room.micMode, "visitor_driving", room.visitorDriving, "is_summoned", room.isSummoned));
            }
        });
        // Changes of a channel's (or a sub-channel's) settings by its owner: the keys given.
        s.script("channel-setChannelInfo.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            State.Room owner = room == null ? null : room.channel();
            if (u == null || owner == null) {
                return J.fail(u, "房间不存在");
            }
            if (!owner.uid.equals(u.uid) && !"3".equals(owner.identities.get(u.uid))) {
                return J.fail("105", "没有权限");
            }
            if (r.params.containsKey("title") && r.p("title").trim().isEmpty()) {
                return J.fail("105", "请输入频道名称");
            }
            String password = r.p("password", r.p("visitor_password"));
            if (!password.isEmpty() && password.length() < 6) {
                return J.fail("105", "密码至少6位");
            }
            synchronized (st) {
                if (room.parent != null) {
                    room.title = r.p("title", room.title);
                    room.password = password;
                    return J.ok("设置成功");
                }
                room.title = r.p("title", room.title);
                room.notice = r.params.containsKey("intro") ? r.p("intro") : room.notice;
                room.pic = r.p("cover", room.pic);
                room.micMode = r.p("mic_mode", room.micMode);
                room.visitorDriving = r.p("visitor_driving", room.visitorDriving);
                room.isSummoned = r.p("is_summoned", room.isSummoned);
                room.password = "1".equals(r.p("clear_password")) ? "" : r.p("password", room.password);
            }
            return J.ok("设置成功");
        });
        // A power switch (power_id, switch 1 on / 2 off) of the channel's chief managers or managers (type), by the owner.
        s.script("channel-setUserPower.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            if (!room.uid.equals(u.uid)) {
                return J.fail("105", "没有权限");
            }
            if (!java.util.Arrays.asList(POWER_IDS).contains(r.p("power_id")) || !r.p("switch").matches("[12]")) {
                return J.fail("105", "权限不存在");
            }
            synchronized (st) {
                room.powers.put(("3".equals(r.p("type")) ? "3" : "10") + ":" + r.p("power_id"), r.p("switch"));
            }
            return J.ok("1".equals(r.p("switch")) ? "已开启" : "已关闭");
        });
        // Members of a channel (crid), 20 a page; the whole reply is the RadioChannelMemberListBean.
        s.script("channel-memberList.php", r -> {
            State.Room room = st.room(r.p("crid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (String uid : room.identities.keySet()) {
                    State.User m = st.users.get(uid);
                    rows.add(J.o("uid", m.uid, "avatar", m.pic, "alias", m.alias, "sex", m.sex, "select", false,
                            "totalNum", String.valueOf(points(room, uid, "")), "online", String.valueOf(offline(room, uid))));
                }
            }
            return J.ok(GroupApi.page(rows, r.i("page", 1), "list", "page", "page_count"));
        });
        // Members of a channel by power (act filter: those of identity power; act ma / vp: members who may become
        // managers / chief managers), for its owner and managers (ChannelMemberListBean).
        s.script("channel-memberManager.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            if (!manager(room, u.uid)) {
                return J.fail("105", "没有权限");
            }
            String power = "filter".equals(r.p("act")) ? r.p("power") : "4";
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (Map.Entry<String, String> e : room.identities.entrySet()) {
                    if (e.getValue().equals(power)) {
                        State.User m = st.users.get(e.getKey());
                        rows.add(J.o("uid", m.uid, "avatar", m.pic, "alias", m.alias, "power", e.getValue(), "sex", m.sex, "select", false));
                    }
                }
            }
            return J.ok(GroupApi.page(rows, r.i("page", 1), "list", "page", "page_count"));
        });
        // Members (tuids) leave a channel, by its owner or chief managers.
        s.script("channel-delMember.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            if (!room.uid.equals(u.uid) && !"3".equals(room.identities.get(u.uid))) {
                return J.fail("105", "没有权限");
            }
            int n = 0;
            synchronized (st) {
                for (String tuid : r.p("tuids").split(",")) {
                    if (room.identities.remove(tuid) != null) {
                        room.admins.remove(tuid);
                        room.joined.remove(tuid);
                        n++;
                    }
                }
            }
            return n == 0 ? J.fail("105", "成员不存在") : J.ok("已删除" + n + "位成员");
        });
        // Sub-channels: act 1 creates one under fcid (title, password), any other act deletes crid; by the owner or chief managers.
        s.script("channel-subChannel.php", r -> {
            State.User u = r.user();
            boolean create = "1".equals(r.p("act"));
            State.Room sub = create ? null : st.room(r.p("crid"));
            State.Room room = create ? st.room(r.p("fcid")) : sub == null ? null : sub.parent;
            if (u == null || room == null) {
                return J.fail(u, "频道不存在");
            }
            if (!room.uid.equals(u.uid) && !"3".equals(room.identities.get(u.uid)) && !"10".equals(room.identities.get(u.uid))) {
                return J.fail("105", "没有权限");
            }
            synchronized (st) {
                if (!create) {
                    room.subChannels.remove(r.p("crid"));
                    return J.ok("删除成功");
                }
                if (r.p("title").trim().isEmpty()) {
                    return J.fail("105", "请输入频道名称");
                }
                State.Room created = st.addSubChannel(room, r.p("title").trim(), r.p("password"));
                return J.ok(J.o("info", "创建成功", "from", room.uid, "to", created.uid));
            }
        });
        // The channel (crid, or the channel of the sub-channel crid) and its sub-channels in their order; the whole reply is the SonChannelLsitBean.
        s.script("channel-channelList.php", r -> {
            State.Room room = st.room(r.p("crid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            room = room.channel();
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                rows.add(J.o("title", room.title, "count", String.valueOf(room.online.size()), "fcid", "0", "crid", room.uid,
                        "visitpass", room.password.isEmpty() ? "0" : "1"));
                for (State.Room sub : sorted(room)) {
                    rows.add(J.o("title", sub.title, "count", String.valueOf(sub.online.size()), "fcid", room.uid, "crid", sub.uid,
                            "visitpass", sub.password.isEmpty() ? "0" : "1"));
                }
            }
            return J.ok(GroupApi.page(rows, r.i("page", 1), "list", null, "page_count"));
        });
        // A sub-channel (crid) moved to place sort (1 the first below the channel), by the channel's owner.
        s.script("channel-setSubChannelSort.php", r -> {
            State.User u = r.user();
            State.Room sub = st.room(r.p("crid"));
            State.Room room = sub == null ? null : sub.parent;
            if (u == null || room == null) {
                return J.fail(u, "频道不存在");
            }
            if (!room.uid.equals(u.uid)) {
                return J.fail("105", "没有权限");
            }
            synchronized (st) {
                List<State.Room> order = sorted(room);
                order.remove(sub);
                order.add(Math.max(0, Math.min(order.size(), r.i("sort", 1) - 1)), sub);
                for (int i = 0; i < order.size(); i++) {
                    order.get(i).sort = i + 1;
                }
            }
            return J.ok("排序成功");
        });
    }

    /** Contribution points and sign-ins, activity statistics, channel ranks, joined channels. */
    private static void registerPoints(final StandInServer s) {
        final State st = s.state();

        // Today's points of a channel's members (crid); the first call of the day signs a member in (IntegralDetailBean).
        s.script("channel-integralDetail.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            synchronized (st) {
                if (room.uid.equals(u.uid) || room.identities.containsKey(u.uid)) {
                    room.signIns.add(u.uid + ":" + State.day(0));
                }
                return J.ok(integral(st, room, u, State.day(0), r.i("page", 1)));
            }
        });
        // This month's points of a channel's members (crid).
        s.script("channel-integralMonthRank.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            synchronized (st) {
                return J.ok(integral(st, room, u, State.day(0).substring(0, 8) + "01", r.i("page", 1)));
            }
        });
        // Members, new members and sign-ins of a channel (crid) on each of its last 7 days, today first (ChannelActiveBean).
        s.script("channel-channelActiveStatistics.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "房间不存在");
            }
            if (!manager(room, u.uid)) {
                return J.fail("105", "没有权限");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (int i = 0; i < 7; i++) {
                    String day = State.day(-i);
                    int members = 0;
                    int joined = 0;
                    int signed = 0;
                    for (String uid : room.identities.keySet()) {
                        String since = room.joined.get(uid);
                        members += since == null || since.compareTo(day) <= 0 ? 1 : 0;
                        joined += day.equals(since) ? 1 : 0;
                        signed += room.signIns.contains(uid + ":" + day) ? 1 : 0;
                    }
                    long tm = java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
                    rows.add(J.o("tm", String.valueOf(tm), "member_num", String.valueOf(members), "new_member_num", String.valueOf(joined),
                            "sign_member_num", String.valueOf(signed), "active_member_num", String.valueOf(signed)));
                }
            }
            JsonObject today = rows.get(0);
            JsonObject o = GroupApi.page(rows, r.i("page", 1), "list", "page", "page_total");
            o.add("member_num", today.get("member_num"));
            o.add("new_member_um", today.get("new_member_num"));
            o.add("sign_member_num", today.get("sign_member_num"));
            o.add("active_member_num", today.get("active_member_num"));
            return J.ok(o);
        });
        // The owner's channel (crid): its signed anchors (the verified masters) with the coins they received there
        // (channelOwnerIncome: with the totals; the stand-in keeps no gift dates, so today's is all of it).
        StandInServer.Script signed = r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "频道不存在");
            }
            if (!room.uid.equals(u.uid)) {
                return J.fail("105", "没有权限");
            }
            List<JsonObject> rows = new ArrayList<>();
            long total = 0;
            synchronized (st) {
                for (Map<String, String> app : room.settleIns.values()) {
                    if ("2".equals(app.get("status"))) {
                        State.User m = st.users.get(app.get("uid"));
                        Long got = room.received.get(m.uid);
                        total += got == null ? 0 : got;
                        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(app.get("tm")) * 1000));
                        rows.add(J.o("avatar", m.pic, "alias", m.alias, "uid", m.uid, "wealth_total", String.valueOf(got == null ? 0 : got),
                                "sign_time", day, "tm", day));
                    }
                }
            }
            JsonObject o = GroupApi.page(rows, r.i("page", 1), "list", null, "page_total");
            if ("channel-channelOwnerIncome.php".equals(r.p("padapi"))) {
                o.addProperty("total", String.valueOf(total));
                o.addProperty("today", String.valueOf(total));
                o.addProperty("url", "");
            }
            return J.ok(o);
        };
        s.script("channel-channelOwnerIncome.php", signed);
        s.script("channel-channelSignAnchorList.php", signed);
        // Channels by their members' points today (act now), the last 7 days ("") or 30 days (month); ranking: the user's channel.
        s.script("channel-channelRank.php", r -> {
            State.User u = r.user();
            String from = State.day("now".equals(r.p("act")) ? 0 : "month".equals(r.p("act")) ? -29 : -6);
            List<State.Room> channels = channels(st);
            java.util.Collections.sort(channels, (a, b) -> Long.compare(points(b, null, from), points(a, null, from)));
            JsonArray list = new JsonArray();
            String ranking = "0";
            synchronized (st) {
                for (State.Room c : channels) {
                    State.User owner = st.users.get(c.uid);
                    list.add(J.o("pic", c.pic.isEmpty() ? owner.pic : c.pic, "title", c.title, "isCombatTeam", "0",
                            "alias", owner.alias, "totalNum", String.valueOf(points(c, null, from)), "crid", c.uid, "uid", c.uid));
                    if (u != null && c.uid.equals(u.uid)) {
                        ranking = String.valueOf(list.size());
                    }
                }
            }
            return J.ok(J.o("list", list, "ranking", ranking));
        });
        // Channels tuid (the session's user when empty) owns or belongs to (InitiationChannelBean).
        s.script("channel-joinChannel.php", r -> {
            State.User u = st.users.get(r.p("tuid"));
            u = u == null ? r.user() : u;
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                List<State.Room> channels = channels(st);
                for (State.Room c : channels) {
                    String power = c.uid.equals(u.uid) ? "9" : c.identities.get(u.uid);
                    if (power != null) {
                        State.User owner = st.users.get(c.uid);
                        rows.add(J.o("cover", c.pic.isEmpty() ? owner.pic : c.pic, "online", c.online.isEmpty() ? "0" : "1",
                                "crid", c.uid, "title", c.title, "member", String.valueOf(c.online.size()), "power", power,
                                "userInfo", J.o("sex", u.sex), "verify_master", "",
                                "channel_level", String.valueOf(channels.indexOf(c) + 1)));
                    }
                }
            }
            return J.ok(GroupApi.page(rows, r.i("p", 1), "list", "page", "page_count"));
        });
    }

    /** Masters settling in a channel: applications, their audit, the verified masters. */
    private static void registerMasters(final StandInServer s) {
        final State st = s.state();

        // Games and online times of a settle-in application (ChannelApplyConditionBean).
        s.script("channel-settleInCondition.php", r -> {
            JsonArray games = new JsonArray();
            for (int i = 0; i < SETTLE_GAMES.length; i++) {
                games.add(J.o("id", String.valueOf(i + 1), "name", SETTLE_GAMES[i], "level", J.a(java.util.Arrays.asList(LEVELS))));
            }
            return J.ok(J.o("game_list", games, "times", J.a(java.util.Arrays.asList(ONLINE_TIMES))));
        });
        // A master's application to settle in a channel (crid): game_id, game_level, game_alias, spic, online_tm.
        s.script("channel-settleIn.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "频道不存在");
            }
            int game = r.i("game_id", 0);
            if (game < 1 || game > SETTLE_GAMES.length || r.p("game_alias").trim().isEmpty() || r.p("spic").isEmpty()) {
                return J.fail("105", "请填写完整的申请信息");
            }
            synchronized (st) {
                if (room.uid.equals(u.uid) || SocialApi.disciples(st, u.uid).isEmpty()) {
                    return J.fail("105", room.uid.equals(u.uid) ? "房主不可以申请认证师父" : "师父才可以申请认证师父");
                }
                Map<String, String> old = settleIn(room, u.uid);
                if (old != null && !"3".equals(old.get("status"))) {
                    return J.fail("105", "1".equals(old.get("status")) ? "申请审核中" : "你已是认证师父");
                }
                Map<String, String> app = new java.util.LinkedHashMap<>();
                app.put("uid", u.uid);
                app.put("status", "1");
                app.put("tm", String.valueOf(ChatServer.now()));
                for (String key : new String[]{"game_id", "game_alias", "game_level", "spic", "online_tm"}) {
                    app.put(key, r.p(key).trim());
                }
                app.put("remark", "");
                room.settleIns.put(String.valueOf(st.nextId()), app);
            }
            return J.ok("申请已提交，请等待频道主审核");
        });
        // Applications to the session user's channel: type 1 those decided, else those waiting (ChannelMasterApplyEntryBean).
        s.script("channel-settleInApplyList.php", r -> {
            State.User u = r.user();
            State.Room room = u == null ? null : st.rooms.get(u.uid);
            if (room == null) {
                return J.fail(u, "你还没有频道");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (Map.Entry<String, Map<String, String>> e : room.settleIns.entrySet()) {
                    Map<String, String> app = e.getValue();
                    if ("1".equals(r.p("type")) != "1".equals(app.get("status"))) {
                        State.User a = st.users.get(app.get("uid"));
                        rows.add(J.o("status", app.get("status"), "cover", a.pic, "alias", a.alias, "tm", app.get("tm"), "id", e.getKey()));
                    }
                }
            }
            JsonObject o = GroupApi.page(rows, r.i("page", 1), "list", null, "page_total");
            for (String key : new String[]{"share_url", "intro_url", "privilege_pic", "bg_pic"}) {
                o.addProperty(key, "");
            }
            return J.ok(o);
        });
        // One application (id) to the session user's channel.
        s.script("channel-settleInDetail.php", r -> {
            State.User u = r.user();
            State.Room room = u == null ? null : st.rooms.get(u.uid);
            Map<String, String> app = room == null ? null : room.settleIns.get(r.p("id"));
            if (app == null) {
                return J.fail(u, "申请不存在");
            }
            synchronized (st) {
                State.User a = st.users.get(app.get("uid"));
                return J.ok(J.o("picuser", a.pic, "alias", a.alias, "status", app.get("status"), "introduce",
                        "游戏：" + game(app.get("game_id")) + " " + app.get("game_level") + "\n游戏昵称：" + app.get("game_alias")
                                + "\n在线时长：" + app.get("online_tm")));
            }
        });
        // The owner agrees (act 1) or refuses (act 2, remark) a waiting application (id).
        s.script("channel-settleInAudit.php", r -> {
            State.User u = r.user();
            State.Room room = u == null ? null : st.rooms.get(u.uid);
            Map<String, String> app = room == null ? null : room.settleIns.get(r.p("id"));
            if (app == null) {
                return J.fail(u, "申请不存在");
            }
            synchronized (st) {
                if (!"1".equals(app.get("status")) || !r.p("act").matches("[12]")) {
                    return J.fail("105", "申请已处理");
                }
                boolean agree = "1".equals(r.p("act"));
                app.put("status", agree ? "2" : "3");
                app.put("remark", r.p("remark"));
                app.put("tm", String.valueOf(ChatServer.now()));
                return J.ok((agree ? "已同意" : "已拒绝") + st.users.get(app.get("uid")).alias + "的入驻申请");
            }
        });
        // The verified masters of a channel (crid); show_btn 1 when the session user may still apply (OnlineMasterListBean).
        s.script("channel-settleInVerifyMaster.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (room == null) {
                return J.fail("105", "频道不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            boolean mayApply;
            synchronized (st) {
                for (Map<String, String> app : room.settleIns.values()) {
                    if ("2".equals(app.get("status"))) {
                        State.User m = st.users.get(app.get("uid"));
                        rows.add(J.o("avatar", m.pic, "level_icon", "", "alias", m.alias,
                                "disciple_num", String.valueOf(SocialApi.disciples(st, m.uid).size()), "game_name", game(app.get("game_id")),
                                "game_level", app.get("game_level"), "uid", m.uid, "status", u != null && m.uid.equals(u.master) ? "1" : "0"));
                    }
                }
                Map<String, String> mine = u == null ? null : settleIn(room, u.uid);
                mayApply = u != null && !room.uid.equals(u.uid) && (mine == null || "3".equals(mine.get("status")));
            }
            JsonObject o = GroupApi.page(rows, r.i("page", 1), "list", null, "page_total");
            for (String key : new String[]{"privilege_pic", "share_url", "intro_url", "bg_pic"}) {
                o.addProperty(key, "");
            }
            o.addProperty("show_btn", mayApply ? "1" : "0");
            return J.ok(o);
        });
        // A verified master leaves the channel (crid), or its owner removes one (tuid).
        StandInServer.Script leave = r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u, "频道不存在");
            }
            boolean remove = "channel-settleInRemove.php".equals(r.p("padapi"));
            if (remove && !room.uid.equals(u.uid)) {
                return J.fail("105", "没有权限");
            }
            synchronized (st) {
                Map<String, String> app = settleIn(room, remove ? r.p("tuid") : u.uid);
                if (app == null || !"2".equals(app.get("status"))) {
                    return J.fail("105", "不是认证师父");
                }
                room.settleIns.values().remove(app);
            }
            return J.ok(remove ? "已移除" : "已退出");
        };
        s.script("channel-settleInQuit.php", leave);
        s.script("channel-settleInRemove.php", leave);
    }

    /** The owner or a manager (chief manager 3, manager 10, sub-channel manager 7) of a channel. */
    static boolean manager(State.Room room, String uid) {
        String id = room.identities.get(uid);
        return room.uid.equals(uid) || "3".equals(id) || "10".equals(id) || "7".equals(id);
    }

    /** The power switches of a channel's managers of a type (3 or 10); all on unless the owner switched them off. */
    private static JsonArray powers(State.Room room, String type) {
        JsonArray a = new JsonArray();
        for (String id : POWER_IDS) {
            String on = room.powers.get(type + ":" + id);
            a.add(J.o("power_id", id, "switch", on == null ? "1" : on));
        }
        return a;
    }

    /** The sub-channels of a channel in their order. */
    private static List<State.Room> sorted(State.Room room) {
        List<State.Room> list = new ArrayList<>(room.subChannels.values());
        java.util.Collections.sort(list, (a, b) -> a.sort - b.sort);
        return list;
    }

    /** Points of a member (every member when uid is null) in a channel from a day (yyyy-MM-dd, "" since ever). */
    static long points(State.Room room, String uid, String from) {
        long n = 0;
        for (String signIn : room.signIns) {
            int colon = signIn.indexOf(':');
            if ((uid == null || signIn.substring(0, colon).equals(uid)) && signIn.substring(colon + 1).compareTo(from) >= 0) {
                n += SIGN_POINTS;
            }
        }
        return n;
    }

    /** Seconds a member has been away from a channel (0 while in it): since the start of the last day signed in or joined. */
    private static long offline(State.Room room, String uid) {
        if (room.online.contains(uid)) {
            return 0;
        }
        String last = room.joined.get(uid) == null ? State.day(0) : room.joined.get(uid);
        for (String signIn : room.signIns) {
            if (signIn.startsWith(uid + ":") && signIn.substring(uid.length() + 1).compareTo(last) > 0) {
                last = signIn.substring(uid.length() + 1);
            }
        }
        return Math.max(1, ChatServer.now() - java.time.LocalDate.parse(last).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
    }

    /** The channels (rooms of templates 94 and 95), the most points first. */
    static List<State.Room> channels(State st) {
        List<State.Room> list = new ArrayList<>();
        synchronized (st) {
            for (State.Room room : st.rooms.values()) {
                if ("94".equals(room.tplType) || "95".equals(room.tplType)) {
                    list.add(room);
                }
            }
        }
        java.util.Collections.sort(list, (a, b) -> Long.compare(points(b, null, ""), points(a, null, "")));
        return list;
    }

    /** The channel's members by their points from a day, with the channel's and the user's totals (IntegralDetailBean). */
    private static JsonObject integral(State st, State.Room room, State.User u, String from, int page) {
        List<String> members = new ArrayList<>();
        members.add(room.uid);
        members.addAll(room.identities.keySet());
        java.util.Collections.sort(members, (a, b) -> Long.compare(points(room, b, from), points(room, a, from)));
        List<JsonObject> rows = new ArrayList<>();
        for (String uid : members) {
            State.User m = st.users.get(uid);
            rows.add(J.o("picuser", m.pic, "alias", m.alias, "sign", room.signIns.contains(uid + ":" + State.day(0)) ? "1" : "0", "isOnline", room.online.contains(uid) ? "1" : "0",
                    "label", new JsonArray(), "sex", m.sex, "active_number", String.valueOf(points(room, uid, from)), "uid", uid));
        }
        int days = 0;
        for (String signIn : room.signIns) {
            days += signIn.startsWith(u.uid + ":") ? 1 : 0;
        }
        JsonObject o = GroupApi.page(rows, page, "list", "page", "page_total");
        o.addProperty("ranking", String.valueOf(channels(st).indexOf(room) + 1));
        o.addProperty("total", String.valueOf(points(room, null, "")));
        o.addProperty("sign_num", String.valueOf(points(room, u.uid, State.day(0))));
        o.addProperty("sign_day_num", String.valueOf(days));
        return o;
    }

    /** A user's latest application to settle in a channel, or null. */
    static Map<String, String> settleIn(State.Room room, String uid) {
        Map<String, String> found = null;
        for (Map<String, String> app : room.settleIns.values()) {
            if (app.get("uid").equals(uid)) {
                found = app;
            }
        }
        return found;
    }

    /** The verified masters (uids) of a channel. */
    static List<String> verified(State.Room room) {
        List<String> list = new ArrayList<>();
        for (Map<String, String> app : room.settleIns.values()) {
            if ("2".equals(app.get("status"))) {
                list.add(app.get("uid"));
            }
        }
        return list;
    }

    /** The verified masters on line in a channel, for its online-masters strip. */
    private static JsonArray verifiedOnline(State st, State.Room room) {
        JsonArray a = new JsonArray();
        synchronized (st) {
            for (String uid : verified(room)) {
                if (room.online.contains(uid)) {
                    a.add(J.o("avatar", st.users.get(uid).pic, "uid", uid));
                }
            }
        }
        return a;
    }

    private static String game(String id) {
        int i = Integer.parseInt(id) - 1;
        return i >= 0 && i < SETTLE_GAMES.length ? SETTLE_GAMES[i] : "";
    }

    /** Identity of a user in a channel: the grade the room gives (RoomApi.utype: 9 the owner, else the one given, ...). */
    static String identity(State st, State.Room room, String uid) {
        synchronized (st) {
            return String.valueOf(RoomApi.utype(room, st.users.get(uid)));
        }
    }

    static final String[] AREAS = {"QQ区", "微信区"};
    static final String[] LEVELS = {"青铜", "白银", "黄金", "钻石", "王者"};

    private static JsonArray choices(String[] names) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            a.add(J.o("id", String.valueOf(i + 1), "name", names[i], "select", false));
        }
        return a;
    }

    /** giftConfig.json (GiftConfigBean) of the stand-in's gifts, in the room gift tab. */
    static byte[] giftConfig(State st) {
        JsonArray room = new JsonArray();
        synchronized (st) {
            for (State.Gift g : st.gifts.values()) {
                String pic = g.pic();
                room.add(J.o("id", g.id, "title", g.title, "price", String.valueOf(g.price), "gtype", "1", "type", "1",
                        "spic", J.o("img", pic), "mpic", J.o("img", pic, "img3x", pic)));
            }
        }
        // Every tab is present: the app's parser fails on a missing one.
        JsonObject gifts = new JsonObject();
        for (String tab : new String[]{"Other", "Room", "Stock", "Junior", "Intermediate", "Advanced", "Luxury",
                "Interesting", "Dance", "Guard", "Nobility", "Suite", "Special"}) {
            gifts.add("giftType" + tab, "Room".equals(tab) ? room : new JsonArray());
        }
        return J.o("ver", GIFT_CONFIG_VER, "gifts", gifts).toString().getBytes(StandardCharsets.UTF_8);
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String host(Req r) {
        return r.host.isEmpty() ? "radio.service.example" : r.host;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
