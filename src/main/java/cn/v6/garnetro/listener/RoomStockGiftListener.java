package cn.v6.garnetro.listener;

import cn.v6.garnetro.bean.UpdateGiftNumBean;

/**
 * The room's stock (backpack) gift counts sent with the socket's init message.
 */
public interface RoomStockGiftListener {
    void initStockGifts(UpdateGiftNumBean updateGiftNumBean);
}
