package cn.v6.garnetro.ui.phone.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.v6.garnetro.R;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.netease.RConversationActivityTest;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.widgets.ViewMainBottomBar;

/** The messages tab: after a chat message, the tab lists the conversation with its text. */
@RunWith(RobolectricTestRunner.class)
public class LoginOutMessageFragmentTest {

    @Test
    public void messagesTabListsTheConversation() throws Exception {
        RConversationActivityTest.logIn();
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage("10002", SessionTypeEnum.P2P, "明天见"), false);
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        ViewMainBottomBar bar = RConversationActivityTest.find(main.getWindow().getDecorView(), ViewMainBottomBar.class, null);
        LoginTestSupport.click(bar.getChildAt(3));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        ListView list = RConversationActivityTest.find(main.getWindow().getDecorView(), ListView.class, null);
        assertNotNull("the messages tab has no conversation list", list);
        assertTrue("the messages tab does not list the chat", LoginTestSupport.await(() -> {
            ListAdapter rows = list.getAdapter();
            return rows.getCount() == 1 && rows.getItem(0).toString().contains("明天见");
        }));
    }
}
