/*
 * Decodes H.264 frames with MediaCodec in asynchronous callback mode and renders decoded output
 * straight to the surface. decodeFrame, on the caller's thread, checks timestamp continuity and
 * pushes frames into a blocking queue; the codec's input callback, on a HandlerThread, pulls from
 * that queue and fills input buffers, and each output buffer is released with rendering on. start
 * only creates the codec, flush parses the SPS for the picture size and then configures and starts
 * it with callbacks, and pause tears both down and resets the key-frame state. A codec error runs
 * pause followed by start.
 */
package com.garnetro.v6stream;

import android.graphics.Point;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class HardwareVideoDecoder2 extends HardwareVideoDecoder {
    private static final String TAG = "HardwareVideoDecoderASync";
    private static final String MIME_TYPE = "video/avc";
    private static final int POLL_TIMEOUT_MS = 100;
    /**
     * Filled by decodeFrame on the caller's thread and drained by feedInput on the callback
     * thread, so the blocking deque does the hand-off between them.
     */
    private LinkedBlockingDeque<EncodedFrame> inputQueue;
    /**
     * Created in flush and quit in pause.
     */
    private HandlerThread th;

    private final class CodecCallback extends MediaCodec.Callback {
        HardwareVideoDecoder2 owner;
        CodecCallback(HardwareVideoDecoder2 decoder) {
            owner = decoder;
        }
        
        @Override
        public final void onInputBufferAvailable(MediaCodec codec, int i){
        	owner.feedInput(codec, i);
        }
        
        @Override
        public final void onOutputBufferAvailable(MediaCodec codec, int i, MediaCodec.BufferInfo bufferInfo){
        	HardwareVideoDecoder2.releaseOutput(codec, i);
        }
        
        @Override
        public final void onError(MediaCodec codec, MediaCodec.CodecException codecException){
            owner.restartOnError();
        }
        
        @Override
        public final void onOutputFormatChanged(MediaCodec codec, MediaFormat mediaFormat){
        	owner.handleFormat(mediaFormat);
        }
    }

    private MediaCodec.Callback callback;
    HardwareVideoDecoder2(SurfaceView surfaceView) {
		super(surfaceView);
    	inputQueue = new LinkedBlockingDeque<EncodedFrame>();
    	callback = new CodecCallback(this);
    	Logger.info(TAG, "HardwareVideoDecoderASync");
    }


	private void feedInput(MediaCodec mediaCodec, int index) {
		EncodedFrame encodedFrame = null;
		try{
			try {
				// Blocks the callback thread for up to 100 ms waiting for a frame.
				encodedFrame = inputQueue.poll(100, TimeUnit.MILLISECONDS);
				if (encodedFrame == null) {
					// nothing arrived in time: hand the buffer back empty
					mediaCodec.queueInputBuffer(index, 0, 0,System.nanoTime(), 0);
					return;
				}
			} catch (InterruptedException e) {
			}

			// The whole frame is copied in, and its full length is reported to the codec.
			ByteBuffer inputBuffer = mediaCodec.getInputBuffer(index);
			if (inputBuffer != null) {
				inputBuffer.put(encodedFrame.data);
			}

			// The presentation time is the current clock, not the frame's timestamp.
			mediaCodec.queueInputBuffer(index, 0, encodedFrame.data.length,System.nanoTime(), 0);
		} catch(IllegalStateException e){
			Logger.info(TAG,"onInputBufferAvailable illegalState");
		}
		

	}


	private static void releaseOutput(MediaCodec mediaCodec, int index) {
		try{
			// Passing true renders the buffer to the configured surface.
			mediaCodec.releaseOutputBuffer(index, true);
		}catch(IllegalStateException e){
    		Logger.error(TAG,"deliverDecodedFrame failed");
    	}
	}

	private void handleFormat(MediaFormat format) {
		onOutputFormatChanged2(format);
	}

	private void restartOnError(){
		Logger.error(TAG,"onError");
		pause();
		// start only creates a fresh codec, which stays unconfigured until flush runs again.
		start();
	}

	// Returns 0 when queued, 1 while waiting for a key frame, 2 when a gap was detected
	@Override
	public final int decodeFrame(EncodedFrame frame) {
		// Example: while a key frame is needed, non-key frames return 1; a key frame with
		// timestamp 40 sets decodeCount to 40 and is queued; 41 is queued, but 43 after 41 sets
		// needKeyFrame and returns 2 without queuing; an older or repeated timestamp is queued and
		// lowers decodeCount.
		if (needKeyFrame) {
			if (!frame.keyFrame) {
				return 1;
			}
			decodeCount = frame.timestamp;
			needKeyFrame = false;
		}
		if (frame.timestamp > 1 + decodeCount) {
			needKeyFrame = true;
			return 2;
		}
		inputQueue.offerLast(frame);
		decodeCount = frame.timestamp;
		return 0;
	}

	@Override
	public final void start() {
		// Only creates a codec when not started; on IOException started stays false.
		if (!started) {
			try {
				codec = MediaCodec.createDecoderByType("video/avc");
				started = true;
			} catch (IOException ioe) {
			}
		}
	}

	@Override
	public final void pause() {

		synchronized (lock) {
			started = false;
		}
		// Quitting the callback thread stops further callback delivery on it.
		if (th != null) {
			th.quit();
			th = null;
		}
		try {
			if (codec != null) {
				codec.stop();
			}
		} catch (IllegalStateException ise) {
			Logger.error(TAG, "error when stop");
		}

		if (codec != null) {
			codec.release();
			codec = null;
		}
		// Resetting these makes the next decodeFrame wait for a key frame and re-base decodeCount.
		decodeCount = 0;
		spsPpsExtracted = false;
		needKeyFrame = true;
	}

	@Override
	public final void flush() {
		Size2 nalUnit = findNalUnit(sps, 0);
		// The size parser reads sps from this offset, computed from findNalUnit's two fields, to
		// the end of the array.
		int i = 1 + nalUnit.height + nalUnit.width;
		Point videoSize = SpsParser.parseSpsSize(sps, i,sps.length - i);
		
		

		MediaFormat format = MediaFormat.createVideoFormat("video/avc", videoSize.x, videoSize.y);

		// Surface color format makes the decoder render output to the surface instead of returning
		// pixel data.
		format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
		format.setInteger("push-blank-buffers-on-shutdown", 1);
		format.setInteger("max-input-size", 3);
		th = new HandlerThread("HardwareVideoDecoderASync");

		th.start();
		// codec callbacks are delivered on the handler thread
		codec.setCallback(callback,new Handler(th.getLooper()));
		// MediaCodec requires setCallback before configure for asynchronous mode.
		codec.configure(format, surface, null, 0);
		codec.start();
		spsPpsExtracted = true;
	}

	@Override
	public final void resume(){
		// Queued frames are dropped before resuming, so no stale input reaches the next codec.
		inputQueue.clear();
		super.resume();
	}
}
