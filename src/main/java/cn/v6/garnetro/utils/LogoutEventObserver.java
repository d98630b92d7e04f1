/*
 * On a LogoutEvent, sets the shared star state to STATE_LOGOUT and reports it straight to the
 * callback, without a server request.
 */
package cn.v6.garnetro.utils;

import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LogoutEvent;

class LogoutEventObserver implements EventObserver {
    final MobileStarHelp owner;

    LogoutEventObserver(MobileStarHelp owner) {
        this.owner = owner;
    }

    @Override
    public void onEventChange(Object object, String msg) {
        if (object instanceof LogoutEvent) {
            owner.starState = MobileStarHelp.STATE_LOGOUT;
            if (owner.callback != null)
                owner.callback.onMobileStarState(owner.starState);
        }
    }
}
