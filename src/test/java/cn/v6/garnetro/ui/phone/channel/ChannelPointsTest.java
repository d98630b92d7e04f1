/*
 * Tests a channel's sign-in, its points, its activity statistics, its rank and its signed anchors,
 * all reached from a RadioActivity for CHIEF's room. The local signIn taps the room's sign-in icon
 * and follows it to IntegralDetailActivity. The member test checks the sign-in dialog and the
 * server-side signIns entry for today, plus both IntegraDetailFragment lists. The owner tests move
 * on from the points page or the more menu and compare what each screen shows with counts taken
 * from state().
 */
package cn.v6.garnetro.ui.phone.channel;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.dialogText;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.CHIEF;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.enter;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.row;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.dialog.ChannelRoomSignInDialog;
import cn.v6.garnetro.ui.fragment.IntegraDetailFragment;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.ui.phone.SignContractDetailsActivity;
import cn.v6.garnetro.ui.phone.main.activity.ChannelRankActivity;
import cn.v6.garnetro.ui.phone.radio.ChannelActiveActivity;
import cn.v6.garnetro.ui.phone.radio.IntegralDetailActivity;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** Jobs: a channel's sign-in and points, its activity statistics, the channel rank and its signed anchors, from the room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChannelPointsTest {

    @After
    public void out() {
        signOut();
    }

    /** Taps the room's sign-in entry: the points page opens (and signs a member in). */
    private static IntegralDetailActivity signIn(RadioActivity room) {
        click(room.findViewById(R.id.iv_radio_bottom_sign_in));
        return follow(room, IntegralDetailActivity.class);
    }

    @Test
    public void aMemberSignsInAndSeesTodaysAndTheMonthsPoints() throws Exception {
        RadioActivity room = enter("10001", CHIEF);
        IntegralDetailActivity points = signIn(room);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ChannelRoomSignInDialog));
        // dialogText() doubles as the failure message, so the dialog's wording shows up if the 10
        // points or 3 days are missing.
        assertTrue(dialogText(), dialogText().contains("10") && dialogText().contains("3"));
        // Server-side sign-ins are kept as "uid:day" keys, and State.day(0) supplies today's part
        // of the key.
        assertTrue(state().rooms.get(CHIEF).signIns.contains("10001:" + State.day(0)));
        TextView days = points.findViewById(R.id.tv_sing_day_num);
        assertEquals("已累计签到3天", days.getText().toString());
        int pages = 0;
        // Every attached IntegraDetailFragment must list both users, and the counter checks that
        // exactly two such pages exist.
        for (Fragment page : points.getSupportFragmentManager().getFragments()) {
            if (page instanceof IntegraDetailFragment) {
                RecyclerView list = ((PullToRefreshRecyclerView) page.getView().findViewById(R.id.pullToRefresh)).getRefreshableView();
                assertTrue(rows(list), await(() -> rows(list).contains("夜猫DJ") && rows(list).contains("测试用户")));
                assertEquals(View.VISIBLE, row(list, "测试用户").findViewById(R.id.tv_already_signin).getVisibility()); // signed in today
                pages++;
            }
        }
        assertEquals(2, pages); // today's and this month's
    }

    @Test
    public void theOwnerSeesTheActivityStatisticsAndTheChannelRank() throws Exception {
        RadioActivity room = enter(CHIEF, CHIEF);
        IntegralDetailActivity points = signIn(room);
        click(points.findViewById(R.id.tv_tongji));
        ChannelActiveActivity active = follow(points, ChannelActiveActivity.class);
        RecyclerView days = active.findViewById(R.id.recycler_channel_active);
        // Dropping the first five characters of State.day and turning dashes into dots gives the
        // label form the statistics rows use.
        String yesterday = State.day(-1).substring(5).replace('-', '.');
        assertTrue(rows(days), await(() -> rows(days).contains(yesterday) && rows(days).contains(State.day(0).substring(5).replace('-', '.'))));
        // The shown member count must equal the number of identities the room has on the server
        // side.
        assertEquals(String.valueOf(state().rooms.get(CHIEF).identities.size()),
                ((TextView) active.findViewById(R.id.tv_channel_vip_num)).getText().toString());

        click(points.findViewById(R.id.rank_container));
        ChannelRankActivity rank = follow(points, ChannelRankActivity.class);
        View podium = rank.getWindow().getDecorView();
        assertTrue(await(() -> texts(podium).contains(state().rooms.get(CHIEF).title) && texts(podium).contains("月光频道")));
        // Switching to the 30-day tab changes the first-place number to the month's points.
        click(rank.findViewById(R.id.tv_lately_30_rank));
        TextView first = rank.findViewById(R.id.tv_channel_first_num);
        // Each sign-in counts as 10 points, so for example 3 recorded sign-ins produce "30".
        String month = String.valueOf(state().rooms.get(CHIEF).signIns.size() * 10);
        assertTrue(await(() -> first.getText().toString().contains(month)));
    }

    @Test
    public void theOwnerSeesTheSignedAnchorsAndTheirIncome() throws Exception {
        RadioActivity room = enter(CHIEF, CHIEF);
        // Item 17 goes straight to the more menu's handler and opens SignContractDetailsActivity.
        room.onClickMoreItem(17); // the more menu's signed-anchors entry
        SignContractDetailsActivity income = follow(room, SignContractDetailsActivity.class);
        RecyclerView anchors = ((PullToRefreshRecyclerView) income.findViewById(R.id.sign_pullrefreshlayout)).getRefreshableView();
        assertTrue(await(() -> texts(anchors).contains("二当家") && texts(anchors).contains("主播小美")));
        // The total shown is the sum of the signed anchors' income on the server side.
        assertEquals("500", ((TextView) income.findViewById(R.id.tv_total_income)).getText().toString());
        // The name-list tab opens a second SignContractDetailsActivity, and its list must hold
        // exactly two rows.
        click(income.findViewById(R.id.tv_sign_name_list));
        SignContractDetailsActivity names = follow(income, SignContractDetailsActivity.class);
        RecyclerView signed = ((PullToRefreshRecyclerView) names.findViewById(R.id.sign_pullrefreshlayout)).getRefreshableView();
        assertTrue(await(() -> signed.getChildCount() == 2));
    }
}
