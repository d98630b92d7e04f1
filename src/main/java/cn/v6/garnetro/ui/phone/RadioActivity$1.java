/*
 * Runs two once-per-second countdowns and one dialog dismissal on the activity's handler. Message
 * 102 ticks the raffle countdown shown in the join-raffle dialog, 105 ticks the guess-words timer,
 * and 104 animates the room tips dialog away toward the title's tips view. Each countdown re-posts
 * its own message after 1000 ms, so each loop lasts only while its condition holds.
 */
package cn.v6.garnetro.ui.phone;

import android.os.Handler;
import android.os.Message;

class RadioActivity$1 extends Handler {
    final RadioActivity activity;

    RadioActivity$1(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 102:
                RadioActivity raffleHost = this.activity;
                // The value drops before the check, so a start of 3 shows 2, then 1, then
                // dismisses at 0. A tick is re-posted only while the dialog is showing, so closing
                // the dialog ends the loop.
                raffleHost.raffleTimestamp = raffleHost.raffleTimestamp - 1L;
                if (this.activity.raffleTimestamp > 0L) {
                    if (this.activity.joinRaffleDialog != null && this.activity.joinRaffleDialog.isShowing()) {
                        this.activity.joinRaffleDialog.updateTime(this.activity.raffleTimestamp);
                        this.activity.handler.sendEmptyMessageDelayed(102, 1000L);
                    }
                } else if (this.activity.joinRaffleDialog != null && this.activity.joinRaffleDialog.isShowing()) {
                    this.activity.joinRaffleDialog.dismiss();
                }
                break;
            case 104:
                if (this.activity.roomTipsDialog != null && this.activity.roomTipsDialog.isShowing() && this.activity.personRoomTitle != null && this.activity.personRoomTitle.getTipsView() != null) {
                    // The tips view's screen position and width give the target for the dismiss
                    // animation.
                    int[] pos = new int[2];
                    this.activity.personRoomTitle.getTipsView().getLocationOnScreen(pos);
                    this.activity.roomTipsDialog.setDismissAnimValue(pos, this.activity.personRoomTitle.getTipsView().getWidth());
                    this.activity.roomTipsDialog.showDismissAnim();
                }
                break;
            case 105:
                // The UI refreshes before the decrement, so a start of 2 shows 2, 1, 0 and then
                // stops, because no message is posted at 0.
                this.activity.updateGuessWordsUi();
                if (this.activity.guessWordsSeconds > 0) {
                    RadioActivity guessHost = this.activity;
                    --guessHost.guessWordsSeconds;
                    this.activity.handler.sendEmptyMessageDelayed(105, 1000L);
                }
        }

    }
}
