/*
 * Holds a ball index and hands it to RConversationActivity$22$1 on the UI thread, which puts the
 * matching dragon_ball drawable into meAnim.
 */
package cn.v6.garnetro.netease;

class RConversationActivity$22 implements Runnable {
    final int ballIndex;
    final RConversationActivity activity;

    RConversationActivity$22(RConversationActivity activity, int i) {
        this.activity = activity;
        this.ballIndex = i;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RConversationActivity$22$1(this));
    }
}
