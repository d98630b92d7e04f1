/*
 * Runs the publishing side of a two-person video call inside a room screen, on top of an RtcEngine
 * wrapper held in agoraHandler. onActivityCreated drives a fixed order. It looks up the views,
 * then turns the call bean from the arguments into a ConfigMessage holding the local size,
 * compositing regions, JSON publish options, channel and uid. It then sizes the two video views
 * side by side, sets up beauty only when no lianmeng image is given, and starts publishing with
 * that ConfigMessage. Engine callbacks arrive through AGEventHandler and are either passed on to
 * the PublishCallBack or turned into remote-view binding on the UI thread. agoraHandler and
 * configMessage are shared by all of these paths and are cleared in onDestroy, so many public
 * methods check agoraHandler for null first.
 */
package cn.v6.garnetro.ui.fragment;

import android.annotation.SuppressLint;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CallConnnectBean;
import cn.v6.garnetro.bean.LayoutBean;
import cn.v6.garnetro.engine.BeautyStatisticEngine;
import cn.v6.garnetro.engine.LiveRoomEngine;
import cn.v6.garnetro.interfaces.IPublish;
import cn.v6.garnetro.interfaces.PublishCallBack;
import cn.v6.garnetro.ui.phone.BaseRoomActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6streamer.AgoraHandler;
import cn.v6.garnetro.v6streamer.STBeautifyParamHelp;
import cn.v6.garnetro.v6streamer.agora.manager.ConfigMessage;
import cn.v6.garnetro.v6streamer.agora.manager.PublishConfig;
import cn.v6.garnetro.v6streamer.agora.model.AGEventHandler;
import cn.v6.garnetro.v6streamer.codec.AudioCodecable;
import cn.v6.garnetro.v6streamer.opengl.CallbackCatchPhoto;
import cn.v6.garnetro.view.interfaces.OnRoomTypeChangeListener;

import com.sensetime.stmobilebeauty.listener.OnCameraListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the IPublish implementation for call mode: isPublish always returns true, and hooks
 * such as setResolution, setMute, catchPhoto and stopPublishByServer only log or do nothing.
 */
public class CallPublishFragment extends BaseFragment implements IPublish, AGEventHandler, OnRoomTypeChangeListener {

    static final String TAG = "CallPublishFragment";

    private OnCameraListener cameraListener;
    private View rootView;
    private LinearLayout agoraLayout;

    private GLSurfaceView localSurfaceView; // 本地视频
    SurfaceView remoteView; // 对方视频

    /**
     * Created in initData and nulled in onDestroy; every stream, camera, beauty and sticker call
     * goes through it.
     */
    AgoraHandler agoraHandler;
    private PublishCallBack publishCallBack;

    /**
     * Beauty strengths keyed by the string ids "3" to "6", filled in initBeauty.
     */
    HashMap<String, Integer> beautyParams = new HashMap<>();
    private BaseRoomActivity activity;
    /**
     * Read from the arguments and applied as agoraLayout's top padding in initLayout.
     */
    private int topPadding;
    private String channelName = ""; // agora频道
    /**
     * Parsed from the login UID in initData; renderRemoteUi compares event uids with it so the
     * local user is skipped.
     */
    int uid = 0; // agora uid
    /**
     * Built by initData and handed to startCallPublish on every start or resume; it stays null if
     * initData returns early.
     */
    private ConfigMessage configMessage = null;
    /**
     * True only when the bean carries an upload ip; sent as the owner flag of PublishConfig.
     */
    private boolean hasMosaicStream = false;
    /**
     * Mosaic publish size, frame rate and bitrate; these defaults stay when the bean has no
     * publish layout.
     */
    private int publishWidth = 800;
    private int publishHeight = 600;
    private int publishFramerate = 15;
    private int publishBitrate = 1000;
    private String rtmpUrl = ""; // 推流地址
    private int exWidth = 320; // 本地窗口推流视频的宽度
    private int exHeight = 480; // 本地窗口推流视频的高度
    private int exFramerate = 15;
    private int exBitrate = 600;
    private BeautyStatisticEngine beautyStatisticEngine;
    /**
     * Time of the previous beauty report in milliseconds; 0 means no report has been sent since
     * initBeauty.
     */
    private long lastStatTime;
    private LiveRoomEngine liveRoomEngine;
    private boolean hasLianmeng; // 是否有连萌，无连萌不关闭美颜
    /**
     * Set by pasuePublish so that resumePublish restarts the stream only after a pause.
     */
    private boolean isPaused = false;

