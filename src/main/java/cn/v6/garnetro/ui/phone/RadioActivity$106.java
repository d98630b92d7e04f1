/*
 * Banner callback that ignores eid and sends appOpenGift work to the UI thread through
 * RxSchedulersUtil, passing the message on to RadioActivity$106$1.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.ui.view.BannnerCallBack;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RadioActivity$106 implements BannnerCallBack {
    final RadioActivity activity;

    RadioActivity$106(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setEid(String eid) {
    }

    @Override
    public void appOpenGift(final String message) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RadioActivity$106$1(this, message));
    }
}
