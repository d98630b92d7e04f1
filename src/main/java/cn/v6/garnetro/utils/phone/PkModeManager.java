/*
 * Runs a one-to-one PK mini-game between two users in a room. It sends invite, accept, refuse and
 * close requests over the room's chat socket and shows the invite and play-again dialogs. An
 * outgoing invite starts at showPkDialog, which records the target and the inviter role, fetches
 * the target's user info over the network, then opens the invite dialog on the UI thread; the
 * dialog's confirm callback then sends the invite. Incoming invites arrive through the listener
 * registered by addSocketListener, which opens the same dialog with the accepter role. These paths
 * share the identity field and the two uids, and onDestory drops the listener and the activity.
 */
package cn.v6.garnetro.utils.phone;

import android.app.Activity;
import android.text.TextUtils;

import cn.v6.garnetro.bean.LotteryUserInfoBean;
import cn.v6.garnetro.bean.PigPkDuckBean;
import cn.v6.garnetro.bean.PigPkDuckInviteSuccessBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.request.LotteryGetUserInfoRequest;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.socket.chat.PigPkYellowDuckSocketCallBack;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.phone.pk.PkAgainDialog;
import cn.v6.garnetro.widgets.phone.pk.PkInviteDialog;

public class PkModeManager implements PkAgainDialog.OnClickPkAgainDialogListener, PkInviteDialog.OnClickPkInviteDialogListener {

    public PkModeManager(Activity activity, RoomActivityBusinessable roomBusiness) {
        this.activity = activity;
        this.roomBusiness = roomBusiness;
    }

    Activity activity;
    private RoomActivityBusinessable roomBusiness;
    private PkAgainDialog againDialog;//pk模式1对1，再次对战UI
    /**
     * Set from the latest successful user-info response; showAgainDialog shows nothing until it is
     * set.
     */
    LotteryUserInfoBean lastUserInfo;
    /**
     * Refreshed by ensureChatSocket on every call, so each send re-reads the socket from
     * roomBusiness first.
     */
    private ChatMsgSocket chatSocket;

    private PkInviteDialog inviteDialog;//pk模式1对1，邀请视图UI

    public static final int IDENTITY_NONE = -1;
    public static final int IDENTITY_INVITER = 0;
    public static final int IDENTITY_ACCPTER = 1;
    /**
     * Current role: IDENTITY_INVITER after showPkDialog, IDENTITY_ACCPTER after an incoming
     * invite, and IDENTITY_NONE after a cancel. It is also the role handed to the invite dialog
     * when user info arrives.
     */
    int identity = IDENTITY_NONE;

    private PigPkYellowDuckSocketCallBack socketCallBack;//pk模式1对1，小黄鸭接口回调

    private String targetUid;//目标userId
    private String inviterUid;

    public int getmIdentity() {
        return identity;
    }

    @Override
    public void onInvite() {//pk模式1对1，确认邀请别人

        if (ensureChatSocket()) {
            // The invite goes to targetUid, so showPkDialog must have run first; with no chat
            // socket the click is dropped silently.
            chatSocket.sendPigPkYellowDuckInviteRequest(targetUid, 0, 0);
        }
    }

    @Override
    public void onCancle() {//pk模式1对1，取消邀请别人
        // Only resets the role; nothing is sent over the socket.
        this.identity = IDENTITY_NONE;
    }

    @Override
    public void onAccept() {//pk模式1对1，接受别人邀请
        if (ensureChatSocket()) {
            // Replies to inviterUid, which was captured when the incoming invite opened the
            // dialog; this sends 1 as the second argument, where onRefuse sends 2.
            chatSocket.sendPigPkYellowDuckAgreeRequest(inviterUid, 1, 0);
        }
    }

    @Override
    public void onRefuse() {//pk模式1对1，拒绝别人邀请
        if (ensureChatSocket()) {
            chatSocket.sendPigPkYellowDuckAgreeRequest(inviterUid, 2, 0);
        }
    }

    @Override
    public void onClickFinish() {//pk模式1对1，点击取消游戏
        if (ensureChatSocket()) {
            chatSocket.sendClosePigPkYellowDuckRequest();
        }
    }

    @Override
    public void onClickAgain() {//pk模式1对1，点击再次挑战
        // Reuses the last target, so the whole invite path runs again, including a fresh user-info
        // request.
        showPkDialog(targetUid);
    }

