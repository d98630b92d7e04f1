package cn.v6.garnetro.v6library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling tab bar. Fixed-width tabs sit inside a single SlidingTabStrip child,
 * which draws a bitmap indicator beneath them.
 */
public class CustomTablayout extends HorizontalScrollView {
    private boolean refreshEnabled;
    private boolean unSelectBoldStyle = true;
    /**
     * dipToPx works in field initializers because the superclass constructor has already run and
     * getContext() is set.
     */
    private float selectTextSize = dipToPx(20);
    private int selectTextColor = Color.parseColor("#333333");
    private float unSelectTextSize = dipToPx(14);
    private int unSelectTextColor = Color.parseColor("#333333");
    private float tabWidth = dipToPx(60);
    private int itemRightMargin = 0;
    private int firstLeftMargin = 0;

    private SlidingTabStrip tabStrip;
    private int stripDrawableId = R.drawable.icon_sliding_strip;
    private int currentPos = -1;
    private long animDuration = 300;
    private int stripTopSpace = 2;
    private List<String> tabTexts = new ArrayList<>();
    private List<RelativeLayout> tabLayouts = new ArrayList<>();
    private int chatTabPos = -1;
    private int unReadNum; // 未读信息数

    public CustomTablayout(Context context) {
        this(context, null);
    }

    public CustomTablayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // XML attributes override the defaults above. Sizes are read as raw pixels through
        // getDimension.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTablayout);
        selectTextColor = a.getColor(R.styleable.CustomTablayout_tab_selectTextColor, selectTextColor);
        unSelectTextColor = a.getColor(R.styleable.CustomTablayout_tab_unSelectTextColor, unSelectTextColor);
        selectTextSize = a.getDimension(R.styleable.CustomTablayout_tab_selectTextSize, selectTextSize);
        unSelectTextSize = a.getDimension(R.styleable.CustomTablayout_tab_unSelectTextSize, unSelectTextSize);
        unSelectBoldStyle = a.getBoolean(R.styleable.CustomTablayout_tab_unSelectBoldStyle, unSelectBoldStyle);
        a.recycle();

