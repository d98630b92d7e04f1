/*
 * Public facade that forwards each call to the NativeManager singleton and keeps no state of its
 * own. Building it runs Init, so it must exist before startVideo. onDestroy only unregisters the
 * network receiver and does not stop a running session.
 */
package com.garnetro.v6stream;

import android.content.Context;

	public class V6PublisherContext {

		/**
		 * Init's return value is dropped, so a null callback leaves the manager without a callback
		 * and gives no signal here.
		 */
		public V6PublisherContext(Context context, V6StreamCallback callback) {
			NativeManager.getInstance().Init(context, callback);
		}

		public boolean pushExternalVideoFrame(V6VideoFrame videoFrame) {
			return NativeManager.getInstance().pushVideoFrame(videoFrame);
		}

		/**
		 * recordBuffer must be non-null; its fields reach native code unchanged, zeros from a
		 * rejected constructor included.
		 */
		public boolean onRecordAudioFrame(V6AudioFrame recordBuffer) {
			return NativeManager.getInstance().onRecordAudioFrame(recordBuffer.sampleRate,
					recordBuffer.channle, recordBuffer.bitsPerSample, recordBuffer.data, recordBuffer.frameSize);
		}

		public boolean startExternalAudioCapture() {
			return NativeManager.getInstance().startExternalAudioCapture();
		}

		public boolean stopExternalAudioCapture() {
			return NativeManager.getInstance().stopExternalAudioCapture();

		}
		
		/**
		 * Maps true to 1 and false to 0 for the native mute flag.
		 */
		public void setMute(boolean mute) {
			NativeManager.getInstance().setMute(mute ? 1 : 0);
		}

		public void setLogLevel(int logLevel) {
			Logger.setLevel(logLevel);
		}

		public boolean setVideoCodecQualityType(int videoCodecQualityType) {
			return NativeManager.getInstance().setVideoCodecQuality(videoCodecQualityType);
		}

		public int startVideo(V6StreamConnectParam params) {
			return NativeManager.getInstance().startVideo(params);
		}

		public int stopVideo() {
			return NativeManager.getInstance().stopVideo();
		}

		public V6ConnectState.ConnectState GetConnectState() {
			return NativeManager.getInstance().getConnectState();
		}

		public boolean isConnected() {
			return NativeManager.getInstance().isConnected();
		}

		public void onDestroy() {
			NativeManager.getInstance().unregisterNetworkReceiver();
		}

		public String getSDKVersion() {
			return NativeManager.getInstance().getSDKVersion();
		}
		
		public String getNetworkStatus() {
			return NativeManager.getInstance().getNetworkStatus();
		}

	}
