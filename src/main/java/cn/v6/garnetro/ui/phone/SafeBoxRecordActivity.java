/*
 * Shows the safe box account log as a paged list, with pull-to-refresh and automatic load-more.
 * The shared pageNumber drives the paging: creation requests page 1, a refresh resets it to 1 and
 * clears the list, and load-more increments it before requesting. Each account reply sets
 * pageNumber from the reply's page index, appends its log entries to logList, and either resets or
 * ends the footer by comparing that index with the total page count. logList is the adapter's
 * backing list, so appended entries appear after notifyDataSetChanged.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SafeBoxAccountBean;
import cn.v6.garnetro.bean.SafeBoxAccountLogBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SafeBoxRecordActivity extends BaseSafeBoxActivity {

    private SixRoomPullToRefreshRecyclerView refreshView;
    /**
     * Package-private so the refresh and load-more listeners can clear it; it is the list
     * LogAdapter displays.
     */
    List<SafeBoxAccountLogBean> logList;
    /**
     * Starts at 1 and is overwritten by each reply's page index.
     */
    int pageNumber = 1;
    private SimpleItemTypeAdapter<SafeBoxAccountLogBean> logAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_box_record);
        logList = new ArrayList<>();
        initViews();
        mRequest.getAccount(mToken, String.valueOf(pageNumber));
    }

    @Override
    protected void onGetAccountSuccess(SafeBoxAccountBean safeBoxAccountBean) {
        super.onGetAccountSuccess(safeBoxAccountBean);
        // Example: a page index of "2" with "5" total pages gives 2 < 5, so the footer is reset
        // and more pages can load. An index of "5" of "5" ends loading.
        pageNumber = CharacterUtils.convertToInt(safeBoxAccountBean.getPageIndex());
        int totalPageNumber = CharacterUtils.convertToInt(safeBoxAccountBean.getTotal_page_number());
        // Entries are appended rather than replaced, so paging accumulates. A refresh clears the
        // list before its request.
        logList.addAll(safeBoxAccountBean.getLogArr());
        if (pageNumber < totalPageNumber) {
            refreshView.onLoadReset();
            logAdapter.notifyDataSetChanged();
        } else {
            refreshView.onLoadEnd();
            logAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean shouldGotoVerifyPageIfNoToken() {
        return true;
    }

    // Binds the views and sets up the record list with refresh and load-more listeners.
    private void initViews() {
        FrameLayout leftLayout = (FrameLayout) findViewById(R.id.titlebar_left_frame);
        TextView titleView = (TextView) findViewById(R.id.titlebar_title);
        refreshView = (SixRoomPullToRefreshRecyclerView) findViewById(R.id.refreshView);
        rlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        titleView.setText(getString(R.string.safe_box_record));
        leftLayout.setOnClickListener(new BackClickListener(this));
        RecyclerView mRecyclerView = refreshView.getRefreshableView();
        // The adapter is attached before the first request so that every reply can notify it.
        logAdapter = new LogAdapter(this, mActivity, R.layout.item_safe_box_record, logList);
        mRecyclerView.setAdapter(logAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // With auto load-more on, the footer calls LoadMoreListener.onAutoLoadMore to fetch the
        // next page.
        refreshView.setAutoLoadMoreEnabled(true);
        refreshView.setOnRefreshListener(new RefreshListener(this));
        refreshView.setOnFooterFuncListener(new LoadMoreListener(this));
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.hall_root_empty, null);
        // Shown by the refresh view in place of the list when there is nothing to display.
        refreshView.setEmptyViewAsLv(emptyView);

    }

    static class BackClickListener implements View.OnClickListener {
        final SafeBoxRecordActivity outerActivity;

        BackClickListener(SafeBoxRecordActivity activity) {
            outerActivity = activity;
        }

        @Override
        public void onClick(View view) {
            outerActivity.onBackPressed();
        }
    }

    static class LogAdapter extends SimpleItemTypeAdapter<SafeBoxAccountLogBean> {
        final SafeBoxRecordActivity outerActivity;

        /**
         * Constructor
         *
         * @param activity The owning activity.
         * @param context  The request context.
         * @param layoutId The the layout id for item.
         * @param datas    The data to display in list.
         */
        LogAdapter(SafeBoxRecordActivity activity, Context context, int layoutId, List datas) {
            super(context, layoutId, datas);
            outerActivity = activity;
        }

        @Override
        protected void convert(ViewHolder holder, SafeBoxAccountLogBean safeBoxAccountLogBean, int position) {
            bindLog(holder, safeBoxAccountLogBean, position);
        }

        protected void bindLog(ViewHolder holder, SafeBoxAccountLogBean safeBoxAccountLogBean, int position) {
            holder.setText(R.id.tv_time, safeBoxAccountLogBean.getTm());
            holder.setText(R.id.tv_content, safeBoxAccountLogBean.getContent());
        }

    }

    static class RefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
        final SafeBoxRecordActivity outerActivity;

        RefreshListener(SafeBoxRecordActivity activity) {
            outerActivity = activity;
        }

        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            outerActivity.pageNumber = 1;
            // The old entries are dropped before page 1 is requested; the list fills again when
            // the reply arrives.
            outerActivity.logList.clear();
            outerActivity.mRequest.getAccount(outerActivity.mToken, String.valueOf(outerActivity.pageNumber));
        }
    }

    static class LoadMoreListener implements SixRoomPullToRefreshRecyclerView.OnFooterFuncListener {
        final SafeBoxRecordActivity outerActivity;

        LoadMoreListener(SafeBoxRecordActivity activity) {
            outerActivity = activity;
        }

        @Override
        public void onAutoLoadMore() {
            // Incremented before the request so the next page is asked for; the reply's page index
            // then overwrites it.
            outerActivity.pageNumber++;
            outerActivity.mRequest.getAccount(outerActivity.mToken, String.valueOf(outerActivity.pageNumber));
        }
    }
}
