/*
 * Opens profile screens the way the app's starters do, through router actions on intents. It first
 * asks the package manager which activity the action resolves to, then builds that activity with
 * the same intent. Follow and unfollow are checked both on the button text and in the user's
 * follows in the server state, and the page's load must record a visit. The videos test sends a
 * synthetic drag to the pull-to-refresh view and waits for the refresh to begin and end.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.offerSkill;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.v6library.routers.Routers;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;



/** Job: a user's profile page, opened through the router action as the app's starters open it, shows that user; their videos page is pulled down to reload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NewMyPageActivityTest {

    @After
    public void out() {
        signOut();
    }

    /** Another user's page shows the user, the skill on offer and the follow state; follow and unfollow reach the back end. */
    @Test
    public void showsTheUsersSkillAndFollowsAndUnfollows() throws Exception {
        signIn("10001");
        // Puts skill sid 4 on offer for 10002 at 20 coins an hour, which is the price the page
        // must then show.
        offerSkill("10002", "4", "20");
        Intent intent = new Intent();
        intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
        intent.putExtra("uid", "10002");
        intent.putExtra("from", "1");
        // Resolving the action through the package manager checks that the manifest maps it to
        // this activity, as the starters rely on.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(NewMyPageActivity.class.getName(), target.activityInfo.name);
        NewMyPageActivity page = Robolectric.buildActivity(NewMyPageActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.new_my_page_user_name);
        assertTrue(await(() -> "主播小美".equals(name.getText().toString())));
        View pager = page.findViewById(R.id.viewpager_my_page);
        // The pager's collected texts are the failure message, so a mismatch shows what the pager
        // did hold.
        assertTrue(texts(pager), await(() -> texts(pager).contains("声优聊天") && texts(pager).contains("20心币/小时")));
        TextView follow = page.findViewById(R.id.new_my_page_follow);
        assertEquals("关注", follow.getText().toString());

        click(page.findViewById(R.id.layout_my_page_follow));
        assertTrue(await(() -> "已关注".equals(follow.getText().toString())));
        assertTrue(state().users.get("10001").follows.contains("10002"));
        // The second tap is only sent once the follow layout is enabled again after the first
        // request.
        assertTrue(await(() -> page.findViewById(R.id.layout_my_page_follow).isEnabled()));
        click(page.findViewById(R.id.layout_my_page_follow));
        assertTrue(await(() -> "关注".equals(follow.getText().toString())));
        // Unfollowing takes 10002 out of 10001's follows.
        assertTrue(!state().users.get("10001").follows.contains("10002"));
        // the visit is kept among the anchor's visitors
        assertTrue(state().users.get("10002").visitors.containsKey("10001"));
    }

    /** The older personal page (router action "personal") shows the user and how far the next wealth level is. */
    @Test
    public void personalPageShowsTheWealthGap() throws Exception {
        signIn("10001");
        Intent intent = new Intent();
        intent.setAction(Routers.Action.ACTION_PERSONAL_ACTIVITY);
        // The tag extra picks the default mode of the personal page.
        intent.putExtra(PersonalActivity.TAG, PersonalActivity.TAG_DEFAULT);
        intent.putExtra("uid", "10002");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(PersonalActivity.class.getName(), target.activityInfo.name);
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_nick_name);
        assertTrue(await(() -> "主播小美".equals(name.getText().toString())));
        // the anchor gave 3000 coins: 1000 more reach the next level
        assertEquals("距下一财富等级还差 1,000 声币", ((TextView) page.findViewById(R.id.tv_level)).getText().toString());
    }

    /** The user's videos page (the profile's more videos) pulled down reloads the list and ends the refresh. */
    @Test
    public void aPullDownOnTheUsersVideosEndsTheRefresh() throws Exception {
        // A video is seeded for 10002 so the list has at least one row to show and reload.
        state().addVideo("10002", "小美的歌", "https://clips.service.example/standin/files/song.mp4");
        signIn("10001");
        Intent intent = new Intent();
        intent.putExtra("uid", "10002");
        // The intent carries only the uid, and buildActivity supplies the component.
        MiniVideoActivity videos = Robolectric.buildActivity(MiniVideoActivity.class, intent).setup().get();
        PullToRefreshRecyclerView refresh = videos.findViewById(R.id.rv);
        assertTrue(await(() -> refresh.getRefreshableView().getChildCount() > 0));
        // All three events share one timestamp. The move from y 100 to y 800 drags the list down
        // by 700 pixels, far enough to start a pull-down refresh.
        long t = SystemClock.uptimeMillis();
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 800, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
        // The refresh state is read right after the release, before the reload answer can end it.
        assertTrue(refresh.isRefreshing());
        assertTrue(await(() -> !refresh.isRefreshing(), 200));
        // Rows must still be there after the reload, so the refresh must not leave the list empty.
        assertTrue(refresh.getRefreshableView().getChildCount() > 0);
    }
}
