package cn.v6.garnetro.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.StandInSession;
import cn.v6.garnetro.login.LoginActivity;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.ui.phone.me.activity.SettingActivity;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** SMS verification: a signed-in user binds a phone number from the settings with the code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class MsgVerifyFragmentActivityTest {

    @Test
    public void bindsAPhoneWithTheSmsCode() throws Exception {
        final State state = LoginTestSupport.server().state();
        long n = System.nanoTime() % 100000000L;
        State.User user = state.register("bind" + n, "binder123");
        user.isPerfect = "1";
        LoginActivity login = LoginTestSupport.typeAndLogin(user.username, "binder123");
        assertTrue(LoginTestSupport.await(login::isFinishing));

        // settings, for an account without a phone, offer to bind one
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView bindState = settings.findViewById(R.id.id_tv_bount_state_setting);
        // The label is filled after settings load the account, so the test waits for it instead of
        // reading it at once.
        assertTrue(LoginTestSupport.await(() -> "绑定手机号".contentEquals(bindState.getText())));
        LoginTestSupport.click(settings.findViewById(R.id.id_rl_mobile_binding_layout));
        final MsgVerifyFragmentActivity verify = LoginTestSupport.follow(settings, MsgVerifyFragmentActivity.class);
        // n is below 100000000, so the number stays within 13700000000 to 13799999999 and has 11
        // digits, e.g. n = 42 gives "13700000042"; it differs per run like the username.
        final String phone = String.valueOf(13700000000L + n);
        ((EditText) verify.findViewById(R.id.et_msg_verify_phone)).setText(phone);
        ((EditText) verify.findViewById(R.id.et_msg_verify_password)).setText("binder123");
        LoginTestSupport.click(verify.findViewById(R.id.tv_msg_verify_get_code));
        // The server keeps each code it sends in smsCodes, keyed by phone, so the code is taken
        // from there instead of from a message.
        assertTrue(LoginTestSupport.await(() -> state.smsCodes.containsKey(phone)));
        ((EditText) verify.findViewById(R.id.et_msg_verify_code)).setText(state.smsCodes.get(phone));
        LoginTestSupport.click(verify.findViewById(R.id.tv_msg_verify_submit));

        assertTrue(LoginTestSupport.await(verify::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is what settings receive once the binding screen closes.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals(phone, user.phone);

        // back on settings, the bound phone shows
        shadowOf(settings).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertTrue(LoginTestSupport.await(() -> "更换手机号".contentEquals(bindState.getText())));
        // Settings show the bound number inside parentheses.
        assertEquals("(" + phone + ")", ((TextView) settings.findViewById(R.id.id_tv_phone_num_setting)).getText().toString());
    }

    @Test
    public void aCodeAskedForAfterTheLoginIsGoneEndsTheLoadingAndSaysSo() throws Exception {
        // No session is left, so the code request runs without a login.
        StandInSession.signOut();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MsgVerifyFragmentActivity.class)
                .putExtra("from", MsgVerifyFragmentActivity.FROM_BUNDLE);
        MsgVerifyFragmentActivity verify = Robolectric.buildActivity(MsgVerifyFragmentActivity.class, start).setup().get();
        ((EditText) verify.findViewById(R.id.et_msg_verify_phone)).setText("13700000001");
        LoginTestSupport.click(verify.findViewById(R.id.tv_msg_verify_get_code));

        // No ImprovedProgressDialog is still showing, so the loading shown for the request was
        // ended.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ImprovedProgressDialog && d.isShowing()));
        // The dialog shown instead carries the lost-connection message.
        assertTrue(LoginTestSupport.dialogText().contains("连接已断开"));
    }
}
