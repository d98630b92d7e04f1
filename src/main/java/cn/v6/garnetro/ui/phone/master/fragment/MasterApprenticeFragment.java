/*
 * Shows one paged list of applications and lets the user agree to or refuse a row.
 * onActivityCreated reads the list kind from the arguments, shows the loading indicator, wires the
 * pull-down and pull-up gestures and asks for page 1. Each gesture sets pageIndex and calls
 * requestApplyList, whose POST callback ends every refresh state and hands parsed data to
 * showApplyList. showApplyList switches the empty layout, builds the adapter once and replaces or
 * appends rows. Agree and refuse taps in the adapter go to requestOperation, whose success updates
 * the visible row through updateItem.
 */
package cn.v6.garnetro.ui.phone.master.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.MasterApprenticeListAdapter;
import cn.v6.garnetro.bean.MasterApprenticeApplyBean;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterApprenticeFragment extends BaseFragment{

	/**
	 * List kind read from the "data_type" argument; it is sent as the "act" field of every list
	 * request, passed to the adapter and used to pick the empty-state text.
	 */
	private String dataType;
	private ReplyWeiBoListView refreshListView;
	private ListView listView;
	/**
	 * Page most recently requested: reset to 1 by a pull-down or start-up, raised by a pull-up,
	 * and lowered again by rollbackPage when that later page fails.
	 */
	int pageIndex = 1;
	private LinearLayout emptyLayout;
	private TextView emptyTipView;
	private AVLoadingIndicatorView loadingView;
	private MasterApprenticeListAdapter adapter;


	/**
	 * 创建实例
	 * @param dataType  值类型(passive / initiative)
	 */
	public static MasterApprenticeFragment startSelf(String dataType) {
		MasterApprenticeFragment fragment = new MasterApprenticeFragment();
		Bundle bundle = new Bundle();
		// The value travels in the arguments Bundle under the key loadArguments reads back, so it
		// is still there when the system recreates the fragment.
		bundle.putString("data_type", dataType);
		fragment.setArguments(bundle);
		return  fragment;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_master_apprentice_list, container, false);
		//widget
		refreshListView = (ReplyWeiBoListView) view.findViewById(R.id.pullToRefresh);
		listView = (ListView) view.findViewById(R.id.listview);
        emptyLayout = (LinearLayout) view.findViewById(R.id.layout_empty);
		emptyTipView = (TextView) view.findViewById(R.id.layout_empty_master);
		loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.loadingview);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Arguments must be read before the first request because dataType goes into its "act"
		// field; pageIndex is reset so a recreated view starts again at page 1.
		pageIndex = 1;
		loadArguments();
		showLoading();
		setListeners();
		requestApplyList(String.valueOf(pageIndex));
	}

	private void showLoading() {
		loadingView.show();
	}

	private void loadArguments() {
		if(getArguments() != null){
			dataType = getArguments().getString("data_type");
		}
	}

	/**
	 * Ends both the header and footer refresh states and hides the indicator, so each response
	 * clears whichever gesture or start-up load began the request.
	 */
	final void stopRefreshAndLoading() {
		refreshListView.onHeaderRefreshComplete();
		refreshListView.onFooterRefreshComplete();
		loadingView.hide();
	}

	private void setListeners() {
		refreshListView.setOnHeaderRefreshListener(new ReplyWeiBoListView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(ReplyWeiBoListView view) {
				pageIndex = 1;
				requestApplyList(String.valueOf(pageIndex));
			}
		});

		refreshListView.setOnFooterRefreshListener(new ReplyWeiBoListView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(ReplyWeiBoListView view) {
				// The page is advanced before it is requested; if that request fails, rollbackPage
				// undoes the step.
				int i = pageIndex + 1;
				pageIndex = i;
				requestApplyList(String.valueOf(pageIndex));
			}
		});
	}

	/**
	 * 请求申请列表
	 * @param pageIndex 页码
	 */
	private void requestApplyList(final String pageIndex) {
		List<BasicNameValuePair> paramsList = HttpParamUtils.getBaseParamList();
		// The endpoint is chosen by the "padapi" query parameter, while the credential, page and
		// list kind go in the POST body.
		paramsList.add(new BasicNameValuePair("padapi", "teacher-applyList.php"));

		Map<String, String> map = new HashMap<String, String>();
		map.put("encpass", Provider.readEncpass());
		map.put("page", pageIndex);
		map.put("act", dataType);

		String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, paramsList);

		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String json) {
				stopRefreshAndLoading();
				try {
					JSONObject object = new JSONObject(json);
					String flag = object.getString("flag");
					String content = object.getString("content");
					// A flag of "001" counts as success; any other flag shows content as the
					// message and steps the page back. A JSON parse error only shows a toast and
					// leaves pageIndex unchanged.
					if ("001".equals(flag)) {
						MasterApprenticeApplyBean masterApprenticeApplyBean  = JsonParseUtils.json2Obj(content, MasterApprenticeApplyBean.class);
						showApplyList(masterApprenticeApplyBean);
					}else {
						rollbackPage(pageIndex);
						ToastUtils.showToast(content);
					}
				} catch (JSONException e) {
					ToastUtils.showToast("解析失败");
					e.printStackTrace();
				}
			}

			@Override
			public void error(Throwable e) {
				stopRefreshAndLoading();
				rollbackPage(pageIndex);
			}

		}, url, null, map);
	}

	/**
	 * Undoes a pull-up step only when the failed page is not 1 and is still the current page.
	 * Example: pulling up from page 2 sets pageIndex to 3; if "3" fails it drops back to 2, but if
	 * a pull-down reset it to 1 meanwhile, "3" no longer matches and nothing changes.
	 */
	private void rollbackPage(String requestedPage) {
		if (!"1".equals(requestedPage) && String.valueOf(pageIndex).equals(requestedPage)) {
			pageIndex--;
		}
	}

	/**
	 * 请求详细操作
	 * @param position 列表位置
	 * @param operationType 操作类型(agree / refused)
	 * @param id 申请id
	 */
	final void requestOperation(final int position,final String operationType, String id) {
		List<BasicNameValuePair> paramsList = HttpParamUtils.getBaseParamList();
		paramsList.add(new BasicNameValuePair("padapi", "teacher-operation.php"));

		Map<String, String> map = new HashMap<String, String>();
		map.put("encpass", Provider.readEncpass());
		map.put("act", operationType);
		map.put("id", id);

		String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, paramsList);

		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String json) {
				stopRefreshAndLoading();
				try {
					JSONObject object = new JSONObject(json);
					String flag = object.getString("flag");
					String content = object.getString("content");
					// On success the tapped row's status becomes "2" for agree or "3" for refused;
					// any other operation type only shows the toast.
					if ("001".equals(flag)) {
						ToastUtils.showToast(content);
						if("agree".equals(operationType)){
							updateItem(position,"2");
						}else if ("refused".equals(operationType)){
							updateItem(position,"3");
						}
					}else {
						ToastUtils.showToast(content);
					}
				} catch (JSONException e) {
					ToastUtils.showToast("解析失败");
					e.printStackTrace();
				}
			}

			@Override
			public void error(Throwable e) {

			}

		}, url, null, map);
	}

	/**
	 * 展示数据
	 * @param bean 申请列表数据
	 */
	private void showApplyList(MasterApprenticeApplyBean bean) {
		if (bean != null && bean.getList() != null) {
			//判断是否有数据
			if (bean.getList().size() == 0 && "1".equals(bean.getPage())) {
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				if("initiative".equals(dataType)){
					emptyTipView.setText(R.string.master_empty_tip);
				}else if ("passive".equals(dataType)){
					emptyTipView.setText(R.string.apprentice_empty_tip);
				}

			} else {
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}

			//第一页的时候允许上拉加载
			if ("1".equals(bean.getPage())) {
				// Page 1 lifts the pull-up ban first; the page-count check below may set it again,
				// for example for page "1" of pageCount "1".
				refreshListView.isBanPullUpRefresh(false);
			}

			// The adapter and its click listener are built once, with the dataType in effect at
			// the first successful response, and then reused for every page.
			if (adapter == null) {
				adapter = new MasterApprenticeListAdapter(getActivity(), dataType);
				adapter.setClickListener(new MasterApprenticeListAdapter.ClickListener() {
					@Override
					public void onClickItem(String targetUid, String targetAlias) {
                        NewMyPageActivity.gotoMySelf(getActivity(), targetUid);
					}

					@Override
					public void onClickRefuse(int position, String id) {
						requestOperation(position, "refused", id);
					}

					@Override
					public void onClickAgree(int position, String id) {
						requestOperation(position, "agree", id);
					}
				});
				listView.setAdapter(adapter);
			}
			//当前页不小于总页数的时候,禁止上拉加载
			if (!TextUtils.isEmpty(bean.getPage()) && !TextUtils.isEmpty(bean.getPageCount())
					&& Integer.parseInt(bean.getPage()) >= Integer.parseInt(bean.getPageCount())) {
				// Example: page "3" with pageCount "3" bans pull-up, while page "2" of "3" leaves
				// the current setting as it is.
				refreshListView.isBanPullUpRefresh(true);
			}
			if (bean.getList().size() > 0) {
				// 第一页
				if ("1".equals(bean.getPage())) {
					adapter.setData(bean.getList());
				} else {
					// 其他页
					adapter.addData(bean.getList());
				}
			}
		}
	}

	final void updateItem(int position, String status) {
		// Only a row at or after the first visible position is passed on; offset is its index
		// among the ListView's current child views, for example position 7 with first visible 5
		// gives child 2.
		int visiblePosition = listView.getFirstVisiblePosition();
		int offset = position - visiblePosition;
		if (offset >= 0) {
			View view = listView.getChildAt(offset);
			adapter.updateData(view, position, status);
		}
	}

}
