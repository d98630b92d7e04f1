package cn.v6.garnetro.netease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.v6.garnetro.login.LoginActivity;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/** IM: a logged-in user opens a private chat, types a text and sends it. */
@RunWith(RobolectricTestRunner.class)
public class RConversationActivityTest {

    static final String ANCHOR = "10002";

    /** Logs in through the login screen and waits until the app has logged into NIM too. */
    public static LoginActivity logIn() throws Exception {
        LoginTestSupport.server();
        LoginActivity login = LoginTestSupport.typeAndLogin("tester", "test1234");
        assertTrue("not logged in", LoginTestSupport.await(() -> UserInfoUtils.isLogin()));
        assertTrue("not logged into NIM", LoginTestSupport.await(() -> NimCore.get().getStatus() == StatusCode.LOGINED));
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the screens the login went on to
        }
        return login;
    }

    @Test
    public void typedTextIsSentAndShownInThePrivateChat() throws Exception {
        LoginActivity login = logIn();
        SessionHelper.startP2PSession(login, ANCHOR);
        RConversationActivity chat = LoginTestSupport.follow(login, RConversationActivity.class);
        View screen = chat.getWindow().getDecorView();
        find(screen, EditText.class, null).setText("晚上好");
        LoginTestSupport.click(find(screen, Button.class, "发送"));
        assertTrue("the sent text is not shown in the chat", LoginTestSupport.await(() -> {
            TextView row = find(screen, TextView.class, "晚上好");
            return row != null && row.isShown() && row.getHeight() > 0;
        }));
        assertEquals("晚上好", NimCore.get().queryHistory(ANCHOR, SessionTypeEnum.P2P).get(0).getContent());
    }

    /** The first view of the type under root whose text contains {@code text} (any when null). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().contains(text))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
