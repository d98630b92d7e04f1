package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.MasterIdentifyResultBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.network.BaseObserver;

/**
 * Observer for getMasterIdentifycationResult.
 */
class OnlineMasterListPresenter$3 extends BaseObserver<HttpContentBean<MasterIdentifyResultBean>> {
    final OnlineMasterListPresenter presenter;

    OnlineMasterListPresenter$3(OnlineMasterListPresenter presenter) {
        this.presenter = presenter;
    }

    public void onNext(HttpContentBean<MasterIdentifyResultBean> bean) {
        this.handleMasterIdentifyResult(bean);
    }

    /**
     * This shares onGetDataError with the list request, so the callback cannot tell which request
     * failed.
     */
    public void onServerError(String code, String msg) {
        if(this.presenter.callBack != null) {
            this.presenter.callBack.onGetDataError(msg);
        }

    }

    /**
     * 处理返回的认证的状态
     */
    public void handleMasterIdentifyResult(HttpContentBean<MasterIdentifyResultBean> masterIdentifyResultBeanHttpContentBean) {
        // Flag "001" hands the content bean to onGetMasterIdentifyResultBean. Other flags report
        // the bean's toString.
        if ("001".equals(masterIdentifyResultBeanHttpContentBean.getFlag())) {
            if (this.presenter.callBack != null) {
                this.presenter.callBack.onGetMasterIdentifyResultBean(masterIdentifyResultBeanHttpContentBean.getContent());
            }
        } else {
            if (this.presenter.callBack != null) {
                this.presenter.callBack.onGetDataError(masterIdentifyResultBeanHttpContentBean.toString());
            }
        }
    }

    /**
     * Stream errors are dropped without notifying callBack.
     */
    public void onSystemError(Throwable e) {
    }
}
