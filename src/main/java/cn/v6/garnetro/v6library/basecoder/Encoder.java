package cn.v6.garnetro.v6library.basecoder;

/** Common interface of all encoders. */
public interface Encoder {

	Object encode(Object source) throws EncoderException;
}
