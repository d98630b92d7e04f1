/*
 * Shows the user's own sing entries in a pull-to-refresh list: pages are requested through
 * MySingPresenter, and the IMySingView callbacks deliver results. page holds the page being
 * requested and totalPage the count from the last response; pulling down resets to page 1, and
 * pulling up advances until totalPage is passed. One MediaPlayUtil plays either an entry's own
 * voice or its reply. playingPosition, voicePlaying and replyPlaying record which row plays and
 * what kind, and the player callbacks update the adapter's row UI from them. setType must come
 * before onCreateView, because type is given to the adapter and to every load, and playback stops
 * whenever the fragment pauses or is hidden.
 */
package cn.v6.garnetro.ui.phone.card.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.sing.MySingBean;
import cn.v6.garnetro.interfaces.MySingInterface;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.card.MySingPresenter;
import cn.v6.garnetro.ui.phone.card.adapter.MySingAdapter;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.v6library.widget.TwoBtnDialog;
import cn.v6.voicechat.audio.MediaPlayUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class MySingFragment extends BaseFragment implements MySingInterface.IMySingView, MySingAdapter.ClickListener, PullToRefreshBase.OnRefreshListener2 {
    View rootView;
    TextView noSingView;
    PullToRefreshRecyclerView refreshView;
    MyLoadingProrgessBar loadingBar;
    private String type;
    MySingAdapter adapter;
    private LinearLayoutManager layoutManager;
    MySingInterface.IMySingPresenter presenter;
    private MediaPlayUtil mediaPlayer;
    /**
     * page is 0 until the first refresh sets it to 1; totalPage stays 0 until a response arrives.
     */
    private int page,totalPage;// 总共页数
    /**
     * -1 means no row is playing; any other value is the adapter row whose UI the playback
     * callbacks update.
     */
    int playingPosition = -1;
    /**
     * Set by playVoice and playReply respectively, and cleared on completion, on pause and on stop
     * by a second tap.
     */
    boolean voicePlaying = false;
    boolean replyPlaying = false;
    /**
     * findViews must run before initViews, which uses refreshView, and setListeners after it,
     * since the adapter and player are created there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmnet_my_sing, container, false);
        findViews();
        initViews();
        setListeners();
        return rootView;
    }

    private void initViews() {
        presenter = new MySingPresenter(this);
        adapter = new MySingAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        mediaPlayer = new MediaPlayUtil();
        adapter.setType(type);
        RecyclerView view = refreshView.getRefreshableView();
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
        // 显示loadingview
        showLoading();
        // The first page-1 load starts behind the loading bar; the refresh listener is attached
        // afterwards.
        refresh(true);
        refreshView.setOnRefreshListener(this);
    }

    private void findViews() {
        noSingView = (TextView) rootView.findViewById(R.id.tv_no_sing);
        refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.pb_my_sing);
        loadingBar = (MyLoadingProrgessBar) rootView.findViewById(R.id.pb_loading);
    }

    private void setListeners() {
        adapter.setClickListener(this);
        mediaPlayer.setListener(new MediaPlayUtil.PlayerListener() {
            @Override
            public void onPrepared(long duration) {

            }

            @Override
            public void onPlaying(long currentLength, long totalLength) {
                // Remaining milliseconds, shown as whole seconds. Example: total 12500, current
                // 3000 → 9500 → "9".
                long remainTimeS = totalLength - currentLength;
                if (playingPosition == -1 || adapter == null) {
                    return;
                }
                // Only the own-voice playback drives the countdown; reply playback does not.
                if (voicePlaying) {
                    adapter.onTimeChanged(String.valueOf((remainTimeS / 1000)), playingPosition);
                }
            }

            @Override
            public void onPlayCompletion() {
                // Resets the row UI of whichever kind was playing, then clears the position so
                // that the next tap starts fresh.
                if (adapter != null) {
                    if (replyPlaying) {
                        replyPlaying = false;
                        adapter.resetPlayAudioIcon(playingPosition);
                    }
                    if (voicePlaying) {
                        voicePlaying = false;
                        adapter.resetTime(playingPosition);
                    }
                }
                playingPosition = -1;
            }

            @Override
            public void onPlayerStart(long totalLength) {

            }
        });
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Ends the refresh spinner and loading bar first, even when the body is null. Page 1 replaces
     * the adapter data and shows the empty view for an empty or null list; later pages append, and
     * an empty one shows the end-of-list toast.
     */
    @Override
    public void loadDataSucess(MySingBean mySingBean) {
        finishRefresh();
        hideLoading();
        if (mySingBean == null || mySingBean.getContent() == null) {
            return;
        }
        // SafeNumberSwitchUtils converts the string page total to an int.
        totalPage = SafeNumberSwitchUtils.switchIntValue(mySingBean.getContent().getPage_total());
        if (page == 1) {
            //请求第一页
            if (mySingBean.getContent().getList() != null) {
                if (mySingBean.getContent().getList().size() == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
                adapter.setData(mySingBean.getContent().getList());
            } else {
                showEmptyView();
            }
        } else {
            //请求其它页
            if (mySingBean.getContent().getList() == null || mySingBean.getContent().getList().size() == 0) {
                showLastView();
            } else {
                adapter.addData(mySingBean.getContent().getList());
            }
        }
    }

    /**
     * Restricts the list to pull-down only, so the user can still retry.
     */
    public void showEmptyView() {
        if (refreshView != null) {
            //没有数据时，设置保留下拉刷新
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (noSingView != null) {
            noSingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes refreshView visible again; showEmptyView does not hide it.
     */
    public void hideEmptyView() {
        if (refreshView != null) {
            refreshView.setVisibility(View.VISIBLE);
        }
        if (noSingView != null) {
            noSingView.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    final void showLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed pull-up undoes its increment so the next pull asks for the same page. Example: page
     * 3 fails → 2, next pull → 3. A failure on page 1 leaves page at 1.
     */
    @Override
    public void error(int type) {
        if (refreshView.isRefreshing() && page > 1) {
            page--;
        }
        finishRefresh();
        hideLoading();
        HandleErrorUtils.showErrorToast(type);
    }

    @Override
    public void handErrorInfo(String uid, String toUid) {
        hideLoading();
        HandleErrorUtils.handleVoiceErrorResult(uid, toUid, getActivity());
    }

    @Override
    public void deleteAudioSucess(String msg, int position) {
        hideLoading();
        adapter.deleteAudioSucess(position);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refresh(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        refresh(false);
    }

    /**
     * Pull-down always loads page 1. Pull-up increments first; with totalPage 3, going from page 3
     * to 4 sends no request and shows the end-of-list toast.
     */
    private void refresh(boolean isPullDownToRefresh) {
        if (isPullDownToRefresh) {
            page = 1;
            loadPage();
        } else {
            page++;
            if (page <= totalPage) {
                loadPage();
            } else {
                finishRefresh();
                showLastView();
            }
        }
    }

    private void loadPage() {
        // Mode BOTH turns pull-up back on after showLastView or showEmptyView limited it to
        // pull-down.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        presenter.loadData(page, type);
    }

    public void showLastView() {
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }

    private void finishRefresh() {
        refreshView.onRefreshComplete();
    }

    /**
     * Resets the playing row's UI, clears all playback state and releases the player.
     * setUserVisibleHint and the long-click handler also call it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.reSetPauseUI(playingPosition);
        }
        voicePlaying = false;
        replyPlaying = false;
        playingPosition = -1;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Same row during own-voice playback → stop; same row during reply playback → switch to the
     * own voice; any other row → play its voice.
     */
    @Override
    public void onClickVoicePul(MySingBean.ContentBean.ListBean dataEntity, int position) {
        if (dataEntity == null) {
            return;
        }
        //在播放自己录制的声音时
        if (playingPosition == position) {
            //播放中触发pause
            if (replyPlaying) {
                playVoice(dataEntity,position);
            } else {
                releasePlayer();
                playingPosition = -1;
                voicePlaying = false;
            }
        } else {
            playVoice(dataEntity,position);
        }
    }

    /**
     * Releases the player before recording the new position, so the previous row's sound stops
     * first; an empty URL only shows a toast.
     */
    private void playVoice(MySingBean.ContentBean.ListBean dataEntity, int position) {
        if (mediaPlayer != null && !TextUtils.isEmpty(dataEntity.getVoice_url())) {
            // 切换前，先停止上次播放
            releasePlayer();
            this.playingPosition = position;
            voicePlaying = true;
            mediaPlayer.setAudioUrl(dataEntity.getVoice_url(), true);
        } else {
            ToastUtils.showToast("找不到音频文件");
        }
    }

    /**
     * Same row during own-voice playback → reset the reply UI and switch to the reply; same row
     * otherwise → stop the reply and reset its icon; any other row → play that row's reply.
     */
    @Override
    public void onClickVoiceReply(MySingBean.ContentBean.ListBean dataEntity, int position) {
        if (playingPosition == position) {
            if (voicePlaying) {
                if (mediaPlayer != null && !TextUtils.isEmpty(dataEntity.getReply().getVoice_url())) {
                    adapter.resetReply(playingPosition);
                    playingPosition = -1;
                    replyPlaying = false;
                    //播放回复
                    playReply(dataEntity,position);
                } else {
                    ToastUtils.showToast("找不到音频文件");
                }
            } else {
                if (adapter != null) {
                    adapter.resetPlayAudioIcon(playingPosition);
                }
                playingPosition = -1;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                replyPlaying = false;
            }
        } else {
            playReply(dataEntity,position);
        }

    }

    /**
     * Like playVoice, but it also sets the adapter's playing icon for the row and marks
     * replyPlaying.
     */
    private void playReply(MySingBean.ContentBean.ListBean dataEntity, int position) {
        if (mediaPlayer != null && !TextUtils.isEmpty(dataEntity.getReply().getVoice_url())) {
            // 切换前，先停止上次播放
            releasePlayer();
            this.playingPosition = position;
            if (adapter != null) {
                adapter.setPlayAudioIcon(position);
            }
            replyPlaying = true;
            mediaPlayer.setAudioUrl(dataEntity.getReply().getVoice_url(), true);
        } else {
            ToastUtils.showToast("找不到音频文件");
        }
    }

    /**
     * Acts only when the user is logged in; it opens a one-to-one session with the entry's uid and
     * then records the click statistics.
     */
    @Override
    public void clickChat(MySingBean.ContentBean.ListBean dataEntity) {
        if (UserInfoUtils.isLoginWithTips(getActivity())) {
            SessionHelper.startP2PSession(getActivity(), dataEntity.getUid());
            StatisticValue.getInstance().setRadioHomePage(RStatisticInfo.getPageMe());
            StatisticValue.getInstance().setRadioHomeMoudle("homepage_message");
            StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "card_message", dataEntity.getUid());
        }

    }

    /**
     * Stops playback through onPause before showing the confirm dialog. Confirming shows the
     * loading bar and asks the presenter to delete, and deleteAudioSucess later removes the row at
     * the same position.
     */
    @Override
    public void setOnLongClickListener(final String voiceId, final int position) {
        onPause();
        final TwoBtnDialog dialog = new TwoBtnDialog(getActivity());
        dialog.setText("提示", "是否确定删除语音", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.deleteVoice(voiceId, position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showEmpteView() {
        showEmptyView();
    }

    /**
     * Hidden pages stop playback; onPause checks adapter and player for null, so it also copes
     * before the views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            onPause();
        }
    }
}
