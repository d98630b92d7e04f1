package cn.v6.smallvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Page container of the small video pager. While banScrool is set (the page's data is still
 * loading) it keeps the pager from turning the page.
 */
public class CustomizeFrameLayout extends FrameLayout {

    public static boolean banScrool;

    public CustomizeFrameLayout(Context context) {
        super(context);
    }

    public CustomizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(banScrool);
        }
        return super.dispatchTouchEvent(ev);
    }
}
