/*
 * Shows a full-screen gift picker for a live room: gifts sit on a circular, endlessly scrolling
 * carousel, the receiver is picked by tapping one of eight mic seats, choosing from a popup list
 * or choosing the all-mics entry, and the gift goes out over the room's chat socket. Construction
 * reads room info, sizes the box and registers login and red-packet listeners; onCreate binds
 * views, builds the count and mic popups, wires listeners and loads gifts. The host feeds seat
 * positions through setPoints and mic users through setToUser. Seat boxes built from those
 * positions drive touch hit-testing, arrow rotation and the line from the arrow to the seat. The
 * target lives in userManager, the gift in selectedGift and the count in giftNumber, and the send
 * path reads all three.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.GiftBoxNumberAdapter;
import cn.v6.garnetro.adapter.GiftBoxPageAdapter;
import cn.v6.garnetro.adapter.RadioSelectAdapter;
import cn.v6.garnetro.adapter.SendGiftMicSelectAdapter;
import cn.v6.garnetro.adapter.radioroom.RadioGiftArcAdapter;
import cn.v6.garnetro.bean.ChatMicBean;
import cn.v6.garnetro.bean.NumberBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.RadioUser;
import cn.v6.garnetro.bean.RedInfoBean;
import cn.v6.garnetro.bean.RoominfoBean;
import cn.v6.garnetro.bean.SelectGiftInfo;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.common.room.gift.RGiftManager;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.presenter.RedPresenter;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.surfaceanim.specialframe.poseframe.PoseConfig;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.ui.phone.order.activity.RechargeTypeListActivity;
import cn.v6.garnetro.ui.view.RedPacketView;
import cn.v6.garnetro.utils.GiftBoxUserManager;
import cn.v6.garnetro.utils.MobileStarHelp;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.GiftTypes;
import cn.v6.garnetro.v6library.bean.RepertoryBean;
import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.v6library.bean.SendGiftBean;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.engine.UserInfoEngine;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.EditDialog;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.GiftJsonParser;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.RedViewable;
import cn.v6.garnetro.view.runnable.IChooseGiftsListener;
import cn.v6.garnetro.widgets.gift.ArcGiftLineView;
import cn.v6.garnetro.widgets.gift.CenterSnapHelper;
import cn.v6.garnetro.widgets.gift.CircleLayoutManager;
import cn.v6.garnetro.widgets.gift.ScrollHelper;
import cn.v6.garnetro.widgets.phone.CustomViewPager;
import cn.v6.garnetro.widgets.phone.NoShadowListView;
import cn.v6.garnetro.widgets.radioroom.ChannelRadioSiteView;

import com.netease.nim.uikit.common.util.log.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 描    述：可滑动弧形礼物盒子
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class GiftBoxArcDialog<T> extends AutoDismissDialog
        implements DialogInterface.OnShowListener, View.OnClickListener, RadioGiftArcAdapter.RadioGiftArcCallback, MobileStarHelp.OnMobileStarCallback, RedViewable  {

    static final String logTag = GiftBoxArcDialog.class.getSimpleName();

    private RecyclerView giftRecycler; // 礼物列表
    private RadioGiftArcAdapter mAdapter;
    private RelativeLayout giftContentLayout; // 礼物内容布局
    private CircleLayoutManager circleLayoutManager;
    private RecyclerView micListView; // 头部列表
    private RadioSelectAdapter radioSelectAdapter; // 麦序列表Adapter
    /**
     * Pixels by which the screen is taller than the vertical gift box dimension, plus 10dp. It
     * stays 0 in landscape or on shorter screens, and is added to the content and pager heights
     * and to the height reported in onShow.
     */
    private int extraHeight; // 额外高度

    private List<GiftTypes.WrapGiftType> giftTypeList; // 礼物信息列表
    private WrapRoomInfo roomInfo;
    /**
     * Coin balance of the logged-in user, or 0 when logged out, shown with thousands grouping by
     * updateCoinText.
     */
    private Long coinBalance; // 心币余额
    private boolean isBirthday; // 当天是否为用户生日
    private ReadGiftEngine readGiftEngine = new ReadGiftEngine();
    private String roomId;
    EditDialog editDialog;
    private RecyclerView micSelectList;
    List<RadioMICListBean.RadioMICContentBean> micList = new ArrayList<>();
    private SendGiftMicSelectAdapter micSelectAdapter;
    private boolean spareFlag = false;
    private int layoutType;
    private boolean hasFocus;
    /**
     * Room's configured gift receivers from initRoomInfo; addSelfToGiftUsers puts the current mic
     * user at index 0.
     */
    private List<UserInfoBean> giftUserList = new ArrayList<>();
    private boolean isUserAdded;
    private boolean isPendingAdd;
    private boolean landscape;
    /**
     * True for layout types 3 and 4; handed to readGiftEngine.getDisplayGiftTypeList when picking
     * the non-radio gift list.
     */
    private boolean useAltLayout;
    /**
     * Synthetic gift type tagged "11" kept at index 0 of giftTypeList. updateStockGift clears and
     * refills its list in place, so that list object must stay mutable and must not be swapped.
     */
    private GiftTypes.WrapGiftType stockGiftType;
    Activity activity;
    private CustomViewPager viewPager;
    PopupWindow numberPopup;
    private PopupWindow tipPopup;
    PopupWindow micPopup;
    private GiftBoxPageAdapter pageAdapter;
    private LinearLayout payLayout;
    private TextView coinText;
    ImageView giveGiftIcon;
    /**
     * Groups thousands, e.g. 1234567 is shown as "1,234,567".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###");
    private MobileStarHelp mobileStarHelper;
    private UserInfoBean micUser = new UserInfoBean();
    RedInfoBean redInfo;
    TextView targetUserText;
    private TextView giftNumberText;
    private TextView giveGiftButton;
    private RelativeLayout giftButtonLayout;
    EditText numberEditText;
    RelativeLayout numberInputLayout;
    private IChooseGiftsListener chooseGiftsListener;
    private UserInfoEngine userInfoEngine;
    private SelectGiftInfo selectedGift;

    /**
     * Count used for every send; set from the count popup, the typed count or readGiftNumber, and
     * cast to int in fillGiftBean and sendMultiGift.
     */
    private long giftNumber;
    /**
     * Holds the room owner's uid and alias and the current target's uid and alias. cleanDada sets
     * it to null, after which sendGift returns at once.
     */
    private GiftBoxUserManager userManager = GiftBoxUserManager.newInstance();
    private RelativeLayout giveGiftLayout;
    private ImageView anonymousIcon;
    private View numberPopupView;
    private NoShadowListView numberListView;
    private TextView countDownText;
    private DialogUtils dialogUtils;
    private EventObserver loginObserver;
    private TextView giftBackground;
    private LinearLayout headerLayout;
    private RelativeLayout giveUserLayout;
    private View micPopupView;
    private RedPresenter redPresenter;
    private ImageView editNumImage;
    private String sourceTag;
    RedPacketView redPacketView;
    private ChatMicBean chatMic;
    private TextView giveTagText;
    /**
     * True when the room business is a RadioActivityBusiness. It switches the gift source to
     * RGiftManager, hides the red packet view, skips the red presenter and lets the all-mics
     * choice route to sendMultiGift.
     */
    private final boolean isRadioRoom;
    /**
     * Runs the count popup's edit-icon action; dismiss removes anything still queued on it.
     */
    Handler handler = new Handler();
    private List<RadioUser> radioUsers = new ArrayList<>();
    ArcGiftLineView giftLineView; // 箭头
    /**
     * Hit boxes for seats 0 to 7, rebuilt by setPoints. The touch layer tests them in this order
     * and the first box that holds the down point wins.
     */
    Rect seat0Rect = new Rect();
    Rect seat1Rect = new Rect();
    Rect seat2Rect = new Rect();
    Rect seat3Rect = new Rect();
    Rect seat4Rect = new Rect();
    Rect seat5Rect = new Rect();
    Rect seat6Rect = new Rect();
    Rect seat7Rect = new Rect();
    /**
     * 82dp added to every site point's y, both for the seat boxes and for the seat centre used in
     * rotateToSeat.
     */
    private static final int siteTopOffset = DensityUtil.dip2px(82); // 坐标点的y轴偏移
    /**
     * Static, so it is computed once when the class loads; it is the x of the arrow origin used by
     * the line view and as point A and B in setArcPoints.
     */
    static final int screenHalfWidth = DensityUtil.getScreenWidth() / 2;
    /**
     * Screen y of the arrow icon plus 27dp, measured after layout in setPoints. It stays 0 until
     * that posted task runs, and rotateToSeat reads it.
     */
    int giftPointY; // 箭头坐标y点
    /**
     * Side length of each square seat box; half of it gives the seat centre x.
     */
    private static final int siteSize = DensityUtil.dip2px(72); // 坐标点 左、右、下偏移量
    /**
     * Pulled back from the seat box bottom for the line end of seats 2 to 7.
     */
    private static final int micLineOffset = DensityUtil.dip2px(18);
    /**
     * Eight seat positions, replaced as a whole by setPoints; clickSeat ignores any entry that is
     * null.
     */
    private ChannelRadioSiteView.SitePoint[] sitePoints = new ChannelRadioSiteView.SitePoint[8]; // 麦位坐标信息
    private RoomActivityBusinessable roomBusiness;
    /**
     * Stored on ACTION_DOWN. ACTION_UP tests these, not the up position, so a press that starts on
     * a seat still selects it wherever the finger lifts.
     */
    int touchDownX = 0;
    int touchDownY = 0;
    private TextView numberButton;
    /**
     * Set by the all-mics entry of the mic popup. It skips the empty-target check in onSendClick
     * and, in radio rooms, routes sendGift to sendMultiGift.
     */
    boolean isAllMicSend = false; // 是否全麦送礼
    private View transMicView;

    /**
     * Index of the seat the arrow points at, -1 for none. rotateToSeat returns early for the same
     * seat, so the arrow is not animated again.
     */
    int selectedSeat = -1; // 选择的麦位

    /**
     * Triangle corners rebuilt by setArcPoints on every computeArcAngle call.
     */
    private Point arcPointA;
    private Point arcPointB;
    private Point arcPointC;

    private int[] tmpLocation = new int[2]; 

    /**
     * Runs init before onCreate, so no views exist yet. The listener must be non-null, and
     * roomActivityBusiness must be too, because initRoomInfo calls it right away.
     */
    public GiftBoxArcDialog(String tag, String roomId, int type, Activity activity, IChooseGiftsListener listener,
                            RoomActivityBusinessable roomActivityBusiness, int screenHeight) {
        super(activity, R.style.GiftBoxPortraitStyle);
        if (listener == null) {
            throw new NullPointerException("IChooseGiftsListener cannot be null!");
        }
        this.roomId = roomId;
        this.sourceTag = tag;
        this.activity = activity;
        this.layoutType = type;
        this.chooseGiftsListener = listener;
        this.roomBusiness = roomActivityBusiness;
        // Assigned before init because initRedPresenter, reached from init, reads it.
        isRadioRoom = roomBusiness instanceof RadioActivityBusiness; // 可通过判根据房间类型设置界面显示
        init(screenHeight);
    }

    /**
     * initRoomInfo must run first: it calls initScreenFlags, which sets landscape, and
     * computeExtraHeight reads that flag. When room info is missing, landscape keeps its default
     * false.
     */
    private void init(int screenHeight) {
        initRoomInfo();
        computeExtraHeight(screenHeight);
        registerLoginEvent();
        initRedPresenter();
    }

    /**
     * bindViews must come first. Both popups are built before setListeners because it attaches to
     * numberListView and micSelectAdapter. refreshGifts runs last because it fills mAdapter, which
     * setupGiftViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_arc_gift);
        // 根据layout的id绑定控件
        bindViews();
        // 设置礼物部分控件
        setupGiftViews();
        // 初始化PopWindow
        initNumberPopup();
        initMicPopup(); // 麦序列表
        setListeners(); // 控件的点击监听事件
        refreshGifts();
    }

    /**
     * 更新礼物界面
     */
    private void refreshGifts() {
        // Null when initRoomInfo returned early on missing room info.
        if (mobileStarHelper != null) {
            // 获取手机星状态
            mobileStarHelper.getMobileStarState();
        }
        refreshUserData();
        reloadGifts();
        if (giftTypeList == null) {
            return;
        }
        // Each gift type's list is passed to the arc adapter in list order; in radio rooms the
        // types come from RGiftManager.
        for (GiftTypes.WrapGiftType type : giftTypeList) {
            // 将礼物列表放入界面
            mAdapter.setData(type.getTypeGiftList());
        }
    }

    /**
     * 重新加载礼物
     */
    private void reloadGifts() {
        loadGiftTypes();
    }

    /**
     * Example: screenHeight 1920 and a box dimension of 1200 px give 720, plus dip2px(10); if that
     * is 30, extraHeight is 750. Nothing is set in landscape or when the screen is not taller than
     * the box.
     */
    private void computeExtraHeight(int screenHeight) {
        if (!landscape) {
            int i = (int) activity.getResources().getDimension(R.dimen.gift_box_height_vertical);
            if (screenHeight > i) {
                extraHeight = screenHeight - i;
                extraHeight = extraHeight + DensityUtil.dip2px(10);
            }
        }
    }

    /**
     * 初始化红包信息
     */
    final void initRedPresenter() {
        if (isRadioRoom) {
            return;
        }
        if (redPresenter == null) {
            redPresenter = new RedPresenter();
        }
        if (UserInfoUtils.getUserBean() != null && redPresenter != null) {
            redPresenter.register(this,
                    UserInfoUtils.getUserBean().getId(),
                    Provider.readEncpass()
            );
        }
    }

    /**
     * 初始化横竖屏及布局标识
     */
    private void initScreenFlags() {
        // Landscape means the screen is wider than tall; the two pending-add flags are reset to
        // false here.
        landscape = DensityUtil.getScreenWidth() > DensityUtil.getScreenHeight();
        useAltLayout = isLayoutType3() || isLayoutType4();
        isUserAdded = false;
        isPendingAdd = false;
    }

    /**
     * 初始化房间信息
     */
    private void initRoomInfo() {
        WrapRoomInfo infoBean;
        infoBean = roomBusiness.getWrapRoomInfo();
        if (infoBean == null || infoBean.getRoominfoBean() == null || infoBean.getLiveinfoBean() == null) {
            ToastUtils.showToast("房间信息缺少！");
            return;
        }
        this.roomInfo = infoBean;
        if (mobileStarHelper == null) {
            mobileStarHelper = new MobileStarHelp(activity);
            mobileStarHelper.setOnMobileStarCallback(this);
        }

        // 初始化横竖屏及布局标识
        initScreenFlags();

        // 获取当前房间的信息
        RoominfoBean roomBean = infoBean.getRoominfoBean();
        // Room owner's uid and alias are stored here; fillGiftBean uses the uid as the room id and
        // syncTargetUser switches the target to this pair.
        userManager.setRoomUserInfo(roomBean.getId(), roomBean.getAlias());
        
        // 礼物用户列表
        List<UserInfoBean> infoBeans = infoBean.getGiftUserConf();
        if (infoBeans != null) {
            LogUtils.e("TAGTAG", "init add ");
            giftUserList.addAll(infoBeans);
        }

        if (!isUserAdded && isPendingAdd) {
            addSelfToGiftUsers();
        }
        // 当天是否为用户生日 1是
        if ("1".equals(infoBean.getIsBirth())) {
            isBirthday = true;
        }
    }

    /**
     * 当前的上麦用户添加到送礼用户列表
     */
    private void addSelfToGiftUsers() {
        if (chatMic != null && chatMic.getUid() != null) {
            if (!chatMic.getUid().equals(userManager.getRoomUid())) {
                micUser.setUname(chatMic.getAlias());
                micUser.setUid(chatMic.getUid());
                micUser.setMic1User(true);
                giftUserList.add(0, micUser);
            }
        }
    }

    /**
     * 设置礼物弹框的宽高
     */
    private void applyWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        if (landscape) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * The hasFocus field is only ever set to true here and is never reset.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        applyWindowLayout();
        if (hasFocus) {
            this.hasFocus = true;
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        headerLayout = (LinearLayout) findViewById(R.id.rl_giftbox_header);
        viewPager = (CustomViewPager) findViewById(R.id.vp_giftbox);
        giveUserLayout = (RelativeLayout) findViewById(R.id.rl_giftbox_give_user);
        payLayout = (LinearLayout) findViewById(R.id.rl_pay_boxgift);
        giftNumberText = (TextView) findViewById(R.id.tv_number_giftbox);
        giftButtonLayout = (RelativeLayout) findViewById(R.id.gift_button_layout);
        giveTagText = (TextView) findViewById(R.id.tx_give_tag);
        targetUserText = (TextView) findViewById(R.id.tx_giftbox_user);
        coinText = (TextView) findViewById(R.id.tv_currency_giftbox);
        anonymousIcon = (ImageView) findViewById(R.id.tv_anonymous_giftbox);
        giveGiftButton = (TextView) findViewById(R.id.bt_give_giftbox);
        giveGiftLayout = (RelativeLayout) findViewById(R.id.rl_give_giftbox);
        giveGiftIcon = (ImageView) findViewById(R.id.iv_give_giftbox);
        giftRecycler = (RecyclerView) findViewById(R.id.rv_gift);
        giftContentLayout = (RelativeLayout) findViewById(R.id.ll_giftbox_content);
        micListView = (RecyclerView)findViewById(R.id.mic_list);
        countDownText = (TextView) findViewById(R.id.tv_star_count_down);
        numberInputLayout = (RelativeLayout) findViewById(R.id.id_choose_gifts_select_numbers_input_layout);
        numberEditText = (EditText) findViewById(R.id.id_choose_gift_edit_number);
        numberButton = (TextView) findViewById(R.id.id_choose_gift_button_number);
        redPacketView = (RedPacketView) findViewById(R.id.view_red_packet);
        giftLineView = (ArcGiftLineView)findViewById(R.id.view_gift_line);
        giftBackground = (TextView) findViewById(R.id.view_gift_bg);
    }

    /**
     * 设置礼物部分View的属性
     */
    private void setupGiftViews() {
        // In portrait both the content layout and the pager grow by extraHeight over their
        // dimension values; landscape keeps the layout sizes.
        if (extraHeight != 0) {
            if (!landscape) {
                LinearLayout.LayoutParams params = 
                        (LinearLayout.LayoutParams) giftContentLayout.getLayoutParams();
                params.height = (int) (activity.getResources().getDimension(R.dimen.gift_box_height_vertical)+ extraHeight);
                giftContentLayout.setLayoutParams(params);
                LinearLayout.LayoutParams paramss = 
                        (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                paramss.height = (int) (activity.getResources().getDimension(R.dimen.gift_box_viewpage_height) + extraHeight);
                viewPager.setLayoutParams(paramss);
            }
        }
        targetUserText.setHint("无送礼对象");
        targetUserText.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_a6a9ae));

        // 可通过该属性判断是房间类型设置红包测试是否隐藏
        if (isRadioRoom) {
            redPacketView.setVisibility(View.GONE);
        } else {
            redPacketView.setVisibility(View.VISIBLE);
        }
        // 设置头部麦序列表布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        micListView.setLayoutManager(layoutManager);
        radioSelectAdapter = new RadioSelectAdapter(radioUsers);
        micListView.setAdapter(radioSelectAdapter);

        // 设置圆弧轮播管理器
        circleLayoutManager = new CircleLayoutManager.Builder(activity)
                .setRadius(DensityUtil.getScreenWidth() * 2/3) // 半径
                .setReverseLayout(false) // 是否反向
                .setDistanceToBottom(160) // 距离屏幕底部的高度（请根据实际情况自定义）
                .setAngleInterval(18) // 相邻子View之间的角度间隔
                .setFlipRotate(false) // 滑动到左右两侧时，子View是否顺着滑动方向旋转
                .build();
        // Infinite mode lets the carousel wrap around. getCurrentPosition still gives the index
        // that onSendClick checks against the gift list size.
        circleLayoutManager.setInfinite(true);
        circleLayoutManager.setMoveSpeed(0.05f);
        // 使用Snap辅助类，显示结果居中显示
        CenterSnapHelper mSnapHelper = new CenterSnapHelper();
        mAdapter = new RadioGiftArcAdapter();
        giftRecycler.setHasFixedSize(true);
        giftRecycler.setAdapter(mAdapter);
        giftRecycler.setLayoutManager(circleLayoutManager);
        giftRecycler.scrollToPosition(0);
        // 设置礼物居中显示 避免滑动偏移
        mSnapHelper.attachToRecyclerView(giftRecycler);
    }

    /**
     * Counts radio users flagged as selected; sendMultiGift multiplies the gift count by it for
     * the coin check.
     */
    private int getSelectedUserCount() {
        int count = 0;
        for (RadioUser radioUser : radioUsers) {
            if (radioUser.isSelect()) {
                ++count;
            }
        }
        return count;
    }

    /**
     * 设置礼物面板各事件监听
     */
    private void setListeners() {
        transMicView = findViewById(R.id.view_trans_mic); // 全局触摸View
        setOnShowListener(this);
        anonymousIcon.setOnClickListener(this);
        giveGiftButton.setOnClickListener(this);
        giveGiftLayout.setOnClickListener(this);
        giveGiftIcon.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        giftButtonLayout.setOnClickListener(this);
        giftBackground.setOnClickListener(this);
        giveUserLayout.setOnClickListener(this);
        mAdapter.setCallback(this);
        // When the carousel stops, the centred gift is recoloured according to whether a target is
        // set.
        giftRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 礼物滑动停止后 切换礼物字体颜色
                    updateMicTextColor();
                } 
            }
        });
        // Choosing a preset closes the popup and sets the count from the NumberBean's number.
        numberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击选择数字列表监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                numberPopup.dismiss();//隐藏选择数字列表
                NumberBean number = (NumberBean) parent.getItemAtPosition(position);
                setGiftNumber(String.valueOf(number.getNumber()));
            }
        });

        // The "全麦送礼" alias marks an all-mics send: the seat is cleared, the line erased, the arrow
        // turned back upright and the label set through setTargetUser with isAll. Any other entry
        // selects its seat on the next posted frame and sets that user as target.
        micSelectAdapter.setCallback(new SendGiftMicSelectAdapter.SendGiftMicSelectCallback() {
            @Override
            public void onClickMicItem(String uid, String alias, String seat) {
                if (micPopup != null) {
                    micPopup.dismiss();
                }
                showGiveButton();
                if ("全麦送礼".equals(alias)) {
                    isAllMicSend = true;
                    selectedSeat = -1;
                    setGiveButtonVisibility(View.VISIBLE);
                    giftLineView.clearCancas();
                    rotateGiftArrow(0);
                    // micList is initialised to an empty list and setToUser replaces it only with
                    // a non-null list.
                    if (micList != null) {
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setUid(uid);
                        userInfoBean.setUname(alias);
                        setTargetUser(userInfoBean,true);
                    }
                } else {
                    isAllMicSend = false;
                    delayClickSeat(seat,0);
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setUname(alias);
                    userInfoBean.setUid(uid);
                    setTargetUser(userInfoBean,false);
                }
            }
        });
        numberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏输入框,显示其他组件
                hideNumberInput();
            }
        });

        // Full-screen touch layer that takes every event. On release, the down point is tested
        // against seat boxes 0 to 7 in order; a press outside them all closes the dialog.
        transMicView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = (int) event.getX();
                        touchDownY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP: // 麦位点击事件
                        if (seat0Rect.contains(touchDownX, touchDownY)) {
                            clickSeat(0);
                        } else if (seat1Rect.contains(touchDownX,touchDownY)) {
                            clickSeat(1);
                        } else if (seat2Rect.contains(touchDownX,touchDownY)) {
                            clickSeat(2);
                        } else if (seat3Rect.contains(touchDownX,touchDownY)) {
                            clickSeat(3);
                        } else if (seat4Rect.contains(touchDownX,touchDownY)) {
                            clickSeat(4);
                        } else if (seat5Rect.contains(touchDownX,touchDownY)) {
                            clickSeat(5);
                        } else if (seat6Rect.contains(touchDownX,touchDownY)) {
                            clickSeat(6);
                        } else if (seat7Rect.contains(touchDownX,touchDownY)) {
                            clickSeat(7);
                        } else { // 若未点击麦位，关闭礼物
                            dismiss();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 设置麦位坐标
     * @param points 麦位坐标信息
     */
    public void setPoints(ChannelRadioSiteView.SitePoint[] points) {
        if (points != null) {
            this.sitePoints = points;

            if (giveGiftIcon != null) {
                giveGiftIcon.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] viewPosition = new int[2];
                        giveGiftIcon.getLocationOnScreen(viewPosition);
                        giftPointY = viewPosition[1] + DensityUtil.dip2px(27);
                        LogUtil.i(logTag,"获取箭头坐标 y:" + giftPointY);
                        giftLineView.setGiftPoint(new Point(screenHalfWidth,giftPointY));
                    }
                });
            }
            computeSeatRect(seat0Rect,0);
            computeSeatRect(seat1Rect,1);
            computeSeatRect(seat2Rect,2);
            computeSeatRect(seat3Rect,3);
            computeSeatRect(seat4Rect,4);

            computeSeatRect(seat5Rect,5);
            computeSeatRect(seat6Rect,6);
            computeSeatRect(seat7Rect,7);
        }
    }

    /**
     * Example: point (100, 40) with siteSize 216 px and siteTopOffset 246 px gives left 100, right
     * 316, top 286, bottom 502.
     */
    private void computeSeatRect(Rect rect, int i) {
        rect.left = sitePoints[i].x;
        rect.right = sitePoints[i].x + siteSize;
        rect.top = sitePoints[i].y + siteTopOffset;
        rect.bottom = sitePoints[i].y + siteTopOffset + siteSize;
    }

    /**
     * Seats are 0-based here but 1-based in the mic data, so position 2 matches seat "3". If no
     * mic entry matches, the empty user makes setTargetUser clear the target; with duplicate seats
     * the last match wins.
     */
    final void clickSeat(int arrayPosition) { // 点击事件判断麦位
        if (arrayPosition < 0 || arrayPosition >= sitePoints.length) {
            return;
        }
        if (null != sitePoints[arrayPosition]) {

            // 旋转到指定麦位
            rotateToSeat(arrayPosition);

            UserInfoBean userInfoBean = new UserInfoBean();
            if (micList != null) {
                for (RadioMICListBean.RadioMICContentBean micContentBean: micList) {
                    if (micContentBean != null) {
                        String seat = micContentBean.getSeat();
                        // 获取麦位，并将数据发送
                        if (SafeNumberSwitchUtils.switchIntValue(seat) == arrayPosition + 1) {
                            LogUtil.e(logTag, "seat:" + seat);
                            userInfoBean.setUid(micContentBean.getUid());
                            userInfoBean.setUname(micContentBean.getAlias());
                        }
                    }
                }
            }

            LogUtil.e(logTag,"点击用户名 alias:" + userInfoBean.getUname());
            setTargetUser(userInfoBean,false);
            int micPointY = 0;
            // Seats 0 and 1 end the line at a fixed y that ignores their point's y; other seats
            // add the point's y and pull back by micLineOffset. The x is the seat centre.
            if (arrayPosition == 0 || arrayPosition == 1) { // Y轴显示位置
                micPointY = siteTopOffset + siteSize;
            } else {
                micPointY = siteTopOffset + siteSize - micLineOffset + sitePoints[arrayPosition].y;
            }
            Point micPoint = new Point(sitePoints[arrayPosition].x + siteSize / 2, micPointY);// 目标麦位坐标点
            giftLineView.setmMicPoint(micPoint);
            // The old line is cleared before the new one is drawn from the arrow to this seat.
            giftLineView.clearCancas();
            giftLineView.startDrawLine();
            // 设置送礼布局可见
            setGiveButtonVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击麦位旋转
     * @param seat
     */
    private void rotateToSeat(int seat) {
        if (selectedSeat == seat) {
            return;
        }
        int offectY = giftPointY - (sitePoints[seat].y + siteTopOffset + siteSize / 2);

        switch (seat) {
            case 0:
                rotateGiftArrow(-computeArcAngle(seat0Rect.left + siteSize / 2,offectY));
                break;
            case 1:
                rotateGiftArrow(computeArcAngle(seat1Rect.left + siteSize / 2,offectY));
                break;
            case 2:
                rotateGiftArrow(computeArcAngle(seat2Rect.left + siteSize / 2,offectY));
                break;
            case 3:
                rotateGiftArrow(computeArcAngle(seat3Rect.left + siteSize / 2,offectY));
                break;
            case 4:
                rotateGiftArrow(computeArcAngle(seat4Rect.left + siteSize / 2,offectY));
                break;
            case 5:
                rotateGiftArrow(-computeArcAngle(seat5Rect.left + siteSize / 2,offectY));
                break;
            case 6:
                rotateGiftArrow(-computeArcAngle(seat6Rect.left + siteSize / 2,offectY));
                break;
            case 7:
                rotateGiftArrow(-computeArcAngle(seat7Rect.left + siteSize / 2,offectY));
                break;
            default:
                break;
        }
        selectedSeat = seat;
    }

    /**
     * 设置三角形点坐标
     * @param x 
     */
    private void setArcPoints(int x, int offectY) {
        arcPointA = new Point(DensityUtil.getScreenWidth() / 2, offectY);
        arcPointB = new Point(DensityUtil.getScreenWidth() / 2, 0);
        arcPointC = new Point(x, offectY);
        LogUtil.i(logTag,"setPoint   pointA x:" + arcPointA.x + "y" + arcPointA.y + "| pointB x"+ arcPointB.x +
                "y"+ arcPointB.y +
                "| pointC x"+ arcPointC.x +
                "y" + arcPointC.y);
    }

    /**
     * 计算角度
     * @param x 偏移量
     * @return 返回角度
     */
    private long computeArcAngle(int x, int y) {
        setArcPoints(x,y); // 设置三角形三点
        double distanceAB =  Math.sqrt(Math.pow((arcPointA.x - arcPointB.x), 2) +
                Math.pow((arcPointA.y - arcPointB.y), 2));// 线段AB长度
        double distanceAC =  Math.sqrt(Math.pow((arcPointA.x - arcPointC.x), 2) +
                Math.pow((arcPointA.y - arcPointC.y), 2));// 线段AC长度
        double distanceBC =  Math.sqrt(Math.pow((arcPointB.x - arcPointC.x), 2) +
                Math.pow((arcPointB.y - arcPointC.y), 2));// 线段BC长度
        // 余弦定理 算出AB，BC的弧度
        double arcAngle = Math.acos((Math.pow(distanceAB, 2) + Math.pow(distanceBC, 2) - Math.pow(distanceAC, 2)) /
                (2 * distanceAB * distanceBC));
        // Math.round yields a long, so the angle is a whole number of degrees.
        double startAngle = Math.round(arcAngle*180/Math.PI); // 取整数角度
        return (long) startAngle;
    }

    /**
     * 旋转箭头至指定角度
     * @param startAngle
     */
    private void rotateGiftArrow(float startAngle) {
        LogUtil.i(logTag,"旋转角度   startAngle:" + startAngle);
        giveGiftIcon.animate()
                .rotation(startAngle)
                .setDuration(300)
                .start();
    }

    /**
     * 通过礼物布局的index进行设置对应礼物布局的标签样式
     */
    final void updateMicTextColor() {
        int index = circleLayoutManager.getCurrentPosition();
        if (TextUtils.isEmpty(userManager.getTargetUid())) {
            mAdapter.notifyItemNormalTextColor(index);
        } else {
            mAdapter.notifyItemSelectTextColor(index);
        }
    }

    /**
     * 设置礼物的数量
     */
    private void setGiftNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        giftNumber = Long.valueOf(number);
        giftNumberText.setText(number);
    }

    /**
     * 点击事件
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_give_giftbox:
            case R.id.iv_give_giftbox:
            case R.id.rl_give_giftbox:
                onSendClick();
                break;
            case R.id.gift_button_layout: // 礼物数量选择布局
                numberPopup.showAsDropDown(giftNumberText, DensityUtil.dip2px(-40), DensityUtil.dip2px(-200), Gravity.BOTTOM);
                break;
            case R.id.rl_giftbox_give_user: 
                showMicPopup();
                break;
            case R.id.rl_pay_boxgift:
                // 快速点击监听
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // 未登录提示登录
                if (!UserInfoUtils.isLogin()) {
                    showLoginPrompt();
                } else {
                    StatisticValue.getInstance().setRechargePageModule(StatisticValue.getInstance().getCurrentPage(), "charge");
                    StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getRadioFromMoudle(),StatisticValue.getInstance().getRechargePage(), StatisticValue.getInstance().getRechargeModule(), roomId);
                    // Without a room id this returns without closing. With one, the dialog closes
                    // even if the recharge screen could not start.
                    if (roomInfo != null && roomInfo.getRoominfoBean() != null && !TextUtils.isEmpty(roomInfo.getRoominfoBean().getId())) {
                        if (activity != null && UserInfoUtils.getUserBean() != null) {
                            Intent intent = new Intent(activity, RechargeTypeListActivity.class);
                            activity.startActivityForResult(intent, 101);
                        }
                    } else {
                        return;
                    }
                }
                dismiss();
                break;
            case R.id.tv_anonymous_giftbox: // 是否匿名切换状态
                // The toggle is applied first; checkAnonymousAllowed may turn it back off for a
                // gift that refuses anonymity.
                anonymousIcon.setSelected(!anonymousIcon.isSelected());
                checkAnonymousAllowed();
                break;
            case R.id.view_gift_bg: // 背景的点击，即为点击关闭弹框
                dismiss();
                break;
            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showMicPopup() {
        if (micList != null && micList.size() == 0) {
            return;
        }
        targetUserText.post(new Runnable() {
            @Override
            public void run() {
                int height = (micList.size() + 1) * 35; // 计算弹窗高度
                if (height < 70) {
                    height = 70;
                }
                if (height > 170) {
                    height = 170;
                }
                micPopup.showAsDropDown(targetUserText, -60, DensityUtil.dip2px(-height - 30), Gravity.BOTTOM);
            }
        });
    }

    /**
     * 立即发送 点击事件
     */
    private void onSendClick() {
        // 未登录提示登录
        if (!UserInfoUtils.isLogin()) {
            showLoginPrompt();
            return;
        }

        if (!isAllMicSend) { // 非全麦已获取送礼对象
            if (userManager != null && TextUtils.isEmpty(userManager.getTargetUid())) {
                ToastUtils.showToast("麦位无人");
                return;
            }
        }

        // 获取礼物索引位置
        int index = circleLayoutManager.getCurrentPosition();
        if (index < 0 || index >= mAdapter.getGiftData().size()) {
            ToastUtils.showToast("发送失败，请稍后再试");
            return;
        }
        Gift gift = mAdapter.getGiftData().get(index);
        if (gift != null) {
            selectedGift = new SelectGiftInfo();
            selectedGift.selectedGiftId = gift.getId();
            selectedGift.gift = gift;
        }
        if (selectedGift == null) { // 未选择礼物提示
            if (dialogUtils == null) {
                dialogUtils = new DialogUtils(activity);
            }
            dialogUtils.createDiaglog(activity.getResources().getString(R.string.str_gift_empty)).show();
            return;
        }
        // The count is reread from the text view so a typed value reaches the send path before the
        // text check below.
        readGiftNumber();
        // A msgnum of "0" asks for text at every count; otherwise it is a "|"-separated list of
        // counts. Example: msgnum "520|1314" with count 520 opens the text dialog, while count 10
        // sends straight away.
        if ("1".equals(selectedGift.gift.getMsgflag())) { // 是否拥有文字输入
            // 礼物数量不在支持文字的数量中时直接发送
            if (!"0".equals(selectedGift.gift.getMsgnum())) {
                String msgnum = selectedGift.gift.getMsgnum();
                List<String> msgNumbers;
                if (msgnum.contains("|")) {
                    msgNumbers = Arrays.asList(msgnum.split("\\|"));
                } else {
                    msgNumbers = new ArrayList<>();
                    msgNumbers.add(msgnum);
                }
                if (!msgNumbers.contains(String.valueOf(giftNumber))) {
                    sendGift(null);
                    return;
                }
            }
            // The text dialog is built once and reused; OK sends its text, then closes it.
            if (editDialog == null) { // 对编辑输入框进行初始化
                editDialog = DialogUtils.createEditDialog(getContext(), new EditDialog.Callback() {
                    @Override
                    public void cancle() {
                        editDialog.dismiss();
                    }

                    @Override
                    public void ok() {
                        sendGift(editDialog.getInputText());
                        editDialog.dismiss();
                    }
                });
            }
            editDialog.show();
            // Hints and length limits are set after show, per gift id; any other gift allows 16
            // characters.
            if (selectedGift.gift == null) { // 为空时 直接退出弹框
                return;
            }
            // 根据不同的礼物id设置不同的提示语言
            switch (selectedGift.gift.getId()) {
                case "1054": // 鉴定结果
                    editDialog.setHintText("请输入鉴定结果（4个字以内）");
                    editDialog.setInputNum(4);
                    break;
                case "599": // 求婚誓言
                    editDialog.setHintText("请输入求婚誓言（25个字以内）");
                    editDialog.setInputNum(25);
                    break;
                case "1133": // 告白文字
                    editDialog.setHintText("请输入告白文字（25个字以内）");
                    editDialog.setInputNum(25);
                    break;
                default:
                    editDialog.setHintText("最多16个字");
                    editDialog.setInputNum(16);
            }
        } else {
            sendGift(null); // 发送正常礼物
        }
    }

    /**
     * 获取礼物数量
     */
    private void readGiftNumber() {
        if (giftNumberText != null) { // 礼物数量正则匹配
            String number = giftNumberText.getText().toString().trim();
            if (number.matches("[0-9]*")) {
                giftNumber = Long.valueOf(number);
            }
        }
    }

    /**
     * 初始 麦位PopWindow
     */
    private void initMicPopup() {
        micPopupView = View.inflate(activity, R.layout.gift_select_mic_list_popwindow_view, null);

        micSelectList = (RecyclerView) micPopupView.findViewById(R.id.rv_select_mic_list);
        micPopup = new PopupWindow(micPopupView, DensityUtil.dip2px(120),
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        micPopup.setOutsideTouchable(true);
        micPopup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.icon_arc_gift_mic_pop_bg));

        micSelectAdapter = new SendGiftMicSelectAdapter();
        micSelectList.setLayoutManager(new LinearLayoutManager(activity));
        micSelectList.setAdapter(micSelectAdapter);
    }

    /**
     * Pose-based counts are used when there are any; an empty or null result falls back to the
     * fixed preset list.
     */
    private void initNumberPopup() {
        //配置选择数字
        List<NumberBean> numberBeanList = getPoseNumbers(); // 获取礼物数量姿态列表
        if (numberBeanList == null || numberBeanList.size() == 0) {
            numberBeanList = getDefaultNumbers(); // 重置成默认值
        }
        
        numberPopupView = View.inflate(activity, R.layout.gift_select_number_popwindow_view, null);

        editNumImage = (ImageView) numberPopupView.findViewById(R.id.edit_num);
        editNumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted so the popup closes and the input opens after this click finishes;
                // dismiss drops the task if it is still queued.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        numberPopup.dismiss();
                        showNumberInput();//显示数字输入框
                    }
                });
            }
        });
        // 选择列表
        numberListView = (NoShadowListView) numberPopupView.findViewById(R.id.listView);
        numberListView.setDivider(null);
        numberListView.setVerticalScrollBarEnabled(false);
        numberListView.setAdapter(new GiftBoxNumberAdapter(activity, numberBeanList));
        // 礼物数量Popupwindow
        numberPopup = new PopupWindow(numberPopupView, DensityUtil.dip2px(120),
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        numberPopup.setOutsideTouchable(true);
        numberPopup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.icon_arc_gift_mic_pop_bg));
    }

    /**
     * 获取所有礼物数量姿态
     */
    private List<NumberBean> getPoseNumbers() {
        List<NumberBean> list = new ArrayList<>();
        SparseArray<PoseConfig.PoseBean> poseList = PoseConfig.getInstance(ContextHolder.getContext()).getPoseList();
        if (poseList == null) {
            return list;
        }
        try {
            if (poseList != null && poseList.size() > 0) {
                for (int i = 0; i < poseList.size(); i++) {
                    PoseConfig.PoseBean poseBean = poseList.valueAt(i); // 对每个动画进行获取单个
                    NumberBean numberBean01 = new NumberBean(poseBean.getNum(), poseBean.getNum_suffix());
                    numberBean01.setPicUrl(poseBean.getImage());
                    list.add(numberBean01);
                }
                NumberBean numberBean1 = new NumberBean(1, "");
                NumberBean numberBean2 = new NumberBean(5, "");
                NumberBean numberBean3 = new NumberBean(10, "");
                list.add(numberBean1);
                list.add(numberBean2);
                list.add(numberBean3);
                Collections.sort(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list.clear();
        }
        return list;
    }

    /**
     * 发送礼物
     */
    private void sendGift(String giftContent) {
        if (userManager == null) {
            return;
        }
        if (roomBusiness != null) {
            ChatMsgSocket chatSocket = roomBusiness.getChatSocket();
            if (chatSocket == null) {
                ToastUtils.showToast("socket 获取失败！");
                return;
            }
            if (isRadioRoom) { // 多人送礼，单人送礼
                if (isAllMicSend) { // 是否全麦送礼
                    sendMultiGift(giftContent, chatSocket);
                } else {
                    sendSingleGift(giftContent, chatSocket);
                }
            } else {
                sendSingleGift(giftContent, chatSocket);
            }
        }
        if (activity instanceof RadioActivity) {
            dismiss(); // 电台房送礼后直接关闭界面
        }
    }

    /**
     * 送礼给单人
     */
    private void sendSingleGift(String giftContent, ChatMsgSocket chatSocket) {
        SendGiftBean sendGiftBean = new SendGiftBean();
        sendGiftBean.setTid(userManager.getTargetUid());
        fillGiftBean(sendGiftBean, giftContent, getGiftStockTag());
        if (!anonymousIcon.isSelected()) {
            chatSocket.sendGift(sendGiftBean);
        } else {
            chatSocket.sendAnonymGift(sendGiftBean);
        }
    }

    /**
     * 送礼给多人
     */
    private void sendMultiGift(String giftContent, ChatMsgSocket chatSocket) {
        int stockTag = getGiftStockTag();

        if (stockTag == 0 && UserInfoUtils.isLoginWithTips(activity)) { // 送礼流程提示心币不足
            final int selectedCount = getSelectedUserCount();
            final int count = (int) giftNumber * selectedCount;
            long currentCoins = 0;
            int giftCost = 0;
            // The price is parsed before the balance is read, so a bad price leaves both at 0 and
            // the check passes.
            try {
                giftCost = Integer.parseInt(selectedGift.gift.getPrice());
                currentCoins = UserInfoUtils.getLoginUserCoin6();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (currentCoins < giftCost * count) { // 心币不足时 进行充值操作
                // Both branches show the same message; the click statistic is recorded only when a
                // room id is known.
                if (roomInfo == null || roomInfo.getRoominfoBean() == null || TextUtils.isEmpty(roomInfo.getRoominfoBean().getId())) {
                    showCoinShortage(activity, "您当前拥有的心币数量不足，请充值");
                } else {
                    showCoinShortage(activity, "您当前拥有的心币数量不足，请充值");
                    StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getRadioFromMoudle(), StatisticValue.getInstance().getRechargePage(), StatisticValue.getInstance().getRechargeModule(), roomInfo.getRoominfoBean().getId());
                }
                return;
            }
        }
        // One bean is built per user in radioUsers, whether or not that user is flagged as
        // selected.
        List<SendGiftBean> sendGiftBeans = new ArrayList<>();
        for (RadioUser user : radioUsers) {
            SendGiftBean sendGiftBean = new SendGiftBean();
            sendGiftBean.setTid(user.getUid());
            fillGiftBean(sendGiftBean, giftContent, stockTag);
            sendGiftBeans.add(sendGiftBean);
        }
        if (sendGiftBeans.size() > 0) {
            chatSocket.sendGiftToMultiPeople(sendGiftBeans, false);
        } else {
            ToastUtils.showToast("麦上用户为空，无法赠送！");
        }
        // Recorded after every attempt that passes the coin check, including an empty user list.
        StatiscProxy.multiPersonVoiceRoomOneClickSendGift();
    }

    /**
     * Confirm dialog whose positive button opens the recharge screen only if still logged in; the
     * negative button does nothing.
     */
    private void showCoinShortage(Activity activity, String tip) {
        DialogUtils dialogUtils = new DialogUtils(activity);
        dialogUtils.createConfirmDialog(105, activity.getString(R.string.tip_show_tip_title), tip,
                activity.getString(R.string.tip_not_save), activity.getString(R.string.tip_to_save), new
                        DialogUtils.DialogListener() {
                            @Override
                            public void positive(int args) {
                                if (activity != null && UserInfoUtils.isLogin() && UserInfoUtils.getUserBean() != null) {
                                    Intent intent = new Intent(activity, RechargeTypeListActivity.class);
                                    activity.startActivityForResult(intent, 101);
                                }
                            }

                            @Override
                            public void negative(int args) {
                            }
                        }).show();
    }

    /**
     * 填充礼物数据
     */
    private void fillGiftBean(SendGiftBean giftBean, String giftContent, int stockTag) {
        Gift gift = selectedGift.gift;
        giftBean.setRid(userManager.getRoomUid());
        giftBean.setGiftId(gift.getId());
        giftBean.setNum((int) giftNumber);
        if ("599".equals(gift.getId())) {
            giftBean.setEnounce(giftContent);
        } else {
            giftBean.setText(giftContent);
        }
        giftBean.setStockTag(stockTag);
    }

    /**
     * 礼物的所属库存标示 0 -> 心币， 1 -> 包裹库存; 针对于11礼物
     */
    private int getGiftStockTag() {
        return "11".equals(selectedGift.gift.getType()) ? 1 : 0;
    }

    /**
     * 是否可以匿名
     */
    private void checkAnonymousAllowed() {
        // 463 礼物不允许匿名操作
        if (selectedGift != null && anonymousIcon.isSelected()) {
            if (selectedGift.gift.getId().equals("463")) {
                anonymousIcon.setSelected(false);
                ToastUtils.showToast(R.string.gifts_are_not_allowed_anonymously);
                return;
            }
        }
    }

    /**
     * 加载礼物的所有种类
     */
    private void loadGiftTypes() {
        if (isRadioRoom) { // 在电台直播间改变礼物列表
            if (giftTypeList == null) {
                giftTypeList = new ArrayList<>();
            }
            giftTypeList.clear();
            //拿到电台房的礼物列表
            giftTypeList.addAll(RGiftManager.getInstance().getRadioGiftList());
        } else {
            List<GiftTypes.WrapGiftType> giftList = readGiftEngine.getDisplayGiftTypeList(useAltLayout);
            if (giftList != null && giftList.size() > 0) {
                giftTypeList = giftList;
                // 获取房间拥有的特殊礼物
                if (roomInfo != null && roomInfo.getRoominfoBean() != null) {
                    ensureStockGiftType();
                    addSpecialGifts(roomInfo.getRoominfoBean().getId(), UserInfoUtils.getLoginUID());
                }
            } else {
                ToastUtils.showToast(activity.getString(R.string.load_gift_error));
            }
        }
    }

    /**
     * 更新库存礼物
     */
    private void ensureStockGiftType() {
        if (!giftTypeList.contains(stockGiftType)) {
            stockGiftType = new GiftTypes.WrapGiftType();
            // 特殊TAG，用来显示库存礼物
            stockGiftType.setTag("11");
            // 这里一定要创建列表，因为后面要更新库存
            List<Gift> tempGiftList = new ArrayList<>();
            stockGiftType.setTypeGiftList(tempGiftList);
            // 放到列表最前面
            giftTypeList.add(0, stockGiftType);
        }
        updateStockGift();
    }

    /**
     * 更新库存列表
     */
    /**
     * One stock gift's count changed (giftPosition is the gift id): its entry in the stock list
     * takes the new count, or is added, and the stock page is rebuilt.
     */
    public void updateGiftNum(UpdateGiftNumBean bean) {
        // Adding an entry changes the listener's own stock list, which updateStockGift reads back
        // straight away.
        ArrayList<RepertoryBean> stockList = chooseGiftsListener.getStockList();
        if (bean == null || stockList == null || TextUtils.isEmpty(bean.getGiftPosition())) {
            return;
        }
        RepertoryBean entry = null;
        for (RepertoryBean repertoryBean : stockList) {
            if (repertoryBean != null && bean.getGiftPosition().equals(repertoryBean.getGiftID())) {
                entry = repertoryBean;
                break;
            }
        }
        if (entry == null) {
            entry = new RepertoryBean(bean.getGiftPosition(), bean.getGiftCount());
            stockList.add(entry);
        }
        entry.setGifTotal(bean.getGiftCount());
        updateStockGift();
    }

    /**
     * Rebuilds the stock page from the listener's stock list. When no stock type exists yet,
     * ensureStockGiftType is called instead; it creates the type and calls back here.
     */
    public void updateStockGift() {
        ArrayList<RepertoryBean> repertoryList = null;
        if (chooseGiftsListener != null) { // 获取库存列表
            repertoryList = chooseGiftsListener.getStockList();
        }

        if (repertoryList == null || readGiftEngine == null || giftTypeList == null) {
            return;
        }
        // 库存礼物
        if (stockGiftType != null) {
            List<Gift> stockGiftList = stockGiftType.getTypeGiftList();
            stockGiftList.clear();
            HashMap<String, Gift> giftMap = readGiftEngine.getStockMap();
            for (RepertoryBean repertoryBean : repertoryList) {
                if (repertoryBean == null) {
                    continue;
                }
                String giftId = repertoryBean.getGiftID();
                String giftTotal = repertoryBean.getGifTotal();
                // 遍历库存的礼物
                if (giftId != null && giftMap.containsKey(giftId)) {
                    try {
                        // 原始礼物
                        Gift gift = giftMap.get(giftId).clone();
                        if (selectedGift!= null) {
                            if (!TextUtils.isEmpty(selectedGift.selectedGiftId) && selectedGift.selectedGiftId.equals(giftId)) {
                                gift.setSelected(true);
                            }
                        }
                        // 设置礼物的使用个数
                        gift.setNum(giftTotal.matches("[0-9]*") ? Integer.valueOf(giftTotal) : 0);
                        // 如果礼物数为0，不显示
                        if (gift.getNum() == 0) {
                            continue;
                        }
                        // 否则添加到列表中
                        stockGiftList.add(gift);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (pageAdapter != null) {
                pageAdapter.notifyDataSetChanged();
            }
        } else {
            ensureStockGiftType();
        }
    }

    /**
     * 添加特殊礼物
     * 1.生日当天添加 539 礼物
     * 2.自己的房间添加 108 礼物
     * 3.添加指定房间的专属礼物
     * @param roomId 当前房间号
     * @param loginUid 当前登录用户 ID
     */
    private void addSpecialGifts(String roomId, String loginUid) {
        if (giftTypeList.size() == 0) {
            return;
        }
        int giftTab5Index = -1; // tag 为 5 的分类位置
        int giftTab1Index = -1; // tag 为 1 的分类位置
        // 获取 tag 为 5 和 1 的分类位置
        for (int index = 0; index < giftTypeList.size(); index++) {
            GiftTypes.WrapGiftType wrapGiftType = giftTypeList.get(index);
            if (wrapGiftType != null) {
                if ("5".equals(wrapGiftType.getTag())) {
                    giftTab5Index = index;
                } else if ("1".equals(wrapGiftType.getTag())) {
                    giftTab1Index = index;
                }
            }
        }
        // 获取礼物属性信息
        GiftTypes giftTypes = GiftJsonParser.getInstance().getGiftTypes();
        if (giftTypes == null) {
            return;
        }
        List<Gift> giftTypeOther = giftTypes.getGiftTypeOther();
        List<Gift> giftTypeRoom = giftTypes.getGiftTypeRoom();
        // 生日当天添加 539 礼物
        if (isBirthday) {
            if (giftTypeOther != null && giftTypeOther.size() > 0) {
                for (Gift gift : giftTypeOther) {
                    if (gift != null && "539".equals(gift.getId()) && giftTab5Index != -1) {
                        try {
                            Gift giftClone = gift.clone();
                            // The break sits inside the try, so a failed clone lets the loop go on
                            // to a later gift with the same id.
                            giftTypeList.get(giftTab5Index).getTypeGiftList().add(0, giftClone);
                            break;
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // 如果房间id和用户自己id一样
        if (!TextUtils.isEmpty(roomId) && roomId.equals(loginUid)) {
            if (giftTypeOther != null && giftTypeOther.size() > 0) {
                // 自己的房间添加 108 礼物
                for (Gift gift : giftTypeOther) {
                    if (gift != null && "108".equals(gift.getId()) && giftTab1Index != -1) {
                        try {
                            Gift giftClone = gift.clone();
                            giftTypeList.get(giftTab1Index).getTypeGiftList().add(0, giftClone);
                            break;
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (giftTypeRoom == null || giftTypeRoom.size() == 0) {
            return;
        }
        // 判断是不是此房间专有礼物
        for (Gift gift : giftTypeRoom) {
            if (gift == null) {
                continue;
            }
            String uids = gift.getUids();
                // contains is only a quick filter; the split compare needs an exact id. Example:
                // uids "1234,56" with roomId "123" passes contains but matches no element, so
                // nothing is added.
                if (!uids.contains(roomId)) {
                    continue;
                }
                String[] split = uids.split(",");
                for (int index = 0; index < split.length ; index ++) {
                    if (split[index].equals(roomId)) {
                        if (giftTab5Index != -1) {
                            try {
                                // 指定房间赠送
                                Gift clone = gift.clone();
                                giftTypeList.get(giftTab5Index).getTypeGiftList().add(0, clone);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        }
    }

    /**
     * 更新用户数据 金额和用户信息
     */
    private void refreshUserData() {
        refreshCoinBalance();
        if (UserInfoUtils.isLogin()) {
            requestUserInfo();
        }
    }

    /**
     * 刷新金币余额
     */
    final void refreshCoinBalance() {
        if (UserInfoUtils.isLogin()) {
            coinBalance = UserInfoUtils.getLoginUserCoin6();
        } else {
            coinBalance = 0L;
        }
        updateCoinText();
    }

    private void updateCoinText() {
        if (coinText != null) {
            coinText.setText(String.format("%1$s", decimalFormat.format(coinBalance)));
        }
    }

    /**
     * 请求UserInfo
     */
    private void requestUserInfo() {
        if (userInfoEngine == null) {
            userInfoEngine = new UserInfoEngine(new UserInfoEngine.CallBack() {
                @Override
                public void handleInfo(UserBean bean) {
                    UserInfoUtils.setUserBean(bean);
                    refreshCoinBalance();
                }

                @Override
                public void handleErrorInfo(String code, String msg) {
                }

                @Override
                public void error(int e) {

                }
            });
        }
        userInfoEngine.getUserInfo(Provider.readEncpass(), UserInfoUtils.getLoginUID());
    }

    /**
     * 设置送礼用户
     */
    public void setToUser(UserInfoBean defaultToUser, List<RadioMICListBean.RadioMICContentBean> micList) {
        if (micList != null) {
            this.micList = micList;
            // 转成可发送礼物的list
            radioUsers.clear();
            for (RadioMICListBean.RadioMICContentBean contentBean : micList) {
                RadioUser radioUser = toRadioUser(contentBean);
                if (radioUser != null) {
                    radioUsers.add(radioUser);
                }
            }
        }

        // The parameter, not the field, is checked here, so a null argument leaves no default
        // target even if an older list exists.
        if (defaultToUser == null) { // 未设置默认用户,则默认发送第一个麦位用户
            defaultToUser = new UserInfoBean();
            if (micList != null && micList.size() > 0) {
                RadioMICListBean.RadioMICContentBean contentBean = micList.get(0);
                if (contentBean != null) {
                    defaultToUser.setUid(contentBean.getUid());
                    defaultToUser.setUname(contentBean.getAlias());
                    contentBean.setSelectSendGift(true); // 第一麦位设置为送礼 设置三角形
                    // 设置送礼view可见 并选中麦位
                    setGiveButtonVisibility(View.VISIBLE);
                    delayClickSeat(contentBean.getSeat(),300); // 300ms 后进行麦位选中
                }
            }
        } else { // 默认送指定用户 进行麦位高亮
            if (this.micList != null) {
                RadioMICListBean.RadioMICContentBean contentBean = null;
                for (RadioMICListBean.RadioMICContentBean contentBean1 : this.micList) { // 获取与数据对应的麦位项
                    if (contentBean1.getUid().equals(defaultToUser.getUid())) {
                        contentBean1.setSelectSendGift(true);
                        contentBean = contentBean1;
                        break;
                    }
                }
                if (contentBean != null) { // 选取出的麦位项不为空时候直接进行设置
                    setGiveButtonVisibility(View.VISIBLE);
                    delayClickSeat(contentBean.getSeat(),300);
                } else {
                    // No mic entry matches the given user, so the send layout appears with the
                    // arrow hidden and no seat selected.
                    showGiveButton(); // 否则显示赠送按钮
                }
                
            } else {
                showGiveButton(); // 否则显示赠送按钮
            }
        }
        if (micSelectAdapter != null) {
            micSelectAdapter.setData(micList);
        }
        setTargetUser(defaultToUser,false); // 送礼对象

    }

    /**
     * 电台对象转换
     * @param contentBean
     * @return
     */
    private RadioUser toRadioUser(RadioMICListBean.RadioMICContentBean contentBean) {
        if (contentBean == null || TextUtils.isEmpty(contentBean.getUid())) {
            return null;
        }
        RadioUser radioUser = new RadioUser();
        radioUser.setUname(contentBean.getAlias());
        radioUser.setUid(contentBean.getUid());
        radioUser.setUserpic(contentBean.getPicuser());
        
        LogUtils.e("TAGTAG",contentBean.getAlias() + " seat: "+ contentBean.getSeat());
        if (99 == CharacterUtils.convertToInt(contentBean.getSeat())) {
            radioUser.setMicSeat("主持");
        } else {
            radioUser.setMicSeat(contentBean.getSeat() + "麦");
        }
        return radioUser;
    }

    /**
     * 显示赠送view
     */
    final void showGiveButton() {
        if (giveGiftLayout != null) {
            giveGiftLayout.setVisibility(View.VISIBLE);
        }
        if (giveGiftIcon != null) {
            // 赠送箭头不可见
            giveGiftIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 延迟后在UI线程选中指定麦位
     * @param seat
     * @param delayTime
     */
    private void delayClickSeat(final String seat, int delayTime) {
        if (giftLineView != null) {
            giftLineView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 在UI线程中完成
                    activity.runOnUiThread(new Runnable(){  
                        @Override
                        public void run() {
                            clickSeat(SafeNumberSwitchUtils.switchIntValue(seat) - 1);
                        }
                    });
                }
            },delayTime);
        }
        
    }

    /**
     * 设置送礼对象
     * @param toUser
     * @param isAll  
     */
    private void setTargetUser(UserInfoBean toUser, boolean isAll) {
        if (null == targetUserText) {
            return;
        }
        if (toUser == null || TextUtils.isEmpty(toUser.getUid()) || TextUtils.isEmpty(toUser.getUname())) {
            userManager.setTargetUserInfo("", "");
            targetUserText.setText("无送礼对象");
            targetUserText.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_a6a9ae));
        } else {
            if (toUser.getUid().equals(userManager.getTargetUid())) {  // 送礼对象未变化
                return;
            }
            userManager.setTargetUserInfo(toUser.getUid(), toUser.getUname());
            targetUserText.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.white));
            if (isAll) {
                targetUserText.setText("全麦送礼");
            } else {
                if (micSelectAdapter != null) {
                    micSelectAdapter.setSelectMicUser(toUser.getUid());
                }
                targetUserText.setText(userManager.getTargetAlias());
            }
        }
        updateMicTextColor();
        // Gifts 430, 99 and 98 replace the label with a fixed receiver group and move the target
        // to the room owner through syncTargetUser.
        if (selectedGift != null) {
            if ("430".equals(selectedGift.selectedGiftId)) {
                targetUserText.setText("主播及房间注册玩家");
                syncTargetUser();
            } else if ("99".equals(selectedGift.selectedGiftId)) {
                targetUserText.setText("房间注册玩家");
                syncTargetUser();
            } else if ("98".equals(selectedGift.selectedGiftId)) {
                targetUserText.setText("主播和房管");
                syncTargetUser();
            }
        }

    }

    /**
     * 设置送礼可见性
     * @param visibility
     */
    final void setGiveButtonVisibility(int visibility) {
        if (giveGiftLayout != null) {
            giveGiftLayout.setVisibility(visibility);
        }
        
        if (giveGiftIcon != null) {
            giveGiftIcon.setVisibility(visibility);
        }
    }

    /**
     * 同步送礼对象的用户信息
     */
    private void syncTargetUser() {
        if (!TextUtils.isEmpty(userManager.getTargetUid())) {
            userManager.setChangeUserInfo(userManager.getTargetUid(), userManager.getTargetAlias());
        }
        userManager.setTargetUserInfo(userManager.getRoomUid(), userManager.getRoomAlias());
    }

    @Override
    public void showCountDown(String times) {
        if (TextUtils.isEmpty(times)) {
            return;
        }
        if (countDownText != null) {
            countDownText.setText(times);
        }
    }

    @Override
    public void onClickGiftItem(View itemView, String giftId) {
        ScrollHelper.smoothScrollToTargetView(giftRecycler,itemView);
    }

    /**
     * The typed text is read before the input is hidden and becomes the count. An empty field, as
     * after dismiss, keeps the previous count; "1" is used only when the field is unbound.
     */
    final void hideNumberInput() {
        String tempNumber = getNumberEditText();
        if (numberEditText != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            numberEditText.requestFocus();
            imm.hideSoftInputFromWindow(numberEditText.getWindowToken(), 0);
            numberInputLayout.setVisibility(View.GONE);
            giftContentLayout.setVisibility(View.VISIBLE);
            setGiftNumber(tempNumber);
        }
    }

    /**
     * 显示数字输入布局
     */
    final void showNumberInput() {
        giftContentLayout.setVisibility(View.GONE);
        giftContentLayout.post(new Runnable() {
            @Override
            public void run() {
                numberInputLayout.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                numberEditText.requestFocus();
                numberEditText.setText("");
                imm.showSoftInput(numberEditText, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * 获取输入的礼物数量
     */
    private String getNumberEditText() {
        return numberEditText != null ? numberEditText.getText().toString().trim() : "1";
    }

    /**
     * 注册登录事件
     */
    private void registerLoginEvent() {
        loginObserver = new EventObserver() {
            @Override
            public void onEventChange(Object eventCode, String caseId) {
                if (eventCode instanceof LoginEvent) {
                    refreshCoinBalance();
                    initRedPresenter();
                }
            }
        };
        EventManager.getDefault().attach(loginObserver, LoginEvent.class);
    }

    /**
     * Called only from cleanDada; dismiss alone leaves the login observer and presenter attached.
     */
    private void releaseResources() {
        EventManager.getDefault().detach(loginObserver,LoginEvent.class);
        loginObserver = null;
        if (mobileStarHelper != null) {
            mobileStarHelper.detachEvent();
        }
        mobileStarHelper = null;

        if (redPresenter != null) {
            redPresenter.onDestroy();
            redPresenter = null;
        }
    }

    private boolean isLayoutType4() {
        return layoutType == 4;
    }

    private boolean isLayoutType3() {
        return layoutType == 3;
    }

    /**
     * hideNumberInput restores the gift content and applies any typed count, then coins and user
     * info are refreshed on every show.
     */
    @Override
    public void show() {
        super.show();
        hideNumberInput();
        refreshUserData();
    }

    /**
     * Notifies the listener, closes the tip popup, drops queued handler tasks and clears the typed
     * count, so the next show keeps the earlier count.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (chooseGiftsListener != null) {
            chooseGiftsListener.onDismiss();
        }

        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (numberEditText != null) {
            numberEditText.setText("");
        }
    }

    /**
     * Reports the occupied height: full screen height in landscape, otherwise the box dimension
     * plus extraHeight.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (chooseGiftsListener != null) {
            chooseGiftsListener.onShow(landscape ? DensityUtil.getScreenHeight() : ((int) activity.getResources().getDimension(R.dimen.gift_box_height_vertical)+ extraHeight));
        }
    }

    /**
     * After this, userManager is null and sendGift returns early; the login observer, star helper
     * and red presenter are released.
     */
    public void cleanDada() {
        userManager = null;
        releaseResources();
    }

    /**
     * Fallback counts for when no pose counts are configured.
     */
    private List<NumberBean> getDefaultNumbers() {
        List<NumberBean> list = new ArrayList<>();
        list.add(new NumberBean(1, ""));
        list.add(new NumberBean(5, ""));
        list.add(new NumberBean(10, ""));
        list.add(new NumberBean(50, ""));
        list.add(new NumberBean(99, ""));
        list.add(new NumberBean(100, ""));
        list.add(new NumberBean(300, ""));
        list.add(new NumberBean(520, ""));
        list.add(new NumberBean(999, ""));
        list.add(new NumberBean(1314, ""));
        list.add(new NumberBean(2345, ""));
        list.add(new NumberBean(3344, ""));
        list.add(new NumberBean(5200, ""));
        list.add(new NumberBean(9999, ""));
        return list;
    }

    /**
     * 显示登录提示
     */
    private void showLoginPrompt() {
        if (chooseGiftsListener != null) {
            HandleErrorUtils.showLoginDialog(activity);
        }
    }

    @Override
    public void updateRed(RedInfoBean info) {
        if (redPacketView != null ) {
            redInfo = info;
            redPacketView.post(new Runnable() {
                @Override
                public void run() {
                    String currentRed = redInfo.getCurrentRed();
                    if (TextUtils.isEmpty(currentRed) || !currentRed.matches("[0-9]*")) { // 判空
                        currentRed = "0";
                    }
                    redPacketView.setRedPacketNum(currentRed);
                }
            });
        }
    }

    @Override
    public void updateRedTm(String tm) {
        if (redPacketView != null) {
            redPacketView.updateRedPacketTime(tm);
        }
    }

    @Override
    public void onMobileStarState(int state) {

    }
}
