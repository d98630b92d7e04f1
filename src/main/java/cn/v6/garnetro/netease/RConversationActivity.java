/*
 * Hosts a NIM chat screen for either a one-to-one or a team conversation, chosen by the intent's
 * "SessionTypeEnum" extra, around a MessageFragment declared in the layout. For one-to-one chats
 * it fetches order data for the partner, then draws an order progress header whose action button
 * label later decides which order operation a tap sends, and it drives a two-player mini-game
 * panel from that data (refreshMiniGame) and from game attachments (handleGameAttachment). For
 * team chats it loads the team, parses a group id from the team's server extension and shows group
 * info and a live member count through NIM observers. Most methods share targetId, sessionType,
 * conversation, orderId, gameId and the myScore/otherScore pair. onCreate must call initData
 * before initViews, because the adapters and title built there are attached in initViews, and
 * before setupMessageFragment, which hands the fragment the session customization that initSession
 * creates.
 */
package cn.v6.garnetro.netease;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ApprenticeDetailsBean;
import cn.v6.garnetro.bean.GroupInfoBean;
import cn.v6.garnetro.bean.MasterDetailsBean;
import cn.v6.garnetro.bean.RoomMiniGameListBean;
import cn.v6.garnetro.bean.RoomMiniGameStatusBean;
import cn.v6.garnetro.bean.skill.ConversationBean;
import cn.v6.garnetro.bean.skill.PunishmentBean;
import cn.v6.garnetro.dialog.GroupCarListDialog;
import cn.v6.garnetro.dialog.MasterApprenticeTaskDialog;
import cn.v6.garnetro.dialog.TeacherSuccessDialog;
import cn.v6.garnetro.interfaces.BaseViewable;
import cn.v6.garnetro.interfaces.IMasterApprenticePresenterNewInterface;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.presenter.GroupInfoPresenter;
import cn.v6.garnetro.presenter.MasterApprenticePresenterNew;
import cn.v6.garnetro.presenter.OrderOperationPresenter;
import cn.v6.garnetro.presenter.SimpleUserInfoPresenter;
import cn.v6.garnetro.presenter.order.MiniGamePresenter;
import cn.v6.garnetro.ui.phone.EventActivity;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.ui.phone.WaitConnectActivity;
import cn.v6.garnetro.ui.phone.order.activity.AffirmOrderActivity;
import cn.v6.garnetro.ui.phone.order.activity.RechargeTypeListActivity;
import cn.v6.garnetro.ui.phone.order.adapter.PunishmentAdapter;
import cn.v6.garnetro.ui.phone.order.adapter.SkillListAdapter;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.constants.CustomBroadcast;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;
import cn.v6.garnetro.widgets.IMMorePop;
import cn.v6.garnetro.widgets.PayGameDialog;
import cn.v6.garnetro.widgets.VoiceEvaluateDialog;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.PhoneAudioAction;
import com.netease.nim.uikit.business.session.actions.StartCarAction;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.netease.nim.uikit.impl.customization.DefaultTeamSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 聊天界面
 */
public class RConversationActivity extends BaseFragmentActivity implements View.OnClickListener, BaseViewable, IMasterApprenticePresenterNewInterface.IMasterApprenticeViewNew, GroupInfoPresenter.GroupInfoCallBack, MiniGamePresenter.viewInterface, SkillListAdapter.ClickListener, PhoneAudioAction.PhoneActionCallback, StartCarAction.StartCarActionCallback, ModuleProxy {
    /**
     * Values of the "from" extra. FROM_H5 and FROM_TEACHER_SUCCESS_DIALOG are compared, in
     * requestOrderInfo.
     */
    public static final String FROM_H5 = "from_h5";
    public static final String FROM_CARD_MASTER = "card_master";
    public static final String FROM_TEACHER_SUCCESS_DIALOG = "teacher_success_dialog";
    /**
     * Delay in milliseconds before initSession reads the one-to-one title a second time, used when
     * the first read returned only the raw target id.
     */
    private final int delayMillis = 300;
    /**
     * Current mini-game id as a string. The "3" branches throughout draw dragon_ball drawables and
     * the "2" branches draw jsb drawables. It starts empty, so the play button does nothing until
     * refreshMiniGame or handleGameAttachment sets it.
     */
    String gameId = "";
    /**
     * Read in initData from the int "SessionTypeEnum" extra, which defaults to 0, through
     * SessionTypeEnum.typeOfValue. It selects the customization, the input actions, the observers
     * and whether order requests run at all.
     */
    private SessionTypeEnum sessionType;
    /**
     * Built in initSession, given its action list in initActions and passed to the fragment in
     * setupMessageFragment, so both of those must run after initSession.
     */
    private SessionCustomization sessionCustomization;
    /**
     * Main-thread handler, created on the activity's thread, that runs the delayed title read and
     * the timed game animation steps. onDestroy clears its queue and sets it to null, which is why
     * the game code checks it for null before posting.
     */
    private Handler handler = new Handler();
    @Override
    public void onInputPanelExpand() {
    }

    @Override
    public void shouldCollapseInputPanel() {
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        return true;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }

    //陪玩聊天，IM团队，addPlugin
    @Override
    public void onClickCarTeamPlugin() {
        // isShareCar stays false until onGetGroupInfoSucceed reports "1", so a tap made before
        // group info arrives only shows the toast.
        if (!isShareCar) {
            ToastUtils.showToast("房主未开启该功能");
            return;
        }
        // teamGid and targetUid also come from onGetGroupInfoSucceed, so the dialog gets null
        // values if group info has not loaded yet.
        GroupCarListDialog dialog = new GroupCarListDialog(this, teamGid, targetUid);
        dialog.show();
    }

    /**
     * Mute flag for this conversation. queryMessageMute sets it at start-up, changeMute sets it as
     * soon as the toggle moves, and setMuteStatus sets it again from the sent value on success.
     * IMMorePop receives it as the toggle's initial state.
     */
    boolean isMuted = false;

    private TextView titleView;
    private ImageView rightImage;

    private RelativeLayout backLayout;
    /**
     * Whether the group allows the car-team plugin; set only from the "isShareCar" field of the
     * group info reply, where "1" means true.
     */
    private boolean isShareCar = false;
    /**
     * Created on demand in requestOrderInfo, and only when the chat partner is the master. It
     * stays null in every other chat, which is why onResume and showApprenticeTask check it first.
     */
    IMasterApprenticePresenterNewInterface.IMasterApprenticePresenterNew apprenticePresenter;
    private ImageView masterTaskIcon;
    RelativeLayout masterTaskLayout;
    /**
     * Latest parsed order-info reply. It is null until the first requestOrderInfo reply arrives,
     * and refreshMiniGame and onClickItem both check for that.
     */
    ConversationBean conversation;
    FrameLayout headerContainer;
    LinearLayout step2Container;
    SimpleDraweeView skillIcon2;
    TextView skillName2;
    TextView skillPrice2;
    ImageView stepImage2;
    TextView stepText2;
    ImageView stepImage3;
    TextView stepText3;
    ImageView stepImage4;
    TextView stepText4;
    TextView actionButton;
    TextView timeText;
    //小游戏
    RelativeLayout gameControlContainer;
    ImageView gameControlIcon;
    FrameLayout xnLayout;
    LinearLayout xnTipLayout;
    TextView xnNum;
    private TextView game1Text;
    private TextView game2Text;
    TextView game1Num;
    TextView game2Num;
    private TextView gameToggleButton;
    private FrameLayout game1Container;
    private FrameLayout game2Container;
    private LinearLayout gameViewContainer;
    private SimpleDraweeView leftAvatar;
    private TextView leftName;
    ImageView leftResult;
    ImageView vsIcon;
    ImageView rightResult;
    private SimpleDraweeView rightAvatar;
    private TextView rightName;
    //惩罚
    RelativeLayout punishmentContainer;
    private RecyclerView punishmentRecycler;
    private PunishmentAdapter punishmentAdapter;
    MiniGamePresenter miniGamePresenter;
    /**
     * True while the game card is fully shown. toggleGameCards reads it to choose between sliding
     * the card back to 0 and sliding it up so that only the toggle button stays visible.
     */
    private boolean gameExpanded;

    ImageView playButton;
    TextView otherCover;
    ImageView meAnim;
    ImageView otherAnim;
    /**
     * Last point values drawn for each side. updateGameScore animates a side only when its
     * incoming count differs from the stored value and is non-zero, then stores the count, so a
     * repeated message does not replay the animation.
     */
    private int myScore;
    private int otherScore;

    //陪玩聊天，IM群，groupinfo
    private RelativeLayout groupInfoLayout;
    private TextView groupInfoText;
    private TextView enterRoomText;

    private TextView titleNum;
    /**
     * targetUid, roomId and teamGid are all filled by onGetGroupInfoSucceed. enterRoom shows a
     * toast and stops while targetUid or roomId is empty.
     */
    private String targetUid;
    private String roomId;
    private String teamGid;
    ImageView shoutuIcon;
    ImageView baishiIcon;
    private GroupInfoPresenter groupInfoPresenter;
    RecyclerView skillRecycler;
    SkillListAdapter skillAdapter;

    /**
     * Value of the "from" extra. Besides the FROM_H5 check, requestOrderInfo compares it with
     * "lottie/master" and with FROM_TEACHER_SUCCESS_DIALOG to decide whether the apprentice task
     * dialog opens at once.
     */
    String from;
    /**
     * Set to targetId when the partner is the master, and passed to MasterApprenticeTaskDialog.
     */
    String taskSource;
    /**
     * Value of the "fromID" extra, -1 when absent, and passed unchanged to
     * MasterApprenticeTaskDialog.
     */
    private int fromId = -1;
    /**
     * The same instance is registered in initData and unregistered in onDestroy, so it must not be
     * replaced in between.
     */
    private RongMessageListener rongListener;

    private ApprenticeDetailsBean apprenticeDetails;
    /**
     * Found by layout id in setupMessageFragment. The order reply later calls onRefreshOrderHeader
     * on it and onActivityResult forwards results to it, so it must be set before either runs.
     */
    MessageFragment messageFragment;
    String title;

