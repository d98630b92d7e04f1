/*
 * Drives a text countdown for one TextView at a time through a shared instance. startCount shows
 * the start value. A Handler then posts itself once a second with the remaining count in the
 * message and updates the label each time. When the count reaches zero, onDestory tears the
 * instance down.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StringRes;
import android.widget.TextView;

import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;

/**
 * Description 视频房间某个功能模块的倒计时
 */
public class TimeCountHelper {
    /**
     * Keeps the Context of the first caller; later getInstance calls return this same instance
     * until onDestory clears it.
     */
    private static TimeCountHelper instance;
    Context context;
    TextView textView;
    @StringRes int textResId;

    private TimeCountHelper(Context context) {
        this.context = context;
    }

    public static TimeCountHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TimeCountHelper.class) {
                if (instance == null) {
                    instance = new TimeCountHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 开启时间倒计时
     *
     * @param textView    被倒计时的文本视图
     * @param remainingMS 剩余时间
     * @param textResID   文本视图文案格式对应的string资源id
     */
    public void startCount(TextView textView, @StringRes int textResID, String remainingMS) {
        if (textView == null) {
            return;
        }
        this.textView = textView;
        this.textResId = textResID;

        if (this.textView != null && this.textResId != 0) {
            this.textView.setText(this.context.getResources().getString(this.textResId, TimeUtils.formatMS(remainingMS)));
        }

        // Clearing pending messages first means a new start replaces any running countdown rather
        // than running beside it.
        handler.removeCallbacksAndMessages(null);
        handler.sendMessageDelayed(createMessage(SafeNumberSwitchUtils.switchIntValue(remainingMS)), 1000);
    }

    /**
     * Each message carries the remaining count in arg1; with "3" the label shows 2, then 1, and
     * the message that would reach 0 ends the count, so 0 itself is never shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int seconds = msg.arg1 - 1;
            if (seconds > 0) {
                // The label is only updated when the context is an Activity; the ticks still
                // continue otherwise.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (textView != null && textResId != 0) {
                                textView.setText(context.getResources().getString(textResId, TimeUtils.formatMS(seconds + "")));
                            }
                        }
                    });
                }
                handler.sendMessageDelayed(createMessage(seconds), 1000);
            } else {
                onDestory();
            }
        }
    };

    final Message createMessage(int seconds) {
        Message msg = Message.obtain();
        msg.arg1 = seconds;
        return msg;
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
        textView = null;
        textResId = 0;
        synchronized (TimeCountHelper.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
