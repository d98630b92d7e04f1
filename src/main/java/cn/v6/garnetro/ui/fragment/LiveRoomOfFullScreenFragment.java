/*
 * Runs the broadcaster's full-screen live room. The screen starts on a start splash, moves to a
 * connecting state and then to a live state as the IPublish object reports through the
 * PublishCallBack methods, and goes back to the splash after a stop or a connection error. Views
 * are found and laid out in onActivityCreated, and room data arrives later through fillData.
 * Chat-socket listeners registered by setSocketListener feed sofa, PK duck, flower sea, headline
 * and room transfer updates into the views. Socket events that must touch views go through
 * WeakHandler to dispatchMessage, which also ticks the on-air clock, and chat, PK and keyboard
 * state become offsets pushed to LiveRoomActivity for gift animations.
 */
package cn.v6.garnetro.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ShareManager;
import cn.v6.garnetro.animation.FlowerSeaStarAnimManager;
import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.CallConnnectBean;
import cn.v6.garnetro.bean.CallUserListBean;
import cn.v6.garnetro.bean.GiftSendBean;
import cn.v6.garnetro.bean.GuideBean;
import cn.v6.garnetro.bean.InitHeadLineBean;
import cn.v6.garnetro.bean.InitTopGiftBean;
import cn.v6.garnetro.bean.PermissionBean;
import cn.v6.garnetro.bean.PigPkDuckBean;
import cn.v6.garnetro.bean.RedInfoBean;
import cn.v6.garnetro.bean.RoomButtonBean;
import cn.v6.garnetro.bean.SofaBean;
import cn.v6.garnetro.bean.SpecialThanksBean;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.bean.im.ImGuideBean;
import cn.v6.garnetro.dialog.FansWindowDialog;
import cn.v6.garnetro.dialog.PkWebviewDialog;
import cn.v6.garnetro.dialog.RankSettingDialog;
import cn.v6.garnetro.dialog.RoomTransferDialog;
import cn.v6.garnetro.dialog.ShieldKeywordDialog;
import cn.v6.garnetro.dialog.YiYuanCuDialog;
import cn.v6.garnetro.event.GiftBoxEvent;
import cn.v6.garnetro.interfaces.IMuteListener;
import cn.v6.garnetro.interfaces.IPublish;
import cn.v6.garnetro.interfaces.LiveRoomPublishInterface;
import cn.v6.garnetro.interfaces.PublishCallBack;
import cn.v6.garnetro.presenter.ChangeUploadIpPresenter;
import cn.v6.garnetro.presenter.HeadLinePresenter;
import cn.v6.garnetro.presenter.LiveSongPresenter;
import cn.v6.garnetro.presenter.RedPresenter;
import cn.v6.garnetro.presenter.ServerGuidePresenter;
import cn.v6.garnetro.presenter.SofaPresenter;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.socket.chat.FansWindowListener;
import cn.v6.garnetro.socket.chat.FlowerSeaListener;
import cn.v6.garnetro.socket.chat.HeadLineListener;
import cn.v6.garnetro.socket.chat.PigPkYellowDuckSocketCallBack;
import cn.v6.garnetro.socket.chat.RoomStockGiftCallBack;
import cn.v6.garnetro.socket.chat.RoomSuperSofaCallBack;
import cn.v6.garnetro.socket.chat.RoomTransferListener;
import cn.v6.garnetro.ui.phone.BaseRoomActivity;
import cn.v6.garnetro.ui.phone.CustomerServiceActivity;
import cn.v6.garnetro.ui.phone.LiveRoomActivity;
import cn.v6.garnetro.ui.phone.input.BaseRoomInputDialog;
import cn.v6.garnetro.ui.phone.input.RoomFullInputDialog;
import cn.v6.garnetro.ui.view.GiftPackageInfoView;
import cn.v6.garnetro.ui.view.LiveRoomStartSplashView;
import cn.v6.garnetro.ui.view.RoomTitleView;
import cn.v6.garnetro.utils.LottieAndSvgaQueeue;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.utils.LottieHelp;
import cn.v6.garnetro.utils.PkAnimHelp;
import cn.v6.garnetro.utils.RoomPlayerUtils;
import cn.v6.garnetro.utils.RoomVisibilityUtil;
import cn.v6.garnetro.utils.SvgaHelp;
import cn.v6.garnetro.utils.phone.MessageAlertManager;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.bean.OnHeadlineBeans;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LivingShareEvent;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogFragmentUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6streamer.codec.AudioCodecable;
import cn.v6.garnetro.v6streamer.ui.BeautyDialogFragment;
import cn.v6.garnetro.v6streamer.ui.ISticker;
import cn.v6.garnetro.v6streamer.ui.StickerDialog;
import cn.v6.garnetro.view.interfaces.OnRoomTypeChangeListener;
import cn.v6.garnetro.view.interfaces.RedViewable;
import cn.v6.garnetro.widgets.InteractionDialog;
import cn.v6.garnetro.widgets.RoomBannerLayout;
import cn.v6.garnetro.widgets.phone.ChatPage;
import cn.v6.garnetro.widgets.phone.CustomSofaView;
import cn.v6.garnetro.widgets.phone.FullScreenChatPage;
import cn.v6.garnetro.widgets.phone.GiftBoxDialog;
import cn.v6.garnetro.widgets.phone.HeadLineDialog;
import cn.v6.garnetro.widgets.phone.LiveFinishDialog;
import cn.v6.garnetro.widgets.phone.LivePosterPage;
import cn.v6.garnetro.widgets.phone.LiveRoomSettingDialog;
import cn.v6.garnetro.widgets.phone.LiveSongDialog;
import cn.v6.garnetro.widgets.phone.MoreDialog;
import cn.v6.garnetro.widgets.phone.MusicRepertoryView;
import cn.v6.garnetro.widgets.phone.PigPkDuckView;
import cn.v6.garnetro.widgets.phone.RedPackNumDialog;
import cn.v6.garnetro.widgets.phone.ShareDialog;
import cn.v6.garnetro.widgets.phone.SpecialThanksView;
import cn.v6.garnetro.listener.OnSongDataListener;
import cn.v6.garnetro.listener.RoomStockGiftListener;
import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.bean.FlowerSeaBean;
import cn.v6.garnetro.yiyuanbuy.YiYuanCuManager;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Besides view clicks, this fragment receives callbacks from the publisher, the server guide
 * presenter, the sticker dialog, room type changes, the sofa view and the live room setting
 * dialog, so most of its methods run in response to one of those sources rather than being called
 * from inside the class.
 */
