/*
 * Receives every message passed to this listener and posts a WebviewFilterTask that carries its
 * type and text to the activity's game web view.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.socketcore.AllMessageListener;

class AllMessageForwarder implements AllMessageListener {
    final RadioActivity activity;

    AllMessageForwarder(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveMessage(int type, String message) {
        // The web view is touched only inside the posted task, which the helper runs on the UI
        // thread.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new WebviewFilterTask(this, type, message));
    }
}
