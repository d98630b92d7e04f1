/*
 * Order center contract: the presenter loads orders by id and a number, and the view gets the
 * order bean or an error.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.order.MyOrderBean;

public interface MyOrderCenterInterface {
    interface IMyOrderCenterView {
        void handleErrorInfo(String eventType, String result);

        void error(int errorCode);

        void loadOrderSucess(MyOrderBean myOrderBean);

    }

    interface IMyOrderCenterPresenter {
        void loadDada(String id, int num);

    }
}
