/*
 * Drives two accounts through the messages tab with Robolectric. The first account opens a chat
 * with 10002 and sends two texts. The anchor account then builds the home screen, opens its
 * messages tab through messagesTab, opens the listed conversation and replies. The first account
 * reopens the chat and waits for that reply, and kefu1 must list no conversations. Each logIn
 * switches the signed-in account, so every activity is built only after the login it needs.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.v6.garnetro.R;
import cn.v6.garnetro.login.LoginActivity;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.netease.RConversationActivity;
import cn.v6.garnetro.netease.RConversationActivityTest;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.widgets.ViewMainBottomBar;

/**
 * The messages tab: texts reach the other account, whose tab lists the conversation under the sender's name; the
 * answer comes back; an account lists only its own conversations.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginOutMessageFragmentTest {

    @Test
    public void textsReachTheOtherAccountsMessagesTabAndTheAnswerComesBack() throws Exception {
        LoginActivity login = RConversationActivityTest.logIn();
        SessionHelper.startP2PSession(login, "10002");
        RConversationActivity chat = LoginTestSupport.follow(login, RConversationActivity.class);
        say(chat, "在吗");
        say(chat, "明天见");

        // The home screen is built after this login, so it loads the anchor's conversations rather
        // than the previous account's.
        RConversationActivityTest.logIn("anchor", "anchor1234");
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        ListView list = messagesTab(main);
        // Exactly one row is required, naming the sender and showing the later text 明天见, so two
        // texts in one chat give one conversation.
        assertTrue("the anchor's messages tab does not list tester's texts", LoginTestSupport.await(() ->
                list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0).toString().contains("测试用户")
                        && list.getAdapter().getItem(0).toString().contains("明天见")));
        list.performItemClick(list.getChildAt(0), 0, 0);
        RConversationActivity answer = LoginTestSupport.follow(main, RConversationActivity.class);
        assertEquals("测试用户", ((TextView) answer.findViewById(R.id.tv_common_trans_title)).getText().toString());
        assertTrue(shows(answer, "在吗") && shows(answer, "明天见"));
        say(answer, "好的，明天见");

        // Reopening the session with 10002 as the first account loads the chat again, where the
        // anchor's reply must arrive.
        login = RConversationActivityTest.logIn();
        SessionHelper.startP2PSession(login, "10002");
        assertTrue("tester does not get the answer", shows(LoginTestSupport.follow(login, RConversationActivity.class), "好的，明天见"));

        // kefu1 took part in no chat, so its tab should list zero rows.
        RConversationActivityTest.logIn("kefu1", "kefu1234");
        assertEquals(0, messagesTab(Robolectric.buildActivity(RMainActivity.class).setup().get()).getAdapter().getCount());
    }

    /** Taps the home screen's messages tab; its conversation list. */
    public static ListView messagesTab(RMainActivity main) throws Exception {
        ViewMainBottomBar bar = RConversationActivityTest.find(main.getWindow().getDecorView(), ViewMainBottomBar.class, null);
        // Index 3 of the bottom bar is the messages tab, and the pager must then also sit on page
        // 3.
        LoginTestSupport.click(bar.getChildAt(3));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        // The list exists only once the tab's page has loaded, so await polls for it before the
        // lookup is repeated for the return value.
        assertTrue("the messages tab has no conversation list", LoginTestSupport.await(() ->
                RConversationActivityTest.find(main.getWindow().getDecorView(), ListView.class, null) != null));
        return RConversationActivityTest.find(main.getWindow().getDecorView(), ListView.class, null);
    }

    private static void say(RConversationActivity chat, String text) {
        View screen = chat.getWindow().getDecorView();
        RConversationActivityTest.find(screen, EditText.class, null).setText(text);
        LoginTestSupport.click(RConversationActivityTest.find(screen, Button.class, "发送"));
    }

    private static boolean shows(RConversationActivity chat, String text) throws Exception {
        return LoginTestSupport.await(() -> {
            TextView row = RConversationActivityTest.find(chat.getWindow().getDecorView(), TextView.class, text);
            // isShown also needs every ancestor visible, so a text that is present but hidden does
            // not count.
            return row != null && row.isShown();
        });
    }
}
