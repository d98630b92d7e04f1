package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.OnLineServiceBean;
import cn.v6.garnetro.v6library.interfaces.CallBack;

/**
 * Every outcome ends in hideLoading, so the loading view does not stay up after a reply.
 */
class OnlineServiceListPresenter$1 implements CallBack<OnLineServiceBean> {
    final OnlineServiceListPresenter presenter;

    OnlineServiceListPresenter$1(OnlineServiceListPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSucceed(OnLineServiceBean serviceBean) {
        this.handleServiceList(serviceBean);
    }

    public void handleServiceList(OnLineServiceBean serviceBean) {
        if (this.presenter.view != null) {
            // onSuccess runs before hideLoading.
            this.presenter.view.onSuccess(serviceBean);
            this.presenter.view.hideLoading();
        }
    }

    /**
     * Errors only hide the loading view. errorCode is ignored.
     */
    public void error(int errorCode) {
        if(this.presenter.view != null) {
            this.presenter.view.hideLoading();
        }

    }

    /**
     * flag and content are ignored here.
     */
    public void handleErrorInfo(String flag, String content) {
        if(this.presenter.view != null) {
            this.presenter.view.hideLoading();
        }

    }
}
