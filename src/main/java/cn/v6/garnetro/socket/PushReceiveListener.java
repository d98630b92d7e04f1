package cn.v6.garnetro.socket;

import cn.v6.garnetro.v6library.socketcore.ReceiveEvent;

/**
 * Listener of the push socket (PushTcpFactory).
 */
public interface PushReceiveListener {
	void onReceive(ReceiveEvent recEvent);

	/**
	 * true: a heartbeat was sent; false: the server acknowledged a frame.
	 */
	void onHeartBreakReceive(boolean isHeartBeat);
}
