package cn.v6.garnetro.v6library.socketcore;

/**
 * Gets every chat socket message before it is parsed: its typeID and its raw JSON text.
 */
public interface AllMessageListener {
	void onReceiveMessage(int type, String message);
}
