/*
 * Runs an H.264 encoder that takes its frames from an input surface, using MediaCodec's
 * synchronous mode, with a DrainThread polling for output. createCodec() configures the codec and
 * creates the input surface, start() starts the codec and the drain thread, and stop() clears
 * running and joins that thread. The drain thread calls drainOutput() while running is true, then
 * calls resetCodec(), so the codec is stopped and released on the drain thread after its last
 * dequeue. Config buffers refresh the stored SPS and PPS, and all other output goes to
 * onEncodedBuffer.
 */
package com.garnetro.v6stream;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public final class HardwareVideoEncoderSync extends HardwareVideoEncoder {

    private static final String TAG = "HardwareVideoEncoderSync";

    // 媒体类型, AVC/H.264, 也就是video/avc
    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video

    /**
     * This is 100,000 microseconds, so each dequeue waits at most 100 ms. That bounds how long the
     * drain thread takes to notice that running has been cleared.
     */
    private static final int DEQUEUE_TIMEOUT_US = 100000;
    private static final int CONFIGURE_FLAG_ENCODE = MediaCodec.CONFIGURE_FLAG_ENCODE;

    private Thread drainThread = null;

    /**
     * Written by start() and stop() on the caller's thread and read by the drain thread's loop.
     */
    boolean running = false;
    HardwareVideoEncoderSync(VideoEncodeConfig config)
    {
        super(config);

        Logger.info(TAG, "HardwareVideoEncoderSync");
    }


    private void releaseCodec()
    {
        if (codec != null)
        {
            codec.stop();
            codec.release();
            codec = null;
        }
        // frameIdQueue is cleared together with the codec, so the next session starts with no
        // queued frame ids.
        frameIdQueue.clear();
    }

    private Thread newDrainThread()
    {
        return new DrainThread(this);
    }

    void drainOutput()
    {
        try
        {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

            // Negative results, such as try-again-later or a format change, return at once; the
            // drain loop simply calls this method again.
            int bufferIndex = codec.dequeueOutputBuffer(info, DEQUEUE_TIMEOUT_US);

            if (bufferIndex < 0)
            {
                return;
            }

            ByteBuffer data = codec.getOutputBuffer(bufferIndex);

            // Position and limit limit the buffer to the bytes the codec wrote, from offset to
            // offset plus size.
            data.position(info.offset);
            data.limit(info.offset + info.size);

            // A config buffer is not a frame. SPS and PPS are taken from the output format, csd-0
            // and csd-1, instead of from this buffer's bytes.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)
            {
                Logger.debug(TAG, "Config frame generated. Offset: " + info.offset + ". Size: " + info.size);


                MediaFormat mediaFormat = codec.getOutputFormat();
                ByteBuffer sps = mediaFormat.getByteBuffer("csd-0");
                ByteBuffer pps = mediaFormat.getByteBuffer("csd-1");
                // The clones copy the whole backing arrays. NalUnitUtil.writeArrayLength then
                // edits these copies in place.
                spsBuffer = sps.array().clone();
                ppsBuffer = pps.array().clone();

                NalUnitUtil.writeArrayLength(spsBuffer);
                NalUnitUtil.writeArrayLength(ppsBuffer);
            }
            else
            {
                onEncodedBuffer(data, info);
            }

            // Every dequeued buffer, config or frame, is given back here, so the codec keeps free
            // output slots.
            codec.releaseOutputBuffer(bufferIndex, false);
        }

        catch (IllegalStateException ex)
        {
            Logger.error(TAG, "deliverOutput failed");
        }
    }



    /**
     * Called by DrainThread after its loop ends. The null check makes a second call do nothing.
     */
    void resetCodec()
    {
        if (codec != null)
        {
            codec.stop();
            codec.release();
            codec = null;
        }
        frameIdQueue.clear();
    }

    /**
     * codec must already exist from createCodec(). running is set before the drain thread starts so
     * its loop does not exit at once.
     */
    @Override
    public final void start()
    {
        codec.start();
        running = true;
        drainThread = new DrainThread(this);
        drainThread.start();
    }

    /**
     * Meant to follow start(). The join waits until the drain thread has finished its current
     * dequeue, which takes at most 100 ms, and has run resetCodec(). An interrupt during the join
     * ends the wait early.
     */
    @Override
    public final void stop()
    {
        running = false;
        try
        {
            drainThread.join();
        }
        catch (InterruptedException ignored)
        {

        }
        drainThread = null;
        // By the time the base class runs its teardown, the drain thread has already released the
        // codec.
        super.stop();
    }

    /**
     * Configures the codec without a callback, which keeps it in synchronous mode for
     * drainOutput(). It returns false if any step throws.
     */
    @Override
    public final boolean createCodec() {
        try
        {
            codec = MediaCodec.createEncoderByType(MIME_TYPE);
            MediaFormat myFormat = MediaFormat.createVideoFormat(MIME_TYPE, this.width, this.height);

            myFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            myFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            myFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            // KEY_BIT_RATE is in bits per second, so the field is in thousands: 2000 becomes
            // 2,000,000.
            myFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate * 1000);
            myFormat.setInteger(MediaFormat.KEY_CAPTURE_RATE, frameRate);
            myFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo
                    .EncoderCapabilities.BITRATE_MODE_CBR);
            codec.configure(myFormat, null, null, CONFIGURE_FLAG_ENCODE);
            inputSurface = codec.createInputSurface();
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
