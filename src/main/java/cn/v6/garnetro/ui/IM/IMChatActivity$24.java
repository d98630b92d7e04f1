/*
 * Moves the list view to its end by selecting position getCount().
 */
package cn.v6.garnetro.ui.IM;

class IMChatActivity$24 implements Runnable {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$24(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void run() {
        this.this$0.listView.setSelection(this.this$0.listView.getCount());
    }
}
