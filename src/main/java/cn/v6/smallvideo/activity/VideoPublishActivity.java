/*
 * Lets the user publish a local video file. On create it checks the path from the intent, reads
 * the first frame as the cover and keeps it as JPEG bytes. On submit it builds a multipart request
 * from the title, the login values, the video file and those bytes, and runs the upload through an
 * Rx chain that delivers on the main thread. A progress dialog stays up until the observer's
 * success or error path hides it. Success broadcasts an event and closes the screen.
 */
package cn.v6.smallvideo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.smallvideo.bean.VideoUploadResultBean;
import cn.v6.smallvideo.event.PublishCompleteEvent;
import cn.v6.smallvideo.request.api.VideoUploadService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Publishes a small video: shows its first frame as cover, takes a title and uploads video, cover
 * and title (minivideo-upload.php) and posts PublishCompleteEvent. Extras: "videoPath", "from" ("1" recorded, "2" picked locally).
 */
public class VideoPublishActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String KEY_PATH = "videoPath";
    private static final String KEY_FROM = "from";

    private EditText titleEdit;
    private String videoPath;
    private byte[] coverData;
    private ImprovedProgressDialog progressDialog;

    /**
     * Pass a path to an existing file; otherwise onCreate shows a toast and finishes at once.
     */
    public static void startSelf(Activity activity, String videoPath, String from) {
        Intent intent = new Intent(activity, VideoPublishActivity.class);
        intent.putExtra(KEY_PATH, videoPath);
        intent.putExtra(KEY_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_publish);
        ((TextView) findViewById(R.id.tv_common_trans_title)).setText("发布视频");
        findViewById(R.id.rl_common_trans_back).setOnClickListener(this);
        findViewById(R.id.tv_video_publish_submit).setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.et_video_publish_title);
        videoPath = getIntent().getStringExtra(KEY_PATH);
        // A missing extra or a path to a non-existent file ends the screen before any cover work,
        // and the return keeps the rest of onCreate from running on that path.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            ToastUtils.showToast("视频文件不存在");
            finish();
            return;
        }
        // When no frame can be read, the cover view stays unset and coverData stays null, so
        // publish later sends an empty cover part.
        Bitmap cover = readCover(videoPath);
        if (cover != null) {
            ((ImageView) findViewById(R.id.iv_video_publish_cover)).setImageBitmap(cover);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The JPEG uses quality 85 of 100. These bytes, not the bitmap, are what publish
            // uploads.
            cover.compress(Bitmap.CompressFormat.JPEG, 85, out);
            coverData = out.toByteArray();
        }
    }

    /**
     * Returns the frame at time 0, or null when the source cannot be read. The retriever is
     * released on every path, and a failure while releasing is ignored.
     */
    private static Bitmap readCover(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_common_trans_back) {
            finish();
        } else if (v.getId() == R.id.tv_video_publish_submit) {
            publish();
        }
    }

    private void publish() {
        // Trimming means a title of only spaces counts as empty, so no request is sent.
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入视频标题");
            return;
        }
        MediaType text = MediaType.parse("text/plain");
        Map<String, RequestBody> params = new HashMap<>();
        // Every field is a text/plain part. padapi selects minivideo-upload.php, and the login
        // values are read from Provider and UserInfoUtils at the moment of the tap.
        params.put("padapi", RequestBody.create(text, "minivideo-upload.php"));
        params.put("encpass", RequestBody.create(text, Provider.readEncpass()));
        params.put("logiuid", RequestBody.create(text, UserInfoUtils.getLoginUID()));
        params.put("title", RequestBody.create(text, title));
        params.put("from", RequestBody.create(text, getIntent().getStringExtra(KEY_FROM)));
        // The key closes the quoted part name and appends a filename, so a header built as
        // name="key" reads name="video"; filename="video.mp4" and the file goes as video/mp4.
        params.put("video\"; filename=\"video.mp4", RequestBody.create(MediaType.parse("video/mp4"), new File(videoPath)));
        // The cover is its own part, named pic with file name cover.jpg. An empty byte array is
        // sent when onCreate got no frame.
        MultipartBody.Part coverPart = MultipartBody.Part.createFormData("pic", "cover.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), coverData == null ? new byte[0] : coverData));
        // The dialog is shown before subscribing so it covers the whole upload, and each observer
        // callback below hides it.
        showLoading();
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(VideoUploadService.class).uploadVideo(params, coverPart)
                .compose(RxSchedulersUtil.<HttpContentBean<VideoUploadResultBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver<HttpContentBean<VideoUploadResultBean>>() {
                    @Override
                    public void onNext(HttpContentBean<VideoUploadResultBean> response) {
                        hideLoading();
                        ToastUtils.showToast("发布成功");
                        // Observers of PublishCompleteEvent are notified before this screen
                        // finishes.
                        EventManager.getDefault().nodifyObservers(new PublishCompleteEvent(), null);
                        finish();
                    }

                    @Override
                    public void onServerError(String code, String message) {
                        hideLoading();
                        HandleErrorUtils.handleErrorResult(code, message, VideoPublishActivity.this);
                    }

                    @Override
                    public void onSystemError(Throwable t) {
                        hideLoading();
                        HandleErrorUtils.showSystemErrorByRetrofit(t, VideoPublishActivity.this);
                    }
                });
    }

    /**
     * One dialog is created lazily and reused across submits. It is not shown once the activity is
     * finishing.
     */
    private void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ImprovedProgressDialog(this, "上传中...");
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
