package cn.v6.garnetro.v6library.basecoder;

/** Thrown when a Decoder cannot decode its input. */
public class DecoderException extends Exception {

	public DecoderException(String message) {
		super(message);
	}
}
