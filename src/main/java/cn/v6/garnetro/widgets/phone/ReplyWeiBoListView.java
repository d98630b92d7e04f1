package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * Pull-to-refresh wrapper around the list it holds (its child from the layout). Pulling down at the
 * top of the list starts a header refresh, pulling up at its end a footer refresh; each stays
 * running until its *RefreshComplete is called. Either direction can be banned.
 */
public class ReplyWeiBoListView extends LinearLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_HEADER = 1;
    private static final int STATE_FOOTER = 2;

    private final TextView headerView;
    private final TextView footerView;
    private final View footLine;
    private final int touchSlop;
    private final int refreshDistance;
    private boolean banPullDown;
    private boolean banPullUp;
    private int state = STATE_IDLE;
    private float downY;
    private float lastDy;
    private String lastUpdated;
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;

    public ReplyWeiBoListView(Context context) {
        this(context, null);
    }

    public ReplyWeiBoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = DensityUtil.dip2px(60);
        headerView = statusView(context);
        footLine = new View(context);
        footLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        footerView = statusView(context);
    }

    private TextView statusView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(13);
        view.setTextColor(Color.parseColor("#999999"));
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header goes above the list from the layout, the line and footer below it.
        addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(50)));
        addView(footLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(50)));
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child != footLine) {
                return child;
            }
        }
        return null;
    }

    private boolean isContentAtTop() {
        View content = getContentView();
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean isContentAtBottom() {
        View content = getContentView();
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            int count = list.getCount();
            return count == 0 || (list.getLastVisiblePosition() == count - 1
                    && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
        }
        return content == null || !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != STATE_IDLE) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastDy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !banPullDown && isContentAtTop()) {
                    return true;
                }
                if (dy < -touchSlop && !banPullUp && isContentAtBottom()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != STATE_IDLE) {
            return false;
        }
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                lastDy = dy;
                if (dy > 0 && !banPullDown) {
                    headerView.setVisibility(VISIBLE);
                    headerView.setText(dy >= refreshDistance ? "松开刷新" : "下拉刷新");
                } else if (dy < 0 && !banPullUp) {
                    footerView.setVisibility(VISIBLE);
                    footerView.setText(-dy >= refreshDistance ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (lastDy >= refreshDistance && !banPullDown) {
                    startHeaderRefresh();
                } else if (-lastDy >= refreshDistance && !banPullUp) {
                    startFooterRefresh();
                } else {
                    headerView.setVisibility(GONE);
                    footerView.setVisibility(GONE);
                }
                lastDy = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startHeaderRefresh() {
        state = STATE_HEADER;
        headerView.setVisibility(VISIBLE);
        headerView.setText(lastUpdated == null ? "正在刷新..." : "正在刷新...  " + lastUpdated);
        onHeaderRefreshStart();
    }

    private void startFooterRefresh() {
        state = STATE_FOOTER;
        footerView.setVisibility(VISIBLE);
        footerView.setText("正在加载...");
        onFooterRefreshStart();
    }

    protected void onHeaderRefreshStart() {
        if (headerRefreshListener != null) {
            headerRefreshListener.onHeaderRefresh(this);
        }
    }

    protected void onFooterRefreshStart() {
        if (footerRefreshListener != null) {
            footerRefreshListener.onFooterRefresh(this);
        }
    }

    public void onHeaderRefreshComplete() {
        headerView.setVisibility(GONE);
        if (state == STATE_HEADER) {
            state = STATE_IDLE;
        }
    }

    public void onFooterRefreshComplete() {
        footerView.setVisibility(GONE);
        if (state == STATE_FOOTER) {
            state = STATE_IDLE;
        }
    }

    /**
     * true bans the pull-down (header) refresh.
     */
    public void isBanPullToRefresh(boolean ban) {
        banPullDown = ban;
    }

    /**
     * true bans the pull-up (footer) refresh.
     */
    public void isBanPullUpRefresh(boolean ban) {
        banPullUp = ban;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public View getFoot_line() {
        return footLine;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(ReplyWeiBoListView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(ReplyWeiBoListView view);
    }
}
