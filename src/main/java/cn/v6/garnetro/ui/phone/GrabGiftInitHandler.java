/*
 * When the grab-gift socket reports that it is initialized, asks the activity's grab gift manager
 * for the running event; a false report does nothing.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.socket.chat.GrabGiftInitListener;

class GrabGiftInitHandler implements GrabGiftInitListener {
    final RadioActivity activity;

    GrabGiftInitHandler(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(Boolean isInit) {
        if (isInit) {
            activity.grabGiftManager.getRunningEvent();
        }
    }
}
