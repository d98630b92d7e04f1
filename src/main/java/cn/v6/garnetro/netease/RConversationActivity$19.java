package cn.v6.garnetro.netease;

/**
 * Posts the outcome update of RConversationActivity$19$1 to the UI thread, so this task can be run
 * from any thread.
 */
class RConversationActivity$19 implements Runnable {
    final RConversationActivity activity;

    RConversationActivity$19(RConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RConversationActivity$19$1(this));
    }
}
