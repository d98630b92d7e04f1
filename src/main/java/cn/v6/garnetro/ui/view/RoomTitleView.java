/*
 * Builds and drives a live room's top bar: the host avatar, name and spectator count, the follow
 * button, a timed recommend picture, and either four top-contributor crowns with a guard count or
 * two rank and spectator buttons for show and family rooms. init inflates the header once,
 * registers event observers and presenters, then binds the activity's WrapRoomInfo and starts the
 * fans, follow-status and notification requests. Results come back through the
 * CommonFollowViewable and UpdateSpectatorsNumable callbacks, EventManager events and the chat
 * socket callbacks that setSocketListener installs, and socket work is posted to the UI thread
 * before it touches views. Clicks open the user info, fans rank or spectators dialogs and report
 * their visibility to OnCliclTitleViewListener. onDestoryView and resetData tear down presenters,
 * dialogs, timers and observers.
 */
package cn.v6.garnetro.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.FanslistBean;
import cn.v6.garnetro.bean.GiftListItemBean;
import cn.v6.garnetro.bean.IndexrectopInitBean;
import cn.v6.garnetro.bean.PermissionBean;
import cn.v6.garnetro.bean.RoominfoBean;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.bean.WrapUserInfo;
import cn.v6.garnetro.dialog.fans.BaseFansDialog;
import cn.v6.garnetro.dialog.popupwindow.LivePromptPopup;
import cn.v6.garnetro.event.FanslistEvent;
import cn.v6.garnetro.interfaces.PlayRoomActivityBusiness;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.listener.IndexrectopListener;
import cn.v6.garnetro.manager.FansDialogManager;
import cn.v6.garnetro.presenter.FansPresenter;
import cn.v6.garnetro.presenter.LaunchNotificationPresenter;
import cn.v6.garnetro.presenter.SpectatorsPresenter;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.socket.DataFormatUtils;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.utils.IdPropertyUtil;
import cn.v6.garnetro.utils.phone.FollowDialogManager;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.FollowEvent;
import cn.v6.garnetro.v6library.event.UnFollowEvent;
import cn.v6.garnetro.v6library.interfaces.CommonFollowViewable;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.presenter.CommonFollowPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.UpdateSpectatorsNumable;
import cn.v6.garnetro.widgets.phone.FollowDialog;
import cn.v6.garnetro.widgets.phone.SpectatorsDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.NumberFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Touch interception is handed to the titleViewListener by registerInterceptListener. The view
 * also serves as the follow presenter's view and as the spectators presenter's target for count
 * updates.
 */
public class RoomTitleView extends InterceptRelativeLayout implements View.OnClickListener, CommonFollowViewable, UpdateSpectatorsNumable{

    private static final String TAG = "RoomTitleView";
/**
 * Follow button found as R.id.title_attention. setFollowStatus shows it when not followed, hides
 * it with GONE when followed, and makes it INVISIBLE in family rooms.
 */
@Nullable
public ImageView v_attention;
    /**
     * Set only by initViews, so a non-null value means the header layout is inflated; resetData
     * clears it so the next init inflates again.
     */
    private View leftInfoView;


    private SimpleDraweeView hostAvatar;

    private TextView hostNameView;

    private TextView spectatorNumView;

    /**
     * Shows the picture from an indexrectop socket message for the number of seconds that message
     * carries.
     */
    SimpleDraweeView recommendView;

    /**
     * This field and the crown, guard and first-fan fields below are found only when the
     * non-special header is inflated, so in show and family rooms they stay null.
     */
    @Nullable
    private ConstraintLayout guardLayout;

    @Nullable
    TextView fans1stNumView;

    @Nullable
    ImageView fans1stBg;

    private SimpleDraweeView fansCrown1;

    @Nullable
    private SimpleDraweeView fansCrown2;

    @Nullable
    private SimpleDraweeView fansCrown3;

    @Nullable
    private SimpleDraweeView fansCrown4;

    @Nullable
    private TextView guardNumView;

    /**
     * topRankView and topSpectatorView are found only in the special header used by show and
     * family rooms.
     */
    @Nullable
    private ImageView topRankView;

    @Nullable
    private ImageView topSpectatorView;

    /**
     * Last tm token from onReceiveChatList; it is passed to the spectators presenter and returned
     * by getLastUpadateTime, and stays null until the first chat list arrives.
     */
    protected String mUserListTm;
    private RoomActivityBusinessable activityBusiness;
    private @Nullable
    RoomFragmentBusinessable fragmentBusiness;
    private SpectatorsDialog spectatorsDialog;
    private LivePromptPopup livePromptPopup;
    private EventObserver eventObserver;
    /**
     * init resets this to false; while it is false, binding room info starts the follow dialog
     * timer and handleClose may switch screens instead of closing.
     */
    private boolean followInited = false;
    private NumberFormat numberFormat;
    private CommonFollowPresenter followPresenter;
    /**
     * Created lazily by showFansRankDialog. While it is null, gift messages are not merged into
     * the gift list and ranking permission changes are not forwarded to a dialog.
     */
    FansDialogManager fansDialogManager;
    /**
     * Timer that hides recommendView; onDestoryView disposes it so it cannot fire after teardown.
     */
    Disposable tipDisposable;
    OnCliclTitleViewListener titleViewListener;
    private Activity activity;
    /**
     * These three values are passed to onDialogStatus to say which dialog opened or closed.
     */
    public static final int DIALOG_TYPE_USER_INFO = 1;
    public static final int DIALOG_TYPE_FANS = 2;
    public static final int DIALOG_TYPE_GUARD = 3;
    /**
     * Cached follow state, written only by setFollowStatus; it is sent to followOrCancel to choose
     * follow or cancel and lets the event observer skip events that would not change it.
     */
    boolean followed = false;
    private int roomType;
    /**
     * While true, new indexrectop messages are ignored until the timer hides the current picture.
     */
    boolean rightTipShowing = false;
    WrapRoomInfo roomInfo;
    /**
     * Built once by initFollowManager and released by releaseFollowManager, which also nulls it so
     * it can be rebuilt.
     */
    FollowDialogManager followDialogManager;

