/*
 * A ViewPager whose swiping can be switched off and which reports each touch it handles to a
 * single ScrollListener.
 */
package cn.v6.garnetro.v6library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {
	private boolean     pagingEnabled = true;
	private ScrollListener scrollListener;

	public BannerViewPager( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}

	public BannerViewPager( Context context ) {
		this( context, null );
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		if ( !this.pagingEnabled ) {
			// While paging is disabled, the short-circuit returns false without calling super, so
			// the pager ignores the touch.
			return this.pagingEnabled && super.onTouchEvent( event );
		}
		// Fires for every event that reaches here, down, move and up alike, before ViewPager
		// processes it.
		if(scrollListener !=null )scrollListener.Changed();
		return super.onTouchEvent( event );
	}

	@Override
	public boolean onInterceptTouchEvent( MotionEvent event ) {
		// Returning false while paging is disabled leaves touches to the pages' own click
		// handlers.
		return this.pagingEnabled && super.onInterceptTouchEvent( event );
	}

	public void addScrollListener( ScrollListener scrollListener ) {
		// Only one listener is kept; a second call replaces the first.
		this.scrollListener = scrollListener;
	}

	public interface ScrollListener{
		/**
		 * ViewPager发生滚动
		 */
		void Changed();
	}

	public interface TouchBannerListener{
		void onTouchBannerListener(MotionEvent ev);
	}

	@Override
	public boolean dispatchTouchEvent( MotionEvent ev ) {
		boolean ret =super.dispatchTouchEvent( ev );
		return ret;
	}
	/**
	 * 设置是否可以滚动
	 */
	public void setPagingEnabled( boolean pagingEnabled ) {
		this.pagingEnabled = pagingEnabled;
	}

}
