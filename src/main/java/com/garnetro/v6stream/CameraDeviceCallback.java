/*
 * Tracks the camera2 device lifecycle for a CameraCapture by setting or clearing its cameraDevice
 * field, and each of the three callbacks releases cameraLock exactly once.
 */
package com.garnetro.v6stream;

import android.hardware.camera2.CameraDevice;

final class CameraDeviceCallback extends CameraDevice.StateCallback {
    final CameraCapture camera;

    CameraDeviceCallback(CameraCapture capture)
    {
      this.camera = capture;
    }
    @Override
    public final void onDisconnected(CameraDevice device)
    {
      this.camera.cameraLock.release();
      device.close();
      this.camera.cameraDevice = null;
    }

    @Override
    public final void onError(CameraDevice device, int error)
    {
      this.camera.cameraLock.release();
      device.close();
      this.camera.cameraDevice = null;
    }

    @Override
    public final void onOpened(CameraDevice device)
    {
      // The device is stored before createSession runs, and the lock is released only after the
      // session request has been made.
      this.camera.cameraDevice = device;
      this.camera.createSession();
      this.camera.cameraLock.release();
    }
}
