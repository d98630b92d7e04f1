/*
 * A bottom-anchored dialog with five modes for game invites and mic-link (连麦) requests. setStyle
 * stores the mode and shows or hides the views, and setData builds the colored prompt for that
 * mode, so setStyle must run first. Button taps report the mode, rid and uid to
 * OnClickOperationListener and then close the dialog. Checking the blacklist box turns a refusal
 * into a blacklist request sent over the room chat socket. initCountDownTime starts a per-second
 * countdown in WeakHandler that redraws the prompt and closes the dialog on timeout.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.listener.AddBlackListener;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * <p>Description:操作弹窗, 用于游戏邀请、连麦邀请、连麦中</p>
 */

public class MessageOperationDialog extends Dialog implements View.OnClickListener {
    /** 发起游戏邀请 */
    public static final int SEND_GAME_INVITE = 1;
    /** 接受游戏邀请 */
    public static final int ACCEPT_GAME_INVITE = 2;
    /** 接受连麦邀请 */
    public static final int ACCEPT_LIANMAI_INVITE = 3;
    /** 取消连麦申请 */
    public static final int CANCEL_LIANMAI_INVITE = 4;
    /** 获取连麦房间信息 */
    public static final int GET_LIANMAI_INFO = 5;
    private TextView tipView;
    private CheckBox blackCheckBox;
    private TextView descView;
    private EditText ridEdit;
    private TextView cancelView;
    TextView okView;
    private TextView onlyOneView;
    /**
     * Gets every button result; it is not null-checked, so the constructor needs a real listener.
     */
    OnClickOperationListener listener;
    private View contentView;
    private Context context;
    /** 当前dialog的类型 */
    int type;
    /**
     * Supplies the chat socket used to send the blacklist request and to receive its success
     * callback.
     */
    RoomActivityBusinessable roomBusiness;
    /** 30s自动关闭，倒计时 */
    private int countDown;
    /**
     * Kept, along with rid, uid and pk, so each countdown tick can rebuild the prompt through
     * setData without the caller.
     */
    private String nickname;
    String rid;
    String uid;
    private DialogUtils dialogUtils;
    /**
     * Created when the dialog is constructed, so it posts to that thread's Looper, normally the UI
     * thread that builds dialogs.
     */
    private WeakHandler handler = new WeakHandler(this);

    /**
     * onClickOK and onClickCancel come from the two-button modes; onClickOnlyCancel and
     * onClickOnlyOK come from the single button, the latter with the trimmed room number.
     */
    public interface OnClickOperationListener{
        void onClickOK(int type, String rid, String uid);
        void onClickCancel(int type, String rid, String uid);
        void onClickOnlyCancel(String uid);
        void onClickOnlyOK(String ridMsg);
    }

