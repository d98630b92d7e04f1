/*
 * Runnable that moves the group tips dismissal onto the UI thread through RadioActivity$42$1.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$42 implements Runnable {
    final RadioActivity activity;

    RadioActivity$42(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RadioActivity$42$1(this));
    }
}
