/*
 * Wraps one reusable MediaPlayer that streams an audio URL and reports prepare, start, progress
 * and completion to a PlayerListener. setAudioUrl prepares asynchronously, and onPrepared stores
 * the duration. When auto-play was asked for, onPrepared starts playback and a Handler loop that
 * polls the position. pause, stop, release and completion all cancel that loop and set position
 * back to -1.
 */
package cn.v6.voicechat.audio;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;

/**
 * 多媒体签入，播放，停止，释放的
 * 
 */
public class MediaPlayUtil implements OnCompletionListener, OnPreparedListener {

	MediaPlayer					player;
	long						duration;
	PlayerListener				listener;
	/**
	 * Reset to -1 so the next tick sees a changed value and reports it.
	 */
	long						position	= -1;
	/**
	 * The code every progress tick carries; removeMessages uses it to cancel the loop.
	 */
	static int					progressMessage;
	static {
		progressMessage = 11;
	}

	private boolean	autoPlay	= false;

	@SuppressLint("HandlerLeak")
	Handler						handler		= new Handler() {
												@Override
												public void handleMessage(Message msg) {
													if (player != null) {
														long cur = player.getCurrentPosition();
														// Progress is reported only while the position moves;
														// ticks keep repeating either way.
														if (position != cur) {
															position = cur;
															if (listener != null) {
																listener.onPlaying(position, duration);
															}
														}
														// 自动循环刷新进度
														handler.sendEmptyMessageDelayed(progressMessage, 400);
													}

												}
											};

	/**
	 * 设置url
	 * 
	 * @param url
	 * @param autoPlay
	 *            准备结束之后是否自动播放
	 */
	public void setAudioUrl(String url, boolean autoPlay) {
		position = -1;
		handler.removeMessages(progressMessage);
		// An existing player is reset rather than replaced, so one MediaPlayer serves every URL.
		try {
			if (player == null) {
				player = new MediaPlayer();
			} else {
				player.reset();
			}
			this.autoPlay = autoPlay;
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(url);
			player.prepareAsync();
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
		} catch (Exception e) {
			// A failed load resets the player and is reported as a completion.
			e.printStackTrace();
			player.reset();
			if (listener != null) {
				listener.onPlayCompletion();
			}
		}
	}

	public void pause() {
		position = -1;
		if (player != null) {
			player.pause();
		}
		handler.removeMessages(progressMessage);
	}

	public void stop() {
		position = -1;
		if (player != null) {
			player.stop();
		}
		handler.removeMessages(progressMessage);
	}

	public void release() {
		position = -1;
		if (player != null) {
			// Uses reset, not MediaPlayer.release, so a later setAudioUrl can reuse this player;
			// listeners still get onPlayCompletion.
			player.reset();
		}
		handler.removeMessages(progressMessage);
		if (listener != null) {
			listener.onPlayCompletion();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		duration = player.getDuration();
		if (listener != null) {
			listener.onPrepared(duration);
		}
		if (autoPlay) {
			// The first tick comes after 200 ms and later ones every 400 ms; without autoPlay,
			// nothing starts the loop.
			player.start();
			// 自动循环刷新进度条
			handler.sendEmptyMessageDelayed(progressMessage, 200);
			if (listener != null) {
				listener.onPlayerStart(duration);
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		position = -1;
		handler.removeMessages(progressMessage);// 移除
		if (listener != null) {
			listener.onPlayCompletion();
		}
	}

	public void setListener(PlayerListener listener) {
		this.listener = listener;
	}

	public interface PlayerListener {

		void onPrepared(long duration);

		void onPlayerStart(long duration);

		void onPlaying(long position, long duration);

		void onPlayCompletion();
	}
}
