package cn.v6.garnetro.ui.phone.channel;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.CHIEF;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.enter;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.more;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.row;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.dialog.ChannelPasswordDialog;
import cn.v6.garnetro.ui.phone.PowerSettingActivity;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.ui.phone.me.activity.FavoriteRoomActivity;
import cn.v6.garnetro.ui.phone.radio.RadioMemberListActivity;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Jobs: a channel's settings, members and their powers, sub-channels and its password, from the channel room. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingsTest {

    @After
    public void out() {
        // Ends the session that enter or signIn opened, so the next case's sign-in starts from no
        // user.
        signOut();
    }

    /** The channel's settings, opened by its owner from the room's more menu. */
    private ChannelSettingActivity ownersSettings() throws Exception {
        // CHIEF is both the signed-in user and the owner whose room opens, so the owner enters
        // their own channel.
        RadioActivity room = enter(CHIEF, CHIEF);
        more(room, "频道设置");
        return follow(room, ChannelSettingActivity.class);
    }

    @Test
    public void theOwnerRenamesTheChannelInItsSettings() throws Exception {
        ChannelSettingActivity settings = ownersSettings();
        // The seeded welcome text shows that the settings have loaded before the name row is
        // tapped.
        assertTrue(await(() -> texts(settings.getWindow().getDecorView()).contains("欢迎来到星光频道")));
        click(settings.findViewById(R.id.name_container));
        EditChannelTitleActivity edit = follow(settings, EditChannelTitleActivity.class);
        ((EditText) edit.findViewById(R.id.edittext)).setText("星光二频道");
        click(edit.findViewById(R.id.tv_right));
        assertTrue(await(() -> "星光二频道".equals(state().rooms.get(CHIEF).title)));
        assertTrue(await(edit::isFinishing));
    }

    @Test
    public void theOwnerAddsAManagerAndRemovesAMember() throws Exception {
        ChannelSettingActivity settings = ownersSettings();
        click(settings.findViewById(R.id.manager_container));
        EditChannelMemberActivity managers = follow(settings, EditChannelMemberActivity.class);
        RecyclerView managerList = ((PullToRefreshRecyclerView) managers.findViewById(R.id.recyclerview)).getRefreshableView();
        // rows binds every adapter item, including rows below the fold, so both managers are found
        // even if only one is laid out.
        assertTrue(await(() -> rows(managerList).contains("夜猫DJ") && rows(managerList).contains("二当家")));
        click(managers.findViewById(R.id.add_container));
        AddChannelMemberListActivity add = follow(managers, AddChannelMemberListActivity.class);
        RecyclerView candidates = ((PullToRefreshRecyclerView) add.findViewById(R.id.recyclerview)).getRefreshableView();
        // row only searches rows laid out on screen and throws otherwise, so the wait covers both
        // the candidate's text and at least two laid-out rows.
        assertTrue(await(() -> candidates.getChildCount() >= 2 && texts(candidates).contains("测试用户")));
        click(row(candidates, "测试用户"));
        click(add.findViewById(R.id.tv_right));
        // Adding the candidate shows up as identity "10" for uid 10001 in the channel's
        // identities.
        assertTrue(await(() -> "10".equals(state().rooms.get(CHIEF).identities.get("10001"))));

        click(settings.findViewById(R.id.manager_member));
        RadioMemberListActivity members = follow(settings, RadioMemberListActivity.class);
        RecyclerView memberList = ((PullToRefreshRecyclerView) members.findViewById(R.id.refresh_group_mmember)).getRefreshableView();
        assertTrue(await(() -> texts(memberList).contains("夜猫DJ") && memberList.getChildCount() >= 2));
        // The right title button is tapped once before the row's checkbox is set and once after;
        // the second tap is followed by the latest dialog's right button.
        click(members.findViewById(R.id.tv_right));
        ((CheckBox) row(memberList, "夜猫DJ").findViewById(R.id.iv_manger_group_member)).setChecked(true);
        click(members.findViewById(R.id.tv_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn));
        // The removal shows as uid 10004 leaving the channel's identities.
        assertTrue(await(() -> !state().rooms.get(CHIEF).identities.containsKey("10004")));
    }

    /** The user scrolls the loaded list to its end, drags it up past the end and lets go. */
    private static void pullUpAtTheEnd(PullToRefreshRecyclerView refresh) throws Exception {
        RecyclerView list = refresh.getRefreshableView();
        assertTrue(await(() -> list.getChildCount() > 0));
        // Scrolls to the last adapter position, then waits until the list cannot scroll further
        // down, so the drag starts at the end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> !list.canScrollVertically(1)));
        long t = SystemClock.uptimeMillis();
        // One gesture with a single timestamp: down at y 800, a move to y 100 (700 px up) and up,
        // a pull-up past the end.
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 800, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void aPullUpOnTheLastPageOfManagersCompletes() throws Exception {
        ChannelSettingActivity settings = ownersSettings();
        click(settings.findViewById(R.id.manager_container));
        EditChannelMemberActivity managers = follow(settings, EditChannelMemberActivity.class);
        PullToRefreshRecyclerView refresh = managers.findViewById(R.id.recyclerview);
        pullUpAtTheEnd(refresh);
        // On the last page the pull-up must not leave the list refreshing.
        assertTrue(await(() -> !refresh.isRefreshing(), 100));
    }

    @Test
    public void aPullUpOnTheLastPageOfCandidatesCompletes() throws Exception {
        ChannelSettingActivity settings = ownersSettings();
        click(settings.findViewById(R.id.manager_container));
        EditChannelMemberActivity managers = follow(settings, EditChannelMemberActivity.class);
        click(managers.findViewById(R.id.add_container));
        AddChannelMemberListActivity add = follow(managers, AddChannelMemberListActivity.class);
        PullToRefreshRecyclerView refresh = add.findViewById(R.id.recyclerview);
        pullUpAtTheEnd(refresh);
        assertTrue(await(() -> !refresh.isRefreshing(), 100));
    }

    @Test
    public void theOwnerRevokesTwoManagersOneAfterTheOtherAndBothLeaveTheList() throws Exception {
        // Copies of the channel's identities and admins, taken before any tap, so the finally
        // block can restore them.
        State.Room channel = state().rooms.get(CHIEF);
        Map<String, String> identities = new LinkedHashMap<>(channel.identities);
        Set<String> admins = new LinkedHashSet<>(channel.admins);
        try {
            ChannelSettingActivity settings = ownersSettings();
            click(settings.findViewById(R.id.manager_container));
            EditChannelMemberActivity managers = follow(settings, EditChannelMemberActivity.class);
            RecyclerView managerList = ((PullToRefreshRecyclerView) managers.findViewById(R.id.recyclerview)).getRefreshableView();
            assertTrue(await(() -> managerList.getChildCount() >= 2));
            // The first row's text is kept so that its removal can be checked against both the
            // adapter and the screen.
            String first = texts(managerList.getChildAt(0));
            click(managerList.getChildAt(0).findViewById(R.id.tv_revocation));
            // Both checks are needed: rows shows the manager left the data, and the changed first
            // row shows the screen has been redrawn, so the next tap does not hit the stale row.
            assertTrue(await(() -> !rows(managerList).contains(first) && !texts(managerList.getChildAt(0)).equals(first)));
            // Taking the new first row only after the wait means this text belongs to the other
            // manager.
            String second = texts(managerList.getChildAt(0)); // the row that moved up into the first place
            click(managerList.getChildAt(0).findViewById(R.id.tv_revocation));
            assertTrue(await(() -> !rows(managerList).contains(second), 100));
        } finally { // the channel's managers as they were, for the other cases
            // Restoring under state()'s lock means code that also locks state() does not see the
            // maps half-filled.
            synchronized (state()) {
                channel.identities.clear();
                channel.identities.putAll(identities);
                channel.admins.clear();
                channel.admins.addAll(admins);
            }
        }
    }

    @Test
    public void theOwnerSwitchesOffAManagersPower() throws Exception {
        ChannelSettingActivity settings = ownersSettings();
        click(settings.findViewById(R.id.manager_container));
        EditChannelMemberActivity managers = follow(settings, EditChannelMemberActivity.class);
        // The right title button of the managers' list opens the power settings.
        click(managers.findViewById(R.id.tv_right));
        PowerSettingActivity powers = follow(managers, PowerSettingActivity.class);
        View kick = powers.findViewById(R.id.iv_switch_kick);
        assertTrue(await(kick::isSelected)); // on, as the stand-in keeps it
        click(kick);
        // Switching off the kick power shows up as "2" under key "10:210" of the channel's powers.
        assertTrue(await(() -> "2".equals(state().rooms.get(CHIEF).powers.get("10:210"))));
    }

    @Test
    public void theOwnerCreatesASubChannelFromTheRoomsList() throws Exception {
        RadioActivity room = enter(CHIEF, CHIEF);
        click(room.findViewById(R.id.iv_chose_son_channel));
        // The sub-channel panel is checked without waiting, so it must be visible as soon as the
        // tap returns.
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_room_son_channel).getVisibility());
        RecyclerView subs = ((PullToRefreshRecyclerView) room.findViewById(R.id.rv_son_channel)).getRefreshableView();
        // The list holds the channel itself and the seeded sub-channel before one is created.
        assertTrue(await(() -> rows(subs).contains("星光频道") && rows(subs).contains("开黑一队")));
        click(room.findViewById(R.id.rl_create_son_son_channel));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_channel_title)).setText("开黑二队");
        click(create.findViewById(R.id.tv_confirm));
        assertTrue(await(() -> rows(subs).contains("开黑二队")));
        assertTrue(state().rooms.get(CHIEF).subChannels.values().stream().anyMatch(sub -> "开黑二队".equals(sub.title)));
    }

    @Test
    public void aMemberEntersASubChannelSitsAndChatsThere() throws Exception {
        // enter returns only after the room's title and the socket's auth key have come.
        RadioActivity room = enter("10001", CHIEF); // a member of 星光频道
        State.Room sub = state().rooms.get(CHIEF).subChannels.values().iterator().next(); // 开黑一队
        click(room.findViewById(R.id.iv_chose_son_channel));
        RecyclerView subs = ((PullToRefreshRecyclerView) room.findViewById(R.id.rv_son_channel)).getRefreshableView();
        assertTrue(await(() -> texts(subs).contains("开黑一队")));
        click(row(subs, "开黑一队"));
        // the sub-channel's own room: its socket has taken the user in
        assertTrue(await(() -> sub.online.contains("10001") && room.getAuthKeyBean() != null));
        // The record permission is granted on the shadow application before the call button is
        // tapped, and the wait then looks for the user on one of the sub-channel's seats.
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(room.findViewById(R.id.iv_radio_bottom_call));
        assertTrue(await(() -> sub.seats.stream().anyMatch(s -> "10001".equals(s.uid))));
        click(room.findViewById(R.id.iv_radio_bottom_public_chat));
        // The public chat button opens the input dialog, and the input field and send button are
        // looked up in that dialog's window.
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_room_input)).setText("子频道见");
        click(input.findViewById(R.id.tv_room_input_send));
        ListView chat = room.findViewById(R.id.lv_public_chat);
        // The newest message is the adapter's last item, count minus one, bound fresh through
        // getView; it shows the sender's alias and the text joined by a full-width colon.
        assertTrue(await(() -> texts(chat.getAdapter().getView(chat.getCount() - 1, null, chat)).contains("测试用户：子频道见")));
    }

    @Test
    public void aPasswordSetByTheOwnerIsAskedOfVisitors() throws Exception {
        ChannelSettingActivity settings = ownersSettings();
        click(settings.findViewById(R.id.password_container));
        EditChannelPasswordActivity password = follow(settings, EditChannelPasswordActivity.class);
        click(password.findViewById(R.id.iv_switch_password));
        Dialog set = ShadowDialog.getLatestDialog();
        ((EditText) set.findViewById(R.id.edittext)).setText("246810");
        click(set.findViewById(R.id.tv_confirm));
        assertTrue(await(() -> "246810".equals(state().rooms.get(CHIEF).password)));

        // The visitor is registered fresh, so they are not a member of the channel.
        signOut();
        String visitor = state().register("visitor", "visitor1234").uid; // not a member of the channel
        signIn(visitor);
        // The visitor's favourites get the channel, and the room is opened by hand:
        // ChannelRoomSupport.open waits for the room's title and auth key, which this visitor only
        // reaches after the password.
        state().users.get(visitor).collections.add(CHIEF);
        FavoriteRoomActivity list = Robolectric.buildActivity(FavoriteRoomActivity.class).setup().get();
        RecyclerView rooms = ((PullToRefreshRecyclerView) list.findViewById(R.id.voice_skill_refreshview)).getRefreshableView();
        assertTrue(await(() -> rooms.getChildCount() > 0));
        click(rooms.getChildAt(0));
        RadioActivity visit = follow(list, RadioActivity.class);
        // the room's own password dialog (the owner's one, of the same class, was the latest and is closed)
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ChannelPasswordDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edittext)).setText("246810");
        click(ask.findViewById(R.id.tv_confirm));
        assertTrue(await(() -> texts(visit.getWindow().getDecorView()).contains("星光")));
        assertTrue(state().rooms.get(CHIEF).passed.contains(visitor));
    }
}
