// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): a list row that holds the item view with its menu to the right.
package com.baoyz.swipemenulistview;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the item view with a horizontal strip of menu buttons laid out just past its right edge,
 * and reveals the strip by scrolling the row between 0 and the summed item widths. Each button
 * shows only its item's title; the library's menu also shows an item's icon, which this row
 * ignores.
 */
class SwipeMenuRow extends ViewGroup {

    final View content;
    final SwipeMenu menu;
    final int viewType;
    int position;
    private final LinearLayout menuView;
    private int menuWidth;
    private ValueAnimator animator;

    SwipeMenuRow(View content, SwipeMenu menu, int viewType, final SwipeMenuListView listView) {
        super(menu.getContext());
        this.content = content;
        this.menu = menu;
        this.viewType = viewType;
        addView(content);
        menuView = new LinearLayout(menu.getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(menu.getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClicked(SwipeMenuRow.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
        addView(menuView);
    }

    boolean hasMenu() {
        return menuWidth > 0;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    void swipeTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
    }

    void smoothTo(boolean open) {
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
    }

    void closeNow() {
        swipeTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = content.getLayoutParams();
        int contentHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp != null ? lp.height : LayoutParams.WRAP_CONTENT);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
        int height = content.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        content.layout(0, 0, width, content.getMeasuredHeight());
        menuView.layout(width, 0, width + menuWidth, content.getMeasuredHeight());
    }
}
