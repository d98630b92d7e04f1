// Stand-in for the customized pull-to-refresh RecyclerView with an auto-load-more footer (com.handmark.pulltorefresh.library.view).
package com.handmark.pulltorefresh.library.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

/**
 * Adds auto-load-more: when the list is scrolled to its end (and auto-load is on and the footer is idle) the
 * footer shows "loading" and {@link OnFooterFuncListener#onAutoLoadMore()} is called once. The caller then reports
 * {@link #onLoadReset()} (more pages: armed again), {@link #onLoadEnd()} (no more pages: stays quiet until the next
 * reset) or {@link #onLoadError()} (the footer offers a tap to retry).
 */
public class SixRoomPullToRefreshRecyclerView extends PullToRefreshRecyclerView {

    public interface OnFooterFuncListener {
        void onAutoLoadMore();
    }

    public interface ImproveSpanSizeLookup {
        int getSpanSizeAtPosition(int position);
    }

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_END = 3;
    private static final int STATUS_ERROR = 4;

    private int status = STATUS_DEFAULT;
    private boolean autoLoadMoreEnabled;
    private OnFooterFuncListener footerFuncListener;
    private ImproveSpanSizeLookup improveSpanSizeLookup;
    private View emptyView;
    private RecyclerView.Adapter observedAdapter;

    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerText;

    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public SixRoomPullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SixRoomPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(footerProgress);
        footerText = new TextView(context);
        footerText.setPadding(pad, 0, 0, 0);
        footer.addView(footerText);
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == STATUS_ERROR && footerFuncListener != null) {
                    setStatus(STATUS_LOADING);
                    footerFuncListener.onAutoLoadMore();
                }
            }
        });
        addView(footer, indexOfChild(getRefreshableViewWrapper()) + 1,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkAutoLoadMore();
            }
        });
    }

    public void setAutoLoadMoreEnabled(boolean enabled) {
        autoLoadMoreEnabled = enabled;
    }

    public void setOnFooterFuncListener(OnFooterFuncListener listener) {
        footerFuncListener = listener;
    }

    public void setImproveSpanSizeLookup(ImproveSpanSizeLookup lookup) {
        improveSpanSizeLookup = lookup;
        applySpanSizeLookup();
    }

    /** Horizontal inset of the footer, so it lines up with items that keep the same distance from the edges. */
    public void setOffset(int offset) {
        footer.setPadding(offset, footer.getPaddingTop(), offset, footer.getPaddingBottom());
    }

    /** Like ListView#setEmptyView: the view shows over the list while the adapter is missing or empty. */
    public void setEmptyViewAsLv(View view) {
        if (emptyView != null && emptyView.getParent() == getRefreshableViewWrapper()) {
            getRefreshableViewWrapper().removeView(emptyView);
        }
        emptyView = view;
        // Unlike AdapterView#setEmptyView on the platform, which only keeps a reference to a view
        // already placed in the layout and hides the list itself while it is empty, this adds a
        // view that has no parent to the list's wrapper, stacked over the list. It never hides the
        // list; only the empty view's own visibility changes.
        if (view != null && view.getParent() == null) {
            getRefreshableViewWrapper().addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateEmptyView();
    }

    public void onLoadEnd() {
        setStatus(STATUS_END);
    }

    public void onLoadError() {
        setStatus(STATUS_ERROR);
    }

    public void onLoadReset() {
        setStatus(STATUS_DEFAULT);
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        if (newStatus == STATUS_LOADING) {
            footer.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setText("正在加载...");
        } else if (newStatus == STATUS_ERROR) {
            footer.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.GONE);
            footerText.setText("加载失败，点击重试");
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    private void checkAutoLoadMore() {
        if (!autoLoadMoreEnabled || status != STATUS_DEFAULT || footerFuncListener == null || isRefreshing()) {
            return;
        }
        RecyclerView recyclerView = getRefreshableView();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || recyclerView.canScrollVertically(1)) {
            return;
        }
        setStatus(STATUS_LOADING);
        footerFuncListener.onAutoLoadMore();
    }

    private void applySpanSizeLookup() {
        RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
        if (improveSpanSizeLookup == null || !(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) layoutManager;
        if (grid.getSpanSizeLookup() instanceof LookupAdapter) {
            ((LookupAdapter) grid.getSpanSizeLookup()).lookup = improveSpanSizeLookup;
        } else {
            grid.setSpanSizeLookup(new LookupAdapter(improveSpanSizeLookup));
        }
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The list's layout manager and adapter are set by the callers at any time; pick them up before layout.
        applySpanSizeLookup();
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(emptyObserver);
            }
            observedAdapter = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(emptyObserver);
            }
            updateEmptyView();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static class LookupAdapter extends GridLayoutManager.SpanSizeLookup {
        ImproveSpanSizeLookup lookup;

        LookupAdapter(ImproveSpanSizeLookup lookup) {
            this.lookup = lookup;
        }

        @Override
        public int getSpanSize(int position) {
            return lookup.getSpanSizeAtPosition(position);
        }
    }
}
