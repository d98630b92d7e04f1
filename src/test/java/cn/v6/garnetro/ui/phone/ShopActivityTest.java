/*
 * Drives ShopActivity under Robolectric with user 10001 signed in and a client coin balance of
 * 1000. The first test checks that the gold cards, the VIP levels and the cars all render. The
 * second buys a car the balance cannot cover and follows the confirmation dialog and then the
 * recharge dialog into PayCardActivity and MobilePayActivity. It submits a card and then reads the
 * server-side state from state() to check that the recorded order keeps status "0" and that the
 * user's coins stay at 1000. openShop signs in and must start each test. out signs out after each
 * one. carGrid and find dig the car GridView out of the sticky list.
 */
package cn.v6.garnetro.ui.phone;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.byText;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6recharge.activity.MobilePayActivity;
import cn.v6.garnetro.v6recharge.activity.PayCardActivity;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * Jobs: the shop (Router ACTION_SHOP_ACTIVITY, IntentUtils.goToShopActivity) lists the gold cards, the VIPs and
 * the cars; a car the coins do not reach leads to pay with card (PayCardActivity), whose order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @After
    public void out() {
        // Clearing the session here lets the next test's signIn start from a signed-out client.
        signOut();
    }

    private static ShopActivity openShop(String which) throws Exception {
        signIn("10001");
        // The shop checks a car's price against this client-side balance, which is why the
        // purchase below ends in the recharge dialog rather than a sale.
        UserInfoUtils.getUserBean().setCoin6("1000"); // as coop-mobile-getUserInfo leaves it after a login
        Intent intent = new Intent(Routers.Action.ACTION_SHOP_ACTIVITY).putExtra("which", which);
        // setup() runs the activity through create, start and resume, so its views exist before
        // await starts polling them.
        return Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheCardsTheVipsAndTheCars() throws Exception {
        ShopActivity shop = openShop("car");
        View screen = shop.getWindow().getDecorView();
        // The lists fill asynchronously, so await polls the condition until it holds rather than
        // reading the screen once.
        assertTrue(await(() -> texts(screen).contains("开通30元，返还3000心币") && texts(screen).contains("开通300元，返还30000心币")));
        assertTrue(texts(screen).contains("立即开卡"));
        assertTrue(await(() -> texts(screen).contains("紫色VIP") && texts(screen).contains("黄色VIP")));
        // carGrid does its own waiting, so the grid it returns already has rows laid out.
        GridView cars = carGrid(shop);
        assertTrue(await(() -> texts(cars).contains("单车") && texts(cars).contains("游艇")));
        assertTrue(texts(cars).contains("30000心币/年"));
    }

    @Test
    public void aCarTheCoinsDoNotReachLeadsToPayWithCardWhichStaysUnpaid() throws Exception {
        ShopActivity shop = openShop("car");
        GridView cars = carGrid(shop);
        assertTrue(await(() -> texts(cars).contains("游艇")));
        // Index 2 is the grid's third laid-out cell; the test treats it as the yacht, and the
        // confirmation text checked below confirms that choice.
        View yacht = cars.getChildAt(2);
        long t = SystemClock.uptimeMillis();
        // A lone synthetic ACTION_UP whose down time and event time are the same instant, placed
        // one pixel inside the cell's top-left corner so the hit lands on that cell.
        cars.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, yacht.getLeft() + 1, yacht.getTop() + 1, 0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定购买座驾游艇吗?"));
        click(byText(confirm.getWindow().getDecorView(), "确定"));
        // The recharge dialog replaces the confirmation, so the test waits until the latest dialog
        // is no longer the confirm instance.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != confirm));
        View recharge = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(recharge).contains("余额不足，请充值"));
        click(byText(recharge, "立即充值"));
        // follow returns the PayCardActivity that the shop started from the recharge button.
        PayCardActivity card = follow(shop, PayCardActivity.class);
        TextView money = card.findViewById(R.id.tv_pay_info);
        // The amount starts at 1 yuan, and the next line checks the stated rate of 100 coins per
        // yuan.
        assertTrue(await(() -> "1元".equals(money.getText().toString())));
        assertEquals("请选择充值金额 1元=100心币。", ((TextView) card.findViewById(R.id.tv_select_money)).getText().toString());

        // The agreement is tapped before the title bar's right button, and follow then requires
        // that this sequence opened MobilePayActivity.
        click(card.findViewById(R.id.tv_agree));
        click(card.findViewById(R.id.titlebar_right));
        MobilePayActivity pay = follow(card, MobilePayActivity.class);
        ((EditText) pay.findViewById(R.id.et_mobile_pay_card_no)).setText("12345678901234567");
        ((EditText) pay.findViewById(R.id.et_mobile_pay_card_pwd)).setText("123456789012345678");
        click(pay.findViewById(R.id.tv_mobile_pay_submit));
        assertTrue(await(() -> "充值未成功".equals(ShadowToast.getTextOfLatestToast())));
        // The loop leaves order as the last value in the map's iteration order; if no order was
        // recorded, order stays null and the next assertion throws NullPointerException.
        State.Order order = null;
        for (State.Order o : state().orders.values()) {
            order = o;
        }
        assertEquals("12345678901234567", order.fields.get("cardno"));
        // Status "0" is the unpaid state, and the user's server-side coins still equal the 1000
        // that were set before the purchase.
        assertEquals("0", order.status);
        assertEquals(1000, state().users.get("10001").coin6);
    }

    /** The grid of the shop's car tab that holds the buyable cars (its third section). */
    private static GridView carGrid(ShopActivity shop) throws Exception {
        StickyListHeadersListView list = shop.findViewById(R.id.lv_shop_car);
        // The wait requires both an adapter and more than two child rows, because the cars sit in
        // the list's third section.
        assertTrue(await(() -> list.getAdapter() != null && list.getWrappedList().getChildCount() > 2));
        for (int i = 0; i < list.getWrappedList().getChildCount(); i++) {
            GridView grid = find(list.getWrappedList().getChildAt(i), GridView.class);
            // The first grid that has items and shows the first car's name wins; an empty grid or
            // a grid without that name is skipped.
            if (grid != null && grid.getAdapter().getCount() > 0 && texts(grid).contains("单车")) {
                return grid;
            }
        }
        // The message carries every text in the list so that a failure shows what was on screen.
        throw new AssertionError("no cars: " + texts(list));
    }

    /**
     * Depth-first, pre-order search that returns v itself when it already matches and null when no
     * view in the subtree has the type.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
