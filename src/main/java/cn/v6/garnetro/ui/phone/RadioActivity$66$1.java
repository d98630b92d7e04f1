/*
 * Runs on the UI thread when the chat socket asks to reconnect. It stops the current socket, then
 * creates a new one from the current room info.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RadioActivity$66$1 implements RxSchedulersUtil.UITask<Object> {
    final RadioActivity$66 this$1;

    RadioActivity$66$1(RadioActivity$66 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void doOnUIThread() {
        this.this$1.this$0.stopChatSocket();
        this.this$1.this$0.createSocket(this.this$1.this$0.mWrapRoomInfo);
    }
}
