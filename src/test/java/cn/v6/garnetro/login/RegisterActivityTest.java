/*
 * Registers a new account through LoginActivity and RegisterActivity against the shared back end.
 * The test then hands the register screen's result back to the login screen by hand. It checks
 * that the login screen finishes and opens ImproveUserInfoActivity for the new uid with an
 * incomplete profile.
 */
package cn.v6.garnetro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import cn.v6.garnetro.ui.phone.ImproveUserInfoActivity;
import cn.v6.garnetro.v6library.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.State;

/** Register from LoginActivity: the new account is created, logged in and sent on to complete its profile. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registersANewUser() throws Exception {
        StandInServer server = LoginTestSupport.server();
        // nanoTime % 1000000 gives up to six digits, e.g. "reg123456", so repeated runs rarely
        // reuse a name.
        String name = "reg" + System.nanoTime() % 1000000;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTestSupport.click(login.findViewById(R.id.tv_register));
        final RegisterActivity register = LoginTestSupport.follow(login, RegisterActivity.class);

        ((EditText) register.findViewById(R.id.et_register_username)).setText(name);
        ((EditText) register.findViewById(R.id.et_register_password)).setText("secret123");
        LoginTestSupport.click(register.findViewById(R.id.tv_register_submit));
        // Submitting goes to the back end, so the test waits for the register screen to close.
        assertTrue(LoginTestSupport.await(register::isFinishing));
        // Looked up on the server by name, which confirms that the account was created there and
        // not only in the app.
        State.User user = server.state().userByName(name);
        assertNotNull(user);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // The login screen takes the new account's session and, as its profile is not complete, opens that form.
        shadowOf(login).receiveResult(register.getIntent(), Activity.RESULT_OK, shadowOf(register).getResultIntent());
        // After taking the result, the login screen closes as it opens the profile form.
        assertTrue(LoginTestSupport.await(login::isFinishing));
        ImproveUserInfoActivity improve = LoginTestSupport.follow(login, ImproveUserInfoActivity.class);
        // The new user arrives as a Serializable extra named "userBean" on the form's intent.
        UserBean bean = (UserBean) improve.getIntent().getSerializableExtra("userBean");
        assertEquals(user.uid, bean.getId());
        // "0" is the value the app reads as a profile that is not yet complete.
        assertEquals("0", bean.getIs_perfect());
    }
}
