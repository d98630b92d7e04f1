/*
 * Shows a pull-to-refresh list of rooms for one recommendation category, chosen by the typeId
 * argument. onCreateView reads typeId, creates a MainRecommendPresenter and an adapter over the
 * presenter's list, wires up the RecyclerView, and starts the first load. The presenter reports
 * back through updateRadio, failed and handlerResultInfo, and each of these clears the loading
 * flag that the pull handlers set. Room taps from the party and anchor delegates go through
 * enterRoom, which blocks repeat taps for two seconds. An avatar tap opens that user's profile
 * page.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.delegate.HallRadioDelegate;
import cn.v6.garnetro.adapter.delegate.RecommendPartyDelegate;
import cn.v6.garnetro.adapter.radio.HotPartDelegate;
import cn.v6.garnetro.bean.RadioBean;
import cn.v6.garnetro.bean.WrapRadioBean;
import cn.v6.garnetro.presenter.MainRecommendPresenter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;
import com.evlavo.MultiItemTypeAdapter;

/**
 *   推荐页-Fragment
 */
public class RMainRecommendFragment extends BaseFragment implements
    HallRadioDelegate.MainHallItemCallback<RadioBean>,
    MainRecommendPresenter.HallRadioViewable,
    PullToRefreshBase.OnRefreshListener2<RecyclerView> {

  /**
   * Written by startSelf and read back in initPresenter.
   */
  public static final String KEY_TYPE_ID = "key_type_id";

  /**
   * Built over presenter.getRadioList(), so notifyDataSetChanged shows whatever the presenter has
   * put into that list.
   */
  protected MultiItemTypeAdapter<WrapRadioBean> mAdapter;
  private MainRecommendPresenter presenter;

  // 推荐分类的typeId
  private String typeId = "";

  private SixRoomPullToRefreshRecyclerView refreshView;
  private MyLoadingProrgessBar loadingBar;
  /**
   * Set by the pull handlers and cleared by every presenter callback, so a second pull is ignored
   * while a request is running.
   */
  private boolean loading = false;
  private Activity activity;

  /**
   * Stores typeId in the arguments bundle, which the platform keeps when it recreates the
   * fragment.
   */
  public static RMainRecommendFragment startSelf(String typeId){
    RMainRecommendFragment rMainRecommendFragment = new RMainRecommendFragment();
    Bundle bundle = new Bundle();
    bundle.putString(KEY_TYPE_ID,typeId);
    rMainRecommendFragment.setArguments(bundle);
    return rMainRecommendFragment;
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The views are found before the init calls because initRecyclerView uses refreshView and the
    // adapter that initPresenter creates.
    RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.r_fragment_recommend,container,false);
    refreshView = (SixRoomPullToRefreshRecyclerView) root.findViewById(R.id.refreshView);
    loadingBar = (MyLoadingProrgessBar) root.findViewById(R.id.main_recommend_loading);
    initPresenter();
    initRecyclerView();
    return root;
  }

  private void initPresenter() {
    if (getArguments() != null) {
      typeId = getArguments().getString(KEY_TYPE_ID);
    }
    // With an empty typeId it only shows a toast and returns, leaving presenter and mAdapter
    // unset.
    if(TextUtils.isEmpty(typeId)){
      ToastUtils.showToast("typeId为空 ~~");
      return;
    }
    presenter = new MainRecommendPresenter(this, typeId);
    setupAdapter();
  }

  private void setupAdapter() {
    // Uses the activity from onAttach, which runs before onCreateView.
    mAdapter = new MultiItemTypeAdapter<>(activity, presenter.getRadioList());
    // 聚会
    mAdapter.addItemViewDelegate(4, new RecommendPartyDelegate(getContext(), this::onPartyClick));
    // 热门
    mAdapter.addItemViewDelegate(5, new HotPartDelegate());
    // 主播
    mAdapter.addItemViewDelegate(0, new HallRadioDelegate(getActivity(), this));
    mAdapter.setEmptyView(View.inflate(getActivity(), R.layout.act_interactivy_message_empty,
        null));
  }

  private void onPartyClick(RadioBean bean) {
    enterRoom(bean);
  }

  private boolean clickEnabled = true;

  /**
   * Also reached from onItemClick, so party and anchor taps share one lock.
   */
  private void enterRoom(RadioBean radioBean){
    // The first tap takes the lock, and later taps return until unlockClick runs.
    if (clickEnabled) {
      clickEnabled = false;
    } else {
      return;
    }
    // The lock is released at once here because no room is opened.
    if (FloatChatViewManager.isFloatViewVisible) {
      ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
      clickEnabled = true;
      return;
    }
    if (FloatRoomViewManager.isFloatViewVisible) {
      // closeFloatView gets true only when the tapped room's uid differs from the floating room's
      // uid.
      FloatRoomViewManager.closeFloatView(
          !radioBean.getUid().equals(FloatRoomViewManager.mCurUid));
    }
    SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
    simpleRoomBean.setTplType(String.valueOf(radioBean.getTplType()));
    simpleRoomBean.setUid(radioBean.getUid());
    // For example, typeId "201" gives "1", and any other typeId gives "0".
    simpleRoomBean.setIsSendOrderType("201".equals(radioBean.getTypeId()) ? "1" : "0");
    IntentUtils.gotoRoomForOutsideRoom(activity, simpleRoomBean);
    // The lock is released 2000 ms later on refreshView's handler, whether or not the room opened.
    refreshView.postDelayed(this::unlockClick, 2000L);
  }

  private void unlockClick(){
    clickEnabled = true;
  }

  /**
   *  设置RecyclerView
   */
  private void initRecyclerView() {
    RecyclerView mRv = refreshView.getRefreshableView();
    mRv.setLayoutManager(new LinearLayoutManager(getContext()));
    mRv.setHasFixedSize(true);
    mRv.setAdapter(mAdapter);
    // BOTH turns on pull-down refresh and pull-up load-more, which reach the two onPull handlers
    // below.
    refreshView.setMode(PullToRefreshBase.Mode.BOTH);
    refreshView.setOnRefreshListener(this);
    // This first load does not set loading, so a pull during it is not blocked.
    presenter.onRefresh();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.activity = (Activity) context;
  }

  /**
   * For typeId "600" only, it reloads on every visibility change, whatever the value of isVisible.
   */
  @Override protected void onVisible(boolean isVisible){
    if ("600".equals(typeId)) {
      presenter.onRefresh();
    }
  }

  @Override
  public void updateRadio() {
    loading = false;
    finishLoading();
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }
    if (refreshView != null) {
      refreshView.onLoadReset();
    }
  }

  @Override
  public void setViewOnRefresh() {}

  @Override
  public void failed(int code) {
    loading = false;
    finishLoading();
    // On the first page the adapter is redrawn so its empty view can show, and loading ends; on a
    // later page only the load-more error state is shown.
    if (presenter.isFirstPage()) {
      mAdapter.notifyDataSetChanged();
      refreshView.onLoadEnd();
    } else {
      refreshView.onLoadError();
    }
  }

  @Override
  public void handlerResultInfo(String result, String flag) {
    loading = false;
    finishLoading();
    HandleErrorUtils.handleErrorResult(result, flag, getActivity());
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
    if (!loading) {
      // Clears StatiscProxy's copied anchor uid list before a fresh first page is fetched, unlike
      // load-more.
      StatiscProxy.clearCopyAnchaorUidList();
      presenter.onRefresh();
      loading = true;
    }
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
    if (!loading) {
      presenter.onLoadMore();
      loading = true;
    }
  }

  @Override
  public void onItemClick(RadioBean radioBean) {
    enterRoom(radioBean);
  }

  @Override
  public void onClickSpic(String uid) {
    NewMyPageActivity.gotoMySelf(getActivity(), uid);
  }

  private void finishLoading() {
  }
}
