/*
 * Session settings handed to NativeManager.startVideo. Each constructor fixes the application
 * type, which decides which codecs and native start path run. No constructor sets
 * videoBitrateStart or networkType; for publishers the publish-type lookup fills them before use.
 */
package com.garnetro.v6stream;

import android.view.SurfaceView;

public class V6StreamConnectParam {

	public enum ApplicationType {
		Unknown,
		Video,
		Publisher,
		Viewer;

		/**
		 * Enum.valueOf throws IllegalArgumentException for a name that matches no constant.
		 */
		private static ApplicationType fromString(String str) {
			return Enum.valueOf(ApplicationType.class, str);
		}
		/**
		 * Returns a fresh array each call, so callers cannot change the enum's order.
		 */
		public static ApplicationType[] getAll() {
			return values().clone();
		}
	}

	String ip = "";
	int rid;
	int uid;
	int videoWidth;
	int videoHeight;
	int videoBitrate;
	int videoFps;
	int packetSize;
	ApplicationType application = ApplicationType.Unknown;
	SurfaceView renderView;
	String encpass;

	boolean bleft;
	int renderWidth;
	int renderHeight;

	String rtmpAddr;
	String streamName;

	boolean decoderAsync;

	int videoBitrateStart;
	int networkType;

	/**
	 * Viewer setup: the render size, view and decoder mode are used, and video size and bitrates
	 * stay 0.
	 */
	public V6StreamConnectParam(String ip, int roomId, int uid, String encpass, int renderWidth, int renderHeight, SurfaceView renderView, boolean decoderAsync) {

		this.ip = ip;
		this.rid = roomId;
		this.uid = uid;
		this.encpass = encpass;
		this.renderWidth = renderWidth;
		this.renderHeight = renderHeight;
		this.renderView = renderView;
		this.decoderAsync = decoderAsync;
		this.application = ApplicationType.Viewer;
	}

	/**
	 * Video setup: mixAudio is stored in bleft.
	 */
	public V6StreamConnectParam(String ip, int roomId, int uid, String encpass, int width, int height, int videoBitrate, int videoFps, int packetSize,
								int renderWidth, int renderHeight, SurfaceView renderView, boolean mixAudio, boolean decoderAsync) {

		this.ip = ip;
		this.rid = roomId;
		this.uid = uid;
		this.encpass = encpass;
		this.videoWidth = width;
		this.videoHeight = height;
		this.videoBitrate = videoBitrate;
		this.videoFps = videoFps;
		this.packetSize = packetSize;
		this.bleft = mixAudio;
		this.renderWidth = renderWidth;
		this.renderHeight = renderHeight;
		this.renderView = renderView;
		this.decoderAsync = decoderAsync;
		this.application = ApplicationType.Video;
	}

	/**
	 * Publisher setup: maxRate becomes videoBitrate and minPacketSizeFactor becomes packetSize.
	 */
	public V6StreamConnectParam(String ip, int uid, String encPass, String addr, String name,
								int frameWidth, int frameHeight, int maxRate, int fps, int minPacketSizeFactor) {

		this.ip = ip;
		this.streamName = name;
		this.uid = uid;
		this.encpass = encPass;
		this.rtmpAddr = addr;
		this.videoWidth = frameWidth;
		this.videoHeight = frameHeight;
		this.videoBitrate = maxRate;
		this.videoFps = fps;
		this.packetSize = minPacketSizeFactor;
		this.application = ApplicationType.Publisher;
	}

	/**
	 * Publisher setup without a server address: ip keeps its default and packetSize is fixed at
	 * 900.
	 */
	public V6StreamConnectParam(int uid, String encPass, String addr, String name,
								int frameWidth, int frameHeight, int maxRate, int fps) {

		this.streamName = name;
		this.uid = uid;
		this.encpass = encPass;
		this.rtmpAddr = addr;
		this.videoWidth = frameWidth;
		this.videoHeight = frameHeight;
		this.videoBitrate = maxRate;
		this.videoFps = fps;
		this.packetSize = 900;
		this.application = ApplicationType.Publisher;
	}

}
