/*
 * Pager tab title that turns bold at a configurable size when its page is entered, and returns to
 * regular 14sp text when the page is left. Each callback runs the parent's behaviour first and
 * then overrides the typeface and size.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CardTitleView extends SimplePagerTitleView {

    /**
     * The only constructor overwrites this default; onEnter uses it as an sp value.
     */
    private int selectedTextSize = 14;

    public CardTitleView(Context context, int selectedTextSize) {
        super(context);
        this.selectedTextSize = selectedTextSize;
    }


    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        this.setTypeface(Typeface.DEFAULT);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    }


    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        this.setTypeface(Typeface.DEFAULT_BOLD);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
    }

}
