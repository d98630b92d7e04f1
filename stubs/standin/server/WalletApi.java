// Stand-in for the back-end's wallet and pay calls: balance, recharge amounts, pay types, orders (always unpaid), bills,
// earnings (convert, withdraw), shop cards, backpack, safe box, pretty numbers and game gold.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class WalletApi {

    private WalletApi() {
    }

    /** Recharge amounts: yuan -> coins. */
    static final int[][] AMOUNTS = {{1, 100}, {6, 600}, {30, 3000}, {98, 9800}, {298, 29800}, {518, 51800}};

    static void register(final StandInServer s) {
        final State st = s.state();

        s.script("xxff-wl.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            return J.ok(J.o("page_title", "我的钱包", "rt_menu_title", "账单", "h5", "", "method", "",
                    "balance", J.o("title", "余额", "num", String.valueOf(u.coin6), "currency", "币"),
                    "income", J.o("title", "收益", "num", String.valueOf(u.fansCoin), "currency", "币"),
                    "yex", J.o("title", "可提现", "num", String.valueOf(u.yellow), "currency", "元")));
        });

        s.script("xxff-reclist.php", r -> {
            if (!r.p("type").isEmpty()) {
                JsonArray cards = new JsonArray();
                for (int i = 0; i < AMOUNTS.length; i++) {
                    cards.add(J.o("id", i + 1, "money", String.valueOf(AMOUNTS[i][0]), "coin6", String.valueOf(AMOUNTS[i][1]),
                            "content", AMOUNTS[i][0] + "元", "msg", AMOUNTS[i][1] + "币", "type", 0));
                }
                return J.ok(J.o("yeepayszx", cards, "yeepayunicom", cards));
            }
            JsonArray list = new JsonArray();
            for (int[] a : AMOUNTS) {
                list.add(J.o("r", String.valueOf(a[0]), "c", String.valueOf(a[1])));
            }
            return J.ok(list);
        });

        s.script("order-ptype.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            JsonArray types = new JsonArray();
            types.add(J.o("id", "wx", "name", "微信支付", "scale", "100"));
            types.add(J.o("id", "zfb", "name", "支付宝", "scale", "100"));
            return J.ok(J.o("balance", String.valueOf(u.coin6), "pay_type", types));
        });

        // Recharge order (r = yuan): created and left unpaid; its pay page says pay is not available.
        s.script("xxff-oc.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String yuan = r.p("r", r.p("money", r.p("amount")));
            if (!yuan.matches("\\d+(\\.\\d+)?")) {
                return J.fail("105", "请选择充值金额");
            }
            State.Order o = st.addOrder(u.uid, "recharge", yuan);
            o.fields.putAll(r.params);
            String url = "https://" + r.host + "/standin/pay/" + o.orderId;
            return J.ok(J.o("order_no", o.orderId, "orderid", o.orderId, "mweb_url", url, "url", url, "type", "1",
                    "msg", "订单已创建，未支付"));
        });
        s.script("xxff-res.php", r -> {
            State.Order o = st.orders.get(r.p("oid", r.p("orderid", r.p("order_id"))));
            if (o == null) {
                return J.fail("105", "订单不存在");
            }
            return J.ok(J.o("order_no", o.orderId, "status", o.status, "msg", "订单未支付"));
        });
        s.path("/standin/pay/", r -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head>"
                + "<body><p>支付服务不可用，订单未支付。</p></body></html>");

        // Bills (BillDetailsListBean): income (gift coins received, then the paid orders cancelled or refunded), consume
        // (coins given, then the orders paid from the balance), recharge (recharge orders); orders newest first.
        s.script("xxff-bill.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            List<State.Order> mine = new ArrayList<>();
            synchronized (st) {
                for (State.Order o : st.orders.values()) {
                    if (o.uid.equals(u.uid)) {
                        mine.add(0, o);
                    }
                }
            }
            JsonArray income = new JsonArray();
            income.add(J.o("title", "收到礼物", "total", String.valueOf(u.fansCoin), "unit", "币", "url", ""));
            JsonArray consume = new JsonArray();
            consume.add(J.o("title", "送出礼物", "total", String.valueOf(u.wealth), "unit", "币", "url", ""));
            JsonArray recharge = new JsonArray();
            for (State.Order o : mine) {
                if ("recharge".equals(o.kind)) {
                    recharge.add(J.o("title", "充值" + o.amount + "元（" + ("0".equals(o.status) ? "未支付" : "已支付") + "）",
                            "total", o.amount, "unit", "元", "url", ""));
                } else if (o.fields.containsKey("paid")) {
                    String title = "skill".equals(o.kind) ? OrderApi.title(o.fields.get("sid"))
                            : st.miniGames.get(o.fields.get("gameid")).title;
                    consume.add(J.o("title", "余额支付：" + title, "total", o.amount, "unit", "币", "url", ""));
                    if ("130".equals(o.status) || "190".equals(o.status)) { // cancelled or refunded: the coins came back
                        income.add(J.o("title", "退款：" + title, "total", o.amount, "unit", "币", "url", ""));
                    }
                }
            }
            return J.ok(J.o("income", income, "consume", consume, "recharge", recharge));
        });
    }

    /** Amounts offered when converting earnings into coins (1:1), up to what the user has. */
    static final int[] EXCHANGES = {10, 100, 1000, 10000};

    /**
     * Earnings: heart diamonds (gifts received, fansCoin; z) and yellow diamonds (y) convert 1:1 into coins;
     * yellow diamonds are paid out as yuan once the steps of the back end's H5 pages are done.
     */
    static void registerEarnings(final StandInServer s) {
        final State st = s.state();

        StandInServer.Script preview = r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                long have = "xxff-z2cPre.php".equals(r.p("padapi")) ? u.fansCoin : u.yellow;
                JsonArray exchange = new JsonArray();
                for (int n : EXCHANGES) {
                    if (n <= have) {
                        exchange.add(J.o("c", String.valueOf(n), "z", String.valueOf(n)));
                    }
                }
                return J.ok(J.o("balance", J.o("num", String.valueOf(u.coin6)), "income", J.o("num", String.valueOf(u.fansCoin)),
                        "yex", J.o("num", String.valueOf(u.yellow)), "exchange", exchange));
            }
        };
        s.script("xxff-z2cPre.php", preview);
        s.script("xxff-y2cPre.php", preview);

        // d: the amount to convert.
        StandInServer.Script convert = r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            boolean heart = "xxff-z2c.php".equals(r.p("padapi"));
            long d = r.i("d", 0);
            synchronized (st) {
                if (d <= 0 || d > (heart ? u.fansCoin : u.yellow)) {
                    return J.fail("105", heart ? "心钻不足" : "黄钻不足");
                }
                if (heart) {
                    u.fansCoin -= d;
                } else {
                    u.yellow -= d;
                }
                u.coin6 += d;
                return J.ok(J.o("msg", "兑换成功", "dust", String.valueOf(u.coin6),
                        "diamond", String.valueOf(heart ? u.fansCoin : u.yellow)));
            }
        };
        s.script("xxff-z2c.php", convert);
        s.script("xxff-y2c.php", convert);

        // The steps (sign, bank card, ID card) are H5 pages of the back end; the stand-in keeps their result as state.
        s.script("user-withdrawInfo.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String pages = "https://" + (r.host.isEmpty() ? "radio.service.example" : r.host) + "/standin/withdraw/";
            synchronized (st) {
                Map<String, String> w = u.withdrawSteps;
                return J.ok(J.o("company", "0", "realNameStatus", step(w, "isSigning", "0"), "isBank", step(w, "isBank", "0"),
                        "isUpIdPic", step(w, "isUpIdPic", "0"), "isSigning", step(w, "isSigning", "-1"),
                        "isWithdrawBtn", u.withdrawing > 0 ? "3" : u.yellow > 0 ? "1" : "2", "realNameReason", "", "signReason", "",
                        "mysignv", pages + "sign", "addbank", pages + "bank", "uploadcard", pages + "idcard"));
            }
        });
        s.path("/standin/withdraw/", r -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>提现</title></head>"
                + "<body><p>签约、绑卡和身份证上传在后台网页完成，替身不提供。</p></body></html>");

        // The whole withdrawable amount is asked to be paid out.
        s.script("user-withdraw.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                Map<String, String> w = u.withdrawSteps;
                if (!"1".equals(w.get("isSigning")) || !"1".equals(w.get("isBank")) || !"1".equals(w.get("isUpIdPic"))) {
                    return J.fail("105", "请先完成签约、绑定银行卡和上传身份证");
                }
                if (u.withdrawing > 0 || u.yellow <= 0) {
                    return J.fail("105", u.withdrawing > 0 ? "已有提现申请在处理中" : "暂无可提现金额");
                }
                u.withdrawing = u.yellow;
                u.yellow = 0;
                return J.ok("提现申请已提交，" + u.withdrawing + "元将转入您的银行卡");
            }
        });
    }

    private static String step(Map<String, String> steps, String key, String def) {
        String v = steps.get(key);
        return v == null ? def : v;
    }

    /** Shop cards: id, name, yuan a month, coins returned on opening or renewal, type; the crystal card (bought in yuan). */
    static final String[][] CARDS = {{"8001", "铂金卡", "30", "3000", "white"}, {"8002", "黑金卡", "300", "30000", "black"}};
    static final String[] CRYSTAL = {"8662", "水晶卡", "6", "600"};

    /** Shop cards and the backpack. Cards are paid in yuan (xxff-oc, never paid here), so they open only by state. */
    static void registerShop(final StandInServer s) {
        final State st = s.state();

        // act json: both cards; checkOrder (cardid): may it be bought; checkReturnCoin6 (ovalue): coins a card holder gets back.
        s.script("user-prop-goldCard.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                if ("checkReturnCoin6".equals(r.p("act"))) {
                    boolean holder = openCard(u, CARDS[0]) || openCard(u, CARDS[1]);
                    return J.ok(holder ? String.valueOf(r.i("ovalue", 0) / 10) : "0");
                }
                if ("checkOrder".equals(r.p("act"))) {
                    String[] c = card(r.p("cardid"));
                    if (c == null) {
                        return J.fail("105", "商品不存在");
                    }
                    return J.ok(openCard(u, c) ? J.o("status", "2", "msg", "您已开通" + c[1] + "，继续将续费一个月")
                            : J.o("status", "1", "msg", ""));
                }
                JsonObject cards = new JsonObject();
                for (String[] c : CARDS) {
                    boolean open = openCard(u, c);
                    List<String> remark = java.util.Collections.singletonList("开通后返还的" + c[3] + "心币立即到账");
                    cards.add(c[4] + "Gold", J.o("isOpen", open ? "1" : "0", "item", c[0], "price", c[2], "real_price", c[2],
                            "discount", "10", "discuount_ico", "", "recovery", "0",
                            "renewal_etm", open ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.props.get(c[0]) * 1000)) : "",
                            "priceinfo", J.o("open_card", c[2], "open_return", c[3], "reneval", c[2], "reneval_return", c[3],
                                    "aging", "30天", "all_return", c[3], "android_remark", remark, "ios_remark", remark)));
                }
                return J.ok(cards);
            }
        });

        s.script("coop-mobile-payGoldCard.php", r -> {
            String[] c = card(r.p("goldcardid"));
            if (r.user() == null || c == null) {
                return J.fail(r.user() == null ? "203" : "105", r.user() == null ? "请先登录" : "商品不存在");
            }
            return J.ok(J.o("payMoney", J.o("discount", "10", "real_price", c[2], "return_coin6", c[3], "ovalue", c[3], "price", c[2]),
                    "cardInfo", J.o("id", c[0], "name", c[1]), "payType", 0));
        });

        // act priceConf: the price of a prop sold for yuan (itemid).
        s.script("user-prop-buyRmbProp.php", r -> {
            if (!CRYSTAL[0].equals(r.p("itemid"))) {
                return J.fail("105", "商品不存在");
            }
            return J.ok(J.o("price", CRYSTAL[2], "ovalue", CRYSTAL[3], "item", CRYSTAL[0], "itemName", CRYSTAL[1]));
        });

        // Coin coupons in the backpack; act c (id) changes one into coins.
        s.script("user-backpack-list.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                if ("c".equals(r.p("act"))) {
                    String price = u.backpack.remove(r.p("id"));
                    if (price == null) {
                        return J.fail("105", "该券已使用");
                    }
                    u.coin6 += Long.parseLong(price);
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> e : u.backpack.entrySet()) {
                    list.add(J.o("id", e.getKey(), "price", e.getValue(), "ctype", "1"));
                }
                return J.ok(list);
            }
        });

        // Card holders' daily gifts (the room's gifts of at most 10 coins, 10 each); act r (giftid) takes them into stock.
        s.script("user-reLvCard.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            synchronized (st) {
                if (!openCard(u, CARDS[0]) && !openCard(u, CARDS[1])) {
                    return J.fail("206", "开通铂金卡后每天可领取礼物");
                }
                JsonArray list = new JsonArray();
                for (State.Gift g : st.gifts.values()) {
                    if (g.price > 10) {
                        continue;
                    }
                    boolean taken = u.lvCardDays.contains(g.id + ":" + today);
                    if ("r".equals(r.p("act")) && g.id.equals(r.p("giftid"))) {
                        if (taken) {
                            return J.fail("105", "今天已领取");
                        }
                        u.lvCardDays.add(g.id + ":" + today);
                        u.stockGifts.merge(g.id, 10, Integer::sum);
                        return J.ok("领取成功");
                    }
                    list.add(J.o("giftid", g.id, "type", "1", "title", g.title, "num", 10, "price", g.price, "state", taken ? 2 : 1));
                }
                return "r".equals(r.p("act")) ? J.fail("105", "礼物不存在") : J.ok(list);
            }
        });
    }

    static String[] card(String id) {
        for (String[] c : CARDS) {
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    static boolean openCard(State.User u, String[] c) {
        Long until = u.props.get(c[0]);
        return until != null && until > ChatServer.now();
    }

    /** Safe box (coins and room numbers kept behind an SMS code) and pretty room numbers (owned, lent, given, used). */
    static void registerSafeBox(final StandInServer s) {
        final State st = s.state();

        // code: the SMS code sent to the user's phone (auth-getAuthCode act coin6Coffer); the pass opens the box.
        s.script("auth-coin6CofferVerify.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            synchronized (st) {
                if (u.phone.isEmpty() || !r.p("code").equals(st.smsCodes.get(u.phone))) {
                    return J.fail("105", "验证码错误");
                }
                st.smsCodes.remove(u.phone);
                u.coffer = st.token();
                return J.ok(J.o("user_coffer", u.coffer, "expire_tm", String.valueOf(ChatServer.now() + 1800)));
            }
        });

        // act ac / gt (coin6): put coins in or take them out; no act: the box, its numbers and log (page p).
        s.script("user-securenew-myAccount.php", r -> withCoffer(st, r, u -> {
            long n = r.i("coin6", 0);
            if (!r.p("act").isEmpty()) {
                boolean in = "ac".equals(r.p("act"));
                if (n <= 0 || n > (in ? u.coin6 : u.cofferCoin)) {
                    return J.fail("105", in ? "心币余额不足" : "保险箱心币不足");
                }
                u.coin6 += in ? -n : n;
                u.cofferCoin += in ? n : -n;
                return J.ok(cofferLog(u, (in ? "存入" : "取出") + n + "心币"));
            }
            List<JsonObject> logs = new ArrayList<>();
            for (String line : u.cofferLog) {
                logs.add(0, J.o("tm", line.substring(0, line.indexOf('|')), "content", line.substring(line.indexOf('|') + 1)));
            }
            JsonObject page = GroupApi.page(logs, r.i("p", 1), "logArr", "pageIndex", "total_page_number");
            JsonArray rids = new JsonArray();
            for (Map.Entry<String, String> e : u.cofferRids.entrySet()) {
                rids.add(J.o("rid", e.getKey(), "tm", e.getValue()));
            }
            page.add("ridArr", rids);
            page.addProperty("ridNum", String.valueOf(rids.size()));
            page.addProperty("coffer_left_coin", String.valueOf(u.cofferCoin));
            page.addProperty("left_coin6", String.valueOf(u.coin6));
            page.addProperty("freezeCoin", "0");
            page.addProperty("gotologin", "0");
            return J.ok(page);
        }));

        s.script("user-securenew-addRidToCoffer.php", r -> withCoffer(st, r, u -> {
            Map<String, String> n = st.numbers.get(r.p("rid"));
            if (n == null || !u.uid.equals(n.get("uid")) || !n.get("touid").isEmpty()) {
                return J.fail("105", "只能存入自己未借出的靓号");
            }
            st.numbers.remove(r.p("rid"));
            u.cofferRids.put(r.p("rid"), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            return J.ok(cofferLog(u, "存入靓号" + r.p("rid")));
        }));

        s.script("user-securenew-getRidFromCoffer.php", r -> withCoffer(st, r, u -> {
            if (u.cofferRids.remove(r.p("rid")) == null) {
                return J.fail("105", "保险箱中没有该靓号");
            }
            st.numbers.put(r.p("rid"), number(u.uid));
            return J.ok(cofferLog(u, "取出靓号" + r.p("rid")));
        }));

        // isAll 1: numbers lent out, borrowed and the others; else the user's own numbers (for the safe box).
        s.script("user-listrid.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            JsonArray loan = new JsonArray();
            JsonArray borrow = new JsonArray();
            JsonArray other = new JsonArray();
            synchronized (st) {
                for (Map.Entry<String, Map<String, String>> e : st.numbers.entrySet()) {
                    Map<String, String> n = e.getValue();
                    boolean mine = u.uid.equals(n.get("uid"));
                    if (!mine && !u.uid.equals(n.get("touid"))) {
                        continue;
                    }
                    State.User holder = st.users.get(n.get("touid").isEmpty() ? n.get("uid") : n.get("touid"));
                    JsonObject o = J.el(n).getAsJsonObject();
                    o.addProperty("rid", e.getKey());
                    o.addProperty("id", e.getKey());
                    o.addProperty("alias", holder == null ? "" : holder.alias);
                    (!mine ? borrow : n.get("touid").isEmpty() ? other : loan).add(o);
                }
            }
            return J.ok("1".equals(r.p("isAll")) ? J.o("loanRidList", loan, "borrowRidList", borrow, "ortherRidList", other)
                    : J.o("contentAry", other));
        });

        // Uses a number the user holds (own or borrowed) as its room number.
        s.script("user-number-userrid.php", r -> withNumber(st, r, r.p("rid"), (u, n) -> {
            if (!u.uid.equals(n.get("touid")) && !(u.uid.equals(n.get("uid")) && n.get("touid").isEmpty())) {
                return J.fail("105", "该靓号已借出");
            }
            for (Map<String, String> x : st.numbers.values()) {
                if (u.uid.equals(x.get("touid").isEmpty() ? x.get("uid") : x.get("touid"))) {
                    x.put("is_use", "0");
                }
            }
            n.put("is_use", "1");
            return J.ok("靓号已启用");
        }));

        // Gives an own number to the user of room number trid.
        s.script("user-number-giverid.php", r -> withNumber(st, r, r.p("rid"), (u, n) -> {
            State.User to = st.userByName(r.p("trid"));
            if (!u.uid.equals(n.get("uid")) || !n.get("touid").isEmpty() || to == null || to == u) {
                return J.fail("105", to == null || to == u ? "请输入对方的房间号" : "只能赠送自己未借出的靓号");
            }
            st.numbers.put(r.p("rid"), number(to.uid));
            return J.ok("已赠送给" + to.alias);
        }));

        // act lend (fromRid, toRid): lend an own number to the user of room number toRid; act remand (rid): take it back.
        s.script("number-lendNumber.php", r -> {
            boolean lend = "lend".equals(r.p("act"));
            return withNumber(st, r, lend ? r.p("fromRid") : r.p("rid"), (u, n) -> {
                State.User to = lend ? st.userByName(r.p("toRid")) : null;
                if (!u.uid.equals(n.get("uid")) || (lend ? to == null || to == u || !n.get("touid").isEmpty() : n.get("touid").isEmpty())) {
                    return J.fail("105", lend ? "无法借出该靓号" : "该靓号未借出");
                }
                n.put("touid", lend ? to.uid : "");
                n.put("is_use", "0");
                return J.ok(lend ? "已借给" + to.alias : "靓号已收回");
            });
        });
    }

    interface UserAction {
        Object run(State.User u) throws Exception;
    }

    interface NumberAction {
        Object run(State.User u, Map<String, String> number) throws Exception;
    }

    /** The SMS code that opens the safe box, sent to the session's user's phone (kept in State.smsCodes). */
    static Object cofferCode(State st, Req r) {
        State.User u = st.userBySession(r.p("encpass"));
        if (u == null || u.phone.isEmpty()) {
            return J.fail(u, "请先绑定手机");
        }
        synchronized (st) {
            // No SMS is sent here: the code is only stored in smsCodes under the user's phone,
            // although the reply says it was sent. A real SMS code service delivers the code to
            // the phone.
            st.smsCodes.put(u.phone, String.format("%06d", (int) (st.nextId() * 7919 % 1000000)));
        }
        return J.ok("验证码已发送");
    }

    /** Runs the action for the session's user once the safe box is open (user_coffer is the pass of the verified code). */
    private static Object withCoffer(State st, Req r, UserAction action) throws Exception {
        State.User u = r.user();
        if (u == null) {
            return J.fail("203", "请先登录");
        }
        synchronized (st) {
            if (u.coffer.isEmpty() || !u.coffer.equals(r.p("user_coffer"))) {
                return J.ok(J.o("msg", "请先验证手机", "gotologin", "1"));
            }
            return action.run(u);
        }
    }

    private static Object withNumber(State st, Req r, String rid, NumberAction action) throws Exception {
        State.User u = r.user();
        if (u == null) {
            return J.fail("203", "请先登录");
        }
        synchronized (st) {
            Map<String, String> n = st.numbers.get(rid);
            return n == null ? J.fail("105", "靓号不存在") : action.run(u, n);
        }
    }

    private static JsonObject cofferLog(State.User u, String text) {
        u.cofferLog.add(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) + "|" + text);
        return J.o("msg", text + "成功", "gotologin", "0");
    }

    /** A pretty number newly held by uid, for a year. */
    static Map<String, String> number(String uid) {
        Map<String, String> n = new java.util.LinkedHashMap<>();
        n.put("uid", uid);
        n.put("touid", "");
        n.put("is_use", "0");
        n.put("get_tm", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        n.put("expire", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 365L * 86400000)));
        return n;
    }
}
