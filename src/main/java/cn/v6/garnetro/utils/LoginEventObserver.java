/*
 * Re-queries the star countdown state through MobileStarHelp each time a LoginEvent arrives; other
 * event objects are ignored.
 */
package cn.v6.garnetro.utils;

import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;

class LoginEventObserver implements EventObserver {
    final MobileStarHelp owner;

    LoginEventObserver(MobileStarHelp owner) {
        this.owner = owner;
    }

    @Override
    public void onEventChange(Object object, String msg) {
        if (object instanceof LoginEvent)
            owner.getMobileStarState();
    }
}
