package cn.v6.garnetro.presenter;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;

/**
 * Observer for masterQuitChannel.
 */
class OnlineMasterListPresenter$4 extends BaseObserver<HttpContentBean<String>> {
    final OnlineMasterListPresenter presenter;

    OnlineMasterListPresenter$4(OnlineMasterListPresenter presenter) {
        this.presenter = presenter;
    }

    public void onNext(HttpContentBean<String> bean) {
        this.handleQuitChannelResult(bean);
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
     * 导师退出处理返回的信息
     */
    public void handleQuitChannelResult(HttpContentBean<String> stringHttpContentBean) {
        // On success, the raw content string goes to onQuitChannelOk. Any other flag reports the
        // bean's toString through onGetDataError.
        if ("001".equals(stringHttpContentBean.getFlag())) {
            if (this.presenter.callBack != null) {
                this.presenter.callBack.onQuitChannelOk(stringHttpContentBean.getContent());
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
