/*
 * Passes initial stock gift counts from the room stock gift source straight to the activity's
 * updateGiftNum, with no filtering and no thread switch.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.listener.RoomStockGiftListener;

class StockGiftListener implements RoomStockGiftListener {
    final RadioActivity activity;

    StockGiftListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initStockGifts(UpdateGiftNumBean updateGiftNumBean) {
        activity.updateGiftNum(updateGiftNumBean);
    }
}
