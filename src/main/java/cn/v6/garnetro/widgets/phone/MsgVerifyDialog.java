/*
 * Runs an SMS code dialog built in code: a line with the phone number, a code field beside a
 * request button, and a confirm button. The caller wires the request button through
 * setCodeBtnOnclickListener. Once a code has gone out, the caller calls notifyRecieveCode, which
 * disables the button and starts a 60-second countdown on its label. Confirm passes the trimmed
 * code to OnConfirmClickListener without closing the dialog, and dismiss stops the countdown.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * SMS verification: tells the phone number the code was sent to, lets the user ask for a new code
 * (the button waits 60 s after each sending) and passes the typed code to the confirm listener.
 */
public class MsgVerifyDialog extends Dialog {

    /**
     * Wait in milliseconds before a new code can be requested. The countdown ticks every 1000 ms.
     */
    private static final long RESEND_WAIT = 60000;
    private final TextView phoneText;
    private final EditText codeEdit;
    private final TextView codeButton;
    private final TextView confirmButton;
    /**
     * Current countdown, or null before the first code is sent. At most one runs at a time,
     * because a new one cancels the old.
     */
    private CountDownTimer timer;
    private OnConfirmClickListener confirmListener;

    public MsgVerifyDialog(Activity activity) {
        super(activity, R.style.share_dialog);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(20);
        root.setPadding(padding, padding, padding, padding);

        phoneText = new TextView(activity);
        phoneText.setTextSize(14);
        phoneText.setTextColor(Color.parseColor("#333333"));
        root.addView(phoneText);

        LinearLayout codeRow = new LinearLayout(activity);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        codeEdit = new EditText(activity);
        codeEdit.setHint("请输入验证码");
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeRow.addView(codeEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        codeButton = new TextView(activity);
        codeButton.setText("获取验证码");
        codeButton.setTextSize(14);
        codeButton.setTextColor(Color.parseColor("#FF4C6A"));
        codeRow.addView(codeButton);
        root.addView(codeRow);

        confirmButton = new TextView(activity);
        confirmButton.setText("确定");
        confirmButton.setTextSize(16);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(Color.parseColor("#FF4C6A"));
        confirmButton.setPadding(0, padding, 0, 0);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed. A code that is empty after trimming is refused
                // with a toast, and the listener is not called.
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                if (confirmListener != null) {
                    // The dialog stays open here; closing it is left to the listener.
                    confirmListener.onClick(code);
                }
            }
        });
        root.addView(confirmButton);
        setContentView(root);
    }

    public void setCodeBtnOnclickListener(View.OnClickListener listener) {
        codeButton.setOnClickListener(listener);
    }

    public void setComfirmOnclickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }

    /**
     * Both flags are set together, so the button ignores taps while it is disabled.
     */
    public void switchCodeBtnClickable(boolean clickable) {
        codeButton.setClickable(clickable);
        codeButton.setEnabled(clickable);
    }

    /**
     * A code was sent to phone: shows it and makes the code button wait before the next request.
     */
    public void notifyRecieveCode(String phone) {
        // A null phone shows an empty number rather than the word null.
        phoneText.setText("验证码已发送至 " + (phone == null ? "" : phone));
        switchCodeBtnClickable(false);
        // A countdown still running from an earlier send is cancelled. Otherwise two timers would
        // overwrite the label in turn, and the older one would re-enable the button early.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(RESEND_WAIT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 45500 ms left shows 45秒后重发.
                codeButton.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // At the end the label is restored and the button can be used again.
                codeButton.setText("获取验证码");
                switchCodeBtnClickable(true);
            }
        };
        timer.start();
    }

    @Override
    public void dismiss() {
        // Stopping the timer keeps onTick and onFinish from changing the button after the dialog
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.dismiss();
    }

    public interface OnConfirmClickListener {
        void onClick(String verifyCode);
    }
}
