package cn.v6.garnetro.presenter;

import cn.v6.garnetro.interfaces.CustomerServiceViewable;
import cn.v6.garnetro.request.GetOnlineServiceListRequest;

/**
 * 获取客服在线列表
 */
public class OnlineServiceListPresenter {
    CustomerServiceViewable view;
    private GetOnlineServiceListRequest request;

    public OnlineServiceListPresenter(CustomerServiceViewable view) {
        this.view = view;
    }

    /**
     * Loading is shown before the request. The callback hides it on success and on both error
     * paths.
     */
    public void getOnlineServiceList() {
        if (view != null) {
            view.showLoading();
        }
        // The request is created once and reused for later calls.
        if(request == null) {
            request = new GetOnlineServiceListRequest(new OnlineServiceListPresenter$1(this));
        }
        request.getOnlineServiceList();
    }
}