    /**
     * The callback is created once and reused, so repeated calls pass the same instance to
     * addPigPkYellowDuckListener; with no chat socket nothing is registered.
     */
    public void addSocketListener() {

        if (ensureChatSocket() == false) {
            return;
        }

        if (null == socketCallBack) {
            socketCallBack = new PigPkYellowDuckSocketCallBack() {

                @Override
                public void onPigPkDuckInvite(final PigPkDuckInviteSuccessBean inviteSuccessBean) {
                    //邀请请求的结果，有提示内容时弹出
                    RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<PigPkDuckBean>() {
                        @Override
                        public void doOnUIThread() {
                            // Runs on the UI thread; an empty content means there is no toast to
                            // show.
                            if (TextUtils.isEmpty(inviteSuccessBean.getContent())) {
                                return;
                            }
                            ToastUtils.showToast(inviteSuccessBean.getContent());
                        }
                    });
                }

                @Override
                public void onPigPkYellowDuckChange(final PigPkDuckBean bean) {

                    //收到邀请、接受或拒绝时触发
                    RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<PigPkDuckBean>() {
                        @Override
                        public void doOnUIThread() {

                            // Incoming invites are ignored while the room code is 3, the mobile
                            // landscape full-screen mode.
                            if (RoomTypeUitl.isLandScapeFullScreenOfMobile()) {
                                return;
                            }

                            if (null == bean) {
                                return;
                            }

                            String state = bean.getState();

                            //state 为2代表邀请，3代表拒绝
                            if (!TextUtils.isEmpty(state) && "2".equals(state)) {

                                // getRid supplies the sender's uid and getRoomId the rid;
                                // showInviteDialog later copies this uid into inviterUid for the
                                // reply.
                                LotteryUserInfoBean userInfoBean = new LotteryUserInfoBean();
                                userInfoBean.setAlias(bean.getAlias());
                                userInfoBean.setRid(bean.getRoomId());
                                userInfoBean.setUid(bean.getRid());

                                showInviteDialog(userInfoBean, IDENTITY_ACCPTER);//弹收邀请拒绝窗口
                            } else if ("3".equals(state)) {
                                // Any state other than "2" or "3" is ignored.
                                ToastUtils.showToast(bean.getAlias() + "拒绝了您的游戏邀请");
                            }
                        }
                    });

                }

                @Override
                public void onPigPkYellowDuckEnd() {

                }
            };
        }

        chatSocket.addPigPkYellowDuckListener(socketCallBack);
    }


    /**
     * Shows nothing directly: the dialog opens only after requestUserInfo succeeds. An empty
     * targetUid stops the flow there, with identity already set to inviter.
     */
    public void showPkDialog(String targetUid) {
        //pk模式1对1，显示邀请视图UI
        if (null == activity || activity.isFinishing()) {
            return;
        }

        this.targetUid = targetUid;
        identity = IDENTITY_INVITER;
        requestUserInfo();
    }

    /**
     * Guards run in this order: a live activity, a real role, then no dialog already showing. A
     * second invite that arrives while the dialog is open is dropped and changes neither identity
     * nor inviterUid.
     */
    final void showInviteDialog(LotteryUserInfoBean lotteryUserInfoBean, int identity) {

        if (null == activity || activity.isFinishing()) {
            return;
        }

        if (IDENTITY_NONE == identity) {
            return;
        }

        if (null == inviteDialog) {
            inviteDialog = new PkInviteDialog(activity, this);
        }

        if (inviteDialog.isShowing()) {
            return;
        }

        this.identity = identity;
        if (IDENTITY_ACCPTER == this.identity) {
            // inviterUid keeps its previous value when the bean carries no uid.
            if (null != lotteryUserInfoBean && !TextUtils.isEmpty(lotteryUserInfoBean.getUid())) {
                inviterUid = lotteryUserInfoBean.getUid();
            }
        }

        inviteDialog.showDialog(lotteryUserInfoBean, this.identity);
    }

    /**
     * Creates the dialog even before any user info exists, but shows it only after a successful
     * user-info request has set lastUserInfo.
     */
    public void showAgainDialog(){
        if (null == againDialog){
            againDialog = new PkAgainDialog(activity, this);
        }
        if (againDialog.isShowing()){
            return;
        }

        if (null == lastUserInfo){
            return;
        }

        againDialog.showDialog(lastUserInfo);
    }

    /**
     * Dismisses and drops both dialogs, unregisters the socket callback, then clears roomBusiness
     * and activity, so later ensureChatSocket calls and activity checks fail.
     */
    public void onDestory() {
        dismissInviteDialog();
        inviteDialog = null;
        dismissAgainDialog();
        againDialog = null;
        // Unregistering reads roomBusiness, so this step must run before roomBusiness is cleared.
        if (ensureChatSocket()) {
            chatSocket.removePigPkYellowDuckListener(socketCallBack);
            this.chatSocket = null;
        }
        this.roomBusiness = null;
        this.activity = null;
    }

    /**
     * Returns true only when the room business exposes a chat socket, re-reading it into
     * chatSocket on each call.
     */
    private boolean ensureChatSocket() {
        if (null == roomBusiness) {
            return false;
        }

        if (null == roomBusiness.getChatSocket()) {
            return false;
        }

        this.chatSocket = roomBusiness.getChatSocket();
        return true;
    }

    private void dismissAgainDialog(){
        if (null != againDialog && againDialog.isShowing()){
            againDialog.dismiss();
        }
    }

    private void dismissInviteDialog() {
        if (null != inviteDialog && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
    }

    /**
     * 获取用户信息
     */

    private void requestUserInfo() {

        // Without a target there is nothing to fetch, so no dialog appears.
        if (TextUtils.isEmpty(targetUid)) {
            return;
        }

        LotteryGetUserInfoRequest lotteryGetUserInfoRequest = new LotteryGetUserInfoRequest(new RetrofitCallBack<LotteryUserInfoBean>() {
            @Override
            public void onSucceed(LotteryUserInfoBean lotteryUserInfoBean) {
                postUserInfo(lotteryUserInfoBean);
            }

            public void postUserInfo(final LotteryUserInfoBean lotteryUserInfoBean) {
                // A null response is dropped; otherwise the cache update and the dialog both run
                // on the UI thread.
                if (lotteryUserInfoBean == null) {
                    return;
                }

                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<LotteryUserInfoBean>() {
                    @Override
                    public void doOnUIThread() {
                        lastUserInfo = lotteryUserInfoBean;
                        // Uses the identity field as it stands when the response arrives. If
                        // onCancle ran in the meantime, identity is IDENTITY_NONE and
                        // showInviteDialog shows nothing.
                        showInviteDialog(lotteryUserInfoBean, identity);
                    }
                });
            }

            @Override
            public void error(Throwable e) {

            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                // Server error codes go to the shared error handler together with the current
                // activity.
                HandleErrorUtils.handleErrorResult(code, msg, activity);
            }
        });

        lotteryGetUserInfoRequest.getLotteryUserInfo(targetUid);
    }

}
