/*
 * Base fragment for a room screen: subclasses supply the views and gift box, and this class wires
 * the shared room behaviour around them. onCreate decides from the runtime type whether this is
 * the anchor's room and reads the mic-call switch from preferences. onActivityCreated binds to the
 * host BaseRoomActivity and builds the call-sequence manager and private chat dialog before
 * creating the PK and grab-gift managers. Socket-driven updates (gifts, lottery, welcome, fans,
 * wedding) go through mRoomBusinessable's chat socket, and several of them post to the UI thread
 * through RxSchedulersUtil before touching views. Teardown is split: onDestroyView drops
 * subscriptions, the event observer and dialogs, while onDestroy releases and nulls the managers
 * and presenters.
 */
package cn.v6.garnetro.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.common.animation.entrance.SpecialEnterManager;
import cn.v6.garnetro.bean.CallUserInfoExtendBean;
import cn.v6.garnetro.bean.CallUserListBean;
import cn.v6.garnetro.bean.CenturyWeddingBean;
import cn.v6.garnetro.bean.ChatMicBean;
import cn.v6.garnetro.bean.GiftListBean;
import cn.v6.garnetro.bean.GuideBean;
import cn.v6.garnetro.bean.LotteryGameBean;
import cn.v6.garnetro.bean.LotteryGameGetBean;
import cn.v6.garnetro.bean.LotteryGiftUserBean;
import cn.v6.garnetro.bean.LotteryResultBean;
import cn.v6.garnetro.bean.RoomEventFloatBean;
import cn.v6.garnetro.bean.RoomSuperSofaBean;
import cn.v6.garnetro.bean.RoominfoBean;
import cn.v6.garnetro.bean.RunwayBean;
import cn.v6.garnetro.bean.UpdateGiftNumBean;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.dialog.PrivateChatDialog;
import cn.v6.garnetro.event.EnterEvent;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.listener.InteractionCallback;
import cn.v6.garnetro.listener.LotteryGameListener;
import cn.v6.garnetro.listener.OnChatMsgSocketCallBack;
import cn.v6.garnetro.listener.RefreshUnreadCount;
import cn.v6.garnetro.manager.GrabGiftManager;
import cn.v6.garnetro.manager.IM.IMMessageLastManager;
import cn.v6.garnetro.presenter.GuidePresenter;
import cn.v6.garnetro.presenter.SofaPresenter;
import cn.v6.garnetro.presenter.runnable.PrivateChatControlable;
import cn.v6.garnetro.presenter.runnable.PrivateChatrable;
import cn.v6.garnetro.presenter.runnable.PublicChatControlable;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.ui.controller.CenturyWeddingController;
import cn.v6.garnetro.ui.phone.BaseRoomActivity;
import cn.v6.garnetro.ui.phone.call.CallSequenceManager;
import cn.v6.garnetro.ui.phone.call.VideoCallsequence;
import cn.v6.garnetro.ui.phone.input.RoomFullInputDialog;
import cn.v6.garnetro.ui.view.BannnerCallBack;
import cn.v6.garnetro.ui.view.GiftCounterView;
import cn.v6.garnetro.ui.view.GiftPackageInfoView;
import cn.v6.garnetro.utils.RoomVisibilityUtil;
import cn.v6.garnetro.utils.phone.GiftCounterBusinessManager;
import cn.v6.garnetro.utils.phone.PkModeManager;
import cn.v6.garnetro.utils.phone.PopularRankManager;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.bean.RepertoryBean;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.IOnBackPressedListener;
import cn.v6.garnetro.view.interfaces.IOnKeyDownListener;
import cn.v6.garnetro.view.interfaces.OnRoomIMListener;
import cn.v6.garnetro.view.interfaces.RoomInputDialogListener;
import cn.v6.garnetro.widgets.ChannelUserInfoDialog;
import cn.v6.garnetro.widgets.RoomBannerLayout;
import cn.v6.garnetro.widgets.phone.CreateFansDialog;
import cn.v6.garnetro.widgets.phone.CustomSofaView;
import cn.v6.garnetro.widgets.phone.FullScreenChatPage;
import cn.v6.garnetro.widgets.phone.GiftBoxDialog;
import cn.v6.garnetro.widgets.phone.LotteryBeginDialog;
import cn.v6.garnetro.widgets.phone.LotteryInvolveDialog;
import cn.v6.garnetro.widgets.phone.LotteryWinDialog;
import cn.v6.garnetro.widgets.phone.PublishRoomUserInfoDialog;
import cn.v6.garnetro.widgets.phone.SmashEggsDialog;
import cn.v6.garnetro.widgets.phone.SpecialThanksView;
import cn.v6.garnetro.widgets.phone.UserInfoDialog;
import cn.v6.garnetro.widgets.phone.WatchRoomUserInfoDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must implement openGiftBox, clearGiftList and isPigPkDuckShow, and must assign the
 * views this class reads: tv_live_title, iv_more_unread_dot, event_banner, iv_lottery and
 * unreadCountText.
 */
