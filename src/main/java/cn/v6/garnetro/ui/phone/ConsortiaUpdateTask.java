/*
 * Writes a text string from the socket listener into the activity's guildReduText view when
 * doOnUIThread runs.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class ConsortiaUpdateTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {
	
	private final RadioActivity activity;
	private final String text;
	
	ConsortiaUpdateTask(RadioMsgSocketListener outer, String text) {
		this.activity = outer.activity;
		this.text = text;
	}

	@Override
	public void doOnUIThread() {
		// A null view skips the write, while a null text is passed on as is.
		if (activity.guildReduText != null) {
			activity.guildReduText.setText(text);
		}
	}
}
