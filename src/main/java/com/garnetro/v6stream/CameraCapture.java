/*
 * Drives Camera2 preview into a SurfaceTexture in three steps. open starts opening the first
 * listed camera. createSession builds a session on the preview surface once cameraDevice is set,
 * and startRepeatingRequest starts the preview once captureSession is set. The later steps return
 * quietly while their fields are still null. close tears down session, device and surface in that
 * order.
 */
package com.garnetro.v6stream;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.Collections;
import java.util.concurrent.Semaphore;

/**
 * Camera2 capture into a SurfaceTexture: opens the first camera, makes a session on the texture's
 * surface and repeats a preview request. The device and session callbacks fill in cameraDevice
 * and captureSession; cameraLock is held while the camera opens.
 */
public class CameraCapture {

    private static final String TAG = "CameraCapture";

    /**
     * One permit; open takes it before opening and still holds it when openCamera succeeds.
     */
    final Semaphore cameraLock = new Semaphore(1);
    CameraDevice cameraDevice;
    CameraCaptureSession captureSession;
    private final Context context;
    private Surface previewSurface;

    public CameraCapture(Context context) {
        // Keeps only the application context, so no activity is held.
        this.context = context.getApplicationContext();
    }

    @SuppressLint("MissingPermission")
    void open(SurfaceTexture surfaceTexture) {
        previewSurface = new Surface(surfaceTexture);
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        boolean locked = false;
        try {
            // A missing camera service counts as having no cameras.
            String[] ids = manager == null ? new String[0] : manager.getCameraIdList();
            if (ids.length == 0) {
                Logger.error(TAG, "no camera");
                return;
            }
            // Blocks while another open still holds the permit.
            cameraLock.acquire();
            locked = true;
            // A null handler runs the callbacks on the calling thread's looper.
            manager.openCamera(ids[0], new CameraDeviceCallback(this), null);
        } catch (CameraAccessException | SecurityException | InterruptedException e) {
            // The permit is given back only when this call took it and opening failed.
            if (locked) {
                cameraLock.release();
            }
            Logger.error(TAG, "open failed: " + e);
        }
    }

    void createSession() {
        if (cameraDevice == null || previewSurface == null) {
            return;
        }
        try {
            // The session has a single output, the preview surface.
            cameraDevice.createCaptureSession(Collections.singletonList(previewSurface),
                    new CameraSessionCallback(this), null);
        } catch (CameraAccessException e) {
            Logger.error(TAG, "session failed: " + e);
        }
    }

    void startRepeatingRequest() {
        if (cameraDevice == null || captureSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(previewSurface);
            captureSession.setRepeatingRequest(builder.build(), new CameraCaptureCallback(this), null);
        } catch (CameraAccessException e) {
            Logger.error(TAG, "preview request failed: " + e);
        }
    }

    /**
     * The fields are nulled so the guards of the other steps hold after close.
     */
    void close() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
    }
}
