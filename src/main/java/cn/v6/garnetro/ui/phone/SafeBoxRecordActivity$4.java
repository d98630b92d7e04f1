package cn.v6.garnetro.ui.phone;

import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;

/**
 * Auto load-more: requests the page after the last one reported.
 */
class SafeBoxRecordActivity$4 implements SixRoomPullToRefreshRecyclerView.OnFooterFuncListener {
    final SafeBoxRecordActivity outerActivity;

    SafeBoxRecordActivity$4(SafeBoxRecordActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onAutoLoadMore() {
        // The increment comes before the request, so it asks for the next page, not the current
        // one again.
        outerActivity.pageNumber++;
        outerActivity.mRequest.getAccount(outerActivity.mToken, String.valueOf(outerActivity.pageNumber));
    }
}
