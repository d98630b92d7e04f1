/*
 * Layout that turns touch gestures into two kinds of slide: slidingView moves horizontally between
 * a closed position at x 0 and an open position at x slideWidth, and verticalView is pulled in
 * from above or below. create must be called first; until then dragHelper is null and touches fall
 * through to RelativeLayout. onInterceptTouchEvent records the down point, and onTouchEvent
 * classifies the move and drives the drag. Horizontal drags run through ViewDragHelper with
 * RoomSlideLayoutDragCallback, and vertical ones are settled by a ScrollerCompat. computeScroll
 * then commits the final state, fires edgeDragEnd and resets dragStatus.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

/**
 * 处理上下左右滑动的自定义布局
 */
public class RoomSlideLayout extends RelativeLayout {
	/**
	 * Package-private, like several fields below, because RoomSlideLayoutDragCallback reads them
	 * directly.
	 */
	View slidingView;
	private View verticalView;
	/**
	 * Minimum horizontal travel before a horizontal drag starts, set in onLayout to one twentieth
	 * of the width.
	 */
	private int horizontalThreshold;
	private int verticalThreshold;
	/**
	 * Down point of the current gesture as {x, y}; -1 after ACTION_UP or ACTION_CANCEL, which the
	 * edge tests treat as no gesture.
	 */
	int[] downPosition;
	int lastX;
	private int lastY;
	int slideWidth;
	private int slideHeight;
	int halfWidth;
	private int quarterHeight;
	ViewDragHelper dragHelper;
	private boolean moved;
	/**
	 * DRAG_NONE until onTouchEvent classifies a move; computeScroll sets it back once the finger
	 * is up and any settle has ended.
	 */
	DragStatus dragStatus = DragStatus.DRAG_NONE;
	boolean rightSlideEnabled = false;
	boolean leftSlideEnabled = false;
	private boolean enableSlideTop;
	private boolean enableSlideBottom;
	/**
	 * Resting place of slidingView: CLOSE at x 0, OPEN at x slideWidth, SLIDING while a horizontal
	 * drag runs.
	 */
	private SlideStatus slideStatus = SlideStatus.SLIDE_CLOSE;

	public RoomSlideLayout(Context context) {
		super(context);
	}