    /**
     * Each constructor casts the context to Activity, so inflating this view with a non-Activity
     * context throws ClassCastException.
     */
    public RoomTitleView(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
    }

    public RoomTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    public RoomTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
    }

    /**
     * Idempotent: returns at once if a manager exists. The dialog's follow button is routed
     * through onClick(v_attention), so it passes the double-click and null-roomInfo guards before
     * reaching onAttentionClick via the title_attention id, and the timer is then stopped so the
     * dialog is not offered again.
     */
    private void initFollowManager() {
        if (followDialogManager != null) {
            return;
        }
        followDialogManager = new FollowDialogManager(activity, new FollowDialog.OnClickFollowListener() {
            @Override
            public void onClickFollow(View v) {
                onClick(v_attention);
                if (followDialogManager != null) {
                    followDialogManager.stopFollowTimer();
                }
            }
        });
    }

    /**
     * header是否inflate
     *
     * @return
     */
    private boolean isHeaderInflated() {
        // True after initViews has run and before resetData clears the header.
        return leftInfoView!=null;
    }

    /**
     * 注册拦截监控
     */
    private void registerInterceptListener() {
        // With no titleViewListener set the bar never intercepts; otherwise the listener decides
        // for each event.
        setOnInterceptTouchListener(new OnInterceptTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (titleViewListener == null) {
                    return false;
                }
                return titleViewListener.onTopLayoutInterceptTouchEvent(ev);
            }
        });
    }

    /**
     * The observer is created once and reused, so the detach calls in unregisterEvents remove the
     * same instance that was attached.
     */
    private void registerEvents() {
        if (eventObserver == null) {
            eventObserver = new EventObserver() {
                @Override
                public void onEventChange(Object event, String ruid) {
                    if (event instanceof FanslistEvent) {
                        showFansRank(((FanslistEvent) event).getFanslistBean());
                    } else if (event instanceof FollowEvent) {
                        // A follow event is applied only when the cached state is unfollowed and
                        // the event is for this room, so a repeat event neither refreshes the
                        // button nor shows the live prompt again.
                        if (!followed && ruid.equals(getRuid())) {
                            updateFollowState(ruid, true);
                            showLivePrompt(ruid);
                        }
                    } else if (event instanceof UnFollowEvent) {
                        // Unfollow is applied only when the cached state is followed and the event
                        // is for this room.
                        if (followed && ruid.equals(getRuid())) {
                            updateFollowState(ruid, false);
                        }
                    }
                }
            };
        }

        EventManager.getDefault().attach(eventObserver, FollowEvent.class);
        EventManager.getDefault().attach(eventObserver, UnFollowEvent.class);

        // Fans list events and spectator updates are needed only by the non-special header, which
        // holds the crowns and guard count.
        if (!isSpecialRoom()) {
            EventManager.getDefault().attach(eventObserver, FanslistEvent.class);
            SpectatorsPresenter.getInstance().register(this);
        }

    }

    private void unregisterEvents() {
        // Detaches the same event classes registerEvents attached, deciding on the fans list event
        // with the same room-type check.
        EventManager.getDefault().detach(eventObserver, FollowEvent.class);
        EventManager.getDefault().detach(eventObserver, UnFollowEvent.class);
        if(!isSpecialRoom()){
            EventManager.getDefault().detach(eventObserver, FanslistEvent.class);
        }
    }

    /**
     * Businesses are stored before initViews because it passes them to configureViewStatus.
     * Inflation and registration happen only while the header is not inflated, while
     * changeRoomType and refreshRoomInfo run on every call; activityBusiness must be non-null
     * because refreshRoomInfo dereferences it.
     */
    public void init(int roomType, @Nullable ImageView backgroundVIew, RoomFragmentBusinessable fragmentBusiness, RoomActivityBusinessable activityBusiness) {
        followInited = false;
        this.roomType = roomType;
        this.fragmentBusiness = fragmentBusiness;
        this.activityBusiness = activityBusiness;
        // After the first call the header exists, so a repeated init only rebinds data; after
        // resetData it inflates again.
        if (!isHeaderInflated()) {
            initViews(backgroundVIew);
            initNumberFormat();
            followPresenter = new CommonFollowPresenter(this);
            registerEvents();
            registerInterceptListener();
            if (!isSpecialRoom()) {
                SpectatorsPresenter.getInstance().register(this);
            }
        }
        changeRoomType(this.roomType);
        refreshRoomInfo();
    }

    /**
     * Pushes the new room type to the dialogs that already exist and re-applies the right button
     * margins.
     */
    public void changeRoomType(int roomType) {
        this.roomType = roomType;
        if (fansDialogManager != null) {
            fansDialogManager.setRoomType();
        }
        if (spectatorsDialog != null) {
            spectatorsDialog.setLayout(this.roomType);
        }
        updateButtonMargins();
    }

    /**
     * The layout is chosen from the RoomTypeUitl checks, not from the roomType field, so both must
     * agree for the right header to appear.
     */
    private void initViews(ImageView backgroundView) {
        if (isSpecialRoom()) {
            LayoutInflater.from(activity).inflate(R.layout.room_include_special_top_host, this, true);
        } else {
            LayoutInflater.from(activity).inflate(R.layout.room_include_top_host, this, true);
        }
        leftInfoView = findViewById(R.id.rl_info_left);
        hostAvatar = (SimpleDraweeView) findViewById(R.id.iv_host);
        hostNameView = (TextView) findViewById(R.id.tv_host_name);
        spectatorNumView = (TextView) findViewById(R.id.tv_spectator_num);
        recommendView = (SimpleDraweeView) findViewById(R.id.iv_host_recommend);
        v_attention = (ImageView) findViewById(R.id.title_attention);
        // Protected hook, empty here, called after the common views are found and before the
        // room-specific views are wired.
        configureViewStatus(fragmentBusiness, activityBusiness, backgroundView);
        if (isSpecialRoom()) {
            topRankView = (ImageView) findViewById(R.id.iv_top_rank);
            topRankView.setOnClickListener(this);
            topSpectatorView = (ImageView) findViewById(R.id.iv_top_spectator);
            topSpectatorView.setOnClickListener(this);
            // Show rooms only switch to white icons; family rooms also hide the follow button and
            // use their own rank and spectator icons.
            if(RoomTypeUitl.isShowRoom()){
                topSpectatorView.setImageResource(R.drawable.icon_spectator_white);
                topRankView.setImageResource(R.drawable.icon_gift_list_white);
            }else if(RoomTypeUitl.isFamilyRoom()){
                v_attention.setVisibility(INVISIBLE);
                topSpectatorView.setImageResource(R.drawable.family_spectator);
                topRankView.setImageResource(R.drawable.icon_rank);
            }
        } else {
            fans1stBg = (ImageView) findViewById(R.id.fans_1st_bg);
            fansCrown1 = (SimpleDraweeView) findViewById(R.id.fans_crown_small);
            fansCrown2 = (SimpleDraweeView) findViewById(R.id.fans_crown_small_2nd);
            fansCrown3 = (SimpleDraweeView) findViewById(R.id.fans_crown_small_3rd);
            fansCrown4 = (SimpleDraweeView) findViewById(R.id.fans_crown_small_4th);
            guardLayout = (ConstraintLayout) findViewById(R.id.iv_guard_layout);
            guardNumView = (TextView) findViewById(R.id.guard_num);
            fans1stNumView = (TextView) findViewById(R.id.fans_1st_num);
            fansCrown1.setOnClickListener(this);
            guardLayout.setOnClickListener(this);
            fansCrown4.setOnClickListener(this);
            fansCrown3.setOnClickListener(this);
            fansCrown2.setOnClickListener(this);
        }
        leftInfoView.setOnClickListener(this);
        // This listener replaces the one the view would get from onClick, so a direct tap on the
        // follow button skips the double-click and null-roomInfo guards that onClick applies.
        v_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAttentionClick();
            }
        });
    }

    /**
     * Show and family rooms share the special header and skip fans-list, guard and
     * spectator-presenter work.
     */
    private boolean isSpecialRoom() {
        return (RoomTypeUitl.isShowRoom() || RoomTypeUitl.isFamilyRoom());
    }

    /**
     * 设置业务逻辑实现者
     */
    public void setFragmentBusiness(RoomFragmentBusinessable fragmentBusiness, RoomActivityBusinessable activityBusiness) {
        this.fragmentBusiness = fragmentBusiness;
        this.activityBusiness = activityBusiness;
        if (activityBusiness.getWrapRoomInfo() == null) {
            return;
        }
        roomInfo = activityBusiness.getWrapRoomInfo();
        if(roomInfo == null){
            return;
        }
        bindRoomInfo();
        updateGuardCount();
        // Starts the countdown that lets the follow dialog manager prompt the user to follow this
        // room.
        if (!followInited) {
            initFollowManager();
            if (followDialogManager != null) {
                followDialogManager.setWrapRoomInfo(roomInfo);
                followDialogManager.startFollowTimer();
            }
        }
        // Notification status is requested only when the room id is known.
        if (!TextUtils.isEmpty(getRuid())) {
            LaunchNotificationPresenter.getInstance().getNotificationStatus(getRuid());
        }
        getFansData();
        getFollowStatus();
    }

    /**
     * Returns without changes when the activity has no room info yet; otherwise binds host data,
     * guard count, follow timer, notification status, fans data and follow status in that order.
     */
    private void refreshRoomInfo() {
        if (activityBusiness.getWrapRoomInfo() == null) {
            return;
        }
        roomInfo = activityBusiness.getWrapRoomInfo();
        if(roomInfo == null){
            return;
        }
        bindRoomInfo();
        updateGuardCount();
        if (!followInited) {
            initFollowManager();
            if (followDialogManager != null) {
                followDialogManager.setWrapRoomInfo(roomInfo);
                followDialogManager.startFollowTimer();
            }
        }
        if (!TextUtils.isEmpty(getRuid())) {
            LaunchNotificationPresenter.getInstance().getNotificationStatus(getRuid());
        }
        getFansData();
        getFollowStatus();
    }

    /**
     *  贡献榜数据
     */
    private void getFansData() {
        // Special rooms have no crown views, so no fans request is made. When isPlayerNormal is
        // true the current fans are requested with "0"; otherwise the super sort list is
        // requested, and showFansRank reads the list that matches.
        if (isSpecialRoom()) {
            return;
        }
        if (isPlayerNormal()) {
            FansPresenter.getInstance().updateNowFans(roomInfo.getRoominfoBean().getId(), "0");
        } else {
            FansPresenter.getInstance().getSupperSortFansList(roomInfo.getRoominfoBean().getId());
        }

    }

    /**
     * 播放器状态不为1时返回true
     * @return
     */
    private boolean isPlayerNormal() {
        // False only when the activity business is a PlayRoomActivityBusiness whose player state
        // is 1; any other business, or any other state, gives true.
        return !(activityBusiness instanceof PlayRoomActivityBusiness) || 1 != ((PlayRoomActivityBusiness)
                activityBusiness).getCurPlayerState();

    }

    /**
     * 更新1st贡献榜
     * @param fansListEvent
     */
    private void showFansRank(FanslistBean fansListEvent) {
        LogUtils.d(TAG, "showFansRank---" + isSpecialRoom());
        if (isSpecialRoom()) {
            return;
        }
        if (isPlayerNormal()) {
            if (fansListEvent == null || fansListEvent.getFansList() == null) {
                return;
            }
            if (fansListEvent.getFansList().size() > 0) {
                fans1stNumView.setText(formatContribution(fansListEvent.getFansList().get(0)));
                fansCrown1.setImageURI(fansListEvent.getFansList().get(0).getPicuser());
                fans1stNumView.setVisibility(VISIBLE);
                fans1stBg.setVisibility(VISIBLE);
                if (fansListEvent.getFansList().size() > 1) {
                    fansCrown2.setImageURI(fansListEvent.getFansList().get(1).getPicuser());
                    if (fansListEvent.getFansList().size() > 2) {
                        fansCrown3.setImageURI(fansListEvent.getFansList().get(2).getPicuser());
                        if (fansListEvent.getFansList().size() > 3) {
                            fansCrown4.setImageURI(fansListEvent.getFansList().get(3).getPicuser());
                        }
                    }
                }
            } else {
                fans1stNumView.setVisibility(GONE);
                fans1stBg.setVisibility(GONE);
            }
        } else {
            if (fansListEvent == null || fansListEvent.getSevenSortList() == null) {
                return;
            }
            if (fansListEvent.getSevenSortList().size() > 0) {
                fans1stNumView.setText(formatContribution(fansListEvent.getSevenSortList().get(0)));
                fansCrown1.setImageURI(fansListEvent.getSevenSortList().get(0).getPicuser());
                fans1stNumView.setVisibility(VISIBLE);
                fans1stBg.setVisibility(VISIBLE);
                if (fansListEvent.getSevenSortList().size() > 1) {
                    fansCrown2.setImageURI(fansListEvent.getSevenSortList().get(1).getPicuser());
                    if (fansListEvent.getSevenSortList().size() > 2) {
                        fansCrown3.setImageURI(fansListEvent.getSevenSortList().get(2).getPicuser());
                        if (fansListEvent.getSevenSortList().size() > 3) {
                            fansCrown4.setImageURI(fansListEvent.getSevenSortList().get(3).getPicuser());
                        }
                    }
                }
            } else {
                fans1stNumView.setVisibility(GONE);
                fans1stBg.setVisibility(GONE);
            }
        }
    }

    /**
     * Reads the contribution and falls back to money when it is empty. A numeric value of 10000 or
     * more is divided by 10000 with integer division and given the unit suffix, e.g. "123456"
     * gives 12, formatted and suffixed; smaller values such as "9999" are passed to
     * formatStringWithComma as they are. Non-numeric input or any exception yields "0".
     */
    private String formatContribution(FansBean fansBean) {
        try {
            String money = fansBean.getContribution();
            if (TextUtils.isEmpty(money)) {
                money = fansBean.getMoney();
            }
            if (CharacterUtils.isNumeric(money)) {
                long fans1stNum = Long.parseLong(money);
                if (fans1stNum >= 10000) {
                    return CharacterUtils.formatStringWithComma(fans1stNum / 10000 + "") + "万";
                }
                return CharacterUtils.formatStringWithComma(money);
            }
            return "0";
        } catch (Exception e) {
            System.out.print("");
        }
        return "0";
    }

    /**
     * 重置数据
     */
    public void resetData() {
        // The header's views are removed and leftInfoView cleared, so the next init call inflates
        // the header anew and runs registerEvents again. The presenter singletons are destroyed for
        // all users.
        if (fansDialogManager != null) {
            fansDialogManager.onDestroy();
            fansDialogManager = null;
        }
        if (spectatorsDialog != null) {
            spectatorsDialog = null;
        }
        removeAllViews();
        leftInfoView = null;
        SpectatorsPresenter.getInstance().onDestroy();
        FansPresenter.getInstance().onDestroy();
        releaseFollowManager();
        leftInfoView = null;
    }

    /**
     * Does nothing without an activity business or chat socket. Installs a chat callback for the
     * spectator list, gifts, ranking permission and full user list, and an indexrectop listener
     * for the recommend picture.
     */
    public void setSocketListener() {
        if(activityBusiness == null){
            return;
        }
        ChatMsgSocket socket = activityBusiness.getChatSocket();
        if(socket!=null) {
            socket.addChatMsgSocketCallBack(new ChatSocketCallBackImpl() {

                @Override
                public void onReceiveChatList(String tm) {//设置大厅数据
                    // The token is stored before the UI task is posted, so the task sends the
                    // latest token even if several lists arrive quickly.
                    mUserListTm = tm;
                    RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                        @Override
                        public void doOnUIThread() {
                            if (roomInfo == null) {
                                return;
                            }
                            // Requests the room's user list with the stored token only when
                            // getAllRoomList returns false and the room info bean is present.
                            if (!SpectatorsPresenter.getInstance().getAllRoomList() && roomInfo != null && roomInfo.getRoominfoBean() != null) {
                                SpectatorsPresenter.getInstance().getWrapUserInfo(roomInfo.getRoominfoBean().getId(), mUserListTm, false);
                            }
                        }
                    });
                }

                @Override
                public void onReceiveGift(Gift gift) {
                    onGiftReceived(gift);
                }

                @Override
                public void onReceiveRankingPermission(final PermissionBean setranking) {
                    if(roomInfo ==null){
                        return;
                    }
                    if(roomInfo.getRoomParamInfoBean() == null){
                        return;
                    }
                    // The permission is written into the room parameters before the view update is
                    // posted. A value of 1 shows the top contributor number and background; any
                    // other value hides them. Only non-special rooms have them.
                    roomInfo.getRoomParamInfoBean().setSetranking(setranking.getValue());
                    RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                        @Override
                        public void doOnUIThread() {
                            /**
                             * 更新动态显示权限
                             */
                            if (fansDialogManager != null) {
                                // The open fans dialog receives the same ranking value so its own
                                // display matches the title bar.
                                fansDialogManager.setRankingShow(setranking.getValue());
                            }
                            if (!isSpecialRoom()) {
                                fans1stNumView.setVisibility(1 == setranking.getValue() ? View.VISIBLE : View.GONE);
                                fans1stBg.setVisibility(1 == setranking.getValue() ? View.VISIBLE : View.GONE);
                            }
                        }
                    });

                }

                @Override
                public void onReceiveAllChatList(final WrapUserInfo wrapUserInfo) {
                    // The full list is handed to onSpectatorsUpdate on the UI thread.
                    RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                        @Override
                        public void doOnUIThread() {    //更新大厅列表
                            onSpectatorsUpdate(wrapUserInfo);
                        }
                    });
                }
            });
            socket.setIndexrectopListener(new IndexrectopListener() {
                @Override
                public void onIndexrectop(final IndexrectopInitBean bean) {
                    RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<IndexrectopInitBean>() {
                        @Override
                        public void doOnUIThread() {
                            // Each check below returns silently, leaving the current picture state
                            // unchanged.
                            if (rightTipShowing) {
                                return;
                            }
                            if (bean == null) {
                                return;
                            }
                            if (bean.getTm() == null) {
                                return;
                            }
                            // tm must be a decimal integer string and counts seconds; zero or
                            // negative values show nothing. For example tm "5" with a picture
                            // shows it for five seconds.
                            int tm = Integer.parseInt(bean.getTm());
                            if (tm <= 0) {
                                return;
                            }
                            if (!TextUtils.isEmpty(bean.getTpic())) {
                                recommendView.setVisibility(VISIBLE);
                                recommendView.setImageURI(bean.getTpic());
                                rightTipShowing = true;
                                // Observable.timer emits once after tm seconds; observing on the
                                // main thread lets the callback touch the view, and clearing the
                                // flag lets the next message show a picture.
                                tipDisposable = Observable.timer(tm, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Object>() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                                hideRecommendView(((Long) o));
                                            }
                                            public void hideRecommendView(Long aLong) {
                                                recommendView.setVisibility(GONE);
                                                rightTipShowing = false;
                                            }
                                        });
                            } else {
                                // A message with a positive time but no picture hides the view and
                                // allows the next message.
                                rightTipShowing = false;
                                recommendView.setVisibility(GONE);
                            }

                        }
                    });
                }
            });
        }
    }

    /**
     * Subclasses can override this to adjust views using the businesses and the optional
     * background view.
     */
    protected void configureViewStatus(RoomFragmentBusinessable fragmentBusiness, RoomActivityBusinessable activityBusiness, ImageView backgroundView) {
    }

    public void setOnCliclTitleViewListener(OnCliclTitleViewListener listener) {
        this.titleViewListener = listener;
    }

    /**
     * 隐藏或显示直播间右上角的view
     *
     */
    public void setRightViewVisbility(int visibility) {
        if (!isSpecialRoom()) {
            guardLayout.setVisibility(visibility);
            fansCrown1.setVisibility(visibility);
        }
    }

    //获取关注状态
    public void getFollowStatus() {
        if (RoomTypeUitl.isFamilyRoom()) {
            v_attention.setVisibility(INVISIBLE);
            return;
        }
        if (UserInfoUtils.isLogin()) {
            String id = UserInfoUtils.getUserBean().getId();
            if(!TextUtils.isEmpty(getRuid())) {
                followPresenter.getFollowStatus(getRuid(), id);
            }
        } else {
            setFollowStatus(followed);
        }
    }

    /**
     * 把interrupt参数传给关注弹窗管理器
     *
     * @param interrupt
     */
    public void setInterruptFollowDialogManager(boolean interrupt) {
        if (followDialogManager != null) {
            followDialogManager.setInterrupt(interrupt);
        }
    }

    /**
     * 停止倒计时
     */
    public void stopFollowTimer() {
        if (followDialogManager != null) {
            followDialogManager.stopFollowTimer();
        }
    }

    public String getLastUpadateTime() {
        return mUserListTm;
    }

    /**
     * 显示用户信息弹出窗
     *
     * @param bean
     */
    public void showUserInfoDialog(UserInfoBean bean) {
        //神秘人不弹出
        if (!IdPropertyUtil.isMysteryMan(bean.getUid())) {
            //弹出用户信息
            if (fragmentBusiness == null || fragmentBusiness.getUserInfoDialog() == null) {
                return;
            }
            if (!TextUtils.isEmpty(getRuid())) {
                fragmentBusiness.getUserInfoDialog().show(bean.getUid(), false);
            }
            notifyDialogStatus(DIALOG_TYPE_USER_INFO, true);
            StatisticValue.IS_ROOM_CLICK_INFO = true;
            fragmentBusiness.getUserInfoDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    notifyDialogStatus(DIALOG_TYPE_USER_INFO, false);
                }
            });
        }
    }

    /**
     * Only delegates to the parent.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Presenter singletons are destroyed for every user of them, not only this view. Dialogs are
     * dismissed only while the activity is not finishing, then their references are dropped; the
     * tip timer is disposed so it cannot touch recommendView, and event observers are detached
     * last.
     */
    public void onDestoryView() {
        if (followPresenter != null) {
            followPresenter.onDestroy();
        }
        SpectatorsPresenter.getInstance().unregister(this);
        SpectatorsPresenter.getInstance().onDestroy();
        FansPresenter.getInstance().onDestroy();
        if ((null != spectatorsDialog) && (spectatorsDialog.isShowing()) && (!activity.isFinishing())) {
            spectatorsDialog.dismiss();
        }
        spectatorsDialog = null;
        if ((null != fansDialogManager) && (!activity.isFinishing())) {
            fansDialogManager.dismissFansDialog();
        }
        fansDialogManager = null;
        if (tipDisposable != null) {
            if (!tipDisposable.isDisposed()) {
                tipDisposable.dispose();
            }
            tipDisposable = null;
        }
        releaseFollowManager();
        if (livePromptPopup != null) {
            livePromptPopup.unregisterNotficationPersenter();
        }
        unregisterEvents();
    }

    @Override
    public void onClick(View v) {
        // The double-click filter and the null-roomInfo check apply to every id below, so clicks
        // are ignored until room info is bound.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (roomInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close_room:
                handleClose();
                break;
            case R.id.rl_info_left:
                // Family rooms do not open the host's info dialog.
                if (RoomTypeUitl.isFamilyRoom()) {
                    return;
                }
                UserInfoBean bean = new UserInfoBean();
                bean.setUid(getRuid());
                showUserInfoDialog(bean);

                StatisticManager.getInstance().clickStatistic(
                        StatisticValue.getInstance().getFromRoomPageModule(),
                        StatisticValue.getInstance().getCurrentPage(),
                        "fprofile",
                        StatisticValue.getInstance().getRoomPageId());
                break;
            // Crowns in the normal header and the rank button in the special header open the same
            // fans rank dialog.
            case R.id.fans_crown_small:
            case R.id.fans_crown_small_2nd:
            case R.id.fans_crown_small_3rd:
            case R.id.fans_crown_small_4th:
            case R.id.iv_top_rank:// 演播厅头像及点击事件
                showFansRankDialog();
                break;
            // The guard layout and the special header's spectator button both open the spectators
            // dialog.
            case R.id.iv_guard_layout:
            case R.id.iv_top_spectator:// 演播厅头像及点击事件
                showSpectatorsDialog();
                break;
            case R.id.title_attention:
            case R.id.v_attention:
                onAttentionClick();
                break;
            default:
                break;
        }
    }

    /**
     * 处理Back事件
     */
    private void handleClose() {
        // PC横屏全屏
        if (!followInited && RoomTypeUitl.isLandScapeFullScreenOfPC()) {
            roomType = 0;
        } else if (!followInited && RoomTypeUitl.isLandScapeFullScreenOfShowRoom()){
            // 秀场横屏全屏
            roomType = 5;
        } else {
            if (titleViewListener != null) {
                titleViewListener.onClose();
            }
            return;
        }

        if (titleViewListener != null) {
            titleViewListener.onChangeScreen(roomType);
        }
    }

    /**
     * When isLoginWithTips reports no login, only the register page module is recorded. When
     * logged in with a known room id, followOrCancel gets the cached state to choose follow or
     * cancel, and its result comes back through updateFollow or the error callbacks. The click
     * statistic then records the state as it was before the request.
     */
    final void onAttentionClick() {
        if (!UserInfoUtils.isLoginWithTips(activity)) {
            //未登录
            StatisticValue.getInstance().setRegisterPageModule(StatisticValue.getInstance().getCurrentPage(), "frfollow");
        } else {
            if (TextUtils.isEmpty(getRuid())) {
                return;
            }
            StatisticValue.getInstance().setFromAttentionPageModule(
                    StatisticValue.getInstance().getFromRoomPage(),
                    StatisticValue.getInstance().getFromRoomModule());
            followPresenter.followOrCancel(getRuid(), UserInfoUtils.getUserBean().getId(), Provider.readEncpass(),followed,null);
        }
        StatiscProxy.roomAttentionOrCancelOnclick(followed);
    }

    /**
     * The manager and its listeners are created once and reused. Outside family rooms a gift list
     * request is sent before each show, then the listener is told the fans dialog is open.
     */
    private void showFansRankDialog() {
        if (fansDialogManager == null) {

            fansDialogManager = new FansDialogManager();
            fansDialogManager.createDialog(activity, activityBusiness, fragmentBusiness);
            fansDialogManager.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    notifyDialogStatus(DIALOG_TYPE_FANS, false);
                }
            });
            fansDialogManager.setOnItemClickListener(new BaseFansDialog.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    StatisticValue.IS_ROOM_CLICK_INFO = true;
                }
            });
        }

        if(!RoomTypeUitl.isFamilyRoom()){
            FansPresenter.getInstance().sendGiftListSocket();
        }
        fansDialogManager.showFansDialog();

        notifyDialogStatus(DIALOG_TYPE_FANS, true);

        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), StatisticValue.getInstance().getCurrentPage(), "frank", StatisticValue.getInstance().getRoomPageId());

    }

    /**
     * The dialog is built once; its layout is reapplied on every show because the room type may
     * have changed since creation.
     */
    private void showSpectatorsDialog() {
        if (spectatorsDialog == null) {
            spectatorsDialog = new SpectatorsDialog(activity, activityBusiness, this, fragmentBusiness);
            spectatorsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    notifyDialogStatus(DIALOG_TYPE_GUARD, false);
                }
            });
            spectatorsDialog.setOnItemClickListener(new SpectatorsDialog.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    StatisticValue.IS_ROOM_CLICK_INFO = true;
                }
            });
        }
        spectatorsDialog.setLayout(roomType);
        spectatorsDialog.show();
        notifyDialogStatus(DIALOG_TYPE_GUARD, true);

        StatiscProxy.roomGuardClick();
    }

    /**
     * 接口回调 ： 告知Activity弹窗状态
     *
     * @param dialogType 弹窗类型
     * @param isShowing  是否显示
     */
    private void notifyDialogStatus(int dialogType, boolean isShowing) {
        if (null != titleViewListener) {
            titleViewListener.onDialogStatus(dialogType, isShowing);
        }
    }

