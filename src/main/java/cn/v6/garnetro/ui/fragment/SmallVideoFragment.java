/*
 * Shows a two-column, pull-to-refresh grid of small videos for one SmallVideoType, backed by a
 * SmallVideoPresenter whose wrapped list the adapter shares and which is handed this fragment as
 * its ISmallVideoView. Pull-to-refresh, footer auto-load, visibility changes and global events all
 * reload through the presenter, and the view callbacks finish the refresh views and repaint the
 * adapter. For FOLLOW, loading a page or getting error code 203 zeroes the stored unread count and
 * broadcasts SmallVideoUnreadEvent. When a PERSONAL instance is built with startFrom 1, videos can
 * be checked and the confirm bar sends their comma-joined ids to PlayMiniVideoRequest, then
 * finishes the host activity on success.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.decoration.VideoGridDecoration;
import cn.v6.garnetro.adapter.delegate.SmallVideoBannerDelegate;
import cn.v6.garnetro.adapter.delegate.SmallVideoDelegate;
import cn.v6.garnetro.adapter.delegate.SmallVideoEventDelegate;
import cn.v6.garnetro.event.SmallVideoUnreadEvent;
import cn.v6.garnetro.interfaces.HallBannerCallback;
import cn.v6.garnetro.interfaces.HallItemCallback;
import cn.v6.garnetro.request.PlayMiniVideoRequest;
import cn.v6.garnetro.ui.phone.EventActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.bean.VideoEventBean;
import cn.v6.garnetro.v6library.bean.WrapSmallVideoBean;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.FollowEvent;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.event.UnFollowEvent;
import cn.v6.garnetro.v6library.interfaces.ISmallVideoView;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.presenter.SmallVideoPresenter;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.smallvideo.activity.SmallVideoPlayActivity;
import cn.v6.smallvideo.event.DeleteSmallVideoEvent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;
import com.evlavo.MultiItemTypeAdapter;

public class SmallVideoFragment extends BaseFragment implements ISmallVideoView {
    /**
     * Bundle key for the SmallVideoType. Every factory writes it and onCreate reads it back, so
     * the fragment must be created through a factory.
     */
    public static final String TYPE = "type";
    SmallVideoPresenter presenter;
    SixRoomPullToRefreshRecyclerView refreshView;
    MultiItemTypeAdapter<WrapSmallVideoBean> adapter;
    private SmallVideoBannerDelegate bannerDelegate;
    SmallVideoType type;
    private RelativeLayout loginLayout;
    private EventObserver loginObserver;
    private EventObserver deleteObserver;
    private String uid;


    /**
     * Stores only the type, so onCreate leaves uid null and startFrom at 0.
     */
    public static SmallVideoFragment newInstance(SmallVideoType type) {
        Bundle args = new Bundle();
        args.putSerializable(TYPE, type);
        SmallVideoFragment fragment = new SmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 个人相册
     * @param uid 用户id
     */
    public static SmallVideoFragment newPersonInstance(String uid) {
        Bundle args = new Bundle();
        args.putSerializable(TYPE, SmallVideoType.PERSONAL);
        // The "uid" key is read back in onCreate only when the type is PERSONAL.
        args.putString("uid",uid);
        SmallVideoFragment fragment = new SmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Defaults to 0, and only the PERSONAL branch of onCreate changes it. The value 1 turns on
     * selection mode: the bottom confirm bar, the checked-count text and the delegate's start
     * mode.
     */
    int startFrom ;

    public static SmallVideoFragment newPersonInstance(String uid, int startFrom) {
        Bundle args = new Bundle();
        args.putSerializable(TYPE, SmallVideoType.PERSONAL);
        args.putString("uid",uid);
        // Stored under "param_small_video", the key onCreate reads with a default of 0.
        args.putInt("param_small_video",startFrom);
        SmallVideoFragment fragment = new SmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was built with the bare constructor, and this
        // line would then throw.
        type = (SmallVideoType) getArguments().getSerializable(TYPE);
        if (type== SmallVideoType.PERSONAL){
            uid = getArguments().getString("uid");
            startFrom = getArguments().getInt("param_small_video",0);
        }
        // Created here, before onCreateView, because initRecyclerView builds the adapter on
        // presenter.getWrapVideoList(). Edits the presenter makes to that list reach the screen
        // once the adapter is notified.
        presenter = new SmallVideoPresenter(type,uid);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_small_video, container, false);
        refreshView = (SixRoomPullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
        loginLayout = (RelativeLayout) view.findViewById(R.id.rl_login);
        view.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.gotoLogin(getActivity());
            }
        });

        // The checked listener set up here writes to sureButton only when startFrom is 1, the same
        // condition under which initPvButtons looks that button up.
        initRecyclerView(inflater, container);
        initPvButtons(view);
        return view;
    }

    private TextView cancelButton;
    TextView sureButton;

    /**
     * Shows the confirm/cancel bar when videos are picked for playing.
     */
    private void initPvButtons(View view) {
        // In any other mode cancelButton and sureButton stay null and the bar keeps its layout
        // visibility.
        if (startFrom == 1){//播放选中视频
            view.findViewById(R.id.ll_pv_buttom).setVisibility(View.VISIBLE);

            cancelButton = (TextView) view.findViewById(R.id.tv_pv_cancle);
            sureButton = (TextView) view.findViewById(R.id.tv_pv_sure);
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSelectedVideos();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens until the delegate and adapter exist and at least one video
                    // is checked; checkedVideos is null before the first check.
                    if (null!=videoDelegate&&null!=adapter&&null!=checkedVideos&&checkedVideos.size()>0){
                        videoDelegate.updateRecycleChecked(refreshView.getRefreshableView(),adapter);
                    }
                }
            });

        }
    }
    /**
     * Created lazily on the first confirm and reused afterwards; onDestroy cancels it and sets it
     * to null.
     */
    PlayMiniVideoRequest playRequest;

    /**
     * Joins the values of checkedVideos in ascending key order, separated by commas. For example,
     * values "11" and "42" build "11,42," and the substring then gives "11,42". It then shows the
     * progress dialog, sends the request and records the statistic.
     */
    final void playSelectedVideos() {
        // "1,2,3"
        if (null==checkedVideos||checkedVideos.size()<=0){
            return;
        }
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < checkedVideos.size(); i++) {
            builder.append(checkedVideos.valueAt(i)).append(",");
        }

        String str = null;
        try {
            // size() > 0 guarantees at least one comma, so the cut cannot go below zero. A single
            // empty value gives "," and then "", which the empty check below rejects.
            str = builder.substring(0,builder.length()-1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (playRequest == null) {
            playRequest = new PlayMiniVideoRequest();
            // The callback is built once with the first request. Every path through it dismisses
            // the progress dialog.
            playRequest.setSimpleCancleable(new SimpleCancleableImpl<>(new RetrofitCallBack<String>() {

                @Override
                public void onSucceed(String data) {
                    finishPlay(data);
                }

                public void finishPlay(String data) {
                    // getActivity() is null once the fragment is detached, so on success the
                    // finish is skipped but the dialog is still dismissed.
                    if (null!=getActivity()){
                        getActivity().finish();
                    }
                    dismissProgressDialog();
                }

                @Override
                public void error(Throwable e) {
                    dismissProgressDialog();
                    HandleErrorUtils.showSystemErrorByRetrofit(e, getActivity());

                }

                @Override
                public void handleErrorInfo(String code, String msg) {
                    dismissProgressDialog();
                    HandleErrorUtils.handleErrorResult(code, msg, getActivity());
                }
            }));
        }

        // Shown before the call so the dismiss in each callback branch matches a visible dialog.
        showProgressDialog();

        playRequest.livePlayVideo(str);

        // Receives the whole checked array, not the joined string.
        StatiscProxy.playVideoToLiveRoomOnLoad(checkedVideos);
    }
    SmallVideoDelegate videoDelegate;
    /**
     * Replaced by the delegate's array on every check change; null until the first one.
     */
    SparseArray<String> checkedVideos;

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView(LayoutInflater inflater, @Nullable ViewGroup container) {
        RecyclerView recyclerView = refreshView.getRefreshableView();
        // The adapter is built on the presenter's list itself, so no copy needs to be kept in sync
        // here.
        adapter = new MultiItemTypeAdapter<>(getActivity(), presenter.getWrapVideoList());
        HallBannerCallback bannerCallback = new HallBannerCallback() {
            @Override
            public void onClickBannerItem(Object data, int position) {
                // The cast assumes every banner item passed back is a VideoEventBean; any other
                // type throws ClassCastException.
                VideoEventBean eventBean = (VideoEventBean) data;
                onBannerClicked(eventBean, position);
            }
            public void onBannerClicked(VideoEventBean eventBean, int position) {
                startEventActivity(eventBean);

            }
        };
        // Kept across view rebuilds, so the delegate's onResume, onPause and onDestroy calls below
        // always reach the same instance.
        if (null == bannerDelegate)
            bannerDelegate = new SmallVideoBannerDelegate(bannerCallback);

        HallItemCallback itemCallback = new HallItemCallback() {
            @Override
            public void onItemClick(Object data) {
                playVideo((SmallVideoBean) data);
            }
            public void playVideo(SmallVideoBean bean) {
                // The fragment's type goes to the player along with the video id and big picture
                // URL; the statistic is recorded right after the player starts.
                SmallVideoPlayActivity.startSelf(getActivity(), bean.getVid(), bean.getBigpicurl(), type);
                StatiscProxy.setInVideoPlayStatistic(type.getType(),bean.getRecid(),bean.getVid(),bean.getUid());
            }
        };
        videoDelegate = new SmallVideoDelegate(itemCallback).setOnVideoCheckedListener(new SmallVideoDelegate.OnVideoCheckedListener() {
            @Override
            public void onVideoCheckedListener(SparseArray<String> sparseArray) {
                checkedVideos = sparseArray;
                if (startFrom == 1) {
                    // With three checked videos, pv_sure_select is formatted with "3" in red; with
                    // none, the plain pv_sure text is shown in grey.
                    if (sparseArray.size() > 0) {
                        String s = String.format(getString(R.string.pv_sure_select), "" + sparseArray.size());
                        sureButton.setText(s);
                        sureButton.setTextColor(Color.parseColor("#ff3333"));
                    }else {
                        String s = getString(R.string.pv_sure);
                        sureButton.setText(s);
                        sureButton.setTextColor(Color.parseColor("#aaaaaa"));
                    }
                }
            }
        }).setVideoStartFrom(startFrom);
        adapter.addItemViewDelegate(videoDelegate);
        adapter.addItemViewDelegate(bannerDelegate);
        adapter.addItemViewDelegate(new SmallVideoEventDelegate(bannerCallback));
        recyclerView.addItemDecoration(new VideoGridDecoration(DensityUtil.dip2px(7)));
        refreshView.setOffset(DensityUtil.dip2px(7));
        // A grid with two columns. The span lookup below gives items whose getType() is 1 the full
        // width and every other item one column.
        final int COUNT = 2;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COUNT));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        refreshView.setImproveSpanSizeLookup(new SixRoomPullToRefreshRecyclerView.ImproveSpanSizeLookup() {
            @Override
            public int getSpanSizeAtPosition(int pos) {
                // Relies on pos being a valid index in the adapter's data list.
                if (adapter.getDatas().get(pos).getType() == 1) {
                    return COUNT;
                }
                return 1;
            }
        });

        // PERSONAL lists cannot be pulled to refresh, but footer auto-load-more is still enabled
        // for every type.
        if (type==SmallVideoType.PERSONAL){
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }else {
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        refreshView.setAutoLoadMoreEnabled(true);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getFirstPageData();
            }
        });
        refreshView.setOnFooterFuncListener(new SixRoomPullToRefreshRecyclerView.OnFooterFuncListener() {
            @Override
            public void onAutoLoadMore() {
                // The footer asks the presenter for the next page, and onSuccess(true) then ends
                // the footer's loading state.
                presenter.getNextPageData(getActivity());
            }
        });
        View emptyView = inflater.inflate(R.layout.hall_root_empty, container, false);
        // Installs the inflated empty view on the refresh view.
        refreshView.setEmptyViewAsLv(emptyView);
    }

    /**
     * Single entry point for reloading, shared by pull-to-refresh, the event observers and
     * onVisible.
     */
    public void getFirstPageData() {
        presenter.getFirstPageData(getActivity());
    }

    ImprovedProgressDialog progressDialog;
    private void initProgressDialog() {
        if (progressDialog == null) {
            // Created once, with an empty message, and reused for every play request.
            progressDialog = new ImprovedProgressDialog(getActivity(), "");
        }
    }
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    private void showProgressDialog() {
        initProgressDialog();
        // Skips showing while the fragment is detached or its activity is finishing; the dialog is
        // still created first.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
    }
    private void startEventActivity(VideoEventBean bean) {
        Intent intent = new Intent(getActivity(), EventActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("eventurl", bean.getUrl());
        bundle.putBoolean("IS_NEED_SEND", true);
        intent.putExtras(bundle);
        // getActivity() is assumed non-null here, which holds while the banner list is on screen.
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observers outlive a rebuilt view and stay attached until onDestroy.
        if (loginObserver != null)
            return;
        loginObserver = new EventObserver() {
            @Override
            public void onEventChange(Object data, String des) {

                // Only the FOLLOW tab reacts. Login, follow and unfollow reload the first page,
                // while logout empties the presenter's list, repaints the adapter and shows the
                // login prompt.
                if (type != SmallVideoType.FOLLOW)
                    return;
                if (data instanceof LoginEvent || data instanceof FollowEvent
                        || data instanceof UnFollowEvent) {
                    getFirstPageData();
                } else if (data instanceof LogoutEvent) {
                    presenter.clearVideoList();
                    adapter.notifyDataSetChanged();
                    showLoginView();
                }
            }
        };
        deleteObserver = new EventObserver() {
            @Override
            public void onEventChange(Object data, String des) {

                // Only a PERSONAL list reloads after a video is deleted.
                if (type != SmallVideoType.PERSONAL)
                    return;
                if (data instanceof DeleteSmallVideoEvent) {
                    getFirstPageData();
                }
            }
        };
        // Each attach here has a matching detach for the same observer and event class in
        // onDestroy.
        EventManager.getDefault().attach(loginObserver, LoginEvent.class);
        EventManager.getDefault().attach(loginObserver, LogoutEvent.class);
        EventManager.getDefault().attach(loginObserver, FollowEvent.class);
        EventManager.getDefault().attach(loginObserver, UnFollowEvent.class);
        EventManager.getDefault().attach(deleteObserver, DeleteSmallVideoEvent.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != bannerDelegate)
            bannerDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != bannerDelegate)
            bannerDelegate.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != bannerDelegate)
            bannerDelegate.onDestroy();
        // The presenter is detached before the observers are removed. The pending play request is
        // then cancelled and dropped, so any later confirm would build a new one.
        presenter.detachView();
        EventManager.getDefault().detach(loginObserver, LoginEvent.class);
        EventManager.getDefault().detach(loginObserver, LogoutEvent.class);
        EventManager.getDefault().detach(loginObserver, FollowEvent.class);
        EventManager.getDefault().detach(loginObserver, UnFollowEvent.class);
        EventManager.getDefault().detach(deleteObserver, DeleteSmallVideoEvent.class);
        if (null!=playRequest){
            playRequest.cancle();
            playRequest = null;
        }
    }

    @Override
    public void onSuccess(boolean isLoadMore) {
        // A FOLLOW page load counts as reading the feed: the stored unread count becomes 0 and
        // SmallVideoUnreadEvent tells observers to refresh their badges.
        StatiscProxy.setSmallVideoCurrentPage();
        if (type == SmallVideoType.FOLLOW) {
            SharedPreferencesUtils.setSmallVideoUnreadCount(0);
            EventManager.getDefault().nodifyObservers(new SmallVideoUnreadEvent(), null);
        }
        // A next-page load only ends the footer's loading state. A first-page load resets the
        // footer and repaints the whole adapter.
        if (isLoadMore) {
            refreshView.onLoadEnd();
        } else {
            refreshView.onLoadReset();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code) {
        // Error code 203 clears the unread count and broadcasts SmallVideoUnreadEvent in the same
        // way as a successful FOLLOW load; every error code then puts the footer into its error
        // state.
        if (code == 203) {
            SharedPreferencesUtils.setSmallVideoUnreadCount(0);
            EventManager.getDefault().nodifyObservers(new SmallVideoUnreadEvent(), null);
        }
        refreshView.onLoadError();
    }

    @Override
    public void delVideoSuccess(String videoId) {
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {
        // Ends the pull-to-refresh header animation.
        refreshView.onRefreshComplete();
    }

    @Override
    public void handleErrorInfo(String code, String desc) {

    }

    @Override
    public void onSuccessMiniGame() {

    }

    @Override
    public void showLoginView() {
        // Shows the login overlay and resets the footer so no load-more spinner stays behind it.
        loginLayout.setVisibility(View.VISIBLE);
        refreshView.onLoadReset();
    }

    @Override
    public void hideLoginView() {
        loginLayout.setVisibility(View.GONE);
    }

    /**
     * fragment切换的时候，刷新未读小视频
     * @param isVisibleToUser
     */
    @Override
    protected void onVisible(boolean isVisibleToUser) {
        // Becoming visible always reloads the first page. When hidden, only the FOLLOW tab acts:
        // logged-out users get the login prompt, and logged-in users with an unread count above 0
        // get a reload.
        if (isVisibleToUser) {
            getFirstPageData();
        } else {
            if (type == SmallVideoType.FOLLOW) {
                if (!UserInfoUtils.isLogin()) {
                    showLoginView();
                } else if (SharedPreferencesUtils.getSmallVideoUnreadCount() > 0) {
                    getFirstPageData();
                }
            }
        }
    }
}
