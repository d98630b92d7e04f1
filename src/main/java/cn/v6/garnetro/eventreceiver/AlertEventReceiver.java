/*
 * Starts the alert service again after an activity restart. A lazily created singleton owns one
 * observer. After registerEvent attaches it to the shared event manager, each restart event starts
 * the service if it is not already running.
 */
package cn.v6.garnetro.eventreceiver;

import cn.v6.garnetro.service.AlertService;
import cn.v6.garnetro.v6library.event.ActivityOnRestartEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;

public class AlertEventReceiver {

    private EventObserver observer = new EventObserver() {
        @Override
        public void onEventChange(Object obj, String eventTag) {
            if (obj instanceof ActivityOnRestartEvent) {
                // The check looks the service up by class name, so a service that is already
                // running is not started a second time.
                if (!ActivityManagerUtils.isServiceWorked(AlertService.class.getName())) {
                    AlertService.startService();
                }
            }
        }
    };
    /**
     * Marked volatile so the double-checked locking in getInstance sees a fully built object.
     */
    private static volatile AlertEventReceiver instance = null;

    public static AlertEventReceiver getInstance() {
        if (instance == null) {
            synchronized (AlertEventReceiver.class) {
                if (instance == null) {
                    instance = new AlertEventReceiver();
                }
            }
        }
        return instance;
    }


    private AlertEventReceiver() {
    }

    public void registerEvent() {
        EventManager.getDefault().attach(observer, ActivityOnRestartEvent.class);
    }

    public void unregisterEvent() {
        EventManager.getDefault().detach(observer, ActivityOnRestartEvent.class);
    }
}
