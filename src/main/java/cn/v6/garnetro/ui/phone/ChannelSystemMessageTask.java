/*
 * Runs on the UI thread to pass a received room message bean to the radio activity through
 * RadioActivity.access$9000, using the activity held by the owning socket listener.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class ChannelSystemMessageTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {
    final RadioMsgSocketListener outer;
    final RoommsgBean bean;

    ChannelSystemMessageTask(RadioMsgSocketListener radioMsgSocketListener, RoommsgBean roommsgBean) {
        outer = radioMsgSocketListener;
        this.bean = roommsgBean;
    }

    @Override
    public void doOnUIThread() {
        // A null bean is dropped with no call to the activity.
        if (bean != null) {
            RadioActivity.access$9000(outer.activity, bean);
        }
    }
}
