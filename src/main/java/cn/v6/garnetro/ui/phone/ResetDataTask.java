/*
 * UI-thread task that reloads the current room by calling resetData with an empty string, the
 * activity's ruid and null.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class ResetDataTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {
    final RadioMsgSocketListener outer;

    ResetDataTask(RadioMsgSocketListener radioMsgSocketListener) {
        outer = radioMsgSocketListener;
    }

    @Override
    public void doOnUIThread() {
        outer.activity.resetData("", outer.activity.ruid, null);
    }
}
