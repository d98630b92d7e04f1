/*
 * Plays the audio of one list entry at a time. Each request reports loading, asks WeiboAudioEngine
 * for the source URL by aid, and on the result posts READY to a weakly held handler, which creates
 * a MediaPlayer, sets the source and prepares it asynchronously. onPrepared starts playback and
 * reports the duration, while buffering, completion and stop are forwarded to the
 * AudioPlayCallback with the current entry. playerState is an integer written by each step and
 * read by changePlayAid, pause and resume to decide what is allowed. Switching entries reuses the
 * engine and handler; clean or destroy releases the player and drops pending messages.
 */
package cn.v6.garnetro.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.WeiBoListMsgBean;
import cn.v6.garnetro.engine.WeiboAudioEngine;
import cn.v6.garnetro.listener.AudioPlayCallback;
import cn.v6.garnetro.v6library.base.WeakHandler;

import java.io.IOException;

public class AudioPlayer implements OnBufferingUpdateListener,OnCompletionListener,OnErrorListener,OnPreparedListener{
	String audioSource;
	WeiBoListMsgBean msgBean;
	public static final int LOADING = 102;
	private MediaPlayer mediaPlayer;
	private String aid;
	/**
	 * Codes as the code assigns them: 1 player created, 2 source set, 3 preparing, 4 prepared, 5
	 * started, 6 paused, 8 completed, 9 released, 10 error; -1 means no player has existed yet.
	 */
	private int playerState = -1; 
	/**
	 * Becomes true at the first 100 percent update, and later buffering updates are not forwarded
	 * until resetState.
	 */
	private boolean bufferComplete = false;
	private int duration = -1;
	
	private WeiboAudioEngine audioEngine = null;//获取音频资源的网络连接管理类
	
	AudioPlayCallback playCallback = null;
		
	public AudioPlayer( String aid ,AudioPlayCallback playCallback ,WeiBoListMsgBean msgBean) {
		this.aid = aid;
		this.playCallback = playCallback;
		this.msgBean = msgBean;		
		// The request starts in the constructor, so loading is reported before the constructor
		// returns.
		requestPlay();
	}
	
	/**
	 * For callers that follow only the state: playing reports 5, loading LOADING (102), and the
	 * end of playing (finished, stopped, replaced by another entry, or failed) reports 8. obj is
	 * the entry the state belongs to.
	 */
	public AudioPlayer(String aid, final AudioStateListener stateListener, WeiBoListMsgBean msgBean) {
		this(aid, new AudioPlayCallback() {
			private void report(int state, WeiBoListMsgBean bean) {
				if (stateListener != null) {
					stateListener.onAudioStateChanged(state, bean);
				}
			}

			@Override
			public void changeMusic(WeiBoListMsgBean bean) {
				report(8, bean);
			}

			@Override
			public void loading(WeiBoListMsgBean bean) {
				report(LOADING, bean);
			}

			@Override
			public void playing(WeiBoListMsgBean bean) {
				report(5, bean);
			}

			@Override
			public void stoped(WeiBoListMsgBean bean) {
				report(8, bean);
			}

			@Override
			public void overTime(WeiBoListMsgBean bean) {
				report(8, bean);
			}

			@Override
			public void error(int errorCode, WeiBoListMsgBean bean) {
				report(8, bean);
			}

			@Override
			public void handleErrorInfo(String code, String msg, WeiBoListMsgBean bean) {
				report(8, bean);
			}

			// Buffering and duration carry no state for the listener, so they are dropped.
			@Override
			public void onBufferingUpdate(int bufferPercent) {
			}

			@Override
			public void reportDuration(int duration) {
			}
		}, msgBean);
	}

	public interface AudioStateListener {
		void onAudioStateChanged(int state, Object obj);
	}

	//播放器当前的播放状态
	public int getAudioPlayerState(){
		return playerState;
	}
	
	public void changePlayAid(String newAid,WeiBoListMsgBean newMsgBean){
		//判断是否于正在播放的id相同
		//相同id且不在播放中(5)或已释放(9)状态时不做处理
		if(newAid.equals(aid)){
			if(playerState != 9 && 
					playerState!= 5){
				return;
			}
		}
		//标记停止
		if(!newAid.equals(aid) && newMsgBean != msgBean){
			onStop(false);
			playCallback.changeMusic(msgBean);
		}
		
		this.aid = newAid; 
		this.msgBean = newMsgBean;
		requestPlay();
	}

	private void requestPlay(){
		if(playCallback != null){
			playCallback.loading(msgBean);
		}
		checkHandler();
				
		if(audioEngine == null){
			initEngine();
		}
		getPlayUrl();
	}
	
	private void initEngine(){
		audioEngine = new WeiboAudioEngine(new WeiboAudioEngine.CallBack(){			
			@Override
			public void result( final String result ) {
				audioSource = result;
				// The URL is stored before the check, so readyPlay reads it once the handler
				// delivers READY.
				if(insideHandler == null){
					return;
				}
				insideHandler.sendEmptyMessage(READY);
			}
			@Override
			public void handleErrorInfo( String code , String msg ) {
				if(playCallback != null){
					playCallback.handleErrorInfo(code,msg,msgBean);
				}				
			}			
			@Override
			public void error( final int errorType ) {	
				if(playCallback != null){
					playCallback.error(errorType,msgBean);
				}				
			}
		});
	}
	
