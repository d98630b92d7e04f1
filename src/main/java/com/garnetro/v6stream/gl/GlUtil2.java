package com.garnetro.v6stream.gl;

import android.opengl.GLES20;

import com.garnetro.v6stream.Logger;

/**
 * GL helpers of the stream SDK: error checks and fitting a picture into a view.
 */
public class GlUtil2 {

    private static final String TAG = "GlUtil2";

    private GlUtil2() {
    }

    /**
     * Logs a pending GL error after op.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Logger.error(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /**
     * The largest rectangle of ratio ratioWidth:ratioHeight centred in the view (letterbox).
     */
    public static Viewport computeViewport(int ratioWidth, int ratioHeight, int viewWidth, int viewHeight) {
        return fitViewport(ratioWidth, ratioHeight, viewWidth, viewHeight);
    }

    /**
     * A frame of frameWidth x frameHeight fitted whole into the view, centred.
     */
    public static Viewport fitViewport(int frameWidth, int frameHeight, int viewWidth, int viewHeight) {
        if (frameWidth <= 0 || frameHeight <= 0) {
            return new Viewport(0, 0, viewWidth, viewHeight);
        }
        int width = viewWidth;
        int height = (int) ((long) viewWidth * frameHeight / frameWidth);
        if (height > viewHeight) {
            height = viewHeight;
            width = (int) ((long) viewHeight * frameWidth / frameHeight);
        }
        return new Viewport((viewWidth - width) / 2, (viewHeight - height) / 2, width, height);
    }

    /**
     * A frame of frameWidth x frameHeight filling the view (cropped), centred.
     */
    public static Viewport calcViewport(int frameWidth, int frameHeight, int viewWidth, int viewHeight) {
        if (frameWidth <= 0 || frameHeight <= 0) {
            return new Viewport(0, 0, viewWidth, viewHeight);
        }
        int width = viewWidth;
        int height = (int) ((long) viewWidth * frameHeight / frameWidth);
        if (height < viewHeight) {
            height = viewHeight;
            width = (int) ((long) viewHeight * frameWidth / frameHeight);
        }
        return new Viewport((viewWidth - width) / 2, (viewHeight - height) / 2, width, height);
    }
}
