/*
 * Host callbacks a private chat uses to show user info, report new messages, reach chat business
 * logic and read root height.
 */
package cn.v6.garnetro.presenter.runnable;

import cn.v6.garnetro.interfaces.RoomActivityBusinessable;

public interface PrivateChatrable {

	/**
	 * 显示用户信息对话框
	 */
	void showUserInfoDialog(String txAlias);

	/**
	 * 有新消息进来
	 */
	void onNewMsgReceived();

	/**
	 * 获取单聊业务接口
	 */
	RoomActivityBusinessable getRoomActivityBusinessable();
	
	int getRootViewHeight();
}
