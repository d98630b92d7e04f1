/*
 * Single-method callback that delivers the Boolean result of grab-gift initialization.
 */
package cn.v6.garnetro.socket.chat;

/**
 * 抢拍礼物的result监听用
 *
 */
public interface GrabGiftInitListener {
	
	void onInit(Boolean result);
}
