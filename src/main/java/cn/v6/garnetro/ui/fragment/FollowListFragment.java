/*
 * Shows a paged list of followed users fetched through FollowListEngine. Pulling down reloads page
 * 1 and pulling up asks for the next page. Both pull listeners change the shared page counter and
 * call getData, whose one lazily built callback merges each result into userList, toggles the
 * empty tip and creates or notifies the adapter. Failures undo a pull-up by stepping page back.
 * onActivityCreated must run initViews before the first getData because the callback drives
 * refreshListView and tipView.
 */
package cn.v6.garnetro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.FollowUserAdapter;
import cn.v6.garnetro.bean.FollowUserBean;
import cn.v6.garnetro.bean.FollowUsersBean;
import cn.v6.garnetro.engine.FollowListEngine;
import cn.v6.garnetro.ui.phone.FollowActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注用户列表
 */
public class FollowListFragment extends BaseFragment {
    static final String TAG = "FollowListFragment";
	FollowActivity activity;
	ReplyWeiBoListView refreshListView;
	ListView listView;
	TextView tipView;
	// 保存列表数据
	List<FollowUserBean> userList;
    FollowUserAdapter adapter;
	int page = 1;
	private View rootView;
	String followType;
	private FollowListEngine engine;
	/**
	 * Set true by the adapter's DateNotifyListener; read and reset from outside through the two
	 * accessors below.
	 */
	boolean dataNotify = false;
	
	public boolean isDataNOtify() {
		return dataNotify;
	}

	public void setIsDataNOtify(boolean isNotify) {
		this.dataNotify = isNotify;
	}

	public static FollowListFragment newInstance(){
		return new FollowListFragment();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.phone_fragment_follow_list, null);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		activity = (FollowActivity)getActivity();
		// The follow type comes only from the "type_follow" argument and is passed both to every
		// request and to the adapter.
		followType = getArguments().getString("type_follow");
		initViews();
		getData(page+"");
		setListeners();
		super.onActivityCreated(savedInstanceState);
	}
	private void initViews() {
		refreshListView = (ReplyWeiBoListView)rootView.findViewById(R.id.pullToRefresh);
		listView = (ListView)rootView.findViewById(R.id.lv_follow);
		tipView = (TextView)rootView.findViewById(R.id.tip_tv);
	}
	
	public void getData(String page) {
		if(userList == null) {
			userList = new ArrayList<FollowUserBean>();
		}
		if (engine == null) {
			// The engine and its callback are built once and reused, so every later page request
			// reports into the same userList.
			engine = new FollowListEngine(new FollowListEngine.CallBack() {

				@Override
				public void result(FollowUsersBean followUsersBean) {
					finishRefresh();
					// Page "1" means a fresh load: old rows are dropped and pull-up is re-enabled
					// in case an earlier last page banned it.
					if("1".equals(followUsersBean.getP())) {
						userList.clear();
						refreshListView.isBanPullUpRefresh(false);
						LogUtils.e(TAG, "clear");
					}
					userList.addAll(followUsersBean.getInfo());
					// An empty result shows the tip and returns before the adapter is created; an
					// existing adapter is notified first.
					if(userList.size() == 0) {
						tipView.setVisibility(View.VISIBLE);
						if(adapter != null) {
							adapter.notifyDataSetChanged();
						}
						return;
					}
					tipView.setVisibility(View.GONE);
					// When the returned page equals the total page count, pull-up is banned. The
					// "last page" toast only appears beyond page 1, so a single-page list stays
					// silent.
					if(!TextUtils.isEmpty(followUsersBean.getP()) && !TextUtils.isEmpty(followUsersBean.getTotalpage()) &&
							Integer.parseInt(followUsersBean.getP()) == Integer.parseInt(followUsersBean.getTotalpage())) {
						refreshListView.isBanPullUpRefresh(true);
						if(!"1".equals(followUsersBean.getP())) {
							ToastUtils.showToast("最后一页");
						}
					}
					if(adapter == null) {
						adapter = new FollowUserAdapter(activity,userList,followType);
						listView.setAdapter(adapter);
						adapter.setDateNotifyListener(new FollowUserAdapter.DateNotifyListener() {
							
							@Override
							public void dateNOtify() {
								dataNotify = true;
							}
						});
						LogUtils.e(TAG, "setAda");
					}else {
						LogUtils.e(TAG, "notify");
						adapter.notifyDataSetChanged();
					}
				}

				@Override
				public void error(int type) {
					finishRefresh();
					// Undoes the increment made by a footer pull. For example, a failed request
					// for page 3 leaves page at 2, so the next pull asks for 3 again; page 1 is
					// never lowered.
					if(FollowListFragment.this.page > 1) {
						FollowListFragment.this.page--;
					}
					activity.showErrorToast(type);
				}

				@Override
				public void handleErrorInfo(String code, String msg) {
					finishRefresh();
					if(FollowListFragment.this.page > 1) {
						FollowListFragment.this.page--;
					}
					activity.handleErrorResult(code, msg, activity);
				}
			});
		}
		engine.getFollowUsers(Provider.readEncpass(), UserInfoUtils.getLoginUID(), page, followType, "t");
	}
	final void finishRefresh() {
		// Both ends are completed because the callback does not know which pull started the
		// request.
		refreshListView.onHeaderRefreshComplete();
		refreshListView.onFooterRefreshComplete();
	}
	private void setListeners() {
		refreshListView.setOnHeaderRefreshListener(new ReplyWeiBoListView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(ReplyWeiBoListView view) {
				page = 1;
				getData(page+"");
			}
		});
		refreshListView.setOnFooterRefreshListener(new ReplyWeiBoListView.OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(ReplyWeiBoListView view) {
				page++;
				getData(page+"");
			}
		});
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(adapter != null) {
			// Dropping the adapter makes the next result build a fresh one and set it on the
			// current list view.
			adapter.unregisterEventReceiver();
			adapter = null;
		}
	}
}