    /**
     * roomBusiness is assigned before bindListeners, which calls getChatSocket on it, and
     * findViews must run before bindListeners, which attaches listeners to those views.
     */
    public MessageOperationDialog(@NonNull Context context, OnClickOperationListener listener, RoomActivityBusinessable roomBusiness) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        contentView = View.inflate(context, R.layout.dialog_message_operation, null);
        setContentView(contentView);
        this.context = context;
        this.listener = listener;
        this.roomBusiness = roomBusiness;
        setWindowLayout();
        findViews();
        bindListeners();
    }

    /**
     * Removes any pending tick before resetting to 30, so calling this again restarts the
     * countdown rather than running two at once.
     */
    public void initCountDownTime(){
        handler.removeCallbacksAndMessages(null);
        countDown = 30;
        scheduleCountDown();
    }

    /**
     * Each tick posts exactly one delayed message, and the handler posts the next, so only one
     * tick is ever queued.
     */
    private void scheduleCountDown() {
        Message message = handler.obtainMessage();
        handler.sendMessageDelayed(message, 1000);
    }

    private void setWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM ;//设置对话框位置为屏幕底部
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//设置窗口宽度
        // 155 dp is converted to pixels for the current screen density.
        layoutParams.height = DensityUtil.dip2px(155);//设置窗口高度
        window.setAttributes(layoutParams);
    }

    private void findViews() {
        tipView = (TextView) contentView.findViewById(R.id.tv_tip);
        blackCheckBox = (CheckBox) contentView.findViewById(R.id.black_checkbox);
        descView = (TextView) contentView.findViewById(R.id.tv_desc);
        ridEdit = (EditText) contentView.findViewById(R.id.et_rid);
        okView = (TextView) contentView.findViewById(R.id.tv_ok);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        onlyOneView = (TextView) contentView.findViewById(R.id.tv_only_one);
    }

    /**
     * The dialog object is reused across modes, so every branch sets the visibility of each view
     * it shows rather than relying on earlier state.
     */
    public void setStyle(int type) {
        this.type = type;
        switch (type) {
            case SEND_GAME_INVITE:
            case ACCEPT_GAME_INVITE:
            case ACCEPT_LIANMAI_INVITE:
                tipView.setVisibility(View.VISIBLE);
                okView.setVisibility(View.VISIBLE);
                // A box left checked from an earlier use is cleared by a simulated click, which
                // also fires the check listener and re-enables the OK button.
                if (blackCheckBox.isChecked()) {
                    blackCheckBox.performClick();
                }
                cancelView.setVisibility(View.VISIBLE);
                descView.setVisibility(View.GONE);
                ridEdit.setVisibility(View.GONE);
                onlyOneView.setVisibility(View.GONE);
                if (ACCEPT_LIANMAI_INVITE == type) {
                    blackCheckBox.setVisibility(View.VISIBLE);
                } else {
                    blackCheckBox.setVisibility(View.GONE);
                }
                // Sending an invite can be dismissed by tapping outside, while accepting requires
                // an explicit accept or refuse.
                if (SEND_GAME_INVITE == type) {
                    okView.setText("确定");
                    cancelView.setText("取消");
                    setCanceledOnTouchOutside(true);
                } else {
                    okView.setText("接受");
                    cancelView.setText("拒绝");
                    setCanceledOnTouchOutside(false);
                }
                break;
            // One button labelled 取消连麦; its tap goes to onClickOnlyCancel.
            case CANCEL_LIANMAI_INVITE:
                tipView.setVisibility(View.VISIBLE);
                onlyOneView.setVisibility(View.VISIBLE);
                okView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                descView.setVisibility(View.GONE);
                ridEdit.setVisibility(View.GONE);
                blackCheckBox.setVisibility(View.GONE);
                onlyOneView.setText("取消连麦");
                setCanceledOnTouchOutside(true);
                break;
            // Shows the room-number input with a single 确定 button; the tip text is hidden, and
            // setData has no message for this mode.
            case GET_LIANMAI_INFO:
                descView.setVisibility(View.VISIBLE);
                ridEdit.setVisibility(View.VISIBLE);
                onlyOneView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
                okView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                blackCheckBox.setVisibility(View.GONE);
                onlyOneView.setText("确定");
                setCanceledOnTouchOutside(true);
                break;
        }
    }

    /**
     * Reads type, so setStyle must have been called first; the countdown calls it again each
     * second to refresh the remaining seconds.
     */
    public void setData(String nickname, String rid, String uid, boolean pk) {
        this.pk = pk;
        this.nickname = nickname;
        this.rid = rid;
        this.uid = uid;
        // For example, nickname "Ann" and rid "123" give "Ann(123)", which is searched for in the
        // message to place the name color.
        String nickName = nickname + "(" + rid + ")";
        String msg = "";
        switch (type) {
            case SEND_GAME_INVITE:
                msg = "确定向 " + nickName + " 发起猪头大战小黄鸭游戏吗？";
                break;
            case ACCEPT_GAME_INVITE:
                msg = "主播 " + nickName + " 发起猪头大战小黄鸭游戏，是否接受？";
                break;
            case ACCEPT_LIANMAI_INVITE:
                msg = "主播 " + nickName + " 向你发出视频连麦" + (pk ? "PK" : "") + "邀请，是否接受？";
                break;
            // The current countDown value is written into the text, so each tick shows one second
            // fewer, e.g. "请稍后29s".
            case CANCEL_LIANMAI_INVITE:
                msg = "正在向 " + nickName +
                        " 发起视频连麦" + (pk ? "PK" : "") + "申请，请稍后" + countDown + "s";
                break;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg);
        // Three spans are layered: a base color over the whole message, then the name color, then
        // for the countdown mode a red span over the seconds.
        ForegroundColorSpan tipSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_9));
        spannableStringBuilder.setSpan(tipSpan, 0, spannableStringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan nameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_3));
        int index = msg.indexOf(nickName);

        spannableStringBuilder.setSpan(nameSpan, index, index + nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (CANCEL_LIANMAI_INVITE == type) {
            ForegroundColorSpan countdownSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c_ff3333));
            // The message ends with the seconds, so the span from the first "29s" match to the end
            // colors only the number and the "s".
            int start = msg.indexOf(countDown + "s");
            spannableStringBuilder.setSpan(countdownSpan, start, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tipView.setText(spannableStringBuilder);
    }

    private void bindListeners() {
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        onlyOneView.setOnClickListener(this);
        blackCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked blacklist box disables accepting, so the user can only refuse and
                // blacklist.
                okView.setEnabled(!isChecked);
            }
        });
        // The success callback may arrive off the UI thread, so dismissal and the success dialog
        // are moved onto it.
        roomBusiness.getChatSocket().setAddBlackListener(new AddBlackListener() {
            @Override
            public void onAddBlackSuccess(ErrorBean errorBean) {
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        dismiss();
                        showBlackListAdded();
                    }
                });
            }
        });
    }

    /**
     * OK and the single button close the dialog after notifying the listener; the cancel path
     * leaves it open while the blacklist confirmation is showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                listener.onClickOK(type, rid, uid);
                dismiss();
                break;
            case R.id.tv_cancel:
                // Only when accepting a mic-link invite with the box checked; the other modes keep
                // the box hidden and unchecked.
                if (ACCEPT_LIANMAI_INVITE == type && blackCheckBox.isChecked()) {
                    showBlackListConfirm();
                } else {
                    listener.onClickCancel(type, rid, uid);
                    dismiss();
                }
                break;
            case R.id.tv_only_one:
                if (GET_LIANMAI_INFO == type) {
                    // An empty or whitespace-only room number shows a toast and returns early, so
                    // the dialog stays open for correction.
                    if (TextUtils.isEmpty(ridEdit.getText().toString().trim())) {
                        ToastUtils.showToast("房间号不能为空");
                        return;
                    }
                    listener.onClickOnlyOK(ridEdit.getText().toString().trim());
                }else {
                    listener.onClickOnlyCancel(uid);
                }
                dismiss();
                break;
        }
    }

    /**
     * Clearing pending ticks here stops a closed dialog from redrawing or later showing the
     * timeout toast; this covers every close path, including the timeout itself.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The helper is created lazily and reused by both blacklist dialogs.
     */
    private void showBlackListConfirm() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(context);
        }
        String nameAndRid = nickname + "(" + rid + ")";
        dialogUtils.createConfirmDialog(684, "确定将 " + nameAndRid + " 加入黑名单吗？您将不再收到他的视频邀请", new DialogUtils.DialogListener() {
            @Override
            public void positive(int which) {
                // Sends the blacklist request and reports the refusal; this dialog closes only
                // when the socket's success callback fires.
                roomBusiness.getChatSocket().sendRoomAddBadUser(uid);
                listener.onClickCancel(type, rid, uid);
            }

            @Override
            public void negative(int which) {

            }
        }).show();
    }

    final void showBlackListAdded(){
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(context);
        }
        dialogUtils.createDiaglog("加入成功！您可以在 我 - 聊天 - 好友- 黑名单管理页面查看！").show();
    }

    /**
     * Stored by setData and read by the countdown handler so redrawn text keeps the "PK" wording.
     */
    private boolean pk;

    /**
     * Static and holding only a weak reference, so queued messages do not keep the dialog alive; a
     * collected dialog makes the tick a no-op.
     */
    private static final class WeakHandler extends Handler{

        private final WeakReference<MessageOperationDialog> dialogRef;

        public WeakHandler(MessageOperationDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MessageOperationDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            dialog.countDown--;
            // Starting from 30, ticks show 29 down to 0 and the next tick reaches -1, so the
            // dialog closes about 31 seconds after initCountDownTime.
            if (dialog.countDown >= 0) {
                dialog.setData(dialog.nickname, dialog.rid, dialog.uid, dialog.pk);
                dialog.scheduleCountDown();
            }else {
                // The count is reset to 30 so a later setData before a new countdown still shows a
                // full value.
                dialog.countDown = 30;
                dialog.dismiss();
                ToastUtils.showToast("申请超时");
            }
        }
    }
}
