/*
 * Holds the opponent's frame index and moves the drawing to RadioActivity$104$1 on the UI thread,
 * so any thread may run it.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$104 implements Runnable {
    final RadioActivity activity;
    final int index;

    RadioActivity$104(RadioActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RadioActivity$104$1(this));
    }
}
