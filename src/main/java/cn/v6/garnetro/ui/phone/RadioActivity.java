/*
 * Runs the voice live room screen. InroomPresenter requests the room record, and setWrapRoomInfo
 * applies a loaded record: applyRoomTemplate turns its template type into the isPersonRoom,
 * isChannel and isPersonChannel flags, and those flags decide which title bar, bottom bar, car
 * team list, sub-channel list and convene bar appear. A RadioMsgSocket built in createSocket
 * pushes mic lists, car teams, guessing-word rounds, raffles, mini-game scores and seat events,
 * which are moved to the UI thread and handed to the seat view, bars, dialogs or game panel.
 * Presenter callbacks and socket messages share fields such as micList, myCarTeam, raffleJoinTime
 * and currentGameId, which later clicks read. resetData switches rooms inside this activity by
 * clearing those fields and requesting the new room, and onDestroy releases listeners, presenters
 * and timers.
 */
package cn.v6.garnetro.ui.phone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.adapter.CarTeamHListAdapter;
import cn.v6.garnetro.adapter.radio.RoomCarTeamListAdapter;
import cn.v6.garnetro.bean.AllGuessWordsOverBean;
import cn.v6.garnetro.bean.AnchorPrompt;
import cn.v6.garnetro.bean.BlindDateLoveChoice;
import cn.v6.garnetro.bean.BlindDateStep;
import cn.v6.garnetro.bean.CarTeamAttentionStatusBean;
import cn.v6.garnetro.bean.CarTeamGameBean;
import cn.v6.garnetro.bean.CarTeamOptionBean;
import cn.v6.garnetro.bean.CarTeamStatusBean;
import cn.v6.garnetro.bean.ChannelRaffleSocketBean;
import cn.v6.garnetro.bean.ChannelSettingInfoBean;
import cn.v6.garnetro.bean.CharmRankBean;
import cn.v6.garnetro.bean.ConsortiaBean;
import cn.v6.garnetro.bean.GiftListBean;
import cn.v6.garnetro.bean.JoinRaffleOkBean;
import cn.v6.garnetro.bean.LiveStateBean;
import cn.v6.garnetro.bean.MasterIdentifyResultBean;
import cn.v6.garnetro.bean.MIClistExtendBean;
import cn.v6.garnetro.bean.RadioChannelKey;
import cn.v6.garnetro.bean.RadioDazzleListBean;
import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.bean.RadioGiftListBean;
import cn.v6.garnetro.bean.RadioHeadExpressionBean;
import cn.v6.garnetro.bean.RadioHeartbeatBean;
import cn.v6.garnetro.bean.RadioLightBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.RadioMiniGameSocketBean;
import cn.v6.garnetro.bean.RadioOnlineBean;
import cn.v6.garnetro.bean.RadioRoomInfoBean;
import cn.v6.garnetro.bean.RadioSecondBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.RoomEventFloatBean;
import cn.v6.garnetro.bean.RoomMiniGameListBean;
import cn.v6.garnetro.bean.RoomMiniGameStatusBean;
import cn.v6.garnetro.bean.RoominfoBean;
import cn.v6.garnetro.bean.TeamSignResultBean;
import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.bean.car.RoomCarTeamBean;
import cn.v6.garnetro.bean.radio.ChannelRaffleInfoBean;
import cn.v6.garnetro.bean.radio.ChannelSealSocketBean;
import cn.v6.garnetro.bean.radio.GroupCreateBean;
import cn.v6.garnetro.bean.radio.JoinGroupSucessSocketBean;
import cn.v6.garnetro.bean.radio.RadioAdvertisingSocketBean;
import cn.v6.garnetro.bean.radio.RadioCarTeamFromAirTicketBean;
import cn.v6.garnetro.bean.radio.RadioLotteryResultSocketBean;
import cn.v6.garnetro.bean.radio.RadioRoomSixGiftBoxBean;
import cn.v6.garnetro.bean.radio.RoomAirTicketBean;
import cn.v6.garnetro.bean.radio.SonChannelLsitBean;
import cn.v6.garnetro.bean.skill.PunishmentBean;
import cn.v6.garnetro.common.animation.entrance.SpecialEnterManager;
import cn.v6.garnetro.common.room.gift.GiftPoseFactory;
import cn.v6.garnetro.common.room.gift.HoldHandAnimHelp;
import cn.v6.garnetro.common.room.gift.RGiftManager;
import cn.v6.garnetro.common.room.gift.SingleGiftSceneFactory;
import cn.v6.garnetro.dialog.CarTeamAttentionStatusDialog;
import cn.v6.garnetro.dialog.CarTeamConveneDialog;
import cn.v6.garnetro.dialog.ChannelPasswordDialog;
import cn.v6.garnetro.dialog.CreateCarTeamDialog;
import cn.v6.garnetro.dialog.LeaveMessageDialog;
import cn.v6.garnetro.dialog.PrivateChatDialog;
import cn.v6.garnetro.dialog.RadioGameDialog;
import cn.v6.garnetro.dialog.RadioMasterApprenticeRelationDialog;
import cn.v6.garnetro.dialog.RadioOnlineUserDialog;
import cn.v6.garnetro.dialog.RadioRoomTipsDialog;
import cn.v6.garnetro.dialog.radioroom.CreatSonChannelDialog;
import cn.v6.garnetro.dialog.radioroom.GiftBoxArcDialog;
import cn.v6.garnetro.dialog.radioroom.MysteriousBoxDialog;
import cn.v6.garnetro.dialog.radioroom.RadioAdvertisingDialog;
import cn.v6.garnetro.dialog.radioroom.RadioAirTicketDialog;
import cn.v6.garnetro.dialog.radioroom.RadioInteractionDialog;
import cn.v6.garnetro.dialog.radioroom.RadioLotteryResultDialog;
import cn.v6.garnetro.dialog.radioroom.RadioUserMangerDialog;
import cn.v6.garnetro.dialog.radioroom.RecommendCarTeamFromAirTicketDialog;
import cn.v6.garnetro.dialog.radioroom.RoomGroupMessageDialog;
import cn.v6.garnetro.event.EnterEvent;
import cn.v6.garnetro.event.GiftBoxEvent;
import cn.v6.garnetro.event.MobStatisticsEventHelper;
import cn.v6.garnetro.event.RadioIntroChangedEvent;
import cn.v6.garnetro.event.RadioRankChangedEvent;
import cn.v6.garnetro.interfaces.GroupCreateInterface;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.interfaces.RoomAirTicketInterface;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.interfaces.SendOrderOpInterface;
import cn.v6.garnetro.listener.MsgNumListener;
import cn.v6.garnetro.manager.GrabGiftManager;
import cn.v6.garnetro.netease.RongMessageListener;
import cn.v6.garnetro.netease.RongMessageManager;
import cn.v6.garnetro.netease.attachment.AllMasterTaskAttachment;
import cn.v6.garnetro.netease.attachment.CarTeamAttachment;
import cn.v6.garnetro.netease.attachment.GetPerfectInfoGiftAttachment;
import cn.v6.garnetro.netease.attachment.MasterGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.MasterStatusAttachment;
import cn.v6.garnetro.netease.attachment.OneMasterTaskDoneAttachment;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskStatusAttachment;
import cn.v6.garnetro.pojo.HistroyWatch;
import cn.v6.garnetro.presenter.ChannelSettingPresenter;
import cn.v6.garnetro.presenter.CharmRankPresenter;
import cn.v6.garnetro.presenter.FansPresenter;
import cn.v6.garnetro.presenter.InroomPresenter;
import cn.v6.garnetro.presenter.RadioRoomPresenter;
import cn.v6.garnetro.presenter.order.MiniGamePresenter;
import cn.v6.garnetro.presenter.order.SendOrderCheckPresenter;
import cn.v6.garnetro.presenter.radio.CarTeamPresenter;
import cn.v6.garnetro.presenter.radio.ConsortiaPresenter;
import cn.v6.garnetro.presenter.radio.GroupCreatePresenter;
import cn.v6.garnetro.presenter.radio.RadioHelper;
import cn.v6.garnetro.presenter.radio.RadioSonChannelPresenter;
import cn.v6.garnetro.presenter.radio.RoomAirTicketPresenter;
import cn.v6.garnetro.presenter.radio.SixGiftBoxPresenter;
import cn.v6.garnetro.request.VoiceRoomSoundFansRequest;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.socket.chat.RadioMsgSocket;
import cn.v6.garnetro.surfaceanim.AnimRenderConfig;
import cn.v6.garnetro.surfaceanim.AnimViewControl;
import cn.v6.garnetro.surfaceanim.animinterface.IOnAnimDrawListener;
import cn.v6.garnetro.surfaceanim.animinterface.IRoomParameter;
import cn.v6.garnetro.surfaceanim.view.AnimSurfaceView;
import cn.v6.garnetro.surfaceanim.view.AnimSurfaceViewTouch;
import cn.v6.garnetro.ui.controller.CenturyWeddingController;
import cn.v6.garnetro.ui.phone.call.CallSequenceManager;
import cn.v6.garnetro.ui.phone.call.RadioCallSequence;
import cn.v6.garnetro.ui.phone.channel.ChannelSettingActivity;
import cn.v6.garnetro.ui.phone.input.BaseRoomInputDialog;
import cn.v6.garnetro.ui.phone.input.RoomFullInputDialog;
import cn.v6.garnetro.ui.phone.order.activity.RadioReportActivity;
import cn.v6.garnetro.ui.phone.order.adapter.PunishmentAdapter;
import cn.v6.garnetro.ui.phone.radio.IntegralDetailActivity;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.ui.phone.skill.widget.VoiceChatTwoBtnDialog;
import cn.v6.garnetro.ui.view.RadioBottomView;
import cn.v6.garnetro.ui.view.RoomTitleView;
import cn.v6.garnetro.ui.view.VoiceOrderRadioBottomView;
import cn.v6.garnetro.utils.GiftAnimQueue;
import cn.v6.garnetro.utils.LottieAndSvgaQueeue;
import cn.v6.garnetro.utils.LottieHelp;
import cn.v6.garnetro.utils.SvgaHelp;
import cn.v6.garnetro.utils.phone.HistoryDbTool;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.activity.WeChatPayWebviewActivity;
import cn.v6.garnetro.v6library.base.DefaultWebviewJavascript;
import cn.v6.garnetro.v6library.bean.CarTeamUserBean;
import cn.v6.garnetro.v6library.bean.ConsumeUpdateBean;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.MessageNumBean;
import cn.v6.garnetro.v6library.bean.RepertoryBean;
import cn.v6.garnetro.view.runnable.IChooseGiftsListener;
import cn.v6.garnetro.ui.view.BannnerCallBack;
import cn.v6.garnetro.presenter.runnable.PrivateChatrable;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.event.ActivityEvent;
import cn.v6.garnetro.v6library.event.ClickChatCreateCarTeamEvent;
import cn.v6.garnetro.v6library.event.DialogDismissEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.RxDurationStatistic;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.ConsumeUpdateDialog;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.v6library.widget.GuideJoinMemberDialog;
import cn.v6.garnetro.v6library.widget.TwoBtnDialog;
import cn.v6.garnetro.view.interfaces.SonChanneInterface;
import cn.v6.garnetro.widgets.ApplyTeamDialog;
import cn.v6.garnetro.widgets.ChannelUserInfoDialog;
import cn.v6.garnetro.widgets.FloatCarTeamViewManager;
import cn.v6.garnetro.widgets.GuessWordsIntroDialog;
import cn.v6.garnetro.widgets.GuessWordsResultDialog;
import cn.v6.garnetro.widgets.JoinRaffleDialog;
import cn.v6.garnetro.widgets.MasterIdentifyResultDialog;
import cn.v6.garnetro.widgets.PayGameDialog;
import cn.v6.garnetro.widgets.RoomBannerLayout;
import cn.v6.garnetro.widgets.RoomWidgetViewPager;
import cn.v6.garnetro.widgets.StartRaffleDialog;
import cn.v6.garnetro.widgets.phone.FloatingScreenView;
import cn.v6.garnetro.widgets.phone.FullScreenChatPage;
import cn.v6.garnetro.widgets.phone.GiftWebview;
import cn.v6.garnetro.widgets.phone.SixRoomWebView;
import cn.v6.garnetro.widgets.phone.UserInfoDialog;
import cn.v6.garnetro.widgets.phone.WatchRoomUserInfoDialog;
import cn.v6.garnetro.widgets.radioroom.RadioNewPersonRoomTitle;
import cn.v6.garnetro.widgets.radioroom.RadioRoomTitleView;
import cn.v6.garnetro.widgets.radioroom.RadioSiteView;
import cn.v6.garnetro.widgets.radioroom.RankingRoseView;
import cn.v6.voicechat.constants.VoiceConstant;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 语音直播间界面
 */
