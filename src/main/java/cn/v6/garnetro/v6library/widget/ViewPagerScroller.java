/*
 * Scroller whose scrolls ignore the requested duration and use a settable one instead, 500 ms by
 * default.
 */
package cn.v6.garnetro.v6library.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {

	private int mScrollDuration = 500;

	public ViewPagerScroller(Context context) {
		super(context);
	}

	public ViewPagerScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@TargetApi(11)
	public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
		super(context, interpolator, flywheel);
	}

	/**
	 * 设置Duration
	 *
	 * @param time
	 */
	public void setmScrollDuration(int time) {
		mScrollDuration = time;
	}

	/**
	 * 获得Duration
	 *
	 * @return
	 */
	public int getmScrollDuration() {
		return mScrollDuration;
	}

	/**
	 * 重写startscroll
	 */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration argument is discarded. A value set through setmScrollDuration applies to
		// scrolls started after it is set.
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// Also covers the four-argument form, which would otherwise use Scroller's own default
		// duration.
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}
}