@SuppressLint("NewApi")
public class LiveRoomOfFullScreenFragment extends BaseRoomFragment
        implements View.OnClickListener, LiveRoomPublishInterface, PublishCallBack,
        ServerGuidePresenter.ServerGuideCallback, ISticker, OnRoomTypeChangeListener, RedViewable,
        CustomSofaView.OnSeatClickListener, LiveRoomSettingDialog.OnClickLiveRoomSettingListener {
    static final String TAG = "LiveRoomOfFullScreenFragment";
    ImageView pkGameIcon;
    Toast toast;
    private ImageView msgIcon;
    private TextView leftNameView, rightNameView;
    private boolean hasLiveInfo;
    private boolean muted = false;
    private LinearLayout livingSettingLayout;
    private ImageView cameraIcon, settingIcon, beautyIcon;
    private DialogUtils.DialogListener stopLiveListener;
    private Dialog stopLiveDialog;
    View placeholderView;
    /**
     * Seconds shown by the on-air clock. startTimer and resetAfterStop set it to 0, and each tick
     * message in dispatchMessage adds one while isLiving is true.
     */
    private int liveSeconds = 1;
    private boolean soundEnabled;
    /**
     * Set by updateAspectRatio from mRoomType in onCreate and again on each room type change.
     */
    float aspectRatio;
    private ImageView privateMsgIcon;
    /**
     * 是否显示直播标题
     */
    private boolean liveTitleShow;
    /**
     * Becomes true once a flower sea theme arrives over the chat socket. It gates showing
     * flowerSeaLayout and parsing themeCode, so themeCode is set whenever this is true.
     */
    boolean isPortraitPerson = false;

    /**
     * Front-camera mirror flag. onCreate loads it from the "is_mirror" preference (default true),
     * onClickMirrorImage flips and stores it, and resetAfterStop writes true back to both the
     * field and the preference.
     */
    private boolean mirror = true;
    /**
     * The last chosen sticker and gift sticker are kept here so reapplyStickers can send them to
     * the publisher again after a connect or a call succeeds; an empty id or name means nothing is
     * reapplied for that kind.
     */
    private String stickerId = "";
    private String stickerName = "";
    private String giftStickerId = "";
    private String giftStickerName = "";
    AudioCodecable audioCodec;
    LottieHelp lottieHelp = new LottieHelp();
    SvgaHelp svgaHelp = new SvgaHelp();
    RoomTransferDialog roomTransferDialog;
    private LiveRoomSettingDialog roomSettingDialog;
    boolean isStarted = false;
    /**
     * Carries the clock tick and the socket events posted by sendSocketMessage; onDestroy removes
     * every pending message and callback from it.
     */
    private WeakHandler weakHandler = new WeakHandler(this);
    /**
     * Holds the fragment only through a WeakReference, so a queued or delayed message does not
     * keep a destroyed fragment reachable.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<LiveRoomOfFullScreenFragment> fragmentRef;

        WeakHandler(LiveRoomOfFullScreenFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives after the fragment has been collected finds a null reference
            // and is dropped.
            LiveRoomOfFullScreenFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.dispatchMessage(msg);
            }
        }
    }

    RelativeLayout rootLayout = null;
    RelativeLayout flowerSeaLayout;
    ImageView flowerSeaIcon;
    private ImageView flowerStarLeft;
    private ImageView flowerStarRight;
    /**
     * Formats elapsed time as HH:mm:ss by adding liveSeconds in milliseconds to startTime, the
     * parsed midnight of "00:00:00"; the hour field rolls over after 24 hours.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private MessageAlertManager messageAlertManager;
    /**
     * Starts publishing when a LivingShareEvent from the home fragment arrives and
     * UserInfoUtils.hasShareLiving() is true; if isStarted is false the start is deferred through
     * pendingShareStart.
     */
    private EventObserver livingShareObserver = new EventObserver<LivingShareEvent>() {

        @Override
        public void onEventChange(Object eventObject, String eventFrom) {
                    if (!(eventObject instanceof LivingShareEvent)) {
                        return;
                    }
                    LivingShareEvent event = (LivingShareEvent) eventObject;
            int from = event.getFrom();
            // Events from any other source, or without share-living set, are ignored.
            if (from == LivingShareEvent.HOME_FRAGMENT && UserInfoUtils.hasShareLiving()) {
                if (isStarted) {
                    publish.startPublish(startSplashView.getmLiveTitle());
                } else {
                    pendingShareStart = true;
                }
            }
        }
    };

    LiveSongPresenter liveSongPresenter;
    private ImageView interactionUnreadDot;
    /**
     * Set by livingShareObserver when a start had to wait; shareQQStartLive, called from onResume,
     * clears it and starts publishing with the splash title.
     */
    boolean pendingShareStart = false;
    private TextView onlineTimeView;

    // 开启直播页面
    LiveRoomStartSplashView startSplashView;

    private RelativeLayout callLayout;

    PublishStatusListener publishStatusListener;

    private RoomTitleView roomTitleView;
    // 海报页面
    LivePosterPage posterPage;

    // 选择贴纸dialog
    StickerDialog stickerDialog;

    // 美颜弹框
    private BeautyDialogFragment beautyDialog;

    // 海报页面的容器
    private FrameLayout posterContainer;
    private EventObserver giftBoxObserver;

    /**
     * Flower sea theme number and type from the chat socket. getLiveStateImageResId builds a
     * drawable name from both, and lottieHelp.showBackground receives themeCode parsed as an int,
     * so it must hold digits.
     */
    String themeCode;
    String themeType;
    /**
     * True from onConnectSucc until onConnectError or resetAfterStop. It keeps the clock ticking
     * and gates restoring views in setLiveStateVisibility, showButtomOrRightLayout,
     * showChangeOrientation and the beauty dialog.
     */
    boolean isLiving = false;
    TextView redCountView;
    private RelativeLayout menuDownLayout;
    private RelativeLayout bottomWrapper;
    private FrameLayout chatLayout;
    private FrameLayout chatContainer;
    private ImageView giftIcon;
    private ImageView interactionIcon;
    private ImageView shareIcon;
    private ImageView moreIcon;
    private MusicRepertoryView musicRepertoryView;
    private RelativeLayout pigPkDuckLayout;
    private PigPkDuckView pigPkDuckView;
    private PigPkYellowDuckSocketCallBack pigPkYellowDuckCallBack;
    private FlowerSeaStarAnimManager flowerSeaAnimManager;
    List<SpecialThanksBean> specialThanksList;
    private RedPackNumDialog redPackNumDialog;
    /**
     * Chat heights for portrait and landscape; initAnimHeight2 sets both to calcChatHeight(false,
     * 0), and getGiftOffsetValue measures the gift offset against chatHeightP.
     */
    private int chatHeightP;
    private int chatHeightL;
    /**
     * Bottom edge for gift animations, sent to the activity with the chat heights. In the keyboard
     * state both equal pendingCount; when the PK duck panel shows, the portrait value is reduced
     * by gameOffsetY and raised by giftToChatOffset.
     */
    private int giftBottomHeightP;
    private int giftBottomHeightL;
    IPublish publish;
    LiveRoomActivity activity;
    RoomFullInputDialog fullInputDialog;
    private BaseRoomInputDialog.OnKeyBoardLister keyBoardListener;
    HeadLineDialog headLineDialog;
    BaseAdapter adapter;
    /**
     * Filled by initRoomButtons and read by the adapter built in initButtonsAndAdapter; clear()
     * first means a second call does not duplicate entries.
     */
    List<RoomButtonBean> roomButtons = new ArrayList<>();

    private MoreDialog.MoreItemClickListener moreItemClickListener = new MoreDialog.MoreItemClickListener() {
        @Override
        public void onHeadlineClick() {
            onClickHeadLine();
        }

        public void onClickHeadLine() {
            showHeadLineDialog();
        }

        public void onClickShare() {
            showShareDialog();
        }

        @Override
        public void onClickPkPool() {
            onClickPkGame();
        }

        public void onClickPkGame() {
            showPkWebview();
        }

        public void onClickSystemMessage() {
            loadSystemMessageAlert();
        }

        @Override
        public void onDanceClick() {
            onClickGiftCounterSwitch();
        }

        @Override
        public void onSongClick() {
            onClickSing();
        }

        // Items the live room does not take up.
        @Override
        public void onClickRecordVideo() {
        }

        @Override
        public void onClickGasStation() {
        }

        @Override
        public void onClickSmallVideo() {
        }

        @Override
        public void onCallClick() {
        }

        @Override
        public void onLotteryClick() {
        }
    };

    public LiveRoomStartSplashView getmStartview() {
        return startSplashView;
    }

    // 设置监听
    @Override
    public void onCreateSocket() {
        // With no chat socket yet there is nothing to attach to, so neither the special-thanks
        // callback nor the listeners from setSocketListener are registered.
        if (mRoomBusinessable.getChatSocket() == null) {
            return;
        }
        ChatMsgSocketCallBack chatMsgSocketCallBack = new ChatMsgSocketCallBack() {
            @Override
            public void receiveSpecialThanksMsg(SpecialThanksBean bean) {
                // Thanks messages that arrive before mSpecialThanksView exists are kept in
                // specialThanksList, created on the first such message.
                if (mSpecialThanksView != null) {
                    mSpecialThanksView.updateSpecialThanksMsg(bean);
                } else {
                    if (specialThanksList == null) {
                        specialThanksList = new ArrayList<>();
                    }
                    specialThanksList.add(bean);
                }
            }

        };
        setSocketListener();
        mRoomBusinessable.getChatSocket().addChatMsgSocketCallBack(chatMsgSocketCallBack);
    }

    LiveSongDialog liveSongDialog;

    @Override
    public void receiveImGuide(ImGuideBean imGuideBean) {
        if (mGuidePresenter != null) {
            mGuidePresenter.checkServerGuideQueue(imGuideBean);
        }
    }

    @Override
    protected boolean isPigPkDuckShow() {
        // Uses the layout's visibility as the PK state, which the chat top margin, gift offsets
        // and the PK button rules all depend on; pigPkDuckLayout is found in initViews, so this
        // must not run before it.
        return pigPkDuckLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClickFace() {
        showStickerDialog();
    }

    @Override
    public void onClickSound(boolean mute) {
        setMute(mute);
        // mute true shows the sound-off string and false the sound-on string, after setMute has
        // already passed the state to the publisher.
        ToastUtils.showToast(mute ? activity.getResources().getString(R.string.live_morepop_mutesound_off) : activity.getResources().getString(R.string.live_morepop_mutesound_on));
    }

    @Override
    public void onClickCallService() {
        CustomerServiceActivity.startSelf(getActivity(), ruid, "CUSTOMER_TYPE_HOST");
    }

    @Override
    public void onClickDefinition(int definition) {
        // A definition of 1500 picks the HD toast, any other value the normal one; the value goes
        // to publish.setResolution unchanged.
        ToastUtils.showToast(definition == 1500 ? activity.getResources().getString(R.string.live_morepop_hd)
                : activity.getResources().getString(R.string.live_morepop_normal));
        publish.setResolution(definition);
    }

    @Override
    public void onClickMirrorImage() {
        // 仅前置摄像头可切换镜像
        if (publish != null && publish.isFrontCamera()) {
            // Nothing changes on the back camera or without a publisher; on the front camera the
            // flipped value is applied and stored so the next onCreate starts with it.
            mirror = !mirror;
            publish.setMirror(mirror);
            SharedPreferencesUtils.put(0, "is_mirror", mirror);
        }
    }

    @Override
    public void onClickTransferAudience() {
        showRoomTransferDialog();
    }

    @Override
    public void onClickFansSetting() {
        showRankSettingDialog();
    }

    @Override
    public void onClickShieldingKeywords() {
        showShieldKeywordDialog();
    }

    /**
     * 弹出屏蔽关键字
     */
    private void showShieldKeywordDialog() {
        // Built once with the current ruid and reused on later opens; onDestroy calls its
        // onDestroy.
        if (shieldKeywordDialog == null) {
            shieldKeywordDialog = new ShieldKeywordDialog(activity, ruid);
        }
        shieldKeywordDialog.show();
    }

    private ShieldKeywordDialog shieldKeywordDialog;


    @Override
    public void onClickFansWindow() {
        // Created on the first call and reused. The show is skipped when the fragment has no
        // activity or the dialog is already up, so repeated taps do not stack it.
        if (fansWindowDialog == null) {
            fansWindowDialog = new FansWindowDialog(activity, mRoomBusinessable);
        }

        if (getActivity() != null && !fansWindowDialog.isShowing()) {
            fansWindowDialog.show();
        }
    }

    @Override
    public void onClickSing() {
        // Toggles the music player panel on the view's current visibility.
        if (musicRepertoryView.getVisibility() == View.VISIBLE) {
            musicRepertoryView.hide();
        } else {
            musicRepertoryView.show();
        }
    }

    @Override
    public void onClickGiftCounterSwitch() {
        // The gift counter manager comes from initGiftCounterBusinessManager in initViews; before
        // that the switch is ignored.
        if (mGiftCounterBusinessManager == null) {
            return;
        }
        mGiftCounterBusinessManager.changeGiftCounterSwitchStatus();
    }

    /**
     * The back camera is set to mirror true, and the front camera gets the stored mirror choice,
     * so a camera switch does not carry one camera's setting to the other.
     */
    public void restartPreview() {
        if (publish == null) {
            return;
        }
        if (!publish.isFrontCamera()) {
            publish.setMirror(true);
        } else {
            publish.setMirror(mirror);
        }
    }

    @Override
    public void onUpdateGuide(GuideBean guideBean) {
        if (mGuidePresenter != null) {
            mGuidePresenter.enterGuideQueue(guideBean);
        }
    }

    // 消息事件捕获
    private void dispatchMessage(Message msg) {
        // Runs on the handler's thread for messages from sendSocketMessage, receiveChatPermission,
        // fillData and the clock; unknown codes fall through to default and do nothing.
        switch (msg.what) {
            case 999:// 计时
                // The tick re-arms itself one second later only while isLiving is true, so setting
                // isLiving false ends the loop; removeMessages first keeps a single tick queued.
                if (isLiving) {
                    liveSeconds++;
                    // For example, liveSeconds 65 gives startTime plus 65000 ms, shown as
                    // 00:01:05.
                    onlineTimeView.setText(timeFormat.format(liveSeconds * 1000 + startTime));
                    weakHandler.removeMessages(999);
                    weakHandler.sendEmptyMessageDelayed(999, 1000);
                }
                break;
            case 15:// 禁/解言事件
                // The input dialog only refreshes its speak state while it is showing; a closed
                // dialog is left alone.
                if (fullInputDialog != null && fullInputDialog.isShowing()) {
                    fullInputDialog.updateState();
                }
                break;
            case 6:
                if (fullInputDialog != null) {
                    fullInputDialog.setCanSpeak(true);
                }
                break;
            case 17:
                refreshChat();
                break;
            case 4081:
                // Sent by the headline listener's addTop8Message; the countdown seeds the
                // HeadLinePresenter timer.
                topGiftBean = (InitTopGiftBean) msg.obj;
                LogUtils.e("HeadLineDialog", "408:" + topGiftBean.getCountdown());
                HeadLinePresenter.getInstance().initCountDownTime(topGiftBean.getCountdown());
                break;
            case 135:
                LogUtils.e("HeadLineDialog", "135");
                // Sent by endHeadLineMessage. The countdown is always reset, but the top-eight
                // list is only pushed while headLineDialog exists.
                OnHeadlineBeans onHeadlineBeans = (OnHeadlineBeans) msg.obj;
                HeadLinePresenter.getInstance().initCountDownTime(onHeadlineBeans.getCountdown());
                if (headLineDialog != null) {
                    HeadLinePresenter.getInstance().updateTop8Info(onHeadlineBeans.getTop8(), false, true);
                }
                break;
            default:
                break;
        }
    }

    // 创建fragment
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the keys written by newInstance; without arguments rid, ruid and mRoomType keep
        // the values they already have.
        Bundle bundle = getArguments();
        if (bundle != null) {
            rid = bundle.getString("rid");
            ruid = bundle.getString("ruid");
            mRoomType = bundle.getInt("fragmentType");
            // RoomTypeUitl is initialised with this room type before updateAspectRatio and the
            // view setup read it.
            RoomTypeUitl.init(mRoomType);
        }
        updateAspectRatio();
        StatisticValue.getInstance().roomGenerateWatchid();  // watchid生成
        // Restores the mirror choice saved by onClickMirrorImage, true when nothing was stored.
        mirror = (boolean) SharedPreferencesUtils.get(0, "is_mirror", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.phone_fragment_fullscreen_liveroom, container, false);
        return rootView;
    }

    // 所有的初始化都在这
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters: activity and sofaPresenter are set before initViews, views exist
        // before initUserInfoDialog, layout and listener binding, and the guide presenter is
        // pointed at the icons found in initViews. The base class's onActivityCreated runs last.
        activity = (LiveRoomActivity) getActivity();
        sofaPresenter = new SofaPresenter(activity, mRoomBusinessable);
        // 加载控件
        initViews();
        initUserInfoDialog(activity);
        // 格式化输出数据格式
        creatNumberFormat();
        initRoomLayout();
        // 重置Live状态
        resetLiveViews();
        // 绑定监听
        bindClickListeners();
        initPresenters();
        // The red presenter is only registered for a logged-in user, using that user's id and the
        // stored encpass.
        if (UserInfoUtils.isLogin() && redPresenter != null) {
            redPresenter.register(this, UserInfoUtils.getUserBean().getId(), Provider.readEncpass());
        }
        initButtonsAndAdapter();
        registerEventObservers();
        registerHeadsetReceiver();
        roomLoadStatistic(); // 进入房间统计

        // mGuidePresenter is used without a null check, so it must already exist by this point.
        mGuidePresenter.initLocationView(giftIcon, interactionIcon, moreIcon);
        super.onActivityCreated(savedInstanceState);
    }

    private RedPresenter redPresenter;

    private void initPresenters() {
        // The song presenter's callbacks refresh an open song dialog and store the pending song
        // count that the interaction and more dialogs display.
        redPresenter = new RedPresenter();
        liveSongPresenter = new LiveSongPresenter(activity, mRoomBusinessable);
        liveSongPresenter.addUpdataSongListener(new OnSongDataListener() {
            public void notifyUpdataSongList() {
                refreshSongList();
            }

            @Override
            public void updateSongCount(int count) {
                mSongCount = count;
            }
        }); // 绑定点歌接口回调
    }

    @Override
    public void onResume() {
        LogUtils.e(TAG, "onResume");
        super.onResume();
        // Starts a publish deferred by livingShareObserver, if one is pending.
        shareQQStartLive();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Gift dialogs and the PK animation are stopped when the screen leaves the foreground; the
        // red pack dialog is dismissed and its reference dropped so it is created again later.
        clearGiftDialogSet();
        stopPkAnim();
        if (redPackNumDialog != null) {
            if (redPackNumDialog.isShowing()) {
                redPackNumDialog.dismiss();
            }
            redPackNumDialog = null;
        }
    }

    /**
     * Releases in order: splash, pending handler work, title view, headline presenter, event
     * observers, headset receiver, banner, dialogs, statistics, share objects, countdowns, red
     * presenter and PK mode manager; the stop-live and finish dialogs are dismissed and their
     * references cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (startSplashView != null) {
            startSplashView.onDestory();
        }
        // Clears the clock tick and any queued socket message so none reaches the fragment after
        // destroy.
        weakHandler.removeCallbacksAndMessages(null);
        if (roomTitleView != null) {
            roomTitleView.onDestoryView();
        }
        HeadLinePresenter.getInstance().onDestroy();

        unregisterEventObservers();
        unregisterHeadsetReceiver();
        if (event_banner != null) {
            event_banner.onDestroy();
        }
        if (fansWindowDialog != null && fansWindowDialog.isShowing()) {
            fansWindowDialog.dismiss();
        }

        if (pkWebviewDialog != null) {
            if (pkWebviewDialog.isShowing()) {
                pkWebviewDialog.dismiss();
            }
            pkWebviewDialog.onDestory();
        }

        StatiscProxy.clearLiveRoomStatistic();
        if (shareManager != null) {
            shareManager.destroy();
        }
        if (shareDialog != null) {
            shareDialog.destroy();
        }

        // Stops the YiYuanCu polling and the countdowns of its dialog and the gift package view.
        stopCountDowns();

        if (redPresenter != null) {
            redPresenter.onDestroy();
        }
        if (mPkModeManager != null) {
            mPkModeManager.onDestory();
            mPkModeManager = null;
        }

        if (shieldKeywordDialog != null) {
            shieldKeywordDialog.onDestroy();
        }

        // Both the dialog and its listener are released, since the listener calls publish and
        // resetAfterStop.
        if (stopLiveDialog != null) {
            if (stopLiveDialog.isShowing()) {
                stopLiveDialog.dismiss();
            }
            stopLiveDialog = null;
            stopLiveListener = null;
        }
        if (liveFinishDialog != null) {
            liveFinishDialog.onDestroy();
            if (liveFinishDialog.isShowing()) {
                liveFinishDialog.dismiss();
            }
            liveFinishDialog = null;
        }
    }

    /**
     * Registers this fragment for publisher callbacks. Many methods here call publish without a
     * null check, such as the camera and start buttons, the settings dialog and the stop dialog,
     * so this must run before the user can reach them.
     */
    public void setPublish(IPublish pt) {
        this.publish = pt;
        publish.addPublishCallBack(this);
    }

    // 判断当前界面的尺寸比
    private void updateAspectRatio() {
        // Room type 3 gives 7.5, type 4 gives 5.0, and any other type falls back to 7.5.
        switch (mRoomType) {
            case 3:
                aspectRatio = 7.5f;
                break;
            case 4:
                aspectRatio = 5.0f;
                break;
            default:
                aspectRatio = 7.5f;
                break;
        }
    }

    // 插上耳机
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Headset events are ignored until audioCodec is set, which happens in initViews when
            // a publisher is already present.
            if (audioCodec == null) {
                return;
            }
            // The platform's headset broadcast sends state 0 when unplugged and 1 when plugged;
            // other values and broadcasts without the extra change nothing.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    // 未插入耳机
                    audioCodec.closeVoiceHook();
                } else if (intent.getIntExtra("state", 0) == 1) {
                    // 插入耳机
                    audioCodec.openVoiceHook();
                }
            }
        }
    };

    // 注册耳机监听
    private void registerHeadsetReceiver() {
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Registered on the activity in onActivityCreated and unregistered in onDestroy, so the
        // two calls stay paired across one fragment lifetime.
        activity.registerReceiver(headsetReceiver, headsetFilter);
    }

    // 注销耳机监听
    private void unregisterHeadsetReceiver() {
        activity.unregisterReceiver(headsetReceiver);
    }

    /**
     * The keys here must match those read in onCreate; "fragmentType" holds the room type.
     */
    public static LiveRoomOfFullScreenFragment newInstance(String rid, String ruid, int roomType) {
        LiveRoomOfFullScreenFragment f = new LiveRoomOfFullScreenFragment();
        Bundle args = new Bundle();
        args.putString("rid", rid);
        args.putString("ruid", ruid);
        args.putInt("fragmentType", roomType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void updataCallConnnectInfo(CallConnnectBean callBean) {
        // Replaces the stored call user list with the server's list, then redraws the two name
        // labels.
        mCallUserListBeans = callBean.getUserlist();
        updateCallUserNames();
    }

    private void updateCallUserNames() {
        if (!RoomTypeUitl.isCallRoom()) {
            // 非视频互动不需要处理
            return;
        }
        // Needs at least two users. The first user names the left label and the second the right
        // one, and whichever entry carries this room's rid gets the highlighted background while
        // the other is made transparent.
        if (mCallUserListBeans != null && !mCallUserListBeans.isEmpty() && mCallUserListBeans.size() >= 2) {
            leftNameView.setText(mCallUserListBeans.get(0).getAlias());
            if (rid.equals(mCallUserListBeans.get(0).getRid())) {
                leftNameView.setBackgroundResource(R.drawable.bg_call_left);
            } else {
                leftNameView.setBackgroundResource(R.color.transparent);
            }
            rightNameView.setText(mCallUserListBeans.get(1).getAlias());
            if (rid.equals(mCallUserListBeans.get(1).getRid())) {
                rightNameView.setBackgroundResource(R.drawable.bg_call_right);
            } else {
                rightNameView.setBackgroundResource(R.color.transparent);
            }
        }
    }

    /**
     * 展示PK pig
     *
     * @param pigPkDuckBean
     */
    private void showPigPkDuck(PigPkDuckBean pigPkDuckBean) {
        // An isBegin of "1" plays the PK start animation before the panel is built or refilled.
        if ("1".equals(pigPkDuckBean.getIsBegin())) {
            showPkAnim();
        }

        // The first update builds the PK view, hides the PK button in a call room and shows the
        // layout, which also redoes the chat layout; later updates only refill the existing view
        // with the current identity.
        if (pigPkDuckView == null) {
            pigPkDuckView = new PigPkDuckView(activity, mRoomBusinessable, pigPkDuckBean, new PigPkDuckView.OnCompleteListener() {
                @Override
                public void onComplete() {
                    hidePigPkDuck();
                }
            }, mCallUserListBeans, mPkModeManager.getmIdentity());

            if (RoomTypeUitl.isCallRoom()) {
                pkGameIcon.setVisibility(View.GONE);
            }
            updatePkDuckVisibility(View.VISIBLE);
            pigPkDuckLayout.addView(pigPkDuckView);
        } else {
            pigPkDuckView.fillData(pigPkDuckBean, mPkModeManager.getmIdentity());
        }
    }

    private void updatePkDuckVisibility(int visibility) {
        // bottomWrapper is found in initViews and is non-null from then on, so a null here means
        // the views are not set up.
        if (bottomWrapper == null) {
            // 界面已经被销毁或还没有初始化，不做操作
            return;
        }
        // The panel's parameters are rebuilt before its visibility changes, and resetChatLayout
        // then recomputes offsets with the new visibility.
        updatePkDuckLayoutParams();
        RoomVisibilityUtil.setServerVisibility(pigPkDuckLayout, visibility);
        resetChatLayout();
    }

    final void updatePkDuckLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // With the gift box open the panel sits 41 dp below the gift box height, otherwise 72 dp
        // below the chat height; for example a 400 px chat height and 72 dp equal to 216 px give a
        // bottom margin of 184 px.
        params.bottomMargin = isGiftBoxShow ? mGiftHeight - DensityUtil.dip2px(41) : calcChatHeight(false, 0) - DensityUtil.dip2px(72);
        params.leftMargin = DensityUtil.dip2px(5);
        params.rightMargin = DensityUtil.dip2px(5);
        pigPkDuckLayout.setLayoutParams(params);
    }

    final void resetLayoutOffset() {
        // Same as resetChatLayout without updateChatAndGiftOffset: chat top margin, special-enter
        // margin, animation heights and gift offset are recomputed from the current PK state.
        updateLayoutForTopMargin(false);
        updateSpecialEnterMargin();
        initAnimHeight2();
        setGiftOffset(getGiftOffsetValue());
    }

    final void resetChatLayout() {
        // Top margin, special-enter margin and animation heights are recomputed after the chat and
        // gift offsets, so the gift offset is taken from the fresh chatHeightP.
        updateChatAndGiftOffset();
        updateLayoutForTopMargin(false);
        updateSpecialEnterMargin();

        // 更新礼物高度
        initAnimHeight2();
        setGiftOffset(getGiftOffsetValue());
    }

    /**
     * Sends animation heights and gift offset to the activity for the keyboard state: while
     * editing, gifts move down by pendingCount so they sit behind the input area; when the
     * keyboard closes, the normal heights and offset come back.
     */
    private void setAnimOffset(boolean isChatEdit) {
        int offsetY;
        if (isChatEdit) {
            offsetY = -pendingCount;
            LogUtils.e(TAG, "setAnimOffsetHeight offsetY   -> " + offsetY);
            //输入聊天的时候 所有动画隐藏到聊天框的后面
            giftBottomHeightP = pendingCount;
            giftBottomHeightL = pendingCount;
        } else {
            giftBottomHeightP = calcChatHeight(false, 0);
            giftBottomHeightL = chatHeightL;
            if (isPigPkDuckShow()) {
                // With the PK panel showing, the portrait gift bottom is raised by
                // giftToChatOffset and lowered by gameOffsetY; for example chat 600, gameOffsetY
                // 150 and giftToChatOffset 40 give 490.
                giftBottomHeightP = calcChatHeight(false, 0) - gameOffsetY + giftToChatOffset;
                LogUtils.e("updateChatAndGiftOffset", TAG + "  --- gameOffsetY : " + gameOffsetY + "   giftToChatOffset : " + giftToChatOffset);
                LogUtils.e("updateChatAndGiftOffset", TAG + "  --- giftBottomHeightP : " + giftBottomHeightP);
            }
            offsetY = getGiftOffsetValue();
        }

        if (activity != null)
            activity.initAnimHeight(chatHeightP, chatHeightL, giftBottomHeightP, giftBottomHeightL);
        setGiftOffset(offsetY);
        updateLayoutForTopMargin(isChatEdit);
    }

    private void updateSpecialEnterMargin() {
        // The bottom margin is the negative sum of the two dimensions and gameOffsetY, which pulls
        // the special-enter area below its anchor by that amount.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSpecialEnterLayout.getLayoutParams();
        lp.bottomMargin = -(DensityUtil.getResourcesDimension(R.dimen.room_special_enter_default_margin_buttom)
                + DensityUtil.getResourcesDimension(R.dimen.room_chat_default_top_margin) + gameOffsetY);
        mSpecialEnterLayout.setLayoutParams(lp);
    }

    private void updateLayoutForTopMargin(boolean isEdit) {
        // While the keyboard is open the chat has no top margin. Otherwise it uses the default top
        // margin, plus gameOffsetY when the PK panel is visible.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) chatLayout.getLayoutParams();
        if (isEdit) {
            lp.topMargin = 0;
            chatLayout.setLayoutParams(lp);
            return;
        }
        int topMargin;
        if (isPigPkDuckShow()) {
            topMargin = gameOffsetY + DensityUtil.getResourcesDimension(R.dimen.room_chat_default_top_margin);
        } else {
            topMargin = DensityUtil.getResourcesDimension(R.dimen.room_chat_default_top_margin);
        }
        lp.topMargin = topMargin;
        chatLayout.setLayoutParams(lp);
    }

    public void hidePigPkDuck() {
        // The timer is stopped before the view is detached, and the field is cleared so the next
        // PK update builds a fresh view.
        if (pigPkDuckView != null) {
            pigPkDuckView.stopTimer();
            pigPkDuckLayout.removeView(pigPkDuckView);
            pigPkDuckView = null;
            updatePkDuckVisibility(View.GONE);
        }
    }

    /**
     * 页面控件初始化
     */
    private void initViews() {
        // Records the root view's size once, on its first layout, then removes the listener so
        // later layouts do not overwrite the stored size.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                int width = rootView.getWidth();
                int height = rootView.getHeight();
                DensityUtil.setScreenWH(width, height);
                rootView.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
        });

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_rl);
        startSplashView = (LiveRoomStartSplashView) rootView.findViewById(R.id.startview);
        posterContainer = (FrameLayout) rootView.findViewById(R.id.post);
        roomTitleView = (RoomTitleView) rootView.findViewById(R.id.room_title_view);
        roomTitleView.init(mRoomType, null, this, mRoomBusinessable);
        livingSettingLayout = (LinearLayout) rootView.findViewById(R.id.layout_living_setting);
        beautyIcon = (ImageView) rootView.findViewById(R.id.iv_beauty);
        cameraIcon = (ImageView) rootView.findViewById(R.id.iv_camera);
        settingIcon = (ImageView) rootView.findViewById(R.id.iv_setting);
        redCountView = (TextView) rootView.findViewById(R.id.tv_live_red_count);
        tv_live_title = (TextView) rootView.findViewById(R.id.tv_live_title);
        onlineTimeView = (TextView) rootView.findViewById(R.id.tv_online_time);
        customSofaView = (CustomSofaView) rootView.findViewById(R.id.room_custom_sofa);
        event_banner = (RoomBannerLayout) rootView.findViewById(R.id.event_banner);
        iv_lottery = (ImageView) rootView.findViewById(R.id.iv_lottery);
        flowerSeaLayout = (RelativeLayout) rootView.findViewById(R.id.rl_flower_sea);
        flowerSeaIcon = (ImageView) rootView.findViewById(R.id.iv_flower_sea);
        flowerStarLeft = (ImageView) rootView.findViewById(R.id.flower_star_left);
        flowerStarRight = (ImageView) rootView.findViewById(R.id.flower_star_right);
        bottomWrapper = (RelativeLayout) rootView.findViewById(R.id.ll_bottom_wrapper);
        chatLayout = (FrameLayout) rootView.findViewById(R.id.fl_chat_layout);
        chatContainer = (FrameLayout) rootView.findViewById(R.id.fl_chat);
        menuDownLayout = (RelativeLayout) rootView.findViewById(R.id.rl_menu_down);
        msgIcon = (ImageView) rootView.findViewById(R.id.iv_msg);
        privateMsgIcon = (ImageView) rootView.findViewById(R.id.iv_private_msg);
        unreadCountText = (TextView) rootView.findViewById(R.id.tv_private_msg_unread_count);
        giftIcon = (ImageView) rootView.findViewById(R.id.iv_gift);
        interactionIcon = (ImageView) rootView.findViewById(R.id.iv_interaction);
        interactionUnreadDot = (ImageView) rootView.findViewById(R.id.iv_interaction_unread_dot);
        shareIcon = (ImageView) rootView.findViewById(R.id.iv_share);
        moreIcon = (ImageView) rootView.findViewById(R.id.iv_more);
        iv_more_unread_dot = (ImageView) rootView.findViewById(R.id.iv_more_unread_dot);
        mSpecialEnterLayout = ((FrameLayout) rootView.findViewById(R.id.fl_enter));
        pigPkDuckLayout = (RelativeLayout) rootView.findViewById(R.id.pig_pk_duck_layout);
        pkGameIcon = (ImageView) rootView.findViewById(R.id.iv_pk_game);
        musicRepertoryView = (MusicRepertoryView) rootView.findViewById(R.id.music_player);
        // audioCodec is only assigned here; if setPublish has not run yet the music player and
        // headset receiver get no codec.
        if (publish != null) {
            audioCodec = publish.getAudioCodec();
        }
        musicRepertoryView.setAudioCodec(audioCodec);
        initPlaceholderListener();
        initPosterPage();
        initSoundSwitch();
        callLayout = (RelativeLayout) rootView.findViewById(R.id.layout_call);
        leftNameView = (TextView) rootView.findViewById(R.id.tv_left_name);
        rightNameView = (TextView) rootView.findViewById(R.id.tv_right_name);

        // The gift counter manager, package info view, popular rank manager and animation players
        // are set up after the views they use have been found.
        initGiftCounterBusinessManager(activity);
        mGiftPackageInfoView = (GiftPackageInfoView) rootView.findViewById(R.id.gift_package_info_view);
        initPopularRankManager(roomTitleView);
        initLottieAndSvga();
        ViewStub vsSpecialView = (ViewStub) rootView.findViewById(R.id.vs_special_view);
        mSpecialThanksView = new SpecialThanksView(getContext(), vsSpecialView);
    }

    private void initLottieAndSvga() {
        // Binds the background and gift Lottie views and the SVGA player to one shared queue and
        // hands that queue to the activity, which uses it to enqueue gifts.
        lottiePkGame = (LottieAnimationView) rootView.findViewById(R.id.lottie_pk_game);

        LottieAnimationView backgroundView = (LottieAnimationView) rootView.findViewById(R.id.lottie_background);
        LottieAnimationView giftView = (LottieAnimationView) rootView.findViewById(R.id.lottie_gift);
        lottieHelp.bingBackgroundView(backgroundView);
        // Gifts play one at a time from this queue: SVGA gifts on the SVGA view, the others through
        // Lottie. Each player reports its end to the queue, which then plays the next gift.
        final LottieAndSvgaQueeue lottieAndSvgaQueeue = new LottieAndSvgaQueeue(new LottieAndSvgaQueeue.LottieAndSvgaCallback() {
            @Override
            public void playSvgaGift(Gift gift) {
                if (svgaHelp != null) {
                    svgaHelp.playSvga(gift);
                }
            }

            @Override
            public void playLottieGift(Gift gift) {
                if (lottieHelp != null) {
                    lottieHelp.addGift(gift);
                }
            }

            @Override
            public void done() {
                // When the queue runs empty the activity hides the clean-gift button, which either
                // player showed when its animation started.
                if (activity != null) {
                    activity.hideGiftCleanButton(true);
                }
            }
        });
        lottieHelp.bingGiftView(giftView, new LottieHelp.LottieGiftCallback() {
            @Override
            public void onAnimationStart() {
                if (activity != null) {
                    activity.showGiftCleanButton(true);
                }
            }

            @Override
            public void onAnimationEnd() {
                lottieAndSvgaQueeue.complete();
            }
        });
        SVGAImageView svgaImageView = (SVGAImageView) rootView.findViewById(R.id.svga_player);
        svgaHelp = new SvgaHelp();
        svgaHelp.bindSvgaView(svgaImageView, new SvgaHelp.SvgaHelpCallback() {
            @Override
            public void onStart() {
                if (activity != null) {
                    activity.showGiftCleanButton(true);
                }
            }

            @Override
            public void onFinished() {
                lottieAndSvgaQueeue.complete();
            }

            // A failed animation ends the queue item like a finished one.
            @Override
            public void onError() {
                lottieAndSvgaQueeue.complete();
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        // The activity holds the queue from here on, so gifts played before this call have no
        // queue to go to.
        activity.setActivityLottieAndSvgaQueeue(lottieAndSvgaQueeue);
    }

    public void clearLottieAndSvgaGift() {
        // Cancels pending and playing Lottie gifts and clears the SVGA player.
        if (lottieHelp != null) {
            lottieHelp.cancelAllGiftAnimation();
        }
        if (svgaHelp != null) {
            svgaHelp.clearSvga();
        }
    }

    private void initSoundSwitch() {
        // A stored "0", the default, or a call room turns sound off; any other stored value turns
        // it on.
        String soundSwitch = (String) SharedPreferencesUtils.get(0, "soundSwitch", "0");
        // 判断当前房间是不是电话房或者是关闭状态
        soundEnabled = ("0".equals(soundSwitch) || RoomTypeUitl.isCallRoom()) ? false : true;
    }

    /**
     * 初始化房间布局
     */
    private void initRoomLayout() {
        // In a non-landscape room an open PK panel is removed and the chat socket's
        // sendPigPkYellowDuck is called. Then backgrounds, PK button and bottom bar layout follow
        // the current room type.
        initButtonLayout();
        initPkWrapperLayout();
        if (!RoomTypeUitl.isLandScapeFullScreen() && isPigPkDuckShow()) {
            hidePigPkDuck();
            if (mRoomBusinessable != null && mRoomBusinessable.getChatSocket() != null) {
                mRoomBusinessable.getChatSocket().sendPigPkYellowDuck();
            }
        }
        updateBottomBackground();
        updateCallButtonVisibility();
        resetBottomBarLayout();
    }

    private void initPkWrapperLayout() {
        // The bottom wrapper is pinned to the parent's bottom with the normal, non-keyboard chat
        // height.
        RelativeLayout.LayoutParams wrapLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calcChatHeight(false, 0));
        wrapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomWrapper.setLayoutParams(wrapLayoutParams);
    }

    private void initButtonLayout() {
        // Camera and beauty icons get their side margins here instead of from the layout file.
        LinearLayout.LayoutParams cameraParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cameraParams.leftMargin = DensityUtil.getResourcesDimension(R.dimen.live_room_right_button_interval);
        cameraParams.rightMargin = DensityUtil.getResourcesDimension(R.dimen.live_room_right_button_interval);
        cameraIcon.setLayoutParams(cameraParams);

        LinearLayout.LayoutParams beautyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        beautyParams.leftMargin = DensityUtil.getResourcesDimension(R.dimen.live_room_right_button_interval);
        beautyIcon.setLayoutParams(beautyParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(50),
                DensityUtil.dip2px(110));
        // Only outside landscape full screen is the flower sea area moved to a 50 by 110 dp box
        // under the settings row at the right edge.
        if (!RoomTypeUitl.isLandScapeFullScreen()) {
            params.addRule(RelativeLayout.BELOW, livingSettingLayout.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            flowerSeaLayout.setLayoutParams(params);
        }

        callLayout.setVisibility(RoomTypeUitl.isCallRoom() ? View.VISIBLE : View.GONE);
    }

    private void updateBottomBackground() {
        // A call room uses the shaded chat background on the wrapper and turns sound off; other
        // rooms read the stored sound switch again.
        if (RoomTypeUitl.isCallRoom()) {
            menuDownLayout.setBackgroundResource(R.color.transparent_background);
            bottomWrapper.setBackgroundResource(R.drawable.room_chat_common_backgroud);
            soundEnabled = false;
        } else {
            menuDownLayout.setBackgroundResource(R.drawable.room_buttom_shadow);
            bottomWrapper.setBackgroundResource(R.color.transparent_background);
            initSoundSwitch();
        }
    }

    private int calcChatHeight(boolean isEdit, int softHight) {
        // Three cases: while typing, the height left above the keyboard and the top margin; in a
        // call room, the space under the player; otherwise a fixed dimension. For example
        // pendingCount 1920, top margin 60 and keyboard 700 give 1160.
        int wrapperHeight;
        if (isEdit) {
            // 软键盘弹起时计算布局
            wrapperHeight = pendingCount - (DensityUtil.getResourcesDimension(R.dimen.room_video_margin_top) + softHight);
        } else if (RoomTypeUitl.isCallRoom()) {
            // 视频互动
            wrapperHeight = pendingCount - RoomPlayerUtils.getPlayerHeight(mRoomType) - DensityUtil.getResourcesDimension(R.dimen.room_video_margin_top);
        } else {
            // 正常状态显示高度
            wrapperHeight = DensityUtil.getResourcesDimension(R.dimen.room_chat_height_fit);
        }
        return wrapperHeight;
    }

    private void updateCallButtonVisibility() {
        // In a call room the PK button shows unless a PK is running; in other rooms it is hidden.
        if (RoomTypeUitl.isCallRoom()) {
            // 不是PK状态时应该显示PK按钮
            if (!isPigPkDuckShow()) {
                pkGameIcon.setVisibility(View.VISIBLE);
            }
        } else {
            pkGameIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 海报页面初始化
     */
    private void initPosterPage() {
        // The poster page is added to its container once; later calls keep the existing page.
        if (posterPage == null) {
            posterPage = new LivePosterPage(activity, new LivePosterPage.PosterListenter() {
                @Override
                public void onCoverSend() {
                    onLastPhotoClick();
                }

                @Override
                public IPublish getPublish() {
                    return publish;
                }

                @Override
                public void onPostTakeShow(boolean point) {
                }

                // The same finishing steps as onConnectSucc when a cover exists, run after the
                // cover is taken, followed by showing the live controls.
                public void onLastPhotoClick() {
                    publishStatusListener.onPublishComplete();
                    showPopularRank(ruid);
                    initLiveTitle(liveTitleShow, startSplashView.getmLiveTitle());
                    startGuide();
                    showLiveStartedState();
                }
            });
            posterContainer.addView(posterPage);
        }
    }

    /**
     * 页面重置
     */
    private void setLiveStateVisibility(boolean isConnect) {
        // true hides the live overlays; false brings them back only while isLiving. The flower sea
        // background returns only for a portrait room once a theme has arrived.
        if (isConnect) {
            mSpecialEnterLayout.setVisibility(View.GONE);
            roomTitleView.setVisibility(View.GONE);
            livingSettingLayout.setVisibility(View.GONE);
            redCountView.setVisibility(View.GONE);
            onlineTimeView.setVisibility(View.GONE);
            setBottomBarVisibility(View.GONE);
            hideRedAnim();
            customSofaView.setVisibility(View.GONE);
            flowerSeaLayout.setVisibility(View.GONE);
            lottieHelp.cancelBgAnimation();
            if (eventFloats != null && eventFloats.size() > 0) {
                event_banner.setVisibility(View.GONE);
            }
            RoomVisibilityUtil.setLocalVisibility(pigPkDuckLayout, View.GONE);
            RoomVisibilityUtil.setLocalVisibility(mGiftPackageInfoView, View.GONE);
        } else {
            if (isLiving) {
                mSpecialEnterLayout.setVisibility(View.VISIBLE);
                roomTitleView.setVisibility(View.VISIBLE);
                livingSettingLayout.setVisibility(View.VISIBLE);
                redCountView.setVisibility(View.VISIBLE);
                onlineTimeView.setVisibility(View.VISIBLE);
                setBottomBarVisibility(View.VISIBLE);
                customSofaView.setVisibility(View.VISIBLE);
                if (isPortraitPerson && RoomTypeUitl.isPortraitScreen()) {
                    flowerSeaLayout.setVisibility(View.VISIBLE);
                    lottieHelp.showBackground(themeType, Integer.parseInt(themeCode));
                }
                showRedAnim();
                if (eventFloats != null && eventFloats.size() > 0) {
                    event_banner.setVisibility(View.VISIBLE);
                }
                RoomVisibilityUtil.setLocalVisibility(pigPkDuckLayout, View.VISIBLE);
                RoomVisibilityUtil.setLocalVisibility(mGiftPackageInfoView, View.VISIBLE);
            }
        }
    }

    /**
     * 点击事件
     */
    private void bindClickListeners() {
        // The title view's anchor tap opens the user info dialog for ruid, and its close button
        // uses the same path as the back key.
        roomTitleView.setOnCliclTitleViewListener(new RoomTitleView.OnCliclTitleViewListener() {
            @Override
            public void onClickTitle() {
                onClickAnchor();
            }

            public void onClickAnchor() {
                getUserInfoDialog().show(ruid);
            }

            @Override
            public void onClose() {
                handleBackPressed();
            }

            @Override
            public void onClickTips(String tag) {
            }

            @Override
            public void onClickOnline() {
            }

            @Override
            public void onChangeScreen(int roomType) {
            }

            @Override
            public void onDialogStatus(int dialogType, boolean isShowing) {
            }

            @Override
            public boolean onTopLayoutInterceptTouchEvent(MotionEvent ev) {
                return false;
            }
        });
        customSofaView.setOnSeatClickListener(this);
        iv_lottery.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        beautyIcon.setOnClickListener(this);
        msgIcon.setOnClickListener(this);
        privateMsgIcon.setOnClickListener(this);
        giftIcon.setOnClickListener(this);
        interactionIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        startSplashView.setBtnActionListener(new LiveRoomStartSplashView.BtnActionListener() {
            @Override
            public void btnBack(View view) {
                onGoBack();
            }

            @Override
            public void btnMore(View view) {
                onSetting();
            }

            @Override
            public void btnPlay(View view, int shareType) {
                onStartLive();
            }

            @Override
            public void btnCamera(View view) {
                publish.changeCamera();
            }

            @Override
            public void btnBeauty(View view) {
                showBeautyDialog();
            }

            @Override
            public void btnOrientation(View view) {
                // Toggles between room types 4 and 3 based on whether the room is in portrait full
                // screen, tells the activity, and drops the sticker dialog so it is rebuilt with
                // the new type's background.
                if (RoomTypeUitl.isPortraitFullScreen()) {
                    mRoomType = 3;
                } else {
                    mRoomType = 4;
                }
                RoomTypeUitl.init(mRoomType);
                activity.requestType(mRoomType);
                stickerDialog = null;
            }

            public void onGoBack() {
                // In landscape full screen, back turns the activity to landscape orientation; in
                // other room types it finishes the activity.
                if (RoomTypeUitl.isLandScapeFullScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    activity.finish();
                }
            }

            public void onSetting() {
                showLiveSettingDialog();
            }

            public void onStartLive() {
                publish.startPublish(startSplashView.getmLiveTitle());
            }
        });
        pkGameIcon.setOnClickListener(this);
        mGiftPackageInfoView.setOnClickListener(this);
    }

    /**
     * 静音
     */
    private void setMute(boolean mute) {
        this.muted = mute;
        if (publish != null) {
            publish.setMute(mute);
        }
    }

    /**
     * 停止直播确认对话框
     */
    final void showStopLiveDialog() {
        // A new listener and dialog are built on each call, while DialogUtils is created once.
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(activity);
        }
        stopLiveListener = new DialogUtils.DialogListener() {

            @Override
            public void positive(int id) {
                // Confirming stops the publisher first, then resets the screen to its pre-live
                // state, then shows the finish dialog.
                publish.stopPublish();
                resetAfterStop();
                showLiveFinishDialog();
            }

            @Override
            public void negative(int id) {
            }
        };
        stopLiveDialog = dialogUtils.createConfirmDialog(1, getResources().getString(R.string.InfoAbout),
                getResources().getString(R.string.tip_live_stop), getResources().getString(R.string.tip_live_stop_cancle),
                getResources().getString(R.string.tip_live_stop_sure), stopLiveListener);
        stopLiveDialog.show();
    }

    /**
     * 重置live页面
     */
    private void resetLiveViews() {
        // Returns the screen to its splash state: live overlays hidden, music player closed,
        // queued animations cleared and isStarted false.
        mSpecialEnterLayout.setVisibility(View.GONE);
        roomTitleView.setVisibility(View.GONE);
        livingSettingLayout.setVisibility(View.GONE);
        customSofaView.setVisibility(View.GONE);
        flowerSeaLayout.setVisibility(View.GONE);
        lottieHelp.cancelBgAnimation();
        redCountView.setVisibility(View.GONE);
        onlineTimeView.setVisibility(View.GONE);
        setBottomBarVisibility(View.GONE);
        event_banner.setVisibility(View.GONE);
        // 初始状态为直播开始页面
        startSplashView.setVisibility(View.VISIBLE);
        hideMusicPlayer();
        activity.cleanAnimationQueue();
        RoomVisibilityUtil.setLocalVisibility(pigPkDuckLayout, View.GONE);
        RoomVisibilityUtil.setLocalVisibility(mGiftPackageInfoView, View.GONE);
        isStarted = false;
    }


    /**
     * 开始引导
     */
    final void startGuide() {
        // The YiYuanCu setup runs when the guides start, which is after the live session has
        // begun.
        initYiYuanCu();
        mGuidePresenter.startGuideQueue(activity, this);
    }

    private void hideMusicPlayer() {
        if (musicRepertoryView != null) {
            musicRepertoryView.hide();
        }
    }

    /**
     * 连接中
     */
    private void showConnectingState() {
        // 撤销封面
        posterPage.hidePoster();
        mSpecialEnterLayout.setVisibility(View.GONE);
        roomTitleView.setVisibility(View.GONE);
        livingSettingLayout.setVisibility(View.GONE);
        customSofaView.setVisibility(View.GONE);
        flowerSeaLayout.setVisibility(View.GONE);
        lottieHelp.cancelBgAnimation();
        redCountView.setVisibility(View.GONE);
        onlineTimeView.setVisibility(View.GONE);
        setBottomBarVisibility(View.GONE);
        event_banner.setVisibility(View.GONE);
        RoomVisibilityUtil.setLocalVisibility(pigPkDuckLayout, View.GONE);
        // The splash stays visible in its loading state while every live overlay is hidden.
        startSplashView.setLoading();
        RoomVisibilityUtil.setLocalVisibility(mGiftPackageInfoView, View.GONE);
    }

    /**
     * 显示开启状态
     */
    final void showLiveStartedState() {
        // The flower sea icon and background show only in a portrait room after a theme has
        // arrived; the event banner shows only when there are event floats.
        mSpecialEnterLayout.setVisibility(View.VISIBLE);
        roomTitleView.setVisibility(View.VISIBLE);
        livingSettingLayout.setVisibility(View.VISIBLE);
        customSofaView.setVisibility(View.VISIBLE);
        if (isPortraitPerson && RoomTypeUitl.isPortraitScreen()) {
            flowerSeaIcon.setImageResource(getLiveStateImageResId());
            flowerSeaLayout.setVisibility(View.VISIBLE);
            lottieHelp.showBackground(themeType, Integer.parseInt(themeCode));
        }
        redCountView.setVisibility(View.VISIBLE);
        onlineTimeView.setVisibility(View.VISIBLE);
        setBottomBarVisibility(View.VISIBLE);
        if (eventFloats != null && eventFloats.size() > 0) {
            event_banner.setVisibility(View.VISIBLE);
        }
        RoomVisibilityUtil.setLocalVisibility(pigPkDuckLayout, View.VISIBLE);
        startSplashView.setVisibility(View.GONE);
        RoomVisibilityUtil.setLocalVisibility(mGiftPackageInfoView, View.VISIBLE);
    }

    private void setBottomBarVisibility(int visibility) {
        // The lottery icon follows the bottom bar through the local visibility helper.
        bottomWrapper.setVisibility(visibility);
        RoomVisibilityUtil.setLocalVisibility(iv_lottery, visibility);
    }

    /**
     * 重置底层页面背景
     */
    private void resetBottomBarLayout() {
        // The shadow background and normal chat height are restored; a call room also gets the
        // shaded chat background on the wrapper.
        menuDownLayout.setBackgroundResource(R.drawable.room_buttom_shadow);
        RelativeLayout.LayoutParams wrapLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calcChatHeight(false, 0));
        wrapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        if (RoomTypeUitl.isCallRoom()) {
            bottomWrapper.setBackgroundResource(R.drawable.room_chat_common_backgroud);
        }
        bottomWrapper.setLayoutParams(wrapLayoutParams);
    }

    /**
     * 停止推流重置
     */
    final void resetAfterStop() {
        // The sticker selection is cleared on stop, and an open sticker dialog is closed.
        if (stickerDialog != null) {
            stickerDialog.clearSelectState();
            if (stickerDialog.isShowing()) {
                stickerDialog.dismiss();
            }
        }
        // The tick is removed and isLiving cleared before the views reset, so no tick updates the
        // clock after the stop.
        weakHandler.removeMessages(999);
        liveSeconds = 0;
        isLiving = false;
        posterPage.stop();
        resetLiveViews();
        // Music playback and sound on the codec are stopped whenever live ends.
        stopMusicAndCodec();
        // 停止推流后重置镜像
        SharedPreferencesUtils.put(0, "is_mirror", true);
        mirror = true;
        // The popular rank manager is told to intercept after live ends; the call dialog is closed
        // and the countdowns stopped.
        mPopularRankManager.setIntercept(true);
        dismissCallDialog();
        clearState();
        stopCountDowns();
        RoomVisibilityUtil.setServerVisibility(mGiftPackageInfoView, View.GONE);
    }

    private void stopMusicAndCodec() {
        if (audioCodec != null) {
            audioCodec.stopMusic();
            audioCodec.closeSound();
        }
    }

    private long startTime;

    /**
     * 开始计时器
     */
    private void startTimer() {
        // The clock restarts at zero seconds on every start.
        liveSeconds = 0;
        try {
            // Parsing "00:00:00" gives midnight of the epoch day in the default time zone, which
            // becomes the base that formatting adds elapsed milliseconds to.
            startTime = timeFormat.parse("00:00:00").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Shows 00:00:00 at once, then queues the first tick one second later.
        onlineTimeView.setText(timeFormat.format(liveSeconds * 1000 + startTime));
        weakHandler.removeMessages(999);
        weakHandler.sendEmptyMessageDelayed(999, 1000);
        onlineTimeView.setVisibility(View.VISIBLE);
    }

    // 创建后不保留引用
    private void initPlaceholderListener() {
        new IMuteListener() {
            @Override
            public void onUnMuteEvent(boolean isMute) {
                if (isMute) {
                    ToastUtils.showToast("在线主播不能静言");
                }
            }
        };
    }

    /**
     * buttons配置
     * 适配器配置
     */
    private void initButtonsAndAdapter() {
        // Items are drawn from roomButtons with item_room_manager views reused through
        // convertView; getItem returns null and getItemId 0, so callers must index roomButtons
        // themselves.
        initRoomButtons();
        adapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return roomButtons.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(activity, R.layout.item_room_manager,
                            null);
                }
                ImageView iv_button = (ImageView) convertView
                        .findViewById(R.id.iv_button);
                RoomButtonBean roomButtonBean = roomButtons.get(position);
                iv_button.setImageResource(roomButtonBean.getImgId());
                // An item is clickable unless it needs a visitor and is disabled for visitors.
                convertView.setClickable(!roomButtonBean.isNeedVisitor()
                        || (roomButtonBean.isNeedVisitor() && !roomButtonBean
                        .isDisableFromVisitor()));

                return convertView;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

        };
    }

    private void initRoomButtons() {
        // Six fixed buttons in this order: rank, guard, power, beauty, poster camera and more.
        roomButtons.clear();
        roomButtons.add(new RoomButtonBean(R.drawable.bt_rank_room_v6_selector,
                true, false));
        roomButtons.add(new RoomButtonBean(R.drawable.bt_gurad_room_v6_selector,
                true, false));
        roomButtons.add(new RoomButtonBean(R.drawable.bt_power_room_v6_selector,
                false, false));
        roomButtons.add(new RoomButtonBean(R.drawable.liveroom_beauty_selector,
                false, false));
        roomButtons.add(new RoomButtonBean(
                R.drawable.live_room_take_poster_camera_selector, false, false));
        roomButtons.add(new RoomButtonBean(R.drawable.bt_more_room_v6_selector, false, false));

    }

    private InitTopGiftBean topGiftBean;
    private InteractionDialog interactionDialog;

    private MoreDialog moreDialog;
    private ShareDialog shareDialog;

    private FansWindowDialog fansWindowDialog;
    boolean headLineShowing;
    private DialogUtils dialogUtils;
    ShareManager shareManager;
    PkWebviewDialog pkWebviewDialog;

    final void showHeadLineDialog() {
        // Built on first use. Its dismiss listener clears the field, so each open after a dismiss
        // builds a new dialog with the current room type.
        if (headLineDialog == null) {
            headLineDialog = new HeadLineDialog(activity, mRoomBusinessable, this);
            headLineDialog.setLayout(mRoomType);
            headLineDialog.setOnDismissListener(new HeadLineDialog.OnMyDismissListener() {
                @Override
                public void onDisMiss() {
                    headLineDialog = null;
                    headLineShowing = false;
                    showButtomOrRightLayout();
                }
            });
            headLineDialog.setGiftBoxOfHeadLine(new GiftBoxEvent.OnGiftBoxOfHeadLineListener() {
                @Override
                public void onClickToGiftBox(String sendToUid, String defaultName) {
                    showGiftBox(sendToUid, defaultName);
                }
            });

        }
        headLineDialog.show();
        headLineShowing = true;
        // The bottom bar is hidden while the headline dialog is up and comes back through
        // showButtomOrRightLayout on dismiss.
        hideBottomBar();
        StatisticManager.getInstance()
                .clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                        "room",
                        "rmore_headline",
                        StatisticValue.getInstance().getRoomPageId()
                );

    }

    private RankSettingDialog rankSettingDialog;

    /**
     * 显示粉丝设置
     */
    private void showRankSettingDialog() {
        if (rankSettingDialog == null) {
            rankSettingDialog = new RankSettingDialog(getContext(), mRoomBusinessable);
        }
        rankSettingDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Most entries need room info from fillData and return early without it.
        switch (v.getId()) {
            case R.id.iv_pk_game:
                if (mWrapRoomInfo == null) {
                    return;
                }
                if (mWrapRoomInfo.getRoominfoBean() == null) {
                    return;
                }
                if (mCallUserListBeans == null) {
                    return;
                }
                String myRid = mWrapRoomInfo.getRoominfoBean().getRid();
                // A PK dialog is opened for each call user whose rid differs from this room's rid;
                // with users [this room, other] one dialog opens, for the other.
                for (CallUserListBean callUserListBean : mCallUserListBeans) {
                    if (!myRid.equals(callUserListBean.getRid())) {
                        if (mPkModeManager != null) {
                            mPkModeManager.showPkDialog(callUserListBean.getRid());
                        }
                    }
                }
                break;
            case R.id.iv_close:
                activity.finish();
                break;
            case R.id.iv_camera:
                publish.changeCamera();
                break;

            case R.id.iv_lottery:
                if (!UserInfoUtils.isLogin()) {
                    HandleErrorUtils.showLoginDialog(activity);
                    return;
                }
                isClickLotteryIcon = true;
                sendGetLotteryGame();
                break;

            case R.id.iv_setting:
                showLiveSettingDialog();
                break;

            case R.id.iv_beauty:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                showBeautyDialog();
                break;

            case R.id.iv_interaction:
                // Built once and shared with the gift counter manager as its interaction callback.
                // Each open re-applies the layout for the current room type, asks for the pending
                // song count and shows the current call and song counts.
                if (interactionDialog == null) {
                    interactionDialog = new InteractionDialog(activity);

                    //礼物计数器点击时共用InteractionDialog
                    mInteractionCallback = interactionDialog;
                    interactionDialog.setOnItemClickListener(new InteractionDialog.ItemClickListener() {
                        @Override
                        public void onDanceClick() {
                            onClickGiftCounterSwitch();
                        }

                        @Override
                        public void onSongClick() {
                            onClickSing();
                        }

                        @Override
                        public void onCallClick() {
                        }

                        @Override
                        public void onHeadlineClick() {
                        }

                        @Override
                        public void onLotteryClick() {
                        }
                    });
                }
                interactionDialog.setLayout(mRoomType);
                mGiftCounterBusinessManager.setInteractionCallback(mInteractionCallback);
                liveSongPresenter.getToBeProcessedSongNum();
                interactionDialog.showDialog(mGiftCounterBusinessManager.isShowGiftCounterSwitch(), mCallSequenceCount + "", mSongCount + "");
                break;

            case R.id.iv_msg:
                if (mWrapRoomInfo == null) {
                    return;
                }
                showInputDialog(null);
                StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                        "room", "chat",
                        StatisticValue.getInstance().getRoomPageId());
                break;

            case R.id.iv_private_msg:
                if (mWrapRoomInfo == null) {
                    return;
                }
                showPrivateChatView(null);
                StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                        "room", "pchat",
                        StatisticValue.getInstance().getRoomPageId());
                break;

            case R.id.iv_gift:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (mWrapRoomInfo != null) {
                    showGiftBox("", "");
                    StatisticValue.getInstance().setRechargePageModule("room", "fgift");
                }

                StatisticManager.getInstance()
                        .clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                                "room",
                                "fgift",
                                StatisticValue.getInstance().getRoomPageId()
                        );
                break;

            case R.id.iv_more:
                if (mWrapRoomInfo == null) {
                    return;
                }

                // The more dialog becomes the gift counter manager's interaction callback when
                // created, replacing the interaction dialog if that was opened first.
                if (moreDialog == null) {
                    moreDialog = new MoreDialog(activity);

                    //礼物计数器点击时共用moredialog
                    mInteractionCallback = moreDialog;
                    mGiftCounterBusinessManager.setInteractionCallback(mInteractionCallback);

                    moreDialog.setOnMoreItemClickListener(moreItemClickListener);
                }
                // A fresh config built from the current room info and counts is passed on each
                // open, and the unread dot next to the more icon is cleared.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // 显示更多弹框
                    if (!moreDialog.isShowing()) {
                        MoreDialog.MoreDialogConfig config = new MoreDialog.MoreDialogConfig(mWrapRoomInfo, true, false, mIsShowCall);
                        config.setGasStationCount("" + mGasStationCount);
                        config.setShowDance(mGiftCounterBusinessManager.isShowGiftCounterSwitch());
                        config.setCallCount(String.valueOf(mCallSequenceCount));
                        config.setSongCount(String.valueOf(mSongCount));
                        liveSongPresenter.getToBeProcessedSongNum();
                        moreDialog.showDialog(config);
                        iv_more_unread_dot.setVisibility(View.INVISIBLE);
                    }
                }
                break;

            case R.id.gift_package_info_view:
                if (yiYuanCuDialog != null) {
                    yiYuanCuDialog.show();
                }
                break;

            case R.id.iv_share://点击分享弹出分享框
                if (mWrapRoomInfo == null) {
                    return;
                }
                showShareDialog();
                StatisticManager.getInstance()
                        .clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                                "room",
                                "fshare",
                                StatisticValue.getInstance().getRoomPageId()
                        );
                break;


            default:
                break;
        }
    }

    private void showRoomTransferDialog() {
        if (roomTransferDialog == null) {
            roomTransferDialog = new RoomTransferDialog(activity, mRoomBusinessable);
        }
        roomTransferDialog.show();
    }

    private void dismissRoomTransferDialog() {
        if (roomTransferDialog != null && roomTransferDialog.isShowing()) {
            roomTransferDialog.dismiss();
        }
    }

    /**
     * 显示直播设置弹框
     */
    final void showLiveSettingDialog() {
        // The dialog is built once; each open passes the current splash state, mute, definition,
        // sound, camera side, mirror and gift counter state.
        if (roomSettingDialog == null) {
            roomSettingDialog = new LiveRoomSettingDialog(activity, this);
        }
        boolean startSplashViewVisible = startSplashView.getVisibility() == View.VISIBLE;
        boolean isRoomGiftCounterEnable = false;
        if (mGiftCounterBusinessManager != null) {
            isRoomGiftCounterEnable = mGiftCounterBusinessManager.isRoomGiftCounterEnable();
        }

        roomSettingDialog.showDialog(
                startSplashViewVisible,
                muted,
                publish.getdefinitionLevel(),
                soundEnabled,
                publish.isFrontCamera(),
                mirror,
                isRoomGiftCounterEnable);
    }


    /**
     * pkwebview显示
     */

    final void showPkWebview() {
        // Built once; the show is skipped while the activity is gone or finishing.
        if (pkWebviewDialog == null) {
            pkWebviewDialog = new PkWebviewDialog(getActivity(), mRoomBusinessable);
            pkWebviewDialog.setPkWebiewDialogListener(new PkWebviewDialog.PKWebiewDialogListener() {
                @Override
                public void sendCallPkInvite(String rid) {
                }

                public void onH5PageFinish() {

                }

                public void onH5PageCreate(WebView webView, String url) {
                }
            });
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            pkWebviewDialog.show();
        }
    }

    /**
     * 直播间分享弹框
     */
    final void showShareDialog() {
        // The share dialog keeps the room info and type it was built with; resetDialogsForRoomType
        // drops it so the next open uses the new type.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity, mWrapRoomInfo, mRoomType, false);
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showButtomOrRightLayout();
                }
            });
        }
        shareDialog.show();
        hideBottomBar();
    }

    /**
     * 显示贴纸dialog
     */
    private void showStickerDialog() {
        // The window background is set when the dialog is built and again by
        // updateStickerWindowBackground on a room type change.
        if (stickerDialog == null) {
            stickerDialog = new StickerDialog(activity, this);
            updateStickerWindowBackground();
        }
        // The dismiss listener is set on every open so the bottom bar always comes back
        // afterwards.
        stickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showButtomOrRightLayout();
            }
        });
        hideBottomBar();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!stickerDialog.isShowing()) {
                stickerDialog.show();
            }
        }
    }

    /**
     * 打开礼物框
     *
     * @param uid
     * @param uname
     */
    private void showGiftBox(String uid, String uname) {
        // Without the room business object the gift box cannot send, so a toast is shown and
        // nothing opens.
        if (mRoomBusinessable == null) {
            ToastUtils.showToast("请稍候再打开礼物宝箱...");
            return;
        }
        // Built once with the chat height at that time; sending a gift goes through
        // mRoomBusinessable.
        if (mGiftBoxDialog == null) {
            mGiftBoxDialog = new GiftBoxDialog<>(ruid, rid, mRoomType, activity, new GiftBoxDialog.OnSendGiftListener() {

                @Override
                public void onGiveGift(GiftSendBean giftInfo) {
                    mRoomBusinessable.sendGift(giftInfo);
                }
            }, mRoomBusinessable, calcChatHeight(false, 0));
        }
        mGiftBoxDialog.show();

        // Public chat pauses while the gift box is open.
        if (mPublicChatPage != null) {
            mPublicChatPage.pauseChat();
        }

        // A recipient is preselected only when both uid and name are non-empty.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uname)) {
            mGiftBoxDialog.setToUser(uid, uname);
        }
    }

    /**
     * 公聊初始化
     *
     * @param activity
     * @param messages
     * @param ruid
     * @param rid
     */
    private void initPublicChat(BaseRoomActivity activity, List<RoommsgBean> messages, String ruid, String rid) {
        // The chat page forwards list touches to a visible sofa view, gift and reply requests to
        // the gift box and input dialog, and user taps to the user info dialog.
        mPublicChatPage = new FullScreenChatPage(mRoomBusinessable, activity, messages, ruid, rid, new ChatPage.ChatCallback() {
            @Override
            public void observeListTouch(MotionEvent ev) {
                if (customSofaView != null && customSofaView.getVisibility() == View.VISIBLE) {
                    customSofaView.onTouchEvent(ev);
                }
            }

            @Override
            public void onSendGift(String uid, String uname) {
                showGiftBox(uid, uname);
            }

            @Override
            public void setPublicChatDialog(UserInfoBean userInfo) {
                showPublicChatView(userInfo);
            }

            @Override
            public void notifyMsg(String rid) {
                refreshChat();
            }

            @Override
            public void onClickUser(UserInfoBean userInfoBean) {
                setChatClickable(userInfoBean);
            }
        });
        mPublicChatPage.setRoomType(mRoomType);
    }

    public void setChatClickable(UserInfoBean userInfoBean) {
        getUserInfoDialog().show(userInfoBean.getUid());
    }

    /**
     * 退出
     */
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    private void handleBackPressed() {
        // Back only acts when the poster page allows it. Before live it resets and closes the
        // screen; during live it asks for confirmation first.
        if (posterPage.canBack()) {
            if (!isLiving) {
                resetAfterStop();
                activity.finish();
            } else {
                showStopLiveDialog();
            }
        }
    }

    public void shareQQStartLive() {
        // The flag is cleared before publishing, so a later onResume does not start again.
        if (pendingShareStart) {
            pendingShareStart = false;
            publish.startPublish(startSplashView.getmLiveTitle());
        }
    }

    /**
     * Implemented by the host to learn publish and call results; onConnectSucc, onConnectError,
     * the poster page and the call callbacks call it without a null check, so setPublishListener
     * must run first.
     */
    public interface PublishStatusListener {


        void onCallComplete();

        void onCallError(int i);

        void onCloseAllPublishClick();

        // 开始推流
        void onPublishComplete();

        void onPublishStop();
    }

    public interface UIStatusListener {
        void updatePopStatus(boolean hide);
    }

    /**
     * Moves socket data onto the handler's thread, where dispatchMessage reads what and obj.
     */
    public void sendSocketMessage(Object obj, int what) {
        //接受socket通知
        Message message = Message.obtain();
        message.obj = obj;
        message.what = what;
        weakHandler.sendMessage(message);
    }

    /**
     * 主播结束头条
     */
    public void endHeadLineMessage(OnHeadlineBeans content) {
        // A null content is dropped without posting.
        if (content != null) {
            sendSocketMessage(content, 135);
        }
    }

    public void updateHeadLineMsg(InitHeadLineBean headLineBean) {
        if (headLineDialog != null) {
            HeadLinePresenter.getInstance().updateTop8Info(headLineBean.getContent(), true, false);
        }
    }

    /**
     *
     * @param authKeyBean
     * @param isRoomManager
     */
    @Override
    public void receiveSpeakState(AuthKeyBean authKeyBean, boolean isRoomManager) {
        // The manager flag is stored at once; the input dialog refresh is posted to the handler
        // and skipped if the dialog is not showing.
        if (mWrapRoomInfo != null) { // 收到禁言后设置mWrapRoominfo的isRoommanager属性
            mWrapRoomInfo.setRoomManager(isRoomManager);
        }
        weakHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fullInputDialog == null || !fullInputDialog.isShowing()) {
                    return;
                }
                fullInputDialog.updateState();

            }
        });
    }

    /**
     * Posts the speak-state refresh code; the bean's content is not passed on.
     */
    public void receiveChatPermission(PermissionBean bean) {
        // 禁/解言通知
        weakHandler.sendEmptyMessage(15);
    }

    int redCount;

    @Override
    public void notifyPublicDataSetChanged(final RoommsgBean bean, boolean needCount) {
        // 累计红包个数
        if (needCount || "1304".equals(bean.getTypeID())) {
            // Counts red items when the caller asks, or for typeID "1304". The chat update itself
            // is always posted to the UI thread.
            redCount += bean.getRedNum();
        }
        RxSchedulersUtil.doOnUiThreadBySubscriber(new Runnable() {
            @Override
            public void run() {
                mPublicChatPage.chatNotifyDataSetChanged(bean);
            }
        });
    }

    @Override
    public void notifyPrivateDataSetChanged(final RoommsgBean roommsgBeanPrivate) {
        // Private messages are ignored while logged out.
        if (!UserInfoUtils.isLogin()) { // 避免未登录接收到私聊消息
            return;
        }
        String currLoginUid = UserInfoUtils.getUserBean().getId();
        String fid = roommsgBeanPrivate.getFid(); // 消息发送者Uid
        String toid = roommsgBeanPrivate.getToid();
        String typeId = roommsgBeanPrivate.getTypeID();
        // A message goes to the private chat only when this user sent or received it, or its
        // typeID is "112".
        if (currLoginUid.equals(fid) || currLoginUid.equals(toid) || typeId.equals("112")) {
            RxSchedulersUtil.doOnUiThreadBySubscriber(new Runnable() {
                @Override
                public void run() {
                    mPrivateChatDialog.notifyDataSetChanged(roommsgBeanPrivate);
                }
            });
        }
    }

    @Override
    public void receiveCloseAllPublish() {
        // Clears the poster upload flag before resetting the screen to its pre-live state.
        posterPage.isUpload = false;
        resetAfterStop();
    }

    public void receiveSofaUpdated(SofaBean updatedInfo) {
        // The sofa view and the sofa presenter both get the update.
        if (customSofaView != null) {
            customSofaView.kickSofa(updatedInfo);
        }
        if (sofaPresenter != null) {
            sofaPresenter.updateSofa(updatedInfo);
        }
    }

    public void chatNotifyDataSetChanged(final RoommsgBean message) {
        if (mPublicChatPage == null) {
            return;
        }
        mPublicChatPage.chatNotifyDataSetChanged(message);
    }

    /**
     * Sends a null message to the chat page; dispatchMessage also calls this for the delayed
     * refresh posted by fillData.
     */
    public void refreshChat() {
        chatNotifyDataSetChanged(null);
    }

    @Override
    public void handleErrorResult(String flag, String msg) {
        activity.handleErrorResult(flag, msg, activity);
    }

    /**
     * Null room info is ignored. Otherwise ids, event floats, title binding, red count, chat, call
     * users, share manager, sofa and gift counter are set up from it, a chat refresh is posted
     * 3000 ms later, and the splash gets the poster image and the title flag.
     */
    public void fillData(WrapRoomInfo mWrapRoomInfo) { // 填充房间数据
        if (mWrapRoomInfo == null) {
            return;
        }
        this.mWrapRoomInfo = mWrapRoomInfo;
        setFragmentIds();
        eventFloats = mWrapRoomInfo.getEventFloats();
        setEventData();
        roomTitleView.setFragmentBusiness(this, mRoomBusinessable);
        updateRedCount();
        initPrivateAndPublicChat();
        if (this.mWrapRoomInfo.getVideoList() != null) {
            mCallUserListBeans = this.mWrapRoomInfo.getVideoList().getUserlist();
        }
        updateCallUserNames();
        clearGiftDialogSet();
        // 延迟刷新聊天
        weakHandler.sendEmptyMessageDelayed(17, 3000);
        initShareManager();
        initSofa();
        // 初始化礼物计数器
        if (mGiftCounterBusinessManager != null) {
            mGiftCounterBusinessManager.initGiftCounterSwitchStatus(mRoomBusinessable);
        }
        // liveTitleShow is true only when the room's openLiveTitle is "1"; the poster page and
        // onConnectSucc read it later.
        if (startSplashView != null) {
            startSplashView.setPosterImageView(this.mWrapRoomInfo.getLiveinfoBean().getPospic());
            liveTitleShow = "1".equals(this.mWrapRoomInfo.getOpenLiveTitle());
            startSplashView.setLiveTitleShow(liveTitleShow);
        }
    }

    /**
     * 设置沙发信息
     */
    private void updateSuperSofaNum(String userNum) {
        if (customSofaView != null) {
            customSofaView.updateSuperSofaNum(userNum);
        }
    }

    private void updateSuperSofaBuyOnlineNum(String userNum) {
        updateSuperSofaNum(userNum);
    }

    private void initSofa() {
        // The sofa map goes to both the view and the presenter, followed by the super sofa state
        // from the same room info.
        Map<String, SofaBean> sofaMap = mWrapRoomInfo.getRoomParamInfoBean().getSofa();
        if (customSofaView != null) {
            customSofaView.initSofa(sofaMap);
        }
        if (sofaPresenter != null) {
            sofaPresenter.setSofaMap(sofaMap);
            sofaPresenter.setRuid(ruid);
        }

        updateSuperSofaStatus(mWrapRoomInfo.getRoomSuperSofaBean());
    }

    /**
     * 给聊天页面填充消息列表
     */
    private void initPrivateAndPublicChat() {
        List<RoommsgBean> privateRoommsgBeans = mWrapRoomInfo.getPrivateRoommsgBeans();
        // Stored private messages with empty content are skipped.
        for (RoommsgBean bean : privateRoommsgBeans) {
            if (TextUtils.isEmpty(bean.getContent())) {
                continue;
            }
            mPrivateChatDialog.notifyDataSetChanged(bean);
        }
        // The public chat page is built once; a second fillData keeps the existing page and its
        // messages.
        if (mPublicChatPage == null) {
            chatContainer.removeAllViews();
            initPublicChat(activity, mWrapRoomInfo.getPublicRoommsgBeans(), ruid, rid);
            chatContainer.addView(mPublicChatPage);
        }
    }

    private void updateRedCount() {
        String allgetnum = mWrapRoomInfo.getLiveinfoBean().getAllgetnum();
        // A numeric allgetnum replaces redCount; for example "1200" shows as 1200 formatted by
        // nFormat. Anything else keeps the current count.
        if (CharacterUtils.isNumeric(allgetnum)) {
            redCount = Integer.parseInt(allgetnum);
        }
        redCountView.setText(nFormat.format(redCount));
    }

    private void initShareManager() {
        // Built once with the first room info; later fillData calls keep it.
        if (shareManager == null) {
            shareManager = new ShareManager();
            shareManager.init(activity, mWrapRoomInfo);
            shareManager.setShareDynamicListener(new ShareManager.ShareDynamicListener() {
                @Override
                public void onStartLive() {
                    onShareDynamicSuccess();
                }

                public void onShareDynamicSuccess() {
                    // The success toast is skipped when the forbid-share flag is "1".
                    if (!"1".equals(SharedPreferencesUtils.getHasForbidShareDynamic())) {
                        ToastUtils.showToast(R.string.live_torced_sharing_successfully);
                    }
                }
            });
        }
    }

    @Override
    public void openGiftBox(String position) {
        // Opens the box with no recipient, then moves it to the given position.
        showGiftBox("", "");
        mGiftBoxDialog.setGiftPosition(position);
    }

    final void refreshSongList() {
        if (liveSongDialog != null) {
            liveSongDialog.autoRefreshSongManageList();
        }
    }

    /**
     * 美颜弹框
     */
    final void showBeautyDialog() {
        // The red pack entry is hidden while the beauty panel is open during live and shown again
        // on dismiss.
        if (isLiving) {
            hideRedAnim();
        }
        // A new fragment is built on every open, and resetDialogsForRoomType dismisses the last
        // one.
        beautyDialog = BeautyDialogFragment.newInstance(R.color.white);
        beautyDialog.setBeautyInterface(new BeautyDialogFragment.BeautyInterface() {
            @Override
            public void onDismiss() {
                if (isLiving) {
                    showRedAnim();
                }
            }
        });
        beautyDialog.setCancelable(true);
        DialogFragmentUtil.showDialog(activity, beautyDialog);
    }

    public void showChangeOrientation() {
        if (isLiving) {
            setBottomBarVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIMMsgNumChange(int num) {
        // Shows the unread count view on the UI thread.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new Runnable() {
            @Override
            public void run() {
                unreadCountText.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onFansWindowSuccess() {
        if (fansWindowDialog != null) {
            ToastUtils.showToast("粉丝小窗发送成功");
            fansWindowDialog.setTextNoContent();
        }
    }

    public void setSocketListener() {
        initChatSocketListeners();
        registerSocketListeners();
    }

    private void initChatSocketListeners() {
        ChatMsgSocket chatMsgSocket = null;
        if (mRoomBusinessable != null) {
            chatMsgSocket = mRoomBusinessable.getChatSocket();
        }
        // Without a chat socket none of the listeners below are attached.
        if (chatMsgSocket == null) {
            return;
        }
        // Headline messages that need views go through the handler; receiveHeadLineMsg updates an
        // open headline dialog directly.
        chatMsgSocket.setHeadLineListener(new HeadLineListener() {
            @Override
            public void addTop8Message(InitTopGiftBean content) {
                sendSocketMessage(content, 4081);
            }

            @Override
            public void receiveHeadLineMsg(InitHeadLineBean initHeadLineBean) {
                updateHeadLineMsg(initHeadLineBean);
            }

            @Override
            public void onEndHeadLineMsg(OnHeadlineBeans onHeadlineBeans) {
                endHeadLineMessage(onHeadlineBeans);
            }
        });
        setLotteryGameListener();
        chatMsgSocket.setFansWindowListener(new FansWindowListener() {
            @Override
            public void OnFansWindowSuccess() {
                onFansWindowSuccess();
            }

            @Override
            public void onFansWindowError(String message) {
                if (fansWindowDialog != null)
                    fansWindowDialog.setTextContent(message);

            }
        });

        // Each transfer stage is forwarded to the transfer dialog only if it has been created by
        // showRoomTransferDialog.
        chatMsgSocket.setRoomTransferListener(new RoomTransferListener() {

            @Override
            public void onStartTransfer(int countdown) {
                if (roomTransferDialog != null) {
                    roomTransferDialog.showRemainingTime(countdown);
                }
            }

            @Override
            public void onTransferInit(int countdown) {
                if (roomTransferDialog != null) {
                    roomTransferDialog.onTransferStart(countdown);
                }
            }

            @Override
            public void onTransferJoin(int countdown) {
                if (roomTransferDialog != null) {
                    roomTransferDialog.onTransferJoin(countdown);
                }
            }

            @Override
            public void onTransferQuit(int countdown) {
                if (roomTransferDialog != null) {
                    roomTransferDialog.onTransferQuit(countdown);
                }
            }

            @Override
            public void onTransferComplete(int countdown) {
                if (roomTransferDialog != null) {
                    roomTransferDialog.onTransferComplete();
                }
            }

            @Override
            public void onTransferInvalid() {
                if (roomTransferDialog != null) {
                    roomTransferDialog.onTransferInvalid();
                }
            }
        });
        // Kept in a field so onDestroyView can remove it from the socket.
        pigPkYellowDuckCallBack = new PigPkYellowDuckSocketCallBack() {
            @Override
            public void onUpdatePigPkDuck(PigPkDuckBean pigPkDuckBean) {
                showPigPkDuck(pigPkDuckBean);
            }

            @Override
            public void onPigPkDuckStart(int time) {
                pkGameIcon.setVisibility(View.GONE);
            }

            @Override
            public void onPigPkDuckEnd() {
                pkGameIcon.setVisibility(View.VISIBLE);
                stopPkAnim();
                RoomVisibilityUtil.setServerVisibility(pigPkDuckLayout, View.GONE);
                resetChatLayout();
            }

            @Override
            public void onPkSelectSucess() {

            }

        };

        chatMsgSocket.addPigPkYellowDuckListener(pigPkYellowDuckCallBack);
        if (mPkModeManager != null) {
            mPkModeManager.addSocketListener();
        }

        // Stock gift counts from the socket go to updateGiftNum.
        chatMsgSocket.setRoomStockGiftListener(new RoomStockGiftListener() {
            @Override
            public void initStockGifts(UpdateGiftNumBean updateGiftNumBean) {
                updateGiftNum(updateGiftNumBean);
            }
        });

        chatMsgSocket.addFlowerSeaListener(new FlowerSeaListener() {
            @Override
            public void showFlowerSeaLevel(FlowerSeaBean flowerSeaBean) {
                onGetFlowerSeaNum(flowerSeaBean.getNum(), flowerSeaBean.getType());
            }

            // The theme is stored and isPortraitPerson set on every message; the icon and
            // background change now only while live in portrait, and otherwise
            // showLiveStartedState applies them later.
            public void onGetFlowerSeaNum(String flowerSeaNum, String type) {
                themeCode = flowerSeaNum;
                themeType = type;
                isPortraitPerson = true;
                if (isLiving && RoomTypeUitl.isPortraitScreen()) {
                    flowerSeaIcon.setImageResource(getLiveStateImageResId());
                    flowerSeaLayout.setVisibility(View.VISIBLE);
                    lottieHelp.showBackground(themeType, Integer.parseInt(themeCode));
                }
            }
        });
        chatMsgSocket.setRoomSuperSofaCallBack(new RoomSuperSofaCallBack() {
            @Override
            public void getNewSofaInfo(String userNum) {
                updateSuperSofaNum(userNum);
            }

            @Override
            public void getSuperSofaBuyInfo(String userNum, String seatMoney) {
                updateSuperSofaBuyOnlineNum(userNum);
                if (customSofaView != null) {
                    customSofaView.updateSofaSeatPrice(seatMoney);
                }
            }
        });

    }

    /**
     * Builds a drawable name from a prefix for theme types "1", "2" or "5" and the theme code; for
     * example type "1" and code "3" give flower_sea_3. Other types use the code alone, and
     * getIdentifier returns 0 when no such drawable exists.
     */
    final int getLiveStateImageResId() {
        String flowerSeaStr = "";
        if ("1".equals(themeType)) {
            flowerSeaStr = "flower_sea_";
        } else if ("2".equals(themeType)) {
            flowerSeaStr = "seven_moon_";
        } else if ("5".equals(themeType)) {
            flowerSeaStr = "valentine_day_";
        }
        int resId = activity.getResources().getIdentifier(flowerSeaStr + themeCode, "drawable",
                activity.getPackageName());
        return resId;
    }

    private void registerSocketListeners() {
        // Title, song presenter, gift counter, popular rank and call sequence each attach their
        // own socket listeners here.
        if (event_banner != null) {
            event_banner.setSocketListener(mRoomBusinessable, ruid);
        }

        if (roomTitleView != null) {

            roomTitleView.setSocketListener();
        }
        if (liveSongPresenter != null) {
            liveSongPresenter.setSocketListener();
        }
        if (mGiftCounterBusinessManager != null) {
            mGiftCounterBusinessManager.setUpdateGiftCounterListener();
        }

        addPopularRankSocketListener();

        mCallSequenceManager.addSocketListener();
    }

    /**
     * 弹出聊天输入框
     *
     * @param userInfoBean
     */
    private void showInputDialog(UserInfoBean userInfoBean) {
        // Logged-out users get the login tip and no dialog.
        if (!UserInfoUtils.isLoginWithTips(activity)) {
            return;
        }
        initInputDialog();
        fullInputDialog.setCurrentUserInfoBean(userInfoBean);
        fullInputDialog.show();
    }

    /**
     * 加载聊天软键盘
     */
    private void initInputDialog() {
        if (fullInputDialog == null) {
            // The input dialog is built once per room type; sent messages go to the chat socket
            // and then the dialog refreshes its state.
            fullInputDialog = new RoomFullInputDialog(activity, mRoomBusinessable);
            fullInputDialog.setRoomInputDialogListener(this);
            fullInputDialog.setInputListener(new BaseRoomInputDialog.InputListener() {
                @Override
                public void sendMsg(RoommsgBean roommsgBean) {
                    if (mRoomBusinessable.getChatSocket() != null) {
                        mRoomBusinessable.getChatSocket().sendChatMsg(roommsgBean);
                    }
                    if (fullInputDialog != null) {
                        fullInputDialog.updateState();
                    }
                }
            });
        }

        // The keyboard listener is created once and reused; resetDialogsForRoomType clears it
        // together with the dialog.
        if (keyBoardListener == null) {
            keyBoardListener = new BaseRoomInputDialog.OnKeyBoardLister() {
                @Override
                public void OnKeyBoardChange(boolean open, int keyboardHeight) {
                    changeUIForKeyboard(open, keyboardHeight);
                    setAnimOffset(open);
                    setSpecialEnterVisible(open);
                }
            };
        }
        // Attached on every call to this method, which showInputDialog makes on every open.
        fullInputDialog.addOnGlobalLayoutListener(keyBoardListener);
    }

    private void setSpecialEnterVisible(boolean open) {
        mSpecialEnterLayout.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    /**
     * 聊天软键盘出现时，修改界面
     *
     * @param isOpen
     * @param bottomMargin
     */
    final void changeUIForKeyboard(boolean isOpen, final int bottomMargin) {
        // On open, the call room lifts only the bottom wrapper by the keyboard height; other rooms
        // shift the whole root up instead. For example an 800 px keyboard gives the root a top
        // margin of -800 with its height held at the measured value so it does not shrink.
        if (isOpen) {
            // 隐藏其他页面
            bottomWrapper.setBackgroundResource(R.color.transparent_background);
            RelativeLayout.LayoutParams wrapLayoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calcChatHeight(true, bottomMargin));
            wrapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            LogUtils.e(TAG, "changeUIForKeyboard ---- wrapperLayout : " + wrapLayoutParams.height);

            if (RoomTypeUitl.isCallRoom()) {
                wrapLayoutParams.bottomMargin = bottomMargin;
            } else {
                // 不是视频互动，整个根布局向上移动
                FrameLayout.LayoutParams rootLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                rootLayoutLayoutParams.topMargin = -bottomMargin;
                rootLayoutLayoutParams.height = rootLayout.getMeasuredHeight();
                rootLayout.setLayoutParams(rootLayoutLayoutParams);
            }
            bottomWrapper.setLayoutParams(wrapLayoutParams);
            hideChatAndButtons();
            hideRedAnim();
            RoomVisibilityUtil.setLocalVisibility(mGiftPackageInfoView, View.GONE);
            setMenuVisibility(View.GONE);
        } else {
            // On close, the wrapper goes back to the normal chat height, and the root margin or
            // the call room bar layout is restored before the hidden views come back.
            RelativeLayout.LayoutParams wrapLayoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calcChatHeight(false, 0));
            wrapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            bottomWrapper.setLayoutParams(wrapLayoutParams);
            LogUtils.e(TAG, "changeUIForKeyboard ---- wrapperLayout : " + wrapLayoutParams.height);
            if (RoomTypeUitl.isCallRoom()) {
                resetBottomBarLayout();
            } else {
                // 不是视频互动，根布局恢复原位
                FrameLayout.LayoutParams rootLayoutLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                rootLayoutLayoutParams.topMargin = 0;
                rootLayout.setLayoutParams(rootLayoutLayoutParams);
            }
            showChatAndButtons();
            showRedAnim();
            RoomVisibilityUtil.setLocalVisibility(mGiftPackageInfoView, View.VISIBLE);
            setMenuVisibility(View.VISIBLE);
        }
    }

    private void setMenuVisibility(int visibility) {
        setLotteryVisibility(visibility);
        menuDownLayout.setVisibility(visibility);
        // The PK button is left alone in mobile landscape full screen and during a PK; otherwise
        // it follows the visibility in a call room and stays hidden elsewhere.
        if (!RoomTypeUitl.isLandScapeFullScreenOfMobile() && !isPigPkDuckShow()) {
            pkGameIcon.setVisibility(RoomTypeUitl.isCallRoom() ? visibility : View.GONE);
        }
    }

    private void setLotteryVisibility(int visibility) {
        RoomVisibilityUtil.setLocalVisibility(iv_lottery, visibility);
    }

    /**
     * 初始化礼物动画的高度
     */
    private void initAnimHeight2() {
        // Both orientations use the same non-keyboard chat height, and the results are pushed to
        // the activity.
        chatHeightP = calcChatHeight(false, 0);
        chatHeightL = chatHeightP;
        LogUtils.e(TAG, "initAnimHeight() -- mChatHeightP : " + chatHeightP
                + "   mChatHeightL : " + chatHeightL);

        giftBottomHeightP = chatHeightP;
        giftBottomHeightL = chatHeightL;
        //处理PK时礼物底部高度
        if (isPigPkDuckShow()) {
            giftBottomHeightP = calcChatHeight(false, 0) - gameOffsetY + giftToChatOffset;
            LogUtils.e("updateChatAndGiftOffset", TAG + "  --- gameOffsetY : " + gameOffsetY + "   giftToChatOffset : " + giftToChatOffset);
            LogUtils.e("updateChatAndGiftOffset", TAG + "  --- giftBottomHeightP : " + giftBottomHeightP);
        }
        if (activity != null) {
            activity.initAnimHeight(chatHeightP, chatHeightL, giftBottomHeightP, giftBottomHeightL);
        }
    }

    /**
     * 设置礼物界面偏移量
     *
     * @param offset
     */
    private void setGiftOffset(int offset) {
        if (activity != null) {
            activity.setGiftOffset(offset);
            activity.setGiftBottomHeight(giftBottomHeightP, giftBottomHeightL);
        }
    }

    /**
     * 获取礼物界面的偏移量
     *
     * @return
     */
    private int getGiftOffsetValue() {
        // After initAnimHeight2 chatHeightP equals calcChatHeight(false, 0), so the offset is 0
        // without a PK and gameOffsetY with one; for example chat 600 and gameOffsetY 150 give
        // 150.
        int offset = 0;
        // PK显示时需要扣除游戏布局的偏移
        if (isPigPkDuckShow()) {
            offset = chatHeightP - (calcChatHeight(false, 0) - gameOffsetY);
        } else {
            offset = chatHeightP - calcChatHeight(false, 0);
        }
        return offset;
    }

    /**
     * 设置房间类型回调
     *
     * @param newRoomType
     */
    @Override
    public void onRoomTypeChange(int newRoomType) {
        // RoomTypeUitl is re-initialised first, because the layout and dialog steps that follow
        // read the new type from it.
        this.mRoomType = newRoomType;
        RoomTypeUitl.init(mRoomType);
        roomTitleView.init(mRoomType, null, this, mRoomBusinessable);
        // A call room stops music, and the music player is hidden.
        if (RoomTypeUitl.isCallRoom()) {
            // 视频互动禁止使用音乐
            hideMusicPlayer();
            stopMusicAndCodec();
        }
        updateAspectRatio();
        // The upload flag is cleared, then layout and chat offsets are rebuilt, and dialogs sized
        // for the old type are reset.
        posterPage.isUpload = false;
        initRoomLayout();
        resetChatLayout();
        if (mCallSequenceManager != null) {
            mCallSequenceManager.dismissMessageOperationDialog();
        }
        updateMusicPlayerHeight();
        updateStickerWindowBackground();
        clearGiftDialogSet();
        resetDialogsForRoomType();
        hideFlowerSea();
        if (lottieHelp != null) {
            lottieHelp.onWindowChanged();
        }
        if (mGiftCounterBusinessManager != null)
            mGiftCounterBusinessManager.onRoomTypeChange();
        // The gift package view shows only for a portrait room type.
        RoomVisibilityUtil.setLocalVisibility(mGiftPackageInfoView, RoomTypeUitl.isPortraitScreen(mRoomType) ? View.VISIBLE : View.GONE);
        interactionUnreadDot.setVisibility(View.INVISIBLE);
    }

    private void hideFlowerSea() {
        // Only matters once a flower sea theme has arrived; leaving a portrait person room hides
        // the flower area and its background animation.
        if (!isPortraitPerson) {
            return;
        }
        if (!RoomTypeUitl.isPortraitAndPerson(mRoomType)) {
            //屏蔽动效
            lottieHelp.cancelBgAnimation();
            flowerSeaLayout.setVisibility(View.GONE);
        }
    }

    private void resetDialogsForRoomType() {
        if (mCallSequenceManager != null) {
            mCallSequenceManager.dismissCallSequenceDialog();
        }
        // Dialogs that cannot change their layout are dismissed or dropped, and those that can get
        // the new room type.
        if (beautyDialog != null) {
            beautyDialog.dismiss();
        }
        if (headLineDialog != null) {
            headLineDialog.setLayout(mRoomType);
            if (headLineDialog.getmHeadLineRuleDialog() != null) {
                headLineDialog.setmHeadLineRuleDialog(null);
            }
        }
        if (liveSongDialog != null) {
            liveSongDialog.setLayout(mRoomType);
        }

        if (moreDialog != null) {
            moreDialog = null;
        }
        if (shareDialog != null) {
            shareDialog = null;
        }


        getUserInfoDialog().onRoomTypeChange();
        if (event_banner != null)
            event_banner.resetDialog();
        clearGiftDialogSet();
        // The old input dialog's keyboard listener is removed before the dialog is dropped, then a
        // new dialog and listener are built for the new type.
        if (fullInputDialog != null) {
            fullInputDialog.removeOnGlobalLayoutListener(keyBoardListener);
            fullInputDialog = null;
            keyBoardListener = null;
            initInputDialog();
        }
        // The private chat dialog is rebuilt only if one existed.
        if (mPrivateChatDialog != null) {
            mPrivateChatDialog = null;
            initPrivateChatDialog();
        }
        dismissRoomTransferDialog();
    }

    private void updateStickerWindowBackground() {
        if (stickerDialog != null) {
            Window window = stickerDialog.getWindow();
            if (window != null) {
                // A call room uses the shaded chat background, other rooms the sticker background
                // colour.
                if (RoomTypeUitl.isCallRoom()) {
                    window.setBackgroundDrawableResource(R.drawable.room_chat_common_backgroud);
                } else {
                    window.setBackgroundDrawableResource(R.color.sticker_bg);
                }
            }
        }
    }

    @Override
    public void onConnectSucc() {
        // startTimer queues its first tick one second later, so isLiving is true by the time that
        // tick is handled.
        startTimer();
        isLiving = true;
        // With live info and no cover picture the poster page starts capturing a cover and the
        // finishing steps wait for onLastPhotoClick; otherwise they run now.
        if (hasLiveInfo && mWrapRoomInfo != null && mWrapRoomInfo.getLiveinfoBean() != null && TextUtils.isEmpty(mWrapRoomInfo.getLiveinfoBean().getPospic())) { // 如果没有封面
            posterPage.gotoCatch();
        } else {    //  如果有封面
            publishStatusListener.onPublishComplete();
            showPopularRank(ruid);
            initLiveTitle(liveTitleShow, startSplashView.getmLiveTitle());
            startGuide();
        }

        // The live controls stay hidden while a cover is being captured.
        if (!posterPage.isCatching()) {
            showLiveStartedState();
        }
        // A sticker chosen before a reconnect is sent to the publisher again.
        reapplyStickers();
    }

    @Override
    public void onConnectError(boolean isFirst) {
        isLiving = false;
        resetAfterStop();
        // The network toast shows only for the first error and only while the activity is not
        // finishing; the screen resets in both cases.
        if (isFirst && !activity.isFinishing()) {
            ToastUtils.showToast(getResources().getString(R.string.live_net_error_tip));
        }
        publishStatusListener.onPublishStop();

    }

    @Override
    public void onConnecting() {
        // The splash shows loading, the music panel closes and queued animations are cleared.
        showConnectingState();
        hideMusicPlayer();
        activity.cleanAnimationQueue();

    }

    public int getdefinitionLevel() {
        return publish.getdefinitionLevel();
    }

    @Override
    public void onGetLiveInfo(boolean hasInfo) {
        // Stored for onConnectSucc, where it decides whether a cover must be captured.
        hasLiveInfo = hasInfo;
    }

    @Override
    public void onCallSuccess() {
        publishStatusListener.onCallComplete();
        reapplyStickers();
    }

    @Override
    public void onCallError(int errorType) {
        publishStatusListener.onCallError(errorType);
    }

    private ChangeUploadIpPresenter changeUploadIpPresenter;

    @Override
    public void onCallChangeIp(String newIp, String backIp) {
        // Built on the first IP change and reused for later ones.
        if (changeUploadIpPresenter == null) {
            changeUploadIpPresenter = new ChangeUploadIpPresenter(mRoomBusinessable);
        }
        changeUploadIpPresenter.changeUploadIp(newIp, backIp);
    }

    private UIStatusListener uiStatusListener;

    public void setUIStatusListener(UIStatusListener uiStatusListener) {
        this.uiStatusListener = uiStatusListener;
    }

    public void setPublishListener(PublishStatusListener publishStatusListener) {
        this.publishStatusListener = publishStatusListener;
    }

    public void showRedAnim() {
        if (uiStatusListener != null) {
            // false asks the host to show the red pack entry and true to hide it; with no listener
            // set, nothing happens.
            uiStatusListener.updatePopStatus(false);
        }
    }

    public void hideRedAnim() {
        if (uiStatusListener != null) {
            uiStatusListener.updatePopStatus(true);
        }
    }

    @Override
    public void onItemSelect(String msgId, String name) {
        // The choice is applied and stored so reapplyStickers can restore it.
        publish.changSticker(msgId, name);
        stickerId = msgId;
        stickerName = name;
    }

    @Override
    public void onGiftItemSelect(String msgId, String theme) {
        publish.changStickerGift(msgId, theme);
        giftStickerId = msgId;
        giftStickerName = theme;
    }

    /**
     * 重连后重新设置已选贴纸
     */
    private void reapplyStickers() {
        if (publish == null) {
            return;
        }
        // Each kind of sticker is reapplied only when both its id and name are set.
        if (!TextUtils.isEmpty(stickerId) && !TextUtils.isEmpty(stickerName)) {
            publish.changSticker(stickerId, stickerName);
        }
        if (!TextUtils.isEmpty(giftStickerId) && !TextUtils.isEmpty(giftStickerName)) {
            // Reapplies the gift sticker through the gift sticker call.
            publish.changStickerGift(giftStickerId, giftStickerName);
        }
    }

    @Override
    public void onSeatClick(int seatIndex) {
        // A logged-out tap records the register page module and shows no seat dialog.
        if (!UserInfoUtils.isLoginWithTips(getActivity())) {
            StatisticValue.getInstance().setRegisterPageModule("room", "fred");
            return;
        }
        if (sofaPresenter != null) {
            sofaPresenter.showDialog(seatIndex);
        }
    }

    /**
     * Description 点击直播间显示底部和右侧布局
     */
    public void showButtomOrRightLayout() {
        // Only acts while live. Landscape restores the right side views and menu; other types
        // restore the bottom wrapper and menu.
        if (isLiving) {
            if (RoomTypeUitl.isLandScapeFullScreen()) {
                roomTitleView.setRightViewVisbility(View.VISIBLE);
                livingSettingLayout.setVisibility(View.VISIBLE);
                customSofaView.setVisibility(View.VISIBLE);
                setMenuVisibility(View.VISIBLE);
                if (eventFloats != null && eventFloats.size() > 0) {
                    event_banner.setVisibility(View.VISIBLE);
                }
            } else {
                bottomWrapper.setVisibility(View.VISIBLE);
                setMenuVisibility(View.VISIBLE);
            }
            showRedAnim(); // 红包入口处理
        }
    }

    /**
     * Description 点击直播间隐藏底部和右侧布局
     */
    final void hideBottomBar() {
        // A call room keeps its bar. Landscape hides the right side views, other types the bottom
        // wrapper, and the red pack entry is hidden in both.
        if (RoomTypeUitl.isCallRoom()) { // 视频互动不处理
            return;

        }
        if (RoomTypeUitl.isLandScapeFullScreen()) {
            roomTitleView.setRightViewVisbility(View.INVISIBLE);
            livingSettingLayout.setVisibility(View.INVISIBLE);
            customSofaView.setVisibility(View.INVISIBLE);
            setMenuVisibility(View.INVISIBLE);
            if (eventFloats != null && eventFloats.size() > 0) {
                event_banner.setVisibility(View.INVISIBLE);
            }
        } else {
            bottomWrapper.setVisibility(View.INVISIBLE);
            setMenuVisibility(View.INVISIBLE);
        }
        hideRedAnim(); // 遮住红包入口
    }

    /**
     * 隐藏聊天与按钮（键盘出现时隐藏）
     */
    private void hideChatAndButtons() {
        // 隐藏其他布局
        livingSettingLayout.setVisibility(View.INVISIBLE);
        customSofaView.setVisibility(View.INVISIBLE);
        flowerSeaLayout.setVisibility(View.INVISIBLE);
        redCountView.setVisibility(View.INVISIBLE);
        onlineTimeView.setVisibility(View.INVISIBLE);
        event_banner.setVisibility(View.INVISIBLE);
        // The call layout is removed while typing in a call room and comes back with the other
        // views.
        if (RoomTypeUitl.isCallRoom()) {
            callLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示聊天与按钮（键盘消失时显示）
     */
    private void showChatAndButtons() {
        // 显示其他布局
        livingSettingLayout.setVisibility(View.VISIBLE);
        customSofaView.setVisibility(View.VISIBLE);
        // The flower sea area comes back only in a portrait room that has a theme.
        if (isPortraitPerson && RoomTypeUitl.isPortraitScreen()) {
            flowerSeaLayout.setVisibility(View.VISIBLE);
        }
        redCountView.setVisibility(View.VISIBLE);
        onlineTimeView.setVisibility(View.VISIBLE);
        event_banner.setVisibility(View.VISIBLE);
        if (RoomTypeUitl.isCallRoom()) {
            callLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示私聊界面
     *
     * @param userInfoBean
     */
    @Override
    public void showPrivateChatView(final UserInfoBean userInfoBean) {
        // Without a user the private chat list opens; with one the conversation and input open for
        // that user.
        if (userInfoBean == null) {
            mPrivateChatDialog.show();

        } else {
            mPrivateChatDialog.showConversationAndInputDialog(userInfoBean);
        }
    }

    private void registerEventObservers() {
        // Built once and kept, so detach in unregisterEventObservers removes the same instance
        // that was attached.
        if (giftBoxObserver == null) {
            giftBoxObserver = new EventObserver<GiftBoxEvent>() {
                @Override
                public void onEventChange(Object eventObject, String eventFrom) {
                    if (!(eventObject instanceof GiftBoxEvent)) {
                        return;
                    }
                    GiftBoxEvent event = (GiftBoxEvent) eventObject;
                    // An open YiYuanCu dialog is hidden before the gift box opens.
                    if (event.getGiftBoxEventType() == GiftBoxEvent.EVENT_GIFTBOX_OPEN) {

                        if (yiYuanCuDialog != null) {
                            yiYuanCuDialog.hide();
                        }
                        // With no name and no uid the box opens without a recipient; otherwise
                        // both values are passed, and showGiftBox preselects only if both are
                        // non-empty.
                        if (TextUtils.isEmpty(event.getToName())
                                && TextUtils.isEmpty(event.getToUid())) {
                            showGiftBox("", "");
                        } else {
                            showGiftBox(event.getToUid(), event.getToName());
                        }

                    }
                }
            };
        }
        // Attached in onActivityCreated and detached in onDestroy.
        EventManager.getDefault().attach(giftBoxObserver, GiftBoxEvent.class);
        EventManager.getDefault().attach(livingShareObserver, LivingShareEvent.class);
    }

    /**
     * 注销监听
     */
    private void unregisterEventObservers() {
        EventManager.getDefault().detach(giftBoxObserver, GiftBoxEvent.class);
        EventManager.getDefault().detach(livingShareObserver, LivingShareEvent.class);
    }

    /**
     * 显示公聊界面
     */
    @Override
    public void showPublicChatView(UserInfoBean userInfoBean) {
        super.showPublicChatView(userInfoBean);
        showInputDialog(userInfoBean);
    }

    private void updateMusicPlayerHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) musicRepertoryView.getLayoutParams();
        // A width greater than the height counts as landscape, where the player takes the full
        // screen height; portrait uses a fixed dimension.
        if (DensityUtil.getScreenWidth() > DensityUtil.getScreenHeight()) { // 横屏
            layoutParams.height = DensityUtil.getScreenHeight();
        } else {
            layoutParams.height = DensityUtil.getResourcesDimension(R.dimen.live_music_player_height_p);
        }
        musicRepertoryView.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Animations and the PK view are released with the views, and the PK listener is removed
        // from the socket.
        if (lottieHelp != null)
            lottieHelp.destroy();
        if (pigPkDuckView != null)
            pigPkDuckView.onActivityDestrory();
        if (flowerSeaAnimManager != null) {
            flowerSeaAnimManager.cancleAnims();
        }
        if (mRoomBusinessable != null && mRoomBusinessable.getChatSocket() != null && pigPkYellowDuckCallBack != null) {
            mRoomBusinessable.getChatSocket().removePigPkYellowDuckListener(pigPkYellowDuckCallBack);
        }
        dismissRoomTransferDialog();

        // The interaction dialog is dismissed and dropped, so the next tap builds one for the new
        // views.
        if (interactionDialog != null) {
            if (interactionDialog.isShowing()) {
                interactionDialog.dismiss();
            }
            interactionDialog = null;
        }
    }

    private void stopCountDowns() {
        // Each part is stopped only if it was created.
        if (yiYuanCuManager != null)
            yiYuanCuManager.stopPolling();
        if (yiYuanCuDialog != null)
            yiYuanCuDialog.stopCountDown();
        if (mGiftPackageInfoView != null)
            mGiftPackageInfoView.stopCountDown();
    }

    YiYuanCuManager yiYuanCuManager;
    YiYuanCuDialog yiYuanCuDialog;

    private void initYiYuanCu() {
        // Skipped for logged-out users; otherwise a new manager is built on each call.
        if (!UserInfoUtils.isLogin()) {
            return;
        }

        // The config callback builds the YiYuanCu dialog; the package view shows progress when
        // showTips is "1" and is hidden otherwise.
        yiYuanCuManager = new YiYuanCuManager(mRoomType, ruid, "room", new YiYuanCuManager.OnGetYiYuanCuConfig() {
            @Override
            public void getYiYuanCuConfig(int status, YiYuanCuConfigBean yiYuanCuConfigBean) {
                onGetYiYuanCuConfigSuccess(yiYuanCuConfigBean);
            }

            public void onGetYiYuanCuConfigSuccess(YiYuanCuConfigBean yiYuanCuConfigBean) {
                String validtime = yiYuanCuConfigBean.getValidtime();
                String giftcode = yiYuanCuConfigBean.getGiftcode();
                String consume = yiYuanCuConfigBean.getConsume();

                if (yiYuanCuConfigBean.getProgress() == null) {
                    yiYuanCuDialog = new YiYuanCuDialog(activity, yiYuanCuConfigBean, null);
                } else {
                    yiYuanCuDialog = new YiYuanCuDialog(activity, yiYuanCuConfigBean, null);
                    if ("1".equals(yiYuanCuConfigBean.getShowTips())) {
                        mGiftPackageInfoView.setProgress(yiYuanCuConfigBean);
                    } else {
                        mGiftPackageInfoView.hide();
                    }
                }
            }

            public void onGetYiYuanCuConfigFail() {
                mGiftPackageInfoView.hide();
            }

            public void notifyFreeGift() {
                if (yiYuanCuManager != null) {
                    yiYuanCuManager.getYiYuanCuConfig();
                }
            }
        });
        // When the package view's countdown ends it opens the YiYuanCu dialog, which the config
        // callback must have built by then.
        mGiftPackageInfoView.setOnFinishListener(new GiftPackageInfoView.OnFinishListener() {
            @Override
            public void onFinish() {
                yiYuanCuDialog.show();
            }
        });
        // The first config request is sent after the finish listener is in place.
        yiYuanCuManager.getYiYuanCuConfig();
    }

    @Override
    protected void onCallSequenceDialogShowStateChange(boolean isShow) {
        super.onCallSequenceDialogShowStateChange(isShow);

        // The bottom bar hides while the call sequence dialog is up and comes back when it closes.
        if (isShow) {
            hideBottomBar();
        } else {
            showButtomOrRightLayout();
        }
    }

    private LottieAnimationView lottiePkGame;
    private PkAnimHelp pkAnimHelp;

    public void showPkAnim() {
        // The PK animation helper is built on the first play, using the Lottie view found in
        // initLottieAndSvga.
        if (pkAnimHelp == null) {
            pkAnimHelp = new PkAnimHelp(lottiePkGame);
        }
        pkAnimHelp.playPkAnim();
    }

    public void stopPkAnim() {
        if (pkAnimHelp != null) {
            pkAnimHelp.stopPkAnim();
        }
    }

    final void loadSystemMessageAlert() {
        if (messageAlertManager == null) {
            messageAlertManager = new MessageAlertManager(activity);
        }
        // No request is sent when rid is empty.
        if (!TextUtils.isEmpty(rid)) {
            messageAlertManager.getSystemMessageAlertForRoom(rid);
        }
    }


    LiveFinishDialog liveFinishDialog;

    final void showLiveFinishDialog() {
        // Built once; back finishes the activity.
        if (liveFinishDialog == null) {
            liveFinishDialog = new LiveFinishDialog(activity);
            liveFinishDialog.setOnClickLiveFinishDialogListener(new LiveFinishDialog.OnClickLiveFinishDialogListener() {
                @Override
                public void onClick() {
                    onClickGoback();
                }

                public void onClickGoback() {
                    activity.finish();
                }

                public void onClickSetting() {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });
        }
        if (!liveFinishDialog.isShowing()) {
            // The screen is set to portrait before the dialog shows, and initData runs after it is
            // showing.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            liveFinishDialog.show();
            liveFinishDialog.initData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key to the activity's default handling.
        return false;
    }

    @Override
    public void preReceiveError(ErrorBean errorBean) {
    }

    @Override
    @Deprecated
    public void updateRed(RedInfoBean redInfoBean) {
    }

    @Override
    @Deprecated
    public void updateRedTm(String redTm) {
    }

    private void clearState() {
    }

    @Override
    public void clearGiftList() {
    }
}
