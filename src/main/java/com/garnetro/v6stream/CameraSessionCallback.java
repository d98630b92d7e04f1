package com.garnetro.v6stream;

import android.hardware.camera2.CameraCaptureSession;

/**
 * On success it stores the session and starts the repeating request. On failure it only logs and
 * leaves captureSession unset.
 */
final class CameraSessionCallback extends CameraCaptureSession.StateCallback
{
	final CameraCapture camera;

  CameraSessionCallback(CameraCapture paramCameraCapture)
  {
    this.camera = paramCameraCapture;
  }

  @Override
  public final void onConfigureFailed(CameraCaptureSession paramCameraCaptureSession)
  {
    Logger.error("CameraCapture", "Failed");
  }

  @Override
  public final void onConfigured(CameraCaptureSession paramCameraCaptureSession)
  {
    this.camera.captureSession = paramCameraCaptureSession;
    this.camera.startRepeatingRequest();
  }
}
