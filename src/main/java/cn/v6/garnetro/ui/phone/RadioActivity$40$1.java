/*
 * Calls the activity's showMicTips; RadioActivity$40 posts it to the UI thread.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$40$1 implements Runnable {
    final RadioActivity$40 outer;

    RadioActivity$40$1(RadioActivity$40 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.showMicTips();
    }
}
