/*
 * Tests LoginActivity against the shared back end, using the seeded account tester/test1234 (uid
 * 10001). The tests cover a successful login with its LoginEvent, session and push binding, and a
 * wrong password that shows an error dialog. They also check that the rules dialog, once agreed
 * to, is not shown again, and that the QQ button gives a toast without logging in. setUp only
 * makes sure the server is running.
 */
package cn.v6.garnetro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.RuleDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Log in on LoginActivity: user name + password (and the push binding), a wrong password, the rule consent, the QQ button. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Only ensures the shared server exists; no per-test data is created.
        LoginTestSupport.server();
    }

    @Test
    public void logsInWithUserNameAndPassword() throws Exception {
        final List<Object> events = new ArrayList<>();
        EventObserver observer = new EventObserver() {
            @Override
            public void onEventChange(Object object, String key) {
                events.add(object);
            }
        };
        // Attached before the login is typed, so a LoginEvent posted early is not missed.
        EventManager.getDefault().attach(observer, LoginEvent.class);
        try {
            LoginActivity login = LoginTestSupport.typeAndLogin("tester", "test1234");
            assertTrue(LoginTestSupport.await(login::isFinishing));
        } finally {
            EventManager.getDefault().detach(observer, LoginEvent.class);
        }
        // Exactly one LoginEvent: a second one from the same login would fail here.
        assertEquals(1, events.size());
        assertEquals("10001", Provider.readId());
        assertTrue(UserInfoUtils.isLogin());
        assertEquals("测试用户", UserInfoUtils.getUserBean().getAlias());
        // the device's push registration is bound to the user on the back end
        assertTrue(LoginTestSupport.await(() -> "10001".equals(LoginTestSupport.server().state().pushTokens.get(AppInfoUtils.getUUID()))));
    }

    @Test
    public void refusesAWrongPassword() throws Exception {
        LoginActivity login = LoginTestSupport.typeAndLogin("tester", "wrong999");
        // dialogText returns "" while no dialog exists, so the wait keeps going until the error
        // dialog is up.
        assertTrue(LoginTestSupport.await(() -> LoginTestSupport.dialogText().contains("用户名或密码错误")));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoUtils.isLogin());
    }

    @Test
    public void asksForConsentToTheRulesUntilAgreed() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog rule = ShadowDialog.getLatestDialog();
        // On a first open the rules dialog is shown at once by setup().
        assertTrue(rule instanceof RuleDialog && rule.isShowing());
        assertTrue(LoginTestSupport.dialogText().contains("《用户信息收集、使用规则》"));
        // The right button is the agree button; the dialog must close after it is tapped.
        LoginTestSupport.click(rule.findViewById(R.id.tv_right_btn));
        assertFalse(rule.isShowing());
        Robolectric.buildActivity(LoginActivity.class).setup();
        // A second login screen shows no new dialog: the latest dialog is still the one that was
        // agreed to.
        assertSame(rule, ShadowDialog.getLatestDialog());
    }

    @Test
    public void qqButtonAnswersNotSignedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTestSupport.click(login.findViewById(R.id.iv_login_qq));
        // String.valueOf keeps a missing toast from throwing; only a toast starting "QQ授权:" ends
        // the wait.
        assertTrue(LoginTestSupport.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("QQ授权:")));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoUtils.isLogin());
    }
}
