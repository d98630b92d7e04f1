/*
 * Declares a presenter contract that loads the card list and sends a love action for a card id
 * with a status string, plus a view contract for its results and errors.
 */
package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.sing.SongLoverListBean;

/**
 * Song lover cards.
 */
public interface SongLoverInterface {

    interface ISongLoverInterfacePresenter {
        void loadCardList();

        void love(String c_id, String status);
    }

    interface ISongLoverView {
        void error(int errorCode);

        void handleErrorInfo(String flag, String msg);

        void loadCardListSuccess(SongLoverListBean bean);

        void loveSuccess(String content);
    }
}
