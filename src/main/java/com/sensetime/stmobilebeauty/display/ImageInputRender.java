/*
 * Draws a 2D texture on the current GL surface by building a pass-through shader pair into one
 * program and passing it, with a quad, to RenderPrograms.drawQuad. init must run on a thread with
 * a current GL context before onDrawFrame, which skips drawing until a program exists. destroy
 * deletes the program and sets it back to 0, so later draws are skipped again until init runs.
 */
package com.sensetime.stmobilebeauty.display;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a 2D texture (the beautified picture) onto the current surface.
 */
public class ImageInputRender {

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTexCoord = aTexCoord.xy;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D uTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
            "}\n";

    /**
     * Four x,y corners in clip space, in triangle-strip order: bottom-left, bottom-right,
     * top-left, top-right, so the quad fills the viewport.
     */
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private final FloatBuffer cubeBuffer;
    private int program;

    public ImageInputRender() {
        // A direct buffer in native byte order (4 bytes per float) because GL reads vertex data
        // from native memory; position 0 makes reading start at the first corner.
        cubeBuffer = ByteBuffer.allocateDirect(CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        cubeBuffer.put(CUBE).position(0);
    }

    public void init() {
        program = RenderPrograms.create(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void onOutputSizeChanged(int width, int height) {
    }

    /**
     * cube null uses the full quad.
     */
    public void onDrawFrame(int textureId, FloatBuffer cube, FloatBuffer texture) {
        // A program of 0 means init has not run or destroy has, and texture ids above 0 are the
        // only ones drawn.
        if (program == 0 || textureId <= 0) {
            return;
        }
        GLES20.glUseProgram(program);
        RenderPrograms.drawQuad(program, GLES20.GL_TEXTURE_2D, textureId, cube != null ? cube : cubeBuffer, texture);
    }

    public void destroy() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
