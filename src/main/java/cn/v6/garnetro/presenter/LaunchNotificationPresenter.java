/*
 * A lazily created, process-wide presenter tracks whether the logged-in user is subscribed to a
 * room's start-of-broadcast reminder and pushes every change to the registered viewables. Both
 * queries and toggles go through NotificationEngine, passing the stored encpass and the login UID.
 * Replies come back through the two callbacks installed in the constructor; these update
 * `subscribed` and then call refreshNotificationUI on each viewable. Toggle outcomes are also
 * published through EventManager, as NoticeEvent 0 on success and NoticeEvent 1 on failure.
 * changeNotificationStatus stores the requested state before calling the engine, because the
 * success callback copies that stored value into the flag.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.engine.NotificationEngine;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.NoticeEvent;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.LaunchNotificationViewable;

import java.util.ArrayList;
import java.util.List;

public class LaunchNotificationPresenter {
    /**
     * Marked volatile so that the double-checked lock in getInstance never hands another thread a
     * partly constructed presenter.
     */
    private static volatile LaunchNotificationPresenter mInstance = null;
    private NotificationEngine mEngine;
    /**
     * Starts false and is written only by resetData and the engine callbacks; every viewable
     * refresh reads it.
     */
    boolean subscribed;
    /**
     * Holds the last `open` value passed to changeNotificationStatus; OpenOrCancel.success turns
     * it into the subscription flag.
     */
    private boolean mRequestedOpen;
    List<LaunchNotificationViewable> viewables = new ArrayList<>();

    private LaunchNotificationPresenter() {
        initEngine();
    }

    public static LaunchNotificationPresenter getInstance() {

        if (mInstance == null) {
            synchronized (LaunchNotificationPresenter.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (mInstance == null) {
                    mInstance = new LaunchNotificationPresenter();
                }
            }
        }
        return mInstance;
    }

    private void initEngine() {
        mEngine = new NotificationEngine();
        mEngine.setNotificationStatusCallBack(new NotificationEngine.StatusCallBack() {
            @Override
            public void success(int result) {
                //开播提醒开启回调
                boolean notificationIsOpen = result == 1;
                // Nothing is redrawn when the state is unchanged, for example when result 1
                // arrives while the user is already subscribed.
                if (subscribed == notificationIsOpen) {
                    return;
                }
                subscribed = notificationIsOpen;
                notifyViewables();
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                for (LaunchNotificationViewable viewable : viewables) {
                    viewable.handleErrorInfo(code, msg);
                }
            }

            @Override
            public void error(int e) {
                for (LaunchNotificationViewable viewable : viewables) {
                    viewable.error(e);
                }
            }
        });
        mEngine.setNotificationOpenOrCancel(new NotificationEngine.OpenOrCancel() {
            @Override
            public void success() {
                // Success sets the flag from the value passed to changeNotificationStatus.
                subscribed = mRequestedOpen;
                // Failures and unsubscribes show no message here. Each viewable is still
                // refreshed, and NoticeEvent 0 is posted either way.
                if (subscribed) {
                    for (LaunchNotificationViewable viewable : viewables) {
                        // The "on" message (0) is shown only when the request turned the
                        // subscription on.
                        viewable.showMessage((byte) 0);
                    }
                }
                notifyViewables();
                EventManager.getDefault().nodifyObservers(new NoticeEvent(0), null);

            }

            @Override
            public void error(int e) {
                for (LaunchNotificationViewable viewable : viewables) {
                    viewable.error(e);
                }
                EventManager.getDefault().nodifyObservers(new NoticeEvent(1), null);
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                // The error code "1116" is handled like a success that leaves the user subscribed:
                // it shows message 1 and redraws, but posts no NoticeEvent.
                if (code.equals("1116")) {
                    subscribed = true;
                    for (LaunchNotificationViewable viewable : viewables) {
                        viewable.showMessage((byte) 1);
                    }
                    notifyViewables();
                } else {
                    for (LaunchNotificationViewable viewable : viewables) {
                        viewable.handleErrorInfo(code, msg);
                    }
                    EventManager.getDefault().nodifyObservers(new NoticeEvent(1), null);
                }

            }
        });
    }

    final void notifyViewables() {
        for (LaunchNotificationViewable viewable : viewables) {
            viewable.refreshNotificationUI(subscribed);
        }
    }

    /**
     * 获取开播提醒状态
     */
    public boolean getNotificationStatus(String roomId) {
        // Returns the flag as it stands right after the engine call; the status callback later
        // updates the flag and the viewables.
        mEngine.getNotificationStatus(Provider.readEncpass(), UserInfoUtils.getLoginUID(), roomId);
        return subscribed;
    }

    public boolean currentIsSubscription() {
        return subscribed;
    }

    /**
     * 开关开播提醒
     */
    public void changeNotificationStatus(boolean open, String roomId) {

        mRequestedOpen = open;
        // The engine receives 1 to open the reminder and 0 to cancel it.
        mEngine.openOrCancelNotification(Provider.readEncpass(), UserInfoUtils.getLoginUID(), roomId, open ? 1 : 0);
    }

    public void register(LaunchNotificationViewable viewable) {
        // Registering a viewable that is already in the list does nothing, so no viewable gets two
        // callbacks.
        if (!viewables.contains(viewable)) {
            viewables.add(viewable);
        }
    }

    public void unregister(LaunchNotificationViewable viewable) {
        viewables.remove(viewable);
    }

    public void resetData() {
        // Only clears the flag; viewables are not refreshed until the next engine reply.
        subscribed = false;
    }

    public void onDestroy() {
        // Drops all viewables and the singleton, so the next getInstance builds a fresh presenter
        // and engine. Anyone still holding the old reference keeps the old, now listener-less
        // instance.
        viewables.clear();
        mInstance = null;
    }
}
