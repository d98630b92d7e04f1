/*
 * Runs an apprentice request from start to finish across two signed-in users. User 10003 sends a
 * request to 10001 through the presenter. Then 10001 opens the applications list fragment, sees
 * one row naming the sender and taps agree. Every check polls through await, either on the UI (the
 * latest toast, the list's child count) or on the shared server state from state(), where the
 * request and the resulting master link are recorded.
 */
package cn.v6.garnetro.ui.phone.master.fragment;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.presenter.OnlineMasterListPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: apprentice/master applications — an apply (OnlineMasterListPresenter.baiShi as the online-master list calls it)
 * reaches the stand-in; the master's applications list (MasterApprenticeFragment "initiative") shows it and agreeing
 * makes the two master and apprentice there.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterApprenticeFragmentTest {

    @After
    public void out() {
        // Signing out after each test resets the shared session, so the next test sets its own
        // user.
        signOut();
    }

    @Test
    public void anApplyIsListedAndAgreed() throws Exception {
        signIn("10003");
        // The presenter is built with a null argument and only its request call is used; its
        // result is checked through the toast and the recorded application, not through a view.
        new OnlineMasterListPresenter(null).baiShi("10001");
        assertTrue(await(() -> "拜师申请已发送".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("10001", state().applies.get(0).to);

        // Switching the session to 10001 makes the fragment below load the applications sent to
        // that user.
        signIn("10001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MasterApprenticeFragment.startSelf("initiative")).commitNow();
        ListView list = host.findViewById(R.id.listview);
        // The rows arrive asynchronously, so the row is read only once await sees exactly one
        // child.
        assertTrue(await(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        assertEquals("新用户10003", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        click(row.findViewById(R.id.tv_master_agree));
        // Agreeing shows up in the server state as 10003's master field set to 10001.
        assertTrue(await(() -> "10001".equals(state().users.get("10003").master)));
        assertTrue(await(() -> "已同意".equals(ShadowToast.getTextOfLatestToast())));
    }
}
