package cn.v6.garnetro.widgets;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled down to its last item. The caller marks a running
 * load with loadingStart and ends it with loadingComplete.
 */
public abstract class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private boolean loading;

    public RecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a downward scroll that shows the last item asks for more.
        if (dy <= 0 || layoutManager == null) {
            return;
        }
        int total = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (!loading && total > 0 && lastVisible >= total - 1) {
            onLoadMore();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadingStart() {
        loading = true;
    }

    public void loadingComplete() {
        loading = false;
    }

    public abstract void onLoadMore();
}
