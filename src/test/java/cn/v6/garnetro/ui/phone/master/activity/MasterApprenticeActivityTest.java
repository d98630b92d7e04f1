package cn.v6.garnetro.ui.phone.master.activity;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.netease.RConversationActivityTest;
import cn.v6.garnetro.ui.phone.MasterApprenticePairActivity;
import cn.v6.garnetro.ui.phone.MasterPublishActivity;
import cn.v6.garnetro.ui.phone.OnDayMasterApprenticeActivity;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * Master/apprentice cards (MasterApprenticeActivity): the master card shows the user and the recommended masters; the
 * fast match publishes a card and matches; an apprentice breaks its relation; the same-master list.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterApprenticeActivityTest {

    @After
    public void out() {
        signOut();
    }

    @Test
    public void masterCardShowsTheRecommendedMasters() throws Exception {
        state().users.get("10004").master = "10002"; // anchor has an apprentice, so it is a master
        signIn("10001");
        MasterApprenticeActivity a = open();
        TextView me = a.findViewById(R.id.tv_card_master_top_left_alias);
        RecyclerView masters = a.findViewById(R.id.recycler_card_master_recommend);
        RecyclerView.Adapter ad = masters.getAdapter();
        assertTrue(await(() -> "测试用户".equals(me.getText().toString()) && ad.getItemCount() == 1));
        // tester has an apprentice: the screen is loaded once its apprentice page lists the tasks (a reply after the
        // sign-out would send the task requests with no session, and their 203 logs out and opens a dialog as the next test sets up)
        assertTrue(await(() -> tasksListed(a)));
        assertEquals("暂无师父", ((TextView) a.findViewById(R.id.tv_card_master_top_right_alias)).getText().toString());
        RecyclerView.ViewHolder row = ad.createViewHolder(masters, ad.getItemViewType(0));
        ad.bindViewHolder(row, 0); // the list sits below the fold: bind its row as the list does
        assertEquals("主播小美", ((TextView) row.itemView.findViewById(R.id.tv_user_alias)).getText().toString());
    }

    /** Job: fast match — the apprentice page's publish entry lists dj's card, tester publishes one and is matched with dj. */
    @Test
    public void aPairCardIsPublishedAndMatched() throws Exception {
        State.User dj = state().users.get("10004");
        dj.masterCard.put("card_type", "2"); // dj looks for an apprentice
        dj.masterCard.put("game_type", "4");
        dj.loveLabels.add("游戏");
        state().users.get("10001").loveLabels.add("游戏");
        LoginTestSupport.typeAndLogin("tester", "test1234");
        assertTrue(await(() -> UserInfoUtils.isLogin() && UserInfoUtils.isHaveLoveLabel()));
        MasterApprenticeActivity a = open();
        tap(a.getWindow().getDecorView(), "徒弟");
        click(a.findViewById(R.id.layout_fragment_card_apprentice_fabu));
        MasterApprenticePairActivity pair = LoginTestSupport.follow(a, MasterApprenticePairActivity.class);
        TextView count = pair.findViewById(R.id.tv_publish_num);
        assertTrue(await(() -> "我要发布(0/3)".equals(count.getText().toString())));
        assertTrue("dj's card is not listed", await(() -> shows(pair, "夜猫DJ")));

        click(pair.findViewById(R.id.ll_to_publish));
        Intent toPublish = shadowOf(pair).peekNextStartedActivityForResult().intent;
        MasterPublishActivity publish = LoginTestSupport.follow(pair, MasterPublishActivity.class);
        RecyclerView games = publish.findViewById(R.id.game_recyclerview);
        assertTrue(await(() -> games.getAdapter().getItemCount() > 0));
        click(publish.findViewById(R.id.iv_search_master_btn));
        click(publish.findViewById(R.id.tv_publish_btn));
        assertTrue(await(publish::isFinishing));
        assertEquals("1", state().users.get("10001").masterCard.get("card_type"));
        shadowOf(pair).receiveResult(toPublish, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        assertEquals("我要发布(1/3)", count.getText().toString());

        click(pair.findViewById(R.id.ll_day_master_apprentice));
        OnDayMasterApprenticeActivity match = LoginTestSupport.follow(pair, OnDayMasterApprenticeActivity.class);
        TextView other = match.findViewById(R.id.tv_other_user_alias);
        assertTrue("not matched with dj", await(() -> "夜猫DJ".equals(other.getText().toString())));
        assertTrue(await(() -> shows(match, "都喜欢【游戏】")));
    }

    /** Job: fast match — a grade picked for one game, then another game picked: the card goes out with the grade then shown, its first. */
    @Test
    public void aCardSendsTheGradeShownAfterTheGameChanges() throws Exception {
        signIn("10001");
        MasterPublishActivity publish = Robolectric.buildActivity(MasterPublishActivity.class).setup().get();
        RecyclerView games = publish.findViewById(R.id.game_recyclerview);
        assertTrue(await(() -> games.getAdapter().getItemCount() > 1));
        pick(publish.findViewById(R.id.grade_recyclerview), 3);
        pick(games, 1);
        click(publish.findViewById(R.id.iv_search_master_btn));
        click(publish.findViewById(R.id.tv_publish_btn));
        assertTrue(await(publish::isFinishing));
        assertEquals("0", state().users.get("10001").masterCard.get("level_limit"));
    }

    /** Job: break a relation — an apprentice taps 解除 on the cards screen and confirms; it has no master after. */
    @Test
    public void anApprenticeBreaksTheRelation() throws Exception {
        state().users.get("10003").master = "10002";
        signIn("10003");
        MasterApprenticeActivity a = open();
        View jiechu = a.findViewById(R.id.tv_common_title_right_jiechu);
        assertTrue(await(jiechu::isShown));
        click(jiechu);
        RelieveMasterApprenticeActivity relieve = LoginTestSupport.follow(a, RelieveMasterApprenticeActivity.class);
        TextView master = relieve.findViewById(R.id.tv_user_alias);
        assertTrue(await(() -> "主播小美".equals(master.getText().toString()) && master.isShown()));
        click(relieve.findViewById(R.id.tv_relieve));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(await(() -> "已解除师徒关系".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", state().users.get("10003").master);
        assertTrue(relieve.isFinishing());
    }

    /** Job: same-master list — an apprentice opens 同门 from its master card and sees the master and all its apprentices. */
    @Test
    public void fellowApprenticesAreListed() throws Exception {
        RecyclerView list = fellowApprentices();
        assertEquals("主播小美 师父", row(list, 0));
        assertEquals("新用户10003 我", row(list, 1));
        assertEquals("夜猫DJ", row(list, 2).split(" ")[0]);
    }

    /** Job: same-master list — the master's row, bound again to a fellow apprentice as the list recycles it, keeps no relation of the master's. */
    @Test
    public void aRecycledRowShowsItsOwnRelation() throws Exception {
        RecyclerView list = fellowApprentices();
        RecyclerView.ViewHolder recycled = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        assertEquals("主播小美 师父", row(list, recycled, 0));
        assertEquals(row(list, 2), row(list, recycled, 2));
    }

    /** Job: same-master list — a pull-up loads the rows of the next page below the first page's. */
    @Test
    public void aPullUpListsTheNextPageOfFellows() throws Exception {
        State.User master = state().addUser("10200", "100200", "master200", "master1234", "师父200");
        for (int i = 1; i <= 21; i++) {
            state().addUser(String.valueOf(10200 + i), String.valueOf(100200 + i), "fellow" + i, "fellow1234", "同门" + i).master = master.uid;
        }
        signIn("10201");
        try {
            MatchGateActivity gate = Robolectric.buildActivity(MatchGateActivity.class).setup().get();
            PullToRefreshRecyclerView refresh = gate.findViewById(R.id.recycler_match_gate);
            RecyclerView list = refresh.getRefreshableView();
            assertTrue(await(() -> list.getAdapter().getItemCount() == 20));
            gate.onPullUpToRefresh(refresh);
            assertTrue(await(() -> list.getAdapter().getItemCount() == 22, 200));
        } finally {
            for (int i = 1; i <= 21; i++) { // the other cases count the masters and fellows of the seed
                state().users.get(String.valueOf(10200 + i)).master = "";
            }
        }
    }

    /** An apprentice of the anchor, with dj its fellow, opens 同门 from its master card: the listed rows. */
    private static RecyclerView fellowApprentices() throws Exception {
        state().users.get("10004").master = "10002";
        state().users.get("10003").master = "10002";
        signIn("10003");
        MasterApprenticeActivity a = open();
        View place = a.findViewById(R.id.iv_card_master_place);
        assertTrue(await(() -> place.isShown() && "主播小美".equals(
                ((TextView) a.findViewById(R.id.tv_card_master_top_right_alias)).getText().toString())));
        click(place);
        MatchGateActivity gate = LoginTestSupport.follow(a, MatchGateActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) gate.findViewById(R.id.recycler_match_gate)).getRefreshableView();
        assertTrue(await(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 3));
        return list;
    }

    /** Each of the apprentice page's four task lists shows tester's one apprentice. */
    private static boolean tasksListed(MasterApprenticeActivity a) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.viewpager_card_apprentice_task)).getAdapter();
        if (pages == null || pages.getCount() != 4) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            View page = pages.getItem(i).getView();
            RecyclerView tasks = page == null ? null : page.findViewById(R.id.recycler_card_apprentice_task);
            if (tasks == null || tasks.getAdapter().getItemCount() != 1) {
                return false;
            }
        }
        return true;
    }

    private static MasterApprenticeActivity open() {
        Intent start = new Intent("com.mizhi.radio.android.intent.action.masterapprentic");
        return Robolectric.buildActivity(MasterApprenticeActivity.class, start).setup().get();
    }

    private static boolean shows(Activity a, String text) {
        TextView t = RConversationActivityTest.find(a.getWindow().getDecorView(), TextView.class, text);
        return t != null && t.isShown();
    }

    /** Taps a condition of a publish list (bound as the list binds it). */
    private static void pick(RecyclerView list, int i) {
        RecyclerView.Adapter ad = list.getAdapter();
        RecyclerView.ViewHolder holder = ad.createViewHolder(list, ad.getItemViewType(i));
        ad.bindViewHolder(holder, i);
        click(holder.itemView.findViewById(R.id.tv_text));
    }

    /** Taps the view under root whose text is text. */
    private static void tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** A same-master row's name and the relation it shows (bound as the list binds it: the rows run below the fold). */
    private static String row(RecyclerView list, int i) {
        RecyclerView.Adapter ad = list.getAdapter();
        return row(list, ad.createViewHolder(list, ad.getItemViewType(i)), i);
    }

    /** The same, bound to a given row holder (as the list binds a recycled one). */
    private static String row(RecyclerView list, RecyclerView.ViewHolder holder, int i) {
        list.getAdapter().bindViewHolder(holder, i);
        View v = holder.itemView;
        return (((TextView) v.findViewById(R.id.tv_match_gate_alias)).getText() + " " + ((TextView) v.findViewById(R.id.tv_match_gate_relation)).getText()).trim();
    }
}
