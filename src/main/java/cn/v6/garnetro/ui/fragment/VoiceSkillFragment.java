/*
 * Shows a two-column grid of voice-skill rooms for one skill id, loads it page by page through
 * MainPlayPresenter, and plays each room's audio clip with one shared MediaPlayUtil. A load from
 * page 1 starts when onVisible(true) or onRefresh runs, and scrolling near the end calls
 * onLoadMore, which requests the next page while pages remain. The presenter's callbacks replace
 * the rows for page 1, append them for later pages, and step the page back on error, also telling
 * an optional HomeFindPlayCallBack. playingPosition is shared by the click handler, the player
 * listener, onPause and onRefresh; it holds the row whose clip is playing, or -1, and the
 * adapter's countdown for the old row is reset whenever it changes.
 */
package cn.v6.garnetro.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.VoiceListBean;
import cn.v6.garnetro.presenter.MainPlayPresenter;
import cn.v6.garnetro.ui.phone.main.adapter.MainPlayListAdapter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.FloatChatViewManager;
import cn.v6.garnetro.widgets.RecyclerOnScrollListener;
import cn.v6.garnetro.widgets.phone.HomeItemDecoration;
import cn.v6.voicechat.audio.MediaPlayUtil;

/**
 * 技能约玩列表
 */
