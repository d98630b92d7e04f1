/*
 * Loads an order list for a room id and type through ReceiverOrderCenterEngine and relays the
 * outcome to the view, hiding the loading indicator on every outcome before showing data or either
 * error form.
 */
package cn.v6.garnetro.presenter.order;

import cn.v6.garnetro.bean.sing.ReceiveOrderCenterBean;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.order.ReceiverOrderCenterEngine;
import cn.v6.garnetro.interfaces.RReceiverOrderCenterInterface;

public class ReceiverOrderCenterPresenter implements RReceiverOrderCenterInterface.IReceiverOrderCenterPresenter {

    /**
     * This field initializer runs before the constructor assigns view, but the callback reads the
     * view field only when a result arrives, so it sees the view set in the constructor.
     */
    private ReceiverOrderCenterEngine engine = new ReceiverOrderCenterEngine(new CallBack<ReceiveOrderCenterBean>() {
        @Override
        public void handleInfo(ReceiveOrderCenterBean bean) {
            onOrderCenterLoaded(bean);
        }

        public void onOrderCenterLoaded(ReceiveOrderCenterBean bean) {
            if (view != null) {
                view.dismissLoding();
                // A null bean still dismisses loading but shows neither data nor an error.
                if (bean != null) {
                    view.loadOrderSucess(bean);
                }
            }
        }

        @Override
        public void error(int errorCode) {
            if (view != null) {
                view.dismissLoding();
                view.error(errorCode);
            }
        }

        @Override
        public void handleErrorInfo(String flag, String content) {
            if (view != null) {
                view.dismissLoding();
                view.handleErrorInfo(flag, content);
            }
        }
    });
    RReceiverOrderCenterInterface.IReceiverOrderCenterView view;

    public ReceiverOrderCenterPresenter(RReceiverOrderCenterInterface.IReceiverOrderCenterView view) {
        this.view = view;
    }

    @Override
    public void loadOrderList(String rid, int type) {
        engine.loadOrderList(rid, type);
    }
}
