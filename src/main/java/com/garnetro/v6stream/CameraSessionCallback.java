/*
 * On successful configuration, stores the session on the CameraCapture before starting its
 * repeating request; on failure it only logs, and captureSession stays unset.
 */
package com.garnetro.v6stream;

import android.hardware.camera2.CameraCaptureSession;

final class CameraSessionCallback extends CameraCaptureSession.StateCallback
{
	final CameraCapture camera;

  CameraSessionCallback(CameraCapture capture)
  {
    this.camera = capture;
  }

  @Override
  public final void onConfigureFailed(CameraCaptureSession session)
  {
    Logger.error("CameraCapture", "Failed");
  }

  @Override
  public final void onConfigured(CameraCaptureSession session)
  {
    this.camera.captureSession = session;
    this.camera.startRepeatingRequest();
  }
}
