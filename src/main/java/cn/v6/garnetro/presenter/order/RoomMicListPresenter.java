/*
 * Loads the mic list for a room through RoomMcListEngine, with the presenter acting as the
 * engine's callback, and passes the bean, an error code or a flag/content pair to the view when it
 * is not null.
 */
package cn.v6.garnetro.presenter.order;

import cn.v6.garnetro.bean.car.RoomMicListBean;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.order.RoomMcListEngine;
import cn.v6.garnetro.interfaces.RoomMicListInterface;

public class RoomMicListPresenter implements CallBack<RoomMicListBean>, RoomMicListInterface.IRoomMicListPresenter {

    private RoomMcListEngine engine;
    private RoomMicListInterface.IRoomMicListView view;

    public RoomMicListPresenter(RoomMicListInterface.IRoomMicListView view) {
        this.view = view;
        // The engine keeps this presenter as its callback, so results come back through
        // handleInfo, error and handleErrorInfo below.
        engine = new RoomMcListEngine(this);
    }

    @Override
    public void loadMicList(String roomId) {
        engine.loadMicList(roomId);
    }

    @Override
    public void handleInfo(RoomMicListBean bean) {
        if (view != null) {
            view.loadMicListOk(bean);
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
}
