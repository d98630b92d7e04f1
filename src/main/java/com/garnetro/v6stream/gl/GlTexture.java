package com.garnetro.v6stream.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * A GL texture of a kind (2D or external OES) with its size.
 */
public class GlTexture {

    private final int target;
    private int textureId;
    private int width;
    private int height;

    public GlTexture(int type) {
        target = type == GlConstants.TEXTURE_EXT ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
    }

    public int getTarget() {
        return target;
    }

    /**
     * The texture id, created on first use on the GL thread.
     */
    public int getTextureId() {
        if (textureId == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
            GLES20.glBindTexture(target, textureId);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindTexture(target, 0);
        }
        return textureId;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void release() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }

    public static final class GlConstants {
        public static final int TEXTURE_2D = 0;
        public static final int TEXTURE_EXT = 1;

        private GlConstants() {
        }
    }
}
