/*
 * Shows a paged list of MatchGateBean.MatchGateInfo entries in a pull-to-refresh RecyclerView,
 * acting as the view for MatchGatePresenter. initUI sets up the list, creates the presenter and
 * starts the first load. Results come back through getMatchGateList, handleErrorInfo or error, and
 * each one hides the loading spinner and ends any running refresh. Pulling down resets the
 * presenter's paging and reloads. Pulling up asks for the next page only while the presenter
 * reports one. Tapping an item opens that user's page by uid.
 */
package cn.v6.garnetro.ui.phone.master.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MatchGateBean;
import cn.v6.garnetro.interfaces.MatchGateInterface;
import cn.v6.garnetro.presenter.MatchGatePresenter;
import cn.v6.garnetro.ui.phone.master.adapter.MateGateAdapter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.List;

/**
 * @Description: 我的同门列表页面
 */
public class MatchGateActivity extends BaseActivity implements MatchGateInterface.IView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    /**
     * Starts this screen from any activity, with no extras.
     */
    public static void startSelf(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MatchGateActivity.class);
        activity.startActivity(intent);
    }
    @BindView(R.id.recycler_match_gate)
    PullToRefreshRecyclerView mRefreshView;
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar loadingProrgessBar;   //正在加载图标
    @BindView(R.id.empty_container)
    LinearLayout emptyView;
    private MatchGatePresenter presenter;
    private MateGateAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_match_gate);
        ButterKnife.bind(this);
        // Uses a white status bar with dark icons, and fitsSystemWindows keeps the content below
        // the bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1.0f).statusBarColor(R.color.white).init();

    }

    @Override
    protected void initUI() {
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
        tv_common_trans_title.setText("我的同门");
        // BOTH enables the pull-down refresh and the pull-up load-more gestures.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(this);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        adapter = new MateGateAdapter(mActivity);
        // The adapter reports the tapped entry's uid, which opens that user's profile.
        adapter.setListener(uid -> openUserPage(uid));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // loadData creates the presenter here, and the pull callbacks and getMatchGateList call
        // methods on it, so it must exist before any refresh gesture.
        loadData();
    }

    private void openUserPage(String uid) {
        NewMyPageActivity.gotoMySelf(this, uid);
    }

    @Override
    protected void initData() {

    }

    private void loadData() {
        presenter = new MatchGatePresenter(this);
        presenter.loadMatchGateList();
    }

    @Override
    protected void initListener() {

    }

    /**
     * The order is: hide the spinner, end the pull animation, then update the list.
     */
    @Override
    public void getMatchGateList(List<MatchGateBean.MatchGateInfo> datas) {
        if (loadingProrgessBar.getVisibility() != View.GONE) {
            loadingProrgessBar.setVisibility(View.GONE);
        }
        finishRefresh();
        // The isFinishing check keeps a late response from updating views on a closing screen.
        if (!isFinishing() && adapter != null) {
            // The empty view appears only when the first page comes back with no items. An empty
            // later page hides it, and the rows already shown stay in place.
            if (presenter.isFirstPage() && datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // The adapter is told whether this result belongs to the first page.
            adapter.setDatas(datas, presenter.isFirstPage());
        }
    }

    /**
     * Both failure paths hide the spinner and end the refresh, so the pull header or footer does
     * not stay spinning.
     */
    @Override
    public void handleErrorInfo(String code, String msg) {
        loadingProrgessBar.setVisibility(View.GONE);
        finishRefresh();
        HandleErrorUtils.handleErrorResult(code, msg, this);
    }

    @Override
    public void error(Throwable e) {
        loadingProrgessBar.setVisibility(View.GONE);
        finishRefresh();
        HandleErrorUtils.showSystemErrorByRetrofit(e, this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
        // BOTH is restored because an earlier pull-up at the end of the list may have narrowed the
        // mode to PULL_FROM_START.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        presenter.resetPage();
        presenter.loadMatchGateList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
        // When no page is left, the footer animation is stopped, pull-up is disabled, and a
        // no-more-data toast is shown.
        if (presenter.isNextPage()) {
            presenter.loadMatchGateList();
        } else {
            finishRefresh();
            mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            ToastUtils.showToast(mActivity.getResources().getString(R.string.voice_no_more_data));
        }
    }

    /**
     * Ends whichever header or footer refresh animation is running.
     */
    private void finishRefresh() {
        mRefreshView.onRefreshComplete();
    }

    @OnClick({R.id.iv_common_trans_back})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_common_trans_back:
                finish();
                break;

        }
    }

}
