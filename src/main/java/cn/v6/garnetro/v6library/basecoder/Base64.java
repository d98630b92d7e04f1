/*
 * Encodes and decodes Base64 for byte arrays using android.util.Base64. The generic Object forms
 * of Encoder and Decoder accept only byte[] and throw otherwise. Encoding wraps lines only when
 * chunked output is requested. Decoding first drops every byte outside the alphabet and the
 * padding character.
 */
package cn.v6.garnetro.v6library.basecoder;

/**
 * Base64 (RFC 2045 alphabet) encoder and decoder for byte arrays. Chunked output breaks lines
 * every 76 characters with CRLF.
 */
public class Base64 implements BinaryEncoder, BinaryDecoder {

	public static byte[] encodeBase64(byte[] binaryData, boolean isChunked) {
		if (binaryData == null) {
			return null;
		}
		// With CRLF the platform wraps lines and ends them with CRLF. NO_WRAP gives one unbroken
		// line and is what encodeBase64(byte[]) and encode use.
		int flags = isChunked ? android.util.Base64.CRLF : android.util.Base64.NO_WRAP;
		return android.util.Base64.encode(binaryData, flags);
	}

	public static byte[] encodeBase64(byte[] binaryData) {
		return encodeBase64(binaryData, false);
	}

	/**
	 * Line breaks and other characters outside the alphabet are skipped.
	 */
	public static byte[] decodeBase64(byte[] base64Data) {
		if (base64Data == null) {
			return null;
		}
		StringBuilder clean = new StringBuilder(base64Data.length);
		for (byte b : base64Data) {
			// Bytes are cast to char, so negative bytes become high chars and are dropped with
			// other bytes outside the alphabet. For example, "QU\r\nJD" cleans to "QUJD", which
			// decodes to "ABC".
			char c = (char) b;
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '+' || c == '/' || c == '=') {
				clean.append(c);
			}
		}
		// Input that is still malformed after cleaning, such as bad padding, makes
		// android.util.Base64.decode throw IllegalArgumentException.
		return android.util.Base64.decode(clean.toString(), android.util.Base64.DEFAULT);
	}

	@Override
	public byte[] encode(byte[] pArray) {
		return encodeBase64(pArray, false);
	}

	@Override
	public byte[] decode(byte[] pArray) {
		return decodeBase64(pArray);
	}

	@Override
	public Object encode(Object source) throws EncoderException {
		if (!(source instanceof byte[])) {
			throw new EncoderException("Parameter supplied to Base64 encode is not a byte[]");
		}
		return encode((byte[]) source);
	}

	@Override
	public Object decode(Object source) throws DecoderException {
		if (!(source instanceof byte[])) {
			throw new DecoderException("Parameter supplied to Base64 decode is not a byte[]");
		}
		return decode((byte[]) source);
	}
}
