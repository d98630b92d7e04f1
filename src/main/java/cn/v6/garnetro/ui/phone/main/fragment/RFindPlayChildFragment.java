/*
 * Shows a two-column grid of recommended play items that the presenter loads one page at a time,
 * and plays at most one audio clip at a time from a grid row. loadData asks FindPlayNewPresenter
 * for a page, and the answer comes back through onGetListData, or through onFailed or
 * handErorInfo. Those callbacks update currentPage and totalPages and end the scroll listener's
 * loading state. playingPosition, isPlayingVoice and isPlayingCard are shared by the click
 * handlers, the MediaPlayUtil listener and the lifecycle methods. Each of these resets the adapter
 * row that was playing before it clears the position.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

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
import cn.v6.garnetro.bean.VoiceCardBean;
import cn.v6.garnetro.bean.VoiceListBean;
import cn.v6.garnetro.bean.sing.RecommendCardVoiceBean;
import cn.v6.garnetro.bean.sing.RecommendHomePlayBean;
import cn.v6.garnetro.bean.sing.RecommendPlayVoiceBean;
import cn.v6.garnetro.presenter.FindPlayNewPresenter;
import cn.v6.garnetro.presenter.MainPlayPresenter;
import cn.v6.garnetro.ui.phone.card.activity.RTantanFollowVoiceActivity;
import cn.v6.garnetro.ui.phone.main.adapter.RecommendPlayListAdapter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.utils.GotoRoomHelp;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.RecyclerOnScrollListener;
import cn.v6.garnetro.widgets.phone.HomeItemDecoration;
import cn.v6.voicechat.audio.MediaPlayUtil;

import java.util.ArrayList;
import java.util.List;

public class RFindPlayChildFragment extends BaseFragment implements FindPlayNewPresenter.Viewable, MainPlayPresenter.Viewable ,RecommendPlayListAdapter.ClickItemListener {
    @BindView(R.id.recyclerview)
    RecyclerView mListRecyclerview ;
    @BindView(R.id.rl_main_no_content)
    RelativeLayout rl_main_no_content ;
    private String typeId ;
    private Activity activity ;
    RecommendPlayListAdapter adapter ;
    private HomeFindPlayCallBack callBack ;
    /**
     * Each flag records which kind of row is playing, so completion and row resets call the
     * matching adapter method: resetTime for voice rows and pauseCardVoice for card rows.
     */
    boolean isPlayingVoice = false ;
    boolean isPlayingCard = false ;
    /**
     * Adapter position of the row whose audio is playing. -1 means none, and every reset path sets
     * it back to -1.
     */
    int playingPosition=-1 ;
    private GridLayoutManager layoutManager ;
    private RecyclerOnScrollListener loadMoreListener;
    private MediaPlayUtil mediaPlayer;

    private FindPlayNewPresenter presenter;
    /**
     * 1-based page index of the last page that was requested; a failed request rolls it back.
     */
    private int currentPage;
    /**
     * Stays 0 until the first response arrives, so canLoadMore is false before any data has
     * loaded.
     */
    private int totalPages;
    /**
     * Collects the items of every loaded page; it is used only to decide whether the empty-state
     * layout is shown.
     */
    private List<RecommendHomePlayBean.RecommendPlayBean> recommendPlayList = new ArrayList<>();
    RecyclerOnScrollListener scrollListener;

    /**
     * The "type_id" key must match the one initData reads. A fragment built without these
     * arguments fails in initData when getArguments() returns null.
     */
    public static RFindPlayChildFragment startSelf(String typeId) {
        RFindPlayChildFragment fragment = new RFindPlayChildFragment();
        Bundle  bundle = new Bundle();
        bundle.putString("type_id",typeId);
        fragment.setArguments(bundle);
        return fragment ;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.r_fragment_find_play_child, container, false);
        ButterKnife.bind(this ,view) ;
        // The order matters: initViews creates layoutManager and adapter, and initData creates
        // mediaPlayer, and initListeners uses all three.
        initViews();
        initData();
        initListeners();
        return view;
    }

    @Override
    protected void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
        LogUtils.e("lqsir",getClass().getSimpleName()+"  isFirst: "+isFirst);
        // The first time the fragment becomes visible, page 1 is requested again, on top of the
        // request already made in initData.
        if (isFirst){
            loadData(true);
        }
    }

    private void initViews(){
        layoutManager =  new GridLayoutManager(getContext(), 2);
        HomeItemDecoration decoration = new HomeItemDecoration(getContext());
        mListRecyclerview.addItemDecoration(decoration);
        mListRecyclerview.setLayoutManager(layoutManager);
        mListRecyclerview.setHasFixedSize(true) ;
        adapter = new RecommendPlayListAdapter(getActivity(), false);
        adapter.setOnClickListener(this);
        mListRecyclerview.setAdapter(adapter);
    }

    private void initData(){
        typeId = getArguments().getString("type_id");
        mediaPlayer = new MediaPlayUtil();
        // The presenter gets this fragment as its view and "0" as its second argument, not typeId.
        presenter = new FindPlayNewPresenter(this ,"0");
        loadData(true);
    }

    /**
     * A refresh resets to page 1 and clears the statistics uid list. Otherwise the next page is
     * requested only while pages remain: with currentPage 2 and totalPages 3 it asks for page 3,
     * and with 3 of 3 it does nothing.
     */
    final void loadData(boolean refresh){
        if (presenter == null) return;
        if (refresh){
            StatiscProxy.clearCopyAnchaorUidList() ;
            currentPage = 1;
            if (presenter != null){
                presenter.getData(currentPage);
            }
        }else {
            if (canLoadMore()) {
                currentPage++;
                // Puts the scroll listener into the loading state so that onLoadMore's isLoading
                // check blocks overlapping requests until a result callback calls loadingComplete.
                scrollListener.loadingStart();
                if (presenter != null){
                    presenter.getData(currentPage);
                }
            }
        }


    }
    final void releasePlayer(){
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
    final boolean canLoadMore(){
        return currentPage < totalPages;
    }



    private void initListeners(){
        scrollListener = new RecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Before the next page is appended, playback stops and the playing row's countdown
                // is reset, so no row keeps showing a timer for a released player.
                if (!scrollListener.isLoading() && canLoadMore()) {
                    if (adapter != null) {
                        adapter.resetTime(playingPosition);
                    }
                    playingPosition = -1;
                    releasePlayer();
                    loadData(false);
                }
            }
        };

        loadMoreListener = scrollListener;
        mListRecyclerview.addOnScrollListener(scrollListener);
        mediaPlayer.setListener(new MediaPlayUtil.PlayerListener() {
            @Override
            public void onPlayerStart(long target) {

            }

            @Override
            public void onPrepared(long time) {

            }

            @Override
            public void onPlaying(long currentTime, long totalTime) {
                // Remaining time in milliseconds. For example, a total of 15000 and a current
                // position of 4200 leave 10800, which is shown as "10" seconds.
                long time = totalTime - currentTime ;
                if (playingPosition != -1 && adapter != null) {
                    // Only voice rows show a countdown; card playback gets no time updates.
                    if (isPlayingVoice) {
                        adapter.onTimeChanged(String.valueOf(time/1000), playingPosition);
                    }

                }
            }

            @Override
            public void onPlayCompletion() {
                if (isPlayingVoice) {
                    isPlayingVoice = false;
                    if (adapter != null) {
                        adapter.resetTime(playingPosition);
                    }
                }
                if (isPlayingCard) {
                    isPlayingCard = false;
                    if (adapter != null) {
                        adapter.pauseCardVoice(playingPosition);
                    }
                }
                playingPosition = -1;
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && playingPosition != -1){
            mediaPlayer.release();
            if (adapter != null) {
                adapter.resetTime(playingPosition);
                adapter.pauseCardVoice(playingPosition);
            }
            isPlayingVoice = false;
            isPlayingCard = false;
            playingPosition = -1;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Only the audio is released here; playingPosition and the play flags stay as they
            // are.
            if (mediaPlayer != null && playingPosition != -1) {
                mediaPlayer.release();
            }
        }
    }

    /**
     * Stops any playback and resets its row before reloading page 1.
     */
    public void onRefresh() {
        if (adapter != null) {
            adapter.resetTime(playingPosition);
        }
        playingPosition = -1;
        releasePlayer();
        loadData(true) ;
    }

    @Override
    public void getBannerDataSucess(List<EventBean> bannerlist) {

    }

    @Override
    public void onGetBannerDataError() {

    }

    @Override
    public void onGetListData(RecommendHomePlayBean bean) {
        // Ends the loading state first, so that even a null response unblocks load-more.
        if (loadMoreListener != null){
            loadMoreListener.loadingComplete();
        }

        if(callBack!=null && bean != null){
            callBack.onGetChildDataOk(bean.getStarlist());
        }

        if (bean == null){
            return;
        }
        // page_total arrives as a string and is converted to an int here.
        totalPages = SafeNumberSwitchUtils.switchIntValue(bean.getPage_total());
        // Page 1 replaces both the adapter data and the collected list; later pages are appended
        // to both.
        if (currentPage == 1){
            recommendPlayList.clear();
            adapter.onSetData(bean.getData(),"");
        }else {
            adapter.onAddData(bean.getData(),"");
        }

        if (bean.getData() != null) {
            recommendPlayList.addAll(bean.getData());
        }
        // The empty-state layout is visible only when no page has produced any items.
        if(recommendPlayList.size()>0){
            rl_main_no_content.setVisibility(View.GONE);
        }else{
            rl_main_no_content.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailed(int errorCode) {
        // Rolls back the page that was just requested so that the next scroll retries it. For
        // example, if page 3 fails, currentPage returns to 2 and canLoadMore stays true. Page 1 is
        // never decremented.
        if (currentPage > 1) {
            currentPage--;
        }
        if (loadMoreListener != null){
            loadMoreListener.loadingComplete();
        }
    }

    @Override
    public void handErorInfo(String code, String msg) {
        if (currentPage > 1) {
            currentPage--;
        }
        if (loadMoreListener != null){
            loadMoreListener.loadingComplete();
        }
    }

    @Override
    public void onGetVoiceSkillListData(VoiceListBean voiceListBean) {

    }

    @Override
    public void onGetVoiceSkillDataError() {

    }

    @Override
    public void onClickVoice(RecommendPlayVoiceBean item, int position) {
        if (item == null) return;
        if (adapter != null) {
            adapter.pauseCardVoice(playingPosition);
        }

        if (playingPosition == position) {
            if (adapter != null) {
                adapter.resetTime(playingPosition);
            }
            releasePlayer();
            isPlayingVoice = false;
            playingPosition = -1;
        } else {
            if (adapter != null) {
                adapter.resetTime(playingPosition);
            }
            // The position is recorded even when the item has no audio URL; in that case
            // isPlayingVoice stays false and nothing plays.
            playingPosition = position;
            if (mediaPlayer  != null && !TextUtils.isEmpty(item.getAudio())){
                isPlayingVoice = true ;
                mediaPlayer.setAudioUrl(item.getAudio(), true);
                StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(),"home_voice", item.getUid());
            }
        }
    }

    @Override
    public void onClickOther(String uid, String title) {
        if (!FastDoubleClickUtil.isFastDoubleWith300ms()) {
            NewMyPageActivity.gotoMySelf(getActivity(), uid);
        }
    }

    @Override
    public void onClickCard(RecommendCardVoiceBean item, int position, String voiceType) {
        releasePlayer();
        isPlayingCard = false;
        playingPosition = -1;
        VoiceCardBean voiceCardBean = new VoiceCardBean();
        voiceCardBean.setId(item.getVoice_id());
        voiceCardBean.setVoice_url(item.getVoice_url());
        voiceCardBean.setVoice_type(voiceType);
        voiceCardBean.setMusic_mame(item.getMusic_mame());
        voiceCardBean.setSinger(item.getSinger());
        voiceCardBean.setLyrics_text(item.getLyrics_text());
        voiceCardBean.setLyrics_id(item.getLyrics_id());
        voiceCardBean.setAlias(item.getAlias());
        voiceCardBean.setAvatar(item.getAvatar());
        voiceCardBean.setDuration(item.getDuration());
        voiceCardBean.setUid(item.getUid());
        if (UserInfoUtils.isLoginWithTips(getActivity())) {
            RTantanFollowVoiceActivity.startSelf(getActivity(), voiceCardBean.getId());
        }


        StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(),"card_item");
    }

    @Override
    public void onClickCardPlay(RecommendCardVoiceBean item, int position) {
        if (item == null) return ;
        if (playingPosition == position) {
            if (adapter != null){
                adapter.pauseCardVoice(position);
            }

            releasePlayer();
            isPlayingCard = false;
            playingPosition = -1;
        } else {
            isPlayingVoice = false;
            releasePlayer();
            if (adapter != null){
                adapter.pauseCardVoice(playingPosition);
            }

            playingPosition = position;
            if (adapter != null){
                adapter.playCardVoice(playingPosition);
            }

            if (mediaPlayer  != null && !TextUtils.isEmpty(item.getVoice_url())){
                isPlayingCard = true ;
                mediaPlayer.setAudioUrl(item.getVoice_url(), true);
                StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(),"card_voice", item.getUid());
            }
        }
    }

    @Override
    public void toRadioRoom(String title ,String id, String type) {
        releasePlayer();
        isPlayingCard = false;
        playingPosition = -1;
        GotoRoomHelp.gotoRoom(getActivity(), id, type);
        StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(),"home_party", title);
        StatiscProxy.setIntoRadioRoomOnStatistics("",title);

        // The login-page module takes the current home page and module before these are
        // overwritten, so this line must run before the two setters below it.
        StatisticValue.getInstance().setRadioLoginPageMoudle(StatisticValue.getInstance().getRadioHomePage(), StatisticValue.getInstance().getRadioHomeMoudle());
        StatisticValue.getInstance().setRadioHomeMoudle("radio");
        StatisticValue.getInstance().setRadioHomePage("room_voice");
    }

    @Override
    public void onClickSpic(String uid) {
        NewMyPageActivity.gotoMySelf(getActivity(), uid);
    }

    public void setCallBack(HomeFindPlayCallBack callBack){
        this.callBack=callBack;
    }

    /**
     * Lets the host receive the star list from each non-null page response.
     */
    public interface HomeFindPlayCallBack {
        public void onGetChildDataOk( List<RecommendHomePlayBean.MainStarListBean> list);
    }

    /**
     * Writes nothing to outState and does not call the superclass method.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}
