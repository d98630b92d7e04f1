/*
 * Drives a radio room's audio through the Agora RTC engine and a separate ijk player, moving the
 * user between listening on the player, sitting in the Agora channel as audience, and speaking on
 * the mic as a broadcaster who also pushes a transcoded stream to an RTMP URL. The inherited
 * LAST_RADIO_STATUS integer records the current state (1 on mic, 2 Agora audience, 3 or 5 player,
 * 10 to 12 paused, -1 waiting for a key), and joins, leaves, pause/resume and engine callbacks all
 * read or rewrite it. When the channel key fails checkChannelKeyUpdateTime, a join stores its
 * purpose in keyWillBeStatus and requests a key, and setRadioChannelKey replays that join when the
 * key arrives. Mic-list updates go through startPublish and updateExtraSource, which keep a clone
 * of the user's own mic entry plus the online list used for the transcoding layout. Call init and
 * initData before use; destroy tears the worker thread down.
 */
package cn.v6.garnetro.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.v6.garnetro.bean.RadioChannelKey;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.common.log.SendLogToServerHelper;
import cn.v6.garnetro.interfaces.RadioControlerInterface;
import cn.v6.garnetro.interfaces.RadioHandlerCallBack;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6streamer.agora.manager.AgoraManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.live.LiveTranscoding;

import java.util.ArrayList;
import java.util.List;

/**
 * 声网处理类
 */
public class RadioAgoraHandlerImpl extends RadioAgoraHandler implements RadioControlerInterface {


    /**
     * Receiver for channel-key requests, volume changes and reported errors; every use is
     * null-checked because destroy clears it.
     */
    private RadioHandlerCallBack callBack;


    /**
     * Set while in a car-team channel; while true, joinAgoraWithAudio does nothing, so audience
     * rejoins from pause or stopPublish are suppressed until stopDrivingCar.
     */
    private boolean drivingCar;
    private static RadioAgoraHandlerImpl instance;

    private RadioAgoraHandlerImpl() {
    }

