/*
 * Dismisses the group tips popup only if the activity is not finishing and the popup exists and is
 * still showing.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$42$1 implements Runnable {
    final RadioActivity$42 outer;

    RadioActivity$42$1(RadioActivity$42 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (!this.outer.activity.isFinishing() && this.outer.activity.groupTipsPopup != null && this.outer.activity.groupTipsPopup.isShowing()) {
            this.outer.activity.groupTipsPopup.dismiss();
        }
    }
}
