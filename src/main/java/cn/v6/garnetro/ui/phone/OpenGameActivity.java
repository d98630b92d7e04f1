/*
 * Shows a two-column grid of rooms that loads one page at a time through OpenGamePresenter: a
 * pull-down reloads from page 1 and a pull-up asks for the next page. The activity is the
 * presenter's view, so loadDataSucess, error and handErrorInfo each stop the refresh indicator,
 * hide the spinner and adjust the paging state (currentPage, pageCount) that requestPage reads.
 * initListener registers the adapter created in initData, so it depends on initData having run
 * first. A tapped item and a finished team creation both go through enterRoom, which opens the
 * room and records click statistics.
 */
package cn.v6.garnetro.ui.phone;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.OpenGameAdapter;
import cn.v6.garnetro.bean.OpenGameBean;
import cn.v6.garnetro.dialog.CreatPartDialog;
import cn.v6.garnetro.interfaces.OpenGameInterface;
import cn.v6.garnetro.presenter.OpenGamePresenter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class OpenGameActivity extends BaseActivity implements OpenGameAdapter.OpenGameCallback,
							OpenGameInterface.IOpenGameView, PullToRefreshBase.OnRefreshListener2{

	@BindView(R.id.open_game_PullToRefreshRecyclerView)
	PullToRefreshRecyclerView pullToRefreshRecyclerView;
	@BindView(R.id.pb_loading)
	MyLoadingProrgessBar loadingProrgessBar;
	@BindView(R.id.ll_no_content)
	RelativeLayout mNoConterntRL;
	@BindView(R.id.tv_open_game_right)
	TextView mCreatTeamTV;

	/**
	 * Page last requested or confirmed: set to 1 on refresh, incremented on pull-up, replaced by
	 * the server's page on success and stepped back by one on failure when above 1.
	 */
	private int currentPage;
	/**
	 * Total pages from the last successful response; it stays 0 until the first success, so a
	 * pull-up before that finds page 2 > 0 and reports no more data.
	 */
	private int pageCount;
	private OpenGameAdapter adapter;
	private OpenGameInterface.IOpenGamePresenter presenter;
	private GridLayoutManager layoutManager;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_open_game);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarDarkFont(true, 1.0f)
				.statusBarColor(R.color.white)
				.init();
	}

	@Override
	protected void initUI() {
		mCreatTeamTV.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		presenter = new OpenGamePresenter(this);
		adapter = new OpenGameAdapter(this);
		layoutManager = new GridLayoutManager(this, 2);
		RecyclerView refreshableView = pullToRefreshRecyclerView.getRefreshableView();
		refreshableView.setHasFixedSize(true);
		refreshableView.setLayoutManager(layoutManager);
		refreshableView.setAdapter(adapter);
		// The spinner appears only for this first load; any success or error callback hides it.
		showLoading();
		requestPage(true);
	}

	@Override
	protected void initListener() {
		adapter.setCallback(this);
		pullToRefreshRecyclerView.setOnRefreshListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		requestPage(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		requestPage(false);
	}

	@Override
	public void onCreateCarTeamOk(String myRoomId, String uid) {
		enterRoom(myRoomId, uid);
	}

	@Override
	public void onClickItem(String roomId, String uid) {
		enterRoom(roomId, uid);
	}

	private void showLoading(){
		loadingProrgessBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Example with pageCount 3 and currentPage 3: a pull-up makes it 4, which exceeds 3, so no
	 * request is sent and only the end-of-data notice appears; a pull-down resets to 1 and always
	 * requests.
	 */
	private void requestPage(boolean isRefresh){
		if (isRefresh) {
			this.currentPage = 1;
			requestGameList();
		}else {
			this.currentPage++;
			if(currentPage <= pageCount){
				requestGameList();
			}else{
				finishRefresh();
				showLastView();
			}

		}
	}

	private void requestGameList(){
		// Mode goes back to BOTH on each request so pull-up works again after showLastView limited
		// it to pull-down.
		pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
		presenter.loadData(currentPage);
	}

	private void finishRefresh(){
		pullToRefreshRecyclerView.onRefreshComplete();
	}

	public void showLastView(){
		// Pull-up is disabled until the next request restores BOTH.
		pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
	}


	@OnClick({R.id.rl_common_trans_back, R.id.tv_open_game_right})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_common_trans_back:
			finish();
			break;
		case R.id.tv_open_game_right:// 创建战队
			// Team creation is blocked with a toast while the floating chat view is visible.
			if (FloatChatViewManager.isFloatViewVisible) {
				ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
				return;
			}
			onCreateTeam();
			break;
		}
	}

	@Override
	public void loadDataSucess(OpenGameBean bean) {
		finishRefresh();
		hideLoading();
		// The counters take the values from the response, so later pull-ups count from the page
		// the server actually returned.
		currentPage = SafeNumberSwitchUtils.switchIntValue(bean.getContent().getPage());
		pageCount = SafeNumberSwitchUtils.switchIntValue(bean.getContent().getPage_count());
		adapter.setData(bean.getContent().getList(), currentPage);
		// The empty view is decided only on page 1; any later page hides it, even if its list is
		// empty.
		if (currentPage == 1){
			if (bean.getContent().getList().size() > 0){
				hideEmptyView();
			}else{
				showEmptyView();
			}
		}else {
			hideEmptyView();
		}
	}

	private void showEmptyView(){
		mNoConterntRL.setVisibility(View.VISIBLE);
	}

	private void hideEmptyView(){
		mNoConterntRL.setVisibility(View.GONE);
	}

	@Override
	public void error(int errCode) {
		finishRefresh();
		hideLoading();
		// Undoes the pull-up increment so a retry asks for the same page: a failed page 3 leaves
		// currentPage at 2, and the next pull-up requests 3 again; page 1 is never lowered.
		if (currentPage > 1) {
			currentPage--;
		}
		HandleErrorUtils.showErrorToast(errCode);
	}

	@Override
	public void handErrorInfo(String from, String result) {
		finishRefresh();
		hideLoading();
		if (currentPage > 1) {
			currentPage--;
		}
		HandleErrorUtils.handleErrorResult(from, result, this);
	}

	// 创建战队
	private void onCreateTeam(){
		new CreatPartDialog(this, "").show();
	}

	@Override
	public void hideLoading() {
		loadingProrgessBar.setVisibility(View.GONE);
	}

	private void enterRoom(String roomId, String uid){
		hideLoading();
		hideLoading();
		// Any visible floating room view is closed first; the flag passed is true when the
		// logged-in uid differs from the one that view holds.
		if (FloatRoomViewManager.isFloatViewVisible){
			FloatRoomViewManager.closeFloatView(!UserInfoUtils.getLoginUID().equals(FloatRoomViewManager.mCurUid));
		}
		// A fast repeat tap returns here, after the loading view is hidden and the float view
		// closed, so only the navigation and statistics are skipped.
		if (FastDoubleClickUtil.isFastDoubleClick()){
			return;
		}
		SimpleRoomBean bean = new SimpleRoomBean();
		bean.setTplType("3");
		bean.setUid(uid);
		bean.setRid(roomId);
		bean.setIsSendOrderType("0");
		bean.setAutoGetMic(true);
		bean.setRoomFrom(2);
		IntentUtils.gotoRoomForOutsideRoom(OpenGameActivity.this, bean);
		StatisticValue.getInstance().setRadioHomeMoudle("play_me");
		StatisticValue.getInstance().setFromRoomPageModule(RStatisticInfo.getPageIndex(),"play_me");
		StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(), "play_me");
	}


}
