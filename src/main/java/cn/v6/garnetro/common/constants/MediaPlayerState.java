/*
 * Integer codes for the stages a media player moves through, numbered 1 to 10, from idle and
 * initialized through started, paused and stopped to completed, end or error.
 */
package cn.v6.garnetro.common.constants;

/**
 * 记录MediaPlayer内置状态
 */
public class MediaPlayerState {

	public static final int STATE_IDLE = 1;
	public static final int STATE_INITIALIZED = 2;
	public static final int STATE_PREPARING = 3;
	public static final int STATE_PREPARED = 4;
	public static final int STATE_STARTED = 5;
	public static final int STATE_PAUSED = 6;
	public static final int STATE_STOPPED = 7;
	public static final int STATE_COMPLETED = 8;
	public static final int STATE_END = 9;
	public static final int STATE_ERROR = 10;
	
}
