/*
 * Reveals a hidden header when its list or scroll content is dragged down at the top, and a footer
 * when it is dragged up at the bottom, by scrolling itself with damped finger deltas.
 * dispatchTouchEvent sorts each gesture into horizontal or vertical, moves the scroll offset, and
 * drives two state machines (header 1–4, footer 21–24) through updateHeaderState and
 * updateFooterState, which redraw through updateHeaderView and updateFooterView. On release,
 * handleRelease either starts a refresh or snaps back through the Scroller, and computeScroll
 * advances it frame by frame while swapping arrow images. Callers end a refresh with
 * onRefreshComplete or onFooterRefreshComplete. The header is added in the constructor, but the
 * footer and the content view are only set up in onFinishInflate, so the widget expects to be
 * inflated from XML.
 */
package cn.v6.garnetro.widgets.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

// 支持下拉刷新和上拉加载的布局, 内容部分为 AdapterView 或 ScrollView
public class PullToRefreshWidgetOptimize extends LinearLayout {
	/**
	 * 30 dp in pixels; at density 2 it is 60 px. Below this pull distance the header shows its
	 * first frame and the hint text stays fully transparent.
	 */
	private static final int pullThreshold = (int) (30 * DensityUtil
			.getScreenDensity());// 下拉多少距离开始显示提示
	/****** 滑动 *****/
	// 上一次触摸的位置
	private int downX;
	/**
	 * Reset to the current Y on every ACTION_MOVE, so diffy there is the delta since the previous
	 * event, not since the finger went down; downX is set only on ACTION_DOWN, so diffx is
	 * measured from the start.
	 */
	private int downY;

	private AdapterView<?> adapterView;
	private ScrollView scrollView;
	/**
	 * Index into downArrowRes last shown while pulling; computeScroll divides downScrollY by it to
	 * replay the frames as the header slides back, and skips that replay while it is 0.
	 */
	private int lastHeaderArrowIndex;
	// 下拉时记录的滚动距离, 回滚时用来计算箭头图片
	private int downScrollY;
	/**
	 * Measured once in initHeaderView; it is both the hidden top margin and the pull distance past
	 * which a release starts a refresh.
	 */
	private int headerHeight;// header头部高度

	private LayoutInflater inflater;
	/****** Header *****/
	private View headerView;// header部分的根布局
	// 箭头 状态提示
	private ImageView headerArrow;
	private TextView headerText;

	/**
	 * Holds the last upArrowRes index that computeScroll showed, so the header image changes only
	 * when the index moves.
	 */
	private int lastFooterArrowIndex;// 上一个图像的索引

	private TouchListener touchListener;

	/**
	 * <pre>
	 * 头部状态: 1 下拉中, 2 可以刷新, 3 刷新中, 4 回到原位
	 * </pre>
	 */
	private final int headerIdle = 1;// 松手的时候回到正常位置
	private final int headerReady = 2;// 松手的时候刷新
	private final int headerLoading = 3;// 刷新的时候
	private final int headerDone = 4;// 松手之后

	// 初始状态
	private int headerState = headerIdle;
	/**
	 * Only startFooterRefresh sets LOADING; onFooterRefreshComplete and a short release set DONE.
	 */
	private int footerState = IDLE;

	private final int animationDuration = 350;// 动画的执行的时间

	// 标记松开时候是否要重置Header箭头动画
	private boolean headerPendingReset = false;
	// 标记松开时候是否要重置Footer箭头动画
	private boolean footerPendingReset = false;
	// 滚动条
	private Scroller scroller;
	// header箭头的动画(向上)
	private RotateAnimation headerFlipUp;
	// header箭头的动画(向下)
	private RotateAnimation headerFlipDown;
	// Footer箭头的动画(向上)
	private RotateAnimation footerFlipUp;
	// Footer箭头的动画(向下)
	private RotateAnimation footerFlipDown;

	// 记录header滚动到第几幅图片
	private int headerStep;

	/**
	 * Whichever of adapterView or scrollView bindContentViews found, with adapterView taking
	 * precedence when both exist.
	 */
	private ViewGroup contentView;// 主体内容view

	/****** Footer *****/
	private View footerView;// 脚的部分
	// 箭头 加载的进度
	private ImageView footerImage;
	private TextView footerText;
	private ProgressBar footerProgress;
	// 标记Footer高度
	private int footerHeight;

	OnRefreshListener refreshListener;// 下拉刷新监听
	private OnFooterRefreshListener footerRefreshListener;
	// 当前手势是否为水平滑动
	private boolean horizontalGesture = false;

