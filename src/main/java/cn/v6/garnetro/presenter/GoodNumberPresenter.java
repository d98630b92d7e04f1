/*
 * Fetches data through GoodNumberRequest and forwards the loading state, the list or the error to
 * a GoodNumberViewable. Each request replaces the previous callback wrapper. onDestroy clears the
 * view and cancels the current wrapper, and every callback checks for a null view first.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.GoodNumberInfoBean;
import cn.v6.garnetro.request.GoodNumberRequest;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;

import java.util.List;

/**
 * The signed-in user's pretty numbers (GoodNumberRequest, user-listrid.php) for the pretty
 * number screen.
 */
public class GoodNumberPresenter {

    private GoodNumberViewable view;
    private SimpleCancleableImpl<List<GoodNumberInfoBean>> cancelable;

    public GoodNumberPresenter(GoodNumberViewable view) {
        this.view = view;
    }

    public void request() {
        if (view != null) {
            view.showLoading();
        }
        // The previous wrapper is cancelled before a new one replaces it, so only the newest
        // request's wrapper stays reachable for onDestroy to cancel.
        if (cancelable != null) {
            cancelable.cancel();
        }
        cancelable = new SimpleCancleableImpl<>(new RetrofitCallBack<List<GoodNumberInfoBean>>() {
            @Override
            public void onSucceed(List<GoodNumberInfoBean> data) {
                // Every outcome calls hideLoading before its own view call, which balances the
                // showLoading from request whenever a view is still attached.
                if (view != null) {
                    view.hideLoading();
                    view.updateView(data);
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (view != null) {
                    view.hideLoading();
                    view.error(throwable);
                }
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.handleErrorInfo(code, msg);
                }
            }
        });
        new GoodNumberRequest(cancelable).getGoodNumberData();
    }

    public void onDestroy() {
        view = null;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    public interface GoodNumberViewable {
        void updateView(List<GoodNumberInfoBean> data);

        void error(Throwable throwable);

        void handleErrorInfo(String code, String msg);

        void showLoading();

        void hideLoading();
    }
}