public abstract class BaseRoomFragment extends Fragment implements RoomFragmentBusinessable, OnChatMsgSocketCallBack,
        PrivateChatControlable, PublicChatControlable, IOnBackPressedListener, IOnKeyDownListener, OnRoomIMListener, RoomInputDialogListener {
    /**
     * String keys exposed as constants; no code in this class reads them.
     */
    public static final String RUID_KEY = "ruid";
    public static final String RID_KEY = "rid";
    public static final String FRAGMENT_TYPE_KEY = "fragmentType";
    //此处的常量值为可以复用的Handler表示
    protected static final int HANDLER_CAN_SPEAK = 6;
    public static final int SING_WAR = 1306;
    public static final int HEAD_LINE = 4081;
    public static final int CHANGZHAN_BEGIN = 113;
    public static final int CHANGZHAN_FINISH = 117;
    public static final int CHANGZHAN_TIME = 119;
    public static final int CHANGZHAN_FINAL = 129;
    public static final int CHANGZHAN_VOTE = 7014;

    protected static final int HANDLER_CHAT_RULE_CHANGED = 15;
    protected static final int HANDLER_REFRESH_CHAT = 17;


    public int mRoomType;
    protected View rootView;
    /**
     * 后台返回的房间数据
     */
    protected WrapRoomInfo mWrapRoomInfo;
    protected String ruid;
    protected String rid;
    /**
     * 观众资料浮层
     */
    public UserInfoDialog mUserInfoDialog;
    /**
     * 全屏公聊
     */
    protected FullScreenChatPage mPublicChatPage;
    protected RoomFullInputDialog mPublicChatDialog;
    protected PrivateChatDialog mPrivateChatDialog;//私聊对话框
    /**
     * 是否为主播直播间
     */
    protected boolean mIsLiveRoom = false;
    /**
     * Set in onActivityCreated by casting getActivity(), so the host must be a BaseRoomActivity,
     * and the field is null before that callback.
     */
    protected BaseRoomActivity mBaseRoomActivity;
    protected GiftCounterBusinessManager mGiftCounterBusinessManager;

    protected CustomSofaView customSofaView;
    protected TextView tv_live_title;
    /**
     * Injected through setRoomBusiness. Most callers null-check it and its chat socket, but
     * setLotteryGameListener dereferences both directly, so it must be set first.
     */
    protected RoomActivityBusinessable mRoomBusinessable;
    protected FrameLayout mSpecialEnterLayout;
    protected SpecialEnterManager mSpecialEnterManager;
    protected VideoCallsequence mVideoCallsequence;
    protected CallSequenceManager mCallSequenceManager;
    //是否可以连麦
    protected boolean mIsShowCall;
    //初始化时返回的麦序数据，在界面初始化时用来刷新
    protected List<CallUserListBean> mCallUserListBeans;
    //是否是连麦用户模式
    protected boolean mIsCallUser;
    /**
     * Number of entries in the mic-call queue, fed by refreshUserCallCount;
     * setMoreUnReadCountVisibility forces it to 0 outside the anchor's room.
     */
    protected int mCallSequenceCount;
    /**
     * Count parsed by updateGasStationCount; setMoreUnReadCountVisibility forces it to 0 in the
     * anchor's room.
     */
    protected int mGasStationCount;
    protected ImageView iv_more_unread_dot;
    protected GuidePresenter mGuidePresenter;
    protected SofaPresenter sofaPresenter;
    protected PkModeManager mPkModeManager;
    protected GrabGiftManager mGrabGiftManager;
    protected InteractionCallback mInteractionCallback;
    protected GiftPackageInfoView mGiftPackageInfoView;
    protected SpecialThanksView mSpecialThanksView;

    protected int mGiftHeight;

    protected CompositeDisposable mFragmentDisposable = new CompositeDisposable();
    /**
     * Used only for the delayed load statistic; onDestroy removes all of its callbacks so that
     * statistic cannot fire after destruction.
     */
    private Handler handler = new Handler();
    protected ArrayList<RepertoryBean> repertoryBeans = new ArrayList<RepertoryBean>();
    /**
     * 封装的人气显示动画对象
     */
    protected PopularRankManager mPopularRankManager = new PopularRankManager();
    /**
     * Created lazily by addSubscribe. unSubscribe calls clear rather than dispose, so the same
     * container can take new disposables after the view is recreated.
     */
    private CompositeDisposable subscriptions;
    private EventObserver enterEventObserver;

    protected boolean isCreaetSocket = false;

    // 记录当前歌曲数量
    protected int mSongCount = 0;

    /**
     * Call before onActivityCreated: that callback passes this value into VideoCallsequence,
     * PkModeManager and GrabGiftManager and calls onFragmentCreated on it.
     */
    public void setRoomBusiness(RoomActivityBusinessable mRoomBusinessable) {
        this.mRoomBusinessable = mRoomBusinessable;
    }

    /**
     * Target of updateGiftNum; clearGiftDialogSet cleans it and nulls it, so count updates are
     * dropped until a new dialog is assigned.
     */
    protected GiftBoxDialog<ChatMicBean> mGiftBoxDialog;
    protected boolean isGiftBoxShow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Only the LiveRoomOfFullScreenFragment subclass counts as the anchor's room; this flag
        // picks the user info dialog type and zeroes counters in setMoreUnReadCountVisibility.
        mIsLiveRoom = this instanceof LiveRoomOfFullScreenFragment;
        // Anchor and viewer rooms read separate preference keys. The default "1" means calling is
        // shown when nothing was ever saved; a stored "0" turns it off.
        if (mIsLiveRoom) {
            mIsShowCall = "1".equals(SharedPreferencesUtils.get(0, "AnchorLianmaiShow", "1"));
        } else {
            mIsShowCall = "1".equals(SharedPreferencesUtils.get(0, "UserLianmaiShow", "1"));
        }
        // Destroyed and nulled in onDestroy; the private chat callback null-checks it for that
        // reason.
        mGuidePresenter = new GuidePresenter();
    }

    /**
     * Activity创建完成，Fragment可以开始使用Activity对象了
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast must come before the two init calls below, because both pass mBaseRoomActivity
        // into new managers and dialogs.
        mBaseRoomActivity = (BaseRoomActivity) getActivity();

        initCallSequenceManager();
        // Builds the dialog with the current ruid, so setFragmentIds has to run before this
        // callback for the dialog to know the anchor.
        initPrivateChatDialog();
        registerEvent();

        // The business layer is notified only after the call-sequence manager, private chat dialog
        // and event observer exist.
        if (mRoomBusinessable != null) {
            mRoomBusinessable.onFragmentCreated();
        }
        mPkModeManager = new PkModeManager(getActivity(), mRoomBusinessable);
        mGrabGiftManager = new GrabGiftManager(getActivity(), mRoomBusinessable);
    }

    /**
     * 注册事件
     */
    protected void registerEvent() {
        // The observer is built once and reused. onDestroyView detaches it and a later
        // registerEvent attaches the same instance again, which keeps attach and detach paired.
        if (enterEventObserver == null) {
            enterEventObserver = new EventObserver<EnterEvent>() {
                @Override
                public void onEventChange(Object eventObject, String eventFrom) {
                    // Events of any other type are ignored.
                    if (!(eventObject instanceof EnterEvent)) {
                        return;
                    }
                    EnterEvent event = (EnterEvent) eventObject;
                }

            };
        }
        EventManager.getDefault().attach(enterEventObserver, EnterEvent.class);
    }

    /**
     * 取消事件的注册
     */
    protected void unRegisterEvent() {
        EventManager.getDefault().detach(enterEventObserver, EnterEvent.class);
    }

    /**
     * Both listeners are kept in fields so they are created once, and onDestroy nulls them.
     */
    private DialogInterface.OnDismissListener callSequenceDismissListener;
    private DialogInterface.OnDismissListener privateChatDismissListener;

    /**
     * Each call creates a new VideoCallsequence and manager. The dismiss listener reports false to
     * onCallSequenceDialogShowStateChange, matching the true reported by showCallSequenceDialog.
     */
    private void initCallSequenceManager() {
        mVideoCallsequence = new VideoCallsequence(mRoomBusinessable);
        mCallSequenceManager = new CallSequenceManager(mBaseRoomActivity, mVideoCallsequence, this);
        if (callSequenceDismissListener == null) {
            callSequenceDismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onCallSequenceDialogShowStateChange(false);
                }
            };
        }

        mCallSequenceManager.setCallSequenceDialogDismissListener(callSequenceDismissListener);
    }

    /**
     * No-op hook that subclasses override to react when the call-sequence dialog opens or closes.
     */
    protected void onCallSequenceDialogShowStateChange(boolean show) {
    }

    /**
     * 观众资料浮层
     */
    protected void initUserInfoDialog(final Activity context) {
        // The dialog type is chosen once from mIsLiveRoom. Later calls reuse it but re-apply the
        // business object and replace the click listener.
        if (mUserInfoDialog == null) {
            if (mIsLiveRoom)
                mUserInfoDialog = new PublishRoomUserInfoDialog(context);
            else mUserInfoDialog = new WatchRoomUserInfoDialog(context);
        }
        mUserInfoDialog.setRoomActivityBusinessable(mRoomBusinessable);
        mUserInfoDialog.setOnClickUserInfoListener(new UserInfoDialog.OnClickUserInfoListener() {
            @Override
            public void forbidSpeaking(String alias, String type, String foreverType) {
            }

            @Override
            public void removeRoom(String alias, String type, String foreverType) {
                // After removing a user, the room socket is asked for sendFindTime, but only when
                // both the business object and its socket exist.
                if (mRoomBusinessable != null && mRoomBusinessable.getChatSocket() != null)
                    mRoomBusinessable.getChatSocket().sendFindTime();
            }

            @Override
            public void forbidSpeaking(String alias) {
            }

            @Override
            public void removeRoom(String alias) {
                if (mRoomBusinessable != null && mRoomBusinessable.getChatSocket() != null) {
                    mRoomBusinessable.getChatSocket().sendFindTime();
                }
            }

            @Override
            public void sendMsg(String alias) {//发送消息
                // Preselects the target alias on the private chat dialog, then opens it through
                // showPrivateChatView, which does nothing here unless a subclass overrides it.
                if (mPrivateChatDialog != null) {
                    mPrivateChatDialog.setMicUserAlias(alias);
                }
                showPrivateChatView(null);
            }

            @Override
            public void downUpMic(String position, String micType, UserInfoBean userInfoBean) {//上下麦

                // micType "1" sends a down-mic request and any other value sends an up-mic
                // request, both with the position unchanged and the user's uid.
                if ("1".equals(micType))
                    sendDownMic(position, userInfoBean.getUid());
                else sendUpMic(position, userInfoBean.getUid());
            }

            @Override
            public void changeMic(String changeType, UserInfoBean userinfo,
                                  String micNum, String type, String password) {
                // When type is "1", a literal "1" goes in the uid slot along with micNum and the
                // password. Otherwise the user's uid is sent with empty mic number and password.
                if (type.equals("1")) {
                    sendChangeMic(changeType, "1", micNum, "", "", password);
                } else {
                    sendChangeMic(changeType, userinfo.getUid(), "", "", "", "");
                }

            }

        });
    }

    /** Mic seats: the live room has none; a room fragment with seats sends these. */
    protected void sendUpMic(String position, String uid) {
    }

    protected void sendDownMic(String position, String uid) {
    }

    protected void sendChangeMic(String changeType, String uid, String micNum, String type, String flag, String password) {
    }

    private ChannelUserInfoDialog mChannelUserInfoDialog;

    @Override
    public ChannelUserInfoDialog getChannelInfoDialog() {
        // Built lazily, but the business object is re-applied on every call, so a later
        // setRoomBusiness is picked up.
        if (mChannelUserInfoDialog == null) {
            mChannelUserInfoDialog = new ChannelUserInfoDialog(mBaseRoomActivity);
        }
        mChannelUserInfoDialog.setRoomActivityBusinessable(mRoomBusinessable);
        return mChannelUserInfoDialog;
    }

    @Override
    public UserInfoDialog getUserInfoDialog() {
        // The lazy path builds the dialog with mBaseRoomActivity, which is null until
        // onActivityCreated.
        if (mUserInfoDialog == null) {
            initUserInfoDialog(mBaseRoomActivity);
        }
        return mUserInfoDialog;
    }

    /**
     * 人气变化
     */
    protected void initPopularRankManager(View view) {
        FragmentActivity activity = getActivity();
        // Skips initialization when the activity is gone or finishing, or the fragment is
        // detached; the manager field itself is nulled in onDestroy.
        if (isFragmentActive(activity)) {
            if (mPopularRankManager != null) {
                mPopularRankManager.init(activity, view);
            }
        }
    }

    /**
     * 人气添加监听
     */
    protected void addPopularRankSocketListener() {
        if (mPopularRankManager != null) {
            // Lets the popularity manager listen on the room socket through the business object.
            mPopularRankManager.registerSocketListener(mRoomBusinessable);
        }
    }

    /**
     * 显示人气值
     *
     * @param marqueeContent
     */
    protected void showPopularRank(final String marqueeContent) {
        FragmentActivity activity = getActivity();
        if (!isFragmentActive(activity)) {
            return;
        }
        mPopularRankManager.showPopularRank(marqueeContent);
    }

    /**
     * 初始化直播标题
     */
    protected void initLiveTitle(boolean open_live, String liveTitle) {
        if (open_live && !TextUtils.isEmpty(liveTitle)) {
            tv_live_title.setText("直播标题：" + liveTitle);
            tv_live_title.setVisibility(View.VISIBLE);
            tv_live_title.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLiveTitleAnimation();
                }
            }, 10000);
        }
    }

    /**
     * 启动直播标题动画
     */
    private void startLiveTitleAnimation() {
        // Slides from the current offset to minus (width plus the phone_sc_10dp dimension), fully
        // past the left edge. Duration is 100 ms per character of the full text: "直播标题：" (5
        // characters) plus a 6-character title gives 11 characters, so 1100 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv_live_title, "translationX", tv_live_title.getTranslationX(), -(tv_live_title.getWidth() + DensityUtil.getResourcesDimension(R.dimen.phone_sc_10dp)))
                .setDuration(100 * tv_live_title.getText().toString().length());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE rather than GONE, so the title keeps its layout space after it slides
                // away.
                tv_live_title.setVisibility(View.INVISIBLE);
            }
        });
        animator.start();
    }

    /**
     * 判断当前activity是否有效
     *
     * @param activity
     * @return true 有效，反之则反
     */
    protected boolean isFragmentActive(Activity activity) {
        // True only when the activity exists, is not finishing, and this fragment is still added
        // to it.
        return activity != null && !activity.isFinishing() && isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending callbacks are removed first, so the delayed room-load statistic never runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        mPopularRankManager.onDestory();
        mPopularRankManager = null;
        // The socket listener is removed before the manager is destroyed and nulled. onDestroyView
        // runs earlier in the fragment lifecycle, so its dismissCallDialog still finds the
        // manager.
        mCallSequenceManager.removeSocketListener();
        mCallSequenceManager.onDestroy();
        callSequenceDismissListener = null;
        mCallSequenceManager = null;
        // Reset so a later socket setup in a new instance of this screen starts from false.
        isCreaetSocket = false;

        if (mSpecialEnterManager != null) {
            mSpecialEnterManager.onDestroy();
        }
        privateChatDismissListener = null;
        if (mGuidePresenter != null) {
            mGuidePresenter.onDestory();
            mGuidePresenter = null;
        }
        if (sofaPresenter != null) {
            sofaPresenter.onDestory();
            sofaPresenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions and the event observer are released with the view. Dialogs tied to the
        // view are dismissed, and the gift counter manager is destroyed and nulled.
        unSubscribe();
        unRegisterEvent();
        LogUtils.e("onDestroyView", "onDestroyView----");
        if (mUserInfoDialog != null && mUserInfoDialog.isShowing()) {
            mUserInfoDialog.dismiss();
        }
        dismissCallDialog();
        if (mGiftCounterBusinessManager != null) {
            mGiftCounterBusinessManager.onDestroy();
            mGiftCounterBusinessManager = null;
        }

    }

    /**
     * 取消当前的订阅
     */
    protected void unSubscribe() {
        // Disposes everything held but keeps the container usable for later addSubscribe calls.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Deprecated
    protected void addSubscribe(Disposable s) {
        // The container is created on first use.
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(s);
    }

    public void receiveFansTm(final String msgBuffer) {
        // The body runs on the UI thread and returns early when the fragment is no longer active.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (!isFragmentActive(activity)) {
                    return;
                }
                //专属粉丝创建成功弹框
                SmashEggsDialog smashEggsDialog = new SmashEggsDialog(mBaseRoomActivity);
                // The message names the anchor alias taken from mWrapRoomInfo, which must be
                // loaded by the time this arrives.
                smashEggsDialog.setContent("您已经成为 " + mWrapRoomInfo.getRoominfoBean().getAlias() + "的专属粉丝！");
                smashEggsDialog.setCancelButtonVisiable(false);
                // The single go button opens CreateFansDialog, and the alias from msgBuffer is set
                // after show.
                smashEggsDialog.setGoButtonClickedListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CreateFansDialog createDialog = new CreateFansDialog(mBaseRoomActivity);
                        createDialog.show();
                        createDialog.setAlias(msgBuffer);
                    }
                });
                smashEggsDialog.show();
            }
        });
    }


    public void updateGiftNum(final UpdateGiftNumBean updateGiftNumBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new Runnable() {
            @Override
            public void run() {
                // Counts are applied only while a gift box exists; the gift position and count are
                // forwarded unchanged.
                if (mGiftBoxDialog != null) {
                    mGiftBoxDialog.updateGiftNum(updateGiftNumBean.getGiftPosition(), updateGiftNumBean.getGiftCount());
                }
            }
        });
    }

    /**
     * 礼物列表初始化回调
     *
     * @param result
     */
    public void onGiftListInit(final GiftListBean result) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new Runnable() {
            @Override
            public void run() {
                // A null result is ignored. A result whose gift map list is null or empty triggers
                // a fresh request through firstGiftRequest.
                if (result != null) {
                    if (result.getGiftMapList() == null || result.getGiftMapList().isEmpty()) {
                        firstGiftRequest();
                    }
                }
            }
        });
    }

    /** Asks the room socket for the room's gift list again. */
    protected void firstGiftRequest() {
        // Does nothing when there is no business object or socket, and sends the current rid,
        // which setFragmentIds fills.
        if (mRoomBusinessable != null && mRoomBusinessable.getChatSocket() != null) {
            mRoomBusinessable.getChatSocket().sendGiftList(rid);
        }
    }

    public abstract void openGiftBox(String str);

    public abstract void clearGiftList();

    /**
     * Read by updateChatAndGiftOffset to decide whether the public chat is shifted down.
     */
    protected abstract boolean isPigPkDuckShow();

    @Override
    public WrapRoomInfo getWrapRoomInfo() {
        return mWrapRoomInfo;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * No-op hook for subclasses.
     */
    public void addRunway(RunwayBean bean) {

    }


    protected void onReceiveError(ErrorBean bean) {

    }

    /**
     * 礼物盒清空
     */
    protected void clearGiftDialogSet() {
        // The dialog's data is cleaned before the field is nulled, so the next gift box open
        // starts from a new instance.
        if (mGiftBoxDialog != null) {
            mGiftBoxDialog.cleanDada();
            mGiftBoxDialog = null;
        }
    }

    @Override
    public void hidePrivateChatView() {

    }

    @Override
    public void hidePublicChatView() {

    }

    @Override
    public void showPrivateChatView(UserInfoBean bean) {

    }

    @Override
    public void showPublicChatView(UserInfoBean bean) {

    }

    protected List<RoomEventFloatBean> eventFloats;
    protected RoomBannerLayout event_banner;

    protected void setEventData() {
        // Needs mWrapRoomInfo and event_banner to be set before this is called.
        eventFloats = mWrapRoomInfo.getEventFloats();
        if (eventFloats != null && eventFloats.size() > 0) {
            RoomEventFloatBean bean = null;
            // Picks the first entry with a non-empty H5 url. If one exists, the list is reduced to
            // just that entry; if none does, every entry is kept. Example: [a (no url), b (url), c
            // (url)] becomes [b].
            for (RoomEventFloatBean b : eventFloats) {
                if (!TextUtils.isEmpty(b.getH5url())) {
                    bean = b;
                    break;
                }
            }
            if (bean != null) {
                eventFloats.clear();
                eventFloats.add(bean);
            }
            event_banner.initBannerView(eventFloats);
            event_banner.setBannerJsCallBack(new BannnerCallBack() {
                // Banner chests and events are not taken up by the live room.
                @Override
                public void appOpenGift(String gid) {
                }

                @Override
                public void setEid(String eid) {
                }

                // The banner hides itself when it asks to be removed.
                public void onRemoveBanner() {
                    event_banner.setVisibility(View.GONE);
                }
            });
            // The banner is resumed after its data and callback are set.
            event_banner.onResume();

        } else {
            // A null or empty list hides the banner.
            event_banner.setVisibility(View.GONE);
        }
    }

    void initPrivateChatDialog() {
        // Built only once, with the ruid held at that moment.
        if (mPrivateChatDialog == null) {
            mPrivateChatDialog = new PrivateChatDialog(mBaseRoomActivity, ruid);
            if (privateChatDismissListener == null) {
                // Closing the private chat refreshes the unread badge.
                privateChatDismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        updateUnreadCount();
                    }
                };
            }
            mPrivateChatDialog.setOnDismissListener(privateChatDismissListener);
            mPrivateChatDialog.setPrivateChatrable(new PrivateChatrable() {
                @Override
                public void onNewMsgReceived() {
                    // A new message refreshes the badge and reloads guide data for the room's id,
                    // so mWrapRoomInfo must be loaded by then.
                    updateUnreadCount();
                    if (mGuidePresenter != null) {
                        mGuidePresenter.getGuideData(getWrapRoomInfo().getRoominfoBean().getId());
                    }
                }

                @Override
                public void showUserInfoDialog(String uid) {
                    getUserInfoDialog().show(uid);
                }

                @Override
                public RoomActivityBusinessable getRoomActivityBusinessable() {
                    return mRoomBusinessable;
                }

                @Override
                public int getRootViewHeight() {
                    // Requires rootView to be assigned by the subclass.
                    return rootView.getHeight();
                }
            });
        }
    }

    /**
     * Badge view assigned by a subclass; while it is null, updateUnreadCount does nothing.
     */
    TextView unreadCountText;
    int pendingCount;

    void updateUnreadCount() {
        if (unreadCountText == null) {
            return;
        }

        // The count is the private chat dialog's unread total plus the IM manager's new-message
        // count. For example, 40 + 70 = 110 shows "99+", and 0 hides the badge.
        int unreadCount = mPrivateChatDialog.getAllUnreadCount() + IMMessageLastManager.getInstance().getNewMsgCount();
        if (unreadCount > 0) {
            unreadCountText.setVisibility(View.VISIBLE);
            unreadCountText.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        } else {
            unreadCountText.setVisibility(View.GONE);
        }
    }

    protected void dismissPrivateChatDialog() {
        if (mPrivateChatDialog != null && mPrivateChatDialog.isShowing()) {
            mPrivateChatDialog.dismiss();
        }
    }

    protected void initGiftCounterBusinessManager(@Nullable final BaseRoomActivity activity) {
        // Nothing is created when the fragment is inactive, which leaves the field null for later
        // callers.
        if (!isFragmentActive(activity)) {
            return;
        }
        mGiftCounterBusinessManager = new GiftCounterBusinessManager(activity, mIsLiveRoom, new GiftCounterView.OnClickGiftListener() {
            @Override
            public void showGiftBox(String propId) {
                if (mPublicChatDialog != null) {
                    mPublicChatDialog.showPublicPop(false);
                }
            }
        });
        mGiftCounterBusinessManager.initGiftCounterManager();
    }

    protected LotteryBeginDialog lotteryBeginDialog;
    protected ImageView iv_lottery;
    LotteryInvolveDialog lotteryInvolveDialog;

    public void setLotteryGameListener() {
        // Requires mRoomBusinessable and its chat socket to be non-null.
        mRoomBusinessable.getChatSocket().setLotteryGameListener(new LotteryGameListener() {
            @Override
            public void onSocketLotteryGetLotteryGame(LotteryGameGetBean lotteryGameGetBean) {
                //返回麦上用户的礼物抽奖信息
                handleLotteryGameList(lotteryGameGetBean);
                // handleLotteryGameList may already have consumed the click flag. If it returned
                // early, for example on empty content, the flag is still set here, and the dialog
                // is shown or built from the list as it stands.
                if (isClickLotteryIcon) {
                    isClickLotteryIcon = false;
                    if (lotteryInvolveDialog != null) {
                        lotteryInvolveDialog.show();
                    } else if (mWrapRoomInfo != null && mWrapRoomInfo.getLotteryGameInfo() != null) {
                        lotteryInvolveDialog = new LotteryInvolveDialog(mBaseRoomActivity, lotteryGames, mWrapRoomInfo.getLotteryGameInfo().getType(), mRoomBusinessable);
                        lotteryInvolveDialog.show();
                    }
                }
            }

            @Override
            public void onSocketLotteryGetLotteryUserGiftCount(LotteryGiftUserBean lotteryGiftUserBean) {
            }

            @Override
            public void onSocketLotteryContributeSuccess(LotteryGameBean lotteryGameBean) {
                //开始抽奖发送送礼物成功
                //主播开始抽奖动画显示 用户只有发提交的时候才会显示抽奖动画
                mBaseRoomActivity.showLotteryBeginAnimation(lotteryGameBean);
            }

            public void onSocketLotteryGameReport(LotteryResultBean lotteryResultBean) {
            }

            @Override
            public void onSocketLotteryGameUpdate(LotteryGameBean lotteryGameBean) {
                handleLotteryGameUpdate(lotteryGameBean);
            }
        });
    }

    protected void sendGetLotteryGame() {
        if (mRoomBusinessable != null && mRoomBusinessable.getChatSocket() != null)
            mRoomBusinessable.getChatSocket().sendGetLotteryGame();
    }

    /**
     * Current lottery games. handleLotteryGameList refills this list in place, and the same
     * instance is passed to the LotteryInvolveDialog constructor before notifyLotteryList is
     * called.
     */
    private List<LotteryGameBean> lotteryGames = new ArrayList<>();
    private LotteryWinDialog lotteryWinDialog;
    /**
     * Set when the lottery icon is tapped, and consumed once by whichever lottery callback shows
     * the dialog first.
     */
    protected boolean isClickLotteryIcon = false;

    private void handleLotteryGameList(LotteryGameGetBean lotteryGameGetBean) {
        // Null or empty content leaves the list, icon and dialog unchanged.
        if (lotteryGameGetBean.getContent() == null) return;
        if (lotteryGameGetBean.getContent().size() <= 0) return;

        lotteryGames.clear();
        lotteryGames.addAll(lotteryGameGetBean.getContent());

        // The icon is shown as soon as there are games, even if room info is missing below.
        RoomVisibilityUtil.setServerVisibility(iv_lottery, View.VISIBLE);
        if (mWrapRoomInfo == null) return;

        if (mWrapRoomInfo.getLotteryGameInfo() == null) return;
        if (lotteryInvolveDialog == null) {
            lotteryInvolveDialog = new LotteryInvolveDialog(mBaseRoomActivity, lotteryGames, mWrapRoomInfo.getLotteryGameInfo().getType(), mRoomBusinessable);
        }
        lotteryInvolveDialog.notifyLotteryList();

        // The click flag is cleared and the icon reset to its normal selector before the dialog is
        // shown.
        if (!isClickLotteryIcon) return;
        isClickLotteryIcon = false;
        iv_lottery.setImageResource(R.drawable.lottery_box_selector);
        lotteryInvolveDialog.show();

    }


    private void handleLotteryGameUpdate(LotteryGameBean lotteryGameBean) {
        // Membership depends on LotteryGameBean equality. A new game is appended, and the icon
        // turns red unless the dialog is already visible.
        if (!lotteryGames.contains(lotteryGameBean)) {
            lotteryGames.add(lotteryGameBean);
            if (lotteryInvolveDialog == null || !lotteryInvolveDialog.isShowing())
                iv_lottery.setImageResource(R.drawable.lottery_box_red_selector);
        }

        // Because adding happens first, a game first seen already ended is added and then removed
        // at once, but it can still show the win dialog.
        if (lotteryGames.contains(lotteryGameBean) && "1".equals(lotteryGameBean.getIsEnd())) {
            lotteryGames.remove(lotteryGameBean);
            //只有当允许弹广播时中奖弹框时才弹框
            if (UserInfoUtils.isLogin() && lotteryGameBean.getUserList().contains("," + UserInfoUtils.getLoginUID())
                    && !mBaseRoomActivity.mPauseAnimation) {
                if (lotteryWinDialog == null) {
                    lotteryWinDialog = new LotteryWinDialog(mBaseRoomActivity);
                }
                // Prizes accumulate in one reused dialog, which is shown only if it is not already
                // visible.
                lotteryWinDialog.addPrize(lotteryGameBean.getPrize());
                if (!lotteryWinDialog.isShowing()) {
                    lotteryWinDialog.show();
                }
            }
        }

        // With games left, the icon stays visible and an open dialog triggers a refresh. With none
        // left, the icon is hidden and an open dialog is dismissed.
        if (lotteryGames.size() > 0) {
            RoomVisibilityUtil.setServerVisibility(iv_lottery, View.VISIBLE);
            if (lotteryInvolveDialog != null && !mBaseRoomActivity.isFinishing() && lotteryInvolveDialog.isShowing()) {
                sendGetLotteryGame();
            }
        } else {
            RoomVisibilityUtil.setServerVisibility(iv_lottery, View.GONE);
            if (lotteryInvolveDialog != null && !mBaseRoomActivity.isFinishing() && lotteryInvolveDialog.isShowing()) {
                lotteryInvolveDialog.dismiss();
            }
        }

    }

    /**
     * 向服务器发送麦序查询监听
     */
    protected void getCallSequence() {
        // Quietly does nothing until a business object and socket exist.
        if (mRoomBusinessable == null){
            return;
        }
        ChatMsgSocket chatSocket = mRoomBusinessable.getChatSocket();
        if (chatSocket == null){
            return;
        }
        chatSocket.sendCallSequenceInitCommand();
    }

    protected void refreshUserCallCount(final List<CallUserInfoExtendBean> list) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new Runnable() {
            @Override
            public void run() {
                // A null or empty list counts as 0; the badge dot is then recomputed.
                mCallSequenceCount = (list == null || list.isEmpty()) ? 0 : list.size();
                setMoreUnReadCountVisibility();
            }
        });
    }
    protected void checkCameraAndRecordPermission() {
        // The call queue dialog opens only after camera and record permissions are granted; denial
        // does nothing.
        PermissionManager.checkCameraAndRecordPermission(mBaseRoomActivity, new PermissionManager.PermissonListener() {
            @Override
            public void onGranted() {
                showCallSequenceDialog();
            }

            @Override
            public void onDenied() {
            }
        });
    }

    protected void showCallSequenceDialog() {
        mCallSequenceManager.showCallSequenceDialog();
        // The show state is reported to the hook, then a click statistic is recorded, flagged true
        // for the anchor's room.
        onCallSequenceDialogShowStateChange(true);
        StatiscProxy.clickStaticRoomCallIn(this instanceof LiveRoomOfFullScreenFragment);
    }

    protected void dismissCallDialog() {
        mCallSequenceManager.dismissCallSequenceDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any open call-sequence dialog is closed whenever the fragment resumes, and the private
        // chat list is refreshed.
        dismissCallDialog();
        if (mPrivateChatDialog != null) {
            mPrivateChatDialog.notifyDataSetChanged(null);
        }

    }

    protected boolean isKeyboardDisallowChatPageRefresh() {
        return mPublicChatDialog != null && mPublicChatDialog.getKeyboardStatus() == 2;
    }

    /**
     * Created lazily by creatNumberFormat and reused afterwards.
     */
    protected NumberFormat nFormat;

    public void onReceiveCenturyWedding(final CenturyWeddingBean centuryWeddingBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new Runnable() {
            @Override
            public void run() {
                // Returns when the host activity is finishing. The controller is created once and
                // bound to rootView.
                if (mBaseRoomActivity.isFinishing()) {
                    return;
                }
                if (mCenturyWeddingController == null) {
                    mCenturyWeddingController = new CenturyWeddingController(mBaseRoomActivity, mIsLiveRoom, rootView);
                }
                // State "1" plays the begin animation; every other state plays the rank animation.
                if (centuryWeddingBean.getState().equals("1")) {
                    mCenturyWeddingController.centuryWeddingBeginAnimation(centuryWeddingBean);
                } else {
                    mCenturyWeddingController.centuryWeddingRankAnimation(centuryWeddingBean);
                }
            }
        });
    }

    protected CenturyWeddingController mCenturyWeddingController;

    /**
     * Both offsets are reset and recomputed by updateChatAndGiftOffset.
     */
    protected int gameOffsetY = 0;
    protected int giftToChatOffset = 0;

    protected void roomLoadStatistic() {
        // Posts the load statistic 3000 ms later on the fragment's handler; onDestroy cancels it
        // if it is still pending.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                StatiscProxy.roomLoadStatistic();
            }
        }, 1000 * 3);
    }

    protected void setMoreUnReadCountVisibility() {
        //主播房间不计流量加油站，用户房间不计麦序和歌曲数量
        mGasStationCount = mIsLiveRoom ? 0 : mGasStationCount;
        mCallSequenceCount = !mIsLiveRoom ? 0 : mCallSequenceCount;
        mSongCount = !mIsLiveRoom ? 0 : mSongCount;
        int visibility = RoomTypeUitl.isLandScapeFullScreen() || (mGasStationCount == 0 && mCallSequenceCount == 0 && mSongCount == 0) ?
                View.INVISIBLE : View.VISIBLE;
        iv_more_unread_dot.setVisibility(visibility);
    }

    protected void updateChatAndGiftOffset() {

        // Starting from 0 means the offsets drop back when the game disappears.
        gameOffsetY = 0;
        giftToChatOffset = 0;
        if (isPigPkDuckShow()) { //猪对赌出现，公屏应该下移
            // Call rooms and other rooms read different dimension resources.
            if (RoomTypeUitl.isCallRoom()) {
                gameOffsetY = DensityUtil.getResourcesDimension(R.dimen.room_public_chat_mc_show_game_top);
                giftToChatOffset = DensityUtil.getResourcesDimension(R.dimen.room_public_chat_mc_show_duck_game_git_chat_offset);
            } else {
                gameOffsetY = DensityUtil.getResourcesDimension(R.dimen.room_public_chat_show_game_top);
                giftToChatOffset = DensityUtil.getResourcesDimension(R.dimen.room_public_chat_show_duck_game_git_chat_offset);
            }
        }
        LogUtils.e("updateChatAndGiftOffset", "BaseRoomFragment  --- " + "gameOffsetY : " + gameOffsetY + "   " + "giftToChatOffset : " + giftToChatOffset);
    }

    protected void creatNumberFormat() {
        if (nFormat == null) {
            // Uses the default locale, requires no fraction digits, and caps integer digits at 64.
            nFormat = NumberFormat.getInstance();
            nFormat.setMinimumFractionDigits(0);
            nFormat.setMaximumIntegerDigits(64);
        }
    }

    protected void performWelcome(final WelcomeBean result) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new Runnable() {
            @Override
            public void run() {
                String grade = result.getGrade();
                // Forwarded only when the welcome grade string equals the room grade as text. For
                // example, room grade 3 matches "3". mGiftCounterBusinessManager must still exist,
                // since onDestroyView nulls it.
                if (String.valueOf(mWrapRoomInfo.getRoominfoBean().getGrade()).equals(grade)) {
                    if (mPublicChatDialog != null) {
                        mPublicChatDialog.updateWelcomeInfo(result);
                    }
                    mGiftCounterBusinessManager.updateWelcomeInfo(result);

                }
            }
        });
    }

    protected void setFragmentIds() {
        RoominfoBean roominfoBean = mWrapRoomInfo.getRoominfoBean();
        // ruid comes from the room info id and rid from its rid. firstGiftRequest sends rid, and
        // the private chat dialog reads ruid when it is built.
        ruid = roominfoBean.getId();
        rid = roominfoBean.getRid();
    }

    protected void updateGasStationCount(GuideBean guideBean) {
        // A null bean, or an empty or non-numeric count, yields 0; "5" yields 5.
        mGasStationCount = (guideBean == null || TextUtils.isEmpty(guideBean.getNew_msg_num()) ||
                !CharacterUtils.isNumeric(guideBean.getNew_msg_num())) ? 0 : CharacterUtils.convertToInt(guideBean.getNew_msg_num());
    }

    protected void updateSuperSofaStatus(RoomSuperSofaBean bean) {
        // The status is forwarded to the sofa view and the presenter, whichever exist.
        if (customSofaView != null) customSofaView.updateSuperSofaStatus(bean);
        if (sofaPresenter != null) sofaPresenter.updateSuperSofaStatus(bean);
    }
}
