/*
 * Drives the group-chat screens under Robolectric and checks what they did in two places: the
 * views, and the shared state returned by StandInSession.state(), whose groups, requests and
 * members the screens change. The tests switch users with logIn or signIn and move between screens
 * with LoginTestSupport.follow. Any condition that waits on a reply is polled with
 * StandInSession.await rather than checked once. The helpers serve all three tests: owned finds a
 * group by its owner, home builds the main screen and drains the screens it starts on its own, and
 * textsOf walks a window to gather the texts it shows.
 */
package cn.v6.garnetro.ui.phone.radio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.v6.garnetro.R;
import cn.v6.garnetro.StandInSession;
import cn.v6.garnetro.login.LoginActivity;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.netease.RConversationActivity;
import cn.v6.garnetro.netease.RConversationActivityTest;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.ui.phone.GroupMemberActivity;
import cn.v6.garnetro.ui.phone.GroupNotificationDetailsActivity;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.ui.phone.main.activity.RSearchActivity;
import cn.v6.garnetro.ui.phone.main.fragment.LoginOutMessageFragmentTest;
import standin.server.State;

/**
 * Group chat info: a member opens the info screen of a group from the group's team chat and sees it; a room's
 * owner creates the room's group, which a non-member finds by search and asks to join, and the owner agrees.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatInfoActivityTest {

    /** A member opens the group's team chat (named after the group), and its more button opens the group's info. */
    @Test
    public void teamChatOpensItsGroupInfo() throws Exception {
        LoginActivity login = RConversationActivityTest.logIn("dj", "dj1234");
        // Takes whichever group the map yields first; the checks below expect that group to have
        // two members, named "主播小美" and "夜猫DJ".
        State.Group group = StandInSession.state().groups.values().iterator().next();
        SessionHelper.startTeamSession(login, group.gid);
        RConversationActivity chat = LoginTestSupport.follow(login, RConversationActivity.class);
        TextView title = chat.findViewById(R.id.tv_common_trans_title);
        // The title is filled in after the screen opens, so the test waits for it to equal the
        // group name before tapping the more button.
        assertTrue(StandInSession.await(() -> group.name.equals(title.getText().toString())));
        LoginTestSupport.click(chat.findViewById(R.id.tv_common_title_right_image));
        GroupChatInfoActivity info = LoginTestSupport.follow(chat, GroupChatInfoActivity.class);
        TextView members = info.findViewById(R.id.tv_to_group_member);
        TextView exit = info.findViewById(R.id.tv_group_chat_info_exit);
        assertTrue("the group's info is not shown", StandInSession.await(() ->
                members.getText().toString().equals("查看2名群成员") && members.isShown()));
        assertTrue(exit.getText().toString(), exit.isShown() && exit.getText().toString().equals("退出群聊"));
        // Searching all shown texts means the check does not depend on which view holds each name.
        String shown = textsOf(info);
        assertTrue(shown, shown.contains(group.name) && shown.contains("主播小美") && shown.contains("夜猫DJ"));
    }

    /**
     * dj, a room owner with no group, is offered 开通频道群聊 from the room's group button and creates it; tester finds
     * it by search, lands on its info and asks to join; dj's messages tab shows the request, and dj agrees there.
     */
    @Test
    public void aRoomsNewGroupIsFoundByANonMemberWhoseRequestTheOwnerAgrees() throws Exception {
        RConversationActivityTest.logIn("dj", "dj1234");
        RadioActivity room = ChannelRoomSupport.open("10004", "10004");
        LoginTestSupport.click(room.findViewById(R.id.iv_radio_bottom_group_chat));
        // The dialog's own text is the failure message, so a wrong dialog shows what it said.
        assertTrue(LoginTestSupport.dialogText(), LoginTestSupport.dialogText().contains("开通频道群聊"));
        LoginTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn));
        // Both sides must agree: the state must hold a group owned by 10004, and the room's info
        // must carry that group's gid.
        assertTrue("no group created", StandInSession.await(() -> owned("10004") != null
                && owned("10004").gid.equals(room.getWrapRoomInfo().getGroupRow().getGroupId())));
        State.Group group = owned("10004");

        // The no-argument logIn switches to the other user, whose uid "10001" keys the join
        // request checked below.
        RConversationActivityTest.logIn();
        RMainActivity home = home();
        LoginTestSupport.click(home.findViewById(R.id.rl_home_search));
        RSearchActivity search = LoginTestSupport.follow(home, RSearchActivity.class);
        EditText box = search.findViewById(R.id.search_edittext);
        box.setText(group.name);
        // Only a key-down ENTER is dispatched; that is enough to submit the search typed into the
        // box.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView groups = search.findViewById(R.id.group_recyclerview);
        assertTrue(StandInSession.await(() -> groups.getChildCount() == 1));
        LoginTestSupport.click(groups.getChildAt(0));
        GroupChatInfoActivity info = LoginTestSupport.follow(search, GroupChatInfoActivity.class);
        TextView ask = info.findViewById(R.id.tv_group_chat_info_exit);
        // For a non-member, the view that reads "退出群聊" to members reads "申请进群" instead.
        assertTrue(StandInSession.await(() -> ask.isShown() && "申请进群".equals(ask.getText().toString())));
        LoginTestSupport.click(ask);
        // Asking to join records the applicant's uid in group.requests with the value "1".
        assertTrue(StandInSession.await(() -> "1".equals(group.requests.get("10001"))));

        RConversationActivityTest.logIn("dj", "dj1234");
        RMainActivity owner = home();
        LoginOutMessageFragmentTest.messagesTab(owner);
        View notice = owner.findViewById(R.id.layout_group_notification);
        // The notice is checked only once it is shown, because the messages tab loads its content
        // after it is selected.
        assertTrue("no join request in the owner's messages tab", StandInSession.await(() -> notice.isShown()
                && LoginTestSupport.texts(notice).contains("测试用户申请加入" + group.name)));
        LoginTestSupport.click(notice);
        GroupNotificationDetailsActivity requests = LoginTestSupport.follow(owner, GroupNotificationDetailsActivity.class);
        // The pull-to-refresh wrapper holds the real RecyclerView, which getRefreshableView
        // returns.
        RecyclerView rows = ((PullToRefreshRecyclerView) requests.findViewById(R.id.pullToRefresh)).getRefreshableView();
        // The "同意" button appears only once the request row has loaded.
        assertTrue(StandInSession.await(() -> LoginTestSupport.byText(rows, "同意") != null));
        String row = LoginTestSupport.texts(rows);
        assertTrue(row, row.contains("测试用户\n") && row.contains("申请加入" + group.name + " 群号：" + group.gid));
        LoginTestSupport.click(LoginTestSupport.byText(rows, "同意"));
        // Agreeing must do two things: add 10001 to the group's members, and switch the row's
        // button to "已同意".
        assertTrue(StandInSession.await(() -> group.members.contains("10001") && LoginTestSupport.byText(rows, "已同意") != null));
    }

    /** The owner removes a member from the member list and goes back at once, before the list's reload is due. */
    @Test
    public void theOwnerRemovesAMemberAndGoesBackAtOnce() throws Exception {
        State.User owner = StandInSession.state().userByName("anchor");
        // The group is built directly in the state, and dj is added to it; the list below expects
        // two rows and ends with only the owner left.
        State.Group group = StandInSession.state().addGroup(owner.uid, "小美的歌迷群");
        group.members.add(StandInSession.state().userByName("dj").uid);
        StandInSession.signIn(owner.uid);
        // as GroupChatInfoActivity opens it (GroupMemberActivity.startSelf)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class).putExtra("groupId", group.gid);
        // setup takes the screen through create, start and resume, as a real launch would.
        ActivityController<GroupMemberActivity> screen = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup();
        GroupMemberActivity members = screen.get();
        RecyclerView rows = ((PullToRefreshRecyclerView) members.findViewById(R.id.refresh_group_mmember)).getRefreshableView();
        assertTrue(StandInSession.await(() -> rows.getChildCount() == 2));
        LoginTestSupport.click(members.findViewById(R.id.tv_common_title_right_image));
        LoginTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_group_memeber));
        // Calls performClick on the row's icon directly to tick that member for removal.
        rows.getChildAt(1).findViewById(R.id.iv_manger_group_member).performClick(); // ticks the member
        LoginTestSupport.click(members.findViewById(R.id.tv_right));
        LoginTestSupport.click(LoginTestSupport.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        TextView title = members.findViewById(R.id.tv_common_trans_title);
        // The title count dropping to 1 shows that the removal has been applied on the screen.
        assertTrue(StandInSession.await(() -> "群聊成员(1)".equals(title.getText().toString())));
        members.onBackPressed();
        // The screen is torn down right after the back press. The one-second idle then runs the
        // main looper's delayed work, including the list's reload, after the activity is already
        // destroyed.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Only the owner is left in the group's members in the state.
        assertTrue(group.members.size() == 1 && group.members.contains(owner.uid));
    }

    /** The group the user owns, or null. */
    private static State.Group owned(String uid) throws Exception {
        // Returns the first match in map order, so if a user owns several groups, which one comes
        // back depends on that order.
        for (State.Group g : StandInSession.state().groups.values()) {
            if (g.owner.equals(uid)) {
                return g;
            }
        }
        return null;
    }

    /** The home screen, with the screens it starts by itself passed over. */
    private static RMainActivity home() {
        RMainActivity home = Robolectric.buildActivity(RMainActivity.class).setup().get();
        // Each call removes one started intent, so the loop empties the queue. Later peeks and
        // follows then see only the screens the test's own taps start.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // not the ones looked at here
        }
        return home;
    }

    /**
     * Collects depth-first, one text per line, starting from the window's decor view.
     */
    private static String textsOf(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(android.view.View v, StringBuilder sb) {
        // isShown is false when any ancestor is hidden, so text inside hidden layouts is left out.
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
