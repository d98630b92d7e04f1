/*
 * Wraps the legacy android.hardware.Camera API around one open camera. openCamera frees any
 * earlier device, opens the requested one, sets flash, white balance, scene, focus, preview and
 * picture sizes and display orientation, and reports whether the preview size changed. Callers
 * then hand a SurfaceTexture and a frame callback to startPreview, and releaseCamera stops and
 * frees the device. The camera handle, its id, the CameraInfo filled at open and the chosen
 * preview size are shared by the other methods. startPreview, changeFlashMode and isFlashModeOn
 * use the camera without checking it, so they need a successful openCamera first.
 */
package com.sensetime.stmobilebeauty.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.view.Surface;

import cn.v6.garnetro.v6streamer.live.CameraUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraProxy {

    private Context context;
    private Camera camera;
    /**
     * Id that was actually opened, which can differ from the requested one on a device with a
     * single camera.
     */
    private int cameraId;
    private boolean opened = false;
    /**
     * Kept across openCamera calls so that a reopen can tell whether the chosen preview size
     * differs from the last one.
     */
    private Camera.Size previewSize = null;
    /**
     * Filled by Camera.getCameraInfo in openCamera. Its facing and orientation drive the display
     * rotation, mirroring and getDisplayOrientation.
     */
    private CameraInfo cameraInfo = new CameraInfo();

    public CameraProxy(Context context) {
        this.context = context;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * 打开并设置相机参数，如果失败则抛出异常
     *
     * @return 预览尺寸是否改变
     * @throws Exception
     */
    public boolean openCamera(int expectCameraId) throws Exception {

        int numCamera = Camera.getNumberOfCameras();
        int cameraId = expectCameraId;

        // With only one camera, the requested id is ignored and the back-facing id (0) is opened.
        if (numCamera == 1) {
            cameraId = CameraInfo.CAMERA_FACING_BACK;
        }

        try {
            // The earlier device is freed first, because Camera.open fails while the same camera
            // is still held.
            releaseCamera();
            camera = Camera.open(cameraId);
            this.cameraId = cameraId;
        } catch (Exception e) {
            // Callers get a plain Exception with no cause attached.
            throw new Exception();
        }

        try {
            Camera.getCameraInfo(this.cameraId, cameraInfo);
            Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
            parameters.setWhiteBalance(Parameters.WHITE_BALANCE_AUTO);
            parameters.setSceneMode(Parameters.SCENE_MODE_AUTO);
            List<String> focusMode = parameters.getSupportedFocusModes();
            if (focusMode.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            // Continuous-picture is checked after auto, so when both are supported it overwrites
            // the earlier setFocusMode.
            if (focusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // The helper picks a preview size from the supported list, given ratio 16/9 and the
            // values 1280 and 640. A null result aborts setup.
            Camera.Size chooseSize = CameraUtils.getOptimalSize(parameters.getSupportedPreviewSizes(), 16.0f / 9, 1280, 640);
            if (chooseSize == null) {
                throw new Exception();
            }
            boolean changed = false;
            // changed is true on the first open, or when width or height differs from the stored
            // size, e.g. 1280x720 followed by 1920x1080.
            if (previewSize == null || (chooseSize.width != previewSize.width || chooseSize.height != previewSize.height)) {
                previewSize = chooseSize;
                changed = true;
            }
            parameters.setPreviewSize(chooseSize.width, chooseSize.height);

            parameters.setPreviewSize(previewSize.width, previewSize.height);

            Point point = choosePictureSize();
            parameters.setPictureSize(point.x, point.y);

            // The context must be an Activity. Any other Context makes this cast throw, and the
            // outer catch turns that into the generic exception.
            int rotation = ((Activity) this.context).getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            int result;

            // Front camera output is mirrored, so the sum is negated. Sensor 270 with display 90
            // gives (270+90)%360=0, then (360-0)%360=0. For the back camera, sensor 90 with
            // display 0 gives (90-0+360)%360=90.
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (cameraInfo.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                result = (cameraInfo.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(result);
            camera.setParameters(parameters);

            try {
                // Runs after the new parameters are applied. A failure here also fails the open.
                camera.cancelAutoFocus();
            } catch (Exception e) {
                throw new Exception();
            }
            return changed;

        } catch (final Exception e) {
            throw new Exception();
        }
    }

    /**
     * 释放相机
     */
    public void releaseCamera() {
        // The frame callback is cleared before stopping. Exceptions are swallowed, and camera
        // stays non-null if a call before the assignment throws.
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception er) {
            }
        }
    }

    /**
     * The texture has to be attached before startPreview. Errors are only printed.
     */
    public void startPreview(SurfaceTexture surfaceTexture, PreviewCallback cb) {
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.setPreviewCallback(cb);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null once the camera is released, even though previewSize is still kept for the next
     * change check.
     */
    public Size getPreviewSize() {
        if (camera != null) {
            return previewSize;
        }
        return null;
    }

    public int getOrientation() {
        return cameraInfo == null ? 0 : cameraInfo.orientation;
    }

    /**
     * A front-facing camera counts as mirrored.
     */
    public boolean isFlipHorizontal() {
        return cameraInfo == null ? false : cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT;
    }

    public int getCameraId() {
        return cameraId;
    }


    /**
     * Compares the camera id, not cameraInfo.facing, with the front-facing constant.
     */
    public boolean isFrontCamera() {
        return (cameraId == CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Toggles between torch and off, and only when the target mode is in the supported list. Any
     * other current flash mode is left alone. The continuous-picture focus set here only reaches
     * the camera when the flash actually changes.
     */
    public void changeFlashMode() {
        Parameters parameters = camera.getParameters();
        List<String> focusMode = parameters.getSupportedFocusModes();
        if (focusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        List<String> supportFlashMode = parameters.getSupportedFlashModes();
        if (Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
            if (supportFlashMode != null
                    && supportFlashMode.contains(Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        } else if (Parameters.FLASH_MODE_OFF.equals(parameters.getFlashMode())) {
            if (supportFlashMode != null
                    && supportFlashMode.contains(Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            }
        }
    }

    public boolean isFlashModeOn() {
        Parameters params = this.camera.getParameters();
        return Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode());
    }

    public void setRotation(int rotation) {
        if (camera != null) {
            Parameters params = this.camera.getParameters();
            params.setRotation(rotation);
            this.camera.setParameters(params);
        }
    }

    public void takePicture(ShutterCallback shutter, PictureCallback raw, PictureCallback jpeg) {
        if (camera != null) {
            camera.takePicture(shutter, raw, jpeg);
        }
    }

    /**
     * For a front camera mounted at 270 with an odd value, or mounted at 90 with an even value,
     * XOR 2 swaps the value with its opposite: 1 becomes 3, and 0 becomes 2. Back cameras pass the
     * value through unchanged.
     */
    public int getDisplayOrientation(int orientation) {
        if (isFrontCamera()) {
            if ((cameraInfo.orientation == 270 && (orientation & 1) == 1)
                    || (cameraInfo.orientation == 90 && (orientation & 1) == 0)) {
                return orientation ^ 2;
            } else {
                return orientation;
            }
        } else {
            return orientation;
        }
    }

    /**
     * Keeps the "WxH" strings the camera supports, in input order. Entries without an 'x' are
     * skipped, non-numeric parts throw NumberFormatException, and with no camera the list is
     * empty.
     */
    public ArrayList<String> getSupportedPreviewSize(String[] sizes) {
        ArrayList<String> tmpsizes = new ArrayList<String>();
        if (camera != null) {
            Parameters params = this.camera.getParameters();
            List<Size> samples = params.getSupportedPreviewSizes();

            int sidx;
            for (String size : sizes) {
                sidx = size.indexOf('x');
                if (sidx == -1)
                    continue;
                int sizew = Integer.parseInt(size.substring(0, sidx));
                int sizeh = Integer.parseInt(size.substring(sidx + 1));
                for (Size sample : samples) {

                    if (sample.width == sizew && sample.height == sizeh) {
                        tmpsizes.add(size);
                    }
                }

            }
        }
        return tmpsizes;
    }

    /**
     * Returns 4608x3456 when the camera lists that exact size. Otherwise it returns the widest
     * supported size with its paired height, e.g. 4000x3000 and 3264x2448 give 4000x3000. With no
     * camera it returns 4608x3456 unchecked.
     */
    private Point choosePictureSize() {
        Point point = new Point(4608, 3456);
        if (camera != null) {
            java.util.List<Size> sizes = camera.getParameters().getSupportedPictureSizes();
            Point target = new Point(0, 0);
            for (Size size : sizes) {
                if (size.width == point.x && size.height == point.y) {
                    return point;
                }
                if (target.x < size.width) {
                    target.x = size.width;
                    target.y = size.height;
                }
            }
            return target;
        }
        return point;
    }
}
