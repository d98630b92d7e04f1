/*
 * Connects the app's chat screens to the NetEase NIM UIKit and opens conversations. init
 * registers, in order, a custom attachment parser with MsgService, a view holder for each custom
 * attachment class, a session click listener, a forward filter and a revoke filter. Three of the
 * four start methods fire an intent with action ACTION_IM_CONVERSATION that carries the target
 * account and the session type as its int value. The four-argument team overload instead calls
 * NimUIKit.startChatting directly, passing a customization that is always null.
 */
package cn.v6.garnetro.netease;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.v6.garnetro.netease.attachment.ApplyRefundAttachment;
import cn.v6.garnetro.netease.attachment.AutoMatchAttachment;
import cn.v6.garnetro.netease.attachment.AutoReplyAttachment;
import cn.v6.garnetro.netease.attachment.CardTxtAttachment;
import cn.v6.garnetro.netease.attachment.DrivingCarAttachment;
import cn.v6.garnetro.netease.attachment.GroupCarInfoAttachment;
import cn.v6.garnetro.netease.attachment.GroupRequestAttachment;
import cn.v6.garnetro.netease.attachment.MasterAttachment;
import cn.v6.garnetro.netease.attachment.OrderAttachment;
import cn.v6.garnetro.netease.attachment.ServeImmediatelyAttachment;
import cn.v6.garnetro.netease.attachment.SysTextAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskAttachment;
import cn.v6.garnetro.netease.viewholder.ApplyRefundMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.AutoMatchMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.AutoReplyMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.CardTxtViewHolder;
import cn.v6.garnetro.netease.viewholder.DrivingCarMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.GroupCarInfoMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.GroupMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.MasterMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.MsgViewHolderTip;
import cn.v6.garnetro.netease.viewholder.OrderMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.ServeImmediatelyMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.SysTextMsgViewHolder;
import cn.v6.garnetro.netease.viewholder.TeacherTaskMsgViewHolder;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.routers.Routers;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话窗口的帮助类。
 */
public class SessionHelper {


    public static final boolean USE_LOCAL_ANTISPAM = true;

    /**
     * 初始化会话界面
     */
    public static void init() {
        // The parser is registered first so that incoming custom payloads become the attachment
        // classes the view holders below are keyed on.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerMsgViewHolders();
        registerSessionListener();
        registerMsgForwardFilter();
        registerMsgRevokeFilter();
    }

    /**
     * 启动聊天界面
     *
     * @param context
     */
    public static void startP2PSession(Context context, String account) {

        Intent intent = new Intent();
        intent.setAction(Routers.Action.ACTION_IM_CONVERSATION);
        // The extra keys "targetId" and "SessionTypeEnum" are plain strings, so the activity
        // handling this action must read exactly these names.
        intent.putExtra("targetId", account);
        // The enum's int value is sent rather than the enum itself, so the receiver has to map it
        // back to a SessionTypeEnum.
        intent.putExtra("SessionTypeEnum", SessionTypeEnum.P2P.getValue());
        context.startActivity(intent);
    }
    /**
     * Same P2P intent as the two-argument overload, plus the caller's origin; note that the id is
     * stored under "fromID" with a capital D, not under the parameter's name.
     */
    public static void startP2PSession(Context context, String account ,String from ,int fromId) {
        Intent intent = new Intent();
        intent.setAction(Routers.Action.ACTION_IM_CONVERSATION);
        intent.putExtra("targetId", account);
        intent.putExtra("SessionTypeEnum", SessionTypeEnum.P2P.getValue());
        intent.putExtra("from", from);
        intent.putExtra("fromID", fromId);
        context.startActivity(intent);
    }

    /**
     * 启动聊天界面
     *
     * @param context
     */
    public static void startTeamSession(Context context, String account) {
        Intent intent = new Intent();
        intent.setAction(Routers.Action.ACTION_IM_CONVERSATION);
        intent.putExtra("targetId", account);
        // Team chats share the P2P route and differ only in this session type value.
        intent.putExtra("SessionTypeEnum", SessionTypeEnum.Team.getValue());
        context.startActivity(intent);
    }

    /**
     * Skips the intent route and opens the UIKit chat directly, forwarding backToClass and the
     * anchor message unchanged; the customization from getSessionCustomization is null for any
     * account.
     */
    public static void startTeamSession(Context context, String account, Class<? extends Activity> backToClass, IMMessage anchor) {
        NimUIKit.startChatting(context, account, SessionTypeEnum.Team, getSessionCustomization(account), backToClass, anchor);
    }

    /**
     * 注册消息项展示界面
     */
    private static void registerMsgViewHolders() {

        // Tip-type messages get their own holder, separate from the attachment-based mapping
        // below.
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
        // Each pair tells the UIKit which holder class to build for a message whose attachment is
        // of that class; a new custom message type needs both a line here and support in
        // CustomAttachParser.
        NimUIKit.registerMsgItemViewHolder(ApplyRefundAttachment.class, ApplyRefundMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(AutoMatchAttachment.class, AutoMatchMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(AutoReplyAttachment.class, AutoReplyMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(DrivingCarAttachment.class, DrivingCarMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(GroupCarInfoAttachment.class, GroupCarInfoMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(GroupRequestAttachment.class, GroupMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(MasterAttachment.class, MasterMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(OrderAttachment.class, OrderMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ServeImmediatelyAttachment.class, ServeImmediatelyMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(TeacherTaskAttachment.class, TeacherTaskMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SysTextAttachment.class, SysTextMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(CardTxtAttachment.class, CardTxtViewHolder.class);
    }

    /**
     * 设置会话窗口界面点击事件的处理回调
     */
    private static void registerSessionListener() {
        // Only avatar clicks do anything; the long-click and ack-click callbacks are left empty.
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // 一般用于组装会话窗口头像内容的跳转
                NewMyPageActivity.gotoMySelf(context, message.getFromAccount());
            }

            // Left empty, so a long press on an avatar has no effect.
            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {
                // 一般用于群组@功能，或者弹出菜单，用户可以选择发送模拟名片消息
            }

            // Left empty, so tapping a message's ack state has no effect.
            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {
            }
        });
    }

    private static void registerMsgForwardFilter() {
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Returning false for every message means nothing is excluded from forwarding.
                return false;
            }
        });
    }

    private static void registerMsgRevokeFilter() {
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            // The result does not depend on the message, so the same answer applies to every
            // message type and session.
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // 设置true即可拦截消息撤回
                return true;
            }
        });
    }

    /**
     * The account argument is not used; the method returns null for every input.
     */
    private static SessionCustomization getSessionCustomization(String account) {
        SessionCustomization customization = null;

        return customization;

    }
}
