/*
 * Lists group invitation notifications with pull-down refresh and pull-up paging.
 * GnDetailPresenter keeps the page state, which this screen reads through isFirstPage, isNextPage
 * and resetPage. Results and errors come back through the GnDetailInterface.IView callbacks.
 * Opening the screen clears one red-point flag and tells event observers, and tapping a row's
 * apply action sends a join request for that row.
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

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.GnDetailsAdapter;
import cn.v6.garnetro.bean.GnDetailBean;
import cn.v6.garnetro.interfaces.GnDetailInterface;
import cn.v6.garnetro.presenter.GnDetailPresenter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.GroupNotificationMsgEvent;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.List;

/**
 * @ClassName: GroupNotificationDetailsActivity
 * @Description: 群邀请详情
 */
public class GroupNotificationDetailsActivity extends BaseActivity implements GnDetailInterface.IView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    private GnDetailsAdapter adapter;
    private GnDetailInterface.IPresenter presenter;

    @BindView(R.id.empty_container)
    LinearLayout      emptyView;
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar loadingProrgessBar;
    @BindView(R.id.iv_common_trans_back)
    ImageView         mBackTV;
    @BindView(R.id.tv_common_trans_title)
    TextView          mTitleTV;
    @BindView(R.id.pullToRefresh)
    PullToRefreshRecyclerView mRefreshView;


    /**
     * @Description:启动当前Activity
     */
    public static void startSelf(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupNotificationDetailsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_group_notification_details);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initUI() {
        mTitleTV.setText("群通知");
        mTitleTV.setTextColor(getResources().getColor(R.color.c_333333));
        mBackTV.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
        // Clears the red point for type 5 and notifies observers with a new
        // GroupNotificationMsgEvent, so other screens can update their markers as soon as this
        // list opens.
        GlobalVariableManager.getInstance().setRedPointForType(5,false);
        EventManager.getDefault().nodifyObservers(new GroupNotificationMsgEvent(), "");
    }

    @Override
    protected void initData() {
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(this);
        RecyclerView mRefreshableView = mRefreshView.getRefreshableView();
        initPresenter();
        adapter = new GnDetailsAdapter(this);
        // The adapter reports the row position together with the group id, so the success callback
        // can update that row.
        adapter.setListener((position, gid) -> applyEntryGroup(position, gid));
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(mActivity);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshableView.setLayoutManager(linearlayoutmanager);
        mRefreshableView.setAdapter(adapter);
        //请求数据
        presenter.loadGnDetailInfo();
    }

    /**
     * @Description: 申请加群请求
     */
    private void applyEntryGroup(int position, String gid) {
        presenter.applyEntryGroup(position, gid);
    }

    @Override
    protected void initListener() {

    }

    private void initPresenter() {
        presenter = new GnDetailPresenter(this);
        // initPresenter must run before presenter.loadGnDetailInfo in initData, because it creates
        // the presenter.
        if (UserInfoUtils.isLogin()) {
            loadingProrgessBar.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A click on the view bound here closes the screen.
     */
    @OnClick(2131297324)
    public void click(View v) {
        finish();
    }

    private void finishRefresh() {
        mRefreshView.onRefreshComplete();
    }

    /**
     * call that to refresh data
     */
    @Override
    public void getGnDetailInfo(List<GnDetailBean.ListBean> gnlist) {
        // The spinner is hidden and the refresh ended before the finishing check, so both stop
        // even when the list update is skipped.
        if (loadingProrgessBar.getVisibility() != View.GONE) {
            loadingProrgessBar.setVisibility(View.GONE);
        }
        finishRefresh();
        if (mActivity == null || mActivity.isFinishing() || adapter == null) {
            return;
        }
        // 显示空视图
        if (presenter.isFirstPage() && gnlist.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.setDatas(gnlist, presenter.isFirstPage());
    }

    @Override
    public void applyEntryGroupSucess(int position, String message) {
        ToastUtils.showToast(message);
        // Only the row at the reported position is updated, not the whole list.
        adapter.updateData(position);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        HandleErrorUtils.handleErrorResult(code, msg, this);
    }

    @Override
    public void error(Throwable e) {
        HandleErrorUtils.showSystemErrorByRetrofit(e, this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        //重置真实page
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        presenter.resetPage();
        //开始刷新数据
        presenter.loadGnDetailInfo();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // When the presenter reports no next page, the refresh indicator is stopped, pull-up is
        // turned off and a toast says there is no more data.
        if (presenter.isNextPage()) {
            //请求下一页数据
            presenter.loadGnDetailInfo();
        } else {
            finishRefresh();
            //没有后续数据了
            mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            ToastUtils.showToast(mActivity.getResources().getString(R.string.voice_no_more_data));
        }
    }
}