	// 当前手势是否为垂直滑动
	private boolean verticalGesture = false;
	private String pullDownText = "下拉可以刷新";// 下拉刷新
	private String releaseText = "松开即可刷新";// 松开刷新
	private String loadingText = "加载中...";// 加载中

	/**
	 * Set by showRefreshing so that a Ready redraw starts the loading frames without first fading
	 * out the text.
	 */
	boolean refreshing;

	private String refreshingHint = "下拉可刷新...";

	// if true,not pull down refresh
	private boolean pullDownBanned;
	// if true not pull up refresh
	private boolean pullUpBanned;
	/**
	 * Taken from the header arrow's background by startLoadingAnimation; onRefreshComplete stops
	 * it and drops it if it is running, so the next refresh fetches the background anew.
	 */
	AnimationDrawable loadingAnimation;

	private PullToRefreshWidgetOptimize.onMyClickListener clickListener;

	public PullToRefreshWidgetOptimize(Context context) {
		super(context);
		this.context = context;
		initAnimations();
	}

	public PullToRefreshWidgetOptimize(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAnimations();
	}

	/**
	 * Creates the Scroller and the four arrow rotations, each 250 ms long and held at its end
	 * angle by setFillAfter. It sets up the inflater before calling initHeaderView, which needs
	 * it.
	 */
	private void initAnimations() {

		scroller = new Scroller(context, new LinearInterpolator());

		headerFlipUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		headerFlipUp.setInterpolator(new LinearInterpolator());
		headerFlipUp.setDuration(250);
		headerFlipUp.setFillAfter(true);

		headerFlipDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		headerFlipDown.setInterpolator(new LinearInterpolator());
		headerFlipDown.setDuration(250);
		headerFlipDown.setFillAfter(true);

		footerFlipUp = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		footerFlipUp.setInterpolator(new LinearInterpolator());
		footerFlipUp.setDuration(250);
		footerFlipUp.setFillAfter(true);

		footerFlipDown = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		footerFlipDown.setInterpolator(new LinearInterpolator());
		footerFlipDown.setDuration(250);
		footerFlipDown.setFillAfter(true);
		inflater = LayoutInflater.from(getContext());

		initHeaderView();
	}

