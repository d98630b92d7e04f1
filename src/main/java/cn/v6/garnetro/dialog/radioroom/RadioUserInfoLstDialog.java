/*
 * Shows a bottom-anchored list of users for a query id, loaded page by page through a presenter
 * that reports back through the view-interface methods. Construction requests page 1 at once;
 * pulling down reloads page 1 and pulling up asks for the next page until pageCount is reached.
 * Each successful response sets page, loadedPage and pageCount from the server values, while
 * errors roll page back to loadedPage. Item taps from the adapter are forwarded to an optional
 * external callback.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.radio.RadiouserInfoListAdapter;
import cn.v6.garnetro.bean.radio.RadioUserInfoListBean;
import cn.v6.garnetro.interfaces.RadioUserInfoListInterface;
import cn.v6.garnetro.presenter.radio.RadioUserInfoListPresenter;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class RadioUserInfoLstDialog extends Dialog implements RadiouserInfoListAdapter.UserInfoOnClickItemClickCallback,
        RadioUserInfoListInterface.IRadioUserInfoListView, PullToRefreshBase.OnRefreshListener2 {

    private Activity activity;
    private String queryId;
    private PullToRefreshRecyclerView listView;
    private RadiouserInfoListAdapter adapter;
    private RadioUserInfoListInterface.IRadioUserInfoListPresenter presenter;
    private int page;
    private int pageCount;
    private int loadedPage;
    private RadiouserInfoListAdapter.UserInfoOnClickItemClickCallback itemClickCallback;
    private TextView countView;
    private RelativeLayout noContentView;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException; the first
     * data request is issued here, before show.
     */
    public RadioUserInfoLstDialog(@NonNull Context context, String queryId) {
        this(context, R.style.Transparent_OutClose_NoTitle);
        this.activity = (Activity) context;
        this.queryId = queryId;
        initView();
    }

    public RadioUserInfoLstDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initView() {
        setContentView(R.layout.dialog_radio_user_info_list);
        findViews();
        initList();
    }

    private void initList() {
        presenter = new RadioUserInfoListPresenter(this);
        adapter = new RadiouserInfoListAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        RecyclerView refreshableView = listView.getRefreshableView();
        refreshableView.setHasFixedSize(true);
        refreshableView.setLayoutManager(layoutManager);
        refreshableView.setAdapter(adapter);
        // Issued before the refresh listener is attached; the result arrives later through
        // loadDataSucess or one of the error methods.
        requestPage(true);
        listView.setOnRefreshListener(this);
        adapter.setCallback(this);
    }

    public void setCallback(RadiouserInfoListAdapter.UserInfoOnClickItemClickCallback callback) {
        this.itemClickCallback = callback;
    }

    /**
     * A refresh resets to page 1. A load-more increments page first and requests it only within
     * pageCount; for example, with pageCount still 0 before any response, a pull-up moves page to
     * 2 and ends in showLastView.
     */
    private void requestPage(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            requestData();
        } else {
            page++;
            if (page <= pageCount) {
                requestData();
            } else {
                finishRefresh();
                showLastView();
            }
        }
    }

    private void requestData() {
        // Restores both pull directions, which showLastView narrows to pull-from-start only.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        presenter.loadData(queryId, page);
    }

    private void findViews() {
        countView = (TextView) findViewById(R.id.tv_user_info_list_num);
        listView = (PullToRefreshRecyclerView) findViewById(R.id.pr_user_info_list);
        noContentView = (RelativeLayout) findViewById(R.id.ll_no_content);
    }

    @Override
    public void loadDataSucess(RadioUserInfoListBean.ContentBean contentBean) {
        // The refresh indicator is stopped even when the body is null.
        finishRefresh();
        if (contentBean == null) return;

        if (!TextUtils.isEmpty(contentBean.getTotal_num())) {
            countView.setText("(" + contentBean.getTotal_num() + ")");
        }
        // page is taken from the response, and loadedPage records it as the last page that loaded.
        page = SafeNumberSwitchUtils.switchIntValue(contentBean.getPage());
        loadedPage = page;
        pageCount = SafeNumberSwitchUtils.switchIntValue(contentBean.getPage_count());
        adapter.setData(contentBean.getList(), page);

        // Only an empty first page shows the no-content view; a later page always hides it.
        if (page == 1) {
            if (contentBean.getList().size() > 0) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
        } else {
            hideEmptyView();
        }
    }

    private void showEmptyView() {
        noContentView.setVisibility(View.VISIBLE);
    }


    private void hideEmptyView() {
        noContentView.setVisibility(View.GONE);
    }

    private void finishRefresh() {
        listView.onRefreshComplete();
    }

    public void showLastView() {
        // Disables pull-up so no further load-more happens until a refresh or new request restores
        // Mode.BOTH.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ToastUtils.showToast(activity.getResources().getString(R.string.voice_no_more_data));
    }

    @Override
    public void error(int errorCode) {
        finishRefresh();
        // Undoes the increment made in requestPage: with loadedPage 2 and a failed request for
        // page 3, page returns to 2, so the next pull-up asks for page 3 again.
        page = loadedPage;
        HandleErrorUtils.showErrorToast(errorCode);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        finishRefresh();
        page = loadedPage;
        HandleErrorUtils.handleErrorResult(code, msg, activity);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        requestPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        requestPage(false);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show so the dialog sits at the bottom, spans the full width and wraps
        // its height.
        Window mWindow = getWindow();
        WindowManager.LayoutParams lpwin = mWindow.getAttributes();
        lpwin.gravity = Gravity.BOTTOM;
        lpwin.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpwin.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lpwin);
        getWindow().setWindowAnimations(R.style.ShareDialogAnimation);// 添加动画
    }

    @Override
    public void onClickItem(String uid) {
        if (itemClickCallback != null) {
            itemClickCallback.onClickItem(uid);
        }
    }

}
