/*
 * Connection lifecycle states that NativeManager stores and reports through getConnectState and
 * isConnected.
 */
package com.garnetro.v6stream;

public class V6ConnectState {
	public enum ConnectState {
		CONNECT_STATE_DEFAULT,
		CONNECT_STATE_INIT,
		CONNECT_STATE_CONNECTING,
		CONNECT_STATE_CONNECTED,
		CONNECT_STATE_DISCONNECTING,
		CONNECT_STATE_DISCONNECTED,
	}
}
