/*
 * Dismisses the mic tips popup only if the activity is not finishing and the popup exists and is
 * still showing.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$44$1 implements Runnable {
    final RadioActivity$44 outer;

    RadioActivity$44$1(RadioActivity$44 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (!this.outer.activity.isFinishing() && this.outer.activity.micTipsPopup != null && this.outer.activity.micTipsPopup.isShowing()) {
            this.outer.activity.micTipsPopup.dismiss();
        }
    }
}
