/*
 * Runs a live video publish session: onActivityCreated sets up the GL preview surface, the stream
 * recorder handler and the LiveRoomEngine. startPublish asks the engine for a stream address, and
 * the engine's init listener starts recording once the play path checks out. publishState is
 * checked before retries, toasts and restarts; the code sets it to 1 (idle), 2 (connecting) or 3
 * (publishing). Registered PublishCallBack listeners hear of connecting, success, errors and live
 * info; success and connect-error events are posted to a WeakHandler. Bitrate comes from a saved
 * memento or the network type, and beauty parameters are loaded and reported as statistics.
 */
package cn.v6.garnetro.ui.fragment;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.BeautyStatisticEngine;
import cn.v6.garnetro.engine.LiveRoomEngine;
import cn.v6.garnetro.interfaces.IPublish;
import cn.v6.garnetro.interfaces.PublishCallBack;
import cn.v6.garnetro.ui.phone.LiveRoomActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LocationUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.NetWorkUtil;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6streamer.BaseStreamRecorderHandler;
import cn.v6.garnetro.v6streamer.PublishStreamRecorderHandler;
import cn.v6.garnetro.v6streamer.RecorderConfig;
import cn.v6.garnetro.v6streamer.STBeautifyParamHelp;
import cn.v6.garnetro.v6streamer.codec.AudioCodecable;
import cn.v6.garnetro.v6streamer.live.StreamCallback;
import cn.v6.garnetro.v6streamer.opengl.CallbackCatchPhoto;
import cn.v6.garnetro.v6streamer.utils.memo.StreamerCaretaker;
import cn.v6.garnetro.view.interfaces.OnRoomTypeChangeListener;

