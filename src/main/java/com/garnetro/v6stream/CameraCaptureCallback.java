/*
 * Receives per-capture results from a camera2 capture session and does nothing with them: the
 * partial and the completed handlers both have empty bodies, and the stored CameraCapture is never
 * read in this class.
 */
package com.garnetro.v6stream;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

 final class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback
{
	final CameraCapture camera;
	
  CameraCaptureCallback(CameraCapture capture) {
	super();
    camera = capture;
  }

  @Override
  public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result)
  {
  }

  @Override
  public final void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult)
  {
  }
}
