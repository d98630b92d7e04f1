/*
 * When run, refreshes the full-screen input dialog's state, but only if that dialog exists and is
 * currently showing; otherwise it does nothing.
 */
package cn.v6.garnetro.ui.fragment;

class LiveRoomOfFullScreenFragment$25 implements Runnable {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$25(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void run() {
        if (fragment.fullInputDialog != null && fragment.fullInputDialog.isShowing()) {
            fragment.fullInputDialog.updateState();
        }
    }
}
