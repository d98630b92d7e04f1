/*
 * Covers the wallet flows of the me tab against a shared server whose state the tests read and
 * change directly. Tests open the wallet, recharge, earnings and withdraw activities, tap through
 * them with click and follow, and poll with await until asynchronous answers reach the views. The
 * recharge tests also count the pay-check calls in the server's call log, using payChecks.
 * Changing a user's fields mid-test lets a test show that the next query from the app picks up the
 * change. The rechargePage and withdrawable helpers build the shared starting point.
 */
package cn.v6.garnetro.ui.phone.me;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.order.activity.RechargeTypeListActivity;
import cn.v6.garnetro.ui.phone.order.activity.WeiXinRechargeActivity;
import cn.v6.garnetro.ui.phone.withdraw.activity.RMyEarningsActivity;
import cn.v6.garnetro.ui.phone.withdraw.activity.RMyWalletActivity;
import cn.v6.garnetro.ui.phone.withdraw.activity.RWithdrawActivity;
import cn.v6.garnetro.v6library.activity.WeChatPayWebviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;
import standin.server.State;

import java.util.concurrent.TimeUnit;

/**
 * Jobs: the me tab's wallet shows the coin balance; a recharge goes to the pay page and the order stays unpaid;
 * earnings convert into coins and the withdrawable ones are asked to be paid out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletTest {

    @After
    public void out() {
        signOut();
    }

    @Test
    public void showsTheBalanceAndARechargeStaysUnpaid() throws Exception {
        // User 10001's seeded balance is expected to read 1000 both on screen and, after the
        // recharge, in the state.
        signIn("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RMyWalletActivity.class);
        intent.putExtra("alias", "测试用户");
        RMyWalletActivity wallet = Robolectric.buildActivity(RMyWalletActivity.class, intent).setup().get();
        TextView coins = wallet.findViewById(R.id.tv_xin_coin_num);
        assertTrue(await(() -> "1000".equals(coins.getText().toString())));

        click(wallet.findViewById(R.id.iv_charge));
        RechargeTypeListActivity types = follow(wallet, RechargeTypeListActivity.class);
        TextView scale = types.findViewById(R.id.tv_scale);
        // An empty scale text means the pay types have not arrived yet, so the tap below would
        // come too early.
        assertTrue(await(() -> scale.getText().length() > 0)); // the pay types have come, with the balance
        click(types.findViewById(R.id.weixin_recharge));
        WeiXinRechargeActivity wx = follow(types, WeiXinRechargeActivity.class);
        TextView amount = wx.findViewById(R.id.tv_content);
        assertTrue(await(() -> amount.getText().length() > 0)); // the amounts to recharge have come
        click(wx.findViewById(R.id.tv_confirm_btn));
        // peek leaves the started intent queued, so getNextStartedActivity below can still take
        // it.
        assertTrue(await(() -> shadowOf(wx).peekNextStartedActivity() != null));
        Intent pay = shadowOf(wx).getNextStartedActivity();
        assertEquals(WeChatPayWebviewActivity.class.getName(), pay.getComponent().getClassName());
        // Keeps the last order in the map's iteration order, and assumes that is the one the
        // confirm tap just created.
        State.Order order = null;
        for (State.Order o : state().orders.values()) {
            order = o;
        }
        assertTrue(pay.getStringExtra("url").endsWith("/standin/pay/" + order.orderId));

        // Handing RESULT_OK back stands for the user returning from the pay page, which makes the
        // app check the order with the server.
        shadowOf(wx).receiveResult(pay, Activity.RESULT_OK, null);
        assertTrue(await(() -> StandInServer.shared().calls().toString().contains("xxff-res.php")));
        // Nothing marked the order paid, so it stays at "0" and the balance keeps its 1000.
        assertEquals("0", order.status);
        assertEquals(1000, state().users.get("10001").coin6);
    }

    @Test
    public void aSecondRechargeIsCheckedAsOftenAsTheFirst() throws Exception {
        signIn("10001");
        WeiXinRechargeActivity wx = rechargePage();
        long before = payChecks();
        // Each round adds 5 pay-check calls: with before = 3, round 1 expects 8 and round 2
        // expects 13. A second recharge that checked fewer times would fail here.
        for (int round = 1; round <= 2; round++) {
            click(wx.findViewById(R.id.tv_confirm_btn));
            assertTrue(await(() -> shadowOf(wx).peekNextStartedActivity() != null));
            shadowOf(wx).receiveResult(shadowOf(wx).getNextStartedActivity(), Activity.RESULT_OK, null);
            // the stand-in's pay stays unpaid: the first check and 4 re-queries
            long want = before + 5 * round;
            assertTrue(await(() -> payChecks() == want, 200));
        }
    }

    @Test
    public void aRechargeConfirmedAMomentAfterTheReturnShowsTheNewBalance() throws Exception {
        // The user object is taken before sign-in so the test can later raise its coins directly,
        // as the back end would.
        State.User u = state().users.get("10003");
        signIn("10003");
        WeiXinRechargeActivity wx = rechargePage();
        click(wx.findViewById(R.id.tv_confirm_btn));
        assertTrue(await(() -> shadowOf(wx).peekNextStartedActivity() != null));
        State.Order order = null;
        for (State.Order o : state().orders.values()) {
            order = o;
        }
        long before = payChecks();
        shadowOf(wx).receiveResult(shadowOf(wx).getNextStartedActivity(), Activity.RESULT_OK, null);
        // Within the short wait at most one check may happen: the first one, which finds the order
        // unpaid. A second check this soon fails the assertion.
        assertFalse(await(() -> payChecks() > before + 1, 30)); // the first check finds it unpaid; the next waits
        // WeChat confirms the payment and the back end credits the coins
        order.status = "1";
        u.coin6 += 100;
        String coins = u.coin6 + "心币";
        TextView balance = wx.findViewById(R.id.tv_balance);
        assertTrue(await(() -> ("账号余额：" + coins).equals(balance.getText().toString())));
    }

    /** The WeChat recharge page opened with a balance of 1000, once its amounts have come. */
    private static WeiXinRechargeActivity rechargePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiXinRechargeActivity.class);
        intent.putExtra(WeiXinRechargeActivity.BALANCE, "1000");
        WeiXinRechargeActivity wx = Robolectric.buildActivity(WeiXinRechargeActivity.class, intent).setup().get();
        TextView amount = wx.findViewById(R.id.tv_content);
        assertTrue(await(() -> amount.getText().length() > 0));
        return wx;
    }

    private static long payChecks() throws Exception {
        // Counts only call-log entries exactly equal to this string, so each pay check counts
        // once.
        return StandInServer.shared().calls().stream().filter("dt:xxff-res.php"::equals).count();
    }

    @Test
    public void earningsConvertIntoCoinsAndAreWithdrawn() throws Exception {
        // Fan coins of 150 and 60 withdrawable are seeded before sign-in so the first load of the
        // wallet shows them.
        State.User u = state().users.get("10004");
        u.fansCoin = 150;
        withdrawable(u, 60);
        // The coin balance is captured before any exchange so the later checks can expect exactly
        // 10 more.
        long coins = u.coin6;
        signIn("10004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RMyWalletActivity.class);
        RMyWalletActivity wallet = Robolectric.buildActivity(RMyWalletActivity.class, intent).setup().get();
        TextView heart = wallet.findViewById(R.id.tv_xin_zuan_num);
        assertTrue(await(() -> "150".equals(heart.getText().toString())));

        click(wallet.findViewById(R.id.layout_xin_zhuan));
        RMyEarningsActivity earnings = follow(wallet, RMyEarningsActivity.class);
        RecyclerView rows = earnings.findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0)); // 10 and 100 of the 150
        TextView ten = rows.getChildAt(0).findViewById(R.id.iv_excharge);
        assertEquals("10心钻", ten.getText().toString());
        click(ten);
        TextView left = earnings.findViewById(R.id.tv_xin_zuan_num);
        // Exchanging the 10 item leaves 150 − 10 = 140 fan coins on the earnings page.
        assertTrue(await(() -> "140".equals(left.getText().toString())));
        // The page's coin count and the stored coin6 both rise by the 10 exchanged.
        assertEquals(String.valueOf(coins + 10), ((TextView) earnings.findViewById(R.id.tv_xin_bi_num)).getText().toString());
        assertEquals(coins + 10, u.coin6);

        // The withdraw entry is tapped on the wallet, which stays open under the earnings page.
        click(wallet.findViewById(R.id.tv_my_withdraw));
        RWithdrawActivity withdraw = follow(wallet, RWithdrawActivity.class);
        TextView submit = withdraw.findViewById(R.id.tv_withdraw_submit);
        assertTrue(await(() -> submit.isShown() && "提现".equals(submit.getText().toString())));
        click(submit);
        assertTrue(await(() -> "已申请".equals(submit.getText().toString())));
        // The whole 60 moves into withdrawing and nothing withdrawable is left.
        assertEquals(60, u.withdrawing);
        assertEquals(0, u.yellow);
    }

    @Test
    public void theAppliedWithdrawButtonStaysOff() throws Exception {
        State.User u = state().users.get("10003");
        withdrawable(u, 30);
        signIn("10003");
        RWithdrawActivity withdraw = Robolectric.buildActivity(RWithdrawActivity.class).setup().get();
        TextView submit = withdraw.findViewById(R.id.tv_withdraw_submit);
        assertTrue(await(() -> submit.isShown() && "提现".equals(submit.getText().toString())));
        click(submit);
        assertTrue(await(() -> "已申请".equals(submit.getText().toString())));
        // Running a second of queued main-thread work lets any delayed re-enable happen before the
        // button is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(submit.isEnabled());
    }

    /** Earnings in yellow to withdraw, with the steps before it done. */
    private static void withdrawable(State.User u, long yellow) {
        // Sets the withdrawable amount and marks the three prerequisite steps as done with "1", so
        // the withdraw page offers the submit button.
        u.yellow = yellow;
        // Signing, the bank card and the ID card are the back end's H5 pages; the stand-in takes their result as state.
        u.withdrawSteps.put("isSigning", "1");
        u.withdrawSteps.put("isBank", "1");
        u.withdrawSteps.put("isUpIdPic", "1");
    }
}
