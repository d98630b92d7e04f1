/*
 * Runs an H.264 encoder that takes its frames from an input surface, using MediaCodec's
 * asynchronous mode. createCodec() builds the format, starts a HandlerThread and registers a
 * CodecCallback on its looper, then configures the codec and creates the input surface; start()
 * must come next. Because frames arrive through the surface, input-buffer callbacks only log. Each
 * output buffer is trimmed to its valid bytes, handed to onEncodedBuffer and released. Format
 * changes store copies of the codec config buffers, codec errors go to onCodecError, and stop()
 * quits the callback thread before it stops and releases the codec.
 */
package com.garnetro.v6stream;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;

public final class HardwareVideoEncoderAsync extends HardwareVideoEncoder {

    private static final String TAG = "HardwareVideoEncoderASync";

    // 媒体类型, AVC/H.264, 也就是video/avc
    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video

    // CodecCallback
    private CodecCallback callback;
    /**
     * Created in createCodec() and quit in stop(). The codec's callbacks run on its looper.
     */
    private HandlerThread callbackThread;

    // MediaFormat
    private MediaFormat mediaFormat;

    private static final int CONFIGURE_FLAG_ENCODE = MediaCodec.CONFIGURE_FLAG_ENCODE;

    HardwareVideoEncoderAsync(VideoEncodeConfig config)
    {
        super(config);

        Logger.info(TAG, "HardwareVideoEncoderASync");
    }

    /**
     * Called for each input-buffer callback; with surface input there is nothing to queue, so it
     * only logs.
     */
    public static void doNothing()
    {
        Logger.info(TAG, "onInputBufferAvailable");
    }

    /**
     * Every method here runs on callbackThread's looper, not on the thread that called
     * createCodec().
     */
    final class CodecCallback extends MediaCodec.Callback {

        HardwareVideoEncoderAsync encoder;

        CodecCallback(HardwareVideoEncoderAsync hardwareVideoEncoderAsync) {
            encoder = hardwareVideoEncoderAsync;
        }

        @Override
        public void onInputBufferAvailable(MediaCodec mediaCodec, int i) {
            doNothing();
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            try {
                // The index comes from this same callback, so it names a buffer the codec
                // currently owns for output.
                ByteBuffer compressed = codec.getOutputBuffer(index);

                // A null buffer is still released, so the codec gets its index back and does not
                // run out of output slots.
                if (compressed == null) {
                    encoder.codec.releaseOutputBuffer(index, false);
                    return;
                }
                // Position and limit bound the bytes the codec actually wrote. For example, offset
                // 0 and size 4096 expose bytes 0 through 4095.
                compressed.position(info.offset);
                compressed.limit(info.offset + info.size);

                encoder.onEncodedBuffer(compressed, info);
                // Release happens after onEncodedBuffer returns, so the buffer's memory stays
                // valid while it is being read.
                encoder.codec.releaseOutputBuffer(index, false);
            } catch (IllegalStateException ex) {
                // An IllegalStateException, for example if the codec was stopped while a callback
                // was pending, is logged and the buffer is not released.
                Logger.error(TAG, "onOutputBufferAvailable failed");
            }
        }

        @Override
        public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
            encoder.onCodecError(mediaCodec, e);
        }

