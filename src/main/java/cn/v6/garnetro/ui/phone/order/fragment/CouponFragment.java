/*
 * Shows a paged, pull-to-refresh list of the user's coupons for one state, and lets a tap choose a
 * coupon. onActivityCreated binds views, builds the adapter, starts the first page and then
 * attaches listeners. Pull down reloads page 1 and pull up asks the presenter for the next page;
 * RCouponPresenter reports back through loadMyCouponSucess or the error methods. Each success also
 * passes the per-status counts to an optional callback. Choosing a coupon that passes the checks
 * returns it to the host activity and closes it.
 */
package cn.v6.garnetro.ui.phone.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RMyCouponBean;
import cn.v6.garnetro.interfaces.RCouponInterface;
import cn.v6.garnetro.presenter.order.RCouponPresenter;
import cn.v6.garnetro.ui.phone.order.adapter.RCouponAdapter;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class CouponFragment extends BaseFragment implements RCouponInterface.IRCouponView,RCouponAdapter.RCouponClickCallback ,PullToRefreshBase.OnRefreshListener2{
    /**
     * Passed to the presenter with each page request, so setState needs to run before
     * onActivityCreated.
     */
    private String state;
    View rootView;
    private RCouponInterface.IRCouponPresenter presenter;
    private RCouponAdapter adapter;
    /**
     * page is the page last requested, starting at 1; pageCount is the total reported by the last
     * successful response and is 0 until the first one arrives.
     */
    private int page;
    private int pageCount;
    PullToRefreshRecyclerView listView;
    MyLoadingProrgessBar loadingBar;
    RelativeLayout emptyLayout;
    private LinearLayoutManager layoutManager;
    private RCouponInterface.RCouponCallback callback;
    /**
     * Read only when the adapter is built in setupList, so setIsFormHome has to be called before
     * the fragment's activity is created.
     */
    private boolean isFormHome;
    /**
     * Order total used to check a coupon's spending threshold and returned with the chosen coupon.
     */
    private int totalPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_coupon,container,false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the views must exist before the list is set up, and the adapter must
        // exist before bindListeners gives it the click callback.
        bindViews();
        setupList();
        startLoading();
        bindListeners();
    }

    private void bindViews() {
        listView= rootView.findViewById(R.id.prv_coupon);
        loadingBar=rootView.findViewById(R.id.pb_loading_coupon);
        emptyLayout=rootView.findViewById(R.id.rl_no_coupon);
    }

    private void setupList() {
        hideEmptyView();
        hideLoading();
        LogUtils.e("CouponLog","isFormHome："+isFormHome);
        // Both directions are enabled at first; showLastView later narrows this to pull-down only.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        layoutManager=new LinearLayoutManager(getActivity());
        adapter=new RCouponAdapter(getActivity(),isFormHome);
        RecyclerView recyclerView=listView.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void startLoading() {
        presenter=new RCouponPresenter(this);
        showLoading();
        loadCoupons(true);

    }



    /**
     * A refresh always restarts at page 1. Loading more advances page first and only sends a
     * request while page is within pageCount.
     */
    private void loadCoupons(boolean isRefresh) {
       if(isRefresh){
           page=1;
       }else{
           page++;
           // For example, with pageCount 2 and page 2, pulling up makes page 3, so no request is
           // sent. Pull-up is then turned off until a refresh sets Mode.BOTH again.
           if(page>pageCount){
               finishRefresh();
               showLastView();
               return;
           }
       }
       // Resets both pull directions, so a refresh re-enables pull-up after showLastView turned it
       // off.
       listView.setMode(PullToRefreshBase.Mode.BOTH);
       presenter.loadMyCoupon(page,state);

    }

    private void bindListeners() {
        listView.setOnRefreshListener(this);
        adapter.setClickBack(this);
    }


    private void hideLoading() {
        if(loadingBar!=null){
            loadingBar.setVisibility(View.GONE);
        }
    }

    private void showLoading(){
        if(loadingBar!=null){
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView(){
        if(emptyLayout!=null){
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void showEmptyView(){
        if(emptyLayout!=null){
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showLastView() {
        // Limiting the mode to pull-from-start blocks further load-more gestures; the next request
        // turns both directions back on.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }

    private void finishRefresh() {
        listView.onRefreshComplete();
    }



    public void setState(String state) {
        this.state = state;
    }

    public void setmCallback(RCouponInterface.RCouponCallback back) {
       this.callback=back;
    }

    /**
     * 下拉刷新
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadCoupons(true);
    }

    /**
     * 上拉加载更多
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadCoupons(false);
    }

    @Override
    public void loadMyCouponSucess(RMyCouponBean bean) {
        hideLoading();
        finishRefresh();
        dispatchCounts(bean);
        // Updated on every response, so the page limit follows the latest server total.
        pageCount=SafeNumberSwitchUtils.switchIntValue(bean.getContent().getPage_count());
        // An empty first page shows the empty view and clears the adapter data. An empty
        // later page only shows the end notice.
        if(page==1){
            if(bean.getContent().getList().size()==0){
                showEmptyView();
                adapter.setData(bean.getContent().getList());
            }else{
                hideEmptyView();
                adapter.setData(bean.getContent().getList());
            }
        }else{
             if(bean.getContent().getList().size()==0){
                 showLastView();
             }else{
                 adapter.addData(bean.getContent().getList());
             }
        }

    }

    private void dispatchCounts(RMyCouponBean bean) {
        if(callback!=null){
            String notUsedCount=bean.getContent().getStatusNotUsedCount();
            String usedCount=bean.getContent().getStatusUsedCount();
            String invalidCount=bean.getContent().getStatusInvalidCount();
            callback.loadDataSucess(formatCount(notUsedCount),formatCount(usedCount),formatCount(invalidCount));
        }
    }

    private String formatCount(String count){
        // Counts above 99 become "99+". For example, "150" gives "99+" and "42" stays "42". A
        // value the utility cannot parse is returned as it is.
        return SafeNumberSwitchUtils.switchIntValue(count)>99?"99+":count;
    }

    @Override
    public void error(int errorCode) {
        hideLoading();
        finishRefresh();
        // Steps back from the failed page so the next pull-up asks for it again. For example, if
        // page 3 fails, page returns to 2 and the next pull-up requests 3. Page 1 is never
        // reduced.
        if (page > 1) {
            page--;
        }
        HandleErrorUtils.showErrorToast(errorCode);

    }

    @Override
    public void handleErrorInfo(String errorCode, String msg) {
        hideLoading();
        finishRefresh();
        if (page > 1) {
            page--;
        }
        HandleErrorUtils.handleVoiceErrorResult(errorCode,msg,getActivity());
    }

    @Override
    public void clickUserCoupon(RMyCouponBean.ContentBean.CouponBean data) {
         // Type "4" is always rejected. Type "3" is rejected when totalPrice is below its
         // price_condition, for example a total of 50 against a condition of 100.
         if("4".equals(data.getType())){
             ToastUtils.showToast("此优惠券不符合条件");
             return;
         }

         if("3".equals(data.getType()) && totalPrice<SafeNumberSwitchUtils.switchIntValue(data.getPrice_condition())){
             ToastUtils.showToast("不满足满减条件");
             return;
         }

         Intent intent=new Intent();
         intent.putExtra("bean",data);
         intent.putExtra("totalprice",totalPrice);
         // The host activity gets result code 101 with the coupon under "bean" and the total under
         // "totalprice", and then it is closed.
         getActivity().setResult(101,intent);
         getActivity().finish();
    }

    public void setIsFormHome(boolean isFormHome){
         this.isFormHome=isFormHome;
    }

    public void setTotalPrice(int price) {
         this.totalPrice=price;
    }
}
