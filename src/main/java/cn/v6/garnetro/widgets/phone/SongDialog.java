/*
 * Shows a two-tab song dialog for a room: one tab pages through the song menu and the other
 * through the queue of songs already ordered. Tab clicks and pull gestures call the refresh
 * methods, which pick a page number and send a request over the room's chat socket. Replies come
 * back through updateMenuList and upDateQueueList, and single-song pushes through updateSongList.
 * The flags menuRefreshing and queueAutoRefresh are set before each request and read again when
 * the reply arrives, so each list is either replaced or appended to. The confirm texts and the
 * input button only tell the SongRefreshListener to close.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.SongMenuAdapter;
import cn.v6.garnetro.adapter.SongQueueAdapter;
import cn.v6.garnetro.bean.SubLiveListBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:SongDialog<／p>
 * <p>Description:点歌弹窗<／p>
 */
public class SongDialog extends BaseDialog implements View.OnClickListener, SongViewable {
    private Activity activity;
    private WrapRoomInfo roomInfo;

    private SongMenuAdapter menuAdapter;
    private SongQueueAdapter queueAdapter;


    /**
     * Both lists are handed to the adapters in initAdapters and are only changed in place (clear,
     * addAll, add), so notifyDataSetChanged is enough for the adapters to see each change;
     * assigning a new list to either field would leave its adapter showing the old one.
     */
    private List<SubLiveListBean> menuList = new ArrayList<SubLiveListBean>();
    private List<SubLiveListBean> queueList = new ArrayList<SubLiveListBean>();
    /**
     * Both counters start at 1 and change only in refreshMenuList and refreshQueueList: a refresh
     * sets a counter back to 1 and each load-more adds one, so the second pull-up asks for page 3.
     */
    private int menuPage = 1;
    private int queuePage = 1;

    // 是否刷新全部数据
    boolean queueAutoRefresh;
    /**
     * menuRefreshing must be set before refreshMenuList is called, because it picks page 1 or the
     * next page there and is read again in updateMenuList to choose between replacing the list and
     * appending to it; queueAutoRefresh plays the same part for the queue.
     */
    boolean menuRefreshing;

    private SongRefreshListener refreshListener;

    // 点歌单
    private ReplyWeiBoListView pullPlaylistView;
    // 已点列表
    private ReplyWeiBoListView pullAlreadyPlayView;

    private RelativeLayout playlistLayout;
    private RelativeLayout alreadyPlayLayout;
    private RelativeLayout alreadyPlayButton;
    private RelativeLayout playlistButton;
    private ListView alreadyPlayView;
    private ListView playlistView;
    private View playlistLine;
    private View alreadyPlayLine;
    private LinearLayout defaultMenuLayout;
    private TextView menuOkText;
    private LinearLayout defaultQueueLayout;
    private TextView queueOkText;
    private View songLine;
    private TextView titleView;


    public interface SongRefreshListener {
        void close();
    }


    public SongDialog(Activity activity, RoomActivityBusinessable business, SongRefreshListener listener, WrapRoomInfo roomInfo) {
        super(activity, business);
        this.activity = activity;
        this.roomInfo = roomInfo;

        // initViews runs first because every later step reads the view fields it fills in, and
        // setTitle comes last because it writes into titleView.
        initViews();
        bindClickListeners();
        setRefreshListener(listener);
        initAdapters();
        setTitle();
    }

	@Override
	protected View getDialogContentView() {
 		return View.inflate(mActivity, R.layout.song_menu_dialog_layout, null);
	}

    private void setRefreshListener(SongRefreshListener listener) {
        this.refreshListener = listener;
    }

    private ImageView inputSongButton;

    private void bindClickListeners() {

        alreadyPlayButton.setOnClickListener(this);
        playlistButton.setOnClickListener(this);
        inputSongButton.setOnClickListener(this);
        menuOkText.setOnClickListener(this);
        queueOkText.setOnClickListener(this);

        // 下拉刷新
        pullPlaylistView.setOnHeaderRefreshListener(new ReplyWeiBoListView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(ReplyWeiBoListView view) {
                autoRefreshMenuList();
            }
        });
        // 上拉加载
        pullPlaylistView.setOnFooterRefreshListener(new ReplyWeiBoListView.OnFooterRefreshListener() {
            // A pull-up clears the flag so that refreshMenuList moves to the next page and the
            // reply is appended rather than replacing the list.
            @Override
            public void onFooterRefresh(ReplyWeiBoListView view) {
                menuRefreshing = false;
                refreshMenuList();
            }
        });

