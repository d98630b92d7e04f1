/*
 * Routes a heartbeat list from the socket listener. A lit pair goes to the activity's
 * handleMutualHeartbeat, and anything else goes to micSeatManager.notifyLoveAnnounce.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioHeartbeatBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.List;

class HeartbeatListTask implements RxSchedulersUtil.UITask<Object> {

	private final RadioActivity activity;
	private final List heartbeatList;

	HeartbeatListTask(RadioMsgSocketListener outer, List heartbeatList) {
		this.activity = outer.activity;
		this.heartbeatList = heartbeatList;
	}

	@Override
	public void doOnUIThread() {
		// With no manager, neither branch runs, not even for a mutual pair.
		if (activity.micSeatManager == null) {
			return;
		}
		// both heartbeats lit
		if (heartbeatList != null && heartbeatList.size() == 2 && "1".equals(((RadioHeartbeatBean) heartbeatList.get(0)).getIs_light()) && "1".equals(((RadioHeartbeatBean) heartbeatList.get(1)).getIs_light())) {
			// Two beans whose is_light values are "1" and "1" land here. A pair of "1" and "0",
			// three lit beans, or a null list fall through to the else branch.
			activity.handleMutualHeartbeat(heartbeatList);
		} else {
			activity.micSeatManager.notifyLoveAnnounce(heartbeatList);
		}
	}
}
