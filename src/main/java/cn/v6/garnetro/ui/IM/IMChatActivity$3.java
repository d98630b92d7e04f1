/*
 * Runs the activity setup in a fixed order: views, then data, then upload and picture engines, and
 * listeners last.
 */
package cn.v6.garnetro.ui.IM;

class IMChatActivity$3 implements Runnable {
    final /* synthetic */ IMChatActivity this$0;

    IMChatActivity$3(IMChatActivity iMChatActivity) {
        this.this$0 = iMChatActivity;
    }

    public void run() {
        this.this$0.initView();
        this.this$0.initData();
        this.this$0.initUploadEngines();
        this.this$0.initPicEngines();
        this.this$0.initListener();
    }
}
