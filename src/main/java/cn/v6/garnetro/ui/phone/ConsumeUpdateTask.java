/*
 * Passes a consumption update bean from the socket listener to the activity's doConsumpionUpdate
 * when doOnUIThread runs.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.bean.ConsumeUpdateBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class ConsumeUpdateTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {
	
	private final RadioActivity activity;
	private final ConsumeUpdateBean consumeUpdateBean;
	
	ConsumeUpdateTask(RadioMsgSocketListener outer, ConsumeUpdateBean consumeUpdateBean) {
		this.activity = outer.activity;
		this.consumeUpdateBean = consumeUpdateBean;
	}
	
	@Override
	public void doOnUIThread() {
		// There is no null check here, so the activity method receives whatever bean was given,
		// including null.
		activity.doConsumpionUpdate(consumeUpdateBean);
	}
	
}