    /**
     * 双重检查单例
     */
    public static RadioAgoraHandlerImpl getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (RadioAgoraHandlerImpl.class) {
                if (instance == null) {
                    instance = new RadioAgoraHandlerImpl();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Kept in the inherited context field and later handed to playRadio by changeRtmp.
        this.context = context;
    }


    public void initData() {
        // onCreate runs first and initRadio is then called on mWorkerThread, so the worker must
        // exist once onCreate returns; startPublish calls this when the worker is null.
        onCreate();
        mWorkerThread.initRadio();
    }

    public void registCallBack(RadioHandlerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Clone of the logged-in user's own mic entry, set by setRadioMICContentBean and cleared by
     * stopPublish and destroy; null means the user is not on the mic.
     */
    private RadioMICListBean.RadioMICContentBean currentMicContent;
    /**
     * Pending log lines for server upload, guarded by its own monitor in logMessage.
     */
    private List<String> logBuffer = new ArrayList<>();

    @Override
    public void initIjkPlayView(Context context) {
        super.initIjkPlayView(context);
    }

    @Override
    public void playIjkRtmp(String rtmp) {
        super.playIjkRtmp(rtmp);
        // Remembered so changeRtmp can skip replaying the same address and stopPublish can go back
        // to it after leaving the mic.
        this.rtmp = rtmp;
    }

    @Override
    public void setChannelKey(RadioChannelKey radioChannelKey) {
        // Routes through setRadioChannelKey so a key delivered this way also replays any join
        // waiting on it.
        setRadioChannelKey(radioChannelKey);
    }

    /**
     * 当前频道麦序列表
     */
    private List<RadioMICListBean.RadioMICContentBean> onlineList = new ArrayList<>();

    /**
     * 设置当前ijkPlay状态
     *
     * @param status
     */
    @Override
    public void setSixroomPlayerEnable(boolean status) {
        checkSixroomPlayer(status);
    }

    @Override
    public void stopIjkPlay() {
    }

    @Override
    public void pause() {
        logMessage("pause-----------");
        // Player playback becomes 12 so resume can restore 5; 12 matches none of the checks below.
        if (LAST_RADIO_STATUS == 5) {
            LAST_RADIO_STATUS = 12;
        }
        //如果是麦上主播
        //退房间重新加入
        if (LAST_RADIO_STATUS == 1) {
            // A broadcaster stops speaking by rejoining as audience; status is then forced to 10,
            // overwriting the 2 that joinAgoraWithAudio sets, or the -1 set by a key request if
            // the key was stale.
            leaveChannel();
            joinAgoraWithAudio();
            LAST_RADIO_STATUS = 10;
        }
        if (LAST_RADIO_STATUS == 2) {
            LAST_RADIO_STATUS = 11;
        }
    }

    /**
     * 回来时候
     */
    @Override
    public void resume() {
        final String TAG = "RadioAgoraHandlerImpl";
        LogUtils.d(TAG, "resume----------");
        // Only 12 and 11 are restored (to 5 and 2); 10 is left as is, so after a mic user resumes,
        // LAST_RADIO_STATUS stays 10 until another join changes it.
        if (LAST_RADIO_STATUS == 12) {
            logMessage("resume 之前状态是ijk播放器播放");
            LAST_RADIO_STATUS = 5;
        } else if (LAST_RADIO_STATUS == 10) {
            logMessage("resume 之前状态是主播状态");
        } else if (LAST_RADIO_STATUS == 11) {
            logMessage("resume 之前状态是声网观众状态");
            LAST_RADIO_STATUS = 2;
        }
    }


    @Override
    public void changeRtmp(String tag) {
        logMessage("changeRtmp " + tag + " --当前hashCode " + hashCode());
        int status;
        // A guest is checked as uid 0; a logged-in user's UID string must parse as an int.
        int loginUid = UserInfoUtils.isLogin() ? Integer.parseInt(UserInfoUtils.getLoginUID()) : 0;
        status = checkUserStatus(loginUid);
        logMessage("changeRtmp status==" + status + " -----AGORA_SIXPLAYER== 3");
        // Only status 3 from checkUserStatus touches the player; for any other status the method
        // just records tag in rtmp below.
        if (3 == status) {
            //判断当前主播rtmp 是不是为空
            if (!TextUtils.isEmpty(tag)) {
                logMessage("changeRtmp rtmp isnt null " + tag);
                // Replays only when not already playing (5) or the address changed, so calling
                // twice with the same tag while at 5 does not restart playback.
                if (LAST_RADIO_STATUS != 5 || (!tag.equals(rtmp))) {
                    logMessage("changeRtmp 用自己播放器播放");
                    playRadio(tag, context);
                    LAST_RADIO_STATUS = 5;
                }
            } else {
                logMessage("changeRtmp rtmp is null " + tag);
                stopIjkPlay();
                LAST_RADIO_STATUS = 3;
            }
        }
        // Stored even when nothing was played, so a later stopPublish can switch back to this
        // address.
        this.rtmp = tag;
    }

    /**
     * 声网观众角色加入
     */
    public void joinAgoraWithAudio() {
        if (drivingCar) {
            return;
        }
        //当前用户登录并且 RadioChannelKey.uid 为 0 需要置为空
        if (UserInfoUtils.isLogin() && radioChannelKey != null && "0".equals(radioChannelKey.getUid())) {
            radioChannelKey = null;
        }
        //判断CHANNEL key 是否过期
        if (!checkChannelKeyUpdateTime()) {
            logMessage("joinAgoraWithAudio");
            // Parsed before leaving the channel, so a non-numeric key uid fails before the current
            // channel is left.
            int uid = Integer.parseInt(radioChannelKey.getUid());
            leaveChannel();
            applyAudioProfile();
            if (mWorkerThread != null) {
                // Role 2 is the Agora audience role, set before joinChannel so the user enters
                // listening only.
                mWorkerThread.setClientRole(2, "");
            }
            logMessage(radioChannelKey.toString());
            if (mWorkerThread != null) {
                mWorkerThread.joinChannel(radioChannelKey.getChannelKey(), radioChannelKey.getChannel(), "", uid);
            }
            LAST_RADIO_STATUS = 2;
        } else {
            logMessage("channelkey 过期了");
            // keyWillBeStatus doubles as an in-flight marker: a second audience join while a
            // request for that purpose is pending sends no new request.
            if (keyWillBeStatus == null || keyWillBeStatus != ChannelKeyWillBeStatus.AUDIO_JOIN_CHANNEL) {
                keyWillBeStatus = ChannelKeyWillBeStatus.AUDIO_JOIN_CHANNEL;
                getChannelKey();
            }
        }
    }

    private void applyAudioProfile() {
        if (mWorkerThread != null) {
            // Shared profile for audience and mic joins, applied after leaveChannel and before the
            // role is set.
            mWorkerThread.setAudioProfile(2, 4);
        }

    }

    /**
     * 重新请求 channel key 后加入频道时，需要同步麦上的声音状态
     */
    private boolean soundPending = false;

    @Override
    public void startPublish(RadioMICListBean.RadioMICContentBean radioMICContentBean, List<RadioMICListBean.RadioMICContentBean> radioMICList) {
        logMessage("startPublish--" + radioMICContentBean.toString() + "--" + System.identityHashCode(radioMICContentBean));
        if (currentMicContent != null) {
            logMessage("startPublish--" + currentMicContent.toString() + "--" + System.identityHashCode(currentMicContent));
        }
        // A publish arriving before initData builds the worker itself.
        if (mWorkerThread == null) {
            initData();
        }
        if (mWorkerThread != null) {
            if (!mWorkerThread.getRtcEngine().isTextureEncodeSupported()) {
                logMessage("当前版本不支持语音连麦");
                return;
            }
        }

        //All methods are abandoned as long as the user is not logged in
        if (!UserInfoUtils.isLogin()) {
            return;
        }
        //判断这次变更中是不是有我的角色信息
        if (!UserInfoUtils.getLoginUID().equals(radioMICContentBean.getUid())) {
            return;
        }
        //更新兼容保存当前频道麦序列表
        logMessage("startPublish ----onlineList.size=" + radioMICList.size());
        // Runs before currentMicContent is replaced, so updateExtraSource compares the new list
        // against the old mic entry.
        updateExtraSource(radioMICList);

        //如果当前自己在麦上 && 变更前后的推流地址和 flvtitle都相同
        if (LAST_RADIO_STATUS == 1 && currentMicContent != null && isSameMicSlot(currentMicContent, radioMICContentBean)) {
            logMessage("上麦的参数一样且当前在麦上，不作处理");
            if (!currentMicContent.getSound().equals(radioMICContentBean.getSound())) {
                logMessage("radioMICContentBean  sound 赋值");
                setRadioMICContentBean(radioMICContentBean);
            }
            return;
        }
        setRadioMICContentBean(radioMICContentBean);
        // A key issued for another uid is dropped so it is not used to join as this user.
        if (radioChannelKey != null && !currentMicContent.getUid().equals(radioChannelKey.getUid())) {
            radioChannelKey = null;
        }
        //不需要重新获取channel key的时候才执行，否则会在callback中执行
        if (!checkChannelKeyUpdateTime()) {
            logMessage("channelKey 可以用");
            int status = checkUserStatus(Integer.parseInt(currentMicContent.getUid()));
            // Status 3 stops the player unless paused as host (10); status 2 only logs.
            switch (status) {
                case 2:
                    logMessage("当前声网播放器");
                    break;
                case 3:
                    if (LAST_RADIO_STATUS != 10) {
                        logMessage("开始连麦当前自己播放器停止");
                        stopIjkPlay();
                    }
                    break;
                default:
                    break;
            }
            String uploadIp = currentMicContent.getUploadip();
            String flvTitle = currentMicContent.getFlvtitle();
            leaveChannel();
            logMessage(radioChannelKey.toString());
            applyAudioProfile();
            // Both branches join the same way, with role 1 (broadcaster) and the new entry's
            // channel and uid; a missing upload ip or flv title only matters later, when
            // onHostJoined skips the stream push.
            if (!TextUtils.isEmpty(uploadIp) && !TextUtils.isEmpty(flvTitle)) {
                // 加入频道前设置为主播角色
                mWorkerThread.setClientRole(1, "");
                logMessage("设置自己播放器推图片流");
                mWorkerThread.joinChannel(radioChannelKey.getChannelKey(), radioMICContentBean.getChannel(), "", Integer.parseInt(radioMICContentBean.getUid()));
                LAST_RADIO_STATUS = 1;
            } else {
                logMessage("不设置视频流加入到频道, 设置为观众角色，joinChannel");
                mWorkerThread.setClientRole(1, "");
                mWorkerThread.joinChannel(radioChannelKey.getChannelKey(), radioMICContentBean.getChannel(), "", Integer.parseInt(radioMICContentBean.getUid()));
                LAST_RADIO_STATUS = 1;
            }
        } else {
            logMessage("channelKey 过期或不可用");
            if (keyWillBeStatus == null || keyWillBeStatus != ChannelKeyWillBeStatus.BROADCASTER_JOIN_CHANNEL) {
                keyWillBeStatus = ChannelKeyWillBeStatus.BROADCASTER_JOIN_CHANNEL;
                logMessage("channelKey 请求");
                // Marks that onHostJoined must apply the mic's sound flag once the replayed join
                // succeeds.
                soundPending = true;
                getChannelKey();
            }
        }
    }

    public void joinChannelByCarTeam(String channelKey, String channelId, int uid) {
        // Set before the worker check, so audience joins stay blocked even if no worker exists
        // yet.
        drivingCar = true;
        if (mWorkerThread != null) {
            leaveChannel();
            mWorkerThread.setAudioProfile(2, 4);
            mWorkerThread.setClientRole(1, "");
            // Uses the key passed in, not the stored radioChannelKey, so the key-expiry path is
            // bypassed.
            mWorkerThread.joinChannel(channelKey, channelId, "", uid);
            LAST_RADIO_STATUS = 1;
        }
    }

    public void stopDrivingCar(boolean loginSuccess) {
        drivingCar = false;
        leaveChannel();
        // Leaving always happens; rejoining as audience only happens when loginSuccess is true.
        if (loginSuccess) {
            joinAgoraWithAudio();
        }
    }

    /**
     * Two entries count as the same slot when the uid matches and the flv title, upload ip and
     * channel match once upper-cased by %S; for example title "ab", ip "1.2", channel "c" gives
     * "AB11.21C" for both sides.
     */
    private boolean isSameMicSlot(RadioMICListBean.RadioMICContentBean oldMic, RadioMICListBean.RadioMICContentBean newMic) {
        //如果变更了uid肯定需要
        if (!oldMic.getUid().equals(newMic.getUid())) {
            return false;
        }
        String currentMicStr = String.format("%S%S", oldMic.getFlvtitle() + 1, oldMic.getUploadip() + 1 + oldMic.getChannel());
        String newMicStr = String.format("%S%S", newMic.getFlvtitle() + 1, newMic.getUploadip() + 1 + newMic.getChannel());
        if (newMicStr.equals(currentMicStr)) {
            return true;
        }
        return false;
    }

    @Override
    protected void getChannelKey() {
        super.getChannelKey();
        //把当前播放状态变为未知 加入频道等待回调
        LAST_RADIO_STATUS = -1;
        radioChannelKey = null;
        if (callBack != null) {
            logMessage("getChannelKey-----");
        }
        // A request that could not be sent leaves nothing pending, so a later join asks again.
        if (callBack == null || !callBack.getChannelKey()) {
            keyWillBeStatus = null;
        }


    }

    /**
     * 配置推流直播合流的视频布局，用户上麦时配置，
     */
    private void configureTranscoding() {
        logMessage("setLiveTranscoding -->设置旁路推流合流布局");
        // One 16 by 16 user per online-list entry, on a 16 by 16 canvas at bitrate 1 and 15 fps
        // with 44.1 kHz audio; an empty onlineList gives a layout with no users.
        LiveTranscoding transcoding = new LiveTranscoding();
        for (RadioMICListBean.RadioMICContentBean contentBean : onlineList) {
            LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
            user.uid = Integer.parseInt(contentBean.getUid());
            user.width = 16;
            user.height = 16;
            transcoding.addUser(user);
        }
        transcoding.width = 16;
        transcoding.width = 16;
        transcoding.height = 16;
        transcoding.videoBitrate = 1;
        transcoding.videoFramerate = 15;
        transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;
        for (LiveTranscoding.TranscodingUser transcodingUser : transcoding.getUsers()) {
            logMessage("setLiveTranscoding-->" + transcodingUser.uid + "----" + transcodingUser.zOrder);
        }
        // Called from onHostJoined before the push URL is added, and again from updateExtraSource
        // when the mic list changes.
        mWorkerThread.setLiveTranscoding(transcoding);
    }

    /**
     * 兼容原来的radioMICContentBeans
     */
    public void updateExtraSource(List<RadioMICListBean.RadioMICContentBean> onlineMicListList) {
        logMessage("-------------------updateExtraSource micContentBeans.size " + onlineMicListList.size());
        // With no own mic entry the list is simply replaced and no transcoding is touched.
        if (currentMicContent == null) {
            logMessage("radioMICContentBean==null----");
            if (onlineList == null) {
                onlineList = new ArrayList<>();
            }
            onlineList.clear();
            onlineList.addAll(onlineMicListList);
            return;
        }

        // An empty update leaves onlineList and the transcoding as they were.
        if (onlineMicListList.size() > 0) {
            boolean onlySound = true;//麦上人没变 一切照旧
            //如果队列里面存在别人变更
            //变更整个队列
            if (!checkListEquals(onlineList, onlineMicListList)) {
                onlySound = false;
                logMessage("麦上人变了 onlineList.size()" + onlineList.size());
            } else {
                logMessage("麦上人没变 onlineList.size()" + onlineList.size());
            }

            //当前主播在新麦序中且推流相关的信息没有变更
            boolean anarchy = false;
            //判断更新当前的主播麦序数据state是否有变化
            for (RadioMICListBean.RadioMICContentBean micContentBean : onlineMicListList) {
                if (micContentBean.getUid().equals(currentMicContent.getUid())) {
                    if (!isSameMicSlot(currentMicContent, micContentBean)) {
                        anarchy = false;
                    } else {
                        anarchy = true;
                    }
                    break;
                }
            }

            if (!onlySound) {
                logMessage("updateExtraSource --1--onlineList.size=" + onlineList.size());
                onlineList.clear();
                logMessage("updateExtraSource --2--onlineList.size=" + onlineList.size());
                //兼容保存当前频道麦序列表
                onlineList.addAll(onlineMicListList);
                logMessage("updateExtraSource --3--onlineList.size=" + onlineList.size());
            }

            //我在麦上 当前麦上判断为true
            if (LAST_RADIO_STATUS == 1) {
                //当前麦序没有旁路推流信息,非当前麦序
                if ((TextUtils.isEmpty(currentMicContent.getUploadip()) || TextUtils.isEmpty(currentMicContent.getFlvtitle()))
                        || !anarchy || onlySound) {
                    return;
                }
                if (UserInfoUtils.isLogin()) {
                    logMessage("当前麦序列表和更新的麦序列表不同-->更新旁路配置");
                    configureTranscoding();
                }
            }
        }
    }

    //判断 队列是否完全一致
    public boolean checkListEquals(List<RadioMICListBean.RadioMICContentBean> radioMICList2, List<RadioMICListBean.RadioMICContentBean> radioMICList1) {
        // Equal size plus containsAll relies on the bean's equals; with duplicates, [A, A, B] and
        // [A, B, B] count as equal.
        if (radioMICList2.size() != radioMICList1.size()) {
            return false;
        }
        if (!radioMICList2.containsAll(radioMICList1)) {//包含
            return false;
        }
        return true;
    }

    @Override
    public void stopPublish() {
        logMessage("stopPublish");
        int status;
        int uid = 0;
        if (currentMicContent != null) {
            // The entry is cleared before checkUserStatus, so the status is looked up for the old
            // uid, or for 0 when none was set.
            uid = Integer.parseInt( currentMicContent.getUid());
            currentMicContent = null;
        }
        status = checkUserStatus(uid);
        if (onlineList != null) {
            onlineList.clear();
        }
        switch (status) {
            case 1:
                logMessage("当前为麦上主播 要下麦");
                // Leaving a mic with the player enabled returns to the saved rtmp through
                // changeRtmp, which itself only plays when checkUserStatus for the login uid gives
                // 3.
                if (isSixPlay) {
                    leaveChannel();
                    if (!TextUtils.isEmpty(rtmp)) {
                        logMessage("下麦 切到自己播放器播放");
                        changeRtmp(rtmp);
                    } else {
                        logMessage("rtmp is null 停止播放");
                        stopIjkPlay();
                    }
                } else {//没在频道上 作为观众角色加入声网频道
                    logMessage("没在频道上 作为观众角色加入声网频道");
                    // Already audience (2) means no rejoin; this guard repeats for statuses 2 and
                    // 4.
                    if (LAST_RADIO_STATUS == 2) {
                        logMessage("当前在频道上 且要作为观众角色已经加入了频道 返回");
                        return;
                    }
                    joinAgoraWithAudio();
                }
                break;
            case 2:
                if (LAST_RADIO_STATUS == 2) {
                    logMessage("当前在频道上 且要作为观众角色已经加入了频道 返回");
                    return;
                }
                joinAgoraWithAudio();
                break;
            case 3:
                logMessage("stop publish当前用自己的ijk 播放" + rtmp + "当前hascode" + hashCode());
                leaveChannel();
                changeRtmp(rtmp);
                break;
            case 4:
                logMessage("没在频道上 作为观众角色加入声网频道");
                if (LAST_RADIO_STATUS == 2) {
                    logMessage("当前在频道上 且要作为观众角色已经加入了频道 返回");
                    return;
                }
                joinAgoraWithAudio();
                break;
            default:
                break;
        }
    }

    public void leaveChannel() {
        if (mWorkerThread != null) {
            mWorkerThread.leaveChannel("");
        }
    }


    @Override
    public void setSoundEnabled(boolean enabled) {
        logMessage("setSoundEnabled " + enabled);
        if (mWorkerThread != null) {
            // Disabling mutes the local stream while staying in the channel.
            mWorkerThread.muteLocalAudioStream(!enabled);
        }
    }

    public void enableAudio(boolean enable) {
        if (mWorkerThread != null) {
            mWorkerThread.enableAudio(enable);
        }
    }

    /**
     * Last reported volume, kept only so a log line is written when the value changes.
     */
    int lastVolume = 0;

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        super.onAudioVolumeIndication(speakers, totalVolume);
        if (speakers == null || speakers.length <= 0) {
            //说明没人讲话
            return;
        }
        if (currentMicContent == null || TextUtils.isEmpty(currentMicContent.getUid())) {
            return;
        }
        // Parse of the own uid; the loop below stops at the first speaker that is local (uid 0) or
        // matches it.
        long uid = Long.valueOf(currentMicContent.getUid());
        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
            //uid 不等于0 并且 uid !=当前uid
            if ((speaker.uid != 0) && (uid != speaker.uid)) {
                continue;
            }
            // The volume reaches the callback only when the engine config's mEnableLocalAudio is
            // false; the loop breaks either way.
            if (!mWorkerThread.getEngineConfig().mEnableLocalAudio) {
                if (callBack != null) {
                    if (lastVolume != speaker.volume) {
                        logMessage("onVolumeChange " + speaker.volume);
                    }
                    lastVolume = speaker.volume;
                    callBack.onVolumeChange(speaker.volume);
                }


            }
            break;
        }
    }


