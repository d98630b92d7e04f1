package cn.v6.garnetro.widgets.phone.IM;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of the chat screen that tells when the soft keyboard comes or goes, from its own height
 * changes (the window resizes for the keyboard).
 */
public class CheckSoftInputRelativeLayout extends RelativeLayout {

    private OnSizeChangedListener onSizeChangedListener;

    public CheckSoftInputRelativeLayout(Context context) {
        super(context);
    }

    public CheckSoftInputRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        onSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) is no keyboard change.
        if (onSizeChangedListener != null && oldh != 0 && h != oldh) {
            onSizeChangedListener.onSizeChange(h > oldh, w, h);
        }
    }

    public interface OnSizeChangedListener {
        /**
         * keyboardHidden is true when the view grew back (the keyboard went away), false when it
         * shrank (the keyboard came up).
         */
        void onSizeChange(boolean keyboardHidden, int w, int h);
    }
}
