package com.garnetro.v6stream;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

 /**
  * Both capture hooks are empty, so attaching this callback observes nothing about individual
  * captures.
  */
 final class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback
{
	final CameraCapture camera;
	
  CameraCaptureCallback(CameraCapture paramCameraCapture) {
	super();
    camera = paramCameraCapture;
  }

  @Override
  public final void onCaptureCompleted(CameraCaptureSession paramCameraCaptureSession, CaptureRequest paramCaptureRequest, TotalCaptureResult paramTotalCaptureResult)
  {
  }

  @Override
  public final void onCaptureProgressed(CameraCaptureSession paramCameraCaptureSession, CaptureRequest paramCaptureRequest, CaptureResult paramCaptureResult)
  {
  }
}
