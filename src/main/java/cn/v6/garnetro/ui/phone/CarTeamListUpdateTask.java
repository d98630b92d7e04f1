/*
 * Extracts the car team from a socket car-list bean and hands it to the activity's
 * doCarDriversList when doOnUIThread runs.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.car.RadioCarListSocketBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class CarTeamListUpdateTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {
	
	private final RadioActivity activity;
	private final RadioCarListSocketBean carListBean;
	
	CarTeamListUpdateTask(RadioMsgSocketListener outer, RadioCarListSocketBean carListBean) {
		this.activity = outer.activity;
		this.carListBean = carListBean;
	}
	
	@Override
	public void doOnUIThread() {
		// A null bean or null content skips the update, but a null car team is still passed on.
		if(carListBean != null && carListBean.getContent() != null){
			activity.doCarDriversList(carListBean.getContent().getCar_team());
		}
	}
	
}
