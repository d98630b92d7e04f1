/*
 * Shows a short chat bubble next to a radio-room anchor view and closes it three seconds after the
 * latest message. The side given to the constructor picks the bubble background and the horizontal
 * offset. showChat updates the text and restarts the timer, but positions the window only when it
 * is not already showing, so a new message on a visible bubble keeps its place. onDestroy disposes
 * the timer and dismisses.
 */
package cn.v6.garnetro.dialog.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

public class RadioChatPopupWindow extends PopupWindow {
    public static final int RIGHT = 1;
    public static final int LEFT = 2;
    private int[] location;
    private Disposable disposable;
    private int side;
    private TextView chatView;
    /**
     * Shift applied only on the LEFT side, moving the bubble left of the anchor's center.
     */
    private static final int ARROW_OFFSET = DensityUtil.dip2px(36f);

    public RadioChatPopupWindow(Context context, int side) {
        super(context);
        this.side = side;
        location = new int[2];
        chatView = new TextView(context);
        chatView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        chatView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        chatView.setMaxWidth(DensityUtil.dip2px(96f));
        chatView.setMaxHeight(DensityUtil.dip2px(43f));
        // Text is limited to two ellipsized lines inside a box of at most 96 by 43 dp.
        chatView.setMaxLines(2);
        chatView.setEllipsize(TextUtils.TruncateAt.END);
        chatView.setTextSize(12);
        chatView.setTextColor(Color.WHITE);
        chatView.setBackground(side == RIGHT ? ContextCompat.getDrawable(context, R.drawable.bg_radio_chat_right)
                : ContextCompat.getDrawable(context, R.drawable.bg_radio_chat_left));
        setContentView(chatView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showChat(View anchor, CharSequence content, boolean giftOnly) {
        chatView.setText(content);
        // Content of one or two characters is centered; longer text starts at the start edge.
        chatView.setGravity(content.length() > 2 ? Gravity.START : Gravity.CENTER);
        // Disposing the previous timer restarts the countdown, so each message keeps the bubble up
        // until three seconds after it.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Flowable.timer(3, TimeUnit.SECONDS).onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new DismissAction(this)).subscribe();

        if (isShowing()) {
            return;
        }
        anchor.getLocationInWindow(location);
        // x is the anchor's horizontal center, minus 36 dp for LEFT; y is the vertical center
        // raised by 70 dp for gift-only content or 40 dp otherwise. For example, an anchor at
        // (100, 500) sized 200x100 on the RIGHT side without giftOnly gives x = 200 and y = 550 -
        // dip2px(40).
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getMeasuredWidth() / 2 - (side == LEFT ? ARROW_OFFSET : 0),
                location[1] + anchor.getMeasuredHeight() / 2 - DensityUtil.dip2px(giftOnly ? 70 : 40));
    }

    public void onDestroy() {
        // Disposing first keeps a pending timer from calling dismiss after teardown.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (isShowing()) {
            dismiss();
        }
    }

    static class DismissAction implements Action {
        final private RadioChatPopupWindow window;

        DismissAction(RadioChatPopupWindow window) {
            this.window = window;
        }

        @Override
        public void run() throws Exception {
            window.dismiss();
        }
    }
}
