package cn.v6.garnetro.v6streamer.ui;

/**
 * Receives the sticker (and gift sticker) picked for the camera picture.
 */
public interface ISticker {

    /**
     * stickerId is the sticker's zip name and stickerPath its directory; empty or null removes
     * the sticker.
     */
    void onItemSelect(String stickerId, String stickerPath);

    void onGiftItemSelect(String giftId, String giftName);
}
