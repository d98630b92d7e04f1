/*
 * Shows a two-column, pull-to-refresh list of voice entries for one skill, whose id, name and icon
 * arrive as intent extras. Pages come from MainPlayPresenter, which calls back into
 * onGetVoiceSkillListData or onFailed. The activity keeps the current page and the reported page
 * count so pull-up can stop at the last page. One MediaPlayUtil plays a single entry's audio at a
 * time, and playingPosition records which adapter row is playing so its countdown can be updated
 * and reset. Refreshing, loading more, tapping the same row again and pausing the screen all stop
 * playback.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.VoiceListBean;
import cn.v6.garnetro.presenter.MainPlayPresenter;
import cn.v6.garnetro.ui.phone.main.adapter.MainPlayListAdapter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.FloatChatViewManager;
import cn.v6.garnetro.widgets.phone.HomeItemDecoration;
import cn.v6.voicechat.audio.MediaPlayUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class VoiceSkillListActivity extends BaseFragmentActivity implements MainPlayPresenter.Viewable,
        MainPlayListAdapter.ClickItemListener, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    private PullToRefreshRecyclerView refreshView;
    private RecyclerView recyclerView;
    private LinearLayout emptyContainer;
    MainPlayListAdapter adapter;
    private MainPlayPresenter presenter;
    /**
     * 1-based page last requested; set to 1 by a refresh and incremented by each load-more.
     */
    private int currentPage;
    /**
     * Total pages from the last response, parsed by SafeNumberSwitchUtils; compared against
     * currentPage before requesting more.
     */
    private int pageCount;
    private String skillId;
    private String skillName;
    private String skillIcon;
    private MyLoadingProrgessBar loadingBar;
    /**
     * Adapter position of the row whose audio is playing, or -1 when nothing plays; every stop
     * path resets the row's time and sets this back to -1.
     */
    int playingPosition = -1;
    private MediaPlayUtil mediaPlayer;


    /**
     * 启动器
     */
    public static void startSelf(Activity activity, String skillId, String skillName, String skillIcon) {
        // The extra keys must match the ones read in initViews, or skillId comes back empty and
        // the page closes at once.
        Intent intent = new Intent(activity, VoiceSkillListActivity.class);
        intent.putExtra("skill_id", skillId);
        intent.putExtra("skill_name", skillName);
        intent.putExtra("skill_icon", skillIcon);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_skill_list);
        ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(true, 1.0f).statusBarColor(R.color.white).init();
        initViews();
        // 没有技能id时页面已关闭，视图未初始化
        if (TextUtils.isEmpty(skillId)) {
            return;
        }
        // Only reached with a skill id, so presenter and mediaPlayer stay null on the early-exit
        // path; later null checks on mediaPlayer cover that.
        initPlayer();
    }

    private void initPlayer() {
        presenter = new MainPlayPresenter(this);
        mediaPlayer = new MediaPlayUtil();
        loadingBar.setVisibility(View.VISIBLE);
        loadData(true);
        mediaPlayer.setListener(new MediaPlayUtil.PlayerListener() {
            @Override
            public void onPlaying(long time, long total) {//基准单位是毫秒
                // Remaining milliseconds, shown as whole seconds by integer division; e.g. total
                // 15000 and time 4200 give 10800, shown as "10".
                long seconds = (total - time);
                if (playingPosition != -1 && adapter != null) {
                    String changedTime = String.valueOf(seconds / 1000);
                    adapter.onTimeChanged(changedTime, playingPosition);
                }
            }

            @Override
            public void onPrepared(long total) {

            }

            @Override
            public void onPlayerStart(long total) {

            }

            @Override
            public void onPlayCompletion() {
                // Restores the finished row's displayed time before clearing the position, so the
                // row no longer shows a countdown.
                if (adapter != null) {
                    adapter.resetTime(playingPosition);
                }
                playingPosition = -1;
            }
        });
    }

    private void initViews() {
        if (getIntent() != null) {
            skillId = getIntent().getStringExtra("skill_id");
            skillName = getIntent().getStringExtra("skill_name");
            skillIcon = getIntent().getStringExtra("skill_icon");
        }
        // finish() does not stop onCreate, so this early return keeps the rest of view setup from
        // running, and onCreate checks skillId again.
        if (TextUtils.isEmpty(skillId)) {
            ToastUtils.showToast("找不到技能id");
            finish();
            return;
        }
        //titlebar
        initDefaultTitleBar(null,
                this.getResources().getDrawable(R.drawable.default_titlebar_back_selector),
                null,
                null, skillName,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                null);
        if (!TextUtils.isEmpty(skillIcon) && getTitlePic() != null) {
            getTitlePic().setImageURI(skillIcon);
            getTitlePic().setVisibility(View.VISIBLE);
        }


        refreshView = findViewById(R.id.voice_skill_refreshview);
        loadingBar = findViewById(R.id.pb_loading);
        // BOTH allows pull-down refresh and pull-up load-more; showLastView narrows this to
        // PULL_FROM_START and a pull-down restores it.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(this);

        recyclerView = refreshView.getRefreshableView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        HomeItemDecoration itemDecoration = new HomeItemDecoration(this);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new MainPlayListAdapter(mActivity, true);
        adapter.setOnClickListener(this);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        emptyContainer = findViewById(R.id.empty_container);
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // A refresh replaces the list, so the playing row is reset and audio released before
        // positions change.
        if (adapter != null) {
            adapter.resetTime(playingPosition);
        }
        playingPosition = -1;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Re-enables pull-up after showLastView switched it off at the last page.
        this.refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        loadData(true);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (adapter != null) {
            adapter.resetTime(playingPosition);
        }
        playingPosition = -1;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Playback is stopped here too, because appended pages must not leave a stale
        // playingPosition counting down.
        loadData(false);
    }

    /**
     * item 点击语音
     */
    @Override
    public void onClickVoice(VoiceListBean.ContentBean.RoomListBean bean, int k) {
        if (bean == null) {
            return;
        }
        // Tapping the playing row again stops it; tapping another row resets the old row's time
        // and starts the new one, so at most one row plays.
        if (playingPosition == k) {      //暂停
            if (adapter != null) {
                adapter.resetTime(playingPosition);
            }
            playingPosition = -1;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } else {    //播放
            if (adapter != null) {
                adapter.resetTime(playingPosition);
            }
            playingPosition = k;
            // Entries with no audio URL still become playingPosition but start no playback.
            if (mediaPlayer != null && !TextUtils.isEmpty(bean.getAudio())) {
                mediaPlayer.setAudioUrl(bean.getAudio(), true);
            }
        }
    }

    /**
     * 不可见
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player only while a row is playing; playingPosition is left unchanged here.
        if (mediaPlayer != null && playingPosition != -1) {
            mediaPlayer.release();
        }
    }

    /**
     * item 点击 个人中心
     */
    @Override
    public void onClickOther(String uid, String type) {
        // Debounced to 300 ms, unlike onClickSpic, which opens the same page without a guard.
        if (!FastDoubleClickUtil.isFastDoubleWith300ms()) {
            NewMyPageActivity.gotoMySelf(mActivity, uid);
        }
    }

    /**
     * item 点击 电台房间
     */
    @Override
    public void toRadioRoom(VoiceListBean.ContentBean.RoomListBean bean) {
        // Entering a room is refused while the voice-chat float window is shown.
        if (FloatChatViewManager.isFloatViewVisible) {
            ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
            return;
        }
        if (FloatRoomViewManager.isFloatViewVisible) {
            // The floating room is closed first; the argument is true when the tapped entry's uid
            // differs from the floating room's uid.
            FloatRoomViewManager.closeFloatView(!bean.getUid().equals(FloatRoomViewManager.mCurUid));
        }
        SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
        simpleRoomBean.setTplType("3");
        simpleRoomBean.setUid(bean.getRoom_uid());
        String tagId = bean.getTag_id();
        // The order flag is "1" only when the entry's tag id equals "201", otherwise "0".
        simpleRoomBean.setIsSendOrderType("201".equals(tagId) ? "1" : "0");
        IntentUtils.gotoRoomForOutsideRoom(mActivity, simpleRoomBean);
        StatiscProxy.setIntoRadioRoomOnStatistics("", bean.getUid());
        // The current home page and module are copied into the login-page fields before the next
        // two lines overwrite them, so this order must be kept.
        StatisticValue.getInstance().setRadioLoginPageMoudle(StatisticValue.getInstance().getRadioHomePage(), StatisticValue.getInstance().getRadioHomeMoudle());
        StatisticValue.getInstance().setRadioHomeMoudle("radio");
        StatisticValue.getInstance().setRadioHomePage("room_voice");
    }

    /**
     * item 点击 头像
     */
    @Override
    public void onClickSpic(String uid) {
        NewMyPageActivity.gotoMySelf(VoiceSkillListActivity.this, uid);
    }


    //请求数据生命周期

    /**
     * 请求数据成功
     */
    @Override
    public void onGetVoiceSkillListData(VoiceListBean voiceListBean) {
        hideLoading();
        // The page count is refreshed on every response, so a later page can change where
        // load-more stops.
        this.pageCount = SafeNumberSwitchUtils.switchIntValue(voiceListBean.getContent().getPage_count());
        if (currentPage == 1) {
            adapter.onSetData(voiceListBean.getContent().getRoomList(), voiceListBean.getContent().getRecid());
            // An empty first page shows the empty view; a null list skips that check and takes the
            // else branch, so the empty view stays hidden.
            if (voiceListBean.getContent().getRoomList() != null && voiceListBean.getContent().getRoomList().size() == 0) {
                showEmptyView();
            } else {
                emptyContainer.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            }
        } else if (voiceListBean.getContent().getRoomList() != null) {
            adapter.onAddData(voiceListBean.getContent().getRoomList(), voiceListBean.getContent().getRecid());
            if (voiceListBean.getContent().getRoomList().size() == 0) {
                showLastView();
            }
        }
    }

    @Override
    public void onGetVoiceSkillDataError() {

    }

    private void showEmptyView() {
        emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed(int failedType) {
        hideLoading();
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        // Also ends the pull-to-refresh animation, so it runs on success, on failure and when
        // load-more stops early.
        refreshView.onRefreshComplete();
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
            presenter.getData(currentPage, skillId);
        } else {
            // currentPage is incremented even when no request is sent; e.g. with pageCount 3 and
            // currentPage 3 it becomes 4, and showLastView runs instead of a request. The next
            // refresh resets it to 1.
            currentPage++;
            if (currentPage <= pageCount) {
                presenter.getData(currentPage, skillId);
            } else {
                hideLoading();
                showLastView();
            }
        }
    }

    public void showLastView() {
        // Disables pull-up so no more load-more requests fire until a pull-down restores BOTH.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }
}
