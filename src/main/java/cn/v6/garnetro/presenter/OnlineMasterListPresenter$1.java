package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.OnlineMasterListBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;

/**
 * Observer for the getData request.
 */
class OnlineMasterListPresenter$1 extends BaseObserver<HttpContentBean<OnlineMasterListBean>> {
    final OnlineMasterListPresenter presenter;

    OnlineMasterListPresenter$1(OnlineMasterListPresenter presenter) {
        this.presenter = presenter;
    }

    public void onNext(HttpContentBean<OnlineMasterListBean> bean) {
        this.handleOnlineMasterList(bean);
    }

    /**
     * Only the message is forwarded. The server code is dropped.
     */
    public void onServerError(String code, String msg) {
        if(this.presenter.callBack != null) {
            this.presenter.callBack.onGetDataError(msg);
        }

    }

    /**
     * 处理返回数据
     */
    public void handleOnlineMasterList(HttpContentBean<OnlineMasterListBean> contentBeanHttpContentBean) {
        // Only flag "001" is success. Any other flag sends the whole bean's toString as the error
        // text.
        if ("001".equals(contentBeanHttpContentBean.getFlag())) {
            if (this.presenter.callBack != null) {
                this.presenter.callBack.onGetDataOk(contentBeanHttpContentBean.getContent());
            }
        } else {
            if (this.presenter.callBack != null) {
                this.presenter.callBack.onGetDataError(contentBeanHttpContentBean.toString());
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
