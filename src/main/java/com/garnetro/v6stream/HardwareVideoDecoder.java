/*
 * Takes H.264 data for display on a SurfaceView and registers itself for that view's surface
 * events. surfaceCreated makes a renderer if none exists and calls start; surfaceChanged forwards
 * size changes, and surfaceDestroyed and release pause and drop the renderer. feedData runs under
 * a lock and returns false while started is false. While needKeyFrame is set, it drops non-key
 * frames. It scans frames for SPS and PPS units until both are stored, then wraps each accepted
 * frame in an EncodedFrame for decodeFrame.
 */
package com.garnetro.v6stream;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class HardwareVideoDecoder implements SurfaceHolder.Callback, VideoDecoder {
    private static final int STATE_IDLE = 0;
    private static final int STATE_CONFIGURED = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_RUNNING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_FLUSHING = 5;
    private static final int STATE_SURFACE_READY = 6;
    private static final int STATE_ERROR = 7;
    private static final int STATE_RELEASED = 8;
    private static final int STATE_DONE = 9;
    private static final int STATE_DECODING = 4;
    private static final int STATE_STOPPING = 12;
    private static final String MIME_TYPE = "video/avc";
    private static final String TAG = "BaseHardwareVideoDecoderImpl";
    int width;
    int height;
    byte[] sps;
    byte[] pps;
    /**
     * Serialises feedData calls, so sps, pps and the extraction flag are updated by one caller at
     * a time.
     */
    final Object lock = new Object();
    RenderThread buffer = null;
    SurfaceViewRender renderer = null;
    /**
     * While true, feedData accepts only key frames; resume sets it again.
     */
    boolean needKeyFrame;
    boolean spsPpsExtracted;
    MediaCodec codec;
    volatile boolean started;
    Surface surface;
    int decodeCount;
    private SurfaceView surfaceView;

    HardwareVideoDecoder(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.needKeyFrame = true;
        this.spsPpsExtracted = false;
        this.started = false;
        this.decodeCount = 0;
        // The renderer is created here; surfaceCreated replaces it only after it has been
        // released.
        renderer = new SurfaceViewRender(surfaceView, SurfaceViewRender.MODE_EXTERNAL_TEXTURE);
        this.surfaceView.getHolder().addCallback(this);
    }

    // 查找起始码，返回起始码长度和位置；只识别4字节起始码
    static Size2 findNalUnit(byte[] data, int from) {
        // Tests for 00 00 00 01 at each position below data.length - 4. Callers read width as the
        // start-code length and height as its position. For 00 00 00 01 67 scanned from 0, the
        // result is (4, 0); with no match, it is (0, data.length).
        int pos = from;
        final int end = data.length - 4;
        while (pos < end) {
            if ((data[pos] == 0) && (data[pos + 1] == 0) && (data[pos + 2] == 0) && (data[pos + 3] == 1)) {
                return  new Size2(4, pos);
            } else if ((data[pos] == 0) && (data[pos + 1] == 0) && (data[pos + 2] == 1)) {
                new Size2(3, pos);
            }
            ++pos;
        }
        return new Size2(0, data.length);
    }


    private void releaseRenderer() {
        Logger.info(TAG, "on stop Render called in thread + " + Thread.currentThread().getId() + this.renderer);
        if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }

    }

    /**
     * Pauses, then releases and nulls the renderer; the null check lets surfaceDestroyed and
     * release both call this.
     */
    private void stopRender() {
        pause();
        Logger.info(TAG, "on stop Render called in thread + " + Thread.currentThread().getId() + this.renderer);
        if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }

    }

    @Override
    public void start() {
    }

    @Override
    public int decodeFrame(EncodedFrame encodedFrame) {
        return 0;
    }

    final void onOutputFormatChanged2(MediaFormat format) {
        Logger.info("BaseHardwareVideoDecoderImpl", "onOutputFormatChanged: " + format);
        int width = format.getInteger("width");
        int height = format.getInteger("height");
        // Needs a live renderer, since the decoded width and height go straight to it.
        this.renderer.setViewSize(width, height);
    }

    @Override
    public final boolean feedData(byte[] data, int length, int timestamp, boolean isKeyFrame) {
        synchronized (this.lock) {
            if (!this.started) {
                return false;
            }

            // A length outside the array is logged and rejected with false, while a dropped
            // non-key frame below returns true.
            if (data == null || length < 0 || length > data.length) {
                Logger.info(TAG, "invalid frame length: " + length);
                return false;
            }

            if (this.needKeyFrame && !isKeyFrame) {
                return true;
            }

            // 解析 sps 如果没有
            if (!this.spsPpsExtracted) {
                // Each pass finds the start code at offset, then the next start code after it; the
                // bytes between them form one NAL unit, start code included.
                int offset = 0;
                while (offset < length - 4) {
                    Size2 findRet =  findNalUnit(data, offset);
                    if (findRet.height < 0) {
                        Logger.info(TAG, "find nal split failed");
                        break;
                    }

                    // 得到NAL的类型
                    Size2 unitRet = findNalUnit(data, offset + findRet.width);
                    // Example: an SPS whose start code sits at 0, with the next code at 12, is
                    // stored as bytes 0 to 11, the 4-byte prefix included.
                    int nalUnitLength = unitRet.height - findRet.height;
                    // With no further start code, height is data.length, so a buffer longer than
                    // length ends the scan here.
                    if (nalUnitLength < 0 || offset + findRet.width >= length
                            || unitRet.height > length || unitRet.height <= offset) {
                        Logger.info(TAG, "find nal split failed");
                        break;
                    }
                    // The low five bits of the byte after the start code give the H.264 NAL type:
                    // 0x67 & 31 = 7 (SPS), 0x68 & 31 = 8 (PPS).
                    int nal_unit_type = data[offset + findRet.width] & 31;
                    if (nal_unit_type == 7) {
                        this.sps = new byte[nalUnitLength];
                        System.arraycopy(data, findRet.height, this.sps, 0, nalUnitLength);
                    } else if (nal_unit_type == 8) {
                        this.pps = new byte[nalUnitLength];
                        System.arraycopy(data, findRet.height, this.pps, 0, nalUnitLength);
                    } else {
                        // Extraction is marked done only if both sets were found; otherwise the
                        // next accepted frame is scanned again.
                        if (this.sps != null && this.pps != null) {
                            flush();
                            this.spsPpsExtracted = true;
                        }
                        // 遇到其他 NAL 时结束解析
                        unitRet.height = length;
                    }
                    offset = unitRet.height;

                }
            }

            // The whole frame is passed on, parameter sets included.
            this.decodeFrame(new EncodedFrame(data, 0, length, timestamp, isKeyFrame));
            return true;
        }

    }


    @Override
    public void pause() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void resume() {
        // After resume, the next frame fed must be a key frame.
        this.needKeyFrame = true;
    }

    @Override
    public final void release() {
        stopRender();
        // Removing the callback stops later surface events from reaching this decoder.
        this.surfaceView.getHolder().removeCallback(this);
    }


    // surface changed
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.info(TAG, "on surfaceChanged " + width + " " + height);
        // After surfaceDestroyed the renderer stays null until surfaceCreated builds a new one.
        if (renderer != null) {
            renderer.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.info(TAG, "on surfaceCreated with holder " +  holder + " on thread " + Thread.currentThread());
        if (renderer == null) {
            renderer = new SurfaceViewRender(surfaceView, SurfaceViewRender.MODE_EXTERNAL_TEXTURE);
        }
        start();

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.info(TAG, "surfaceDestroyed");
        stopRender();
    }
}