	// 初始化header部分
	private void initHeaderView() {
		headerView = inflater.inflate(
				R.layout.perfect_refresh_layout_hall, this, false);
		headerArrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
		headerText = (TextView) headerView.findViewById(R.id.tv_state);

		// 测量headerView Header高度
		measureView(headerView);

		// measureView must run first, or getMeasuredHeight would still be 0 at this point.
		headerHeight = headerView.getMeasuredHeight();

		// 给布局 填充view
		LinearLayout.LayoutParams headerViewParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, headerHeight);
		// 默认顶部不可见 距离顶部高度为自身高度 负数
		headerViewParams.topMargin = -headerHeight;
		// Added while the layout has no children yet, so the header becomes child 0, ahead of any
		// XML children.
		addView(headerView, headerViewParams);
	}

	/**
	 * Unlike the header it gets no negative margin; it sits after the content and is revealed by
	 * scrolling to a positive Y.
	 */
	private void initFooterView() {
		footerView = inflater.inflate(
				R.layout.refresh_layout_footer_weibo, this, false);
		footerImage = (ImageView) footerView
				.findViewById(R.id.pull_to_load_image);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.pull_to_load_progress);

		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LinearLayout.LayoutParams footerViewParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, footerHeight);

		addView(footerView, footerViewParams);

	}

	// 测量 view
	private void measureView(View child) {
		// 获得子view 属性
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// Without params, the view is measured as match-parent width and wrap-content height.
		if (params == null) {
			// 如果属性为空则自己构造宽 高
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		int childHeightSpec;
		int childWidthSpec = ViewGroup.getChildMeasureSpec(
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
				params.width);

		int lpHeight = params.height;
		// A positive fixed height is measured exactly; zero, match_parent and wrap_content fall to
		// UNSPECIFIED, so the view reports its natural height.
		if (lpHeight > 0) {// 如果子view 高度大于0
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);// 子view高度小于等于0
		}

		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onFinishInflate runs after the XML children are added, so the footer is appended after
		// them and bindContentViews sees the whole set.
		initFooterView();
		bindContentViews();

	}

	private void bindContentViews() {
		int childCount = getChildCount();
		// The header and footer account for two children, so fewer than three means the XML
		// supplied no content.
		if (childCount < 3) {
			throw new IllegalArgumentException(
					"this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}

		// If several children qualify, the last AdapterView and the last ScrollView found are
		// kept.
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) child;
			}
			if (child instanceof ScrollView) {
				scrollView = (ScrollView) child;
			}
		}

		if (adapterView != null) {
			contentView = adapterView;
		} else {
			contentView = scrollView;
		}

		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
		}
	}

	private Context context;

	/**
	 * True while this widget is scrolling itself during the current move, which keeps that event
	 * from its children.
	 */
	private boolean isTouched;

	// 滑动事件监听函数
	public void setTouchListener(TouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@SuppressLint({ "ClickableViewAccessibility", "ClickableViewAccessibility" })
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Any touch while the header is loading ends the refresh at once through
		// onRefreshComplete, before the event is otherwise handled.
		if (headerState == headerLoading) {// 刷新加载的状态下
			onRefreshComplete();
		}

		if (touchListener != null) {
			touchListener.onTouchListener(ev);
		}

		int nowY = (int) ev.getRawY();// 包括标题栏和状态栏
		int nowX = (int) ev.getRawX();// 相对于屏幕的X
		// Negative while the header is showing, positive while the footer is showing.
		int offsetScrolled = getScrollY();// >0往上滚, <=0往下拉

		boolean allowPullDown = canPullDown();
		boolean allowPullUp = canPullUp();

		switch (ev.getAction()) {// 当前活动
		case MotionEvent.ACTION_DOWN:
			downX = nowX;
			downY = nowY;// 按下坐标
			isTouched = false;
			if (allowPullDown) {
				// Clearing headerStep makes computeScroll stop using the up-arrow frames left by
				// the last onRefreshComplete.
				headerStep = 0;
				downScrollY = 0;
			}
			this.horizontalGesture = false;
			this.verticalGesture = false;

			break;

		case MotionEvent.ACTION_MOVE:// 滚动
			int diffx = nowX - downX;
			int diffy = nowY - downY;
			if (!verticalGesture && !horizontalGesture) {
				// 当前活动为垂直滚动还是水平滚动
				int absx = Math.abs(diffx);
				int absy = Math.abs(diffy);
				// Integer division makes absy / absx < 1 mean absy < absx; absx 10 and absy 7 give
				// 0, so that gesture is horizontal. Once either flag is set it holds until the
				// next ACTION_DOWN.
				if (absx > 5 && absy / absx < 1) {
					horizontalGesture = true;
				} else if (absy > 5 && absx / absy < 1) {
					verticalGesture = true;
					if (touchListener != null) {
						touchListener.onTouchBannerListener();
					}

				}
			}

			// 下拉 判断是否更新头部 并限制当前滚动的距离
			if (allowPullDown && Math.abs(diffy) > 0
					&& this.pullDirection != RIGHTPULLDOWN) {
				// Any vertical move while a pull-down is possible claims the gesture for the
				// header, unless a pull-up already owns it; pullDirection is cleared on release.
				pullDirection = DOWNPULLDOWN;// 下拉
				// 根据前后两次的差来计算 滚动的距离(有阻尼)
				int newOffsetScrolled = offsetScrolled - getMove(diffy);
				// A scroll of -40 and a 10 px downward move give getMove 4 and a new scroll of
				// -44. Nothing moves until the gesture is judged vertical. Once the result reaches
				// 0 or above, isTouched is cleared and the content gets the events again.
				if (newOffsetScrolled < 0 && !horizontalGesture) {
					if (verticalGesture) {
						this.isTouched = true;
						scrollTo(0, newOffsetScrolled);
						updateHeaderState();// 更新Header状态
					}
				} else {
					this.isTouched = false;
				}
			} else if (allowPullDown && this.pullDirection == DOWNPULLDOWN
					&& offsetScrolled != 0 && diffy < 0) {
				int newOffsetScrolled = offsetScrolled - getMove(diffy);
				if (newOffsetScrolled < 0 && !horizontalGesture) {
					if (verticalGesture) {
						this.isTouched = true;
						scrollTo(0, newOffsetScrolled);
						updateHeaderState();// 更新Header状态
					}
				} else {
					this.isTouched = false;
				}
			} else if (allowPullUp && diffy < 0) {
				// Only an upward finger move starts a pull-up; the scroll grows positive to bring
				// the footer into view.
				this.pullDirection = RIGHTPULLDOWN;
				int newOffsetScrolled = offsetScrolled - getMove(diffy);
				if (newOffsetScrolled > 0 && !horizontalGesture) {
					if (verticalGesture) {
						this.isTouched = true;
						scrollTo(0, newOffsetScrolled);
						updateFooterState();// 更新Footer状态
					}
				} else {
					this.isTouched = false;
				}
			} else if (allowPullUp && this.pullDirection == RIGHTPULLDOWN
					&& offsetScrolled != 0 && diffy > 0) {
				// Moving the finger back down shrinks the positive scroll; at 0 or below the
				// widget stops moving and passes events on.
				int newOffsetScrolled = offsetScrolled - getMove(diffy);
				if (newOffsetScrolled > 0 && !horizontalGesture) {
					if (verticalGesture) {
						this.isTouched = true;
						scrollTo(0, newOffsetScrolled);
						updateFooterState();// 更新Footer状态
					}
				} else {
					this.isTouched = false;
				}
			}

			// 更新上一次滑动的位置
			downY = nowY;
			break;

		case MotionEvent.ACTION_UP:
			if (clickListener != null) {
				// Called on every ACTION_UP, whether or not the finger dragged; its return value
				// is ignored.
				clickListener.isClick();
			}
			// 抬起时继续执行取消时的处理
		case MotionEvent.ACTION_CANCEL:
			// pullDirection is cleared only after handleRelease, which reads it to choose the
			// header or footer path.
			handleRelease();
			this.pullDirection = 0;
			break;
		}
		// 本控件自己处理滚动时不再分发给子View
		if (!isTouched) {
			// While this widget scrolls itself the child never sees the event; returning true in
			// every case keeps the rest of the gesture coming here.
			super.dispatchTouchEvent(ev);
		}
		return true;
	}

	// 根据滑动的距离 设置阻尼滑动
	public int getMove(int moveY) {
		if (moveY == 0)
			return 0;
		// The movement is damped to two fifths. For example, 10 px gives 4 and 2 px gives 1. A
		// value that rounds to 0 becomes 1 or -1 with the sign of the move, so small moves still register.
		int temp = 2 * moveY / 5;
		if (temp == 0)
			temp = moveY > 0 ? 1 : -1;
		return temp;
	}

	// 主要是在手指抬起时 确定是否滚
	private void handleRelease() {
		// Only decides where to go on release; the motion itself happens later in computeScroll as
		// the Scroller advances.
		int scrolledY = getScrollY();

		// pull down
		if (pullDirection == DOWNPULLDOWN) {
			// With headerHeight 100 and a scroll of -150, dy is 50, so the header settles at -100,
			// fully shown, while the refresh runs.
			if (Math.abs(scrolledY) > headerHeight) {// 超过header高度
				// 回滚到header高度处 并开始刷新
				scroller.startScroll(0, scrolledY, 0,
						-(headerHeight + scrolledY));
				triggerRefresh();
			} else {
				// Once bindContentViews has succeeded one of these is set. With only a ScrollView,
				// firstView is null and the header always snaps back.
				if (adapterView != null || scrollView != null) {
					View firstView = adapterView != null ? adapterView.getChildAt(0) : null;
					// With a list, the header snaps back only when the list is empty or its first
					// row is within 10 px of the top.
					if (firstView == null
							|| (firstView != null && firstView.getTop() > -10)) {
						// 回到未滚动时的状态
						LogUtils.i("PullToRefreshWidgetOptimize", "recover");
						scroller.startScroll(0, scrolledY, 0, -scrolledY);
						headerState = headerDone;
						updateHeaderView();
					}
				}
			}
			// pull up
		} else if (pullDirection == RIGHTPULLDOWN) {
			int absscrolly = Math.abs(scrolledY);
			// 上拉距离达到footer高度 就开始加载
			if (absscrolly >= footerHeight) {
				// Scrolls from 0 rather than from the dragged offset, aiming at footerHeight over
				// 100 ms.
				scroller.startScroll(0, 0, 0, footerHeight, 100);
				startFooterRefresh();
			} else {
				// Start and end are both 0, so the next computeScroll sets the scroll straight
				// back to 0 instead of animating from the dragged offset.
				scroller.startScroll(0, 0, 0, 0, 350);
				footerState = DONE;
				updateFooterView();
			}
		}
	}

	// 判断是否可以下拉
	private boolean canPullDown() {

		if (headerState == headerLoading) {// 刷新加载页
			return false;
		}

		// if true not pull down refresh
		if (pullDownBanned) {
			return false;
		}

		if (adapterView != null) {// 可滚动的布局中第一个Item是可视状态
			View cureView = adapterView.getChildAt(0);// 第一个item
			if (cureView == null) {
				return true;// 没有条目时允许下拉刷新
			} else if (adapterView.getFirstVisiblePosition() == 0
					&& cureView.getTop() == 0) {// 第一个条目距离顶部为0的时候
				return true;
			}

			int top = cureView.getTop();
			int pad = adapterView.getPaddingTop();// 距离头部的距离
			// Allows a small gap around the list's top padding; padding 20 and a first-row top of
			// 25 differ by 5, within the 8 px allowed.
			if (adapterView.getFirstVisiblePosition() == 0
					&& Math.abs(top - pad) <= 8) {// 第一个条目与顶部内边距相差不超过8px
				return true;
			}
		}

		// if the scrollview is at the top?
		if (scrollView != null && scrollView.getScrollY() == 0) {
			return true;
		}

		return false;
	}

	private boolean canPullUp() {
		// 判断是否可以上拉
		if (footerState == LOADING) {
			return false;
		}

		// if true not pull up refresh
		if (pullUpBanned) {
			return false;
		}

		if (adapterView != null) {
			View cureView = this.adapterView
					.getChildAt(adapterView.getChildCount() - 1);
			// An empty list returns false here, even if a ScrollView was also found.
			if (cureView == null) {
				return false;
			}

			// The last row's bottom is compared with this widget's height, not the list's.
			if (cureView.getBottom() <= getHeight()
					&& adapterView.getLastVisiblePosition() == (adapterView
							.getCount() - 1)) {
				return true;
			}
		}

		// the bottom layout of scrollView
		if (scrollView != null) {
			// The ScrollView's single child is read as child 0; this is true once its measured
			// height fits within the current scroll plus this widget's height.
			if (scrollView.getChildAt(0).getMeasuredHeight() <= scrollView
					.getScrollY() + getHeight()) {
				return true;
			}
		}

		return false;
	}

	// 更新头部状态
	private void updateHeaderState() {

		// Within headerHeight the header stays or returns to idle; past it, an idle header becomes
		// ready. Each move while idle and in range also redraws the arrow frame.
		int offset = getScrollY();
		if (Math.abs(offset) < headerHeight && headerState == headerIdle) {
			updateHeaderView();
		} else if (Math.abs(offset) <= headerHeight && headerState == headerDone) {
			headerState = headerIdle;
			updateHeaderView();
		} else if (Math.abs(offset) > headerHeight && headerState == headerIdle) {
			// 下拉距离超过header高度 进入可以刷新的状态
			headerState = headerReady;
			updateHeaderView();
		} else if (Math.abs(offset) <= headerHeight
				&& headerState == headerReady) {
			// 下拉距离又回到header高度以内 回到下拉中的状态
			headerPendingReset = true;
			headerState = headerIdle;
			updateHeaderView();
		}
	}

	// 更新底部状态
	private void updateFooterState() {
		// Follows the header rules using footerHeight; the footerPendingReset set on the
		// READY-to-IDLE step makes the IDLE redraw flip the arrow back down.
		int offset = getScrollY();// 得到移动的距离量
		if (Math.abs(offset) <= footerHeight && footerState == DONE) {
			footerState = IDLE;
			updateFooterView();
		} else if (Math.abs(offset) > footerHeight && footerState == IDLE) {
			footerState = READY;
			updateFooterView();
		} else if (Math.abs(offset) <= footerHeight && footerState == READY) {
			footerPendingReset = true;
			footerState = IDLE;

			updateFooterView();
		}
	}

	// 触发刷新
	private void triggerRefresh() {
		// The header enters loading before the callback; with no listener it stays loading until
		// onRefreshComplete or the next touch.
		headerState = headerLoading;
		updateHeaderView();
		if (refreshListener != null) {
			if (handler == null) {
				// Created lazily on the thread that runs the touch dispatch, so the callback runs
				// on that thread's looper.
				handler = new Handler();
			}

			// onRefresh is delayed by 1100 ms; onDetachedFromWindow drops it if the view leaves
			// the window first.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// invoke the call back
					refreshListener.onRefresh(PullToRefreshWidgetOptimize.this);
				}
			}, 1100);
		}
	}

	private Handler handler;

	@Override
	protected void onDetachedFromWindow() {
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	// 显示进行状态 刷新 如果你有特殊需要可以调用这个方法 进行刷新
	public void showRefreshing() {
		refreshing = true;
		// setFinalY only changes where a scroll still in progress ends. The header then goes to
		// ready and, because refreshing is set, the loading frames start right away.
		scroller.setFinalY(-headerHeight);
		headerState = headerReady;
		updateHeaderView();
	}

	// to stop the refresh of the header view
	// 停止刷新 滚回原位
	public void onRefreshComplete() {

		int scrollY = getScrollY();
		// Frame step for the slide back: a scroll of -110 over 11 up-arrow frames gives -10, so at
		// y -55 computeScroll shows frame 5. For scrolls under 11 px in either direction the step
		// is 0 and no up frames are shown.
		headerStep = scrollY / upArrowRes.length;

		// Scrolls from the current offset back to 0 over 350 ms.
		scroller.startScroll(0, scrollY, 0, -scrollY, animationDuration);
		headerState = headerDone;
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
			loadingAnimation = null;
		}
		updateHeaderView();

	}

	public void onFooterRefreshComplete() {

		int scrollY = getScrollY();
		// A zero-length scroll; the next computeScroll sets the offset to 0.
		scroller.startScroll(0, 0, 0, 0, 250);
		footerState = DONE;
		updateFooterView();

	}

	// 设置文本
	public void setPullText(String pullDownString, String releaseString,
			String refreshingString) {
		pullDownText = refreshingHint;
		releaseText = refreshingHint;
		loadingText = refreshingHint;
		headerText.setText(pullDownString);
	}

	public int getSDKVersionNumber() {
		int sdkVersion;
		try {
			// Build.VERSION.SDK is a string; a value that cannot be parsed yields 0, which turns
			// off setHeaderTextAlpha.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			sdkVersion = 0;
		}
		return sdkVersion;
	}

	// 下拉时 提示动画的 资源数组
	private int[] downArrowRes = {
			R.drawable.pulltorefresh_down_001,
			R.drawable.pulltorefresh_down_002,
			R.drawable.pulltorefresh_down_002,
			R.drawable.pulltorefresh_down_002,
			R.drawable.pulltorefresh_down_002,
			R.drawable.pulltorefresh_down_003,
			R.drawable.pulltorefresh_down_003,
			R.drawable.pulltorefresh_down_003,
			R.drawable.pulltorefresh_down_004,
			R.drawable.pulltorefresh_down_004,
			R.drawable.pulltorefresh_down_005,
			R.drawable.pulltorefresh_down_005,
			R.drawable.pulltorefresh_down_006,
			R.drawable.pulltorefresh_down_006,
			R.drawable.pulltorefresh_down_007,
			R.drawable.pulltorefresh_down_007,
			R.drawable.pulltorefresh_down_008,
			R.drawable.pulltorefresh_down_008,
			R.drawable.pulltorefresh_down_009,
			R.drawable.pulltorefresh_down_009,
			R.drawable.pulltorefresh_down_010,
			R.drawable.pulltorefresh_down_011,
			R.drawable.pulltorefresh_down_012 };

	// 回滚时 提示动画的 资源数组
	private int[] upArrowRes = {
			R.drawable.pulltorefresh_up_011,
			R.drawable.pulltorefresh_up_010,
			R.drawable.pulltorefresh_up_009,
			R.drawable.pulltorefresh_up_008,
			R.drawable.pulltorefresh_up_007,
			R.drawable.pulltorefresh_up_006,
			R.drawable.pulltorefresh_up_005,
			R.drawable.pulltorefresh_up_004,
			R.drawable.pulltorefresh_up_003,
			R.drawable.pulltorefresh_up_002,
			R.drawable.pulltorefresh_up_001 };

	// update the header ui base on current status of the header item
	private void updateHeaderView() {
		switch (headerState) {
		case headerIdle:
			headerText.setText(refreshingHint);
			headerArrow.setVisibility(View.VISIBLE);
			if (headerText.getVisibility() == View.INVISIBLE) {
				headerText.setVisibility(View.VISIBLE);
			}
			// Splits the distance between pullThreshold and headerHeight into one slice per frame.
			// headerHeight 100 and pullThreshold 60 give 40 / 23 = 1 px per frame, so a scroll of
			// -75 picks frame 15; indexes past the end are capped at 22.
			int frameWidth = (headerHeight - pullThreshold)
					/ downArrowRes.length;
			int currentScrolled = Math
					.abs((Math.abs(getScrollY()) - pullThreshold)
							/ frameWidth);
			currentScrolled = (currentScrolled >= downArrowRes.length) ? (downArrowRes.length - 1)
					: currentScrolled;
			// Remembered so computeScroll can replay the frames backward from this distance.
			downScrollY = getScrollY();

			// 下拉的距离小于阀值 不显示提示文字
			if (Math.abs(getScrollY()) < pullThreshold) {
				headerArrow.setBackgroundResource(downArrowRes[0]);
				setHeaderTextAlpha(0);
			} else {
				// Frame 0 is set only below the threshold; above it, the image and alpha change
				// only when the index moves. Alpha is index / 23, so index 15 gives about 0.65.
				if (lastHeaderArrowIndex != currentScrolled
						&& currentScrolled > 0) {
					headerArrow
							.setBackgroundResource(downArrowRes[currentScrolled]);
					// 透明度一直增加
					setHeaderTextAlpha((float) currentScrolled
							/ downArrowRes.length);
					lastHeaderArrowIndex = currentScrolled;
				}
			}
			break;

		case headerReady:
			headerText.setText(refreshingHint);
			// Fades the text out before starting the loading frames, unless refreshing is already
			// set.
			animateHeaderText();// 动画出现
			break;

		case headerLoading:// 转圈圈状态
			headerText.setText(refreshingHint);
			break;

		case headerDone:
			headerPendingReset = false;// 不重置header箭头
			headerText.setText(refreshingHint);
			break;
		}
	}

	@SuppressLint("NewApi")
	private void setHeaderTextAlpha(float alpha) {
		// View.setAlpha exists from API 11, so on older versions the text alpha is left unchanged.
		if (getSDKVersionNumber() >= 11) {
			headerText.setAlpha(alpha);
		}
	}

	private static final int IDLE = 21;// 上拉时状态
	private static final int READY = 22;// 松手刷新的状态
	private static final int LOADING = 23;// 加载页面的状态
	private static final int DONE = 24;// 加载完后的状态
	private static final int DOWNPULLDOWN = -2;
	private static final int RIGHTPULLDOWN = -1;
	/**
	 * 0 when no pull is in progress, DOWNPULLDOWN for the header and RIGHTPULLDOWN for the footer;
	 * set during ACTION_MOVE and cleared on release.
	 */
	private int pullDirection = 0;

	// 上拉加载界面显示
	private void updateFooterView() {
		switch (footerState) {
		case IDLE:
			// The flip back runs only when READY was left by dragging back; reaching IDLE from
			// DONE starts no flip.
			if (footerPendingReset) {
				footerImage.startAnimation(footerFlipDown);
			}
			footerText.setText("上拉加载更多");
			footerProgress.setVisibility(View.INVISIBLE);
			footerImage.setVisibility(View.VISIBLE);
			break;
		case READY:
			footerProgress.setVisibility(View.INVISIBLE);
			footerImage.startAnimation(footerFlipUp);
			footerText.setText("松开即可加载");
			break;
		case LOADING:
			// Clearing the animation drops the held rotation before the arrow is hidden and the
			// progress bar shown.
			footerImage.clearAnimation();
			footerImage.setVisibility(View.INVISIBLE);
			footerText.setText("加载中...");
			footerProgress.setVisibility(View.VISIBLE);
			break;
		case DONE:
			footerPendingReset = false;
			footerImage.setVisibility(View.VISIBLE);
			footerText.setText("上拉加载更多");
			footerProgress.setVisibility(View.INVISIBLE);
			break;
		}
	}

	// 启动加载
	private void startFooterRefresh() {
		// LOADING makes canPullUp refuse further pulls until onFooterRefreshComplete moves the
		// footer to DONE.
		footerState = LOADING;
		updateFooterView();

		if (footerRefreshListener != null) {
			footerRefreshListener.onFooterRefresh(this);// 通知父级进行加载
		}
	}

	@Override
	public void computeScroll() {
		// 做滚动活动
		if (scroller.computeScrollOffset()) {

			int oldY = getScrollY();// 返回垂直滚动的距离
			// Runs each frame while the Scroller is active, applying its Y and swapping header
			// arrow frames to match.
			int y = scroller.getCurrY();

			scrollTo(0, y);

			// currY / headerStep = 使用哪个图片

			if (headerStep != 0 && headerState != headerIdle) {// 回滚动画的图片
				int currentScrolled = Math.abs(y / headerStep);
				currentScrolled = (currentScrolled >= upArrowRes.length) ? (upArrowRes.length - 1)
						: currentScrolled;
				if (lastFooterArrowIndex == currentScrolled) {
					return;
				}
				headerArrow.setBackgroundResource(upArrowRes[currentScrolled]);
				lastFooterArrowIndex = currentScrolled;
			} else if (Math.abs(y) < headerArrow.getHeight()
					&& lastHeaderArrowIndex > 0) {// 下拉动画的图片
				// Pixels per frame, taken from the pull. If downScrollY -90 reached frame 15 this
				// gives 6; at y -30 frame 5 is shown and the text alpha falls to 5 / 23.
				int jfd = Math.abs(downScrollY) / lastHeaderArrowIndex;// 一副图片占的像素高度
				if (jfd != 0) {
					int currentScrolled = Math.abs(y / jfd);
					currentScrolled = (currentScrolled >= downArrowRes.length) ? (downArrowRes.length - 1)
							: currentScrolled;
					headerArrow.setBackgroundResource((downArrowRes[currentScrolled]));
					setHeaderTextAlpha((float) currentScrolled
							/ downArrowRes.length);
				}
			}
			if (oldY != y) {
				onScrollChanged(0, y, 0, oldY);
			}

			if (y > 0) {// 如果移动的位置大于0 停止滚动
				scroller.abortAnimation();
			}
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	/**
	 * Called from startFooterRefresh as soon as the finger is released, without the delay that
	 * onRefresh gets.
	 */
	public interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshWidgetOptimize view);
	}

	public interface OnRefreshListener {
		public void onRefresh(PullToRefreshWidgetOptimize view);// 刷新方法
	}

	/**
	 * control the pull down function , if true,you cannot do the pull down
	 * refresh
	 */
	public void banPullDownRefresh(boolean ban) {
		// Repeated calls with the same value do nothing. Banning also ends any refresh in progress
		// before hiding the header.
		if (pullDownBanned == ban) {
			return;
		}

		pullDownBanned = ban;
		if (pullDownBanned) {
			// 如果禁止头部刷新
			onRefreshComplete();
			headerView.setVisibility(View.GONE);
		} else {
			headerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * control the pull up function , if true,you cannot do the pull up refresh
	 */
	public void banPullUpRefresh(boolean ban) {
		// Banning completes any load in progress before hiding the footer; unbanning only shows it
		// again.
		if (pullUpBanned == ban) {
			return;
		}

		pullUpBanned = ban;
		if (pullUpBanned) {
			// 禁止底部刷新完成
			onFooterRefreshComplete();
			footerView.setVisibility(View.GONE);
		} else {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	public void setOnMyClickListener(
			PullToRefreshWidgetOptimize.onMyClickListener onsaicha) {
		// Both overloads write the same field, so setting either one replaces the other.
		this.clickListener = onsaicha;
	}

	public interface onMyClickListener {
		public boolean isClick();
	}

	/**
	 * A tap on the list, for callers that only need to hear of it.
	 */
	public void setOnMyClickListener(final OnMyclickListener listener) {
		// A null listener clears the field; otherwise each ACTION_UP is forwarded and reported as
		// handled.
		this.clickListener = listener == null ? null : new onMyClickListener() {
			@Override
			public boolean isClick() {
				listener.onMyClick();
				return true;
			}
		};
	}

	public interface OnMyclickListener {
		void onMyClick();
	}

	public void setLoadingTextVisibility(int visibility) {
		headerText.setVisibility(visibility);
	}// 设置提示加载的显示或隐藏

	/**
	 * onTouchListener receives every event before this widget handles it, including events later
	 * kept from its children; onTouchBannerListener fires once per gesture, when it is first
	 * judged vertical.
	 */
	public interface TouchListener {
		public void onTouchBannerListener();

		public void onTouchListener(MotionEvent ev);
	}

	private void animateHeaderText() {// 执行文字消失动画后开始加载动画
		if (refreshing) {// 如果正在刷新
			startLoadingAnimation();
		} else {
			Animation hide = AnimationUtils.loadAnimation(context, R.anim.pulltorefresh_text_out);
			// The fade is not held after it ends; startLoadingAnimation then hides the text with
			// INVISIBLE.
			hide.setFillAfter(false);
			headerText.startAnimation(hide);
			hide.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation paramAnimation) {
					startLoadingAnimation();
					refreshing = false;
				}

				public void onAnimationRepeat(Animation paramAnimation) {
				}

				public void onAnimationStart(Animation paramAnimation) {
				}
			});
		}
	}

	final void startLoadingAnimation() {
		headerText.setVisibility(View.INVISIBLE);
		headerArrow.clearAnimation();
		// The resource must be an animation-list so that the background can be cast to
		// AnimationDrawable; clearAnimation first removes any running view animation on the arrow.
		headerArrow.setBackgroundResource(R.drawable.pulltorefresh_loading);

		if (loadingAnimation == null)
			loadingAnimation = ((AnimationDrawable) headerArrow.getBackground());

		// The cached drawable is reused until onRefreshComplete clears it.
		loadingAnimation.start();
	}
}