//---------------------------------------------------------------------- > 关注与回调方法区

    //设置关注状态
    private void setFollowStatus(boolean isFollow) {
        if (RoomTypeUitl.isFamilyRoom()) {
            v_attention.setVisibility(INVISIBLE);
            return;
        }
        followed = isFollow;
        if (!followed) {
            v_attention.setVisibility(VISIBLE);
            v_attention.setBackgroundResource(R.drawable.bt_attention_add_room_v6_selector);
        } else {
            v_attention.setVisibility(GONE);
        }
    }

    /**
     * Presenter's first follow state for the room: updates the button and the follow dialog only.
     */
    @Override
    public void initFollow(String ruid, boolean isFollow) {
        updateFollowState(ruid, isFollow);
        setFollowDialogStatus(isFollow);
    }

    @Override
    public void updateFollow(String ruid, boolean isFollow) {
        updateFollowState(ruid, isFollow);
        setFollowDialogStatus(isFollow);
        if (null != followDialogManager && isFollow) {
            followDialogManager.stopFollowTimer();
        }
        showLivePrompt(ruid);
    }

    /**
     * 关注请求系统错误
     *
     * @param ruid
     * @param throwable
     */
    @Override
    public void updateFollowSystemError(String ruid, Throwable throwable) {
        HandleErrorUtils.showSystemErrorByRetrofit(throwable, activity);
    }

    @Override
    public void updateFollowServerError(String ruid, String errorType, String error) {
        HandleErrorUtils.handleErrorResult(errorType, error, activity);
    }

    /**
     * 更新弹窗状态
     */
    private void setFollowDialogStatus(boolean isFollow) {
        if (null != followDialogManager) {
            followDialogManager.setFollowStatus("" + isFollow);
        }
    }

    /**
     * 显示开播提醒
     *
     * @param ruid
     */
    private void showLivePrompt(String ruid) {
        if (TextUtils.isEmpty(ruid)) {
            return;
        }
        if (ruid.equals(getRuid())) {
            if (LaunchNotificationPresenter.getInstance().currentIsSubscription()) {
                return;
            }
            if (livePromptPopup == null) {
                livePromptPopup = new LivePromptPopup(activity, this);
            }
            livePromptPopup.show(getRuid(), false, this);
        }
    }


