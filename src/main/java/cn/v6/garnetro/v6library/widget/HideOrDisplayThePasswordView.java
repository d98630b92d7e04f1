/*
 * A horizontal row of two text buttons built in code. One is a clear mark, hidden until the owner
 * calls showCleanTag. The other is a toggle labelled 显示 while the password is hidden and 隐藏 while
 * it is shown. The view changes no text field itself: clicks only report to the listener, and the
 * owner acts on them. The toggle state lives here.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * The buttons at the end of a password field: clear ("×", shown while there is text) and
 * show/hide the password.
 */
public class HideOrDisplayThePasswordView extends LinearLayout {

    private final TextView cleanView;
    private final TextView toggleView;
    /**
     * Starts false, so the first tap reports true.
     */
    private boolean showPassword;
    private OnHideOrDisplayListener listener;

    public HideOrDisplayThePasswordView(Context context) {
        this(context, null);
    }

    public HideOrDisplayThePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtil.dip2px(8);
        cleanView = new TextView(context);
        cleanView.setText("×");
        cleanView.setTextSize(18);
        cleanView.setTextColor(Color.GRAY);
        cleanView.setPadding(pad, 0, pad, 0);
        // GONE rather than INVISIBLE, so the toggle sits where the clear mark would be until
        // showCleanTag.
        cleanView.setVisibility(GONE);
        addView(cleanView);
        toggleView = new TextView(context);
        toggleView.setTextSize(13);
        toggleView.setTextColor(Color.GRAY);
        toggleView.setPadding(pad, 0, pad, 0);
        addView(toggleView);
        updateToggle();
        cleanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickCleanButton();
                }
            }
        });
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips and the label updates before the listener is told, so it gets
                // the new state; the toggle also works with no listener set.
                showPassword = !showPassword;
                updateToggle();
                if (listener != null) {
                    listener.isShowPassword(showPassword);
                }
            }
        });
    }

    private void updateToggle() {
        toggleView.setText(showPassword ? "隐藏" : "显示");
    }

    public void showCleanTag() {
        cleanView.setVisibility(VISIBLE);
    }

    public void hideCleanTag() {
        cleanView.setVisibility(GONE);
    }

    public void setOnHideOrDisplayListener(OnHideOrDisplayListener listener) {
        this.listener = listener;
    }

    public interface OnHideOrDisplayListener {
        void clickCleanButton();

        void isShowPassword(boolean isShowPassword);
    }
}
