package cn.v6.garnetro.dialog.popupwindow;

import io.reactivex.functions.Action;

/**
 * Completion action of the 3-second timer. It runs on the main thread because the timer is
 * observed there.
 */
class RadioChatPopupWindow$1 implements Action {
    final private RadioChatPopupWindow window;

    RadioChatPopupWindow$1(RadioChatPopupWindow window) {
        this.window = window;
    }

    @Override
    public void run() throws Exception {
        window.dismiss();
    }
}
