/*
 * Runs an order operation through OrderOpEngine, with the presenter itself as the engine's
 * callback, and relays the string result or either error form to an ROrderOpCallback.
 */
package cn.v6.garnetro.presenter.order;

import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.order.OrderOpEngine;
import cn.v6.garnetro.interfaces.ROrderOpCallback;

public class ROrderOpPresenter implements CallBack<String> {

    private OrderOpEngine engine;
    private ROrderOpCallback callback;

    public ROrderOpPresenter(ROrderOpCallback callback) {
        this.callback = callback;
        // Passing this makes the three CallBack methods below the receivers of the engine's
        // results; with a null callback they drop every result silently.
        engine = new OrderOpEngine(this);
    }

    public void orderOp(String op, String orderId, String rejectreason, String or_order_distributed) {
        // The four strings go to the engine in the same order they arrive, with no checks.
        engine.getOrderOp(op, orderId, rejectreason,or_order_distributed);
    }

    @Override
    public void handleInfo(String result) {
        if (callback != null) {
            callback.getOrderOpSucess(result);
        }
    }

    @Override
    public void error(int errorCode) {
        if (callback != null) {
            callback.getOrderOpError(errorCode);
        }
    }

    @Override
    public void handleErrorInfo(String flag, String content) {
        if (callback != null) {
            callback.getOrderOpErrorInfo(flag, content);
        }
    }
}
