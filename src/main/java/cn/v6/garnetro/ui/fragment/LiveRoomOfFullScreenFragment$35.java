/*
 * Sends the initial stock-gift counts through the same fragment method that the socket's
 * gift-number updates use, so both sources share one update path.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.listener.RoomStockGiftListener;

class LiveRoomOfFullScreenFragment$35 implements RoomStockGiftListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$35(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void initStockGifts(UpdateGiftNumBean updateGiftNumBean) {
        fragment.updateGiftNum(updateGiftNumBean);
    }
}
