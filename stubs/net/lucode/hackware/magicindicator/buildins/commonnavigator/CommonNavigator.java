// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator.buildins.commonnavigator): titles in a row with an indicator behind them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.NavigatorHelper;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Adjust mode shares the width equally between the titles; otherwise they keep their own widths in a horizontal
 * scroller that keeps the selected title at the scroll pivot.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator, NavigatorHelper.OnNavigatorScrollListener {

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private final NavigatorHelper navigatorHelper = new NavigatorHelper();
    private final List<PositionData> positionDataList = new ArrayList<>();

    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private boolean smoothScroll = true;
    private int rightPadding;
    private boolean attached;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            navigatorHelper.setTotalCount(adapter.getCount());
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        navigatorHelper.setNavigatorScrollListener(this);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            navigatorHelper.setTotalCount(adapter.getCount());
        } else {
            navigatorHelper.setTotalCount(0);
        }
        if (attached) {
            init();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    /** Built when the navigator is attached to its MagicIndicator. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    private void init() {
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        indicatorContainer = new FrameLayout(getContext());
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setPadding(0, 0, rightPadding, 0);
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                // In adjust mode this stub gives every title a fixed weight of 1, so all titles
                // share the width equally. The library instead asks the adapter for each title's
                // weight through getTitleWeight, which gives 1 unless the adapter overrides it.
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || titleContainer == null) {
            return;
        }
        preparePositionData();
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
        }
        if (navigatorHelper.getScrollState() == ViewPager.SCROLL_STATE_IDLE) {
            onPageSelected(navigatorHelper.getCurrentIndex());
            onPageScrolled(navigatorHelper.getCurrentIndex(), 0f, 0);
        }
    }

    private void preparePositionData() {
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            if (view instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) view;
                data.mContentLeft = measurable.getContentLeft();
                data.mContentTop = measurable.getContentTop();
                data.mContentRight = measurable.getContentRight();
                data.mContentBottom = measurable.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positionDataList.add(data);
        }
    }

    private int scrollTargetFor(int index) {
        int clamped = Math.max(0, Math.min(positionDataList.size() - 1, index));
        return (int) (positionDataList.get(clamped).horizontalCenter() - scrollView.getWidth() * scrollPivotX);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        navigatorHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (scrollView != null && !positionDataList.isEmpty()
                && navigatorHelper.getScrollState() != ViewPager.SCROLL_STATE_IDLE) {
            // Follows the finger between the current and the next title.
            int from = scrollTargetFor(position);
            int to = scrollTargetFor(position + 1);
            scrollView.scrollTo((int) (from + (to - from) * positionOffset), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        navigatorHelper.onPageSelected(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollView != null && !positionDataList.isEmpty()) {
            int target = scrollTargetFor(position);
            if (smoothScroll) {
                scrollView.smoothScrollTo(target, 0);
            } else {
                scrollView.scrollTo(target, 0);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (adapter == null) {
            return;
        }
        navigatorHelper.onPageScrollStateChanged(state);
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        View view = titleContainer != null ? titleContainer.getChildAt(index) : null;
        if (view instanceof IPagerTitleView) {
            ((IPagerTitleView) view).onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        View view = titleContainer != null ? titleContainer.getChildAt(index) : null;
        if (view instanceof IPagerTitleView) {
            ((IPagerTitleView) view).onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        View view = titleContainer != null ? titleContainer.getChildAt(index) : null;
        if (view instanceof IPagerTitleView) {
            ((IPagerTitleView) view).onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        View view = titleContainer != null ? titleContainer.getChildAt(index) : null;
        if (view instanceof IPagerTitleView) {
            ((IPagerTitleView) view).onDeselected(index, totalCount);
        }
    }
}
