/*
 * Inflates the order-room bottom bar and sends chat, gift, call, order and audition taps to an
 * OnRadioBottomViewListener, while the dispatch button is handled here without one.
 * controlSendOrderUI decides from the room uid and the mic list whether the user sees dispatch or
 * order and audition. setSendOrderState records whether a dispatch is running and its order id;
 * with none running a tap starts FindPlayerActivity, with one running it asks SendOrderOpPresenter
 * to close it, and closeSendOrderOK resets the state.
 */
package cn.v6.garnetro.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.interfaces.SendOrderOpInterface;
import cn.v6.garnetro.presenter.order.SendOrderOpPresenter;
import cn.v6.garnetro.ui.phone.call.ICallSequence;
import cn.v6.garnetro.ui.phone.skill.activity.FindPlayerActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.List;

/**
 * Bottom bar of an order ("点单") voice room: chat, gifts, mic queue, order / audition for
 * listeners, and for the host on a mic the order dispatch ("派单": FindPlayerActivity for result
 * 106, then "结束派单" closes the running dispatch).
 */
public class VoiceOrderRadioBottomView extends FrameLayout implements View.OnClickListener, SendOrderOpInterface.ISendOrderOpView {

    /**
     * Request code given to FindPlayerActivity so the result of the dispatch screen can be told
     * apart.
     */
    public static final int REQUEST_SEND_ORDER = 106;

    private TextView sendOrderView;
    private View orderView;
    private View auditionView;
    private TextView callCountView;
    private View callView;

    private OnRadioBottomViewListener listener;
    private RoomActivityBusinessable business;
    private ICallSequence callSequence;
    private SendOrderOpPresenter sendOrderOpPresenter;
    /**
     * Room owner's uid from setRoomUid; while empty it never matches a signed-in user.
     */
    private String roomUid = "";
    /**
     * clickSendOrder reads both; orderId is only used when the state is "1".
     */
    private String sendOrderState = "0";
    private String orderId = "";
    private int roomType;
    private boolean isChannel;
    private boolean isPersonChannel;

    public VoiceOrderRadioBottomView(Context context) {
        this(context, null);
    }

