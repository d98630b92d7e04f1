// Stand-in for Swipecards' SwipeFlingAdapterView (com.lorentzos.flingswipe, modified copy): a plain stack of adapter cards that fling left or right.
package com.lorentzos.flingswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Shows the first few adapter items as stacked cards, item 0 on top (the last child). The top card follows a drag;
 * released past a quarter of the width or flung, it leaves the screen, then the listener is told to remove the
 * first item and which side the card left by.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent, float scrollYProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    /**
     * Fixed in this stub, as are MIN_ADAPTER_STACK and MAX_ROTATION, and the constructor passes
     * attrs only to the superclass; the Swipecards library reads the maximum visible cards, the
     * minimum adapter stack and the rotation degrees from the view's XML attributes, with these
     * numbers as defaults.
     */
    private static final int MAX_VISIBLE = 4;
    private static final int MIN_ADAPTER_STACK = 6;
    private static final float MAX_ROTATION = 15f;

    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickListener itemClickListener;
    private boolean needSwipe = true;
    private boolean inLayout;
    private View topCard;
    /** the adapter item the top card shows */
    private Object topItem;
    private boolean cardExiting;

    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingVelocity = (int) (600 * getResources().getDisplayMetrics().density);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        topCard = null;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        requestLayout();
    }

    public void setFlingListener(onFlingListener listener) {
        flingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setIsNeedSwipe(boolean needSwipe) {
        this.needSwipe = needSwipe;
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureCard(getChildAt(i));
        }
    }

    private void measureCard(View card) {
        LayoutParams lp = card.getLayoutParams();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        card.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0, lp.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, lp.height));
    }

    /**
     * The top card stays as it is (a caller may have changed its views) until it leaves or its item is no longer the
     * adapter's first; the cards beneath it are built anew from the adapter.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null || cardExiting) {
            return;
        }
        inLayout = true;
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        boolean keepTop = count > 0 && topCard != null && getChildCount() > 0
                && getChildAt(getChildCount() - 1) == topCard && adapter.getItem(0) == topItem;
        if (keepTop) {
            removeViewsInLayout(0, getChildCount() - 1);
        } else {
            removeAllViewsInLayout();
            topCard = null;
        }
        // Deepest card first, so item 0 ends up the last (top) child.
        int index = 0;
        for (int position = count - 1; position >= (keepTop ? 1 : 0); position--) {
            View card = adapter.getView(position, null, this);
            LayoutParams lp = card.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(card, index++, lp, true);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            LayoutParams lp = card.getLayoutParams();
            measureCard(card);
            int w = card.getMeasuredWidth();
            int h = card.getMeasuredHeight();
            int cardLeft = getPaddingLeft() + (right - left - getPaddingLeft() - getPaddingRight() - w) / 2;
            int cardTop = getPaddingTop();
            if (lp instanceof FrameLayout.LayoutParams
                    && (((FrameLayout.LayoutParams) lp).gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                cardTop = getPaddingTop() + (bottom - top - getPaddingTop() - getPaddingBottom() - h) / 2;
            }
            card.layout(cardLeft, cardTop, cardLeft + w, cardTop + h);
        }
        if (count > 0) {
            topCard = getChildAt(getChildCount() - 1);
            topItem = adapter.getItem(0);
        }
        inLayout = false;
        if (flingListener != null && adapter.getCount() <= MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(adapter.getCount());
        }
    }

    private boolean isOnTopCard(MotionEvent event) {
        return topCard != null && event.getX() >= topCard.getLeft() && event.getX() <= topCard.getRight()
                && event.getY() >= topCard.getTop() && event.getY() <= topCard.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (cardExiting || topCard == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (needSwipe && isOnTopCard(event) && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cardExiting || topCard == null) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return isOnTopCard(event);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && needSwipe && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    topCard.setTranslationX(dx);
                    topCard.setTranslationY(dy);
                    topCard.setRotation(MAX_ROTATION * dx / getWidth());
                    if (flingListener != null) {
                        flingListener.onScroll(clamp(dx / (getWidth() / 2f)), clamp(dy / (getHeight() / 2f)));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    float dx = topCard.getTranslationX();
                    if (Math.abs(dx) > getWidth() / 4f || Math.abs(velocity) > minFlingVelocity) {
                        boolean toLeft = Math.abs(velocity) > minFlingVelocity ? velocity < 0 : dx < 0;
                        exitTopCard(toLeft);
                    } else {
                        resetTopCard();
                    }
                } else if (itemClickListener != null && isOnTopCard(event)) {
                    itemClickListener.onItemClicked(event, topCard, adapter.getItem(0));
                }
                dragging = false;
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    resetTopCard();
                }
                dragging = false;
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private static float clamp(float value) {
        return Math.max(-1f, Math.min(1f, value));
    }

    private void resetTopCard() {
        topCard.animate().translationX(0).translationY(0).rotation(0).setDuration(200).setListener(null).start();
        if (flingListener != null) {
            flingListener.onScroll(0, 0);
        }
    }

    private void exitTopCard(final boolean toLeft) {
        cardExiting = true;
        final Object dataObject = adapter.getItem(0);
        float exitX = toLeft ? -getWidth() - topCard.getWidth() : getWidth() + topCard.getWidth();
        topCard.animate().translationX(exitX).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cardExiting = false;
                topCard = null;
                if (flingListener != null) {
                    flingListener.removeFirstObjectInAdapter();
                    if (toLeft) {
                        flingListener.onLeftCardExit(dataObject);
                    } else {
                        flingListener.onRightCardExit(dataObject);
                    }
                }
                requestLayout();
            }
        }).start();
    }
}
