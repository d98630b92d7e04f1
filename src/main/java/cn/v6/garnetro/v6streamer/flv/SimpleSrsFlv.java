package cn.v6.garnetro.v6streamer.flv;

/**
 * FLV output of a pure recording: the stream goes only into the file at path.
 */
public class SimpleSrsFlv extends SrsHttpFlv {

    public SimpleSrsFlv(String url, int port, String path) {
        super(url, port, path);
    }
}
