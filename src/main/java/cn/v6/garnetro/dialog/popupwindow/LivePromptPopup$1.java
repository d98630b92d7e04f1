package cn.v6.garnetro.dialog.popupwindow;

import android.os.CountDownTimer;

/**
 * Auto-close timer for the prompt. Ticks are ignored, and on finish it dismisses only if the popup
 * is still showing.
 */
class LivePromptPopup$1 extends CountDownTimer {

    private final LivePromptPopup popup;

    LivePromptPopup$1(LivePromptPopup popup, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.popup = popup;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        if (popup.isShowing()) {
            popup.dismiss();
        }

    }
}
