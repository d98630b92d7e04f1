package cn.v6.garnetro.v6streamer.opengl;

/**
 * A video encoder fed with the drawn camera texture, one frame at a time.
 */
public interface IVideoCodec {

    void onDrawFrame(int textureId);

    int getCodecWidth();

    int getCodecHeight();
}
