package cn.v6.garnetro.v6streamer.opengl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws the (beautified) camera texture for the encoder or into an off-screen texture, with the
 * watermark in the top left corner. Mirroring flips the picture left to right.
 */
public class GL_Codec_Draw {

    private static final float[] FULL_QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    // The watermark covers a quarter of the width and a tenth of the height, in the top left.
    private static final float[] MARK_QUAD = {-0.95f, 0.75f, -0.45f, 0.75f, -0.95f, 0.95f, -0.45f, 0.95f};
    private static final float[] TEX_NORMAL = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final float[] TEX_MIRROR = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};
    private static final float[] TEX_MARK = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final FloatBuffer fullQuad = GlPrograms.floatBuffer(FULL_QUAD);
    private final FloatBuffer markQuad = GlPrograms.floatBuffer(MARK_QUAD);
    private final FloatBuffer texNormal = GlPrograms.floatBuffer(TEX_NORMAL);
    private final FloatBuffer texMirror = GlPrograms.floatBuffer(TEX_MIRROR);
    private final FloatBuffer texMark = GlPrograms.floatBuffer(TEX_MARK);
    private boolean mirror;
    private int program;
    private int frameBuffer;
    private int fboTexture;
    private int fboWidth;
    private int fboHeight;

    /**
     * frontCamera starts mirrored; specialOutputFormat is kept for the encoder's output kind.
     */
    public GL_Codec_Draw(boolean frontCamera, boolean specialOutputFormat) {
        this.mirror = frontCamera;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /**
     * Draws into the current surface.
     */
    public void draw(int width, int height, int textureId, int markTextureId) {
        ensureProgram();
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GlPrograms.drawQuad(program, textureId, fullQuad, mirror ? texMirror : texNormal);
        if (markTextureId != 0) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            GlPrograms.drawQuad(program, markTextureId, markQuad, texMark);
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    /**
     * Draws into an off-screen texture of width x height and returns that texture.
     */
    public int drawWithFBO(int width, int height, int textureId, int markTextureId) {
        ensureFrameBuffer(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        draw(width, height, textureId, markTextureId);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return fboTexture;
    }

    private void ensureProgram() {
        if (program == 0) {
            program = GlPrograms.createProgram();
        }
    }

    private void ensureFrameBuffer(int width, int height) {
        if (frameBuffer != 0 && width == fboWidth && height == fboHeight) {
            return;
        }
        releaseFrameBuffer();
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        fboTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fboTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, fboTexture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        fboWidth = width;
        fboHeight = height;
    }

    private void releaseFrameBuffer() {
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{fboTexture}, 0);
            frameBuffer = 0;
            fboTexture = 0;
        }
    }

    public void release() {
        releaseFrameBuffer();
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
