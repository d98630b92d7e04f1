/*
 * Declares the presenter and view contracts for a paged list of sound-card entries. The presenter
 * refreshes by uid, loads pages and reports first/next-page state, and the view receives list
 * data, refresh success and errors.
 */
package cn.v6.garnetro.interfaces.card;

import cn.v6.garnetro.bean.card.MySoundCardBean;

import java.util.List;

public interface MySoundCardInterface {
    interface IPresenter {
        /** 刷新 */
        void loadRefresh(String uid);

        /** 加载数据 */
        void loadSoundCardData();

        /** 是否有下一页 */
        boolean isNextPage();

        /** 是否第一页 */
        boolean isFirstPage();

        void reset();
    }


    interface IView {

        void handleErrorInfo(String code, String msg);

        void getSoundCardData( List<MySoundCardBean.MySoundCardInfo> listData);

        void refreshSuccess(String uid);

        void error(Throwable throwable);
    }
}