        tabStrip = new SlidingTabStrip(getContext());
        // HorizontalScrollView takes only one child, so every tab is added to tabStrip instead of
        // to this view.
        addView(tabStrip, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Rebuilds every tab and resets currentPos to -1. Width, margins, text size, colors,
     * chatTabPos and unReadNum are read only while tabs are built, so set them before calling
     * this.
     */
    public void setTabTextList(List<String> tabTextList) {
        clearTabs();
        tabTexts.addAll(tabTextList);
        addTabs();
    }

    private void clearTabs() {
        currentPos = -1;
        for (RelativeLayout tab : tabLayouts) {
            if (tab.getParent() != null) {
                tabStrip.removeView(tab);
            }
        }
        tabTexts.clear();
        tabLayouts.clear();
    }

    private void addTabs() {
        for (int i = 0; i < tabTexts.size(); i++) {
            // Not attached to this view, so the LinearLayout params built below apply once the tab
            // is added to tabStrip.
            final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_custom_tablayout, this, false);
            TextView textView = (TextView) layout.findViewById(R.id.tv_name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectTextSize);
            textView.setText(tabTexts.get(i));
            // Every tab starts bold. NORMAL is applied only when a tab is deselected with
            // unSelectBoldStyle false.
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 设置字体为粗体
            // The tag carries the tab index that the click handler passes on.
            layout.setTag(i);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPos((int) layout.getTag());
                    if (itemClickListener != null) {
                        itemClickListener.onClickItem((int) layout.getTag());
                    }

                }
            });
            if (chatTabPos == i) {
                TextView tv_num = (TextView) layout.findViewById(R.id.tv_num);
                if (unReadNum > 0) {
                    tv_num.setText(String.valueOf(unReadNum));
                    tv_num.setVisibility(VISIBLE);
                } else {
                    tv_num.setVisibility(GONE);
                }
            }
            // Tab 0 only gets the selected color here. Its size stays unselected and currentPos
            // stays -1 until setSelectedPos is called.
            if (i == 0) {
                textView.setTextColor(selectTextColor);
            } else {
                textView.setTextColor(unSelectTextColor);
            }
            // Every tab gets the same pixel width, e.g. the default 60dp at density 2 gives 120px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = itemRightMargin;
            if (i == 0) {
                layoutParams.leftMargin = firstLeftMargin;
            }
            tabStrip.addView(layout, layoutParams);
            tabLayouts.add(layout);
        }
    }

    /**
     * 滑块距离底部的间距
     *
     * @param stripTopSpace 单位dip
     */
    public CustomTablayout setStripTopSpace(int stripTopSpace) {
        this.stripTopSpace = stripTopSpace;
        return this;
    }

    public CustomTablayout setStripDrawableId(int stripDrawableId) {
        this.stripDrawableId = stripDrawableId;
        tabStrip.loadIndicator();
        tabStrip.invalidate();
        return this;
    }

    /**
     * 第一个item的左边的间隔
     *
     * @param leftMargin 单位dip
     */
    public CustomTablayout setFirstLeftMargin(int leftMargin) {
        this.firstLeftMargin = (int) dipToPx(leftMargin);
        return this;
    }

    /**
     * item 的间隔
     *
     * @param itemRightMargin 单位dip
     */
    public CustomTablayout setItemRightMargin(int itemRightMargin) {
        this.itemRightMargin = (int) dipToPx(itemRightMargin);
        return this;
    }


    public void setChatTabPos(int chatTabPos) {
        this.chatTabPos = chatTabPos;
    }

    public int getChatTabPos() {
        return chatTabPos;
    }

    /**
     * Hides the badge on every tab first, then shows the count only on chatTabPos. An out-of-range
     * position leaves all badges hidden.
     */
    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
        for (RelativeLayout tab : tabLayouts) {
            tab.findViewById(R.id.tv_num).setVisibility(GONE);
        }
        if (chatTabPos < 0 || chatTabPos >= tabLayouts.size()) {
            return;
        }
        TextView tv_num = (TextView) tabLayouts.get(chatTabPos).findViewById(R.id.tv_num);
        if (unReadNum > 0) {
            tv_num.setText(String.valueOf(this.unReadNum));
            tv_num.setVisibility(VISIBLE);
        } else {
            tv_num.setVisibility(GONE);
        }
    }

    /**
     * @param position 设置选中的位置，从0开始
     */
    public void setSelectedPos(int position) {
        //滑动位置
        if (getScrollX() > (int) (tabWidth * position + itemRightMargin * position + (position == 0 ? 0 : firstLeftMargin))) {
            // Tab left edge for position > 0 is
            // position*(tabWidth+itemRightMargin)+firstLeftMargin. With 120px tabs, no margins and
            // position 3 the edge is 360, so from scrollX 500 this scrolls by -140.
            smoothScrollBy((int) -(getScrollX() - (tabWidth * position + itemRightMargin * position + (position == 0 ? 0 : firstLeftMargin))), 0);
        } else if ((tabWidth + itemRightMargin) * (position + 1) + firstLeftMargin > getScrollX() + DensityUtil.getScreenWidth()) {
            // Scrolls so the tab's right edge meets the screen's right edge. Position 3 with 120px
            // tabs gives 480, so on a 400px screen at scrollX 0 it scrolls by 80. Screen width is
            // used rather than this view's width.
            int distance = (int) ((tabWidth + itemRightMargin) * (position + 1) + firstLeftMargin - (getScrollX() + DensityUtil.getScreenWidth()));
            smoothScrollBy(distance, 0);
        }

        // Re-selecting the current tab still scrolls but skips restyling and the indicator.
        if (currentPos == position) {
            return;
        }

        //字体变色
        currentTab = tabLayouts.get(position);

        // currentTab must be set before animateSelect, because its listener reads the field on
        // every frame; previousTab is set the same way for animateDeselect.
        animateSelect(position);
        ((TextView) currentTab.findViewById(R.id.tv_name)).setTextColor(selectTextColor);
        ((TextView) currentTab.findViewById(R.id.tv_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // -1 means nothing is selected yet, so there is no tab to deselect.
        if (currentPos != -1) {
            previousTab = tabLayouts.get(currentPos);

            animateDeselect(currentPos);
            ((TextView) previousTab.findViewById(R.id.tv_name)).setTextColor(unSelectTextColor);
            ((TextView) previousTab.findViewById(R.id.tv_name)).setTypeface(Typeface.defaultFromStyle(unSelectBoldStyle ? Typeface.BOLD : Typeface.NORMAL));
        }

        // When enabled, resets color and weight on all other tabs, covering tab 0's selected color
        // from addTabs and any color changes.
        if (refreshEnabled) {
            //刷新其余的标签
            for (int i = 0; i < tabLayouts.size(); i++) {
                if (i != position && i != currentPos) {
                    ((TextView) tabLayouts.get(i).findViewById(R.id.tv_name)).setTextColor(unSelectTextColor);
                    ((TextView) tabLayouts.get(i).findViewById(R.id.tv_name)).setTypeface(Typeface.defaultFromStyle(unSelectBoldStyle ? Typeface.BOLD : Typeface.NORMAL));
                }
            }
        }
        //滑动滑块
        tabStrip.animateToPosition((int) (tabWidth * position + itemRightMargin * position + firstLeftMargin));
        //更新当前位置
        currentPos = position;
    }

    /**
     * Targets read by the running text-size animators.
     */
    RelativeLayout previousTab, currentTab;

    /**
     * Re-applies colors only; sizes are untouched. Before any selection currentPos is -1, so every
     * tab gets the unselected color.
     */
    public void refreshLayout() {
        for (int i = 0; i < tabLayouts.size(); i++) {
            if (i == currentPos) {
                ((TextView) currentTab.findViewById(R.id.tv_name)).setTextColor(selectTextColor);
            } else {
                ((TextView) tabLayouts.get(i).findViewById(R.id.tv_name)).setTextColor(unSelectTextColor);
            }
        }

    }

    public CustomTablayout setmInterval(int interval) {
        this.tabWidth = dipToPx(interval);
        return this;
    }

    public CustomTablayout isRefresh(boolean refresh) {
        this.refreshEnabled = refresh;
        return this;
    }

    /**
     * Takes dp. Affects only later animations and, for the unselected size, tabs built afterwards.
     */
    public void setSelectedTextSize(int selectedTextSize) {
        this.selectTextSize = dipToPx(selectedTextSize);
    }

    public void setUnSelectedTextSize(int unSelectedTextSize) {
        this.unSelectTextSize = dipToPx(unSelectedTextSize);
    }

    public void setSelectedTextColor(int textSelectedColor) {
        this.selectTextColor = textSelectedColor;
    }

    public void setUnSelectedTextColor(int textUnSelectedColor) {
        this.unSelectTextColor = textUnSelectedColor;
    }

    private void animateSelect(int position) {
        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(unSelectTextSize, selectTextSize);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(animDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ((TextView) currentTab.findViewById(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void animateDeselect(int position) {
        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(selectTextSize, unSelectTextSize);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(animDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ((TextView) previousTab.findViewById(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }


    /**
     * dp转px
     */
    private float dipToPx(int dip) {
        // E.g. 20dp at density 3 gives 60px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getContext().getResources().getDisplayMetrics());
    }


    /**
     * LinearLayout holding the tabs that paints the indicator bitmap behind them.
     */
    class SlidingTabStrip extends LinearLayout {

        private Paint indicatorPaint;
        private Bitmap indicatorBitmap;
        private int indicatorHeight;
        private int indicatorWidth;
        private int indicatorX = -1;
        /**
         * Indicator moves over 400ms while the text size changes over the outer 300ms.
         */
        private long animDuration = 400;

        public SlidingTabStrip(Context context) {
            super(context);
            // Without this the view group skips its own draw and the indicator would never appear.
            setWillNotDraw(false);

            indicatorPaint = new Paint();
            loadIndicator();
        }

        public void loadIndicator() {
            // Uses the outer stripDrawableId, so setStripDrawableId must reload the bitmap here.
            indicatorBitmap = BitmapFactory.decodeResource(getResources(), stripDrawableId);
            indicatorHeight = indicatorBitmap.getHeight();
            indicatorWidth = indicatorBitmap.getWidth();
        }

        public void animateToPosition(int position) {
            ValueAnimator anim = new ValueAnimator();
            // Centers the bitmap under the tab: left 120, tabWidth 120, bitmap width 40 gives 160.
            // The first move starts from -1.
            anim.setIntValues(indicatorX, (int) (position + (tabWidth - indicatorWidth) / 2f));
            anim.setInterpolator(new FastOutSlowInInterpolator());
            anim.setDuration(animDuration);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setIndicatorX((int) animation.getAnimatedValue());
                }
            });
            anim.start();
        }

        final void setIndicatorX(int indicatorX) {
            this.indicatorX = indicatorX;
            ViewCompat.postInvalidateOnAnimation(this);
        }

        @Override
        public void draw(Canvas canvas) {
            // -1 means no tab has been selected, so nothing is drawn. Drawing before super.draw
            // puts the tabs on top of the indicator.
            if (indicatorX != -1) {
                canvas.drawBitmap(indicatorBitmap,
                        indicatorX,
                        getHeight() - indicatorHeight - dipToPx(stripTopSpace),
                        indicatorPaint);
            }
            super.draw(canvas);
        }
    }

    private ItemClickListener itemClickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClickItem(int pos);
    }

}
