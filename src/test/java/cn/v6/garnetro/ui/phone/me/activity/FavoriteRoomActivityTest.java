/*
 * Checks the favorite-rooms screen's handling of the server's answer. A signed-in user's
 * collection fills the list and puts its count into the title. A signed-out request shows the
 * server's error as a toast. A pull-up sent after a failed first load loads the first page. Each
 * test seeds the collection through state() and waits with await for the asynchronous list to
 * settle.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.StandInSession;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: favorite rooms (Me tab) — the app's Retrofit layer (RetrofitUtils, RadioApi, FavoritePresenter):
 * the {flag, content} answer parsed into the list the screen shows; a flag other than "001" shown as the error.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteRoomActivityTest {

    @Before
    public void start() {
    }

    @After
    public void out() {
        signOut();
    }

    @Test
    public void listsTheFavoriteRooms() throws Exception {
        signIn("10001");
        // n is taken after the add, so it counts any favorites already seeded as well as 10002.
        state().users.get("10001").collections.add("10002");
        int n = state().users.get("10001").collections.size();
        FavoriteRoomActivity a = Robolectric.buildActivity(FavoriteRoomActivity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) a.findViewById(R.id.voice_skill_refreshview)).getRefreshableView();
        assertTrue(await(() -> list.getAdapter().getItemCount() == n));
        // The title carries the same count as the list, in the full-width brackets of the layout
        // string.
        assertEquals("收藏（" + n + "）", ((TextView) a.findViewById(R.id.titlebar_title)).getText().toString());
    }

    @Test
    public void showsTheServerErrorWhenSignedOut() throws Exception {
        // No user is signed in, so the server rejects the request and its message reaches the
        // toast. The title keeps no count.
        FavoriteRoomActivity a = Robolectric.buildActivity(FavoriteRoomActivity.class).setup().get();
        assertTrue(await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("收藏", ((TextView) a.findViewById(R.id.titlebar_title)).getText().toString());
    }

    @Test
    public void aPullUpAfterAFailedFirstPageLoadsThatPage() throws Exception {
        // The collection is seeded without signing in, so the first load still fails.
        state().users.get("10001").collections.add("10002");
        int n = state().users.get("10001").collections.size();
        FavoriteRoomActivity a = Robolectric.buildActivity(FavoriteRoomActivity.class).setup().get();
        assertTrue(await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        signIn("10001");
        PullToRefreshRecyclerView refresh = a.findViewById(R.id.voice_skill_refreshview);
        // The pull-up is called directly on the activity. Because the first page never loaded, it
        // must fetch that page and show all n rows, not a second page.
        a.onPullUpToRefresh(refresh);
        assertTrue(await(() -> refresh.getRefreshableView().getAdapter().getItemCount() == n, 200));
    }
}
