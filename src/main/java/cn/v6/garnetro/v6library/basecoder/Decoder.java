package cn.v6.garnetro.v6library.basecoder;

/** Common interface of all decoders. */
public interface Decoder {

	Object decode(Object source) throws DecoderException;
}
