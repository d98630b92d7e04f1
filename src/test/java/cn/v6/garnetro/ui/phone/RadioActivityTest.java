package cn.v6.garnetro.ui.phone;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.radioroom.RadioGiftArcAdapter;
import cn.v6.garnetro.dialog.LeaveMessageDialog;
import cn.v6.garnetro.dialog.radioroom.RadioLotteryResultDialog;
import cn.v6.garnetro.dialog.radioroom.RadioUserMangerDialog;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.presenter.GiftConfigPresenter;
import cn.v6.garnetro.presenter.SpectatorsPresenter;
import cn.v6.garnetro.utils.ConfigUpdataDispatcher;
import cn.v6.garnetro.utils.GiftAnimQueue;
import cn.v6.garnetro.utils.RadioAgoraHandlerImpl;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.TwoBtnDialog;
import cn.v6.garnetro.widgets.GuessWordsResultDialog;
import cn.v6.garnetro.widgets.JoinRaffleDialog;
import cn.v6.garnetro.widgets.gift.CenterSnapHelper;
import cn.v6.garnetro.widgets.gift.CircleLayoutManager;
import cn.v6.garnetro.widgets.phone.FollowDialog;
import cn.v6.garnetro.surfaceanim.animinterface.IOnAnimDrawListener;
import cn.v6.garnetro.ui.phone.me.activity.FavoriteRoomActivity;
import cn.v6.garnetro.ui.phone.order.activity.RadioReportActivity;
import cn.v6.garnetro.ui.view.RadioBottomView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;
import standin.server.State;

