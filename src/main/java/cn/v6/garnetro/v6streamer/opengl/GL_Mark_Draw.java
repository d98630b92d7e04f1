package cn.v6.garnetro.v6streamer.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * The watermark of the stream: the drawable is loaded once into a texture that draw returns,
 * for GL_Codec_Draw to lay over the picture.
 */
public class GL_Mark_Draw {

    private final Context context;
    private final int drawableId;
    private boolean mirror;
    private int textureId;

    /**
     * frontCamera starts mirrored; specialOutputFormat is kept for the encoder's output kind.
     */
    public GL_Mark_Draw(Context context, int drawableId, boolean frontCamera, boolean specialOutputFormat) {
        this.context = context;
        this.drawableId = drawableId;
        this.mirror = frontCamera;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }


    /**
     * Returns the watermark texture for a picture of width x height; 0 when it cannot be loaded.
     */
    public int draw(int width, int height) {
        if (textureId == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
            if (bitmap == null) {
                return 0;
            }
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            bitmap.recycle();
        }
        return textureId;
    }

    public void release() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }
}
