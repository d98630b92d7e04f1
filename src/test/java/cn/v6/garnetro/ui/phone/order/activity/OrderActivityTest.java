package cn.v6.garnetro.ui.phone.order.activity;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.offerSkill;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.byText;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.OpenAppFromH5Bean;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.ui.phone.order.fragment.CouponFragment;
import cn.v6.garnetro.ui.phone.order.fragment.MyOrderCenterFragment;
import cn.v6.garnetro.ui.phone.withdraw.activity.BillDetailsActivity;
import cn.v6.garnetro.ui.phone.withdraw.activity.RMyWalletActivity;
import cn.v6.garnetro.v6library.routers.Routers;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.State;

/**
 * Jobs: confirm and pay an order for another user's skill from the balance (AffirmOrderActivity: the order is
 * created and paid from the coins, or refused when they no longer cover it; the wallet's bill lists the payment); a
 * coupon picked from my coupons (CouponActivity) lowers its price (the order's details show it); my orders
 * (RMyOrderCenterActivity + MyOrderCenterFragment list it); the player's 订单 on the me tab lists the orders placed
 * with her, and she takes one (OrderDetailsActivity's 立即接单); a paid order cancelled or refunded from its details
 * gives the coins back, and the bill lists the refund; order-taking settings keep the picked hours and days
 * (OrderSettingActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /** sid 4 of the stand-in's skills (声优聊天), offered by anchor 10002 at 10 coins an hour. */
    @Before
    public void anchorOffersASkill() throws Exception {
        offerSkill("10002", "4", "10");
        state().users.get("10001").coin6 = 1000;
        signIn("10001");
    }

    @After
    public void out() {
        signOut();
    }

    @Test
    public void anOrderPaidFromTheBalanceTakesTheCoins() throws Exception {
        AffirmOrderActivity a = affirm();
        payFromBalance(a);
        State.Order o = lastOrder();
        assertEquals("110", o.status); // paid: the player is to confirm
        assertEquals("10", o.amount);
        assertEquals(990, state().users.get("10001").coin6);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(Routers.Action.ACTION_IM_CONVERSATION, chat.getAction());
        assertEquals("10002", chat.getStringExtra("targetId"));
        // the wallet's bill lists it as paid from the balance, not as a recharge
        RMyWalletActivity wallet = Robolectric.buildActivity(RMyWalletActivity.class).setup().get();
        click(wallet.findViewById(R.id.tv_right));
        BillDetailsActivity bill = follow(wallet, BillDetailsActivity.class);
        View paid = bill.findViewById(R.id.rv_bill_pay);
        assertTrue(await(() -> texts(paid).contains("余额支付：声优聊天\n10币\n")));
        assertEquals(0, ((RecyclerView) bill.findViewById(R.id.rv_bill_recharge)).getAdapter().getItemCount());
        // cancelled before the player takes it, the order gives the coins back
        moreAction(o, "取消订单");
        assertTrue(await(() -> "130".equals(o.status) && state().users.get("10001").coin6 == 1000));
        BillDetailsActivity again = Robolectric.buildActivity(BillDetailsActivity.class).setup().get();
        assertTrue(await(() -> texts(again.findViewById(R.id.rv_bill_income)).contains("退款：声优聊天\n10币\n")));
    }

    @Test
    public void thePlayerTakesTheOrderFromHerOrdersAndARefundGivesTheCoinsBack() throws Exception {
        payFromBalance(affirm());
        State.Order o = lastOrder();
        signIn("10002");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), RMainActivity.class)
                .putExtra(OpenAppFromH5Bean.class.getSimpleName(), (OpenAppFromH5Bean) null);
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class, home).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the home screen starts by itself
        }
        // her skill makes her a player (the me tab's 超级优选 row): 订单 has the orders placed with her
        View superGood = main.findViewById(R.id.layout_super_good);
        assertTrue(await(superGood::isShown));
        click(main.findViewById(R.id.layout_my_center_order));
        RMyOrderCenterActivity center = follow(main, RMyOrderCenterActivity.class);
        click(center.findViewById(R.id.tv_order_center_anchor));
        View taken = center.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = ((PullToRefreshRecyclerView) taken.findViewById(R.id.rv_my_order_center)).getRefreshableView();
        assertTrue(await(() -> list.getChildCount() >= 2));
        assertEquals("待确定", ((TextView) list.getChildAt(1).findViewById(R.id.iv_order_state)).getText().toString());
        click(list.getChildAt(1));
        OrderDetailsActivity details = follow(center, OrderDetailsActivity.class);
        TextView accept = details.findViewById(R.id.tv_order_pay);
        assertTrue(await(() -> accept.isShown() && "立即接单".equals(accept.getText().toString())));
        click(details.findViewById(R.id.ll_order_botom));
        assertTrue(await(() -> "待服务".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("120", o.status);
        assertTrue(await(() -> shadowOf(details).peekNextStartedActivity() != null));
        assertEquals("10001", shadowOf(details).getNextStartedActivity().getStringExtra("targetId")); // a chat with the buyer

        signIn("10001");
        moreAction(o, "申请退款");
        assertTrue(await(() -> "190".equals(o.status) && state().users.get("10001").coin6 == 1000));
    }

    @Test
    public void currentOrdersOfTheNextPageShowAboveTheHistory() throws Exception {
        // 10003 placed two orders the player is still to confirm, then a full page of cancelled ones
        for (int i = 0; i < 22; i++) {
            State.Order o = state().addOrder("10003", "skill", "10");
            o.status = i < 2 ? "110" : "130";
            o.fields.put("tuid", "10004");
            o.fields.put("sid", "4");
            o.fields.put("num", "1");
        }
        signIn("10003");
        RMyOrderCenterActivity center = Robolectric.buildActivity(RMyOrderCenterActivity.class).setup().get();
        MyOrderCenterFragment mine = (MyOrderCenterFragment) center.getSupportFragmentManager().findFragmentByTag("order_user");
        PullToRefreshRecyclerView refresh = mine.getView().findViewById(R.id.rv_my_order_center);
        RecyclerView list = refresh.getRefreshableView();
        assertTrue(await(() -> list.getAdapter().getItemCount() == 21 && list.getChildCount() > 1)); // the history title and 20 rows
        mine.onPullUpToRefresh(refresh);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 24));
        list.scrollToPosition(0); // the user scrolls back up to the new rows
        assertTrue(await(() -> "待确定".equals(((TextView) list.getChildAt(1).findViewById(R.id.iv_order_state)).getText().toString())));
        assertEquals("待确定", ((TextView) list.getChildAt(2).findViewById(R.id.iv_order_state)).getText().toString());
        assertEquals("已取消", ((TextView) list.getChildAt(4).findViewById(R.id.iv_order_state)).getText().toString());
    }

    @Test
    public void aCouponUsedMeanwhileLeavesTheListOnRefresh() throws Exception {
        Map<String, String> c = coupon("10003", "78");
        signIn("10003");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        CouponFragment unused = (CouponFragment) coupons.getSupportFragmentManager().findFragmentByTag("coupon_1");
        PullToRefreshRecyclerView refresh = unused.getView().findViewById(R.id.prv_coupon);
        RecyclerView list = refresh.getRefreshableView();
        assertTrue(await(() -> list.getChildCount() == 1));
        c.put("status", "2"); // used on another device
        unused.onPullDownToRefresh(refresh);
        assertTrue(await(() -> list.getChildCount() == 0, 200));
    }

    /** A coupon of 3 off, unused, valid for a day. Coupons are handed out by the back end (no call of the app); the stand-in takes one as state. */
    private static Map<String, String> coupon(String uid, String id) throws Exception {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("type", "1");
        c.put("price", "3");
        c.put("price_condition", "0");
        c.put("title", "陪玩立减3心币");
        c.put("status", "1");
        c.put("begin_tm", String.valueOf(System.currentTimeMillis() / 1000));
        c.put("ineffective_tm", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        state().users.get(uid).coupons.put(id, c);
        return c;
    }

    /** The order's details, its more menu's action. */
    private static void moreAction(State.Order o, String action) throws Exception {
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra(OrderDetailsActivity.TARGET_ORDER_ID, o.orderId)).setup().get();
        View more = details.findViewById(R.id.tv_common_title_right_image);
        assertTrue(await(more::isShown));
        click(more);
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action));
    }

    @Test
    public void anUnpaidOrderShowsCancelledWhenItsPayTimeRunsOut() throws Exception {
        State.Order o = state().addOrder("10001", "skill", "10");
        TextView left = unpaidDetails(o).get().findViewById(R.id.tv_order_residue_time);
        o.status = "130"; // the back end cancels it once its 15 minutes to pay are out
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        assertTrue(await(() -> "已取消".equals(left.getText().toString())));
    }

    @Test
    public void theCountdownStopsWithItsPage() throws Exception {
        ActivityController<OrderDetailsActivity> details = unpaidDetails(state().addOrder("10001", "skill", "10"));
        TextView left = details.get().findViewById(R.id.tv_order_residue_time);
        details.pause().stop().destroy(); // the user leaves the page
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals("15分钟后订单失效", left.getText().toString());
    }

    /** The details of a fresh unpaid order, once they count its 15 minutes to pay. */
    private static ActivityController<OrderDetailsActivity> unpaidDetails(State.Order o) throws Exception {
        o.fields.put("tuid", "10002");
        o.fields.put("sid", "4");
        o.fields.put("num", "1");
        ActivityController<OrderDetailsActivity> c = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra(OrderDetailsActivity.TARGET_ORDER_ID, o.orderId)).setup();
        TextView left = c.get().findViewById(R.id.tv_order_residue_time);
        assertTrue(await(() -> "15分钟后订单失效".equals(left.getText().toString())));
        return c;
    }

    @Test
    public void anOrderIsRefusedWhenTheCoinsNoLongerCoverIt() throws Exception {
        AffirmOrderActivity a = affirm();
        Dialog pay = pickBalance(a);
        state().users.get("10001").coin6 = 5; // spent since the balance showed
        click(pay.findViewById(R.id.tv_goto_pay));
        assertTrue(await(a::isFinishing));
        assertEquals("0", lastOrder().status);
        assertEquals(5, state().users.get("10001").coin6);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The order confirmation for anchor's skill, once it shows the anchor and the skill. */
    private static AffirmOrderActivity affirm() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AffirmOrderActivity.class)
                .putExtra(AffirmOrderActivity.TARGETUID, "10002").putExtra(AffirmOrderActivity.AFFIRM_SKILLID, "4");
        AffirmOrderActivity a = Robolectric.buildActivity(AffirmOrderActivity.class, start).setup().get();
        TextView name = a.findViewById(R.id.affirm_order_user_name);
        TextView skill = a.findViewById(R.id.affirm_order_skill_label);
        assertTrue(await(() -> "主播小美".equals(name.getText().toString()) && "声优聊天".equals(skill.getText().toString())));
        return a;
    }

    private static State.Order lastOrder() throws Exception {
        State.Order o = null;
        for (State.Order x : state().orders.values()) {
            o = x;
        }
        return o;
    }

    /** Opens the pay dialog and picks the balance once it has come (before, a tap on it goes to recharge). */
    private static Dialog pickBalance(AffirmOrderActivity a) throws Exception {
        click(a.findViewById(R.id.tv_affirm_order_pay));
        Dialog pay = ShadowDialog.getLatestDialog();
        TextView balance = pay.findViewById(R.id.tv_yue_num);
        assertTrue(await(() -> "余额/1000心币".equals(balance.getText().toString())));
        click(pay.findViewById(R.id.yue_pay_container));
        return pay;
    }

    private static void payFromBalance(AffirmOrderActivity a) throws Exception {
        click(pickBalance(a).findViewById(R.id.tv_goto_pay));
        assertTrue(await(a::isFinishing));
    }

    @Test
    public void aCouponFromTheListLowersTheOrdersPrice() throws Exception {
        Map<String, String> c = coupon("10001", "77");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AffirmOrderActivity.class)
                .putExtra(AffirmOrderActivity.TARGETUID, "10002").putExtra(AffirmOrderActivity.AFFIRM_SKILLID, "4");
        AffirmOrderActivity a = Robolectric.buildActivity(AffirmOrderActivity.class, start).setup().get();
        TextView label = a.findViewById(R.id.affirm_order_coupon_label);
        TextView total = a.findViewById(R.id.tv_affirm_order_count_price);
        // the coupon count and the skill's price (the coupon list is handed the order's total)
        assertTrue(await(() -> "1张".equals(label.getText().toString()) && "合计：10 声币".equals(total.getText().toString())));

        click(a.findViewById(R.id.affirm_order_coupon_layout));
        Intent pick = shadowOf(a).peekNextStartedActivity();
        CouponActivity coupons = follow(a, CouponActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) coupons.findViewById(R.id.prv_coupon)).getRefreshableView();
        assertTrue(await(() -> list.getChildCount() == 1));
        assertEquals("陪玩立减3心币", ((TextView) list.getChildAt(0).findViewById(R.id.tv_coupon_content)).getText().toString());
        click(list.getChildAt(0));
        assertTrue(coupons.isFinishing());
        shadowOf(a).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("陪玩立减3心币", label.getText().toString());
        assertEquals("合计：7 声币", total.getText().toString());

        payFromBalance(a);
        State.Order o = lastOrder();
        assertEquals("77", o.fields.get("coupon"));
        assertEquals("7", o.amount);
        assertEquals("2", c.get("status"));
        // its details show the time, the coupon's title and the skill's price
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra(OrderDetailsActivity.TARGET_ORDER_ID, o.orderId)).setup().get();
        TextView coupon = details.findViewById(R.id.order_detail_coupon_label);
        assertTrue(await(() -> "陪玩立减3心币".equals(coupon.getText().toString())));
        assertEquals("10/小时", ((TextView) details.findViewById(R.id.order_detail_user_price)).getText().toString());
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(o.time * 1000)),
                ((TextView) details.findViewById(R.id.order_detail_time_label)).getText().toString());
    }

    @Test
    public void orderTakingSettingsKeepThePickedHoursAndDays() throws Exception {
        OrderSettingActivity a = Robolectric.buildActivity(OrderSettingActivity.class).setup().get();
        TextView time = a.findViewById(R.id.tv_order_time);
        assertTrue(await(() -> "00:00-23:00".equals(time.getText().toString())));
        click(a.findViewById(R.id.rl_order_time));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, NumberPicker.class, wheels);
        wheels.get(0).setValue(9);
        wheels.get(2).setValue(18);
        click(byText(picker, "确定"));
        assertTrue(await(() -> "09:00-18:00".equals(time.getText().toString())));
        Map<String, String> saved = state().users.get("10001").orderSetting;
        assertEquals("09", saved.get("btime"));
        assertEquals("18", saved.get("etime"));

        click(a.findViewById(R.id.rl_order_period));
        Dialog days = ShadowDialog.getLatestDialog();
        RecyclerView week = days.findViewById(R.id.rv_order_period);
        assertTrue(await(() -> week.getChildCount() == 7));
        click(byText(week, "周三"));
        click(days.findViewById(R.id.tv_order_select));
        TextView period = a.findViewById(R.id.tv_order_period);
        assertTrue(await(() -> "周一、周二、周四、周五、周六、周日".equals(period.getText().toString())));
        assertEquals("1,2,4,5,6,7", saved.get("cycle"));
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) {
            into.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, into);
            }
        }
    }

    @Test
    public void myOrdersListTheOrder() throws Exception {
        State.Order o = state().addOrder("10001", "skill", "20");
        o.fields.put("tuid", "10002");
        o.fields.put("sid", "4");
        o.fields.put("num", "2");
        o.fields.put("btm", String.valueOf(System.currentTimeMillis() / 1000));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RMyOrderCenterActivity.class).putExtra("isVoiceAnchor", false);
        RMyOrderCenterActivity a = Robolectric.buildActivity(RMyOrderCenterActivity.class, start).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) a.findViewById(R.id.rv_my_order_center)).getRefreshableView();
        long n = state().orders.values().stream().filter(x -> "10001".equals(x.uid) && "skill".equals(x.kind)).count();
        boolean past = state().orders.values().stream().anyMatch(x -> "10001".equals(x.uid) && x.status.matches("130|190"));
        // a "current orders" title, then the open orders, newest first (and a "past orders" title over the cancelled ones)
        assertTrue(await(() -> list.getAdapter().getItemCount() == n + (past ? 2 : 1) && list.getChildCount() >= 2));
        View row = list.getChildAt(1);
        assertEquals("声优聊天", ((TextView) row.findViewById(R.id.iv_order_skill_name)).getText().toString());
        assertEquals("待支付", ((TextView) row.findViewById(R.id.iv_order_state)).getText().toString());
        assertEquals("20心币", ((TextView) row.findViewById(R.id.tv_order_pay_num)).getText().toString());
        // its details show the price an hour of the player's skill (the order holds none of its own)
        click(row);
        TextView price = follow(a, OrderDetailsActivity.class).findViewById(R.id.order_detail_user_price);
        assertTrue(await(() -> "10/小时".equals(price.getText().toString())));
    }
}