    //陪玩侧，IM团队
    Team team;
    /**
     * Parsed from the team's server extension in parseGroupId. It is empty until the team loads,
     * so onResume skips the group info request and showMoreMenu does nothing while it is empty.
     */
    private String groupId;
    //用戶侧，陪玩uid
    String targetId;
    //订单id
    String orderId;
    /**
     * The call order matters. initData creates the adapters and the session customization and may
     * set the title, initViews binds views and attaches those adapters, and requestOrderInfo
     * starts the asynchronous order fetch. setupMessageFragment then uses the customization, and
     * queryMessageMute sends "1" for team chats and "2" for one-to-one chats.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activityt_conversation);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .init();// 初始化沉浸式状态栏
        initData();
        initViews();
        requestOrderInfo();
        // 初始化消息列表
        setupMessageFragment(targetId, sessionType);
        queryMessageMute(targetId, isTeamSession() ? "1" : "2");
    }

    /**
     * Only the Team value counts as a team session here. Every other value, including None,
     * follows the one-to-one paths in requestOrderInfo, onResume and showMoreMenu.
     */
    private boolean isTeamSession() {
        return SessionTypeEnum.Team.equals(sessionType);
    }

    /**
     * Binds every view and wires the click handlers. titleView.setText(title) uses whatever
     * initSession has already produced, because a cached team loads synchronously inside initData
     * while titleView is still null.
     */
    private void initViews() {
        backLayout = findViewById(R.id.rl_common_trans_back);
        titleView = findViewById(R.id.tv_common_trans_title);
        rightImage = findViewById(R.id.tv_common_title_right_image);
        masterTaskIcon = findViewById(R.id.iv_master_renwu);
        masterTaskLayout = findViewById(R.id.rl_master_renwu);
        // Covers the case where onTeamLoaded ran before this point: setTitleText stored the name
        // but could not show it yet.
        titleView.setText(title);

        step2Container = findViewById(R.id.step2_container);
        skillIcon2 = findViewById(R.id.iv_skill_icon2);
        skillName2 = findViewById(R.id.tv_skill_name2);
        skillPrice2 = findViewById(R.id.tv_skill_price2);
        headerContainer = findViewById(R.id.header_container);
        stepImage2 = findViewById(R.id.iv_image_step2);
        stepText2 = findViewById(R.id.tv_text_step2);
        stepImage3 = findViewById(R.id.iv_image_step3);
        stepText3 = findViewById(R.id.tv_text_step3);
        stepImage4 = findViewById(R.id.iv_image_step4);
        stepText4 = findViewById(R.id.tv_text_step4);
        actionButton = findViewById(R.id.tv_btn2);
        timeText = findViewById(R.id.tv_time2);
        gameViewContainer = findViewById(R.id.game_view_container);
        leftName = findViewById(R.id.tv_name_left);
        rightResult = findViewById(R.id.iv_result_right);
        rightName = findViewById(R.id.tv_name_right);

        gameControlContainer = findViewById(R.id.game_control_container);
        gameControlIcon = findViewById(R.id.iv_game_control);
        game1Text = findViewById(R.id.tv_game1);
        game2Text = findViewById(R.id.tv_game2);
        gameToggleButton = findViewById(R.id.tv_game_btn);
        rightAvatar = findViewById(R.id.iv_user_icon_right);
        leftAvatar = findViewById(R.id.iv_user_icon_left);
        leftResult = findViewById(R.id.iv_result_left);
        vsIcon = findViewById(R.id.iv_vs);
        punishmentContainer = findViewById(R.id.chengfa_container);
        otherCover = findViewById(R.id.cover_other);
        playButton = findViewById(R.id.iv_play_btn);

        meAnim = findViewById(R.id.iv_anim_me);
        otherAnim = findViewById(R.id.iv_anim_other);
        game1Num = findViewById(R.id.game1_num);
        game2Num = findViewById(R.id.game2_num);
        game1Container = findViewById(R.id.game1_container);
        game2Container = findViewById(R.id.game2_container);
        skillRecycler = findViewById(R.id.skill_list_recyclerview);
        punishmentRecycler = findViewById(R.id.chengfa_recyclerview);
        groupInfoLayout = findViewById(R.id.ll_group_info);
        groupInfoText = findViewById(R.id.tv_group_info);
        enterRoomText = findViewById(R.id.tv_entry_room);
        titleNum = findViewById(R.id.tv_title_num);
        // The skill list scrolls horizontally. Its adapter was created in initData, so initViews
        // must not run before initData or setAdapter would receive null.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        skillRecycler.setLayoutManager(linearLayoutManager);
        skillRecycler.setHasFixedSize(true);
        skillRecycler.setAdapter(skillAdapter);

        // The punishment list also scrolls horizontally and gets the adapter built in initData,
        // whose item clicks call requestPunishment.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        punishmentRecycler.setHasFixedSize(true);
        punishmentRecycler.setLayoutManager(linearLayoutManager2);
        punishmentRecycler.setAdapter(punishmentAdapter);

        shoutuIcon = findViewById(R.id.iv_shoutu);
        baishiIcon = findViewById(R.id.iv_baishi);
        xnLayout = findViewById(R.id.layout_xn);
        xnNum = findViewById(R.id.tv_xn_num);
        xnTipLayout = findViewById(R.id.layout_xn_tip);
        // Every view below sends its clicks to onClick, which tells them apart by view id.
        actionButton.setOnClickListener(this);
        gameControlIcon.setOnClickListener(this);
        game1Container.setOnClickListener(this);
        game2Container.setOnClickListener(this);
        gameToggleButton.setOnClickListener(this);
        enterRoomText.setOnClickListener(this);
        gameControlContainer.setOnClickListener(this);
        playButton.setOnClickListener(this);
        shoutuIcon.setOnClickListener(this);
        baishiIcon.setOnClickListener(this);
        xnLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        masterTaskLayout.setOnClickListener(this);
    }

    /**
     * Looks through the app's activity stack for an activity whose simple class name is
     * "RMainActivity". If none is found it routes to the main activity first, so a chat opened
     * directly still returns to a main screen when it closes. The loop keeps going after a match,
     * but only the exist flag matters.
     */
    private void backToMain() {
        boolean exist = false;
        Activity activity;
        for(Iterator it = ActivityManagerUtils.mActivityStack.iterator(); it.hasNext();){
            activity =   (Activity)it.next();
            String className = "RMainActivity";
            if (className.equals(activity.getClass().getSimpleName())){
                exist = true;
            }
        }
        if(!exist){
            Intent intent = new Intent();
            intent.setAction(Routers.Action.ACTION_RMAIN_ACTIVITY);
            Routers.routeActivity(this, intent);
        }
        finish();
    }
    /**
     * The back key takes the same path as the title-bar back button instead of simply finishing.
     */
    @Override
    public void onBackPressed() {
        backToMain();
    }

