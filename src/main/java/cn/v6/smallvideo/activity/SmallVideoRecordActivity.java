/*
 * Runs the small-video recording screen. onCreate builds a StreamRecorderHandler around the GL
 * preview view and beauty defaults, then places a RecordFragment and hands it that recorder. It
 * also listens for PublishCompleteEvent so the screen closes once publishing ends. Recorder error
 * callbacks show a toast and finish, and preview restarts go to the fragment. Back presses and
 * dialog dismissals are forwarded to the fragment. onDestroy detaches the observer, clears
 * keep-screen-on, and stops then releases the recorder.
 */
package cn.v6.smallvideo.activity;

import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6streamer.BaseStreamRecorderHandler;
import cn.v6.garnetro.v6streamer.STBeautifyParamHelp;
import cn.v6.garnetro.v6streamer.StreamRecorderHandler;
import cn.v6.smallvideo.R;
import cn.v6.smallvideo.event.PublishCompleteEvent;
import cn.v6.smallvideo.fragment.RecordFragment;

import java.util.HashMap;

/**
 * 小视频录制页面
 *
 */
public class SmallVideoRecordActivity extends BaseFragmentActivity implements DialogInterface.OnDismissListener {

    private static final String TAG = "SmallVideoRecordActivity";
    RecordFragment recordFragment;
    private StreamRecorderHandler recorder;
    private HashMap<String, Integer> beautyParams = new HashMap<String, Integer>();
    private EventObserver publishCompleteObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video_record);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initRecorder must come before initFragment, because initFragment passes the recorder
        // field to the fragment and would hand over null if the order were reversed.
        initRecorder();
        initFragment();
        registerPublishObserver();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity is not closed here; the fragment decides what a
        // back press does.
        recordFragment.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPublishObserver();
        // Undoes the flag added in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        recorder.stop();
        recorder.release();
    }

    private void initFragment() {
        FragmentTransaction fragmentTransaction;
        recordFragment = RecordFragment.newInstance();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.record_content_layout, recordFragment);
        // The commit is asynchronous and allowed after state is saved, so setRecorder below
        // reaches the fragment object before it is attached.
        fragmentTransaction.commitAllowingStateLoss();
        recordFragment.setRecorder(recorder);
    }

    private void initRecorder() {
        //配置美颜参数及预览视图
        GLSurfaceView mCameraPreviewsv = (GLSurfaceView) findViewById(R.id.record_glsurface_view);
        // Fills the map before it is put into callBackParam.
        initBeautyParams();
        BaseStreamRecorderHandler.StreamVideoParm callBackParam = new BaseStreamRecorderHandler.StreamVideoParm();
        callBackParam.hashMap = beautyParams;
        callBackParam.activity = mActivity;
        callBackParam.glSurfaceView = mCameraPreviewsv;
        callBackParam.isSmallVideo = true;
        //设置音视频回调
        recorder = new StreamRecorderHandler(new BaseStreamRecorderHandler.StreamVideoCallBack() {
            @Override
            public void onVideoCodecError() {
                showErrorAndFinish(R.string.small_video_record_vidoe_error);
            }

            @Override
            public void onCameraError() {
                showErrorAndFinish(R.string.small_video_record_camera_error);
            }

            @Override
            public void onCameraSizeChange() {

            }

            @Override
            public void onInitBeautyError(int errorcode) {
                showErrorAndFinish(R.string.small_video_record_beauty_error);
            }

            @Override
            public void onRestartPreview() {
                recordFragment.initPreview();
            }
        }, new StreamRecorderHandler.StreamAudioCallBack() {
            @Override
            public void onAudioCodecError() {
                showErrorAndFinish(R.string.small_video_record_audio_error);
            }

            @Override
            public void onVolume(double volume) {

            }
        }, callBackParam);
    }

    /**
     * Every fatal recorder or codec callback ends here. finish() leads to onDestroy, which stops
     * and releases the recorder.
     */
    final void showErrorAndFinish(int error) {
        ToastUtils.showToast(error);
        finish();
    }

    private void initBeautyParams() {
        // The named default strengths are put first, so SharedPreferencesUtils.get receives a
        // fully populated map.
        beautyParams.put("3", STBeautifyParamHelp.SMOOTH_STRENGTH_DEFVALUE);
        beautyParams.put("4", STBeautifyParamHelp.WHITEN_STRENGTH_DEFVALUE);
        beautyParams.put("5", STBeautifyParamHelp.ENLARGE_EYE_RATIO_DEFVALUE);
        beautyParams.put("6", STBeautifyParamHelp.SHRINK_FACE_RATIO_DEFVALUE);
        SharedPreferencesUtils.get(beautyParams);
    }

    private void registerPublishObserver() {
        publishCompleteObserver = new EventObserver() {
            @Override
            public void onEventChange(Object event, String name) {
                // The observer is attached only for PublishCompleteEvent, and this check ignores
                // anything else delivered to it.
                if (event instanceof PublishCompleteEvent) {
                    finish();
                }
            }
        };
        EventManager.getDefault().attach(publishCompleteObserver, PublishCompleteEvent.class);
    }

    private void unregisterPublishObserver() {
        // Detaches the same instance and class that were attached in registerPublishObserver.
        EventManager.getDefault().detach(publishCompleteObserver, PublishCompleteEvent.class);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // recordFragment is only assigned in initFragment; the check covers a dismissal that
        // arrives without it.
        if (recordFragment != null) {
            recordFragment.onDiaglogDismiss();
        }
    }
}
