/*
 * Lets an actor accept an order for a room. receiverOrder passes the room id to the engine, and
 * the engine's callback reports back through the view. On success the returned object is cast to
 * String and given to receiverOrderOk as the room id. Failures forward the request code, or the
 * status code and message, unchanged. Every call to the view is skipped when the view is null.
 */
package cn.v6.garnetro.presenter.order;

import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.order.OrderReceiverByActorEngine;
import cn.v6.garnetro.interfaces.OrderReceiverByActorInterface;

public class OrderReceiverByActorPresenter implements OrderReceiverByActorInterface.IOrderReceiverByActorPresenter{
    private OrderReceiverByActorInterface.IOrderReceiverByActorView view;
    private OrderReceiverByActorEngine engine;

    public OrderReceiverByActorPresenter(OrderReceiverByActorInterface.IOrderReceiverByActorView view) {
        this.view = view;
        engine = new OrderReceiverByActorEngine(new CallBack() {
            @Override
            public void handleInfo(Object object) {
                notifyOrderReceived((String) object);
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

    private void notifyOrderReceived(String roomId) {
        if (view!=null){
            view.receiverOrderOk(roomId);
        }
    }

    @Override
    public void receiverOrder(String roomId) {
        engine.receiverOrder(roomId);

    }
}
