/*
 * Settings for one recording session: bitrate, EGL context, optional output path and container
 * format, read by the stream handler's start method.
 */
package cn.v6.garnetro.v6streamer;

import android.opengl.EGLContext;

public class RecorderConfig {

    public static final int OUTPUT_FLV = 0;
    public static final int OUTPUT_MPEG_4 = 1;
    public int bitRate = 0;
    public EGLContext context;
    private String path;

    /**
     * Starts at -1, which matches neither constant; any value other than OUTPUT_MPEG_4 takes the
     * FLV file path when a path is set.
     */
    private int outputFormat = -1;

    public RecorderConfig() {
    }

    public RecorderConfig(String path) {
        this.path = path;
    }


    /**
     * Compares only bitrate and EGL context reference; path and output format are ignored.
     */
    public static boolean isEqual(RecorderConfig param, RecorderConfig param1) {
        return param.bitRate == param1.bitRate && param.context == param1.context;
    }

    public String getPath() {
        return path;
    }

    public int getOutputformat() {
        return this.outputFormat;
    }

    public void setOutputformat(int format) {
        this.outputFormat = format;
    }
}
