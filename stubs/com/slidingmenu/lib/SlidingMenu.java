// Stand-in for SlidingMenu (com.slidingmenu.lib, customized copy): a plain container that slides its content aside to show a behind view.
package com.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a behind view and an above (content) view. Opening the menu slides the content right (mode LEFT) or left
 * (mode RIGHT) by the full width; a horizontal drag does the same when the touch mode allows it.
 */
public class SlidingMenu extends RelativeLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    public interface OnMovedListener {
        void onMoved();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private final List<View> ignoredViews = new ArrayList<>();
    private final int touchSlop;
    private final int marginWidth;
    private final int minFlingVelocity;

    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float fadeDegree;
    private OnOpenedListener onOpenedListener;
    private OnClosedListener onClosedListener;
    private OnMovedListener onMovedListener;

    private boolean open;
    private boolean dragging;
    private boolean ignoringGesture;
    private float downX;
    private float downY;
    private float startOffset;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingVelocity = (int) (400 * density);
        marginWidth = (int) (48 * density);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(View.INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** The container the content (above) view lives in. */
    public FrameLayout getAboveContainer() {
        return above;
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void addIgnoredView(View view) {
        if (view != null && !ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    public void setOnMoveddListener(OnMovedListener listener) {
        onMovedListener = listener;
    }

    public void showMenu() {
        animateTo(true);
    }

    private float openOffset() {
        // The menu always opens by the full width; the library's behind offset can leave part of
        // the content showing.
        return mode == RIGHT ? -getWidth() : getWidth();
    }

    private void setOffset(float offset) {
        above.setTranslationX(offset);
        behind.setVisibility(offset == 0 ? View.INVISIBLE : View.VISIBLE);
        invalidate();
    }

    private void animateTo(final boolean toOpen) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(above.getTranslationX(), toOpen ? openOffset() : 0f);
        // Every settle takes a fixed 250 ms, where the library scales its settle time with the
        // distance left and the fling speed.
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                open = toOpen;
                if (toOpen && onOpenedListener != null) {
                    onOpenedListener.onOpened();
                } else if (!toOpen && onClosedListener != null) {
                    onClosedListener.onClosed();
                }
            }
        });
        animator.start();
    }

    private boolean isInIgnoredView(MotionEvent event) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            if (view.isShown() && view.getGlobalVisibleRect(rect)
                    && rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return true;
            }
        }
        return false;
    }

    private boolean allowsDragFrom(float x) {
        if (open) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_MARGIN) {
            return mode == RIGHT ? x >= getWidth() - marginWidth : x <= marginWidth;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchModeAbove == TOUCHMODE_NONE && !open) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                ignoringGesture = isInIgnoredView(event) || !allowsDragFrom(downX);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!ignoringGesture && !dragging) {
                    checkStartDrag(event);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void checkStartDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return;
        }
        // Closed: only a drag towards the menu side counts. Open: a drag back closes.
        boolean towardsMenu = mode == RIGHT ? dx < 0 : dx > 0;
        if (towardsMenu != open) {
            dragging = true;
            startOffset = above.getTranslationX();
            downX = event.getX();
            if (animator != null) {
                animator.cancel();
            }
            if (onMovedListener != null) {
                onMovedListener.onMoved();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                ignoringGesture = isInIgnoredView(event) || !allowsDragFrom(downX);
                return !ignoringGesture && (touchModeAbove != TOUCHMODE_NONE || open);
            case MotionEvent.ACTION_MOVE:
                if (!ignoringGesture && !dragging) {
                    checkStartDrag(event);
                }
                if (dragging) {
                    float offset = startOffset + event.getX() - downX;
                    float max = openOffset();
                    offset = max > 0 ? Math.max(0, Math.min(max, offset)) : Math.min(0, Math.max(max, offset));
                    setOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    if (mode == RIGHT) {
                        velocity = -velocity;
                    }
                    float progress = Math.abs(above.getTranslationX() / openOffset());
                    boolean toOpen = Math.abs(velocity) > minFlingVelocity ? velocity > 0 : progress > 0.5f;
                    animateTo(toOpen);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float offset = above.getTranslationX();
        if (offset == 0) {
            return;
        }
        int left = (int) offset;
        if (fadeDegree > 0) {
            // Darkens the uncovered behind view, less as the menu opens further.
            float openness = Math.abs(offset / openOffset());
            int alpha = (int) (255 * fadeDegree * (1 - openness));
            int paintLeft = offset > 0 ? 0 : getWidth() + left;
            int paintRight = offset > 0 ? left : getWidth();
            canvas.save();
            canvas.clipRect(paintLeft, 0, paintRight, getHeight());
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            canvas.restore();
        }
        if (shadowDrawable != null && shadowWidth > 0) {
            if (offset > 0) {
                shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
            } else {
                shadowDrawable.setBounds(getWidth() + left, 0, getWidth() + left + shadowWidth, getHeight());
            }
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (open) {
            setOffset(openOffset());
        }
    }
}
