/*
 * Defines the callbacks that the call-queue logic uses to update the screen. It pushes the queue
 * list with a type, the user's call status, changes to online users, and the showing or closing of
 * the invite and cancel dialogs.
 */
package cn.v6.garnetro.ui.phone.call;

import cn.v6.garnetro.bean.CallInvitationBean;
import cn.v6.garnetro.bean.CallSequenceBean;
import cn.v6.garnetro.bean.CallUserInfoBean;

import java.util.List;

/**
 * 连麦队列回调接口
 */
public interface CallSequenceCallBack {

	/**
	 * The three status codes are digit strings and not ints.
	 */
	public static final String CALLSTATUS_NONE = "0";//无连麦状态
	public static final String CALLSTATUS_APPLYING = "1";//申请中
	public static final String CALLSTATUS_CALL = "2";//连麦中
	void updateCallSequence(List<CallSequenceBean> callSequenceBeans, int type);

	void updateUserCallStatus(String type);

	/**
	 * 房间内onLineUser更新后调用
	 */
	void updateOnlineUser(CallSequenceBean onLineJson);

	void onClickSeatOfSex();

	/**
	 * @param callInvitationBean 受邀者同意邀请弹出窗Bean
	 */
	void showAcceptVideoCallDialog(CallInvitationBean callInvitationBean);

	/**
	 * 取消视频邀请对话框
	 */
	void dismissVideoCallOperationDialog();

	/**
	 * 显示取消连麦对话框
	 */
	void showCancleVideoCallDialog(CallUserInfoBean callUserInfoBean);
}
