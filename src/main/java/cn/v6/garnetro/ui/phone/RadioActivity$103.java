/*
 * Holds the player's chosen type and posts RadioActivity$103$1 to the UI thread, which sets the
 * matching still image.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$103 implements Runnable {
    final RadioActivity activity;
    final int type;

    RadioActivity$103(RadioActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RadioActivity$103$1(this));
    }
}
