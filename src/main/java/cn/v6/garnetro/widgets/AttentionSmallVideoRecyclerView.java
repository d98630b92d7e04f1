/*
 * A horizontal list that, once a scroll settles with the last item in view and the footer enabled,
 * scrolls that item back out to the right. If the finger was lifted just before the last scroll
 * and more than half of the last item had been dragged into view, it also tells a listener to open
 * the personal page. onTouchEvent records where and when the finger was lifted, onScrolled records
 * the latest scroll time, and the idle-state handler compares the two and then clears the lift
 * values.
 */
package cn.v6.garnetro.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 关注列表-小视频RecyclerView
 *
 */

public class AttentionSmallVideoRecyclerView extends RecyclerView {
    /**
     * Raw screen x of the last finger lift. Zero means no lift is pending, because the idle
     * handler resets it after each check.
     */
    int touchUpX;
    long touchUpTime;
    /**
     * Updated on every scroll step, so at idle it holds the time of the final step.
     */
    long lastScrollTime;
    boolean showFooter;
    OnShowPersonalPageListener personalPageListener;

    public AttentionSmallVideoRecyclerView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionSmallVideoRecyclerView(final Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastScrollTime = System.currentTimeMillis();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //最后一项的ViewHolder
                ViewHolder lastViewHolder = recyclerView
                        .findViewHolderForAdapterPosition(recyclerView.getAdapter().getItemCount() - 1);
                if (newState == RecyclerView.SCROLL_STATE_IDLE //容错处理 不能过快抬手
                        && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1  //判断是最后一项
                        && showFooter //显示
                        ) {
                    //itemView距离右边的位置
                    int itemPadding = context.getResources().getDisplayMetrics().widthPixels - (int) lastViewHolder.itemView.getX();
                    recyclerView.smoothScrollBy(-itemPadding, 0);
                    // The callback fires only when all of these hold: a lift was recorded, the
                    // last scroll step came less than 100 ms after the lift, and more than half
                    // the item was exposed. With a 300 px item, 180 > 150 passes.
                    if (touchUpX > 0 && lastScrollTime - touchUpTime < 100
                            && itemPadding > (lastViewHolder.itemView.getMeasuredWidth() / 2)//拉出位置超过二分之一则跳转到个人主页
                            && personalPageListener != null) {
                        personalPageListener.onShowPersonalPage();
                    }
                    //滚动结束后重置抬手时间及位置
                    touchUpTime = 0;
                    touchUpX = 0;
                }
            }
        });
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            //获取抬起时的位置及时间
            touchUpX = (int) e.getRawX();
            touchUpTime = System.currentTimeMillis();
        }
        return super.onTouchEvent(e);
    }

    /**
     * 设置是否可以显示更多
     *
     * @param showFooter
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setOnShowPersonalPageListener(OnShowPersonalPageListener personalPageListener) {
        this.personalPageListener = personalPageListener;
    }

    public interface OnShowPersonalPageListener {
        void onShowPersonalPage();
    }
}
