package cn.v6.garnetro.ui.phone.checkpoint;

/**
 * "Receive card" tap on the checkpoint views; carries the card page url.
 */
public interface OnClickCheckpointReceiveCardListener {
    void onClickReceiveCard(String cardsH5url);
}
