// Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib): a plain row layout whose right-hand menu children are revealed by a left swipe.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/** The first child is the content (full width); the other children are laid out after it, off to the right. */
public class SwipeMenuLayout extends ViewGroup {

    /** Only one row stays open: opening another closes it. */
    private static WeakReference<SwipeMenuLayout> openLayout;

    private final int touchSlop;
    private int menuWidth;
    private float downX;
    private float downY;
    private int startScroll;
    private boolean swiping;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the touch slop is set up here, and attrs goes only to the superclass. The library
        // also reads its swipeEnable, ios and leftSwipe attributes. This stub always swipes left
        // and is always enabled, and it never blocks touches on other rows while one row is open.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void quickClose() {
        if (animator != null) {
            animator.cancel();
        }
        // Scrolls this row closed even when it is not the row held open. The library's quickClose
        // acts only when this row is the one it holds open.
        scrollTo(0, 0);
        if (openLayout != null && openLayout.get() == this) {
            openLayout = null;
        }
    }

    private void smoothTo(final boolean open) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), open ? menuWidth : 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
        if (open) {
            openLayout = new WeakReference<>(this);
        } else if (openLayout != null && openLayout.get() == this) {
            openLayout = null;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()),
                MeasureSpec.EXACTLY);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                    menuHeightSpec);
            menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = i == 0 ? r - l - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
            child.layout(left, top, left + w, top + child.getMeasuredHeight());
            left += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startScroll = getScrollX();
                swiping = false;
                SwipeMenuLayout other = openLayout != null ? openLayout.get() : null;
                if (other != null && other != this) {
                    other.smoothTo(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (menuWidth > 0 && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes it instead of clicking through.
                if (getScrollX() > 0 && event.getX() + getScrollX() < getWidth()) {
                    smoothTo(false);
                    return true;
                }
                break;
            default:
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startScroll = getScrollX();
                return menuWidth > 0;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    scrollTo(Math.max(0, Math.min(menuWidth, startScroll - (int) dx)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    smoothTo(getScrollX() > menuWidth / 2);
                } else if (getScrollX() > 0) {
                    smoothTo(false);
                }
                swiping = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (openLayout != null && openLayout.get() == this) {
            openLayout = null;
        }
        super.onDetachedFromWindow();
    }
}
