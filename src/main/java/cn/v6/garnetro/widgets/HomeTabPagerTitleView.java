/*
 * A tab title for the MagicIndicator common navigator: a RelativeLayout wrapping one single-line,
 * end-ellipsized TextView. The navigator calls onSelected and onDeselected to switch the text
 * color, weight and background drawable. It reads the getContent* bounds to fit its indicator to
 * the text rather than to the whole tab. The colors must be set before the first selection
 * callback, or 0 is applied.
 */
package cn.v6.garnetro.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * Tab视图
 */
@SuppressLint("AppCompatCustomView")
public class HomeTabPagerTitleView extends RelativeLayout implements IMeasurablePagerTitleView {

    private TextView titleView;
    /**
     * Both colors default to 0, which is fully transparent, until their setters are called.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public HomeTabPagerTitleView(Context context) {
        super(context, null);
        initView(context);
    }

    public TextView getTextView() {
        return titleView;
    }

    private void initView(Context context) {
        titleView = new TextView(context);
        // The TextView is 27 dp tall and wraps its width, with a 10 dp right margin inside this
        // layout.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(27));
        layoutParams.rightMargin = DensityUtil.dip2px(10);
        addView(titleView, layoutParams);

        titleView.setGravity(Gravity.CENTER);
        // 设置单行
        titleView.setSingleLine();
        // 当文字超过最大宽度时，显示为...
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setTextColor(mSelectedColor);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The drawable is loaded from the ContextHolder context, not from this view's own context.
        titleView.setBackground(ContextHolder.getContext().getResources().getDrawable(R.drawable.shape_home_label_select_bg));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextColor(mNormalColor);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        titleView.setBackground(ContextHolder.getContext().getResources().getDrawable(R.drawable.shape_home_label_unselect_bg));
    }

    /**
     * No transition effect while a swipe is in progress; only the final selected or deselected
     * state changes the look.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public int getContentLeft() {
        // Centers the measured text width on this layout's center in parent coordinates. With left
        // 100, width 200 and text width 80, the result is 100 + 100 - 40 = 160.
        Rect bound = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        // The vertical bounds use the font height (bottom - top) centered in this view and do not
        // add getTop(), unlike the horizontal bounds, which add getLeft().
        Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bound);
        int contentWidth = bound.width();
        // With the same numbers as getContentLeft (left 100, width 200, text width 80), the result
        // is 100 + 100 + 40 = 240.
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        this.mNormalColor = normalColor;
    }
}
