/*
 * Shows a list of voice rooms for one label and keeps it fresh by polling while the fragment is
 * visible. initData reads the label from the arguments and makes a first request as a refresh.
 * Each success schedules the next poll, and every poll requests the page after lastId and appends
 * it. The refreshing flag, set when a request is made, decides on success whether the adapter's
 * data is replaced or extended, and voiceList mirrors the loaded items to toggle the no-content
 * view. Visibility hints start and stop polling, and tapping a room navigates there only for a
 * logged-in user.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.HomeRecommendIndexBean;
import cn.v6.garnetro.bean.RecommendVoiceListBean;
import cn.v6.garnetro.presenter.MainPlayRecommendPresenter;
import cn.v6.garnetro.ui.phone.main.adapter.HomePlayListAdapter;
import cn.v6.garnetro.utils.GotoRoomHelp;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.RecycleViewItemTopAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:一起嗨电台
 */
public class HomeTeamFragment extends BaseFragment implements
        MainPlayRecommendPresenter.Viewable, HomePlayListAdapter.ClickItemListener {

    @BindView(R.id.recyclerview)
    RecyclerView mListRecyclerview;
    @BindView(R.id.rl_main_no_content)
    RelativeLayout rl_main_no_content;

    private HomePlayListAdapter adapter;
    private MainPlayRecommendPresenter presenter;
    /**
     * Delay between polls, in milliseconds.
     */
    private int refreshIntervalMs = 5000;
    private HomeTeamCallBack callBack;
    private Activity activity;
    /**
     * Label sent with each request; replaced from the arguments in initData.
     */
    private String labelId = "0";
    /**
     * Paging cursor: "0" starts from the first page; otherwise it holds the last id returned with
     * the previous page.
     */
    private String lastId = "0";
    /**
     * Records whether the pending request is a refresh, so the success callback can choose between
     * replacing and appending.
     */
    private boolean refreshing = false;
    boolean visibleToUser = false;
    /**
     * Mirror of all items currently shown, used only to decide whether the no-content layout is
     * visible.
     */
    private List<RecommendVoiceListBean.ContentBean.ListBean> voiceList = new ArrayList<>();

    /**
     * 创建实例并传入标签和类型参数
     *
     * @param lableId 标签id
     * @param type_id 类型id
     */
    public static HomeTeamFragment startSelf(String lableId, String type_id) {
        // Stores the type and label ids as fragment arguments so they survive re-creation; only
        // label_id is read back here.
        HomeTeamFragment fragment = new HomeTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type_id", type_id);
        bundle.putString("label_id", lableId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Message 2 is the poll tick: while visible it loads the next page and queues another tick,
     * otherwise it clears pending ticks so polling stops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (visibleToUser) {
                    loadDataFromNet(false);
                    sendLoadDataMessage();
                } else {
                    removeLoadDataMessage();
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host context to be an Activity; it is kept for the adapter, the login check
        // and navigation.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.r_fragment_home_team, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops pending ticks before the view goes away, so no poll runs against a destroyed view.
        removeLoadDataMessage();
        super.onDestroyView();
    }

    private void initRecyclerView() {
        // No item animator at first; appended pages later switch to a top-insertion animator.
        mListRecyclerview.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mListRecyclerview.setLayoutManager(layoutManager);
        mListRecyclerview.setHasFixedSize(true);
        adapter = new HomePlayListAdapter(activity, false);
        adapter.setOnClickListener(this);
        mListRecyclerview.setAdapter(adapter);
    }

    private void initData() {
        if (getArguments() != null) {
            labelId = getArguments().getString("label_id");

        }
        // Created before the first load because loadDataFromNet skips the request while presenter
        // is null.
        presenter = new MainPlayRecommendPresenter(this, "0");
        loadDataFromNet(true);
    }

    public void sendLoadDataMessage() {
        // Clearing first keeps at most one tick queued, even when both the handler and a success
        // callback reschedule.
        removeLoadDataMessage();
        if (this.handler != null) {
            this.handler.sendEmptyMessageDelayed(2, this.refreshIntervalMs);
        }
    }


    public void removeLoadDataMessage() {
        if (this.handler != null)
            this.handler.removeMessages(2);
    }

    public void loadDataFromNet(boolean isRefresh) {
        this.refreshing = isRefresh;
        // A refresh cancels any queued poll and resets the cursor, so the request starts over from
        // the first page.
        if (isRefresh) {
            removeLoadDataMessage();
            StatiscProxy.clearCopyAnchaorUidList();
            lastId = "0";
        }
        if (this.presenter != null) {
            this.presenter.getRecommendVoiceRoomData(lastId, labelId);
        }
    }

    @Override
    public void getRecommendVoiceListSucess(RecommendVoiceListBean recommVoiceListBean) {
        // The host callback is notified before the view check, so it hears of success even after
        // the view is gone.
        if (null != callBack)
            callBack.onLoadChildDataOk();
        if (getView() == null)
            return;
        // Each success queues the next poll, so polling continues until the fragment is hidden or
        // its view destroyed.
        sendLoadDataMessage();
        if (recommVoiceListBean == null)
            return;
        RecommendVoiceListBean.ContentBean content = recommVoiceListBean.getContent();
        if (content == null)
            return;
        String lastid = content.getLastid();
        // The replace path clears voiceList before the shared add below, so voiceList ends up
        // holding just this page.
        if (refreshing) {  //如果是刷新
            mListRecyclerview.setItemAnimator(null);
            lastId = lastid;
            adapter.onSetData(content.getList(), "", labelId);
            voiceList.clear();
        } else {
            lastId = lastid;
            mListRecyclerview.setItemAnimator(new RecycleViewItemTopAnimator());
            adapter.onAddData(content.getList(), "");
        }
        if (content.getList() != null) {
            voiceList.addAll(content.getList());
        }
        // Visibility follows the accumulated list rather than the latest page, so an empty
        // appended page keeps existing content shown.
        if (voiceList.size() > 0) {
            rl_main_no_content.setVisibility(View.GONE);
        } else {
            rl_main_no_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getBannerDataSucess(List<EventBean> playBannerBean) {

    }

    @Override
    public void getRecommendDataSucess(HomeRecommendIndexBean homeRecommendIndexBean) {

    }

    @Override
    public void onFailed(int reqFlag) {
        if (null != callBack)
            callBack.onLoadChildDataError();
    }

    @Override
    public void handErorInfo(String code, String errorMsg) {
        if (null != callBack)
            callBack.onLoadChildDataError();
        HandleErrorUtils.handleVoiceErrorResult(code, errorMsg, getActivity());
    }

    @Override
    public void toRadioRoom(String rid, String fromType, String radioName) {
        // Proceeds only when the login check returns true; rid goes only to statistics, while
        // fromType and radioName are passed to navigation.
        if (UserInfoUtils.isLoginWithTips(activity)) {
            GotoRoomHelp.gotoRoom(activity, fromType, radioName,1);
            StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(),"home_party",rid);
            StatiscProxy.setIntoRadioRoomOnStatistics("",rid);
            // Records the current home page and module as the login-page module before the next
            // two lines overwrite them; reversing the order would record the new values instead.
            StatisticValue.getInstance().setRadioLoginPageMoudle(StatisticValue.getInstance().getRadioHomePage(),StatisticValue.getInstance().getRadioHomeMoudle());
            StatisticValue.getInstance().setRadioHomeMoudle("radio");
            StatisticValue.getInstance().setRadioHomePage("room_voice");
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Polling runs only while visible, and the handler also checks this flag on each tick.
        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            sendLoadDataMessage();

        } else {
            removeLoadDataMessage();
        }
    }

    public boolean getIsVisibleToUser() {
        return visibleToUser;
    }

    public void setCallBack(HomeTeamCallBack callBack) {
        this.callBack = callBack;
    }

    public interface HomeTeamCallBack {
        void onLoadChildDataOk();

        void onLoadChildDataError();
    }
}
