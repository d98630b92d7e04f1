/*
 * Hosts the seat area of a radio room and keeps its seat list in step with server messages.
 * initData stores the room flags and builds the overlay and second-light managers. It then fills
 * micList with empty placeholder seats and builds one site view with its matching sender and
 * receiver, all handed the same micList. Server updates arrive through the notify methods, which
 * merge into micList or forward to the receiver and managers, then ask the site view to redraw.
 * While the user holds a seat with sound on, a 3-second timer reports the local voice level over
 * the sender's socket. destory tears all of this down, and notifyTempChange rebuilds only the
 * view, sender and receiver.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.v6.garnetro.bean.BlindDateLoveChoice;
import cn.v6.garnetro.bean.BlindDateStep;
import cn.v6.garnetro.bean.RadioChannelKey;
import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.bean.RadioGiftListBean;
import cn.v6.garnetro.bean.RadioHeadExpressionBean;
import cn.v6.garnetro.bean.RadioHeartbeatBean;
import cn.v6.garnetro.bean.RadioLightBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.RadioSecondBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.interfaces.RadioHandlerCallBack;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.manager.RadioOverlayManager;
import cn.v6.garnetro.manager.RadioSecondLightManager;
import cn.v6.garnetro.presenter.BlindDateRadioReceiver;
import cn.v6.garnetro.presenter.BlindDateRadioSender;
import cn.v6.garnetro.presenter.NormalRadioReceiver;
import cn.v6.garnetro.presenter.RadioSender;
import cn.v6.garnetro.presenter.runnable.RadioReceiverable;
import cn.v6.garnetro.utils.RadioAgoraHandlerImpl;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.event.ToAppBackgroundEvent;
import cn.v6.garnetro.v6library.event.ToAppForegroundEvent;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.RadioSiteInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 显示电台坑位的View，根据电台类型创建不同的内容
 */
public class RadioSiteView extends FrameLayout {
    private static final String TAG = RadioSiteView.class.getSimpleName();
    RadioSiteInterface siteView;
    /**
     * Seat slots indexed by seatToIndex. This one list object is passed to the site view, receiver
     * and both managers, so updates replace or mutate its entries instead of reassigning the
     * field.
     */
    List<RadioMICListBean.RadioMICContentBean> micList = new ArrayList<>();
    /**
     * Seat count picked in initMicList (personal 9, channel 8, second-light 9, reception 5,
     * otherwise 9); notifyMICChange drops any update that does not fit it.
     */
    private int micCount;
    /**
     * Built in createSiteView and set to null by destory and notifyTempChange; its socket carries
     * channel-key requests, error reports and volume reports.
     */
    RadioSender sender;
    /**
     * Either a NormalRadioReceiver or a BlindDateRadioReceiver; the forwarding notify methods pick
     * by instanceof and do nothing while it is null.
     */
    private RadioReceiverable receiver;
    private RadioActivityBusiness radioActivityBusiness;
    /**
     * Holds only the volume timer, and its size serves as the "timer running" test in
     * startVolumeTimer.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean personal = false;
    private boolean channel = false;
    private boolean secondLight = false;
    /**
     * Last applied volume list, compared by reference and by containsAll in notifyVolumeChange to
     * skip repeats.
     */
    private List<RadioVolumeBean.RadioVolumeContentBean> volumeList = new ArrayList<>();
    private RoomFragmentBusinessable roomFragmentBusiness;
    private RadioOverlayManager overlayManager;
    private RadioSecondLightManager secondLightManager;
    /**
     * True between onStartDriveCar and onStopDriveCar; while set, channel keys from the server are
     * not passed to the voice handler.
     */
    private boolean isDrivingCar;
    int volume;//声网回调的本地音量
    String lastVolumeState;//上次的音量状态，音量大于5为"1"，否则为"0"
    private RadioMICListBean.RadioMICContentBean volumeMic;//音量上报timer使用的自己的坑位数据
    /**
     * Registered with RadioAgoraHandlerImpl in initData and removed in destory; it relays handler
     * events to the server, and sends nothing when the sender has no socket.
     */
    private RadioHandlerCallBack agoraCallBack = new RadioHandlerCallBack() {
        @Override
        public void onVolumeChange(int volume) {
            // Keeps only the newest local level; the volume timer reads it on each tick.
            RadioSiteView.this.volume = volume;
        }

        @Override
        public boolean getChannelKey() {
            //向服务器请求频道密钥
            if (null != sender.getSocket()) {
                sender.getSocket().sendVoiceGetChannelKey();
                // Returning true tells the handler the key request went out; false means no socket
                // was available.
                return true;
            }

            return false;
        }

        @Override
        public void onRadioAgoraError(int errorCode) {
            if (null != sender.getSocket()) {
                // The error code is sent as a string, with an empty second argument.
                sender.getSocket().sendVoiceError(errorCode + "", "");
            }
        }
    };
    /**
     * Created once and reused, so the detach in destory removes the same instance that was
     * attached.
     */
    private EventObserver loginObserver;

