/*
 * Shows the signed-in user's IM blacklist as a paged, pull-to-refresh list. onCreate builds the
 * adapter and a request engine whose callback fills the shared requestList. onActivityCreated asks
 * for page 1, and the header and footer listeners set loadType and pageIndex before asking again;
 * the callback reads both to decide whether to replace or append rows. An IM socket listener
 * watches for "im_delbad" replies and hands them to WeakHandler, where a success removes adapter
 * data and keeps IMBlackListManager in step. Requests are only issued after onCreateView has bound
 * the views that the callback touches.
 */
package cn.v6.garnetro.ui.IM;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.IM.IMBlackListAdapter;
import cn.v6.garnetro.bean.im.IMFriendManageBean;
import cn.v6.garnetro.bean.im.ImMessageRequestBean;
import cn.v6.garnetro.engine.IM.ImUndisposedFriendRequestionsEngine;
import cn.v6.garnetro.manager.IM.IMBlackListManager;
import cn.v6.garnetro.socket.IM.IMListener;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单fragment
 */
public class IMBlackListFragment extends Fragment{
	ImUndisposedFriendRequestionsEngine	friendRequestEngine;
	List<ImMessageRequestBean> requestList;
	IMBlackListAdapter  adapter;
	RelativeLayout progressBar;
	private TextView loadingHint;
	private ListView requestListView;
	ReplyWeiBoListView refreshListView;
	private RelativeLayout blankLayout;
	/**
	 * Holds the fragment through a WeakReference, so a queued message does not keep a destroyed
	 * fragment reachable. handleMessage does nothing once the fragment has been collected.
	 */
	final WeakHandler handler = new WeakHandler(this);
	/**
	 * Sent to the engine as the page size, and compared with the number of rows returned to detect
	 * the last page.
	 */
	private final int pageSize = 20; 
	int loadType = 0;//加载类型  0:刷新   1:加载更多
	/**
	 * A 1-based page number. The footer listener increments it before requesting, and both failure
	 * callbacks decrement it so the next pull-up retries the same page.
	 */
	int pageIndex = 1;
	static class WeakHandler extends Handler {

		final WeakReference<IMBlackListFragment> fragmentRef;

		WeakHandler(IMBlackListFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			IMBlackListFragment fragment = fragmentRef.get();
			if (fragment != null) {
				// Every message hides the progress overlay. Only what == 0, which is sent for a
				// successful "im_delbad" reply, removes adapter data and rechecks the empty view.
				fragment.loadVisible(View.GONE, null);
				if(msg.what == 0) {
					fragment.adapter.removeData();
					fragment.updateBlankView();
					//同步黑名单记录管理器中的数据
					IMBlackListManager.getInstance().minus();
				}
			}
		}
	}

	/**
	 * Shows the blank-state layout when the adapter has no rows. Runs after each load result and
	 * after a removal.
	 */
	final void updateBlankView(){
		if (adapter.getCount() == 0) {
			blankLayout.setVisibility(View.VISIBLE);
		} else {
			blankLayout.setVisibility(View.GONE);
		}
	}

	public static IMBlackListFragment newInstance() {
		IMBlackListFragment fragment = new IMBlackListFragment();
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_im_black_list,container, false);
		refreshListView = (ReplyWeiBoListView) view.findViewById(R.id.pullToRefresh);
		refreshListView.isBanPullUpRefresh(false);
		requestListView = (ListView) view.findViewById(R.id.request_list);
		blankLayout = (RelativeLayout) view.findViewById(R.id.rl_blank);
		((TextView)view.findViewById(R.id.tv_blank)).setText(getResources().getString(R.string.im_blacklistactivity_nodata));
		
		progressBar = (RelativeLayout) view.findViewById(R.id.rl_progressBar);
		loadingHint = (TextView) view.findViewById(R.id.tv_loadingHint);
		
