/*
 * Sends one hat list from the socket listener to both the mic seat manager and the charm rank
 * presenter.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.List;

class GiftRankUpdateTask implements RxSchedulersUtil.UITask<Object> {
	
	private final RadioActivity activity;
	private final List hatList;
	
	GiftRankUpdateTask(RadioMsgSocketListener outer, List hatList) {
		this.activity = outer.activity;
		this.hatList = hatList;
	}
	
	@Override
	public void doOnUIThread() {
		if (activity.micSeatManager != null) {
			activity.micSeatManager.notifyHatChange(hatList);
		}
		// The presenter is checked separately, so the rank is still built when the manager is
		// null.
		if(activity.charmRankPresenter!=null){
			activity.charmRankPresenter.generateCharmRank(hatList);
		}
	}
	
}
