/*
 * Drives the gift-card sending panel of a room: it binds views from a parent layout, shows the
 * ticket icon and the current card count, and sends 100, 10 or 1 cards to the anchor on the mic.
 * setCardData must be called before sending, because it supplies the room that sendCard needs and
 * registers a socket listener that pushes count updates. A single lazily built request and
 * observer pair carries every send, and the server's reply replaces the shown count. ondestroy
 * cancels that observer.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.request.AcePartnerRequest;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.v6library.interfaces.FrescoBitmapCallback;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class UserAceCardPage implements View.OnClickListener{

    private RoomActivityBusinessable roomActivity;
    ImageView iconView;
    TextView numText;
    private LinearLayout sendLayout;
    private TextView text100, text10, text1;

    private ObserverCancelableImpl<String> observer;
    private AcePartnerRequest request;
    Activity activity;
    private String anchorUid;

    /**
     * parentView must contain every card view id used in bindViews, or the listener setup
     * dereferences null.
     */
    public UserAceCardPage(Activity activity, View parentView, String uid) {
        this.activity = activity;
        this.anchorUid = uid;

        bindViews(parentView);
        setListeners();
    }

    /**
     * Cancels any in-flight send; nothing happens if no card was ever sent.
     */
    public void ondestroy() {
        if (observer != null) {
            observer.cancel();
        }
    }
    private void bindViews(View parentView){
        iconView = parentView.findViewById(R.id.iv_user_card_icon);
        sendLayout = parentView.findViewById(R.id.cl_user_card_send);
        numText = parentView.findViewById(R.id.tv_user_card_num);
        text100 = parentView.findViewById(R.id.iv_user_card_100);
        text10 = parentView.findViewById(R.id.iv_user_card_10);
        text1 = parentView.findViewById(R.id.iv_user_card_1);
    }

    private void setListeners() {
        text100.setOnClickListener(this);
        text10.setOnClickListener(this);
        text1.setOnClickListener(this);
        iconView.setOnClickListener(this);
        numText.setOnClickListener(this);
    }

    /**
     * Each call registers another socket callback, then loads the icon and sets the initial count.
     */
    public void setCardData(RoomActivityBusinessable roomActivity, String number){
        this.roomActivity = roomActivity;
        registerChatSocket(roomActivity);
        // The icon loads only when an official room config exists; without it numText visibility
        // is never changed here.
        if (roomActivity.getWrapRoomInfo().getOfficialRoomConf() != null) {
            FrescoLoadUtil.getInstance().loadImageBitmap(roomActivity.getWrapRoomInfo().getOfficialRoomConf().getTicketIconUrl(),
                    new FrescoBitmapCallback() {
                        @Override
                        public void onSuccess(Uri uri, Object result) {
                            final Bitmap bitmap = (Bitmap) result;
                            deliverBitmap(uri, bitmap);
                        }

                        @Override
                        public void onCancel(Uri uri) {
                        }

                        @Override
                        public void onFailure(Uri uri, Throwable throwable) {
                        }

                        public void deliverBitmap(Uri uri, final Bitmap bitmap) {
                            // The Fresco callback may arrive off the main thread, so view updates
                            // are posted to the UI thread.
                            RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Bitmap>() {
                                @Override
                                public void doOnUIThread() {
                                    iconView.setImageBitmap(bitmap);
                                    numText.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
        }
        setNumber(number);
    }

    /**
     * Replaces the target of later sends; empty or "0" means no anchor is on the mic.
     */
    public void updateOnlineAnchor(String onlineAnchor) {
        anchorUid = onlineAnchor;
    }

    private void registerChatSocket(RoomActivityBusinessable roomActivity){
        ChatMsgSocket chatSocket=roomActivity.getChatSocket();
        if (chatSocket!=null){
            chatSocket.addChatMsgSocketCallBack(new ChatSocketCallBackImpl() {

                @Override
                public void updateUserCard(final String ticketStr) {
                    // Socket pushes arrive on the socket's thread, so the new count is applied on
                    // the UI thread.
                    RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<String>() {
                        @Override
                        public void doOnUIThread() {
                            setNumber(ticketStr);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, including the toggle, is ignored until the user is logged in.
        if (!UserInfoUtils.isLoginWithTips(activity)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_user_card_100:
                sendCard("100");
                break;
            case R.id.iv_user_card_10:
                sendCard("10");
                break;
            case R.id.iv_user_card_1:
                sendCard("1");
                break;
            // Tapping either the count or the icon shows or hides the amount picker.
            case R.id.tv_user_card_num:
            case R.id.iv_user_card_icon:
                toggleLayout();
                break;
            default:
                break;
        }
    }
    /**
     * 发送爱思卡
     */
    private void sendCard(String num) {
        // Built once and reused for all later sends; its observer is the one cancelled by
        // ondestroy.
        if (request == null) {
            observer = new ObserverCancelableImpl<>(new ShowRetrofitCallBack<String>() {
                @Override
                public void onSucceed(String result) {
                    // The server result is shown as the new count.
                    setNumber(result);
                }

                @Override
                public void error(Throwable e) {

                }

                @Override
                public void handleErrorInfo(String code, String result) {
                }

                @Override
                public Activity getShowActivity() {
                    return activity;
                }
            });
            request = new AcePartnerRequest(observer);
        }
        // An empty uid or "0" means nobody is on the mic, so a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(anchorUid) || "0".equals(anchorUid)) {
            ToastUtils.showToast("当前麦上没有主播");
        } else {
            // Before setCardData runs, roomActivity is null and the send is silently skipped.
            if (roomActivity != null) {
                request.sendAceCard(roomActivity.getUid(),anchorUid,num);
            }
        }
    }
    /**
     * 选择数量
     */
    private void toggleLayout() {
        if (sendLayout.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the picker's space in the layout, so surrounding views don't shift.
            sendLayout.setVisibility(View.INVISIBLE);
        } else {
            sendLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The emptiness test uses the comma-formatted text, but the raw string is displayed; for
     * example, when formatting yields empty text the label shows "0".
     */
    final void setNumber(String number) {
        if (TextUtils.isEmpty(CharacterUtils.formatStringWithComma(number))) {
            numText.setText("0");
        } else {
            numText.setText(number);
        }
    }
}
