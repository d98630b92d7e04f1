package cn.v6.garnetro.ui.phone;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.CarTeamHListAdapter;
import cn.v6.garnetro.bean.radio.OpenAppFromH5Bean;
import cn.v6.garnetro.dialog.CarTeamConveneDialog;
import cn.v6.garnetro.dialog.CreateCarTeamDialog;
import cn.v6.garnetro.dialog.GrabGiftDialog;
import cn.v6.garnetro.dialog.GroupCarListDialog;
import cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.ui.phone.main.fragment.TeamHallFragment;
import cn.v6.garnetro.ui.view.RadioBottomView;
import cn.v6.garnetro.v6library.bean.CarTeamUserBean;
import cn.v6.garnetro.widgets.FloatCarTeamView;
import cn.v6.garnetro.widgets.FloatCarTeamViewManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.server.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Jobs: a car team is created in a room with the name typed in the room's create dialog (the group chat's car list
 * opens the room for that with roomFrom 5), posted to v2-party-addParty; the owner of a person channel starts one
 * from the room's more menu (发车) and the room shows it in the floating team view; the owner convenes a team (组队) for a
 * game picked in the convene dialog, and the room shows it, also when entered again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CarTeamTest {

    @After
    public void out() {
        FloatCarTeamViewManager.closeFloatView();
        signOut();
    }

    @Test
    public void aCarTeamIsCreatedInTheRoomWithTheTypedName() throws Exception {
        signIn("10002");
        State.Group fans = null;
        for (State.Group g : state().groups.values()) {
            fans = "10002".equals(g.owner) ? g : fans;
        }
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupCarListDialog cars = new GroupCarListDialog(chat, fans.gid, "10002");
        cars.show();
        click(cars.findViewById(R.id.tv_create_btn));
        assertTrue(await(() -> shadowOf(chat).peekNextStartedActivity() != null));
        RadioActivity room = follow(chat, RadioActivity.class);
        assertTrue(await(() -> createDialog() != null)); // the room's own tips dialog may come after it
        Dialog create = createDialog();
        ((EditText) create.findViewById(R.id.et_text)).setText("今晚上分车队");
        click(create.findViewById(R.id.iv_create_btn));
        assertTrue(await(() -> state().cars.values().stream().anyMatch(c -> "10002".equals(c.owner) && "今晚上分车队".equals(c.title))));
        assertEquals("今晚上分车队", state().rooms.get("10002").title);
        assertEquals("10002", room.getIntent().getStringExtra("ruid"));
    }

    @Test
    public void theOwnerStartsACarTeamFromTheMoreMenuAndSeesItFloat() throws Exception {
        RMainActivity home = home();
        RadioActivity room = ownChannel(home);
        assertTrue(await(() -> room.canDriveCar)); // the room's car team status has come

        click(room.findViewById(R.id.iv_radio_bottom_more));
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem drive = more.getMenu().findItem(RadioBottomView.MORE_CAR_TEAM);
        assertEquals("发车", drive.getTitle().toString());
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(drive);
        Dialog create = ShadowDialog.getLatestDialog();
        assertTrue(create instanceof CreateCarTeamDialog);
        ((EditText) create.findViewById(R.id.et_text)).setText("星光开黑车");
        click(create.findViewById(R.id.iv_create_btn));

        assertTrue(await(() -> FloatCarTeamViewManager.isFloatViewVisible));
        assertEquals("星光开黑车", state().cars.get(FloatCarTeamViewManager.mDid).title);
        assertEquals("10031", state().cars.get(FloatCarTeamViewManager.mDid).owner);
        FloatCarTeamView shown = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(home.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            shown = v instanceof FloatCarTeamView ? (FloatCarTeamView) v : shown;
        }
        assertEquals(View.VISIBLE, shown.findViewById(R.id.close_btn).getVisibility()); // the owner's own team
        click(room.findViewById(R.id.iv_radio_bottom_more)); // one team at a time
        assertNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(RadioBottomView.MORE_CAR_TEAM));
    }

    @Test
    public void theOwnerConvenesATeamForAGamePickedInTheConveneDialog() throws Exception {
        RadioActivity room = ownChannel(home());
        assertTrue(await(() -> room.findViewById(R.id.tv_convene_btn).isShown())); // the owner's room info has come
        click(room.findViewById(R.id.tv_convene_btn));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof CarTeamConveneDialog));
        Dialog convene = ShadowDialog.getLatestDialog();
        RecyclerView games = convene.findViewById(R.id.game_recyclerview);
        RecyclerView areas = convene.findViewById(R.id.area_recyclerview);
        int n = state().roomTypes.size();
        assertTrue(await(() -> games.getChildCount() == n && texts(areas).contains("不限")));
        click(games.getChildAt(1));
        assertTrue(texts(convene.findViewById(R.id.tv_game_name)).contains("电台"));
        ((EditText) convene.findViewById(R.id.et_text)).setText("电台连麦车");
        click(convene.findViewById(R.id.tv_convene_btn));
        assertTrue(await(() -> !convene.isShowing()));
        assertEquals("2", state().users.get("10031").lastTeam.get("game_id"));
        assertEquals("电台连麦车", state().users.get("10031").lastTeam.get("title"));
        TextView team = room.findViewById(R.id.tv_convene_content);
        assertTrue(await(() -> "组队: 电台连麦车".equals(team.getText().toString())));
        TextView again = ChannelRoomSupport.open("10031", "10031").findViewById(R.id.tv_convene_content); // entered again
        assertTrue(await(() -> "组队: 电台连麦车".equals(again.getText().toString())));
    }

    @Test
    public void aSlotLeftByAMemberWhoGotOffIsEmptiedAndATapOnItOpensNoOne() throws Exception {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView slots = new RecyclerView(room);
        slots.setLayoutManager(new LinearLayoutManager(room)); // the stand-in layout's slots are full width: one under another, all five show
        CarTeamHListAdapter adapter = new CarTeamHListAdapter(room);
        List<String> opened = new ArrayList<>();
        adapter.setClickListener(opened::add);
        slots.setAdapter(adapter);
        room.setContentView(slots);
        adapter.setData(Arrays.asList(member("10002", "主播"), member("10004", "夜猫DJ")));
        assertTrue(await(() -> slots.getChildCount() == 5 && texts(slots.getChildAt(1)).contains("夜猫DJ")));
        adapter.setData(Collections.singletonList(member("10002", "主播"))); // 夜猫DJ got off
        assertTrue(await(() -> !texts(slots).contains("夜猫DJ"), 100));
        click(slots.getChildAt(1));
        assertTrue(opened.isEmpty());
    }

    private static CarTeamUserBean member(String uid, String alias) {
        CarTeamUserBean member = new CarTeamUserBean();
        member.setUid(uid);
        member.setAlias(alias);
        member.setAvatar("");
        return member;
    }

    private static RMainActivity home() throws Exception {
        signIn("10031"); // the owner of the person channel 星光频道
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RMainActivity.class);
        start.putExtra(OpenAppFromH5Bean.class.getSimpleName(), (OpenAppFromH5Bean) null);
        RMainActivity home = Robolectric.buildActivity(RMainActivity.class, start).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home screen starts by itself are not the ones used here
        }
        return home;
    }

    /** The owner's channel 星光频道, opened from the home screen's team hall. */
    private static RadioActivity ownChannel(RMainActivity home) throws Exception {
        RecyclerView hall = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            hall = f instanceof TeamHallFragment ? (RecyclerView) f.getView().findViewById(R.id.recyclerview) : hall;
        }
        RecyclerView channels = hall;
        assertTrue(await(() -> row(channels, "星光频道") != null));
        click(row(channels, "星光频道"));
        RadioActivity room = follow(home, RadioActivity.class);
        // the channel's running grab-gift event pops up over the room once its socket has taken the owner in (else it
        // could come up over a dialog that the test opens)
        if ("1".equals(state().rooms.get("10031").grabEvent.get("state"))) {
            assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof GrabGiftDialog));
        }
        return room;
    }

    /** The row of a list on screen that shows text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }


    private static Dialog createDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CreateCarTeamDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }
}
