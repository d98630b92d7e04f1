/*
 * Builds a self-advancing image carousel. initBannerView takes the data list, creates the adapter,
 * starts the pager deep inside its virtual range, draws one indicator dot per item and starts a
 * Timer. Each Timer tick is posted to a Handler. The Handler moves one page forward unless the
 * carousel is paused, holds one item, or was just touched. Auto-scrolling stays off until onResume
 * is called.
 */
package cn.v6.garnetro.v6library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述:轮播Banner控件,布局可由子类通过getInflateLayout替换
 */
public class BannerLayout<T> extends RelativeLayout {

	private     Timer     timer;
	private     TimerTask timerTask;
	public BannerViewPager     bannerPager;
	/**
	 * 如果为true表示可以自动滚动广告
	 */
	boolean    autoScrollEnabled = true;
	/**
	 * 轮播的数据列表
	 */
	protected List<T> events            = new ArrayList<>();
	/**
	 * banner自动滚动暂停标志,true表示banner滚动停止, false 表示banner 自动滚动继续
	 */
	boolean    paused           = true;
	private   int          currentPointIndex = 0;
	public BaseBannerAdapter bannerAdapter;
	public BannerLayout( Context context ) {
		super( context );
	}

	public BannerLayout( Context context, AttributeSet attrs ) {
		super( context, attrs );
		initViews( context );
	}

	public BannerLayout( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		initViews( context );
	}

	private AdapterView.OnItemClickListener onItemListener;

	public void setOnItemClickListener( AdapterView.OnItemClickListener onItemListener ) {
		this.onItemListener = onItemListener;
		if ( bannerAdapter != null )
			bannerAdapter.setOnItemClickListener( onItemListener );

	}

	private RelativeLayout bannerContainer;//整个banner根布局
	private LinearLayout pointContainer;//点的容器

