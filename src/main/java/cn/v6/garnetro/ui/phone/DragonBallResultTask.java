/*
 * Forwards a game result bean from the socket listener to micSeatManager.notifyRadioGame when
 * doOnUIThread runs, making the same call that RadioGameResultTask makes.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class DragonBallResultTask implements RxSchedulersUtil.UITask<RadioGameResultBean> {
	
	private final RadioActivity activity;
	private final RadioGameResultBean gameResultBean;
	
	DragonBallResultTask(RadioMsgSocketListener outer, RadioGameResultBean gameResultBean) {
		this.activity = outer.activity;
		this.gameResultBean = gameResultBean;
	}

	@Override
	public void doOnUIThread() {
		// A null manager means the result is discarded.
		if (activity.micSeatManager != null) {
			activity.micSeatManager.notifyRadioGame(gameResultBean);
		}
	}
}
