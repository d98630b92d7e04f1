/*
 * Sends one anchor-flow request and routes its outcome to two optional views. The constructor
 * builds the request around the shared callback, sendRequest shows the loading view before firing
 * it, and each callback path hides that view again. A successful reply reaches the dialog view
 * only when show equals 1. Server errors go to showAlert, and other failures just end the loading
 * state. Both views are read from fields when a reply arrives, so they may be set or replaced
 * after the request is created.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.AnchorFlowBean;
import cn.v6.garnetro.request.AnchorFlowRequest;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;

/**
 * 网络请求
 *
 */
public class AnchorFlowPresenter {

    private AnchorFlowRequest request = null;
    /**
     * Initialized as a field before the constructor body runs, so the constructor can hand it to
     * the request.
     */
    RetrofitCallBack<AnchorFlowBean> callback = new RetrofitCallBack<AnchorFlowBean>() {
        @Override
        public void onSucceed(AnchorFlowBean t) {
            handleAnchorFlow(t);
        }

        private void handleAnchorFlow(AnchorFlowBean bean) {
            if (loadingViewable != null) {
                loadingViewable.hideLoadingView();
            }
            // Example: show 1 with step 4 opens showAlertDialog, show 1 with step 2 opens
            // showAnchorDialog, and show 0 only hides the loading view.
            if (viewable != null && bean.getShow() == 1) {
                if (bean.getStep() == 4) {
                    viewable.showAlertDialog(bean);
                } else {
                    viewable.showAnchorDialog(bean);
                }
            }
        }

        @Override
        public void error(Throwable e) {
            if (loadingViewable != null) {
                loadingViewable.hideLoadingView();
            }
        }

        @Override
        public void handleErrorInfo(String code, String msg) {
            if (loadingViewable != null) {
                loadingViewable.hideLoadingView();
            }
            if (viewable != null) {
                viewable.showAlert(code, msg);
            }
        }
    };

    public AnchorFlowPresenter() {
        request = new AnchorFlowRequest(callback);
    }

    public void sendRequest() {
        if (loadingViewable != null) {
            loadingViewable.showLoadingView();
        }
        request.sendRequest();
    }

    AnchorFlowViewable viewable;

    public void setViewable(AnchorFlowViewable viewable) {
        this.viewable = viewable;
    }

    public interface AnchorFlowViewable {
        void showAnchorDialog(AnchorFlowBean bean);

        void showAlertDialog(AnchorFlowBean bean);

        void showAlert(String result, String message);
    }

    LoadingViewable loadingViewable;

    public void setLoadingViewable(LoadingViewable loadingViewable) {
        this.loadingViewable = loadingViewable;
    }

    public interface LoadingViewable {
        void showLoadingView();

        void hideLoadingView();
    }
}
