/*
 * Shows a paged list of channel points entries for the channel id and type given in its arguments,
 * posting requests to one of two endpoints and filling IntegralDetailAdapter. Pull-down resets
 * page to 1. Pull-up advances page until it passes totalPage, which comes from the last response,
 * and then pull-up is switched off until the next refresh. Each response or failure ends the
 * refresh animation and hides the loading indicator. For type "1", the bean for the first page is
 * also handed to an optional GetDataListener.
 */
package cn.v6.garnetro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.IntegralDetailAdapter;
import cn.v6.garnetro.bean.IntegralDetailBean;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class IntegraDetailFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.pullToRefresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private IntegralDetailAdapter adapter;
    private int page = 1;
    /**
     * Set from each successful response's page_total; it stays 0 until the first one arrives.
     */
    private int totalPage;
    private String channelId;
    private String type;
    private TextView emptyView;
    private AVLoadingIndicatorView loadingView;

    private GetDataListener listener;

    /**
     * The two arguments written here are the only ones readArguments looks for.
     */
    public static IntegraDetailFragment startSelf(String channelId, String type) {
        IntegraDetailFragment fragment = new IntegraDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitor_list, container, false);
        ButterKnife.bind(this, view);
        emptyView = view.findViewById(R.id.tv_empty);
        loadingView = view.findViewById(R.id.loadingview);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        // readArguments has already shown a toast and finished the activity in this case;
        // returning here keeps the list from being set up or requested.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        initRecyclerView();
        setListeners();

        // Reset so that each activity creation starts from the first page.
        page = 1;
        requestPage(page + "");
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IntegralDetailAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Stays visible until the first response or failure reaches finishLoading.
        loadingView.show();
    }

    private void readArguments() {
        if (getArguments() != null) {
            channelId = getArguments().getString("channelId");
            type = getArguments().getString("type");
        }
        if (TextUtils.isEmpty(channelId)) {
            ToastUtils.showToast("找不到该频道~");
            getActivity().finish();
            return;
        }
    }

    final void finishLoading() {
        pullToRefreshRecyclerView.onRefreshComplete();
        loadingView.hide();
    }

    private void setListeners() {
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        adapter.setClickListener(new IntegralDetailAdapter.ClickListener() {
            @Override
            public void onClickItem(String uid, String alias) {
                NewMyPageActivity.gotoMySelf(getActivity(), uid);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadByDirection(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadByDirection(false);
    }

    /**
     * 根据刷新方向加载数据
     *
     * @param isRefresh 是否刷新，true刷新，false加载下一页
     */
    private void loadByDirection(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            requestCurrentPage();
        } else {
            page++;
            // Example: with totalPage 3 and page 3, a pull-up makes page 4, which fails this test.
            // No request is sent and showLastView turns pull-up off. Page stays at 4 until a
            // refresh resets it to 1.
            if (page <= totalPage) {
                requestCurrentPage();
            } else {
                finishLoading();
                showLastView();
            }
        }
    }

    private void requestCurrentPage() {
        // Re-enables pull-up in case showLastView had limited the mode to pulling from the start.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        requestPage(page + "");
    }

    /**
     * 如果是最后一页，则取消上拉加载更多
     */
    public void showLastView() {
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }

    /**
     * 请求数据
     *
     * @param page 要请求的页数
     */
    private void requestPage(String page) {
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        // Type "1" selects the detail endpoint; any other value, including null, selects the
        // monthly ranking.
        paramList.add(new BasicNameValuePair("padapi", "1".equals(type) ? "channel-integralDetail.php" : "channel-integralMonthRank.php"));
        HashMap<String, String> params = new HashMap<>();
        params.put("encpass", Provider.readEncpass());
        // The page travels as a string in the form body, while the endpoint name goes into the URL
        // query built below.
        params.put("page", page);
        params.put("crid", channelId);
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, paramList);
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String response) {
                finishLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    String content = jsonObject.getString("content");
                    // Only flag "001" carries list data; otherwise content is treated as a message
                    // and shown to the user.
                    if ("001".equals(flag)) {
                        IntegralDetailBean bean = JsonParseUtils.json2Obj(content, IntegralDetailBean.class);
                        showData(bean);
                    } else {
                        ToastUtils.showToast(content);
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("解析失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable t) {
                finishLoading();
                // Steps back only if the failed page is still the current one. For example, page 3
                // failing while page is 3 gives 2, but a refresh that reset page to 1 in the
                // meantime is left alone.
                if (IntegraDetailFragment.this.page > 1 && (IntegraDetailFragment.this.page + "").equals(page)) {
                    IntegraDetailFragment.this.page--;
                }
            }
        }, url, null, params);
    }

    /**
     * 展示数据
     *
     * @param bean 要展示的数据实体类
     */
    private void showData(IntegralDetailBean bean) {
        try {
            if (bean != null) {
                // A missing list leaves the adapter, the empty view and totalPage untouched.
                if (bean.getList() == null) {
                    return;
                }
                totalPage = SafeNumberSwitchUtils.switchIntValue(bean.getPage_total());
                // Fires only for the first page of type "1", so the listener receives the data
                // once per refresh.
                if (listener != null && "1".equals(type) && page == 1) {
                    listener.loadIntegralDetailsSucess(bean);
                }
                if (bean.getList().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // The page number echoed by the server, not the local counter, decides between
                // replacing and appending rows.
                if ("1".equals(bean.getPage())) {
                    adapter.setData(bean.getList());
                } else {
                    adapter.addData(bean.getList());
                }
            }
        } catch (Exception e) {
            // Any exception while updating the views is printed and otherwise ignored, so a bad
            // page leaves the list as it was.
            e.printStackTrace();
        }
    }

    public void setGetDataListener(GetDataListener listener) {
        this.listener = listener;
    }

    /**
     * Called from showData; set through setGetDataListener.
     */
    public interface GetDataListener {
        void loadIntegralDetailsSucess(IntegralDetailBean bean);
    }
}
