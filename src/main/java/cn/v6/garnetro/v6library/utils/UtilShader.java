/*
 * Small OpenGL ES 2.0 helpers: compile a shader, turn a pending GL error into an exception, and
 * create an empty RGBA texture attached as a framebuffer's colour target. Every call needs a GL
 * context that is current on the calling thread.
 */
package cn.v6.garnetro.v6library.utils;

import android.opengl.GLES20;

public class UtilShader {

    public static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        checkGlError(-1, "glCompileShader");
        return shader;
    }

    /**
     * Each glGetError call returns one pending error flag. An error left by any earlier GL call,
     * not only the named one, throws here with the given text.
     */
    public static void checkGlError(int glOperation, String text) {
        int error = GLES20.glGetError();
        if(error != GLES20.GL_NO_ERROR){
            throw new RuntimeException(text + ": glError " + error);
        }

    }

    public static int produceFboTexure(int fboId, int width, int height) {
        //将fboid 加入上下文,这样,下面创建的纹理就直接与这个FrameBuffer绑定了
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId);

        // The texture's storage is allocated with null pixels, so its content is undefined until
        // something renders into the framebuffer.
        int[] textureId = new int[1];
        //生成纹理
        GLES20.glGenTextures(1, textureId, 0);
        checkGlError(-1, "glGenTextures");
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
        checkGlError(-1, "glBindTexture");
        //GL_TEXTURE_2D纹理,这里只开辟了内框,没有传入图像,因此图像时空的
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        //设置纹理参数
        configTexure();
        //将纹理绑到framebuffer 上
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId[0], 0);
        checkGlError(-1, "glFramebufferTexture2D");
        //将framebuffer与全局解绑,此时所有操作都将不作用在framebuffer上
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // After return the framebuffer binding is back to the default (0), but the new texture is
        // still bound to GL_TEXTURE_2D.
        return textureId[0];
    }

    /**
     * Acts on whatever texture is currently bound to GL_TEXTURE_2D, so the caller must bind it
     * first.
     */
    public static void configTexure() {
        // 设置拉伸显示-边界环绕
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // 设置滤波-线性插值滤波
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);


    }
}
