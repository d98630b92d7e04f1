package cn.v6.garnetro.v6library.basecoder;

/** Thrown when an Encoder cannot encode its input. */
public class EncoderException extends Exception {

	public EncoderException(String message) {
		super(message);
	}
}
