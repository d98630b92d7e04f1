/*
 * Shows one type of the user's orders as a paged, pull-to-refresh list. After the views and
 * adapter are set up, page 1 is requested through MyOrderCenterPresenter, and pull-up asks for the
 * following pages up to the page count from the last response. Results come back through
 * loadOrderSucess or the error methods. The orders list mirrors what the adapter holds, so the
 * fragment can decide when to show the empty text.
 */
package cn.v6.garnetro.ui.phone.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.order.MyOrderBean;
import cn.v6.garnetro.interfaces.MyOrderCenterInterface;
import cn.v6.garnetro.presenter.order.MyOrderCenterPresenter;
import cn.v6.garnetro.ui.phone.order.adapter.MyOrderCenterAdapter;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderCenterFragment extends BaseFragment implements MyOrderCenterInterface.IMyOrderCenterView ,PullToRefreshBase.OnRefreshListener2{
    private String type;
    private View rootView;
    PullToRefreshRecyclerView listView;
    private TextView emptyText;
    private MyLoadingProrgessBar loadingBar;
    private MyOrderCenterAdapter adapter;
    private MyOrderCenterInterface.IMyOrderCenterPresenter presenter;
    /**
     * Copy of every order loaded since the last page-1 response; it is used only to decide whether
     * the empty view shows.
     */
    private List<MyOrderBean.ContentBean.ListBean> orders=new ArrayList<>();
    //当前分页
    private int page;
    private int pageCount;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_my_order_center,container,false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        setupList();
        initAndLoad();
        bindListeners();
    }

    private void bindViews() {
         listView=rootView.findViewById(R.id.rv_my_order_center);
         emptyText=rootView.findViewById(R.id.tv_order_no_content);
         loadingBar=rootView.findViewById(R.id.pb_loading);
    }

    /**
     * 设置listView数据
     */
    private void setupList(){
        // type is read here and again on each request, so setType must come before
        // onActivityCreated.
        adapter=new MyOrderCenterAdapter(getActivity(),type);
        RecyclerView recyclerView;
        recyclerView=listView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
         listView.setOnRefreshListener(this);
    }

    /**
     * 请求数据,显示loading视图
     */
    private void initAndLoad() {
        presenter=new MyOrderCenterPresenter(this);
        showLoading();
        loadPage(true);
    }

    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }



    /**
     * For example, with pageCount 3 and page 3, pulling up makes page 4, so no request is sent;
     * pull-up is then limited to pull-down until the next request restores Mode.BOTH.
     */
    private void loadPage(boolean isRefresh){
        if(isRefresh){
            page=1;
            requestPage();
        }else{
            page++;
            if(page<=pageCount){
                requestPage();
            }else{
                finishRefresh();
                showLastView();
            }
        }
    }

    private void  requestPage(){
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        presenter.loadDada(type,page);

    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void loadOrderSucess(MyOrderBean bean) {
        finishRefresh();
        hideLoading();
        // Refreshed from each response, so the page limit follows the latest server total.
        pageCount=SafeNumberSwitchUtils.switchIntValue(bean.getContent().getPage_count());
        if(page==1){
            orders.clear();
            // A page-1 response replaces both the adapter data and the orders mirror. Later pages
            // append to both.
            adapter.initData(bean.getContent().getList());
            orders.addAll(bean.getContent().getList());
        }else{
            adapter.addData(bean.getContent().getList());
            orders.addAll(bean.getContent().getList());
            // An empty later page means the end was reached, even if pageCount said otherwise.
            if(bean.getContent().getList().size()==0){
                showLastView();
            }
        }

        // Uses the orders mirror instead of the adapter, so the empty text shows only when nothing
        // at all has been loaded since the last refresh.
        if(orders.size()==0){
            showEmptyView();
        }else{
            hideEmptyView();
        }

    }

    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void handleErrorInfo(String s, String resultInfo) {
        finishRefresh();
        hideLoading();
        // Steps back from the failed page so the next pull-up requests it again; page 1 stays as
        // it is.
        if (page > 1) {
            page--;
        }
        HandleErrorUtils.handleVoiceErrorResult(s, resultInfo, getActivity());
    }

    @Override
    public void error(int errorCode) {
        finishRefresh();
        hideLoading();
        if (page > 1) {
            page--;
        }
        HandleErrorUtils.showErrorToast(errorCode);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadPage(false);
    }

    public void showEmptyView() {
        if(listView!=null){
            // With no orders, only pull-down stays enabled, so the user can refresh but not load
            // more.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if(emptyText!=null){
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        if(listView!=null){
            // The list is made visible here; showEmptyView only changes its pull mode and does not
            // hide it.
            listView.setVisibility(View.VISIBLE);
        }
        if(emptyText!=null){
            emptyText.setVisibility(View.GONE);
        }
    }

    public void showLastView() {
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }

    private void finishRefresh() {
        listView.onRefreshComplete();
    }

}
