/*
 * Scales a tab title between 0.75 and full size as the pager moves, growing it while its page
 * enters and shrinking it while the page leaves.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;

import cn.v6.garnetro.widgets.phone.TabPagerTitleView;

public class ScaleTransitionPagerTitleView extends TabPagerTitleView {
	private float mMinScale = 0.75f;

	public ScaleTransitionPagerTitleView(Context context) {
		super(context);
	}

	@Override
	public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入
		super.onEnter(index, totalCount, enterPercent, leftToRight);
		// Example: enterPercent 0.5 gives 0.75 + 0.25 × 0.5 = 0.875; at 1 the title reaches full
		// size.
		setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
		setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
	}

	@Override
	public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { //离开
		super.onLeave(index, totalCount, leavePercent, leftToRight);
		// This mirrors onEnter: leavePercent 0 keeps 1.0, 0.5 gives 0.875, and 1 gives 0.75.
		setScaleX((mMinScale-1.0f) * leavePercent + 1.0f);
		setScaleY((mMinScale-1.0f) * leavePercent + 1.0f);
	}
}