public class RadioActivity extends BaseRoomActivity implements View.OnClickListener,
        RoomCarTeamListAdapter.RoomCarItemClickListener, GroupCreateInterface.IView, RadioActivityBusiness,
        RoomAirTicketInterface.IView, RoomFragmentBusinessable, SendOrderOpInterface.ISendOrderCheckView,
        MsgNumListener.MsgNumListenerCallBack, RongMessageListener, InroomPresenter.Inroomable,
        InroomPresenter.Playerabel, InroomPresenter.Socketable, RadioRoomPresenter.IView,
        MiniGamePresenter.viewInterface, CarTeamPresenter.IView, SixGiftBoxPresenter.SixGiftBoxCallback,
        RadioBottomView.OnRadioBottomViewListener, RoomTitleView.OnCliclTitleViewListener,
        VoiceOrderRadioBottomView.OnRadioBottomViewListener, DefaultWebviewJavascript.OnWebviewUrlListener,
        SonChanneInterface.ISonChannelView {
    public static final String IS_AUTO_GET_MIC = "is_auto_get_mic";
    private static final String TAG = "RadioActivity";
    /*语音直播间布局*/
    RelativeLayout radioLayout;
    private ViewStub tipViewStub;
    /**
     * Only its visibility changes here: it is shown 500 ms after the first room load of the saved
     * flag and hidden by hideTipView, and every use checks it for null first.
     */
    private TextView tipView;
    /**
     * Touch surface that draws ordinary gift animations through mAnimControl; its callback opens a
     * link or offers to enter another room, and resetData clears its data when the room changes.
     */
    private AnimSurfaceViewTouch touchSurface;
    /**
     * Target of the hold-hand heartbeat animation; the HoldHandAnimHelp that drives it is built on
     * the first heartbeat and is paused and resumed with the activity.
     */
    private SVGAImageView radioSvgaView;
    /**
     * SVGA gift player bound to svgaHelp in initLottieAndSvga; its end or its error advances
     * lottieAndSvgaQueeue to the next gift.
     */
    private SVGAImageView giftSvgaView;
    /**
     * Holds gameWebView only while a game page is loaded: loadGameWebview adds it, and
     * clearGameWebview removes every child again.
     */
    private FrameLayout h5GameContainer;
    /**
     * Built in code rather than inflated, so it exists before it is placed in h5GameContainer;
     * onDestroy clears the web view cache and destroys it.
     */
    SixRoomWebView gameWebView;
    /**
     * showPrankGame keeps this button and prankCloseButton in opposite states, so an open game
     * shows only the close button.
     */
    private ImageView prankOpenButton;
    private ImageView prankCloseButton;
    // 用户加入房间view
    FrameLayout enterContainer;
    /**
     * Runway for ranking items added by addRankingRunway; released in onDestroy.
     */
    private RankingRoseView rankingRoseView;
    /**
     * Dimmed overlay behind the two game buttons; showGameControls and hideGameControls fade its
     * background and change its visibility at the start or end of the fade.
     */
    RelativeLayout gameControlContainer;
    private ImageView gameControlButton;
    private LinearLayout gameViewContainer;
    /**
     * Win and lose marks of the mini-game panel; the right-hand mark belongs to the current user
     * when playing, and to the request side when only watching.
     */
    ImageView resultLeftIcon;
    private TextView nameLeft;
    private SimpleDraweeView iconRight;
    ImageView resultRightIcon;
    private TextView nameRight;
    private SimpleDraweeView iconLeft;
    ImageView vsImage;
    /**
     * The status load shows it only to the winner of a game in the penalty act; begin and end
     * messages hide it again.
     */
    RelativeLayout chengfaContainer;
    /**
     * Covers over each side's hand that carry waiting text until that side's point is known.
     */
    TextView coverOther;
    TextView coverMe;
    /**
     * Shown when the first page of the sub-channel list comes back empty and hidden when it has
     * entries.
     */
    private LinearLayout noContentLayout;
    /**
     * Convene bar of channels: updateConveneView shows or hides it from is_summoned, and the
     * socket's convene message rewrites its text.
     */
    private LinearLayout conveneContainer;
    TextView conveneContent;
    TextView conveneButton;
    /*广播窗*/
    RoomWidgetViewPager roomWidgetViewPager;
    /*快捷语聊*/
    private RecyclerView quickSpeakRecycler;
    /*漂浮小喇叭*/
    private FloatingScreenView floatingScreenView;
    /*在线主播专属房间*/
    private RelativeLayout onlineMasterContainer;
    /*开通V认证*/
    private LinearLayout masterIdentificationContainer;
    private SimpleDraweeView onlineMasterIcon1;
    private SimpleDraweeView onlineMasterIcon2;
    private SimpleDraweeView onlineMasterIcon3;
    /*猜词*/
    RelativeLayout guessWordsContainer;
    TextView guessWordsCountdownText;
    TextView guessWordsButton;
    /*等待猜词按钮*/
    TextView guessWordsWaitButton;
    TextView guessWordsLastTips;
    /*开始猜词前提示文字*/
    TextView guessWordsPrepareTips;
    /*猜词开始时，显示的词语*/
    TextView guessWord;
    /*下一词按钮*/
    TextView guessWordsNext;
    /*跳过按钮*/
    TextView guessWordsPass;
    /*用户资料对话框*/
    private UserInfoDialog userInfoDialog;
    /*频道用户资料对话框*/
    private ChannelUserInfoDialog channelUserInfoDialog;
    /**
     * One observer for login, rank and intro events; registerEvents creates it once and
     * unregisterEvents detaches it from all three event classes.
     */
    private EventObserver eventObserver;
    //大礼物弹窗(音频直播)
    GiftBoxArcDialog<List<RadioMICListBean.RadioMICContentBean>> giftBoxDialog;
    // 麦序
    List<RadioMICListBean.RadioMICContentBean> micList;
    /**
     * Lets a player of the mini game throw; it is shown to a player who has not thrown yet, and
     * showScoreAnimation hides it once the own point arrives.
     */
    ImageView playButton;
    private RecyclerView punishmentRecycler;
    ImageView animMe;
    ImageView animOther;
    private TextView game1Num;
    private TextView game2Num;
    private FrameLayout game1Container;
    private FrameLayout game2Container;
    private PunishmentAdapter punishmentAdapter;
    MiniGamePresenter miniGamePresenter;
    /**
     * The other side of the current mini game, rewritten by the status load and by every score
     * message; the play button sends it with the request.
     */
    String opponentUid;
    /**
     * Pay order waiting for its result: set when the pay page opens, read once when that page
     * returns with request code 101, then cleared so a later 101 result does not query again.
     */
    private String weChatOrderId;
    /*车队列表adapter*/
    private RoomCarTeamListAdapter carTeamListAdapter;
    private LinearLayoutManager carTeamLayoutManager;
    /*宝箱*/
    SixGiftBoxPresenter sixGiftBoxPresenter;
    /**
     * Member row of the car team header; an item click opens the user info dialog for that uid.
     */
    CarTeamHListAdapter carTeamHAdapter;
    /*公会*/
    private RelativeLayout guildLayout;
    TextView guildHeat;
    //开黑车队头
    private LinearLayout carTeamHRoot;
    private TextView carTeamHName;
    RecyclerView carTeamHRecycler;
    private TextView carTeamHButton;
    /*关闭车队列表 view*/
    TextView listControlView;
    /*选择车队按钮*/
    private ImageView choseCarTeamButton;
    /*子频道 按钮*/
    ImageView choseSonChannelButton;
    /**
     * 刷礼物控制器管理类
     */
    GrabGiftManager grabGiftManager;
    // 第一次初始化标识，true代表第一次
    private boolean firstInit;
    // 第一次请求麦序,true代表第一次请求
    private boolean firstMicList;
    /**
     * True when the room's voice template is 4; it picks voiceBottomView over bottomView and is
     * passed to the template check and to the float view on minimising.
     */
    boolean isVoiceOrderTemplate;
    // 是否是接待类型
    private boolean isReception;
    /**
     * Read from the intent and sent back with the car team leave report when the room is left or
     * changed.
     */
    private String recommendCardId;
    /**
     * Checks at start whether an order can be sent; an enabled answer switches voiceBottomView
     * into send-order state.
     */
    private SendOrderOpInterface.ISendOrderCheckPresenter sendOrderCheckPresenter;
    // 飞艇
    RoomAirTicketInterface.IPresenter airTicketPresenter;
    //子频道
    private SonChanneInterface.ISonChannelPresenter sonChannelPresenter;
    /**
     * 离开房间
     */
    TwoBtnDialog leaveRoomDialog;
    //离开房间时标识
    boolean isMinimized;
    /**
     * Built in parseIntentAndInit before any room data arrives; every car team request and the
     * leave report go through it.
     */
    CarTeamPresenter carTeamPresenter;
    // 房间车队状态
    private CarTeamStatusBean carTeamStatus;
    /**
     * Written together with carTeamStatus by onGetCarTeamStatus, the only place either is set
     * here.
     */
    private CarTeamStatusBean lastCarTeamStatus;
    /*宝箱*/
    private RadioRoomSixGiftBoxBean sixGiftBoxBean;
    /*抽奖数据*/
    ChannelRaffleSocketBean raffleSocketBean;
    /*参与抽奖数据*/
    ChannelRaffleInfoBean raffleInfoBean;
    /*直播间banner*/
    private RoomBannerLayout bannerLayout;
    //剩余车队次数
    private String freeTicketNum;
    /**
     * Key for driving a car team: set by onGetChannelKey and emptied by a nocar message; a drive
     * start uses it directly when present and otherwise asks the presenter for one.
     */
    private String channelKey;
    // 麦上车队
    RoomCarTeamBean micCarTeam;
    /**
     * Owns the mic queue dialog; released and nulled in onDestroy.
     */
    CallSequenceManager callSequenceManager;
    /**
     * One call sequence shared by the manager and both bottom bars, so a queue update reaches all
     * three.
     */
    RadioCallSequence radioCallSequence;
    //车队list弹出的偏移量
    int carTeamListOffset;
    //子频道list弹出的偏移量
    int sonChannelListOffset;
    /**
     * Rebuilt by initDialogs for the current ruid; resetData nulls it first, so the next room gets
     * a fresh one.
     */
    PrivateChatDialog privateChatDialog;
    /**
     * Created lazily by ensureInputDialog and dropped by resetData, so each room builds its own.
     */
    RoomFullInputDialog inputDialog;
    /**
     * Moves the gift animation layer by the keyboard height while the input dialog is open.
     */
    private BaseRoomInputDialog.OnKeyBoardLister keyBoardListener;
    /**
     * Stream title from the room record; setRtmpURL needs it to build the pull address.
     */
    String flvTitle;
    private EventObserver giftBoxObserver;
    private EventObserver enterObserver;
    private EventObserver createCarTeamObserver;
    /**
     * Builds the charm ranking from hat lists and online mic users; getCurrentCharmRankList reads
     * it.
     */
    CharmRankPresenter charmRankPresenter;
    CenturyWeddingController centuryWeddingController;
    /**
     * Watch-time timer: created on the first start, started on resume and on each room load,
     * stopped on pause and destroyed on room change and on destroy.
     */
    private RxDurationStatistic durationStatistic;
    /**
     * Game page address from the prank socket message; empty means no game. getWebviewUrl returns
     * it to the listener side of PrankWebviewJavascript.
     */
    String gameUrl;
    /**
     * Built on the first heartbeat list by showHoldHandAnim.
     */
    private HoldHandAnimHelp holdHandAnimHelp;
    /**
     * Timer from scheduleCoinCheck; onDestroy disposes it so a pending box reload does not run
     * after the activity is gone.
     */
    private Disposable coinCheckDisposable;
    /**
     * Entrance animation manager on enterContainer, built by the first EnterEvent; welcome
     * messages from the socket are animated only once it exists.
     */
    SpecialEnterManager specialEnterManager;
    TwoBtnDialog groupDialog;
    StartRaffleDialog startRaffleDialog;
    RadioRoomTipsDialog roomTipsDialog;
    /**
     * Made on the first chat tap inside a channel.
     */
    private RadioHelper radioHelper;
    /**
     * Car team the current user rides in or drives: set from the status answer and from car team
     * messages, cleared on nocar and after a drive succeeds; the header button and minimising read
     * it.
     */
    RoomCarTeamBean myCarTeam;
    // 语音直播间的互动类
    RadioInteractionDialog interactionDialog;
    /**
     * Built only by applyRoomTemplate for channel rooms, so every caller checks it for null in the
     * other room kinds.
     */
    RadioRoomPresenter radioRoomPresenter;
    // 排序用
    List<RadioMICListBean.RadioMICContentBean> micSequenceList;
    /**
     * Holds the gid of the raffle the current user joined; non-empty means joined, which the
     * lottery result and the join dialog read, and a drawn raffle empties it.
     */
    String raffleRemainTime;
    /**
     * Group member count from the online data, passed to the group chat dialog.
     */
    private String groupMembersNum;
    /*关闭按钮*/
    private ImageView closeRoomButton;
    /**
     * Last shown point of the user's side and of the other side; showScoreAnimation animates a
     * side only when its new point differs and is not 0, and begin or end messages reset both to
     * 0.
     */
    private int myPoint;
    private int otherPoint;
    /**
     * Last game list; showMiniGameAt indexes it and needs at least two entries.
     */
    private RoomMiniGameListBean miniGameList;
    /**
     * Each tip popup is built once and never cleared, so each shows at most once per activity.
     */
    PopupWindow joinChatTipsPopup;
    PopupWindow askMicTipsPopup;
    /*开始抽奖*/
    JoinRaffleDialog joinRaffleDialog;
    private String myCarAct;
    /**
     * Loads the room record; resetData and the password dialog ask it again, and onDestroy
     * releases and nulls it.
     */
    InroomPresenter inroomPresenter;
    /**
     * Asks for the hat list once: updateMicList uses it on the first mic list and then nulls it.
     */
    VoiceRoomSoundFansRequest soundFansRequest;
    /**
     * Set to 0 in onCreate before the bars and the chat page read it, and not changed afterwards.
     */
    private int roomType;
    FrameLayout rootLayout;
    RadioRoomTitleView roomTitleView;
    RadioNewPersonRoomTitle personRoomTitle;
    RadioBottomView bottomView;
    /*公聊*/
    protected FullScreenChatPage mPublicChatPage;
    VoiceOrderRadioBottomView voiceBottomView;
    /*车队列表*/
    LinearLayout carTeamListLayout;
    private RecyclerView roomCarListRecycler;
    /*子频道列表*/
    LinearLayout sonChannelLayout;
    /**
     * Handed to RadioSonChannelPresenter, which fills it.
     */
    private PullToRefreshRecyclerView sonChannelRecycler;
    /*创建子频道*/
    private RelativeLayout createSonChannelLayout;
    /**
     * Shown only to users whose utype may create sub-channels.
     */
    private ImageView sonChannelCreateIcon;
    RadioGameDialog gameDialog;
    /** 站位显示 */
    RadioSiteView siteView;
    /*发布直播*/
    private FrameLayout publishContainer;
    /**
     * Visible only for template 94.
     */
    private ImageView channelBgImage;
    /*公聊*/
    private FrameLayout chatContainer;
    /**
     * Four visible rows of 50 dp make 200 dp, converted to pixels when the field is initialised.
     */
    private int visibleCarCount = 4;
    private int carListMaxHeight = DensityUtil.dip2px(visibleCarCount * 50);
    /**
     * Final and assigned 300 in the constructor.
     */
    private final int animDuration;
    /**
     * Game type from the room params, read again on each room load.
     */
    private int voiceGameType;
    boolean gameOpened;
    /**
     * Id of the mini game on screen: "3" and "2" pick the hand drawables, and "" is the start
     * value.
     */
    String currentGameId;
    /**
     * Stock list the gift dialog reads through getStockList.
     */
    protected ArrayList<RepertoryBean> repertoryBeans;
    LottieHelp lottieHelp;
    SvgaHelp svgaHelp;
    // 是否为相亲房
    private boolean isBlindDate;
    // 个人语音房 / 个人频道 / 频道
    private boolean isPersonRoom;
    /**
     * The room kinds come from the template in applyRoomTemplate (94, 95, 4); resetData clears
     * them all before the next room sets one.
     */
    boolean isPersonChannel;
    boolean isChannel;
    /*房间的类型*/
    private int roomFrom;
    // 本人是否为房主
    private boolean isRoomOwner;
    /**
     * Set once the car list adapter is attached in findViews.
     */
    private boolean carListInited;
    /*是否是第一次点击组队*/
    boolean canConvene;
    boolean showBlindState;
    // 更新UI操作
    Handler handler;
    /*点击频道功能或车队图标标识*/
    private String listClickType;
    /**
     * Parent channel id from channel_info, or this room's ruid when there is none; isSubChannel
     * compares it with ruid and deleting a sub-channel moves back to it.
     */
    String parentChannelId;
    //参加抽奖的时间
    long raffleJoinTime;
    /**
     * From the guessing-words message: whether this is the last preparing round, which changes the
     * prompt shown to mic users.
     */
    boolean isLastPrepare;
    boolean guessWordsPrepared;
    // 当前猜词状态
    String guessWordsState;
    // 倒计时秒数
    int countdownSeconds;
    boolean isShowingTips;
    private boolean hasResumed;
    /**
     * Keeps a single recommend-car-team dialog up at a time; that dialog's dismiss clears it.
     */
    boolean airTicketCarTeamShown;
    /**
     * Id of the last advert shown, so the same id is not shown twice in a row.
     */
    String advertisingMsgId;
    boolean advertisingShowing;
    //参与分成可驾驶
    boolean canDriveCar;
    /**
     * The activity's own socket callback: public, private and welcome messages go to its handlers,
     * and a gift list is moved to the UI thread before FansPresenter stores it.
     */
    private ChatSocketCallBackImpl chatSocketCallBack;

    /**
     * Gives every field its start value; animDuration is final without an initializer, so the
     * constructor must assign it, and the Handler made here belongs to the thread building the
     * activity, the main thread, so its messages may touch views.
     */
    public RadioActivity() {
        animDuration = 300;
        voiceGameType = 1;
        gameOpened = false;
        currentGameId = "";
        repertoryBeans = new ArrayList<>();
        lottieHelp = new LottieHelp();
        svgaHelp = new SvgaHelp();
        isBlindDate = false;
        isPersonRoom = false;
        isPersonChannel = false;
        isChannel = false;
        roomFrom = 0;
        isRoomOwner = false;
        carListInited = false;
        canConvene = true;
        showBlindState = true;
        // Message 101 syncs the box entry with sixGiftBoxBean, 102 is one tick of the raffle
        // countdown, and 104 plays the dismiss animation of the first-visit tips.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // sixGiftBoxBean is checked for null first, since this message can run before
                    // any box data has arrived.
                    case 101:
                        // 宝箱按钮显示
                        roomWidgetViewPager.setIsShowRechange(sixGiftBoxBean != null
                                && "1".equals(sixGiftBoxBean.getContent().getIs_show()));
                        break;
                    // 102 counts the raffle's seconds down and re-posts itself every 1000 ms only
                    // while joinRaffleDialog is showing; at 0 it dismisses the dialog.
                    // showJoinRaffleDialog starts it.
                    case 102:
                        /*刷新抽奖时间*/
                        raffleJoinTime--;
                        // Example: with raffleJoinTime 3 the ticks show 2 and then 1, and the
                        // third tick reaches 0 and dismisses the dialog.
                        if (raffleJoinTime > 0) {
                            if (joinRaffleDialog != null && joinRaffleDialog.isShowing()) {
                                joinRaffleDialog.updateTime(raffleJoinTime);
                                sendEmptyMessageDelayed(102, 1000);
                            }
                        } else if (joinRaffleDialog != null && joinRaffleDialog.isShowing()) {
                            joinRaffleDialog.dismiss();
                        }
                        break;
                    // Posted 3 s after the first room load; a tips dialog already closed is left
                    // alone.
                    case 104:
                        // 隐藏第一次进入房间的提示
                        if (roomTipsDialog != null && roomTipsDialog.isShowing()) {
                            roomTipsDialog.showDismissAnim();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        listClickType = "";
        parentChannelId = "";
        raffleJoinTime = 0L;
        isLastPrepare = false;
        guessWordsPrepared = false;
        guessWordsState = "";
        countdownSeconds = 0;
        isShowingTips = false;
        hasResumed = false;
        airTicketCarTeamShown = false;
        advertisingMsgId = "";
        advertisingShowing = false;
        canDriveCar = false;
        chatSocketCallBack = new ChatSocketCallBackImpl() {
            @Override
            public void onReceiverPublicMsg(RoommsgBean content) {
                onReceivePublicMsg(content);
            }

            @Override
            public void onReceiverPrivateMsg(RoommsgBean content) {
                onReceivePrivateMsg(content);
            }

            @Override
            public void onReceiverWelcome(WelcomeBean content) {
                onReceiveWelcome(content);
            }

            @Override
            public void initGiftList(GiftListBean giftListBean) {
                // The gift list arrives on the socket's calling thread, so storing it is posted to
                // the UI thread.
                runOnUiThread(() -> FansPresenter.getInstance().initGiftList(giftListBean.getGiftMapList()));
            }
        };
    }

    /**
     * Steps run in a fixed order: the call sequence and managers first, because bindListeners
     * hands radioCallSequence to both bars; views before bindListeners and parseIntentAndInit,
     * which read them; initPresenters before the room request, which needs inroomPresenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.v6.garnetro.R.layout.activity_radio);
        // roomType must be set before findViews passes it to both bottom bars.
        roomType = 0;
        RoomTypeUitl.init(roomType);
        initCallAndPresenters();
        findViews();
        bindListeners();
        parseIntentAndInit();
        initDialogs();
        initPresenters();
        initSoundFansRequest();
        registerEvents();
        // The room request goes last, once every view and presenter its answer may reach exists.
        inroomPresenter.getNetRoomInfo("common", "", Provider.readEncpass(), UserInfoUtils.getLoginUID(), ruid);
        // 窗口为透明
        setWindow(BaseRoomActivity.WindowColor.TRANSPARENT);
        StatisticValue.getInstance().roomGenerateWatchid();
    }

    /**
     * Loads the guild info for ruid. Only a non-click load writes the familyMsg text into
     * guildHeat; a click load only reaches the server, and errors in either case go to the voice
     * error handler.
     */
    private void loadConsortiaData(final boolean isClick) {
        new ConsortiaPresenter(new Provider.ReqProgressCallBack<ConsortiaBean>() {
            @Override
            public void loadDataSuccess(ConsortiaBean result) {
                if (result == null || result.getContent() == null) {
                    return;
                }
                if (!isClick) {
                    //公会文字
                    guildHeat.setText(result.getContent().getFamilyMsg() + "");
                }
            }

            @Override
            public void loadDataError(Throwable e, String code, String msg) {
                HandleErrorUtils.handleVoiceErrorResult(code, msg, RadioActivity.this);
            }
        }).getConsortiaData(ruid);
    }

    /**
     * Builds the request used once by updateMicList for the hat list; its failures go to the voice
     * error handler.
     */
    private void initSoundFansRequest() {
        soundFansRequest = new VoiceRoomSoundFansRequest(new VoiceRoomSoundFansRequest.SoundFansCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String code, String msg) {
                HandleErrorUtils.handleVoiceErrorResult(code, msg, RadioActivity.this);
            }
        });
    }

    /**
     * Refreshes the private chat list with no new message, resumes the heartbeat animation and
     * restarts the watch timer that onPause stopped; the statistics page type is template 4 plus
     * whether the room is a channel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (privateChatDialog != null) {
            privateChatDialog.notifyDataSetChanged(null);
        }
        if (holdHandAnimHelp != null) {
            holdHandAnimHelp.onResume();
        }
        StatiscProxy.setRadioCurrentPage(getWrapRoomInfo() != null && "4".equals(getWrapRoomInfo().getTplType()),
                isChannel || isPersonChannel);
        startRoomDuration(ruid);
    }

    /**
     * The socket and seat view are released only while the activity is finishing, so a screen
     * opened on top does not stop the socket. siteView is nulled so later socket messages skip the
     * seat view, and destory receives whether the room was not minimised.
     */
    @Override
    protected void onStop() {
        super.onStop();
        roomTitleView.stopFollowTimer();
        if (isFinishing()) {   /*当页面finish时，才结束socket并解绑页面*/
            stopChatSocket();
            siteView.destory(!isMinimized);
            siteView = null;
            clearGiftDialogSet();
        }
    }

    /**
     * Releases listeners, float views, presenters, timers and views; whether the car team leave is
     * reported, and the flag passed to siteView.destory, both depend on isMinimized.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MsgNumListener.getInstance().unRegistMsNumListener(this);
        RongMessageManager.getInstance().unRegisterListener(this);
        // Closes the floating car team only when it shows the mic's car team; a float of the
        // user's own team stays.
        if (FloatCarTeamViewManager.isFloatViewVisible && FloatCarTeamViewManager.mIsMicCarTeam) {
            FloatCarTeamViewManager.closeFloatView();
        }
        if (floatingScreenView != null) {
            floatingScreenView.clearMessageQueue();
        }
        // A room minimised to the float view does not report leaving its car team.
        if (!isMinimized && carTeamPresenter != null) {
            carTeamPresenter.onLeaveRoom(ruid, recommendCardId, VoiceConstant.ENTER_ROOM_TM);
        }
        if (lottieHelp != null) {
            lottieHelp.destroy();
        }
        // releaseCallSequence expects callSequenceManager to exist, as initCallAndPresenters made
        // it in onCreate.
        releaseCallSequence();
        releaseViews();
        if (inroomPresenter != null) {
            inroomPresenter.onDestroy();
            inroomPresenter = null;
        }
        // Runs after the presenters are gone but while mWrapRoomInfo still holds the room, so the
        // last room lands in the watch history.
        saveWatchHistory();
        unregisterEvents();
        // siteView is usually already null here, because onStop released it while finishing.
        if (siteView != null) {
            siteView.destory(!isMinimized);
        }
        destroyDurationTimer();
        if (gameWebView != null) {
            SixRoomWebView.clearWebViewCache();
            gameWebView.destroy();
        }
        if (coinCheckDisposable != null) {
            coinCheckDisposable.dispose();
        }
        if (specialEnterManager != null) {
            specialEnterManager.onDestroy();
        }
        if (rankingRoseView != null) {
            rankingRoseView.onDestroy();
        }
        StatiscProxy.clearRadioRoomStatistic();
    }

    private void releaseCallSequence() {
        callSequenceManager.onDestroy();
        callSequenceManager = null;
    }

    private void releaseViews() {
        if (roomTitleView != null) roomTitleView.onDestoryView();
        if (personRoomTitle != null) personRoomTitle.onDestoryView();
        if (bottomView != null) bottomView.onDestoryView();
        if (voiceBottomView != null) voiceBottomView.onDestoryView();
    }

    /**
     * Builds the objects later steps hand around: radioCallSequence reaches both bottom bars,
     * callSequenceManager shows the queue, and grabGiftManager answers the socket's grab-gift
     * init.
     */
    private void initCallAndPresenters() {
        radioCallSequence = new RadioCallSequence(this);
        callSequenceManager = new CallSequenceManager(this, radioCallSequence, this);
        charmRankPresenter = new CharmRankPresenter();
        grabGiftManager = new GrabGiftManager(this, this);
    }

    /**
     * Looks up every view and sets adapters and layout managers once; the gift animation surfaces
     * and the Lottie and SVGA players are set up within, and the car list is marked ready.
     */
    private void findViews() {
        rootLayout = (FrameLayout) findViewById(cn.v6.garnetro.R.id.fl_root);
        radioSvgaView = (SVGAImageView) findViewById(cn.v6.garnetro.R.id.sv_radio_view);
        radioLayout = (RelativeLayout) findViewById(cn.v6.garnetro.R.id.rl_radio_layout);
        closeRoomButton = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_close_room);
        closeRoomButton.setOnClickListener(this);
        // The private chat dialog reads this root's height.
        activityRootView = radioLayout;
        roomTitleView = (RadioRoomTitleView) findViewById(cn.v6.garnetro.R.id.room_title_view);
        personRoomTitle = (RadioNewPersonRoomTitle) findViewById(cn.v6.garnetro.R.id.room_person_title_view);
        bottomView = (RadioBottomView) findViewById(cn.v6.garnetro.R.id.radio_bottom_view);
        bottomView.setRoomType(roomType);
        voiceBottomView = (VoiceOrderRadioBottomView) findViewById(cn.v6.garnetro.R.id.radio_voice_bottom_view);
        voiceBottomView.setRoomType(roomType);
        siteView = (RadioSiteView) findViewById(cn.v6.garnetro.R.id.radio_site);
        channelBgImage = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_channel_person_bg);

        // 公聊
        chatContainer = (FrameLayout) findViewById(cn.v6.garnetro.R.id.fl_chat);
        publishContainer = (FrameLayout) findViewById(cn.v6.garnetro.R.id.fragment_publish);
        initGiftAnim();
        tipViewStub = (ViewStub) findViewById(cn.v6.garnetro.R.id.radio_tip);
        enterContainer = (FrameLayout) findViewById(cn.v6.garnetro.R.id.fl_enter);

        initLottieAndSvga();     /*礼物动画初始化*/
        h5GameContainer = (FrameLayout) findViewById(cn.v6.garnetro.R.id.flayout_h5_game);
        gameWebView = new SixRoomWebView(this);
        gameWebView.setVisibility(View.GONE);
        gameWebView.setJavascriptInterface(new PrankWebviewJavascript(this, this));
        gameWebView.setActivity(this);
        gameWebView.setOnSixRoomWebViewListener(new SixRoomWebView.OnSixRoomWebViewListener() {
            // The game view stays hidden until its page has loaded.
            @Override
            public void onLoadingFinshUrl(WebView view, String url) {
                gameWebView.setVisibility(View.VISIBLE);
            }

            public void showFullScreenView(View view, WebChromeClient.CustomViewCallback callback) {
            }

            public void hideFullScreenView() {
            }
        });

        // 游戏
        rankingRoseView = (RankingRoseView) findViewById(cn.v6.garnetro.R.id.rankingRoseView);
        prankOpenButton = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_prank_game_open);
        prankCloseButton = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_prank_game_close);
        gameViewContainer = (LinearLayout) findViewById(cn.v6.garnetro.R.id.game_view_container);
        nameLeft = (TextView) findViewById(cn.v6.garnetro.R.id.tv_name_left);
        resultRightIcon = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_result_right);
        nameRight = (TextView) findViewById(cn.v6.garnetro.R.id.tv_name_right);
        gameControlContainer = (RelativeLayout) findViewById(cn.v6.garnetro.R.id.game_control_container);
        gameControlButton = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_game_control);
        iconRight = (SimpleDraweeView) findViewById(cn.v6.garnetro.R.id.iv_user_icon_right);
        iconLeft = (SimpleDraweeView) findViewById(cn.v6.garnetro.R.id.iv_user_icon_left);
        resultLeftIcon = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_result_left);
        vsImage = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_vs);
        chengfaContainer = (RelativeLayout) findViewById(cn.v6.garnetro.R.id.chengfa_container);
        coverOther = (TextView) findViewById(cn.v6.garnetro.R.id.cover_other);
        coverMe = (TextView) findViewById(cn.v6.garnetro.R.id.cover_me);

        playButton = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_play_btn);
        animMe = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_anim_me);
        animOther = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_anim_other);
        game1Num = (TextView) findViewById(cn.v6.garnetro.R.id.game1_num);
        game2Num = (TextView) findViewById(cn.v6.garnetro.R.id.game2_num);
        game1Container = (FrameLayout) findViewById(cn.v6.garnetro.R.id.game1_container);
        game2Container = (FrameLayout) findViewById(cn.v6.garnetro.R.id.game2_container);

        punishmentRecycler = (RecyclerView) findViewById(cn.v6.garnetro.R.id.chengfa_recyclerview);
        carTeamListLayout = (LinearLayout) findViewById(cn.v6.garnetro.R.id.rl_room_car_team_list);
        roomCarListRecycler = (RecyclerView) findViewById(cn.v6.garnetro.R.id.rv_room_car_list);
        sonChannelLayout = (LinearLayout) findViewById(cn.v6.garnetro.R.id.ll_room_son_channel);
        sonChannelRecycler = (PullToRefreshRecyclerView) findViewById(cn.v6.garnetro.R.id.rv_son_channel);
        createSonChannelLayout = (RelativeLayout) findViewById(cn.v6.garnetro.R.id.rl_create_son_son_channel);
        sonChannelCreateIcon = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_son_channel_create);

        carTeamListAdapter = new RoomCarTeamListAdapter(this);
        carTeamLayoutManager = new LinearLayoutManager(this);
        roomCarListRecycler.setHasFixedSize(true);
        roomCarListRecycler.setLayoutManager(carTeamLayoutManager);
        roomCarListRecycler.setAdapter(carTeamListAdapter);
        carListInited = true;

        punishmentAdapter = new PunishmentAdapter(this);
        carTeamHAdapter = new CarTeamHListAdapter(this);
        carTeamHAdapter.setClickListener(uid -> getUserInfoDialog().show(uid));
        // Horizontal layout for the penalty list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        punishmentRecycler.setHasFixedSize(true);
        punishmentRecycler.setLayoutManager(linearLayoutManager);
        punishmentRecycler.setAdapter(punishmentAdapter);
        bannerLayout = (RoomBannerLayout) findViewById(cn.v6.garnetro.R.id.event_banner);

        //公会
        guildLayout = (RelativeLayout) findViewById(cn.v6.garnetro.R.id.root_view_gonghui);
        guildHeat = (TextView) findViewById(cn.v6.garnetro.R.id.tv_gonghui_redu);

        carTeamHRoot = (LinearLayout) findViewById(cn.v6.garnetro.R.id.car_team_h_root_view);
        carTeamHName = (TextView) findViewById(cn.v6.garnetro.R.id.tv_car_team_h_name);
        carTeamHRecycler = (RecyclerView) findViewById(cn.v6.garnetro.R.id.recyclerView_car_team_h);
        listControlView = (TextView) findViewById(cn.v6.garnetro.R.id.view_car_team_list_control);
        carTeamHButton = (TextView) findViewById(cn.v6.garnetro.R.id.tv_h_btn);

        choseCarTeamButton = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_chose_car_team);
        choseSonChannelButton = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_chose_son_channel);
        noContentLayout = (LinearLayout) findViewById(cn.v6.garnetro.R.id.ll_no_content);
        conveneContainer = (LinearLayout) findViewById(cn.v6.garnetro.R.id.convene_container);
        conveneContent = (TextView) findViewById(cn.v6.garnetro.R.id.tv_convene_content);
        conveneButton = (TextView) findViewById(cn.v6.garnetro.R.id.tv_convene_btn);

        roomWidgetViewPager = (RoomWidgetViewPager) findViewById(cn.v6.garnetro.R.id.roomwidgetviewpager);
        floatingScreenView = (FloatingScreenView) findViewById(cn.v6.garnetro.R.id.rl_common_floating_screen);

        onlineMasterContainer = (RelativeLayout) findViewById(cn.v6.garnetro.R.id.online_master_container);
        masterIdentificationContainer = (LinearLayout) findViewById(cn.v6.garnetro.R.id.master_identification_container);
        onlineMasterIcon1 = (SimpleDraweeView) findViewById(cn.v6.garnetro.R.id.online_master_icon1);
        onlineMasterIcon2 = (SimpleDraweeView) findViewById(cn.v6.garnetro.R.id.online_master_icon2);
        onlineMasterIcon3 = (SimpleDraweeView) findViewById(cn.v6.garnetro.R.id.online_master_icon3);

        guessWordsContainer = (RelativeLayout) findViewById(cn.v6.garnetro.R.id.guess_words_container);
        guessWordsCountdownText = (TextView) findViewById(cn.v6.garnetro.R.id.tv_guess_words_countdown);
        guessWordsButton = (TextView) findViewById(cn.v6.garnetro.R.id.tv_guess_words_btn);
        guessWordsWaitButton = (TextView) findViewById(cn.v6.garnetro.R.id.tv_guess_words_btn_wait);
        guessWordsLastTips = (TextView) findViewById(cn.v6.garnetro.R.id.tv_guess_words_last_tips);
        guessWordsPrepareTips = (TextView) findViewById(cn.v6.garnetro.R.id.tv_guess_words_prepare_tips);
        guessWord = (TextView) findViewById(cn.v6.garnetro.R.id.tv_guess_word);
        guessWordsNext = (TextView) findViewById(cn.v6.garnetro.R.id.tv_guess_words_next);
        guessWordsPass = (TextView) findViewById(cn.v6.garnetro.R.id.tv_guess_words_pass);

        quickSpeakRecycler = (RecyclerView) findViewById(cn.v6.garnetro.R.id.quack_speak_recycle);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        quickSpeakRecycler.setLayoutManager(linearLayoutManager1);

        // 延迟加载
        postDelayedInit();
    }

    private void postDelayedInit() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 1000L);
    }

    /**
     * 跳转房间
     */
    private void jumpToRoom(String rid, String uid) {
        // 如果在麦上则先下麦
        if (micList != null && micList.size() > 0) {
            // Leaves the seat first when the current user is on the mic list, stopping at the
            // first own seat and sending its seat number with the close; then the target opens as
            // a template-4 room.
            for (RadioMICListBean.RadioMICContentBean bean : micList) {
                if (bean != null && bean.getUid().equals(UserInfoUtils.getLoginUID())) {
                    getChatSocket().sendVoiceClose(bean.getUid(), bean.getSeat());
                    break;
                }
            }
        }
        // 房间类型 setTplType 写死为4(语音直播间)
        SimpleRoomBean roomBean = new SimpleRoomBean(rid, rid);
        roomBean.setTplType("4");
        // When the callback runs and the target rid equals this room's ruid, the sub-channel list
        // folds away.
        IntentUtils.gotoRoomForInsideRoom(this, roomBean, () -> {
            if (rid.equals(ruid)) {
                hideListLayout(sonChannelLayout, sonChannelListOffset);
            }
        });
    }

    /**
     * 创建音频礼物动画view
     */
    private void initLottieAndSvga() {
        // 创建lottie用于播放动画
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(cn.v6.garnetro.R.id.lottie_gift);
        // 绑定Lottie的动画view
        lottieHelp.bingGiftView(lottieAnimationView, () -> {
            if (lottieAndSvgaQueeue != null) {
                lottieAndSvgaQueeue.onAnimEnd();
            }
        });

        // Both players end a gift by calling lottieAndSvgaQueeue.onAnimEnd, so either kind moves
        // the queue on. svgaHelp is built again below, replacing the constructor's instance, so
        // the bound one is the one clearLottieAndSvgaGift clears.
        giftSvgaView = (SVGAImageView) findViewById(cn.v6.garnetro.R.id.svga_player_gift);
        // 创建svga播放动画的view
        svgaHelp = new SvgaHelp();
        // 绑定Svga的动画view
        svgaHelp.bindSvgaView(giftSvgaView, new SvgaHelp.SvgaHelpCallback() {
            @Override
            public void onStart() {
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

            // A failed animation ends the queue item like a finished one, so it does not hold up
            // the next gift.
            @Override
            public void onError() {
                if (lottieAndSvgaQueeue != null) {
                    lottieAndSvgaQueeue.onAnimEnd();
                }
            }

            @Override
            public void onFinished() {
                if (lottieAndSvgaQueeue != null) {
                    lottieAndSvgaQueeue.onAnimEnd();
                }
            }
        });
        // Built only when missing, so a second call keeps the existing queue and its pending
        // gifts; the queue plays each gift through lottieHelp.
        if (lottieAndSvgaQueeue == null) {
            // 队列管理初始化
            lottieAndSvgaQueeue = new LottieAndSvgaQueeue(gift -> lottieHelp.showLottieGift(gift));
        }
    }

    /**
     * Sets up the two animation layers: the touch surface draws ordinary gifts above the public
     * chat, and the clear surface draws special gifts at 30 frames a second with GiftPoseFactory.
     */
    private void initGiftAnim() {
        // The saved flag becomes true after the first clean click, so the clean button keeps its
        // other image on later visits.
        giftCleanFlag = (Boolean) SharedPreferencesUtils.get("gift_anim", 0, "key_anim_clean", Boolean.valueOf(false));
        AnimSurfaceView animSurfaceView = (AnimSurfaceView) findViewById(cn.v6.garnetro.R.id.has_clear_surface);
        touchSurface = (AnimSurfaceViewTouch) findViewById(cn.v6.garnetro.R.id.has_touch_surface);
        btnClean = (ImageView) findViewById(cn.v6.garnetro.R.id.iv_gift_clean);
        btnClean.setOnClickListener(this);
        mGiftWebview = (GiftWebview) findViewById(cn.v6.garnetro.R.id.gift_webview);
        if (giftCleanFlag) {
            btnClean.setImageResource(cn.v6.garnetro.R.drawable.room_gift_clean_selector);
        } else {
            btnClean.setImageResource(cn.v6.garnetro.R.drawable.room_special_gift_text_clear);
        }
        touchSurface.setOnAnimCallback(new AnimSurfaceViewTouch.AnimCallback() {
            @Override
            public void goWeb(String linkUrl) {
                if (!TextUtils.isEmpty(linkUrl)) {
                    startEventActivity(linkUrl, "");
                }
            }

            @Override
            public void goRoom(String rid, String ruid) {
                // A banner of the room already loaded does nothing; another room is asked first.
                if (mWrapRoomInfo != null && RadioActivity.this.ruid.equals(ruid)) {
                    return;
                }
                showEnterRoomDialog(rid, ruid);
            }
        });
        mAnimControl = new AnimViewControl(touchSurface, new SingleGiftSceneFactory(), new IRoomParameter() {
            // Gift rails sit above the public chat by an extra margin; the room has no landscape form.
            @Override
            public int getGiftBottomHeightP() {
                // Example: a chat container measured at 400 px and a bottom bar of 50 px put the
                // gift bottom at 450 px; getChatHeightP adds radio_gift_margin_height on top of
                // that.
                return getPublicChatHeight();
            }

            @Override
            public int getGiftBottomHeightL() {
                return 0;
            }

            @Override
            public int getChatHeightP() {
                return getPublicChatHeight() + DensityUtil.getResourcesDimension(cn.v6.garnetro.R.dimen.radio_gift_margin_height);
            }

            @Override
            public int getChatHeightL() {
                return 0;
            }
        });
        // Both animation controls draw only while the room's animations are not paused.
        mAnimControl.setAnimControlCallback(() -> !mPauseAnimation);
        AnimRenderConfig config = new AnimRenderConfig.Builder()
                .setFPS(30)
                .setAnimSceneFactory(new GiftPoseFactory()).build();

        mSpecialAnimControl = new AnimViewControl(animSurfaceView, config);
        // The clean button shows while a special gift plays; its end also hands the queue on.
        mSpecialAnimControl.addAnimDrawListener(state -> {
            if (state == IOnAnimDrawListener.STATE_START) {
                showGiftCleanButton(false);
            } else {
                hideGiftCleanButton(false);
                if (mGiftAnimQueue != null) {
                    mGiftAnimQueue.completeNative();
                }
            }
        });
        mSpecialAnimControl.setAnimControlCallback(() -> !mPauseAnimation);
        // isShowWebGift is inherited; only when it is set are the web gift view and its queue
        // prepared, here with empty callbacks.
        if (isShowWebGift) {
            mGiftWebview = (GiftWebview) findViewById(cn.v6.garnetro.R.id.gift_webview);
            mGiftWebview.setCallback(() -> {
            });
            mGiftAnimQueue = new GiftAnimQueue(gift -> {
            });
        }
    }

    /**
     * 获取公聊高度
     */
    final int getPublicChatHeight() {
        // Before the chat container is found it returns the radio_public_chat_height dimension;
        // afterwards the container's measured height plus the bottom bar height, which is just the
        // bottom height until the container has been measured.
        if (chatContainer == null) {
            return DensityUtil.getResourcesDimension(cn.v6.garnetro.R.dimen.radio_public_chat_height);
        } else {
            return chatContainer.getMeasuredHeight()
                    + DensityUtil.getResourcesDimension(cn.v6.garnetro.R.dimen.radio_bottom_height);
        }
    }

    /**
     * 显示进入房间的弹框
     */
    @Override
    public void showEnterRoomDialog(final String rid, final String ruid) {
        // isEnterRoomInvalid can stop it before any dialog; confirming calls jumpToRoom with the
        // same ids.
        if (isEnterRoomInvalid(rid, ruid)) {
            return;
        }
        dialogUtils.createConfirmDialog(0, "要进入该频道吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jumpToRoom(rid, ruid);
            }
        }).show();
    }

    /**
     * Empties the animation queue and both animation controls; clearViews calls it on a room
     * change.
     */
    private void clearAnimations() {
        cleanAnimationQueue();
        if (mAnimControl != null) {
            mAnimControl.cleanAllAnim();
        }
        if (mSpecialAnimControl != null) {
            mSpecialAnimControl.cleanAllAnim();
        }
    }

    /**
     * Called from onCreate and again by resetData, so the private chat and interaction dialogs are
     * rebuilt for the new ruid while the user info dialogs are reused.
     */
    private void initDialogs() {
        initUserInfoDialogs();
        initPrivateChat();
        initGameDialog();
        interactionDialog = new RadioInteractionDialog(mActivity, this);
    }

    /**
     * Creates each user info dialog only once but sets its listeners on every call; gift, public
     * chat and private chat clicks lead to showGiftBox, showInputDialog and showPrivateChat.
     */
    private void initUserInfoDialogs() {
        if (userInfoDialog == null) {
            userInfoDialog = new WatchRoomUserInfoDialog(mActivity);
        }
        userInfoDialog.setRoomActivityBusinessable(this);
        userInfoDialog.setOnClickUserInfoListener(new UserInfoDialog.OnClickUserInfoListener() {
            @Override
            public void onClickGift(UserInfoBean bean) {
                showGiftBox(bean);
            }

            @Override
            public void onClickPublicChat(UserInfoBean bean) {
                showInputDialog(bean);
            }

            @Override
            public void onClickPrivateChat(UserInfoBean bean) {
                showPrivateChat(bean);
            }
        });
        if (channelUserInfoDialog == null) {
            channelUserInfoDialog = new ChannelUserInfoDialog(this);
        }
        channelUserInfoDialog.setRoomActivityBusinessable(this);
        // The channel dialog reports only the public chat click; its gift button posts a GiftBoxEvent.
        channelUserInfoDialog.setClickListener(new ChannelUserInfoDialog.ClickListener() {
            public void onClickGift(UserInfoBean bean) {
                showGiftBox(bean);
            }

            @Override
            public void onClickPublicChat(UserInfoBean bean) {
                showInputDialog(bean);
            }

            public void onClickPrivateChat(UserInfoBean bean) {
                showPrivateChat(bean);
            }
        });
    }

    /**
     * Whatever game type is picked, the dialog sends the same sendDragonBallCommand as
     * onClickNormalGame, and only while a socket exists.
     */
    private void initGameDialog() {
        gameDialog = new RadioGameDialog(mActivity);
        gameDialog.setOnGameSelectedListener(gameType -> {
            if (getChatSocket() != null) {
                getChatSocket().sendDragonBallCommand();
            }
        });
    }

    /**
     * Reads rid, ruid and the entry source from the intent, builds the car team, sub-channel and
     * mini-game presenters, measures the two slide-in lists and then acts on the entry source.
     */
    private void parseIntentAndInit() {
        // 获取传递过来的rid、uid
        Intent intent = getIntent();
        String teamId = "";
        // These locals hold the intent's car team extras; this channelKey shadows the field of the
        // same name.
        String channelKey = "";
        if (intent != null) {
            rid = intent.getStringExtra("rid");
            ruid = intent.getStringExtra("ruid");
            // The global room id is set from ruid at once; resetData moves it to the next ruid.
            GlobalVariableManager.getInstance().setRoomId(ruid);
            recommendCardId = intent.getStringExtra("recommend_card_id"); // 前一个房间的推荐卡位id
            mIsFromFloatView = intent.getBooleanExtra("mIsFromFloatView", false);
            roomFrom = intent.getIntExtra("room_from", 0);

            // Must follow the read of roomFrom, which it maps.
            updateTeamInFlag();

            //车队id
            teamId = intent.getStringExtra("car_team_channel");
            //车队秘钥
            channelKey = intent.getStringExtra("car_team_channelkey");
        }
        VoiceConstant.isClickLookAllCarTeamList = false;
        RGiftManager.getInstance().initGiftTypeData();
        voiceBottomView.setRoomUid(ruid); //设置房主Uid，用来比对

        carTeamPresenter = new CarTeamPresenter(this); // 车队业务的控制中心
        sonChannelPresenter = new RadioSonChannelPresenter(this, this, sonChannelRecycler, ruid, "1");
        // Entry time, sent with every car team leave report.
        VoiceConstant.ENTER_ROOM_TM = System.currentTimeMillis();
        miniGamePresenter = new MiniGamePresenter(this);
        miniGamePresenter.getRoomMiniGameStatus(ruid);
        miniGamePresenter.getRoomMiniGameList();
        miniGamePresenter.getPunishmentList();

        // The list's width, read once after its first layout, is how far it slides out; the
        // listener removes itself so later layouts leave the offset alone. Example: a 600 px wide
        // list hides at translationX 600.
        carTeamListLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                carTeamListOffset = carTeamListLayout.getWidth();
                carTeamListLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        sonChannelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sonChannelListOffset = sonChannelLayout.getWidth();
                sonChannelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Source 3 with both a team id and a key starts driving on the seat view, 4 asks for the
        // car team game list and 5 opens the create dialog; other sources do nothing here.
        if (roomFrom == 3 && !TextUtils.isEmpty(teamId) && !TextUtils.isEmpty(channelKey)) {
            if (siteView != null) {
                siteView.onStartDriveCar(channelKey, teamId, SafeNumberSwitchUtils.switchIntValue(UserInfoUtils.getLoginUID()));
            }
        } else if (roomFrom == 4) {
            if (carTeamPresenter != null) {
                carTeamPresenter.getCarTeamGameList(ruid);
            }
        } else if (roomFrom == 5) {
            showCreateCarTeamDialog();
        }

        // A floating car team of this very room is closed, since the room itself shows it.
        if (FloatCarTeamViewManager.isFloatViewVisible && !TextUtils.isEmpty(FloatCarTeamViewManager.mDRid)
                && FloatCarTeamViewManager.mDRid.equals(ruid)) {
            FloatCarTeamViewManager.closeFloatView();
        }
    }

    /**
     * 处理房间类型
     */
    private void applyRoomTemplate() {
        // Sets the room kind flags from tplType (94 person channel, 95 channel, 4 person room) and
        // derives the rest from them: backgrounds, master banners, the box entry, the voice
        // template, the bars' room type and which slide-in lists exist. The flags are only set to
        // true here; resetData clears them.
        if ("94".equals(mWrapRoomInfo.getTplType())) {
            isPersonChannel = true;
            channelBgImage.setVisibility(View.VISIBLE);
        } else if ("95".equals(mWrapRoomInfo.getTplType())) {
            isChannel = true;
            channelBgImage.setVisibility(View.GONE);
        } else if ("4".equals(mWrapRoomInfo.getTplType())) {
            isPersonRoom = true;
            channelBgImage.setVisibility(View.GONE);
        }
        if (isPersonChannel) {
            onlineMasterContainer.setVisibility(View.VISIBLE);
            masterIdentificationContainer.setVisibility(View.VISIBLE);
        } else {
            onlineMasterContainer.setVisibility(View.GONE);
            masterIdentificationContainer.setVisibility(View.GONE);
        }
        // Channels get radioRoomPresenter and ask for online data, plus the sign-in state when
        // logged in.
        if (isPersonChannel || isChannel) {
            if (radioRoomPresenter == null) {
                radioRoomPresenter = new RadioRoomPresenter(this);
            }
            radioRoomPresenter.requestOnlineData(ruid, false);// 在线主播
            if (UserInfoUtils.isLogin()) {
                radioRoomPresenter.getIsSignIn(ruid); // 是否签到
            }
        }
        updateConveneView();
        if (isPersonRoom || isChannel || isPersonChannel) {
            // 宝箱按钮显示
            if (sixGiftBoxBean != null) {
                // Box data loaded earlier decides the entry now; when it has not arrived yet,
                // onGetSixGiftBoxD sets the entry later.
                if ("1".equals(sixGiftBoxBean.getContent().getIs_show())) {
                    roomWidgetViewPager.setIsShowRechange(true);
                    // Any queued 101 is dropped before one is sent, so a single sync runs; hiding
                    // drops a queued show as well.
                    handler.removeMessages(101);
                    handler.sendEmptyMessage(101);
                } else {
                    roomWidgetViewPager.setIsShowRechange(false);
                    handler.removeMessages(101);
                }
            }
            if (isPersonRoom) {
                radioLayout.setBackgroundResource(cn.v6.garnetro.R.drawable.bg_radio_person);
            } else if (isChannel || isPersonChannel) {
                // The room image becomes the background; a failed load, or no image, falls back to
                // bg_radio_person.
                if (mWrapRoomInfo != null && !TextUtils.isEmpty(mWrapRoomInfo.getAppimg())) {
                    FrescoLoadUtil.getInstance().loadImageBitmap(mWrapRoomInfo.getAppimg(), new FrescoLoadUtil.BitmapLoadCallBack() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap, String imageUri) {
                            radioLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                        }

                        @Override
                        public void onLoadFailure(String msg) {
                            if (radioLayout != null) {
                                radioLayout.setBackgroundResource(cn.v6.garnetro.R.drawable.bg_radio_person);
                            }
                        }
                    });
                } else {
                    radioLayout.setBackgroundResource(cn.v6.garnetro.R.drawable.bg_radio_person);
                }
            }
        } else { // 判断房间属性
            // Rooms of no channel kind take their background from the voice template and hide the
            // tip view.
            setVoiceTemplate(mWrapRoomInfo.getRoomParamInfoBean().getVoiceTemplate());
            hideTipView();
        }
        // Voice template 4 is the order template and 5 reception; any other value clears both.
        // Example: "5" leaves isVoiceOrderTemplate false and isReception true.
        String tplType = mWrapRoomInfo.getRoomParamInfoBean().getVoiceTemplate();
        if ("4".equals(tplType)) {
            isVoiceOrderTemplate = true;
        } else if ("5".equals(tplType)) {
            isVoiceOrderTemplate = false;
            isReception = true;
        } else {
            isVoiceOrderTemplate = false;
            isReception = false;
        }

        if (isChannel || isPersonChannel) {
            bottomView.setmRoomType(isChannel, isPersonChannel);
            voiceBottomView.setmRoomType(isChannel, isPersonChannel);
        }

        // Rooms of no channel kind hide the car team list, the sub-channel list and the floating
        // screen completely.
        if (!isPersonRoom && !isChannel && !isPersonChannel) {
            // 隐藏频道模式下的组件
            carTeamListLayout.setVisibility(View.GONE);
            sonChannelLayout.setVisibility(View.GONE);
            floatingScreenView.setVisibility(View.GONE);
        } else {
            if (isChannel) {
                carTeamListLayout.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the list in layout with its width while unseen, whereas GONE
                // takes it out of layout.
                carTeamListLayout.setVisibility(View.INVISIBLE);
            }
            if (isChannel || isPersonChannel) {
                sonChannelLayout.setVisibility(View.INVISIBLE);
                floatingScreenView.setVisibility(View.INVISIBLE);
                updateSonChannelButton();
                // Users of utype 9, 3, 10 or 7 get the convene button.
                if (mWrapRoomInfo.getUtype() == Integer.valueOf("9") || mWrapRoomInfo.getUtype() == Integer.valueOf("3")
                        || mWrapRoomInfo.getUtype() == Integer.valueOf("10") || mWrapRoomInfo.getUtype() == Integer.valueOf("7")) {
                    conveneButton.setVisibility(View.VISIBLE);
                } else {
                    conveneButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 更新子频道按钮
     */
    final void updateSonChannelButton() {
        // The create icon shows only when checkIsCanCreateAndInSubChannel allows it.
        if (checkIsCanCreateAndInSubChannel()) {
            sonChannelCreateIcon.setVisibility(View.VISIBLE);
        } else {
            sonChannelCreateIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 根据模板切换底部栏
     */
    final void updateBottomVisibility() {
        // Exactly one bottom bar is visible: voiceBottomView for the order template, bottomView
        // otherwise.
        if (isVoiceOrderTemplate) {
            bottomView.setVisibility(View.GONE);
            voiceBottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            voiceBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * inroomPresenter must exist before onCreate's room request; the box data and the send-order
     * check start at once for ruid.
     */
    private void initPresenters() {
        sendOrderCheckPresenter = new SendOrderCheckPresenter(this);
        inroomPresenter = new InroomPresenter();
        /*宝箱服务器*/
        sixGiftBoxPresenter = new SixGiftBoxPresenter(this);
        sixGiftBoxPresenter.loadSixBoxData(ruid, "1");
        inroomPresenter.registerInroom(this);
        inroomPresenter.registerPlayer(this);
        inroomPresenter.registerSocket(this);
        //点单状态检测
        sendOrderCheckPresenter.checkSendorder("2");
    }

    /**
     * Heartbeat lists arrive here on the UI thread from the socket listener.
     */
    private void showHoldHandAnim(List<RadioHeartbeatBean> list) {
        if (holdHandAnimHelp == null) {
            holdHandAnimHelp = new HoldHandAnimHelp(radioSvgaView);
        }
        holdHandAnimHelp.showHoldHandAnim(list);
    }

    /**
     * Wires clicks and view listeners; the message number and IM listeners registered here are
     * removed in onDestroy.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        MsgNumListener.getInstance().registMsNumListener(this);   /*飘屏监听*/
        choseCarTeamButton.setOnClickListener(this);
        choseSonChannelButton.setOnClickListener(this);
        listControlView.setOnClickListener(this);
        guildLayout.setOnClickListener(this);
        carTeamListAdapter.setListener(this);
        gameControlButton.setOnClickListener(this);
        game1Container.setOnClickListener(this);
        game2Container.setOnClickListener(this);
        gameControlContainer.setOnClickListener(this);
        playButton.setOnClickListener(this);
        carTeamListLayout.setOnClickListener(this);
        createSonChannelLayout.setOnClickListener(this);
        onlineMasterContainer.setOnClickListener(this);
        masterIdentificationContainer.setOnClickListener(this);

        roomTitleView.setOnCliclTitleViewListener(this);
        personRoomTitle.setOnCliclTitleViewListener(this);
        bottomView.setOnRadioBottomViewListener(this);
        voiceBottomView.setOnRadioBottomViewListener(this);
        bottomView.setICallSequence(radioCallSequence);
        voiceBottomView.setICallSequence(radioCallSequence);
        carTeamHButton.setOnClickListener(this);
        conveneButton.setOnClickListener(this);
        guessWordsWaitButton.setOnClickListener(this);
        guessWordsNext.setOnClickListener(this);
        guessWordsPass.setOnClickListener(this);
        findViewById(cn.v6.garnetro.R.id.tv_guess_words_intro).setOnClickListener(this);

        // A tapped floating message of another room jumps to that room (its owner uid is the room id).
        floatingScreenView.setCallback(uid -> jumpToRoom(uid, uid));
        // The widget's box entry opens the box dialog from source "2"; its raffle entry opens the
        // join dialog with the seconds left.
        roomWidgetViewPager.setClickListener(new RoomWidgetViewPager.onClickListener() {
            @Override
            public void showRecharge() {
                showMysteriousBoxDialog("2");
            }

            @Override
            public void onshowRaffle() {
                showJoinRaffleDialog(raffleJoinTime);
            }
        });

        // Any touch that reaches the layout itself starts the hide, not only a swipe; returning
        // true consumes the event.
        carTeamListLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                /*右滑车队退出*/
                hideListLayout(carTeamListLayout, carTeamListOffset);
                return true;
            }
        });

        punishmentAdapter.setClickListener(new PunishmentAdapter.OnAPlayClickListener() {
            @Override
            public void onPlayClick(String url) {
            }
        });
        // Opening the game needs a login; the page is loaded and then the buttons switch.
        prankOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLoginWithTips(RadioActivity.this)) {
                    showGameWebview();
                    showPrankGame(true);
                }
            }
        });
        prankCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGameWebview();
            }
        });
        RongMessageManager.getInstance().registerListener(this);
    }

    /**
     * 控制游戏界面
     *
     * @param open true 开启  false 关闭
     */
    private void showPrankGame(boolean open) {
        h5GameContainer.setVisibility(open ? View.VISIBLE : View.GONE);
        prankCloseButton.setVisibility(open ? View.VISIBLE : View.GONE);
        prankOpenButton.setVisibility(!open ? View.VISIBLE : View.GONE);
    }

    /**
     * Script bridge of the game page: the page can append a local chat line and send an activity
     * command over the room socket.
     */
    private class PrankWebviewJavascript extends DefaultWebviewJavascript {

        public PrankWebviewJavascript(Activity activity, DefaultWebviewJavascript.OnWebviewUrlListener listener) {
            super(activity, listener);
        }

        /**
         * The line goes into this screen's chat as style 3 and is not sent anywhere; an empty
         * message is dropped.
         */
        @JavascriptInterface
        public void appAppendPublicChatMessage(String msg) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            RoommsgBean bean = new RoommsgBean();
            bean.setContent(msg);
            bean.setChatStyle(3);
            RadioActivity.this.chatNotifyDataSetChanged(bean);
        }

        /**
         * Stops once the activity is finishing; method and style go to sendWebActivity in that
         * order.
         */
        @JavascriptInterface
        public void appSendSocket(String style, String method, String sound) {
            if (RadioActivity.this.isFinishing()) {
                return;
            }
            if (RadioActivity.this.getChatSocket() != null) {
                RadioActivity.this.getChatSocket().sendWebActivity(method, style);
            }
        }
    }

    /**
     * A null target opens the input dialog for a message to everyone.
     */
    @Override
    public void onClickPublicChat() {
        StatisticValue.getInstance().setRegisterPageModule("room", "pchat");
        showInputDialog((UserInfoBean) null);
        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                StatisticValue.getInstance().getCurrentPage(), "chat", StatisticValue.getInstance().getRoomPageId());
    }

    /**
     * Channels open the group message list instead of private chat.
     */
    @Override
    public void onClickPrivateChat() {
        StatisticValue.getInstance().setRegisterPageModule("room", "pchat");
        if (!isChannel && !isPersonChannel) {                                  /*私聊*/
            showPrivateChat((UserInfoBean) null);
        } else {
            RoomGroupMessageDialog.startSelf(this, "1");
        }
        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                StatisticValue.getInstance().getCurrentPage(), "pchat", StatisticValue.getInstance().getRoomPageId());
    }

    /**
     * When isOurRoom (utype 9) and the group id is "0", the user is offered to create a group;
     * other users are told there is no group, asked to apply when not in it, or taken straight to
     * the chat.
     */
    @Override
    public void onClickGroupChat() {
        if (isOurRoom()) {
            if ("0".equals(mWrapRoomInfo.getGroupRow().getGroupId())) {
                groupDialog = new TwoBtnDialog(this);
                groupDialog.setText("开通频道群聊", "让你的队伍一起畅快聊天吧", "取消",
                        "立即开启", view -> dismissGroupDialog(view), view -> createGroupDialog(view));
                groupDialog.show();
            } else {
                openGroupChat();
            }
        } else { // 非主播房间
            if ("0".equals(mWrapRoomInfo.getGroupRow().getGroupId())) {
                ToastUtils.showToast("房主还没有开启群聊功能");
            } else if ("0".equals(mWrapRoomInfo.getGroupRow().getIsInGroup())) {
                applyToJoinGroup();
            } else {
                openGroupChat();
            }
        }
    }

    /**
     * 关闭建群对话框
     */
    private void dismissGroupDialog(View view) {
        // Dropping the reference lets the next click build a new dialog.
        groupDialog.dismiss();
        groupDialog = null;
    }

    /**
     * 点击建群对话框创建按钮
     */
    private void createGroupDialog(View view) {
        // The created group comes back through getGroupCreateData, which stores it in the room
        // record.
        new GroupCreatePresenter(this).groupCreate();
        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                StatisticValue.getInstance().getCurrentPage(), "create_group", StatisticValue.getInstance().getRoomPageId());
        groupDialog.dismiss();
        groupDialog = null;
    }

    /**
     * 打开群聊
     */
    private void openGroupChat() {
        // Opens the group chat with its IM id, its name and the last known member count.
        RoomGroupMessageDialog.startSelf(this,
                mWrapRoomInfo.getGroupRow().getNet_tid(), mWrapRoomInfo.getGroupRow().getGroupName(), "2", groupMembersNum);
        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                StatisticValue.getInstance().getCurrentPage(), "open_group", StatisticValue.getInstance().getRoomPageId());
    }

    /**
     * 更新mWrapRoomInfo中的群组信息
     */
    private void updateGroupInfo(String gid, String groupName, String groupAvatar, String net_tid) {
        // Writes only when id, name and avatar are all present and the record has a group row;
        // net_tid may be empty.
        if (!TextUtils.isEmpty(gid)
                && !TextUtils.isEmpty(groupName)
                && !TextUtils.isEmpty(groupAvatar)
                && mWrapRoomInfo != null
                && mWrapRoomInfo.getGroupRow() != null) {
            mWrapRoomInfo.getGroupRow().setGroupId(gid);
            mWrapRoomInfo.getGroupRow().setGroupName(groupName);
            mWrapRoomInfo.getGroupRow().setGroupAvatar(groupAvatar);
            mWrapRoomInfo.getGroupRow().setNet_tid(net_tid);
        }
    }

    /**
     * 申请加入群聊
     */
    private void applyToJoinGroup() {
        String msg = "是否加入" + mWrapRoomInfo.getGroupRow().getGroupName() + "的群聊";
        TwoBtnDialog dialog = new TwoBtnDialog(this);
        dialog.setText("进群申请", msg, "取消",
                "加入", view -> dismissDialogOnly(dialog, view), view -> applyEntryGroup(dialog, view));
        dialog.show();
        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                StatisticValue.getInstance().getCurrentPage(), "apply_group", StatisticValue.getInstance().getRoomPageId());
    }

    /**
     * Static, so it reaches the activity only through the dialog it is given.
     */
    private static void dismissDialogOnly(TwoBtnDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * 申请入群二级确认对话框按钮回调
     */
    private void applyEntryGroup(TwoBtnDialog dialog, View view) {
        // The success toast comes back through applyEntryGroupSucess.
        new GroupCreatePresenter(this).applyEntryGroup(mWrapRoomInfo.getGroupRow().getGroupId());
        dialog.dismiss();
    }

    /**
     * 大礼物弹窗
     */
    @Override
    public void onClickGiftBox() {
        showGiftBox((UserInfoBean) null);
        StatiscProxy.setRoomGiftStatisticData();
    }

    /**
     * Asks for record permission with the empty type, which on grant lets the seat view take a
     * mic.
     */
    @Override
    public void onClickCall() {
        // 未登录提示登录
        if (!UserInfoUtils.isLoginWithTips(mActivity)) {
            return;
        }
        requestRecordPermission("");
    }

    @Override
    public void onClickCallSequence() {
        // 排麦队列：房主和管理员在这里同意或拒绝上麦
        if (callSequenceManager != null) {
            callSequenceManager.showCallSequenceDialog();
        }
    }

    /**
     * 进行语音权限的申请
     *
     * @param type 1：点单，其他：试音
     */
    private void startRecordOfType(int type) {
        // 未登录提示登录
        if (!UserInfoUtils.isLoginWithTips(mActivity)) {
            return;
        }
        requestRecordPermission(type == 1 ? "1" : "2");
    }

    /**
     * 进入点单/试音前判断是否授权
     */
    private void requestRecordPermission(final String type) {
        // On grant only the empty type acts, through siteView.autoGetMic; the order and test types
        // return after the check, and a denial does nothing.
        PermissionManager.checkRecordPermission(this, new PermissionManager.PermissonListener() {
            @Override
            public void onGranted() {
                if ("".equals(type) && siteView != null) {
                    siteView.autoGetMic();
                }
            }

            @Override
            public void onDenied() {
            }
        });
    }

    /**
     * While a dialog is open the follow prompt does not pop up over it.
     */
    public void onChangeDialogStatus(int type, boolean opened) {
        roomTitleView.setInterruptFollowDialogManager(opened);
    }

    @Override
    public void onClickLight() {
        if (getChatSocket() != null) {
            getChatSocket().sendLight(UserInfoUtils.getLoginUID());
        }
    }

    /**
     * The presenter is made on first use; the dialog reports the chosen gift and user, and
     * sendAirTicketToUser sends that user with this room's ruid.
     */
    public void onClickAirTicket() {
        if (!UserInfoUtils.isLoginWithTips(mActivity)) {
            return;
        }
        if (airTicketPresenter == null) {
            airTicketPresenter = new RoomAirTicketPresenter(this, this);
        }
        new RadioAirTicketDialog(this, getUid(), (giftId, toUid) -> sendAirTicketToUser(giftId, toUid)).showAirTicketDialog();
    }

    //给指定用户发送飞艇礼物
    private void sendAirTicketToUser(String giftId, String toUid) {
        airTicketPresenter.sendAirTicket(toUid, ruid);
    }

    @Override
    public void onClickNormalGame() {
        if (getChatSocket() != null) {
            getChatSocket().sendDragonBallCommand();
        }
    }

    /**
     * Users of utype 2 are led to the member page instead; others clear the sign-in hint and open
     * the points detail of this room.
     */
    @Override
    public void onClickSignIn() {
        if (UserInfoUtils.isLoginWithTips(this)) {
            if (mWrapRoomInfo.getUtype() == Integer.valueOf("2")) {
                GuideJoinMemberDialog guideJoinMemberDialog = new GuideJoinMemberDialog(this);
                guideJoinMemberDialog.setClickListener(new GuideJoinMemberDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(RadioActivity.this, WebMemberActivity.class);
                        intent.putExtra("tab", "1");
                        startActivity(intent);
                    }
                });
                guideJoinMemberDialog.show();
            } else {
                if (bottomView != null) {
                    bottomView.controlCanSignInTip(false);
                }
                IntegralDetailActivity.startSelf(this, ruid, mWrapRoomInfo.getUtype());
            }
        }
    }

    /**
     * more 图标
     */
    @Override
    public void onClickMoreItem(int itemId) {
        // Ids come from the bottom bar's more menu; unknown ids do nothing.
        switch (itemId) {
            case 1: // 频道设置
                onClickChannelSetting();
                break;
            case 2: // 收徒
                RadioMasterApprenticeRelationDialog.showDialog(mActivity.getSupportFragmentManager());
                break;
            case 3: // 频道签约
                if (mWrapRoomInfo != null && mWrapRoomInfo.getRoominfoBean() != null
                        && mWrapRoomInfo.getRoominfoBean().getChannel_info() != null) {
                    RecordWebviewActivity.startWebViewActivity(mActivity, "频道签约",
                            mWrapRoomInfo.getRoominfoBean().getChannel_info().getSigning_url(), 10010);
                }
                break;
            case 4: // 申请加入组队
                if (UserInfoUtils.isLoginWithTips(mActivity) && radioRoomPresenter != null) {
                    radioRoomPresenter.requestApplyTeamInfo(false, false);
                }
                break;
            case 11: // 飞艇
                onClickAirTicket();
                break;
            case 12: // 频道抽奖
                showRaffleDialog();
                break;
            case 13:
                showCreateCarTeamDialog();
                break;
            case 14: // 分享
                if (bottomView != null) {
                    bottomView.showShareDialog();
                }
                break;
            case 15: // 在线客服
                if (mWrapRoomInfo != null && !TextUtils.isEmpty(mWrapRoomInfo.getRoominfoBean().getId())) {
                    CustomerServiceActivity.startSelf(this, mWrapRoomInfo.getRoominfoBean().getId());
                }
                break;
            case 16: // 举报
                // Request code 101 is also the pay page's; onActivityResult queries a payment only
                // while weChatOrderId is set, so a report return changes nothing else.
                RadioReportActivity.startSelf(mActivity, "1", mWrapRoomInfo.getRoominfoBean().getId(), 101);
                break;
            case 17:
                SignContractDetailsActivity.startSelf(this, ruid, "1");
                break;
            case 18: {
                //一键召唤徒弟
                TwoBtnDialog twoBtnDialog = new TwoBtnDialog(this);
                // Confirming asks radioRoomPresenter to call the apprentices to this channel;
                // cancel only closes.
                twoBtnDialog.setText("", "是否将徒弟召集到你所在的频道", "取消", "确定",
                        v -> twoBtnDialog.dismiss(),
                        v -> {
                            if (radioRoomPresenter != null) {
                                radioRoomPresenter.oneKeyCall();
                            }
                            twoBtnDialog.dismiss();
                        });
                twoBtnDialog.show();
                break;
            }
            case 19: {
                //留言
                LeaveMessageDialog leaveMessageDialog = new LeaveMessageDialog(this);
                // An empty message keeps the dialog open with a toast; otherwise it is sent and
                // the dialog closes.
                leaveMessageDialog.setSubmitClick((view, value) -> {
                    if (TextUtils.isEmpty(value)) {
                        ToastUtils.showToast("留言内容不能为空");
                    } else {
                        if (radioRoomPresenter != null) {
                            radioRoomPresenter.leaveMessage(value);
                        }
                        leaveMessageDialog.dismiss();
                    }
                });
                leaveMessageDialog.show();
                break;
            }
            case 20: //频道主入驻
                if (mWrapRoomInfo.getRoominfoBean().getChannel_info() != null) {
                    ChannelMasterApplyEntryActivity.startself(this,
                            mWrapRoomInfo.getRoominfoBean().getChannel_info().getTitle(), ruid, "0");
                }
                break;
            case 21:
                new RadioUserMangerDialog(this, 17, false, null, null, this).show();
                break;
            case 22:
                getChatSocket().channelunSeal();
                break;
            default:
                break;
        }
    }

    /**
     * Only channels act, and only for logged-in users; others see the room tips. In a sub-channel
     * utype 9, 3, 10 or 7 may open the settings; in a main channel 9 opens them at once and 3
     * first loads the setting info, whose success opens them. Request code 103 brings the result
     * back.
     */
    private void onClickChannelSetting() {
        if (isChannelRadio()) {
            if (UserInfoUtils.isLogin()) {
                if (isSubChannel()) {
                    // 子频道
                    if (mWrapRoomInfo.getUtype() == Integer.valueOf("9") || mWrapRoomInfo.getUtype() == Integer.valueOf("3")
                            || mWrapRoomInfo.getUtype() == Integer.valueOf("10") || mWrapRoomInfo.getUtype() == Integer.valueOf("7")) {
                        ChannelSettingActivity.startSelf(this, String.valueOf(mWrapRoomInfo.getUtype()), parentChannelId,
                                ruid, isSubChannel(), isPersonChannel, 103);
                    } else {
                        showRoomTips();
                    }
                } else {
                    if (mWrapRoomInfo.getUtype() == SafeNumberSwitchUtils.switchIntValue("9")) {
                        ChannelSettingActivity.startSelf(this, String.valueOf(mWrapRoomInfo.getUtype()), parentChannelId,
                                ruid, isSubChannel(), isPersonChannel, 103);
                    } else if (mWrapRoomInfo.getUtype() == SafeNumberSwitchUtils.switchIntValue("3")) {
                        new ChannelSettingPresenter(new Provider.ReqProgressCallBack<ChannelSettingInfoBean>() {
                            @Override
                            public void loadDataSuccess(ChannelSettingInfoBean bean) {
                                ChannelSettingActivity.startSelf(RadioActivity.this, String.valueOf(mWrapRoomInfo.getUtype()),
                                        parentChannelId, ruid, isSubChannel(), isPersonChannel, 103);
                            }

                            @Override
                            public void loadDataError(Throwable e, String errCode, String msg) {
                                HandleErrorUtils.handleVoiceErrorResult(errCode, msg, RadioActivity.this);
                            }
                        }).requestSettingInfo(ruid);
                    } else {
                        showRoomTips();
                    }
                }
            } else {
                showRoomTips();
            }
        }
    }

    @Override
    public void onClickInteraction() {
        // 互动
        if (interactionDialog != null && !interactionDialog.isShowing()) {
            interactionDialog.show();
        }
    }

    /**
     * Needs a login, then checks record permission with type "1"; the statistics module is set
     * after the check is requested.
     */
    @Override
    public void onClickDianDan() {
        // 点单
        if (!UserInfoUtils.isLoginWithTips(mActivity)) {
            return;
        }
        requestRecordPermission("1");
        StatisticValue.getInstance().setRegisterPageModule("room", "pre_order");
        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                StatisticValue.getInstance().getCurrentPage(), "pre_order", StatisticValue.getInstance().getRoomPageId());
    }

    /**
     * 试音
     */
    @Override
    public void onClickShiyin() {
        if (!UserInfoUtils.isLoginWithTips(mActivity)) {
            return;
        }
        requestRecordPermission("2");
        StatisticValue.getInstance().setRegisterPageModule("room", "audition");
        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                StatisticValue.getInstance().getCurrentPage(), "audition", StatisticValue.getInstance().getRoomPageId());
    }

    /**
     * 小游戏支付成功回调
     */
    @Override
    public void onPayOk(String message) {
        ToastUtils.showToast(message);
        // A paid game changes the play counts, so the list is asked for again.
        if (miniGamePresenter != null) {
            // 请求小游戏列表
            miniGamePresenter.getRoomMiniGameList();
        }
    }

    /**
     * 小游戏支付失败回调
     */
    @Override
    public void payError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void loadWeChatPayOK(String orderId, String url) {
        // The order id waits for the pay page to return with code 101.
        weChatOrderId = orderId;
        WeChatPayWebviewActivity.startWebViewActivity(this, "微信充值", url, 101);
    }

    /**
     * Hides the recharge entry and opens the box dialog from source "2".
     */
    @Override
    public void weChatPaySucess(String message) {
        roomWidgetViewPager.setIsShowRechange(false);
        showMysteriousBoxDialog("2");
    }

    /**
     * 小游戏 开始回调
     */
    @Override
    public void onStartGameOk(boolean isSucess, String message) {
        if (!isSucess && miniGamePresenter != null) {
            // 游戏中再次点击游戏时，只刷新接口
            miniGamePresenter.getRoomMiniGameList();
        }
    }

    /**
     * 房间初始化时的游戏状态
     */
    @Override
    public void onGetMiniGameStatusOk(RoomMiniGameStatusBean gameStatusBean) {
        // Draws a mini game already running when the room opens. A playing user's own side is on
        // the right; a viewer sees the response side left and the request side right. A point that
        // is empty or "0" means that side has not thrown yet.
        if (gameStatusBean == null || gameStatusBean.getContent() == null
                || TextUtils.isEmpty(gameStatusBean.getContent().getGameid())) {
            gameViewContainer.setVisibility(View.GONE);
            return;
        }
        // currentGameId is kept even when act is empty, so a later play click still knows the
        // game.
        currentGameId = gameStatusBean.getContent().getGameid();
        String act = gameStatusBean.getContent().getAct();
        if (TextUtils.isEmpty(act)) {
            gameViewContainer.setVisibility(View.GONE);
            return;
        }
        chengfaContainer.setVisibility(View.GONE);
        gameViewContainer.setVisibility(View.VISIBLE);
        gameViewContainer.requestLayout();
        RoomMiniGameStatusBean.ContentBean.RequestBean request = gameStatusBean.getContent().getRequest();
        RoomMiniGameStatusBean.ContentBean.ResponseBean response = gameStatusBean.getContent().getResponse();
        // Without both sides only the panel shows, with no names or hands.
        if (request == null || response == null) {
            return;
        }
        // 当前用户是否参与了游戏
        boolean isPlayer = true;
        String mine;
        String other;
        // Example: logged in as the response side, the request side's avatar goes left and the own
        // one right, mine is the response point and opponentUid the request uid.
        if (UserInfoUtils.isLogin()) {
            if (UserInfoUtils.getLoginUID().equals(request.getUid())) {
                iconLeft.setImageURI(response.getAvatar());
                nameLeft.setText(response.getAlias());
                iconRight.setImageURI(request.getAvatar());
                nameRight.setText(request.getAlias());
                mine = request.getPoint();
                other = response.getPoint();
                opponentUid = response.getUid();
            } else if (UserInfoUtils.getLoginUID().equals(response.getUid())) {
                iconLeft.setImageURI(request.getAvatar());
                nameLeft.setText(request.getAlias());
                iconRight.setImageURI(response.getAvatar());
                nameRight.setText(response.getAlias());
                mine = response.getPoint();
                other = request.getPoint();
                opponentUid = request.getUid();
            } else {
                iconLeft.setImageURI(response.getAvatar());
                nameLeft.setText(response.getAlias());
                iconRight.setImageURI(request.getAvatar());
                nameRight.setText(request.getAlias());
                mine = request.getPoint();
                other = response.getPoint();
                opponentUid = response.getUid();
                isPlayer = false;
            }
        } else {
            iconLeft.setImageURI(response.getAvatar());
            nameLeft.setText(response.getAlias());
            iconRight.setImageURI(request.getAvatar());
            nameRight.setText(request.getAlias());
            mine = request.getPoint();
            other = response.getPoint();
            opponentUid = response.getUid();
            isPlayer = false;
        }

        // These seed showScoreAnimation, so a later score message animates only points that
        // changed.
        myPoint = SafeNumberSwitchUtils.switchIntValue(mine);
        otherPoint = SafeNumberSwitchUtils.switchIntValue(other);
        if (isPlayer) {
            coverOther.setText("等待对方开始");
        } else {
            coverOther.setText("等待开始");
            coverMe.setText("等待开始");
        }
        // 根据游戏类型显示相应图片，并隐藏对方遮盖
        if ("3".equals(currentGameId)) {
            if (!TextUtils.isEmpty(mine) && !"0".equals(mine)) {
                animMe.setVisibility(View.VISIBLE);
                animMe.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(
                        "dragon_ball_" + SafeNumberSwitchUtils.switchIntValue(mine), "drawable", getPackageName())));
                playButton.setVisibility(View.GONE);
                coverMe.setVisibility(View.GONE);
            } else {
                animMe.setVisibility(View.VISIBLE);
                animMe.setImageResource(cn.v6.garnetro.R.drawable.dragon_ball_1);
                if (isPlayer) {
                    playButton.setVisibility(View.VISIBLE);
                    coverMe.setVisibility(View.GONE);
                } else {
                    coverMe.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(other) && !"0".equals(other)) {
                animOther.setVisibility(View.VISIBLE);
                animOther.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(
                        "dragon_ball_" + SafeNumberSwitchUtils.switchIntValue(other), "drawable", getPackageName())));
                coverOther.setVisibility(View.GONE);
            } else {
                animOther.setVisibility(View.VISIBLE);
                animOther.setImageResource(cn.v6.garnetro.R.drawable.dragon_ball_1);
                coverOther.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(currentGameId)) {
            if (!TextUtils.isEmpty(mine) && !"0".equals(mine)) {
                animMe.setVisibility(View.VISIBLE);
                int res = cn.v6.garnetro.R.drawable.jsb_b;
                // Game 2 maps point "1" to jsb_s, "2" to jsb_j and anything else to jsb_b.
                if ("1".equals(mine)) {
                    res = cn.v6.garnetro.R.drawable.jsb_s;
                } else if ("2".equals(mine)) {
                    res = cn.v6.garnetro.R.drawable.jsb_j;
                }
                animMe.setImageResource(res);
                playButton.setVisibility(View.GONE);
                coverMe.setVisibility(View.GONE);
            } else {
                animMe.setVisibility(View.VISIBLE);
                animMe.setImageResource(cn.v6.garnetro.R.drawable.jsb_b);
                if (isPlayer) {
                    playButton.setVisibility(View.VISIBLE);
                    coverMe.setVisibility(View.GONE);
                } else {
                    coverMe.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(other) && !"0".equals(other)) {
                animOther.setVisibility(View.VISIBLE);
                int res = cn.v6.garnetro.R.drawable.jsb_b;
                if ("1".equals(other)) {
                    res = cn.v6.garnetro.R.drawable.jsb_s;
                } else if ("2".equals(other)) {
                    res = cn.v6.garnetro.R.drawable.jsb_j;
                }
                animOther.setImageResource(res);
                coverOther.setVisibility(View.GONE);
            } else {
                animOther.setVisibility(View.VISIBLE);
                animOther.setImageResource(cn.v6.garnetro.R.drawable.jsb_b);
                coverOther.setVisibility(View.VISIBLE);
            }
        }
        //  判断平局结果及惩罚
        if ("draw".equals(act)) {
            vsImage.setImageResource(cn.v6.garnetro.R.drawable.icon_pingju);
        } else {
            vsImage.setImageResource(cn.v6.garnetro.R.drawable.icon_vs);
        }

        // Only the winner of a penalty sees the penalty container in place of the hands and
        // covers.
        if ("penalty".equals(act) && UserInfoUtils.getLoginUID().equals(gameStatusBean.getContent().getWin())) {
            if (vsImage != null) {
                vsImage.setVisibility(View.GONE);
                chengfaContainer.setVisibility(View.VISIBLE);
                animMe.setVisibility(View.GONE);
                coverOther.setVisibility(View.GONE);
                animOther.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                coverMe.setVisibility(View.GONE);
            }
        } else {
            vsImage.setVisibility(View.VISIBLE);
            chengfaContainer.setVisibility(View.GONE);
        }

        String win = gameStatusBean.getContent().getWin();
        // No winner yet ("" or "0") hides both result marks and ends here.
        if (TextUtils.isEmpty(win) || win.equals("0")) {
            resultLeftIcon.setVisibility(View.GONE);
            resultRightIcon.setVisibility(View.GONE);
            return;
        }

        // Players get the win mark on the right when they won; viewers see it on the right when
        // the request side won.
        if (isPlayer) {
            if (UserInfoUtils.getLoginUID().equals(win)) {
                resultRightIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shengli);
                resultLeftIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shibai);
            } else {
                resultRightIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shibai);
                resultLeftIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shengli);
            }
        } else {
            if (win.equals(request.getUid())) {
                resultRightIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shengli);
                resultLeftIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shibai);
            } else {
                resultRightIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shibai);
                resultLeftIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shengli);
            }
        }
        resultLeftIcon.setVisibility(View.VISIBLE);
        resultRightIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetMiniGameListOk(RoomMiniGameListBean gameListBean) {
        // Keeps the list and badges the first two games with their play counts; fewer than two
        // entries leaves the badges as they were, and a count of "0" or empty hides its badge.
        if (gameListBean == null || gameListBean.getContent() == null) {
            return;
        }
        this.miniGameList = gameListBean;
        if (gameListBean.getContent().size() >= 2) {
            RoomMiniGameListBean.ContentBean game1 = gameListBean.getContent().get(0);
            if (game1 != null && !TextUtils.isEmpty((game1.getNum())) && !"0".equals(game1.getNum())) {
                game1Num.setText(game1.getNum());
                game1Num.setVisibility(View.VISIBLE);
            } else {
                game1Num.setVisibility(View.GONE);
            }

            RoomMiniGameListBean.ContentBean game2 = gameListBean.getContent().get(1);
            if (game2 != null && !TextUtils.isEmpty((game2.getNum())) && !"0".equals(game2.getNum())) {
                game2Num.setText(game2.getNum());
                game2Num.setVisibility(View.VISIBLE);
            } else {
                game2Num.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 小游戏惩罚回调
     */
    @Override
    public void onPunishmentOk() {
    }

    /**
     * 获取到小游戏惩罚列表回调
     */
    @Override
    public void onGetPunishmentList(PunishmentBean punishmentBean) {
        // An empty or missing list keeps the adapter's current data.
        if (punishmentBean == null
                || punishmentBean.getContent() == null
                || punishmentBean.getContent().size() <= 0) {
            return;
        }
        punishmentAdapter.setData(punishmentBean.getContent());
    }

    @Override
    public void getGroupCreateData(GroupCreateBean groupCreateBean) {
        // The new group row is marked as joined ("1"), and the bar redraws its group entry.
        if (mWrapRoomInfo != null) {
            mWrapRoomInfo.setGroupRow(new WrapRoomInfo.GroupRow(groupCreateBean.getGid(), "1",
                    groupCreateBean.getName(), groupCreateBean.getGroupAvatar(), groupCreateBean.getNet_tid()));
            bottomView.updateGroupView();
        }
    }

    @Override
    public void applyEntryGroupSucess(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onGetSonChannelList(int isLoadMore, SonChannelLsitBean bean) {
        // Only a first-page load (isLoadMore 1) decides the empty view; later pages leave it.
        if (1 == isLoadMore) {
            if (bean.getContent().getList().size() > 0) {
                noContentLayout.setVisibility(View.GONE);
            } else {
                noContentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClickSubChannel(String rid, String ruid) {
        // The current room only folds the list; a user allowed to create sub-channels switches in
        // place with resetData, and others go through the password check.
        if (UserInfoUtils.isLoginWithTips(this)) {
            if (this.ruid.equals(ruid)) {
                hideListLayout(sonChannelLayout, sonChannelListOffset);
                return;
            }
            if (checkIsCanCreateAndInSubChannel()) {
                resetData("", ruid, null);
            } else {
                sonChannelPresenter.checkIsNeedSubChannelPaaword(ruid);
            }
        }
    }

    @Override
    public void handleErrorInfo(String errCode, String errResult) {
        HandleErrorUtils.handleVoiceErrorResult(errCode, errResult, this);
    }

    @Override
    public void onCreateCarTeamOk(String rtmpUrl, String omnRtmp) {
        if (siteView != null) {
            siteView.autoGetMic();
        }
        // The new team comes with the room's car team status (the floating team view), where the room asks for it.
        if (isPersonRoom || isPersonChannel) {
            carTeamPresenter.getCarTeamStatus(ruid);
        }
    }

    @Override
    public void onGetCarTeamStatus(CarTeamStatusBean bean) {
        // Stores the car team state and lays out its views: an own car other than nocar hides the
        // list and shows either the driver's header or a floating view; with no own car the list
        // and choose button show, and only a mic car team may float.
        if (bean == null || isFinishing()) {
            return;
        }
        carTeamStatus = bean;
        lastCarTeamStatus = bean;
        // myCarAct and myCarTeam change only when the status carries an act, so an empty answer
        // keeps the previous team.
        if (bean.getMycar() != null && !TextUtils.isEmpty(bean.getMycar().getAct())) {
            myCarAct = bean.getMycar().getAct();
            myCarTeam = bean.getMycar();
        }
        if (bean.getMic_car() != null && !TextUtils.isEmpty(bean.getMic_car().getAct())) {
            micCarTeam = bean.getMic_car();
        }
        // Only "1" allows driving.
        canDriveCar = "1".equals(bean.getCan_driving());
        if (bottomView != null) {
            bottomView.setIsShowDriveCar(canDriveCar);
        }
        setCarTeamList(bean.getCar_team());
        if (carTeamListLayout != null) {
            // Placed one width to the right and fully transparent, so it is laid out but unseen
            // until showListLayout slides it in.
            carTeamListLayout.setTranslationX(carTeamListOffset);
            carTeamListLayout.setAlpha(0.0f);
            carTeamListLayout.setVisibility(View.VISIBLE);
            listControlView.setVisibility(View.GONE);
        }
        if (bean.getMycar() != null && !TextUtils.isEmpty(bean.getMycar().getAct())
                && !"nocar".equalsIgnoreCase(bean.getMycar().getAct())) {
            choseCarTeamButton.setVisibility(View.GONE);
            carTeamListLayout.setVisibility(View.GONE);
            // The driver of a car in this room, with ruid equal to drid and act drivingCar, gets
            // the header instead of the seats and fetches the channel key to resume driving.
            if (UserInfoUtils.isLogin() && ruid.equals(bean.getMycar().getDrid())
                    && "drivingCar".equalsIgnoreCase(bean.getMycar().getAct())) {
                // 车主
                carTeamHRoot.setVisibility(View.VISIBLE);
                siteView.setVisibility(View.INVISIBLE);
                updateCarTeamView(bean.getMycar());
                // 重连后，需要获取 channelKey
                if (carTeamPresenter != null) {
                    carTeamPresenter.getChannelKey(bean.getMycar().getDid(), true, bean.getMycar().getChannel_id());
                }
            } else if (!FloatCarTeamViewManager.isFloatViewVisible) {
                // Other users with a car get a floating car view, unless one already shows.
                FloatCarTeamViewManager.showFloatView(bean.getMycar(), false);
                carTeamHRoot.setVisibility(View.GONE);
                siteView.setVisibility(View.VISIBLE);
            }
        } else {
            choseCarTeamButton.setVisibility(View.VISIBLE);
            carTeamHRoot.setVisibility(View.GONE);
            siteView.setVisibility(View.VISIBLE);
            boolean canDrive = canDriveCar;
            carTeamListLayout.setVisibility(View.VISIBLE);
            // Without an own car any floating car view closes first; a mic car team then floats on
            // its own.
            if (FloatCarTeamViewManager.isFloatViewVisible) {
                FloatCarTeamViewManager.closeFloatView();
            }
            if (bean.getMic_car() != null && !TextUtils.isEmpty(bean.getMic_car().getAct())
                    && !"nocar".equalsIgnoreCase(bean.getMic_car().getAct())) {
                // 麦上车队，显示浮窗
                FloatCarTeamViewManager.showFloatView(bean.getMic_car(), true);
            }
        }
    }

    /**
     * 更新车辆信息UI
     */
    private void updateCarTeamView(RoomCarTeamBean bean) {
        // The header text is title, then riders over seats, e.g. "Night : 3/5". The member row
        // needs a width, so when the list has not been laid out yet its data is set 800 ms later.
        carTeamHName.setText(bean.getTitle() + " : " + bean.getBycar_num() + "/" + bean.getPeople());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        carTeamHRecycler.setLayoutManager(layoutManager);
        carTeamHRecycler.setAdapter(carTeamHAdapter);
        if (carTeamHRecycler.getWidth() != 0) {
            carTeamHAdapter.setViewWidth(carTeamHRecycler.getWidth());
            carTeamHAdapter.setData(bean.getIncar());
        } else {
            carTeamHRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    carTeamHAdapter.setViewWidth(carTeamHRecycler.getWidth());
                    carTeamHAdapter.setData(bean.getIncar());
                }
            }, 800L);
        }

        // A user whose uid equals the team's rid gets tag 3 (end, which parks the team); anyone
        // else gets tag 2 (get off); the header button reads the tag in onClick.
        if (UserInfoUtils.getLoginUID().equals(bean.getRid())) {
            carTeamHButton.setText("结束");
            carTeamHButton.setTag(3);
        } else {
            carTeamHButton.setText("下车");
            carTeamHButton.setTag(2);
        }
    }

    @Override
    public void onClickCarTeam(String did) {
        // Joining a team needs the float window permission; without it a dialog offers to grant
        // it.
        if (checkFloatPermission() && carTeamPresenter != null) {
            carTeamPresenter.getOnCarTeam(ruid, did);
        }
    }

    @Override
    public void onDriveCarTeamOk(String msg, boolean isZhuGuan) {
        // A driver (isZhuGuan) jumps to the team's drid room; myCarTeam is cleared either way.
        ToastUtils.showToast(msg);
        if (isZhuGuan && myCarTeam != null) {
            jumpToRoom(myCarTeam.getDrid(), myCarTeam.getDrid());
        }
        myCarTeam = null;
    }

    @Override
    public void onParkCarTeamOk(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onCancleCarTeamOk(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onGetOnCarTeamOk(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void needRecharge() {
        showRechargeDialog();
    }

    @Override
    public void onGetFreeTicketNum(String freeTicketNum) {
        this.freeTicketNum = freeTicketNum;
    }

    @Override
    public void onGetOffCarTeamOk(String url, String did) {
    }

    @Override
    public void onStartCarTeamOk(String rtmpUrl) {
    }

    @Override
    public void onGetChannelKey(String channelKey, boolean isZhuGuan, String channelId) {
        // Keeps the key; for a driver who is logged in, the seat view starts driving with it.
        this.channelKey = channelKey;
        if (isZhuGuan && siteView != null && UserInfoUtils.isLogin()) {
            siteView.onStartDriveCar(channelKey, channelId, SafeNumberSwitchUtils.switchIntValue(UserInfoUtils.getLoginUID()));
        }
    }

    @Override
    public void onGetAttentionStatus(CarTeamAttentionStatusBean statusBean, boolean isZhuGuang) {
        if (statusBean == null || statusBean.getContent() == null) {
            return;
        }
        // The follow dialog opens only when at least one entry has isfollow "0".
        boolean needHandle = false;
        for (CarTeamAttentionStatusBean.ContentBean bean : statusBean.getContent()) {
            if (bean != null && "0".equals(bean.getIsfollow())) {
                needHandle = true;
                break;
            }
        }
        if (needHandle) {
            CarTeamAttentionStatusDialog dialog = new CarTeamAttentionStatusDialog(this);
            dialog.setData(statusBean.getContent(), isZhuGuang);
            dialog.show();
        }
    }

    /**
     * 返回车队游戏列表
     */
    @Override
    public void onGetCarTeamGameList(CarTeamGameBean gameList, String channelId) {
        // The dialog shows first and gets its options 800 ms later; empty options or a finishing
        // activity show nothing.
        if (gameList == null || gameList.getContent() == null || gameList.getContent().getOptions().size() <= 0) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        CarTeamConveneDialog dialog = new CarTeamConveneDialog(this, channelId);
        dialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.setData(gameList.getContent().getOptions(), gameList.getContent().getLastTeam());
            }
        }, 800L);
    }

    /**
     * Confirm dialog 105 whose listener only dismisses it.
     */
    private void showRechargeDialog() {
        new DialogUtils(this).createConfirmDialog(105,
                getResources().getString(cn.v6.garnetro.R.string.tip_show_tip_title),
                "您当前拥有的心币数量不足，请充值",
                getResources().getString(cn.v6.garnetro.R.string.tip_not_save),
                getResources().getString(cn.v6.garnetro.R.string.tip_to_save),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public void orderOpError(int error) {
        showErrorToast(error);
    }

    @Override
    public void setWrapRoomInfo(WrapRoomInfo wrapRoomInfo) {
        // Applies a loaded room: it records the room, checks its template (which may finish this
        // screen), derives the kind flags through applyRoomTemplate and then sets up titles,
        // seats, chat, car teams and channel extras from them. It runs for the first room and
        // again after resetData.
        if (wrapRoomInfo == null || isFinishing()) {
            return;
        }
        IntentUtils.saveCurrentRoom(IntentUtils.generateSimpleRoomBean(wrapRoomInfo.getRoominfoBean().getId(),
                wrapRoomInfo.getRoominfoBean().getRid(), wrapRoomInfo.getTplType()));
        // isVoiceOrderTemplate still holds the value from before this room's applyRoomTemplate:
        // false on the first load, the last room's value after a switch.
        IntentUtils.checkTplType(this,
                IntentUtils.generateSimpleRoomBean(wrapRoomInfo.getRoominfoBean().getId(),
                        wrapRoomInfo.getRoominfoBean().getRid(), wrapRoomInfo.getTplType()), new IntentUtils.CheckTplTypeCallBack() {
                    @Override
                    public void onPreloading() {
                    }

                    @Override
                    public void executeFinish() {
                        finish();
                    }
                },
                isVoiceOrderTemplate);
        this.mWrapRoomInfo = wrapRoomInfo;
        if (personRoomTitle != null) {
            personRoomTitle.setChannelId("频道id: " + ruid);
        }
        // The flag is read and then written false, so the tips show only while the saved flag is
        // unset; message 104 closes them after 3 s and the tip view shows after 500 ms.
        boolean isFirstShow = (Boolean) SharedPreferencesUtils.get("is_radio_first_show", Boolean.valueOf(true));
        SharedPreferencesUtils.put("is_radio_first_show", Boolean.valueOf(false));
        if (isFirstShow) {
            showRoomTips();
            handler.sendEmptyMessageDelayed(104, 3000L);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tipView != null) {
                        tipView.setVisibility(View.VISIBLE);
                    }
                }
            }, 500L);
        }
        // Quick phrases come from the room record; a tap sends the phrase's getS text as a chat
        // message.
        quickSpeakRecycler.setAdapter(new QuickSpeakAdapter(mActivity, mWrapRoomInfo.getQuickSpeakBeans(),
                content -> {
                    if (getChatSocket() != null) {
                        getChatSocket().sendChatMsg(content.getS());
                    }
                }));
        if (bottomView != null) {
            bottomView.setIsCanAirTicket(mWrapRoomInfo);
        }
        if (mWrapRoomInfo != null && mWrapRoomInfo.getRoominfoBean() != null
                && mWrapRoomInfo.getRoominfoBean().getChannel_info() != null) {
            // Example: fcid "0" or empty makes parentChannelId equal ruid, so isSubChannel is
            // false; fcid "77" in room "88" makes this a sub-channel.
            if (!TextUtils.isEmpty(mWrapRoomInfo.getRoominfoBean().getChannel_info().getFcid())
                    && !"0".equals(mWrapRoomInfo.getRoominfoBean().getChannel_info().getFcid())) {
                parentChannelId = mWrapRoomInfo.getRoominfoBean().getChannel_info().getFcid();
            } else {
                parentChannelId = ruid;
            }
        }
        // Reads the parentChannelId just set, so it must follow it.
        bottomView.setIsChildChannel(isSubChannel());
        setIds();
        // Everything below reads the kind flags this call sets.
        applyRoomTemplate();
        if (callSequenceManager != null) {
            callSequenceManager.setIsChannel(isChannel || isPersonChannel);
        }
        if (!isPersonRoom && !isChannel && !isPersonChannel) {
            guildLayout.setVisibility(View.VISIBLE);
            loadConsortiaData(false);
        } else {
            guildLayout.setVisibility(View.GONE);
        }
        // Owner state is set only for person rooms and channels, and only when the login uid
        // equals ruid.
        if ((isPersonRoom || isChannel) && UserInfoUtils.isLogin() && UserInfoUtils.getLoginUID().equals(ruid)) {
            isRoomOwner = true;
        }
        // The seat view gets the publish container and the kind flags; its voice requests lead to
        // startRecordOfType.
        siteView.initData(this, this, publishContainer, isPersonRoom, isPersonChannel, isChannel, mIsFromFloatView);
        siteView.setOnVoiceRequestListener(type -> startRecordOfType(type));
        flvTitle = mWrapRoomInfo.getLiveinfoBean().getFlvtitle();
        if (!isPersonRoom && !isChannel && !isPersonChannel) {
            roomTitleView.init(roomType, siteView.getPersonFollowView(), this, this);
            roomTitleView.getFollowStatus();
            // A hidden title view shows with the close button; an already visible one hides the
            // person title instead.
            if (roomTitleView.getVisibility() != View.VISIBLE) {
                roomTitleView.setVisibility(View.VISIBLE);
                closeRoomButton.setVisibility(View.VISIBLE);
            } else {
                personRoomTitle.setVisibility(View.GONE);
            }
        } else {
            personRoomTitle.init(roomType, this, this);
            personRoomTitle.setVisibility(View.VISIBLE);
            roomTitleView.setVisibility(View.INVISIBLE);
            closeRoomButton.setVisibility(View.GONE);
        }
        bottomView.setRadioActivityBusiness(this);
        voiceBottomView.setRoomActivityBusinessable(this);
        if (privateChatDialog != null) {
            privateChatDialog.createDefaultConversation();
        }
        initPublicChat(mWrapRoomInfo);
        StatiscProxy.setRadioCurrentPage(getWrapRoomInfo() != null && "4".equals(getWrapRoomInfo().getTplType()),
                isChannel || isPersonChannel);
        StatiscProxy.loadingComStatisticForRadioRoom(ruid);
        startRoomDuration(ruid);
        // Both flags are set on every load and read once each through consumeInitFlag and
        // consumeListFlag.
        firstInit = true;
        firstMicList = true;
        voiceGameType = mWrapRoomInfo.getRoomParamInfoBean().getVoice_gameType();
        // Car team status is asked only for person rooms and person channels.
        if (isPersonRoom || isPersonChannel) {
            carTeamPresenter.getCarTeamStatus(ruid);
        }
        if (bottomView != null) {
            bottomView.setIsReceptionRoom(isReception);
        }
        updateBottomVisibility();
        setEventData();
        if (isChannel || isPersonChannel) {
            checkShowJoinChatTips();
            // Team info is asked 400 ms later in chat-type mode, which sets the sub-channel
            // button.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (radioRoomPresenter != null) {
                        radioRoomPresenter.requestApplyTeamInfo(false, true);
                    }
                }
            }, 400L);
            sonChannelPresenter.loadDataFromNet(true, ruid, "");
        }
    }

    /**
     * 未加入群聊时提示加入
     */
    private void checkShowJoinChatTips() {
        // Tips show when the room has no group (empty or "0") or the user is not in it.
        if (TextUtils.isEmpty(mWrapRoomInfo.getGroupRow().getGroupId())
                || "0".equals(mWrapRoomInfo.getGroupRow().getGroupId())
                || "0".equals(mWrapRoomInfo.getGroupRow().getIsInGroup())) {
            showJoinChatTips();
        }
    }

    /**
     * Built and shown once per activity; its dismissal, by a touch outside or after 3 s, brings up
     * the mic tip, which also closes after 3 s.
     */
    private void showJoinChatTips() {
        if (joinChatTipsPopup == null) {
            joinChatTipsPopup = new PopupWindow();
            joinChatTipsPopup.setOutsideTouchable(true);
            ImageView view = new ImageView(this);
            view.setImageResource(cn.v6.garnetro.R.drawable.icon_join_chat_tips);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            joinChatTipsPopup.setContentView(view);
            joinChatTipsPopup.setWidth(DensityUtil.dip2px(130.0F));
            joinChatTipsPopup.setHeight(DensityUtil.dip2px(46.0F));
            joinChatTipsPopup.setBackgroundDrawable(new ColorDrawable(0));
            joinChatTipsPopup.setOnDismissListener(() -> showAskMicTips());
            joinChatTipsPopup.showAsDropDown(bottomView.getGroupChatView(), -DensityUtil.dip2px(3.0F), 0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (joinChatTipsPopup != null && joinChatTipsPopup.isShowing()) {
                        joinChatTipsPopup.dismiss();
                    }
                }
            }, 3000L);
        }
    }

    final void showAskMicTips() {
        if (askMicTipsPopup == null) {
            askMicTipsPopup = new PopupWindow();
            askMicTipsPopup.setOutsideTouchable(true);
            ImageView view = new ImageView(this);
            view.setImageResource(cn.v6.garnetro.R.drawable.icon_ask_mic_tips);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            askMicTipsPopup.setContentView(view);
            askMicTipsPopup.setWidth(DensityUtil.dip2px(150.0F));
            askMicTipsPopup.setHeight(DensityUtil.dip2px(158.0F));
            askMicTipsPopup.setBackgroundDrawable(new ColorDrawable(0));
            askMicTipsPopup.setOnDismissListener(() -> {
            });
            askMicTipsPopup.showAsDropDown(bottomView.getApplyMicView(), -DensityUtil.dip2px(55.0F), 0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (askMicTipsPopup != null && askMicTipsPopup.isShowing()) {
                        askMicTipsPopup.dismiss();
                    }
                }
            }, 3000L);
        }
    }

    /**
     * 根据语音模板设置背景，"1"为相亲房
     */
    private void setVoiceTemplate(String voiceTemplate) {
        isBlindDate = "1".equals(voiceTemplate);
        radioLayout.setBackgroundResource(isBlindDate ? cn.v6.garnetro.R.drawable.bg_radio_blind_data
                : cn.v6.garnetro.R.drawable.bg_radio);
    }

    private void hideTipView() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(int errorCode) {
        // A room load error ends the screen after its toast.
        HandleErrorUtils.showErrorToast(errorCode);
        finish();
    }

    @Override
    public void handlerError(String code, String msg) {
        ToastUtils.showToast(msg);
        finish();
    }

    @Override
    public void needPassword() {
        ChannelPasswordDialog channelPasswordDialog = new ChannelPasswordDialog(this, ruid, 4);
        channelPasswordDialog.setIsNeedFinishActivity(true);    // 点击关闭按钮finish房间
        // Once the server accepted the password, the room is requested again.
        channelPasswordDialog.setCallBack(content -> inroomPresenter.getNetRoomInfo("common", "",
                Provider.readEncpass(), UserInfoUtils.getLoginUID(), ruid));
        channelPasswordDialog.show();
    }

    /**
     * 更新房间的来源
     */
    final void updateTeamInFlag() {
        // Maps the entry source to a global flag: 1 to "1", 6 to "2", 7 to "3", 8 to "4", 9 to
        // "5", 10 to "6", 11 to "7" and anything else to "0".
        if (roomFrom == 1) {
            GlobalVariableManager.getInstance().setIsTeamIn("1");
        } else if (roomFrom == 6) {
            GlobalVariableManager.getInstance().setIsTeamIn("2");
        } else if (roomFrom == 7) {
            GlobalVariableManager.getInstance().setIsTeamIn("3");
        } else if (roomFrom == 8) {
            GlobalVariableManager.getInstance().setIsTeamIn("4");
        } else if (roomFrom == 9) {
            GlobalVariableManager.getInstance().setIsTeamIn("5");
        } else if (roomFrom == 11) {
            GlobalVariableManager.getInstance().setIsTeamIn("7");
        } else if (roomFrom == 10) {
            GlobalVariableManager.getInstance().setIsTeamIn("6");
        } else {
            GlobalVariableManager.getInstance().setIsTeamIn("0");
        }
    }

    /**
     * 增加初始化监听，ws开始连接时调用
     */
    @Override
    public void createSocket(WrapRoomInfo result) {
        // Builds the RadioMsgSocket once per socket life: stopChatSocket nulls it, so a reconnect
        // builds a new one, while the listeners below are set on every call.
        if (result == null || isFinishing()) {
            return;
        }
        if (mChatMsgSocket == null) {
            // Each listener below moves view work onto the UI thread with runOnUiThread; plain
            // field writes happen on whatever thread the socket calls from.
            mChatMsgSocket = new RadioMsgSocket(chatSocketCallBack, ruid);
            // The base room's handlers (auth key, socket gifts, errors, reconnect) take its messages too.
            mChatMsgSocket.addChatMsgSocketCallBack(super.chatSocketCallBack);
        }
        roomTitleView.setSocketListener();
        personRoomTitle.setSocketListener();
        ((RadioMsgSocket) mChatMsgSocket).setRadioMsgListener(new RadioMsgSocket.RadioMsgListener() {
            public void onMicList(List<RadioMICListBean.RadioMICContentBean> list) {
                // micList is written outside runOnUiThread; only the bar update is posted.
                micList = list;
                // the dispatch (派单) button is the host's and the mic users'
                runOnUiThread(() -> voiceBottomView.controlSendOrderUI(list));
            }

            public void onCallSequenceList(List<RadioMICListBean.RadioMICContentBean> list) {
                micSequenceList = list;
            }

            public void onMicModeChanged(RoommsgBean bean) {
                runOnUiThread(() -> RadioActivity.this.onMicModeChanged(bean));
            }

            public void onVoiceTemplateChanged(String voiceTemplate) {
                runOnUiThread(() -> setVoiceTemplate(voiceTemplate));
            }

            public void onHeartbeat(List<RadioHeartbeatBean> list) {
                runOnUiThread(() -> {
                    showHoldHandAnim(list);
                    // A heart that is not mutual is announced on the seats; a mutual pair plays the hold-hand animation.
                    boolean mutual = list != null && list.size() == 2 && "1".equals(list.get(0).getIs_light())
                            && "1".equals(list.get(1).getIs_light());
                    if (!mutual && siteView != null) {
                        siteView.notifyLoveAnnounce(list);
                    }
                });
            }

            public void onCarTeamList(List<RoomCarTeamBean> list) {
                runOnUiThread(() -> setCarTeamList(list));
            }

            public void onMicCarTeam(RoomCarTeamBean bean) {
                runOnUiThread(() -> updateMicCarTeam(bean));
            }

            public void onJoinGroupSuccess(JoinGroupSucessSocketBean.JoinGroupSucessBean bean) {
                runOnUiThread(() -> RadioActivity.this.onJoinGroupSuccess(bean));
            }

            public void onAdvertising(RadioAdvertisingSocketBean.RadioAdvertisingBean bean) {
                runOnUiThread(() -> showAdvertisingDialog(bean));
            }

            public void onCarTeamFromAirTicket(RadioCarTeamFromAirTicketBean bean) {
                runOnUiThread(() -> showRecommendCarTeamDialog(bean));
            }

            public void onLotteryResult(RadioLotteryResultSocketBean.RadioLotteryResultBean bean) {
                runOnUiThread(() -> {
                    showLotteryResult(bean);
                    // the raffle is drawn: its entry goes and the joined id with it
                    raffleRemainTime = "";
                    roomWidgetViewPager.setIsShowRaffle(false, 0L);
                });
            }

            public void onConsumeUpdate(ConsumeUpdateBean bean) {
                runOnUiThread(() -> showConsumeUpdateDialog(bean));
            }

            public void onRaffle(ChannelRaffleSocketBean bean) {
                // The raffle data is stored at once; the entry shows on the UI thread with no
                // countdown.
                raffleSocketBean = bean;
                runOnUiThread(() -> roomWidgetViewPager.setIsShowRaffle(true, 0L));
            }

            public void onGuessWords(String state, int seconds, boolean lastPrepare) {
                // State and countdown are stored first, then the panel redraws from them.
                guessWordsState = state;
                countdownSeconds = seconds;
                isLastPrepare = lastPrepare;
                runOnUiThread(() -> updateGuessWordsView());
            }

            public void onMicListChanged(MIClistExtendBean bean) {
                runOnUiThread(() -> updateMicList(bean));
            }

            // Seat messages reach the seat view while it exists.
            public void onVolume(List<RadioVolumeBean.RadioVolumeContentBean> list) {
                runOnUiThread(() -> {
                    if (siteView != null) {
                        siteView.notifyVolumeChange(list);
                    }
                });
            }

            public void onHatList(List<RadioGiftListBean.RadioGiftListContentBean> list) {
                runOnUiThread(() -> {
                    if (siteView != null) {
                        siteView.notifyHatChange(list);
                    }
                    charmRankPresenter.generateCharmRank(list);
                });
            }

            public void onChannelKey(RadioChannelKey key) {
                runOnUiThread(() -> {
                    if (siteView != null) {
                        siteView.notifyChannelKeyChange(key);
                    }
                });
            }

            public void onRadioGame(RadioGameResultBean bean) {
                runOnUiThread(() -> {
                    if (siteView != null) {
                        siteView.notifyRadioGame(bean);
                    }
                });
            }

            public void onHeadExpression(RadioHeadExpressionBean bean) {
                runOnUiThread(() -> {
                    if (siteView != null) {
                        siteView.notifyHeadExpression(bean);
                    }
                });
            }

            public void onLight(RadioLightBean bean) {
                runOnUiThread(() -> {
                    if (siteView != null) {
                        siteView.notifyLightMIc(bean, isRoomOwner);
                    }
                });
            }

            public void onSecond(List<RadioSecondBean> list) {
                runOnUiThread(() -> {
                    if (siteView != null) {
                        siteView.notifySecondMIc(list);
                    }
                });
            }

            public void onBlindDateStep(BlindDateStep step) {
                runOnUiThread(() -> {
                    if (siteView != null) {
                        siteView.notifyStepChange(step);
                    }
                });
            }

            public void onLoveChoice(List<BlindDateLoveChoice> list) {
                runOnUiThread(() -> {
                    if (siteView != null) {
                        siteView.notifyLoveHeartChoice(list);
                    }
                });
            }

            // The new title and intro are kept with the room; the editor closes on status 1.
            public void onPlayIntro(RadioRoomInfoBean bean) {
                runOnUiThread(() -> {
                    if (mWrapRoomInfo != null && mWrapRoomInfo.getRoomParamInfoBean() != null) {
                        mWrapRoomInfo.getRoomParamInfoBean().setRadioRoomInfoBean(bean);
                    }
                    EventManager.getDefault().nodifyObservers(new RadioIntroChangedEvent(RadioIntroChangedEvent.CHANGE_FINISH), null);
                });
            }

            public void onNotice(String text) {
                runOnUiThread(() -> ToastUtils.showToast(text));
            }

            public void onReloadRoom(String ruid, String notice) {
                runOnUiThread(() -> {
                    if (!TextUtils.isEmpty(notice)) {
                        ToastUtils.showToast(notice);
                    }
                    // A message without ruid reloads the current room.
                    resetData("", ruid == null ? RadioActivity.this.ruid : ruid, null);
                });
            }

            public void onChannelSystemMessage(RoommsgBean bean) {
                // chatNotifyDataSetChanged posts to the UI thread itself.
                chatNotifyDataSetChanged(bean);
            }

            // A seal or its lift reported ok: the channel's seal state follows ("1" sealed).
            public void onChannelSeal(ChannelSealSocketBean bean) {
                if (!"001".equals(bean.getFlag()) || bean.getContent() == null) {
                    return;
                }
                runOnUiThread(() -> {
                    ToastUtils.showToast(bean.getContent().getMsg());
                    if (mWrapRoomInfo != null && mWrapRoomInfo.getRoominfoBean().getChannel_info() != null) {
                        // A seal (dtPriv_seal_channel) stores "1", and a lift stores "2".
                        mWrapRoomInfo.getRoominfoBean().getChannel_info().setIsSeal("dtPriv_seal_channel".equals(bean.getT()) ? "1" : "2");
                    }
                });
            }

            public void onConvene(String title) {
                runOnUiThread(() -> conveneContent.setText("组队: " + title));
            }

            public void onDazzleList(RadioDazzleListBean bean) {
                runOnUiThread(() -> {
                    if (interactionDialog != null) {
                        interactionDialog.notifyDataSetChanged(bean);
                    }
                });
            }

            public void onGuessWord(String word, String tips, String lastAnswer) {
                runOnUiThread(() -> showGuessWord(word, tips, lastAnswer));
            }

            public void onGuessWordsTurnOver(String bingo) {
                runOnUiThread(() -> {
                    // Ending a turn hides the describer's word and buttons and shows how many
                    // answers were right.
                    showGuessWord(null, null, null);
                    guessWordsButton.setText(getResources().getString(cn.v6.garnetro.R.string.guess_words_right_num, bingo));
                });
            }

            public void onGuessWordsIntro(List<String> rules) {
                runOnUiThread(() -> new GuessWordsIntroDialog(RadioActivity.this, rules).show());
            }

            public void onGuessWordsOver(List<AllGuessWordsOverBean.ContentBean.ListBean> list) {
                runOnUiThread(() -> new GuessWordsResultDialog(RadioActivity.this, list).show());
            }

            public void onRaffleInfo(ChannelRaffleInfoBean bean) {
                runOnUiThread(() -> {
                    raffleInfoBean = bean;
                    if (bean.getContent() != null && !TextUtils.isEmpty(bean.getContent().getGid())) {
                        // 是否已经参与: the joined raffle's id; otherwise an earlier one is kept
                        if ("1".equals(bean.getContent().getIs_part())) {
                            raffleRemainTime = bean.getContent().getGid();
                        }
                        // ltm drops by one per handler 102 tick, one a second; without a gid the
                        // entry and time stay as they were.
                        raffleJoinTime = SafeNumberSwitchUtils.switchLongValue(bean.getContent().getLtm());
                        roomWidgetViewPager.setIsShowRaffle(true, raffleJoinTime);
                    }
                });
            }

            public void onJoinRaffleOk(JoinRaffleOkBean bean) {
                runOnUiThread(() -> {
                    // The joined gid is stored so the lottery result later treats the user as a
                    // participant.
                    raffleRemainTime = bean.getGid();
                    ToastUtils.showToast(bean.getMsg());
                    if (joinRaffleDialog != null && joinRaffleDialog.isShowing()) {
                        joinRaffleDialog.resetData(raffleRemainTime);
                    }
                });
            }
        });
        // Stock gift counts refresh the open gift dialog on the UI thread.
        getChatSocket().setRoomStockGiftListener(bean -> updateGiftNum(bean));
        getChatSocket().setPrankSocketListener(new RadioMsgSocket.PrankSocketListener() {
            public void onPrankGame(String url) {
                // A non-empty url opens the game area with its close button; an empty one leaves
                // only the open button.
                gameUrl = url;
                runOnUiThread(() -> showPrankGame(!TextUtils.isEmpty(url)));
            }

            public void onMiniGame(RadioMiniGameSocketBean bean) {
                runOnUiThread(() -> onMiniGameSocket(bean));
            }
        });
        // Every socket message also goes to an AllMessageForwarder holding this activity.
        getChatSocket().addAllMessageListener(new AllMessageForwarder(this));
        getChatSocket().setGrabGiftInitListener(isInit -> {
            // Only a true init asks for the running event; null or false does nothing.
            if (Boolean.TRUE.equals(isInit) && grabGiftManager != null) {
                grabGiftManager.getRunningEvent();
            }
        });
    }

    /**
     * 麦序更新：坑位、排麦队列和自己的麦位交给坑位视图、两个底栏、排麦和魅力榜
     */
    final void updateMicList(MIClistExtendBean bean) {
        // Needs the seat view and the room record, so a mic list arriving after onStop nulled
        // siteView is dropped.
        if (siteView == null || mWrapRoomInfo == null) {
            return;
        }
        siteView.notifyMICChange(bean.getOnlineMIClist(), bean.getMyselfMICBean());
        radioCallSequence.updateCallStatus(bean.getAllMIClist());
        radioCallSequence.updateLoginUserOnline(bean.getMyselfMICBean());
        radioCallSequence.updateRadioCallSequence(bean.getApplyingMIClist(), mWrapRoomInfo.getUtype());
        // The own seat goes first, so the call icon also shows a place in the queue.
        bottomView.updateMySelfMicBean(bean.getMyselfMICBean());
        bottomView.checkMiCIcon(bean.getApplyingMIClist());
        bottomView.updateCallCount(bean.getApplyingMIClist().size());
        voiceBottomView.updateMySelfMicBean(bean.getMyselfMICBean());
        voiceBottomView.updateCallCount(bean.getApplyingMIClist().size());
        voiceBottomView.controlSendOrderUI(bean.getOnlineMIClist());
        charmRankPresenter.notifyOnlineCall(bean.getOnlineMIClist());
        // 帽子列表只请求一次
        if (soundFansRequest != null) {
            soundFansRequest.getHatList(mWrapRoomInfo.getRoominfoBean().getId());
            soundFansRequest = null;
        }
        // In the join state the prompt depends on whether the user is on the mic, so a mic change
        // redraws it.
        if ("join".equals(guessWordsState)) {
            updateGuessWordsView();
        }
    }

    /**
     * 猜词：自己描述时显示词语、下一词和跳过，别人描述时显示提示和上一题答案，全为空时收起
     */
    final void showGuessWord(String word, String tips, String lastAnswer) {
        // Example: word "apple" shows it with next and pass and hides the main button; a null word
        // with tips "fruit" shows the button as "提示：fruit"; a non-empty lastAnswer adds the
        // last-word line.
        int describing = word != null ? View.VISIBLE : View.GONE;
        guessWord.setText(word);
        guessWord.setVisibility(describing);
        guessWordsNext.setVisibility(describing);
        guessWordsPass.setVisibility(describing);
        guessWordsWaitButton.setVisibility(View.GONE);
        guessWordsPrepareTips.setVisibility(View.GONE);
        // INVISIBLE keeps the button's place while the describer's word is up.
        guessWordsButton.setVisibility(word != null ? View.INVISIBLE : View.VISIBLE);
        if (tips != null) {
            guessWordsButton.setText("提示：" + tips);
        }
        guessWordsLastTips.setText(TextUtils.isEmpty(lastAnswer) ? ""
                : getResources().getString(cn.v6.garnetro.R.string.guess_words_last_word, lastAnswer));
        guessWordsLastTips.setVisibility(TextUtils.isEmpty(lastAnswer) ? View.GONE : View.VISIBLE);
    }

    /**
     * 更新猜词界面
     */
    final void updateGuessWordsView() {
        // States are join (preparing), ready, describer and result. The last three only update and
        // show the countdown. The panel shows while a round runs and hides when it is over (no state).
        guessWordsContainer.setVisibility(TextUtils.isEmpty(guessWordsState) ? View.GONE : View.VISIBLE);
        // In the join state the user counts as on the mic when any micList uid equals the login
        // uid.
        if ("join".equals(guessWordsState)) {
            guessWordsCountdownText.setVisibility(View.GONE);
            boolean onMic = false;
            if (micList != null) {
                for (RadioMICListBean.RadioMICContentBean bean : micList) {
                    if (UserInfoUtils.getLoginUID().equals(bean.getUid())) {
                        onMic = true;
                    }
                }
            }
            if (onMic) {
                // Example: on the mic, not the last round, 10 s left: the wait button shows
                // guess_words_prepare_time with "10" and the main button hides; in the last round
                // the main button shows the last-prepare text instead.
                if (isLastPrepare) {
                    guessWordsButton.setText(getResources().getString(
                            cn.v6.garnetro.R.string.guess_words_last_prepare_time, String.valueOf(countdownSeconds)));
                    guessWordsButton.setVisibility(View.VISIBLE);
                    guessWordsWaitButton.setVisibility(View.INVISIBLE);
                } else {
                    guessWordsWaitButton.setText(getResources().getString(
                            cn.v6.garnetro.R.string.guess_words_prepare_time, String.valueOf(countdownSeconds)));
                    guessWordsWaitButton.setVisibility(View.VISIBLE);
                    guessWordsButton.setVisibility(View.INVISIBLE);
                }
            } else {
                // Users off the mic only see the no-mic prompt with the countdown.
                guessWordsButton.setText(getResources().getString(
                        cn.v6.garnetro.R.string.guess_words_last_prepare_time_no_mic, String.valueOf(countdownSeconds)));
                guessWordsButton.setVisibility(View.VISIBLE);
                guessWordsWaitButton.setVisibility(View.INVISIBLE);
            }
            guessWordsPrepareTips.setVisibility(View.VISIBLE);
        } else if ("ready".equals(guessWordsState)) {
            // Example: 15 seconds left shows "15s"; the ready state also hides the wait button and
            // the prepare tips.
            guessWordsCountdownText.setText(countdownSeconds + "s");
            guessWordsCountdownText.setVisibility(View.VISIBLE);
            guessWordsWaitButton.setVisibility(View.INVISIBLE);
            guessWordsPrepareTips.setVisibility(View.GONE);
        } else if ("describer".equals(guessWordsState)) {
            guessWordsCountdownText.setText(countdownSeconds + "s");
            guessWordsCountdownText.setVisibility(View.VISIBLE);
        } else if ("result".equals(guessWordsState)) {
            guessWordsCountdownText.setText(countdownSeconds + "s");
            guessWordsCountdownText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示参加抽奖窗口
     */
    private void showJoinRaffleDialog(long joinTime) {
        // Needs raffle info from the socket; it builds a new dialog with the joined gid and the
        // seconds left and restarts the countdown. Pending 102 messages are removed first, so two
        // countdowns never run together.
        if (raffleInfoBean == null || raffleInfoBean.getContent() == null) {
            ToastUtils.showToast("未找到抽奖信息~");
            return;
        }
        raffleJoinTime = joinTime;
        joinRaffleDialog = new JoinRaffleDialog(this, raffleInfoBean, raffleRemainTime, raffleJoinTime);
        joinRaffleDialog.setClickListener(new JoinRaffleClickListener(this));
        joinRaffleDialog.show();
        handler.removeMessages(102);
        handler.sendEmptyMessageDelayed(102, 1000L);
    }

    /**
     * 管理员改变上麦模式
     */
    private void onMicModeChanged(RoommsgBean bean) {
        // Posts the notice to chat and toasts once for each entry of the current user in the mic
        // list and again in the queue.
        if (bean != null) {
            chatNotifyDataSetChanged(bean);
            for (RadioMICListBean.RadioMICContentBean micBean : micList) {
                if (UserInfoUtils.getLoginUID().equals(micBean.getUid())) {
                    ToastUtils.showToast("管理员改变了上麦模式，已清空麦序");
                }
            }
            if (micSequenceList != null) {
                for (RadioMICListBean.RadioMICContentBean micBean : micSequenceList) {
                    if (UserInfoUtils.getLoginUID().equals(micBean.getUid())) {
                        ToastUtils.showToast("管理员改变了上麦模式，已清空麦序");
                    }
                }
            }
        }
    }

    private void onReceivePublicMsg(RoommsgBean bean) {
        chatNotifyDataSetChanged(bean);
    }

    private void onJoinGroupSuccess(JoinGroupSucessSocketBean.JoinGroupSucessBean bean) {
        if (!TextUtils.isEmpty(bean.getGid()) && !TextUtils.isEmpty(bean.getGroupName())
                && !TextUtils.isEmpty(bean.getGroupAvatar())) {
            updateGroupInfo(bean.getGid(), bean.getGroupName(), bean.getGroupAvatar(), bean.getNet_tid());
        }
        bottomView.onReceiveJoinGroupSucess(bean);
    }

    private void showRecommendCarTeamDialog(RadioCarTeamFromAirTicketBean bean) {
        if (!airTicketCarTeamShown) {
            RecommendCarTeamFromAirTicketDialog dialog = new RecommendCarTeamFromAirTicketDialog(this, bean);
            dialog.setCallback(did -> onClickCarTeam(did));
            dialog.setOnDismissListener(d -> airTicketCarTeamShown = false);
            dialog.show();
            airTicketCarTeamShown = true;
        }
    }

    /**
     * Example: advert "a" shows; while it is up any advert is ignored; after dismissal "a" again
     * is ignored and "b" shows.
     */
    private void showAdvertisingDialog(RadioAdvertisingSocketBean.RadioAdvertisingBean bean) {
        if (advertisingShowing) {
            return;
        }
        String msgId = bean.getMsgId();
        if (!advertisingMsgId.equals(msgId)) {
            RadioAdvertisingDialog dialog = new RadioAdvertisingDialog(this, bean);
            dialog.setOnDismissListener(d -> advertisingShowing = false);
            dialog.show();
            advertisingShowing = true;
            advertisingMsgId = msgId;
        }
    }

    /**
     * Nothing shows for a null bean.
     */
    private void showConsumeUpdateDialog(ConsumeUpdateBean bean) {
        if (bean == null) {
            return;
        }
        ConsumeUpdateDialog dialog = new ConsumeUpdateDialog(this);
        dialog.setCallback(() -> {
        });
        dialog.setData(bean);
        dialog.show();
    }

    /**
     * A null list keeps the current entries.
     */
    private void setCarTeamList(List<RoomCarTeamBean> list) {
        if (list != null) {
            carTeamListAdapter.setData(list);
        }
    }

    /**
     * True for an empty string, or when CharacterUtils.convertToInt gives 0 or less.
     */
    private boolean isEmptyNumber(String value) {
        return TextUtils.isEmpty(value) || CharacterUtils.convertToInt(value) <= 0;
    }

    final void notifyTempChange() {
        if (siteView != null) {
            siteView.notifyTempChange();
        }
    }

    @Override
    public void setRtmpURL(String rtmpUrl) {
        String omnRtmp = "rtmp://" + rtmpUrl + "/liverepeater/" + flvTitle;
        if (TextUtils.isEmpty(rtmpUrl) || TextUtils.isEmpty(flvTitle)) {
            siteView.setRtmp("");
        } else {
            siteView.setRtmp(omnRtmp);
        }
    }

    /**
     * Returns ruid, not the logged-in user's id; the gift and air ticket dialogs are built with
     * it.
     */
    @Override
    public String getUid() {
        return ruid;
    }

    @Override
    public String getChannelMicMode() {
        return mWrapRoomInfo.getRoominfoBean().getChannel_info().getMic_mode();
    }

    /**
     * The base handles the live state; the seat view then redraws on the UI thread.
     */
    @Override
    public void processliveState(LiveStateBean liveStateBean) {
        super.processliveState(liveStateBean);
        RxSchedulersUtil.doOnUiThreadBySubscriber(() -> notifyTempChange());
    }

    @Override
    public RadioMsgSocket getChatSocket() {
        return (RadioMsgSocket) mChatMsgSocket;
    }

    @Override
    public boolean isBlindDateType() {
        return isBlindDate;
    }

    @Override
    public boolean isReceptionType() {
        return isReception;
    }

    /**
     * 提供群聊信息
     */
    @Override
    public WrapRoomInfo.GroupRow getGroupChatInfo() {
        return mWrapRoomInfo.getGroupRow();
    }

    @Override
    public boolean isOurRoom() {
        // The test for isOurRoom is utype 9 alone.
        return mWrapRoomInfo.getUtype() == 9;
    }

    /**
     * Never null: an empty list is returned before the presenter exists.
     */
    @NonNull
    @Override
    public List<CharmRankBean> getCurrentCharmRankList() {
        return charmRankPresenter == null ? new ArrayList<CharmRankBean>() : charmRankPresenter.getCharmRankList();
    }

    @Override
    public boolean isPersonRadio() {
        return isPersonRoom || isPersonChannel;
    }

    @Override
    public boolean isChannelRadio() {
        return isChannel || isPersonChannel;
    }

    /**
     * With float permission the room minimises at once and isMinimized is set; otherwise the user
     * picks exit or minimise, and minimising then asks for the permission. isMinimized is set only
     * on the first path, which onStop and onDestroy read.
     */
    @Override
    public void onClose() {
        if (FloatRoomViewManager.isCanShowFloatView()) {
            isMinimized = true;
            minimizeToFloat();
        } else {
            leaveRoomDialog = new TwoBtnDialog(this);
            leaveRoomDialog.setText("退出直播间", "退出直播间将不再收听直播\n是否确认退出",
                    "退出", "最小化",
                    v -> finish(),
                    v -> minimizeToFloat());
            leaveRoomDialog.show();
        }
    }

    @Override
    public void onClickOnline() {
        // 获取在线信息
        if (radioRoomPresenter != null) {
            radioRoomPresenter.requestOnlineData(ruid, true);
        }
    }

    @Override
    public void onClickTips(String url) {
        showRoomTips();
    }

    /**
     * 房间抽奖
     */
    private void showRaffleDialog() {
        // Needs raffle data from the socket; the start goes over the socket with prize name,
        // number, condition id and time.
        if (raffleSocketBean == null) {
            ToastUtils.showToast("暂未获取到抽奖信息~");
            return;
        }
        startRaffleDialog = new StartRaffleDialog(this);
        startRaffleDialog.setData(raffleSocketBean);
        // The dialog dismisses itself after reporting the start.
        startRaffleDialog.setClickListener((num, prizeName, conditionId, time) -> {
            if (getChatSocket() != null) {
                getChatSocket().startRaffle(prizeName, num, conditionId, time);
            }
        });
        startRaffleDialog.show();
    }

    /**
     * 语音直播间房间提示
     */
    final void showRoomTips() {
        // Rooms without channel info show no tips. A dialog already up is replaced, and the new
        // one gets the tips view's screen position and width for its dismiss animation.
        if (mWrapRoomInfo.getRoominfoBean().getChannel_info() == null) {
            return;
        }
        if (roomTipsDialog != null && roomTipsDialog.isShowing()) {
            roomTipsDialog.dismiss();
            roomTipsDialog = null;
        }
        String tips = "";
        if (!TextUtils.isEmpty(mWrapRoomInfo.getRoominfoBean().getChannel_info().getIntro())) {
            tips = mWrapRoomInfo.getRoominfoBean().getChannel_info().getIntro();
        }
        roomTipsDialog = new RadioRoomTipsDialog(this);
        roomTipsDialog.setContent(tips);
        int[] locationOnScreen = new int[2];
        personRoomTitle.getTipsView().getLocationOnScreen(locationOnScreen);
        roomTipsDialog.setDismissAnimValue(locationOnScreen, personRoomTitle.getTipsView().getWidth());
        roomTipsDialog.show();
    }

    /**
     * 检测是否为子频道
     */
    final boolean isSubChannel() {
        // Example: parent "12" in room "34" is a sub-channel; a parent of "0", empty, or equal to
        // ruid is not.
        if (TextUtils.isEmpty(parentChannelId)) {
            return false;
        }
        return !TextUtils.isEmpty(parentChannelId)
                && !"0".equals(parentChannelId)
                && !parentChannelId.equals(ruid);
    }

    @Override
    public boolean isAdded() {
        return isFinishing();
    }

    @Override
    public UserInfoDialog getUserInfoDialog() {
        if (userInfoDialog == null) {
            initUserInfoDialogs();
        }
        return userInfoDialog;
    }

    @Override
    public ChannelUserInfoDialog getChannelInfoDialog() {
        if (channelUserInfoDialog == null) {
            initUserInfoDialogs();
        }
        return channelUserInfoDialog;
    }

    /**
     * 事件注册
     */
    private void registerEvents() {
        // Observers are built once and attached for their event classes; onCreate calls this, and
        // unregisterEvents detaches the same pairs.
        if (eventObserver == null) {
            eventObserver = (event, from) -> {
                if (event instanceof LoginEvent) {
                    runOnUiThread(() -> updateInputDialogSpeakState());
                } else if (event instanceof RadioRankChangedEvent) {
                    personRoomTitle.refreshRank((RadioRankChangedEvent) event);
                } else if (event instanceof RadioIntroChangedEvent) {
                    // The event carries the new intro only when the editor set it; the status 1
                    // notice posted after a room info update has none and changes nothing here.
                    String intro = ((RadioIntroChangedEvent) event).getIntro();
                    if (intro != null && mWrapRoomInfo != null && mWrapRoomInfo.getRoominfoBean() != null
                            && mWrapRoomInfo.getRoominfoBean().getChannel_info() != null) {
                        mWrapRoomInfo.getRoominfoBean().getChannel_info().setIntro(intro);
                    }
                    // The owner's new title and intro (status 0) go out over the room's socket; the
                    // room's play intro message then closes the editor, at once when there is no socket.
                    if (((RadioIntroChangedEvent) event).getCurrentStatus() == RadioIntroChangedEvent.CHANGE_INTRO) {
                        if (getChatSocket() != null) {
                            getChatSocket().sendVoicePlaySettingMsg(((RadioIntroChangedEvent) event).getTitle(), intro);
                        } else {
                            EventManager.getDefault().nodifyObservers(new RadioIntroChangedEvent(RadioIntroChangedEvent.CHANGE_FINISH), null);
                        }
                    }
                }
            };
        }
        if (giftBoxObserver == null) {
            giftBoxObserver = (event, from) -> {
                if (event instanceof GiftBoxEvent) {
                    runOnUiThread(() -> showGiftBox((UserInfoBean) null));
                }
            };
        }
        if (enterObserver == null) {
            enterObserver = (event, from) -> {
                if (event instanceof EnterEvent) {
                    // PropManager posts from an io thread; the entrance views are touched on the
                    // UI thread. The entrance manager is created on the first EnterEvent.
                    final WelcomeBean welcome = ((EnterEvent) event).welcome;
                    runOnUiThread(() -> {
                        if (isFinishing() || enterContainer == null || welcome == null) {
                            return;
                        }
                        if (specialEnterManager == null) {
                            specialEnterManager = new SpecialEnterManager(enterContainer);
                        }
                        specialEnterManager.showAnimation(welcome);
                    });
                }
            };
        }
        if (createCarTeamObserver == null) {
            createCarTeamObserver = (event, from) -> {
                if (event instanceof ClickChatCreateCarTeamEvent) {
                    runOnUiThread(() -> showCreateCarTeamDialog());
                }
            };
        }
        // eventObserver is attached for three classes, matching the three detaches in
        // unregisterEvents.
        EventManager.getDefault().attach(enterObserver, EnterEvent.class); //入场特效
        EventManager.getDefault().attach(giftBoxObserver, GiftBoxEvent.class);
        EventManager.getDefault().attach(eventObserver, LoginEvent.class); // App登录事件
        EventManager.getDefault().attach(eventObserver, RadioRankChangedEvent.class);
        EventManager.getDefault().attach(eventObserver, RadioIntroChangedEvent.class); // 修改简介事件
        EventManager.getDefault().attach(createCarTeamObserver, ClickChatCreateCarTeamEvent.class);
    }

    /**
     * 取消事件注册
     */
    private void unregisterEvents() {
        if (eventObserver != null) {
            EventManager.getDefault().detach(eventObserver, LoginEvent.class);
            EventManager.getDefault().detach(eventObserver, RadioRankChangedEvent.class);
            EventManager.getDefault().detach(eventObserver, RadioIntroChangedEvent.class);
        }
        if (giftBoxObserver != null) {
            EventManager.getDefault().detach(giftBoxObserver, GiftBoxEvent.class);
        }
        if (enterObserver != null) {
            EventManager.getDefault().detach(enterObserver, EnterEvent.class);
        }
        if (createCarTeamObserver != null) {
            EventManager.getDefault().detach(createCarTeamObserver, ClickChatCreateCarTeamEvent.class);
        }
    }

    /**
     * 显示礼物弹窗
     */
    private void showGiftBox(UserInfoBean infoBean) {
        // The dialog is built once and kept until clearGiftDialogSet; each show refreshes the seat
        // points and the target user, with micList to choose from. The chat pauses while it is
        // open and resumes on dismiss.
        if (giftBoxDialog == null) {
            // The dialog sends gifts through the chat socket itself; the listener links it to the
            // follow prompt, the public chat and the stock list.
            giftBoxDialog = new GiftBoxArcDialog<>(getUid(), rid, roomType, this, new IChooseGiftsListener() {
                @Override
                public void onShow(int pageNo) {
                    roomTitleView.setInterruptFollowDialogManager(true);
                }

                @Override
                public ArrayList<RepertoryBean> getStockList() {
                    return repertoryBeans;
                }

                @Override
                public void onDismiss() {
                    if (mPublicChatPage != null) {
                        mPublicChatPage.resumeChat();
                    }
                    roomTitleView.setInterruptFollowDialogManager(false);
                }
            }, this, 0);
        }
        giftBoxDialog.show();
        if (giftBoxDialog != null) {
            giftBoxDialog.setPoints(siteView.getPoints());
            giftBoxDialog.setToUser(infoBean, micList);
        }
        if (mPublicChatPage != null) {
            mPublicChatPage.pauseChat();
        }
    }

    private void updateGiftNum(UpdateGiftNumBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(() -> {
            if (giftBoxDialog != null) {
                giftBoxDialog.updateGiftNum(bean);
            }
        });
    }

    /***
     * 清除大礼物View
     */
    protected void clearGiftDialogSet() {
        // Runs on finish and on room change, so the next show builds a dialog for the new room.
        if (giftBoxDialog != null) {
            giftBoxDialog.cleanDada();
            giftBoxDialog = null;
        }
    }

    /**
     * 停止聊天socket服务
     */
    final void stopChatSocket() {
        if (mChatMsgSocket != null) {
            mChatMsgSocket.stopChatService();
            mChatMsgSocket = null;
        }
    }

    /**
     * A reconnect builds the room's radio socket again, with its listeners, as createSocket did.
     */
    @Override
    public void processChatSocketReconnect() {
        if (!isFinishing() && mWrapRoomInfo != null) {
            stopChatSocket();
            createSocket(mWrapRoomInfo);
        }
    }

    /**
     * 收到欢迎信息
     */
    private void onReceiveWelcome(WelcomeBean bean) {
        // A welcome that arrives before the entrance manager exists is not animated.
        RxSchedulersUtil.doOnUiThreadBySubscriber(() -> {
            if (specialEnterManager != null) {
                specialEnterManager.showAnimation(bean);
            }
        });
    }

    @Override
    protected void notifyPublicDataChanged(RoommsgBean bean) {
        chatNotifyDataSetChanged(bean);
    }

    /**
     * 更新输入框发言状态
     */
    public void updateInputDialogSpeakState() {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.updateState();
        }
    }

    /**
     * 公屏组件初始化
     */
    private void initPublicChat(WrapRoomInfo data) {
        // Builds the chat page only when none exists; resetData nulls it, so each room gets a new
        // page in a cleared container.
        if (mPublicChatPage == null) {
            chatContainer.removeAllViews();
            createChatPage(this, data.getPublicRoommsgBeans(), ruid, rid);
            chatContainer.addView(mPublicChatPage);
        }
    }

    /**
     * 全屏公屏通知
     */
    public void chatNotifyDataSetChanged(RoommsgBean bean) {
        // Returns before posting when no page exists, and checks again in the posted code, since
        // resetData may null the page in between.
        if (mPublicChatPage == null) {
            return;
        }
        RxSchedulersUtil.doOnUiThreadBySubscriber(() -> {
            if (mPublicChatPage != null) {
                mPublicChatPage.chatNotifyDataSetChanged(bean);
            }
        });
    }

    private void createChatPage(Activity activity, List<RoommsgBean> list, String uid, String rid) {
        mPublicChatPage = new FullScreenChatPage(this, activity, list, uid, rid, bean -> setChatClickable(bean));
        mPublicChatPage.setRoomType(roomType);
    }

    /**
     * 显示人员信息框
     *
     * @param bean 发言人实体
     */
    public void setChatClickable(UserInfoBean bean) {
        // Outside channels a tap shows the user info dialog; in channels RadioHelper shows the
        // manager dialog with the mic list and room record, which can in turn open user info.
        if (!isChannel && !isPersonChannel) {
            getUserInfoDialog().show(bean.getUid());
        } else {
            if (radioHelper == null) {
                radioHelper = new RadioHelper();
            }
            radioHelper.showManagerUserDialog(this, bean, micList, mWrapRoomInfo, this,
                    uid -> getUserInfoDialog().show(uid));
        }
    }

    /**
     * Only for logged-in users; Long.parseLong throws NumberFormatException when the coin text is
     * not a number, before the timer is made. Otherwise the box data reloads after 1.5 s.
     */
    final void scheduleCoinCheck() {
        if (!UserInfoUtils.isLogin()) {
            return;
        }
        Long.parseLong(UserInfoUtils.getUserBean().getCoin6all());
        coinCheckDisposable = Observable.timer(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                sixGiftBoxPresenter.loadSixBoxData(ruid, "1");
            }
        });
    }

    /**
     * 键盘状态是否允许刷新聊天界面
     *
     * @return true 不允许  false 允许
     */
    protected boolean isKeyboardDisallowChatPageRefresh() {
        // True while the input dialog reports keyboard status 2.
        return inputDialog != null && inputDialog.getKeyboardStatus() == 2;
    }

    // 显示隐藏的动画
    private void showHideAnimation(final boolean isShow, final int type) {
        // Does nothing while private chat shows; the change is posted to radioLayout and runs on a
        // later pass of the UI thread. Showing restores the bar of the current template, hiding
        // makes both bars invisible.
        if (privateChatDialog != null && privateChatDialog.isShowing()) {
            return;
        }
        radioLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    updateBottomVisibility();
                } else {
                    bottomView.setVisibility(View.INVISIBLE);
                    voiceBottomView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 设置礼物动画偏移
     */
    public void setGiftOffset(int gap) {
        if (mAnimControl != null) {
            mAnimControl.setOffset(0, gap);
        }
    }

    /**
     * 初始化私聊对话框
     */
    private void initPrivateChat() {
        // Dismissing private chat brings the bottom bar back; the chat's user taps open the user
        // info dialog, and its height comes from activityRootView.
        privateChatDialog = new PrivateChatDialog(mActivity, ruid);
        privateChatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showHideAnimation(true, 2);
            }
        });
        privateChatDialog.setPrivateChatrable(new PrivateChatrable() {
            @Override
            public void showUserInfoDialog(String uid) {
                getUserInfoDialog().show(uid);
            }

            @Override
            public void onNewMsgReceived() {
                // The dialog keeps its own unread marks; the bars stay as they are.
            }

            @Override
            public RoomActivityBusinessable getRoomActivityBusinessable() {
                return RadioActivity.this;
            }

            @Override
            public int getRootViewHeight() {
                return activityRootView.getHeight();
            }
        });
    }

    /**
     * 添加发送消息的弹窗
     */
    private void ensureInputDialog() {
        // Built once per room; sent messages go out over the socket, and closing the dialog brings
        // the bottom bar back.
        if (inputDialog == null) {
            inputDialog = new RoomFullInputDialog(mActivity, this);
            inputDialog.setRoomInputDialogListener(() -> showHideAnimation(true, 1));
            inputDialog.setInputListener(roommsgBean -> {
                if (roommsgBean != null && getChatSocket() != null) {
                    getChatSocket().sendChatMsg(roommsgBean);
                }
            });
        }
        if (keyBoardListener == null) {
            keyBoardListener = (isShow, height) -> setGiftOffset(height);
        }
        inputDialog.addOnGlobalLayoutListener(keyBoardListener);
    }

    /**
     * 将选中人的信息传递给发送消息的弹窗
     *
     * @param bean 选中人的信息
     */
    private void showInputDialog(UserInfoBean bean) {
        // 未登录提示登录
        if (!UserInfoUtils.isLoginWithTips(this)) {
            StatisticValue.getInstance().setRegisterPageModule("room", "chat");
            return;
        }
        ensureInputDialog();
        inputDialog.setCurrentUserInfoBean(bean);
        inputDialog.show();
    }

    /**
     * 收到与自己相关的私聊消息
     */
    private void onReceivePrivateMsg(RoommsgBean bean) {
        // Only messages from or to the logged-in user, or of type "112", reach the private chat.
        if (UserInfoUtils.isLogin()) {
            String id = UserInfoUtils.getUserBean().getId();
            if (id.equals(bean.getFid()) || id.equals(bean.getToid()) || bean.getTypeID().equals("112")) {
                RxSchedulersUtil.doOnUiThreadBySubscriber(() -> {
                    if (privateChatDialog != null) {
                        privateChatDialog.notifyDataSetChanged(bean);
                    }
                });
            }
        }
    }

    /**
     * A null user opens the conversation list; a user opens that conversation with its input.
     */
    private void showPrivateChat(UserInfoBean bean) {
        if (!UserInfoUtils.isLoginWithTips(this)) {
            StatisticValue.getInstance().setRegisterPageModule("room", "pchat");
            return;
        }
        // The bars hide while private chat is up (dismissing it shows them again).
        showHideAnimation(false, 2);
        if (bean == null) {
            privateChatDialog.show();
        } else {
            privateChatDialog.showConversationAndInputDialog(bean);
        }
    }

    /**
     * With the leave dialog up, back only closes it; otherwise any tips animate away and the room
     * closes through onClose.
     */
    @Override
    public void onBackPressed() {
        // 如果离开房间dialog显示 点击物理返回键销毁Dialog
        if (leaveRoomDialog != null && leaveRoomDialog.isShowing()) {
            leaveRoomDialog.dismiss();
            return;
        }
        Log.e("我的消息", "onBackPressed: -------------");
        if (roomTipsDialog != null && roomTipsDialog.isShowing()) {
            Log.e("我的消息", "onBackPressed: ----- 1");
            roomTipsDialog.showDismissAnim();
        }
        exitRoom();
    }

    /**
     * 退出直播间
     */
    private void exitRoom() {
        onClose();
    }

    /**
     * 最小化界面
     */
    final void minimizeToFloat() {
        // With permission the room floats with the channel's cover and title, or the owner's
        // picture and alias outside channels, plus the driving car team if there is one; the
        // activity finishes either way. Without permission a dialog offers to grant it.
        if (FloatRoomViewManager.isCanShowFloatView()) {
            if (mWrapRoomInfo != null && mWrapRoomInfo.getRoominfoBean() != null
                    && mWrapRoomInfo.getRoominfoBean().getUoption() != null) {
                try {
                    if (mWrapRoomInfo.getRoominfoBean() != null && mWrapRoomInfo.getRoominfoBean().getChannel_info() != null) {
                        FloatRoomViewManager.showFloatView(ruid, mWrapRoomInfo.getRoominfoBean().getChannel_info().getCover(),
                                mWrapRoomInfo.getRoominfoBean().getChannel_info().getTitle(), isVoiceOrderTemplate);
                    } else {
                        FloatRoomViewManager.showFloatView(ruid, mWrapRoomInfo.getRoominfoBean().getUoption().getPicuser(),
                                mWrapRoomInfo.getRoominfoBean().getAlias(), isVoiceOrderTemplate);
                    }
                    if (myCarTeam != null && "drivingCar".equalsIgnoreCase(myCarTeam.getAct())) {
                        FloatCarTeamViewManager.showFloatView(myCarTeam, false);
                        StatisticValue.getInstance().setRegisterPageModule("room", "room_small");
                        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                                StatisticValue.getInstance().getCurrentPage(), "room_small",
                                StatisticValue.getInstance().getRoomPageId());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    finish();
                }
            }
            finish();
        } else {
            final VoiceChatTwoBtnDialog dialog = new VoiceChatTwoBtnDialog(this);
            dialog.setText("房间最小化需要悬浮窗权限\n是否开启", "取消", "确定",
                    v -> dialog.dismiss(),
                    v -> {
                        PermissionManager.onRequestOverLayPermission(RadioActivity.this);
                        dialog.dismiss();
                    });
            dialog.show();
        }
    }

    /**
     * 检查悬浮窗权限,需要在拥有悬浮窗权限后调用悬浮窗相关服务
     */
    private boolean checkFloatPermission() {
        boolean canShowFloatView = FloatRoomViewManager.isCanShowFloatView();
        if (!canShowFloatView) {
            final VoiceChatTwoBtnDialog dialog = new VoiceChatTwoBtnDialog(this);
            dialog.setText("车队功能需要悬浮窗权限\n是否开启", "取消", "确定",
                    v -> dialog.dismiss(),
                    v -> {
                        PermissionManager.onRequestOverLayPermission(RadioActivity.this);
                        dialog.dismiss();
                    });
            dialog.show();
        }
        return canShowFloatView;
    }

    /**
     * The gift dialog closes, the heartbeat animation pauses and the watch timer stops until
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (giftBoxDialog != null && giftBoxDialog.isShowing()) {
            giftBoxDialog.dismiss();
        }
        if (holdHandAnimHelp != null) {
            holdHandAnimHelp.onPause();
        }
        stopDurationTimer();
    }

    public String getRoomRuid() {
        return ruid;
    }

    /**
     * 重置房间数据
     */
    @Override
    public void resetData(String rid, String ruid, SimpleRoomBean roomBean) {
        // Switches to another room in place: it leaves the old car team, clears per-room flags,
        // views, dialogs and the socket, saves the history, then requests the new room.
        if (isFinishing()) {
            return;
        }
        // this.ruid still names the room being left at this point.
        if (carTeamPresenter != null) {
            carTeamPresenter.onLeaveRoom(this.ruid, recommendCardId, VoiceConstant.ENTER_ROOM_TM);
        }
        GlobalVariableManager.getInstance().setRoomId(ruid);
        roomWidgetViewPager.setIsShowRechange(false);
        roomWidgetViewPager.setIsShowRaffle(false, 0L);
        // Drops the auth key of the room being left.
        mAuthKeyBean = null;
        this.rid = rid;
        this.ruid = ruid;
        showBlindState = true;
        guessWordsContainer.setVisibility(View.GONE);

        // Nulled so initPublicChat, ensureInputDialog and initDialogs build new ones for the new
        // room.
        mPublicChatPage = null;
        inputDialog = null;
        privateChatDialog = null;

        isBlindDate = false;
        isReception = false;
        isPersonChannel = false;
        isChannel = false;
        isPersonRoom = false;
        isRoomOwner = false;

        if (choseCarTeamButton != null) {
            choseCarTeamButton.setVisibility(View.GONE);
        }
        postDelayedInit();
        hideTipView();
        stopChatMsgSocket();
        siteView.destory(true);
        // 离开频道时，保存浏览记录
        saveWatchHistory();
        // 请求服务器房间数据
        inroomPresenter.getNetRoomInfo("common", rid, Provider.readEncpass(), UserInfoUtils.getLoginUID(), ruid);
        // 清空相关界面操作
        clearViews();
        if (touchSurface != null) {
            touchSurface.cleanData();
        }
        clearGiftDialogSet();
        resetTitleViews();
        destroyDurationTimer();
        startRoomDuration(ruid);
        // Rebuilds the private chat for the new ruid.
        initDialogs();

        // Only a bean from source 3 with a key and a channel starts driving; any other bean resets
        // roomFrom to 0.
        if (roomBean != null && roomBean.getRoomFrom() == 3) {
            roomFrom = 3;
            if (siteView != null && !TextUtils.isEmpty(roomBean.getChannelKey()) && !TextUtils.isEmpty(roomBean.getChannel())) {
                siteView.onStartDriveCar(roomBean.getChannelKey(), roomBean.getChannel(),
                        SafeNumberSwitchUtils.switchIntValue(UserInfoUtils.getLoginUID()));
            }
        } else {
            roomFrom = 0;
        }

        // As on entry, a floating car team of the new room closes.
        if (FloatCarTeamViewManager.isFloatViewVisible && !TextUtils.isEmpty(FloatCarTeamViewManager.mDRid)
                && FloatCarTeamViewManager.mDRid.equals(this.ruid)) {
            FloatCarTeamViewManager.closeFloatView();
        }
    }

    private void resetTitleViews() {
        if (roomTitleView != null) {
            roomTitleView.resetData();
        }
        if (bottomView != null) {
            bottomView.resetData();
        }
        if (voiceBottomView != null) voiceBottomView.resetData();
    }

    /**
     * For events from "activity_room": no data finishes this screen, and a room bean for another
     * room finishes it, while a bean matching this ruid or rid is ignored.
     */
    @Override
    protected void onActivityEvent(ActivityEvent event, String from) {
        super.onActivityEvent(event, from);
        if ("activity_room".equals(from)) {
            if (event.getData() == null) {
                finish();
                return;
            }
            if (event.getData() instanceof SimpleRoomBean) {
                SimpleRoomBean room = (SimpleRoomBean) event.getData();
                if ((!TextUtils.isEmpty(ruid) && ruid.equals(room.getUid()))
                        || (!TextUtils.isEmpty(rid) && rid.equals(room.getRid()))) {
                    return;
                }
                finish();
            }
        }
    }

    /**
     * 106 passes the order state back to the bar, 101 queries a pending payment, and 103 from
     * channel settings applies a new title and tips or, when the channel was deleted, moves to the
     * parent channel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 106) {
            if (data != null) {
                String state = data.getStringExtra("state");
                String odid = data.getStringExtra("odid");
                voiceBottomView.setSendOrderState(state, odid);
            }
        } else if (requestCode == 101 && weChatOrderId != null) {
            queryWeChatPayResult();
        } else if (requestCode == 103 && resultCode == RESULT_OK && data != null) {
            String title = data.getStringExtra("title");
            String tips = data.getStringExtra("tips");
            boolean isDeleteChannel = data.getBooleanExtra("isDeleteChannel", false);
            if (!isDeleteChannel) {
                if (!TextUtils.isEmpty(title) && personRoomTitle != null) {
                    personRoomTitle.setRoomTitle(title);
                }
                if (!TextUtils.isEmpty(tips) && personRoomTitle != null) {
                    personRoomTitle.setRoomTips(tips);
                }
            } else {
                resetData("", parentChannelId, null);
            }
        }
    }

    /**
     * The id is cleared after asking, so the result is queried once.
     */
    private void queryWeChatPayResult() {
        sixGiftBoxPresenter.getWeChatPayResult(weChatOrderId, ruid);
        weChatOrderId = null;
    }

    @Override
    protected void onImNotifyDataSetChanged() {
        super.onImNotifyDataSetChanged();
        RxSchedulersUtil.doOnUiThreadBySubscriber(() -> {
            if (bottomView != null) {
                bottomView.updateGroupView();
            }
        });
    }

    /**
     * 清空页面
     */
    public void clearViews() {
        EventManager.getDefault().nodifyObservers(new DialogDismissEvent(), "");
        clearAnimations();
    }

    /**
     * Deleting by rid before adding keeps one entry per room, the newest.
     */
    private void saveWatchHistory() {
        if (mWrapRoomInfo != null) {
            RoominfoBean roomInfo = mWrapRoomInfo.getRoominfoBean();
            HistroyWatch histroyWatch = new HistroyWatch(null,
                    roomInfo.getRid(),
                    roomInfo.getUoption().getPicuser(),
                    roomInfo.getAlias(),
                    roomInfo.getWealthrank(),
                    System.currentTimeMillis(),
                    roomInfo.getId());
            HistoryDbTool.delete(histroyWatch.getRid());
            HistoryDbTool.add(histroyWatch);
        }
    }

    public void clearLottieAndSvgaGift() {
        if (lottieAndSvgaQueeue != null) {
            lottieAndSvgaQueeue.clearQueue();
        }
        if (lottieHelp != null) {
            lottieHelp.cancelAllGiftAnimation();
        }
        if (svgaHelp != null) {
            svgaHelp.clearSvga();
        }
    }

    /**
     * Clicks of the game menu, list controls, guessing-words buttons, car team header, convene,
     * guild and channel extras all arrive here by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each game button closes the menu and starts or buys that game.
            case cn.v6.garnetro.R.id.game1_container:
                hideGameControls();
                showMiniGameAt(0);
                break;
            case cn.v6.garnetro.R.id.game2_container:
                hideGameControls();
                showMiniGameAt(1);
                break;
            case cn.v6.garnetro.R.id.game_control_container:
                hideGameControls();
                break;
            // Toggles the game menu; a login is needed.
            case cn.v6.garnetro.R.id.iv_game_control:
                if (UserInfoUtils.isLoginWithTips(this)) {
                    gameControlButton.setSelected(!gameControlButton.isSelected());
                    if (gameControlButton.isSelected()) {
                        showGameControls();
                    } else {
                        hideGameControls();
                    }
                }
                break;
            // Stops special and queued gifts; the first clean sets giftCleanFlag and saves it.
            case cn.v6.garnetro.R.id.iv_gift_clean:
                if (mSpecialAnimControl != null) {
                    mSpecialAnimControl.resetAnimFrame();
                }
                // 清除lottie礼物
                clearLottieAndSvgaGift();
                cleanAnimationQueue();
                if (!giftCleanFlag) {
                    giftCleanFlag = true;
                    hideGiftCleanButton(false);
                    SharedPreferencesUtils.put("gift_anim", 0, "key_anim_clean", Boolean.valueOf(true));
                }
                break;
            case cn.v6.garnetro.R.id.iv_play_btn:
                // Both games send the same request with the stored opponent.
                if ("3".equals(currentGameId)) {
                    miniGamePresenter.requestGame(currentGameId, opponentUid, "2", "1", ruid);
                } else if ("2".equals(currentGameId)) {
                    miniGamePresenter.requestGame(currentGameId, opponentUid, "2", "1", ruid);
                }
                break;
            case cn.v6.garnetro.R.id.iv_chose_car_team:
                // listClickType tells the shared close control which list is open: "1" car teams,
                // "2" sub-channels.
                listClickType = "1";
                showListLayout(carTeamListLayout, carTeamListOffset);
                break;
            case cn.v6.garnetro.R.id.iv_chose_son_channel:
                if (UserInfoUtils.isLoginWithTips(this)) {
                    // Users of utype 9 whose channel is not a team are sent to the team info
                    // instead of the list.
                    if (mWrapRoomInfo.getUtype() == Integer.valueOf("9")
                            && !"1".equals(mWrapRoomInfo.getRoominfoBean().getChannel_info().getIs_team())) {
                        if (radioRoomPresenter != null) {
                            radioRoomPresenter.requestApplyTeamInfo(true, false);
                        }
                    } else {
                        listClickType = "2";
                        sonChannelPresenter.loadDataFromNet(true, ruid, "");
                        showListLayout(sonChannelLayout, sonChannelListOffset);
                    }
                }
                break;
            case cn.v6.garnetro.R.id.rl_create_son_son_channel:
                createSonChannel();
                break;
            case cn.v6.garnetro.R.id.tv_guess_words_intro: // 玩法介绍
                if (getChatSocket() != null) {
                    getChatSocket().requestGuessWordsIntro();
                }
                break;
            case cn.v6.garnetro.R.id.tv_guess_words_btn_wait: // 准备
                // The wait button stays disabled for 3 s after a tap, so quick repeats send one
                // prepare.
                guessWordsWaitButton.setEnabled(false);
                guessWordsWaitButton.setClickable(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guessWordsWaitButton.setEnabled(true);
                        guessWordsWaitButton.setClickable(true);
                    }
                }, 3000L);
                if (getChatSocket() != null) {
                    getChatSocket().prepareGuessWordsGame();
                }
                break;
            case cn.v6.garnetro.R.id.tv_guess_words_next: // 下一词
                if (getChatSocket() != null) {
                    getChatSocket().GuessWordsGameNext();
                }
                break;
            case cn.v6.garnetro.R.id.tv_guess_words_pass: // 跳过
                if (getChatSocket() != null) {
                    getChatSocket().GuessWordsGamePass();
                }
                break;
            case cn.v6.garnetro.R.id.view_car_team_list_control:
                if ("1".equals(listClickType)) {
                    // The car list hides only when it is fully slid in.
                    if (carTeamListLayout.getTranslationX() == 0.0F) {
                        hideListLayout(carTeamListLayout, carTeamListOffset);
                    }
                } else if ("2".equals(listClickType)) {
                    hideListLayout(sonChannelLayout, sonChannelListOffset);
                }
                break;
            case cn.v6.garnetro.R.id.iv_close_room:
                onClose();
                break;
            case cn.v6.garnetro.R.id.tv_h_btn:
                // Tag 3 parks the team and tag 2 gets off the user's team; the tags come from
                // updateCarTeamView.
                if (carTeamHButton.getTag() != null) {
                    int tag = (Integer) carTeamHButton.getTag();
                    if (tag == 3) {
                        if (carTeamPresenter != null) {
                            carTeamPresenter.parkCarTeam(ruid);
                        }
                    } else if (tag == 2 && carTeamPresenter != null && myCarTeam != null) {
                        carTeamPresenter.getOffCarTeam(ruid, myCarTeam.getDid());
                    }
                }
                break;
            case cn.v6.garnetro.R.id.tv_convene_btn:  // 组队按钮
                // Every click schedules canConvene back to true 500 ms later; a click while it is
                // false sends nothing.
                if (canConvene) {
                    canConvene = false;
                    if (carTeamPresenter != null) {
                        carTeamPresenter.getCarTeamGameList(ruid);
                    }
                }
                conveneButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canConvene = true;
                    }
                }, 500L);
                break;
            case cn.v6.garnetro.R.id.root_view_gonghui:
                //公会进入
                if (!FastDoubleClickUtil.isFastLongClick()) {
                    loadConsortiaData(true);
                }
                break;
            // The last argument to the master list is whether utype is 9.
            case cn.v6.garnetro.R.id.online_master_container:
                // 进入在线主播专属房间
                OnlineMasterListActivity.startSelf(this, ruid, mWrapRoomInfo.getRoominfoBean().getChannel_info().getTitle(),
                        "9".equals(String.valueOf(mWrapRoomInfo.getUtype())));
                break;
            case cn.v6.garnetro.R.id.master_identification_container:
                // 开通V认证
                if (radioRoomPresenter != null) {
                    // Needs radioRoomPresenter, which only channels have.
                    MobStatisticsEventHelper.MobRoomZhaomu(UserInfoUtils.getLoginUID(), ruid,
                            mWrapRoomInfo.getRoominfoBean().getAlias());
                    radioRoomPresenter.getMasterIdentifycationResult(ruid);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 抽奖结果
     */
    private void showLotteryResult(RadioLotteryResultSocketBean.RadioLotteryResultBean result) {
        // Needs a login. The sponsor sees type 1 and a participant, someone with a joined gid,
        // type 2; others see nothing. The socket handler calls this before emptying
        // raffleRemainTime, so participants are still known here.
        if (UserInfoUtils.isLogin()) {
            RadioLotteryResultDialog resultDialog = new RadioLotteryResultDialog(this, result);
            if (result.getSponsor_user() != null && UserInfoUtils.getLoginUID().equals(result.getSponsor_user().getUid())) { // 当前用户是发起者
                resultDialog.setShowType(1);
                resultDialog.show();
            } else if (!TextUtils.isEmpty(raffleRemainTime)) { // 当前用户是参与者
                resultDialog.setShowType(2);
                resultDialog.show();
            }
        }
    }

    /**
     * Only users allowed to create get the dialog, and the list folds at the same time.
     */
    private void createSonChannel() {
        if (checkIsCanCreateAndInSubChannel()) {
            showCreateSonChannelDialog();
            hideListLayout(sonChannelLayout, sonChannelListOffset);
        }
    }

    /**
     * 创建子频道
     */
    private void showCreateSonChannelDialog() {
        // A created channel triggers a list reload.
        // In create mode only onCreateSubChannelSucess fires; the sub-channel list is reloaded.
        new CreatSonChannelDialog(this, parentChannelId, true,
                new CreatSonChannelDialog.CreatSubChannelCallback() {
                    @Override
                    public void onSetTitleOk(String title, boolean setPassword) {
                    }

                    @Override
                    public void onCreateSubChannelSucess(String webId, String sonRoomId) {
                        sonChannelPresenter.loadDataFromNet(true, ruid, "");
                    }
                }).show();
    }

    /**
     * 检查是否可以创建，是否子频道页
     */
    public boolean checkIsCanCreateAndInSubChannel() {
        // True for utype 3, 9, 10 and 11; e.g. 10 may create and 7 may not.
        String utype = String.valueOf(mWrapRoomInfo.getUtype());
        return "3".equals(utype) || "9".equals(utype) || "10".equals(utype) || "11".equals(utype);
    }

    /**
     * 创建车队的对话框
     */
    final void showCreateCarTeamDialog() {
        CreateCarTeamDialog createCarTeamDialog = new CreateCarTeamDialog(this);
        createCarTeamDialog.setClickListener(new CreateCarTeamDialog.ClickListener() {
            @Override
            public void onClickItem(String text) {
                // The typed name is the title; act "1" is the room type, as the other callers send it.
                carTeamPresenter.createCarTeam(text, "", "", "", "1", "");
            }
        });
        createCarTeamDialog.show();
        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
                StatisticValue.getInstance().getCurrentPage(), "creat_car_team",
                StatisticValue.getInstance().getRoomPageId());
    }

    /**
     * Needs a login and box data; a purchase in the dialog reloads the box data.
     */
    final void showMysteriousBoxDialog(String fromClick) {
        if (UserInfoUtils.isLoginWithTips(this)) {
            if (sixGiftBoxBean != null) {
                MysteriousBoxDialog dialog = new MysteriousBoxDialog(this, fromClick, sixGiftBoxBean);
                dialog.setCallback((rmb, boxType) -> sixGiftBoxPresenter.loadSixBoxData(ruid, "1"));
                dialog.show();
            } else {
                ToastUtils.showToast("获取数据失败，请稍后再试");
            }
        }
    }

    /**
     * 隐藏
     */
    private void hideListLayout(LinearLayout linearLayout, int translationX) {
        // Slides the list from 0 to translationX while fading it out over 300 ms and sets it GONE
        // after 600 ms, once the animation has ended. Example: with an offset of 600 the list ends
        // 600 px to the right.
        listControlView.setVisibility(View.GONE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(linearLayout, "translationX", 0.0F, translationX);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(linearLayout, "alpha", 1.0F, 0.0F);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.play(animator1).with(animator2);
        animatorSet.setDuration(300L);
        animatorSet.start();
        linearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                linearLayout.setVisibility(View.GONE);
            }
        }, 600L);
    }

    /**
     * 显示
     */
    private void showListLayout(LinearLayout linearLayout, int translationX) {
        // Makes the layout visible (hideListLayout leaves it GONE), then slides and fades it in.
        linearLayout.setVisibility(View.VISIBLE);
        listControlView.setVisibility(View.VISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(linearLayout, "translationX", translationX, 0.0F);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(linearLayout, "alpha", 0.0F, 1.0F);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.play(animator1).with(animator2);
        animatorSet.setDuration(300L);
        animatorSet.start();
    }

    /**
     * Needs ruid and the room record, so calls before the first load do nothing.
     */
    private void startRoomDuration(String ruid) {
        if (!TextUtils.isEmpty(ruid) && mWrapRoomInfo != null) {
            if (durationStatistic == null) {
                durationStatistic = new RxDurationStatistic("live");
            }
            durationStatistic.startTimer(ruid, StatisticValue.getInstance().getCurrentPage(),
                    StatisticValue.getInstance().getFromRoomPageModule());
        }
    }

    private void stopDurationTimer() {
        if (durationStatistic != null) {
            durationStatistic.stopTimer(StatisticValue.getInstance().getCurrentPage(),
                    StatisticValue.getInstance().getFromRoomPageModule());
        }
    }

    private void destroyDurationTimer() {
        if (durationStatistic != null) {
            durationStatistic.destrotyTimer(StatisticValue.getInstance().getCurrentPage(),
                    StatisticValue.getInstance().getFromRoomPageModule());
        }
    }

    /**
     * Playing Lottie and SVGA gifts are cleared before the new one is queued, so the newest
     * replaces what is playing; paused animations drop it.
     */
    @Override
    public void showLottieMarry(Gift gift) {
        if (lottieAndSvgaQueeue == null || mPauseAnimation) {
            return;
        }
        clearLottieAndSvgaGift();
        lottieAndSvgaQueeue.checkAndAddQueue(gift);
    }

    @Override
    public String getWebviewUrl() {
        return gameUrl;
    }

    /**
     * 显示游戏视图
     */
    final void showGameWebview() {
        loadGameWebview();
    }

    /**
     * 隐藏游戏视图
     */
    final void hideGameWebview() {
        clearGameWebview();
        h5GameContainer.setVisibility(View.GONE);
        prankCloseButton.setVisibility(View.GONE);
        prankOpenButton.setVisibility(View.GONE);
    }

    /**
     * 加载游戏页面
     */
    private void loadGameWebview() {
        // An empty gameUrl shows a toast; otherwise the view is added and stays hidden until its
        // page finishes loading.
        if (TextUtils.isEmpty(gameUrl)) {
            ToastUtils.showToast("游戏未开启");
            return;
        }
        gameWebView.setUrl(gameUrl);
        h5GameContainer.removeAllViews();
        h5GameContainer.addView(gameWebView);
    }

    private void clearGameWebview() {
        if (gameWebView != null) {
            gameWebView.setVisibility(View.GONE);
            h5GameContainer.removeAllViews();
        }
    }

    /**
     * Stores the box data, which applyRoomTemplate and handler message 101 read, and shows the
     * entry when is_show is "1".
     */
    @Override
    public void onGetSixGiftBoxD(RadioRoomSixGiftBoxBean bean) {
        if (bean != null && bean.getContent() != null) {
            sixGiftBoxBean = bean;
            if ("1".equals(bean.getContent().getIs_show())) {
                roomWidgetViewPager.setIsShowRechange(true);
            } else {
                roomWidgetViewPager.setIsShowRechange(false);
            }
        }
    }

    /**
     * 车队消息通知
     */
    @Override
    public void onGetCarTeamMessage(CarTeamAttachment attachment) {
        // The handling is posted to the UI thread, since it changes views.
        runOnUiThread(() -> processCarTeamMsg(attachment));
    }

    /**
     * 导师消息
     */
    @Override
    public void onGetTeacherSuccessMsg(TeacherSuccessAttachment attachment) {
        if (attachment != null) {
            updateTeacherSuccess(attachment);
        }
    }

    /**
     * A new teacher relation refreshes the channel's online data on the UI thread.
     */
    private void updateTeacherSuccess(TeacherSuccessAttachment attachment) {
        runOnUiThread(() -> {
            if (radioRoomPresenter != null) {
                radioRoomPresenter.requestOnlineData(ruid, false);
            }
        });
    }

    /**
     * 处理车队消息
     */
    private void processCarTeamMsg(CarTeamAttachment attachment) {
        // Handles only messages for this room's car team in person rooms and person channels; the
        // test reads as (neither kind) or empty act or another drid. nocar clears the user's team,
        // drivingCar turns it into the driving header, and any other act is a team forming or a
        // rider joining.
        if (!isPersonRoom && !isPersonChannel || TextUtils.isEmpty(attachment.getAct()) || !ruid.equals(attachment.getDrid())) {
            return;
        }
        if ("nocar".equalsIgnoreCase(attachment.getAct())) { // 空车指令
            carTeamHRoot.setVisibility(View.GONE);
            siteView.setVisibility(View.VISIBLE);
            carTeamListLayout.setVisibility(View.VISIBLE);
            // The close control shows only when the list is already slid in.
            if (carTeamListLayout.getTranslationX() == 0.0F) {
                listControlView.setVisibility(View.VISIBLE);
            } else {
                listControlView.setVisibility(View.GONE);
            }
            choseCarTeamButton.setVisibility(View.VISIBLE);
            channelKey = "";
            // A mic car team with an act other than nocar floats again; otherwise any float
            // closes.
            if (micCarTeam != null && !TextUtils.isEmpty(micCarTeam.getAct()) && !"nocar".equalsIgnoreCase(micCarTeam.getAct())) {
                FloatCarTeamViewManager.showFloatView(micCarTeam, true);
            } else {
                FloatCarTeamViewManager.closeFloatView();
            }
            // 空车指令，如果前一个指令为开车，则停止拉流，并获取粉丝列表
            if (myCarTeam != null && "drivingCar".equalsIgnoreCase(myCarTeam.getAct())) {
                if (siteView != null) {
                    siteView.onStopDriveCar(true);
                }
                if (carTeamPresenter != null) {
                    // The second argument is whether the current user is the team's rid.
                    carTeamPresenter.getCarTeamAttentionStatus(myCarTeam.getDid(),
                            myCarTeam.getRid().equals(UserInfoUtils.getLoginUID()));
                }
            }
            myCarTeam = null;
        } else if ("drivingCar".equalsIgnoreCase(attachment.getAct())) { // 开车指令
            choseCarTeamButton.setVisibility(View.GONE);
            carTeamListLayout.setVisibility(View.GONE);
            carTeamHRoot.setVisibility(View.VISIBLE);
            siteView.setVisibility(View.INVISIBLE);
            FloatCarTeamViewManager.closeFloatView();
            // The message is copied into a RoomCarTeamBean with its riders, which
            // updateCarTeamView and later clicks read.
            RoomCarTeamBean bean = new RoomCarTeamBean();
            bean.setAct(attachment.getAct());
            bean.setTitle(attachment.getTitle());
            bean.setCar_type(attachment.getCar_type());
            bean.setCar_area(attachment.getCar_area());
            bean.setAlias(attachment.getAlias());
            bean.setPeople(attachment.getPeople());
            bean.setRid(attachment.getRid());
            bean.setDrid(attachment.getDrid());
            bean.setDid(attachment.getDid());
            bean.setBycar_num(attachment.getBycar_num());
            bean.setChannel_id(attachment.getChannel_id());
            List<CarTeamUserBean> incar = new ArrayList<>();
            if (attachment.getInCarList() != null) {
                for (int i = 0; i < attachment.getInCarList().length; i++) {
                    CarTeamUserBean teamUserBean = new CarTeamUserBean();
                    teamUserBean.setUid(attachment.getInCarList()[i].getIn_uid());
                    teamUserBean.setAlias(attachment.getInCarList()[i].getIn_alias());
                    teamUserBean.setAvatar(attachment.getInCarList()[i].getIn_avatar());
                    incar.add(teamUserBean);
                }
            }
            bean.setIncar(incar);
            updateCarTeamView(bean);
            // 下麦
            if (micList != null && micList.size() > 0) {
                // A driver leaves the mic first, stopping at the first own seat.
                for (RadioMICListBean.RadioMICContentBean micBean : micList) {
                    if (micBean != null && micBean.getUid().equals(UserInfoUtils.getLoginUID()) && getChatSocket() != null) {
                        getChatSocket().sendVoiceClose(micBean.getUid(), micBean.getSeat());
                        break;
                    }
                }
            }
            if (siteView != null) {
                // A known channel key starts driving at once; otherwise the presenter fetches one,
                // and onGetChannelKey starts driving with it.
                if (!TextUtils.isEmpty(channelKey)) {
                    siteView.onStartDriveCar(channelKey, bean.getChannel_id(),
                            SafeNumberSwitchUtils.switchIntValue(UserInfoUtils.getLoginUID()));
                } else if (carTeamPresenter != null) {
                    carTeamPresenter.getChannelKey(bean.getDid(), true, bean.getChannel_id());
                }
            }
            myCarTeam = bean;
        } else { // 组队指令
            carTeamListLayout.setVisibility(View.GONE);
            RoomCarTeamBean bean = new RoomCarTeamBean();
            bean.setAct(attachment.getAct());
            bean.setTitle(attachment.getTitle());
            bean.setCar_type(attachment.getCar_type());
            bean.setCar_area(attachment.getCar_area());
            bean.setAlias(attachment.getAlias());
            bean.setPeople(attachment.getPeople());
            bean.setRid(attachment.getRid());
            bean.setDrid(attachment.getDrid());
            bean.setDid(attachment.getDid());
            bean.setBycar_num(attachment.getBycar_num());
            bean.setChannel_id(attachment.getChannel_id());
            List<CarTeamUserBean> incar = new ArrayList<>();
            if (attachment.getInCarList() != null) {
                for (int i = 0; i < attachment.getInCarList().length; i++) {
                    CarTeamUserBean teamUserBean = new CarTeamUserBean();
                    teamUserBean.setUid(attachment.getInCarList()[i].getIn_uid());
                    teamUserBean.setAlias(attachment.getInCarList()[i].getIn_alias());
                    teamUserBean.setAvatar(attachment.getInCarList()[i].getIn_avatar());
                    incar.add(teamUserBean);
                }
            }
            bean.setIncar(incar);
            // 自己在开车时有人上车，只更新车上成员
            if (myCarTeam != null && "drivingCar".equalsIgnoreCase(myCarTeam.getAct()) && "byCar".equalsIgnoreCase(bean.getAct())) {
                updateCarTeamView(bean);
                myCarTeam.setIncar(bean.getIncar());
            } else {
                // Any other act makes this the user's team: it floats, the header hides, and a
                // channel key is fetched without driving.
                choseCarTeamButton.setVisibility(View.GONE);
                carTeamHRoot.setVisibility(View.GONE);
                siteView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getAct()) && !"nocar".equalsIgnoreCase(bean.getAct())) {
                    FloatCarTeamViewManager.showFloatView(bean, false);
                }
                if (carTeamPresenter != null) {
                    carTeamPresenter.getChannelKey(attachment.getDid(), false, "");
                }
                myCarTeam = bean;
            }
        }
    }

    /**
     * Updates the member count and online numbers, shows the online dialog when asked (with a flag
     * for utype 9 or 3) and fills up to three master icons. Example: two masters show icons 1 and
     * 2 and hide icon 3.
     */
    @Override
    public void onGetOnLineData(RadioOnlineBean bean, boolean isShowDialog) {
        if (bean != null && bean.getContent() != null) {
            groupMembersNum = String.valueOf(bean.getContent().getGroupMembersNum());
        }
        if (personRoomTitle != null && bean != null && bean.getContent() != null) {
            personRoomTitle.setOnlineAndChatNum(String.valueOf(bean.getNum()), bean.getContent().getGroupMembersNum());
        }
        if (isShowDialog && bean != null && bean.getContent() != null && bean.getContent().getAll() != null) {
            RadioOnlineUserDialog radioOnlineUserDialog = new RadioOnlineUserDialog(this, ruid);
            radioOnlineUserDialog.setClickListener(info -> getUserInfoDialog().show(info.getUid()));
            radioOnlineUserDialog.setData(bean, mWrapRoomInfo.getUtype() == Integer.valueOf("9")
                    || mWrapRoomInfo.getUtype() == Integer.valueOf("3"));
            radioOnlineUserDialog.show();
        }

        // No masters leaves the icons as they were.
        if (bean == null || bean.getContent() == null
                || bean.getContent().getVerify_master() == null
                || bean.getContent().getVerify_master().size() <= 0) {
            return;
        }
        List<RadioOnlineBean.OnlineMasterBean> onlineMasters = bean.getContent().getVerify_master();
        onlineMasterIcon1.setImageURI(onlineMasters.get(0).getAvatar());
        onlineMasterIcon1.setVisibility(View.VISIBLE);
        if (onlineMasters.size() > 1) {
            onlineMasterIcon2.setImageURI(onlineMasters.get(1).getAvatar());
            onlineMasterIcon2.setVisibility(View.VISIBLE);
        } else {
            onlineMasterIcon2.setVisibility(View.GONE);
            onlineMasterIcon3.setVisibility(View.GONE); // 没有第2个，则一定没有第3个
            return;
        }
        if (onlineMasters.size() > 2) {
            onlineMasterIcon3.setImageURI(onlineMasters.get(2).getAvatar());
            onlineMasterIcon3.setVisibility(View.VISIBLE);
        } else {
            onlineMasterIcon3.setVisibility(View.GONE);
        }
    }

    /**
     * A false flag shows the sign-in hint.
     */
    @Override
    public void onGetSignInStatus(boolean flag) {
        // 是否可以进行签到提醒
        if (bottomView != null) {
            bottomView.controlCanSignInTip(!flag);
        }
    }

    /**
     * In chat-type mode, asked from setWrapRoomInfo, only the sub-channel button and the bar's
     * team state change: team members, or users whose login crid equals ruid, see the button.
     * Otherwise a team member coming from the sub-channel button (isFromBottom) opens the list,
     * one from the menu opens the team page, and others get the apply dialog.
     */
    @Override
    public void onGetApplyTeamInfoOk(TeamSignResultBean bean, boolean isFromBottom, boolean onlyChangeChatType) {
        if (onlyChangeChatType) {
            if ("1".equals(bean.getIs_team()) || ruid.equals(UserInfoUtils.getLoginCrid())) {
                choseSonChannelButton.setVisibility(View.VISIBLE);
            } else {
                choseSonChannelButton.setVisibility(View.GONE);
            }
            if (bottomView != null) {
                bottomView.setIsHasTeam("1".equals(bean.getIs_team()));
            }
            return;
        }
        if (isFromBottom && "1".equals(bean.getIs_team())) {
            listClickType = "2";
            sonChannelPresenter.loadDataFromNet(true, ruid, "");
            showListLayout(sonChannelLayout, sonChannelListOffset);
        } else if ("1".equals(bean.getIs_team())) {
            RecordWebviewActivity.startWebViewActivity(this, "我的战队", bean.getUrl(), 131);
        } else {
            ApplyTeamDialog applyTeamDialog = new ApplyTeamDialog(this, isFromBottom);
            applyTeamDialog.setData(bean);
            applyTeamDialog.show();
        }
    }

    @Override
    public void onGetDataError(String code, String msg) {
        HandleErrorUtils.handleVoiceErrorResult(code, msg, this);
    }

    @Override
    public void onGetMasterIdentifyResult(MasterIdentifyResultBean resultBean) {
        MasterIdentifyResultDialog dialog = new MasterIdentifyResultDialog(this, resultBean,
                mWrapRoomInfo.getRoominfoBean().getChannel_info().getTitle(), ruid,
                SafeNumberSwitchUtils.switchIntValue("9") == mWrapRoomInfo.getUtype());
        dialog.show();
    }

    @Override
    public void onReceiverMsgNum(MessageNumBean bean) {
        if (floatingScreenView != null) {
            floatingScreenView.startFloatingScreenAnimation(ruid, bean);
        }
    }

    /**
     * Only an enabled check changes the bar, to state "1" with the order id.
     */
    @Override
    public void checkSendorderOk(boolean isEnable, String orderid) {
        if (isEnable) {
            voiceBottomView.setSendOrderState("1", orderid);
        }
    }

    /**
     * Items start 10 dp above the public chat; an empty name adds nothing.
     */
    public void addRankingRunway(int rank, String nickName, int score, String avatar) {
        if (rankingRoseView != null && !TextUtils.isEmpty(nickName)) {
            rankingRoseView.addItem(rank, nickName, score, avatar, getPublicChatHeight() + DensityUtil.dip2px(10.0F));
        }
    }

    /**
     * 是否为第一次初始化
     */
    final boolean consumeInitFlag() {
        // Returns true once after each room load and false after that.
        if (firstInit) {
            firstInit = false;
            return true;
        }
        return false;
    }

    /**
     * 是否为第一次请求麦序
     */
    final boolean consumeListFlag() {
        if (firstMicList) {
            firstMicList = false;
            return true;
        }
        return false;
    }

    /**
     * Marks the first mic list as taken without reading it.
     */
    final void resetListFlag() {
        firstMicList = false;
    }

    /**
     * Moves both buttons back and fades the overlay from #99000000 to clear; from API 21 the
     * overlay hides at the fade's end, older versions hide it at once.
     */
    private void hideGameControls() {
        gameControlButton.setSelected(false);
        game1Container.animate().translationY(0.0F).setDuration(300L).start();
        game2Container.animate()
                .translationY(0.0F)
                .translationX(0.0F)
                .setDuration(300L)
                .start();
        if (Build.VERSION.SDK_INT >= 21) {
            ObjectAnimator animator = ObjectAnimator.ofArgb(gameControlContainer, "backgroundColor",
                    new int[]{Color.parseColor("#99000000"), Color.parseColor("#00000000")});
            animator.setDuration(300L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    gameControlContainer.setVisibility(View.GONE);
                }
            });
            animator.start();
        } else {
            gameControlContainer.setBackgroundColor(Color.parseColor("#00000000"));
            gameControlContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示小游戏开始视图
     */
    private void showGameControls() {
        // Game 1 rises 70 dp and game 2 moves 70 dp left and 16 dp up; the overlay becomes visible
        // as its fade starts.
        game1Container.animate().translationY(-DensityUtil.dip2px(70.0F)).setDuration(300L).start();
        game2Container.animate()
                .translationY(-DensityUtil.dip2px(16.0F))
                .translationX(-DensityUtil.dip2px(70.0F))
                .setDuration(300L)
                .start();
        if (Build.VERSION.SDK_INT >= 21) {
            ObjectAnimator animator = ObjectAnimator.ofArgb(gameControlContainer, "backgroundColor",
                    new int[]{Color.parseColor("#00000000"), Color.parseColor("#99000000")});
            animator.setDuration(300L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    gameControlContainer.setVisibility(View.VISIBLE);
                }
            });
            animator.start();
        } else {
            gameControlContainer.setBackgroundColor(Color.parseColor("#99000000"));
            gameControlContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs at least two listed games. A game with plays left starts at once; with none a pay
     * dialog sells plays or leads to recharge. currentGameId changes before either.
     */
    private void showMiniGameAt(int index) {
        if (miniGameList == null || 2 > miniGameList.getContent().size()) {
            return;
        }
        RoomMiniGameListBean.ContentBean game = miniGameList.getContent().get(index);
        if (game != null) {
            currentGameId = game.getId();
            if (SafeNumberSwitchUtils.switchIntValue(game.getNum()) > 0) {
                miniGamePresenter.requestGame(game.getId(), ruid, "1", "1", ruid);
            } else {
                PayGameDialog dialog = new PayGameDialog(this, game.getIcon(), game.getTitle(), game.getPrice(), game.getId());
                dialog.setClickListener(new PayGameDialog.PayListener() {
                    @Override
                    public void onClickRecharge(String yue) {
                        showRechargeDialog();
                    }

                    // The chosen number of plays is ordered as in the private chat's pay dialog.
                    @Override
                    public void onClickPay(String itemId, int num) {
                        dialog.dismiss();
                        miniGamePresenter.createOrder(itemId, num, "1");
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * 小游戏比分更新回调
     */
    private void onMiniGameSocket(RadioMiniGameSocketBean gameStatusBean) {
        // Applies a live game message: begin resets the panel, running, penalty and draw animate
        // changed points, penalty and draw show their result 4 s later, and end hides the panel.
        // serverRequestPoint holds the current user's point when playing.
        if (gameStatusBean == null) {
            return;
        }
        RadioMiniGameSocketBean.ContentBean.RequestBean request = gameStatusBean.getContent().getRequest();
        RadioMiniGameSocketBean.ContentBean.ResponseBean response = gameStatusBean.getContent().getResponse();
        currentGameId = gameStatusBean.getContent().getGameid();
        String act = gameStatusBean.getContent().getAct();
        String win = gameStatusBean.getContent().getWin();
        int serverRequestPoint;
        int serverResponsePoint;
        // 当前用户是否参与了游戏
        boolean isPlayer = true;

        if (UserInfoUtils.isLogin()) {
            // Example: a user on the response side gets the response point in serverRequestPoint
            // and the request uid as opponent.
            if (UserInfoUtils.getLoginUID().equals(request.getUid())) {
                serverRequestPoint = SafeNumberSwitchUtils.switchIntValue(request.getPoint());
                serverResponsePoint = SafeNumberSwitchUtils.switchIntValue(response.getPoint());
                opponentUid = response.getUid();
            } else if (UserInfoUtils.getLoginUID().equals(response.getUid())) {
                serverRequestPoint = SafeNumberSwitchUtils.switchIntValue(response.getPoint());
                serverResponsePoint = SafeNumberSwitchUtils.switchIntValue(request.getPoint());
                opponentUid = request.getUid();
            } else {
                serverRequestPoint = SafeNumberSwitchUtils.switchIntValue(request.getPoint());
                serverResponsePoint = SafeNumberSwitchUtils.switchIntValue(response.getPoint());
                opponentUid = response.getUid();
                isPlayer = false;
            }
        } else {
            serverRequestPoint = SafeNumberSwitchUtils.switchIntValue(request.getPoint());
            serverResponsePoint = SafeNumberSwitchUtils.switchIntValue(response.getPoint());
            opponentUid = response.getUid();
            isPlayer = false;
        }
        vsImage.setImageResource(cn.v6.garnetro.R.drawable.icon_vs);
        if ("begin".equals(act)) {
            chengfaContainer.setVisibility(View.GONE);
            gameViewContainer.setVisibility(View.VISIBLE);
            myPoint = 0;
            otherPoint = 0;
            resultLeftIcon.setVisibility(View.GONE);
            resultRightIcon.setVisibility(View.GONE);
            // At begin the current user goes right: a response-side user sees the request side
            // left, and everyone else sees the response side left.
            if (UserInfoUtils.isLogin() && UserInfoUtils.getLoginUID().equals(gameStatusBean.getContent().getResponse().getUid())) {
                iconLeft.setImageURI(gameStatusBean.getContent().getRequest().getAvatar());
                nameLeft.setText(gameStatusBean.getContent().getRequest().getAlias());
                iconRight.setImageURI(gameStatusBean.getContent().getResponse().getAvatar());
                nameRight.setText(gameStatusBean.getContent().getResponse().getAlias());
            } else {
                iconLeft.setImageURI(gameStatusBean.getContent().getResponse().getAvatar());
                nameLeft.setText(gameStatusBean.getContent().getResponse().getAlias());
                iconRight.setImageURI(gameStatusBean.getContent().getRequest().getAvatar());
                nameRight.setText(gameStatusBean.getContent().getRequest().getAlias());
            }
            if ("3".equals(currentGameId)) {
                animMe.setImageResource(cn.v6.garnetro.R.drawable.dragon_ball_1);
                animOther.setImageResource(cn.v6.garnetro.R.drawable.dragon_ball_1);
            } else if ("2".equals(currentGameId)) {
                animMe.setImageResource(cn.v6.garnetro.R.drawable.jsb_b);
                animOther.setImageResource(cn.v6.garnetro.R.drawable.jsb_b);
            }
            if (isPlayer) {
                playButton.setVisibility(View.VISIBLE);
                coverMe.setVisibility(View.GONE);
                coverOther.setText("等待对方开始");
            } else {
                playButton.setVisibility(View.GONE);
                coverMe.setVisibility(View.VISIBLE);
                coverOther.setText("等待开始");
                coverMe.setText("等待开始");
            }
            animMe.setVisibility(View.VISIBLE);
            animOther.setVisibility(View.VISIBLE);
            coverOther.setVisibility(View.VISIBLE);
        } else if ("running".equals(act)) {
            showScoreAnimation(serverRequestPoint, serverResponsePoint);
        } else if ("penalty".equals(act)) {
            showScoreAnimation(serverRequestPoint, serverResponsePoint);
            // 延时显示结果
            if (isPlayer) {
                // The result marks wait 4 s, after the 3 s hand animation has finished.
                if (UserInfoUtils.getLoginUID().equals(win)) {
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resultLeftIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shibai);
                                resultLeftIcon.setVisibility(View.VISIBLE);
                                resultRightIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shengli);
                                resultRightIcon.setVisibility(View.VISIBLE);
                            }
                        }, 4000L);
                    }
                } else if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resultLeftIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shengli);
                            resultLeftIcon.setVisibility(View.VISIBLE);
                            resultRightIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shibai);
                            resultRightIcon.setVisibility(View.VISIBLE);
                        }
                    }, 4000L);
                }
            } else if (win.equals(request.getUid())) {
                // Viewers see the win on the right when the request side won.
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resultLeftIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shibai);
                            resultLeftIcon.setVisibility(View.VISIBLE);
                            resultRightIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shengli);
                            resultRightIcon.setVisibility(View.VISIBLE);
                        }
                    }, 4000L);
                }
            } else if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resultLeftIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shengli);
                        resultLeftIcon.setVisibility(View.VISIBLE);
                        resultRightIcon.setImageResource(cn.v6.garnetro.R.drawable.icon_im_shibai);
                        resultRightIcon.setVisibility(View.VISIBLE);
                    }
                }, 4000L);
            }
        } else if ("draw".equals(act)) {
            showScoreAnimation(serverRequestPoint, serverResponsePoint);
            resultLeftIcon.setVisibility(View.GONE);
            resultRightIcon.setVisibility(View.GONE);
            // 延时显示平局
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vsImage.setImageResource(cn.v6.garnetro.R.drawable.icon_pingju);
                    }
                }, 4000L);
            }
        } else if ("end".equals(act)) {
            myPoint = 0;
            otherPoint = 0;
            resultLeftIcon.setVisibility(View.GONE);
            resultRightIcon.setVisibility(View.GONE);
            gameViewContainer.setVisibility(View.GONE);
            chengfaContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示出牌动画，动画结束后显示结果
     */
    private void showScoreAnimation(int serverRequestPoint, int serverResponsePoint) {
        // A side animates only when its point changed and is not 0. The hand plays
        // anim_dragon_ball or anim_mora for 3 s and then shows the final drawable: game 3 uses
        // dragon_ball_ plus the point, game 2 maps 1 to jsb_s, 2 to jsb_j and others to jsb_b. The
        // stored point updates at once, so a repeated message does not replay.
        if (myPoint != serverRequestPoint && serverRequestPoint != 0) {
            playButton.setVisibility(View.GONE);
            coverMe.setVisibility(View.GONE);
            if ("3".equals(currentGameId)) {
                animMe.setImageResource(cn.v6.garnetro.R.drawable.anim_dragon_ball);
                ((AnimationDrawable) animMe.getDrawable()).start();
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animMe.setImageResource(getResources().getIdentifier(
                                    "dragon_ball_" + serverRequestPoint, "drawable", getPackageName()));
                        }
                    }, 3000L);
                }
            } else if ("2".equals(currentGameId)) {
                animMe.setImageResource(cn.v6.garnetro.R.drawable.anim_mora);
                ((AnimationDrawable) animMe.getDrawable()).start();
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animMe.setImageResource(serverRequestPoint == 1 ? cn.v6.garnetro.R.drawable.jsb_s
                                    : serverRequestPoint == 2 ? cn.v6.garnetro.R.drawable.jsb_j
                                    : cn.v6.garnetro.R.drawable.jsb_b);
                        }
                    }, 3000L);
                }
            }
            myPoint = serverRequestPoint;
        }
        if (otherPoint != serverResponsePoint && serverResponsePoint != 0) {
            coverOther.setVisibility(View.GONE);
            if ("3".equals(currentGameId)) {
                animOther.setImageResource(cn.v6.garnetro.R.drawable.anim_dragon_ball);
                ((AnimationDrawable) animOther.getDrawable()).start();
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOther.setImageResource(getResources().getIdentifier(
                                    "dragon_ball_" + serverResponsePoint, "drawable", getPackageName()));
                        }
                    }, 3000L);
                }
            } else if ("2".equals(currentGameId)) {
                animOther.setImageResource(cn.v6.garnetro.R.drawable.anim_mora);
                ((AnimationDrawable) animOther.getDrawable()).start();
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOther.setImageResource(serverResponsePoint == 1 ? cn.v6.garnetro.R.drawable.jsb_s
                                    : serverResponsePoint == 2 ? cn.v6.garnetro.R.drawable.jsb_j
                                    : cn.v6.garnetro.R.drawable.jsb_b);
                        }
                    }, 3000L);
                }
            }
            otherPoint = serverResponsePoint;
        }
    }

    /**
     * The first banner with an h5url replaces the whole list, changing the room record's own list;
     * with none the full list is shown, and an empty or null list hides the banner.
     */
    protected void setEventData() {
        List<RoomEventFloatBean> eventData = mWrapRoomInfo.getEventFloats();
        if (eventData != null && eventData.size() > 0) {
            RoomEventFloatBean bean = null;
            for (RoomEventFloatBean roomEventFloatBean : eventData) {
                if (!TextUtils.isEmpty(roomEventFloatBean.getH5url())) {
                    bean = roomEventFloatBean;
                    break;
                }
            }
            if (bean != null) {
                eventData.clear();
                eventData.add(bean);
            }
            bannerLayout.initBannerView(eventData);
            bannerLayout.setBannerJsCallBack(new BannnerCallBack() {
                // A chest in a banner opens the gift box (the layout calls this on the UI thread).
                @Override
                public void appOpenGift(String gid) {
                    if (!TextUtils.isEmpty(gid)) {
                        showGiftBox(null);
                    }
                }

                @Override
                public void setEid(String eid) {
                }

                // A banner's web view request goes over the socket with its name and url.
                public void onShowWebViewH5(String url, String name, String roomClass) {
                    if (getChatSocket() != null) {
                        getChatSocket().sendWebActivity(name, url);
                    }
                }
            });
            bannerLayout.onResume();
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新召集组队视图
     */
    void updateConveneView() {
        // Outside channels the bar hides; in channels is_summoned "0" shows it, "1" hides it and
        // any other value keeps it as it was, and a summoned title fills its text.
        if (!isChannel && !isPersonChannel) {
            conveneContainer.setVisibility(View.GONE);
        } else {
            RoominfoBean roominfoBean = mWrapRoomInfo.getRoominfoBean();
            if ("0".equals(roominfoBean.getChannel_info().getIs_summoned())) {
                conveneContainer.setVisibility(View.VISIBLE);
            } else if ("1".equals(roominfoBean.getChannel_info().getIs_summoned())) {
                conveneContainer.setVisibility(View.GONE);
            }
            if (roominfoBean.getSummoned_info() != null
                    && !TextUtils.isEmpty(roominfoBean.getSummoned_info().getTitle())) {
                conveneContent.setText("组队: " + roominfoBean.getSummoned_info().getTitle());
            }
        }
    }

    private void updateMicCarTeam(RoomCarTeamBean bean) {}

    @Override
    public void checkSendOrderError(int errorCode) {}

    @Override
    public void checkSendOrderErrorInfo(String code, String msg) {}

    @Override
    public void error(Throwable e) {}

    @Override
    public Activity getCurrentActivityContext() {
        return this;
    }

    @Override
    public void getRoomAirTicketSendData(List<RoomAirTicketBean.AirTicketBean> list) {}

    @Override
    public View getRootView() {
        return null;
    }

    @Override
    public void hideLoading() {}

    @Override
    public void onChangeScreen(int screen) {}

    @Override
    public void onClickTitle() {}

    public void onClickUserInfoList() {}

    @Override
    public void onDialogStatus(int type, boolean status) {
        if (1 == type) {
            return;
        }
    }

    @Override
    public void onFragmentCreated() {}

    @Override
    public void onGetAllMasterTaskDoneMessage(AllMasterTaskAttachment attachment) {}

    @Override
    public void onGetCarTeamOption(CarTeamOptionBean bean) {}

    @Override
    public void onGetFreeTicketOk(String msg) {}

    @Override
    public void onGetMasterGradeUpdateMessage(MasterGradeUpdateAttachment attachment) {}

    @Override
    public void onGetMasterMessage(MasterStatusAttachment attachment) {}

    @Override
    public void onGetMasterTaskMessage(TeacherTaskStatusAttachment attachment) {}

    @Override
    public void onGetOneMasterTaskDoneMessage(OneMasterTaskDoneAttachment attachment) {}

    @Override
    public void onGetPerfectInfoGiftMessage(GetPerfectInfoGiftAttachment attachment) {}

    @Override
    public void onGetSmallGameMessage(SmallGameAttachment attachment) {}

    @Override
    public void onStatusChanged(String status, String msg) {}

    @Override
    public boolean onTopLayoutInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void processAnchorPrompt(AnchorPrompt prompt) {}

    public void setPriv(String priv) {}
}
