/*
 * Singleton bridge between the Java side of the streaming SDK and the native "v6stream" library.
 * Init registers the app callback and a connectivity receiver. startVideo then stores the
 * parameters and runs connect, which starts hardware codecs and audio capture as the application
 * type needs and hands off to a native start method. The native layer calls back into the static
 * methods below the callback marker, which resolve the singleton and either forward to the
 * registered callback or post tasks to a handler on a dedicated HandlerThread. The encoder and
 * decoder fields are guarded by lock, and running lets late native events from a stopped session
 * be dropped.
 */
package com.garnetro.v6stream;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeManager implements AudioCapture.AudioCaptureListener {

	/**
	 * Created lazily by getInstance; several static callbacks read it directly rather than through
	 * getInstance.
	 */
	static NativeManager mInstance = null;

	/**
	 * Set by Init; connect reads it, so Init must run before startVideo.
	 */
	Context context;
	static String TAG = "NativeManager";
	/**
	 * Transport codes that the publish-type lookup writes into connectParam.networkType and that
	 * startPublishNative receives.
	 */
	private static final int NETWORK_TYPE_TCP = 0;
	private static final int NETWORK_TYPE_UDP = 1;

	/**
	 * VIDEO_BITRATE_START is the starting bitrate when the lookup picks UDP or fails;
	 * VIDEO_BITRATE_MIN is the floor given to both the encoder config and startPublishNative.
	 */
	private static final int VIDEO_BITRATE_START = 200;
	private static final int VIDEO_BITRATE_MIN = 200;

	/**
	 * Fixed capture format for the internal microphone: 16000 Hz, one channel, 16 bits per sample,
	 * with 640 passed as the frame size.
	 */
	private static final int AUDIO_CAPTURE_SAMPLERATE = 16000;
	private static final int AUDIO_CAPTURE_CHANNEL = 1;
	private static final int AUDIO_CAPTURE_BITS_PER_SAMPLE = 16;
	private static final int AUDIO_CAPTURE_FRAME_SIZE = 640;
	// onNativeCallback commands
	private final static int COMMAND_NOTICE_USER = 0;
	private final static int COMMAND_REDUCE_BITRATE = 1;
	private final static int COMMAND_INCREASE_BITRATE = 2;

	private static final int MSG_VIDEO_STOP_FROM_NATIVE = 1;
	private static final int MSG_VIDEO_START_FROM_NATIVE = 2;
	private static final int MSG_VIDEO_ERROR_FROM_NATIVE = 3;

	/**
	 * Created in startVideoCodecs and cleared in releaseCodecs, both under lock; null whenever no
	 * encoder runs, which pushVideoFrame and the frame-rate paths check.
	 */
	HardwareVideoEncoder videoEncoder;
	private VideoDecoder videoDecoder;
	private V6StreamConnectParam connectParam;

	/**
	 * Moves to INIT in Init, CONNECTING in connect, CONNECTED on the native connect callback while
	 * running, and DISCONNECTING in stopPublish.
	 */
	V6ConnectState.ConnectState connectState = V6ConnectState.ConnectState.CONNECT_STATE_DEFAULT;
	private AudioCapture audioCapture;
	private boolean active = false;
	/**
	 * Guards creation, release and frame-rate changes of both codecs; startVideoCodecs calls
	 * notifyAll on it in a finally block, so waiters wake whether codec start worked or not.
	 */
	final Object lock = new Object();

	V6StreamCallback callback = null;

	// encoder quality index: 1 or 0
	private int videoCodecQuality = 1;

	static {
		// Runs once at class load, so the native methods below are bound before any instance
		// exists.
		System.loadLibrary("v6stream");
	}

	native int getAudioTimestamp();
	native String getSDKVersion();

	native String getNetworkStatus();

	native void setMute(int mute);

	native boolean startExternalAudioCapture();
	native boolean stopExternalAudioCapture();

	native boolean onRecordAudioFrame(int sampleRate, int channle, int bitsPerSample, byte[] data, int frameSize);

	private native void initVideoNative();

	native void setLogLevelNative(int level);

	private native void startViewNative(String host, int simpleId, int uid, String encpass, int width, int height);

	private native void startVideoNative(String host, int simpleId, int uid, String encpass, int inputFrameWidth, int inputFrameHeight,
										 int textureWidth, int textureHeight, int renderLeft, int renderTop, int rotate, boolean hasAudio, boolean mixAudio);

	/**
	 * startPublish fills the four rate slots in order with VIDEO_BITRATE_MIN,
	 * connectParam.videoBitrate, VIDEO_BITRATE_START and connectParam.videoFps.
	 */
	private native void startPublishNative(String host, int clientId, String encpass, String videoUrl, String videoName,
			int frameWidth, int frameHeight, int nFRateMin, int nFRateMax, int nFRateInit, int nFRateConst, int minRecordPktSize, boolean hasAudio, int nNetworkType);

	private native void stopVideoNative();

	final native void stopVideoNativeWithCode(int code);
	final native void noticeNetworkStateChange();

	native void pushAudioPcmData(byte[] data, int dataLen);

	native void pushEncodedVideoData(byte[] data, int dataLen, boolean configFrame, int rotation);

	private static boolean stopVideoViewer() {
		return true;
	}

	/**
	 * The lookup must run first because it fills videoBitrateStart, read by the encoder config,
	 * and networkType, read by startPublishNative. Returns false before any native call if codecs
	 * or capture fail, and connect then posts StopCodecsTask.
	 */
	private boolean startPublish() {

		getPublishTypeAndUpdatePublishBitrate(connectParam);
		int ret = startVideoCodecs(connectParam);
		if (ret != 0) {
			Logger.error(TAG, "start video codecs failed, ret=" + ret);
			return false;
		}

		boolean bRet = startAudioCapture();
		if (!bRet)
			return bRet;
		startPublishNative(connectParam.ip, connectParam.uid, connectParam.encpass, connectParam.rtmpAddr, connectParam.streamName, connectParam.videoWidth,
				connectParam.videoHeight, VIDEO_BITRATE_MIN, connectParam.videoBitrate, VIDEO_BITRATE_START, connectParam.videoFps, connectParam.packetSize, true,
				connectParam.networkType);
		return true;
	}

	/**
	 * Releases codecs, then audio capture, then the native session; always returns true.
	 */
	private boolean stopPublish() {
		connectState = V6ConnectState.ConnectState.CONNECT_STATE_DISCONNECTING;
		Logger.info(TAG, "on stop");

		releaseCodecs();

		stopAudioCapture();
		Logger.info(TAG, "on stop internal");
		stopVideoNative();

		Logger.info(TAG, "on stop internal 2");

		return true;
	}

	/**
	 * Viewer start skips the publish-type lookup and audio capture, and passes rid and the render
	 * size rather than the video size.
	 */
	private boolean startView() {
		int ret = startVideoCodecs(connectParam);
		if (ret != 0) {
			Logger.error(TAG, "start video codecs failed, ret=" + ret);
			return false;
		}
		startViewNative(connectParam.ip, connectParam.rid, connectParam.uid, connectParam.encpass, connectParam.renderWidth, connectParam.renderHeight);
		return true;
	}


	/**
	 * With no active or connecting network it posts ConnectTimeoutTask and leaves connectState
	 * unchanged. Otherwise it marks CONNECTING and branches on application; the Video type reaches
	 * the default branch, so ret stays false.
	 */
	final void connect() {

		///no network
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null || !ni.isConnectedOrConnecting()) {
			handler.post(new ConnectTimeoutTask(this));
			return;
		}

		connectState = V6ConnectState.ConnectState.CONNECT_STATE_CONNECTING;
		boolean ret = false;
		switch (connectParam.application) {
			case Publisher:
				ret = startPublish();
				break;
			case Viewer:
				ret = startView();
				break;
			default:
				Logger.error(TAG, "Unknown connect type.");
		}

		// Any failed start, an unknown type included, posts StopCodecsTask to the handler thread.
		if (!ret)
			handler.post(new StopCodecsTask(this));
	}

	/**
	 * Passes the value to the encoder's setFrameRate under lock; with no encoder it posts
	 * WaitAndStopTask carrying the value.
	 */
	private void setBitrate(int frameRate) {
		synchronized (lock) {
			if (videoEncoder != null) {
				videoEncoder.setFrameRate(frameRate);
			} else {
				handler.post(new WaitAndStopTask(this, frameRate));
			}
		}
	}
	/**
	 * Returns 0 on success, -2 for a MediaCodec.CodecException and -3 for any other exception.
	 * Example: Publisher gets only an encoder, Viewer only a decoder, and Video both.
	 */
	private int startVideoCodecs(V6StreamConnectParam params) {
		int rst = 0;
		int osVersion = Build.VERSION.SDK_INT;

		final boolean startVideoEncoder = params.application == V6StreamConnectParam.ApplicationType.Video ||
				params.application == V6StreamConnectParam.ApplicationType.Publisher;

		synchronized (lock) {
			try {
				if (startVideoEncoder) {
					VideoEncodeConfig config = new VideoEncodeConfig(
							params.videoWidth,
							params.videoHeight,
							params.videoBitrateStart,
							params.videoFps,
							params.videoBitrate,
							VIDEO_BITRATE_MIN,
							videoCodecQuality);

					// Below API 23 (M) the synchronous encoder is used; from API 23 on, the
					// asynchronous one.
					videoEncoder = osVersion < Build.VERSION_CODES.M ? new HardwareVideoEncoderSync(config) : new HardwareVideoEncoderAsync(config);
					videoEncoder.start();
				}

				final boolean startVideoDecoder = params.application == V6StreamConnectParam.ApplicationType.Video ||
						params.application == V6StreamConnectParam.ApplicationType.Viewer;
				if (startVideoDecoder) {
					// The async decoder is chosen only on API 23 or later and only when
					// decoderAsync is set; either decoder renders to renderView.
					videoDecoder = (osVersion >= Build.VERSION_CODES.M && params.decoderAsync) ?
							new HardwareVideoDecoder2(params.renderView) : new SyncVideoDecoder(params.renderView);
					videoDecoder.start();
				}

			} catch (MediaCodec.CodecException ex) {
				Logger.error(TAG, "media codec start failed + " + ex);
				// CodecException.getErrorCode exists only from API 23, so older devices log
				// without it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					Logger.infoFormatted("Media codec exception: %s, code = %d, isRecoverable: %b, isTransient: %b",
							ex.getDiagnosticInfo(),
							ex.getErrorCode(),
							ex.isRecoverable(),
							ex.isTransient());
				} else {
					Logger.infoFormatted("Media codec exception: %s,isRecoverable: %b, isTransient: %b",
							ex.getDiagnosticInfo(),
							ex.isRecoverable(),
							ex.isTransient());
				}
				rst = -2;
			} catch (Exception exception) {
				Logger.error(TAG, "media codec exception: " + exception.getMessage());
				rst = -3;
			} finally {
				lock.notifyAll();
			}
		}
		return rst;
	}

	/**
	 * Nulls each codec after stopping it, so a repeated call does nothing and later frame pushes
	 * return false.
	 */
	final void releaseCodecs() {
		synchronized (lock) {
			if (videoEncoder != null) {
				videoEncoder.stop();
				videoEncoder = null;
			}

			if (videoDecoder != null) {
				videoDecoder.release();
				videoDecoder = null;
			}
		}
	}

	/**
	 * Returns 0 when no encoder exists.
	 */
	private int getEncoderFps() {
		int ret = 0;
		if (videoEncoder != null)
			ret = videoEncoder.currentFrameRate();
		return ret;
	}

	/**
	 * Builds a fresh AudioCapture on each call with this manager as listener, so PCM arrives in
	 * onCaptureData; returns the capture's start result.
	 */
	private boolean startAudioCapture() {
		Logger.info(TAG, "start audio capture called");
		this.audioCapture = new AudioCapture(AUDIO_CAPTURE_SAMPLERATE, AUDIO_CAPTURE_CHANNEL, AUDIO_CAPTURE_BITS_PER_SAMPLE, AUDIO_CAPTURE_FRAME_SIZE);
		audioCapture.setListener(this);
		return audioCapture.start();
	}

	/**
	 * Nulls the field, so a second call only logs.
	 */
	final void stopAudioCapture() {
		Logger.info(TAG, "stop audio capture called");
		if (this.audioCapture != null) {
			this.audioCapture.stop();
			this.audioCapture = null;
		}
	}

	//// callback from native
	private static void onNativeCallback(int cmd) {

		// Only COMMAND_NOTICE_USER acts, resuming the decoder if one exists; every other code, the
		// bitrate commands included, is only logged.
		switch (cmd) {
			case COMMAND_NOTICE_USER:
				Logger.info(TAG, "on notice user called");
				NativeManager self = getInstance();
				if (self.videoDecoder != null) {
					self.videoDecoder.resume();
				}
				break;
			default:
				Logger.info(TAG, "receive known callback command [" + cmd + "]");
		}
	}

	/**
	 * Reports the error to the app first, then, if a session is running, posts StopVideoTaskHolder
	 * so teardown runs on the handler thread.
	 */
	static void onErrorCallback(int errorCode) {
		if (getInstance().callback != null)
			getInstance().callback.onErrorCallback(errorCode);

		if (getInstance().running.get()) {

			NativeManager self = getInstance();
			self.handler.post(new StopVideoTaskHolder(self));
		}
	}

	/**
	 * Posts a StopVideoTask with the native reason onto the handler thread.
	 */
	private static void onStopVideoFromNative(int reason) {
		Logger.info(TAG, "onStopVideoFramNative");
		NativeManager self = mInstance;
		self.handler.post(new StopVideoTask(reason));
	}

	private static void onDisconnectCallback(int errorCode) {
		if (mInstance.callback != null)
			mInstance.callback.onDisconnectCallback(errorCode);
	}

	/**
	 * Once running is false the result is only logged, so a callback arriving after stopVideo
	 * neither sets CONNECTED nor reaches the app.
	 */
	private static void onConnectCallback(int errorCode) {

		NativeManager self = getInstance();
		Logger.info(TAG, "onConnectCallback in java: " + errorCode);
		if (mInstance.running.get()) {
			self.connectState = V6ConnectState.ConnectState.CONNECT_STATE_CONNECTED;
			if (self.callback != null)
				self.callback.onConnectCallback(errorCode);
		} else {
			Logger.info(TAG, "recv connect callback when stopped");
		}
	}

	private static void onStreamPublishedCallback(String relativePath) {
		if (getInstance().callback != null)
			getInstance().callback.onStreamPublishedCallback(relativePath);
	}

	/**
	 * Same logic as setBitrate, reached through the singleton.
	 */
	private static void onUpdateVideoBitrate(int frameRate) {
		NativeManager self = getInstance();
		synchronized (self.lock) {
			if (self.videoEncoder != null) {
				self.videoEncoder.setFrameRate(frameRate);
			} else {
				self.handler.post(new WaitAndStopTask(self, frameRate));
			}
		}
	}

	/**
	 * new String(byte[]) decodes with the platform default charset before the text goes to the
	 * logger's dispatch.
	 */
	private static void onLog(byte[] data) {

		String str = new String(data);
		Logger.dispatchCallback(str);
	}

	private static void UpdateRenderTextureImage(byte[] pixels, int width, int height) {

	}

	/**
	 * Returns 0 before the singleton exists.
	 */
	private static int getNetworkStrength() {
		int ret = 0;
		if (mInstance != null)
			ret = NetworkUtils.getSignalStrength(mInstance.context);
		return ret;
	}

	/**
	 * Falls back to "unknown" only when there is no singleton.
	 */
	private static String getNetworkType() {
		String ret = "unknown";
		if (mInstance != null)
			ret = NetworkUtils.getNetworkType(mInstance.context);
		return ret;
	}

	/**
	 * Puts the OS release under "version" and brand plus model under "device"; a JSONException
	 * leaves the object partly filled.
	 */
	private static String getSystemInfo() {

		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject.put("version", Build.VERSION.RELEASE);
			jsonObject.put("device", Build.BRAND + " " + Build.MODEL);
		} catch (JSONException e) {
		}

		return jsonObject.toString();
	}

	static int getVideoEncodeFps() {
		NativeManager self = NativeManager.mInstance;
		int ret = 0;
		if (self.videoEncoder != null)
			ret = self.videoEncoder.currentFrameRate();
		return ret;
	}

	/**
	 * The whole array goes to NalUnitUtil.toAnnexB, without offset or length, before feeding the
	 * decoder. timeStamp serves as the marker flag, true only when it equals 1. Frames are dropped
	 * when no decoder exists.
	 */
	private static void decodeVideoFrame(byte[] frame, int offset, int length, int timeStamp) {

		NativeManager self = getInstance();
		if (self.videoDecoder != null) {
			NalUnitUtil.toAnnexB(frame);

			boolean marker = timeStamp == 1;
			self.videoDecoder.feedData(frame, offset, length, marker);
		}
	}

	/**
	 * Only resumes the decoder and does nothing without one.
	 */
	private void requestKeyFrame() {
		if (this.videoDecoder != null) {
			this.videoDecoder.resume();
		}
	}

	/**
	 * The first call runs the constructor, which starts the handler thread.
	 */
	public static NativeManager getInstance() {
		if (mInstance == null) {
			synchronized (NativeManager.class) {
				mInstance = new NativeManager();
			}
		}
		return mInstance;
	}

	/**
	 * Registered in Init for CONNECTIVITY_ACTION and removed by unregisterNetworkReceiver.
	 */
	BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

	/**
	 * Set true just before connect in startVideo and false first thing in stopVideo; native
	 * callbacks check it to drop events from a stopped session.
	 */
	private AtomicBoolean running = new AtomicBoolean(false);
	/**
	 * Its looper drives handler, which runs every task this class posts.
	 */
	private HandlerThread captureThread = new HandlerThread(TAG);

	private Handler handler;

	/**
	 * Sends a GET with the uid and current time to a remote info endpoint and picks the transport
	 * from the reply. Body "0" with status 200 gives TCP starting at the full videoBitrate; any
	 * other status or body gives UDP starting at VIDEO_BITRATE_START. Example: body "0" and
	 * videoBitrate 800 set videoBitrateStart to 800 and networkType to 0.
	 */
	private static void getPublishTypeAndUpdatePublishBitrate(V6StreamConnectParam param) {

		String url = String.format(Locale.US, "https://liveinfo.streaming.example/livetype?uid=%d&platform=android&t=%d", param.uid, System.currentTimeMillis());

		HttpResponse response = HttpUtil.request("GET", url);
		Logger.infoFormatted("request to: [%s], response code: [%d], content: [%s], type: [%s]",
				url,
				response.statusCode,
				response.body,
				response.body.equals("0") ? "tcp" : "udp");

		if (response.statusCode != 200) {
			param.videoBitrateStart = VIDEO_BITRATE_START;
			param.networkType = NETWORK_TYPE_UDP;
			return;
		}

		if (response.body.equals("0")) {
			param.videoBitrateStart = param.videoBitrate;
			param.networkType = NETWORK_TYPE_TCP;
		} else {
			param.videoBitrateStart = VIDEO_BITRATE_START;
			param.networkType = NETWORK_TYPE_UDP;
		}
	}

	/**
	 * Starts the thread before building the handler, because getLooper needs a started thread.
	 */
	private NativeManager() {

		captureThread.start();
		handler = new NativeManagerHandler(this, captureThread.getLooper());
	}

	/**
	 * For publishers it appends streamName to rtmpAddr, adding a slash if one is missing. Example:
	 * base "live" and name "s1" give "live/s1". It changes the caller's object in place, so each
	 * start with the same object appends the name again.
	 */
	private void applyConnectParam(V6StreamConnectParam params) {

		this.connectParam = params;

		if (this.connectParam.application == V6StreamConnectParam.ApplicationType.Publisher) {
			if (!this.connectParam.rtmpAddr.endsWith("/")) {
				connectParam.rtmpAddr += "/";
			}
			connectParam.rtmpAddr += connectParam.streamName;
		}
	}

	/**
	 * Exits the process with status 1001 when the package name is not allowed. Native video init
	 * runs before the callback check, so a null callback returns -1 after native init, with no
	 * receiver registered and no state change. On success it stores context and callback,
	 * registers the receiver, moves to INIT and returns 0.
	 */
	public int Init(Context context, V6StreamCallback callback) {

		if (!PackageWhitelist.isAllowedPackage(context.getPackageName()))
			System.exit(1001);

		initVideoNative();

		if (callback == null)
			return -1;

		setMute(0);

		this.callback = callback;
		this.context = context;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.context.registerReceiver(connectivityReceiver, intentFilter);

		connectState = V6ConnectState.ConnectState.CONNECT_STATE_INIT;

		return 0;
	}

	/**
	 * Clears running first, so native callbacks racing with teardown are ignored. Returns -1 only
	 * when no session was ever started, and 0 otherwise, an unknown type included.
	 */
	final int stopVideo() {

		running.set(false);

		if (connectParam == null)
			return -1;

		switch (connectParam.application) {
			case Publisher:
				stopPublish();
				break;
			case Viewer:
				releaseCodecs();
				stopVideoViewer();
				break;
			default:
				Logger.error(TAG, "unknown application");
				break;
		}

		return 0;

	}

	/**
	 * A non-positive uid, an empty encpass or the Unknown type reports 2020 and returns -1;
	 * encpass must be non-null. While CONNECTING or CONNECTED it reports 1008 but still returns 0.
	 * Otherwise it connects on the caller's thread.
	 */
	final int startVideo(V6StreamConnectParam params) {

		if (params.uid <= 0 ||
				params.encpass.length() == 0 || params.application == V6StreamConnectParam.ApplicationType.Unknown) {

			callback.onConnectCallback(2020);
			return -1;
		}

		Logger.info(TAG, "on post start");

		if (connectState == V6ConnectState.ConnectState.CONNECT_STATE_CONNECTED || connectState == V6ConnectState.ConnectState.CONNECT_STATE_CONNECTING) {

			Logger.info(TAG, "connect state err: + " + connectState);
			callback.onConnectCallback(1008);
		} else {
			Logger.info(TAG, "Connect to server [" + params.ip + "] ,rid=" + params.rid + " ,uid=" + params.uid);

			this.applyConnectParam(params);
			running.set(true);
			connect();
		}

		return 0;
	}

	/**
	 * Accepts only 0 or 1; stores the value for the next encoder config and posts EncoderIndexTask
	 * with it.
	 */
	final boolean setVideoCodecQuality(int qualityIndex) {

		if (qualityIndex != 1 && qualityIndex != 0) {
			return false;
		}

		this.videoCodecQuality = qualityIndex;
		handler.post(new EncoderIndexTask(this, qualityIndex));
		return true;
	}

	/**
	 * Returns false without an encoder, otherwise whatever renderFrame reports.
	 */
	final boolean pushVideoFrame(V6VideoFrame frame) {

		if (videoEncoder != null)
			return videoEncoder.renderFrame(frame);
		return false;
	}

	final V6ConnectState.ConnectState getConnectState() {
		return connectState;
	}

	final boolean isConnected() {
		if (connectState == V6ConnectState.ConnectState.CONNECT_STATE_CONNECTED)
			return true;
		return false;
	}

	/**
	 * Does nothing before Init; the exception from unregistering a receiver that is not registered
	 * is swallowed, so a repeated call just returns.
	 */
	final void unregisterNetworkReceiver() {
		if (this.context != null) {
			try {
				this.context.unregisterReceiver(connectivityReceiver);
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Listener side of startAudioCapture: sends PCM to native code and skips empty or
	 * negative-length reads.
	 */
	@Override
	public void onCaptureData(byte[] data, int len) {
		if (len > 0) {
			pushAudioPcmData(data, len);
		}
	}

	/**
	 * Holds the manager weakly, so queued messages do not keep it reachable; a cleared reference
	 * is logged and the message dropped.
	 */
	private final class MessageHandler extends Handler {
		private WeakReference<NativeManager> managerRef;

		private MessageHandler(NativeManager manager) {
			this.managerRef = new WeakReference<>(manager);
		}

		@Override
		public final void handleMessage(Message message) {
			NativeManager manager = this.managerRef.get();
			if (manager == null) {
				Logger.warn(TAG, "handle message null ptr");
				return;
			}

			int what = message.what;
		}
	}
}
