/*
 * Defers a car-team bean from the socket listener to the radio activity. The constructor copies
 * the listener's activity reference, and doOnUIThread passes the stored bean to doCarDriversInfo
 * without any null check.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.radio.RadioCarTeamFromAirTicketBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class AirTicketCarTeamTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {
	
	private final RadioActivity activity;
	private final RadioCarTeamFromAirTicketBean airTicketBean;
	
	AirTicketCarTeamTask(RadioMsgSocketListener outer, RadioCarTeamFromAirTicketBean airTicketBean) {
		this.activity = outer.activity;
		this.airTicketBean = airTicketBean;
	}
	
	@Override
	public void doOnUIThread() {
		activity.doCarDriversInfo(airTicketBean);
	}
	
}
