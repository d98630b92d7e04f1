/*
 * Holder for one PCM buffer and its format, passed field by field to native code by
 * V6PublisherContext.onRecordAudioFrame.
 */
package com.garnetro.v6stream;

public class V6AudioFrame {
	public int sampleRate;
	public int channle;
	public int bitsPerSample;
	public int frameSize;
	public byte data[];

	public V6AudioFrame() {
		this.sampleRate = 0;
		this.channle = 2;
		this.bitsPerSample = 0;
		this.sampleRate = 0;
	}
	
	/**
	 * Fields are set only when data is non-null and every number is nonzero; otherwise all keep
	 * Java defaults, data null and channle 0.
	 */
	public V6AudioFrame(int sampleRate, int channle, int bitsPerSample, byte data[], int frameSize) {

		if (data != null && sampleRate != 0 && channle != 0 && bitsPerSample != 0 && frameSize != 0) {
			this.sampleRate = sampleRate;
			this.channle = channle;
			this.bitsPerSample = bitsPerSample;
			this.data = data;
			this.frameSize = frameSize;
		}
	}
}
