/*
 * Shows the user's own sound cards in a paged, pull-to-refresh list and plays one card's audio at
 * a time. A presenter fetches pages and calls back into the view methods here, which switch the
 * loading bar, the empty state and the adapter contents. The adapter's click callbacks drive
 * playback through one shared player, and playingPosition names the row being played. stopVoice
 * resets that playback state before any full reload, on pause and before new playback starts.
 */
package cn.v6.garnetro.ui.phone.card.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.card.MySoundCardBean;
import cn.v6.garnetro.interfaces.card.MySoundCardInterface;
import cn.v6.garnetro.presenter.card.MySoundCardPresenter;
import cn.v6.garnetro.ui.phone.card.adapter.MySoundCardAdapter;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.MySwipeRefreshLayout;
import cn.v6.garnetro.widgets.RecyclerOnScrollListener;
import cn.v6.voicechat.audio.MediaPlayUtil;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * <p>Title:MySoundCardActivity<／p>
 * <p>Description: 我的声音卡片<／p>
 */
public class MySoundCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        MySoundCardInterface.IView {

    @BindView(R.id.recycler_sound_card)
    RecyclerView recyclerView;

    @BindView(R.id.layout_sound_card_empty)
    LinearLayout layoutEmpty;

    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar prorgessBar;

    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout mSwipeRefreshLayout; //下拉刷新控件

    MySoundCardPresenter presenter;
    MySoundCardAdapter adapter;
    RecyclerOnScrollListener scrollListener;
    MediaPlayUtil mediaPlayUtil;
    /**
     * Adapter position of the row whose audio is playing, or -1 when nothing plays; playVoice,
     * stopVoice and the player callbacks all read and reset it.
     */
    int playingPosition = -1;

