// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc): a plain replacement; no media or network: a joined channel has only the local user and no audio.
package io.agora.rtc.video;

public class AgoraVideoFrame {
    public static final int FORMAT_TEXTURE_2D = 10;

    public int format;
    public long timeStamp;
    public int stride;
    public int height;
    public int textureID;
    public android.opengl.EGLContext eglContext14;
}
