package cn.v6.garnetro.v6streamer.agora.manager;

/**
 * Stream publishing settings of a call, sent to the RTC engine as JSON (the channel's optional
 * info), so the field names are the JSON keys.
 */
public class PublishConfig {

    public int width;
    public int height;
    public int framerate;
    public int bitrate;
    public int audiosamplerate;
    public int audiobitrate;
    public int audiochannels;
    public int lifecycle;
    public String mosaicStream;
    public boolean owner;
}
