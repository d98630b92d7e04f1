/*
 * Unwraps the content of a recommended car-team socket bean and passes it to the activity's
 * doRecommendCarTeamInfo when doOnUIThread runs.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.radio.RadioRecommendCarTeamSocketBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RecommendCarTeamTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {
	
	private final RadioActivity activity;
	private final RadioRecommendCarTeamSocketBean recommendCarTeamBean;
	
	RecommendCarTeamTask(RadioMsgSocketListener outer, RadioRecommendCarTeamSocketBean recommendCarTeamBean) {
		this.activity = outer.activity;
		this.recommendCarTeamBean = recommendCarTeamBean;
	}
	
	@Override
	public void doOnUIThread() {
		// A null bean or null content skips the call, so the activity only ever receives non-null
		// content from this task.
		if (recommendCarTeamBean != null && recommendCarTeamBean.getContent() != null) {
			activity.doRecommendCarTeamInfo(recommendCarTeamBean.getContent());
		}
	}

}