//---------------------------------------------------------------------- > 数据绑定和更新

    final String getRuid() {
        if (roomInfo != null && roomInfo.getRoominfoBean() != null) {
            return roomInfo.getRoominfoBean().getId();
        }
        return null;
    }

    /**
     * Only the special header has topRankView; both margins are written into its existing
     * RelativeLayout params.
     */
    private void updateButtonMargins() {
        if (!isSpecialRoom() || topRankView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topRankView.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.getResourcesDimension(R.dimen.room_top_right_button_interval);
        layoutParams.rightMargin = DensityUtil.getResourcesDimension(R.dimen.room_top_right_button_interval);
    }

    /**
     * 绑定房间数据
     */
    private void bindRoomInfo() {
        RoominfoBean roominfoBean = roomInfo.getRoominfoBean();
        //主播头像
        String picuser = roominfoBean.getUoption().getPicuser();
        Uri avatarUri = Uri.parse(picuser);
        hostAvatar.setImageURI(avatarUri);
        //房间名称
        String alias = roominfoBean.getAlias();
        hostNameView.setText(alias);
        //观众数量
        setSpectatorNum(roomInfo.getWrapUserInfo().getNum());
    }

    /**
     * 更新守护数量
     */
    private void updateGuardCount() {
        if (isSpecialRoom()) {
            return;
        }
        List safeList = roomInfo.getWrapUserInfo().getSafeList();
        if (safeList != null) {
            guardNumView.setText(String.valueOf(safeList.size()));
        } else {
            guardNumView.setText("0");
        }
    }

    /**
     * 初始化NumberFormat
     */
    private void initNumberFormat() {
        if (numberFormat == null) {
            numberFormat = NumberFormat.getInstance();
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumIntegerDigits(64);
        }
    }

    /**
     * 设置观众数量
     */
    private void setSpectatorNum(String num) {
        int strRes = R.string.audience_count;
        if (activity instanceof RadioActivity) {
            strRes = R.string.radio_audience_count;
        }
        spectatorNumView.setText(String.format(ContextHolder.getContext().getString(strRes), CharacterUtils.formatStringWithComma(num)));
    }

//--------------------------------------------------> 数据监听

    /**
     * 收到观众列表时更新
     */
    private void onSpectatorsUpdate(WrapUserInfo info) {
        if (spectatorsDialog != null) {
            setSpectatorNum(info.getNum());
            SpectatorsPresenter.getInstance().updateSpectator(info);
        }
    }

    /**
     * 当收到礼物
     */
    private void onGiftReceived(final Gift gift) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
            @Override
            public void doOnUIThread() {
                if (fansDialogManager != null && FansPresenter.getInstance().getGiftsBeans() != null) {
                    GiftListItemBean bean = DataFormatUtils.formatGiftList(gift);
                    if (bean == null) {
                        return;
                    }

                    List<GiftListItemBean> beanList = FansPresenter.getInstance().getGiftsBeans();
                    beanList.add(0, bean);
                    if (beanList.size() > 50) {
                        beanList.remove(beanList.size() - 1);
                    }

                    fansDialogManager.notifyGiftDataSetChanged(beanList);
                }
            }
        });
    }


    /**
     * 更新观众数量
     */
    @Override
    public void updataSpectatorSize(String num) {
        setSpectatorNum(num);
    }

    /**
     * 更新守护数量
     */
    @Override
    public void updataGuardSize(String size) {
        // Called by SpectatorsPresenter with the new guard count as text.
        guardNumView.setText(size);
    }

    /**
     * 显示错误提示
     */
    @Override
    public void updateError(int errorCode) {
        HandleErrorUtils.showErrorToast(errorCode);
    }

    /**
     * Ignores an empty ruid and any ruid that is not this room's, so events and results for other
     * rooms leave the button alone.
     */
    private void updateFollowState(String ruid, boolean isFollow) {
        if (TextUtils.isEmpty(ruid)) {
            return;
        }
        if (!TextUtils.isEmpty(getRuid()) && getRuid().equals(ruid)) {
            setFollowStatus(isFollow);
        }
    }

    /**
     * The timer is stopped before the manager is destroyed, and the field is cleared so
     * initFollowManager can build a new manager.
     */
    private void releaseFollowManager() {
        if (followDialogManager != null) {
            followDialogManager.stopFollowTimer();
            followDialogManager.onDestroy();
            followDialogManager = null;
        }
    }

    /**
     * Implemented by the host screen to handle close, screen change, dialog visibility and touch
     * interception for the bar.
     */
    public interface OnCliclTitleViewListener {

        void onClickTips(String tag);

        void onClickTitle();

        void onClickOnline();

        /**
         * 关闭
         */
        void onClose();

        /**
         * Receives the roomType chosen in handleClose.
         */
        void onChangeScreen(int roomType);

        /**
         * 当前弹窗显示状态的接口回调
         *
         * @param dialogType 弹窗类型
         * @param isShowing  是否显示
         */
        void onDialogStatus(int dialogType, boolean isShowing);

        /**
         * Returning true lets the bar intercept the touch sequence instead of its children.
         */
        boolean onTopLayoutInterceptTouchEvent(MotionEvent ev);

    }

}
