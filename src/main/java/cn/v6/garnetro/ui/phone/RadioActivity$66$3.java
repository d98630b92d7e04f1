/*
 * Passes the fans time received from the socket to the fans presenter on the UI thread, together
 * with the room id. Does nothing when room info is null.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.presenter.FansPresenter;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RadioActivity$66$3 implements RxSchedulersUtil.UITask<Object> {
    final RadioActivity$66 this$1;
    final String val$fansTime;

    RadioActivity$66$3(RadioActivity$66 this$1, String str) {
        this.this$1 = this$1;
        this.val$fansTime = str;
    }

    @Override
    public void doOnUIThread() {
        if (this.this$1.this$0.mWrapRoomInfo != null) {
            FansPresenter.getInstance().updateNowFans(this.this$1.this$0.mWrapRoomInfo.getRoominfoBean().getId(), this.val$fansTime);
        }
    }
}
