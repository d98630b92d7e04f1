/*
 * Starts a raffle when the raffle dialog's start button is clicked, passing the prize name, start
 * number, greeting text and channel cover to the chat socket.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.widgets.StartRaffleDialog;

class RadioActivity$59 implements StartRaffleDialog.ClickListener {
    final RadioActivity this$0;

    RadioActivity$59(RadioActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClickStart(String prizeName, String startNum, String greetings, String channelCover) {
        // With no chat socket the click is dropped and no raffle starts.
        if (this.this$0.mChatMsgSocket != null) {
            this.this$0.mChatMsgSocket.startRaffle(prizeName, startNum, greetings, channelCover);
        }
    }
}