    /**
     * Shortcut for a top padding of 0.
     */
    public static CallPublishFragment newInstance(CallConnnectBean bean) {
        return newInstance(bean, 0);
    }

    /**
     * Stores the bean under "content" and the padding under "topPadding"; initData reads both keys
     * back.
     */
    public static CallPublishFragment newInstance(CallConnnectBean bean, int topPadding) {
        CallPublishFragment fragment = new CallPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("content", bean);
        bundle.putInt("topPadding", topPadding);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied
        // until the container attaches the view.
        rootView = inflater.inflate(R.layout.publish_fragment_agora, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast fails unless the host is a BaseRoomActivity; the handler constructors and
        // renderRemoteUi both use this reference.
        activity = (BaseRoomActivity) getActivity();
        LogUtils.d(TAG, "onActivityCreated : ");

        // init views
        initViews();
        // init data
        initData();
        // init layout
        initLayout();
        // 初始化美颜
        if (!hasLianmeng) { // 无连萌，开启美颜
            // Must follow initData, because it calls agoraHandler.setBeauty and reads its beauty
            // parameters.
            initBeauty();
        }
        // 开始推流
        startPublish("");
        // liveRoomEngine is created only after the start request, and stopPublish relies on it for
        // offLive.
        initLiveRoom();

        // Success is reported right after the start request rather than on onJoinChannelSuccess,
        // and only if a callback was added before the activity was created.
        if (publishCallBack != null) {
            publishCallBack.onCallSuccess();
        }
    }

    /**
     * Turns the call bean into agoraHandler and configMessage. Early returns leave later state
     * unset: without arguments or a bean, agoraHandler stays null; with an empty channel the
     * handler exists but configMessage stays null.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            LogUtils.e(TAG, "initData : arguments is NULL");
            return;
        }

        CallConnnectBean mCallBean = (CallConnnectBean) bundle.getSerializable("content");
        if (mCallBean == null) {
            LogUtils.e(TAG, "initData : mCallBean is NULL");
            return;
        }

        // A non-empty lianmeng image selects the handler constructor that takes it, and it also
        // keeps initBeauty from running in onActivityCreated.
        if (!TextUtils.isEmpty(mCallBean.getLianmengimg())) { // 有连萌
            hasLianmeng = true;

            agoraHandler = new AgoraHandler(activity, localSurfaceView, mCallBean.getLianmengimg());

        } else { // 无连萌
            hasLianmeng = false;

            agoraHandler = new AgoraHandler(activity, localSurfaceView);
        }
        // The local microphone starts unmuted; setLocalMute changes it later.
        agoraHandler.setLocalMute(false);

        topPadding = bundle.getInt("topPadding", 0);
        channelName = mCallBean.getChannel();
        if (TextUtils.isEmpty(channelName)) {
            LogUtils.e(TAG, "initData : channelName is NULL");
            return;
        }

        if (null != mCallBean.getLayout()) {
            LayoutBean.LiveBean liveBean = mCallBean.getLayout().getLive();

            if (null != liveBean) {
                // Integer.valueOf throws NumberFormatException on a null or non-numeric string, so
                // each size and rate field in the bean must hold a plain integer.
                exWidth = Integer.valueOf(liveBean.getWidth());

                exHeight = Integer.valueOf(liveBean.getHeight());

                exBitrate = Integer.valueOf(liveBean.getBitrate());

                exFramerate = Integer.valueOf(liveBean.getFramerate());
            }
        }
        LogUtils.d(TAG, "initData : [" + exWidth + "] [" + exHeight + "] [" + exBitrate + "] [" + exFramerate + "]");

        configMessage = new ConfigMessage();
        configMessage.mCallback = this;
        // The local window size goes to the handler directly and is also copied into configMessage
        // as the ex values.
        agoraHandler.setLocalVideo(exWidth, exHeight);
        configMessage.mExWidth = exWidth;
        configMessage.mExHeight = exHeight;
        configMessage.mExBitrate = exBitrate;
        configMessage.mExFramerate = exFramerate;

        String loginUid = UserInfoUtils.getLoginUID();
        String uploadip = mCallBean.getUploadip();
        if (!TextUtils.isEmpty(uploadip)) { // 有拼接流
            hasMosaicStream = true;

            // The query string carries the login uid and the value from Provider.readEncpass,
            // which is why the log below cuts the URL at '?'.
            rtmpUrl = String.format("rtmp://%s/liverecord/%s?uid=%s&expass=%s", uploadip, mCallBean.getFlvtitle(), loginUid,
                    Provider.readEncpass());
            LayoutBean layout = mCallBean.getLayout();
            LayoutBean.PublishBean publish = layout != null ? layout.getPublish() : null;
            if (null != publish) {
                publishWidth = Integer.valueOf(publish.getWidth());
                publishHeight = Integer.valueOf(publish.getHeight());
                publishBitrate = Integer.valueOf(publish.getBitrate());
                publishFramerate = Integer.valueOf(publish.getFramerate());
            }
            // the query part carries the credentials, keep it out of the log
            LogUtils.d(TAG, "initData : mRtmp : " + rtmpUrl.substring(0, rtmpUrl.indexOf('?')));
        }

        // Position of the login user in the compositing region list; it stays -1 when the list is
        // empty or the user is absent.
        int localIndex = -1;
        List<LayoutBean.LayoutUserlistBean> userlist = mCallBean.getLayout() != null ? mCallBean.getLayout().getUserlist() : null;
        if (userlist != null && userlist.size() > 0) {
            // One Region per server layout entry, copied field by field in list order;
            // Double.valueOf and Integer.valueOf throw on malformed entries.
            configMessage.sArray = new VideoCompositingLayout.Region[userlist.size()];
            for (int i = 0; i < userlist.size(); i++) {
                LayoutBean.LayoutUserlistBean bean = userlist.get(i);
                VideoCompositingLayout.Region region = new VideoCompositingLayout.Region();
                region.height = Double.valueOf(bean.getHeight());
                region.width = Double.valueOf(bean.getWidth());
                region.renderMode = Integer.valueOf(bean.getRenderMode());
                region.alpha = Double.valueOf(bean.getAlpha());
                region.x = Double.valueOf(bean.getX());
                region.y = Double.valueOf(bean.getY());
                region.zOrder = Integer.valueOf(bean.getZorder());
                region.uid = Integer.valueOf(bean.getUid());
                configMessage.sArray[i] = region;
                // The region uid is compared as text with the login UID; with several matches, the
                // last index wins.
                if (loginUid.equals(region.uid + "")) {
                    localIndex = i;
                }
            }
        }

        // The remote view is removed before being re-added so it holds exactly one slot. When the
        // login user is region 0, the remote view goes after the local view; otherwise it goes
        // before it. For example, localIndex -1 or 1 puts the remote view first.
        agoraLayout.removeView(remoteView);
        LogUtils.d(TAG, "initData : curr position " + localIndex);
        if (localIndex == 0) {
            agoraLayout.addView(remoteView);
        } else {
            agoraLayout.addView(remoteView, 0);
        }

        PublishConfig publishConfig = new PublishConfig();
        publishConfig.width = publishWidth;
        publishConfig.height = publishHeight;
        // Audio settings are fixed here; only size, bitrate and frame rate come from the bean.
        publishConfig.audiobitrate = 48000;
        publishConfig.audiochannels = 2;
        publishConfig.audiosamplerate = 44100;
        publishConfig.bitrate = publishBitrate;
        publishConfig.framerate = publishFramerate;
        publishConfig.lifecycle = 1;
        // Stays the empty string when there is no upload ip.
        publishConfig.mosaicStream = rtmpUrl;
        publishConfig.owner = hasMosaicStream;

        // The whole PublishConfig reaches the engine as this JSON text in mOptionalInfo.
        String optionalInfo = JsonParseUtils.obj2Json(publishConfig);
        LogUtils.d(TAG, "initData : " + publishConfig.width + "x" + publishConfig.height);

        configMessage.mOptionalInfo = optionalInfo;
        configMessage.isEx = true;
        configMessage.mClientRole = 1;
        configMessage.mChannel = channelName;
        configMessage.mChannelKey = mCallBean.getChannelKey();
        // An empty login UID gives uid 0; a non-numeric one throws NumberFormatException.
        uid = !TextUtils.isEmpty(UserInfoUtils.getLoginUID()) ?
                Integer.valueOf(UserInfoUtils.getLoginUID()) : 0;
        configMessage.mUid = uid;
        // Only whether a channel key exists is logged, shown as *** or as empty.
        LogUtils.d(TAG, "initData : [" + (TextUtils.isEmpty(mCallBean.getChannelKey()) ? "" : "***") + "]");

        LogUtils.d(TAG, "initData : call bean init success");

    }

    /**
     * Must run before initData, which uses agoraLayout, localSurfaceView and remoteView. The
     * remote renderer is created in code, not inflated, and initData places it into agoraLayout.
     */
    private void initViews() {
        agoraLayout = rootView.findViewById(R.id.ll_agora);
        localSurfaceView = rootView.findViewById(R.id.gsv_agora_local);
        remoteView = RtcEngine.CreateRendererView(activity);
    }

    /**
     * All three offline listener methods are empty, so finish, error and handleErrorInfo results
     * are ignored.
     */
    private void initLiveRoom() {
        liveRoomEngine = new LiveRoomEngine();

        liveRoomEngine.setOfflineListener(new LiveRoomEngine.OfflineListener() {
            @Override
            public void finish() {

            }

            @Override
            public void error(int code) {
            }

            @Override
            public void handleErrorInfo(String result, String code) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
        // Used without a null check, so initData must have created the handler before the fragment
        // resumes.
        agoraHandler.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause : ");
        agoraHandler.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "destroy");
        if (agoraHandler != null) {
            // Publishing is stopped before the handler is destroyed; nulling the handler
            // afterwards makes later calls such as renderRemoteUi and setBeauty return early.
            agoraHandler.stopCallPublish();
            agoraHandler.destory();
            agoraHandler = null;
        }
        if (configMessage != null) {
            configMessage.reset();
            configMessage = null;
        }
    }

    /**
     * Sizes both video views to half the screen width at a 2:3 width-to-height ratio. With a 1080
     * px screen, the width is 540 and the height is 540*3/2 = 810. Integer division drops
     * fractions, so a width of 541 gives a height of 811.
     */
    private void initLayout() {
        agoraLayout.setPadding(0, topPadding, 0, 0);

        int mCallHeight;
        int mCallWidth = DisPlayUtil.getWidth() / 2;
        mCallHeight = mCallWidth * 3 / 2;
        LogUtils.d(TAG, "height " + mCallHeight + " : width " + mCallWidth);

        localSurfaceView.getLayoutParams().width = mCallWidth;
        localSurfaceView.getLayoutParams().height = mCallHeight;

        // The remote view was built in code, so it gets new LinearLayout params; the local view's
        // existing params are edited in place instead.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.width = mCallWidth;
        lp.height = mCallHeight;
        remoteView.setLayoutParams(lp);
    }

    /**
     * Puts default strengths into beautyParams, passes the map through SharedPreferencesUtils.get,
     * then hands it to the handler. Resetting lastStatTime makes the following report send a span
     * of 0 and start the timing.
     */
    private void initBeauty() {
        beautyParams.put("3", STBeautifyParamHelp.SMOOTH_STRENGTH_DEFVALUE);
        beautyParams.put("4", STBeautifyParamHelp.WHITEN_STRENGTH_DEFVALUE);
        beautyParams.put("5", STBeautifyParamHelp.ENLARGE_EYE_RATIO_DEFVALUE);
        beautyParams.put("6", STBeautifyParamHelp.SHRINK_FACE_RATIO_DEFVALUE);
        SharedPreferencesUtils.get(beautyParams);
        agoraHandler.setBeauty(beautyParams);

        lastStatTime = 0;
        reportBeautyStats();
    }

    /**
     * Sends the current beauty parameters with the whole seconds since the previous report. The
     * first call after a reset sends a span of 0. A later call 90500 ms afterwards sends
     * 90500/1000 = 90.
     */
    private void reportBeautyStats() {
        long span = 0;
        if (lastStatTime == 0) {
            lastStatTime = System.currentTimeMillis();
        } else {
            span = (System.currentTimeMillis() - lastStatTime) / 1000;
            lastStatTime = System.currentTimeMillis();
        }
        // Created on first use and reused for every later report.
        if (beautyStatisticEngine == null) {
            beautyStatisticEngine = new BeautyStatisticEngine();
        }

        UserBean userBean = UserInfoUtils.getUserBean();
        // Nothing is sent without a user bean, but lastStatTime has already moved on, so the next
        // span starts from this call.
        if (userBean != null) {
            String uid = userBean.getId();
            // The stream name argument is the literal text "streamName".
            beautyStatisticEngine.sendBeautyParams(Provider.readEncpass(), uid, agoraHandler.getStBeautifyParam(), "streamName", span);
        }
    }

    public void setLocalMute(boolean mute) {
        LogUtils.d(TAG, "setLocalMute : " + mute);
        agoraHandler.setLocalMute(mute);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] infos, int totalVolume) {

    }

    @Override
    public void onConnectionBanned() {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        LogUtils.d(TAG, "onFirstRemoteVideoDecoded : " + uid);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtils.d(TAG, "onJoinChannelSuccess : " + channel + " : " + uid);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtils.d(TAG, "onUserOffline : " + uid);

        // The departed user's video is unbound and the shared remote view is hidden.
        renderRemoteUi(uid, true);
    }

    @Override
    public void onConnectionInterrupted() {
        LogUtils.d(TAG, "onConnectionInterrupted : ");
    }

    @Override
    public void onConnectionLost() {
        LogUtils.d(TAG, "onConnectionLost : ");
    }

    @Override
    public void onRequestChannelKey() {
        LogUtils.d(TAG, "onRequestChannelKey");
        if (publishCallBack == null) {
            LogUtils.d(TAG, "onRequestChannelKey : ");
            return;

        }
        // Key requests reach the callback as error 109, a code that onError itself does not
        // forward.
        publishCallBack.onCallError(109);
    }

    @Override
    public void onRequestToken() {

        LogUtils.d(TAG, "onRequestChannelKey");
        if (publishCallBack == null) {
            LogUtils.d(TAG, "onRequestChannelKey : ");
            return;

        }
        // Token requests are reported the same way as key requests, as error 109.
        publishCallBack.onCallError(109);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtils.d(TAG, "onRejoinChannelSuccess : " + channel);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtils.d(TAG, "onUserJoined : " + uid);

        // The joining user's video is bound to the shared remote view.
        renderRemoteUi(uid, false);
    }

    @Override
    public void onStreamPublished(String url, int error) {

    }

    @Override
    public void onError(int error) {

        LogUtils.d(TAG, "onError : " + error);
        if (publishCallBack == null) {
            LogUtils.d(TAG, "onError : mCallBackPublish is NULL");
            return;
        }

        // Codes 110 and 109 from the engine are dropped here; 109 still reaches the callback
        // through onRequestChannelKey and onRequestToken.
        if (error == 110 || error == 109) {
            LogUtils.d(TAG, "onError : old errorCode : return");
            return;
        }

        publishCallBack.onCallError(error);

    }

    /**
     * Binds or unbinds a remote uid's video on the UI thread, since it changes view visibility.
     * Events for this fragment's own uid are ignored. There is a single remoteView, so a second
     * joining user is bound to the same view.
     */
    private void renderRemoteUi(final int uid, final boolean hide) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "mUid " + CallPublishFragment.this.uid + " : doRenderRemoteUi " + uid);
                if (CallPublishFragment.this.uid == uid) {
                    return;
                }

