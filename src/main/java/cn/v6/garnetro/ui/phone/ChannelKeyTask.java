/*
 * Forwards a channel key received by the socket listener to micSeatManager.notifyChannelKeyChange
 * once doOnUIThread runs, using the activity captured at construction.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioChannelKey;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class ChannelKeyTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

	private final RadioActivity activity;
	private final RadioChannelKey channelKey;
	
	ChannelKeyTask(RadioMsgSocketListener outer, RadioChannelKey channelKey) {
		this.activity = outer.activity;
		this.channelKey = channelKey;
	}

	@Override
	public void doOnUIThread() {
		// The key is lost if the manager is still null.
		if (activity.micSeatManager != null) {
			activity.micSeatManager.notifyChannelKeyChange(channelKey);
		}
	}
}
