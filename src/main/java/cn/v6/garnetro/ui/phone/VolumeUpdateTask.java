/*
 * Passes a raw list of volume entries to the activity's seat view on the UI thread through
 * notifyVolumeChange.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.List;

/**
 * 音量变化的UITask
 **/
class VolumeUpdateTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final List volumeList;
    final RadioMsgSocketListener outer;

    VolumeUpdateTask(RadioMsgSocketListener outer, List list) {
        this.outer = outer;
        this.volumeList = list;
    }

    @Override
    public void doOnUIThread() {

        // Without a seat view the update is dropped; the list is passed on as given, null
        // included.
        if (outer.activity.siteView != null) {
            outer.activity.siteView.notifyVolumeChange(volumeList);
        }
    }
}
