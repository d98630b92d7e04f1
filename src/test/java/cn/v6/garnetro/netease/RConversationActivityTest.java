package cn.v6.garnetro.netease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.ImMessageChatBean;
import cn.v6.garnetro.dialog.MasterApprenticeTaskDialog;
import cn.v6.garnetro.dialog.TeacherSuccessDialog;
import cn.v6.garnetro.netease.attachment.ApplyRefundAttachment;
import cn.v6.garnetro.netease.attachment.MasterAttachment;
import cn.v6.garnetro.netease.attachment.ServeImmediatelyAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskAttachment;
import cn.v6.garnetro.netease.viewholder.ApplyRefundMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.MasterMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.ServeImmediatelyMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.TeacherTaskMsgViewHolder;
import cn.v6.garnetro.login.LoginActivity;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.ui.IM.IMChatActivity;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import standin.server.State;

/** IM: a logged-in user opens a private chat, types a text and sends it; friends chat over the legacy IM socket. */
@RunWith(RobolectricTestRunner.class)
public class RConversationActivityTest {

    static final String ANCHOR = "10002";
    static final String DJ = "10004";

    /** Logs in through the login screen and waits until the app has logged into NIM too. */
    public static LoginActivity logIn() throws Exception {
        return logIn("tester", "test1234");
    }

