/*
 * UI-thread task for a message saying the user was removed from a sub-channel. It shows the
 * message text as a toast and then reloads the room named by the content's getTo() value through
 * resetData.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.radio.RadioKillSubChannelSocketBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

class SubChannelKillTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {
    final RadioMsgSocketListener outer;
    final RadioKillSubChannelSocketBean bean;

    SubChannelKillTask(RadioMsgSocketListener radioMsgSocketListener, RadioKillSubChannelSocketBean radioKillSubChannelSocketBean) {
        outer = radioMsgSocketListener;
        this.bean = radioKillSubChannelSocketBean;
    }

    @Override
    public void doOnUIThread() {
        //被踢出子频道消息处理
        if (bean != null && bean.getContent() != null) {
            ToastUtils.showToast(bean.getContent().getMsg());
            outer.activity.resetData("", bean.getContent().getTo(), null);
        }
    }
}
