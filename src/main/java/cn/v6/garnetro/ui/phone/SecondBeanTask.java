/*
 * Forwards a mic list from the socket listener to micSeatManager.notifySecondMIc when doOnUIThread
 * runs.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.List;

class SecondBeanTask implements RxSchedulersUtil.UITask<Object> {
	
	private final RadioActivity activity;
	private final List micList;
	
	SecondBeanTask(RadioMsgSocketListener outer, List micList) {
		this.activity = outer.activity;
		this.micList = micList;
	}
	
	@Override
	public void doOnUIThread() {
		// A null manager at run time drops the list.
		if (activity.micSeatManager != null) {
			activity.micSeatManager.notifySecondMIc(micList);
		}
	}
	
}
