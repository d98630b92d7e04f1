/*
 * Daily task contract: the presenter requests task info and the task result, and the view gets the
 * bean, today's value string or errors.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.DayTaskBean;

/**
 * @function 每日任务接口
 */
public interface DayTaskInterface {
    interface IPresenter{
        void requestTaskInfo();
        void requestTaskResult();
    }

    interface IView{
        void loadTaskInfo(DayTaskBean dayTaskBean);
        void loadTaskResult(String todayValue);
        void error(Throwable throwable);
        void handleErrorInfo(String eventType, String result);

    }
}
