/*
 * Reports connection outcomes: a numeric code from LiveRTMPConstants on failure, or a success
 * call.
 */
package cn.v6.garnetro.v6streamer.live;

public interface ILiveNetListener {

	void netError(int errorCode);
	void onConnectSuccess();
	
}
