/*
 * Signs up a new account on the test server, logs in through the login screen and follows it to
 * the profile screen. Picks the girl sex icon and a birthday, submits, and checks the profile on
 * the client and on the server.
 */
package cn.v6.garnetro.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.login.LoginActivity;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** Complete the profile of a new account: the login screen sends it here; sex, birthday, done. */
@RunWith(RobolectricTestRunner.class)
public class ImproveUserInfoActivityTest {

    @Test
    public void completesTheProfileAfterSignUp() throws Exception {
        // The nanoTime suffix keeps names apart between runs, e.g. 123456789 % 1000000 gives
        // "imp456789".
        String name = "imp" + System.nanoTime() % 1000000;
        State.User user = LoginTestSupport.server().state().register(name, "improve123");
        LoginActivity login = LoginTestSupport.typeAndLogin(name, "improve123");
        // The login screen must finish before follow can pick up the screen it started.
        assertTrue(LoginTestSupport.await(login::isFinishing));
        final ImproveUserInfoActivity improve = LoginTestSupport.follow(login, ImproveUserInfoActivity.class);

        LoginTestSupport.click(improve.findViewById(R.id.iv_user_sex_girl));
        LoginTestSupport.click(improve.findViewById(R.id.rl_improve_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is June, hence "1998-06-20" below.
        picker.updateDate(1998, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final View age = improve.findViewById(R.id.tv_user_age);
        // The age view turning visible shows the picked date was applied before submitting.
        assertTrue(LoginTestSupport.await(() -> age.getVisibility() == View.VISIBLE));
        LoginTestSupport.click(improve.findViewById(R.id.tv_improve_info_commit));

        assertTrue(LoginTestSupport.await(improve::isFinishing));
        assertEquals(user.uid, Provider.readId());
        assertEquals("1", UserInfoUtils.getUserBean().getIs_perfect());
        assertEquals("1", user.isPerfect);
        assertEquals("2", user.sex);
        assertEquals("1998-06-20", user.birthday);
    }
}
