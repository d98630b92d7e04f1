package cn.v6.garnetro.presenter;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;

/**
 * Observer for masterDeteleChannel.
 */
class OnlineMasterListPresenter$5 extends BaseObserver<HttpContentBean<String>> {
    final OnlineMasterListPresenter presenter;

    OnlineMasterListPresenter$5(OnlineMasterListPresenter presenter) {
        this.presenter = presenter;
    }

    public void onNext(HttpContentBean<String> bean) {
        this.handleDeleteChannelResult(bean);
    }

    /**
     * Only msg reaches onGetDataError. The code is discarded.
     */
    public void onServerError(String code, String msg) {
        if(this.presenter.callBack != null) {
            this.presenter.callBack.onGetDataError(msg);
        }

    }

    /**
     * 处理删除返回的信息
     */
    public void handleDeleteChannelResult(HttpContentBean<String> stringHttpContentBean) {
        // On success, the raw content string goes to onDetaleChannelOk. Any other flag reports the
        // bean's toString through onGetDataError.
        if ("001".equals(stringHttpContentBean.getFlag())) {
            if (this.presenter.callBack != null) {
                this.presenter.callBack.onDetaleChannelOk(stringHttpContentBean.getContent());
            }
        } else {
            if (this.presenter.callBack != null) {
                this.presenter.callBack.onGetDataError(stringHttpContentBean.toString());
            }
        }
    }

    /**
     * Stream errors are forwarded to callBack as the app's error text for them.
     */
    public void onSystemError(Throwable e) {
        if (this.presenter.callBack != null) {
            this.presenter.callBack.onGetDataError(HandleErrorUtils.getSystemErrorMsgByRetrofit(e));
        }
    }
}
