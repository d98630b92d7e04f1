/*
 * AppBarLayout behavior that puts its own OverScroller into the inherited fling logic, so a new
 * nested scroll can stop a fling the app bar is still running. Only the two-argument constructor
 * creates and installs the scroller. That constructor is the one used when the behavior is
 * declared in layout XML.
 */
package cn.v6.garnetro.widgets.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior{

    private OverScroller scroller;

    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context) {
        if (scroller != null)  return;

        scroller = new OverScroller(context);
        try {
            // 用反射把自己的scroller替换进父类的mScroller
            Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            // 反射失败时忽略
        }
    }
    
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx,
    		int dy, int[] consumed, int type) {
    	// computeScrollOffset is true only while the scroller is still animating, so a finished or
    	// never-started scroller is left alone.
    	if (scroller != null && scroller.computeScrollOffset()) {
            // 停止仍在进行的惯性滑动
            scroller.abortAnimation();
        }
    	super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }


    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
