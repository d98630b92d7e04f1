/*
 * Base for controllers that run clearAll whenever a DialogDismissEvent is posted on the default
 * EventManager, and that stop listening once a BaseRoomFinishEvent arrives. The constructor
 * registers a single observer for both event types, so every instance listens from creation until
 * the room-finish event; subclasses supply clearAll.
 */
package cn.v6.garnetro.v6library.base;

import cn.v6.garnetro.v6library.event.BaseRoomFinishEvent;
import cn.v6.garnetro.v6library.event.DialogDismissEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.utils.LogUtils;

/**
 * describe：AutoDismissDialog 控制类
 * 观察者会在{@link BaseRoomFinishEvent}通知后自动结束
 */
public abstract class AutoDismissController {
    static final String TAG = "AutoDismissController";
    private EventObserver observer;

    public AutoDismissController() {
        attachObservers();
    }

    private void attachObservers() {
        observer = new EventObserver() {
            @Override
            public void onEventChange(Object event, String data) {
                if (event instanceof DialogDismissEvent) {
                    LogUtils.d(TAG, "DialogDismissEvent");
                    clearAll();
                } else if (event instanceof BaseRoomFinishEvent) {
                    LogUtils.d(TAG, "BaseRoomFinishEvent");
                    // After this neither event reaches the instance again, and attachObservers
                    // runs only from the constructor, so nothing shown here re-attaches it.
                    detachObservers();
                    //房间结束
                }
            }
        };
        // The same observer object is registered under both event classes, so detachObservers has
        // to remove it from each one.
        EventManager.getDefault().attach(observer, DialogDismissEvent.class);
        EventManager.getDefault().attach(observer, BaseRoomFinishEvent.class);
    }

    private void detachObservers() {
        EventManager.getDefault().detach(observer, DialogDismissEvent.class);
        EventManager.getDefault().detach(observer, BaseRoomFinishEvent.class);
    }

    public abstract void clearAll();
}
