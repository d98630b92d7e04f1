/*
 * Runnable that moves the mic tips dismissal onto the UI thread through RadioActivity$44$1.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$44 implements Runnable {
    final RadioActivity activity;

    RadioActivity$44(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RadioActivity$44$1(this));
    }
}