	/**
	 * The list must be non-empty, because its size divides the start position. Calling this again
	 * rebuilds the adapter and the dots but keeps a running Timer.
	 */
	public void initBannerView(List<T> events) {
		this.events = events;//全局变量数据集合
		this.bannerContainer.setVisibility( View.VISIBLE );
		initScroller();
		//ScrollListener设置当手指触摸viewpager时停止自动滚动
		this.bannerPager.setOnPageChangeListener( pageChangeListener );
		// Any touch clears autoScrollEnabled, so the next timer tick skips its advance.
		this.bannerPager.addScrollListener( new BannerViewPager.ScrollListener() {
			@Override
			public void Changed() {
				autoScrollEnabled = false;
			}
		} );
		getPagerAdapter();
		if ( onItemListener != null )
			bannerAdapter.setOnItemClickListener( onItemListener );
		this.bannerPager.setAdapter( bannerAdapter);
		// Starts on a multiple of the list size so the first item shows. With 3 items, 32767 % 3
		// is 1, giving 32766, which maps back to index 0.
		int  startPosition = 32767 - 32767 % this.events.size();
		this.bannerPager.setCurrentItem( startPosition );

		this.pointContainer.removeAllViews();
		// 创建点点
		for ( int i = 0; i < this.events.size(); i++ ) {

			ImageView imagView = new ImageView( getContext() );
			imagView.setPadding( DensityUtil.dip2px( 2 ), 0, DensityUtil.dip2px( 4 ), 0 );
			if ( i == 0 ) {
				imagView.setImageResource( R.drawable.rooms_third_banner_feature_point_cur );
			} else {
				imagView.setImageResource( R.drawable.rooms_third_banner_feature_point );
			}
			this.pointContainer.addView( imagView );
		}
		//当events长度为1,则不可滚动,不显示点容器
		if( this.events.size() <= 1 ){
			this.pointContainer.setVisibility( View.GONE );
			bannerPager.setPagingEnabled( false );
		}else {
			this.pointContainer.setVisibility( View.VISIBLE );
			bannerPager.setPagingEnabled( true );
		}
		//开启定时器
		if ( this.timer == null ) {
			this.timer = new Timer();
			this.timerTask = new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage( 1 );
				}
			};
			this.timer.schedule( this.timerTask, getTimerDelay(), getTimerperiod() );
		}
	}

	/**
	 * 初始化滚动动画效果的时间
	 */
	private void initScroller() {
		// A zero duration, the default here, keeps ViewPager's own scroller. A subclass that
		// returns a non-zero value gets a ViewPagerScroller placed into the private mScroller
		// field by reflection. If that fails, the exceptions are swallowed and the default
		// scroller remains.
		if(getScrollDuration() == 0) return;
		Field mScroller = null;
		try {
			mScroller = ViewPager.class.getDeclaredField( "mScroller" );
			mScroller.setAccessible( true );
			ViewPagerScroller scroller   = new ViewPagerScroller( bannerPager.getContext() );
			scroller.setmScrollDuration( getScrollDuration() );
			mScroller.set( bannerPager, scroller );
		} catch ( NoSuchFieldException e ) {
		} catch ( IllegalArgumentException e ) {
		} catch ( IllegalAccessException e ) {
		}

	}

	/**
	 * Handles ticks on the thread that created the layout. The checks run in order: paused, one or
	 * fewer items, then a pending touch, which only re-arms the flag. Otherwise the pager advances
	 * with animation, and the modulo mapping wraps it from the last item to the first.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage( Message msg ) {
			if ( msg.what == 1 ) {
				if ( paused ){//如果为true表示banner滚动停止
					return;
				}
				if(events.size()<=1) return;
				if ( !autoScrollEnabled ) {
					autoScrollEnabled = true;
					return;
				}
				bannerPager.setCurrentItem( bannerPager.getCurrentItem() + 1, true );
			}
		}
	};

	private void initViews( Context context ) {
		// A layout from an overriding getInflateLayout must contain the ids banner, banner_pager
		// and banner_point_linear, with matching view types.
		inflate( context, getInflateLayout(), this );
		setGravity( Gravity.TOP | Gravity.CENTER_HORIZONTAL );
		bannerContainer = (RelativeLayout) findViewById( R.id.banner );
		bannerPager = (BannerViewPager) findViewById( R.id.banner_pager );
		bannerPager.setOffscreenPageLimit( 1 );
		pointContainer = (LinearLayout) findViewById( R.id.banner_point_linear );
	}

	protected int getInflateLayout() {
		return R.layout.widget_common_banner;
	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected( int position ) {
			updatePointIndicator( position % events.size() );
			refreshViewPagerHeight(position % events.size());

		}

		@Override
		public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
		}

		@Override
		public void onPageScrollStateChanged( int state ) {
		}
	};

	/**
	 * Hook for subclasses. It receives the data index of each newly selected page and does nothing
	 * here.
	 */
	protected void refreshViewPagerHeight(int position){

	}

	/**
	 * 改变点的指示器
	 */
	private void updatePointIndicator( int index ) {
		// Both dots must exist. Otherwise nothing changes and currentPointIndex keeps its old
		// value, so a later call still clears the right dot.
		View lastV = this.pointContainer.getChildAt( this.currentPointIndex );
		View currentV = this.pointContainer.getChildAt( index );
		if ( lastV != null && currentV != null ) {
			ImageView last = (ImageView) lastV;
			ImageView current = (ImageView) currentV;
			last.setImageResource( R.drawable.rooms_third_banner_feature_point );
			current.setImageResource( R.drawable.rooms_third_banner_feature_point_cur );
			this.currentPointIndex = index;
		}

	}

	/**
	 * Nulls both references so that a later initBannerView can create a fresh Timer.
	 */
	private void cancelTimer() {
		if ( null != timer ) {
			timer.purge();
			timer.cancel();
			timer = null;
		}
		if ( null != timerTask ) {
			timerTask.cancel();
			timerTask = null;
		}
	}
//----------------------------------------生命周期相关public的方法--------------------------------------------------
	/**
	 * 恢复自动轮播
	 */
	public void onResume() {
		paused = false;
	}

	/**
	 * 暂停自动轮播
	 */
	public void onPause() {
		paused = true;
	}

	/**
	 * 清除资源
	 */
	public void onDestroy() {
		cancelTimer();
		handler.removeCallbacksAndMessages( null );
	}

	public void getPagerAdapter() {
		// Overridable factory. An override must assign bannerAdapter, because initBannerView uses
		// it right after this call.
		this.bannerAdapter = new BannerAdapter<>(getContext(), events );
	}

	public int getScrollDuration() {
		return 0;
	}

	public int getTimerDelay() {

		return 5000;
	}

	public int getTimerperiod() {
		return 5000;
	}

}
