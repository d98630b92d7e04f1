/*
 * Presenter and view contract for apprentice tasks: the presenter requests task info by master id
 * and the task result, and the view gets the bean, the step or an error.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.CardApprenticeTaskBean;

public interface ApprenticeTaskInterface {
    interface IPresenter {
        void requestTaskInfo(String masterId);

        void requestTaskResult();

        boolean isNextPage();
    }

    interface IView {
        void handleErrorInfo(String eventType, String errorCode);

        void error(Throwable throwable);

        void loadTaskInfo(CardApprenticeTaskBean bean);

        void loadTaskResult(String step);

    }
}
