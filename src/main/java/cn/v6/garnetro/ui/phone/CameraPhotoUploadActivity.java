/*
 * Runs a one-shot flow that has no layout. onCreate launches the camera or the gallery picker, and
 * onActivityResult turns the returned picture into bytes through readPicture. send then uploads
 * those bytes with MBlogSendPicEngine behind a progress dialog that cannot be cancelled. Every
 * exit goes through finishWith, which closes the dialog and sets the result for the caller, and
 * the caller tells the modes apart by the request code that startActivity reuses from the mode.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.v6.garnetro.engine.MBlogSendPicEngine;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Adds a picture to the user's photo blog (MBlogPicActivity's camera / album buttons): mode
 * MODE_CAMERA (200) takes a photo, MODE_ALBUM (300) picks one from the gallery; the picture is
 * sent with MBlogSendPicEngine and the screen returns RESULT_OK (RESULT_CANCELED when nothing
 * was sent). It has no layout of its own (a progress dialog shows while sending).
 */
public class CameraPhotoUploadActivity extends BaseFragmentActivity {

    public static final int MODE_CAMERA = 200;
    public static final int MODE_ALBUM = 300;
    private static final String EXTRA_MODE = "mode";
    private static final int REQUEST_PICK = 1;

    private ProgressDialog progressDialog;

    /**
     * The mode doubles as the request code, so the caller's onActivityResult sees 200 for the
     * camera and 300 for the album, together with RESULT_OK or RESULT_CANCELED.
     */
    public static void startActivity(Activity activity, int mode) {
        Intent intent = new Intent(activity, CameraPhotoUploadActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the first instance has already launched the picker; launching again would
        // open a second one, and the pending result still reaches this instance's
        // onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick;
        // A missing extra falls back to the album picker.
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_ALBUM) == MODE_CAMERA) {
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // No installed app may handle the intent, which throws ActivityNotFoundException; the
        // screen then ends as cancelled instead of crashing.
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (Exception e) {
            ToastUtils.showToast("无法打开相机或相册");
            finishWith(Activity.RESULT_CANCELED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // Backing out of the picker or camera gives RESULT_CANCELED or no data, and nothing is
        // uploaded.
        if (resultCode != Activity.RESULT_OK || data == null) {
            finishWith(Activity.RESULT_CANCELED);
            return;
        }
        byte[] bytes = readPicture(data);
        if (bytes == null) {
            ToastUtils.showToast("图片读取失败");
            finishWith(Activity.RESULT_CANCELED);
            return;
        }
        send(bytes);
    }

    private byte[] readPicture(Intent data) {
        try {
            // A gallery pick, or a camera app that returns a content Uri, is read in full by
            // copying 8 KB chunks until read reports the end; the finally block closes the stream
            // even when a read throws.
            Uri uri = data.getData();
            if (uri != null) {
                InputStream in = getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                } finally {
                    in.close();
                }
            }
            // With no Uri, the code looks for a thumbnail Bitmap under "data", which
            // ACTION_IMAGE_CAPTURE supplies when no output target is given; it is re-encoded as
            // JPEG at quality 90.
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                return out.toByteArray();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private void send(byte[] bytes) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传...");
        // The dialog cannot be cancelled, so it stays up until one of the three engine callbacks
        // calls finishWith.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new MBlogSendPicEngine(new MBlogSendPicEngine.CallBack() {
            @Override
            public void error(int errorCode) {
                HandleErrorUtils.showErrorToast(errorCode);
                finishWith(Activity.RESULT_CANCELED);
            }

            @Override
            public void resultInfo(String path) {
                ToastUtils.showToast("上传成功");
                finishWith(Activity.RESULT_OK);
            }

            @Override
            public void handleErrorInfo(String code, String errmsg) {
                HandleErrorUtils.handleErrorResult(code, errmsg, CameraPhotoUploadActivity.this);
                finishWith(Activity.RESULT_CANCELED);
            }
        }).sendMBlogPic(bytes, null, Provider.readEncpass());
    }

    /**
     * Dismissing before finish keeps the dialog from outliving its window; the null check covers
     * exits that happen before send ever created it.
     */
    private void finishWith(int result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        setResult(result);
        finish();
    }
}
