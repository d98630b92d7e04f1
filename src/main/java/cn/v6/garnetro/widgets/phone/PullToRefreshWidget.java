/*
 * Wraps a list or scroll view under a header that the user pulls down to ask for a refresh. The
 * header is built in the constructor and given a negative top margin equal to its height, so
 * scrolling this layout to a negative Y brings it into view. dispatchTouchEvent takes every touch.
 * While the child is at its top, moves scroll the layout and drive the pull, release, refreshing
 * and done states, which change the header's text, arrow and progress bar. Otherwise events go on
 * to the child. Letting go past the header height calls the listener. A Scroller, stepped in
 * computeScroll, animates the layout into place, and callers end a refresh with onRefreshComplete.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import cn.v6.garnetro.R;

/**
 * 下拉刷新控件
 * 
 */
public class PullToRefreshWidget extends LinearLayout {
	/**
	 * 刷新监听器
	 */
	private OnRefreshListener refreshListener;
	/**
	 * 刷新控件头部
	 */
	private View headerView;
	private ImageView arrowImage;
	private TextView stateText;
	private ProgressBar progressBar;
	/**
	 * 头部刷新控件高度
	 */
	private int headerHeight;
	/**
	 * 手指按下元素Y轴坐标
	 */
	private int downY;
	/**
	 * 列表控件
	 */
	private AdapterView<?> adapterView;
	/**
	 * 滚动控件
	 */
	private ScrollView scrollView;
	/**
	 * 滚动控制器
	 */
	private Scroller scroller;
	/**
	 * 布局填充器
	 */
	private LayoutInflater inflater;
	private RotateAnimation arrowUpAnimation; // 箭头向上旋转动画
	private RotateAnimation arrowDownAnimation; // 箭头向下旋转动画

	private final int STATE_PULL = 0x01; // 下拉状态
	private final int STATE_RELEASE = 0x02; // 释放状态
	private final int STATE_REFRESHING = 0x03; // 刷新状态
	private final int STATE_DONE = 0x04; // 完成状态
	/**
	 * Holds one of the four state constants; refreshHeaderView redraws the header for whichever
	 * value it holds.
	 */
	private int state = STATE_PULL;
	private final int animDuration = 250;
	/**
	 * Set when the state drops from release back to pull, so the arrow plays its down rotation;
	 * the done state clears it.
	 */
	private boolean flipped = false;
	private Context context;
	/**
	 * The child that gets forwarded touch events: the AdapterView if there is one, otherwise the
	 * ScrollView.
	 */
	private ViewGroup targetView;
	