	public RoomSlideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoomSlideLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 初始化参数
	 * 
	 * @param slidingView
	 *            左滑和右滑控制的view
	 * @param verticalView
	 *            上滑和下滑控制的view
	 * @param callback
	 *            拖动某个view开始或结束的回调
	 */
	public void create(View slidingView, View verticalView,
			RoomSlideCallback callback) {
		// Sensitivity 0.5 doubles the touch slop ViewDragHelper applies. dragCallback and
		// scrollInterpolator are field initializers, so they already exist when this runs.
		dragHelper = ViewDragHelper.create(this, 0.5f, dragCallback);
		dragHelper
				.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT
						| ViewDragHelper.EDGE_RIGHT);
		scroller = ScrollerCompat.create(getContext(), scrollInterpolator);
		this.slidingView = slidingView;
		this.verticalView = verticalView;
		this.callback = callback;
		// Allocated only here, which is why both touch handlers check dragHelper before touching
		// downPosition.
		downPosition = new int[2];
	}

	public void setEnableSlideLeft(boolean enable) {
	}

	public void setEnableSlideRight(boolean enable) {
	}

	/**
	 * 设置上滑下滑是否处理滑动
	 * 
	 * @param enable
	 */
	public void setEnableSlide(boolean enable) {
		this.enableSlideTop = enable;
		this.enableSlideBottom = enable;
	}

	public void setEnableSlideTop(boolean enable) {
		this.enableSlideTop = enable;
	}

	public void setEnableSlideBottom(boolean enable) {
		this.enableSlideBottom = enable;
	}

	/**
	 * 拦截拖动的点击事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
 		if (dragHelper == null) {
			
			return super.onInterceptTouchEvent(event);
		}
		// Only records state; the return value is the superclass's, so children keep receiving the
		// gesture.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
 			dragHelper.cancel();
			downPosition[0] = (int) event.getX();
			downPosition[1] = (int) event.getY();

 			// Gives ViewDragHelper the down event so it knows the initial pointer before any
 			// capture.
 			dragHelper.shouldInterceptTouchEvent(event);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			dragHelper.cancel();
			downPosition[0] = -1;
			downPosition[1] = -1;
			break;
		default:
			dragHelper.cancel();
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	RoomSlideCallback callback;

	/**
	 * 拖动的触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With all four direction flags off, or before create, the layout behaves like a plain
		// RelativeLayout.
		if (!canSlide() || dragHelper == null) {
			return super.onTouchEvent(event);
		}
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			moved = true;
			if (dragStatus == DragStatus.DRAG_NONE) {
				// Opening needs a rightward move from the closed state of at least
				// horizontalThreshold, e.g. 54 px on a 1080 px width. Capturing slidingView by
				// hand and replaying the event starts the drag without an edge touch.
				if (isLeftEdgeDrag(x, y)
						&& slideStatus == SlideStatus.SLIDE_CLOSE
						&& Math.abs(x - downPosition[0]) >= horizontalThreshold) {
					dragHelper.captureChildView(slidingView,
							event.getPointerId(0));
					dragHelper.processTouchEvent(event);
					dragStatus = DragStatus.DRAG_HOR_LEFT;
					slideStatus = SlideStatus.SLIDE_SLIDING;
					if (callback != null) {
						callback.edgeDragStart(dragStatus);
					}
				} else if (isRightEdgeDrag(x, y)
						&& slideStatus == SlideStatus.SLIDE_OPEN
						&& Math.abs(x - downPosition[0]) >= horizontalThreshold) {
					dragHelper.captureChildView(slidingView,
							event.getPointerId(0));
					dragHelper.processTouchEvent(event);
					dragStatus = DragStatus.DRAG_HOR_RIGHT;
					slideStatus = SlideStatus.SLIDE_SLIDING;
					if (callback != null) {
						callback.edgeDragStart(dragStatus);
					}
				} else if (isBottomEdgeDrag(x, y)) {
					layoutVerticalView(true);
					if (Math.abs(y - downPosition[1]) >= verticalThreshold / 2
							&& verticalView != null) {
						verticalView.setVisibility(VISIBLE);
						dragStatus = DragStatus.DRAG_VER_BOTTOM;
						dragHelper.cancel();
						if (callback != null) {
							callback.edgeDragStart(dragStatus);
						}
					}
				} else if (isTopEdgeDrag(x, y)) {
					// A downward move pulls verticalView down from above and needs the full
					// verticalThreshold.
					layoutVerticalView(false);
					if (Math.abs(y - downPosition[1]) >= verticalThreshold
							&& verticalView != null) {
						verticalView.setVisibility(VISIBLE);
						dragStatus = DragStatus.DRAG_VER_TOP;
						dragHelper.cancel();
						if (callback != null) {
							callback.edgeDragStart(dragStatus);
						}
					}
				}
			} else if (isHorizontalDragging()) {
				// Once captured, each move goes to ViewDragHelper, which moves slidingView within
				// the callback's clamps.
				dragHelper.processTouchEvent(event);
			} else if ((dragStatus == DragStatus.DRAG_VER_TOP && y - lastY > 0)
					|| (dragStatus == DragStatus.DRAG_VER_BOTTOM && y - lastY < 0)) {
				// Moves verticalView by the per-event delta only while the finger keeps going in
				// the drag's direction; moving back leaves it in place.
				if (verticalView != null) {
					ViewCompat.offsetTopAndBottom(verticalView, y - lastY);
				}
			}
			// lastX and lastY feed both the next delta and the release decisions here and in the
			// drag callback.
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			moved = false;

			if (isHorizontalDragging()) {
				// ViewDragHelper handles the release and calls onViewReleased, which starts the
				// settle.
				dragHelper.processTouchEvent(event);
			} else if (isVerticalDragging()) {
				int endX = 0, endY = 0;
				int time = 0;
				// Under a quarter of the height the view slides back off-screen in 200 ms,
				// otherwise it settles at top 0 in 400 ms. startScroll takes a distance, hence
				// target minus current top: height 1920 and top -1500 give dy -420.
				if (dragStatus == DragStatus.DRAG_VER_TOP && verticalView != null) {
					if ((lastY - downPosition[1]) <= quarterHeight) {
						endY = -slideHeight - verticalView.getTop();
						time = 200;
					} else {
						endY = -verticalView.getTop();
						time = 400;
					}
				} else if (dragStatus == DragStatus.DRAG_VER_BOTTOM
						&& verticalView != null) {
					if ((downPosition[1] - lastY) <= quarterHeight) {
						endY = slideHeight - verticalView.getTop();
						time = 200;
					} else {
						endY = 0 - verticalView.getTop();
						time = 400;
					}
				}
				if (verticalView != null) {
					scroller.startScroll(0, verticalView.getTop(), endX, endY,
							time); // 最后一个值为滑动时间
				}
				// Leads to computeScroll, which applies the scroller position each frame.
				postInvalidate();
			} else {
				// No drag started, so the views snap back to their resting positions.
				restoreViews();
			}
			break;
		default:
			moved = false;
			break;
		}
		// Consuming every event keeps the rest of the gesture coming here.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// While dragging, the parent's pass would move the dragged views back to their params.
		if (!isDragging()) {
			super.onLayout(changed, left, top, right, bottom);
		}
		// slideWidth and slideHeight are the right and bottom edges, equal to the size when the
		// layout sits at the parent's origin. A 1080 x 1920 layout gives thresholds 54 and 64,
		// halfWidth 540 and quarterHeight 480.
		slideWidth = right;
		slideHeight = bottom;
		horizontalThreshold = (right - left) / 20;
		verticalThreshold = (bottom - top) / 30;
		halfWidth = (right - left) / 2;
		quarterHeight = (bottom - top) / 4;
		// Re-applies slidingView's resting position after the parent's pass, which would lay it
		// out from its layout params.
		if (slidingView != null && !isDragging()) {
			if (slideStatus == SlideStatus.SLIDE_CLOSE) {
				slidingView.layout(0, 0, slideWidth, slideHeight);
			} else if (slideStatus == SlideStatus.SLIDE_OPEN) {
				slidingView.layout(slideWidth, 0, slideWidth * 2, slideHeight);
			}
		}
	}

	private ScrollerCompat scroller;
	private Interpolator scrollInterpolator = new RoomSlideLayoutInterpolator(this);

	/**
	 * Runs on each draw: first advances a horizontal settle, then a vertical one; only when
	 * neither is running and the finger is up does it commit the outcome and reset dragStatus.
	 */
	@Override
	public void computeScroll() {
		if (dragHelper != null && isHorizontalDragging()
				&& dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		} else if (isVerticalDragging() && scroller.computeScrollOffset()
				&& verticalView != null) {
			ViewCompat.offsetTopAndBottom(verticalView,
					scroller.getCurrY() - verticalView.getTop());
			ViewCompat.postInvalidateOnAnimation(this);
		} else if (!moved) {
			if (dragStatus == DragStatus.DRAG_HOR_LEFT) {
				// A left drag opens only past half the width: with halfWidth 540, 600 px of travel
				// opens and lays slidingView at x slideWidth, while 500 px leaves it closed.
				if (lastX - downPosition[0] > halfWidth) {
					slideStatus = SlideStatus.SLIDE_OPEN;
					slidingView.layout(slideWidth, 0, slideWidth * 2,
							slideHeight);
					if (callback != null) {
						callback.edgeDragEnd(dragStatus);
					}
				} else {
					slideStatus = SlideStatus.SLIDE_CLOSE;
				}
			} else if (dragStatus == DragStatus.DRAG_HOR_RIGHT) {
				if (downPosition[0] - lastX > halfWidth) {
					slideStatus = SlideStatus.SLIDE_CLOSE;
					slidingView.layout(0, 0, slideWidth, slideHeight);
					if (callback != null) {
						callback.edgeDragEnd(dragStatus);
					}
				} else {
					slideStatus = SlideStatus.SLIDE_OPEN;
				}
			} else if (dragStatus == DragStatus.DRAG_VER_BOTTOM
					|| dragStatus == DragStatus.DRAG_VER_TOP) {
				// edgeDragEnd fires only if the drag covered more than a quarter of the height;
				// verticalView is set GONE either way.
				if (Math.abs(lastY - downPosition[1]) > quarterHeight && verticalView != null
						) {
					verticalView.setVisibility(View.GONE);
					if (callback != null) {
						callback.edgeDragEnd(dragStatus);
					}
				} else if (verticalView != null) {
					verticalView.setVisibility(GONE);
				}
			} else {
				// Also reached on every idle redraw, so verticalView stays GONE whenever no drag
				// is active.
				if (verticalView != null) {
					verticalView.setVisibility(GONE);
				}
			}
			dragStatus = DragStatus.DRAG_NONE;
		}
	}

	/**
	 * 判断上下左右滑的标志位，如果全部都为false则不作处理。
	 * 
	 * @return
	 */
	private boolean canSlide() {
		return enableSlideBottom || rightSlideEnabled || leftSlideEnabled
				|| enableSlideTop;
	}

	/**
	 * 是否是从左到右滑
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean isLeftEdgeDrag(int x, int y) {
		// Integer division makes |dy| / |dx| < 1 mean |dy| < |dx|: dx 10 with dy 9 counts as
		// horizontal.
		return downPosition[0] != -1
				&& x - downPosition[0] > 0
				&& leftSlideEnabled
				&& Math.abs(x - downPosition[0]) != 0
				&& Math.abs(y - downPosition[1])
						/ Math.abs(x - downPosition[0]) < 1;
	}

	/**
	 * 是否是从右到左滑
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean isRightEdgeDrag(int x, int y) {
		return downPosition[0] != -1
				&& x - downPosition[0] < 0
				&& rightSlideEnabled
				&& Math.abs(x - downPosition[0]) != 0
				&& Math.abs(y - downPosition[1])
						/ Math.abs(x - downPosition[0]) < 1;
	}

	/**
	 * 是否是从下到上
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean isBottomEdgeDrag(int x, int y) {
		// Integer division makes |dy| / |dx| > 1 mean |dy| of at least twice |dx|: dx 10 with dy
		// 19 gives 1 and is rejected, dy 20 gives 2. Slopes between these match neither axis. dx
		// == 0 is tested first to avoid dividing by zero.
		return downPosition[1] != -1
				&& y - downPosition[1] < 0
				&& enableSlideBottom
				&& (Math.abs(x - downPosition[0]) == 0
				|| Math.abs(y - downPosition[1])
						/ Math.abs(x - downPosition[0]) > 1);
	}

	/**
	 * 是否是从上到下
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean isTopEdgeDrag(int x, int y) {
		return downPosition[1] != -1
				&& y - downPosition[1] > 0
				&& enableSlideTop
				&& (Math.abs(x - downPosition[0]) == 0
				|| Math.abs(y - downPosition[1])
						/ Math.abs(x - downPosition[0]) > 1);
	}

	/**
	 * 是否在向右或者向左拖动
	 * @return
	 */
	final boolean isHorizontalDragging() {
		return dragStatus == DragStatus.DRAG_HOR_LEFT
				|| dragStatus == DragStatus.DRAG_HOR_RIGHT;
	}

	/**
	 * 判断垂直拖动的标志位
	 * @return dragStatus == DragStatus.DRAG_VER_TOP
	 *         || dragStatus == DragStatus.DRAG_VER_BOTTOM
	 */
	private boolean isVerticalDragging() {
		return dragStatus == DragStatus.DRAG_VER_TOP
				|| dragStatus == DragStatus.DRAG_VER_BOTTOM;
	}

	/**
	 * 判断是否是在横向或者垂直拖动
	 * @return
	 */
	private boolean isDragging() {
		return isHorizontalDragging() || isVerticalDragging();
	}

	/**
	 * 设置垂直的布局
	 * @param isDraggingUp
	 */
	private void layoutVerticalView(boolean isDraggingUp) {
		if (verticalView == null) {
			return;
		}
		int l = verticalView.getLeft();
		int t = verticalView.getTop();
		int r = verticalView.getRight();
		int b = verticalView.getBottom();
		// Places verticalView one full height below or above the visible area, re-laying it only
		// when it is not already there, since this runs on every move before the threshold.
		if (isDraggingUp) {
			if (l != 0 || t != slideHeight || r != slideWidth
					|| b != slideHeight * 2) {
				verticalView.layout(0, slideHeight, slideWidth, slideHeight * 2);
			}
		} else {
			if (l != 0 || t != -slideHeight || r != slideWidth || b != 0) {
				verticalView.layout(0, -slideHeight, slideWidth, 0);
			}
		}
	}

	/**
	 * 重置拖动的view的位置
	 */
	private void restoreViews() {
		// Leaves views alone while a drag is active.
		if (dragStatus != DragStatus.DRAG_NONE) {
			return;
		}
		if (slidingView != null) {
			if (slideStatus == SlideStatus.SLIDE_OPEN) {
				slidingView.layout(slideWidth, 0, slideWidth * 2, slideHeight);
			} else if (slideStatus == SlideStatus.SLIDE_CLOSE) {
				slidingView.layout(0, 0, slideWidth, slideHeight);
			}
		}
		if (verticalView != null) {
			verticalView.setVisibility(INVISIBLE);
			verticalView.layout(0, 0, slideWidth, slideHeight);
		}
	}

	private ViewDragHelper.Callback dragCallback = new RoomSlideLayoutDragCallback(this);

	/**
	 * 拖动状态
	 */
	public enum DragStatus {
		/**
		 * DRAG_HOR_LEFT is the left-to-right swipe that opens slidingView, DRAG_HOR_RIGHT the
		 * closing swipe; DRAG_VER_TOP pulls verticalView from above, DRAG_VER_BOTTOM from below.
		 */
		DRAG_NONE, DRAG_HOR_LEFT, DRAG_HOR_RIGHT, DRAG_VER_TOP, DRAG_VER_BOTTOM
	}
	
	/**
	 * 滑动状态
	 */
	public enum SlideStatus {
		SLIDE_OPEN, SLIDE_CLOSE, SLIDE_SLIDING
	}

	public static interface RoomSlideCallback {

		/**
		 * 滑动开始的回调
		 * @param status
		 */
		void edgeDragStart(DragStatus status);

		/**
		 * 滑动结束的回调
		 * @param status
		 */
		void edgeDragEnd(DragStatus status);

	}
	

}
