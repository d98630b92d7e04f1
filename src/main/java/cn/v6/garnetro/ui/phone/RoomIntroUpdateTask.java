/*
 * Stores a new room info bean in the activity's wrapped room parameters, then posts a
 * RadioIntroChangedEvent to the default EventManager.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioRoomInfoBean;
import cn.v6.garnetro.event.RadioIntroChangedEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RoomIntroUpdateTask implements RxSchedulersUtil.UITask<Object>{
	
	private final RadioActivity activity;
	private final RadioRoomInfoBean roomInfoBean;
	
	RoomIntroUpdateTask(RadioMsgSocketListener outer, RadioRoomInfoBean roomInfoBean) {
		this.activity = outer.activity;
		this.roomInfoBean = roomInfoBean;
	}

	@Override
	public void doOnUIThread() {
		// mWrapRoomInfo itself is not checked, and a null parameter bean only skips the store.
		if(activity.mWrapRoomInfo.getRoomParamInfoBean() != null){
			activity.mWrapRoomInfo.getRoomParamInfoBean().setRadioRoomInfoBean(roomInfoBean);
		}
		// The event fires even when nothing was stored.
		EventManager.getDefault().nodifyObservers(
				new RadioIntroChangedEvent(1), null);
	}
	
}
