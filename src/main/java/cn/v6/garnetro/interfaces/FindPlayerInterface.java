/*
 * Contract for finding a player and sending an order. The presenter loads order details, players
 * by skill and pay types, and creates, checks and closes orders. The view gets a success or error
 * callback for each of these steps.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.order.SendOrderBean;
import cn.v6.garnetro.bean.skill.FindPlayerBean;

import java.util.List;

public interface FindPlayerInterface {
    interface PresenterInterface {
        void getSendOrderDetail(String flag, boolean isHasOrderData);

        void getPlayerList(String skillID);

        void getPayType();

        void sendOrder(SendOrderBean bean);

        void getOrderCheck(String orderId);

        void closeSendOrder(String orderId);
    }

    interface IView {
        void error(int errorCode);

        void handleErrorInfo(String infoType, String result);

        void onGetPayTypeOk();

        void onGetPayTypeError(String errorMsg);

        void onGetPlayerListOk(List<FindPlayerBean.ContentBean.ListBean> listInfo);

        void onGetPlayerListError(String result);

        void onCreateOrderOk(String orderId, String itemid, boolean isNewOrder);

        void onCreateOrderError(String result);

        void onHaveSendingOrder(String orderId);

        void getOrderCheckOk(String orderId);

        void closeSendOrderOK();

        /**
         * The only view method here that returns a value.
         */
        String getInteo();
        
        /**
         * Paired calls that show and hide the order selection UI.
         */
        void showSelectOrderUI();
        void hideSelectOrderUI();

    }
}