    public void setRadioMICContentBean(RadioMICListBean.RadioMICContentBean radioMICContentBean) {

        try {
            // A clone is stored, not the caller's object; if cloning throws, the previous entry is
            // kept.
            this.currentMicContent = (RadioMICListBean.RadioMICContentBean) radioMICContentBean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void setRadioChannelKey(RadioChannelKey radioChannelKey) {
        super.setRadioChannelKey(radioChannelKey);
        logMessage("ChannelKey 请求回来了");
        // keyWillBeStatus is reset only after the dispatch below, so a re-entered join method
        // still sees the last purpose.
        if (keyWillBeStatus == ChannelKeyWillBeStatus.BROADCASTER_JOIN_CHANNEL) {
            if (currentMicContent != null) {
                logMessage("作为主播加到频道");
                // Replays with the stored entry and list; LAST_RADIO_STATUS is -1 after
                // getChannelKey, so startPublish does not take its same-slot early return.
                startPublish(currentMicContent, onlineList);
            }
        } else if (keyWillBeStatus == ChannelKeyWillBeStatus.AUDIO_JOIN_CHANNEL) {
            logMessage("channelkey 请求回来作为观众加到频道");
            joinAgoraWithAudio();
        } else if (keyWillBeStatus == ChannelKeyWillBeStatus.IN_CHANNEL_UPDATE) {
            logMessage("channel key 过期，更新channelkey");
            // 更新频道key
            mWorkerThread.renewChannelKey(radioChannelKey.getChannelKey());
        }
        keyWillBeStatus = null;
    }

    @Override
    public void destroy() {
        // State is cleared after onDestory, then the worker leaves, exits and is nulled before
        // AgoraManager releases its worker thread; startPublish rebuilds it through initData.
        onDestory();
        logMessage("onDestory()");
        callBack = null;
        radioChannelKey = null;
        keyWillBeStatus = null;
        currentMicContent = null;
        onlineList = null;
        soundPending = false;
        if (mWorkerThread != null) {
            mWorkerThread.leaveChannel("");
            mWorkerThread.exit();
            mWorkerThread = null;
        }
        AgoraManager.getInstance().deInitWorkerThread();
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        logMessage("onJoinChannelSuccess  " + uid);
        // The stream push is set up before audio is enabled for the joined session.
        onHostJoined(uid);
        enableAudio(true);
    }

    private void onHostJoined(int uid) {

        // Only a mic join (status 1) with a saved entry and a logged-in user sets up the push;
        // audience joins pass straight through.
        if (currentMicContent == null || LAST_RADIO_STATUS != 1)
            return;

        if (!UserInfoUtils.isLogin())
            return;

        if (uid == Integer.valueOf(currentMicContent.getUid())) {

            if (soundPending) {
                // Sound "1" means on; any other value mutes. The pending flag is cleared even when
                // nothing was applied.
                boolean soundOn = "1".equals(currentMicContent.getSound());
                setSoundEnabled(soundOn);
            }
            soundPending = false;

            String uploadIp = currentMicContent.getUploadip();
            String flvTitle = currentMicContent.getFlvtitle();
            String loginUid = UserInfoUtils.getLoginUID();
            if (TextUtils.isEmpty(uploadIp) || TextUtils.isEmpty(flvTitle))
                return;

            String url = String.format("rtmp://%s/liverecord/%s?uid=%s&expass=%s", uploadIp, flvTitle, loginUid,
                    Provider.readEncpass());
            // 日志中不输出 expass
            logMessage(String.format("rtmp://%s/liverecord/%s?uid=%s", uploadIp, flvTitle, loginUid));
            logMessage("设置推流地址");
            //设置旁路配置 推流使用
            configureTranscoding();
            // The transcoding layout is set first, so the pushed stream uses the current mic list.
            mWorkerThread.addPublishStreamUrl(url, true);
        }
    }

    /**
     * These engine callbacks only forward to the base handler.
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onRejoinChannelSuccess(channel, uid, elapsed);

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        // Only the listed codes reach the callback; any other code is dropped after the base
        // handler runs.
        switch (err) {
            case 102:
            case 105:
            case 1002:
            case 17:
                reportAgoraError(err);
                break;
            case 107:
                // 已在频道中
                logMessage("加入频道失败 已在频道中");
                reportAgoraError(err);
                break;
            case 19:
                logMessage("ERR_ALREADY_IN_USE 19 资源被占用");
                reportAgoraError(err);
                break;
            case 10:
                logMessage("ERR_TIMEDOUT 10 API 调用超时");
                reportAgoraError(err);
                break;
            case 110:
                logMessage("channelKey 110 无效");
                reportAgoraError(err);
                break;
            default:
                break;
        }

    }

    private void reportAgoraError(int err) {
        logMessage("reportAgoraError " + err);
        if (callBack != null) {
            callBack.onRadioAgoraError(err);
        }
    }

    @Override
    public void onConnectionInterrupted() {
        super.onConnectionInterrupted();
        logMessage("onConnectionInterrupted");
        //把当前播放状态变为未知
        LAST_RADIO_STATUS = -1;
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        logMessage("onConnectionLost");
        //把当前播放状态变为未知
        LAST_RADIO_STATUS = -1;
    }

    @Override
    public void onRequestToken() {
        super.onRequestToken();
        logMessage("onRequestToken");
        //把当前播放状态变为未知 加入频道等待回调
        LAST_RADIO_STATUS = -1;
        radioChannelKey = null;
        // The purpose is set before getChannelKey so the returned key is renewed in place rather
        // than used for a new join.
        keyWillBeStatus = ChannelKeyWillBeStatus.IN_CHANNEL_UPDATE;
        getChannelKey();
    }

    @Override
    public void onRequestChannelKey() {
        super.onRequestChannelKey();
        logMessage("onRequestChannelKey");
        //把当前播放状态变为未知 加入频道等待回调
        LAST_RADIO_STATUS = -1;
        radioChannelKey = null;
        keyWillBeStatus = ChannelKeyWillBeStatus.IN_CHANNEL_UPDATE;
        getChannelKey();
    }

    @Override
    public void onStreamPublished(String url, int err) {
        super.onStreamPublished(url, err);
        logMessage("url=" + url + "--->" + err);
        // Code 12 returns without reporting; other non-zero codes are logged and reported, and for
        // 1 or 19 the URL is first removed from publishing.
        if (err == 12) {
            logMessage("url=" + url + "--->" + err);
            return;
        }
        if (err != 0) {
            logMessage("url=" + url + "--->" + err);
            logMessage("旁路推流配置失败");
            switch (err) {
                case 10:
                    logMessage("ERR_TIMEDOUT 10 API 调用超时->重新配置推流");
                    break;
                case 1:
                    logMessage("ERR 1 推流错误" + url);
                    mWorkerThread.removePublishUrl(url);
                    break;
                case 19:
                    logMessage("ERR_ALREADY_IN_USE 19 资源被占用" + url);
                    mWorkerThread.removePublishUrl(url);
            }
            reportAgoraError(err);

        }
    }

    @Override
    public void onConnectionBanned() {
        super.onConnectionBanned();
        logMessage("onConnectionBanned");
        // A banned connection is reported with its own code 10010; status is left unchanged.
        reportAgoraError(10010);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        super.onRtcStats(stats);
    }

    void logMessage(String txt) {
        final String TAG = "RadioAgoraHandlerImpl";
        LogUtils.e(TAG, txt);
        // Lines are buffered only while the global switch is on; once an eleventh line arrives,
        // the first ten are sent as one List.toString string and removed, leaving one line
        // buffered.
        if (GlobalVariableManager.getInstance().isOpenAgoraLog()) {
            synchronized (logBuffer) {
            logBuffer.add(txt);
            try {
                if (logBuffer.size() > 10) {
                    SendLogToServerHelper.sendMsg(logBuffer.subList(0, 10).toString());
                    logBuffer.subList(0, 10).clear();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            }
        }
    }

}
