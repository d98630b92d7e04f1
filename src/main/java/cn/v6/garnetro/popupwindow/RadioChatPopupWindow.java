package cn.v6.garnetro.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

/**
 * Shows a short chat bubble beside an anchor view and hides it after three seconds. The bubble is
 * a single TextView limited to two lines, 96dp wide and 43dp tall. Its background and horizontal
 * offset depend on whether position is RIGHT or LEFT. Each showChat call replaces the text and
 * restarts the timer. onDestroy disposes the timer and dismisses.
 */
public class RadioChatPopupWindow extends PopupWindow {
    /**
     * Converted to pixels once, when the class loads. It shifts LEFT bubbles so their arrow points
     * at the anchor's centre.
     */
    private static final int arrowWidth = DensityUtil.dip2px(36);
    public static final int RIGHT = 1;
    public static final int LEFT = 2;
    private TextView textView;
    private int[] location;
    private int position;
    private Disposable timerDisposable;

    public RadioChatPopupWindow(Context context, int position) {
        super(context);
        this.position = position;
        location = new int[2];
        textView = new TextView(context);
        textView.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        textView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        textView.setMaxWidth(DensityUtil.dip2px(96));
        textView.setMaxHeight(DensityUtil.dip2px(43));
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(12);
        textView.setTextColor(Color.WHITE);
        // Any position other than RIGHT gets the left-hand background.
        textView.setBackground(position == RIGHT ? ContextCompat.getDrawable(context, R.drawable.bg_radio_chat_right) : ContextCompat.getDrawable(context, R.drawable.bg_radio_chat_left));
        setContentView(textView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showChat(View anchor, CharSequence text) {
        textView.setText(text);
        // Text of two characters or fewer is centred. For example, "hi" is centred and "hello"
        // starts at the left edge.
        textView.setGravity(text.length() > 2 ? Gravity.START : Gravity.CENTER);

        // Disposing the previous timer stops it from closing the new text early, so each call gets
        // a full three seconds.
        if (this.timerDisposable != null) {
            timerDisposable.dispose();
        }
        // Completion is moved to the main thread because dismiss changes the window.
        timerDisposable = Flowable.timer(3, TimeUnit.SECONDS).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                dismiss();
            }
        }).subscribe();

        // If the bubble is already showing, only its text and timer change. Its position is not
        // recalculated, even for a different anchor.
        if (isShowing()) {
            return;
        }

        anchor.getLocationInWindow(location);
        // Starts at the anchor's horizontal centre. For example, x 100 and width 200 give 200,
        // minus arrowWidth for LEFT.
        int x = location[0] + anchor.getMeasuredWidth() / 2
                - (position == LEFT ? arrowWidth : 0);
        // Sits 40dp above the anchor's vertical centre. For example, y 500 and height 100 give 550
        // minus 40dp in pixels.
        int y = location[1] + anchor.getMeasuredHeight() / 2
                - DensityUtil.dip2px(40);
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void onDestroy(){
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        if (isShowing()) {
            dismiss();
        }
    }
}
