package com.sensetime.stmobilebeauty.display;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the camera's external (OES) texture into a 2D texture of the picture size (an off-screen
 * frame buffer) and can read the drawn pixels back for face detection.
 */
public class CameraInputRender {

    private static final String VERTEX_SHADER =
            "uniform mat4 uTextureMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTexCoord = (uTextureMatrix * aTexCoord).xy;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES uTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
            "}\n";

    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private final FloatBuffer cubeBuffer;
    private float[] textureTransformMatrix = new float[16];
    private int program;
    private int frameBuffer;
    private int frameBufferTexture;
    private int outputWidth;
    private int outputHeight;
    private int frameBufferWidth;
    private int frameBufferHeight;

    public CameraInputRender() {
        cubeBuffer = ByteBuffer.allocateDirect(CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        cubeBuffer.put(CUBE).position(0);
        android.opengl.Matrix.setIdentityM(textureTransformMatrix, 0);
    }

    public void init() {
        program = RenderPrograms.create(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void onDisplaySizeChanged(int width, int height) {
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setTextureTransformMatrix(float[] matrix) {
        textureTransformMatrix = matrix;
    }

    public void initCameraFrameBuffer(int width, int height) {
        if (frameBuffer != 0 && (frameBufferWidth != width || frameBufferHeight != height)) {
            destroyFramebuffers();
        }
        outputWidth = width;
        outputHeight = height;
        if (frameBuffer != 0) {
            return;
        }
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        frameBufferWidth = width;
        frameBufferHeight = height;
        GLES20.glGenTextures(1, ids, 0);
        frameBufferTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, frameBufferTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Draws the camera texture into the frame buffer texture, which it returns; with pixelBuffer
     * the drawn RGBA pixels are read into it. cube null uses the full quad.
     */
    public int onDrawToTexture(int textureId, FloatBuffer cube, FloatBuffer texture, ByteBuffer pixelBuffer) {
        if (frameBuffer == 0 || program == 0) {
            return -1;
        }
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTextureMatrix"), 1, false, textureTransformMatrix, 0);
        RenderPrograms.drawQuad(program, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId,
                cube != null ? cube : cubeBuffer, texture);
        if (pixelBuffer != null) {
            pixelBuffer.position(0);
            GLES20.glReadPixels(0, 0, outputWidth, outputHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return frameBufferTexture;
    }

    public void destroyFramebuffers() {
        if (frameBuffer != 0) {
            GLES20.glDeleteTextures(1, new int[]{frameBufferTexture}, 0);
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            frameBuffer = 0;
            frameBufferTexture = 0;
        }
    }

    public void destroy() {
        destroyFramebuffers();
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
