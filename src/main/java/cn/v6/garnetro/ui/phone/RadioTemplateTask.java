/*
 * Applies a template from the socket listener to the activity by parsing the template first and
 * then refreshing the site view.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioTemplateBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RadioTemplateTask implements RxSchedulersUtil.UITask<Object> {
	
	private final RadioActivity activity;
	private final RadioTemplateBean templateBean;
	
	RadioTemplateTask(RadioMsgSocketListener outer, RadioTemplateBean templateBean) {
		this.activity = outer.activity;
		this.templateBean = templateBean;
	}

	@Override
	public void doOnUIThread() {
		// The refresh follows the parse, and a null templateBean throws a NullPointerException
		// here.
		activity.parseSite(templateBean.getTemplate());
		activity.refreshSiteView();
	}
	
}
