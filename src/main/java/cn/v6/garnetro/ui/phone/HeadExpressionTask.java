/*
 * Forwards a head expression bean received by the socket listener to
 * micSeatManager.notifyHeadExpression when doOnUIThread runs, using the activity captured at
 * construction.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.bean.RadioHeadExpressionBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class HeadExpressionTask implements RxSchedulersUtil.UITask<RadioGameResultBean> {
	
	private final RadioActivity activity;
	private final RadioHeadExpressionBean headExpressionBean;
	
	HeadExpressionTask(RadioMsgSocketListener outer, RadioHeadExpressionBean headExpressionBean) {
		this.activity = outer.activity;
		this.headExpressionBean = headExpressionBean;
	}

	@Override
	public void doOnUIThread() {
		// If the manager is null at run time, the expression is not forwarded.
		if (activity.micSeatManager != null) {
			activity.micSeatManager.notifyHeadExpression(headExpressionBean);
		}
	}
}