	public PullToRefreshWidget(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PullToRefreshWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init() {
		scroller = new Scroller(context);
		// With fill-after on, the arrow keeps its end angle once an animation stops, so each
		// rotation starts where the other one ended.
		final boolean shouldRotateToFullCircle = true;
		final int pivotType = Animation.RELATIVE_TO_SELF;
		float pivotXValue = 0.5f;
		float pivotYValue = 0.5f;
		arrowUpAnimation = new RotateAnimation(0, -180, pivotType,pivotXValue, pivotType, pivotYValue);
		arrowUpAnimation.setInterpolator(new LinearInterpolator());
		arrowUpAnimation.setDuration(animDuration);
		arrowUpAnimation.setFillAfter(shouldRotateToFullCircle);
		
		arrowDownAnimation = new RotateAnimation( -180,0, pivotType,pivotXValue,pivotType,pivotYValue);
		arrowDownAnimation.setInterpolator(new LinearInterpolator());
		arrowDownAnimation.setDuration(animDuration);
		arrowDownAnimation.setFillAfter(shouldRotateToFullCircle);
		
		inflater = LayoutInflater.from(getContext());
		addHeader();
	}

	/**
	 * 添加刷新控件的头部布局
	 */
	private void addHeader() {
		headerView = inflater.inflate(R.layout.perfect_refresh_layout, this, false);
		arrowImage = (ImageView) headerView.findViewById(R.id.iv_arrow);
		stateText = (TextView) headerView.findViewById(R.id.tv_state);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progressBar);
		// The header is measured before it is added because its top margin needs its height before
		// any layout pass.
		measureHeader(headerView);
		headerHeight = headerView.getMeasuredHeight();// 计算头部高度
		final LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, headerHeight);
		// A margin equal to minus the height puts the header above the visible area; a scroll Y of
		// -headerHeight shows all of it.
		params.topMargin = -headerHeight;// 顶部留出隐藏位置
		addView(headerView, params);// 装入容器顶部
	}

	private void measureHeader(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The width is measured against an unspecified parent, so the header's content decides its
		// size.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; wrap or match height is unspecified, so a
		// wrap-content header takes its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The constructor has already added the header at index 0, so the check below needs at
		// least one child from XML.
		findChildViews();
	}

	/**
	 * 查找刷新控件的子View
	 */
	private void findChildViews() {
		int count = getChildCount();
		if (count < 2) {
			throw new IllegalArgumentException("this layout must contain 2 child views,and AdapterView or ScrollView must in the second position!");
		}
		View view;
		// If there are several children of one kind, the last one found is kept.
		for (int i = 0; i < count; i++) {
			view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
			}
			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}
		}
		if (adapterView != null) {
			targetView = adapterView;
		} else {
			targetView = scrollView;
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}

	private boolean headerShown = false;

	/**
	 * Always returns true, so this layout takes every event; the child sees them only through the
	 * forwarding at the end.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Raw screen Y is used because scrolling this layout moves its local coordinates between
		// events.
		int y = (int) event.getRawY();
		int scrollY = getScrollY();
		boolean isAtTop = isAtTop();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			headerShown = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Measured from the last point where downY was reset, not from the first touch.
			int deltaY = y - downY;
			if (isAtTop && Math.abs(deltaY) > 0) {//如果滑到顶部，并且两次touch事件差距不为0
				// Each move scrolls by 2/5 of the finger delta. A delta of 12 px gives 4 px, and
				// smaller deltas carry over until they add up to a whole pixel.
				int dcrollY = scrollY - deltaY * 2 / 5;
				// A negative scroll means the header has come into view and the child stops
				// getting events; at zero or below, the layout is pinned at 0 and the child gets
				// the touch again.
				if (dcrollY < 0) {
					headerShown = true;//头部已拉出，事件不再传给子View
					scrollTo(0, dcrollY);
					updateStateOnScroll();
				} else {
					headerShown = false;//头部未拉出
					scrollTo(0, 0);
				}
			}
			// Any movement while refreshing closes the header and sets the done state.
			if (state == STATE_REFRESHING && Math.abs(deltaY) > 0) {//刷新头已经显示并且有移动时
				onRefreshComplete();//刷新完成
			}
			// When the child is away from its top, downY follows the finger on every move, so a
			// later pull starts from where the finger is then.
			if (!isAtTop || deltaY * 2 / 5 != 0) {
				downY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onRelease();
			break;
		}
		if (!headerShown) {
			// The event is shifted by this layout's scroll so the child gets coordinates for where
			// it sits on screen, then shifted back so the event is left as it came in.
			int offsetY = getScrollY();
			event.offsetLocation(0, offsetY);
			targetView.dispatchTouchEvent(event);
			event.offsetLocation(0, -offsetY);
		}
		return true;
	}

	/**
	 * 抬起手指时触发滑杆动画
	 */
	private void onRelease() {
		if (state == STATE_REFRESHING) {
			return;
		}
		int scrollY = getScrollY();
		// Example: with headerHeight 100 and scrollY -130, the scroll moves by 30 and ends at
		// -100, with the header fully shown. A pull shorter than 100 scrolls back to 0.
		if (Math.abs(scrollY) >= headerHeight) {
			scroller.startScroll(0, scrollY, 0, -(headerHeight + scrollY), animDuration);
			startRefresh();
		} else {
			scroller.startScroll(0, scrollY, 0, -scrollY, animDuration);
			state = STATE_DONE;
			refreshHeaderView();
		}
		invalidate();
	}

	private boolean isAtTop() {
		// While refreshing this returns false, so moves cannot drag the header.
		if (state == STATE_REFRESHING) {
			return false;
		}
		if (adapterView != null) {
			View child = adapterView.getChildAt(0);
			// A list with no children counts as being at its top.
			if (child == null) {
				return true;
			}
			if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
				return true;
			}
			int top = child.getTop();
			int padding = adapterView.getPaddingTop();
			// A first item within 8 px of the list's top padding still counts as the top.
			if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8) {
				return true;
			}
		}
		// If the AdapterView is not at its top, the result comes from the ScrollView; when there
		// is no ScrollView it is false.
		if (scrollView != null) {
			return scrollView.getScrollY() == 0;
		}
		return false;
	}

	/**
	 * 控件滚动时更新刷新控件状态
	 */
	private void updateStateOnScroll() {
		int scrollY = getScrollY();
		// Going past headerHeight turns pull into release. Coming back within it turns release
		// into pull and sets flipped. Done becomes pull again once the header is pulled out.
		if (Math.abs(scrollY) <= headerHeight && state == STATE_DONE) {
			state = STATE_PULL;
			refreshHeaderView();
		} else if (Math.abs(scrollY) > headerHeight && state == STATE_PULL) {
			state = STATE_RELEASE;
			refreshHeaderView();
		} else if (Math.abs(scrollY) <= headerHeight && state == STATE_RELEASE) {
			state = STATE_PULL;
			flipped = true;
			refreshHeaderView();
		}
	}

	/**
	 * 开始刷新
	 */
	private void startRefresh() {
		state = STATE_REFRESHING;
		refreshHeaderView();
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	/**
	 * 手动刷新，手动刷新不会回调刷新方法
	 */
	public void showRefreshing() {
		// Scrolls from 0 to -headerHeight over 100 ms, whatever the current scroll is.
		state = STATE_REFRESHING;
		refreshHeaderView();
		scroller.startScroll(0, 0, 0, -headerHeight, 100);
		invalidate();
	}

	/**
	 * 完成刷新
	 */
	public void onRefreshComplete() {
		int scrollY = getScrollY();
		// Animates from wherever the layout sits back to 0.
		scroller.startScroll(0, scrollY, 0, -scrollY, animDuration);
		invalidate();
		state = STATE_DONE;
		refreshHeaderView();
	}

	/**
	 * 根据状态更新刷新控件头部视图
	 */
	private void refreshHeaderView() {
		switch (state) {
		case STATE_PULL:
			stateText.setText("下拉可以刷新");
			progressBar.setVisibility(View.INVISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			// The arrow rotates back down only after a release state has turned it up.
			if (flipped) {
				arrowImage.startAnimation(arrowDownAnimation);
			}
			Log.e("-----", "下拉可以刷新");
			break;
		case STATE_RELEASE:
			stateText.setText("松开即可刷新");
			progressBar.setVisibility(View.INVISIBLE);
			arrowImage.startAnimation(arrowUpAnimation);
			Log.e("-----", "松开即可刷新");
			break;
		case STATE_REFRESHING:
			stateText.setText("加载中...");
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			Log.e("-----", "加载中...");
			break;
		case STATE_DONE:
			flipped = false;
			stateText.setText("下拉可以刷新");
			progressBar.setVisibility(View.INVISIBLE);
			Log.e("-----", "下拉可以刷新2");
			break;
		}
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the Scroller's current Y and reports the change through
		// onScrollChanged. A positive offset stops the animation after this step. postInvalidate
		// keeps frames coming while the Scroller runs.
		if (scroller.computeScrollOffset()) {
			int oldy = getScrollY();
			int y = scroller.getCurrY();
			scrollTo(0, y);
			if (oldy != y) {
				onScrollChanged(0, y, 0, oldy);
			}
			if (y > 0) {
				scroller.abortAnimation();
			}
			postInvalidate();
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshWidget layout);
	}
}
