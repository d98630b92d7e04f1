/*
 * Posts RadioActivity$101$1 to the UI thread so the vs image can be changed from any calling
 * thread.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$101 implements Runnable {
    final RadioActivity activity;

    RadioActivity$101(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RadioActivity$101$1(this));
    }
}