public class VoiceSkillFragment extends BaseFragment implements MainPlayPresenter.Viewable,
        MainPlayListAdapter.ClickItemListener {
    /**
     * Set by the generated binding when ButterKnife.bind runs in onCreateView, and set back to
     * null by its unbind().
     */
    @BindView(R.id.recyclerview)
    RecyclerView mListRecyclerview;
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar mLoadingProrgessBar;
    @BindView(R.id.rl_main_no_content)
    RelativeLayout rl_main_no_content;

    MainPlayListAdapter adapter;
    RecyclerOnScrollListener scrollListener;
    /**
     * Page last requested, counted from 1; it stays 0 until the first load, and a failed request
     * rolls it back.
     */
    private int currentPage; // current Page
    /**
     * Parsed from the last response's page_count and compared with currentPage in hasMoreData.
     */
    private int totalPages; // total Page
    private String skillId;
    private Activity activity;
    private GridLayoutManager layoutManager;
    private HomeFindPlayCallBack callBack;

    /**
     * The id is stored under "skill_id" and read back in initData, so it survives the fragment
     * being recreated from its arguments.
     */
    public static VoiceSkillFragment startSelf(String skillId) {
        VoiceSkillFragment mainAttentionFragment = new VoiceSkillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("skill_id", skillId);
        mainAttentionFragment.setArguments(bundle);
        return mainAttentionFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_skill_list, container, false);
        ButterKnife.bind(this, view);
        // Order matters: initRecyclerView creates the adapter that initData registers on, and
        // initData creates the audioPlayer that initListeners attaches to, so swapping them throws
        // NullPointerException.
        initRecyclerView(view);
        initData();
        initListeners();
        return view;
    }

    private void initData() {
        if (getArguments() != null) {
            skillId = getArguments().getString("skill_id");
        }
        adapter.setOnClickListener(this);
        presenter = new MainPlayPresenter(this);
        audioPlayer = new MediaPlayUtil();
    }

    private void initRecyclerView(View view) {
        adapter = new MainPlayListAdapter(activity, true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        HomeItemDecoration decoration = new HomeItemDecoration(getContext());
        mListRecyclerview.addItemDecoration(decoration);
        mListRecyclerview.setLayoutManager(layoutManager);
        mListRecyclerview.setHasFixedSize(true);
        mListRecyclerview.setAdapter(adapter);
    }

    private void initListeners() {
        audioPlayer.setListener(new MediaPlayUtil.PlayerListener() {
            @Override
            public void onPrepared(long duration) {
            }

            @Override
            public void onPlaying(long currentPosition, long duration) {
                // Worked example: duration 15000 ms and position 4200 ms leave 10800 ms, which the
                // integer division below shows as "10" seconds.
                long timeLeft = duration - currentPosition;
                if (playingPosition != -1 && adapter != null) {
                    adapter.onTimeChanged(String.valueOf(timeLeft / 1000), playingPosition);
                }
            }

            @Override
            public void onPlayCompletion() {
                if (adapter != null) {
                    adapter.resetTime(playingPosition);
                }
                // Clearing the row means the next tap on it starts the clip again instead of being
                // treated as a stop.
                playingPosition = -1;
            }

            @Override
            public void onPlayerStart(long sessionId) {
            }
        });
        scrollListener = new RecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Guards against a second request while a page is in flight; both presenter
                // callbacks call loadingComplete to clear the flag.
                if (!scrollListener.isLoading()) {
                    if (hasMoreData()) {
                        scrollListener.loadingStart(); // 加载开始
                        // loadData(false) checks hasMoreData again and then increments currentPage
                        // before requesting.
                        loadData(false); // load next page
                    }
                }
            }
        };
        mListRecyclerview.setOnScrollListener(scrollListener);
    }

    /**
     * Stops any clip and clears its countdown before reloading from page 1, so no countdown stays
     * on a row that is replaced.
     */
    public void onRefresh() {
        if (adapter != null) {
            adapter.resetTime(playingPosition);
        }
        playingPosition = -1;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        loadData(true);
    }

    /**
     * Example: after page 2 of 3, this is true; after page 3, it is false. Before the first
     * response totalPages is 0, so it is false.
     */
    final boolean hasMoreData() {
        return currentPage < totalPages;
    }

    /**
     * Adapter position of the row whose clip is playing, or -1 when none is.
     */
    int playingPosition = -1;

    @Override
    public void onClickVoice(VoiceListBean.ContentBean.RoomListBean roomListBean, int position) {
        if (roomListBean == null) {
            return;
        }
        // A tap on the playing row stops it. A tap on any other row resets the old row's countdown
        // and moves playingPosition to the new row. The new clip is played only if that row has an
        // audio URL.
        if (playingPosition == position) {
            if (adapter != null) {
                adapter.resetTime(playingPosition);
            }
            playingPosition = -1;
            if (audioPlayer != null) {
                audioPlayer.release();
            }
        } else {
            if (adapter != null) {
                adapter.resetTime(playingPosition);
            }
            playingPosition = position;
            if (audioPlayer != null && !TextUtils.isEmpty(roomListBean.getAudio())) {
                audioPlayer.setAudioUrl(roomListBean.getAudio(), true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released only while a clip is playing, but the countdown is reset and the
        // position cleared in every case.
        if (audioPlayer != null && playingPosition != -1) {
            audioPlayer.release();
        }
        if (adapter != null) {
            adapter.resetTime(playingPosition);
        }
        playingPosition = -1;
    }

    @Override
    public void onClickOther(String uid, String content) {
        // Drops a repeated tap that the helper reports as a fast double click, so the profile page
        // is not opened twice.
        if (FastDoubleClickUtil.isFastDoubleWith300ms()) {
            return;
        }
        NewMyPageActivity.gotoMySelf(activity, uid);
    }

    @Override
    public void toRadioRoom(VoiceListBean.ContentBean.RoomListBean radioRoomBean) {
        // Rooms cannot be entered while the floating voice-call view is showing.
        if (FloatChatViewManager.isFloatViewVisible) {
            ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
            return;
        }
        if (FloatRoomViewManager.isFloatViewVisible) {
            // The argument is true only when the tapped entry's uid differs from the uid of the
            // room in the floating view.
            FloatRoomViewManager.closeFloatView(!radioRoomBean.getUid().equals(FloatRoomViewManager.mCurUid));
        }
        SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
        simpleRoomBean.setTplType("3");
        simpleRoomBean.setUid(radioRoomBean.getRoom_uid());
        // The send-order flag is "1" only for tag id "201", and "0" for every other tag.
        simpleRoomBean.setIsSendOrderType("201".equals(radioRoomBean.getTag_id()) ? "1" : "0");
        IntentUtils.gotoRoomForOutsideRoom(activity, simpleRoomBean);
        StatiscProxy.setIntoRadioRoomOnStatistics("", radioRoomBean.getUid());
        // The current home page and module are copied into the login page and module before being
        // overwritten below, so these three calls must stay in this order.
        StatisticValue.getInstance().setRadioLoginPageMoudle(StatisticValue.getInstance().getRadioHomePage()
                , StatisticValue.getInstance().getRadioHomeMoudle());
        StatisticValue.getInstance().setRadioHomeMoudle("radio");
        StatisticValue.getInstance().setRadioHomePage("room_voice");
    }

    @Override
    public void onClickSpic(String uid) {
        NewMyPageActivity.gotoMySelf(getContext(), uid);
    }

    @Override
    public void onGetVoiceSkillListData(VoiceListBean voiceListBean) {
        if (scrollListener != null) {
            scrollListener.loadingComplete();
        }
        if (null != callBack) {
            callBack.onGetChildDataOk();
        }
        hideLoading();
        // The page count is updated before the null check below, so hasMoreData uses the new count
        // even when the list is null.
        totalPages = SafeNumberSwitchUtils.switchIntValue(voiceListBean.getContent().getPage_count());
        // A null list leaves the rows as they are; the adapter cannot take it.
        if (voiceListBean.getContent().getRoomList() == null) {
            return;
        }
        // Page 1 replaces the rows and shows the empty view when the list is empty; later pages
        // append, and an empty later page shows the no-more-data toast.
        if (currentPage == 1) {
            adapter.onSetData(voiceListBean.getContent().getRoomList(), voiceListBean.getContent().getRecid());
            if (voiceListBean.getContent().getRoomList() != null && voiceListBean.getContent().getRoomList().size() == 0) {
                showNoContent();
            } else {
                rl_main_no_content.setVisibility(View.GONE);
            }
        } else {
            adapter.onAddData(voiceListBean.getContent().getRoomList(), voiceListBean.getContent().getRecid());
            if (voiceListBean.getContent().getRoomList().size() == 0) {
                showLastView();
            }
        }
    }

    @Override
    public void onGetVoiceSkillDataError() {
        if (scrollListener != null) {
            scrollListener.loadingComplete();
        }
        // Stepping back lets the next scroll retry the same page: a failure on page 3 leaves
        // currentPage at 2, and onLoadMore then requests page 3 again. Page 1 is never
        // decremented.
        if (currentPage > 1) {
            currentPage--;
        }
        if (null != callBack) {
            callBack.onGetChildDataError();
        }
    }

    private void showNoContent() {
        rl_main_no_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed(int resTag) {
        hideLoading();
    }

    private void hideLoading() {
        mLoadingProrgessBar.setVisibility(View.GONE);
    }


    private MainPlayPresenter presenter;
    private MediaPlayUtil audioPlayer;

    /**
     * A refresh always restarts at page 1. Otherwise the next page is requested only while
     * hasMoreData holds, and when it does not, the spinner is hidden and the no-more-data toast is
     * shown instead.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {//顶部刷新
            currentPage = 1;
            presenter.getData(currentPage, skillId);
        } else {
            if (hasMoreData()) {//底部刷新
                currentPage++;
                presenter.getData(currentPage, skillId);
            } else {
                hideLoading();
                showLastView();
            }
        }
    }

    /**
     * 到底了
     */
    public void showLastView() {
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }

    /**
     * 外部主动加载数据和撤销加载
     *
     * @param isVisible true:加载数据；false:不加载数据
     */
    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        LogUtils.e("张小明","技能约玩   onVisible:"+isVisible+"| mSkillId:"+skillId);
        // Each time the fragment becomes visible it shows the spinner and reloads from page 1;
        // becoming hidden only hides the spinner.
        if (isVisible) {
            if (mLoadingProrgessBar != null) {
                mLoadingProrgessBar.setVisibility(View.VISIBLE);
            }
            loadData(true);
        } else {
            if (mLoadingProrgessBar != null) {
                mLoadingProrgessBar.setVisibility(View.GONE);
            }
        }
    }

    public void setCallBack(HomeFindPlayCallBack callBack) {
        this.callBack = callBack;
    }

    public interface HomeFindPlayCallBack {
        void onGetChildDataOk();

        void onGetChildDataError();
    }
}