	//播放器的消息处理类
	static class InsideHandler extends WeakHandler<AudioPlayer> {
		public InsideHandler( AudioPlayer owner ) {
			super(owner);
		}

		@Override
		public void onHandleMessage( AudioPlayer owner , Message msg ) {
			owner.handleMessage(msg);
		}

	}
	InsideHandler insideHandler;
	
	protected void checkHandler(){
		if(insideHandler == null){
			insideHandler = new InsideHandler(this);
		}
	}
	
	private void handleMessage(Message msg){
		switch (msg.what) {
		case REQUEST:
			getPlayUrl();
			break;
		case READY:
			readyPlay();	
			break;
		default:
			break;
		}
	}
	
	protected void getPlayUrl(){
		audioEngine.getAudioResource(aid);
	}	
		
	protected void readyPlay(){		
		if(mediaPlayer == null){
			initMediaPlayer();
		}
		// An empty URL leaves the new player idle and reports nothing.
		if(!TextUtils.isEmpty(audioSource)){		
			setSourceAndPrepare(audioSource);
		}
	}
	
	/**
	 * Only a fresh player (state 1) can take a source; in any other state the player is released
	 * and REQUEST is posted, which fetches the URL again and, on the result, creates a new player.
	 */
	private void setSourceAndPrepare(String source){
		//已初始化
		if(playerState == 1){
			// Failures are printed, then the player is released and stoped is reported.
			try {
				mediaPlayer.setDataSource(source);
				// States 2 and 3 are set synchronously; prepareAsync returns at once, and
				// onPrepared later sets 4 and then 5.
				playerState = 2; 
				mediaPlayer.prepareAsync();
				playerState = 3;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				onStop(true);
			} catch (SecurityException e) {
				e.printStackTrace();
				onStop(true);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				onStop(true);
			} catch (IOException e) {
				e.printStackTrace();
				onStop(true);
			}
		}else{
			releasePlayer();
			checkHandler();
			insideHandler.sendEmptyMessage(REQUEST);
		}
	}
	
	private void releasePlayer(){
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
			// 9 is set only if a player existed, so a second release keeps whatever state the
			// first left.
			playerState = 9; 
		}
	}
	
	public void clean(){
		releasePlayer();
		if(insideHandler != null){
			insideHandler.removeCallbacksAndMessages(null);;
			insideHandler = null;
		}
	}
	
	private void resetState(){
		duration = -1;
		bufferComplete = false;
	}
	
	private void initMediaPlayer(){
		if(mediaPlayer == null){
			try{
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setOnBufferingUpdateListener(this);
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnErrorListener(this);				
				// State 1 marks a player that setSourceAndPrepare will accept.
				playerState = 1; 
			}catch(Exception e){}
		}
	}
	
	@Override
	public boolean onError( MediaPlayer mp , int what , int extra ) {
		// Returning false makes MediaPlayer also call onCompletion, which sets state 8 and reports
		// overTime.
		playerState = 10;
		return false;
	}
	
	@Override
	public void onPrepared( MediaPlayer mp ) {	
		playerState = 4;	
		if(mp != null){
			startPlayer(mp);			
			// The duration is read after start and forwarded in the milliseconds MediaPlayer
			// reports.
			duration = mp.getDuration();
			if(playCallback!=null)playCallback.reportDuration(duration);
		}		
	}
	
	private void startPlayer(MediaPlayer mediaPlayer){
		if(mediaPlayer != null){
			mediaPlayer.start();	
			playerState = 5;
			if(playCallback != null){
				playCallback.playing(msgBean);
			}
		}
	}
	
	private void pausePlayer(){
		if(mediaPlayer != null){
			mediaPlayer.pause();
			playerState = 6;
		}
	}
		
	public void onStop(boolean isNeedCallback){
		releasePlayer();
		resetState();
		if(isNeedCallback && playCallback != null){
			playCallback.stoped(msgBean);
		}
	}
	
	@Override
	public void onBufferingUpdate( MediaPlayer mp , int percent ) {
		if(mp != null){
			if(!bufferComplete && playCallback!=null)playCallback.onBufferingUpdate(percent);
			// Forwarding stops after the first 100; for example, updates of 40, 100 and 100
			// forward 40 and then 100 once.
			if(!bufferComplete && percent == 100)bufferComplete = true;
		}
	}
	@Override
	public void onCompletion( MediaPlayer mp ) {
		playerState = 8;
		if(playCallback!=null)playCallback.overTime(msgBean);
	}
	
	public void resume(){
		if(mediaPlayer != null){
			// Resume acts only from paused (6); any other state is ignored.
			if(playerState == 6){
				startPlayer(mediaPlayer);							
			}
		} 		
	}
	
	public void pause(){
		if(mediaPlayer != null){
			// Pause acts only from started (5); pausing while preparing or paused does nothing.
			if(playerState == 5){
				pausePlayer();				
			}
		} 	
	}
	
	public void destroy(){
		// Sends stoped, then clears pending handler messages. The engine is kept, and a later URL
		// result is ignored while no handler exists.
		onStop(true);
		clean();
	}
	
	/**
	 * Handler message codes, kept apart from LOADING (102), which is a state code for listeners
	 * and not a message.
	 */
	private static final int REQUEST = 100;
	private static final int READY = 101;

}
