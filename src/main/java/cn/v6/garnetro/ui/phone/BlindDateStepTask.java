/*
 * Holds a blind-date step from the socket listener and forwards it to
 * micSeatManager.notifyStepChange when doOnUIThread runs.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.BlindDateStep;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class BlindDateStepTask implements RxSchedulersUtil.UITask<Object> {
	
	private final RadioActivity activity;
	private final BlindDateStep step;
	
	BlindDateStepTask(RadioMsgSocketListener outer, BlindDateStep step) {
		this.activity = outer.activity;
		this.step = step;
	}
	
	@Override
	public void doOnUIThread() {
		// If there is no manager yet, the step is silently discarded.
		if (activity.micSeatManager != null) {
			activity.micSeatManager.notifyStepChange(step);
		}
	}
	
}
