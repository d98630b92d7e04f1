/*
 * UI-thread task that AllMessageForwarder creates for each socket message; it hands the message
 * type and text to the game web view's filterSocketSendToWebview, or does nothing when no web view
 * exists.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class WebviewFilterTask implements RxSchedulersUtil.UITask<Object> {
    final AllMessageForwarder owner;
    final int type;
    final String message;

    WebviewFilterTask(AllMessageForwarder owner, int type, String message) {
        this.owner = owner;
        this.type = type;
        this.message = message;
    }

    @Override
    public void doOnUIThread() {
        // The check runs when the task executes, not when it is queued, so a web view cleared in
        // between is skipped.
        if (owner.activity.gameWebView != null) {
            owner.activity.gameWebView.filterSocketSendToWebview(type, message);
        }
    }
}
