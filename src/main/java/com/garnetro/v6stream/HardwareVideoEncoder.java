/*
 * Paces incoming frames to the configured rate and keeps them aligned with the audio clock from
 * NativeManager. renderFrame drops frames that arrive early or that would put video a frame ahead,
 * and repeats frames while video lags. Each queued frame puts its id into frameIdQueue and passes
 * its texture to the render thread. onEncodedBuffer prepends SPS and PPS to sync frames, pairs
 * each buffer with the next queued id and pushes the result to NativeManager.
 */
package com.garnetro.v6stream;

import android.media.MediaCodec;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HardwareVideoEncoder implements VideoFrameSink {
	 /**
	  * Ids enter in queueFrame and leave in onEncodedBuffer, so output buffers take ids in the
	  * order their frames were queued.
	  */
	 LinkedBlockingDeque<Integer> frameIdQueue;
	private static final String TAG = "BaseHardwareVideoEncoderImpl";
	byte[] frameBuffer = null;
	byte[] spsBuffer = null;
	byte[] ppsBuffer = null;
	private NativeManager nativeManager;
	Surface inputSurface;
	private EncoderRenderWorker renderWorker;
	private VideoCodecQualityAdapter stats = new VideoCodecQualityAdapter();
	int bitrate;
	int width, height;
	private long frameCount = 0L;

	private long startTimeMillis = 0L;
	private long nextFrameTime = 0L;


	/**
	 * Counts video frames at frameRate, so frameId * 1000 / frameRate is the video timestamp in
	 * milliseconds.
	 */
	private int frameId = 0;
	MediaCodec codec;
	int frameRate; // fps
	private boolean rateChanged = false;
	private long framesInWindow = 0L;
	private long windowStart = 0L;
	private long nextPtsDeadline = 0L;
	private AtomicInteger targetFrameRate = new AtomicInteger(0);
	private int frameIntervalMillis;
	final void onEncodedBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
		buffer.get(frameBuffer, 0, info.size);
		if ((info.flags & (MediaCodec.BUFFER_FLAG_END_OF_STREAM)) != 0) {
			Logger.info(TAG, "recv end of stream flag");
			return;
		}

		stats.onFrameSent(info.size);
		boolean isKey = (info.flags & MediaCodec.BUFFER_FLAG_SYNC_FRAME) != 0;
		int length;

		NalUnitUtil.writeLength(frameBuffer, info.size);



		// key frames are sent with the parameter sets in front
		if (isKey) {
			// The payload is moved right by the SPS plus PPS length before they are written. With
			// a 20-byte SPS, an 8-byte PPS and a 5,000-byte payload, the payload lands at offset
			// 28 and length is 5,028. Both buffers must be set before the first sync frame.
			System.arraycopy(frameBuffer, 0, frameBuffer, spsBuffer.length + ppsBuffer.length, info.size);
			System.arraycopy(spsBuffer, 0, frameBuffer, 0, spsBuffer.length);
			System.arraycopy(ppsBuffer, 0, frameBuffer, spsBuffer.length, ppsBuffer.length);

			length = info.size + spsBuffer.length + ppsBuffer.length;
		} else {
			length = info.size;
		}
		int id = frameId;
		
		try {
			// Waits at most one microsecond; if no id is queued, the current frameId is used
			// instead.
			Integer intx = frameIdQueue.poll(1,TimeUnit.MICROSECONDS);
			if (intx == null) {
				Logger.info(TAG, "frameIDQueue poll timeout");
			}else {
				id = intx.intValue();
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		nativeManager.pushEncodedVideoData(frameBuffer, length, isKey, id);
	}

	HardwareVideoEncoder(VideoEncodeConfig config) {		
		// Sized at width*height*3/2 bytes, which is 1,382,400 for 1280x720, and reused for every
		// output buffer.
		frameBuffer = new byte[config.width * config.height * 3 / 2];
		frameRate = config.fps;
		// Integer division: 30 fps gives 33 ms, and an fps of 0 throws ArithmeticException here.
		frameIntervalMillis = 1000 / frameRate;
		width = config.width;
		height = config.height;
		bitrate = config.bitrate;
		frameIdQueue = new LinkedBlockingDeque<Integer>();
		
		nativeManager = NativeManager.getInstance();

		 if (createCodec()) {
			stats.setCodec(codec);
			stats.setConfig(config);
		}
		

		renderWorker = new EncoderRenderWorker(this.inputSurface);
		int w = this.width;
		int h = this.height;
		renderWorker.thread.updateSize(w, h);

	}
	
	private void drawFrame(V6VideoFrame dataArr) {

		renderWorker.thread.queueFrame(dataArr);
	}
	/**
	 * Reached only while the rate differs from frameRate; l is wall-clock milliseconds. A frame is
	 * queued only once l reaches nextPtsDeadline, which then moves 1000 / target ms ahead (66 ms
	 * at 15 fps). A key frame is requested after every target queued frames.
	 */
	private void encodeOrRepeat(V6VideoFrame dataArr, long l) {
		if (l >= nextPtsDeadline) {
			int target_fps = targetFrameRate.get();
			// If the target is 0 or less, nothing is sent and frameId does not advance.
			if (target_fps > 0)
	        {
				this.nextPtsDeadline = l + (1000 / target_fps);
				
				queueFrame(dataArr);
				                this.framesInWindow++;
				                if (this.framesInWindow >= target_fps) {
				                	stats.requestKeyFrame();
				                    this.framesInWindow = 0;
				                }
			}
		} else {
			// too early for the reduced frame rate: send a placeholder frame instead
			byte[] fakeFrameBuffer = NalUnitUtil.SAMPLE_DATA;
			nativeManager.pushEncodedVideoData(fakeFrameBuffer, fakeFrameBuffer.length, false, this.frameId);
			frameId += 1;
		}
	}

	/**
	 * frameId always advances, but an id is queued and the frame rendered only when the frame
	 * carries a nonzero texture id.
	 */
	private void queueFrame(V6VideoFrame dataArr) {
		try {
			if (dataArr.textureID != 0) {
				frameIdQueue.put(frameId);
			}
		} catch (InterruptedException e1) {
		}

		frameId += 1;
		
	    if (dataArr.textureID != 0) {
			 renderWorker.thread.queueFrame(dataArr);
		}


	}
	private static void doNothing() {
	}

	private void queueFrameId() {
		try {
			frameIdQueue.put(frameId);
		} catch (InterruptedException e1) {
		}
		frameId += 1;
	}
	private void dispatchFrame(V6VideoFrame dataArr, long l, boolean forceRender) {
		if (forceRender) {
			queueFrame(dataArr);
			return;
		}

		if (!rateChanged) {
			queueFrame(dataArr);
		} else {
			encodeOrRepeat(dataArr, l);
		}
	}

	@Override
	public void start() {
			
	}
	@Override
	public void stop() {
		
		// Message what 5 goes to the render thread before joining it; the timing reset makes the
		// next renderFrame seed frameId from the audio timestamp again.
		EncoderRenderWorker renderWorker = this.renderWorker;
		if (renderWorker.thread != null) {
			GLTextureRenderThread.RenderHandler handler = renderWorker.thread.getHandler();
			handler.sendMessage(handler.obtainMessage(5));
			try {
				renderWorker.thread.join();
			} catch (InterruptedException e) {
			}
			renderWorker.thread = null;
		}
		startTimeMillis = 0L;
		nextFrameTime = 0L;
		frameCount = 0L;
		frameId = 0;
		frameIdQueue.clear();
		

	}
	
	final int currentFrameRate() {
		if (this.rateChanged) {
			return this.targetFrameRate.get();
		} 
			return this.frameRate;
		
	}
	
	final void setBitrate(int bitrate2) {
		this.stats.setQualityType(bitrate2);
		
	}

	/**
	 * A fps from computeTargetFps equal to frameRate leaves reduced-rate mode and resets its
	 * counters; any other value, even zero or less, is stored as the target.
	 */
	final void setFrameRate(int frameRate2) {
		this.stats.setBitrate(frameRate2);
		int fpsTarget = this.stats.computeTargetFps(frameRate2);
		if (fpsTarget <= 0) {
			Logger.error(TAG, "get fps: " + fpsTarget + " from adapter");
		}
		if (fpsTarget != this.frameRate) {
			this.targetFrameRate.set(fpsTarget);
			this.rateChanged = true;
		} else {
			this.rateChanged = false;
			this.framesInWindow = 0L;
			this.nextPtsDeadline = 0L;
			this.windowStart = 0L;
		}
	}

	@Override
	public boolean createCodec() {
		return false;
	}

	@Override
	public final boolean renderFrame(V6VideoFrame dataArr) {

		 if (codec == null || renderWorker.thread == null)
	            return false;

		long tc = System.currentTimeMillis();

		// The first frame seeds frameId from the audio clock: 2,000 ms of audio at 30 fps gives
		// frameId 60.
		if (startTimeMillis == 0L) {
			// (frameId/frameRate) * 1000 = ats
			frameId = (nativeManager.getAudioTimestamp() * frameRate / 1000);

			startTimeMillis = tc;

		}
		// Frames that arrive before nextFrameTime are dropped. The deadline is measured from
		// startTimeMillis so rounding does not build up; for example, frame 4 at 30 fps is due 133
		// ms after the start.
		if (tc >= nextFrameTime) {
			frameCount++;
			nextFrameTime = (startTimeMillis + frameCount * 1000L / frameRate);

			long vts = frameId * 1000 / frameRate;
			long ats = nativeManager.getAudioTimestamp();

			if (vts >= ats + frameIntervalMillis) {
				return true;
			}
			dispatchFrame(dataArr, tc, false);

			// video lags behind audio: add frames until it catches up
			while (ats >= (vts + frameIntervalMillis)) {
				
					// A lag of one second or more makes frameId jump near the audio position. At
					// 30 fps, with ats 5,000 and vts 3,900, frameId becomes 150; the forced frame
					// then raises it to 151, vts becomes 5,033 and the loop ends.
					if (ats >= (vts + 1 * 1000)) {
						frameId = (int) (ats / frameIntervalMillis) - 1;

						Logger.infoFormatted("av offset: %d, change video frameId to: %d",(ats - vts),frameId);
					}

					Logger.info(TAG,"add video frame for sync ats: "+ats+" vts: "+vts);
					// Each forced dispatch advances frameId, so vts rises on every pass and the
					// loop ends.
					dispatchFrame(dataArr, tc, true);

					vts = frameId * 1000 / frameRate;
			}

		}

		return true;
	}
	
}
