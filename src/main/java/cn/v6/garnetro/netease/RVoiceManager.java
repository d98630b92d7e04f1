/*
 * Process-wide singleton that hooks login and logout events from EventManager. init builds one
 * LoginObserver and one LogoutObserver and attaches each to its event type. Each observer checks
 * the event's type and then calls back into the manager. A logout ends in stopping JPush.
 */
package cn.v6.garnetro.netease;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.event.LogoutEvent;

/**
 * 各种事件处理
 */
public class RVoiceManager {

    // 登录事件
    private EventObserver loginObserver;
    private EventObserver logoutObserver;

    /**
     * Set before attaching, so any later init call returns without attaching the observers a
     * second time.
     */
    private boolean initialized;

    private static RVoiceManager instance;
    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two racing threads from each building one.
     */
    public static RVoiceManager getInstance() {
        if (instance == null) {
            synchronized (RVoiceManager.class) {
                if (instance == null) {
                    instance = new RVoiceManager();
                }
            }
        }
        return instance;
    }

    private RVoiceManager() {}

    public void init(Context context) {
        if (!initialized) {
            initialized = true;
            // Must run before the attach calls, or null observers would be registered.
            initObservers();
            // 初始化消息观察者
            EventManager.getDefault().attach(loginObserver, LoginEvent.class);
            EventManager.getDefault().attach(logoutObserver, LogoutEvent.class);
            initExtras();
        }
    }

    // 初始化观察者
    private void initObservers() {
        loginObserver = new LoginObserver(this);
        // 登出进行相关处理
        logoutObserver = new LogoutObserver(this);
    }

    private void initExtras() {

    }

    final void onLogin() {

    }

    /**
     * 注销
     */
    final void onLogout() {
        // 推送停用
        stopPush();
    }


    // 停止推送服务
    private void stopPush() {
        // Uses the context from ContextHolder, not the one passed to init.
        JPushInterface.stopPush(ContextHolder.getContext());
    }

    /**
     * 登录事件观察者
     */
    static class LoginObserver implements EventObserver {

        final RVoiceManager manager;

        LoginObserver(RVoiceManager manager) {
            this.manager = manager;
        }

        @Override
        public void onEventChange(Object event, String userName) {
            // The type check keeps any other event object passed here from triggering onLogin.
            if (event instanceof LoginEvent) {
                manager.onLogin();
            }
        }
    }

    /**
     * 登出事件观察者
     */
    static class LogoutObserver implements EventObserver {

        final RVoiceManager manager;

        LogoutObserver(RVoiceManager manager) {
            this.manager = manager;
        }

        @Override
        public void onEventChange(Object event, String userName) {
            // Only a LogoutEvent reaches onLogout, which stops push.
            if (event instanceof LogoutEvent) {
                manager.onLogout();
            }
        }
    }
}
