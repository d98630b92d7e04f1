/*
 * Passes a light bean from the socket listener, together with the activity's masterRadio, to
 * micSeatManager.notifyLightMIc when doOnUIThread runs.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioLightBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LightTask implements RxSchedulersUtil.UITask<Object> {
	
	private final RadioActivity activity;
	private final RadioLightBean lightBean;
	
	LightTask(RadioMsgSocketListener outer, RadioLightBean lightBean) {
		this.activity = outer.activity;
		this.lightBean = lightBean;
	}
	
	@Override
	public void doOnUIThread() {
		if (activity.micSeatManager != null) {
			// masterRadio is read when the task runs, not when it was built.
			activity.micSeatManager.notifyLightMIc(lightBean, activity.masterRadio);
		}
	}

}
