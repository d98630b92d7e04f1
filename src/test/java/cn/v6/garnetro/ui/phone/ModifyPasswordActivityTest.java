/*
 * Signs a freshly registered user in through the login screen, then walks settings, account and
 * security, and the change-password screen, and submits the old and new password. Each next screen
 * is taken with follow from the screen that started it. The server's record returned by register
 * is read directly afterwards, so its password field shows whether the change reached the server.
 */
package cn.v6.garnetro.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.login.LoginActivity;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.ui.phone.me.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.State;

/** Settings, account & security, then change password, for a signed-in user; the settings screens close. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @Test
    public void changesThePasswordFromAccountAndSecurity() throws Exception {
        // The nanoTime remainder is below 100000000, so the suffix has at most eight digits, e.g.
        // n = 12345678 gives "pwd12345678"; each run registers a different username on the shared
        // server state.
        long n = System.nanoTime() % 100000000L;
        State.User user = LoginTestSupport.server().state().register("pwd" + n, "oldpass1");
        // Set on the server's record before the login, so the login already sees it.
        user.isPerfect = "1";
        LoginActivity login = LoginTestSupport.typeAndLogin(user.username, "oldpass1");
        // The login screen finishing is the sign that the login went through; the assertion fails
        // if it never finishes.
        assertTrue(LoginTestSupport.await(login::isFinishing));

        // setup() drives the screen through create, start and resume, as a real launch would.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LoginTestSupport.click(settings.findViewById(R.id.id_rl_security_layout));
        AccountAndSecurityActivity account = LoginTestSupport.follow(settings, AccountAndSecurityActivity.class);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // its rows are built 500 ms after start
        assertEquals(user.alias, ((TextView) account.findViewById(R.id.userName)).getText().toString());
        LoginTestSupport.click(account.findViewById(R.id.llModifyPwd));
        final ModifyPasswordActivity modify = LoginTestSupport.follow(account, ModifyPasswordActivity.class);
        // Advances the main looper 500 ms, running whatever the change-password screen posted with
        // a delay up to then, before its fields are filled.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        EditText old = modify.findViewById(R.id.oldPwd);
        shadowOf(modify).setCurrentFocus(old); // the user taps into the field
        old.setText("oldpass1");
        ((EditText) modify.findViewById(R.id.newPwdFirst)).setText("newpass2");
        ((EditText) modify.findViewById(R.id.newPwdSecond)).setText("newpass2");
        // The title bar's right button submits the three fields.
        LoginTestSupport.click(modify.findViewById(R.id.titlebar_right));

        assertTrue(LoginTestSupport.await(modify::isFinishing));
        // The server's stored password for this user is now the new one.
        assertEquals("newpass2", user.password);
        // On success the change-password screen starts a DialogSupportCustomizeActivity.
        LoginTestSupport.follow(modify, DialogSupportCustomizeActivity.class);
        // the settings screens close
        assertTrue(account.isFinishing());
        // Both screens that led to the change-password screen close along with it.
        assertTrue(settings.isFinishing());
    }
}
