/*
 * Tells the full input dialog that sending a PiaoPing succeeded. It runs on the UI thread, carries
 * no data, and does nothing when that dialog is null.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

/**
 * 送漂屏成功的UITask
 **/
class PiaoPingOkTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final RadioMsgSocketListener outer;

    PiaoPingOkTask(RadioMsgSocketListener o) {
        this.outer = o;
    }

    @Override
    public void doOnUIThread() {

        if (outer.activity.fullInputDialog != null) {
            outer.activity.fullInputDialog.onSendPiaoPingOk();
        }
    }
}
