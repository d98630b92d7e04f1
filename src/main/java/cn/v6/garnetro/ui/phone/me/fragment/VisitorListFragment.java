/*
 * Shows a paged list of visitor records for one type, which is passed in the fragment arguments
 * under "data_type". Once the activity is created, it reads the type, shows a loader, hooks
 * pull-down (reload page 1) and pull-up (next page), then requests page 1. A response with flag
 * "001" is decoded into a VisitorBean and handed to showData. showData reports the totals through
 * an optional listener, toggles the empty text, creates the adapter once, and replaces or appends
 * rows. The shared page counter is rolled back when a later page fails.
 */
package cn.v6.garnetro.ui.phone.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.VisitorBean;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.ui.phone.me.adapter.VisitorListAdapter;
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

public class VisitorListFragment extends BaseFragment {

    /**
     * Sent as the request's "type" value; when it is empty, the hosting activity is finished.
     */
    private String dataType;
    private ReplyWeiBoListView refreshListView;
    private ListView listView;

    VisitorListAdapter adapter;
    /**
     * Number of the most recently requested page. It is raised before a load-more request and
     * lowered again on failure, so the next pull-up retries the same page.
     */
    int page = 1;
    private TextView emptyView;
    private AVLoadingIndicatorView loadingView;

    /**
     * Optional; while it is null, the totals from a response are not reported anywhere.
     */
    private GetDataListener getDataListener;
    public interface GetDataListener {
        void onGetTitle(String visit_all, String visit_today);
    }

    /**
     * Stores the type in the arguments bundle rather than a field, because Android restores
     * arguments when it re-creates a fragment.
     */
    public static VisitorListFragment startSelf(String dataType) {
        VisitorListFragment fragment = new VisitorListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data_type", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_lately_access, container, false);
        refreshListView = (ReplyWeiBoListView) view.findViewById(R.id.pullToRefresh);
        listView = (ListView) view.findViewById(R.id.listview);
        emptyView = (TextView) view.findViewById(R.id.tv_empty);
        loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.loadingview);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        showLoading();
        bindListeners();
        // Each view setup starts again from the first page.
        page = 1;
        loadPage(String.valueOf(page));
    }

    private void showLoading() {
        loadingView.show();
    }

    private void readArguments() {
        if (getArguments() != null) {
            dataType = getArguments().getString("data_type");
        }
        if (TextUtils.isEmpty(dataType)) {
            ToastUtils.showToast("找不到类型");
            getActivity().finish();
            return;
        }

    }

    /**
     * Ends both the header and the footer refresh states, because the callbacks do not track which
     * gesture started the load; it also hides the initial loader.
     */
    final void stopRefreshing() {
        refreshListView.onHeaderRefreshComplete();
        refreshListView.onFooterRefreshComplete();
        loadingView.hide();
    }

    /**
     * 绑定listener
     */
    private void bindListeners() {
        refreshListView.setOnHeaderRefreshListener(new ReplyWeiBoListView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(ReplyWeiBoListView view) {
                // Pull-down always restarts at page 1 and clears the end marker; the page 1
                // response then re-enables pull-up in showData.
                page = 1;
                loadPage(String.valueOf(page));
                if (null != adapter) {
                    adapter.setIsShowEnd(false);
                }

            }
        });
        // 上拉加载更多
        refreshListView.setOnFooterRefreshListener(new ReplyWeiBoListView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(ReplyWeiBoListView view) {
                // Raised before loading. For example, if page 3 is showing, page 4 is requested;
                // if that fails, the callback sets page back to 3.
                page++;
                loadPage(String.valueOf(page));
            }
        });
    }

    private void loadPage(String pageText) {
        List paramList = HttpParamUtils.getBaseParamList();
        // The endpoint is chosen by the "padapi" query parameter on the shared base URL, while the
        // credential, page and type travel in the POST body.
        paramList.add(new BasicNameValuePair("padapi","user-footprint.php"));
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("encpass", Provider.readEncpass());
        paramMap.put("page", pageText);
        paramMap.put("type", dataType);
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, paramList);
        // Both callbacks end the refresh and loading states first, whatever the outcome.
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                stopRefreshing();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    String content = jsonObject.getString("content");
                    // Only "001" counts as success; for any other flag, the content string is
                    // shown to the user as a toast.
                    if ("001".equals(flag)) {
                        VisitorBean visitorBean = JsonParseUtils.json2Obj(content, VisitorBean.class);
                        showData(visitorBean);
                    } else {
                        // Undoes the load-more increment so that the same page is retried; page
                        // never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showToast(content);
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("解析失败");
                    e.printStackTrace();
                }

            }

            @Override
            public void error(Throwable throwable) {
                stopRefreshing();
                if (page > 1) {
                    page--;
                }
            }
        }, url, null, paramMap);

    }

    private void showData(VisitorBean visitorBean) {
        // A null bean or null list leaves the list, the empty view and the counters unchanged.
        if (null == visitorBean || null == visitorBean.getList()) {
            return;
        }
        if (getDataListener != null) {
            getDataListener.onGetTitle(visitorBean.getAll(), visitorBean.getToday());
        }

        // An empty first page shows the empty text.
        if (visitorBean.getList().size() == 0 && "1".equals(visitorBean.getPage())) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        // A first page re-enables pull-up, which an earlier last-page response may have disabled.
        if ("1".equals(visitorBean.getPage())) {
            refreshListView.isBanPullUpRefresh(false);
        }
        // The adapter is created on the first non-null response and reused after that, so its
        // click handler is set only once.
        if (null == adapter) {
            adapter = new VisitorListAdapter(getActivity());
            adapter.setClickListener(new VisitorListAdapter.ClickListener() {
                @Override
                public void onClickItem(String uid, String alias) {
                    NewMyPageActivity.gotoMySelf(getActivity(), uid);
                }
            });
            listView.setAdapter(adapter);
        }
        // Both values are strings from the server and are compared as integers. For example, page
        // "3" with page_count "3" disables pull-up and shows the end marker.
        if (!TextUtils.isEmpty(visitorBean.getPage()) && !TextUtils.isEmpty(visitorBean.getPage_count())) {
            if (Integer.parseInt(visitorBean.getPage()) >= Integer.parseInt(visitorBean.getPage_count())) {
                refreshListView.isBanPullUpRefresh(true);
                adapter.setIsShowEnd(true);
            }
        }
        // Page 1 replaces the rows, so a pull-down refresh does not duplicate them, while later
        // pages append; an empty later page leaves the rows as they are.
        if (visitorBean.getList().size() > 0) {
            if ("1".equals(visitorBean.getPage())) {
                adapter.setData(visitorBean.getList());
            } else {
                adapter.addData(visitorBean.getList());
            }
        }
    }

    /**
     * Only responses that arrive after this call are reported; totals from earlier responses are
     * not replayed.
     */
    public void setGetDataListener(GetDataListener getDataListener) {
        this.getDataListener = getDataListener;
    }
}
