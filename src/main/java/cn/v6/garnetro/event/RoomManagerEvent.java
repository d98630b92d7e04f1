/*
 * Holds three string flags whose values equal their own names; the class has no instance state.
 */
package cn.v6.garnetro.event;

public class RoomManagerEvent {
	
	// 取消编辑状态
	public static final String FLAG_CANCLE_EDIT_STATE = "FLAG_CANCLE_EDIT_STATE";
	// 新增副号
	public static final String FLAG_ADD_DEPUTY = "FLAG_ADD_DEPUTY";
	// 删除副号
	public static final String FLAG_DEL_DEPUTY = "FLAG_DEL_DEPUTY";
}