                if (agoraHandler == null) {
                    LogUtils.d(TAG, "doRenderRemoteUi : mAgoraHandler is NULL");
                    return;
                }
                int state = 0;

                if (hide) {
                    remoteView.setVisibility(View.INVISIBLE); // reuse, need to invisible
                    // A canvas with a null view detaches the uid from any view. Render mode 1 is
                    // passed in both branches.
                    state = agoraHandler.setupRemoteVideo(new VideoCanvas(null, 1, uid));

                } else {
                    remoteView.setVisibility(View.VISIBLE); // reuse, need to visible
                    state = agoraHandler.setupRemoteVideo(new VideoCanvas(remoteView, 1, uid));
                }
                LogUtils.d(TAG, "doRenderRemoteUi : " + state);
            }
        });
    }

    @Override
    public boolean isPublish() {
        return true;
    }

    @Override
    public void onCameraError() {
        LogUtils.d(TAG, "onCameraError :");
    }

    @Override
    public void onCameraSizeChange() {
        LogUtils.d(TAG, "onCameraSizeChange : ");
    }

    @Override
    public void onInitBeautyError(int code) {
        LogUtils.d(TAG, "onInitBeautyError : ");
    }

    @Override
    public void onRestartPreview() {
        if (cameraListener != null) {
            cameraListener.onRestartPreview();
        }
    }

    @Override
    public void setBeauty(HashMap<String, Integer> beautyParams) {
        LogUtils.d(TAG, "setBeauty :");
        // Ignored once the handler is gone, for example after onDestroy.
        if (agoraHandler == null) {
            return;
        }

        agoraHandler.setBeauty(beautyParams);
    }

    @Override
    public void setResolution(int type) {

    }

    @Override
    public void catchPhoto(CallbackCatchPhoto callbackCatchPhoto) {
        LogUtils.d(TAG, "catchPhoto");
    }

    @Override
    public void addPublishCallBack(PublishCallBack callBackPublish) {
        LogUtils.d(TAG, "addPublishCallBack : ");
        this.publishCallBack = callBackPublish;
    }

    @Override
    public void startPublish(String rtmp) {
        LogUtils.d(TAG, "startPublish : ");
        // The rtmp argument is not used; configMessage from initData supplies all settings.
        if (agoraHandler == null) {
            LogUtils.d(TAG, "startPublish : mAgoraHandler is NULL");
            return;
        }
        agoraHandler.startCallPublish(configMessage);
    }

    @Override
    public void stopPublish() {
        LogUtils.d(TAG, "stopPublish : ");
        if (agoraHandler == null) {
            LogUtils.d(TAG, "startPublish : mAgoraHandler is NULL");
            return;
        }
        // Order: stop the stream, send beauty stats only when beauty was set up, then call offLive
        // with the login UID as both user ids. liveRoomEngine is used without a null check, so
        // onActivityCreated must have finished.
        agoraHandler.stopCallPublish();

        // 发送美颜统计数据
        if (!hasLianmeng) {
            reportBeautyStats();
        }

        // 下麦
        liveRoomEngine.offLive(UserInfoUtils.getLoginUID(), Provider.readEncpass(), UserInfoUtils.getLoginUID());
    }

    @Override
    public void changeCamera() {
        LogUtils.d(TAG, "changeCamera : ");
        // Needs a live handler; there is no null check here, unlike the publish methods.
        agoraHandler.changeCamera();
    }

    @Override
    public void stopPublishByServer() {
        LogUtils.d(TAG, "stopPublishByServer : ");
    }

    @Override
    public void changSticker(String path, String files) {
        LogUtils.d(TAG, "changSticker : ");
        // The first argument selects the sticker slot: 0 here, and 1 for gift stickers in
        // changStickerGift.
        agoraHandler.changSticker(0, path, files);
    }

    @Override
    public void changStickerGift(String path, String files) {
        LogUtils.d(TAG, "changStickerGift : ");
        agoraHandler.changSticker(1, path, files);
    }

    @Override
    public void onStopTrackingBeauty() {
        // Sends the beauty parameters as they are when tracking stops, with the span since the
        // last report.
        reportBeautyStats();
    }

    /**
     * Stops the stream but keeps the handler and configMessage, so resumePublish can start again
     * with the same settings.
     */
    @Override
    public void pasuePublish() {
        LogUtils.d(TAG, "pasuePublish : ");
        if (agoraHandler == null) {
            LogUtils.d(TAG, "startPublish : mAgoraHandler is NULL");
            return;
        }
        agoraHandler.stopCallPublish();
        isPaused = true;
    }

    @Override
    public void resumePublish() {
        LogUtils.d(TAG, "resumePublish : ");
        // Acts only after pasuePublish; a repeated call, or a call without a pause, does nothing.
        if (isPaused) {
            // 开始推流
            startPublish("");
            isPaused = false;
        }

    }

    @Override
    public void setMirror(boolean isMirror) {
        if (agoraHandler != null) {
            agoraHandler.setMirror(isMirror);
        }
    }

    @Override
    public boolean isFrontCamera() {
        // Returns false when there is no handler.
        if (agoraHandler != null) {
            return agoraHandler.isFrontCamera();
        }

        return false;
    }

    @Override
    public void setOnOnCameraCallBack(OnCameraListener listener) {
        this.cameraListener = listener;
    }

    @Override
    public AudioCodecable getAudioCodec() {
        // No audio codec is exposed in call mode; callers get null here and a definition level of
        // 0 below.
        return null;
    }

    @Override
    public int getdefinitionLevel() {
        return 0;
    }

    @Override
    public void setMute(boolean isMute) {

    }

    @Override
    public void onRoomTypeChange(int roomType) {
        LogUtils.d(TAG, "onRoomTypeChange");
    }

}
