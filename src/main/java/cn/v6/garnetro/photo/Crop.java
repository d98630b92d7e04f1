/*
 * Builds and launches the system crop, gallery pick and camera intents, and reads back the crop
 * result. A Crop is made with of, configured with the chained withAspect, asSquare and
 * withMaxSize, then launched with start. start keeps the destination in the static lastOutput so
 * that getOutput can still return it when the result intent has no EXTRA_OUTPUT. takePhoto writes
 * to a fixed cache file, which clearCacheFile deletes.
 */
package cn.v6.garnetro.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.io.File;

/**
 * Picking, taking and cropping a picture. Cropping is done by the system crop screen
 * (com.android.camera.action.CROP), which writes the result to the destination uri; the results
 * come back in onActivityResult with the request codes below.
 */
public class Crop {

    /**
     * start, pickImage and takePhoto pass these codes to startActivityForResult, so the caller's
     * onActivityResult tells the results apart by them.
     */
    public static final int REQUEST_CROP = 6709;
    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_TAKE = 9163;
    public static final int RESULT_ERROR = 404;
    private static final String EXTRA_ERROR = "error";
    private static final String CAMERA_FILE = "crop_camera_temp.jpg";

    // The system crop screen does not report where it wrote, so the last destination is kept.
    private static Uri lastOutput;

    private final Uri source;
    private final Uri destination;
    /**
     * A value of zero means unset. start adds the aspect or size extras only when both values of
     * that pair are positive.
     */
    private int aspectX;
    private int aspectY;
    private int maxWidth;
    private int maxHeight;

    private Crop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    public Crop withAspect(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public Crop asSquare() {
        return withAspect(1, 1);
    }

    public Crop withMaxSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public void start(Activity activity) {
        // This is set before launching and overwritten by every start, so getOutput falls back to
        // the destination of the most recent crop.
        lastOutput = destination;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        if (maxWidth > 0 && maxHeight > 0) {
            intent.putExtra("outputX", maxWidth);
            // When an aspect is set, outputY is derived from the width and maxHeight is ignored.
            // For example, withAspect(4, 3).withMaxSize(800, 800) gives outputX 800 and outputY
            // 800 * 3 / 4 = 600, with integer division truncating.
            intent.putExtra("outputY", aspectX > 0 && aspectY > 0 ? maxWidth * aspectY / aspectX : maxHeight);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        intent.putExtra("outputFormat", "JPEG");
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("没有可用的图片裁剪程序");
        }
    }

    /**
     * The uri of the cropped picture.
     */
    public static Uri getOutput(Intent result) {
        if (result != null) {
            Uri uri = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (uri != null) {
                return uri;
            }
        }
        return lastOutput;
    }

    public static Throwable getError(Intent result) {
        // A null result or a missing "error" extra still yields a non-null Throwable with a
        // generic message.
        Throwable error = result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
        return error != null ? error : new Throwable("图片裁剪失败");
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("没有可用的相册程序");
        }
    }

    public static void takePhoto(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputFileUri());
        try {
            activity.startActivityForResult(intent, REQUEST_TAKE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("没有可用的相机程序");
        }
    }

    /**
     * Where takePhoto has the camera write the picture.
     */
    public static Uri getOutputFileUri() {
        return Uri.fromFile(getCameraFile());
    }

    /**
     * Deletes the camera picture once it has been cropped.
     */
    public static void clearCacheFile() {
        File file = getCameraFile();
        if (file.exists()) {
            file.delete();
        }
    }

    private static File getCameraFile() {
        // Falls back to the internal cache when getExternalCacheDir returns null. The file name is
        // fixed, so each takePhoto overwrites the previous picture.
        File dir = ContextHolder.getContext().getExternalCacheDir();
        if (dir == null) {
            dir = ContextHolder.getContext().getCacheDir();
        }
        return new File(dir, CAMERA_FILE);
    }
}
