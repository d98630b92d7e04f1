/*
 * A RelativeLayout whose touch interception can be decided from outside: when a listener is set,
 * its answer replaces the layout's own decision, and true takes the gesture away from the
 * children. With no listener, the default behaviour applies.
 */
package cn.v6.garnetro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout {
    private OnInterceptTouchListener touchListener;

    public InterceptRelativeLayout(Context context) {
        super(context);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (null != touchListener)
            return touchListener.onInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Passing null hands the decision back to the default RelativeLayout logic.
     */
    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        this.touchListener = listener;
    }

    public OnInterceptTouchListener getOnInterceptTouchListener() {
        return touchListener;
    }

    public interface OnInterceptTouchListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }
}
