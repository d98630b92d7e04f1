package cn.v6.garnetro.ui.phone.channel;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.CHIEF;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.HOST;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.enter;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.row;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.dialog.GrabGiftDialog;
import cn.v6.garnetro.dialog.fans.RadioFansDialog;
import cn.v6.garnetro.dialog.radioroom.RadioUserMangerDialog;
import cn.v6.garnetro.ui.fragment.RoomDeputyFragment;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.ui.phone.RoomManagerActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.bean.SendGiftBean;
import cn.v6.garnetro.widgets.ChannelUserInfoDialog;
import cn.v6.garnetro.widgets.PayGameDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.State;

/**
 * Jobs: a room's fans ranks from its title, a room mini game and buying its plays, the grab-gift event, the room admin
 * lists, the person channel's seats.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RoomRanksAndGamesTest {

    @After
    public void out() throws Exception {
        signOut();
        state().users.get(CHIEF).master = "";
        for (State.Seat seat : state().rooms.get(CHIEF).seats) {
            seat.uid = seat.index == 0 ? CHIEF : ""; // only its owner on the mic again
        }
    }

    /** A member on the second seat; a manager of the channel enters it: the room once its seats show the member. */
    private static RadioActivity enterAsManager() throws Exception {
        state().rooms.get(CHIEF).seats.get(1).uid = "10001"; // a member on the second seat
        RadioActivity room = enter(HOST, CHIEF); // a manager of the channel
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecyclerView seats = room.findViewById(R.id.recycle_person);
        assertTrue(await(() -> texts(seats).contains("测试用户")));
        return room;
    }

    @Test
    public void aManagerTapsTheSeatsOfTheOwnerOfAMemberAndAnEmptyOne() throws Exception {
        RadioActivity room = enterAsManager();
        RecyclerView seats = room.findViewById(R.id.recycle_person);
        // a tap on a seat's avatar goes to the view that holds it
        click((View) row(seats, "频道主阿星").findViewById(R.id.iv_mic_head).getParent());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChannelUserInfoDialog); // the owner's grade is above
        click((View) row(seats, "测试用户").findViewById(R.id.iv_mic_head).getParent());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RadioUserMangerDialog);
        click((View) row(seats, "虚位以待").findViewById(R.id.iv_mic_head).getParent());
        assertTrue(await(() -> state().rooms.get(CHIEF).seats.stream().anyMatch(s -> HOST.equals(s.uid))));
    }

    /** The master on a user's card is that user's master (the viewer has another): a tap opens the master's page. */
    @Test
    public void theMasterOnTheOwnersCardOpensThatMastersPage() throws Exception {
        state().users.get(CHIEF).master = "10002";
        RadioActivity room = enterAsManager(); // the manager's own master is 10001
        click((View) row(room.findViewById(R.id.recycle_person), "频道主阿星").findViewById(R.id.iv_mic_head).getParent());
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(await(() -> texts(card.getWindow().getDecorView()).contains("ID: " + CHIEF)));
        click(card.findViewById(R.id.iv_user_master_icon));
        assertEquals("10002", follow(room, NewMyPageActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void theOwnersPowerMenuOnAMembersSeatOffersTheOwnersChoices() throws Exception {
        state().rooms.get(CHIEF).seats.get(1).uid = "10001"; // a member on the second seat
        RadioActivity room = enter(CHIEF, CHIEF);
        RecyclerView seats = room.findViewById(R.id.recycle_person);
        assertTrue(await(() -> texts(seats).contains("测试用户")));
        long asked = privCalls();
        click((View) row(seats, "测试用户").findViewById(R.id.iv_mic_head).getParent());
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.cv_user_manger);
        // 权限操作 goes once the dialog's two grade answers (the owner's, the member's) are served and taken in: a tap
        // before them keeps the menu of the grades the room and the seat gave
        assertTrue(await(() -> privCalls() >= asked + 2));
        await(() -> false, 20);
        click(row(menu, "权限操作"));
        assertTrue(texts(menu), texts(menu).contains("设为频道管理员"));
    }

    /** The channel grades the stand-in has been asked for. */
    private static long privCalls() throws java.io.IOException {
        return StandInServer.shared().calls().stream().filter(c -> c.endsWith(":channel-getPriv.php")).count();
    }

    @Test
    public void theTitlesFansCrownOpensTheContributionAndWeekRanks() throws Exception {
        RadioActivity room = enter("10001", "10002");
        click(room.findViewById(R.id.fans_crown_small));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof RadioFansDialog));
        Dialog fans = ShadowDialog.getLatestDialog();
        RecyclerView ranks = fans.findViewById(R.id.rv_fans_rank);
        click(fans.findViewById(R.id.tv_fans_contribute)); // who gave in the room
        assertTrue(rows(ranks), await(() -> rows(ranks).contains("测试用户") && rows(ranks).contains("夜猫DJ")));
        click(fans.findViewById(R.id.tv_fans_red)); // who received
        assertTrue(rows(ranks), await(() -> rows(ranks).contains("主播小美") && !rows(ranks).contains("测试用户")));
        click(fans.findViewById(R.id.tv_fans_7));
        assertTrue(rows(ranks), await(() -> rows(ranks).contains("测试用户") && rows(ranks).contains("夜猫DJ")));
        click(fans.findViewById(R.id.tv_gift_list)); // the gifts given in the room
        ListView gifts = fans.findViewById(R.id.lv_gift_rank);
        assertTrue(texts(gifts), await(() -> texts(gifts).contains("夜猫DJ\n贡献 5")));
    }

    @Test
    public void theFirstOfTheCharmRankOpensThatUsersCard() throws Exception {
        RadioActivity room = enter("10001", "10002");
        SendGiftBean gift = new SendGiftBean();
        gift.setGiftId("2");
        gift.setNum(1);
        gift.setTid("10002");
        room.getChatSocket().sendGift(gift); // the anchor on the mic gets a gift: the charm rank has her
        assertTrue(await(() -> !room.getCurrentCharmRankList().isEmpty()));
        click(room.findViewById(R.id.fans_crown_small));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof RadioFansDialog));
        Dialog fans = ShadowDialog.getLatestDialog();
        RecyclerView ranks = fans.findViewById(R.id.rv_fans_rank);
        click(fans.findViewById(R.id.tv_fans_7)); // the week's fans
        assertTrue(rows(ranks), await(() -> rows(ranks).contains("测试用户")));
        click(fans.findViewById(R.id.tv_fans_radio_charm_now)); // the users on the mics, by what they received
        assertTrue(rows(ranks), await(() -> rows(ranks).contains("主播小美") && !rows(ranks).contains("测试用户")));
        click(ranks.getChildAt(0).findViewById(R.id.rl_rank1));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ID: 10002"));
    }

    @Test
    public void aMemberStartsARoomGame() throws Exception {
        RadioActivity room = enter("10001", CHIEF);
        TextView plays = room.findViewById(R.id.game1_num);
        assertTrue(await(() -> "2".equals(plays.getText().toString())));
        click(room.findViewById(R.id.iv_game_control));
        click(room.findViewById(R.id.game1_container));
        assertTrue(await(() -> "1".equals(plays.getText().toString())));
        assertEquals("10001", state().miniGameRuns.get(0).from);
        assertEquals(CHIEF, state().miniGameRuns.get(0).scene);
        assertEquals(1, (int) state().users.get("10001").gamePlays.get("3"));
        View board = room.findViewById(R.id.game_view_container);
        assertTrue(await(() -> board.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aMemberBuysPlaysOfARoomGameFromTheBalance() throws Exception {
        State.User u = state().users.get("10001");
        u.gamePlays.put("2", 0);
        long coins = u.coin6;
        RadioActivity room = enter("10001", CHIEF);
        TextView plays = room.findViewById(R.id.game2_num);
        // the room's game list has come (the first game shows its plays); a tap before it does nothing
        TextView first = room.findViewById(R.id.game1_num);
        assertTrue(await(() -> first.getText().length() > 0));
        click(room.findViewById(R.id.iv_game_control));
        click(room.findViewById(R.id.game2_container)); // no play left: the pay dialog, 10 plays at 10 coins
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof PayGameDialog));
        TextView pay = ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_btn);
        assertTrue(await(() -> "支付".equals(pay.getText().toString()))); // the balance has come
        click(pay);
        assertTrue(await(() -> "10".equals(plays.getText().toString())));
        assertEquals(10, (int) u.gamePlays.get("2"));
        assertEquals(coins - 100, u.coin6);
    }

    @Test
    public void theRoomsGrabGiftIsGrabbed() throws Exception {
        enter("10001", CHIEF);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof GrabGiftDialog));
        Dialog grab = ShadowDialog.getLatestDialog();
        assertTrue(texts(grab.getWindow().getDecorView()).contains("频道主阿星"));
        click(grab.findViewById(R.id.iv_front_btn));
        assertTrue(await(() -> Long.valueOf(1).equals(state().rooms.get(CHIEF).grabs.get("10001"))));
        TextView toast = grab.findViewById(R.id.tv_toast);
        assertTrue(await(() -> "已抢1次".equals(toast.getText().toString())));
    }

    @Test
    public void theAnchorMakesAnAdminTheRoomsChiefManager() throws Exception {
        signIn("10002");
        RoomManagerActivity staff = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        click(staff.findViewById(R.id.tv_unlogin_admin));
        ListView admins = null;
        for (ListView list : lists(staff.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            admins = list.isShown() ? list : admins;
        }
        ListView shown = admins;
        assertTrue(await(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 2 && texts(shown).contains("夜猫DJ")));
        click(staff.findViewById(R.id.titlebar_right));
        shown.performItemClick(shown.getChildAt(0), 0, 0);
        click(staff.findViewById(R.id.tv_add_deputy));
        assertTrue(await(() -> "3".equals(state().rooms.get("10002").identities.get("10004"))));
        assertTrue(!state().rooms.get("10002").admins.contains("10004"));
    }

    /** dj's room has no chief managers: in their list, edit then delete (nothing selected) leaves the screen as it was. */
    @Test
    public void deleteOnTheEmptyChiefManagerListDoesNothing() throws Exception {
        signIn("10004");
        RoomManagerActivity staff = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        click(staff.findViewById(R.id.tv_title));
        ListView types = (ListView) shadowOf(staff.getApplication()).getLatestPopupWindow().getContentView();
        types.performItemClick(null, 1, 1);
        staff.getSupportFragmentManager().executePendingTransactions();
        View deputies = staff.getSupportFragmentManager().findFragmentByTag(RoomDeputyFragment.TAG).getView();
        assertTrue(await(() -> deputies.findViewById(R.id.tip_tv).isShown()));
        click(staff.findViewById(R.id.titlebar_right));
        click(deputies.findViewById(R.id.tv_delete_deputy));
        assertTrue(!staff.isFinishing() && deputies.findViewById(R.id.tip_tv).isShown());
    }

    private static java.util.List<ListView> lists(View v, java.util.List<ListView> found) {
        if (v instanceof ListView) {
            found.add((ListView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                lists(((android.view.ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }
}
