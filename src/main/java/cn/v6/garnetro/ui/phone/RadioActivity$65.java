/*
 * Applies a gift count update on the UI thread. It replaces the activity's repertoryBeans with the
 * bean's list and, when a gift box dialog is open, asks the dialog to refresh its stock.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RadioActivity$65 implements RxSchedulersUtil.UITask<Object> {
    final RadioActivity this$0;
    final UpdateGiftNumBean val$updateGiftNumBean;

    RadioActivity$65(RadioActivity this$0, UpdateGiftNumBean updateGiftNumBean) {
        this.this$0 = this$0;
        this.val$updateGiftNumBean = updateGiftNumBean;
    }

    @Override
    public void doOnUIThread() {
        // A null update leaves both the stored stock and any open dialog unchanged.
        if (this.val$updateGiftNumBean != null) {
            this.this$0.repertoryBeans = this.val$updateGiftNumBean.getGiftNumBeans();
            if (this.this$0.giftBoxDialog != null) {
                this.this$0.giftBoxDialog.updateStockGift();
            }
        }
    }
}
