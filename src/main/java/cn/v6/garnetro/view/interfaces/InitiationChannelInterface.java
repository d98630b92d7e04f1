package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.InitiationChannelBean;

/**
 * List of channels a user has started.
 */
public interface InitiationChannelInterface {

    interface IInitiationChannelPresenter {
        void loadData(int page, String roomId);
    }

    interface InitiationChannelView {
        void errorCode(int errCode);

        void handleErrorInfo(String code, String msg);

        void loadDataSucess(InitiationChannelBean bean);
    }
}
