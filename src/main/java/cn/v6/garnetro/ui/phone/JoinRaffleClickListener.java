/*
 * Sends the code from the join-raffle dialog's join button over the activity's chat socket; while
 * that socket is null, the click is dropped.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.widgets.JoinRaffleDialog;

class JoinRaffleClickListener implements JoinRaffleDialog.ClickListener {
    final RadioActivity activity;

    JoinRaffleClickListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickJoin(String raffleCode) {
        if (activity.mChatMsgSocket != null) {
            activity.mChatMsgSocket.joinRaffle(raffleCode);
        }
    }
}
