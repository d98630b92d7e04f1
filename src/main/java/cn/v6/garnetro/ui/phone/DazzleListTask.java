/*
 * Refreshes the activity's interactionDialog with a dazzle-list bean from the socket listener by
 * calling its notifyDataSetChanged when doOnUIThread runs.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioDazzleListBean;
import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class DazzleListTask implements RxSchedulersUtil.UITask<RadioGameResultBean> {

	private final RadioActivity activity;
	private final RadioDazzleListBean dazzleListBean;

	DazzleListTask(RadioMsgSocketListener outer, RadioDazzleListBean dazzleListBean) {
		this.activity = outer.activity;
		this.dazzleListBean = dazzleListBean;
	}

	@Override
	public void doOnUIThread() {
		// The dialog is checked at run time, and with no dialog the data is dropped.
		if (activity.interactionDialog != null) {
			activity.interactionDialog.notifyDataSetChanged(dazzleListBean);
		}
	}
}
