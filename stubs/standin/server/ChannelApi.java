// Stand-in for the back-end's channel-room and shop calls: online users, sign-in, team hall, hat list, blocked words, gift config, shop props.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
                    "carnum", 0, "groupMembersNum", "0", "verify_master", new JsonArray()));
            o.addProperty("typeID", 1401);
            o.addProperty("num", room.online.size());
            return o;
        });

        // Today's sign-in of the session's user in the channel: content "1" signed.
        s.script("channel-isSignIn.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "房间不存在");
            }
            return J.ok(room.signIns.contains(u.uid + ":" + today()) ? "1" : "0");
        });

        // Team sign of a channel: act=sign signs the user in for today, act=info the state (TeamSignResultBean).
        s.script("channel-teamSign.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "房间不存在");
            }
            boolean signed;
            synchronized (st) {
                if ("sign".equals(r.p("act"))) {
                    room.signIns.add(u.uid + ":" + today());
                }
                signed = room.signIns.contains(u.uid + ":" + today());
            }
            return J.ok(J.o("is_team", "0", "url", "", "sign_done", signed ? "1" : "0", "integral_done", "0",
                    "status", signed ? "1" : "0"));
        });

        // Master certification in a channel: no application is kept on the stand-in (status 0).
        s.script("channel-settleInResult.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            return J.ok(J.o("status", "0", "status_msg", "未申请", "status_smsg", "", "first_view", "0",
                    "user_info", J.o("uid", u.uid, "alias", u.alias, "avatar", u.pic, "avatar_border", ""),
                    "remark", "", "privilege_pic", "", "bg_pic", "", "intro_url", ""));
        });

        // One key call: the room's owner or admin sends a note to every fan of the owner.
        s.script("channel-oneKeyCall.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "房间不存在");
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
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "房间不存在");
            }
            if (r.p("msg").trim().isEmpty()) {
                return J.fail("105", "留言不能为空");
            }
            st.addMsg(u.uid, room.uid, r.p("msg"));
            return J.ok("留言成功");
        });

        // Team hall: rooms of a type (type; "" or "0" all), the fullest first, 20 a page (TeamHallBean).
        s.script("channel-teamHall.php", r -> {
            String type = r.p("type");
            List<State.Room> rooms = new ArrayList<>();
            for (State.Room room : st.roomsSorted()) {
                if (type.isEmpty() || "0".equals(type) || type.equals(room.typeId)) {
                    rooms.add(room);
                }
            }
            int p = r.i("p", 1);
            final List<State.Room> ranked = rooms;
            return J.ok(J.o("page", String.valueOf(p), "page_total", String.valueOf(Math.max(1, (rooms.size() + 19) / 20)),
                    "list", StartApi.page(rooms, p, 20, room -> {
                        State.User owner = st.users.get(room.uid);
                        return J.o("crid", room.uid, "title", room.title, "alias", owner.alias,
                                "member", String.valueOf(st.fansOf(room.uid).size()), "verify_master_num", "0",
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
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "房间不存在");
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
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "房间不存在");
            }
            String tuid = r.p("tuid").isEmpty() ? u.uid : r.p("tuid");
            boolean needPassword = !room.password.isEmpty() && !room.uid.equals(u.uid) && !room.identities.containsKey(u.uid);
            return J.ok(J.o("auth_password", needPassword ? "1" : "0", "visit_password", room.password.isEmpty() ? "0" : "1",
                    "shutup", "0", "kick", "0", "power", identity(st, room, tuid)));
        });
        // Visit password of a channel (crid): content "1" when it matches.
        s.script("channel-authPassword.php", r -> {
            State.Room room = st.room(r.p("crid"));
            if (room == null) {
                return J.fail("105", "房间不存在");
            }
            return room.password.equals(r.p("password")) ? J.ok("1") : J.fail("105", "密码错误");
        });
        // Identities: act 1 gives tuids now_identity, act 2 takes identity away; only the owner or a channel admin.
        s.script("channel-identitySetting.php", r -> {
            State.User u = r.user();
            State.Room room = st.room(r.p("crid"));
            if (u == null || room == null) {
                return J.fail(u == null ? "203" : "105", u == null ? "请先登录" : "房间不存在");
            }
            if (!room.uid.equals(u.uid) && !"10".equals(room.identities.get(u.uid))) {
                return J.fail("105", "没有权限");
            }
            boolean set = "1".equals(r.p("act"));
            String id = set ? r.p("now_identity") : r.p("identity");
            if (!"10".equals(id) && !"7".equals(id) && !"4".equals(id)) {
                return J.fail("105", "身份不存在");
            }
            synchronized (st) {
                for (String tuid : r.p("tuids").split(",")) {
                    if (st.users.get(tuid) == null || tuid.equals(room.uid)) {
                        continue;
                    }
                    if (set) {
                        room.identities.put(tuid, id);
                        if (!"4".equals(id)) {
                            room.admins.add(tuid);
                        }
                    } else if (id.equals(room.identities.get(tuid))) {
                        room.identities.remove(tuid);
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
                    options.add(J.o("id", e.getKey(), "name", e.getValue(), "icon", "", "select", e.getKey().equals(u.lastTeam.get("game_id")),
                            "area", choices(AREAS), "level", choices(LEVELS)));
                }
                JsonObject o = J.ok(J.o("options", options, "lastTeam", u.lastTeam.isEmpty() ? null : J.el(u.lastTeam)));
                return o;
            }
        });
        // Calling a car team together in a room (crid): kept as the user's last team.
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
    }

    /** Identity of a user in a channel: 3 the owner (channel chief), else the one given, else 0. */
    static String identity(State st, State.Room room, String uid) {
        if (room.uid.equals(uid)) {
            return "3";
        }
        synchronized (st) {
            String id = room.identities.get(uid);
            return id == null ? "0" : id;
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
                String pic = "https://radio.service.example/standin/img/gift-" + g.id + ".png";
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
