/*
 * Ties the IM socket connection to app lifecycle events. One observer is attached to four event
 * classes: it connects when the app comes to the foreground, stops on background or logout, and
 * starts IMService after an activity restart if it is not running. Connects and stops share a lock
 * and a generation counter. Each connect raises the counter; a stop reads it, then runs on a new
 * thread and does nothing if a connect happened in between. A stop that proceeds also saves the
 * hide list and clears the cached IM data.
 */
package cn.v6.garnetro.eventreceiver;

import android.content.Intent;

import cn.v6.garnetro.manager.IM.IMBlackListManager;
import cn.v6.garnetro.manager.IM.IMFriendsDataManager;
import cn.v6.garnetro.manager.IM.IMGroupUserListManage;
import cn.v6.garnetro.manager.IM.IMGrouplistManager;
import cn.v6.garnetro.manager.IM.IMMessageLastManager;
import cn.v6.garnetro.manager.IM.IMRequestManager;
import cn.v6.garnetro.manager.IM.IMSettingsManager;
import cn.v6.garnetro.service.IMService;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.event.ActivityOnRestartEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.event.ToAppBackgroundEvent;
import cn.v6.garnetro.v6library.event.ToAppForegroundEvent;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.utils.GlobleValue;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SendBroadcastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class ImSocketEventReceiver {
    final static String logTag = ImSocketEventReceiver.class.getSimpleName();


    private static volatile ImSocketEventReceiver instance = null;

    /**
     * Serialises connects with the background stop work and guards connectGeneration.
     */
    private final Object socketLock = new Object();
    /**
     * Counts connect calls, and a stop only proceeds if the count is unchanged since the stop was
     * requested. Example: a stop captures 3, a connect raises the count to 4, and the stop thread
     * then sees 4 and returns without closing the socket.
     */
    private int connectGeneration = 0;

    public static ImSocketEventReceiver getInstance() {
        if (instance == null) {
            synchronized (ImSocketEventReceiver.class) {
                if (instance == null) {
                    instance = new ImSocketEventReceiver();
                }
            }
        }
        return instance;
    }


    private ImSocketEventReceiver() {
    }

    private EventObserver observer = new EventObserver() {
        @Override
        public void onEventChange(Object obj, String eventTag) {
            if (obj instanceof ToAppForegroundEvent) {
                // 到前台，连接im
                connectIMSocket();
            } else if (obj instanceof ToAppBackgroundEvent) {
                // 到后台，不再连接im
                stopIMSocketAsync();
            } else if (obj instanceof LogoutEvent) {
                // 退出登录，断开im连接
                stopIMSocketAsync();
            } else if (obj instanceof ActivityOnRestartEvent) {
                // Only the restart event starts IMService, and only when the activity manager does
                // not list it as running by class name.
                if (!ActivityManagerUtils.isServiceWorked(IMService.class.getName())) {
                    LogUtils.e(logTag, "后台无IMService,新启动service");
                    Intent intent = new Intent(ContextHolder.getContext(), IMService.class);
                    ContextHolder.getContext().startService(intent);
                }
            }
        }
    };

    /**
     * The same observer is attached once per event class, so unregisterEvent has to detach all
     * four to stop the callbacks.
     */
    public void registerEvent() {
        EventManager.getDefault().attach(observer, ToAppForegroundEvent.class);
        EventManager.getDefault().attach(observer, ToAppBackgroundEvent.class);
        EventManager.getDefault().attach(observer, LogoutEvent.class);
        EventManager.getDefault().attach(observer, ActivityOnRestartEvent.class);
    }

    public void unregisterEvent() {
        EventManager.getDefault().detach(observer, ToAppForegroundEvent.class);
        EventManager.getDefault().detach(observer, ToAppBackgroundEvent.class);
        EventManager.getDefault().detach(observer, LogoutEvent.class);
        EventManager.getDefault().detach(observer, ActivityOnRestartEvent.class);
    }

    /**
     * 建立IM连接
     */
    final void connectIMSocket() {
        // With no logged-in user there is no id to connect with, so the call returns before it
        // touches the generation counter.
        if (null == UserInfoUtils.getUserBean()) {
            return;
        }
        synchronized (socketLock) {
            // The counter is raised before the connection attempt, even if that attempt then
            // fails, so any stop already queued is cancelled.
            connectGeneration++;
        try {
            // Connects with the current user's id and the value from Provider.readEncpass. If
            // socket creation throws IllegalArgumentException, the error is only logged and the
            // broadcast below is skipped.
            String fuid = UserInfoUtils.getUserBean().getId();
            String encpass = Provider.readEncpass();
            IMMsgSocket.createInstance(fuid, encpass);
            SendBroadcastUtils.sendRegistIMListener(ContextHolder.getContext());
        } catch (IllegalArgumentException e) {
            LogUtils.e(logTag, "connectIMSocket failed: " + e);
        }
        }
    }

    /**
     * 停止IM连接，子线程不阻塞主线程
     */
    final void stopIMSocketAsync() {
        final int generation;
        synchronized (socketLock) {
            // The snapshot is taken under the lock on the calling thread, so it reflects every
            // connect made before this stop was requested.
            generation = connectGeneration;
        }
        // Each call starts a fresh thread, which keeps socket shutdown off the caller's thread.
        // Several pending stops may run, and each one is checked against the counter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Holding the lock for the whole shutdown keeps a connect from interleaving with
                // the teardown.
                synchronized (socketLock) {
                // A connect made after this stop was requested takes precedence.
                if (generation != connectGeneration) {
                    return;
                }
                try {
                    // When the keep-alive flag is set, the stop leaves the socket and the cached
                    // data untouched.
                    if (!GlobleValue.keep_ImSocket_Alive) {
                        IMMsgSocket.stopIMSocket();
                        // The hide list is saved before clearing because clearAllIMData also
                        // empties the last-message manager. Both steps are skipped when no user is
                        // logged in.
                        if (UserInfoUtils.getUserBean() != null) {
                            saveHideList2();
                            clearAllIMData();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(logTag, "stopIMSocketAsync failed: " + e);
                }
                }
            }
        }).start();
    }

    final void saveHideList2() {
        IMMessageLastManager.getInstance().saveHideList();
    }

    /**
     * Empties the cached data of every IM manager. In this class it is called only from the stop
     * thread while that thread holds the lock.
     */
    final void clearAllIMData() {
        IMBlackListManager.getInstance().clearAll();
        IMFriendsDataManager.getInstance().clearAll();
        IMGrouplistManager.getInstance().clearAll();
        IMGroupUserListManage.getInstance().clearAll();
        IMRequestManager.getInstance().clearAll();
        IMSettingsManager.getInstance().clearAll();
        IMMessageLastManager.getInstance().clearAll();
    }
}
