/*
 * Counts down the offer's valid time as a minutes:seconds text and stays hidden until setProgress
 * starts a count. On reaching zero it hides itself and then calls the finish listener.
 */
package cn.v6.garnetro.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

/**
 * Room hint of the one-yuan gift package: how long the offer is still valid (validtime,
 * seconds); when the time is up the finish listener opens the offer.
 */
public class GiftPackageInfoView extends TextView {

    private CountDownTimer countDownTimer;
    private OnFinishListener onFinishListener;

    public GiftPackageInfoView(Context context) {
        this(context, null);
    }

    public GiftPackageInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setProgress(YiYuanCuConfigBean bean) {
        // Any running count is cancelled first, so two timers never both write the text or fire
        // the listener.
        stopCountDown();
        long seconds = SafeNumberSwitchUtils.switchLongValue(bean.getValidtime());
        setVisibility(View.VISIBLE);
        // A validtime of 125 ticks first as 礼包 02:05 and then once a second; a duration of zero or
        // less finishes at once, inside start.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long left = millisUntilFinished / 1000;
                setText(String.format("礼包 %02d:%02d", left / 60, left % 60));
            }

            @Override
            public void onFinish() {
                // hide cancels and clears the timer before the listener runs, so the listener may
                // start a new count.
                hide();
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        }.start();
    }

    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void hide() {
        stopCountDown();
        setVisibility(GONE);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
