package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that is bold while selected and plain otherwise; the colours come from
 * setSelectedColor and setNormalColor.
 */
public class TabPagerTitleView extends SimplePagerTitleView {

    public TabPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
