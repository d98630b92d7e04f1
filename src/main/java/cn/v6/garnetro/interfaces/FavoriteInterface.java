/*
 * The presenter loads favourite data and access data with paging state, and the view receives each
 * list of room entries or an error.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.AccessRoomBean;

import java.util.List;

public interface FavoriteInterface {
    interface IPresenter {
        void loadFavoriteData();

        void loadAccessData();

        /**
         * These paging queries let the caller decide whether to request another page.
         */
        boolean isNextPage();

        boolean isFirstPage();

        int getTotalNum();

        void resetPage();

    }

    interface IView {
        void handleErrorInfo(String eventType, String result);

        void error(Throwable throwable);

        void getFavoriteData(List<AccessRoomBean.ListBean> listBean);


    }
}
