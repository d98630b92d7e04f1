/*
 * Carries a received SmallGameAttachment over to the UI thread, so handleGameAttachment runs there
 * whichever thread delivered the message.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.netease.attachment.SmallGameAttachment;

class RConversationActivity$2$1 implements Runnable {
    final SmallGameAttachment attachment;
    final RConversationActivity$2 listener;

    RConversationActivity$2$1(RConversationActivity$2 listener, SmallGameAttachment smallGameAttachment) {
        this.listener = listener;
        this.attachment = smallGameAttachment;
    }

    @Override
    public void run() {
        this.listener.activity.handleGameAttachment(this.attachment);
    }
}
