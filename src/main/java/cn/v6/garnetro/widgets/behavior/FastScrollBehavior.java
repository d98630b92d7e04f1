/*
 * AppBarLayout behavior that ignores a new drag while a fling of the nested scrolling child is
 * still sending scroll events. A non-touch pre-scroll marks the fling as running. The next
 * intercepted touch then blocks both nested scroll callbacks, and onStopNestedScroll clears both
 * flags.
 */
package cn.v6.garnetro.widgets.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FastScrollBehavior extends AppBarLayout.Behavior{

   /**
    * Read by onNestedPreScroll and onNestedScroll. While it is true, neither passes its deltas to
    * the app bar.
    */
   private boolean scrollBlocked;
    private boolean nestedScrollTouch;

    public FastScrollBehavior() {
        super();
    }

    public FastScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        scrollBlocked = false; // 放开滑动的禁止，重置
        // Example: a fling is running and the finger lands again. This touch sets the block, so
        // the app bar does not move for that drag until the nested scroll stops.
        if (nestedScrollTouch) { // 惯性滑动尚未结束
            scrollBlocked = true; // 禁止滑动，在 onNestedPreScroll（）先判断本变量的值
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {

        // 类型为TYPE_NON_TOUCH，表明是惯性滑动
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nestedScrollTouch = true;
        }
        if (!scrollBlocked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!scrollBlocked) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // 在此重新复位
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Both flags are cleared after the call to super, so the next gesture starts unblocked.
        nestedScrollTouch = false;
        scrollBlocked = false;
    }
}
