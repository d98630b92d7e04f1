package cn.v6.garnetro.dialog.popupwindow;

import io.reactivex.functions.Action;

/**
 * Completion action of the 5-second timer. It dismisses the window that owns the listener.
 */
class DragonBallPopupWindow$1$1 implements Action {
    private final DragonBallPopupWindow$1 animatorListener;

    DragonBallPopupWindow$1$1(DragonBallPopupWindow$1 listener) {
        animatorListener = listener;
    }

    @Override
    public void run() throws Exception {
        animatorListener.popupWindow.dismiss();
    }
}
