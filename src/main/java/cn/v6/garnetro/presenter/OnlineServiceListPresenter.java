/*
 * Loads the list of online customer service staff for a view and brackets the request with the
 * view's loading indicator. getOnlineServiceList shows loading, creates the request object on
 * first use and reuses it afterwards, then starts it. ServiceListCallBack passes a successful
 * result to the view and hides loading on success and on both error paths.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.OnLineServiceBean;
import cn.v6.garnetro.interfaces.CustomerServiceViewable;
import cn.v6.garnetro.request.GetOnlineServiceListRequest;
import cn.v6.garnetro.v6library.interfaces.CallBack;

/**
 * 获取客服在线列表
 */
public class OnlineServiceListPresenter {
    CustomerServiceViewable view;
    /**
     * Created lazily and kept, so every later call reuses the same request and callback pair.
     */
    private GetOnlineServiceListRequest request;

    public OnlineServiceListPresenter(CustomerServiceViewable view) {
        this.view = view;
    }

    public void getOnlineServiceList() {
        if (view != null) {
            view.showLoading();
        }
        if(request == null) {
            request = new GetOnlineServiceListRequest(new ServiceListCallBack(this));
        }
        request.getOnlineServiceList();
    }

    static class ServiceListCallBack implements CallBack<OnLineServiceBean> {
        final OnlineServiceListPresenter presenter;

        ServiceListCallBack(OnlineServiceListPresenter presenter) {
            this.presenter = presenter;
        }

        public void onSucceed(OnLineServiceBean serviceBean) {
            this.handleServiceList(serviceBean);
        }

        public void handleServiceList(OnLineServiceBean serviceBean) {
            if (this.presenter.view != null) {
                this.presenter.view.onSuccess(serviceBean);
                // Loading is hidden after onSuccess, so the view receives the data while the
                // indicator is still showing.
                this.presenter.view.hideLoading();
            }
        }

        /**
         * The error code and, below, the flag and content are ignored; only the loading state
         * changes.
         */
        public void error(int errorCode) {
            if(this.presenter.view != null) {
                this.presenter.view.hideLoading();
            }

        }

        public void handleErrorInfo(String flag, String content) {
            if(this.presenter.view != null) {
                this.presenter.view.hideLoading();
            }

        }
    }
}
