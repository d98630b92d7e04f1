/*
 * Shows the logged-in user's guard list, fetched a page at a time with type "angel" through a
 * MineFansListEngine. onCreate finds the views, attaches the pull-to-refresh and item-click
 * listeners, then requests page 1. Header refresh resets page to 1 and footer refresh increments
 * it before requesting. FansListCallBack receives every response: it clears the shared fans list
 * on page "1", appends the rows, and then shows the empty tip or creates or refreshes the adapter.
 * On failure it rolls page back by one so the next pull-up asks for the same page again.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.GuardsOfFansAdapter;
import cn.v6.garnetro.bean.MineFansBean;
import cn.v6.garnetro.bean.MineFansesBean;
import cn.v6.garnetro.engine.MineFansListEngine;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的守护
 */
public class MineGuardActivity extends BaseFragmentActivity {
	/**
	 * Log tag, also used by the result callback in FansListCallBack.
	 */
	static final String TAG = "MineGuardActivity";
	/** 下拉刷新列表 */
	ReplyWeiBoListView refreshListView;
	/** listview */
	ListView fansListView;
	
	/** 列表适配器 */
	BaseAdapter adapter;
	/** 当前页数 */
	int page = 1;
	
	/** 列表数据 */
	List<MineFansBean> fans;
	
	/** 没有关注提示 */
	TextView tipView;
	
	/** 获取关注列表 engine */
	private MineFansListEngine engine;
	/** type */
	private String fansType = "angel";
	
	/**
	 * The order matters: initViews must run before bindListeners, which attaches listeners to the
	 * views it found, and getData comes last so a response never arrives before the list and tip
	 * views exist.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_activity_guard);
		// The back button only finishes the activity; the string is the title text.
		initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector),null, null, "我的守护", new BackClickListener(this), null);
		initViews();
		bindListeners();
		getData(page + "");
	}
	
	private void initViews(){
		refreshListView = (ReplyWeiBoListView)findViewById(R.id.pullToRefresh);
		fansListView = (ListView)findViewById(R.id.lv_fans);
		tipView = (TextView) findViewById(R.id.tip_tv);
	}
	
	/**
	 * The list and engine are created lazily and then reused, so a single FansListCallBack handles
	 * every page and fans already exists before any response arrives.
	 */
	public void getData(String page){
		if(fans == null){
			fans = new ArrayList<MineFansBean>();
		}
		if(engine == null){
			engine = new MineFansListEngine(new FansListCallBack(this));
		}
		// The page goes as a string, and fansType is fixed at "angel" because nothing here changes
		// it.
		engine.getFansUsers(Provider.readEncpass(), UserInfoUtils.getLoginUID(), page,fansType);
	}
	
	/**
	 * 停止下拉刷新，载入更多
	 */
	final void finishRefreshing(){
		// Both the header and the footer are completed because the callback cannot tell which
		// gesture started the request.
		refreshListView.onHeaderRefreshComplete();
		refreshListView.onFooterRefreshComplete();
	}
	private void bindListeners(){
		refreshListView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		refreshListView.setOnFooterRefreshListener(new FooterRefreshListener(this));
		fansListView.setOnItemClickListener(new FansItemClickListener(this));
	}

	static class BackClickListener implements View.OnClickListener {
		final MineGuardActivity activity;

		BackClickListener(MineGuardActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			activity.finish();
		}
	}

	/**
	 * Runs when the engine reports back and changes the activity's shared page, fans, adapter and
	 * tip view directly.
	 */
	static class FansListCallBack implements MineFansListEngine.CallBack {
		final MineGuardActivity activity;

		FansListCallBack(MineGuardActivity activity) {
			this.activity = activity;
		}

