/*
 * Runs one call session on the Agora RTC engine through a shared WorkerThread, publishing either
 * the beautified camera preview (CameraCallDisplay) or, in picture mode, a still image drawn by
 * FBORender. startCallPublish stores the ConfigMessage, registers this object for engine events,
 * sets role, video profile and a side-by-side compositing layout, then requests the join.
 * stopCallPublish unregisters and leaves. Engine and camera events reach the AGEventHandler and
 * IMessageManager methods and are passed on to config.mCallback only when both exist. Errors 1001
 * and 1002 trigger up to three delayed stop/start cycles, and destory tears down config, worker
 * thread, timers, renderer and camera.
 */
package cn.v6.garnetro.v6streamer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.v6.garnetro.v6library.interfaces.FrescoBitmapCallback;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6streamer.agora.manager.AgoraManager;
import cn.v6.garnetro.v6streamer.agora.manager.ConfigMessage;
import cn.v6.garnetro.v6streamer.agora.manager.IMessageManager;
import cn.v6.garnetro.v6streamer.agora.model.AGEventHandler;
import cn.v6.garnetro.v6streamer.agora.model.WorkerThread;
import cn.v6.garnetro.v6streamer.agora.radio.FBORender;

import com.sensetime.stmobilebeauty.display.CameraCallDisplay;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AgoraHandler implements IMessageManager, AGEventHandler {

    private final String logTag = "********AgoraHandler";
    /**
     * Taken from the AgoraManager singleton in both constructors; every engine call goes through
     * it, and destory asks the manager to de-initialise it.
     */
    private WorkerThread workerThread;
    /**
     * Counts consecutive 1001/1002 errors in onError; it is reset to zero only in
     * onJoinChannelSuccess, and only when a callback is present.
     */
    private int retryCount = 0;
    private boolean joined = false;
    /**
     * Set by startCallPublish and read by every forwarding callback and by both restart paths; it
     * stays null until the first valid start and again after destory.
     */
    ConfigMessage config;
    /**
     * Stays null in picture mode and when the camera constructor gets a null view, which is why
     * every camera method checks it first.
     */
    private CameraCallDisplay cameraDisplay = null;
    private STBeautifyParamHelp beautifyHelper;
    /**
     * Created only in picture mode; it draws whichever bitmap the image load delivers.
     */
    FBORender renderer;
    GLSurfaceView glView;
    /**
     * Holds the picture-mode frame timer and any pending retry timers, so one clear() cancels them
     * all.
     */
    CompositeDisposable disposables;
    /**
     * True only when the three-argument constructor is used; it switches startCallPublish to start
     * the frame timer and makes onResume/onPause no-ops.
     */
    private boolean pictureMode;
    public AgoraHandler(Activity activity, GLSurfaceView glSurfaceView) {
        disposables = new CompositeDisposable();
        workerThread = AgoraManager.getInstance().getWorkerThread();
        beautifyHelper = new STBeautifyParamHelp();
        initSurfaceView(activity, glSurfaceView);
    }

    /**
     * pictureMode is set before initPicturePublish so the flag is already in place for the first
     * startCallPublish.
     */
    public AgoraHandler(Activity activity, GLSurfaceView glSurfaceView, String url) {
        disposables = new CompositeDisposable();
        workerThread = AgoraManager.getInstance().getWorkerThread();
        pictureMode = true;
        beautifyHelper = new STBeautifyParamHelp();
        initPicturePublish(activity, glSurfaceView, url);
    }

    private void initPicturePublish(Activity activity, GLSurfaceView glSurfaceView, String url){
        LogUtils.d(logTag, "startAgoraPublish");
        glView = glSurfaceView;
        if(renderer == null){
            renderer = new FBORender();
            // The renderer gets the same engine instance the worker thread uses for the call.
            renderer.setRtcEngine(workerThread.getRtcEngine());
            // OpenGL ES 2 context; frames are drawn only on requestRender, and the EGL context is
            // kept across pause so the renderer's GL state survives.
            glSurfaceView.setEGLContextClientVersion(2);
            glSurfaceView.setRenderer(renderer);
            glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            glSurfaceView.setPreserveEGLContextOnPause(true);
            // The image loads asynchronously; until a callback fires the renderer has no bitmap,
            // and on failure a bundled drawable is used instead.
            FrescoLoadUtil.getInstance().loadImageBitmap(url, new FrescoBitmapCallback(){
                @Override
                public void onSuccess(Uri uri, Object value) {
                    showBitmap(uri, (Bitmap) value);
                }

                @Override
                public void onFailure(Uri uri, Throwable throwable) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.call_veil_preview_b);
                    renderer.setBitmap(bitmap);
                }

                @Override
                public void onCancel(Uri uri) {

                }

                public void showBitmap(Uri uri, Bitmap bitmap) {
                    renderer.setBitmap(bitmap);
                }
            });
        }

    }

    /**
     * Draws one frame at once, then one per second, because in RENDERMODE_WHEN_DIRTY nothing is
     * redrawn unless asked. The interval emits 0, 1, 2 and so on, which onTick ignores.
     */
    private void startTimer() {
        LogUtils.d(logTag, "startTimer");
        glView.requestRender();
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription in disposables is what lets
                        // stopPublisPicture and destory stop the ticking.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        onTick((Long) value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onTick(Long timer) {
                        LogUtils.d(logTag, "glview ----");
                        glView.requestRender();
                    }
                });

    }

    /**
     * clear() disposes every held subscription but leaves the composite usable, so a later start
     * can add a new timer. Pending retry timers are cancelled as well, since they share it.
     */
    public void stopPublisPicture() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * 初始化摄像头预览显示
     */
    private void initSurfaceView(Activity activity, GLSurfaceView glSurfaceView) {
        // With a null view no camera display exists, and all camera-related methods below quietly
        // return.
        if (glSurfaceView == null) {
            LogUtils.e(logTag, "initSurfaceView : glSurfaceView is NULL");
            return;
        }
        // The camera display is given this handler as its fourth argument and the beauty
        // parameters held by beautifyHelper.
        cameraDisplay = new CameraCallDisplay(activity, glSurfaceView, beautifyHelper.getStBeautifyParam(), this);
    }

    /**
     * Returns -1 for a null config, -2 for an empty channel name, else 0. A result of 0 means only
     * that the join was requested; success is reported later through onJoinChannelSuccess.
     */
    public int startCallPublish(ConfigMessage evenConfig) {
        LogUtils.d(logTag, "startCallPublish : ");
        if (evenConfig == null) {
            LogUtils.d(logTag, "startCallPublish : evenConfig is null");
            return -1;
        }

        if (TextUtils.isEmpty(evenConfig.mChannel)) {
            LogUtils.e(logTag, "startCallPublish : [" + evenConfig + "] [" + evenConfig.mChannel + "]");
            return -2;
        }
        config = evenConfig;
        LogUtils.d(logTag, "startCallPublish : [" + evenConfig.mCallback + "]");
        // The handler is registered before the join request so that the join's own events reach
        // it; stopCallPublish removes it again, keeping a stop/start pair balanced.
        workerThread.eventHandler().addEventHandler(this);
        int uid = evenConfig.mUid;
        LogUtils.d(logTag, "startCallPublish : uid " + uid);
        workerThread.setClientRole(evenConfig.mClientRole, "");
        // isEx selects an explicit width, height, frame rate and bitrate; otherwise the preset
        // profile number is used.
        if (evenConfig.isEx) {
            workerThread.setVideoProfileEx(evenConfig.mExWidth, evenConfig.mExHeight, evenConfig.mExFramerate, evenConfig.mExBitrate);
        } else {
            workerThread.setVideoProfile(evenConfig.mVideoProfile, true);
        }
        // config is the same object as evenConfig here, so the region array is edited in place by
        // setVideoCompositionLayout.
        setVideoCompositionLayout(config.sArray);
        LogUtils.d(logTag, "startCallPublish : [" + evenConfig.mChannelKey + "]");
        workerThread.joinChannel(evenConfig.mChannelKey, evenConfig.mChannel, evenConfig.mOptionalInfo, uid);

        // Each restart runs stop first, which clears the old timer, so only one frame timer runs
        // per session.
        if(pictureMode){
            startTimer();
        }
        return 0;
    }

    /**
     * Needs at least two regions; with null or fewer the existing layout is left as it was. The
     * first two regions are forced into two halves of the canvas, full height, in fractions. On a
     * 1280x720 canvas, region0 covers x 0 to 640 and region1 covers x 640 to 1280. Any further
     * regions pass through unchanged.
     */
    private synchronized void setVideoCompositionLayout(VideoCompositingLayout.Region[] sArray) {
        LogUtils.d(logTag, "setVideoCompositionLayout");
        if (sArray == null || sArray.length <= 1) {
            LogUtils.e(logTag, "setVideoCompositionLayout : sArray [" + sArray + "]");
            return;
        }

        // The old layout is cleared before the new one is set, so no region from an earlier
        // session remains.
        workerThread.getRtcEngine().clearVideoCompositingLayout();
        VideoCompositingLayout vcl = new VideoCompositingLayout();
        vcl.backgroundColor = "#000000"; // Default black

        VideoCompositingLayout.Region region0 = sArray[0];
        region0.height = 1;
        region0.width = 0.5;
        region0.x = 0;
        region0.y = 0;

        VideoCompositingLayout.Region region1 = sArray[1];
        region1.height = 1;
        region1.width = 0.5;
        region1.x = 0.5;
        region1.y = 0;

        vcl.regions = sArray;
        workerThread.getRtcEngine().setVideoCompositingLayout(vcl);
    }

    public void stopCallPublish() {
        LogUtils.d(logTag, "stopCallPublish : ");
        // If no config was ever stored, leaveChannel is called with an empty channel name.
        String channelId = "";
        if (config != null) {
            LogUtils.d(logTag, "stopCallPublish : " + config.mChannel);
            channelId = config.mChannel;
        }
        if(pictureMode){
            stopPublisPicture();
        }
        // Unregistering before leaving keeps the events from this leave out of config.mCallback.
        workerThread.eventHandler().removeEventHandler(this);
        workerThread.leaveChannel(channelId);
    }

    /**
     * Returns -1 for a null canvas and 0 once the canvas is passed to the worker thread.
     */
    public int setupRemoteVideo(VideoCanvas videoCanvas) {
        LogUtils.d(logTag, "setupRemoteVideo : ");
        if (videoCanvas == null) {
            LogUtils.e(logTag, "setupRemoteVideo videoCanvas is NULL");
            return -1;
        }
        workerThread.setupRemoteVideo(videoCanvas);
        return 0;
    }

    public void setLocalVideo(int width, int height) {
        if (cameraDisplay == null) {
            LogUtils.d(logTag, "setLocalVideo : repeat setting surfaceView");
            return;
        }
         // The encode size is set first, then the camera is restarted so it takes effect.
         cameraDisplay.setCodePixel(width, height);
         cameraDisplay.resetCamera();
    }

    public void onResume() {
        // Picture mode has no camera to pause or resume, so the lifecycle calls are ignored.
        if(pictureMode){
            return;
        }
        if (cameraDisplay == null) {
            LogUtils.d(logTag, "onResume : mCameraAgoraDisplay is NULL");
            return;
        }
        cameraDisplay.onResume();
    }

    public void onPause() {
        if(pictureMode){
            return;
        }
        if (cameraDisplay == null) {
            LogUtils.d(logTag, "onResume : mCameraAgoraDisplay is NULL");
            return;
        }
        cameraDisplay.onPause();
    }

    /**
     * The new key is stored in config so that any later restart (retry or message 0) joins with
     * it; config must already be set by startCallPublish.
     */
    public void renewChannelKey(String channelKey) {
        if (TextUtils.isEmpty(channelKey)) {
            LogUtils.e(logTag, "renewChannelKey : channelKey is NULL");
            return;
        }
        config.mChannelKey = channelKey;
        workerThread.renewChannelKey(channelKey);
    }

    public void setLocalMute(boolean isMute) {
        workerThread.muteLocalAudioStream(isMute);
    }

    /**
     * 第一次远端视频解码成功回调
     *
     * @param uid     用户id
     * @param width   视频流宽（像素）
     * @param height  视频流高（像素）
     * @param elapsed 客户端从加入频道到远端视频解码用时（毫秒）
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        LogUtils.d(logTag, "onFirstRemoteVideoDecoded : " + uid);
        // Every forwarding callback below follows this pattern: without a config or callback the
        // event is logged and dropped.
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
    }

    /**
     * 加入频道成功回调
     *
     * @param channel 频道名
     * @param uid     用户id
     * @param elapsed 加入频道用时(毫秒）
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtils.d(logTag, "onJoinChannelSuccess : " + channel + " : " + uid);
        if (!hasCallback()) {
            return;
        }
        // The retry budget is restored only after a successful join, so three failures in a row
        // across restarts end the retries.
        retryCount = 0;
        config.mCallback.onJoinChannelSuccess(channel, uid, elapsed);
    }

    /**
     * 用户离线回调
     *
     * @param uid    uid 用户id
     * @param reason reason 离线原因
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtils.d(logTag, "onUserOffline : " + uid);
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onUserOffline(uid, reason);
    }

    /**
     * 新用户入频道回调
     *
     * @param uid     uid 新用户id
     * @param elapsed elapsed 新用户加入频道用时(毫秒）
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtils.d(logTag, "onUserJoined : " + uid);
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onUserJoined(uid, elapsed);
    }

    /**
     * 错误回调
     *
     * @param err 错误号
     */
    @Override
    public void onError(int err) {
        LogUtils.d(logTag, "onError : " + err);
        // 重新加入频道
        if (err == 1001 || err == 1002) {
            // The counter rises before the check, so errors one to three each schedule a restart
            // and the fourth consecutive one is reported through notifyError.
            retryCount++;
            if (retryCount > 3) {
                notifyError(err);
                return;
            }
            // Each retry waits retryCount * 3 seconds (3, 6, then 9 s), and the timer fires only
            // once.
            disposables.add(Observable.timer(retryCount * 3, TimeUnit.SECONDS)
                    .observeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver() {

                        @Override
                        public void onNext(@NonNull Object value) {
                            // The timer emits a single 0, which restartPublish does not use.
                            restartPublish((Long) value);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        public void restartPublish(@NonNull Long aLong) {
                            LogUtils.d(logTag, "onNext----" + System.currentTimeMillis() + "====" + Thread.currentThread().getName());
                            // Stop, a short pause, then start with the same stored config. If
                            // config has become null, startCallPublish just returns -1 and nothing
                            // is retried.
                            stopCallPublish();
                            SystemClock.sleep(20);
                            startCallPublish(config);
                        }
                    }));

        } else {
            notifyError(err);
        }
    }

    /**
     * Used both for non-retried errors and when retries run out.
     */
    private void notifyError(int err) {
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onError(err);
    }
    /*************************以上为错误回调**********************************/


    /**
     * 触发这个回调表示连接已经中断。
     */
    @Override
    public void onConnectionInterrupted() {
        LogUtils.d(logTag, "onConnectionInterrupted : ");
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onConnectionInterrupted();
    }

    /**
     * 触发这个回调表示SDK和服务器连接断开且重连失败。
     */
    @Override
    public void onConnectionLost() {
        LogUtils.d(logTag, "onConnectionLost");
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onConnectionLost();
    }

    /**
     * 断网重新加入频道
     *
     * @param channel 频道名
     * @param uid     用户id
     * @param elapsed 加入频道用时(毫秒）
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtils.d(logTag, "onRejoinChannelSuccess : ");
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onRejoinChannelSuccess(channel, uid, elapsed);
    }

    /**
     * 请求新的channel key
     */
    @Override
    public void onRequestChannelKey() {
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onRequestChannelKey();
    }

    /**
     * Token requests reach the callback through the same onRequestChannelKey method as channel-key
     * requests.
     */
    @Override
    public void onRequestToken() {
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onRequestChannelKey();
    }

    @Override
    public void onStreamPublished(String url, int error) {
        LogUtils.d(logTag, "onStreamPublished");
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    /**
     * Single guard for all forwarding: false when either the config or its callback is missing.
     */
    private boolean hasCallback() {
        if(config == null || config.mCallback == null){
            LogUtils.d(logTag, "isCallback [" + config + "]");
            return false;
        }

        return true;
    }

    @Override
    public void onConnectionBanned(){
    }


    /**
     * Destroys the camera display but keeps the field, and does not leave the channel or stop
     * timers.
     */
    public void releaseCamera(){
        if(cameraDisplay != null){
            cameraDisplay.destroy();
        }
    }
    /**
     * 释放相关资源
     */
    public void destory() {
        if (config != null) {
            config.reset();
            config = null;
        }
        AgoraManager.getInstance().deInitWorkerThread();
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }

        if(renderer != null && glView != null){
            // The renderer's release runs on the GL thread through queueEvent, because GL
            // resources belong to that thread's EGL context.
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    renderer.onDestory();
                }
            });
        }
        if (cameraDisplay != null) {
            cameraDisplay.destroy();
        }

    }

    /**
     * 切换摄像头
     */
    public void changeCamera() {
        if (cameraDisplay == null) {
            LogUtils.e(logTag, "changeCamera : mCameraAgoraDisplay is NULL");
            return;
        }
        LogUtils.d(logTag, "changeCamera : change");
        cameraDisplay.onChangeCamera();
    }

    /**
     * 美颜设置
     */
    public void setBeauty(HashMap<String, Integer> beautyMap) {
        // The helper is updated even without a camera, so the stored values still change in
        // picture mode.
        beautifyHelper.setEffectParamsOnAbsolute(beautyMap);
        if (cameraDisplay == null) {
            LogUtils.e(logTag, "setBeauty : mCameraAgoraDisplay is NULL");
            return;
        }

        LogUtils.d(logTag, "setBeauty : set");
        cameraDisplay.setBeautifyParam();
    }

    /**
     * 美颜贴纸设置
     *
     * @param level   当前贴纸等级
     * @param zipPath 当前贴纸地址
     * @param ID      当前贴纸ID
     */
    public void changSticker(int level, String zipPath, String ID) {
        if (cameraDisplay == null) {
            LogUtils.e(logTag, "changSticker : mCameraAgoraDisplay is NULL");
            return;
        }
        LogUtils.d(logTag, "changSticker : " + level + " : " + zipPath + " : " + ID);
        cameraDisplay.changeSticker(level, zipPath, ID);
    }

    /**
     * Message 0 performs the same stop/pause/start restart as the retry path, but on the calling
     * thread and without the retry limit; other message codes are only logged.
     */
    @Override
    public void handleMessage(Message msg) {
        LogUtils.d(logTag, "handleMessage : " + msg.what);
        switch (msg.what) {
            case 0:
                stopCallPublish();
                // Blocks the thread that delivered the message for 20 ms between leaving and
                // rejoining.
                SystemClock.sleep(20);
                startCallPublish(config);
        }
    }

    @Override
    public void onCameraError() {
        // Camera-side events are forwarded the same way as engine events, so they are lost if no
        // callback is set.
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onCameraError();
    }

    @Override
    public void onCameraSizeChange() {
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onCameraSizeChange();
    }

    @Override
    public void onInitBeautyError(int stCode) {
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onInitBeautyError(stCode);
    }

    @Override
    public void onRestartPreview() {
        if (!hasCallback()) {
            return;
        }
        config.mCallback.onRestartPreview();
    }

    /**
     * 返回美颜参数对象
     */
    public SparseArray<Float> getStBeautifyParam(){
        return beautifyHelper.getStBeautifyParam();
    }
    /**
     * 是否是前置摄像头
     */
    public boolean isFrontCamera() {
        // Reports false whenever there is no camera, including picture mode and before the proxy
        // exists.
        if (cameraDisplay == null || cameraDisplay.mCameraProxy == null) {
            return false;
        }
        return cameraDisplay.mCameraProxy.isFrontCamera();
    }
    /**
     * 设置是否镜像
     */
    public void setMirror(boolean isMirror) {
        // Ignored without a camera display, so picture mode cannot be mirrored here.
        if (cameraDisplay != null) {
            cameraDisplay.setMirror(isMirror);
        }
    }

}
