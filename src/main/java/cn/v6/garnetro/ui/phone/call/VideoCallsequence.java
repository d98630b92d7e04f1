/*
 * Keeps a room's video-call queue and online caller in step with chat-socket events, and sends the
 * call commands the UI asks for. Two listeners, created in the constructor, are attached to and
 * detached from the room's chat socket by addCallSocketListener and removeSocketListener. Incoming
 * events are moved onto the UI thread, turned into CallSequenceBean data and passed to the
 * CallSequenceCallBack set through setCallSequenceCallBack. The loginUserOnline field is written
 * by updateOnlineUsers and read by buildCallSequence, so the order of those two calls matters.
 * Outgoing actions check that the room has a chat socket before sending a command.
 */
package cn.v6.garnetro.ui.phone.call;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.v6.garnetro.bean.CallConnnectBean;
import cn.v6.garnetro.bean.CallInitBean;
import cn.v6.garnetro.bean.CallInvitationBean;
import cn.v6.garnetro.bean.CallSequenceBean;
import cn.v6.garnetro.bean.CallStateBean;
import cn.v6.garnetro.bean.CallUserInfoBean;
import cn.v6.garnetro.bean.CallUserInfoExtendBean;
import cn.v6.garnetro.bean.CallUserListBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.request.CallGetUserInfoRequest;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.socket.chat.CallSocketListener;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoCallsequence implements  ICallSequence {
	RoomActivityBusinessable roomActivity;
	/**
	 * 麦序回调
	 */
	CallSequenceCallBack callBack;

	CallUserInfoBean callUserInfo;


	private boolean loginUserOnline;
	private boolean pk;
	private ChatSocketCallBackImpl chatSocketCallBack;
	private CallSocketListener callSocketListener;
	private CallGetUserInfoRequest userInfoRequest;
	/**
	 * Read and then reset to "0" by applyCall, so each value given to setLianmeng is sent at most
	 * once.
	 */
	private String lianmengId = "0";//连麦ID，如果为连麦，会有个ID

	public VideoCallsequence(RoomActivityBusinessable roomActivity){
		this.roomActivity=roomActivity;

		chatSocketCallBack = new ChatSocketCallBackImpl(){
			/**
			 * 更新麦序
			 */
			@Override
			public void updateCallSequence(List<CallUserInfoExtendBean> list) {
				RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
					@Override
					public void doOnUIThread() {
						// Online users are refreshed first because buildCallSequence reads
						// loginUserOnline to decide whether to push its own status; swapping the
						// two calls would use a stale flag.
						VideoCallsequence.this.updateOnlineUsers(roomActivity.getCallUserListForAll());
						VideoCallsequence.this.buildCallSequence(list);
					}
				});
			}
			@Override
			public void onLiveTypeChangeReceive(final CallStateBean bean) {
				// A null bean or user list is ignored, so the online state and loginUserOnline
				// keep their previous values.
				if (null == bean) {
					return;
				}
				if (null == bean.getUserlist()) {
					return;
				}
				RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
					@Override
					public void doOnUIThread() {
						VideoCallsequence.this.updateOnlineUsers(bean.getUserlist());

					}
				});


			}

		};

		callSocketListener = new CallSocketListener() {
			/**
			 * 收到连麦邀请
			 *
			 * @param bean
			 */
			@Override
			public void receiveInvitation(final CallInvitationBean bean) {
				// Invitations reach the dialog only when getCallIdentity returns 1, that is, when
				// the logged-in user owns the room.
				if (getCallIdentity() == 0) {
					return;
				}
				RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<CallInvitationBean>() {
					@Override
					public void doOnUIThread() {
						if (null != bean
                                && null != callBack) {
							callBack.showAcceptVideoCallDialog(bean);
						}
					}
				});
			}

			/**
			 * 连麦被拒绝
			 *
			 * @param desc
			 */
			@Override
			public void receiveCallRefuse(String desc) {
				// The refusal text is shown as a toast to every user, before the identity check;
				// only the dialog dismissal is limited to the room owner.
				ToastUtils.showToast(desc);
				if (getCallIdentity() == 0) {
					return;
				}
				RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
					@Override
					public void doOnUIThread() {
						if (null != callBack) {
							callBack.dismissVideoCallOperationDialog();
						}
					}
				});
			}

			/**
			 * 发送连麦邀请成功
			 *
			 */
			@Override
			public void sendCallInvitateSuccess() {
				if (getCallIdentity() == 0) {
					return;
				}
				RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
					@Override
					public void doOnUIThread() {
						// callUserInfo is set only when applyCallForAnchor's user-info request
						// succeeds, so a success event that arrives before that opens no dialog.
						if (null != callUserInfo
                                && null != callBack) {
							callBack.showCancleVideoCallDialog(callUserInfo);
						}
					}
				});
			}

			/**
			 * 收到oldcalllist
			 *
			 */
			@Override
			public void receiveOldCalllist(List<CallUserListBean> list) {

			}

			/**
			 * 收到连麦结束
			 *
			 */
			@Override
			public void receiveOldCallEnd() {

			}

			/**
			 * 连麦成功
			 *
			 * @param bean
			 */
			@Override
			public void connectCall(CallConnnectBean bean) {

			}

			/**
			 * 连麦断开
			 *
			 * @param desc
			 */
			@Override
			public void disconnectCall(String desc) {

			}

			/**
			 * 数据初始化
			 */
			@Override
			public void onCallInit(CallInitBean bean) {
			}
		};
	}

	@Override
	public RoomActivityBusinessable getRoomActivityBusinessable() {
		return roomActivity;
	}

	@Override
	public void addCallSocketListener() {
		// Without a chat socket nothing is registered, so no socket events will reach this object.
		if (!isChatSocketMsgEnable()) {
			return;
		}

		ChatMsgSocket chatMsgSocket = getChatMsgSocket();
		if (chatMsgSocket != null) {
			chatMsgSocket.addChatMsgSocketCallBack(chatSocketCallBack);
			chatMsgSocket.addCallListener(callSocketListener);
		}
	}

	@Override
	public void clearAllMicList() {
	}

	@Override
	public void removeSocketListener() {
		if (!isChatSocketMsgEnable()) {
			return;
		}

		ChatMsgSocket chatMsgSocket = getChatMsgSocket();
		if (chatMsgSocket != null) {
			chatMsgSocket.removeChatMsgSocketCallBack(chatSocketCallBack);
			chatMsgSocket.removeCallListener(callSocketListener);
		}
	}

	@Override
	public void getCallSequence() {
		final ChatMsgSocket chatMsgSocket = getChatMsgSocket();
		if (chatMsgSocket == null) {
			return;
		}
		chatMsgSocket.sendCallSequenceInitCommand();
	}

	@Override
	public int getCallType() {
		return 0;
	}

	@Override
	public void applyCallForAnchor(Activity activity, final String rid, boolean isPk) {
		// Stored in a field because the request callback is created once and reads this.pk when
		// the result arrives, so it uses the value from the most recent call.
		this.pk = isPk;

		// The request is built lazily on the first call and reused afterwards.
		if (null == userInfoRequest) {
			userInfoRequest = new CallGetUserInfoRequest(new CallGetUserInfoRequest.CallBack() {
				@Override
				public void result(CallUserInfoBean bean) {
					if (null == bean) {
						return;
					}
					callUserInfo = bean;
					final ChatMsgSocket chatMsgSocket = getChatMsgSocket();
					if (chatMsgSocket == null) {
						return;
					}
					// The pk flag goes over the socket as "1" or "0".
					chatMsgSocket.sendCallInvitationMsg(bean.getUid(), VideoCallsequence.this.pk?"1":"0");
				}
			});
		}
		userInfoRequest.getCallUserInfo(activity, rid);
	}


	@Override
	public void applyCall(String uid) {
		if (isChatSocketMsgEnable()) {
			final ChatMsgSocket chatMsgSocket = getChatMsgSocket();
			if (chatMsgSocket == null) {
				return;
			}
			// An empty id returns early and is not reset to "0".
			if (TextUtils.isEmpty(lianmengId)) {
				return;
			}
			// The command carries lianmengId; the uid argument is not read.
			chatMsgSocket.sendRequestCallForUserCommand(lianmengId);
		}

		// Reached after sending or when the room has no chat socket; a later applyCall sends "0"
		// unless setLianmeng is called again first.
		lianmengId = "0";
	}

	/**
	 * 取消麦序
	 */
	@Override
	public void cancleCall(String uid) {
		if (isChatSocketMsgEnable()) {
			final ChatMsgSocket chatMsgSocket = getChatMsgSocket();
			if (chatMsgSocket == null) {
				return;
			}
			chatMsgSocket.sendCancelUserCallCommand(uid);
		}
	}

	@Override
	public void agreeCall(String uid) {
		if (isChatSocketMsgEnable()) {
			final ChatMsgSocket chatMsgSocket = getChatMsgSocket();
			if (chatMsgSocket == null) {
				return;
			}
			chatMsgSocket.sendAgreeUserCallCommand(uid);
		}
	}

	@Override
	public void refuseCall(String uid) {
		if (isChatSocketMsgEnable()) {
			final ChatMsgSocket chatMsgSocket = getChatMsgSocket();
			if (chatMsgSocket == null) {
				return;
			}
			// Sends the same cancel command that cancleCall uses.
			chatMsgSocket.sendCancelUserCallCommand(uid);
		}
	}

	@Override
	public void finishCall() {
		if (isChatSocketMsgEnable()) {
			final ChatMsgSocket chatMsgSocket = getChatMsgSocket();
			if (chatMsgSocket == null) {
				return;
			}
			chatMsgSocket.sendCallCloseMsg();
		}
	}

	@Override
	public void setCallSequenceCallBack(CallSequenceCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public boolean isChatSocketMsgEnable() {
		if (null == roomActivity) {
			return false;
		}
		return (null != roomActivity.getChatSocket());
	}

	@Override
	public int getCallIdentity() {
		// Returns 1 only when a user is logged in and the room id equals the login uid; every
		// other case, including missing room data, gives 0.
		if (!UserInfoUtils.isLogin()) {
			return 0;
		}
		if (null == roomActivity
				|| null == roomActivity.getWrapRoomInfo()
				|| null == roomActivity.getWrapRoomInfo().getRoominfoBean()
				|| TextUtils.isEmpty(roomActivity.getWrapRoomInfo().getRoominfoBean().getId())) {
			return 0;
		}

		if (roomActivity.getWrapRoomInfo().getRoominfoBean().getId().equals(UserInfoUtils.getLoginUID())) {
			//说明当前登录者是主持人
			return 1;
		}

		return 0;
	}

	@Override
	public boolean isLoginUserOnline() {
		return loginUserOnline;
	}

	public boolean isPk() {
		return pk;
	}

	/**
	 * 拒绝
	 *
	 * @param rid
	 */
	public void sendCallRefuseInvite(String rid) {
		if (!isChatSocketMsgEnable()) {
			return;
		}
		// A null check is not repeated here because isChatSocketMsgEnable has just confirmed that
		// getChatSocket returned a socket.
		getChatMsgSocket().sendCallRefuseMsg(rid);
	}

	/**
	 * 同意
	 *
	 * @param rid
	 */
	public void sendCallAcceptInvite(String rid, String pk) {
		if (!isChatSocketMsgEnable()) {
			return;
		}
		getChatMsgSocket().sendCallAgreeMsg(rid, pk);
	}

	/**
	 * 取消邀请连麦
	 *
	 * @param rid
	 */
	public void sendCallCancelInvite(String rid) {
		if (!isChatSocketMsgEnable()) {
			return;
		}
		getChatMsgSocket().sendCallCancelMsg(rid);
	}

	/**
	 * 设置连麦ID
	 *
	 * @param lianmeng 连麦ID
	 */
	public void setLianmeng(String lianmeng) {
		this.lianmengId = lianmeng;
	}
	@Nullable
	final ChatMsgSocket getChatMsgSocket(){
		// Needs roomActivity to be non-null; the socket it returns can still be null.
		return roomActivity.getChatSocket();
	}

	/**
	 * 刷新在线状态
	 *
	 * @param calluserlist
	 */
	private void updateOnlineUsers(List<CallUserListBean> calluserlist) {
		// An empty or null list marks the login user offline and tells the callback there is no
		// online caller.
		if (null == calluserlist || calluserlist.isEmpty()) {
			loginUserOnline = false;
			if (null != callBack) {
				callBack.updateOnlineUser(null);
			}
			return;
		}
		// Only the last non-owner entry survives the loop. For example, the list [owner, A, B]
		// reports B, with flag "2".
		CallSequenceBean callUserListBean = null;
		loginUserOnline = false;
		for (CallUserListBean bean : calluserlist) {
			if (!TextUtils.isEmpty(bean.getUid()) && roomActivity != null && roomActivity.getWrapRoomInfo() != null
					&& roomActivity.getWrapRoomInfo().getRoominfoBean() != null
					&& !TextUtils.isEmpty(roomActivity.getWrapRoomInfo().getRoominfoBean().getId())
					&& !roomActivity.getWrapRoomInfo().getRoominfoBean().getId().equals(bean.getUid())) {
				callUserListBean = new CallSequenceBean();
				callUserListBean.setAlias(bean.getAlias());
				callUserListBean.setFlag("2");
				callUserListBean.setPicuser(bean.getPicuser());
				callUserListBean.setUid(bean.getUid());
				callUserListBean.setRid(bean.getRid());
			}

			// This check is independent of the one above, so loginUserOnline becomes true when any
			// entry matches the login uid, including the owner's own entry.
			if (!TextUtils.isEmpty(bean.getUid()) && !TextUtils.isEmpty(UserInfoUtils.getLoginUID()) && UserInfoUtils.getLoginUID().equals(bean.getUid())) {
				loginUserOnline = true;
			}
		}

		if (null != callBack) {
			callBack.updateOnlineUser(callUserListBean);
			if (loginUserOnline) {
				// While the login user is online, its status is forced to "2", which means in a
				// call.
				callBack.updateUserCallStatus("2");
			}
		}
	}

	/**
	 * 通知当前的连麦状态
	 * bean.setFlag("0");//未申请
	 * bean.setFlag("1");//用户申请---ie用户当前处于排麦状态
	 * bean.setFlag("2");//连麦中-----已经是连麦状态
	 */
	private void notifyCallStatus(String statusStr) {
		// Values other than "0", "1" and "2" fall through the switch and stay "0"; for example,
		// "3" is reported as not applied.
		String status = "0";
		if (TextUtils.isEmpty(statusStr)) {
			statusStr = "0";
		}
		switch (statusStr) {
			case "0":
				//未连麦
				status = "0";
				break;
			case "1":
				//排麦状态
				status = "1";
				break;
			case "2":
				//连麦中
				status = "2";
				break;
		}
		if (null != callBack) {
			callBack.updateUserCallStatus(status);
		}
	}

	/**
	 * Copies each entry into a CallSequenceBean. The login user's own entry is put at the front
	 * only when its flag is "1" (queued); otherwise it is left out, and every other user is
	 * appended in order. For example, [X, me(flag "1"), Y] becomes [me, X, Y]. If my flag is "2",
	 * the result is [X, Y] and flag becomes "2".
	 */
	final void buildCallSequence(List<CallUserInfoExtendBean> userlist) {
		List<CallSequenceBean> list = new ArrayList<>();
		String flag = "0";
		for (CallUserInfoExtendBean value : userlist) {
			CallSequenceBean bean = new CallSequenceBean();
			bean.setAlias(value.getAlias());
			bean.setFlag(value.getFlag());
			bean.setPicuser(value.getPicuser());
			bean.setUid(value.getUid());
			bean.setRid(value.getRid());
			bean.setGameid(value.getGameid());
			// The isLogin check comes first so getLoginUID is compared only for a logged-in user.
			if (UserInfoUtils.isLogin() && UserInfoUtils.getLoginUID().equals(value.getUid())) {
				if ("1".equals(value.getFlag())) {
					//说明处于排麦位置
					list.add(0, bean);
				}
				flag = value.getFlag();
			} else {
				list.add(bean);
			}
		}

		// Skipped when the user is online, because updateOnlineUsers has already pushed status
		// "2".
		if (!loginUserOnline) {
			notifyCallStatus(flag);
		}
		if (null != callBack) {
			// The second argument is always 0 here.
			callBack.updateCallSequence(list, 0);
		}
	}
}
