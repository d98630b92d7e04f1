/*
 * Error codes passed to ILiveNetListener.netError, one per failure point when connecting and
 * publishing.
 */
package cn.v6.garnetro.v6streamer.live;

public class LiveRTMPConstants {

	/**
	 * 无法开启一个连接
	 */
	public static final int START_CONNECTOR_ERROR_CODE = 1;
	/**
	 * 登录错误
	 */
	public static final int CONNECT_ERROR_CODE = 2;
	/**
	 * 创建流错误
	 */
	public static final int CREATE_ERROR_CODE = 3;
	
	
	/**
	 * Sent by LiveRTMPMinaIoHandler whenever its session raises an exception.
	 */
	public final static int CONNECT_EXCEPTION_CODE = 4;
	
}
