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
            types.add(J.o("type", "wx", "title", "微信支付"));
            types.add(J.o("type", "zfb", "title", "支付宝"));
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
            return J.ok(J.o("order_no", o.orderId, "mweb_url", url, "url", url));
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

        // Bills: the user's orders, newest first, 20 a page.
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
            int p = r.i("p", 1);
            return J.ok(J.o("list", StartApi.page(mine, p, 20, o -> J.o("id", o.orderId, "title", "充值" + o.amount + "元",
                    "money", o.amount, "status", "0".equals(o.status) ? "未支付" : "已支付", "tm", String.valueOf(o.time))),
                    "page", String.valueOf(p), "page_count", String.valueOf(Math.max(1, (mine.size() + 19) / 20))));
        });
    }
}
