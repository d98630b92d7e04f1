/*
 * Converts the socket's gift list bean with DataFormatUtils.formatGiftList and hands the result to
 * the fans presenter, on the UI thread so the presenter is updated there.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.GiftListBean;
import cn.v6.garnetro.presenter.FansPresenter;
import cn.v6.garnetro.socket.DataFormatUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RadioActivity$66$6 implements RxSchedulersUtil.UITask<GiftListBean> {
    final RadioActivity$66 this$1;
    final GiftListBean val$giftList;

    RadioActivity$66$6(RadioActivity$66 this$1, GiftListBean giftListBean) {
        this.this$1 = this$1;
        this.val$giftList = giftListBean;
    }

    @Override
    public void doOnUIThread() {
        FansPresenter.getInstance().initGiftList(DataFormatUtils.formatGiftList(this.val$giftList));
    }
}
