/*
 * Builds GL programs from shader source and draws one textured quad with them for the renders in
 * this package. create compiles both shaders, links them and frees the shader objects. drawQuad
 * needs a program with attributes aPosition and aTexCoord and a sampler uTexture, as the
 * ImageInputRender shaders declare.
 */
package com.sensetime.stmobilebeauty.display;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Program building and quad drawing shared by the input renders.
 */
final class RenderPrograms {

    private RenderPrograms() {
    }

    static int create(String vertexSource, String fragmentSource) {
        int vertex = load(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = load(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Deleting after linking only flags the shaders; GL frees them once the program they are
        // attached to is deleted, so the linked program keeps working.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private static int load(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    static void drawQuad(int program, int target, int textureId, FloatBuffer cube, FloatBuffer texture) {
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        // Rewound because glVertexAttribPointer reads from each buffer's current position; each
        // buffer holds two floats for each of the four corners.
        cube.position(0);
        texture.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, cube);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texture);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        // The sampler reads texture unit 0, the unit made active just above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        // Four vertices as a triangle strip make two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disables the arrays and unbinds the texture so later draws with other programs don't
        // pick up this state.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindTexture(target, 0);
    }
}
