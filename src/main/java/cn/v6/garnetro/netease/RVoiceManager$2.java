package cn.v6.garnetro.netease;

import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LogoutEvent;

/**
 * 登出事件观察者
 */
class RVoiceManager$2 implements EventObserver {

    final RVoiceManager manager;

    RVoiceManager$2(RVoiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEventChange(Object event, String userName) {
        // Only a LogoutEvent triggers onLogout; other events and the user name are ignored.
        if (event instanceof LogoutEvent) {
            manager.onLogout();
        }
    }
}
