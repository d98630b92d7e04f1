package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.CardApprenticeBean;
import cn.v6.garnetro.bean.CardMasterBean;

/**
 * Master/apprentice card screens and their presenter.
 */
public interface CardMasterInterface {

    interface IPresenter {
        void loadMasterData();

        void loadApprenticeData();

        void leaveMessage(String msg);

        void oneKeyCall();
    }

    interface IView {
        void error(Throwable throwable);

        void handleErrorInfo(String result, String code);

        void loadApprenticeDataSucess(CardApprenticeBean bean);

        void loadMasterDataSucess(CardMasterBean masterBean);

        void loadLeaveMessageSuccess(String msg);

        void loadOneKeyCallSuccess(String msg);
    }
}
