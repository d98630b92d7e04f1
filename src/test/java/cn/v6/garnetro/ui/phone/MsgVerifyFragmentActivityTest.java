package cn.v6.garnetro.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.v6.garnetro.R;
import cn.v6.garnetro.login.LoginActivity;
import cn.v6.garnetro.login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** SMS verification: a signed-in user binds a phone number with the code sent to it. */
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

        // as the settings screen opens it for an account without a phone
        Intent intent = new Intent(login, MsgVerifyFragmentActivity.class)
                .putExtra("from", "bundle").putExtra("phoneNumber", "").putExtra("isneedpaawd", "1");
        final MsgVerifyFragmentActivity verify = Robolectric.buildActivity(MsgVerifyFragmentActivity.class, intent).setup().get();
        final String phone = String.valueOf(13700000000L + n);
        ((EditText) verify.findViewById(R.id.et_msg_verify_phone)).setText(phone);
        ((EditText) verify.findViewById(R.id.et_msg_verify_password)).setText("binder123");
        LoginTestSupport.click(verify.findViewById(R.id.tv_msg_verify_get_code));
        assertTrue(LoginTestSupport.await(() -> state.smsCodes.containsKey(phone)));
        ((EditText) verify.findViewById(R.id.et_msg_verify_code)).setText(state.smsCodes.get(phone));
        LoginTestSupport.click(verify.findViewById(R.id.tv_msg_verify_submit));

        assertTrue(LoginTestSupport.await(verify::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals(phone, user.phone);
    }
}
