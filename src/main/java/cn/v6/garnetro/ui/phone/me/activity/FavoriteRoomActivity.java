/*
 * Shows the user's favorited rooms in a vertical pull-to-refresh list and opens a room when an
 * entry is tapped. initData creates the presenter and asks it for the first page. The presenter
 * answers through getFavoriteData or error. This class then uses presenter.isFirstPage to choose
 * between the list and the empty view and hands each page to the adapter. Pull-down resets the
 * presenter's page and reloads. Pull-up loads more only while presenter.isNextPage is true;
 * otherwise it switches to pull-down only until the next pull-down restores BOTH.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.AccessRoomBean;
import cn.v6.garnetro.interfaces.FavoriteInterface;
import cn.v6.garnetro.presenter.radio.FavoritePresenter;
import cn.v6.garnetro.ui.phone.me.adapter.FavoriteAdapter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.List;

/***
 * 我的收藏
 *
 */

public class FavoriteRoomActivity extends BaseActivity implements FavoriteInterface.IView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    /**
     * These are filled in by ButterKnife.bind in setContentView, so they are null before that
     * call.
     */
    @BindView(R.id.voice_skill_refreshview) PullToRefreshRecyclerView mRefreshView;
    @BindView(R.id.empty_container) LinearLayout mLayoutEmpty;
    @BindView(R.id.titlebar_title) TextView tvTitleBarTitle;

    /**
     * Created in loadFavorites during initData; the pull handlers and clickEmptyView call it
     * without a null check, so they rely on initData having run.
     */
    private FavoritePresenter presenter;

    /*adapter*/
    private FavoriteAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_voice_skill_list);
        // Binding has to come after setContentView, because the annotated ids are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(R.id.root_status_view)
                .statusBarDarkFont(true,1f)
                .statusBarColor(R.color.white).init();
    }

    @Override
    protected void initUI() {
        tvTitleBarTitle.setText("收藏");
        tvTitleBarTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void initData() {
        // BOTH allows pull-down refresh and pull-up paging; onPullUpToRefresh narrows this to
        // PULL_FROM_START once there are no more pages.
        this.mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        this.mRefreshView.setOnRefreshListener(this);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        // The request goes out before the adapter is built below, which is why getFavoriteData
        // checks adapter for null.
        loadFavorites();
        adapter = new FavoriteAdapter(mActivity);
        adapter.setListener((uid, rid) -> enterRoom(uid, rid));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void enterRoom(String uid, String rid) {
        // A visible voice-call float view blocks entering any room, so the method returns after
        // the toast.
        if(FloatChatViewManager.isFloatViewVisible) {//正在语音通话，不能进入其他直播间
            ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
            return;
        }
        // Closes a floating room view first, passing true only when the tapped uid differs from
        // the float view's current uid.
        if(FloatRoomViewManager.isFloatViewVisible){
            FloatRoomViewManager.closeFloatView(!uid.equals(FloatRoomViewManager.mCurUid));
        }
        SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
        simpleRoomBean.setTplType("3");
        simpleRoomBean.setUid(uid);
        simpleRoomBean.setRid(rid);
        IntentUtils.gotoRoomForOutsideRoom(mActivity,simpleRoomBean);
    }

    @Override
    protected void initListener() {

    }

    private void loadFavorites() {
        presenter = new FavoritePresenter(this);
        presenter.loadFavoriteData();
    }

    @Override
    public void error(Throwable throwable) {
        finishRefresh();
        HandleErrorUtils.showSystemErrorByRetrofit(throwable, this);
    }

    private void finishRefresh() {
        this.mRefreshView.onRefreshComplete();
    }

    @Override
    public void getFavoriteData(List<AccessRoomBean.ListBean> lists) {
        // A reply can arrive after the activity has started finishing; in that case the views are
        // left alone.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The title shows the presenter's total, for example a total of 12 gives 收藏（12）.
        tvTitleBarTitle.setText("收藏（"+presenter.getTotalNum()+"）");
        // On the first page, a non-empty list replaces the content and an empty one swaps the list
        // for the empty container. Later pages always go to the adapter with isFirstPage false.
        if (presenter.isFirstPage()) {
            if (lists.size() > 0) {
                if (mLayoutEmpty.getVisibility() == View.VISIBLE) {
                    mLayoutEmpty.setVisibility(View.GONE);
                    mRefreshView.setVisibility(View.VISIBLE);
                }
                finishRefresh();
                if(adapter!=null){
                    adapter.setDatas(lists,presenter.isFirstPage());
                }
            } else {
                // The empty container is clickable, and clickEmptyView retries the load from
                // there.
                mLayoutEmpty.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        } else {
            finishRefresh();
            if(adapter!=null){
                adapter.setDatas(lists,presenter.isFirstPage());
            }
        }
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Restores BOTH in case an earlier pull-up switched the mode to PULL_FROM_START.
        this.mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        presenter.resetPage();
        presenter.loadFavoriteData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // With no next page, the spinner is stopped and pull-up is turned off, so further pulls
        // from the end do nothing until a pull-down.
        if (presenter.isNextPage()) {
            presenter.loadFavoriteData();
        } else {
            finishRefresh();
            this.mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            ToastUtils.showToast(mActivity.getResources().getString(R.string.voice_no_more_data));
        }
    }

    /**
     * One handler serves two views. The empty container reloads without resetting the page, and
     * the title bar's left frame closes the screen.
     */
    @OnClick({R.id.empty_container, R.id.titlebar_left_frame})
    public void clickEmptyView(View view) {
        switch (view.getId()) {
            case R.id.empty_container:
                presenter.loadFavoriteData();
                break;
            case R.id.titlebar_left_frame:
                finish();
                break;
        }
    }
}