		// The overlay stays up until the first engine callback hides it.
		loadVisible(View.VISIBLE, getResources().getString(R.string.tip_loading));
		requestListView.setAdapter(adapter);
		setListeners();
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first request, page 1 with 20 rows. loadType starts at 0, so the result replaces the
		// list.
		friendRequestEngine.getBlackListInfo(UserInfoUtils.getUserBean().getId(),Provider.readEncpass(), pageSize, pageIndex);
	}
	
	private void setListeners(){
		progressBar.setOnClickListener(null);
		requestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				ImMessageRequestBean bean = (ImMessageRequestBean) parent.getItemAtPosition(position);
				Intent intent = new Intent(getActivity(), PersonalActivity.class);
				intent.putExtra("tag", -1);
				intent.putExtra("uid", bean.getUid());
				startActivity(intent);
			}
		});
		connectImSocket();
		/**
		 * 刷新监听
		 */
		refreshListView.setOnHeaderRefreshListener(new ReplyWeiBoListView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(ReplyWeiBoListView view) {
				// A header refresh resets to page 1 in replace mode and re-enables pull-up,
				// undoing any last-page ban.
				loadType = 0;
				pageIndex = 1;
				friendRequestEngine.getBlackListInfo(UserInfoUtils.getUserBean().getId(),Provider.readEncpass(), pageSize, pageIndex);
				refreshListView.isBanPullUpRefresh(false);
			}
		});
		/**
		 * 加载监听
		 */
		refreshListView.setOnFooterRefreshListener(new ReplyWeiBoListView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(ReplyWeiBoListView view) {
				// Increments first, so the request asks for the next page and the result is
				// appended because loadType is 1.
				pageIndex++;
				loadType = 1;
				friendRequestEngine.getBlackListInfo(UserInfoUtils.getUserBean().getId(),Provider.readEncpass(), pageSize, pageIndex);
			}
		});
	}

	private void initData(){
		requestList = new ArrayList<>();
		adapter = new IMBlackListAdapter(getContext(), this);
		friendRequestEngine = new ImUndisposedFriendRequestionsEngine(new ImUndisposedFriendRequestionsEngine.CallBack() {
			@Override
			public void result(IMFriendManageBean bean) {
				progressBar.setVisibility(View.GONE);
				if(null != bean) {
					List<ImMessageRequestBean> temp = bean.getRequestList();
					if(null != temp){
						// Replace mode clears the accumulated rows, while append mode keeps them.
						// Example: page 1 gives 20 rows, then a footer load of page 2 gives 7, so
						// the list grows to 27. Since 7 < 20 and pageIndex is 2, pull-up is banned
						// and a "no more" toast appears. If page 1 alone returns 7 rows, there is
						// no ban because pageIndex is 1.
						if (loadType == 0){
							refreshListView.onHeaderRefreshComplete();
							requestList.clear();
						} else if (loadType == 1){
							refreshListView.onFooterRefreshComplete();
						}
						requestList.addAll(bean.getRequestList());
						adapter.setDataChanged(requestList);
						if (temp.size() < pageSize && pageIndex != 1) {
							refreshListView.isBanPullUpRefresh(true);
							((IMBlackListActivity)getActivity()).showToast(getResources().getString(R.string.noMoreSearchResult));
						}
					}
				} else {
					// A null bean leaves the list unchanged and just stops both refresh
					// indicators.
					refreshListView.onHeaderRefreshComplete();
					refreshListView.onFooterRefreshComplete();
				}
				updateBlankView();
			}
			@Override
			public void handleErrorInfo(String rid, String code, String message) {
				progressBar.setVisibility(View.GONE);
				refreshListView.onHeaderRefreshComplete();
				refreshListView.onFooterRefreshComplete();
				// Rolls back the footer's increment so a failed page is not skipped.
				if (loadType == 1) {
					pageIndex--;
				}
				((IMBlackListActivity)getActivity()).handleIMErrorResult(rid, code, getActivity());
			}
			
			@Override
			public void error(int what, String extraMessage) {
				progressBar.setVisibility(View.GONE);
				refreshListView.onHeaderRefreshComplete();
				refreshListView.onFooterRefreshComplete();
				// Same rollback as in handleErrorInfo for transport-level errors.
				if (loadType == 1) {
					pageIndex--;
				}
				((IMBlackListActivity)getActivity()).showErrorToast(what);
			}
		});
	}
	
	/**
	 * A null or empty hint keeps the previous text, which is how the handler hides the overlay
	 * without changing it.
	 */
	public void loadVisible(int visibility, String hint){
		progressBar.setVisibility(visibility);
		if (!TextUtils.isEmpty(hint)) {
			loadingHint.setText(hint);
		}
	}
	
	private void connectImSocket() {
		if (UserInfoUtils.getUserBean() != null) {
			try {
				// Registers imListener on the socket instance for this user. An
				// IllegalArgumentException from creating it leads to the logout dialog.
				IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(), Provider.readEncpass()).setImListener(imListener);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				HandleErrorUtils.showLogoutDialog(getContext());
			}
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		connectImSocket();
	}
	
	private final IMListener imListener = new IMListener() {

		@Override
		public void onContentReceive(final int code, long timestamp, final String method,
				final JSONObject jsonObject) {
			// Only "im_delbad" replies are handled. typeID "001" goes down the success path
			// through message 0, and any other typeID is posted to the handler's thread for the
			// activity to report.
			if(method.equals("im_delbad")) {
				String typeId = JsonParseUtils.getString(jsonObject, "typeID");
				if(typeId.equals("001")){
					handler.sendEmptyMessage(0);
				}else{
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							((IMBlackListActivity)getActivity()).handleIMSocketErrorResult(code, method,JsonParseUtils.getString(jsonObject, "typeID"), JsonParseUtils.getString(jsonObject, "content"));
						}
					});
				}
			}
		}

		// String payloads and actions are ignored by this screen.
		@Override
		public void onContentReceive(int code, long timestamp, String method,
				String info) {
		}

		@Override
		public void onActionReceive(int code, long timestamp, String action) {
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(imListener != null) {
			// Detaches the listener so the socket stops calling into a destroyed fragment.
			IMMsgSocket.removeImListener(imListener);
		}
	}
}
