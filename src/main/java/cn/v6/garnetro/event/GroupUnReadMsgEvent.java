/*
 * Mutable holder for a group id and its unread-message value, both strings; with no constructor,
 * both stay null until set.
 */
package cn.v6.garnetro.event;

/**
 * 语音群未读消息event
 */

public class GroupUnReadMsgEvent {
	
	private String groupId;
	private String  unReadMsg;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getUnReadMsg() {
		return unReadMsg;
	}

	public void setUnReadMsg(String unReadMsg) {
		this.unReadMsg = unReadMsg;
	}
}
