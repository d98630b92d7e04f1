package cn.v6.garnetro.netease;

import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;

/**
 * 登录事件观察者
 */
class RVoiceManager$1 implements EventObserver {

    final RVoiceManager manager;

    RVoiceManager$1(RVoiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEventChange(Object event, String userName) {
        // Only a LoginEvent triggers onLogin; other events and the user name are ignored.
        if (event instanceof LoginEvent) {
            manager.onLogin();
        }
    }
}
