/*
 * Can be run from any thread, because it hands the result-icon update to the activity's UI thread.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$100 implements Runnable {
    final RadioActivity activity;

    RadioActivity$100(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RadioActivity$100$1(this));
    }
}
