package com.garnetro.v6stream;

import android.hardware.camera2.CameraDevice;

/**
 * Every outcome releases cameraLock, so a thread waiting on the open is never left blocked.
 */
final class CameraDeviceCallback extends CameraDevice.StateCallback {
    final CameraCapture camera;

    CameraDeviceCallback(CameraCapture paramCameraCapture)
    {
      this.camera = paramCameraCapture;
    }
    @Override
    public final void onDisconnected(CameraDevice paramCameraDevice)
    {
      this.camera.cameraLock.release();
      paramCameraDevice.close();
      this.camera.cameraDevice = null;
    }

    @Override
    public final void onError(CameraDevice paramCameraDevice, int paramInt)
    {
      this.camera.cameraLock.release();
      paramCameraDevice.close();
      this.camera.cameraDevice = null;
    }

    @Override
    public final void onOpened(CameraDevice paramCameraDevice)
    {
      // The device is stored before createSession runs, and the lock is released only after the
      // session has been requested.
      this.camera.cameraDevice = paramCameraDevice;
      this.camera.createSession();
      this.camera.cameraLock.release();
    }
}
