/*
 * Hosts the app's main screen: five tab pages in a non-swipeable pager, a bottom bar that switches
 * them, and the handling of incoming custom notifications from the NIM messaging SDK. onCreate
 * binds the views, builds the pages, creates RMainPresenter and then registers listeners; the
 * presenter reports results back through the RMainPresenterInterface callbacks. Each custom
 * notification is parsed into an attachment type and routed to one of four places: global state,
 * SharedPreferences, RongMessageManager, or the voice-call handling in handleNoShowMessage. A
 * Handler polls for a home recommend card while the screen is resumed. The back key needs two
 * presses within two seconds to exit.
 */
package cn.v6.garnetro.ui.phone.main.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.push.utils.PushOperateUtils;
import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CarTeamStatusBean;
import cn.v6.garnetro.bean.HomeRecommendCardBean;
import cn.v6.garnetro.bean.car.RoomCarTeamBean;
import cn.v6.garnetro.bean.radio.OpenAppFromH5Bean;
import cn.v6.garnetro.dialog.HomeRecommendCardDialog;
import cn.v6.garnetro.event.ApprenticeGradeUpdateEvent;
import cn.v6.garnetro.event.UnReadMsgEvent;
import cn.v6.garnetro.netease.CustomAttachParser;
import cn.v6.garnetro.netease.Preferences;
import cn.v6.garnetro.netease.RongMessageListener;
import cn.v6.garnetro.netease.RongMessageManager;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.netease.VoiceChat;
import cn.v6.garnetro.netease.attachment.AllMasterTaskAttachment;
import cn.v6.garnetro.netease.attachment.ApprenticeGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.CarTeamAttachment;
import cn.v6.garnetro.netease.attachment.GetPerfectInfoGiftAttachment;
import cn.v6.garnetro.netease.attachment.GroupDeleteMemberAttachment;
import cn.v6.garnetro.netease.attachment.GroupNotificationAttachment;
import cn.v6.garnetro.netease.attachment.MasterGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.MasterStatusAttachment;
import cn.v6.garnetro.netease.attachment.NoShowAttachment;
import cn.v6.garnetro.netease.attachment.OneKeyCallAttachment;
import cn.v6.garnetro.netease.attachment.OneMasterTaskDoneAttachment;
import cn.v6.garnetro.netease.attachment.OrderStatusAttachment;
import cn.v6.garnetro.netease.attachment.RedPointAttachment;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.SysTextAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskStatusAttachment;
import cn.v6.garnetro.presenter.RMainPresenter;
import cn.v6.garnetro.service.daemon.services.VMCoreService;
import cn.v6.garnetro.ui.phone.EditUserInfoActivity;
import cn.v6.garnetro.ui.phone.ImproveUserInfoActivity;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.ui.phone.ReceiveOrderCenterActivity;
import cn.v6.garnetro.ui.phone.WaitConnectActivity;
import cn.v6.garnetro.ui.phone.main.adapter.MainFragmentPagerAdapter;
import cn.v6.garnetro.ui.phone.main.fragment.LoginOutMessageFragment;
import cn.v6.garnetro.ui.phone.main.fragment.RFindPlayFragment;
import cn.v6.garnetro.ui.phone.main.fragment.RMainPlayFragment;
import cn.v6.garnetro.ui.phone.main.fragment.RMeFragment;
import cn.v6.garnetro.ui.phone.main.fragment.TeamHallFragment;
import cn.v6.garnetro.ui.phone.skill.widget.PlayTypeManager;
import cn.v6.garnetro.utils.GotoRoomHelp;
import cn.v6.garnetro.utils.RadioAgoraHandlerImpl;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.CarTeamUserBean;
import cn.v6.garnetro.v6library.bean.MessageNumBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.GroupNotificationMsgEvent;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.event.MasterApprenticeMsgEvent;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.SendBroadcastUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.v6library.widget.RuleDialog;
import cn.v6.garnetro.v6library.widget.TwoBtnDialog;
import cn.v6.garnetro.view.interfaces.RMainPresenterInterface;
import cn.v6.garnetro.widgets.AllMasterTaskDoneDialog;
import cn.v6.garnetro.widgets.ApprenticeGradeUpdateDialog;
import cn.v6.garnetro.widgets.FloatCarTeamViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;
import cn.v6.garnetro.widgets.MasterGradeUpdateDialog;
import cn.v6.garnetro.widgets.OneMasterTaskDoneDialog;
import cn.v6.garnetro.widgets.PerfectInfoGiftDialog;
import cn.v6.garnetro.widgets.UnScrollViewPager;
import cn.v6.garnetro.widgets.ViewMainBottomBar;
import cn.v6.garnetro.widgets.VoiceAgoraManager;
import cn.v6.garnetro.widgets.phone.FloatingScreenView;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class RMainActivity extends BaseFragmentActivity implements RongMessageListener,
        RMainPresenterInterface {
    /**
     * Tab ids in page order. initFragments maps each id to its page: 999 is RMainPlayFragment, 998
     * is TeamHallFragment, 202 is RFindPlayFragment, 66 is the message page and any other id
     * (8888) is RMeFragment. The array index is also the pager position, so onPageSelected and
     * pageIds rely on this order.
     */
    static final int[] tabIds = new int[]{999, 998, 202, 66, 8888};
    public static String INDEX = RStatisticInfo.getPageIndex();
    public static String ME = RStatisticInfo.getPageMe();
    /**
     * The tips overlay for these views is shown and faded by showShituTips and by a tap in
     * onClick.
     */
    @BindView(R.id.cover_shitu_container)
    RelativeLayout cover_shitu_container;
    /**
     * Assigned in initPresenter. initEventListeners, onStart and onResume dereference it, so they
     * must run after initPresenter.
     */
    RMainPresenter presenter;
    private MainFragmentPagerAdapter pagerAdapter;
    private OpenAppFromH5Bean openAppFromH5Bean;
    /**
     * Set by handleIntent when the app was opened from a push or with the isJumpImList extra.
     * onResume consumes it once by switching to pager position 3.
     */
    private boolean isJumpImList;
    private boolean isFromCardApprentice;
    /**
     * Passed to presenter.initData on creation and then overwritten with the id of the last card
     * that onGetRecommendCardSucess received.
     */
    private String recommendCardId;
    @BindView(R.id.red_container)
    FrameLayout layoutMsg;
    private HomeRecommendCardDialog recommendCardDialog;
    @BindView(R.id.main_view_bottom_bar)
    ViewMainBottomBar mBottomBarView;
    @BindView(R.id.layout_main_ticket_pop)
    LinearLayout mLayoutTicketPop;
    @BindView(R.id.tv_content)
    TextView mTvFreeTicketContent;
    @BindView(R.id.viewpager)
    UnScrollViewPager mViewPager;
    /**
     * Room uid taken from the latest order-number response. A tap on the root view enters this
     * room when the value is non-empty.
     */
    private String randRoomUid;
    private RuleDialog ruleDialog;
    /**
     * Kept separately so that showShituTips can check that the play page exists.
     */
    private RMainPlayFragment playFragment;
    @BindView(R.id.rl_common_floating_screen)
    FloatingScreenView rl_common_floating_screen;
    @BindView(R.id.shitu_tips_container)
    RelativeLayout shitu_tips_container;

    /**
     * Parallel to pageIds and tabIds: index i in each list describes the same pager page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /***
     * 页面统计
     */
    List<String> pageIds = new ArrayList<>();
    /**
     * Created once and reused. It fills tab 66 and is also told about activity resumes in
     * onResume.
     */
    private LoginOutMessageFragment loginOutMessageFragment = new LoginOutMessageFragment();
    @BindView(R.id.tv_red_circle)
    TextView tvMsgNum;
    /**
     * True while the next back press should only warn. onBackPressed clears it and resetExitArmed
     * restores it 2000 ms later.
     */
    private boolean exitArmed = true;

    // 页面暂停标志
    boolean paused = false;
    // 当前页位置
    int currentPage = 0;

    /**
     * Set in onCreate when the stored NIM account or token is empty and the login screen is
     * opened. The next onResume clears it and returns early, skipping the rest of its work.
     */
    private boolean needLogin = false;// 跳转登录后，首次 onResume 不做处理
    /**
     * Drives the recommend-card poll. Only message 1 is used, so scheduleRecommendCard and
     * cancelRecommendCardTimer can add and remove pending polls by that code. The same handler
     * also carries the asset-copy runnable and the exit re-arm runnable, and onDestroy clears all
     * of them.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1)
                return;

            // A poll that is already due when onPause runs still reaches here, so the flag stops
            // it. It is also not rescheduled, which leaves onResume to restart the cycle.
            if (paused)
                return;

            // 在通话或看播时不请求推荐卡，仅重新定时
            if (!FloatChatViewManager.isFloatViewVisible && !FloatRoomViewManager.isFloatViewVisible) {
                // While a chat float view or a room float view is showing, the request is skipped
                // but the 60 s reschedule below still runs. For example, with the chat float open
                // each tick only re-arms the timer.
                presenter.getRecommendCard();
            }

            // Each tick queues the next one, so polling continues every 60 s until it is cancelled
            // by onPause, by a received card, or by onDestroy.
            scheduleRecommendCard(60 * 1000);
        }
    };

    /**
     * Receives the ApprenticeGradeUpdateEvent that the custom-notification observer posts through
     * EventManager. It is attached in onStart and detached in onDestroy.
     */
    public EventObserver eventObserver = new EventObserver() {
        @Override
        public void onEventChange(Object eventObj, String pageName) {
            // 徒弟等级更新
            if (eventObj instanceof ApprenticeGradeUpdateEvent) {
                final ApprenticeGradeUpdateEvent event = (ApprenticeGradeUpdateEvent) eventObj;
                // The event may arrive off the main thread, so the dialog is built on the UI
                // thread. It is attached to whatever activity is on top rather than to this one,
                // so it appears over other screens too.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Activity topActivity = ActivityManagerUtils.getCurTopActivity();
                        if (topActivity == null || topActivity.isFinishing())
                            return;

                        ApprenticeGradeUpdateDialog dialog = new ApprenticeGradeUpdateDialog(topActivity, event.getAttachment());
                        dialog.show();
                    }
                });
            }
        }
    };

    /**
     * Registered with NIM in onCreate and unregistered in onDestroy through
     * observeCustomNotification2. The same instance must be passed both times for the
     * unregistration to match.
     */
    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            onCustomNotification(customNotification);
        }

        public void onCustomNotification(CustomNotification message) {
            LogUtils.e("nim", message.getSessionType().getValue() + "|" + message.getContent());

            CustomAttachParser parser = new CustomAttachParser();
            // The whole dispatch depends on the parsed type. A null result, or a type with no
            // branch below, fails every instanceof test and the notification is dropped.
            MsgAttachment attachment = parser.parse(message.getContent());
            if (attachment instanceof RedPointAttachment) {
                RedPointAttachment att = (RedPointAttachment) attachment;
                // Stores the count per scene in the process-wide GlobalVariableManager so that
                // other screens can read their own red-point count.
                GlobalVariableManager.getInstance().setRedPointMsg(att.getScene(), att.getNum());

                LogUtils.e("nim", att.getScene() + "  " + att.getNum());
            }
            // 一键call语音
            else if (attachment instanceof OneKeyCallAttachment) {
                final OneKeyCallAttachment att = (OneKeyCallAttachment) attachment;
                final Activity topActivity = ActivityManagerUtils.getCurTopActivity();
                // The call prompt is only shown when the app is in the foreground and a live top
                // activity exists. Otherwise the notification is ignored and not queued.
                if (!ActivityManagerUtils.isAppForeground() || topActivity == null || topActivity.isFinishing())
                    return;

                topActivity.runOnUiThread(() -> showOneKeyCallDialog(topActivity, att));

            }
            // 师父状态
            else if (attachment instanceof MasterStatusAttachment) {
                MasterStatusAttachment att = (MasterStatusAttachment) attachment;
                // The attachment goes to RongMessageManager, where this activity registered itself
                // as a listener in initEventListeners. It is also persisted locally as an act&id
                // entry by updateMasterStatus.
                RongMessageManager.getInstance().onGetMasterMessage(att);
                updateMasterStatus(att.getId(), att.getAct());
            }
            // 带徒任务状态
            else if (attachment instanceof TeacherTaskStatusAttachment) {
                TeacherTaskStatusAttachment att = (TeacherTaskStatusAttachment) attachment;
                // Handled like the master status branch, but stored under its own preference key
                // through updateMasterTaskStatus.
                RongMessageManager.getInstance().onGetMasterTaskMessage(att);
                updateMasterTaskStatus(att.getId(), att.getAct());
            }
            // 群系统通知
            else if (attachment instanceof GroupNotificationAttachment) {
                GroupNotificationAttachment att = (GroupNotificationAttachment) attachment;
                // The text and time are kept in memory for the current process and also in
                // SharedPreferences for later launches. Observers are notified in between, so they
                // can read the in-memory copy at once.
                GlobalVariableManager.getInstance().setGroupNotificationContent(att.getMsg());
                GlobalVariableManager.getInstance().setGroupNotificationTime(att.getTime());
                EventManager.getDefault().nodifyObservers(new GroupNotificationMsgEvent(), "");
                SharedPreferencesUtils.put("groupNotificationStr", att.getMsg());
                SharedPreferencesUtils.put("groupNotificationTime", att.getTime());
            }
            //徒弟资料完善领取礼物
            else if (attachment instanceof GetPerfectInfoGiftAttachment) {
                RongMessageManager.getInstance().onGetPerfectInfoGiftMessage((GetPerfectInfoGiftAttachment) attachment);
            }
            //通知教主自己成功实现徒弟游戏陪玩
            else if (attachment instanceof TeacherSuccessAttachment) {
                RongMessageManager.getInstance().onGetTeacherSuccessMsg((TeacherSuccessAttachment) attachment);
            }
            //更新师父等级通知
            else if (attachment instanceof MasterGradeUpdateAttachment) {
                RongMessageManager.getInstance().onGetMasterGradeUpdateMessage((MasterGradeUpdateAttachment) attachment);
            }
            //更新徒弟等级通知
            else if (attachment instanceof ApprenticeGradeUpdateAttachment) {
                // This is routed through EventManager rather than RongMessageManager, and it
                // reaches eventObserver in this class.
                EventManager.getDefault().nodifyObservers(new ApprenticeGradeUpdateEvent((ApprenticeGradeUpdateAttachment) attachment), "");
            }
            //通知教主成功陪玩一个徒弟
            else if (attachment instanceof OneMasterTaskDoneAttachment) {
                RongMessageManager.getInstance().onGetOneMasterTaskDoneMessage((OneMasterTaskDoneAttachment) attachment);
            }
            //教主成功陪玩N个徒弟
            else if (attachment instanceof AllMasterTaskAttachment) {
                RongMessageManager.getInstance().onGetAllMasterTaskDoneMessage((AllMasterTaskAttachment) attachment);
            }
            //被移出群 清除群信息
            else if (attachment instanceof GroupDeleteMemberAttachment) {
                // When the user is removed from a team, both the recent-contact entry and the
                // local chat history for that team id are deleted.
                String net_tid = ((GroupDeleteMemberAttachment) attachment).getNet_tid();
                // 清除群聊
                NIMClient.getService(MsgService.class).deleteRecentContact2(net_tid, SessionTypeEnum.Team);
                NIMClient.getService(MsgService.class).clearChattingHistory(net_tid, SessionTypeEnum.Team);
            }
            //订单消息
            else if (attachment instanceof OrderStatusAttachment) {
                OrderStatusAttachment att = (OrderStatusAttachment) attachment;
                // The status change goes out three ways: a broadcast, the RongMessageManager
                // listeners, and the persisted list in sp_order_status.
                SendBroadcastUtils.sendMessageStatusChanged();
                RongMessageManager.getInstance().onGetOrderStatusMessage(att.getOrderid(), att.getOp());
                updateOrderStatus(att.getOrderid(), att.getOp());
            }
            //小游戏消息
            else if (attachment instanceof SmallGameAttachment) {
                RongMessageManager.getInstance().onGetSmallGameMessage((SmallGameAttachment) attachment);
            }
            // 语音呼叫消息
            else if (attachment instanceof NoShowAttachment) {
                // Voice-call signalling. Each msgId is handled in handleNoShowMessage.
                handleNoShowMessage((NoShowAttachment) attachment);
            }
            // 车队消息
            else if (attachment instanceof CarTeamAttachment) {
                // RongMessageManager is expected to call back onGetCarTeamMessage on this
                // activity, which then moves to the UI thread.
                RongMessageManager.getInstance().onGetCarTeamMessage((CarTeamAttachment) attachment);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps must stay in order. setContentView and ButterKnife.bind must come before
        // initViewPager, because initFragments uses mBottomBarView. initPresenter must come before
        // initEventListeners and the presenter calls that follow.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_drawer_layout);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initViewPager();
        initPresenter();
        initEventListeners();
        presenter.isUpdateApp();

        // 获取车队状态
        if (UserInfoUtils.isLogin()) {
            // The car team state is fetched only for a logged-in user. onGetCarTeamStatus then
            // decides whether to show the float view.
            presenter.getCarTeamStatus(UserInfoUtils.getLoginUID());
        }

        observeCustomNotification2(true);
        // The order-status list is emptied on every creation, so updateOrderStatus starts from an
        // empty string in each session.
        SharedPreferencesUtils.put(4, "sp_order_status", "");
        // The two GIF assets are copied in a posted runnable, so the copy runs on the main thread
        // after onCreate has returned instead of during it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                FileUtil.copyFilesFassets(RMainActivity.this, "icon_goodnight6.gif", FileUtil.getSdCard() + "/garneTro/icon_goodnight6.gif");
                FileUtil.copyFilesFassets(RMainActivity.this, "icon_goodnight3.gif", FileUtil.getSdCard() + "/garneTro/icon_goodnight3.gif");
            }
        });
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        // A missing NIM account or token sends the user to login, and needLogin makes the first
        // onResume skip its work.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {

            needLogin = true;
            IntentUtils.gotoLogin(this);
        }

    }

    /**
     * Builds the pages and the adapter, then locks the pager to tab changes from code. It also
     * starts VMCoreService.
     */
    void initViewPager() {

        initFragments();

        refreshPagerAdapter();

        // Swiping is disabled, so pages change only through selectPage from the bottom bar or
        // through setCurrentItem calls in this class.
        mViewPager.setScrollable(false);
        mViewPager.setCurrentItem(0);
        // The limit equals the page count (5), so every page stays alive after its first creation
        // instead of being destroyed when off screen.
        mViewPager.setOffscreenPageLimit(fragments.size());

        //开启后台服务
        startService(new Intent(getApplicationContext(), VMCoreService.class));
    }

    /**
     * Rebuilds fragments and pageIds from tabIds. Both are cleared first, so a repeated call does
     * not add duplicate pages.
     */
    void initFragments() {
        fragments.clear();
        pageIds.clear();
        for (int i = 0; i < 5; i++) {
            pageIds.add(String.valueOf(tabIds[i]));
            if (66 == tabIds[i]) {
                // The bottom bar learns which position holds the chat tab. With the current tabIds
                // that is position 3.
                mBottomBarView.setChatTabPos(i);
                fragments.add(loginOutMessageFragment);
            } else if (999 == tabIds[i]) {
                playFragment = RMainPlayFragment.startSelf(String.valueOf(tabIds[i]));
                fragments.add(playFragment);
            } else if (998 == tabIds[i]) {
                fragments.add(TeamHallFragment.startSelf(String.valueOf(tabIds[i])));
            } else if (202 == tabIds[i]) {
                fragments.add(RFindPlayFragment.startSelf(String.valueOf(tabIds[i])));
            } else {
                fragments.add(RMeFragment.startSelf());
            }
        }
        // The initial statistics module is built from the first page id, so with the current
        // tabIds the suffix is "999".
        if (pageIds.size() > 0) {
            RMainPresenter.setRadioPageMoudle(RStatisticInfo.getPageIndex(), RStatisticInfo.MODULE_RADIO_TYPE + pageIds.get(0));
        }
        //默认选中玩法页
        mBottomBarView.setSelectedPos(0);
    }

    /**
     * The tips overlay is shown at most once per install. The preference is set as soon as it
     * appears, and the overlay fades out after 3 s. If it was shown before, or the play page is
     * missing, the overlay is hidden at once.
     */
    private void showShituTips() {
        boolean isShow = (boolean) SharedPreferencesUtils.get("is_has_show_shitu_tips", false);
        if (!isShow && playFragment != null) {
            shitu_tips_container.setVisibility(View.VISIBLE);
            SharedPreferencesUtils.put("is_has_show_shitu_tips", true);
            shitu_tips_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The 3 s delay can outlive the activity, so nothing is animated on a
                            // finishing activity.
                            if (RMainActivity.this.isFinishing()) return;
                            // Fades over 400 ms and then sets GONE, so the invisible overlay stops
                            // taking taps.
                            shitu_tips_container.animate().alpha(0.0f).setDuration(400).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    shitu_tips_container.setVisibility(View.GONE);
                                }
                            }).start();
                        }
                    });
                }
            }, 3 * 1000);
        } else {
            shitu_tips_container.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the launch intent before the presenter exists, so that initData and checkIsFromH5
     * receive the values it parsed. The recommend card dialog is created once here and reused for
     * every card.
     */
    void initPresenter() {
        StatisticValue.getInstance().setRadioHomePage(INDEX);
        handleIntent(getIntent());
        presenter = new RMainPresenter(this, this);
        presenter.initData(recommendCardId);
        presenter.checkIsFromH5(openAppFromH5Bean);
        recommendCardDialog = new HomeRecommendCardDialog(this);
    }

    /**
     * 解析外部打开 App 的参数
     */
    void handleIntent(Intent intent) {
        if (intent != null) {
            openAppFromH5Bean = (OpenAppFromH5Bean) intent.getSerializableExtra(OpenAppFromH5Bean.class.getSimpleName());
            processOpenAppBean();
            // A data URI with an isFromPush query parameter, whatever its value, counts the same
            // as the isJumpImList extra. Neither path clears a flag that is already true.
            if (intent.getData() != null && intent.getData().getQueryParameter("isFromPush") != null) {
                isJumpImList = true;
            } else if (intent.getBooleanExtra("isJumpImList", false)) {
                isJumpImList = true;
            }
            isFromCardApprentice = intent.getBooleanExtra("isFromCardApprentice", false);
        }
    }

    /**
     * One handler for all four bound click targets, switched on the view id.
     */
    @OnClick({R.id.red_container, R.id.rootView, R.id.layout_main_ticket_pop, R.id.shitu_tips_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shitu_tips_container:
                shitu_tips_container.animate().alpha(0.0f).setDuration(400).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        shitu_tips_container.setVisibility(View.GONE);
                    }
                }).start();
                break;
            //接单中心
            case R.id.red_container:
                startActivityForResult(new Intent(this, ReceiveOrderCenterActivity.class), 1002);
                break;
            case R.id.rootView:
                // A tap anywhere on the root view first closes the free-ticket pop if it is
                // visible and restores the status bar color.
                if (mLayoutTicketPop.getVisibility() == View.VISIBLE) {
                    ImmersionBar.with(this).statusBarColor(R.color.c_ffdf37).init();
                    mLayoutTicketPop.setVisibility(View.GONE);
                }

                // It then enters the random room from the last order-number response, if there is
                // one. The statistics source is recorded as the current home page and module
                // before both are switched to the room values.
                if (!TextUtils.isEmpty(randRoomUid)) {
                    GotoRoomHelp.gotoRoom(this, randRoomUid);
                    StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(), "home_party", randRoomUid);
                    StatiscProxy.setIntoRadioRoomOnStatistics("", randRoomUid);
                    /*设置进入房间的来源页面模块*/
                    StatisticValue.getInstance().setRadioLoginPageMoudle(StatisticValue.getInstance().getRadioHomePage(), StatisticValue.getInstance().getRadioHomeMoudle());
                    StatisticValue.getInstance().setRadioHomeMoudle("radio");
                    StatisticValue.getInstance().setRadioHomePage("room_voice");
                }
                break;
            case R.id.layout_main_ticket_pop:
                if (mLayoutTicketPop.getVisibility() == View.VISIBLE) {
                    ImmersionBar.with(this).statusBarColor(R.color.c_ffdf37).init();
                    mLayoutTicketPop.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventManager.getDefault().attach(presenter.getLoginEventObserver(), LoginEvent.class);
        EventManager.getDefault().attach(presenter.getLoginEventObserver(), LogoutEvent.class);
        EventManager.getDefault().attach(eventObserver, ApprenticeGradeUpdateEvent.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The order-number polling started in onResume is stopped here.
        if (presenter != null) {
            presenter.stopRequestOrderNum();
        }
        if (rl_common_floating_screen != null)
            rl_common_floating_screen.clearMessageQueue();
        // A null token removes every pending message and runnable: the recommend-card poll, the
        // posted asset copy, and the exit re-arm.
        handler.removeCallbacksAndMessages(null);
        observeCustomNotification2(false);

        // This undoes the listener registration made in initEventListeners and the attachments
        // made in onStart and initEventListeners.
        RongMessageManager.getInstance().unRegisterListener(this);

        EventManager.getDefault().detach(presenter.getLoginEventObserver(), LoginEvent.class);
        EventManager.getDefault().detach(presenter.getLoginEventObserver(), LogoutEvent.class);
        EventManager.getDefault().detach(presenter.mUnReadMsgCountObserver, UnReadMsgEvent.class);
        EventManager.getDefault().detach(eventObserver, ApprenticeGradeUpdateEvent.class);

        PushOperateUtils.getInstance(this).destory();

    }

    /**
     * This runs after initPresenter, because it attaches presenter.mUnReadMsgCountObserver.
     */
    void initEventListeners() {
        mBottomBarView.setItemClickLinstener(pos -> selectPage(pos));

        EventManager.getDefault().attach(presenter.mUnReadMsgCountObserver, UnReadMsgEvent.class);
        // Reads the current unread counts and sends them at once, so the badge shows a value
        // before the next change event arrives.
        UnReadMsgEvent event = VoiceChat.getInstance().getUnReadMsgCount();
        VoiceChat.getInstance().sendUnReadMsg(event.getOrderCount(), event.getMsgCount(), "2");

        RongMessageManager.getInstance().registerListener(this);

        FloatCarTeamViewManager.init(this);
    }

    private void selectPage(int pos) {
        // false switches the page without the scroll animation.
        mViewPager.setCurrentItem(pos, false);
    }

    /**
     * The adapter and page-change listener are created only on the first call. Later calls just
     * notify the adapter, so the listener is never added twice.
     */
    void refreshPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    // The IM-page flag is true only at the position whose tab id is 66, which is
                    // position 3 here.
                    GlobalVariableManager.getInstance().isIMPage = tabIds[position] == 66;
                    mBottomBarView.setSelectedPos(position);
                    // The null check covers a page selection that could arrive before
                    // initPresenter has assigned the presenter.
                    if (presenter != null)
                        presenter.clickModuleStatistic(position, pageIds);
                    // All five positions apply the same dark status-bar font.
                    switch (position) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            ImmersionBar.with(RMainActivity.this).statusBarDarkFont(true).init();
                            break;
                    }
                }
            });
            mViewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetUserBean(UserBean loginInfo) {
        new PlayTypeManager().getTypeList();
        if (loginInfo == null) {
            return;
        }
        //  非完善用户信息引导
        if ("0".equals(loginInfo.getIs_perfect())) {
            ImproveUserInfoActivity.startImproveUserInfoActivity(this, loginInfo, "");
            return;
        }
    }

    @Override
    public void resetView() {
        hideMsgNum();
    }

    /**
     * 隐藏消息数字
     */
    private void hideMsgNum() {
        tvMsgNum.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {
            // Runs on every resume. handleImNotification clears the bean's flags after use, so a
            // notification opens its session only once.
            processOpenAppBean();
        }
        if (needLogin) {
            needLogin = false;
            return;
        }
        // The tips and rule dialog are considered only for a logged-in user. The rule dialog is
        // created at most once per activity while is_show_rule is false, and it is dismissed on a
        // later resume once that preference has become true.
        if (UserInfoUtils.isLoginWithTips(this)) {
            showShituTips();
            boolean isShow = (boolean) SharedPreferencesUtils.get("is_show_rule", false);
            if (!isShow && ruleDialog == null) {
                ruleDialog = new RuleDialog(this);
                ruleDialog.show();
            } else {
                if (ruleDialog != null && ruleDialog.isShowing() && isShow) {
                    ruleDialog.dismiss();
                }
            }
        }

        paused = false;
        // Any poll left from before is removed before a new one is queued, so only one poll is
        // ever pending.
        cancelRecommendCardTimer();

        if (loginOutMessageFragment != null) {
            loginOutMessageFragment.onActivityResume();
        }

        // The first delay is 30 s when the presenter reports the same day and 60 s otherwise.
        // After the first tick the handler always uses 60 s.
        if (presenter.checkIsSameDay()) {
            // 当天则缩短定时器
            scheduleRecommendCard(30 * 1000);
        } else {
            // 定时检测是否需要发起请求
            scheduleRecommendCard(60 * 1000);
        }

        // A cached UserBean is used directly. Without one the presenter fetches it, and the result
        // is expected to come back through onGetUserBean.
        if (UserInfoUtils.isLogin()) {
            if (UserInfoUtils.getUserBean() != null)
                onGetUserBean(UserInfoUtils.getUserBean());
            else
                presenter.getUserInfo();
        }

        if (presenter != null) {
            presenter.startRequestOrderNum();
        }
        // Each flag is consumed once. Position 3 is the message page (tab 66) and position 1 is
        // TeamHallFragment (tab 998). The push flag wins if both are set.
        if (isJumpImList) {
            isJumpImList = false;
            mViewPager.setCurrentItem(3, false);
        } else if (isFromCardApprentice) {
            isFromCardApprentice = false;
            mViewPager.setCurrentItem(1, false);
        }

        RMainPresenter.setRadioPageMoudle(RStatisticInfo.getPageIndex(), presenter.getmCurrentMoudle());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set before the timer is cancelled, so a poll that is already running in
        // handleMessage also stops.
        paused = true;
        if (handler != null) {
            // 暂停
            cancelRecommendCardTimer();
        }
    }


    private void processOpenAppBean() {
        handleImNotification();
    }

    /**
     * 处理IM通知
     */
    private boolean handleImNotification() {
        // An IM notification switches to pager position 3, the message page, and clears the flag
        // so it is not repeated.
        if (openAppFromH5Bean != null && openAppFromH5Bean.isFromIMNotification()) {
            openAppFromH5Bean.setFromIMNotification(false);
            mViewPager.setCurrentItem(3);
        }
        if (openAppFromH5Bean != null) {
            // The message is taken and then cleared from the bean. Its session type selects a P2P
            // or team chat; any other type opens nothing but still returns true.
            IMMessage imMessage = openAppFromH5Bean.getImMessage();
            openAppFromH5Bean.setImMessage(null);
            if (imMessage != null) {
                switch (imMessage.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(this, imMessage.getSessionId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(this, imMessage.getSessionId());
                        break;
                    default:
                        break;
                }
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void setMessageNum(int unreadCount) {
        mBottomBarView.setUnReadNum(unreadCount);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the one in onResume, see the new intent
        // instead of the launch intent.
        setIntent(intent);
        Log.e("外部打开App", "RMainActivity onNewIntent");
        handleIntent(intent);
        // The H5 check runs again for the newly parsed bean.
        presenter.checkIsFromH5(openAppFromH5Bean);
    }

    @Override
    public void onGetOrderNum(MessageNumBean messageNumBean) {
        if (messageNumBean.getContent().getRandRid() != null) {
            randRoomUid = messageNumBean.getContent().getRandRid().getUid();
        }
        // The badge is shown only for a non-empty count other than "0". For example, "3" shows
        // "3", while "" or "0" hides the badge.
        if (!TextUtils.isEmpty(messageNumBean.getContent().getDistributedOrderNum()) && !"0".equals(messageNumBean.getContent().getDistributedOrderNum())) {
            if (tvMsgNum != null) {
                tvMsgNum.setText(messageNumBean.getContent().getDistributedOrderNum());
                tvMsgNum.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvMsgNum != null) {
                tvMsgNum.setVisibility(View.GONE);
            }
        }
        // Red point type 1 is on when the teacher message count converts to a number above 0.
        // EventManager then tells its observers to re-read it.
        GlobalVariableManager.getInstance().setRedPointForType(1, SafeNumberSwitchUtils.switchIntValue(messageNumBean.getContent().getTeacher_msgnum()) > 0);
        EventManager.getDefault().nodifyObservers(new MasterApprenticeMsgEvent(), "");
        // A non-empty fly_message list starts the floating-screen animation with the whole
        // response.
        if (messageNumBean.getContent().getFly_message() != null && messageNumBean.getContent().getFly_message().size() > 0) {
            if (rl_common_floating_screen != null)
                rl_common_floating_screen.startFloatingScreenAnimation("", messageNumBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 reloads the phone binding state. Request 1002 comes from the order-center
        // tap in onClick and refreshes the badge only when that screen returned data. Request
        // 10010 either starts the APK download (RESULT_OK) or checks the install permission again
        // (RESULT_CANCELED).
        if (requestCode == 1001) {
            presenter.loadBoundState();
        } else if (requestCode == 1002) {
            if (data != null) {
                presenter.getOrderNum();
            }
        } else if (requestCode == 10010) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.startDownloadApk();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                presenter.checkInstallPermiss();
            }
        }
    }


    @Override
    public void onError(String error) {
    }

    @Override
    public void loadBoundStateSucess(String mobile, String mobilePre, boolean isBoundMobile) {
        // The binding result is stored globally. The phone numbers passed in are not used here.
        GlobalVariableManager.getInstance().isBindPhone = isBoundMobile;
    }

    @Override
    public void onGetRecommendCardSucess(HomeRecommendCardBean bean) {
        // A response without content or with an empty id is ignored and leaves the poll timer
        // running.
        if (bean == null || bean.getContent() == null) {
            return;
        }
        recommendCardId = bean.getContent().getId();
        if (TextUtils.isEmpty(recommendCardId)) {
            return;
        }
        // The poll is stopped while a card is being handled and restarts from
        // onRecommendCardDismiss. So with a card on screen no further requests are made.
        cancelRecommendCardTimer();
        recommendCardDialog.setData(bean);
        recommendCardDialog.setOnDismissListener(di -> onRecommendCardDismiss(di));
        // If the dialog is already visible it only receives the new data, and no show is counted
        // in the statistics.
        if (!recommendCardDialog.isShowing()) {
            recommendCardDialog.show();
            StatisticManager.getInstance().pageStatistic(StatisticValue.getInstance().getFromPageModule(),
                    StatisticValue.getInstance().getRadioHomePage(),
                    bean.getContent().getId(),
                    "home_recommend_card", "1",
                    "", "", "");
        }
    }

    private void onRecommendCardDismiss(DialogInterface di) {
        // Cancelling first keeps a single pending poll when the dialog closes, and the cycle then
        // returns to its 60 s interval.
        cancelRecommendCardTimer();
        scheduleRecommendCard(60 * 1000);
    }

    private void scheduleRecommendCard(int delay) {
        // Uses message code 1, the only code handleMessage acts on. Delays are in milliseconds.
        handler.sendEmptyMessageDelayed(1, delay);
    }

    private void cancelRecommendCardTimer() {
        handler.removeMessages(1);
    }

    @Override
    public void onBackPressed() {
        Fragment curFragment = fragments.get(currentPage);
        if (curFragment instanceof RMainPlayFragment) {
            RMainPlayFragment fragment = (RMainPlayFragment) curFragment;
            if (fragment.isSelectViewShow()) {
                fragment.hidePopWindow();
                return;
            }
        }
        if (curFragment instanceof RFindPlayFragment) {
            RFindPlayFragment fragment = (RFindPlayFragment) curFragment;
            if (fragment.isSelectViewShow()) {
                fragment.hidePopWindow();
                return;
            }
        }
        // For example, a first press at t=0 shows the toast and disarms. A second press before
        // t=2000 ms exits; a press after that warns again.
        if (exitArmed) {
            exitArmed = false;
            ToastUtils.showToast("再按一次退出" + getResources().getString(R.string.app_name));
            handler.postDelayed(() -> resetExitArmed(), 2000);
        } else {
            // On exit the room float view is closed, NIM UI is logged out (any exception is only
            // printed), the exit time is recorded, and every tracked activity is finished.
            if (FloatRoomViewManager.isFloatViewVisible) {
                FloatRoomViewManager.closeFloatView(true);
            }
            try {
                NimUIKit.logout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.setExitTime();
            ActivityManagerUtils.finishAllActivity();
        }
    }

    private void resetExitArmed() {
        exitArmed = true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showErrorCode(int errorCode) {
        showErrorToast(errorCode);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        handleErrorResult(code, msg, this);
    }

    @Override
    public void onGetFreeTicket(String tickCount) {
        mTvFreeTicketContent.setText(tickCount);
        mLayoutTicketPop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetMasterMessage(MasterStatusAttachment attachment) {
    }

    @Override
    public void onGetMasterTaskMessage(TeacherTaskStatusAttachment attachment) {

    }

    @Override
    public void onGetTeacherSuccessMsg(TeacherSuccessAttachment attachment) {//教主 陪玩徒弟成功
    }

    @Override
    public void onGetSmallGameMessage(SmallGameAttachment attachment) {

    }

    @Override
    public void onGetTabList(String tabName, boolean isGamePlay) {

    }

    @Override
    public void onGetSixGiftBoxD(boolean b) {

    }


    /**
     * Handles voice-call signalling by msgId: 301 is an incoming call, 400 and 401 are cancels,
     * 500 is accept, 600 is reject, 601 is busy and 800 is hang-up. Each case replies or closes
     * WaitConnectActivity and writes a local system line into the P2P chat with the sender.
     */
    private void handleNoShowMessage(NoShowAttachment noShows) {
        Log.e("我的消息", "onReceiveNoShowMessage: noShowMessage -- " + noShows.toString());

        int msgId = noShows.getMsgId();
        // The start time defaults to 0 when missing, so any 20 s age check treats the message as
        // stale. A non-numeric value makes parseLong throw.
        long startTime = 0L;
        if (!TextUtils.isEmpty(noShows.getStartTime())) {
            startTime = Long.parseLong(noShows.getStartTime());
        }

        String channelName = noShows.getChannel();
        if (msgId == 301) {
            // 来电：忙时回复“忙线中”(601)，否则在 20 秒内进入等待接听
            if (VoiceAgoraManager.isInChattingView || FloatChatViewManager.isFloatViewVisible || StatisticValue.isLiveRoom || FloatRoomViewManager.isFloatViewVisible) {
                NoShowAttachment replyNoShows = new NoShowAttachment();
                replyNoShows.setChannel(noShows.getChannel());
                replyNoShows.setMsgId(601);
                replyNoShows.setSenderId(UserInfoUtils.getLoginUID());
                replyNoShows.setStartTime(String.valueOf(System.currentTimeMillis()));

                CustomNotification notification = new CustomNotification();
                notification.setFromAccount(UserInfoUtils.getLoginUID());
                notification.setSessionId(noShows.getSenderId());
                // sendToOnlineUserOnly is false, so the reply is also delivered to a caller who is
                // offline when it is sent. The same JSON is used for both the push text and the
                // content.
                notification.setSendToOnlineUserOnly(false);
                notification.setSessionType(SessionTypeEnum.P2P);
                notification.setApnsText(replyNoShows.toJson(true));
                notification.setContent(replyNoShows.toJson(true));

                NIMClient.getService(MsgService.class).sendCustomNotification(notification);
            } else {
                BaseFragmentActivity topActivity = ActivityManagerUtils.getCurTopActivity();
                // An incoming call while WaitConnectActivity is already on top also gets the 601
                // busy reply, so a second call cannot replace the first.
                if (topActivity != null && topActivity instanceof WaitConnectActivity) {
                    NoShowAttachment replyNoShows = new NoShowAttachment();
                    replyNoShows.setChannel(noShows.getChannel());
                    replyNoShows.setMsgId(601);
                    replyNoShows.setSenderId(UserInfoUtils.getLoginUID());
                    replyNoShows.setStartTime(String.valueOf(System.currentTimeMillis()));

                    CustomNotification notification = new CustomNotification();
                    notification.setFromAccount(UserInfoUtils.getLoginUID());
                    notification.setSessionId(noShows.getSenderId());
                    notification.setSendToOnlineUserOnly(false);
                    notification.setSessionType(SessionTypeEnum.P2P);
                    notification.setApnsText(replyNoShows.toJson(true));
                    notification.setContent(replyNoShows.toJson(true));

                    NIMClient.getService(MsgService.class).sendCustomNotification(notification);

                    return;
                }
                // An incoming call is opened only within 20 s of its start time and only with a
                // channel name. For example, a start of now minus 25000 ms gives 25000 > 20000, so
                // the call is dropped.
                if (System.currentTimeMillis() - startTime > 1000 * 20 || TextUtils.isEmpty(channelName))
                    return;

                WaitConnectActivity.startSelf(2, noShows.getSenderId(), channelName, 0L);
            }
        }
        // 对方已取消：关闭等待界面
        else if (msgId == 400 || msgId == 401) {

            // Cancels older than 20 s are ignored entirely, so neither the screen close nor the
            // chat line happens.
            if (System.currentTimeMillis() - startTime > 1000 * 20)
                return;
            Activity topActivity = ActivityManagerUtils.getCurTopActivity();
            if (topActivity != null && topActivity instanceof WaitConnectActivity)
                topActivity.finish();

            sendSysMessage(noShows.getSenderId(), "对方已取消");
        }
        // 对方已接听
        else if (msgId == 500) {
            BaseFragmentActivity topActivity = ActivityManagerUtils.getCurTopActivity();
            // The acceptance reaches the wait screen only if it is the top activity.
            if (topActivity != null && topActivity instanceof WaitConnectActivity) {
                WaitConnectActivity activity = (WaitConnectActivity) topActivity;
                activity.onOtherAgree();
            }
        }
        // 已拒绝：在等待界面，则关闭并记录已拒绝
        else if (msgId == 600) {
            Activity activity = ActivityManagerUtils.getCurTopActivity();
            if (activity != null && activity instanceof WaitConnectActivity)
                activity.finish();
            sendSysMessage(noShows.getSenderId(), "已拒绝");
        }
        // 忙线中：记录“对方正忙，请稍后再试”并关闭等待界面
        else if (msgId == 601) {
            // For busy the chat line is written before the wait screen closes. For reject the
            // order is the reverse.
            sendSysMessage(noShows.getSenderId(), "对方正忙，请稍后再试");
            Activity activity = ActivityManagerUtils.getCurTopActivity();
            if (activity != null && activity instanceof WaitConnectActivity)
                activity.finish();
        }
        // 对方已挂断
        else if (msgId == 800) {

            Activity activity = ActivityManagerUtils.getCurTopActivity();
            if (activity != null && activity instanceof WaitConnectActivity)
                activity.finish();

            sendSysMessage(noShows.getSenderId(), "对方已挂断");

            // A hang-up also leaves the voice channel and closes the chat float view, so the call
            // ends even when the wait screen is not on top.
            VoiceAgoraManager.getInstance(ContextHolder.getContext()).leaveChannel();
            FloatChatViewManager.closeFloatView();
        }
    }

    /**
     * Builds a custom message with SysTextAttachment, marks it as successful and saves it only to
     * the local store for the P2P session with sessionId. It is not sent to the other side.
     */
    private void sendSysMessage(String sessionId, String msg) {
        SysTextAttachment sysAttach = new SysTextAttachment();
        sysAttach.setContent(msg);
        IMMessage textMessage = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, sysAttach);
        textMessage.setContent(msg);
        textMessage.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(textMessage, true);
    }

    /**
     * Static, so the dialog and its handlers keep only the activity passed in and not this main
     * activity.
     */
    private static void showOneKeyCallDialog(final Activity activity, final OneKeyCallAttachment att) {

        TwoBtnDialog dialog = new TwoBtnDialog(activity);
        dialog.setText("", "师父有令，所有弟子速回频道报到", "拒绝", "谨遵师命", view -> dismissDialog(dialog, view), view -> acceptOneKeyCall(dialog, activity, att, view));
        dialog.show();
    }

    private static void dismissDialog(TwoBtnDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void acceptOneKeyCall(TwoBtnDialog dialog, Activity activity, OneKeyCallAttachment att, View v) {
        dialog.dismiss();
        // Accepting enters the room from the attachment's crid. The two empty and numeric
        // arguments are passed through unchanged.
        GotoRoomHelp.gotoRoom(activity, att.getCrid(), "", 11);
    }

    /**
     * Keeps sp_order_status as a ";"-joined list of op&orderId entries with at most one entry per
     * order id. Empty ids or ops are ignored.
     */
    void updateOrderStatus(String orderId, String op) {
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(op))
            return;

        String msg = (String) SharedPreferencesUtils.get(4, "sp_order_status", "");
        // Java's split drops trailing empty strings, so "1&a;2&b;" gives ["1&a","2&b"]. An empty
        // store gives [""], which the loop skips.
        String[] orderArr = msg.split(";");
        for (int i = 0; i < orderArr.length; i++) {
            if (TextUtils.isEmpty(orderArr[i]))
                continue;
            String[] order = orderArr[i].split("&");
            if (order.length == 2 && !TextUtils.isEmpty(order[1]) && order[1].equals(orderId)) {
                // An existing id is updated in place. For example, with "1&a;2&b;", op 3 and id b,
                // the result is "1&a;3&b;".
                orderArr[i] = op + "&" + orderId;
                SharedPreferencesUtils.put(4, "sp_order_status", TextUtils.join(";", orderArr) + ";");
                return;
            }
        }
        // A new id goes to the front. For example, op 5 and id c with "1&a;3&b;" gives
        // "5&c;1&a;3&b;", and with an empty store gives "5&c;".
        SharedPreferencesUtils.put(4, "sp_order_status", op + "&" + orderId + ";" + msg);
    }

    /**
     * 注册自定义通知的监听
     *
     * @param register
     */
    private void observeCustomNotification2(boolean register) {
        // true registers and false unregisters the same observer instance.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * Uses the same act&id list format and update rule as updateOrderStatus, under
     * sp_master_task_status. That key is not reset in onCreate, so entries remain across launches.
     */
    void updateMasterTaskStatus(String taskId, String act) {
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(act))
            return;

        String msg = (String) SharedPreferencesUtils.get(4, "sp_master_task_status", "");
        String[] arr = msg.split(";");
        for (int i = 0; i < arr.length; i++) {
            if (TextUtils.isEmpty(arr[i]))
                continue;
            String[] taskSplit = arr[i].split("&");
            if (taskSplit.length == 2 && !TextUtils.isEmpty(taskSplit[1]) && taskSplit[1].equals(taskId)) {
                arr[i] = act + "&" + taskId;
                SharedPreferencesUtils.put(4, "sp_master_task_status", TextUtils.join(";", arr) + ";");
                return;
            }
        }
        SharedPreferencesUtils.put(4, "sp_master_task_status", act + "&" + taskId + ";" + msg);
    }

    /**
     * Uses the same list format and update rule as updateOrderStatus, under sp_master_status and
     * keyed by master id. It is also not cleared in onCreate.
     */
    void updateMasterStatus(String masterId, String act) {
        if (TextUtils.isEmpty(masterId) || TextUtils.isEmpty(act))
            return;

        String msg = (String) SharedPreferencesUtils.get(4, "sp_master_status", "");
        String[] orderArr = msg.split(";");
        for (int i = 0; i < orderArr.length; i++) {
            if (TextUtils.isEmpty(orderArr[i]))
                continue;
            String[] order = orderArr[i].split("&");
            if (order.length == 2 && !TextUtils.isEmpty(order[1]) && order[1].equals(masterId)) {
                orderArr[i] = act + "&" + masterId;
                SharedPreferencesUtils.put(4, "sp_master_status", TextUtils.join(";", orderArr) + ";");
                return;
            }
        }
        SharedPreferencesUtils.put(4, "sp_master_status", act + "&" + masterId + ";" + msg);
    }

    /**
     * Acts only on messages for the car team shown in the float view: the view must be visible and
     * its stored did must equal the attachment's did, ignoring case. "drivingCar" and "nocar"
     * close the float; any other act refreshes its data.
     */
    private void handleCarTeamMessage(CarTeamAttachment attachment) {
        // 只执行自己车队的
        if (!FloatCarTeamViewManager.isFloatViewVisible
                || TextUtils.isEmpty(FloatCarTeamViewManager.mDid)
                || !FloatCarTeamViewManager.mDid.equalsIgnoreCase(attachment.getDid()))
            return;

        // 开车时间
        if ("drivingCar".equalsIgnoreCase(attachment.getAct())) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Scans up to 100 running tasks and moves to the front the first one whose top
            // activity belongs to this package, so the app appears when the car departs.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo info : runningTaskInfos) {
                if (info.topActivity.getPackageName().equals(getPackageName())) {
                    am.moveTaskToFront(info.id, 0);
                    break;
                }
            }
            // Entry stops for a logged-out user (with a prompt) or during a voice call (with a
            // toast). An open room float view is closed first; whether it is the user's own room
            // is passed along.
            if (!UserInfoUtils.isLoginWithTips(this))
                return;
            if (FloatChatViewManager.isFloatViewVisible) {
                ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
                return;
            }
            if (FloatRoomViewManager.isFloatViewVisible) {
                FloatRoomViewManager.closeFloatView(FloatRoomViewManager.isOurRoom());
            }
            // A second trigger within the fast-double-click window is ignored. The float view is
            // then left open, because the close call below is not reached.
            if (FastDoubleClickUtil.isFastDoubleClick())
                return;
            BaseFragmentActivity topActivity = ActivityManagerUtils.getCurTopActivity();
            if (topActivity != null && !TextUtils.isEmpty(FloatCarTeamViewManager.mUid)) {

                //判断车头进的直播间跟当前房间是否一样。
                if (topActivity instanceof RadioActivity) {
                    String carHeadRuid = FloatCarTeamViewManager.mDRid;
                    String cuurentRoomRuId = ((RadioActivity) topActivity).getRoomRuid();
                    if (!carHeadRuid.equals(cuurentRoomRuId)) {
                        SimpleRoomBean room = new SimpleRoomBean();
                        room.setRoomFrom(3);
                        room.setChannel(attachment.getChannel_id());
                        room.setChannelKey(FloatCarTeamViewManager.mChannelKey);
                        ((RadioActivity) topActivity).resetData("", FloatCarTeamViewManager.mDRid, room);
                    }
                } else {
                    SimpleRoomBean room = new SimpleRoomBean();
                    room.setTplType("3");
                    room.setUid(FloatCarTeamViewManager.mDRid);
                    room.setIsSendOrderType("0");
                    room.setRoomFrom(3);
                    room.setChannel(attachment.getChannel_id());
                    room.setChannelKey(FloatCarTeamViewManager.mChannelKey);

                    IntentUtils.gotoRoomForOutsideRoom(topActivity, room);
                }

            }

            // After a departure the float view is closed, even when no room was entered because
            // there was no top activity or no stored uid.
            FloatCarTeamViewManager.closeFloatView();
            return;
        }
        // 没车时间
        if ("nocar".equalsIgnoreCase(attachment.getAct())) {

            // With no car, the float view is closed and car-driving audio is stopped.
            FloatCarTeamViewManager.closeFloatView();
            RadioAgoraHandlerImpl.getInstance().stopDrivingCar(false);

            return;
        }

        // For any other act, the attachment is copied into a RoomCarTeamBean. Each in-car entry
        // becomes a CarTeamUserBean, and a null list gives an empty list.
        RoomCarTeamBean bean = new RoomCarTeamBean();
        bean.setRid(attachment.getRid());
        bean.setDrid(attachment.getDrid());
        bean.setDid(attachment.getDid());
        bean.setAct(attachment.getAct());

        List<CarTeamUserBean> inCarList = new ArrayList<>();
        if (attachment.getInCarList() != null) {
            for (int i = 0; i < attachment.getInCarList().length; i++) {
                CarTeamUserBean user = new CarTeamUserBean();
                user.setUid(attachment.getInCarList()[i].getIn_uid());
                user.setAlias(attachment.getInCarList()[i].getIn_alias());
                user.setAvatar(attachment.getInCarList()[i].getIn_avatar());

                inCarList.add(user);
            }
        }
        bean.setIncar(inCarList);
        FloatCarTeamViewManager.updateData(bean);
    }

    @Override
    public void onGetCarTeamStatus(CarTeamStatusBean carTeamStatusBean) {
        if (carTeamStatusBean != null && carTeamStatusBean.getMycar() != null) {
            // 有车时显示车队悬浮窗
            if (!TextUtils.isEmpty(carTeamStatusBean.getMycar().getAct()) && !"nocar".equals(carTeamStatusBean.getMycar().getAct())) {
                FloatCarTeamViewManager.showFloatView(carTeamStatusBean.getMycar(), false);
            }
        }
    }

    /**
     * 接受车队的消息
     */
    @Override
    public void onGetCarTeamMessage(final CarTeamAttachment attachment) {
        // The message may arrive off the main thread, while handleCarTeamMessage touches views and
        // starts activities.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleCarTeamMessage(attachment);
            }
        });
    }

    @Override
    public void onGetPerfectInfoGiftMessage(GetPerfectInfoGiftAttachment attachment) {
        // An attachment with no list or an empty list shows nothing.
        if (attachment == null || attachment.getList() == null || attachment.getList().length <= 0)
            return;

        // The gift dialog appears at most once per install. The preference is written right after
        // the UI task is posted, so a second message arriving before the dialog shows is also
        // suppressed.
        boolean isShow = (boolean) SharedPreferencesUtils.get("is_has_show_gift_tips", false);
        if (!isShow) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type "remind" shows the dialog on this activity. Any other type shows it on
                    // the current top activity, and only if that activity is not finishing.
                    if ("remind".equals(attachment.getType())) {
                        PerfectInfoGiftDialog perfectGiftDialog = new PerfectInfoGiftDialog(RMainActivity.this, attachment);
                        perfectGiftDialog.setClickListener(new PerfectInfoGiftDialog.ClickListener() {
                            @Override
                            public void gotoPerfectActivity() {
                                // Both variants open the profile editor with the same source tag
                                // and request code 11. The activity used as the launcher differs.
                                EditUserInfoActivity.startEditUserInfoActivity(RMainActivity.this, UserInfoUtils.getLoginUID(), null, "perfectinfogiftdialog", 11);

                            }
                        });
                        perfectGiftDialog.show();
                    } else {
                        Activity topActivity = ActivityManagerUtils.getCurTopActivity();
                        if (topActivity == null || topActivity.isFinishing())
                            return;
                        PerfectInfoGiftDialog perfectGiftDialog = new PerfectInfoGiftDialog(topActivity, attachment);
                        perfectGiftDialog.setClickListener(new PerfectInfoGiftDialog.ClickListener() {
                            @Override
                            public void gotoPerfectActivity() {
                                EditUserInfoActivity.startEditUserInfoActivity(topActivity, UserInfoUtils.getLoginUID(), null, "perfectinfogiftdialog", 11);
                            }
                        });
                        perfectGiftDialog.show();
                    }

                }
            });
            SharedPreferencesUtils.put("is_has_show_gift_tips", true);
        }
    }

    @Override
    public void onGetAllMasterTaskDoneMessage(AllMasterTaskAttachment attachment) {
        // The dialog is shown on the UI thread over whichever activity is on top, and skipped if
        // none is live.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity topActivity = ActivityManagerUtils.getCurTopActivity();
                if (topActivity == null || topActivity.isFinishing())
                    return;

                AllMasterTaskDoneDialog dialog = new AllMasterTaskDoneDialog(topActivity, attachment);
                dialog.show();
            }
        });
    }

    @Override
    public void onGetOneMasterTaskDoneMessage(OneMasterTaskDoneAttachment attachment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity topActivity = ActivityManagerUtils.getCurTopActivity();
                if (topActivity == null || topActivity.isFinishing())
                    return;

                // The dialog is shown only when today's formatted date is non-empty and differs
                // from the date stored under is_show_master_task_done_dialog. This method reads
                // that key but does not write it.
                String localDate = (String) SharedPreferencesUtils.get("is_show_master_task_done_dialog", "");
                String curDate = TimeUtils.getDateDetailForFigure3(System.currentTimeMillis());
                if (!TextUtils.isEmpty(curDate) && !curDate.equals(localDate)) {
                    OneMasterTaskDoneDialog dialog = new OneMasterTaskDoneDialog(topActivity, attachment);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onGetMasterGradeUpdateMessage(MasterGradeUpdateAttachment attachment) {
        // Same pattern as the other grade dialogs: the UI thread, the current top activity, and
        // nothing shown if that activity is finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity topActivity = ActivityManagerUtils.getCurTopActivity();
                if (topActivity == null || topActivity.isFinishing())
                    return;

                MasterGradeUpdateDialog dialog = new MasterGradeUpdateDialog(topActivity, attachment);
                dialog.show();
            }
        });
    }

    @Override
    public void onStatusChanged(String state, String op) {
    }

}
