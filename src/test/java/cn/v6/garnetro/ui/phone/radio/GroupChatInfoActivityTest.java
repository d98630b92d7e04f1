package cn.v6.garnetro.ui.phone.radio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.v6.garnetro.R;
import cn.v6.garnetro.StandInSession;
import cn.v6.garnetro.login.LoginActivity;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.netease.RConversationActivity;
import cn.v6.garnetro.netease.RConversationActivityTest;
import cn.v6.garnetro.netease.SessionHelper;
import standin.server.State;

/** Group chat info: a member opens the info screen of a group from the group's team chat and sees it. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatInfoActivityTest {

    /** A member opens the group's team chat (named after the group), and its more button opens the group's info. */
    @Test
    public void teamChatOpensItsGroupInfo() throws Exception {
        LoginActivity login = RConversationActivityTest.logIn("dj", "dj1234");
        State.Group group = StandInSession.state().groups.values().iterator().next();
        SessionHelper.startTeamSession(login, group.gid);
        RConversationActivity chat = LoginTestSupport.follow(login, RConversationActivity.class);
        TextView title = chat.findViewById(R.id.tv_common_trans_title);
        assertTrue(StandInSession.await(() -> group.name.equals(title.getText().toString())));
        LoginTestSupport.click(chat.findViewById(R.id.tv_common_title_right_image));
        GroupChatInfoActivity info = LoginTestSupport.follow(chat, GroupChatInfoActivity.class);
        TextView members = info.findViewById(R.id.tv_to_group_member);
        TextView exit = info.findViewById(R.id.tv_group_chat_info_exit);
        assertTrue("the group's info is not shown", StandInSession.await(() ->
                members.getText().toString().equals("查看2名群成员") && members.isShown()));
        assertTrue(exit.getText().toString(), exit.isShown() && exit.getText().toString().equals("退出群聊"));
        String shown = textsOf(info);
        assertTrue(shown, shown.contains(group.name) && shown.contains("主播小美") && shown.contains("夜猫DJ"));
    }

    private static String textsOf(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
