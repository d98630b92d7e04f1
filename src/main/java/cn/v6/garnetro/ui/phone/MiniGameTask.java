/*
 * Hands a mini-game socket bean to the activity's doMiniGameTask when doOnUIThread runs. The
 * constructor only stores the bean and the listener's activity.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioMiniGameSocketBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class MiniGameTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

	private final RadioActivity activity;
	private final RadioMiniGameSocketBean miniGameBean;
	
	MiniGameTask(RadioMsgSocketListener outer,  RadioMiniGameSocketBean miniGameBean) {
		this.activity = outer.activity;
		this.miniGameBean = miniGameBean;
	}

	@Override
	public void doOnUIThread() {
		// There is no null check, so any bean, including null, is passed on.
		activity.doMiniGameTask(miniGameBean);
	}
	
}
