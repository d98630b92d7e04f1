package cn.v6.garnetro.ui.phone;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.byText;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.presenter.GiftConfigPresenter;
import cn.v6.garnetro.utils.ConfigUpdataDispatcher;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.widgets.phone.dance.CloseGiftCounterDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs: the anchor's live room opens by its router action, its start-live button starts a show on the back end with the
 * typed title (a refused start returns to the button), the rotate button switches the room type, it asks for
 * the anchor's red packets; its sound switch, its poster list, the gift counter, and back; back on air ends the show
 * (once asked) and shows its numbers. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    /** The room the test opened. */
    private static ActivityController<LiveRoomActivity> controller;

    @After
    public void out() throws Exception {
        controller.destroy(); // left as the app leaves it: its pending requests are cancelled, none answers into the next test
        signOut();
        state().rooms.get("10002").live = ""; // off air again: a start finds a show on air and makes none anew
    }

    /** The signed-in anchor's live room, as IntentUtils.gotoLiveRoom starts it. */
    private static LiveRoomActivity open() throws Exception {
        signIn("10002");
        Intent intent = new Intent(Routers.Action.ACTION_LIVE_ROOM_ACTIVITY);
        intent.putExtra("rid", "100002");
        intent.putExtra("ruid", "10002");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(LiveRoomActivity.class.getName(), target.activityInfo.name);
        return (controller = Robolectric.buildActivity(LiveRoomActivity.class, intent)).setup().get();
    }

    /** The anchor taps start live once the device has given the camera preview its surface. */
    private static void tapStart(LiveRoomActivity room) {
        GLSurfaceView preview = room.findViewById(R.id.glsurface_view);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            if (c != preview) { // the preview itself draws with no renderer here
                c.surfaceCreated(preview.getHolder());
            }
        }
        click(room.findViewById(R.id.tv_play_live));
    }

    /** The anchor's room on air, with the gift table the home screen fetches at start. */
    private static LiveRoomActivity onAir() throws Exception {
        LiveRoomActivity room = open();
        ConfigUpdataDispatcher.updateConfig(); // the gift table the home screen fetches at start
        assertTrue(await(() -> "1".equals(new GiftConfigPresenter().getConfigVersion())));
        ReadGiftEngine.release();
        tapStart(room);
        assertTrue(await(() -> !state().rooms.get("10002").live.isEmpty()));
        ReflectionHelpers.callInstanceMethod(room.getSupportFragmentManager().findFragmentById(R.id.fl_live_room_publish),
                "notifyConnectSuccess"); // the stream server takes the push (no RTMP here)
        shadowOf(room.getMainLooper()).idle(); // the room hears it: on air
        return room;
    }

    /** The owner's start screen has the show's title field; the typed title becomes the room's. */
    @Test
    public void theStartButtonStartsTheAnchorsShowWithItsTitle() throws Exception {
        LiveRoomActivity room = open();
        EditText title = room.findViewById(R.id.et_title);
        assertTrue(await(title::isShown));
        title.setText("周末直播");
        tapStart(room);
        assertTrue(await(() -> !state().rooms.get("10002").live.isEmpty()));
        assertEquals("周末直播", state().rooms.get("10002").title);
    }

    /** The start screen's rotate button turns the room to portrait full screen, then to landscape. */
    @Test
    public void theRotateButtonSwitchesTheRoomType() throws Exception {
        LiveRoomActivity room = open();
        click(room.findViewById(R.id.iv_change_orientation));
        assertEquals(4, room.getCurRoomFragment().mRoomType);
        click(room.findViewById(R.id.iv_change_orientation));
        assertEquals(3, room.getCurRoomFragment().mRoomType);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
    }

    /** A start the back end refuses (the anchor's login has ended) puts the room back at its start button and says why. */
    @Test
    public void aRefusedStartGoesBackToTheStartButton() throws Exception {
        LiveRoomActivity room = open();
        state().sessions.remove(Provider.readEncpass());
        tapStart(room);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "连接已断开") != null));
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_play_live).getVisibility());
    }

    /** The settings' sound switch mutes the show, and the settings show it off when opened again. */
    @Test
    public void theSoundSwitchTurnsTheSoundOff() throws Exception {
        LiveRoomActivity room = open();
        click(room.findViewById(R.id.iv_setting));
        View settings = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(await(() -> byText(settings, "声音开") != null));
        click(byText(settings, "声音开"));
        assertEquals(room.getString(R.string.live_morepop_mutesound_off), ShadowToast.getTextOfLatestToast());
        click(room.findViewById(R.id.iv_setting));
        assertTrue(await(() -> byText(settings, "声音关") != null));
    }

    /** The poster list offers the anchor's photos; the one confirmed becomes the room's cover. */
    @Test
    public void aPosterFromTheListBecomesTheCover() throws Exception {
        String photo = "https://radio.service.example/standin/img/poster-10002.png";
        state().users.get("10002").album.put("901", photo);
        LiveRoomActivity room = open();
        click(room.findViewById(R.id.iv_poster));
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView posters = dialog.findViewById(R.id.gv_poster);
        assertTrue(await(() -> posters.getChildCount() == 1));
        posters.performItemClick(posters.getChildAt(0), 0, 0);
        click(dialog.findViewById(R.id.tv_confirm));
        assertTrue(await(() -> photo.equals(state().rooms.get("10002").pic)));
    }

    /** Back leaves through the room's own handling, which sets the room back for the next show (the camera mirror on). */
    @Test
    public void backClosesTheRoomThroughItsOwnHandling() throws Exception {
        SharedPreferencesUtils.put(0, "is_mirror", false); // the anchor turned the mirror off in an earlier show
        LiveRoomActivity room = open();
        room.onBackPressed();
        assertTrue(room.isFinishing());
        assertEquals(true, SharedPreferencesUtils.get(0, "is_mirror", false));
    }

    /** The live room asks for the anchor's red packets, which the back end starts to count from then. */
    @Test
    public void theRoomAsksForTheAnchorsRedPackets() throws Exception {
        state().users.get("10002").redSince = 0; // whichever test opened the room first
        open();
        assertTrue(await(() -> state().users.get("10002").redSince > 0));
    }

    /** Once on air, the anchor opens the gift counter from the settings for a gift and a goal; the back end keeps it, the
     * room's socket tells of it, so 互动's 点舞 shows its gift and 0/5, then 1/5 once a listener gives that gift, and closes it. */
    @Test
    public void theGiftCounterOpensForAGiftAndAGoal() throws Exception {
        LiveRoomActivity room = onAir();
        Dialog counter = giftCounter(room);
        click(counter.findViewById(R.id.tv_gift_selector));
        View gifts = counter.findViewById(R.id.recycler_view_gift);
        assertTrue(await(() -> byText(gifts, "棒棒糖（10 声币）") != null));
        click(byText(gifts, "棒棒糖（10 声币）"));
        ((EditText) counter.findViewById(R.id.et_gift_number)).setText("5");
        click(counter.findViewById(R.id.btn_open_gift_counter));
        assertTrue(await(() -> "5".equals(state().rooms.get("10002").giftCounter.get("num"))));
        assertEquals("2", state().rooms.get("10002").giftCounter.get("propId"));
        assertTrue(await(() -> { // 互动's first item, 点舞, shows the counter once the socket has told of it
            click(room.findViewById(R.id.iv_interaction));
            GridView tools = ShadowDialog.getLatestDialog().findViewById(R.id.gv_interaction);
            tools.performItemClick(tools.getChildAt(0), 0, 0);
            return ShadowDialog.getLatestDialog() instanceof CloseGiftCounterDialog;
        }));
        View close = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(byText(close, "棒棒糖（10 声币）") != null && byText(close, "0/5") != null);
        try (RadioActivityTest.SecondUser tester = new RadioActivityTest.SecondUser("10001")) {
            assertTrue(await(() -> tester.heard("\"mGiftCounterBean\":{\"isOpen\":\"1\""))); // a listener coming in is told of it
            tester.command("dtGift_send", "{\"giftId\":\"2\",\"num\":\"1\",\"tid\":\"10002\"}");
            assertTrue(await(() -> byText(close, "1/5") != null));
            click(close.findViewById(R.id.btn_close_gift_counter));
            assertTrue(await(() -> tester.heard("\"typeID\":417"))); // the room's listeners are told it closed
        }
        assertTrue(state().rooms.get("10002").giftCounter.isEmpty());
    }

    /** 开启 with no goal typed asks for one, and the gift counter's dialog stays open for it. */
    @Test
    public void theGiftCounterAsksForAGoalLeftEmptyAndStaysOpen() throws Exception {
        Dialog counter = giftCounter(onAir());
        click(counter.findViewById(R.id.btn_open_gift_counter));
        assertEquals("请输入礼物数量", ShadowToast.getTextOfLatestToast());
        assertTrue(counter.isShowing());
    }

    /** The gift counter's dialog, opened from the room's settings. */
    private static Dialog giftCounter(LiveRoomActivity room) throws Exception {
        click(room.findViewById(R.id.iv_setting));
        View settings = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(await(() -> byText(settings, "礼物计数器") != null));
        click(byText(settings, "礼物计数器"));
        return ShadowDialog.getLatestDialog();
    }

    /** On air, back asks first: 取消 keeps the show on, 结束 ends it on the back end; the finish screen shows the show's
     * coins, new fans and duration as the back end counted them, and its button closes the room. */
    @Test
    public void endingTheShowShowsItsNumbers() throws Exception {
        LiveRoomActivity room = onAir();
        try (RadioActivityTest.SecondUser viewer = new RadioActivityTest.SecondUser("10001")) {
            viewer.command("dtGift_send", "{\"giftId\":\"3\",\"num\":\"2\",\"tid\":\"10002\"}"); // 2 爱心, 200 coins
            assertTrue(await(() -> viewer.heard("201001")));
        }
        state().users.get("10003").follows.add("10002"); // newbie follows her meanwhile
        state().rooms.get("10002").showStart -= 5400; // the show began an hour and a half ago
        room.onBackPressed();
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertFalse(await(() -> state().rooms.get("10002").live.isEmpty(), 20));
        room.onBackPressed();
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束"));
        assertTrue(await(() -> state().rooms.get("10002").live.isEmpty()));
        Dialog finish = ShadowDialog.getLatestDialog();
        TextView profit = finish.findViewById(R.id.tv_profit_value);
        assertTrue(await(() -> "200".equals(profit.getText().toString())));
        assertEquals("1", ((TextView) finish.findViewById(R.id.tv_fans_value)).getText().toString());
        assertEquals("1小时30分钟", ((TextView) finish.findViewById(R.id.tv_duration_value)).getText().toString());
        click(finish.findViewById(R.id.btn_know));
        assertTrue(room.isFinishing());
    }
}
