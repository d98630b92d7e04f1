/*
 * The presenter loads the match gate list page by page, with paging queries and a reset; the view
 * receives each page of entries or an error.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.MatchGateBean;

import java.util.List;

public interface MatchGateInterface {
    interface IPresenter {
        void loadMatchGateList();

        boolean isNextPage();

        boolean isFirstPage();

        void resetPage();

    }

    interface IView {
        void handleErrorInfo(String eventType, String result);

        void error(Throwable throwable);

        void getMatchGateList(List<MatchGateBean.MatchGateInfo> matchGateList);

    }
}