/**
 * Job: the radio room — entered from a room list it shows the room; public chat, a mic seat and a gift from its own
 * controls; what a second user does over the room socket (a queued request, voice, a gift) and the owner's title and
 * intro reach the room's views; the more menu opens each entry's screen; private chat from a seat's card; a refusal
 * shows its reason, a short balance the recharge prompt; the title's audience list; a raffle joined counts down to its
 * winners.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    private final List<SecondUser> others = new java.util.ArrayList<>();

    /** Another user joining the room over its own socket. */
    private SecondUser other(String uid) throws Exception {
        SecondUser user = new SecondUser(uid);
        others.add(user);
        return user;
    }

    @After
    public void out() throws Exception {
        if (entered != null) {
            entered.get().finish();
            entered.pause().stop().destroy();
        }
        signOut();
        for (SecondUser user : others) {
            user.close();
        }
        State.Room room = state().rooms.get("10002");
        synchronized (state()) {
            for (State.Seat seat : room.seats) {
                if (seat.index > 0) {
                    seat.uid = ""; // off the mic again for the next test
                }
            }
            room.queue.clear();
            room.tplType = "3";
        }
    }

    /** The room screen a test entered; the test leaves it at its end, as a user closing the room would. */
    private ActivityController<RadioActivity> entered;

    /** Signs in as the tester and taps the anchor's room in the favorite-room list; the room screen that starts. */
    private RadioActivity enterTheAnchorsRoom() throws Exception {
        return enterTheAnchorsRoomAs("10001");
    }

    /** The same once the gift table the home screen fetches at start (ChatMsgSocketTest) is read. */
    private RadioActivity enterTheAnchorsRoomWithTheGiftTable() throws Exception {
        signIn("10001");
        ConfigUpdataDispatcher.updateConfig();
        assertTrue(await(() -> "1".equals(new GiftConfigPresenter().getConfigVersion())));
        ReadGiftEngine.release();
        return enterTheAnchorsRoom();
    }

    /** The same for another user (the anchor enters the own room so), once the room's socket has taken the user in. */
    private RadioActivity enterTheAnchorsRoomAs(String uid) throws Exception {
        signIn(uid);
        state().users.get(uid).collections.add("10002");
        FavoriteRoomActivity list = Robolectric.buildActivity(FavoriteRoomActivity.class).setup().get();
        RecyclerView rooms = ((PullToRefreshRecyclerView) list.findViewById(R.id.voice_skill_refreshview)).getRefreshableView();
        assertTrue(await(() -> rooms.getChildCount() > 0));
        click(rooms.getChildAt(0));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RadioActivity.class.getName(), list.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        entered = Robolectric.buildActivity(RadioActivity.class, next).setup();
        RadioActivity room = entered.get();
        assertTrue(await(() -> room.getWrapRoomInfo() != null && room.getAuthKeyBean().getAuthKey() != null));
        return room;
    }

    /** The seat (mic) row, as the seat list draws it, that shows the user's name, or null. */
    private static View seat(RadioActivity room, String uid) throws Exception {
        String alias = state().users.get(uid).alias;
        for (View row : rows((RecyclerView) ((ViewGroup) room.findViewById(R.id.radio_site)).getChildAt(0))) {
            if (alias.equals(((TextView) row.findViewById(R.id.tv_mic_alias)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The rows a list shows, laid out on a whole screen (a room's lists need not have their room here). */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new java.util.ArrayList<>();
        if (list != null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The user-info calls the stand-in has served. */
    private static long infoCalls() throws IOException {
        return StandInServer.shared().calls().stream().filter(c -> c.endsWith(":coop-mobile-getUserInfo.php")).count();
    }

    /** Taps what shows this text in the view tree (its row when the text itself takes no taps). */
    private static void tapText(View root, String text) throws Exception {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (View row : v instanceof RecyclerView ? rows((RecyclerView) v) : new java.util.ArrayList<View>()) {
            if (find(row, text) != null) {
                return find(row, text);
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Another user in the room over a socket of its own, speaking the room's line protocol (see ChatServer). */
    static final class SecondUser implements AutoCloseable {
        private final Socket socket;
        private final java.io.ByteArrayOutputStream heard = new java.io.ByteArrayOutputStream();

        SecondUser(String uid) throws Exception {
            socket = new Socket("127.0.0.1", StandInServer.shared().chatPort());
            String encpass = state().newSession(state().users.get(uid));
            send("login", "{\"uid\":\"" + uid + "\",\"encpass\":\"" + encpass + "\",\"roomid\":\"10002\"}");
            send("authkey", encpass);
            Thread reader = new Thread(() -> {
                try {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = socket.getInputStream().read(buffer)) != -1; ) {
                        synchronized (heard) {
                            heard.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    // closed
                }
            });
            reader.setDaemon(true);
            reader.start();
        }

        /** Whether the room has sent this user the text. */
        boolean heard(String text) {
            synchronized (heard) {
                return new String(heard.toByteArray(), UTF_8).contains(text);
            }
        }

        /** A room command as the app sends it: its name and its parameters (JSON). */
        void command(String t, String params) throws IOException {
            send("sendmessage", "{\"t\":\"" + t + "\",\"content\":" + params + "}");
        }

        private void send(String command, String content) throws IOException {
            String body = "command=" + command + "\r\nenc=no\r\ncontent=" + content + "\r\n";
            socket.getOutputStream().write((body.getBytes(UTF_8).length + "\r\n" + body).getBytes(UTF_8));
            socket.getOutputStream().flush();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }


    /** The texts of the rows the chat list draws. */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** The texts of the rows of each list in the view tree. */
    private static String listRows(View v) {
        if (v instanceof ListView) {
            return rows((ListView) v);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(listRows(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void aRoomTappedInAListOpensAndShowsItsName() throws Exception {
        RadioActivity room = enterTheAnchorsRoom();
        String host = state().users.get("10002").alias; // the room's name in its title bar is its host's
        assertTrue(await(() -> texts(room.getWindow().getDecorView()).contains(host)));
        TextView guild = room.findViewById(R.id.tv_gonghui_redu); // the 公会 entry reads the room's guild line
        assertTrue(await(() -> guild.getText().toString().startsWith("热度 ")));
    }

    @Test
    public void publicChatTypedInTheRoomShowsInItsChat() throws Exception {
        RadioActivity room = enterTheAnchorsRoom();
        ShadowLooper.idleMainLooper(); // what the room info posted has run: the listener's bottom bar shows
        assertEquals(View.VISIBLE, room.findViewById(R.id.radio_bottom_view).getVisibility());
        click(room.findViewById(R.id.iv_radio_bottom_public_chat));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_room_input)).setText("大家好呀");
        click(input.findViewById(R.id.tv_room_input_send));
        ListView chat = room.findViewById(R.id.lv_public_chat);
        assertTrue(await(() -> rows(chat).contains(state().users.get("10001").alias + "：大家好呀")));
    }

    @Test
    public void aPrivateMessageFromASeatsCardReachesThatUserAloneAndShowsAsPrivate() throws Exception {
        RadioActivity room = enterTheAnchorsRoom();
        SecondUser anchor = other("10002");
        SecondUser dj = other("10004");
        assertTrue(await(() -> seat(room, "10002") != null));
        click(seat(room, "10002").findViewById(R.id.iv_mic_head));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the card's actions act once it has the user's info (a tap before does nothing)
        assertTrue(await(() -> find(card, state().users.get("10002").alias) != null));
        tapText(card, "私聊");
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_room_input)).setText("悄悄话");
        click(input.findViewById(R.id.tv_room_input_send));
        View conversation = room.privateChatDialog.getWindow().getDecorView();
        assertTrue(await(() -> listRows(conversation).contains(state().users.get("10001").alias + "：悄悄话")));
        assertTrue(await(() -> anchor.heard("悄悄话")));
        anchor.command("dtMsg_sendprivatemsg", "{\"content\":\"收到\",\"toid\":\"10001\"}"); // the answer
        assertTrue(await(() -> listRows(conversation).contains(state().users.get("10002").alias + "：收到")));
        assertFalse(dj.heard("悄悄话") || dj.heard("收到"));
        assertFalse(rows((ListView) room.findViewById(R.id.lv_public_chat)).contains("悄悄话"));
    }

    @Test
    public void aListenersRefusedGameShowsItsReasonAndAShortBalanceTheRechargePrompt() throws Exception {
        signIn("10001");
        ConfigUpdataDispatcher.updateConfig(); // the gift table (aGiftSentFromTheRoomCostsCoins)
        assertTrue(await(() -> "1".equals(new GiftConfigPresenter().getConfigVersion())));
        ReadGiftEngine.release();
        long coins = state().users.get("10001").coin6;
        state().users.get("10001").coin6 = 0;
        RadioActivity room = enterTheAnchorsRoom();
        click(room.findViewById(R.id.iv_radio_bottom_interaction));
        View games = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(await(() -> find(games, "骰子") != null));
        tapText(games, "骰子"); // a seat game, and the listener has no seat
        assertTrue(await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先上麦")));
        assertFalse(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("去充值"));
        assertTrue(await(() -> room.micList != null && !room.micList.isEmpty()));
        UserBean before = UserInfoUtils.getUserBean();
        click(room.findViewById(R.id.iv_radio_bottom_gift));
        assertTrue(await(() -> UserInfoUtils.getUserBean() != before));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.bt_give_giftbox));
        assertTrue(await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足，请充值")));
        String prompt = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(prompt, prompt.contains("取消\n") && prompt.contains("去充值\n"));
        state().users.get("10001").coin6 = coins;
    }

    @Test
    public void theTitlesAudienceEntryListsTheUsersInTheRoom() throws Exception {
        other("10004");
        // the room holds 10004 alone: the users of the test before have left (the stand-in sees their sockets close later)
        assertTrue(await(() -> {
            synchronized (state()) {
                return state().rooms.get("10002").online.equals(java.util.Collections.singleton("10004"));
            }
        }));
        RadioActivity room = enterTheAnchorsRoom();
        // the room's socket tells of the user coming in (413), and the room asks for its users
        assertTrue(await(() -> SpectatorsPresenter.getInstance().getmWrapUserInfo() != null));
        click(room.findViewById(R.id.iv_guard_layout));
        String audience = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(audience, audience.contains("观众 2") && audience.contains(state().users.get("10001").alias)
                && audience.contains(state().users.get("10004").alias));
    }

    @Test
    public void aRoomLoadedAgainInPlaceShowsOneTitle() throws Exception {
        RadioActivity room = enterTheAnchorsRoom();
        ViewGroup title = room.findViewById(R.id.room_title_view);
        String host = state().users.get("10002").alias;
        assertTrue(await(() -> texts(title).contains(host)));
        int views = title.getChildCount();
        ((TextView) title.findViewById(R.id.tv_host_name)).setText("");
        room.resetData("", "10002", null); // as the room's socket asks when the room is reset
        assertTrue(await(() -> texts(title).contains(host)));
        assertEquals(views, title.getChildCount());
    }

    @Test
    public void followTappedInTheFollowPromptFollowsTheHost() throws Exception {
        TestScheduler clock = new TestScheduler(); // the prompt's three minutes in the room
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            RadioActivity room = enterTheAnchorsRoom();
            View follow = room.findViewById(R.id.title_attention);
            assertTrue(await(() -> follow.getBackground() != null)); // not following yet: the title offers it
            clock.advanceTimeBy(180, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt instanceof FollowDialog);
            click(prompt.findViewById(R.id.btn_follow));
            assertTrue(await(() -> state().users.get("10001").follows.contains("10002")));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
            state().users.get("10001").follows.remove("10002");
        }
    }

    @Test
    public void theCallButtonTakesASeatAndItsMoreMenuLeavesIt() throws Exception {
        RadioActivity room = enterTheAnchorsRoom();
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the online mic list the room keeps from the socket's 905 answer: it comes once the room's socket is logged in
        assertTrue(await(() -> room.micList != null));
        click(room.findViewById(R.id.iv_radio_bottom_call));
        assertTrue(await(() -> seat(room, "10001") != null));
        assertTrue(room.findViewById(R.id.iv_radio_bottom_call).isSelected());
        // the voice engine has the room's channel key from the socket
        assertTrue(await(() -> RadioAgoraHandlerImpl.getInstance().getRadioChannelKey() != null
                && "10002".equals(RadioAgoraHandlerImpl.getInstance().getRadioChannelKey().getChannel())));
        // the own seat's more button: leave the mic (下麦) and confirm
        click(seat(room, "10001").findViewById(R.id.iv_mic_more));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下麦");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(await(() -> seat(room, "10001") == null));
        assertFalse(room.findViewById(R.id.iv_radio_bottom_call).isSelected());
        assertTrue(state().rooms.get("10002").seats.stream().noneMatch(s -> "10001".equals(s.uid)));
    }

    /** Back, with the float window allowed, minimizes the room and keeps its voice on; an error the voice engine reports
     * then (a refused channel key) reaches no closed room. */
    @Test
    public void aMinimizedRoomsVoiceErrorReachesNoClosedRoom() throws Exception {
        RadioActivity room = enterTheAnchorsRoom();
        ShadowSettings.setCanDrawOverlays(true);
        room.onBackPressed();
        assertTrue(room.isFinishing());
        entered.pause().stop().destroy();
        entered = null;
        try {
            RadioAgoraHandlerImpl.getInstance().onError(110);
        } finally {
            RadioAgoraHandlerImpl.getInstance().destroy(); // as the float's close does
        }
    }

    @Test
    public void theOwnerAgreesToAQueuedRequestAndTheUserTakesASeat() throws Exception {
        RadioActivity room = enterTheAnchorsRoomAs("10002");
        other("10001").command("dtVoice_request", "{}");
        TextView count = room.findViewById(R.id.tv_radio_bottom_call_count);
        assertTrue(await(() -> "1".equals(count.getText().toString()) && count.getVisibility() == View.VISIBLE));
        click(count);
        AlertDialog queue = (AlertDialog) ShadowDialog.getLatestDialog();
        View row = queue.getListView().getAdapter().getView(0, null, queue.getListView());
        assertEquals(state().users.get("10001").alias, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        click(row.findViewById(R.id.iv_call_agree));
        assertTrue(await(() -> seat(room, "10001") != null));
        assertTrue(state().rooms.get("10002").queue.isEmpty());
        assertEquals("10001", state().rooms.get("10002").seats.get(1).uid);
        assertEquals(View.GONE, count.getVisibility());
    }

    @Test
    public void aListenerQueuesFromTheQueueAndHearsTheRefusal() throws Exception {
        RadioActivity room = enterTheAnchorsRoom();
        other("10004").command("dtVoice_request", "{}");
        TextView count = room.findViewById(R.id.tv_radio_bottom_call_count);
        assertTrue(await(() -> "1".equals(count.getText().toString())));
        click(count);
        AlertDialog queue = (AlertDialog) ShadowDialog.getLatestDialog();
        View row = queue.getListView().getAdapter().getView(0, null, queue.getListView());
        assertEquals(View.GONE, row.findViewById(R.id.iv_call_agree).getVisibility()); // a listener agrees to no one
        click(queue.getButton(AlertDialog.BUTTON_POSITIVE)); // 申请连麦
        assertTrue(await(() -> "2".equals(count.getText().toString())));
        assertTrue(room.findViewById(R.id.iv_radio_bottom_call).isSelected()); // waiting in the queue
        other("10002").command("dtVoice_refuse", "{\"tuid\":\"10001\"}"); // the owner refuses
        assertTrue(await(() -> "管理员拒绝了你的上麦申请".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(await(() -> "1".equals(count.getText().toString())));
        assertFalse(state().rooms.get("10002").queue.containsKey("10001"));
    }

    @Test
    public void aSeatsUserCardShowsTheDisplayName() throws Exception {
        RadioActivity room = enterTheAnchorsRoom();
        assertTrue(await(() -> seat(room, "10002") != null));
        click(seat(room, "10002").findViewById(R.id.iv_mic_head));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(await(() -> find(card, state().users.get("10002").alias) != null));
        assertEquals(null, find(card, state().users.get("10002").username));
    }

    @Test
    public void anotherUsersVoiceShowsOnItsSeat() throws Exception {
        RadioActivity room = enterTheAnchorsRoom();
        SecondUser dj = other("10004");
        dj.command("dtVoice_start", "{\"tuid\":\"10004\",\"seat\":\"99\"}");
        assertTrue(await(() -> seat(room, "10004") != null));
        assertEquals(View.GONE, seat(room, "10004").findViewById(R.id.circle_view).getVisibility());
        dj.command("dtVoice_volume", "{\"volume\":\"30\"}");
        assertTrue(await(() -> seat(room, "10004").findViewById(R.id.circle_view).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aGiftOfAnotherUserAnimatesAndCrownsItsReceiver() throws Exception {
        RadioActivity room = enterTheAnchorsRoomWithTheGiftTable();
        List<Integer> drawn = new CopyOnWriteArrayList<>();
        room.mAnimControl.addAnimDrawListener(drawn::add);
        assertTrue(await(() -> seat(room, "10002") != null));
        assertEquals(View.GONE, seat(room, "10002").findViewById(R.id.iv_mic_crown).getVisibility());
        state().users.get("10004").coin6 = 100;
        other("10004").command("dtGift_send", "{\"giftId\":\"2\",\"num\":\"1\",\"tid\":\"10002\"}");
        assertTrue(await(() -> drawn.contains(IOnAnimDrawListener.STATE_START)));
        assertTrue(await(() -> seat(room, "10002").findViewById(R.id.iv_mic_crown).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aGiftWithALongNameAnimates() throws Exception {
        RadioActivity room = enterTheAnchorsRoomWithTheGiftTable();
        List<Integer> drawn = new CopyOnWriteArrayList<>();
        room.mAnimControl.addAnimDrawListener(drawn::add);
        Gift gift = new ReadGiftEngine().getGiftBeanById("2"); // as the room socket hands a gift on
        gift.setTitle("浪漫满屋告白气球礼盒"); // ten characters
        gift.setFrom("夜猫DJ");
        gift.setTo("主播小美");
        gift.setNum(1);
        room.processSocketGift(gift);
        assertTrue(await(() -> drawn.contains(IOnAnimDrawListener.STATE_START)));
    }

    @Test
    public void theOwnersTitleAndIntroReachTheRoomAndTheServer() throws Exception {
        RadioActivity room = enterTheAnchorsRoomAs("10002");
        assertTrue(await(() -> room.getAuthKeyBean().getUtype() == 9)); // the room's owner, from the socket's auth key
        click(room.findViewById(R.id.tv_play_introduction));
        RadioSettingActivity setting = follow(room, RadioSettingActivity.class);
        ((EditText) setting.findViewById(R.id.titleEt)).setText("周末点歌夜");
        ((EditText) setting.findViewById(R.id.contentEt)).setText("上麦点歌，送花加播");
        click(setting.findViewById(R.id.btnSubmit));
        assertTrue(await(setting::isFinishing)); // the room's play intro message closes the editor
        State.Room server = state().rooms.get("10002");
        assertEquals("周末点歌夜", server.title);
        assertEquals("上麦点歌，送花加播", server.notice);
        assertEquals("周末点歌夜", room.getWrapRoomInfo().getRoomParamInfoBean().getRadioRoomInfoBean().getTitle());
        server.title = "小美的电台";
        server.notice = "欢迎来到小美的电台";
    }

    @Test
    public void guessWordsStartedFromTheInteractionsRunATurn() throws Exception {
        RadioActivity room = enterTheAnchorsRoomAs("10002"); // the owner, alone on the mics
        click(room.findViewById(R.id.iv_radio_bottom_interaction));
        View games = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(await(() -> find(games, "骰子") != null)); // the room's games, from the socket
        tapText(games, "你说我猜");
        TextView ready = room.findViewById(R.id.tv_guess_words_btn_wait);
        assertTrue(await(() -> ready.isShown() && ready.getText().toString().startsWith("30"))); // the panel shows
        click(ready);
        TextView word = room.findViewById(R.id.tv_guess_word);
        assertTrue(await(() -> "苹果".equals(word.getText().toString()) && word.getVisibility() == View.VISIBLE));
        other("10001").command("dtMsg_sendmsg", "{\"content\":\"苹果\"}"); // a listener guesses it in the chat
        assertTrue(await(() -> "熊猫".equals(word.getText().toString())));
        click(room.findViewById(R.id.tv_guess_words_pass));
        click(room.findViewById(R.id.tv_guess_words_next));
        TextView result = room.findViewById(R.id.tv_guess_words_btn);
        assertTrue(await(() -> "答对 1 题".equals(result.getText().toString()) && word.getVisibility() == View.GONE));
        assertTrue(await(() -> room.findViewById(R.id.guess_words_container).getVisibility() == View.GONE)); // all turns over
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof GuessWordsResultDialog)); // the results
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("主播小美\n1词")); // the describer's right guesses
    }

    @Test
    public void aJoinedRaffleCountsDownAndShowsItsWinner() throws Exception {
        state().rooms.get("10002").tplType = "94"; // a channel's raffle
        RadioActivity room = enterTheAnchorsRoom();
        // the owner publishes one prize for a minute, the shortest time that the app offers
        other("10002").command("dtLottery_publish", "{\"prize\":\"鲜花\",\"num\":\"1\",\"condition\":\"1\",\"time\":\"1\"}");
        ViewGroup entry = room.findViewById(R.id.roomwidgetviewpager);
        assertTrue(await(() -> texts(entry).contains("抽奖 "))); // the raffle's entry (its last page) shows its seconds
        click(entry.getChildAt(entry.getChildCount() - 1));
        Dialog join = ShadowDialog.getLatestDialog();
        assertTrue(join instanceof JoinRaffleDialog);
        TextView time = join.findViewById(R.id.tv_btn_time);
        String first = time.getText().toString();
        click(join.findViewById(R.id.btn_container));
        TextView button = join.findViewById(R.id.tv_btn_tips);
        assertTrue(await(() -> "已参加".equals(button.getText().toString()) && !first.equals(time.getText().toString())));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof RadioLotteryResultDialog, 2400));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您，获得“鲜花”"));
        assertTrue(await(() -> !join.isShowing())); // its countdown ran out
    }

    /** The more menu's entries as the room shows them; each chosen entry opens its screen. */
    private static Menu moreMenu(RadioActivity room) throws Exception {
        click(room.findViewById(R.id.iv_radio_bottom_more));
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    private static String choose(RadioActivity room, Menu menu, int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(id));
        Intent next = shadowOf(room).getNextStartedActivity();
        if (next != null) {
            return room.getPackageManager().resolveActivity(next, 0).activityInfo.name;
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown != before && shown.isShowing() ? shown.getClass().getName() : "";
    }

    @Test
    public void theOwnersMoreMenuOpensTheChannelEntries() throws Exception {
        state().rooms.get("10002").tplType = "94"; // the owner's own channel
        RadioActivity room = enterTheAnchorsRoomAs("10002");
        assertTrue(await(() -> room.getAuthKeyBean().getUtype() == 9));
        Menu menu = moreMenu(room);
        assertTrue(menu.findItem(RadioBottomView.MORE_REPORT) == null && menu.findItem(RadioBottomView.MORE_LEAVE_MESSAGE) == null);
        assertEquals(SignContractDetailsActivity.class.getName(), choose(room, menu, RadioBottomView.MORE_SIGNED_ANCHORS));
        assertEquals(TwoBtnDialog.class.getName(), choose(room, menu, RadioBottomView.MORE_ONE_KEY_CALL));
        assertEquals(ChannelMasterApplyEntryActivity.class.getName(), choose(room, menu, RadioBottomView.MORE_MASTER_ENTRY));
        assertEquals(RadioUserMangerDialog.class.getName(), choose(room, menu, RadioBottomView.MORE_SEAL));
    }

    @Test
    public void aListenersMoreMenuOpensReportAndLeaveAMessage() throws Exception {
        state().rooms.get("10002").tplType = "95";
        RadioActivity room = enterTheAnchorsRoom();
        Menu menu = moreMenu(room);
        assertTrue(menu.findItem(RadioBottomView.MORE_SIGNED_ANCHORS) == null && menu.findItem(RadioBottomView.MORE_SEAL) == null);
        assertEquals(RadioReportActivity.class.getName(), choose(room, menu, RadioBottomView.MORE_REPORT));
        assertEquals(LeaveMessageDialog.class.getName(), choose(room, menu, RadioBottomView.MORE_LEAVE_MESSAGE));
    }

    @Test
    public void aGiftSentFromTheRoomCostsCoins() throws Exception {
        RadioActivity room = enterTheAnchorsRoomWithTheGiftTable();
        long coins = state().users.get("10001").coin6;
        assertTrue(await(() -> room.micList != null && !room.micList.isEmpty())); // the anchor on the mic gets it
        UserBean before = UserInfoUtils.getUserBean();
        long asked = infoCalls();
        click(room.findViewById(R.id.iv_radio_bottom_gift));
        // the gift box has the user's info (the balance) it asks for on opening, twice (onCreate and show): an answer
        // after the gift's would put back the coins before it (and one after the test's end would sign the next test's
        // room in as this user), so the gift goes once both have been served and their answers have been taken in
        // (an answer waits on the main thread until the test idles it, while the socket's coins are taken at once)
        assertTrue(await(() -> infoCalls() >= asked + 2 && UserInfoUtils.getUserBean() != before));
        await(() -> false, 20);
        View gifts = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.rv_gift);
        int marked = gifts.getResources().getColor(R.color.c_ffdd36);
        for (String name : new String[]{"玫瑰", "跑车"}) { // each picked comes to the top, marked
            tapText(gifts, name);
            assertTrue(name, await(() -> ((TextView) find(gifts, name)).getCurrentTextColor() == marked));
        }
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.bt_give_giftbox));
        assertTrue(await(() -> state().users.get("10001").coin6 == coins - state().gifts.get("4").price)); // 跑车
        // the app keeps the coins left that the socket reports back
        assertTrue(await(() -> String.valueOf(state().users.get("10001").coin6).equals(UserInfoUtils.getUserBean().getMoney())));
    }

    @Test
    public void theRoomsGiftQueuePlaysAPoseGiftNativelyAndAnotherInTheWebPage() {
        List<String> played = new java.util.ArrayList<>();
        GiftAnimQueue queue = new GiftAnimQueue(new GiftAnimQueue.Callback() {
            @Override
            public void showH5Gift(Gift gift) {
                played.add("h5 " + gift.getGtype());
            }

            @Override
            public void showNativeGift(Gift gift) {
                played.add("native " + gift.getGtype());
            }
        });
        for (String gtype : new String[]{"1", "3"}) {
            Gift gift = new Gift();
            gift.setGtype(gtype);
            queue.putGift(gift);
        }
        assertEquals(java.util.Arrays.asList("native 1", "h5 3"), played);
    }

    @Test
    public void theGiftBoxMarksOnlyTheGiftPickedLast() {
        RadioGiftArcAdapter box = new RadioGiftArcAdapter();
        box.setData(java.util.Arrays.asList(new Gift(), new Gift(), new Gift()));
        List<Gift> gifts = box.getGiftData();
        box.notifyItemSelectTextColor(1); // the gift box's centre gift, with a receiver chosen
        box.notifyItemSelectTextColor(2);
        assertFalse(gifts.get(1).isSelect());
        assertTrue(gifts.get(2).isSelect());
        box.notifyItemNormalTextColor(2); // the receiver cleared, then chosen again
        box.notifyItemSelectTextColor(2);
        assertTrue(gifts.get(2).isSelect());
    }

    @Test
    public void aFlingOnAReversedGiftArcTurnsItTheFlingsWay() {
        android.app.Activity screen = Robolectric.setupActivity(android.app.Activity.class);
        RecyclerView gifts = new RecyclerView(screen);
        RadioGiftArcAdapter box = new RadioGiftArcAdapter();
        box.setData(java.util.Arrays.asList(new Gift(), new Gift(), new Gift(), new Gift(), new Gift()));
        CircleLayoutManager arc = new CircleLayoutManager.Builder(gifts.getContext()).setReverseLayout(true).build();
        gifts.setAdapter(box);
        gifts.setLayoutManager(arc);
        arc.scrollToPosition(2);
        screen.setContentView(gifts);
        ShadowLooper.idleMainLooper();
        new CenterSnapHelper().attachToRecyclerView(gifts);
        gifts.fling(8000, 0); // the content moves to the left: on a reversed arc the lower positions come from the right
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, arc.getCurrentPosition());
    }
}
