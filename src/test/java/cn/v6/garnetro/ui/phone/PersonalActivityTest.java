package cn.v6.garnetro.ui.phone;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Jobs: a user's page (as the IM friend settings open it) lists their small videos and their blog, opens their fans ranking; a post is replied to and reposted. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @After
    public void out() {
        signOut();
    }

    private static PersonalActivity page(String uid) {
        Intent intent = new Intent();
        intent.putExtra("tag", -1);
        intent.putExtra("uid", uid);
        return Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
    }

    @Test
    public void theVideoTabListsTheUsersVideos() throws Exception {
        state().addVideo("10002", "小美的歌", "https://clips.service.example/standin/files/song.mp4");
        signIn("10001");
        PersonalActivity page = page("10002");
        View tab = page.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView grid = ((PullToRefreshRecyclerView) tab.findViewById(R.id.refreshView)).getRefreshableView();
        assertTrue(await(() -> grid.getChildCount() == 1));
        assertTrue(((TextView) grid.getChildAt(0).findViewById(R.id.tv_small_video_title)).getText().toString().equals("小美的歌"));
        assertTrue(tab.findViewById(R.id.rl_login).getVisibility() == View.GONE);
    }

    @Test
    public void theFansButtonOpensTheUsersFansRanking() throws Exception {
        signIn("10001");
        PersonalActivity page = page("10002");
        assertTrue(await(() -> "主播小美".equals(((TextView) page.findViewById(R.id.tv_nick_name)).getText().toString())));
        click(page.findViewById(R.id.iv_fans_ranking));
        FansRankingActivity ranking = follow(page, FansRankingActivity.class);
        ListView fans = ranking.findViewById(R.id.lv_fans_rank);
        assertTrue(await(() -> fans.getChildCount() == 2));
        assertTrue(((TextView) fans.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().equals("测试用户"));
    }

    @Test
    public void aPostInTheBlogIsRepliedToAndReposted() throws Exception {
        String post = state().addPost("10002", "今晚八点开播", "", "");
        signIn("10001");
        PersonalActivity page = page("10002");
        ((android.support.v4.view.ViewPager) page.findViewById(R.id.vp_content)).setCurrentItem(1);
        View blog = page.getSupportFragmentManager().getFragments().get(1).getView();
        ListView posts = blog.findViewById(R.id.mListView);
        assertTrue(await(() -> posts.getChildCount() == 1));
        assertTrue(((TextView) posts.getChildAt(0).findViewById(R.id.msg_text_v6)).getText().toString().contains("今晚八点开播"));

        click(posts.getChildAt(0).findViewById(R.id.msg_comment_frame));
        ReplyActivity reply = follow(page, ReplyActivity.class);
        ((EditText) reply.findViewById(R.id.reply_input)).setText("一定来");
        click(reply.findViewById(R.id.sendReply));
        assertTrue(await(() -> state().comments.stream().anyMatch(c -> c.target.equals(post) && c.msg.equals("一定来"))));

        click(posts.getChildAt(0).findViewById(R.id.msg_retransmit_frame));
        RetransmitActivitiy repost = follow(page, RetransmitActivitiy.class);
        ((EditText) repost.findViewById(R.id.et_retransmit)).setText("大家快来");
        click(repost.findViewById(R.id.titlebar_right));
        assertTrue(await(() -> {
            for (Map<String, String> p : state().posts.values()) {
                if (post.equals(p.get("mid")) && "10001".equals(p.get("uid"))) {
                    return true;
                }
            }
            return false;
        }));
        assertTrue(await(repost::isFinishing));
    }
}
