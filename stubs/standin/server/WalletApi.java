// Stand-in for the back-end's wallet and pay calls: balance, recharge amounts, pay types, orders (always unpaid), bills.
package standin.server;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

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
                    "yex", J.o("title", "可提现", "num", "0", "currency", "元")));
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

        // Bills (BillDetailsListBean): income (gift coins received), consume (coins given), recharge (orders, newest first).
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
                recharge.add(J.o("title", "充值" + o.amount + "元（" + ("0".equals(o.status) ? "未支付" : "已支付") + "）",
                        "total", o.amount, "unit", "元", "url", ""));
            }
            return J.ok(J.o("income", income, "consume", consume, "recharge", recharge));
        });
    }
}
