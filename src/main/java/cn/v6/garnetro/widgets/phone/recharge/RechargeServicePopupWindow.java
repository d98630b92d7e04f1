/*
 * A popup listing recharge service agents in a vertical RecyclerView, whose clicks go to the
 * listener given to the constructor. The constructor sizes the window from the same dimension
 * resources RechargeDialog uses to position it, attaches the adapter, then requests the list from
 * the server. On success the list is refilled in place, an "官方充值服务" entry with empty uid and rid
 * is put first, and the adapter is notified. The list is fetched only in the constructor;
 * refreshAdapter only redraws what is already loaded.
 */
package cn.v6.garnetro.widgets.phone.recharge;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.RechargeServiceAdapter;
import cn.v6.garnetro.bean.RechargeServiceBean;
import cn.v6.garnetro.request.RechargeServiceRequest;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值客服弹窗
 */
class RechargeServicePopupWindow extends PopupWindow {
    /**
     * 列表适配器
     */
    RechargeServiceAdapter adapter;
    /**
     * Cast to Activity in both error handlers, so callers must pass an Activity.
     */
    Context        context;
    List<RechargeServiceBean> services;
    private RechargeServiceRequest serviceRequest;

    RechargeServicePopupWindow(Context context, RechargeServiceAdapter.OnClickItemListener onClickItemListener) {
        super(context);
        this.context = context;
        View popupWindowView = View.inflate(context, R.layout.popupwindow_recharge_service, null);
        setContentView(popupWindowView);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_shop_card_pop));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setWidth(DensityUtil.getResourcesDimension(R.dimen.recharge_service_popupwindow_width));
        setHeight(DensityUtil.getResourcesDimension(R.dimen.recharge_service_popupwindow_height));
        RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.rv_recharge_service);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // showServices fills this same list in place and then notifies the adapter.
        services = new ArrayList<>();
        if (adapter == null) {
            adapter = new RechargeServiceAdapter(services);
            if (onClickItemListener != null) {
                adapter.setOnClickItemListener(onClickItemListener);
            }
            recyclerView.setAdapter(adapter);
        }

        loadServices();
    }

    private void loadServices() {
        if (serviceRequest == null) {
            serviceRequest = new RechargeServiceRequest();
        }
        serviceRequest.getRechargeService(new ObserverCancelableImpl<>(new RetrofitCallBack<List<RechargeServiceBean>>() {
            @Override
            public void onSucceed(List<RechargeServiceBean> data) {
                showServices(data);
            }

            public void showServices(List<RechargeServiceBean> data) {
                services.clear();
                services.addAll(data);
                RechargeServiceBean defaultService = new RechargeServiceBean();
                defaultService.setAlias("官方充值服务");
                defaultService.setRid("");
                defaultService.setUid("");
                // Index 0 holds the default entry; its empty uid becomes RechargeDialog's
                // serviceUid when it is picked.
                services.add(0, defaultService);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(Throwable e) {
                // Network failures and server error codes are both shown through HandleErrorUtils
                // against the hosting activity.
                HandleErrorUtils.showSystemErrorByRetrofit(e, (Activity)context);
            }

            @Override
            public void handleErrorInfo(String code, String message) {
                HandleErrorUtils.handleErrorResult(code, message, (Activity)context);
            }
        }));
    }

    /**
     * Does not request data again; it only redraws the current list.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
