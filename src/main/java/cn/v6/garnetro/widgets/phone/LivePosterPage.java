/*
 * Shows an overlay page that guides a streamer through capturing and uploading a live cover photo.
 * A four-value station field drives the page. gotoCatch shows the title, the start button opens
 * the camera view, and a capture asks the listener's publisher for a photo. onCatchPhoto shows
 * that photo as a preview and stores scaled bytes and their size for upload. uploadCover sends
 * those bytes, together with a centred square crop rectangle, through CreateLivePicEngine, and the
 * engine's success callback sets isUpload. setStation is the one place that rearranges the views
 * for each state and tells the listener whether the take area is shown, while canBack steps
 * backward through the states.
 */
package cn.v6.garnetro.widgets.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.CreateLivePicEngine;
import cn.v6.garnetro.interfaces.IPublish;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.BitmapUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6streamer.opengl.CallbackCatchPhoto;

/**
 * Station flow: STATION_END, then gotoCatch to STATION_START, start to STATION_OPEN, capture to
 * STATION_UPLOAD_READY, and upload to STATION_END. Restart goes from preview back to STATION_OPEN,
 * and the back button goes to STATION_END.
 */
@SuppressLint("ResourceAsColor")
public class LivePosterPage extends RelativeLayout implements OnClickListener,
        CallbackCatchPhoto {
    /**
     * 开始
     */
    public static final int STATION_START = 0;
    /**
     * 预览
     */
    public static final int STATION_OPEN = 1;
    /**
     * 上传
     */
    public static final int STATION_UPLOAD_READY = 2;
    /**
     * 隐藏
     */
    public static final int STATION_END = 3;

    /**
     * Percent of the cover height by which uploadCover moves a portrait crop upward. For an 800 x
     * 1200 cover the crop starts at 600 - 400 - 180 = 20 px from the top.
     */
    public static final int SIZE_UP_Y = 15;
    /**
     * 记录当前状态
     */
    private int station = STATION_END;

    /**
     * Set true by the engine's upload success callback and reset by gotoCatch and initEngine. In
     * STATION_OPEN it decides whether the back button shows and where canBack goes.
     */
    public boolean isUpload = false;
    /**
     * 待上传的照片
     */
    private Bitmap posterBitmap;
    /**
     * 拍照区域
     */
    private RelativeLayout takePhotoLayout;
    private LinearLayout titleLayout;
    /**
     * 底部布局
     */
    private RelativeLayout bottomLayout;

    /**
     * adjustLayoutSize resizes takeView and centerView, and setStation changes bottomView's colour
     * in each state. takeView also gets this click listener but has no case in onClick, so its
     * taps fall to the default branch.
     */
    private View centerView, leftView, rightView, topView, bottomView, takeView;
    private ImageView changeCameraButton, changeCameraLandButton;
    private ImageView backButton;
    /**
     * 显示拍摄的照片
     */
    private ImageView photoImageView;

    private RelativeLayout bottomWrapper;
    private LinearLayout bottomWrapperPortrait;

    /**
     * Each control has a landscape and a portrait variant; setStation shows only the wrapper or
     * button that fits the current orientation.
     */
    private TextView startButton, restartButton, restartPortraitButton,
            uploadButton, uploadPortraitButton;
    private View getPhotoButton, getPhotoPraButton;


    private CreateLivePicEngine posterEngine;
    private PosterListenter listener;
    Activity activity;

    /**
     * onCatchPhoto fills these for uploadCover with the encoded bytes of the scaled bitmap and its
     * pixel size. A zero size means no cover has been prepared.
     */
    private byte[] coverBytes;
    private int coverWidth, coverHeight;

    public LivePosterPage(Activity activity, PosterListenter listenter,
                          AttributeSet attrs) {
        super(activity, attrs);
    }

    /**
     * The layout must be inflated first because initViews finds children of this view. activity
     * and listener must be assigned before initViews, because its resize checks orientation and
     * setStation(STATION_END) calls the listener.
     */
    public LivePosterPage(Activity activity, PosterListenter listenter) {
        super(activity);
        LayoutInflater.from(activity).inflate(
                R.layout.phone_room_liveposter_page, this, true);
        this.activity = activity;
        this.listener = listenter;
        initViews();
        initListeners();
        initEngine();
    }

    /**
     * 隐藏
     */
    public void hidePoster() {
        // Leaves the shared views as setStation(STATION_END) would, but also hides both camera
        // switch buttons. It skips the layout resize and the onPostTakeShow(false) callback.
        station = STATION_END;
        titleLayout.setVisibility(View.GONE);
        takePhotoLayout.setVisibility(View.GONE);
        changeCameraButton.setVisibility(View.GONE);
        changeCameraLandButton.setVisibility(View.GONE);
        photoImageView.setImageBitmap(null);
        getPhotoButton.setEnabled(true);
        getPhotoPraButton.setEnabled(true);
        // The image view is cleared above before the bitmap is recycled, so the view no longer
        // draws it.
        if (posterBitmap != null) {
            posterBitmap.recycle();
        }
        bottomView.setBackgroundColor(getResources().getColor(
                R.color.poster_black_88));
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.poster_title);
        // The title takes this click listener but has no case in onClick, so its taps fall to the
        // default branch.
        titleLayout.setOnClickListener(this);
        startButton = (TextView) findViewById(R.id.poster_start);
        takePhotoLayout = (RelativeLayout) findViewById(R.id.poster_take_photo);
        bottomLayout = (RelativeLayout) findViewById(R.id.poster_bottom);

        takeView = findViewById(R.id.poster_take);
        centerView = findViewById(R.id.center);
        leftView = findViewById(R.id.v_left);
        rightView = findViewById(R.id.v_right);
        topView = findViewById(R.id.v_top);
        bottomView = findViewById(R.id.v_bottom);

        changeCameraButton = (ImageView) findViewById(R.id.poster_change_camera);
        changeCameraLandButton = (ImageView) findViewById(R.id.poster_change_camera_l);
        backButton = (ImageView) findViewById(R.id.poster_back);
        restartButton = (TextView) findViewById(R.id.poster_restart);
        restartPortraitButton = (TextView) findViewById(R.id.poster_restart_por);

        bottomWrapper = (RelativeLayout) findViewById(R.id.rl_bottom_wrapper);
        bottomWrapperPortrait = (LinearLayout) findViewById(R.id.bottom_wrapper_por);

        uploadButton = (TextView) findViewById(R.id.poster_upload);
        uploadPortraitButton = (TextView) findViewById(R.id.poster_upload_por);
        getPhotoButton = findViewById(R.id.poster_get_photo);
        getPhotoPraButton = findViewById(R.id.poster_get_photo_pra);

        photoImageView = (ImageView) findViewById(R.id.poster_photo);

        // 调整布局大小
        adjustLayoutSize();
        // Starting hidden calls listener.onPostTakeShow(false), so the listener must already be
        // assigned.
        setStation(STATION_END);
    }

    /**
     * 切换到提供封面状态
     */
    public void gotoCatch() {
        // Clearing isUpload starts a new round as not uploaded, which keeps the back button hidden
        // in STATION_OPEN and makes canBack return to STATION_START.
        isUpload = false;
        setStation(STATION_START);
    }

    /**
     * 是否在摄像状态
     *
     * @return true 摄像状态 false 其他状态
     */
    public boolean isCatching() {
        return station == STATION_OPEN;
    }

    /**
     * 停止封面
     */
    public void stop() {
        setStation(STATION_END);
    }

    /**
     * 点击 back 时
     */
    public boolean canBack() {
        // Returns false when it has handled the back press by moving to an earlier state. From
        // OPEN it goes to START before any upload and to END after one; from UPLOAD_READY it goes
        // back to OPEN. START and END return true, so the caller handles back itself.
        if (STATION_OPEN == station) {
            if (!isUpload) {
                setStation(STATION_START);
                return false;
            } else {
                setStation(STATION_END);
                return false;
            }
        } else if (STATION_UPLOAD_READY == station) {
            setStation(STATION_OPEN);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据状态进行布局调整
     *
     * @param newStation
     *         STATION_START 开始状态 提供封面图片 STATION_OPEN 摄像状态
     *         STATION_UPLOAD_READY 预览状态 STATION_END 未分享主播封面
     */
    private void setStation(int newStation) {
        // The layout is resized first, so each branch works on sizes that fit the current
        // orientation. A value outside the four constants only stores the value and resizes.
        this.station = newStation;
        // 调整布局大小
        adjustLayoutSize();
        switch (newStation) {
            case STATION_START: {// 开始提供封面 布局 只有标题部分

                titleLayout.setVisibility(View.VISIBLE);
                takePhotoLayout.setVisibility(View.GONE);
                changeCameraButton.setVisibility(View.GONE);
                changeCameraLandButton.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                // This tells the listener that the take area is hidden in this state.
                listener.onPostTakeShow(false);
                photoImageView.setImageBitmap(null);
                getPhotoButton.setEnabled(true);
                getPhotoPraButton.setEnabled(true);
                bottomView.setBackgroundColor(getResources().getColor(
                        R.color.poster_black_88));
            }
            break;
            case STATION_OPEN: {// 打开相机
                titleLayout.setVisibility(View.GONE);
                takePhotoLayout.setVisibility(View.VISIBLE);

                changeCameraButton.setVisibility(View.VISIBLE);
                changeCameraLandButton.setVisibility(View.VISIBLE);

                // The back button shows in the camera view only after a successful upload; it
                // leads to STATION_END, so the streamer can leave without taking a new cover.
                if (isUpload) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.GONE);
                }

                // Both bottom wrappers are hidden while shooting, so the restart and upload
                // controls appear only in the preview state.
                bottomWrapper.setVisibility(View.GONE);
                bottomWrapperPortrait.setVisibility(View.GONE);

                photoImageView.setImageBitmap(null);
                listener.onPostTakeShow(true);
                bottomView.setBackgroundColor(getResources().getColor(
                        R.color.poster_black_88));

                // Only the capture button for the current orientation is shown; both are enabled
                // again because a capture in progress disables them.
                if (DisPlayUtil.isLandscape(activity)) {
                    getPhotoButton.setVisibility(View.VISIBLE);
                    getPhotoPraButton.setVisibility(View.GONE);
                } else {
                    getPhotoPraButton.setVisibility(View.VISIBLE);
                    getPhotoButton.setVisibility(View.GONE);
                }

                getPhotoButton.setEnabled(true);
                getPhotoPraButton.setEnabled(true);
            }
            break;
            case STATION_UPLOAD_READY: {// 拍摄封面 预览布局


                titleLayout.setVisibility(View.GONE);
                takePhotoLayout.setVisibility(View.VISIBLE);
                changeCameraButton.setVisibility(View.GONE);
                changeCameraLandButton.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);

                // The capture buttons are hidden during preview, so no second capture can start
                // until restart goes back to STATION_OPEN.
                getPhotoButton.setVisibility(View.GONE);
                getPhotoPraButton.setVisibility(View.GONE);

                listener.onPostTakeShow(true);
                photoImageView.setImageBitmap(posterBitmap);  //显示刚拍摄到的照片
                // 横屏 显示返回和上传
                if (DisPlayUtil.isLandscape(activity)) {
                    bottomView.setBackgroundColor(getResources().getColor(
                            R.color.poster_black_88));
                    bottomWrapper.setBackgroundColor(getResources().getColor(
                            R.color.transparent));
                    bottomWrapper.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the space of the wrapper that is not used
                    // in this orientation.
                    bottomWrapperPortrait.setVisibility(View.INVISIBLE);
                } else {
                    bottomView.setBackgroundColor(getResources().getColor(
                            R.color.poster_black_70));
                    bottomWrapper.setBackgroundColor(getResources().getColor(
                            R.color.poster_black_88));
                    bottomWrapper.setVisibility(View.INVISIBLE);
                    bottomWrapperPortrait.setVisibility(View.VISIBLE);
                }
            }
            break;

            case STATION_END: {// 结束后  隐藏所有
                titleLayout.setVisibility(View.GONE);
                takePhotoLayout.setVisibility(View.GONE);
                photoImageView.setImageBitmap(null);
                listener.onPostTakeShow(false);
                getPhotoButton.setEnabled(true);
                getPhotoPraButton.setEnabled(true);
                // Recycled only after the image view is cleared above, so the view no longer draws
                // it.
                if (posterBitmap != null) {
                    posterBitmap.recycle();
                }
                bottomView.setBackgroundColor(getResources().getColor(
                        R.color.poster_black_88));
                break;
            }
        }
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        startButton.setOnClickListener(this);
        getPhotoButton.setOnClickListener(this);
        getPhotoPraButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        uploadPortraitButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        restartPortraitButton.setOnClickListener(this);
        changeCameraButton.setOnClickListener(this);
        changeCameraLandButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        takeView.setOnClickListener(this);
    }

    /**
     * 初始化引擎
     */
    private void initEngine() {
        posterEngine = new CreateLivePicEngine();
        // Success only sets isUpload and shows a toast. A failure result goes to HandleErrorUtils
        // with the activity, and an error code goes to HandleErrorUtils on its own.
        posterEngine.setUploadListener(new CreateLivePicEngine.UploadListener() {

            @Override
            public void uploadSuccess() {
                isUpload = true;
                ToastUtils.showToast("上传成功");

            }

            @Override
            public void uploadFail(String fail, String msg) {
                HandleErrorUtils.handleErrorResult(fail, msg, activity);
            }

            @Override
            public void error(int arg0) {
                HandleErrorUtils.showErrorToast(arg0);

            }
        });
        isUpload = false;
    }

    @Override
    public void onClick(View v) {
        // A tap that FastDoubleClickUtil reports as too fast is dropped before any state change or
        // publisher call.
        if (FastDoubleClickUtil.isFastLongClick()) {
            return;
        }
        // The publisher is looked up on every tap; when it is null, the camera switch and capture
        // calls are skipped.
        IPublish publish = listener.getPublish();// 拿到推流
        switch (v.getId()) {
            case R.id.poster_back: {// 返回
                setStation(STATION_END);// 设置结束

            }
            break;
            case R.id.poster_change_camera: // 竖屏切换摄像头
            case R.id.poster_change_camera_l: { // 横屏切换摄像头
                if (publish != null) {
                    publish.changeCamera();
                }
            }
            break;
            case R.id.poster_get_photo:  // 横屏 拍照
            case R.id.poster_get_photo_pra: {// 竖屏 拍照

                // 修改按钮状态
                getPhotoButton.setEnabled(false);
                getPhotoPraButton.setEnabled(false);
                if (publish != null) {
                    // The photo comes back later through onCatchPhoto on this object. Both capture
                    // buttons stay disabled until a setStation branch enables them again.
                    publish.catchPhoto(this);
                }
            }
            break;
            case R.id.poster_restart:  // 横屏重写拍摄
            case R.id.poster_restart_por: { // 竖屏重写拍摄
                setStation(STATION_OPEN);
            }
            break;
            case R.id.poster_start: {// 开始提供 封面 者，并打开拍摄状态
                setStation(STATION_OPEN);
            }
            break;
            case R.id.poster_upload: // 上传照片
            case R.id.poster_upload_por: {
                // The page starts the upload, tells the listener, and hides at once without
                // waiting for the engine's callback. isUpload becomes true only when that callback
                // reports success.
                uploadCover();
                listener.onCoverSend();
                setStation(STATION_END);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 发送推流封面
     */
    private void uploadCover() {
        // Cuts the largest centred square from the scaled cover. For a 1422 x 800 landscape cover,
        // w = h = 800, x = 711 - 400 = 311 and y = 0. In portrait, x is 0 and the square is also
        // moved up by SIZE_UP_Y percent of the height.
        String sendPos;
        int x, y, w, h;
        if (coverHeight > 0 && coverWidth > 0) {
            if (coverWidth > coverHeight) { //横向的
                h = coverHeight;
                w = coverHeight;
                x = coverWidth / 2 - w / 2;
                y = 0;
            } else {
                h = coverWidth;
                w = coverWidth;
                x = 0;
                y = coverHeight / 2 - h / 2 - coverHeight * SIZE_UP_Y / 100;
            }

            sendPos = x + "," + y + "," + w + "," + h;
            // When the user is not logged in, nothing is sent and no message is shown.
            if (UserInfoUtils.isLogin()) {
                posterEngine.sendLiveCover(coverBytes, Provider.readEncpass(),
                        UserInfoUtils.getLoginUID(), sendPos);
            }
        } else {

            // With no prepared cover, the stored data is reset, a failure toast is shown, and the
            // page closes.
            coverBytes = null;
            coverHeight = 0;
            coverWidth = 0;
            ToastUtils.showToast("上传失败！");
            setStation(STATION_END);
        }
    }

    /**
     * 设置 封面的 Bitmap
     *
     * @param coverBitmap
     *         封面 图片
     */
    public void setPosterPic(Bitmap coverBitmap) {
        // The bitmap must be stored before the state changes, because the UPLOAD_READY branch
        // shows posterBitmap.
        posterBitmap = coverBitmap;
        setStation(STATION_UPLOAD_READY);
    }

    /**
     * 底部布局调整
     */
    private void adjustLayoutSize() {
        // In landscape both areas get the full height and a width equal to the screen height. In
        // portrait they get the full width, the take area is square and the centre area is 130
        // percent of the width tall. A 1080 px wide screen gives a take area 1080 tall and a
        // centre area 1404 tall.
        ViewGroup.LayoutParams takeParam = takeView.getLayoutParams();
        ViewGroup.LayoutParams centerParam = centerView.getLayoutParams();
        if (DisPlayUtil.isLandscape(activity)) {
            int h = DensityUtil.getScreenHeight();

            centerParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            centerParam.width = h;

            takeParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            takeParam.width = h;

        } else {
            int w = DensityUtil.getScreenWidth();

            centerParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            centerParam.height = w * 130 / 100;

            takeParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            takeParam.height = w;
        }
    }

    @Override
    public void onCatchPhoto(Bitmap fillBitmap) {
        // A missing photo closes the page and leaves the stored cover data as it was.
        if (fillBitmap == null) {
            ToastUtils.showToast("上传失败");
            setStation(STATION_END);
            return;
        }
        // 显示预览照片
        setPosterPic(fillBitmap);

        // The preview uses the full bitmap and is shown first; the upload copy is made afterwards.
        int h = fillBitmap.getHeight();
        int w = fillBitmap.getWidth();
        // 按比例缩放，使图片短边为800
        float scale = 800f / (w < h ? w : h);
        // For example, a 1080 x 1920 photo gives scale 800 / 1080, about 0.741, and a cover of
        // about 800 x 1422; a 1920 x 1080 photo gives about 1422 x 800.
        Matrix mat = new Matrix();
        mat.postScale(scale, scale);
        Bitmap povBitmap = Bitmap.createBitmap(fillBitmap, 0, 0, w, h, mat,
                true);

        // The size and bytes are read before the scaled copy is recycled below.
        this.coverHeight = povBitmap.getHeight();
        this.coverWidth = povBitmap.getWidth();
        this.coverBytes = BitmapUtils.Bitmap2Bytes(povBitmap);
        povBitmap.recycle();
    }

    /**
     * 封面监听
     */
    public interface PosterListenter {
        /**
         * point is true while the take area is shown, in STATION_OPEN and STATION_UPLOAD_READY,
         * and false in STATION_START and STATION_END.
         */
        void onPostTakeShow(boolean point);

        /**
         * Called right after uploadCover starts an upload, before the page hides.
         */
        void onCoverSend();

        /**
         * Returns the stream publisher used to switch cameras and capture the photo; onClick copes
         * with a null result.
         */
        IPublish getPublish();
    }
}
