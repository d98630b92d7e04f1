package cn.v6.garnetro.v6library.socketcore;

import java.util.EventListener;

/**
 * Receives every frame that the TcpFactory reads, on its dispatch thread.
 */
public interface ReceiveListener extends EventListener {
	void onReceive(ReceiveEvent recEvent);
}
