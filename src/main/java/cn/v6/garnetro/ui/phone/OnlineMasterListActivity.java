/*
 * Shows a paged, pull-to-refresh list of a channel's online masters and lets the user apply,
 * invite, message a master, forward a request through presenter.baiShi, or remove a master from
 * the channel. The activity reads the channel id, name and owner flag from the intent, wires views
 * in initView, and asks OnlineMasterListPresenter for pages. The presenter answers through the
 * CallBack methods, which fill or extend the adapter and cache share and dialog data from the
 * latest page. page, pageTotal and the scroll listener's loading flag are shared by load-more,
 * refresh and error handling.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.OnlineMasterListAdapter;
import cn.v6.garnetro.bean.MasterIdentifyResultBean;
import cn.v6.garnetro.bean.OnlineMasterListBean;
import cn.v6.garnetro.bean.RShareBnnnerBean;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.OnlineMasterListPresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.ChannelUserInfoDialog;
import cn.v6.garnetro.widgets.InviteMasterDialog;
import cn.v6.garnetro.widgets.MasterIdentifyResultDialog;
import cn.v6.garnetro.widgets.MasterQuitChannelDialog;
import cn.v6.garnetro.widgets.MySwipeRefreshLayout;
import cn.v6.garnetro.widgets.RecyclerOnScrollListener;
import cn.v6.garnetro.widgets.radio.BannerShareDialog;

import com.gyf.immersionbar.ImmersionBar;

public class OnlineMasterListActivity extends BaseFragmentActivity  implements SwipeRefreshLayout.OnRefreshListener, OnlineMasterListAdapter.ClickListener, OnlineMasterListPresenter.CallBack{

	@BindView(R.id.iv_common_trans_back)
	ImageView iv_common_trans_back;
	@BindView(R.id.tv_common_trans_title)
	TextView tv_common_trans_title;
	@BindView(R.id.tv_right)
	TextView tv_right;
	@BindView(R.id.empty_container)
	TextView mEmptyView;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerview;
	@BindView(R.id.pb_loading)
	MyLoadingProrgessBar myLoadingProrgessBar;
	@BindView(R.id.swiperefreshlayout)
	MySwipeRefreshLayout mSwipeRefreshLayout;
	RecyclerOnScrollListener scrollListener;
	private OnlineMasterListAdapter adapter;
	/**
	 * Current page, starting at 1; page 1 replaces the adapter data and higher pages append to it.
	 */
	int page = 1;
	OnlineMasterListPresenter presenter;
	/**
	 * Total page count from the latest response; load-more only requests while page < pageTotal,
	 * so while it is still 0 no further page is fetched.
	 */
	int pageTotal;
	String channelId = "";
	String channelName="";
	private boolean isOwner;
	/**
	 * These four values are overwritten by every successful response and read later by the invite
	 * dialog and its share action.
	 */
	String privilegePic;
	String shareUrl;
	String introUrl;
	String bgPic;

	/**
	 * The extra keys written here must match the ones onCreate reads.
	 */
	public static void startSelf(Activity activity,String channelId,String channelName,boolean isOwner){
		Intent intent = new Intent(activity,OnlineMasterListActivity.class);
		intent.putExtra("crid",channelId);
		intent.putExtra("channelName",channelName);
		intent.putExtra("isOwner",isOwner);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_master_list);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarDarkFont(true, 1f)
				.statusBarColor(R.color.white)
				.init();
		if (getIntent() != null){
			channelId = getIntent().getStringExtra("crid");
			channelName = getIntent().getStringExtra("channelName");
			isOwner = getIntent().getBooleanExtra("isOwner",false);
		}
		// getStringExtra returns null for a missing extra and TextUtils.isEmpty treats null and ""
		// alike, so either case closes the activity; returning here also matters because presenter
		// is still null before initView.
		if (TextUtils.isEmpty(channelId)){
			ToastUtils.showToast("找不到频道信息~");
			finish();
			return;
		}
		initView();
		presenter.getData(page,channelId);
	}

	private void initView() {
		// presenter is created here, so initView has to run before any presenter call, including
		// the one right after it in onCreate.
		presenter = new OnlineMasterListPresenter(this);
		adapter = new OnlineMasterListAdapter(this);
		adapter.setClickListener(this);
		iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
		tv_common_trans_title.setTextColor(getResources().getColor(R.color.black));
		tv_common_trans_title.setText("在线认证师父");
		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
		mRecyclerview.setHasFixedSize(true);
		mRecyclerview.setLayoutManager(linearLayoutManager);
		mRecyclerview.setAdapter(adapter);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		scrollListener=new RecyclerOnScrollListener(linearLayoutManager) {
			@Override
			public void onLoadMore() {
				// Marks a load in progress so onGetDataError can tell a failed load-more from
				// other failures and roll page back.
				if (!scrollListener.isLoading()) {
					scrollListener.loadingStart();
				}
				// Example: with pageTotal 3, reaching the end on page 2 requests page 3, and
				// reaching it on page 3 requests nothing.
				if (page < pageTotal){
					page++;
					presenter.getData(page,channelId);
				}
			}
		};
		mRecyclerview.setOnScrollListener(scrollListener);
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The action depends on the label onGetDataOk last set: the label for show_btn "1"
				// requests the identification result, and the other opens the invite dialog.
				String text = tv_right.getText().toString();
				if ("申请".equals(text)){
					if (presenter != null){
						presenter.getMasterIdentifycationResult(channelId
						);
					}
				}else if ("邀请".equals(text)){
					// The dialog gets bgPic, privilegePic and introUrl from the latest response,
					// and its share action builds a share bean from channelName, the logged-in
					// user's picture and shareUrl.
					InviteMasterDialog inviteMasterDialog = new InviteMasterDialog(OnlineMasterListActivity.this,bgPic,privilegePic,introUrl);
					inviteMasterDialog.setClickLitener(new InviteMasterDialog.ClickLitener() {
						@Override
						public void onClickShare() {
							RShareBnnnerBean rShareBnnnerBean = new RShareBnnnerBean();
							rShareBnnnerBean.setTitle("游戏打得不错？来我频道当师父呗~");
							rShareBnnnerBean.setContent(channelName + "频道招募认证师父");
							rShareBnnnerBean.setShareImageurl(UserInfoUtils.getLoginUserBean().getPicuser());
							rShareBnnnerBean.setmShareUrl(shareUrl);
							new BannerShareDialog(OnlineMasterListActivity.this,rShareBnnnerBean).show();
						}
					});
					inviteMasterDialog.show();
				}
			}
		});
	}

	@OnClick(R.id.rl_common_trans_back)
	public void onClickBack(){
		finish();
	}

	@Override
	public void onGetMasterIdentifyResultBean(MasterIdentifyResultBean bean) {
		if (bean != null){
			new MasterIdentifyResultDialog(this,bean,channelName,channelId,channelId.equals(UserInfoUtils.getLoginUID())).show();
		}
	}

	@Override
	public void onGetDataOk(OnlineMasterListBean onlineMasterListBean) {
		// Loading state is cleared before the null checks, so a response without a list still
		// stops the spinner and the load-more flag.
		finishLoading();
		if (onlineMasterListBean == null || onlineMasterListBean.getList() == null || adapter ==null){
			return;
		}
		pageTotal = SafeNumberSwitchUtils.switchIntValue(onlineMasterListBean.getPage_total());
		privilegePic = onlineMasterListBean.getPrivilege_pic();
		shareUrl = onlineMasterListBean.getShare_url();
		introUrl = onlineMasterListBean.getIntro_url();
		bgPic = onlineMasterListBean.getBg_pic();
		// Page 1 comes from the first load, a refresh or the reload after a deletion, so it
		// replaces the list and toggles the empty view; later pages only append and leave the
		// empty view as it is.
		if (page == 1){
			adapter.setData(onlineMasterListBean.getList());
			if (onlineMasterListBean.getList().size()>0){
				mEmptyView.setVisibility(View.GONE);
			}else {
				mEmptyView.setVisibility(View.VISIBLE);
			}
		}else {
			adapter.addData(onlineMasterListBean.getList());
		}
		if ("1".equals(onlineMasterListBean.getShow_btn())){
			tv_right.setText("申请");
		}else {
			tv_right.setText("邀请");
		}
		tv_right.setVisibility(View.VISIBLE);
	}

	@Override
	public void onGetDataError(String msg) {
		// Only a pending load-more rolls the page back; the other requests share this callback.
		if (page > 1 && scrollListener.isLoading()){
			page--;
		}
		finishLoading();
		ToastUtils.showToast(msg);
	}

	/**
	 * Shared end-of-request cleanup for success and error; the null checks let it run even when
	 * the listener or refresh layout is not set.
	 */
	private void finishLoading() {
		setLoadingVisible(false);
		if (scrollListener != null){
			scrollListener.loadingComplete();
		}
		if (mSwipeRefreshLayout != null){
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onQuitChannelOk(String msg) {
		setLoadingVisible(false);
		ToastUtils.showToast(msg);
		finish();
	}

	@Override
	public void onDetaleChannelOk(String msg) {
		setLoadingVisible(false);
		// After a master is removed the list restarts from page 1, so the reply replaces the
		// adapter data instead of appending.
		page = 1;
		presenter.getData(page,channelId);
	}

	private void setLoadingVisible(boolean loadingVisible){
		if (myLoadingProrgessBar != null){
			if (loadingVisible){
				myLoadingProrgessBar.setVisibility(View.VISIBLE);
			}else {
				myLoadingProrgessBar.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onRefresh() {
		if (mSwipeRefreshLayout != null){
			mSwipeRefreshLayout.setRefreshing(true);
		}
		// A pull resets to page 1, so onGetDataOk replaces the list rather than appending a
		// duplicate first page.
		page =1;
		presenter.getData(page,channelId);
	}

	@Override
	public void goToIm(String toUid, String uid) {
		SessionHelper.startP2PSession(this,toUid);
	}

	@Override
	public void requestMaster(String toUid) {
		if (presenter != null){
			presenter.baiShi(toUid);
		}
	}

	@Override
	public void onClickUserIcon(String uid) {
		if (!TextUtils.isEmpty(uid) && !uid.equals(UserInfoUtils.getLoginUID())){
			new ChannelUserInfoDialog(this).showNotInRoom(uid,channelId);
		}
	}

	@Override
	public void onLongClickItem(String channelId) {
		// The owner can open the dialog from any item; anyone else only when the id passed in
		// equals the logged-in user's id.
		if (isOwner){
			showQuitDialog(channelId);
		}else if (channelId.equals(UserInfoUtils.getLoginUID())){
			showQuitDialog(channelId);
		}
	}

	private void showQuitDialog(final String userId) {
		// The dialog gets type "1" for the owner and "2" otherwise; on "1" the quit action deletes
		// userId from the channel, and on any other type it calls masterQuitChannel with only the
		// channel id.
		MasterQuitChannelDialog masterQuitChannelDialog = new MasterQuitChannelDialog(this,isOwner?"1":"2");
		masterQuitChannelDialog.setClickListener(new MasterQuitChannelDialog.ClickListener() {
			@Override
			public void onClickQuit(String type) {
				// The progress bar shown here is hidden by onDetaleChannelOk, which reloads page
				// 1, or by onQuitChannelOk, which closes the activity.
				setLoadingVisible(true);
				if ("1".equals(type)){
					presenter.masterDeteleChannel(userId,channelId);
				}else {
					presenter.masterQuitChannel(channelId);
				}
			}
		});
		masterQuitChannelDialog.show();
	}

}