    public RadioSiteView(@NonNull Context context) {
        super(context);
    }

    public RadioSiteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioSiteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RadioSiteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns before building anything if either business object is null; if the wrapped room info
     * is null it keeps the flags but builds nothing. The managers are created only once, and
     * initMicList and createSiteView skip work that is already done, so calling this again keeps
     * the existing views. alreadyInit only skips the handler's initData; the callback, audio and
     * login observer are set up on every call.
     */
    public void initData(RadioActivityBusiness radioActivityBusiness, RoomFragmentBusinessable roomFragmentBusiness, FrameLayout flayoutTop
            , boolean personal, boolean channel, boolean secondLight, final boolean alreadyInit) {
        if (null == radioActivityBusiness || null == roomFragmentBusiness) {
            return;
        }
        this.radioActivityBusiness = radioActivityBusiness;
        this.personal = personal;
        this.channel = channel;
        this.secondLight = secondLight;
        this.roomFragmentBusiness = roomFragmentBusiness;
        if (null == radioActivityBusiness.getWrapRoomInfo()) {
            return;
        }
        if (overlayManager == null) {
            overlayManager = new RadioOverlayManager(getContext(), radioActivityBusiness.isBlindDateType(), personal);
        }
        if (secondLightManager == null) {
            secondLightManager = new RadioSecondLightManager(getContext(), radioActivityBusiness.isBlindDateType(), secondLight);
        }
        // Order matters: initMicList hands the list to both managers, and createSiteView needs the
        // filled list and gives secondLightManager the site view's RecyclerView.
        initMicList();
        createSiteView();
        if (!alreadyInit) {
            RadioAgoraHandlerImpl.getInstance().initData();
        }
        RadioAgoraHandlerImpl.getInstance().registCallBack(agoraCallBack);
        RadioAgoraHandlerImpl.getInstance().enableAudio(true);
        attachLoginObserver();
    }

    private void attachLoginObserver() {
        if (loginObserver == null) {
            loginObserver = new EventObserver() {
                @Override
                public void onEventChange(Object o, String action) {
                    // A login change only triggers a redraw of the current site view.
                    if (o instanceof LoginEvent) {
                        RadioSiteView.this.refreshView();
                    } else if (o instanceof ToAppForegroundEvent) {
                    } else if (o instanceof ToAppBackgroundEvent) {
                    }
                }
            };
        }
        EventManager.getDefault().attach(loginObserver, LoginEvent.class);
    }

    private void detachLoginObserver() {
        EventManager.getDefault().detach(loginObserver, LoginEvent.class);
    }

    /**
     * Runs only while the list is empty, so the seats are created once until destory clears them.
     * For example, a reception room that is not personal, channel or second-light gets 5 empty
     * beans.
     */
    private void initMicList() {
        if (!micList.isEmpty()) {
            return;
        }
        if (this.personal) {
            micCount = 9;
        } else if (this.channel) {
            micCount = 8;
        } else if (this.secondLight) {
            micCount = 9;
        } else if (radioActivityBusiness.isReceptionType()) {
            micCount = 5;
        } else {
            micCount = 9;
        }
        micList.clear();
        for (int i = 0; i < micCount; i++) {
            RadioMICListBean.RadioMICContentBean radioMICContentBean = new RadioMICListBean.RadioMICContentBean();
            micList.add(radioMICContentBean);
        }
        overlayManager.setData(micList);
        secondLightManager.setData(micList);
    }

