/*
 * Shows a song panel with two tabs, the live queue of requested songs and a managed song list.
 * Each tab is a pull-to-refresh list whose adapter reads the presenter's data. The dialog
 * registers itself as the presenter's LiveSongViewable and starts loads through it. The callbacks
 * then end refresh animations, toggle empty images, stop paging at the last page and notify the
 * adapters. Header pulls and automatic refreshes reload from the start, and footer pulls load
 * more. The add button opens a single LiveSongManageDialog that is reused on later taps.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.SongLiveQueueAdapter;
import cn.v6.garnetro.adapter.SongManageQueueAdapter;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.presenter.LiveSongPresenter;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView.OnFooterRefreshListener;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView.OnHeaderRefreshListener;

public class LiveSongDialog extends BaseDialog implements OnClickListener, LiveSongViewable {
	private RelativeLayout liveBtn;
	private RelativeLayout manageBtn;
	private RelativeLayout liveLayout; //直播的歌曲
	private RelativeLayout manageLayout; //管理的歌曲
	private ImageView addSongView;
	private ImageView liveEmptyView;
	private ImageView manageEmptyView;
	private View liveLineView;
	private View manageLineView;

	private ListView liveListView; //直播的listview
	private ListView manageListView;//管理的listiew

	private SongLiveQueueAdapter liveQueueAdapter; //直播中话筒列表的适配器
	private SongManageQueueAdapter manageQueueAdapter; //管理歌单的适配器

	private ReplyWeiBoListView livePullRefresh; //直播中刷新
	private ReplyWeiBoListView managePullRefresh; //点歌刷新

	private LiveSongManageDialog addSongDialog; //自已添加歌曲弹出框

	private LiveSongPresenter presenter;

	/**
	 * The presenter must be non-null here, because setLiveSongViewable is called on it directly.
	 */
	public LiveSongDialog(Activity activity, RoomActivityBusinessable mRoomActivityBusinessable, LiveSongPresenter presenter) {
		super(activity, mRoomActivityBusinessable);
		this.presenter = presenter;
		presenter.setLiveSongViewable(this);
		// Views are looked up first, then listeners are bound, then the adapters are built over
		// the presenter's data getters. The update callbacks only call notifyDataSetChanged and
		// never give the adapters new data.
		initViews();
		bindListeners();
		initAdapters();
	}

	private void initViews() {
		livePullRefresh = (ReplyWeiBoListView) findViewById(R.id.live_song_pull_refresh);
		managePullRefresh = (ReplyWeiBoListView) findViewById(R.id.manage_song_pull_refresh);

		liveListView = (ListView) findViewById(R.id.live_song_listview);
		manageListView = (ListView) findViewById(R.id.manage_song_listview);

		liveEmptyView = (ImageView) findViewById(R.id.live_song_default);
		manageEmptyView = (ImageView) findViewById(R.id.manage_song_default);

		liveLayout = (RelativeLayout) findViewById(R.id.live_song_layout);
		manageLayout = (RelativeLayout) findViewById(R.id.manage_song_layout);
		liveBtn = (RelativeLayout) findViewById(R.id.live_song_btn);
		manageBtn = (RelativeLayout) findViewById(R.id.manage_song_btn);
		addSongView = (ImageView) findViewById(R.id.iv_add_song);

		liveLineView = findViewById(R.id.live_song_line);
		manageLineView = findViewById(R.id.manage_song_line);

		// Hides the footer divider on both lists.
		livePullRefresh.getFoot_line().setVisibility(View.GONE);
		managePullRefresh.getFoot_line().setVisibility(View.GONE);

		// The dialog opens on the live tab, which is the list that show() refreshes.
		showLiveTab();
	}

	private void initAdapters() {
		liveQueueAdapter = new SongLiveQueueAdapter(mActivity, mRoomActivityBusinessable, presenter.getSongCallData());
		liveListView.setAdapter(liveQueueAdapter);
		manageQueueAdapter = new SongManageQueueAdapter(mActivity, mRoomActivityBusinessable, presenter.getSongMenuData());
		manageListView.setAdapter(manageQueueAdapter);
	}

	private void bindListeners() {
		livePullRefresh.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(ReplyWeiBoListView view) {
				// A header pull reloads from the start, and the footer pull below passes false to
				// load more.
				autoRefreshSongList();
			}
		});

		livePullRefresh.setOnFooterRefreshListener(new OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(ReplyWeiBoListView view) {
				// 请求歌曲列表的数据
				loadSongCalledList(false);
			}
		});

		managePullRefresh.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(ReplyWeiBoListView view) {
				autoRefreshSongManageList();
			}
		});

		managePullRefresh.setOnFooterRefreshListener(new OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(ReplyWeiBoListView view) {
				//请求歌单的数据
				loadSongMenuList(false);
			}
		});

		liveBtn.setOnClickListener(this);
		manageBtn.setOnClickListener(this);
		addSongView.setOnClickListener(this);
	}

	@Override
	public void show() {
		// Every show reloads the live queue from the start. The currently selected tab is not
		// changed here.
		super.show();
		autoRefreshSongList();
	}

	/**
	 * 自动刷新直播的数据
	 */
	public void autoRefreshSongList() {
		// Turns paging back on, since showSongLastView turns it off once the last page has
		// arrived.
		livePullRefresh.isBanPullUpRefresh(false);
		loadSongCalledList(true);
	}

	final void loadSongCalledList(boolean clearList) {
		// Without a presenter, the load calls do nothing.
		if (null != presenter)
			presenter.getsongCalledList(clearList);
	}


	@Override
	public void refreshSongMenuList() {
		autoRefreshSongManageList();
	}

	/**
	 * 自动刷新管理的数据
	 */
	public void autoRefreshSongManageList() {
		managePullRefresh.isBanPullUpRefresh(false);
		loadSongMenuList(true);
	}

	final void loadSongMenuList(boolean clearList) {
		if (null != presenter)
			presenter.getSongMenuList(clearList);
	}

	@Override
	public void songListreFreshComplete() {
		// Both the header and the footer are completed, because either kind of refresh may be
		// running when the load ends.
		livePullRefresh.onHeaderRefreshComplete();
		livePullRefresh.onFooterRefreshComplete();
	}

	@Override
	public void songManageRefreshComple() {
		managePullRefresh.onHeaderRefreshComplete();
		managePullRefresh.onFooterRefreshComplete();
	}

	@Override
	public void showSongManageEmptyView() {
		manageEmptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideSongManageEmptyView() {
		manageEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void showSongEmptyView() {
		liveEmptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideSongEmptyView() {
		liveEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void showSongLastView() {
		// Footer pulls stay blocked until the next automatic refresh turns paging back on.
		livePullRefresh.isBanPullUpRefresh(true);
		ToastUtils.showToast(mActivity.getResources().getString(R.string.noMoreSearchResult));
	}

	@Override
	public void showSongManageLastview() {
		managePullRefresh.isBanPullUpRefresh(true);
		ToastUtils.showToast(mActivity.getResources().getString(R.string.noMoreSearchResult));
	}

	@Override
	public void updateCallMenuList() {
		liveQueueAdapter.notifyDataSetChanged();
	}

	@Override
	public void updateManageMenuList() {
		manageQueueAdapter.notifyDataSetChanged();
	}

	@Override
	protected View getDialogContentView() {
		return View.inflate(mActivity, R.layout.song_live_dialog_layout, null);
	}

	/**
	 * 设置对话框的位置，大小，背景等等属性
	 */
	@Override
	public void setLayout(int type) {
		Window dialogWindow = getWindow();
		if (dialogWindow == null) {
			return;
		}
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// In landscape full screen the panel sits at the end edge at full height, with a width of
		// 480dp minus the navigation bar height. Otherwise it sits at the bottom at full width,
		// and 480dp minus the navigation bar becomes the height.
		if (RoomTypeUitl.isLandScapeFullScreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			p.gravity = Gravity.END;
			p.width = DensityUtil.dip2px(480) - DensityUtil.getNavigationBarHeight(mActivity);
			p.height = WindowManager.LayoutParams.MATCH_PARENT;
		} else {
			p.gravity = Gravity.BOTTOM;
			p.width = WindowManager.LayoutParams.MATCH_PARENT;
			p.height = DensityUtil.dip2px(480) - DensityUtil.getNavigationBarHeight(mActivity);
		}
		dialogWindow.setBackgroundDrawableResource(R.drawable.bg_round_corner_white);
		dialogWindow.setAttributes(p);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.live_song_btn:
				// Switching tabs also reloads that tab's list from the first page.
				showLiveTab();
				autoRefreshSongList();
				break;
			case R.id.manage_song_btn:
				showManageTab();
				autoRefreshSongManageList();
				break;
			case R.id.iv_add_song:
				// Rapid repeat taps are ignored so the add dialog is not opened twice.
				if (FastDoubleClickUtil.isFastDoubleClick()) {
					return;
				}
				// The add dialog is created on the first tap and reused on later taps.
				if (addSongDialog == null) {
					addSongDialog = new LiveSongManageDialog(mActivity, mRoomActivityBusinessable,
							1, "", "添加歌曲", "请输入歌名", "请输入原唱歌手");
				}
				addSongDialog.show();
		}
	}

	private void showManageTab() {
		manageBtn.setSelected(true);
		liveBtn.setSelected(false);
		addSongView.setSelected(false);
		// The inactive underline is set to INVISIBLE so it keeps its space and the tab row does
		// not shift, while the inactive list layout is removed with GONE.
		liveLineView.setVisibility(View.INVISIBLE);
		manageLineView.setVisibility(View.VISIBLE);
		liveLayout.setVisibility(View.GONE);
		manageLayout.setVisibility(View.VISIBLE);
	}

	private void showLiveTab() {
		manageBtn.setSelected(false);
		liveBtn.setSelected(true);
		addSongView.setSelected(false);
		liveLineView.setVisibility(View.VISIBLE);
		manageLineView.setVisibility(View.INVISIBLE);
		liveLayout.setVisibility(View.VISIBLE);
		manageLayout.setVisibility(View.GONE);
	}

}
