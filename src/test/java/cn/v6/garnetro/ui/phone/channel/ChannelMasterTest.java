/*
 * Drives the flows around channel masters under Robolectric. One test logs a master in, opens the
 * master-identification dialog and fills ChannelEnterApplyActivity with a game, alias, level,
 * online time and picture. It answers the gallery and crop intents by hand, submits, and checks
 * the server-side settle-in record. Another test has the channel owner agree to an application and
 * then open the history of decided ones. Two tests use the online-master list: a member's tap on
 * another master records an apply, while a master's own row, rebound into a reused holder, records
 * none. application reads settle-in records from state() for the assertions.
 */
package cn.v6.garnetro.ui.phone.channel;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.CHIEF;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.enter;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.label;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.open;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.v6.garnetro.R;
import cn.v6.garnetro.login.LoginActivity;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.ui.phone.ChannelMasterApplyEntryActivity;
import cn.v6.garnetro.ui.phone.ChannelMasterApplyEntryDetailsActivity;
import cn.v6.garnetro.ui.phone.OnlineMasterListActivity;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.ui.phone.radio.ChannelEnterApplyActivity;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.MasterIdentifyResultDialog;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import standin.server.State;

/** Jobs: a master applies to settle in a channel, its owner agrees to an application, the channel's verified masters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ChannelMasterTest {

    @After
    public void out() {
        signOut();
    }

    @Test
    public void aMasterAppliesToSettleInTheChannel() throws Exception {
        // server() must run before typeAndLogin, which logs in through the login screen.
        LoginTestSupport.server();
        LoginActivity login = LoginTestSupport.typeAndLogin("tester", "test1234"); // its user info says the tester is a master
        // The login screen finishing is not enough on its own; the test also waits until the user
        // bean carries teacher data, which the identification entry depends on.
        assertTrue(await(() -> login.isFinishing() && UserInfoUtils.getUserBean().getTeacher() != null));
        // open places this logged-in user in CHIEF's channel room under the uid 10001.
        RadioActivity room = open("10001", CHIEF);
        click(room.findViewById(R.id.master_identification_container));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof MasterIdentifyResultDialog));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn));
        // The dialog's button leads to the apply screen that the master fills in.
        ChannelEnterApplyActivity apply = follow(room, ChannelEnterApplyActivity.class);
        RecyclerView games = apply.findViewById(R.id.rv_user_game_label);
        assertTrue(await(() -> texts(games).contains("王者荣耀")));
        click(row(games, "王者荣耀"));
        ((EditText) apply.findViewById(R.id.et_game_alias)).setText("峡谷小测");
        // Each pick opens a picker dialog and taps the entry whose label matches.
        pick(apply, R.id.rl_game_level, "钻石");
        pick(apply, R.id.rl_app_online_time, "2-4小时");

        // Granting the storage and camera permissions beforehand means the picture flow does not
        // stop at a permission request.
        shadowOf(apply.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(apply.findViewById(R.id.rl_upload_game_pic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_fromGallery));
        // A 64 by 64 JPEG at quality 90 in the cache directory plays the picture chosen from the
        // gallery, and its file URI is returned as the gallery result.
        File shot = new File(apply.getCacheDir(), "shot.jpg");
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(shot));
        Intent gallery = shadowOf(apply).getNextStartedActivity();
        shadowOf(apply).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // The crop intent names its output file in MediaStore.EXTRA_OUTPUT; the test writes a
        // picture there and returns RESULT_OK with null data, so the screen reads the picture from
        // that file.
        Intent crop = shadowOf(apply).getNextStartedActivity(); // the crop app writes its picture where it is asked to
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
                new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(apply).receiveResult(crop, Activity.RESULT_OK, null);
        // getSpic becomes non-null once the cropped picture has been handled, and the submit below
        // depends on it.
        assertTrue(await(() -> apply.getSpic() != null));

        click(apply.findViewById(R.id.tv_submit_apply));
        assertTrue(await(apply::isFinishing));
        // After the submit, the latest settle-in record for 10001 has status "1" and the level
        // picked above.
        assertEquals("1", application("10001").get("status"));
        assertEquals("钻石", application("10001").get("game_level"));
    }

    /** Opens a picker of the apply screen and picks an entry. */
    private static void pick(Activity screen, int row, String entry) throws Exception {
        // Opening the picker must come first, so that the latest dialog is this picker when the
        // entry is looked up.
        click(screen.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(label(picker.getWindow().getDecorView(), entry));
    }

    @Test
    public void theOwnerAgreesToAnApplication() throws Exception {
        // The owner is both the user entering the room and the room itself.
        RadioActivity room = enter(CHIEF, CHIEF);
        // Item 20 is passed straight to the more menu's handler, so no menu is opened.
        room.onClickMoreItem(20); // the more menu's settle-in entry
        ChannelMasterApplyEntryActivity applications = follow(room, ChannelMasterApplyEntryActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) applications.findViewById(R.id.rf_recycleview)).getRefreshableView();
        assertTrue(await(() -> texts(list).contains("夜猫DJ") && texts(list).contains("新用户10003")));
        click(row(list, "夜猫DJ"));
        ChannelMasterApplyEntryDetailsActivity details = follow(applications, ChannelMasterApplyEntryDetailsActivity.class);
        View page = details.getWindow().getDecorView();
        assertTrue(await(() -> texts(page).contains("夜猫DJ") && texts(page).contains("王者荣耀")));
        click(details.findViewById(R.id.tv_apply_details_agree));
        // Agreeing sets status "2" on the record of user 10004, the applicant behind the tapped
        // row.
        assertTrue(await(() -> "2".equals(application("10004").get("status"))));

        // The history button opens a second ChannelMasterApplyEntryActivity, and this one lists
        // decided applications.
        click(applications.findViewById(R.id.iv_home_history));
        ChannelMasterApplyEntryActivity history = follow(applications, ChannelMasterApplyEntryActivity.class);
        RecyclerView decided = ((PullToRefreshRecyclerView) history.findViewById(R.id.rf_recycleview)).getRefreshableView();
        assertTrue(await(() -> texts(decided).contains("夜猫DJ") && texts(decided).contains("二当家")));
    }

    @Test
    public void aMemberAsksAVerifiedMasterToTeach() throws Exception {
        RecyclerView list = onlineMasters("10001");
        assertTrue(await(() -> texts(list).contains("二当家") && texts(list).contains("主播小美")));
        // Applies are counted before the tap, so the new one is expected at index applies, at the
        // end of the list.
        int applies = state().applies.size();
        click(row(list, "主播小美").findViewById(R.id.tv_btn));
        assertTrue(await(() -> state().applies.size() == applies + 1));
        State.Apply apply = state().applies.get(applies);
        assertEquals("10001", apply.from);
        // 10002 is the master behind the tapped row.
        assertEquals("10002", apply.to);
    }

    @Test
    public void aMastersOwnRowAsksNoOneWhenItsHolderShowedAnotherMaster() throws Exception {
        // Entering as 10002 makes that master's own row appear under the label "我".
        RecyclerView list = onlineMasters("10002");
        assertTrue(await(() -> texts(list).contains("二当家") && texts(list).contains("我")));
        RecyclerView.Adapter adapter = list.getAdapter();
        // A single holder is bound to another master's row and then rebound to the viewer's own
        // row, so any click listener left by the first bind would fire on the second.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, list.getChildAdapterPosition(row(list, "二当家")));
        adapter.bindViewHolder(holder, list.getChildAdapterPosition(row(list, "我")));
        int applies = state().applies.size();
        // performClick is used on the holder's button, and it calls a listener only if one is
        // still set.
        holder.itemView.findViewById(R.id.tv_btn).performClick(); // the own row's button has no listener
        // assertFalse needs the condition to stay false for the whole wait, which is given the
        // bound 40 here.
        assertFalse(await(() -> state().applies.size() > applies, 40));
    }

    /** The channel's online-master list, opened by a user from the channel's room. */
    private RecyclerView onlineMasters(String uid) throws Exception {
        // The user enters CHIEF's room and taps the online-master entry, and follow returns the
        // list screen that opens.
        RadioActivity room = enter(uid, CHIEF);
        click(room.findViewById(R.id.online_master_container));
        OnlineMasterListActivity masters = follow(room, OnlineMasterListActivity.class);
        return masters.findViewById(R.id.recyclerview);
    }

    /** The latest application of a user to settle in the seeded channel. */
    private static Map<String, String> application(String uid) throws Exception {
        // The loop keeps the last matching record in the map's iteration order, and returns null
        // when the user has none.
        Map<String, String> found = null;
        for (Map<String, String> a : state().rooms.get(CHIEF).settleIns.values()) {
            found = uid.equals(a.get("uid")) ? a : found;
        }
        return found;
    }
}