    /**
     * Opens this screen from another activity with an explicit intent and no extras.
     */
    public static void startSelf(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MySoundCardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sound_card);
        // Binding must follow setContentView so the layout's views exist; the status bar is then
        // tinted and given light text.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false, 1.0f)
                .statusBarColor(R.color.c_191a44)
                .init();
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        // The player is created before the list, so mediaPlayUtil is already set when any row asks
        // for playback.
        initMediaPlayer();
        initRecyclerView();
        // The loading bar stays visible until getSoundCardData, handleErrorInfo or error hides it.
        prorgessBar.setVisibility(View.VISIBLE);
        // The presenter is created once and reused on later calls.
        if (presenter == null) {
            presenter = new MySoundCardPresenter(this);
        }
        presenter.loadSoundCardData();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (scrollListener == null) {
            scrollListener = new RecyclerOnScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore() {
                    // isLoading stops a second page request while one is pending, and loadingStart
                    // marks the new request as in flight before the next page is loaded.
                    if (!scrollListener.isLoading() && presenter != null) {
                        if (presenter.isNextPage()) { //有下一页
                            scrollListener.loadingStart();
                            presenter.loadSoundCardData();
                        }
                    }
                }
            };
        }
        if (adapter == null) {
            adapter = new MySoundCardAdapter(this);
            adapter.setListener(new MySoundCardAdapter.OnClickListener() {
                @Override
                public void refresh(String id) {
                    if (presenter != null) {
                        presenter.loadRefresh(id);
                    }
                }

                @Override
                public void toImList() {
                    Intent intent = new Intent();
                    intent.setClass(MySoundCardActivity.this, RMainActivity.class);
                    // The main screen is started with this flag set to true, and this screen then
                    // finishes.
                    intent.putExtra("isJumpImList", true);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void playVoice(int position, String url) {
                    // Tapping the row that is already playing stops it: the row is redrawn with
                    // payload 2, the payload every stop path uses, and the player is released.
                    if (playingPosition == position) { //停止播放
                        if (adapter != null) {
                            adapter.notifyItemChanged(position, 2);
                        }
                        playingPosition = -1;
                        if (mediaPlayUtil != null) {
                            mediaPlayUtil.release();
                        }
                    } else { //开始播放
                        // This releases any current playback and sets playingPosition to -1 before
                        // the new position is recorded.
                        stopVoice();
                        if (playingPosition != -1) {
                            adapter.notifyItemChanged(playingPosition, 2);
                        }
                        playingPosition = position;
                        // With an empty url, playingPosition is still recorded but no audio is
                        // started.
                        if (mediaPlayUtil != null && !TextUtils.isEmpty(url)) {
                            mediaPlayUtil.setAudioUrl(url, true);
                        }
                    }
                }
            });
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Does nothing unless a row is playing; otherwise it releases the player, redraws that row
     * with payload 2 and clears playingPosition back to -1.
     */
    final void stopVoice() {
        if (mediaPlayUtil != null && playingPosition != -1) {
            mediaPlayUtil.release();
            if (adapter != null) {
                adapter.notifyItemChanged(playingPosition, 2);
            }
            playingPosition = -1;
        }
    }

    private void initMediaPlayer() {
        mediaPlayUtil = new MediaPlayUtil();
        mediaPlayUtil.setListener(new MediaPlayUtil.PlayerListener() {
            @Override
            public void onPrepared(long playTime) {

            }

            @Override
            public void onPlaying(long playTime, long currentTime) {
                // Difference of the two times, later stored after integer division by 1000: for
                // example, currentTime 45000 and playTime 15000 give 30000, saved as "30".
                long time = currentTime - playTime;
                if (playingPosition != -1 && adapter != null) {
                    // Assumes playingPosition is still inside the adapter's list; refreshes stop
                    // playback before the list is replaced.
                    MySoundCardBean.MySoundCardInfo soundCardInfo = adapter.getDatas().get(playingPosition);
                    soundCardInfo.setLastTime(String.valueOf(time / 1000));
                    // Payload 1 is used only for these progress redraws, while payload 2 goes with
                    // every stop.
                    adapter.notifyItemChanged(playingPosition, 1);
                }
            }

            @Override
            public void onPlayCompletion() {
                // Clearing the position on completion means the next tap on any row starts
                // playback instead of stopping it.
                if (adapter != null) {
                    adapter.notifyItemChanged(playingPosition, 2);
                }
                playingPosition = -1;
            }

            @Override
            public void onPlayerStart(long playTime) {

            }
        });
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void getSoundCardData(List<MySoundCardBean.MySoundCardInfo> list) {
        // Responses that arrive after the activity has begun finishing are ignored.
        if (isFinishing()) return;
        if (prorgessBar.getVisibility() == View.VISIBLE) {
            prorgessBar.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Only a first-page response can show the empty state; for example, an empty first page
        // hides the list, while an empty later page is still passed to setDatas with the flag
        // false.
        if (presenter.isFirstPage()) {
            if (list.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.VISIBLE);
            } else {
                layoutEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The flag tells the adapter whether this data is the first page.
                adapter.setDatas(list, presenter.isFirstPage());
            }
        } else {
            adapter.setDatas(list, presenter.isFirstPage());
        }
    }

    @Override
    public void refreshSuccess(String id) {
        if (isFinishing()) return;
        // After one card is refreshed, the whole list reloads: the spinner shows, playback stops,
        // and reset runs before the load so the request starts over.
        prorgessBar.setVisibility(View.VISIBLE);
        stopVoice();
        if (presenter != null) {
            presenter.reset();
            presenter.loadSoundCardData();
        }
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        // Both error paths hide the loading bar and the refresh spinner before reporting, so
        // neither is left running.
        if (prorgessBar.getVisibility() == View.VISIBLE) {
            prorgessBar.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        HandleErrorUtils.handleErrorResult(code, msg, this);
    }

    @Override
    public void error(Throwable e) {
        if (prorgessBar.getVisibility() == View.VISIBLE) {
            prorgessBar.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        HandleErrorUtils.showSystemErrorByRetrofit(e, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the scroll listener and releasing the player keep neither tied to the destroyed
        // activity.
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (mediaPlayUtil != null) {
            mediaPlayUtil.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing card when the screen is paused.
        stopVoice();
    }

    @Override
    public void onRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // Playback stops before reset because the list is about to be reloaded and playingPosition
        // would otherwise point into the old data.
        stopVoice();
        if (presenter != null) {
            presenter.reset();
            presenter.loadSoundCardData();
        }
    }

    @OnClick({R.id.iv_sound_back, R.id.iv_to_publish})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_sound_back) {
            finish();
        } else if (id == R.id.iv_to_publish) {
            // The publish screen opens and this screen finishes.
            startActivity(new Intent(this, SongLoverPublishActivity.class));
            finish();
        }
    }
}
