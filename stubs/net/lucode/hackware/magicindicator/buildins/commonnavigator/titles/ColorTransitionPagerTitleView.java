// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles): the text colour blends while the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) argbEvaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) argbEvaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
