/*
 * Requests coupon data for a room and program through RCouponEngine, then forwards each engine
 * callback to the view: the loaded bean, a numeric error code or a flag/content error pair.
 */
package cn.v6.garnetro.presenter.order;

import cn.v6.garnetro.bean.RMyCouponBean;
import cn.v6.garnetro.engine.order.RCouponEngine;
import cn.v6.garnetro.interfaces.RCouponInterface;

public class RCouponPresenter implements RCouponInterface.IRCouponPresenter {

    private RCouponInterface.IRCouponView view;
    private RCouponEngine engine;

    public RCouponPresenter(final RCouponInterface.IRCouponView view) {
        this.view = view;
        // 回调
        engine = new RCouponEngine(new cn.v6.garnetro.engine.CallBack<RMyCouponBean>() {

            @Override
            public void handleInfo(RMyCouponBean bean) {
                onMyCouponLoaded(bean);
            }

            public void onMyCouponLoaded(RMyCouponBean bean) {
                if (view != null) {
                    view.loadMyCouponSucess(bean);
                }
            }

            @Override
            public void error(int errorCode) {
                if (view != null) {
                    view.error(errorCode);
                }
            }

            @Override
            public void handleErrorInfo(String flag, String content) {
                if (view != null) {
                    view.handleErrorInfo(flag, content);
                }
            }
        });
    }

    @Override
    public void loadMyCoupon(int roomId, String programId) {
        // The int room id is turned into its decimal string before the engine call, e.g. 1024
        // becomes "1024".
        engine.getMyCoupon(roomId + "",programId);
    }
}
