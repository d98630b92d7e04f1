/*
 * Shows a small wrap-content popup with a share-enabled message, shifted from the requested
 * position, that closes itself three seconds after it appears. setText picks the message from a
 * numeric type, showAtLocation schedules message 0 on a WeakHandler, and dismiss removes any
 * pending message so that closing by hand cancels the timer. The handler holds the popup only
 * through a weak reference, so a pending message does not keep it reachable.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.lang.ref.WeakReference;

/**
 * <p>Description:分享提示</p>
 *
 *
 */
public class SharePromptPop extends PopupWindow {

    private View contentView;
    private TextView shareText;
    private String shareTextValue;
    private WeakHandler weakHandler = new WeakHandler(this);

    public SharePromptPop(Context context) {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.pop_share_prompt, null);
        this.setContentView(contentView);
        initViews();
    }

    private void initViews() {
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        shareText = (TextView) contentView.findViewById(R.id.share_text);
    }

    /**
     * Types 1 to 6 select a message. Any other type keeps the previous value, which is null before
     * the first valid call.
     */
    public void setText(int type) {
        switch (type) {
            case 1:
                shareTextValue = "微信分享已开";
                break;
            case 2:
                shareTextValue = "朋友圈分享已开";
                break;
            case 3:
                shareTextValue = "微博分享已开";
                break;
            case 4:
                shareTextValue = "QQ分享已开";
                break;
            case 5:
                shareTextValue = "空间分享已开";
                break;
            case 6:
                shareTextValue = "动态分享已开";
                break;
            default:
                // do nothing
                break;
        }
        shareText.setText(shareTextValue);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The anchor point is moved 27dp left and 48dp up before the popup is shown.
        super.showAtLocation(parent, gravity, x - DensityUtil.dip2px(27), y - DensityUtil.dip2px(48));
        //3秒后自动消失
        weakHandler.sendEmptyMessageDelayed(0, 3 * 1000);//Millis
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing message 0 covers both closing by hand and the timer path, where handleMessage
        // itself calls dismiss.
        weakHandler.removeMessages(0);
    }

    private static final class WeakHandler extends Handler {
        private final WeakReference<SharePromptPop> popRef;

        public WeakHandler(SharePromptPop pop) {
            popRef = new WeakReference<SharePromptPop>(pop);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SharePromptPop pop = popRef.get();
            // If the popup has already been garbage-collected, there is nothing left to close.
            if (pop == null) {
                return;
            }
            pop.dismiss();
        }

    }

}
