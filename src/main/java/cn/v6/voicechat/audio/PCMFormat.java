/*
 * Pairs each PCM sample encoding with its byte size and its AudioFormat constant.
 */
package cn.v6.voicechat.audio;

import android.media.AudioFormat;

/**
 * PCM format
 * 
 */
public enum PCMFormat {
    /**
     * 8-bit takes 1 byte and 16-bit takes 2. The setters change these values on the shared enum
     * constant for every user.
     */
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT), PCM_16BIT(2,
            AudioFormat.ENCODING_PCM_16BIT);

    private int bytesPerFrame;
    private int audioFormat;

    private PCMFormat(int bytesPerFrame, int audioFormat) {
        this.bytesPerFrame = bytesPerFrame;
        this.audioFormat = audioFormat;
    }

    public int getBytesPerFrame() {
        return bytesPerFrame;
    }

    public void setBytesPerFrame(int bytesPerFrame) {
        this.bytesPerFrame = bytesPerFrame;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }
}
