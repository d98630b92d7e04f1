/*
 * Carries a love-heart choice list from the socket listener to the activity's micSeatManager,
 * which receives it when doOnUIThread runs.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.List;

class BlindDateLoveChoiceTask implements RxSchedulersUtil.UITask<Object> {
	
	private final RadioActivity activity;
	private final List loveHeartList;
	
	BlindDateLoveChoiceTask(RadioMsgSocketListener outer, List loveHeartList) {
		this.activity = outer.activity;
		this.loveHeartList = loveHeartList;
	}
	
	@Override
	public void doOnUIThread() {
		// The manager is read at run time, so a null manager means the list is dropped.
		if (activity.micSeatManager != null) {
			activity.micSeatManager.notifyLoveHeartChoice(loveHeartList);
		}
	}
	
}
