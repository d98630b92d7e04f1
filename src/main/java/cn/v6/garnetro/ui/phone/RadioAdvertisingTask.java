/*
 * Hands the content of an advertising push to the activity's showAdvertising on the UI thread.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.radio.RadioAdvertisingSocketBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

/**
 * 广播的UITask
 **/
class RadioAdvertisingTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final RadioAdvertisingSocketBean advertisingSocket;
    final RadioMsgSocketListener outer;

    RadioAdvertisingTask(RadioMsgSocketListener outer, RadioAdvertisingSocketBean bean) {
        this.outer = outer;
        this.advertisingSocket = bean;
    }

    @Override
    public void doOnUIThread() {

        // A null bean or null content is dropped, so showAdvertising never receives null from this
        // task.
        if (advertisingSocket != null && advertisingSocket.getContent() != null) {
            outer.activity.showAdvertising(advertisingSocket.getContent());
        }
    }
}
