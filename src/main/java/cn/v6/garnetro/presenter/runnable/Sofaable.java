/*
 * Receiver for incoming sofa updates and super sofa status changes, each delivered as its bean.
 */
package cn.v6.garnetro.presenter.runnable;

import cn.v6.garnetro.bean.RoomSuperSofaBean;
import cn.v6.garnetro.bean.SofaBean;

public interface Sofaable {

	/**
	 * 收到沙发更新的消息
	 */
	void updateSofa(SofaBean sofa);
	
	/**
	 * 收到超级沙发状态更新
	 */
	void updateSuperSofaStatus(RoomSuperSofaBean roomSuperSofaBean);

}
