/*
 * Callback contract that receives one integer frame id per call.
 */
package com.garnetro.v6stream;

public abstract interface FrameIdListener {

	  abstract void onFrameId(int frameId);
}
