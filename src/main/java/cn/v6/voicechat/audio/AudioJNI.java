/*
 * Declares static native audio calls: init takes frame size, channel count, bit rate and sample
 * rate, while encode and flush write into a byte array and return an int.
 */
package cn.v6.voicechat.audio;

public class AudioJNI {
    public static native void close();

    public static native int encode(short[] dataBuf, short[] encodeBuf, int bufLen,
                                    byte[] output);

    public static native int flush(byte[] output);

    public static native void init(int inputFrameSize, int numChannels,
                                   int bitRate, int sampleRate, int encoderComplexity);

    public static void init(int inputFrameSize, int numChannels,
                            int bitRate, int sampleRate) {
        // Encoder complexity defaults to 7 when left out.
        init(inputFrameSize, numChannels, bitRate, sampleRate, 7);
    }
}
