/*
 * Opens RMainActivity as user 10001 before each test and drains every activity it starts by
 * itself, so the tests see only intents caused by their own taps. tab pulls a fragment's root view
 * out of the home screen. One test checks that the team hall lists two channels and that tapping
 * one starts an activity whose "ruid" extra is CHIEF. The other follows the me tab's channel entry
 * into InitiationChannelActivity and checks that it lists the joined channels with a member label.
 */
package cn.v6.garnetro.ui.phone.channel;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.CHIEF;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.row;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.OpenAppFromH5Bean;
import cn.v6.garnetro.ui.phone.InitiationChannelActivity;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.ui.phone.main.fragment.RMeFragment;
import cn.v6.garnetro.ui.phone.main.fragment.TeamHallFragment;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs: the home screen's team hall lists the channels and opens one; the me tab lists the channels the user joined. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChannelHallTest {

    /**
     * The home activity, rebuilt by home before each test and read by tab and the tests.
     */
    private RMainActivity main;

    @Before
    public void home() throws Exception {
        signIn("10001");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), RMainActivity.class);
        // An explicit null OpenAppFromH5Bean goes under the class's simple name, so the home
        // screen finds the extra present but empty.
        home.putExtra(OpenAppFromH5Bean.class.getSimpleName(), (OpenAppFromH5Bean) null);
        main = Robolectric.buildActivity(RMainActivity.class, home).setup().get();
        // Each call pops one queued intent, so the loop ends only when the queue is empty.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the home screen starts by itself are not the ones looked at here
        }
    }

    @After
    public void out() {
        signOut();
    }

    /**
     * Returns the root view of the first attached fragment of the given class, and throws an
     * AssertionError naming the class when none is attached.
     */
    private View tab(Class<? extends Fragment> kind) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + kind.getSimpleName());
    }

    @Test
    public void theTeamHallListsTheChannelsAndOpensOne() throws Exception {
        RecyclerView hall = tab(TeamHallFragment.class).findViewById(R.id.recyclerview);
        assertTrue(await(() -> texts(hall).contains("星光频道") && texts(hall).contains("月光频道")));
        click(row(hall, "星光频道"));
        // Because home drained the queue, the next started intent can only come from the tap on
        // the channel row.
        Intent next = shadowOf(main).getNextStartedActivity();
        // The intent is the failure message, so a null intent or a wrong ruid shows up in the
        // report.
        assertTrue(String.valueOf(next), next != null && CHIEF.equals(next.getStringExtra("ruid")));
    }

    @Test
    public void theMeTabListsTheJoinedChannels() throws Exception {
        click(tab(RMeFragment.class).findViewById(R.id.layout_my_center_my_channel));
        InitiationChannelActivity joined = follow(main, InitiationChannelActivity.class);
        // The pull-to-refresh wrapper holds the RecyclerView that actually shows the rows.
        RecyclerView list = ((PullToRefreshRecyclerView) joined.findViewById(R.id.refreshView)).getRefreshableView();
        assertTrue(await(() -> texts(list).contains("星光频道") && texts(list).contains("月光频道")));
        assertTrue(texts(list).contains("会员"));
    }
}