    /**
     * Reads the launch extras: "from", "fromID" (default -1), "targetId" and the session type as
     * an int (default 0). It then builds the session, registers the receiver and the message
     * listener, and creates the two adapters and the first MiniGamePresenter.
     */
    private void initData() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
            fromId = getIntent().getIntExtra("fromID", -1);
            targetId = getIntent().getStringExtra("targetId");
            sessionType = SessionTypeEnum.typeOfValue(getIntent().getIntExtra("SessionTypeEnum", 0));
        }
        // initSession must come first, because initActions writes into the sessionCustomization
        // that initSession creates.
        initSession();
        //初始化功能
        initActions();
        IntentFilter intentFilter = new IntentFilter(CustomBroadcast.IM_SEND_MESSAGE_STATUS);
        // Only broadcasts sent by holders of the named permission reach messageStatusReceiver. The
        // receiver is unregistered in onDestroy.
        registerReceiver(messageStatusReceiver, intentFilter, "com.android.permission.radio", null);
        // 注册融云
        rongListener = new RongMessageListener() {
            @Override
            public void onSendSuccess(String sendId, String mId) {
                // A sent message triggers an order refresh only when an order is known and the
                // sent id contains orderId anywhere inside it. For example, orderId "123" matches
                // the send id "x_123_y".
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }
                if (sendId.indexOf(orderId) != -1) {
                    RConversationActivity.this.requestOrderInfo();
                }
            }

            @Override
            public void onGetTeacherSuccessMsg(final TeacherSuccessAttachment attachment) {
                // Skipped when the activity is finishing or the attachment is null; the dialog is
                // shown on the main thread.
                if (!isFinishing() && attachment != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTeacherSuccessDialog(attachment);
                        }
                    });
                }
            }
        };
        // Registered after the listener is fully built; onDestroy removes it again.
        RongMessageManager.getInstance().registerListener(rongListener);

        // Skill item clicks come back to onClickItem with isGameClicked set to false.
        skillAdapter = new SkillListAdapter(this);
        skillAdapter.setClickListener(this);

        punishmentAdapter = new PunishmentAdapter(this);
        punishmentAdapter.setClickListener(new PunishmentAdapter.ClickListener() {
            @Override
            public void onClickItem(String id) {
                // Ignores a repeated tap that falls within FastDoubleClickUtil's window, so one
                // choice does not send two punishment requests.
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Reads miniGamePresenter when the tap happens, so it uses the newest presenter
                // even after requestOrderInfo replaces it.
                miniGamePresenter.requestPunishment(gameId, targetId, id);
            }
        });
        // Assigned after the punishment listener above, which works because the listener reads the
        // field only at click time. The list reply arrives in onGetPunishmentList.
        miniGamePresenter = new MiniGamePresenter(this);
        miniGamePresenter.getPunishmentList();


    }

    /**
     * @param teacherSuccess 师徒子类，后台返回的师徒数据
     */
    private void showTeacherSuccessDialog(TeacherSuccessAttachment teacherSuccess) {
        // Any exception thrown while building or showing the dialog is printed and swallowed, so
        // the chat stays open without the dialog.
        try {
            TeacherSuccessDialog teacherSuccessDialog = new TeacherSuccessDialog(this, teacherSuccess);
            teacherSuccessDialog.setClickListener(new TeacherSuccessDialog.ClickListener() {
                @Override
                public void gotoIm(String targetUid, String targetAlias, boolean itIsMaster) {
                    // Already in the conversation with this user; the dialog just closes.
                }

                @Override
                public void toShare(String shareUrl) {
                    // An empty share URL is ignored. Otherwise the URL opens in EventActivity
                    // under the "eventurl" extra.
                    if (TextUtils.isEmpty(shareUrl)) {
                        return;
                    }
                    Intent intent = new Intent(RConversationActivity.this, EventActivity.class);
                    intent.putExtra("eventurl", shareUrl);
                    RConversationActivity.this.startActivity(intent);
                }
            });
            teacherSuccessDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For one-to-one chats the title is the user's display name. When that name equals targetId,
     * one retry runs after delayMillis, and the title changes only if the second read returns
     * something else, so the id stays as the title if it is still not loaded then. Every other
     * session type uses the team customization and team title.
     */
    private void initSession() {
        if (sessionType == SessionTypeEnum.P2P) {
            sessionCustomization = new DefaultP2PSessionCustomization();
            title = UserInfoHelper.getUserTitleName(targetId, SessionTypeEnum.P2P);
            if (!TextUtils.isEmpty(title)) {
                boolean isNumber = title.equals(targetId);
                if (isNumber) {
                    // 昵称尚未加载时稍后再取一次
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            title = UserInfoHelper.getUserTitleName(targetId, SessionTypeEnum.P2P);
                            if (!TextUtils.isEmpty(title)) {
                                boolean isNumber = title.equals(targetId);
                                if (!isNumber) setTitleText(title);
                            }
                        }
                    }, delayMillis);
                }
            }

        } else {
            // A team found in the local provider loads at once. Otherwise it is fetched
            // asynchronously, and a failed fetch passes null, which onTeamLoaded ignores.
            sessionCustomization = new DefaultTeamSessionCustomization();
            team = NimUIKit.getTeamProvider().getTeamById(targetId);
            if (team != null) {
                onTeamLoaded(team);
            } else {
                NimUIKit.getTeamProvider().fetchTeamById(targetId, new SimpleCallback<Team>() {
                    @Override
                    public void onResult(boolean success, Team data, int code) {
                        onTeamLoaded(data);
                    }
                });
            }
            // Registered only on this non-P2P path. onDestroy unregisters under the same
            // condition, sessionType not P2P, so the two stay paired.
            registerTeamObservers(true);

        }
    }

    /**
     * A null team, for example from a failed fetch, leaves the title and groupId as they were.
     * Otherwise the title becomes the team name and groupId comes from the server extension.
     */
    private void onTeamLoaded(Team data) {
        if (data == null) {
            return;
        }
        this.team = data;
        setTitleText(this.team.getName());
        parseGroupId(this.team.getExtServer());
    }

    /**
     * @param ext         ext={"gid":"470712"}
     */
    void parseGroupId(String ext) {
        // A null or malformed extension, or one without "gid", either throws, which is printed, or
        // yields null. Either way no group id is set, and group info and the group menu stay
        // unavailable.
        try {
            groupId = JSON.parseObject(ext).getString("gid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the name even while titleView is still null; initViews then applies the stored title.
     */
    void setTitleText(String name) {
        this.title = name;
        if (this.titleView != null) {
            this.titleView.setText(name);
        }
    }

    /**
     * Reuses the fragment declared in the layout instead of adding a new one. Its arguments are a
     * copy of the activity intent's extras plus "account" and "type", so every launch extra also
     * reaches the fragment.
     */
    private void setupMessageFragment(String targetId, SessionTypeEnum sessionType) {
        // 注意fragment的重用
        messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentById(R.id.conversation_fragment);
        Intent intent = getIntent();
        // Put on the intent before getExtras, because getExtras returns a copy. This also
        // guarantees the extras are non-null when arguments is used on the next lines.
        intent.putExtra("customization", sessionCustomization);
        Bundle arguments = intent.getExtras();
        arguments.putString("account", targetId);
        arguments.putSerializable("type", sessionType);
        messageFragment.setArguments(arguments);
    }

    /**
     * Team sessions get only the car-team action, whose callback is onClickCarTeamPlugin. Every
     * other session type gets only the audio call action, whose callback is
     * onClickPhoneAudioPlugin.
     */
    private void initActions() {
        ArrayList<BaseAction> actions = new ArrayList<>();
        if (sessionType == SessionTypeEnum.Team) {
            StartCarAction startCarAction = new StartCarAction();
            startCarAction.setMessageFragmentPluginCallback(this);
            actions.add(startCarAction);

        } else {
            PhoneAudioAction phoneAudioAction = new PhoneAudioAction();
            phoneAudioAction.setMessageFragmentPluginCallback(this);
            actions.add(phoneAudioAction);
        }
        sessionCustomization.actions = actions;
    }


    /**
     * Tells the NIM message service that this conversation is on screen while the activity is
     * resumed; onPause clears it. For logged-in users, each resume reloads the user info and, when
     * the partner is the master, the apprentice tasks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(targetId, sessionType);
        if (UserInfoUtils.isLogin()) {
            new SimpleUserInfoPresenter(this).getInfo(UserInfoUtils.getLoginUID(), Provider.readEncpass(this), targetId);
            if (apprenticePresenter != null) {
                apprenticePresenter.loadApperenticeData("");
            }
        }
        // The group presenter is created once and reused. If the team was still being fetched at
        // the first resume, groupId is empty, and group info is requested only on a later resume.
        if (isTeamSession()) {
            if (groupInfoPresenter == null) {
                groupInfoPresenter = new GroupInfoPresenter();
            }
            //群信息
            if (!TextUtils.isEmpty(groupId)) {
                groupInfoPresenter.getGroupInfo(this, groupId);
            }
        }
    }

    /**
     * Clears the chatting account so the NIM service no longer treats this conversation as open.
     */
    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);

    }

    /**
     * Sets a flag so that the next loadApperenticeDataSucess opens the task dialog. If the
     * presenter does not exist yet, the flag stays set and the dialog opens after the first load
     * following the presenter's creation in requestOrderInfo.
     */
    final void showApprenticeTask() {
        isShowTaskDialog = true;
        if (null != apprenticePresenter) {
            apprenticePresenter.loadApperenticeData("");
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches every click registered in initViews by view id.
        if (v.getId() == R.id.rl_common_trans_back) {
            backToMain();
        } else if (v.getId() == R.id.tv_common_title_right_image) {
            showMoreMenu();
        } else if (v.getId() == R.id.rl_master_renwu) {
            showApprenticeTask();
        } else if (v.getId() == R.id.tv_btn2) {
            // Every order operation needs an order id. requestOrderInfo clears orderId when no
            // order exists, so a tap shows the toast instead.
            if (TextUtils.isEmpty(orderId)) {
                ToastUtils.showToast("没有订单信息");
                return;
            }
            // The operation is chosen from the button's current label, which requestOrderInfo sets
            // from the order status. The labels "接单", "取消订单" and "立即服务" send operation codes "2",
            // "1" and "4". Each success reloads the order, and any info text is shown as a toast
            // whether or not the call succeeded.
            if ("接单".equals(actionButton.getText())) {
                new OrderOperationPresenter().doOpration(new OrderOperationPresenter.OrderOperationView() {
                    @Override
                    public void operationResult(boolean isOk, String info, String type) {
                        if (isOk) {
                            requestOrderInfo();
                        }
                        if (!TextUtils.isEmpty(info)) {
                            ToastUtils.showToast(info);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        HandleErrorUtils.showSystemErrorByRetrofit(e, RConversationActivity.this);
                    }
                }, orderId,
                        "2", "", "");
            } else if ("取消订单".equals(actionButton.getText())) {
                new OrderOperationPresenter().doOpration(new OrderOperationPresenter.OrderOperationView() {
                    @Override
                    public void operationResult(boolean isOk, String info, String type) {
                        if (isOk) {
                            requestOrderInfo();
                        }
                        if (!TextUtils.isEmpty(info)) {
                            ToastUtils.showToast(info);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        HandleErrorUtils.showSystemErrorByRetrofit(e, RConversationActivity.this);
                    }
                }, orderId,
                        "1", "", "");
            } else if ("立即服务".equals(actionButton.getText())) {
                new OrderOperationPresenter().doOpration(new OrderOperationPresenter.OrderOperationView() {
                    @Override
                    public void operationResult(boolean isOk, String info, String type) {
                        if (isOk) {
                            requestOrderInfo();
                        }
                        if (!TextUtils.isEmpty(info)) {
                            ToastUtils.showToast(info);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        HandleErrorUtils.showSystemErrorByRetrofit(e, RConversationActivity.this);
                    }
                }, orderId,
                        "4", "", "");
            } else if ("评价".equals(actionButton.getText())) {
                // The "评价" label logs a click statistic and opens the evaluation dialog, which
                // reloads the order after it is submitted. The "预约" label has no branch here, so
                // with an order id that tap does nothing.
                StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "message_evaluate_order", orderId);
                VoiceEvaluateDialog voiceEvaluateDialog = new VoiceEvaluateDialog(this);
                voiceEvaluateDialog.setOid(orderId);
                voiceEvaluateDialog.setClickListener(new VoiceEvaluateDialog.ClickListener() {
                    @Override
                    public void onClickEvaluate() {
                        requestOrderInfo();
                    }
                });
                voiceEvaluateDialog.show();
            }
        } else if (v.getId() == R.id.iv_game_control) {
            // The icon's selected state records whether the game picker is open; each tap flips it
            // and animates to match.
            gameControlIcon.setSelected(!gameControlIcon.isSelected());
            if (gameControlIcon.isSelected()) {
                expandGamePanel();
            } else {
                collapseGamePanel();
            }
        } else if (v.getId() == R.id.game1_container) {
            // Both game entries close the picker first and then go through onClickItem with ids
            // "1" and "2", which index positions 0 and 1 of the mini-game list.
            collapseGamePanel();
            onClickItem("1", true, 0);
        } else if (v.getId() == R.id.game2_container) {
            collapseGamePanel();
            onClickItem("2", true, 1);
        } else if (v.getId() == R.id.tv_game_btn) {
            // Flips the card state before toggleGameCards reads it.
            gameExpanded = !gameExpanded;
            toggleGameCards();

        } else if (v.getId() == R.id.game_control_container) {
            collapseGamePanel();
        } else if (v.getId() == R.id.iv_play_btn) {
            // Games "3" and "2" send identical start arguments. Any other gameId, including the
            // initial empty string, makes the tap do nothing.
            if ("3".equals(gameId)) {
                miniGamePresenter.requestGame(gameId, targetId, "2", "0", "");
            } else if ("2".equals(gameId)) {
                miniGamePresenter.requestGame(gameId, targetId, "2", "0", "");
            }

        } else if (v.getId() == R.id.tv_entry_room) {
            enterRoom();
        } else if (v.getId() == R.id.iv_shoutu) {
            // Both teacher buttons call the same endpoint and differ only in the act value,
            // "passive" or "initiative".
            requestTeacherApply("passive", targetId);
        } else if (v.getId() == R.id.iv_baishi) {
            requestTeacherApply("initiative", targetId);
        } else if (v.getId() == R.id.layout_xn) {
            // Opens the introduction page in RecordWebviewActivity with request code 100, which
            // onActivityResult only forwards to the fragment.
            RecordWebviewActivity.startWebViewActivity(this, "侠侣介绍", "https://h5.example/csjs/dt/dist/index.html#/rule/Heroes", 100);
        }
    }

    /**
     * One-shot request to open the task dialog, set by showApprenticeTask and cleared when
     * loadApperenticeDataSucess opens the dialog.
     */
    private boolean isShowTaskDialog = false;

    /**
     * In team chats the menu opens the group info screen, and only once groupId is known. In
     * one-to-one chats it shows a popup for the profile and mute options.
     */
    private void showMoreMenu() {
        if (isTeamSession()) {
            if (TextUtils.isEmpty(groupId)) {
                return;
            }
            //展示群
            Intent intent = new Intent();
            intent.setAction(Routers.Action.ACTION_GROUP_CHAT_INFO_ACTIVITY);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        } else {
            IMMorePop iMMorePop = new IMMorePop(this, isMuted);
            iMMorePop.setClickListener(new IMMorePop.ClickLitener() {
                @Override
                public void gotoUserPage() {
                    Intent intent = new Intent(RConversationActivity.this, PersonalActivity.class);
                    intent.putExtra("tag", PersonalActivity.TAG_DEFAULT);
                    intent.putExtra("uid", targetId);
                    startActivity(intent);
                }

                @Override
                public void changeMute(boolean isChecked) {
                    // Updates the local flag at once. If the server call fails, this value stays,
                    // and setMuteStatus only rewrites it on success. The type is "1" for teams and
                    // "2" otherwise, and mute is "1" or "0".
                    isMuted = isChecked;
                    try {
                        setMuteStatus(targetId, sessionType == SessionTypeEnum.Team ? "1" : "2", isChecked ? "1" : "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Places the popup 38dp minus its own width to the right of the anchor and 6dp up. For
            // example, at density 2 with a 120px popup, the x offset is 76 − 120 = −44px.
            iMMorePop.showAsDropDown(rightImage, DensityUtil.dip2px(38) - iMMorePop.getWidth(), -DensityUtil.dip2px(6));
        }
    }

    /**
     * Unlike the other requests here, this one starts from HttpParamUtils.getBaseParamList. The
     * reply data is ignored, so only errors reach the user.
     */
    private void requestTeacherApply(String act, String target) {
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("padapi", "teacher-apply.php"));
        params.add(new BasicNameValuePair("act", act));
        params.add(new BasicNameValuePair("encpass", (Provider.readEncpass())));
        params.add(new BasicNameValuePair("tuid", target));
        String url = UrlStrs.URL_RADIO_BASE_INDEX;
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new MxODHandler(Looper.getMainLooper()) {
            @Override
            public void handleData(Object data) {
            }

            @Override
            public boolean isLongClickEnabled() {
                return true;
            }

            @Override
            public void errorCode(int error) {
                HandleErrorUtils.showErrorToast(error);
            }

            @Override
            public void handleErrorInfo(String code, String info) {
                HandleErrorUtils.handleErrorResult(code, info, RConversationActivity.this);
            }
        }, url, params);
    }

    /**
     * On success isMuted becomes true exactly when the sent mute value is "1". Errors are shown
     * through HandleErrorUtils and leave the flag unchanged.
     */
    public void setMuteStatus(String target, String type, final String mute) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("padapi", "im-setMessageMute.php"));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        params.add(new BasicNameValuePair("tid", target));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("mute", mute));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new MxODHandler<Object>(Looper.getMainLooper()) {
            @Override
            public void handleData(Object data) {
                isMuted = "1".equals(mute);
            }

            @Override
            public boolean isLongClickEnabled() {
                return true;
            }

            @Override
            public void errorCode(int code) {
                HandleErrorUtils.showErrorToast(code);
            }

            @Override
            public void handleErrorInfo(String code, String info) {
                HandleErrorUtils.handleErrorResult(code, info, RConversationActivity.this);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, params);

    }


    //开启房间
    private void enterRoom() {
        if (TextUtils.isEmpty(targetUid) || TextUtils.isEmpty(roomId)) {
            ToastUtils.showToast("房间不存在");
            return;
        }
        if (FloatChatViewManager.isFloatViewVisible) {
            ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
            return;
        }
        if (FloatRoomViewManager.isFloatViewVisible) {
            // An open floating room is closed first, with a flag telling whether it belongs to a
            // uid other than targetUid.
            FloatRoomViewManager.closeFloatView(!targetUid.equals(FloatRoomViewManager.mCurUid));
        }
        SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
        simpleRoomBean.setTplType("3");
        simpleRoomBean.setUid(targetUid);
        simpleRoomBean.setRid(roomId);
        IntentUtils.gotoRoomForOutsideRoom(mActivity, simpleRoomBean);
        StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(), "mode_im_index", targetUid);
        StatiscProxy.setIntoRadioRoomOnStatistics("", targetUid);
        // The current home page and module are read into the login page and module before the next
        // two lines overwrite them; reversing the order would record "radio" and "room_voice"
        // instead.
        StatisticValue.getInstance()
                .setRadioLoginPageMoudle(StatisticValue.getInstance().getRadioHomePage(), StatisticValue.getInstance().getRadioHomeMoudle());
        StatisticValue.getInstance().setRadioHomeMoudle("radio");
        StatisticValue.getInstance().setRadioHomePage("room_voice");

    }

    /**
     * Expanded, the card slides back to 0. Collapsed, it slides up by its height minus 4dp minus
     * the toggle button's height. For example, with a 300px card, 4dp equal to 8px and a 60px
     * button, it moves to −232px and 68px stay visible.
     */
    private void toggleGameCards() {
        if (gameExpanded) {
            gameToggleButton.setText("收起");
            gameViewContainer.animate().translationY(0)
                    .setDuration(300)
                    .start();
        } else {
            gameToggleButton.setText("展开");
            gameViewContainer.animate()
                    .translationY(-(gameViewContainer.getHeight() - DensityUtil.dip2px(4) - gameToggleButton.getHeight()))
                    .setDuration(300)
                    .start();
        }
    }

    /**
     * Returns both game entries to their resting offsets and fades the dim background from
     * #99000000 to transparent over 300ms, hiding it when the fade ends. ObjectAnimator.ofArgb
     * exists only from Lollipop on, so older devices switch instantly.
     */
    private void collapseGamePanel() {
        gameControlIcon.setSelected(false);
        game1Container.animate().translationY(0)
                .setDuration(300)
                .start();
        game2Container.animate()
                .translationY(0).translationX(0)
                .setDuration(300)
                .start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ObjectAnimator animator = ObjectAnimator.ofArgb(gameControlContainer, "backgroundColor",
                    Color.parseColor("#99000000"),
                    Color.parseColor("#00000000"));
            animator.setDuration(300);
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
     * Fans the entries out: game 1 rises 70dp, and game 2 rises 16dp and moves 70dp left. The
     * background is made visible when the fade starts, so the darkening can be seen.
     */
    private void expandGamePanel() {
        game1Container.animate()
                .translationY(-DensityUtil.dip2px(70))
                .setDuration(300)
                .start();
        game2Container.animate()
                .translationY(-DensityUtil.dip2px(16))
                .translationX(-DensityUtil.dip2px(70))
                .setDuration(300)
                .start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ObjectAnimator animator = ObjectAnimator.ofArgb(gameControlContainer, "backgroundColor",
                    Color.parseColor("#00000000"),
                    Color.parseColor("#99000000"));
            animator.setDuration(300);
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
     * Team sessions have no order and return at once. The request sends "from" as "1" only for
     * FROM_H5. Any exception thrown while handling the reply is printed and swallowed, so a
     * failure partway through leaves the header partly updated.
     */
    final void requestOrderInfo() {
        if (isTeamSession()) {
            return;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("padapi", "order-imOrder.php"));
        params.add(new BasicNameValuePair("encpass", (Provider.readEncpass())));
        params.add(new BasicNameValuePair("tsid", targetId));
        params.add(new BasicNameValuePair("from", FROM_H5.equals(from) ? "1" : "0"));
        params.add(new BasicNameValuePair("dtver", HttpParamUtils.DT_VER));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new MxODHandler<org.json.JSONObject>(Looper.getMainLooper()) {
            @Override
            public void handleData(org.json.JSONObject data) {
                try {
                    // A reply without content stops here and leaves the whole header as it was.
                    conversation = JSON.parseObject(data.toString(), ConversationBean.class);
                    if (conversation.getContent() == null) {
                        return;
                    }
                    // 师徒任务: with the master as the chat partner, the master task panel shows and
                    // the apprentice's tasks load (at once in their dialog when the chat was opened
                    // from a task or the teacher-success dialog).
                    boolean withMaster = targetId.equals(conversation.getContent().getMaster_uid());
                    masterTaskLayout.setVisibility(withMaster ? View.VISIBLE : View.GONE);
                    if (withMaster) {
                        taskSource = targetId;
                        // Created once and reused by later refreshes, onResume and
                        // showApprenticeTask.
                        if (apprenticePresenter == null) {
                            apprenticePresenter = new MasterApprenticePresenterNew(RConversationActivity.this);
                        }
                        if ("lottie/master".equals(from) || FROM_TEACHER_SUCCESS_DIALOG.equals(from)) {
                            showApprenticeTask();
                        } else {
                            apprenticePresenter.loadApperenticeData("");
                        }
                    }
                    //刷新订单
                    messageFragment.onRefreshOrderHeader(conversation);
                    //刷新入口
                    if (conversation.getContent().getIsShowSkill() == 1) {
                        headerContainer.setVisibility(View.VISIBLE);
                        // Without an order id this is the booking state. orderId becomes null, so
                        // the action button's tap only shows a toast. The step tags follow the
                        // icons: "1" goes with the finished icon and "0" with the not-finished
                        // one.
                        if (conversation.getContent().getOrder() == null || conversation.getContent().getOrder().getId() == null) {
                            orderId = null;
                            step2Container.setVisibility(View.VISIBLE);
                            skillIcon2.setImageURI(conversation.getContent().getSkillIcon());
                            skillName2.setText(conversation.getContent().getSkillTitle());
                            skillPrice2.setText(conversation.getContent().getSkillPrice());
                            stepImage2.setTag("1");
                            stepImage2.setImageResource(R.drawable.im_icon_finished);
                            stepText2.setText("服务中");
                            stepText2.setTextColor(0xff333333);
                            stepText3.setText("已完成");

                            stepImage3.setTag("0");
                            stepImage3.setImageResource(R.drawable.im_icon_notfinished);
                            stepText3.setTextColor(0xff999999);
                            stepImage4.setTag("0");
                            stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                            stepText4.setTextColor(0xff999999);
                            actionButton.setText("预约");
                            actionButton.setBackgroundResource(R.drawable.shape_order_btn_bookbg);
                            //小游戏
                            miniGamePresenter = new MiniGamePresenter(RConversationActivity.this);
                            miniGamePresenter.getMiniGameList(targetId);
                            miniGamePresenter.getSkillList(targetId);
                            miniGamePresenter.getSkillOther(targetId);
                            // A guardpet value of "0" hides the entry. Any other value is shown
                            // with an "m" suffix, for example "15" becomes "15m".
                            if ("0".equals(conversation.getContent().getGuardpet())) {
                                xnLayout.setVisibility(View.GONE);
                            } else {
                                xnLayout.setVisibility(View.VISIBLE);
                                xnTipLayout.setVisibility(View.VISIBLE);
                                xnNum.setText(conversation.getContent().getGuardpet() + "m");
                            }
                        } else {
                            //订单
                            step2Container.setVisibility(View.GONE);
                            actionButton.setBackgroundResource(R.drawable.shape_order_btn_yellowbg);
                            //游戏面板
                            if ("2".equals(conversation.getContent().getOrder().getStatus()) || "3".equals(conversation.getContent().getOrder().getStatus())) {
                                refreshMiniGame();
                            } else {
                                gameViewContainer.setVisibility(View.GONE);
                                gameExpanded = false;
                            }

                            orderId = conversation.getContent().getOrder().getId();
                            if (conversation.getContent().getOrder() != null) {
                                if (conversation.getContent().getOrder().getId() != null) {
                                    timeText.setVisibility(View.VISIBLE);
                                    timeText.setText(conversation.getContent().getOrder().getOrderTimeTitle());
                                } else {
                                    timeText.setText("");
                                }
                            }

                            // Label table for the action button: "0" gives 取消订单; "1" gives 取消订单
                            // when paytype is "1" and 预约 otherwise; "2" gives 立即服务 when the
                            // logged-in uid owns the order and 取消订单 otherwise; "3" and "4" give
                            // 接单; "5" and "6" give 评价; anything else shows the server's status
                            // text. For example, status "2" on the user's own order gives 立即服务,
                            // and a tap then sends operation "4".
                            if ("0".equals(conversation.getContent().getOrder().getStatus())) {
                                actionButton.setText("取消订单");
                            } else if ("1".equals(conversation.getContent().getOrder().getStatus())) {
                                if ("1".equals(conversation.getContent().getOrder().getPaytype())) {
                                    actionButton.setText("取消订单");
                                } else {
                                    actionButton.setText("预约");
                                }
                            } else if ("2".equals(conversation.getContent().getOrder().getStatus())) {
                                if (UserInfoUtils.getLoginUID().equals(conversation.getContent().getOrder().getUid())) {
                                    actionButton.setText("立即服务");
                                } else {
                                    actionButton.setText("取消订单");
                                }
                            } else if ("3".equals(conversation.getContent().getOrder().getStatus())) {
                                actionButton.setText("接单");
                            } else if ("4".equals(conversation.getContent().getOrder().getStatus())) {
                                actionButton.setText("接单");
                            } else if ("5".equals(conversation.getContent().getOrder().getStatus())) {
                                actionButton.setText("评价");
                            } else if ("6".equals(conversation.getContent().getOrder().getStatus())) {
                                actionButton.setText("评价");
                            } else {
                                actionButton.setText(conversation.getContent().getOrder().getOrderStatuDetail());
                            }
                            // Step table: "0" and "1" finish no step; "2" finishes step 2; "3"
                            // finishes steps 2 and 3; "4" shows step 2 as 已取消 in red; "5" and "6"
                            // finish all three. A status outside the table leaves the steps as the
                            // previous reply drew them.
                            if ("0".equals(conversation.getContent().getOrder().getStatus()) || "1".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("0");
                                stepImage2.setImageResource(R.drawable.im_icon_notfinished);
                                stepText2.setText("服务中");
                                stepText2.setTextColor(0xff999999);

                                stepImage3.setTag("0");
                                stepImage3.setImageResource(R.drawable.im_icon_notfinished);
                                stepText3.setText("已完成");
                                stepText3.setTextColor(0xff999999);

                                stepImage4.setTag("0");
                                stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                                stepText4.setTextColor(0xff999999);
                            } else if ("2".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("1");
                                stepImage2.setImageResource(R.drawable.im_icon_finished);
                                stepText2.setText("服务中");
                                stepText2.setTextColor(0xff333333);

                                stepImage3.setTag("0");
                                stepImage3.setImageResource(R.drawable.im_icon_notfinished);
                                stepText3.setText("已完成");
                                stepText3.setTextColor(0xff999999);

                                stepImage4.setTag("0");
                                stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                                stepText4.setTextColor(0xff999999);
                            } else if ("3".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("1");
                                stepImage2.setImageResource(R.drawable.im_icon_finished);
                                stepText2.setText("服务中");
                                stepText2.setTextColor(0xff333333);

                                stepImage3.setTag("1");
                                stepImage3.setImageResource(R.drawable.im_icon_finished);
                                stepText3.setText("已完成");
                                stepText3.setTextColor(0xff333333);

                                stepImage4.setTag("0");
                                stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                                stepText4.setTextColor(0xff999999);
                            } else if ("4".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("0");
                                stepImage2.setImageResource(R.drawable.im_icon_notfinished);
                                stepText2.setText("已取消");

                                stepText3.setText("已完成");

                                stepText2.setTextColor(0xfffe564a);

                                stepText3.setTextColor(0xff999999);

                                stepImage3.setTag("0");
                                stepImage3.setImageResource(R.drawable.im_icon_notfinished);

                                stepText3.setTextColor(0xff999999);

                                stepImage4.setTag("0");
                                stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                                stepText4.setTextColor(0xff999999);
                            } else if ("5".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("1");
                                stepImage2.setImageResource(R.drawable.im_icon_finished);
                                stepText2.setTextColor(0xff333333);
                                stepText2.setText("服务中");
                                stepImage3.setTag("1");
                                stepImage3.setImageResource(R.drawable.im_icon_finished);
                                stepText3.setTextColor(0xff333333);
                                stepText3.setText("已完成");
                                stepImage4.setTag("1");
                                stepImage4.setImageResource(R.drawable.im_icon_finished);
                                stepText4.setTextColor(0xff333333);
                            } else if ("6".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("1");
                                stepImage2.setImageResource(R.drawable.im_icon_finished);
                                stepText2.setTextColor(0xff333333);
                                stepText2.setText("服务中");
                                stepImage3.setTag("1");
                                stepImage3.setImageResource(R.drawable.im_icon_finished);
                                stepText3.setTextColor(0xff333333);
                                stepText3.setText("已完成");
                                stepImage4.setTag("1");
                                stepImage4.setImageResource(R.drawable.im_icon_finished);
                                stepText4.setTextColor(0xff333333);
                            }
                            // The button is shown by default. The next check hides it again for
                            // order ids beginning with "9".
                            actionButton.setVisibility(View.VISIBLE);
                            // Order ids starting with "9" get no action button, and their steps
                            // are redrawn for statuses "0", "1" and "6". Status "1" marks step 2
                            // finished here, unlike the general table. For example, id "9001" with
                            // status "1" shows step 2 finished and no button.
                            if (orderId.startsWith("9")) {
                                actionButton.setVisibility(View.GONE);
                                if ("0".equals(conversation.getContent().getOrder().getStatus())) {
                                    stepImage2.setTag("0");
                                    stepImage2.setImageResource(R.drawable.im_icon_notfinished);
                                    stepText2.setText("服务中");
                                    stepText2.setTextColor(0xff999999);

                                    stepImage3.setTag("0");
                                    stepImage3.setImageResource(R.drawable.im_icon_notfinished);
                                    stepText3.setText("已完成");
                                    stepText3.setTextColor(0xff999999);

                                    stepText2.setTextColor(0xfffe564a);

                                    stepText3.setTextColor(0xff999999);

                                    stepImage3.setTag("0");
                                    stepImage3.setImageResource(R.drawable.im_icon_notfinished);

                                    stepText3.setTextColor(0xff999999);

                                    stepImage4.setTag("0");
                                    stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                                    stepText4.setTextColor(0xff999999);
                                } else if ("1".equals(conversation.getContent().getOrder().getStatus())) {
                                    stepImage2.setTag("1");
                                    stepImage2.setImageResource(R.drawable.im_icon_finished);
                                    stepText2.setText("服务中");
                                    stepText2.setTextColor(0xff333333);

                                    stepImage3.setTag("0");
                                    stepImage3.setImageResource(R.drawable.im_icon_notfinished);
                                    stepText3.setText("已完成");
                                    stepText3.setTextColor(0xff999999);

                                    stepImage4.setTag("0");
                                    stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                                    stepText4.setTextColor(0xff999999);
                                } else if ("6".equals(conversation.getContent().getOrder().getStatus())) {
                                    stepImage2.setTag("1");
                                    stepImage2.setImageResource(R.drawable.im_icon_finished);
                                    stepText2.setTextColor(0xff333333);
                                    stepText2.setText("服务中");

                                    stepImage3.setTag("1");
                                    stepImage3.setImageResource(R.drawable.im_icon_finished);
                                    stepText3.setTextColor(0xff333333);
                                    stepText3.setText("已完成");

                                    stepImage4.setTag("1");
                                    stepImage4.setImageResource(R.drawable.im_icon_finished);
                                    stepText4.setTextColor(0xff333333);
                                }
                            }
                            skillName2.setText(conversation.getContent().getOrder().getSkillName());
                            // A null icon keeps the image already shown, while the name and price
                            // are always overwritten.
                            if (conversation.getContent().getOrder().getSkillIcon() != null) {
                                skillIcon2.setImageURI(conversation.getContent().getOrder().getSkillIcon());
                            }
                            skillPrice2.setText(conversation.getContent().getOrder().getPrice());
                        }
                        // Runs after refreshMiniGame, so when the content's gameid is "3" or "2"
                        // the play button ends up hidden even if refreshMiniGame showed it.
                        if ("3".equals(conversation.getContent().getGameid())) {
                            if (playButton != null) {
                                playButton.setVisibility(View.GONE);
                            }
                        } else if ("2".equals(conversation.getContent().getGameid())) {
                            if (playButton != null) {
                                playButton.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // Without the skill entry, an order still gets the same label and step
                        // tables, but the game panel always stays hidden and the "9" id rule does
                        // not apply.
                        if (conversation.getContent().getOrder() != null && conversation.getContent().getOrder().getId() != null) {
                            headerContainer.setVisibility(View.VISIBLE);
                            //订单
                            step2Container.setVisibility(View.GONE);
                            actionButton.setBackgroundResource(R.drawable.shape_order_btn_yellowbg);
                            //小游戏
                            gameViewContainer.setVisibility(View.GONE);
                            gameExpanded = false;

                            orderId = conversation.getContent().getOrder().getId();
                            if (conversation.getContent().getOrder() != null) {
                                if (conversation.getContent().getOrder().getId() != null) {
                                    timeText.setVisibility(View.VISIBLE);
                                    timeText.setText(conversation.getContent().getOrder().getOrderTimeTitle());
                                } else {
                                    timeText.setText("");
                                }

                            }

                            if ("0".equals(conversation.getContent().getOrder().getStatus())) {
                                actionButton.setText("取消订单");
                            } else if ("1".equals(conversation.getContent().getOrder().getStatus())) {
                                if ("1".equals(conversation.getContent().getOrder().getPaytype())) {
                                    actionButton.setText("取消订单");
                                } else {
                                    actionButton.setText("预约");
                                }
                            } else if ("2".equals(conversation.getContent().getOrder().getStatus())) {
                                if (UserInfoUtils.getLoginUID().equals(conversation.getContent().getOrder().getUid())) {
                                    actionButton.setText("立即服务");
                                } else {
                                    actionButton.setText("取消订单");
                                }

                            } else if ("3".equals(conversation.getContent().getOrder().getStatus())) {
                                actionButton.setText("接单");
                            } else if ("4".equals(conversation.getContent().getOrder().getStatus())) {
                                actionButton.setText("接单");
                            } else if ("5".equals(conversation.getContent().getOrder().getStatus())) {
                                actionButton.setText("评价");
                            } else if ("6".equals(conversation.getContent().getOrder().getStatus())) {
                                actionButton.setText("评价");
                            } else {
                                actionButton.setText(conversation.getContent().getOrder().getOrderStatuDetail());
                            }

                            if ("0".equals(conversation.getContent().getOrder().getStatus()) || "1".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("0");
                                stepImage2.setImageResource(R.drawable.im_icon_notfinished);
                                stepText2.setText("服务中");
                                stepText2.setTextColor(0xff999999);

                                stepImage3.setTag("0");
                                stepImage3.setImageResource(R.drawable.im_icon_notfinished);
                                stepText3.setText("已完成");
                                stepText3.setTextColor(0xff999999);

                                stepImage4.setTag("0");
                                stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                                stepText4.setTextColor(0xff999999);
                            } else if ("2".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("1");
                                stepImage2.setImageResource(R.drawable.im_icon_finished);
                                stepText2.setText("服务中");
                                stepText2.setTextColor(0xff333333);

                                stepImage3.setTag("0");
                                stepImage3.setImageResource(R.drawable.im_icon_notfinished);
                                stepText3.setText("已完成");
                                stepText3.setTextColor(0xff999999);

                                stepImage4.setTag("0");
                                stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                                stepText4.setTextColor(0xff999999);
                            } else if ("3".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("1");
                                stepImage2.setImageResource(R.drawable.im_icon_finished);
                                stepText2.setText("服务中");
                                stepText2.setTextColor(0xff333333);

                                stepImage3.setTag("1");
                                stepImage3.setImageResource(R.drawable.im_icon_finished);
                                stepText3.setText("已完成");
                                stepText3.setTextColor(0xff333333);

                                stepImage4.setTag("0");
                                stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                                stepText4.setTextColor(0xff999999);
                            } else if ("4".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("0");
                                stepImage2.setImageResource(R.drawable.im_icon_notfinished);
                                stepText2.setText("已取消");

                                stepText3.setText("已完成");

                                stepText2.setTextColor(0xfffe564a);

                                stepText3.setTextColor(0xff999999);

                                stepImage3.setTag("0");

                                stepImage3.setImageResource(R.drawable.im_icon_notfinished);

                                stepText3.setTextColor(0xff999999);

                                stepImage4.setTag("0");
                                stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                                stepText4.setTextColor(0xff999999);

                            } else if ("5".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("1");
                                stepImage2.setImageResource(R.drawable.im_icon_finished);
                                stepText2.setTextColor(0xff333333);
                                stepText2.setText("服务中");
                                stepImage3.setTag("1");
                                stepImage3.setImageResource(R.drawable.im_icon_finished);
                                stepText3.setTextColor(0xff333333);
                                stepText3.setText("已完成");
                                stepImage4.setTag("1");
                                stepImage4.setImageResource(R.drawable.im_icon_finished);
                                stepText4.setTextColor(0xff333333);
                            } else if ("6".equals(conversation.getContent().getOrder().getStatus())) {
                                stepImage2.setTag("1");
                                stepImage2.setImageResource(R.drawable.im_icon_finished);
                                stepText2.setTextColor(0xff333333);
                                stepText2.setText("服务中");
                                stepImage3.setTag("1");
                                stepImage3.setImageResource(R.drawable.im_icon_finished);
                                stepText3.setTextColor(0xff333333);
                                stepText3.setText("已完成");
                                stepImage4.setTag("1");
                                stepImage4.setImageResource(R.drawable.im_icon_finished);
                                stepText4.setTextColor(0xff333333);
                            }
                            actionButton.setVisibility(View.VISIBLE);
                            skillName2.setText(conversation.getContent().getOrder().getSkillName());
                            if (conversation.getContent().getOrder().getSkillIcon() != null) {
                                skillIcon2.setImageURI(conversation.getContent().getOrder().getSkillIcon());
                            }
                            skillPrice2.setText(conversation.getContent().getOrder().getPrice());
                        } else {
                            // No order and no skill entry gives a plain booking header. It differs
                            // from the booking state above in making no mini-game requests and
                            // leaving the guardpet entry alone.
                            headerContainer.setVisibility(View.VISIBLE);
                            //订单
                            orderId = null;
                            timeText.setText("");
                            step2Container.setVisibility(View.VISIBLE);
                            skillIcon2.setImageURI(conversation.getContent().getSkillIcon());
                            skillName2.setText(conversation.getContent().getSkillTitle());
                            skillPrice2.setText(conversation.getContent().getSkillPrice());
                            stepImage2.setTag("1");
                            stepImage2.setImageResource(R.drawable.im_icon_finished);
                            stepText2.setText("服务中");
                            stepText2.setTextColor(0xff333333);
                            stepText3.setText("已完成");

                            stepImage3.setTag("0");
                            stepImage3.setImageResource(R.drawable.im_icon_notfinished);
                            stepText3.setTextColor(0xff999999);
                            stepImage4.setTag("0");
                            stepImage4.setImageResource(R.drawable.im_icon_notfinished);
                            stepText4.setTextColor(0xff999999);
                            actionButton.setText("预约");
                            actionButton.setBackgroundResource(R.drawable.shape_order_btn_bookbg);
                            //小游戏
                            gameViewContainer.setVisibility(View.GONE);
                            gameExpanded = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isLongClickEnabled() {
                return true;
            }

            // Transport error codes become a toast; the header keeps whatever it showed before.
            @Override
            public void errorCode(int error) {
                HandleErrorUtils.showErrorToast(error);
            }

            @Override
            public void handleErrorInfo(String code, String info) {
                HandleErrorUtils.handleErrorResult(code, info, RConversationActivity.this);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, params);

    }

    /**
     * Redraws the game panel from the last order reply. The logged-in user is always drawn on the
     * right: when they sent the request, the responder fills the left side, and otherwise the
     * requester does. A missing game or empty act hides the panel, and an empty login uid leaves
     * it shown but unfilled.
     */
    final void refreshMiniGame() {
        if (conversation == null) {
            return;
        }
        ConversationBean.ContentBean.MiniGameBean miniGame = conversation.getContent().getMiniGame();
        if (miniGame == null || TextUtils.isEmpty(miniGame.getAct())) {
            gameViewContainer.setVisibility(View.GONE);
            gameExpanded = false;
            return;
        }
        gameViewContainer.setVisibility(View.VISIBLE);
        gameViewContainer.requestLayout();
        gameExpanded = true;
        gameId = miniGame.getGameid();
        ConversationBean.ContentBean.MiniGameBean.RequestBean request = miniGame.getRequest();
        ConversationBean.ContentBean.MiniGameBean.ResponseBean response = miniGame.getResponse();
        if (TextUtils.isEmpty(UserInfoUtils.getLoginUID())) {
            return;
        }
        if (request != null && response != null) {
            String myPoint;
            String otherPoint;
            if (UserInfoUtils.getLoginUID().equals(request.getUid())) {
                leftAvatar.setImageURI(response.getAvatar());
                leftName.setText(response.getAlias());
                rightAvatar.setImageURI(request.getAvatar());
                rightName.setText(request.getAlias());

                myPoint = request.getPoint();
                otherPoint = response.getPoint();
            } else {
                leftAvatar.setImageURI(request.getAvatar());
                leftName.setText(request.getAlias());
                rightAvatar.setImageURI(response.getAvatar());
                rightName.setText(response.getAlias());

                myPoint = response.getPoint();
                otherPoint = request.getPoint();
            }
            // The point strings are kept as ints so that updateGameScore can later tell whether an
            // incoming count is new.
            myScore = SafeNumberSwitchUtils.switchIntValue(myPoint);
            otherScore = SafeNumberSwitchUtils.switchIntValue(otherPoint);

            // In game "3" a played point picks a drawable by name: point "4" loads dragon_ball_4
            // through getIdentifier. An empty or "0" point shows dragon_ball_1 as a placeholder.
            // The user's own play button appears until they have played, and the cover over the
            // other side stays until the other side has played.
            if ("3".equals(miniGame.getGameid())) {
                if (!TextUtils.isEmpty(myPoint) && !"0".equals(myPoint)) {
                    meAnim.setVisibility(View.VISIBLE);
                    meAnim.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("dragon_ball_" + SafeNumberSwitchUtils.switchIntValue(myPoint), "drawable", getPackageName())));
                    playButton.setVisibility(View.GONE);
                } else {
                    meAnim.setVisibility(View.VISIBLE);
                    meAnim.setImageResource(R.drawable.dragon_ball_1);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(otherPoint) && !"0".equals(otherPoint)) {
                    otherAnim.setVisibility(View.VISIBLE);
                    otherAnim.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("dragon_ball_" + SafeNumberSwitchUtils.switchIntValue(otherPoint), "drawable", getPackageName())));
                    otherCover.setVisibility(View.GONE);
                } else {
                    otherAnim.setVisibility(View.VISIBLE);
                    otherAnim.setImageResource(R.drawable.dragon_ball_1);
                    otherCover.setVisibility(View.VISIBLE);
                }
            } else if ("2".equals(miniGame.getGameid())) {
                if (TextUtils.isEmpty(myPoint) || "0".equals(myPoint)) {
                    meAnim.setVisibility(View.VISIBLE);
                    meAnim.setImageResource(R.drawable.jsb_b);
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    meAnim.setVisibility(View.VISIBLE);
                    if ("1".equals(myPoint)) {
                        meAnim.setImageResource(R.drawable.jsb_s);
                    } else if ("2".equals(myPoint)) {
                        meAnim.setImageResource(R.drawable.jsb_j);
                    } else {
                        meAnim.setImageResource(R.drawable.jsb_b);
                    }
                    playButton.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(otherPoint) && !"0".equals(otherPoint)) {
                    otherAnim.setVisibility(View.VISIBLE);
                    if ("1".equals(otherPoint)) {
                        otherAnim.setImageResource(R.drawable.jsb_s);
                    } else if ("2".equals(otherPoint)) {
                        otherAnim.setImageResource(R.drawable.jsb_j);
                    } else {
                        otherAnim.setImageResource(R.drawable.jsb_b);
                    }
                    otherCover.setVisibility(View.GONE);
                } else {
                    otherAnim.setVisibility(View.VISIBLE);
                    otherAnim.setImageResource(R.drawable.jsb_b);
                    otherCover.setVisibility(View.VISIBLE);
                }
            }

            if ("draw".equals(miniGame.getAct())) {
                vsIcon.setImageResource(R.drawable.icon_pingju);
            } else {
                vsIcon.setImageResource(R.drawable.icon_vs);

            }
            // Only the winner of a penalty round sees the punishment list. The versus icon, both
            // animations, the cover and the play button are hidden to make room for it. Everyone
            // else sees the versus icon and no list.
            if ("penalty".equals(miniGame.getAct()) && UserInfoUtils.getLoginUID().equals(miniGame.getWin())) {
                if (vsIcon != null) {
                    vsIcon.setVisibility(View.GONE);
                    punishmentContainer.setVisibility(View.VISIBLE);
                    meAnim.setVisibility(View.GONE);
                    otherCover.setVisibility(View.GONE);
                    otherAnim.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                }
            } else {
                vsIcon.setVisibility(View.VISIBLE);
                punishmentContainer.setVisibility(View.GONE);
            }
            String win = miniGame.getWin();
            // An empty win or "0" hides both result icons. Otherwise the side whose uid equals win
            // gets icon_im_shengli and the other side gets icon_im_shibai, with the user always on
            // the right.
            if (TextUtils.isEmpty(win) || win.equals("0")) {
                leftResult.setVisibility(View.GONE);
                rightResult.setVisibility(View.GONE);
            } else {
                if (UserInfoUtils.getLoginUID().equals(win)) {
                    rightResult.setImageResource(R.drawable.icon_im_shengli);
                    leftResult.setImageResource(R.drawable.icon_im_shibai);
                } else {
                    rightResult.setImageResource(R.drawable.icon_im_shibai);
                    leftResult.setImageResource(R.drawable.icon_im_shengli);
                }
                leftResult.setVisibility(View.VISIBLE);
                rightResult.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Releases what the activity registered: team observers under the same non-P2P condition used
     * in initSession, the receiver and the message listener. Clearing the handler stops pending
     * title and game runnables from touching views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sessionType != SessionTypeEnum.P2P) {
            registerTeamObservers(false);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        unregisterReceiver(messageStatusReceiver);
        RongMessageManager.getInstance().unRegisterListener(rongListener);
    }

    /**
     * 群资料变更通知和移除群的通知都在这里处理
     */
    private void registerTeamObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
    }

    /**
     * Ignores a rapid second tap, then opens the recharge list with request code 102, which
     * onActivityResult uses to refresh the pay dialog.
     */
    final void openRecharge(String skillId) {
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, RechargeTypeListActivity.class);
        startActivityForResult(intent, 102);
    }

    /**
     * Results are forwarded to the message fragment first. Then, if the recharge screen (code 102)
     * returns while the pay dialog is still showing, getYuE is called on that dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) messageFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && payGameDialog != null && payGameDialog.isShowing()) {
            payGameDialog.getYuE();
        }
    }

    PayGameDialog payGameDialog;

    /*
     * 处理小游戏消息
     * */
    private void handleGameAttachment(SmallGameAttachment gameAttachment) {
        if (gameAttachment == null) {
            return;
        }
        String request = gameAttachment.getRequestCount();
        String requestUid = gameAttachment.getRequestUid();
        String response = gameAttachment.getResponseCount();
        gameId = gameAttachment.getGameid();
        String act = gameAttachment.getAct();
        String winerUid = gameAttachment.getWinerUid();
        int myCount, otherCount;
        if (UserInfoUtils.getLoginUID().equals(requestUid)) {
            myCount = SafeNumberSwitchUtils.switchIntValue(request);
            otherCount = SafeNumberSwitchUtils.switchIntValue(response);
        } else {
            myCount = SafeNumberSwitchUtils.switchIntValue(response);
            otherCount = SafeNumberSwitchUtils.switchIntValue(request);
        }

        vsIcon.setImageResource(R.drawable.icon_vs);

        // A new game reloads the order, resets both stored scores to 0 so that the first real
        // counts animate, hides the results and draws placeholders and the play button for games
        // "3" and "2".
        if ("begin".equals(act)) {//开始 
            requestOrderInfo();
            gameViewContainer.setVisibility(View.VISIBLE);
            gameExpanded = true;
            myScore = 0;
            otherScore = 0;
            leftResult.setVisibility(View.GONE);
            rightResult.setVisibility(View.GONE);
            if (UserInfoUtils.getLoginUID().equals(gameAttachment.getRequestUid())) {
                leftAvatar.setImageURI(gameAttachment.getResponseIcon());
                leftName.setText(gameAttachment.getResponseName());
                rightAvatar.setImageURI(gameAttachment.getRequestIcon());
                rightName.setText(gameAttachment.getRequestName());
            } else {
                leftAvatar.setImageURI(gameAttachment.getRequestIcon());
                leftName.setText(gameAttachment.getRequestName());
                rightAvatar.setImageURI(gameAttachment.getResponseIcon());
                rightName.setText(gameAttachment.getResponseName());
            }
            if ("3".equals(gameId)) {
                meAnim.setVisibility(View.VISIBLE);
                meAnim.setImageResource(R.drawable.dragon_ball_1);
                playButton.setVisibility(View.VISIBLE);

                otherAnim.setVisibility(View.VISIBLE);
                otherAnim.setImageResource(R.drawable.dragon_ball_1);
                otherCover.setVisibility(View.VISIBLE);
            } else if ("2".equals(gameId)) {
                meAnim.setVisibility(View.VISIBLE);
                meAnim.setImageResource(R.drawable.jsb_b);
                playButton.setVisibility(View.VISIBLE);

                otherAnim.setVisibility(View.VISIBLE);
                otherAnim.setImageResource(R.drawable.jsb_b);
                otherCover.setVisibility(View.VISIBLE);
            }

        } else if ("running".equals(act)) {//游戏中
            updateGameScore(myCount, otherCount);
        } else if ("penalty".equals(act)) {//惩罚 
            // The score reveal in updateGameScore swaps in the final image after 3000ms, and the
            // 4000ms delay here lets that finish first. Then the winner sees the other side
            // covered and shaken, and the loser's own image is hidden and shaken. The shake moves
            // translationX through ±100 over 1500ms.
            updateGameScore(myCount, otherCount);
            if (UserInfoUtils.getLoginUID().equals(winerUid)) {
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            otherCover.setVisibility(View.VISIBLE);
                            otherAnim.setVisibility(View.GONE);
                            if ("1".equals(gameId)) {
                                otherAnim.setImageResource(R.drawable.jsb_b);
                            } else if ("2".equals(gameId)) {
                                otherAnim.setImageResource(R.drawable.jsb_b);
                            } else if ("3".equals(gameId)) {
                                otherAnim.setImageResource(R.drawable.dragon_ball_1);
                            }
                            ObjectAnimator rotation = ObjectAnimator.ofFloat(otherCover, "translationX", 0, 100, -100, 100, -100, 100, -100, 0);
                            rotation.setDuration(1500);
                            rotation.setInterpolator(new AccelerateInterpolator());
                            rotation.start();
                        }
                    }, 4000);

                }
            } else {
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            meAnim.setVisibility(View.GONE);
                            meAnim.setImageResource(R.drawable.face_close_eyes);
                            meAnim.setSelected(false);
                            ObjectAnimator rotation = ObjectAnimator.ofFloat(meAnim, "translationX", 0, 100, -100, 100, -100, 100, -100, 0);
                            rotation.setDuration(1500);
                            rotation.setInterpolator(new AccelerateInterpolator());
                            rotation.start();
                        }
                    }, 4000);
                }
            }
        } else if ("draw".equals(act)) {//平局 
            // A draw hides the results and, after the same 4000ms, resets both sides to their
            // placeholder images with the other side covered.
            updateGameScore(myCount, otherCount);
            leftResult.setVisibility(View.GONE);
            rightResult.setVisibility(View.GONE);
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        meAnim.setVisibility(View.GONE);
                        otherCover.setVisibility(View.VISIBLE);
                        otherAnim.setVisibility(View.GONE);
                        if ("1".equals(gameId)) {
                            meAnim.setImageResource(R.drawable.jsb_b);
                            otherAnim.setImageResource(R.drawable.jsb_b);
                        } else if ("2".equals(gameId)) {
                            meAnim.setImageResource(R.drawable.jsb_b);
                            otherAnim.setImageResource(R.drawable.jsb_b);
                        } else if ("3".equals(gameId)) {
                            meAnim.setImageResource(R.drawable.dragon_ball_1);
                            otherAnim.setImageResource(R.drawable.dragon_ball_1);
                        }
                    }
                }, 4000);
            }
        } else if ("end".equals(act)) {//结束 
            // The end of a game clears the scores and results and hides the panel.
            myScore = 0;
            otherScore = 0;
            leftResult.setVisibility(View.GONE);
            rightResult.setVisibility(View.GONE);
            gameViewContainer.setVisibility(View.GONE);
            gameExpanded = false;
        }

    }

    /**
     * Animates each side only on a new non-zero count. For example, in game "3" with myScore 0 and
     * myCount 4, the play button hides, anim_dragon_ball plays, dragon_ball_4 appears after 3000ms
     * and myScore becomes 4; the same message again changes nothing. The cast relies on
     * anim_dragon_ball and anim_mora being frame animations. In game "2", counts 1, 2 and 3 end on
     * jsb_s, jsb_j and jsb_b, and any other count keeps the animation.
     */
    private void updateGameScore(int myCount, int otherCount) {
        if (myScore != myCount && myCount != 0) {
            playButton.setVisibility(View.GONE);
            if ("3".equals(gameId)) {
                meAnim.setImageResource(R.drawable.anim_dragon_ball);
                ((AnimationDrawable) meAnim.getDrawable()).start();
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            meAnim.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("dragon_ball_" + SafeNumberSwitchUtils.switchIntValue(myCount + ""), "drawable", getPackageName())));
                        }
                    }, 3000);
                }
            } else if ("2".equals(gameId)) {
                meAnim.setImageResource(R.drawable.anim_mora);
                ((AnimationDrawable) meAnim.getDrawable()).start();

                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (myCount == 1) {
                                meAnim.setImageResource(R.drawable.jsb_s);
                            } else if (myCount == 2) {
                                meAnim.setImageResource(R.drawable.jsb_j);
                            } else if (myCount == 3) {
                                meAnim.setImageResource(R.drawable.jsb_b);
                            }
                        }
                    }, 3000);
                }

            }
            myScore = myCount;
        }
        // The other side works the same way, except that its cover is removed instead of hiding
        // the play button.
        if (otherScore != otherCount && otherCount != 0) {
            otherCover.setVisibility(View.GONE);
            if ("3".equals(gameId)) {
                otherAnim.setImageResource(R.drawable.anim_dragon_ball);
                ((AnimationDrawable) otherAnim.getDrawable()).start();

                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            otherAnim.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("dragon_ball_" + SafeNumberSwitchUtils.switchIntValue(otherCount + ""), "drawable", getPackageName())));
                        }
                    }, 3000);
                }
            } else if ("2".equals(gameId)) {
                otherAnim.setImageResource(R.drawable.anim_mora);
                ((AnimationDrawable) otherAnim.getDrawable()).start();
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (otherCount == 1) {
                                otherAnim.setImageResource(R.drawable.jsb_s);
                            } else if (otherCount == 2) {
                                otherAnim.setImageResource(R.drawable.jsb_j);
                            } else if (otherCount == 3) {
                                otherAnim.setImageResource(R.drawable.jsb_b);
                            }
                        }
                    }, 3000);
                }
            }
            otherScore = otherCount;
        }
    }

    /**
     * A successful game payment reloads the order so that the game entries and counts reflect it.
     */
    @Override
    public void onPayOk(String info) {
        requestOrderInfo();
    }

    @Override
    public void payError(String info) {
        ToastUtils.showToast(info);
    }

    @Override
    public void error(Throwable e) {
        HandleErrorUtils.showSystemErrorByRetrofit(e, this);
    }

    /**
     * Only a failed start reloads the order, which redraws the panel from the server's state.
     */
    @Override
    public void onStartGameOk(boolean ok, String info) {
        if (!ok) {
            requestOrderInfo();
        }
    }

    @Override
    public void onGetMiniGameListOk(RoomMiniGameListBean roomMiniGameListBean) {

    }

    @Override
    public void onGetMiniGameStatusOk(RoomMiniGameStatusBean roomMiniGameStatusBean) {

    }

    /**
     * A null or empty list is ignored and the adapter keeps its previous items.
     */
    @Override
    public void onGetPunishmentList(PunishmentBean punishmentBean) {
        if (punishmentBean == null || punishmentBean.getContent() == null || punishmentBean.getContent().size() <= 0) {
            return;
        }
        punishmentAdapter.setData(punishmentBean.getContent());
    }

    /**
     * After a punishment is chosen, the order reload redraws the panel, ending the winner's
     * punishment view once the server's act changes.
     */
    @Override
    public void onPunishmentOk() {
        requestOrderInfo();
    }

    //====================== 小游戏 基于 陪玩的游戏===============================

    @Override
    public void onClickItem(String id, boolean isGameClicked, int position) {
        if (isGameClicked) {
            if (conversation == null) return;
            if (position >= conversation.getContent().getMiniGames().size()) {
                return;
            }
            ConversationBean.ContentBean.MiniGamesBean game = conversation.getContent().getMiniGames().get(position);
            if (SafeNumberSwitchUtils.switchIntValue(game.getNum()) > 0) {
                miniGamePresenter.requestGame(id, targetId, "1", "0", "");
            } else {
                payGameDialog = new PayGameDialog(this, game.getIcon(), game.getTitle(), game.getPrice(), game.getId());
                payGameDialog.setClickListener(new PayGameDialog.PayListener() {
                    @Override
                    public void onClickRecharge(String yue) {
                        openRecharge(game.getId());
                    }

                    @Override
                    public void onClickPay(String itemId, int num) {
                        // Creates the order for the item and closes the dialog. The payment result
                        // later arrives in onPayOk or payError.
                        miniGamePresenter.createOrder(itemId, num, "1");
                        if (payGameDialog != null && payGameDialog.isShowing()) {
                            payGameDialog.dismiss();
                        }
                    }
                });
                payGameDialog.show();

            }

        } else {
            if (conversation != null && conversation.getContent() != null) {
                if (conversation.getContent().getSkills().size() > 0) {
                    // 技能排在小游戏之后
                    int trueIndex = position - conversation.getContent().getMiniGames().size();
                    AffirmOrderActivity.startActivity(this, targetId, conversation.getContent().getSkills().get(trueIndex).getSid());
                    StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "message_send_order", orderId);
                }
            }
        }
    }

    //陪玩聊天，IM团队，groupinfo
    @Override
    public void onGetGroupInfoSucceed(GroupInfoBean bean) {
        targetUid = bean.getContent().getUid();
        roomId = bean.getContent().getRid();
        teamGid = bean.getContent().getGid();
        isShareCar = "1".equals(bean.getContent().getIsShareCar());
        titleNum.setText(" (" + bean.getContent().getTotalMembersNum() + ")");
        groupInfoLayout.setVisibility(View.VISIBLE);
        groupInfoText.setText(bean.getContent().getGroupName() + ":  " + "在线" + bean.getContent().getGroupMembersNum() + "人" + "， " + "车队" + bean.getContent().getDrivingCarNum() + "组");
    }

    //陪玩聊天，IM团队，groupinfo
    @Override
    public void onGetGroupInfoFailed(String info) {
    }

    /**
     * Refuses the call while the user is in a live room, in a call or in a floating room.
     * Otherwise it opens WaitConnectActivity for targetId.
     */
    @Override
    public void onClickPhoneAudioPlugin() {
        if (StatisticValue.isLiveRoom) {//当前是否在直播间
            ToastUtils.showToast("您正在房间中，暂时不能使用语聊功能");
            return;
        }
        if (FloatChatViewManager.isFloatViewVisible) {
            ToastUtils.showToast("您正在通话中~~");
            return;
        }
        if (FloatRoomViewManager.isFloatViewVisible) {
            ToastUtils.showToast("您正在其他房间中");
            return;
        }

        WaitConnectActivity.startSelf(1, targetId, "", 0L);
    }

    @Override
    public void loadMasterDataSucess(MasterDetailsBean master) {
    }

    /**
     * The dialog opens at most once per showApprenticeTask request, because the flag is cleared
     * before it is shown. The task icon is visible when any task has status "0"; statuses
     * ["1","0"] show it, while a null or fully finished list hides it.
     */
    @Override
    public void loadApperenticeDataSucess(ApprenticeDetailsBean apperenticeDetails) {
        this.apprenticeDetails = apperenticeDetails;
        if (isShowTaskDialog && !isFinishing()) {
            isShowTaskDialog = false;
            MasterApprenticeTaskDialog masterApprenticeTaskDialog = new MasterApprenticeTaskDialog(this, this.apprenticeDetails, taskSource, fromId);
            masterApprenticeTaskDialog.show();
        }
        boolean todayFinished = true;
        List<ApprenticeDetailsBean.ContentBean.TasksBean> tasks = apperenticeDetails.getContent().getTasks();
        if (tasks != null) {
            for (ApprenticeDetailsBean.ContentBean.TasksBean task : tasks) {
                if ("0".equals(task.getStatus())) {
                    todayFinished = false;
                }
            }
        }
        if (masterTaskIcon != null) {
            if (todayFinished) {
                masterTaskIcon.setVisibility(View.GONE);
            } else {
                masterTaskIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void handleData(Object data) {

    }

    /**
     * Error codes reported through the view interface become a toast, the same as in the anonymous
     * request handlers.
     */
    @Override
    public void errorCode(int code) {
        HandleErrorUtils.showErrorToast(code);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        HandleErrorUtils.handleErrorResult(code, msg, this);
    }

    /**
     * 查询消息免打扰状态
     *
     * @param tid  群/对方uid
     * @param type 1=群，2=单聊
     */
    private void queryMessageMute(String tid, String type) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("padapi", "im-getMessageMute.php"));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        params.add(new BasicNameValuePair("tid", tid));
        params.add(new BasicNameValuePair("type", type));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new MxODHandler<MessageMuteBean>(Looper.getMainLooper()) {
            @Override
            public void handleData(MessageMuteBean data) {
                isMuted = "1".equals(data.getMute());
            }

            @Override
            public boolean isLongClickEnabled() {
                return true;
            }

            @Override
            public void errorCode(int code) {
                HandleErrorUtils.showErrorToast(code);
            }

            @Override
            public void handleErrorInfo(String code, String info) {
                HandleErrorUtils.handleErrorResult(code, info, RConversationActivity.this);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, params);
    }

    /**
     * Expects a JSON string under "data". It refreshes the order only when statusCode is "200", cm
     * is "12" and "to" equals targetId, for example
     * {"statusCode":"200","cm":"12","to":<targetId>}. Missing or malformed data is ignored or
     * printed.
     */
    BroadcastReceiver messageStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("data");
            if (json == null) {
                return;
            }
            try {
                JSONObject data = new JSONObject(json);
                if (TextUtils.equals("200", data.optString("statusCode")) && "12".equals(data.optString("cm"))) {
                    String tsid = data.optString("to");
                    if (!TextUtils.isEmpty(tsid) && tsid.equals(targetId)) {
                        requestOrderInfo();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * 注册群信息、群成员更新监听
     */
    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            for (Team t : teams) {
                if (t.getId().equals(targetId)) {
                    team = t;
                    titleNum.setText(String.format(" (%s)", team.getMemberCount()));
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team removeTeam) {

        }
    };

    /**
     * When any updated member belongs to the stored team, the title shows that team object's
     * member count, and the loop stops at the first such member.
     */
    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            for (TeamMember m : members) {
                if (team != null && m.getTid().equals(team.getId())) {
                    titleNum.setText(String.format(" (%s)", team.getMemberCount()));
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {

        }
    };


}