    /**
     * 用户进入电台，和麦序信令下发更新需要
     *
     * @param micList  下发的坑位数据
     * @param myselfMc 自己的坑位数据，为空或没有uid时停止推流
     */
    public void notifyMICChange(List<RadioMICListBean.RadioMICContentBean> micList, RadioMICListBean.RadioMICContentBean myselfMc) {
        // Rejects lists with more seats than the room has, and any update that comes while micList
        // is not sized, such as after destory cleared it.
        if (micList.size() > micCount) {
            return;
        }
        if (this.micList.size() != micCount) {
            return;
        }

        // Incoming seats are sparse and carry their own seat numbers, so they are placed into a
        // full-size list of blanks; seats not sent end up empty. In a normal room seat "99" lands
        // at 0 and seat "3" at 3.
        List<RadioMICListBean.RadioMICContentBean> tempList = new ArrayList<>();
        //填充下temp坑位数据
        for (int i = 0; i < micCount; i++) {
            tempList.add(new RadioMICListBean.RadioMICContentBean());
        }
        for (RadioMICListBean.RadioMICContentBean
                micContent : micList) {
            if (seatToIndex(micContent.getSeat()) < micCount) {
                tempList.set(seatToIndex(micContent.getSeat()), micContent);
            }
        }
        // Same non-empty uid in a slot: the fields are copied into the existing object so anything
        // holding it sees the change. Otherwise the new bean replaces it. For example, old uid "a"
        // and new uid "a" is an in-place update; new uid "b" or an empty seat is a replacement.
        for (int i = 0; i < micCount; i++) {
            RadioMICListBean.RadioMICContentBean mic = tempList.get(i);
            RadioMICListBean.RadioMICContentBean oldMic = this.micList.get(i);
            // 新数据给老数据
            if ((!TextUtils.isEmpty(mic.getUid()) && mic.getUid().equals(oldMic.getUid()))) {
                oldMic.setChannel(mic.getChannel());
                oldMic.setUploadip(mic.getUploadip());
                oldMic.setFlvtitle(mic.getFlvtitle());
                oldMic.setUid(mic.getUid());
                oldMic.setAlias(mic.getAlias());
                oldMic.setPicuser(mic.getPicuser());
                oldMic.setFlag(mic.getFlag());
                oldMic.setSeat(mic.getSeat());
                oldMic.setSound(mic.getSound());
                oldMic.setNetwork(mic.getNetwork());
                oldMic.setPower_id(mic.getPower_id());
                oldMic.setUtype(mic.getUtype());
                oldMic.setSaysomething_game(mic.getSaysomething_game());
                oldMic.setIs_coupling(mic.getIs_coupling());
                //不说话，不播放音量条动画
                if ("0".equals(mic.getSound())) {
                    oldMic.setVolume("0");
                    oldMic.setLocatVolume("0");
                }
            } else {
                // 用户类型为5或9，或者是自己时，可以关闭该坑位
                if (!TextUtils.isEmpty(mic.getUid()) && (5 == radioActivityBusiness.getAuthKeyBean().getUtype()
                        || 9 == radioActivityBusiness.getAuthKeyBean().getUtype() || mic.getUid().equals(UserInfoUtils.getLoginUID()))) {
                    mic.setCanClose(true);
                }
                this.micList.set(i, mic);
                secondLightManager.setData(this.micList);
            }

        }
        overlayManager.setData(this.micList);
        siteView.notifyDataSetChanged();
        // No own seat or no uid stops publishing and the volume timer; otherwise publishing starts
        // with the incoming list, and the timer runs only while the own seat's sound is "1".
        if (null == myselfMc || TextUtils.isEmpty(myselfMc.getUid())) {
            RadioAgoraHandlerImpl.getInstance().stopPublish();
            clearDisposables();
        } else {
            RadioAgoraHandlerImpl.getInstance().startPublish(myselfMc, micList);
            RadioAgoraHandlerImpl.getInstance().setSoundEnabled("1".equals(myselfMc.getSound()));
            if ("1".equals(myselfMc.getSound())) {//禁麦不发音
                startVolumeTimer(myselfMc);
            } else {
                clearDisposables();
            }
        }
    }