        @Override
        public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
            // The output format carries the config buffers, so each format change refreshes the
            // stored copies.
            encoder.storeCodecConfig(mediaFormat);
        }


    }

    private void onCodecError(MediaCodec mediaCodec, MediaCodec.CodecException e)
    {
        Logger.error(TAG, "video " + "codec error");
        // A recoverable error reconfigures the same codec from the stored format, following the
        // stop, configure, start order. A transient error is only logged. Any other error tears
        // everything down and rebuilds it through stop(), createCodec() and start().
        if (e.isRecoverable()) {
            mediaCodec.stop();
            mediaCodec.configure(this.mediaFormat, null, null, CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();
        } else if (e.isTransient()) {
            Logger.error(TAG, "video " + "codec error isTransient");
        } else {
            // Unrecoverable: rebuild the codec from scratch
            stop();
            if (createCodec()) {
                start();
            } else {
                Logger.error(TAG, "video " + "codec rebuild failed");
            }
        }
    }


    private void storeCodecConfig(MediaFormat mediaFormat)
    {
        // For AVC, csd-0 holds the SPS and csd-1 holds the PPS.
        ByteBuffer sps = mediaFormat.getByteBuffer("csd-0");
        ByteBuffer pps = mediaFormat.getByteBuffer("csd-1");
        // The clones take the whole backing arrays of the format's buffers, so later changes to
        // the format cannot alter the stored copies.
        spsBuffer = sps.array().clone();
        ppsBuffer = pps.array().clone();

        // NalUnitUtil.writeArrayLength then edits each stored copy in place.
        NalUnitUtil.writeArrayLength(spsBuffer);
        NalUnitUtil.writeArrayLength(ppsBuffer);

    }

    /**
     * Only starts a codec that createCodec() already created. It does nothing when codec is null.
     */
    @Override
    public final void start()
    {
        if (codec != null)
        {
            codec.start();
        }
    }

    /**
     * Does the same work as CodecCallback.onOutputBufferAvailable on this instance. It reads the
     * buffer from the codec passed in and releases it through this.codec.
     */
    public final void onOutputBufferAvailable2(MediaCodec codec, int index, MediaCodec.BufferInfo info)
    {
        try {
            ByteBuffer compressed = codec.getOutputBuffer(index);

            if (compressed == null) {
                this.codec.releaseOutputBuffer(index, false);
                return;
            }
            compressed.position(info.offset);
            compressed.limit(info.offset + info.size);

            onEncodedBuffer(compressed, info);
            this.codec.releaseOutputBuffer(index, false);
        } catch (IllegalStateException ex) {
            Logger.error(TAG, "onOutputBufferAvailable failed");
        }
    }

    @Override
    public final void stop()
    {
        // The callback thread is quit first, so its looper stops delivering callbacks before the
        // codec is stopped.
        if (callbackThread != null)
        {
            callbackThread.quit();
            callbackThread = null;
        }

        // The codec may already be stopped or in an error state; the exception is logged so that
        // release still runs.
        try {
            if (codec != null)
            {
                codec.stop();
            }
        }
        catch (IllegalStateException ex)
        {
            Logger.error(TAG, "failed when stop");
        }
        // release() frees the codec's resources, and nulling the field makes start() and a second
        // stop() do nothing.
        if (codec != null)
        {
            codec.release();

            codec = null;
        }

        // The base class finishes its own teardown after the codec is gone.
        super.stop();
    }



    /**
     * Creates and configures a new codec and input surface. It returns true on success and false
     * if any step throws. start() must follow.
     */
    @Override
    public final boolean createCodec() {
        try
        {
            codec = MediaCodec.createEncoderByType(MIME_TYPE);


            // The width and height come from the base class, which was built from the
            // VideoEncodeConfig.
            mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, this.width, this.height);

            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            // An interval of 1 asks the encoder for a key frame about every second.
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            // KEY_BIT_RATE is in bits per second, so the field is in thousands: 2000 becomes
            // 2,000,000.
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate * 1000);
            mediaFormat.setInteger(MediaFormat.KEY_CAPTURE_RATE, frameRate);
            mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo
                    .EncoderCapabilities.BITRATE_MODE_CBR);

            // The callback is registered before configure(), as MediaCodec requires for
            // asynchronous mode.
            callback = new CodecCallback(this);
            callbackThread = new HandlerThread(TAG);
            callbackThread.start();
            // A Handler on the new thread's looper makes the codec deliver every callback on that
            // thread.
            codec.setCallback(callback, new Handler(callbackThread.getLooper()));
            codec.configure(mediaFormat, null, null, CONFIGURE_FLAG_ENCODE);
            // The input surface must be created after configure() and before start(); the base
            // class keeps it for the frame source.
            inputSurface = codec.createInputSurface();

            return true;
        }
        catch (Exception e)
        {
            // If an earlier step succeeded before the failure, codec and callbackThread can stay
            // set. stop() checks both fields, so it can still run afterwards.
            return false;
        }
    }
}
