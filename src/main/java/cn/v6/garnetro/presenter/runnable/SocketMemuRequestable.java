/*
 * Room moderation requests aimed at a target user id: mute and unmute, kick for a time limit, and
 * grant or revoke the deputy-owner and room-admin roles.
 */
package cn.v6.garnetro.presenter.runnable;

public interface SocketMemuRequestable {

	/**
	 * 禁言
	 */
	void requestStopMsg(String toUid);

	/**
	 * 取消禁言
	 */
	void requestRecoverMsg(String toUid);

	/**
	 * 踢出房间
	 */
	void requestKickRoom(String toUid, long limitTime);

	/**
	 * 设置副房主
	 */
	void requestAddManager(String toUid);

	/**
	 * 撤销副房主
	 */
	void requestRevokeManager(String toUid);

	/**
	 * 设置为房管
	 */
	void requestAddAdmin(String toUid);

	/**
	 * 撤销房管
	 */
	void requestRevokeAdmin(String toUid);
}
