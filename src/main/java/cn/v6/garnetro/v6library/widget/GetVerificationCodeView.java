/*
 * A frame holding one centred text that acts as the button. A tap hands the listener a callback,
 * and only the listener's call to startRunCountdown disables the text and runs a 60-second
 * countdown shown in whole seconds. At the end the label and the enabled state return. Without a
 * listener a tap does nothing, and a new countdown cancels any running one.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;

/**
 * "获取验证码" button. A tap asks the listener to request a code; once the request is out the
 * listener calls startRunCountdown, and the button waits 60 seconds before it can be used again.
 */
public class GetVerificationCodeView extends FrameLayout {

    private static final int COUNTDOWN_SECONDS = 60;
    private static final String TEXT = "获取验证码";

    private final TextView codeText;
    private GetVerificationCodeListener listener;
    private CountDownTimer timer;

    private final RunCountdownCallback countdownCallback = new RunCountdownCallback() {
        @Override
        public void startRunCountdown() {
            startCountdown();
        }
    };

    public GetVerificationCodeView(Context context) {
        this(context, null);
    }

    public GetVerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeText = new TextView(context);
        codeText.setId(R.id.id_tv_get_verification_code);
        codeText.setGravity(Gravity.CENTER);
        codeText.setTextColor(Color.rgb(0xff, 0x4d, 0x6a));
        codeText.setText(TEXT);
        addView(codeText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        codeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The countdown does not start here; it starts only if the listener calls
                    // startRunCountdown, so without that call the button stays usable.
                    listener.clickGetVerificationCodeCallback(countdownCallback);
                }
            }
        });
    }

    public void setOnGetVerificationCodeListener(GetVerificationCodeListener listener) {
        this.listener = listener;
    }

    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        // Disabled text ignores taps until onFinish enables it again.
        codeText.setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time: 59,400 ms left shows 59.
                codeText.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                codeText.setText(TEXT);
                codeText.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the view has left the window.
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface GetVerificationCodeListener {
        void clickGetVerificationCodeCallback(RunCountdownCallback callback);
    }

    public interface RunCountdownCallback {
        void startRunCountdown();
    }
}