		@Override
		public void result(MineFansesBean mineFansesBean) {
			activity.finishRefreshing();
			// 如果是第1页，先清空再append
			if ("1".equals(mineFansesBean.getP())) {
				// A header refresh brings back page "1", so old rows are dropped before appending,
				// and pull-up is allowed again in case the last page had blocked it.
				activity.fans.clear();
				activity.refreshListView.isBanPullUpRefresh(false);
				LogUtils.e(MineGuardActivity.TAG, "clear");
			}
			// Later pages are appended, so fans grows across footer refreshes until the next
			// page-1 response.
			activity.fans.addAll(mineFansesBean.getInfo());

			// With no rows the tip is shown, and an adapter already set is notified of the empty list.
			if(activity.fans.size() == 0){
				activity.tipView.setVisibility(View.VISIBLE);
				if(activity.adapter != null){
					activity.adapter.notifyDataSetChanged();
				}
			}else{
				activity.tipView.setVisibility(View.GONE);
				// When the returned page equals totalpage, pull-up is blocked. For example p "3"
				// with totalpage "3" blocks it and shows the last-page toast, while p "1" with
				// totalpage "1" blocks it without a toast.
				if(!TextUtils.isEmpty(mineFansesBean.getP())&&
						!TextUtils.isEmpty(mineFansesBean.getTotalpage())&&
						Integer.parseInt(mineFansesBean.getP()) == Integer.parseInt(mineFansesBean.getTotalpage())){
					activity.refreshListView.isBanPullUpRefresh(true);
					if(!"1".equals(mineFansesBean.getP())) {
						ToastUtils.showToast("最后一页");
					}
				}
				// The adapter is created on the first non-empty result and wraps the same fans
				// list, so later appends only need notifyDataSetChanged.
				if(activity.adapter == null){
					activity.adapter = new GuardsOfFansAdapter(activity.mActivity, activity.fans);
					activity.fansListView.setAdapter(activity.adapter);
					LogUtils.e(MineGuardActivity.TAG, "setAda");
				}else{
					LogUtils.e(MineGuardActivity.TAG, "notify");
					activity.adapter.notifyDataSetChanged();
				}
			}

		}

		@Override
		public void handleErrorInfo(String code, String desc) {
			// Rolling page back means a failed request for page 3 leaves page at 2, so the next
			// pull-up asks for 3 again; page 1 is never decremented.
			activity.finishRefreshing();
			if(activity.page > 1){
				activity.page--;
			}
			activity.handleErrorResult(code, desc,activity.mActivity);
		}

		@Override
		public void error(int errorId) {
			// Same rollback as handleErrorInfo, but shows a toast for the numeric error id.
			activity.finishRefreshing();
			if(activity.page > 1){
				activity.page--;
			}
			activity.showErrorToast(errorId);
		}
	}

	static class HeaderRefreshListener implements ReplyWeiBoListView.OnHeaderRefreshListener {
		final MineGuardActivity activity;

		HeaderRefreshListener(MineGuardActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onHeaderRefresh(ReplyWeiBoListView view) {
			// Resetting to 1 makes the response carry p "1", which triggers the clear in result().
			activity.page = 1;
			activity.getData(activity.page + "");
		}
	}

	static class FooterRefreshListener implements ReplyWeiBoListView.OnFooterRefreshListener {
		final MineGuardActivity activity;

		FooterRefreshListener(MineGuardActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFooterRefresh(ReplyWeiBoListView view) {
			// The page is incremented before the request, and the error callbacks undo this if the
			// request fails.
			activity.page++;
			activity.getData(activity.page + "");
		}
	}

	static class FansItemClickListener implements AdapterView.OnItemClickListener {
		final MineGuardActivity activity;

		FansItemClickListener(MineGuardActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
		                        int position, long id) {

			// The adapter is used here without a null check, so this relies on items being
			// clickable only after result() has set one.
			MineFansBean item = (MineFansBean)activity.adapter.getItem(position);
			if(item != null){
				Intent intent = new Intent(activity,PersonalActivity.class);
				intent.putExtra("tag", -1);
				intent.putExtra("uid", item.getUid());
				activity.startActivity(intent);
			}
		}
	}
}
