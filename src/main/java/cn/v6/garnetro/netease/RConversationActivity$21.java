package cn.v6.garnetro.netease;

/**
 * Forwards the vsIcon update of RConversationActivity$21$1 to the UI thread, so this task can be
 * scheduled from any thread.
 */
class RConversationActivity$21 implements Runnable {
    final RConversationActivity activity;

    RConversationActivity$21(RConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RConversationActivity$21$1(this));
    }
}
