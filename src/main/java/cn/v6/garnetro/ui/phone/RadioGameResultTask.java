/*
 * Forwards a game result bean from the socket listener to micSeatManager.notifyRadioGame when
 * doOnUIThread runs, exactly as DragonBallResultTask does.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RadioGameResultTask implements RxSchedulersUtil.UITask<RadioGameResultBean> {
	
	private final RadioActivity activity;
	private final RadioGameResultBean gameResultBean;
	
	RadioGameResultTask(RadioMsgSocketListener outer, RadioGameResultBean gameResultBean) {
		this.activity = outer.activity;
		this.gameResultBean = gameResultBean;
	}

	@Override
	public void doOnUIThread() {
		// If there is no manager at run time, the result is dropped.
		if (activity.micSeatManager != null) {
			activity.micSeatManager.notifyRadioGame(gameResultBean);
		}
	}
}
