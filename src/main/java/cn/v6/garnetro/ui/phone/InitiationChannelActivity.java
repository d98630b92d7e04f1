/*
 * Shows a paged list for one user id, loaded through a presenter and browsed with pull-to-refresh
 * in both directions. A pull down reloads page 1. A pull up asks for the next page only while the
 * last reply's page count allows it. Otherwise it shows a "no more data" toast and turns pull-up
 * off until the next request. Success replies set currentPage and pageCount and feed the adapter,
 * and error replies only clear the spinners. The view fields are filled by ButterKnife in
 * setContentView(), so that method must run before initUI() touches them.
 */
package cn.v6.garnetro.ui.phone;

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
import butterknife.Unbinder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.InitiationChannelAdapter;
import cn.v6.garnetro.bean.InitiationChannelBean;
import cn.v6.garnetro.presenter.InitiationChannelPresenter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.view.interfaces.InitiationChannelInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

/**
 * Acts as the presenter's view callback and as the listener for both pull directions.
 */
public class InitiationChannelActivity extends BaseActivity implements InitiationChannelInterface.InitiationChannelView, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.iv_common_trans_back)
    ImageView mBackIV;
    @BindView(R.id.tv_common_trans_title)
    TextView mTitleTV;
    @BindView(R.id.refreshView)
    PullToRefreshRecyclerView mRefreshView;
    @BindView(R.id.pb_loading_coupon)
    MyLoadingProrgessBar myLoadingProrgessBar;
    @BindView(R.id.ll_no_content)
    LinearLayout mNoContentRL;
    private Unbinder unbinder;
    /**
     * Both page fields are 0 until the first successful reply and change only in loadDataSucess().
     */
    private int currentPage;// 当前页
    private int pageCount;//总页数
    private InitiationChannelInterface.IInitiationChannelPresenter presenter;
    private InitiationChannelAdapter adapter;
    /**
     * Overwritten in initData() with the "uid" extra, which is null if the activity was started
     * without it.
     */
    private String userId = "";

    /**
     * Stores uid under the same "uid" key that initData() reads back.
     */
    public static void startSelf(Activity activity, String uid) {
        Intent intent = new Intent(activity, InitiationChannelActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_initiation_channel);
        ImmersionBar.with(this)
                .statusBarView(R.id.root_status_view)
                .statusBarDarkFont(true, 1.0f)
                .statusBarColor(R.color.white)
                .init();
        mActivity = this;
        // Must follow setContentView(...) because binding looks the views up in the inflated
        // layout; the Unbinder is kept for onDestroy().
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        mBackIV.setImageResource(R.drawable.icon_back_black);
        mTitleTV.setText(getResources().getString(R.string.initiation_channel));
        mTitleTV.setTextColor(getResources().getColor(R.color.c_333333));
        hideNoContentView();
        hideLoadingBar();
        // BOTH enables pull-down reload and pull-up paging from the start.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView refreshableView = mRefreshView.getRefreshableView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        refreshableView.setLayoutManager(manager);
        refreshableView.setHasFixedSize(true);
        adapter = new InitiationChannelAdapter(this);
        refreshableView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("uid");
        // The presenter must exist before requestPage, which calls it directly.
        presenter = new InitiationChannelPresenter(this);
        showLoadingBar();
        requestPage(true);
    }

    /**
     * Example: with pageCount 3 and currentPage 3, a pull-up computes page 4, which is over 3,
     * so no request is sent. pageCount is 0 until the first success, so any pull-up before then
     * also stops here.
     */
    private void requestPage(boolean fresh) {
        int page;
        if (fresh) {
            page = 1;
        } else {
            page = currentPage + 1;
            if (page > pageCount) {
                // No request goes out, so the pull-up indicator has to be closed here or it would
                // keep spinning.
                completeRefresh();
                showLastView();
                return;
            }
        }
        // Restores pull-up in case showLastView() had limited the list to PULL_FROM_START; a
        // pull-down reload therefore re-enables paging.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        presenter.loadData(page, userId);
    }


    @Override
    protected void initListener() {
        // Routes both pull gestures to onPullDownToRefresh and onPullUpToRefresh.
        mRefreshView.setOnRefreshListener(this);
    }

    @OnClick(R.id.rl_common_trans_back)
    public void back() {
        finish();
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
    public void loadDataSucess(InitiationChannelBean bean) {
        hideLoadingBar();
        completeRefresh();
        currentPage = SafeNumberSwitchUtils.switchIntValue(bean.getContent().getPage());
        pageCount = SafeNumberSwitchUtils.switchIntValue(bean.getContent().getPage_count());
        // The list is passed on even when null; the null check below only decides the empty view.
        adapter.setData(bean.getContent().getList(), currentPage);
        if (bean.getContent().getList() != null) {
            // The empty view can show only for page 1: page 1 with 0 items shows it, while page 2
            // with 0 items still hides it.
            if (currentPage == 1) {
                if (bean.getContent().getList().size() > 0) {
                    hideNoContentView();
                } else {
                    showNoContentView();
                }
            } else {
                hideNoContentView();
            }
        }
    }

    /**
     * This and the helpers below check for null because the fields are nulled by unbind() in
     * onDestroy().
     */
    private void hideLoadingBar() {
        if (null != myLoadingProrgessBar) {
            myLoadingProrgessBar.setVisibility(View.GONE);
        }
    }

    private void showLoadingBar() {
        if (null != myLoadingProrgessBar) {
            myLoadingProrgessBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoContentView() {
        if (mNoContentRL != null) {
            mNoContentRL.setVisibility(View.GONE);
        }
    }

    private void showNoContentView() {
        if (mNoContentRL != null) {
            mNoContentRL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示末页view
     */
    public void showLastView() {
        if (mRefreshView != null) {
            // PULL_FROM_START turns off pull-up, so the last page cannot trigger further requests
            // until requestPage resets the mode.
            mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }

    private void completeRefresh() {
        if (null != mRefreshView) {
            mRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void errorCode(int errCode) {
        // currentPage is not changed on failure, so the next pull-up asks for the same page again;
        // for example, a failed request for page 3 after page 2 loaded retries page 3.
        hideLoadingBar();
        completeRefresh();
        HandleErrorUtils.showErrorToast(errCode);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        // Same cleanup as errorCode, then the code and message go to the shared error handler with
        // this activity.
        hideLoadingBar();
        completeRefresh();
        HandleErrorUtils.handleVoiceErrorResult(code, msg, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs once per activity; the binding throws if unbind() is called again.
        unbinder.unbind();
    }
}
