package cn.v6.garnetro.ui.phone;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh: restarts paging from the first page.
 */
class SafeBoxRecordActivity$3 implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final SafeBoxRecordActivity outerActivity;

    SafeBoxRecordActivity$3(SafeBoxRecordActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The counter is reset and the list cleared before the request. Otherwise the appended
        // reply would duplicate rows already shown.
        outerActivity.pageNumber = 1;
        outerActivity.logList.clear();
        outerActivity.mRequest.getAccount(outerActivity.mToken, String.valueOf(outerActivity.pageNumber));
    }
}
