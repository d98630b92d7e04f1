/*
 * Forwards the game picked in the radio game dialog to the chat socket as a set-radio-game
 * command; with no socket the choice is dropped.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.dialog.RadioGameDialog;

class RadioActivity$20 implements RadioGameDialog.OnGameSelectedListener {
    final RadioActivity activity;

    RadioActivity$20(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameSelected(int type) {
        if (this.activity.getChatSocket() != null) {
            this.activity.getChatSocket().sendSetRadioGameCommand(type);
        }

    }
}