        pullAlreadyPlayView.setOnHeaderRefreshListener(new ReplyWeiBoListView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(ReplyWeiBoListView view) {
                refreshAlreadyPlayList();
            }
        });

        pullAlreadyPlayView.setOnFooterRefreshListener(new ReplyWeiBoListView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(ReplyWeiBoListView view) {
                queueAutoRefresh = false;
                refreshQueueList();
            }
        });

    }

    /**
     * Used for pull-down and for the menu tab click: it lifts the pull-up ban that
     * showNoMoreMenuToast sets at the end of the list, then reloads from page 1.
     */
    public void autoRefreshMenuList() {
        pullPlaylistView.isBanPullUpRefresh(false);
        menuRefreshing = true;
        refreshMenuList();
    }

    /**
     * Queue counterpart of autoRefreshMenuList: it lifts the pull-up ban set by
     * showNoMoreQueueToast and reloads from page 1.
     */
    final void refreshAlreadyPlayList() {
        pullAlreadyPlayView.isBanPullUpRefresh(false);
        queueAutoRefresh = true;
        refreshQueueList();
    }

    final void refreshMenuList() {
        if (menuRefreshing) {
            menuPage = 1;
        } else {
            menuPage++;
        }
        requestSongList(menuPage);

    }

    final void refreshQueueList() {
        if (queueAutoRefresh) {
            queuePage = 1;
        } else {
            queuePage++;
        }
        requestSongCalledList(queuePage);
    }


    /**
     * The adapters keep references to menuList and queueList, which is why the update methods can
     * change those lists and then only call notifyDataSetChanged.
     */
    private void initAdapters() {
        menuAdapter = new SongMenuAdapter(mActivity, mRoomActivityBusinessable, menuList);
        playlistView.setAdapter(menuAdapter);

        queueAdapter = new SongQueueAdapter(mActivity, queueList);
        alreadyPlayView.setAdapter(queueAdapter);
    }

    /**
     * Returns early when there is no roomInfo, leaving the title as the layout sets it. An empty
     * wealth rank counts as 0; any other value is parsed with Integer.valueOf, which throws
     * NumberFormatException if the string is not a decimal integer.
     */
    public void setTitle() {
        if (roomInfo == null) {
            return;
        }
        String desc;
        if (TextUtils.isEmpty(roomInfo.getRoominfoBean().getWealthrank())) {
            desc = getSongDesc(0);
        } else {
            desc = getSongDesc(Integer.valueOf(roomInfo.getRoominfoBean().getWealthrank()));
        }
        titleView.setText(desc);
    }

    /**
     * Ranks 0 to 5 cost 500, negative ranks and ranks 6 to 10 cost 1000, and ranks above 10 cost
     * 1500. For example, rank 3 gives 500, rank 8 gives 1000, rank 12 gives 1500 and rank -2 gives
     * 1000. The amount is formatted into the song_desc string.
     */
    private String getSongDesc(int wealthRank) {
        // 按财富等级取点歌价格
        int money = 500;
        if (wealthRank < 0 || wealthRank > 5) {
            money = 1000;
            if (wealthRank > 10) {
                money = 1500;
            }
        }
        return activity.getString(R.string.song_desc, money);
    }


    /**
     * Both the header and the footer animation are ended, because the reply does not say whether a
     * pull-down or a pull-up started the request.
     */
    private void finishMenuRefresh() {
        pullPlaylistView.onHeaderRefreshComplete();
        pullPlaylistView.onFooterRefreshComplete();
    }

    private void finishQueueRefresh() {
        pullAlreadyPlayView.onHeaderRefreshComplete();
        pullAlreadyPlayView.onFooterRefreshComplete();

    }

    @Override
    public void showMenuEmptyView() {
        defaultMenuLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMenuEmptyView() {
        defaultMenuLayout.setVisibility(View.GONE);
    }


    @Override
    public void showSongEmptyView() {
        defaultQueueLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSongEmptyView() {
        defaultQueueLayout.setVisibility(View.GONE);
    }


    /**
     * Pull-up stays banned until autoRefreshMenuList lifts it, so no further page is asked for
     * after an empty page.
     */
    private void showNoMoreMenuToast() {
        pullPlaylistView.isBanPullUpRefresh(true);
        // 显示没有更多内容
        ToastUtils.showToast(mActivity.getResources().getString(R.string.noMoreSearchResult));
    }

    private void showNoMoreQueueToast() {
        pullAlreadyPlayView.isBanPullUpRefresh(true);
        ToastUtils.showToast(mActivity.getResources().getString(R.string.noMoreSearchResult));
    }

    /**
     * Hides the empty view and ends the pull animations before the null check, so a null reply
     * still stops the spinners while leaving the list as it was. For a refresh with 0 items the
     * list is cleared and the empty view is shown; for a load-more with 0 items pull-up is banned
     * and a toast is shown. In both cases addAll then adds nothing.
     */
    public void updateMenuList(List<SubLiveListBean> songMenuList) {
        // 隐藏空view，下拉结束
        hideMenuEmptyView();
        finishMenuRefresh();

        if (null == songMenuList) {
            return;
        }

        if (menuRefreshing) { //刷新
            menuList.clear();
            if (songMenuList.size() == 0) {
                showMenuEmptyView();
            }
        } else { //加载更多
            if (songMenuList.size() == 0) {
                showNoMoreMenuToast();
            }
        }

        menuList.addAll(songMenuList);
        menuAdapter.notifyDataSetChanged();

    }


    /**
     * <p>Title: upDateQueueList<／p>
     * <p>Description:已点列表</p>
     *
     * @param songQueueList
     */
    public void upDateQueueList(List<SubLiveListBean> songQueueList) {
        // 隐藏空view，下拉结束
        hideSongEmptyView();
        // Same flow as updateMenuList, driven by queueAutoRefresh and applied to queueList.
        finishQueueRefresh();

        if (null == songQueueList) {
            return;
        }

        if (queueAutoRefresh) { //刷新
            queueList.clear();
            if (songQueueList.size() == 0) {
                showSongEmptyView();
            }
        } else { // 加载更多
            if (songQueueList.size() == 0) {
                showNoMoreQueueToast();
            }
        }

        queueList.addAll(songQueueList);
        queueAdapter.notifyDataSetChanged();

    }

    /**
     * Only the first item of the pushed list is used. If its song_status is "add", it is appended
     * to the queue; otherwise its status is copied to every queued entry whose id equals its id.
     * An empty or null push changes nothing but still notifies the adapter.
     */
    public void updateSongList(List<SubLiveListBean> songQueueList) {
        // 状态为add时加入已点列表，否则更新对应歌曲的状态
        if (null != queueList && null != songQueueList && !songQueueList.isEmpty()) {
            if ("add".equals(songQueueList.get(0).getSong_status())) {
                queueList.add(songQueueList.get(0));
            } else {
                // 修改状态
                if (queueList != null && !queueList.isEmpty()) {
                    for (int i = 0; i < queueList.size(); i++) {
                        if (queueList.get(i).getId().equals(songQueueList.get(0).getId())) {
                            queueList.get(i).setStatus(songQueueList.get(0).getStatus());
                        }
                    }
                }
            }
        }

        // Once the queue has at least one entry the empty placeholder is hidden, for example when
        // the first song is added to a queue that was empty.
        if(queueList != null && queueList.size()>0){
            hideSongEmptyView();
        }

        queueAdapter.notifyDataSetChanged();

    }

    private void initViews() {
        // 点歌窗口title
        titleView = (TextView) findViewById(R.id.tv_song_title);
        pullPlaylistView = (ReplyWeiBoListView) findViewById(R.id.pull_playlist);
        pullAlreadyPlayView = (ReplyWeiBoListView) findViewById(R.id.pull_already_play);
        playlistLayout = (RelativeLayout) findViewById(R.id.playlist_layout);
        alreadyPlayLayout = (RelativeLayout) findViewById(R.id.already_play_layout);
        alreadyPlayButton = (RelativeLayout) findViewById(R.id.already_btn);
        playlistButton = (RelativeLayout) findViewById(R.id.playlist_btn);
        alreadyPlayView = (ListView) findViewById(R.id.already_play);
        playlistView = (ListView) findViewById(R.id.playlist);
        playlistLine = findViewById(R.id.playlist_line);
        alreadyPlayLine = findViewById(R.id.already_line);
        songLine = findViewById(R.id.song_line);
        defaultMenuLayout = (LinearLayout) findViewById(R.id.default_menu_layout);
        menuOkText = (TextView) findViewById(R.id.tv_song_menu_ok);
        defaultQueueLayout = (LinearLayout) findViewById(R.id.default_queue_layout);
        queueOkText = (TextView) findViewById(R.id.tv_song_queue_ok);
        inputSongButton = (ImageView) findViewById(R.id.iv_input_song);
        // Both pull lists have their footer line hidden.
        pullPlaylistView.getFoot_line().setVisibility(View.GONE);
        pullAlreadyPlayView.getFoot_line().setVisibility(View.GONE);
        // The menu tab is shown at start; selectPlaylistTab sets only the button state and the two
        // layouts, so the underlines, title and song line keep whatever the layout file gives
        // them.
        selectPlaylistTab();
    }

    private void selectPlaylistTab() {
        playlistButton.setSelected(true);
        playlistLayout.setVisibility(View.VISIBLE);
        alreadyPlayLayout.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        // Each tab click first switches which layout is visible and then reloads that tab from
        // page 1.
        switch (view.getId()) {
            case R.id.already_btn: // 已点点击
                showAlreadyPlayTab();
                refreshAlreadyPlayList();
                break;
            case R.id.playlist_btn:// 菜单点击
                showPlaylistTab();
                autoRefreshMenuList();
                break;
            case R.id.iv_input_song:
                if (refreshListener != null) {
                    refreshListener.close();
                }
                break;
            case R.id.tv_song_menu_ok:
                // A fast second tap is dropped here before the listener is called; the input
                // button in the case above has no such guard.
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (refreshListener != null) {
                    refreshListener.close();
                }
                break;
            case R.id.tv_song_queue_ok:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (refreshListener != null) {
                    refreshListener.close();
                }
                break;
            default:
                break;
        }
    }

    /**
     * <p>Title: showAlreadyPlayTab<／p>
     * <p>Description:演唱顺序</p>
     */
    private void showAlreadyPlayTab() {
        alreadyPlayButton.setSelected(true);
        playlistButton.setSelected(false);
        playlistLine.setVisibility(View.INVISIBLE);
        alreadyPlayLine.setVisibility(View.VISIBLE);
        playlistLayout.setVisibility(View.GONE);
        alreadyPlayLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        songLine.setVisibility(View.GONE);
    }

    /**
     * <p>Title: showPlaylistTab<／p>
     * <p>Description:点歌单</p>
     */
    private void showPlaylistTab() {
        alreadyPlayButton.setSelected(false);
        playlistButton.setSelected(true);
        playlistLine.setVisibility(View.VISIBLE);
        alreadyPlayLine.setVisibility(View.INVISIBLE);
        // 点歌窗口title
        titleView.setVisibility(View.VISIBLE);
        songLine.setVisibility(View.VISIBLE);
        playlistLayout.setVisibility(View.VISIBLE);
        alreadyPlayLayout.setVisibility(View.GONE);
    }


    /**
     * @Title: requestSongList
     * @Description: 请求点歌列表
     * @param page
     */
    private void requestSongList(int page) {

        // Nothing is sent while the activity is finishing, or when the room or its id is missing
        // or there is no chat socket; in that case no reply arrives to update the list.
        if (mActivity.isFinishing() || roomInfo == null || roomInfo.getRoominfoBean() == null || TextUtils.isEmpty(roomInfo.getRoominfoBean().getId())) {
            return;
        }

        if (mRoomActivityBusinessable != null && mRoomActivityBusinessable.getChatSocket() != null) {
            mRoomActivityBusinessable.getChatSocket().getSongList(roomInfo.getRoominfoBean().getId(), page);
        }

    }


    /**
     * @Title: requestSongCalledList
     * @Description: 已点列表
     * @param page
     */
    private void requestSongCalledList(int page) {
        if (mActivity.isFinishing() || roomInfo == null || roomInfo.getRoominfoBean() == null || TextUtils.isEmpty(roomInfo.getRoominfoBean().getId())) {
            return;
        }

        if (mRoomActivityBusinessable != null && mRoomActivityBusinessable.getChatSocket() != null) {
            mRoomActivityBusinessable.getChatSocket().getSongCalledList(roomInfo.getRoominfoBean().getId(),page);
        }
    }


    @Override
    public void setLayout(int type) {
        // Calls made before the dialog has a window leave the layout unchanged.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // 是全屏模式
        if (RoomTypeUitl.isLandScapeFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            lp.gravity = Gravity.END;
            // 内容宽度
            lp.width = DensityUtil.dip2px(480.0F) - DensityUtil.getNavigationBarHeight(mActivity);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = DensityUtil.dip2px(480.0F) - DensityUtil.getNavigationBarHeight(mActivity);
        }

        window.setBackgroundDrawableResource(R.drawable.bg_round_corner_white);
        window.setAttributes(lp);
    }

}
