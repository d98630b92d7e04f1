package cn.v6.garnetro.v6library.basecoder;

/** Defines common encoding methods for byte array encoders. */
public interface BinaryEncoder extends Encoder {

	/**
	   * Encodes a byte[] and return a byte[].
	   *
	   * @param pArray a byte[] to encode
	   * @return A byte[] containing the encoded data
	   * @throws EncoderException thrown if the Encoder encounters a failure condition during the encoding process.
	   */
	byte[] encode(byte[] pArray) throws EncoderException;
}
