package cn.v6.garnetro.ui.phone.radio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.v6.garnetro.R;
import cn.v6.garnetro.StandInSession;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.v6library.routers.Routers;
import standin.server.State;

/** Group chat info: a member opens the info screen of a group (as the group chat's menu does) and sees it. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatInfoActivityTest {

    @Test
    public void memberSeesTheGroupsInfo() throws Exception {
        StandInSession.signIn("10004");
        State.Group group = StandInSession.state().groups.values().iterator().next();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent();
        intent.setAction(Routers.Action.ACTION_GROUP_CHAT_INFO_ACTIVITY);
        intent.putExtra("groupId", group.gid);
        from.startActivity(intent);
        GroupChatInfoActivity info = LoginTestSupport.follow(from, GroupChatInfoActivity.class);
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
