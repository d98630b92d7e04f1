/*
 * Loads the payment info for an order and shows it. loadOrderPayInfo calls the engine's
 * getOrderOp, and the engine's callback casts its result to PayOrderInfoBean and passes it to the
 * view's loadOrderPayInfoSucess. Failures forward the request code, or the status code and
 * message, unchanged. The view is stored at construction, and each callback skips it when it is
 * null.
 */
package cn.v6.garnetro.presenter.order;

import cn.v6.garnetro.bean.order.PayOrderInfoBean;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.order.PayWithUserInfoEngine;
import cn.v6.garnetro.interfaces.PayWithUserInfoInterface;

public class PayWithUserInfoPresenter implements PayWithUserInfoInterface.IPayWithUserInfoPresenter{
    private PayWithUserInfoInterface.IPayWithUserInfoView view;
    private PayWithUserInfoEngine engine;

    public PayWithUserInfoPresenter(PayWithUserInfoInterface.IPayWithUserInfoView view) {
        this.view = view;
        engine = new PayWithUserInfoEngine(new CallBack() {
            @Override
            public void handleInfo(Object object) {
                notifyOrderPayInfo((PayOrderInfoBean) object);
            }

            @Override
            public void error(int reqCode) {
                if (view!=null){
                    view.error(reqCode);
                }
            }

            @Override
            public void handleErrorInfo(String statusCode, String msg) {
                if (view!=null){
                    view.handleErrorInfo(statusCode,msg);
                }
            }
        });
    }

    private void notifyOrderPayInfo(PayOrderInfoBean object) {
        if (view!=null){
            view.loadOrderPayInfoSucess(object);
        }
    }

    @Override
    public void loadOrderPayInfo() {
        engine.getOrderOp();
    }
}