import com.sensetime.stmobilebeauty.listener.OnCameraListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PublishFragment extends BaseFragment implements IPublish, OnRoomTypeChangeListener {
    /**
     * Bitrates in kbps that end up in RecorderConfig.bitRate; HIGH is the initial field value and
     * the Wi-Fi choice, LOW is used off Wi-Fi when no saved definition exists.
     */
    public static final int HIGH_VBITRATE_KBPS = 1500;
    public static final int LOW_VBITRATE_KBPS = 600;


    private LiveRoomActivity liveRoomActivity;
    private BeautyStatisticEngine beautyStatisticEngine;
    private long lastStatisticTime;

    private View rootView;
    LiveRoomEngine liveRoomEngine;
    private PublishStreamRecorderHandler streamRecorderHandler;
    LiveRoomEngine.ILiveInitListener liveInitListener;
    /**
     * 重试次数
     */
    int offlineRetryCount = 0;
    /**
     * Because the check is offlineRetryCount <= maxRetryCount before incrementing, error 1026 is
     * retried six times (counts 0 through 5) before the failure is reported; a successful start
     * resets the count.
     */
    private final int maxRetryCount = 5;//重试次数



    String liveId;     // 用户直播间id
    // 推流状态: 1 未推流, 2 连接中, 3 推流中, 4 关闭中
    final AtomicInteger publishState = new AtomicInteger(1);
    /**
     * Iteration in notifyLiveInfo, notifyErrorResult, notifyConnecting and the posted runnables
     * holds this list's monitor, the same lock addPublishCallBack takes.
     */
    final ArrayList<PublishCallBack> callbacks = new ArrayList<PublishCallBack>();

    private GLSurfaceView glSurfaceView = null;// 界面
    OnCameraListener cameraListener;

    /**
     * Current bitrate in kbps, read by createRecorderConfig on every start and returned by
     * getdefinitionLevel.
     */
    private int definition = HIGH_VBITRATE_KBPS;//码率值
    /**
     * Room type 3 inverts the orientation requirement in isReadyToPublish.
     */
    private int roomType ;

    private final Object lock = new Object();
    /**
     * Set by stopPublishInternal and cleared only when a fresh request starts, so a stream address
     * that arrives after a stop ends the session instead of recording.
     */
    boolean stopRequested = false;
    /**
     * Starts true, so publishing waits until surfaceCreated has run.
     */
    boolean surfaceUnavailable = true;

    /**
     * restartPublish clears this so the re-request fires no onConnecting; notifyConnecting sets it
     * back after every call, so the suppression lasts one call.
     */
    private boolean notifyConnectingEnabled = true;//直播连接通知可用


    String publishAddress = "";//推流地址

    /**
     * Keys "3" to "6" carry default beauty strengths; the map is handed to the recorder handler
     * through StreamVideoParm.
     */
    HashMap<String, Integer> beautifyParams = new HashMap<>();



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        liveRoomActivity = (LiveRoomActivity) getActivity();

        // -1 means no saved definition, so the bitrate falls back to the network: 1500 on Wi-Fi,
        // 600 otherwise.
        int savedDefinition = StreamerCaretaker.getInstance().retrieveMemento().getDefinition();
        if (savedDefinition != -1) {
            definition = savedDefinition;
        } else {
            definition = NetWorkUtil.isWiFiConnected() ? HIGH_VBITRATE_KBPS : LOW_VBITRATE_KBPS;
        }

        // rootView is assigned in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated.
        glSurfaceView = (GLSurfaceView) rootView.findViewById(R.id.glsurface_view);
        glSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtils.e("PublishFragment", "surfaceDestroyed");
                surfaceUnavailable = true;
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.e("PublishFragment", "surfaceCreated");
                surfaceUnavailable = false;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtils.e("PublishFragment", "surfaceChanged");

            }
        });
        initBeautyParams();
        BaseStreamRecorderHandler.StreamVideoParm parm = new BaseStreamRecorderHandler.StreamVideoParm();
        parm.hashMap = beautifyParams;
        parm.activity = getActivity();
        parm.glSurfaceView = glSurfaceView;
        parm.isSmallVideo = false;

        // Fatal codec, camera and beauty errors become a toast followed by finishing the activity;
        // a camera size change while publishing (state 3) restarts the stream so the encoder
        // matches the new size.
        streamRecorderHandler = new PublishStreamRecorderHandler(new BaseStreamRecorderHandler.StreamVideoCallBack() {
            @Override
            public void onVideoCodecError() {
                showErrorAndFinish(R.string.live_audio_video_no_support);
            }

            @Override
            public void onCameraError() {
                showErrorAndFinish(R.string.live_camera_no_support);
            }

            @Override
            public void onCameraSizeChange() {
                if (publishState.get() == 3)
                    restartPublish();
            }

            @Override
            public void onInitBeautyError(int result) {
                showErrorAndFinish(R.string.live_beauty_no_support);
            }

            @Override
            public void onRestartPreview() {
                if (cameraListener != null) {
                    cameraListener.onRestartPreview();
                }
            }

        }, new StreamCallback() {
            @Override
            public void performConnectSuccess() {
                notifyConnectSuccess();
            }

            @Override
            public void changeUploadip(String reason) {
                for (PublishCallBack cb: callbacks) {
                    cb.onCallChangeIp(reason, "0");
                }
            }

            @Override
            public void onStartVideoError(int errorCode) {
                ToastUtils.showToast(getResources().getString(R.string.live_start_error) + errorCode);
                if (getActivity() != null && !getActivity().isFinishing())
                    getActivity().finish();
            }
            
        }, parm);

        // The engine has to exist first because initLiveInitListener registers its listener on it.
        initLiveEngine();
        initLiveInitListener();
    }


    private void initBeautyParams() {
        beautifyParams.put("3", STBeautifyParamHelp.SMOOTH_STRENGTH_DEFVALUE);
        beautifyParams.put("4", STBeautifyParamHelp.WHITEN_STRENGTH_DEFVALUE);
        beautifyParams.put("5", STBeautifyParamHelp.ENLARGE_EYE_RATIO_DEFVALUE);
        beautifyParams.put("6", STBeautifyParamHelp.SHRINK_FACE_RATIO_DEFVALUE);


        // The defaults are in the map before this call works on the same map.
        SharedPreferencesUtils.get(beautifyParams);
        // Zero makes the next sendBeautyStatistic only start the clock and report a duration of 0.
        lastStatisticTime = 0;
        sendBeautyStatistic();
    }

    /**
     * Elapsed seconds use integer division, e.g. 90 500 ms between calls reports 90. Nothing is
     * sent without a user or recorder handler, and during onActivityCreated the handler is not yet
     * assigned, so that first call only starts timing.
     */
    private void sendBeautyStatistic() {
        long diffTime = 0;
        if (lastStatisticTime == 0) {
            lastStatisticTime = System.currentTimeMillis();
        } else {
            diffTime = ((System.currentTimeMillis() - lastStatisticTime) / 1000);
            lastStatisticTime = System.currentTimeMillis();
        }
        if (beautyStatisticEngine == null) {
            beautyStatisticEngine = new BeautyStatisticEngine();
        }
        UserBean userBean = UserInfoUtils.getUserBean();
        if (userBean != null && streamRecorderHandler != null) {
            String id = userBean.getId();
            beautyStatisticEngine.sendBeautyParams(Provider.readEncpass(), id, streamRecorderHandler.getBeautifyParam(), liveId, diffTime);
        }
    }


    @Override
    public int getdefinitionLevel() {
        return definition;
    }

    @Override
    public void onRoomTypeChange(int type) {
        // The handler's onConfigurationChanged runs immediately, while the stored type is read
        // later by isReadyToPublish.
        roomType = type;
        if(streamRecorderHandler != null){
            streamRecorderHandler.onConfigurationChanged();
        }
    }

    /**
     * Set in onStop so onResume resumes the preview only after a matching pause; the first
     * onResume does nothing.
     */
    private boolean resumePending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.publish_fragment, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(resumePending){
            LogUtils.d("PublishFragment", "onResume");
            streamRecorderHandler.resumePreview();
            resumePending = false;
        }
    }



    @Override
    public void onStop() {
        LogUtils.d("PublishFragment", "onStop");
        resumePending = true;
        streamRecorderHandler.pausePreview();
        super.onStop();
    }


    @Override
    public void pasuePublish() {
    }

    @Override
    public void resumePublish() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        streamRecorderHandler.release();
        callbacks.clear();
        // Pending retries and posted notifications are dropped; with handler null,
        // requestStreamIp, showErrorAndFinish, notifyConnectError and notifyConnectSuccess become
        // no-ops until startPublish creates a new handler.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }


    @Override
    public void addPublishCallBack(PublishCallBack callback) {
        // Duplicates are rejected by equals, so a callback added twice receives each event once.
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    private WeakHandler handler = new WeakHandler(this);

    /**
     * Holds the fragment only weakly so queued messages do not keep it alive; message 1 calls
     * startPublish again with the last stored address.
     */
    private static class WeakHandler extends Handler {

        private final WeakReference<PublishFragment> fragmentWeakReference;

        WeakHandler(PublishFragment publishFragment) {
            fragmentWeakReference = new WeakReference<>(publishFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PublishFragment publishFragment = fragmentWeakReference.get();
            switch (msg.what) {
                case 1:
                    publishFragment.startPublish(publishFragment.publishAddress);
                    break;
            }
        }
    }

    @Override
    public synchronized void startPublish(String address) {
        LogUtils.e("PublishFragment", "startPublish－－" + !isReadyToPublish());
        if (!TextUtils.isEmpty(address)) {
            publishAddress = address;
        }
        if (handler == null) handler = new WeakHandler(this);
        if (!isReadyToPublish()) {
            if (publishState.get() == 1) {
                handler.sendEmptyMessageDelayed(1, 200);
            }
        } else if (publishState.get() == 1) {
            stopRequested = false;
            requestStreamIp(false, publishAddress);
            handler.removeMessages(1);
        } else if (publishState.get() == 2) {
            ToastUtils.showToast("正在连接中...");
        } else if (publishState.get() == 4) {
            ToastUtils.showToast("正在关闭直播中...");
        }
    }

    /**
     * Ready only in portrait with a live surface; for room type 3 landscape is required instead,
     * e.g. landscape true flips to false and passes if the surface exists.
     */
    private boolean isReadyToPublish() {
        boolean isLandSpace = DisPlayUtil.isLandscape();
        if (roomType == 3) {
            isLandSpace = !isLandSpace;
        }
        return !isLandSpace && !surfaceUnavailable;
    }


    /**
     * Posted to the main thread and skipped if the fragment is detached; any running codec is
     * released first. reuse is true for 1026 retries, which suppresses onConnecting. The request
     * type is "6" in landscape, "5" otherwise, and without a logged-in user the activity is
     * finished.
     */
    private void requestStreamIp(final boolean reuse, final String address) {
        if (handler == null) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                releaseCodec();
                if (!reuse) {
                    notifyConnecting();
                }
                publishState.set(2);
                String type = DisPlayUtil.isLandscape() ? "6" : "5";
                liveRoomEngine.setLocationInfo(LocationUtil.getLocation());
                if (null != UserInfoUtils.getUserBean()) {
                    liveRoomEngine.getStreamIP(UserInfoUtils.getLoginUID(), reuse, type, address);
                } else {
                    liveRoomActivity.finish();
                }

            }
        });
    }


    @Override
    public void stopPublish() {
        stopPublishInternal(true);
    }

    @Override
    public void stopPublishByServer() {
        stopPublishInternal(false);
    }

    @Override
    public void changSticker(String path, String json) {
        streamRecorderHandler.changSticker(0, path, json);
    }

    @Override
    public void changStickerGift(String path, String json) {
        streamRecorderHandler.changSticker(1, path, json);
    }

    @Override
    public void onStopTrackingBeauty() {
        sendBeautyStatistic();
    }

    @Override
    public boolean isPublish() {
        return publishState.get() == 3;
    }

    @Override
    public AudioCodecable getAudioCodec() {
        return streamRecorderHandler.getAudioCodecable();
    }


    /**
     * 直播停止公共方法
     *
     * @param notiServer 是否通知服务器
     */
    private void stopPublishInternal(boolean notiServer) {
        // offLive goes to the server only when the session was publishing and notiServer is true;
        // the state returns to 1 in every case.
        stopRequested = true;
        releaseCodec();
        sendBeautyStatistic();
        if (publishState.get() == 3 && null != UserInfoUtils.getUserBean() && notiServer) {
            liveRoomEngine.offLive(UserInfoUtils.getUserBean().getId(),
                    Provider.readEncpass(),
                    UserInfoUtils.getUserBean().getId());
        }
        publishState.set(1);
    }



    final void  notifyLiveInfo(boolean hasRecord) {
        synchronized (callbacks) {
            for (PublishCallBack cb: callbacks) {
                cb.onGetLiveInfo(hasRecord);
            }
        }
    }

    /**
     * 处理录制时错误
     *
     * @param errorID 错误码
     * @param msg     错误信息
     */
    private void notifyErrorResult(String errorID, String msg) {
        synchronized (callbacks) {
            for (PublishCallBack cb: callbacks) {
                cb.handleErrorResult(errorID, msg);
            }
        }
    }

    /**
     * 初始化引擎,设置监听
     */
    private void initLiveEngine() {
        liveRoomEngine = new LiveRoomEngine();
        liveRoomEngine.setOfflineListener(new LiveRoomEngine.OfflineListener() {
            @Override
            public void handleErrorInfo(String errorCode, String errorMsg) {
                // Only error code "203" reaches the callbacks; other offline errors are ignored.
                if ("203".equals(errorCode)) {
                    notifyErrorResult(errorCode, errorMsg);
                }
            }
            @Override
            public void finish() {

            }
            @Override
            public void error(int e) {

            }
        });
    }

    /**
     * 初始化listener，主要为了hashcode
     */
    private void initLiveInitListener() {
        // Built once; inside start, hashCode() is the anonymous listener's own, so only the
        // instance currently stored in liveInitListener acts on a reply.
        if (liveInitListener == null) {
            liveInitListener = new LiveRoomEngine.ILiveInitListener() {
                @Override
                public void start(final String playpath, String liveId, final boolean hasRecord) {
                    if (liveInitListener == null || hashCode() != liveInitListener.hashCode()) {
                        return;
                    }

                    if(stopRequested){
                        stopPublish();
                        return;
                    }

                    notifyLiveInfo(hasRecord);
                    offlineRetryCount = 0;
                    PublishFragment.this.liveId = liveId;
                    // The play path needs at least two colon-separated parts with a numeric second
                    // part, e.g. "a:123" records while "a" shows the address-error toast.
                    String[] strs = playpath.split(":");

                    if (strs.length >= 2 && CharacterUtils.isNumeric(strs[1])) {
                        startRecording(playpath, PublishFragment.this.liveId);
                    } else {
                        ToastUtils.showToast("推流地址错误");
                    }
                }

                @Override
                public void error(int e) {
                    // Every error returns to idle; 1026 with retries left re-requests with reuse
                    // true, anything else releases the codec, posts onConnectError(false) and
                    // shows an error toast.
                    publishState.set(1);
                    if (1026 == e && offlineRetryCount <= maxRetryCount) {
                        offlineRetryCount++;
                        requestStreamIp(true, publishAddress);
                    } else {
                        notifyConnectError(false);
                        HandleErrorUtils.showErrorToast(e);
                    }
                }

                @Override
                public void handleErrorInfo(String errorCode, String errorMsg) {
                    publishState.set(1);
                    notifyConnectError(false);
                    notifyErrorResult(errorCode, errorMsg);
                }
            };
            liveRoomEngine.setLiveInitListener(liveInitListener);
        }
    }



    @Override
    public void setOnOnCameraCallBack(OnCameraListener listener) {
        this.cameraListener = listener;
    }

    @Override
    public void changeCamera() {
        streamRecorderHandler.changeCamera();
    }

    /**
     * stopPublishInternal resets the state to 1, so the following startPublish makes a new request
     * with the stored address, without telling the server and without onConnecting.
     */
    final void restartPublish() {
        notifyConnectingEnabled = false;
        stopPublishInternal(false);
        startPublish(publishAddress);
    }

    @Override
    public void setResolution(int i) {
        // The new bitrate applies at once and is saved only while publishing; otherwise it waits
        // for the next start and is not persisted.
        definition = i;
        if (publishState.get() == 3) {
            restartPublish();
            StreamerCaretaker.getInstance().retrieveMemento().setDefinition(i);
        }
    }

    /**
     * Posted to the main thread; does nothing after onDestroy has cleared the handler.
     */
    private void showErrorAndFinish(final int msgID) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity().getResources().getString(msgID));
                    getActivity().finish();
                }
            }
        });
    }


    /**
     * 开启直播录制
     *
     * @param url
     */
    final void startRecording(String url, String liveId) {
        if (null == url) {
            return;
        }
        RecorderConfig config = createRecorderConfig();
        streamRecorderHandler.start(config, url, liveId);
    }


    /**
     * 释放录制
     */
    final void releaseCodec() {
        streamRecorderHandler.stop();
        LogUtils.e("Publish", "releaseCodec");
    }

    /**
     * 直播连接错误通知
     */
    final void notifyConnectError(final boolean isEnd) {
        // The codec is released synchronously while listeners are notified later on the main
        // thread.
        if (!(handler == null)) {
            releaseCodec();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (callbacks) {
                        for (PublishCallBack cb: callbacks) {
                            cb.onConnectError(isEnd);
                        }
                    }
                }
            });
        }
    }

    final void notifyConnecting() {
        if (notifyConnectingEnabled) {
            synchronized (callbacks) {
                LogUtils.e("PublishFragment", "onLiveConnecting");
                for (PublishCallBack cb: callbacks) {
                    cb.onConnecting();
                }
            }
        }
        notifyConnectingEnabled = true;
    }


    private RecorderConfig createRecorderConfig() {
        RecorderConfig config = new RecorderConfig();
        config.bitRate = definition;
        return config;
    }


    final void notifyConnectSuccess() {
        if (handler == null)
            return;
        // Repeated success reports are ignored; the state becomes 3 before posting, so isPublish
        // is already true when callbacks run.
        if (publishState.get() == 3) {
            return;
        }
        publishState.set(3);
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (callbacks) {
                    for (PublishCallBack cb: callbacks) {
                        cb.onConnectSucc();
                    }
                }
            }
        });
    }

    @Override
    public void catchPhoto(CallbackCatchPhoto callbackCatchPhoto) {
        streamRecorderHandler.catchPhoto(callbackCatchPhoto);
    }

    @Override
    public void setBeauty(HashMap<String, Integer> beauty) {
        streamRecorderHandler.setBeautifyParam(beauty);
    }


    // 设置镜像
    @Override
    public void setMirror(boolean mirror) {
        streamRecorderHandler.setMirror(mirror);
    }

    @Override
    public void setMute(boolean mute) {
        streamRecorderHandler.setMute(mute);
    }

    @Override
    public boolean isFrontCamera() {
        // Checks for null because this can be called before onActivityCreated creates the handler.
        return streamRecorderHandler != null && streamRecorderHandler.isFrontCamera();
    }

}
