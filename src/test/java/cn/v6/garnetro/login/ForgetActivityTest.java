/*
 * Drives the forgot-password and find-user-name flows against StandInServer's state. setUp
 * registers a fresh user whose name and phone come from System.nanoTime, so runs in one JVM do not
 * collide. verifyPhone fills in that phone, asks for the SMS code, reads the code the server
 * stored in smsCodes and taps next. The reset test goes LoginActivity → ForgetActivity →
 * ResetPasswordActivity and checks the password held by the server. The user-name test starts
 * ForgetActivity with EXTRA_KEY and checks that the name lands in the login screen.
 */
package cn.v6.garnetro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** Forgot password (SMS code, then the reset-password screen) and find user name, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    /**
     * Both fields are set again before each test, so each test works with its own user.
     */
    private State state;
    private State.User user;

    @Before
    public void setUp() throws Exception {
        state = LoginTestSupport.server().state();
        // n is in 0..99,999,999; for n = 12345678 the name is "fgt12345678" and the phone
        // 13912345678. The phone stays 11 digits because n < 10^8.
        long n = System.nanoTime() % 100000000L;
        user = state.register("fgt" + n, "forget123");
        user.phone = String.valueOf(13900000000L + n);
    }

    /** Types the phone, asks for the SMS code, types the code the stand-in sent and taps next. */
    private void verifyPhone(ForgetActivity forget) throws Exception {
        ((EditText) forget.findViewById(R.id.et_find_password_user_phone)).setText(user.phone);
        LoginTestSupport.click(forget.findViewById(R.id.id_tv_get_verification_code));
        // Waits for both the server's code and the app's toast. String.valueOf turns a missing
        // toast into "null", so contains is simply false until the toast appears.
        assertTrue(LoginTestSupport.await(() -> state.smsCodes.containsKey(user.phone)
                && String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码已发送")));
        ((EditText) forget.findViewById(R.id.et_find_password_identify_code)).setText(state.smsCodes.get(user.phone));
        LoginTestSupport.click(forget.findViewById(R.id.tv_r_next));
    }

    @Test
    public void resetsTheForgottenPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTestSupport.click(login.findViewById(R.id.tv_find_password));
        // follow fails unless the screen login started resolves to ForgetActivity in the manifest.
        ForgetActivity forget = LoginTestSupport.follow(login, ForgetActivity.class);
        verifyPhone(forget);

        final ResetPasswordActivity reset = LoginTestSupport.follow(forget, ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.et_reset_password)).setText("brandnew99");
        ((EditText) reset.findViewById(R.id.et_reset_password_confirm)).setText("brandnew99");
        LoginTestSupport.click(reset.findViewById(R.id.tv_reset_password_submit));
        // Submitting goes through the back end, so the test waits for the screen to close instead
        // of checking at once.
        assertTrue(LoginTestSupport.await(reset::isFinishing));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // This reads the server's user object, which shows that the new password reached the back
        // end.
        assertEquals("brandnew99", user.password);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
    }

    @Test
    public void backspacingATypoInAPastedPhoneNumberRemovesOnlyThatDigit() throws Exception {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        EditText phone = forget.findViewById(R.id.et_find_password_user_phone);
        // Puts a stray "5" after the third digit, e.g. 13912345678 becomes 139512345678.
        phone.setText(user.phone.substring(0, 3) + "5" + user.phone.substring(3));
        phone.getText().delete(3, 4); // backspace after the typed-in fourth digit
        // Expects exactly the original number, so any reformatting of the field on deletion fails
        // this.
        assertEquals(user.phone, phone.getText().toString());
    }

    @Test
    public void findsTheUserNameAndFillsItIntoLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the intent LoginActivity.gotoForgetPassword(true) builds
        Intent intent = new Intent(login, ForgetActivity.class).putExtra(ForgetActivity.EXTRA_KEY, true);
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, intent).setup().get();
        verifyPhone(forget);

        // In this flow ForgetActivity finishes itself after starting the user-name list.
        assertTrue(LoginTestSupport.await(forget::isFinishing));
        FindUsernameActivity found = LoginTestSupport.follow(forget, FindUsernameActivity.class);
        GridView names = found.findViewById(R.id.username_listView);
        // Exactly one name, since the phone number was given only to this test's user.
        assertEquals(1, names.getAdapter().getCount());
        // getView builds a row for position 0, and the tap goes to its name view.
        LoginTestSupport.click(names.getAdapter().getView(0, null, names).findViewById(R.id.tv_username));
        assertTrue(found.isFinishing());
        // The chosen name must appear in the user field of the LoginActivity built at the start of
        // this test.
        assertEquals(user.username, ((EditText) login.findViewById(R.id.et_login_user_phone)).getText().toString());
    }
}
