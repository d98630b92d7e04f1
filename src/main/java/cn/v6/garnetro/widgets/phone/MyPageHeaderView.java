/*
 * Renders a horizontally scrolling row of text tabs from a list of strings and tracks which tab is
 * selected. Both setDatas and setSelectPos rebuild every tab view from the shared datas and
 * selectPos fields, so a change to either takes effect only through a full redraw. A tab click,
 * when a listener is registered, first reselects and redraws, then reports the position. The tabs
 * are placed in a LinearLayout looked up inside the inflated layout, so that layout must contain
 * that id.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;

import java.util.List;

public class MyPageHeaderView extends HorizontalScrollView {

    private Context             context;
    private LinearLayout        scrollLayout;

    private List<String>        datas;
    private OnClickListener     clickListener;
    /**
     * Starts at 0 so the first tab is drawn selected. It is never checked against the list size,
     * so an index outside the list leaves no tab highlighted.
     */
    private int                 selectPos = 0;

    public MyPageHeaderView(Context context) {
        this(context, null);
    }

    public MyPageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_r_my_page_header, this,
                true);
        this.context = context;
        // The cast requires the view with this id to be a LinearLayout.
        scrollLayout = (LinearLayout) findViewById(R.id.skill_scroll_layout);
    }

    /**
     * 设置数据
     *
     * @param headerDatas
     */
    public void setDatas(List<String> headerDatas) {
        this.datas = headerDatas;
        renderTabs();
    }

    public interface OnClickListener {
        void onHeaderViewClick(int position);
    }

    public void setmListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A null list returns early and keeps the current tabs, while an empty list clears them.
     * Clearing first makes each call replace the tabs rather than append to them.
     */
    private void renderTabs() {
        if (datas == null) {
            return;
        }
        scrollLayout.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            TextView titleText = new TextView(context);
            titleText.setText(datas.get(i));
            titleText.setGravity(Gravity.CENTER);
            // For example, 60 dp at density 2.0 gives a minimum width of 120 px.
            titleText.setMinWidth(dpTopx(60));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = dpTopx(18);
            titleText.setLayoutParams(lp);
            if (i == selectPos) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleText.setTextColor(Color.parseColor("#333333"));
                Drawable bottomLineDrawable;
                bottomLineDrawable = getResources().getDrawable(R.drawable.ic_my_page_bottom_line);
                // setCompoundDrawables uses the drawable's own bounds, so they must be set here or
                // the underline draws with zero size.
                bottomLineDrawable.setBounds(0, 0,bottomLineDrawable.getMinimumWidth(), bottomLineDrawable.getMinimumHeight());
                titleText.setCompoundDrawables(null, null, null, bottomLineDrawable);
                // The negative padding pulls the underline up toward the text by 8 dp.
                titleText.setCompoundDrawablePadding(dpTopx(-8));
            } else {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleText.setTextColor(Color.parseColor("#666666"));
                titleText.setCompoundDrawables(null, null, null, null);
            }
            // Copies the loop index into a final local so that each lambda captures its own
            // position.
            final int index = i;
            titleText.setOnClickListener(v -> onTabClick(index, v));
            scrollLayout.addView(titleText);
        }
        requestLayout();
    }

    /**
     * With no listener set, a click neither changes the selection nor redraws.
     */
    private void onTabClick(int position, View textView) {
        if (clickListener != null) {
            setSelectPos(position);
            clickListener.onHeaderViewClick(position);
        }
    }

    public void setSelectPos(int position) {
        selectPos = position;
        renderTabs();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setShowSkill(boolean showSkill) {

    }

    /**
     * Multiplies by the display density and truncates toward zero. For example, 18 dp at density
     * 2.625 is 47.25, which becomes 47 px.
     */
    public int dpTopx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }


}
