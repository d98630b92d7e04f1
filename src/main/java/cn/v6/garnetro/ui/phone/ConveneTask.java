/*
 * Updates the activity's convene label on the UI thread with the title from a team-up push,
 * prefixed with "组队: ".
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.radio.ConveneSocketBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

/**
 * 通知组队的UITask
 **/
class ConveneTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final ConveneSocketBean conveneSocket;
    final RadioMsgSocketListener outer;

    ConveneTask(RadioMsgSocketListener outer, ConveneSocketBean bean) {
        this.outer = outer;
        this.conveneSocket = bean;
    }

    @Override
    public void doOnUIThread() {

        // A null bean, null content or empty title leaves the label's previous text unchanged.
        if (conveneSocket != null && conveneSocket.getContent() != null && !TextUtils.isEmpty(conveneSocket.getContent().getTitle())) {
            outer.activity.conveneContent.setText("组队: " + conveneSocket.getContent().getTitle());
        }
    }
}
