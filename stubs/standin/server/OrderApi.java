// Stand-in for the back-end's skill and play-order calls (skill-*.php, order-*.php): skills offered, orders (paid from coins), order settings.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Skills are the ExtraApi.SKILLS list (sid = index + 1). A skill added by a user is taken at once
 * (the stand-in has no review: status 1) and switched on. An order starts unpaid (status 0) and
 * is paid from the buyer's coins (order_handler). Order statuses as the app reads them: 0 to
 * pay, 110 to confirm, 120 to serve, 130 cancelled, 190 refunded, 230 after-sale.
 */
final class OrderApi {

    static final String UNIT = "小时";
    /** shortest and longest voice introduction of a skill, seconds */
    static final int[] VOICE_SECONDS = {5, 60};
    /** minutes an unpaid order stays open */
    static final int PAY_MINUTES = 15;

    private OrderApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();

        s.script("skill-mySkills.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            JsonArray list = new JsonArray();
            synchronized (st) {
                for (Map.Entry<String, Map<String, String>> e : u.skills.entrySet()) {
                    Map<String, String> k = e.getValue();
                    list.add(J.o("title", title(e.getKey()), "icon", icon(r, e.getKey()), "switch_status", k.get("switch_status"),
                            "status", k.get("status"), "sid", e.getKey(), "price", k.get("price"), "unit", UNIT));
                }
            }
            return J.ok(list);
        });

        s.script("skill-noAuthenticationSkills.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            JsonArray list = new JsonArray();
            synchronized (st) {
                for (int i = 1; i <= ExtraApi.SKILLS.length; i++) {
                    String sid = String.valueOf(i);
                    if (!u.skills.containsKey(sid)) {
                        list.add(J.o("title", title(sid), "icon", icon(r, sid), "switch_status", "2", "status", "",
                                "sid", sid, "price", "1", "unit", UNIT));
                    }
                }
            }
            return J.ok(list);
        });

        StandInServer.Script save = r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String sid = r.p("sid");
            if (title(sid).isEmpty()) {
                return J.fail("105", "技能不存在");
            }
            if (r.p("audio").isEmpty()) {
                return J.fail("105", "请先录制语音介绍");
            }
            boolean update = "skill-updateSkill.php".equals(r.p("padapi"));
            synchronized (st) {
                if (update != u.skills.containsKey(sid)) {
                    return J.fail("105", update ? "技能不存在" : "技能已添加");
                }
                Map<String, String> k = update ? u.skills.get(sid) : new java.util.LinkedHashMap<String, String>();
                k.put("status", "1");
                if (!k.containsKey("switch_status")) {
                    k.put("switch_status", "1");
                }
                k.put("price", r.p("price", "1"));
                k.put("audio", r.p("audio"));
                k.put("duration", r.p("duration", "0"));
                u.skills.put(sid, k);
            }
            return J.ok(update ? "技能已更新" : "技能已发布");
        };
        s.script("skill-addSkill.php", save);
        s.script("skill-updateSkill.php", save);

        // switch_status 1 on, 2 off.
        s.script("skill-skillSwitch.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                Map<String, String> k = u.skills.get(r.p("sid"));
                if (k == null || !"1".equals(k.get("status"))) {
                    return J.fail("105", "技能未通过认证");
                }
                boolean on = "1".equals(r.p("switch_status"));
                k.put("switch_status", on ? "1" : "2");
                return J.ok(on ? "已开启接单" : "已关闭接单");
            }
        });

        // A skill of a user (uid, default the session's user).
        s.script("skill-skillDetails.php", r -> {
            synchronized (st) {
                State.User u = st.users.get(r.p("uid", r.actingUid()));
                String sid = r.p("sid");
                if (u == null || title(sid).isEmpty()) {
                    return J.fail("105", "技能不存在");
                }
                Map<String, String> k = u.skills.get(sid);
                return J.ok(J.o("status", k == null ? "" : k.get("status"), "audio", k == null ? "" : k.get("audio"),
                        "icon", icon(r, sid), "duration", k == null ? "0" : k.get("duration")));
            }
        });

        // Comments buyers left on a player's (tuid) orders of a skill (skillid), newest first.
        s.script("comment-list.php", r -> {
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.Order o : st.orders.values()) {
                    String text = o.fields.get("comment");
                    if ("skill".equals(o.kind) && r.p("tuid").equals(o.fields.get("tuid")) && r.p("skillid").equals(o.fields.get("sid"))
                            && text != null && !text.isEmpty()) {
                        State.User b = st.users.get(o.uid);
                        rows.add(0, J.o("avatar", b == null ? "" : b.pic, "alias", b == null ? "" : b.alias, "comment", text,
                                "tm", new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.time * 1000)),
                                "score", def(o.fields, "score", "5"), "skill_name", title(o.fields.get("sid")), "uid", o.uid));
                    }
                }
            }
            JsonObject page = GroupApi.page(rows, r.i("page", 1), "list", "page", "pageTotal");
            page.addProperty("commentTotal", String.valueOf(rows.size()));
            return J.ok(page);
        });

        // The skills and voice timbres to choose from when looking for a player.
        s.script("order-order_condition.php", r -> {
            JsonArray skills = new JsonArray();
            for (int i = 1; i <= ExtraApi.SKILLS.length; i++) {
                skills.add(skill(r, String.valueOf(i), "1", 0));
            }
            return J.ok(J.o("skills", skills, "timbres", J.o("nan", new JsonArray(), "nv", new JsonArray())));
        });

        // The player's skills open for orders (tsid = player uid).
        s.script("order-order_confirm.php", r -> {
            synchronized (st) {
                State.User t = st.users.get(r.p("tsid"));
                if (t == null) {
                    return J.fail("105", "用户不存在");
                }
                JsonArray skills = new JsonArray();
                for (String sid : openSkills(t)) {
                    skills.add(skill(r, sid, t.skills.get(sid).get("price"), orderCount(st, t.uid, sid)));
                }
                return J.ok(J.o("avatar", t.pic, "alias", t.alias, "skills", skills));
            }
        });

        s.script("order-order_add.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.User t = st.users.get(r.p("tsid"));
                String sid = r.p("skill");
                if (t == null || !openSkills(t).contains(sid)) {
                    return J.fail("105", "该技能暂不接单");
                }
                if (t == u) {
                    return J.fail("105", "不能给自己下单");
                }
                int num = Math.max(1, r.i("num", 1));
                long price = num * parse(t.skills.get(sid).get("price"));
                Map<String, String> coupon = u.coupons.get(r.p("coupon"));
                if (!r.p("coupon").isEmpty()) {
                    long off = coupon == null || !"1".equals(couponStatus(coupon)) ? -1 : afterCoupon(coupon, price);
                    if (off < 0) {
                        return J.fail("105", "此优惠券不符合条件");
                    }
                    price = off;
                    coupon.put("status", "2");
                }
                State.Order o = st.addOrder(u.uid, "skill", String.valueOf(price));
                o.fields.put("tuid", t.uid);
                o.fields.put("sid", sid);
                o.fields.put("num", String.valueOf(num));
                o.fields.put("price", t.skills.get(sid).get("price"));
                o.fields.put("intro", r.p("intro"));
                o.fields.put("btm", r.p("btm"));
                o.fields.put("coupon", r.p("coupon"));
                o.fields.put("ptype", r.p("ptype"));
                o.fields.put("comment", "");
                return J.ok(J.o("oid", o.orderId));
            }
        });

        // Paying an order from the buyer's coins: the app calls it to pay by balance, and after a WeChat recharge of the
        // order's total (which never pays here, so WeChat orders stay unpaid). A paid order waits for the player (110);
        // a mini game order's plays are the buyer's.
        s.script("order-order_handler.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.Order o = st.orders.get(r.p("oid"));
                if (o == null || !u.uid.equals(o.uid)) {
                    return J.fail("105", "订单不存在");
                }
                expire(o);
                if (!"0".equals(o.status)) {
                    return J.fail("105", "当前订单状态不能进行该操作");
                }
                long price = parse(o.amount);
                if (u.coin6 < price) {
                    return J.fail("105", "余额不足");
                }
                u.coin6 -= price;
                o.status = "110";
                o.fields.put("ptype", "1");
                o.fields.put("paid", "1");
                if ("minigame".equals(o.kind)) {
                    u.gamePlays.merge(o.fields.get("gameid"), Integer.parseInt(o.fields.get("num")), Integer::sum);
                }
                return J.ok("支付成功");
            }
        });

        s.script("order-order_info.php", r -> {
            State.User u = r.user();
            synchronized (st) {
                State.Order o = order(st, r);
                if (u == null || o == null || !(u.uid.equals(o.uid) || u.uid.equals(o.fields.get("tuid")))) {
                    return J.fail("105", "订单不存在");
                }
                expire(o);
                State.User t = st.users.get(o.fields.get("tuid"));
                String sid = o.fields.get("sid");
                long left = "0".equals(o.status) ? Math.max(0, o.time + PAY_MINUTES * 60 - ChatServer.now()) : 0;
                Map<String, String> coupon = st.users.get(o.uid).coupons.get(o.fields.get("coupon"));
                Map<String, String> k = t == null ? null : t.skills.get(sid); // the player's price of the skill, for an order kept without one
                return J.ok(J.o("comment", J.o("content", o.fields.get("comment")), "sid", o.uid, "tsid", o.fields.get("tuid"),
                        "skill", J.o("sid", sid, "priceAndUnit", def(o.fields, "price", k == null ? "" : k.get("price")) + "/" + UNIT, "icon", icon(r, sid),
                                "name", title(sid), "unit", UNIT),
                        "hours", o.fields.get("num"), "remark", o.fields.get("intro"), "btm", o.fields.get("btm"),
                        "oid", o.orderId, "name", t == null ? "" : t.alias, "price", o.amount, "status", o.status,
                        "expire", String.valueOf(left), "avatar", t == null ? "" : t.pic,
                        "tm", String.valueOf(o.time), "coupon", coupon == null ? "" : coupon.get("title")));
            }
        });

        // act: 1 cancel (buyer), 2 accept (player), 5 refund (buyer), 7 after-sale (buyer).
        s.script("order-order_op.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.Order o = order(st, r);
                if (o == null) {
                    return J.fail("105", "订单不存在");
                }
                expire(o);
                boolean buyer = u.uid.equals(o.uid);
                boolean player = u.uid.equals(o.fields.get("tuid"));
                String act = r.p("act");
                String to = null;
                if ("1".equals(act) && buyer && ("0".equals(o.status) || "110".equals(o.status))) {
                    to = "130";
                } else if ("2".equals(act) && player && "110".equals(o.status)) {
                    to = "120";
                } else if ("5".equals(act) && buyer && ("120".equals(o.status) || "170".equals(o.status))) {
                    to = "190";
                } else if ("7".equals(act) && buyer && "200".equals(o.status)) {
                    to = "230";
                }
                if (to == null) {
                    return J.fail("105", "当前订单状态不能进行该操作");
                }
                o.status = to;
                if (("130".equals(to) || "190".equals(to)) && o.fields.containsKey("paid")) {
                    u.coin6 += parse(o.amount); // a paid order cancelled or refunded gives the buyer the coins back
                }
                if (!r.p("intro").isEmpty()) {
                    o.fields.put("reason", r.p("intro"));
                }
                return J.ok(statusAlias(to));
            }
        });

        // type 1: orders the user placed, 2: orders placed with the user.
        s.script("order-order_list.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            boolean mine = !"2".equals(r.p("type"));
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (State.Order o : st.orders.values()) {
                    if (!"skill".equals(o.kind) || !u.uid.equals(mine ? o.uid : o.fields.get("tuid"))) {
                        continue;
                    }
                    expire(o);
                    State.User other = st.users.get(mine ? o.fields.get("tuid") : o.uid);
                    String sid = o.fields.get("sid");
                    rows.add(0, J.o("skill", J.o("icon", icon(r, sid), "name", title(sid), "unit", UNIT),
                            "status_alias", statusAlias(o.status), "price", o.amount, "avatar", other == null ? "" : other.pic,
                            "hours", o.fields.get("num"), "btm", o.fields.get("btm"), "status", o.status, "oid", o.orderId));
                }
            }
            return J.o("flag", "001", "content", GroupApi.page(rows, r.i("page", 1), "list", null, "page_count"));
        });

        // The player's order for a private chat with tsid: the skills open for orders, the last order between them, and
        // the master of the two when they are master and apprentice.
        s.script("order-imOrder.php", r -> {
            State.User u = r.user();
            synchronized (st) {
                State.User t = st.users.get(r.p("tsid"));
                if (u == null || t == null) {
                    return J.fail("105", "用户不存在");
                }
                List<String> open = openSkills(t);
                JsonArray skills = new JsonArray();
                for (String sid : open) {
                    skills.add(J.o("sid", sid));
                }
                State.Order last = null;
                for (State.Order o : st.orders.values()) {
                    if ("skill".equals(o.kind) && ((u.uid.equals(o.uid) && t.uid.equals(o.fields.get("tuid")))
                            || (t.uid.equals(o.uid) && u.uid.equals(o.fields.get("tuid"))))) {
                        last = o;
                    }
                }
                JsonObject order = null;
                if (last != null) {
                    expire(last);
                    String sid = last.fields.get("sid");
                    order = J.o("id", last.orderId, "status", last.status, "orderTimeTitle", last.fields.get("btm"),
                            "paytype", last.fields.get("ptype"), "uid", last.uid, "orderStatuDetail", statusAlias(last.status),
                            "skillName", title(sid), "skillIcon", icon(r, sid), "price", last.amount);
                }
                String first = open.isEmpty() ? null : open.get(0);
                return J.ok(J.o("isShowSkill", open.isEmpty() ? 0 : 1, "order", order,
                        "skillIcon", first == null ? "" : icon(r, first), "skillTitle", first == null ? "" : title(first),
                        "skillPrice", first == null ? "" : t.skills.get(first).get("price") + "/" + UNIT,
                        "guardpet", "", "gameid", "", "miniGame", null, "miniGames", new JsonArray(), "skills", skills,
                        "master_uid", t.uid.equals(u.master) ? t.uid : u.uid.equals(t.master) ? u.uid : ""));
            }
        });

        // The users on the mic seats of a room (rid = room uid or number).
        s.script("order-mc_list.php", r -> {
            JsonArray list = new JsonArray();
            synchronized (st) {
                State.Room room = st.room(r.p("rid"));
                if (room == null) {
                    return J.fail("105", "房间不存在");
                }
                for (State.Seat seat : room.seats) {
                    State.User m = st.users.get(seat.uid);
                    if (m != null) {
                        list.add(J.o("avatar", m.pic, "alias", m.alias, "uid", m.uid));
                    }
                }
            }
            return J.ok(list);
        });

        // Length of the voice introduction a skill asks for, in seconds.
        s.script("audio-audioRequirement.php", r -> J.ok(J.o("minTime", String.valueOf(VOICE_SECONDS[0]),
                "bigTime", String.valueOf(VOICE_SECONDS[1]))));

        s.script("order-order_setting.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                Map<String, String> m = u.orderSetting;
                String cycle = m.containsKey("cycle") ? m.get("cycle") : "1,2,3,4,5,6,7";
                return J.ok(J.o("btime", def(m, "btime", "00"), "etime", def(m, "etime", "23"),
                        "wrest", def(m, "wrest", "0"), "delivery", def(m, "delivery", "1"),
                        "cycle", cycle.isEmpty() ? new ArrayList<String>() : Arrays.asList(cycle.split(","))));
            }
        });

        // One setting a time: btime (with etime), cycle, wrest or delivery.
        s.script("order-order_setting_save.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            boolean any = false;
            synchronized (st) {
                for (String key : new String[]{"btime", "etime", "cycle", "wrest", "delivery"}) {
                    if (r.params.containsKey(key)) {
                        // btime / etime are hours ("09"); cycle comes as a JSON array of days ("1" Monday .. "7")
                        u.orderSetting.put(key, "cycle".equals(key) ? r.p(key).replaceAll("[\\[\\]\" ]", "") : r.p(key));
                        any = true;
                    }
                }
            }
            return any ? J.ok("保存成功") : J.fail("105", "参数错误");
        });
    }

    /** seconds a dispatched order (find a player) stays open */
    static final int DISPATCH_SECONDS = 600;

    /** Dispatched orders (find a player): open while status 1 and inside DISPATCH_SECONDS; players who grab it are listed to its owner. */
    static void registerDispatch(final StandInServer s) {
        final State st = s.state();

        // The user's open dispatched order of a type, orderid "0" when none.
        s.script("order-order_distributed_check.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.Order o = openDispatch(st, u.uid, r.p("type"));
                return J.ok(J.o("orderid", o == null ? "0" : o.orderId));
            }
        });

        s.script("order-order_distributed_add.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String sid = r.p("skill");
            if (title(sid).isEmpty()) {
                return J.fail("105", "请选择技能");
            }
            synchronized (st) {
                if (openDispatch(st, u.uid, r.p("type")) != null) {
                    return J.fail("105", "你已有进行中的派单");
                }
                State.Order o = st.addOrder(u.uid, "dispatch", "0");
                o.status = "1";
                for (String key : new String[]{"type", "tuid", "rid", "intro", "sex", "timbre"}) {
                    o.fields.put(key, r.p(key));
                }
                o.fields.put("skill", sid);
                o.fields.put("num", String.valueOf(Math.max(1, r.i("num", 1))));
                o.fields.put("grabbed", "");
                return J.ok(J.o("sec", String.valueOf(secondsLeft(o)), "odid", o.orderId));
            }
        });

        s.script("order-order_distributed_detail.php", r -> {
            synchronized (st) {
                State.Order o = st.orders.get(r.p("odid"));
                if (o == null || !"dispatch".equals(o.kind)) {
                    return J.fail("105", "订单不存在");
                }
                return J.ok(J.o("sec", String.valueOf(secondsLeft(o)), "oid", o.orderId));
            }
        });

        s.script("order-order_distributed_close.php", r -> {
            State.User u = r.user();
            synchronized (st) {
                State.Order o = st.orders.get(r.p("odid"));
                if (u == null || o == null || !"dispatch".equals(o.kind) || !u.uid.equals(o.uid)) {
                    return J.fail("105", "订单不存在");
                }
                o.status = "0";
                return J.ok("派单已关闭");
            }
        });

        // A player takes a dispatched order it has the open skill for.
        s.script("order-order_distributed_qiangdan.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                State.Order o = st.orders.get(r.p("odid"));
                if (o == null || !"dispatch".equals(o.kind) || secondsLeft(o) <= 0) {
                    return J.fail("105", "订单已结束");
                }
                if (u.uid.equals(o.uid) || !openSkills(u).contains(o.fields.get("skill"))) {
                    return J.fail("105", "你没有开启该技能");
                }
                List<String> grabbed = grabbed(o);
                if (grabbed.contains(u.uid)) {
                    return J.fail("105", "你已经抢过该订单了");
                }
                grabbed.add(u.uid);
                o.fields.put("grabbed", String.join(",", grabbed));
                return J.ok("抢单成功，等待老板选择");
            }
        });

        // Players who took the order, after the position lastid; lastid "0" when there are no more.
        s.script("order-order_qdAnchor.php", r -> {
            synchronized (st) {
                State.Order o = st.orders.get(r.p("odid"));
                if (o == null || !"dispatch".equals(o.kind)) {
                    return J.fail("105", "订单不存在");
                }
                List<String> grabbed = grabbed(o);
                int from = Math.max(0, r.i("lastid", 0));
                JsonArray list = new JsonArray();
                String sid = o.fields.get("skill");
                for (int i = from; i < grabbed.size(); i++) {
                    State.User p = st.users.get(grabbed.get(i));
                    Map<String, String> k = p == null ? null : p.skills.get(sid);
                    if (k != null) {
                        list.add(J.o("skill", J.o("audio", k.get("audio"), "price", k.get("price"), "unit", UNIT,
                                "duration", k.get("duration"), "lastTime", "", "name", title(sid)),
                                "uid", p.uid, "alias", p.alias, "avatar", p.pic,
                                "order_num", String.valueOf(orderCount(st, p.uid, sid))));
                    }
                }
                return J.ok(J.o("list", list, "lastid", list.size() == 0 ? "0" : String.valueOf(grabbed.size())));
            }
        });

        // Open dispatched orders a player can take (its open skills), newest first.
        s.script("order-order_distributed_list.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                List<String> mine = openSkills(u);
                for (State.Order o : st.orders.values()) {
                    if (!"dispatch".equals(o.kind) || o.uid.equals(u.uid) || secondsLeft(o) <= 0
                            || !mine.contains(o.fields.get("skill"))) {
                        continue;
                    }
                    State.User owner = st.users.get(o.uid);
                    String sid = o.fields.get("skill");
                    rows.add(0, J.o("status", o.status, "skill", J.o("icon", icon(r, sid), "name", title(sid), "unit", UNIT),
                            "type", "2".equals(o.fields.get("type")) ? "房间派单" : "语聊广场派单", "typeInt", o.fields.get("type"),
                            "create_tm", String.valueOf(o.time), "id", o.orderId,
                            "num", o.fields.get("num"), "user", J.o("alias", owner == null ? "" : owner.alias, "uid", o.uid),
                            "isSelect", grabbed(o).contains(u.uid) ? "1" : "0", "ruid", o.fields.get("rid")));
                }
            }
            JsonObject page = GroupApi.page(rows, r.i("p", 1), "list", null, "page_total");
            page.addProperty("lastid", rows.isEmpty() ? "0" : J.str(rows.get(rows.size() - 1), "id"));
            return J.o("flag", "001", "content", page);
        });

        // The user's coupons of a status (1 unused, 2 used, 3 expired), page p, with the count of each status.
        s.script("user-userCoupons.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            int[] counts = new int[4];
            synchronized (st) {
                for (Map.Entry<String, Map<String, String>> e : u.coupons.entrySet()) {
                    String status = couponStatus(e.getValue());
                    counts[Integer.parseInt(status)]++;
                    if (status.equals(r.p("status", "1"))) {
                        JsonObject o = J.el(e.getValue()).getAsJsonObject();
                        o.addProperty("id", e.getKey());
                        o.addProperty("status", status);
                        rows.add(o);
                    }
                }
            }
            JsonObject page = GroupApi.page(rows, r.i("p", 1), "list", null, "page_count");
            page.addProperty("statusNotUsedCount", String.valueOf(counts[1]));
            page.addProperty("statusUsedCount", String.valueOf(counts[2]));
            page.addProperty("statusInvalidCount", String.valueOf(counts[3]));
            return J.ok(page);
        });

        // Voice chat order set-up on login: the user's open orders as player and as buyer.
        s.script("yl-order-init.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            int asPlayer = 0;
            int asBuyer = 0;
            synchronized (st) {
                for (State.Order o : st.orders.values()) {
                    if ("skill".equals(o.kind)) {
                        expire(o);
                        boolean open = "0".equals(o.status) || "110".equals(o.status) || "120".equals(o.status);
                        asPlayer += open && u.uid.equals(o.fields.get("tuid")) ? 1 : 0;
                        asBuyer += open && u.uid.equals(o.uid) ? 1 : 0;
                    }
                }
            }
            return J.ok(J.o("uid", u.uid, "player_orders", asPlayer, "buyer_orders", asBuyer));
        });
    }

    /** A coupon's status: an unused one past its ineffective_tm (seconds) has expired (3). */
    static String couponStatus(Map<String, String> c) {
        long end = parse(def(c, "ineffective_tm", "0"));
        return "1".equals(c.get("status")) && end > 0 && end < ChatServer.now() ? "3" : def(c, "status", "1");
    }

    /** The price after a coupon as the app works it out: types 0, 1, 3 take price off (3 from price_condition on), 2 is a rate in tenths; -1 when it does not apply. */
    static long afterCoupon(Map<String, String> c, long price) {
        long off = parse(def(c, "price", "0"));
        switch (def(c, "type", "")) {
            case "0":
            case "1":
                return Math.max(0, price - off);
            case "3":
                return price < parse(def(c, "price_condition", "0")) ? -1 : Math.max(0, price - off);
            case "2":
                return (long) Math.ceil(price * Double.parseDouble(def(c, "price", "10")) / 10);
            default:
                return -1;
        }
    }

    private static State.Order openDispatch(State st, String uid, String type) {
        for (State.Order o : st.orders.values()) {
            if ("dispatch".equals(o.kind) && uid.equals(o.uid) && type.equals(o.fields.get("type")) && secondsLeft(o) > 0) {
                return o;
            }
        }
        return null;
    }

    private static long secondsLeft(State.Order o) {
        return "1".equals(o.status) ? Math.max(0, o.time + DISPATCH_SECONDS - ChatServer.now()) : 0;
    }

    private static List<String> grabbed(State.Order o) {
        List<String> list = new ArrayList<>();
        for (String id : o.fields.get("grabbed").split(",")) {
            if (!id.isEmpty()) {
                list.add(id);
            }
        }
        return list;
    }

    static String title(String sid) {
        try {
            int i = Integer.parseInt(sid);
            return i >= 1 && i <= ExtraApi.SKILLS.length ? ExtraApi.SKILLS[i - 1] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    static String icon(Req r, String sid) {
        return StartApi.imageUrl(r, "skill-" + sid);
    }

    private static JsonObject skill(Req r, String sid, String price, int orders) {
        return J.o("sid", sid, "name", title(sid), "icon", icon(r, sid), "price", price, "priceAndUnit", price + "/" + UNIT,
                "unit", UNIT, "title", title(sid), "orderNum", String.valueOf(orders), "duration", "", "lastTime", "");
    }

    /** Skills of a user that passed and are switched on. */
    private static List<String> openSkills(State.User t) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> e : t.skills.entrySet()) {
            if ("1".equals(e.getValue().get("status")) && "1".equals(e.getValue().get("switch_status"))) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    static int orderCount(State st, String tuid, String sid) {
        int n = 0;
        for (State.Order o : st.orders.values()) {
            if ("skill".equals(o.kind) && tuid.equals(o.fields.get("tuid")) && sid.equals(o.fields.get("sid"))) {
                n++;
            }
        }
        return n;
    }

    private static State.Order order(State st, Req r) {
        synchronized (st) {
            State.Order o = st.orders.get(r.p("oid"));
            return o != null && "skill".equals(o.kind) ? o : null;
        }
    }

    /** An unpaid order past its pay time is cancelled. */
    private static void expire(State.Order o) {
        if ("0".equals(o.status) && ChatServer.now() > o.time + PAY_MINUTES * 60) {
            o.status = "130";
        }
    }

    private static long parse(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String def(Map<String, String> m, String key, String def) {
        String v = m.get(key);
        return v == null ? def : v;
    }

    static String statusAlias(String status) {
        switch (status) {
            case "0":
                return "待支付";
            case "110":
                return "待确定";
            case "120":
                return "待服务";
            case "130":
                return "已取消";
            case "190":
                return "已退单";
            case "230":
                return "售后中";
            default:
                return "";
        }
    }
}
