/*
 * Starts push delivery for one user and room. It fetches the server address list over HTTP, then
 * builds a PushTcpFactory pointed at the first address with the login command. Received pushes and
 * heartbeat results are forwarded to the AlertService set by addChatListener. Failed fetches are
 * retried a bounded number of times before the AlertService is told of the error.
 */
package cn.v6.garnetro.socket.push;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.service.AlertService;
import cn.v6.garnetro.socket.PushReceiveListener;
import cn.v6.garnetro.v6library.bean.AddressBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.socketcore.ReceiveEvent;
import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;
import cn.v6.garnetro.v6library.socketcore.common.TcpCommand;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushSocketService implements PushReceiveListener {

	private String uid;
	private String encpass;
	private String roomId;
	private PushTcpFactory tcpFactory;

	private String authKey;
	private AlertService alertService;

	private long userListTm;

	List<String> pushAddressList;

	/**
	 * Remaining address-fetch retries; reset to 3 once an error is reported.
	 */
	private int retryCount = 3;

	public PushSocketService(String uid, String encpass, String roomId) {
		super();
		this.uid = uid;
		this.encpass = encpass;
		this.roomId = roomId;
	}

	private void requestPushAddress() {
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only flag "101" with a non-empty array "a" under "content" leads to a
				// connection; every other response, and unparsable JSON, goes through
				// retryOrNotifyError.
				String responseResult = msg.getData().getString("result");
				try {
					JSONObject responseJson = new JSONObject(responseResult);
					String flag = responseJson.getString("flag");
					if ("101".equals(flag)) {
						JSONObject contentJson = responseJson.getJSONObject("content");
						JSONArray array = contentJson.getJSONArray("a");
						pushAddressList = new ArrayList<>();
						for (int i = 0; i < array.length(); i++) {
							String addressString = array.getString(i);
							pushAddressList.add(addressString);
						}
						if(pushAddressList.size()>0){
                            LogUtils.i("AlertService","__PushService::获取推送服务器地址成功::"+pushAddressList.size());
							run(pushAddressList);
						}else {
							retryOrNotifyError("无服务器连接地址", responseResult);

						}
					}else {
						retryOrNotifyError("网络异常", responseResult);

					}
				} catch (JSONException e) {
					e.printStackTrace();
					retryOrNotifyError(e.getMessage(),responseResult);
				}

			}
		}, UrlStrs.GET_NOTIFICATION_URL + "?uid=" + uid, "");
	}

	final void retryOrNotifyError(String errorMessage, String responseResult) {
		// With the count at 3, failures trigger three more requests, seen at 3, 2 and 1. The
		// fourth failure notifies and resets the count, so alertService has to be set by then.
		if (retryCount > 0) {
			requestPushAddress();
			retryCount--;
		} else {
			retryCount = 3;
			alertService.tipExceptionNotify(errorMessage,responseResult);
		}
	}

	public void start() {
		requestPushAddress();
	}

	/**
	 * Each call builds and starts a new factory and resets the shared address cursor; the read
	 * timeout 360 * 500 is 180000 ms, three minutes.
	 */
	public void run(List<String> addressList) {
		PushSocketAddress pushSocketAddress = PushSocketAddress.getInstance();
		pushSocketAddress.setPushAddressList(addressList);
		AddressBean addressBean = pushSocketAddress.getCurrentPushAddress();
		tcpFactory = new PushTcpFactory();
		tcpFactory.setHost(addressBean.getAddress());
		tcpFactory.setPort(addressBean.getPort());
		tcpFactory.setLoginStr(SocketUtil.loginCommand(uid, encpass, roomId));
		tcpFactory.setEncpass(encpass);
		tcpFactory.setTimeout(360 * 500);
		tcpFactory.addReceiveListener(this);
		tcpFactory.start();
	}

	public void stop() {
		// The factory exists only after run, so calling this before the address fetch completes
		// does nothing.
		if (tcpFactory != null) {
			tcpFactory.stop();
		}
	}
	public void addChatListener(AlertService alertService) {
		this.alertService = alertService;
	}

	@Override
	public void onReceive(ReceiveEvent recEvent) {
		TcpCommand tcpCommand = recEvent.getRecCmd();
		// 推送消息
		String command = tcpCommand.getCommandValue();

		// Other commands are dropped here.
		if ("receivemessage".equals(command)) {
			String content = tcpCommand.getContentValue();
			if(alertService!=null){
				alertService.tipNotify(content);
			}
		}
	}

	@Override
	public void onHeartBreakReceive(boolean error) {
		// error is true after each heartbeat wait in the heartbeat thread and false when the
		// server replies send.success.
		if (alertService != null) {
			alertService.tipHeartBeatNofify(error);
		}
	}

	public String getString(Object object) {
		// Strings pass through; other objects count only if their text parses as an int, e.g.
		// Integer 7 gives "7" but 7.5 gives an empty string.
		String value = "";
		if (object instanceof String) {
			value = object.toString();
		} else {
			try {
				value = "" + Integer.parseInt(object.toString());
			} catch (NumberFormatException e) {
				value = "";
			}
		}

		return value;
	}

	public PushTcpFactory getTcpFactory() {
		return tcpFactory;
	}

	public void setTcpFactory(PushTcpFactory tcpFactory) {
		this.tcpFactory = tcpFactory;
	}

	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getEncpass() {
		return encpass;
	}

	public void setEncpass(String encpass) {
		this.encpass = encpass;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public long getUserListTm() {
		return userListTm;
	}

	public void setUserListTm(long userListTm) {
		this.userListTm = userListTm;
	}
}