    public VoiceOrderRadioBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_voice_order_radio_bottom, this, true);
        findViewById(R.id.iv_voice_bottom_public_chat).setOnClickListener(this);
        findViewById(R.id.iv_voice_bottom_private_chat).setOnClickListener(this);
        findViewById(R.id.iv_voice_bottom_gift).setOnClickListener(this);
        callView = findViewById(R.id.iv_voice_bottom_call);
        callView.setOnClickListener(this);
        callCountView = (TextView) findViewById(R.id.tv_voice_bottom_call_count);
        orderView = findViewById(R.id.tv_voice_bottom_order);
        orderView.setOnClickListener(this);
        auditionView = findViewById(R.id.tv_voice_bottom_audition);
        auditionView.setOnClickListener(this);
        sendOrderView = (TextView) findViewById(R.id.tv_voice_bottom_send_order);
        sendOrderView.setOnClickListener(this);
        // resetData needs every view found above, since it writes to all of them.
        resetData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dispatch button is checked before the listener, so it still works with no listener
        // set or after onDestoryView.
        if (id == R.id.tv_voice_bottom_send_order) {
            clickSendOrder();
            return;
        }
        if (listener == null) {
            return;
        }
        if (id == R.id.iv_voice_bottom_public_chat) {
            listener.onClickPublicChat();
        } else if (id == R.id.iv_voice_bottom_private_chat) {
            listener.onClickPrivateChat();
        } else if (id == R.id.iv_voice_bottom_gift) {
            listener.onClickGiftBox();
        } else if (id == R.id.iv_voice_bottom_call) {
            listener.onClickCall();
        } else if (id == R.id.tv_voice_bottom_order) {
            listener.onClickDianDan();
        } else if (id == R.id.tv_voice_bottom_audition) {
            listener.onClickShiyin();
        }
    }

    private void clickSendOrder() {
        if ("1".equals(sendOrderState)) {
            // The presenter is created on the first close and kept, with this view receiving its
            // closeSendOrderOK and error callbacks.
            if (sendOrderOpPresenter == null) {
                sendOrderOpPresenter = new SendOrderOpPresenter(this);
            }
            // The label changes only after closeSendOrderOK, so a failed close leaves the button
            // on 结束派单.
            sendOrderOpPresenter.closeSendOrder(orderId);
        } else if (getContext() instanceof Activity) {
            // Needs an Activity context to start for a result; otherwise the tap does nothing.
            FindPlayerActivity.startFindPlayActivity((Activity) getContext(), true, roomUid, REQUEST_SEND_ORDER);
        }
    }

    /**
     * @param state "1" a dispatch is running (odid is its order), anything else none
     */
    public void setSendOrderState(String state, String odid) {
        sendOrderState = state;
        orderId = odid;
        sendOrderView.setText("1".equals(state) ? "结束派单" : "派单");
    }

    /** The dispatch entry is for the signed-in user while on a mic (or owning the room). */
    public void controlSendOrderUI(List<RadioMICListBean.RadioMICContentBean> onlineMicList) {
        String loginUid = UserInfoUtils.getLoginUID();
        // The owner counts as host at once; others become host when their uid is on a mic, so a
        // listener whose uid appears in onlineMicList sees 派单 and loses the order and audition
        // entries.
        boolean host = !TextUtils.isEmpty(loginUid) && loginUid.equals(roomUid);
        // No signed-in uid or a null list leaves host false, so order and audition show.
        if (!host && onlineMicList != null && !TextUtils.isEmpty(loginUid)) {
            for (RadioMICListBean.RadioMICContentBean bean : onlineMicList) {
                if (bean != null && loginUid.equals(bean.getUid())) {
                    host = true;
                }
            }
        }
        sendOrderView.setVisibility(host ? View.VISIBLE : View.GONE);
        orderView.setVisibility(host ? View.GONE : View.VISIBLE);
        auditionView.setVisibility(host ? View.GONE : View.VISIBLE);
    }

    public void updateCallCount(int count) {
        callCountView.setText(String.valueOf(count));
        // Zero or a negative count hides the badge.
        callCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateMySelfMicBean(RadioMICListBean.RadioMICContentBean myself) {
        // Selected while the user's own mic bean has a uid.
        callView.setSelected(myself != null && !TextUtils.isEmpty(myself.getUid()));
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }

    public void setRoomActivityBusinessable(RoomActivityBusinessable business) {
        this.business = business;
    }

    public void setICallSequence(ICallSequence callSequence) {
        this.callSequence = callSequence;
    }

    public void setOnRadioBottomViewListener(OnRadioBottomViewListener listener) {
        this.listener = listener;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setmRoomType(boolean isChannel, boolean isPersonChannel) {
        this.isChannel = isChannel;
        this.isPersonChannel = isPersonChannel;
    }

    @Override
    public void closeSendOrderOK() {
        // Back to no dispatch with an empty order id, so the next tap takes the FindPlayerActivity
        // path again.
        setSendOrderState("0", "");
    }

    @Override
    public void error(int type) {
        HandleErrorUtils.showErrorToast(type);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        // Error results are only handled with an Activity context.
        if (getContext() instanceof Activity) {
            HandleErrorUtils.handleErrorResult(code, msg, (Activity) getContext());
        }
    }

    /**
     * Hides the dispatch button until controlSendOrderUI runs; room uid, room type, channel flags
     * and listener are kept.
     */
    public void resetData() {
        setSendOrderState("0", "");
        updateCallCount(0);
        callView.setSelected(false);
        sendOrderView.setVisibility(View.GONE);
        orderView.setVisibility(View.VISIBLE);
        auditionView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears listener and business; the dispatch button still responds afterwards.
     */
    public void onDestoryView() {
        listener = null;
        business = null;
        callSequence = null;
    }

    public interface OnRadioBottomViewListener {
        void onClickPublicChat();

        void onClickPrivateChat();

        void onClickGiftBox();

        void onClickCall();

        void onClickDianDan();

        void onClickShiyin();
    }
}