    /**
     * 开车时起动语聊房
     *
     * @param chatChannelKey 语聊房频道key
     * @param chatChannelId  语聊房频道号
     * @param position       坑位号码
     */
    public void onStartDriveCar(String chatChannelKey, String chatChannelId, int position) {
        // The flag is set before joining, so channel-key messages that follow are ignored.
        isDrivingCar = true;
        RadioAgoraHandlerImpl.getInstance().joinChannelByCarTeam(chatChannelKey, chatChannelId, position);
    }

    public void onStopDriveCar(boolean stopVoice) {
        isDrivingCar = false;
        RadioAgoraHandlerImpl.getInstance().stopDrivingCar(stopVoice);
    }

    /**
     * Parses the seat string, which throws NumberFormatException for non-numeric text. Channel and
     * second-light rooms count from 1, so "1" becomes 0; a normal room maps its main seat 99 to 0
     * and keeps other numbers, so "4" stays 4.
     */
    private int seatToIndex(String seat) {
        int index = Integer.parseInt(seat);
        //频道台和二级灯台 坑位号从1开始
        if (secondLight || channel) {
            return --index;
        }
        //普通电台主位置
        if (99 == index) {
            return 0;
        }
        return index;
    }

    /**
     * Skips the same list object and any list whose entries are all already held. Otherwise it
     * keeps the new list and copies each matching seat's volume into micList, using the first
     * entry with the same seat string.
     */
    public void notifyVolumeChange(List<RadioVolumeBean.RadioVolumeContentBean> volumeList) {
        if (volumeList == this.volumeList) {
            return;
        }
        if (!this.volumeList.containsAll(volumeList)) {
            this.volumeList = volumeList;
            for (RadioMICListBean.RadioMICContentBean sitData : micList
                    ) {
                for (RadioVolumeBean.RadioVolumeContentBean volume : volumeList
                        ) {
                    if (!TextUtils.isEmpty(sitData.getSeat()) && sitData.getSeat().equals(volume.getSeat())) {
                        sitData.setVolume(volume.getVolume());
                        break;
                    }
                }
            }
            if (null != siteView) {
                siteView.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hat changes go to whichever receiver type is active; nothing happens while no receiver
     * exists.
     */
    public void notifyHatChange(List<RadioGiftListBean.RadioGiftListContentBean> giftList) {
        if (receiver instanceof NormalRadioReceiver) {
            ((NormalRadioReceiver) receiver).notifyHatChange(giftList);
        } else if (receiver instanceof BlindDateRadioReceiver) {
            ((BlindDateRadioReceiver) receiver).notifyHatChange(giftList);
        }
    }

    /**
     * Null messages are ignored; overlayManager must already exist from initData.
     */
    public void notifyChatDataSetChanged(RoommsgBean roommsgBean) {
        if (null == roommsgBean) {
            return;
        }
        overlayManager.showChatPopupWindow(roommsgBean);
    }

    /**
     * Called by the login observer; it needs siteView to be built.
     */
    final void refreshView() {
        siteView.notifyViewChanged();
    }

    /**
     * 收到频道密钥通知
     *
     * @param channelKey 密钥bean
     */
    public void notifyChannelKeyChange(RadioChannelKey channelKey) {
        //开车时不设置频道密钥
        if (!isDrivingCar) {
            RadioAgoraHandlerImpl.getInstance().setChannelKey(channelKey);
        }
    }

    public void notifyRadioGame(RadioGameResultBean radioGameResultBean) {
        if (null != overlayManager) {
            overlayManager.showRadioGamePopupWindow(radioGameResultBean);
        }
    }

    public void notifyHeadExpression(RadioHeadExpressionBean radioGameResultBean) {
        if (null != overlayManager) {
            overlayManager.showHeadExpressionPopupWindow(radioGameResultBean);
        }
    }


    /**
     * 切换rtmp线路
     *
     * @param flvTitle
     */
    public void setRtmp(String flvTitle) {
        RadioAgoraHandlerImpl.getInstance().changeRtmp(flvTitle);
    }

    /**
     * 开启3秒一次的音量上报timer,Interval
     */
    private void startVolumeTimer(final RadioMICListBean.RadioMICContentBean mine) {
        // Only one timer runs at a time. Later calls while it runs only update the seat data it
        // reports with.
        volumeMic = mine;
        if (disposables.size() > 0) {
            return;
        }
        lastVolumeState = "0";
        // Results are observed on the main thread because the tick changes micList and redraws the
        // view.
        disposables.add(
                Observable.interval(3L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver() {
                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                                reportVolume((Long) o);
                            }

                            private void reportVolume(@io.reactivex.annotations.NonNull Long along) {
                                // The raw level is reported on every tick while the own seat has a
                                // uid; only a change across the level-5 threshold updates the own
                                // slot's locatVolume and redraws.
                                if (null != sender.getSocket()) {
                                    String changeVolumeState = volume > 5 ? "1" : "0";
                                    if (!TextUtils.isEmpty(volumeMic.getUid())) {
                                        sender.getSocket().sendVoiceVolume(volume + "");
                                        if (!changeVolumeState.equals(lastVolumeState)) {
                                            lastVolumeState = changeVolumeState;
                                            //音量变化，立刻更新自己状态
                                            micList.get(seatToIndex(volumeMic.getSeat())).setLocatVolume(changeVolumeState);
                                            siteView.notifyViewChanged();
                                        }
                                    }
                                }
                            }

                            // Timer errors and completion are ignored.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );

    }

    /**
     * CompositeDisposable.clear disposes the timer and leaves the container usable, so its size
     * drops to 0 and startVolumeTimer can start a new one.
     */
    private void clearDisposables() {
        //结束音量上报定时器
        disposables.clear();
    }

    /**
     * @param disPatchSDKError 是否停止声网SDK
     */
    public void destory(boolean disPatchSDKError) {
        if (siteView instanceof PersonalRadioSiteView) {
            ((PersonalRadioSiteView) siteView).onDestory();
        }
        clearDisposables();
        micList.clear();
        RadioAgoraHandlerImpl.getInstance().registCallBack(null);
        if (disPatchSDKError) {
            RadioAgoraHandlerImpl.getInstance().destroy();
        }
        removeAllViews();
        if (overlayManager != null)
            overlayManager.onDestroy();
        if (secondLightManager != null)
            secondLightManager.onDestory();

        detachLoginObserver();
        siteView = null;
        receiver = null;
        sender = null;
    }

    /**
     * Has an effect only while a sender exists, so it must be called again after the sender is
     * rebuilt.
     */
    public void setOnVoiceRequestListener(OnVoiceRequestListener voiceRequestListener) {
        if (null != sender) {
            sender.setOnVoiceRequestListener(voiceRequestListener);
        }
    }

    public interface OnVoiceRequestListener {
        void onVoiceRequest(int status);
    }

    /**
     * Rebuilds the view, sender and receiver with the current flags and the same micList;
     * secondLightManager is kept and receives the new RecyclerView, and overlayManager is shut
     * down and then bound to the new view.
     */
    public void notifyTempChange() {
        removeAllViews();
        siteView = null;
        receiver = null;
        sender = null;
        overlayManager.onDestroy();
        createSiteView();
    }

    /**
     * 根据类型创建界面 & receiver/sender
     */
    private void createSiteView() {
        // A view that is already built means the sender and receiver are in place too, so nothing
        // is rebuilt.
        if (siteView != null) {
            return;
        }
        // Blind-date rooms use the blind-date sender, view and receiver; the view is built with
        // the sender cast to BlindDateRadioSender.
        if (radioActivityBusiness.isBlindDateType()) {
            if (sender == null)
                sender = new BlindDateRadioSender(getContext(), radioActivityBusiness);
            if (siteView == null) {
                siteView = new BlindDataContentView(this, (BlindDateRadioSender) sender, micList, radioActivityBusiness, roomFragmentBusiness);
                if (receiver == null) {
                    receiver = new BlindDateRadioReceiver((BlindDataContentView) siteView, micList);
                }
                secondLightManager.setRecyclerView(siteView.getRecycleView());
            }
        } else {
            if (sender == null) {
                sender = new RadioSender(getContext(), radioActivityBusiness);
            }
            if (siteView == null) {
                // personal is checked before channel, so a room with both flags gets the personal
                // view.
                if (personal) {
                    siteView = new PersonalRadioSiteView(this, sender, micList, radioActivityBusiness, roomFragmentBusiness, personal);
                } else if (channel) {
                    siteView = new ChannelRadioSiteView(this, sender, micList, radioActivityBusiness, roomFragmentBusiness);
                } else {
                    siteView = new NormalRadioSiteView(this, sender, micList, radioActivityBusiness, roomFragmentBusiness, personal, secondLight);
                }
                if (receiver == null) {
                    receiver = new NormalRadioReceiver(siteView, micList);
                }
                secondLightManager.setRecyclerView(siteView.getRecycleView());

            }
        }
        // The overlay draws its popups against whichever view was built above.
        overlayManager.setRadioSiteInterface(siteView);
    }

    public void autoGetMic() {
        if (null != siteView) {
            siteView.autoGetMic();
        }
    }

    /**
     * Auto-start applies only to channel views, or to normal views in second-light rooms.
     */
    public void voiceAutoStart() {
        if (null != siteView) {
            if (siteView instanceof ChannelRadioSiteView) {
                ((ChannelRadioSiteView) siteView).voiceAutoStart();
            } else if (secondLight && siteView instanceof NormalRadioSiteView) {
                ((NormalRadioSiteView) siteView).voiceAutoStart();
            }
        }
    }


    /**
     * Needs siteView to be built, since it is used without a null check.
     */
    public ChannelRadioSiteView.SitePoint[] getPoints() {
        return siteView.getPoints();
    }

    public void notifyStepChange(BlindDateStep step) {
        if (receiver instanceof BlindDateRadioReceiver) {
            ((BlindDateRadioReceiver) receiver).notifyStepChange(step);
        }
    }

    /**
     * Logs the message, then forwards it only in blind-date rooms.
     */
    public void notifyLoveHeartChoice(List<BlindDateLoveChoice> loveChoice911Bean) {
        LogUtils.e("blinddate", "收到911  心动选择");
        if (receiver instanceof BlindDateRadioReceiver) {
            ((BlindDateRadioReceiver) receiver).notifyLoveHeartChoice(loveChoice911Bean);
        }
    }

    /**
     * Logs the message, then forwards it only in blind-date rooms.
     */
    public void notifyLoveAnnounce(List<RadioHeartbeatBean> radioHeartbeatBeans) {
        LogUtils.e("blinddate", "收到909 心动公布");
        if (receiver instanceof BlindDateRadioReceiver) {
            ((BlindDateRadioReceiver) receiver).notifyLoveAnnounce(radioHeartbeatBeans);
        }
    }

    /**
     * Light and second-seat selections are handled entirely by secondLightManager.
     */
    public void notifyLightMIc(RadioLightBean radioLightBean, boolean hasHasUidInFlvtitle) {
        secondLightManager.showSelectLightView(radioLightBean, hasHasUidInFlvtitle);
    }

    public void notifySecondMIc(List<RadioSecondBean> radioSecondBeans) {
        secondLightManager.showSelectSecondView(radioSecondBeans);
    }

    /**
     * Returns null unless the room is personal; when it is, siteView is expected to be the
     * personal view.
     */
    public ImageView getPersonFollowView() {
        ImageView iv = null;
        if (personal) {
            iv = ((PersonalRadioSiteView) siteView).getPersonFollowView();
        }
        return iv;
    }
}
