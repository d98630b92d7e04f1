/*
 * Tests following through CommonFollowPresenter with a view that records each callback as a line
 * of text in seen; the tests then wait for the lines they expect. The first test follows 10004,
 * reads the follow list through RAttentionListEngine, and follows again to get the server's
 * refusal. The second test follows two users. It then deletes both rows of a FollowUserAdapter one
 * right after the other, and checks that the list the adapter was given ends up empty.
 */
package cn.v6.garnetro.v6library.presenter;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.app.Activity;
import android.widget.ListView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.StandInSession;
import cn.v6.garnetro.adapter.FollowUserAdapter;
import cn.v6.garnetro.bean.FollowUserBean;
import cn.v6.garnetro.bean.RMyAttentionBean;
import cn.v6.garnetro.engine.RAttentionListEngine;
import cn.v6.garnetro.v6library.interfaces.CommonFollowViewable;
import cn.v6.garnetro.v6library.provider.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job: follows / fans — follow a user from the profile (CommonFollowPresenter), the follow list then lists them. */
@RunWith(RobolectricTestRunner.class)
public class CommonFollowPresenterTest {

    /**
     * A CopyOnWriteArrayList, so callbacks can add entries while await reads the list from the
     * test thread.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();

    /**
     * The lines it records have the forms "update <uid> <followed>" and "error <uid> <code>
     * <msg>", and the tests match exactly those strings.
     */
    private final CommonFollowViewable view = new CommonFollowViewable() {
        @Override
        public void initFollow(String uid, boolean isFollowed) {
            seen.add("init " + uid + " " + isFollowed);
        }

        @Override
        public void updateFollow(String uid, boolean isFollowed) {
            seen.add("update " + uid + " " + isFollowed);
        }

        @Override
        public void updateFollowServerError(String uid, String errCode, String msg) {
            seen.add("error " + uid + " " + errCode + " " + msg);
        }

        @Override
        public void updateFollowSystemError(String uid, Throwable e) {
            seen.add("system " + uid + " " + e);
        }
    };

    @Before
    public void start() {
    }

    @After
    public void out() {
        signOut();
    }

    @Test
    public void followedUserIsInTheFollowList() throws Exception {
        signIn("10001");
        CommonFollowPresenter presenter = new CommonFollowPresenter(view);
        // as the profile page's follow button calls it
        presenter.followOrCancel("10004", Provider.readId(), Provider.readEncpass(), false, null);
        assertTrue(await(() -> seen.contains("update 10004 true")));

        final List<RMyAttentionBean> lists = new CopyOnWriteArrayList<>();
        // Only result is recorded; errors are dropped, so a failed fetch shows up as the await
        // below timing out.
        new RAttentionListEngine(new RAttentionListEngine.CallBack() {
            @Override
            public void result(RMyAttentionBean bean) {
                lists.add(bean);
            }

            @Override
            public void handleErrorInfo(String flag, String resultInfo) {
            }

            @Override
            public void error(int responseCode) {
            }
        }).getAttentionList("1");
        assertTrue(await(() -> !lists.isEmpty()));
        RMyAttentionBean.ContentBean.InfoBean dj = null;
        // Keeps the last entry whose uid is 10004; if none is found, dj stays null.
        for (RMyAttentionBean.ContentBean.InfoBean i : lists.get(0).getContent().getInfo()) {
            dj = "10004".equals(i.getUid()) ? i : dj;
        }
        assertEquals("夜猫DJ", dj.getUsername());

        // following again is refused by the server and reported as such
        presenter.followOrCancel("10004", Provider.readId(), Provider.readEncpass(), false, null);
        // The second follow comes back through updateFollowServerError with code 105.
        assertTrue(await(() -> seen.contains("error 10004 105 已经关注过了")));
    }

    @Test
    public void twoUsersUnfollowedOneAfterTheOtherBothLeaveTheFollowList() throws Exception {
        signIn("10001");
        CommonFollowPresenter presenter = new CommonFollowPresenter(view);
        // Both follows must settle before the deletes, so that each delete finds a follow to
        // remove.
        for (String uid : new String[]{"10002", "10004"}) {
            presenter.followOrCancel(uid, Provider.readId(), Provider.readEncpass(), false, null);
            // (the other case may have followed one of them already)
            assertTrue(await(() -> seen.contains("update " + uid + " true") || seen.contains("error " + uid + " 105 已经关注过了")));
        }
        List<FollowUserBean> beans = new ArrayList<>();
        for (String uid : new String[]{"10002", "10004"}) {
            FollowUserBean bean = new FollowUserBean();
            bean.setUid(uid);
            bean.setUsername(uid);
            bean.setPic("");
            beans.add(bean);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(host);
        // The adapter gets the same beans list that is checked below, so removals show up in it.
        FollowUserAdapter adapter = new FollowUserAdapter(host, beans, "0");
        // the first row's delete, then the second's, before the first reply has come
        adapter.getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        adapter.getView(1, null, list).findViewById(R.id.tv_delete).performClick();
        // Both rows must leave the list, so the first reply must not stop the second removal.
        assertTrue(await(() -> beans.isEmpty(), 200));
    }
}