    /** The same as another user (who may take over from the one logged in). */
    public static LoginActivity logIn(String user, String password) throws Exception {
        String uid = LoginTestSupport.server().state().userByName(user).uid;
        LoginActivity login = LoginTestSupport.typeAndLogin(user, password);
        assertTrue("not logged in", LoginTestSupport.await(() -> UserInfoUtils.isLogin() && uid.equals(UserInfoUtils.getLoginUID())));
        assertTrue("not logged into NIM", LoginTestSupport.await(() -> NimCore.get().getStatus() == StatusCode.LOGINED
                && uid.equals(NimCore.get().getAccount())));
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the screens the login went on to
        }
        return login;
    }

    @Test
    public void typedTextIsSentAndShownInThePrivateChat() throws Exception {
        LoginActivity login = logIn();
        SessionHelper.startP2PSession(login, ANCHOR);
        RConversationActivity chat = LoginTestSupport.follow(login, RConversationActivity.class);
        View screen = chat.getWindow().getDecorView();
        find(screen, EditText.class, null).setText("晚上好");
        LoginTestSupport.click(find(screen, Button.class, "发送"));
        assertTrue("the sent text is not shown in the chat", LoginTestSupport.await(() -> {
            TextView row = find(screen, TextView.class, "晚上好");
            return row != null && row.isShown() && row.getHeight() > 0;
        }));
        assertEquals("晚上好", NimCore.get().queryHistory(ANCHOR, SessionTypeEnum.P2P).get(0).getContent());
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast == null || !toast.contains("not served")); // the chat's scripts (mini games, profile) are served
    }

    /** A teacher-success card (DT:teacherRelCard), as the home screen hands it on from the IM notifications, shows its dialog in the chat. */
    @Test
    public void teacherSuccessCardShowsItsDialog() throws Exception {
        LoginActivity login = logIn();
        SessionHelper.startP2PSession(login, ANCHOR);
        LoginTestSupport.follow(login, RConversationActivity.class);
        String card = "{\"objectName\":\"DT:teacherRelCard\",\"content\":{\"share_url\":\"\","
                + "\"master\":{\"uid\":\"10002\",\"alias\":\"主播小美\",\"avatar\":\"\",\"avatar_border\":\"\"},"
                + "\"disciple\":{\"uid\":\"10001\",\"alias\":\"测试用户\",\"avatar\":\"\",\"avatar_border\":\"\"}}}";
        RongMessageManager.getInstance().onGetTeacherSuccessMsg((TeacherSuccessAttachment) new CustomAttachParser().parse(card));
        assertTrue("no teacher-success dialog", LoginTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof TeacherSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("主播小美", ((TextView) dialog.findViewById(R.id.tv_name1)).getText().toString());
        assertEquals("测试用户", ((TextView) dialog.findViewById(R.id.tv_name2)).getText().toString());
    }

    /** A team chat opened before its team is known (tester is not yet in the group) takes the team from a later team update. */
    @Test
    public void aTeamUpdateReachesATeamChatOpenedBeforeItsTeamIsKnown() throws Exception {
        LoginActivity login = logIn();
        State.Group group = LoginTestSupport.server().state().groups.values().iterator().next();
        SessionHelper.startTeamSession(login, group.gid);
        RConversationActivity chat = LoginTestSupport.follow(login, RConversationActivity.class);
        synchronized (LoginTestSupport.server().state()) {
            group.members.add(UserInfoUtils.getLoginUID()); // the owner agreed
        }
        chat.teamDataObserver.onUpdateTeams(Collections.singletonList(NimUIKit.getTeamProvider().getTeamById(group.gid)));
        assertEquals(" (" + group.members.size() + ")", ((TextView) chat.findViewById(R.id.tv_title_num)).getText().toString());
    }

    /** An order row the chat list reuses for another order (on scrolling) shows that order's buttons, not the ended order's label. */
    @Test
    public void aReusedOrderRowShowsItsOwnOrder() throws Exception {
        LoginActivity login = logIn();
        SessionHelper.startP2PSession(login, ANCHOR);
        RConversationActivity chat = LoginTestSupport.follow(login, RConversationActivity.class);
        SharedPreferencesUtils.put(4, "sp_order_status", "end&501");
        ServeImmediatelyMsgViewHolder row = new ServeImmediatelyMsgViewHolder(null);
        View item = row.inflate(new FrameLayout(chat));
        TextView right = item.findViewById(R.id.tv_btn_right);
        row.convert(MessageBuilder.createCustomMessage(ANCHOR, SessionTypeEnum.P2P, serveOrder(501)));
        assertEquals("订单已结束", right.getText().toString());
        row.convert(MessageBuilder.createCustomMessage(ANCHOR, SessionTypeEnum.P2P, serveOrder(502)));
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_btn_left).getVisibility());
        assertTrue(right.getText().toString(), !right.getText().toString().contains("订单已结束"));
    }

    /** Order, refund, master task and master request rows the chat list binds again (on scrolling) keep one status listener each, not one per bind. */
    @Test
    public void aRowBoundAgainKeepsOneStatusListener() throws Exception {
        LoginActivity login = logIn();
        SessionHelper.startP2PSession(login, ANCHOR);
        RConversationActivity chat = LoginTestSupport.follow(login, RConversationActivity.class);
        List<?> listeners = ReflectionHelpers.getField(RongMessageManager.getInstance(), "listeners");
        int before = listeners.size();
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        MsgViewHolderBase[] rows = {new ServeImmediatelyMsgViewHolder(null), new ApplyRefundMsgViewHolder(null), new TeacherTaskMsgViewHolder(null), new MasterMsgViewHolder(null)};
        MsgAttachment[] messages = {serveOrder(501), new ApplyRefundAttachment(), new TeacherTaskAttachment("7", "10001", ANCHOR, "每日签到", now), new MasterAttachment()};
        for (int i = 0; i < rows.length; i++) {
            rows[i].inflate(new FrameLayout(chat));
            rows[i].convert(MessageBuilder.createCustomMessage(ANCHOR, SessionTypeEnum.P2P, messages[i]));
            rows[i].convert(MessageBuilder.createCustomMessage(ANCHOR, SessionTypeEnum.P2P, messages[i]));
        }
        assertEquals(before + rows.length, listeners.size());
    }

    private static ServeImmediatelyAttachment serveOrder(int orderId) {
        ServeImmediatelyAttachment order = new ServeImmediatelyAttachment();
        order.setOrderid(orderId);
        order.setSkill("王者荣耀");
        return order;
    }

    /** The apprentice (host, the seed's apprentice of tester) chats with the master: the master task panel shows its tasks. */
    @Test
    public void theApprenticesChatWithTheMasterShowsTheMasterTasks() throws Exception {
        LoginActivity login = logIn("host", "host1234");
        SessionHelper.startP2PSession(login, "10001");
        RConversationActivity chat = LoginTestSupport.follow(login, RConversationActivity.class);
        View panel = chat.findViewById(R.id.rl_master_renwu);
        assertTrue("no master task panel", LoginTestSupport.await(panel::isShown));
        LoginTestSupport.click(panel);
        assertTrue("no task list", LoginTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MasterApprenticeTaskDialog
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "每日签到") != null));
    }

    /**
     * Legacy IM: anchor and dj (who follow each other) each open the other's page from their chat's more menu, see
     * each other as friends (聊天) and talk in the legacy IM chat it opens; each sees the other's message.
     */
    @Test
    public void friendsChatOverTheLegacyImSocketBothWays() throws Exception {
        IMChatActivity anchor = legacyChat("anchor", "anchor1234", DJ);
        say(anchor, "今晚一起开黑吗");
        assertTrue("the sent text is not shown", shows(anchor, "今晚一起开黑吗"));
        assertTrue(LoginTestSupport.await(() -> LoginTestSupport.server().state().msgs.size() == 1));

        IMChatActivity dj = legacyChat("dj", "dj1234", ANCHOR);
        assertTrue("dj does not get anchor's message", shows(dj, "今晚一起开黑吗"));
        // the message's time (the IM's tm is in microseconds) reads as its hour and minute
        long sent = LoginTestSupport.server().state().msgs.get(0).time * 1000;
        assertTrue("the message's time is not shown", shows(dj, new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(sent))));
        say(dj, "好呀，八点见");
        assertTrue(LoginTestSupport.await(() -> LoginTestSupport.server().state().msgs.size() == 2));

        IMChatActivity back = legacyChat("anchor", "anchor1234", DJ);
        assertTrue("anchor does not get dj's answer", shows(back, "好呀，八点见"));
        State.Msg answer = LoginTestSupport.server().state().msgs.get(1);
        assertEquals(DJ + ">" + ANCHOR, answer.from + ">" + answer.to);
    }

    /** Legacy IM: a photo anchor takes in the chat with dj shows there as anchor's picture, which then takes its send's outcome. */
    @Test
    public void aPhotoTakenInTheLegacyChatShowsThere() throws Exception {
        IMChatActivity anchor = legacyChat("anchor", "anchor1234", DJ);
        ListView rows = anchor.findViewById(R.id.listView);
        int before = rows.getAdapter().getCount();
        shadowOf(anchor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LoginTestSupport.click(anchor.findViewById(R.id.rl_choosePic));
        LoginTestSupport.click(anchor.findViewById(R.id.tv_fromCamera));
        Intent camera = shadowOf(anchor).getNextStartedActivity();
        shadowOf(anchor).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        assertTrue("the photo is not shown", LoginTestSupport.await(() -> rows.getAdapter().getCount() == before + 1
                && !((ImMessageChatBean) rows.getAdapter().getItem(before)).getPic().isEmpty()));
        assertTrue("the photo's send outcome is not shown", LoginTestSupport.await(() ->
                ((ImMessageChatBean) rows.getAdapter().getItem(before)).getSendStatus() != IMChatActivity.SEND_STATUS_IS_SENDING));
    }

    /** Logs in as user, opens the NIM chat with other, its more menu, other's page and there the chat (friends only). */
    private static IMChatActivity legacyChat(String user, String password, String other) throws Exception {
        LoginActivity login = logIn(user, password);
        SessionHelper.startP2PSession(login, other);
        RConversationActivity chat = LoginTestSupport.follow(login, RConversationActivity.class);
        LoginTestSupport.click(chat.findViewById(R.id.tv_common_title_right_image));
        PopupWindow more = shadowOf(chat.getApplication()).getLatestPopupWindow();
        LoginTestSupport.click(more.getContentView().findViewById(R.id.tv_to_person));
        PersonalActivity page = LoginTestSupport.follow(chat, PersonalActivity.class);
        TextView friend = page.findViewById(R.id.tv_add_friend);
        assertTrue("not shown as friends", LoginTestSupport.await(() -> "聊天".equals(friend.getText().toString())));
        LoginTestSupport.click(page.findViewById(R.id.ll_add_friend));
        IMChatActivity im = LoginTestSupport.follow(page, IMChatActivity.class);
        assertTrue(LoginTestSupport.await(() -> im.findViewById(R.id.tv_sendMsg).hasOnClickListeners()));
        return im;
    }

    private static void say(IMChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_input)).setText(text);
        LoginTestSupport.click(chat.findViewById(R.id.tv_sendMsg));
    }

    private static boolean shows(IMChatActivity chat, String text) throws Exception {
        return LoginTestSupport.await(() -> {
            TextView row = find(chat.getWindow().getDecorView(), TextView.class, text);
            return row != null && row.isShown();
        });
    }

    /** The first view of the type under root whose text contains {@code text} (any when null). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().contains(text))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
