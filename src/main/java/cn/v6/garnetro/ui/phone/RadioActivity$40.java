/*
 * Runnable that moves showMicTips onto the UI thread, so it can be scheduled from any thread.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$40 implements Runnable {
    final RadioActivity activity;

    RadioActivity$40(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RadioActivity$40$1(this));
    }
}
