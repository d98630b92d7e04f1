/*
 * Runs a live room screen: it owns the room's chat message socket and an IM socket listener, and
 * turns their callbacks into stored chat history, dialogs and queued animations. Socket events
 * enter through chatSocketCallBack, which keeps speak state, chat permission and the capped chat
 * lists in mWrapRoomInfo and then fans each event out to the registered OnChatMsgSocketCallBack
 * listeners. Gifts, fly text, broadcasts and notices are routed to mAnimControl,
 * mSpecialAnimControl, mGiftAnimQueue or lottieAndSvgaQueeue through scene factories that are
 * built on first use. Many process and show methods are empty hooks for subclasses. onCreate
 * attaches the listeners and keeps the screen on, and onDestroy releases the animations, popups,
 * observers, socket and pending requests.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.PhoneApplicationLike;
import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.AdvancedBean;
import cn.v6.garnetro.bean.AnchorPrompt;
import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.BecomeGodBean;
import cn.v6.garnetro.bean.BlackScreenBean;
import cn.v6.garnetro.bean.BroadcastBean;
import cn.v6.garnetro.bean.CallStateBean;
import cn.v6.garnetro.bean.CallUserListBean;
import cn.v6.garnetro.bean.CenturyWeddingBean;
import cn.v6.garnetro.bean.ChatMicBean;
import cn.v6.garnetro.bean.CustomExceptionBean;
import cn.v6.garnetro.bean.FlyTextBean;
import cn.v6.garnetro.bean.GuardStausBean;
import cn.v6.garnetro.bean.LiveMessage;
import cn.v6.garnetro.bean.LotteryGameBean;
import cn.v6.garnetro.bean.LiveStateBean;
import cn.v6.garnetro.bean.NoticeTmBean;
import cn.v6.garnetro.bean.PermissionBean;
import cn.v6.garnetro.bean.PublicNoticeBean;
import cn.v6.garnetro.bean.RoomNoticeBean;
import cn.v6.garnetro.bean.RoomUpgradeMsg;
import cn.v6.garnetro.bean.RunwayBean;
import cn.v6.garnetro.bean.SmallFlyTextBean;
import cn.v6.garnetro.bean.SuperFireworksBean;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.bean.WholeNewsBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.bean.WrapUserInfo;
import cn.v6.garnetro.bean.PublicFansBean;
import cn.v6.garnetro.bean.PublicPlayStartBean;
import cn.v6.garnetro.bean.im.ImGuideBean;
import cn.v6.garnetro.common.room.gift.AdvancedSceneFactory;
import cn.v6.garnetro.common.room.gift.BecomeGodSceneFactory;
import cn.v6.garnetro.common.room.gift.ConfessionSceneFactory;
import cn.v6.garnetro.common.room.gift.FlyTextScreenSceneFactory;
import cn.v6.garnetro.common.room.gift.GiftPoseFactory;
import cn.v6.garnetro.common.room.gift.NotificationSceneFactory;
import cn.v6.garnetro.common.room.gift.SmallFlyScreenSceneFactory;
import cn.v6.garnetro.common.room.livechatstyle.LiveRoomChatStyleUtils;
import cn.v6.garnetro.engine.GetRoomMsgSysEngine;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.listener.OnChatMsgSocketCallBack;
import cn.v6.garnetro.manager.GiftVoiceManager;
import cn.v6.garnetro.manager.IM.IMMessageLastManager;
import cn.v6.garnetro.manager.RechargeManager;
import cn.v6.garnetro.presenter.EffectConfig;
import cn.v6.garnetro.presenter.FansPresenter;
import cn.v6.garnetro.presenter.runnable.PrivateChatControlable;
import cn.v6.garnetro.presenter.runnable.PublicChatControlable;
import cn.v6.garnetro.request.GetRoomNoticeRequest;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.socket.IM.IMListener;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.socket.RoommsgBeanFormatUtils;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.socket.chat.CommonEventVoteMsgCallBack;
import cn.v6.garnetro.surfaceanim.AnimViewControl;
import cn.v6.garnetro.surfaceanim.specialframe.poseframe.PoseConfig;
import cn.v6.garnetro.ui.controller.RoomUpgradeWindowManager;
import cn.v6.garnetro.utils.GiftAnimQueue;
import cn.v6.garnetro.utils.LottieAndSvgaQueeue;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.activity.DialogActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.constants.GiftIdConstants;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.engine.CrashErrorInfoEngine;
import cn.v6.garnetro.v6library.event.BaseRoomFinishEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.MiniGameMsgEvent;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.CallbacksManager;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.DialogUtils.DialogListener;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.utils.ImprovedDialog;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.DraweeSpan;
import cn.v6.garnetro.view.interfaces.OnRoomTypeChangeListener;
import cn.v6.garnetro.view.interfaces.RoomTypeable;
import cn.v6.garnetro.widgets.phone.AuthenticateGiftPopWindow;
import cn.v6.garnetro.widgets.phone.DragPopupWindowManager;
import cn.v6.garnetro.widgets.phone.GiftWebview;
import cn.v6.garnetro.widgets.phone.ShowGuardPopWindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for room screens; subclasses must implement processAnchorPrompt and are expected
 * to assign mWrapRoomInfo, the animation controls and the queues, since every method here reads
 * those fields but none assigns them except through setIds and the socket callbacks.
 */
public abstract class BaseRoomActivity extends BaseFragmentActivity implements RoomActivityBusinessable, PrivateChatControlable, PublicChatControlable {
    static final String LOG_TAG = "BaseRoomActivity";

    /**
     * SharedPreferences file name and key that showGiftCleanButton reads to choose the clean
     * button's icon; the stored flag defaults to false.
     */
    public static final String GIFT_ANIM = "gift_anim";
    public static final String KEY_ANIM_CLEAN = "key_anim_clean";
    /**
     * Initial value of both mClientRoomType and mServiceRoomType; nothing in this class branches
     * on the client room type codes below, so subclasses assign and read them.
     */
    public static final int ROOM_TYPE_UNKNOWN = -1;
    public static final int CLIENT_ROOM_TYPE_COMMON = 0;
    public static final int CLIENT_ROOM_TYPE_FAMILY = 1;
    public static final int CLIENT_ROOM_TYPE_PC_FULL_SCREEN_LANDSCAPE = 2;
    public static final int CLIENT_ROOM_TYPE_MOBILE_FULL_SCREEN_LANDSCAPE = 3;
    public static final int CLIENT_ROOM_TYPE_FULL_SCREEN_PORTRAIT = 4;
    public static final int CLIENT_SHOW_ROOM = 5;
    public static final int CLIENT_FULLSCREEN_LANDSCAPE_SHOW_ROOM = 6;
    public static final int CLIENT_CALL_ROOM = 7;

    protected AuthKeyBean mAuthKeyBean;
    /**
     * Cached copy of the KEY_ANIM_CLEAN preference, re-read each time the clean button is shown
     * rather than once at start.
     */
    protected boolean giftCleanFlag;
    /**
     * Built without an explicit Looper while the activity is constructed, so it binds to the main
     * thread and runnables posted to it run on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * Created once in onAttachedToWindow, then registered both as a room type change listener and
     * as the chat socket's red packet listener.
     */
    private DragPopupWindowManager dragPopupWindowManager = null;
    public int mClientRoomType = ROOM_TYPE_UNKNOWN;
    public int mServiceRoomType = ROOM_TYPE_UNKNOWN;
    public String mLiveType = "";
    protected LottieAndSvgaQueeue lottieAndSvgaQueeue;
    /**
     * Cleared and set to null in onDestroy; receiveError copies it into a local first, so a socket
     * error that arrives after destruction is dropped instead of posted.
     */
    Handler errorHandler = new Handler();
    protected List<OnRoomTypeChangeListener> mTypeChangeListeners = new ArrayList<>();
    /**
     * Built on the first socket error with flag 410 and shown again for later ones; its content is
     * fixed by the first error.
     */
    private Dialog authDialog;
    /**
     * Built from the first live warning; later warnings only replace its content through
     * setImprovedContent before it is shown again.
     */
    ImprovedDialog liveWarningDialog;
    /**
     * Used only for socket error dialogs; the separate mDialogUtils below serves the live warning
     * and the certification dialog, so the two instances never share state.
     */
    DialogUtils dialogUtils;
    private Dialog messageDialog;
    private AuthenticateGiftPopWindow authenticateGiftPopWindow;
    protected RoomUpgradeWindowManager mUpgradeDialogManager;
    protected WrapRoomInfo mWrapRoomInfo;
    /**
     * Read from the "h5gift" preference, where "1" (also the default) selects the mGiftAnimQueue
     * path in handleGift and any other value selects mSpecialAnimControl.
     */
    protected boolean isShowWebGift;
    public WindowColor mWindowColor;
    /**
     * Chosen by callers of setWindow: TRANSPARENT swaps in a transparent background drawable,
     * WHITE restores full window alpha and the white background.
     */
    public enum WindowColor {
        WHITE, TRANSPARENT;
    }

    /**
     * mAnimControl receives the general scenes (plain gifts, fly text, broadcasts, notices), while
     * mSpecialAnimControl receives gift effects only when web gifts are switched off.
     */
    protected AnimViewControl mAnimControl;
    protected AnimViewControl mSpecialAnimControl;

    protected DialogUtils mDialogUtils;
    protected ShowGuardPopWindow guardPopWindow;
    protected TextView mBlackScreenTv;
    protected GiftWebview mGiftWebview;
    protected GiftAnimQueue mGiftAnimQueue;
    protected FlyTextScreenSceneFactory mFlyTextScreenSceneFactory;
    private SmallFlyScreenSceneFactory smallFlyScreenSceneFactory;
    /**
     * When true, the socket's init callback also asks the socket for the call initialisation data.
     */
    protected boolean mGetCallInit;
    protected boolean mIsFromFloatView;
    /**
     * Both chat lists are capped at 200 entries by performPublicData and performPrivateData, which
     * drop the oldest entry before adding, and the same list objects are handed to mWrapRoomInfo.
     */
    protected ArrayList<RoommsgBean> mBasePublicChatItem = new ArrayList<RoommsgBean>();
    protected ArrayList<RoommsgBean> mBasePrivateChatItem = new ArrayList<RoommsgBean>();
    /**
     * At most one socket exists: createChatMsgSocket returns early while this is set, and
     * stopChatMsgSocket stops it and sets it back to null.
     */
    protected ChatMsgSocket mChatMsgSocket;
    /**
     * Filled by setIds from the loaded room info; ruid drives socket reconnects and the recharge
     * dialog, and both are compared in isEnterRoomInvalid.
     */
    protected String ruid;
    protected String rid;
    protected String mBlaceScreenMsg;
    /**
     * Last fans time pushed by the socket through onReceiveFansTm; empty until then.
     */
    protected String mFanstime = "";

    protected GiftVoiceManager giftVoiceManager = new GiftVoiceManager();
    private GetRoomMsgSysEngine roomMsgSysEngine;
    /**
     * Holds the room notice request's observer so that onDestroy can cancel it with cancelAll.
     */
    private CallbacksManager callbacksManager = new CallbacksManager();
    private GetRoomNoticeRequest roomNoticeRequest;
    private EventObserver miniGameObserver;
    /**
     * Set to the full duration when the black screen timer starts and reset to 0 when it completes
     * or fails; it is not counted down per tick.
     */
    protected long mBlaceScreenRemainTm = 0l;
    private Disposable mBlackScreenDisposable;
    /**
     * While true, guardian popups, room notice fetches, upgrade messages and lottery toasts are
     * all skipped.
     */
    public boolean mPauseAnimation = false;
    /**
     * Anchor view for the guardian popup and the authenticate gift popup; the guardian popup is
     * not shown at all while this is null.
     */
    protected ViewGroup activityRootView;
    protected ImageView btnClean;

    /**
     * Empties the web gift queue and the web view's pending gift loads and closes the authenticate
     * gift popup; scenes already queued in mAnimControl and mSpecialAnimControl are left running.
     */
    public void cleanAnimationQueue() {
        if(mGiftAnimQueue != null){
            mGiftAnimQueue.clean();
        }
        if(mGiftWebview!=null){
            mGiftWebview.cleanLoadGiftAnimation();
        }
        LogUtils.e(LOG_TAG, "---cleanAnimationQueue()---" + Thread.currentThread().getName());
        dismissAuthenticateGift2();

    }

    /**
     * The button is controlled through two tag slots: the plain tag for callers passing true, and
     * the tag keyed by R.id.iv_gift_clean for callers passing false, which the authenticate gift
     * popup uses. The posted runnable re-reads the preference, looks the button up again in the
     * layout and picks its icon from the flag before making it visible.
     */
    public void showGiftCleanButton(boolean cleanable) {
        if (btnClean == null) {
            return;
        }
        if (cleanable) {
            btnClean.setTag(Boolean.TRUE);
        } else {
            btnClean.setTag(R.id.iv_gift_clean, Boolean.TRUE);
        }
        btnClean.post(new Runnable() {
            @Override
            public void run() {
                giftCleanFlag = (Boolean) SharedPreferencesUtils.get(GIFT_ANIM, 0, KEY_ANIM_CLEAN, false);
                btnClean = findViewById(R.id.iv_gift_clean);
                if (giftCleanFlag) {
                    btnClean.setImageResource(R.drawable.room_gift_clean_selector);
                } else {
                    btnClean.setImageResource(R.drawable.room_special_gift_text_clear);
                }
                btnClean.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Clears one tag slot (plain when withAnyKey is true, keyed otherwise) and hides the button
     * only once both slots are empty. Example: the popup shows it with the keyed tag while another
     * caller set the plain tag; when the popup closes only the keyed tag is cleared, so the button
     * stays visible.
     */
    public void hideGiftCleanButton(boolean withAnyKey) {
        if (btnClean == null) {
            return;
        }
        if (withAnyKey) {
            btnClean.setTag(null);
        } else {
            btnClean.setTag(R.id.iv_gift_clean, null);
        }
        btnClean.post(new Runnable() {
            @Override
            public void run() {
                if (btnClean.getTag() == null && btnClean.getTag(R.id.iv_gift_clean) == null) {
                    btnClean.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Moves the dialog work onto the UI thread, whatever thread the socket delivers the warning
     * on.
     */
    public void showLiveWarningMessage(final LiveMessage liveMessage) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
            @Override
            public void doOnUIThread() {
                showLiveWarningDialog(liveMessage);
            }
        });
    }

    /**
     * The dialog is created once with id 1001 and a single confirm button that dismisses it; the
     * negative callback does nothing.
     */
    private void showLiveWarningDialog(LiveMessage liveMessage) {
        if (mDialogUtils == null) {
            mDialogUtils = new DialogUtils(this);
        }
        if (liveWarningDialog == null) {
            liveWarningDialog = (ImprovedDialog) mDialogUtils.createConfirmDialog(1001, getResources().getString(R.string.live_warning_title), liveMessage.getContent(), null,
                    getResources().getString(R.string.live_warning_confirm),
                    new DialogListener() {
                        @Override
                        public void positive(int mDialogId) {
                            dismissDialog(liveWarningDialog);
                        }

                        @Override
                        public void negative(int mDialogId) {
                        }
                    });
        }
        // Content is set on every call so that a reused dialog shows the newest warning rather
        // than the first one.
        liveWarningDialog.setImprovedContent(liveMessage.getContent());
        liveWarningDialog.show();
    }

    /**
     * Null-tolerant helper so callers can pass dialogs that have not been created yet.
     */
    protected void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Checked before posting, so a paused room or a missing root view drops the event; the popup
     * itself is created lazily on the UI thread and reused for later guardian events.
     */
    public void showOpenGuardianAnimation(final GuardStausBean bean) {
        if (!mPauseAnimation && activityRootView != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                   if (guardPopWindow == null) {
                       guardPopWindow = new ShowGuardPopWindow(BaseRoomActivity.this);
                   }
                   guardPopWindow.onShow(bean, activityRootView);
                }
            });
        }

    }

    /**
     * Order on creation: register the IM listener, keep the screen on, attach the mini game
     * observer and read the web gift preference, then flag the statistics as being inside a live
     * room.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIMListener();
        setKeepScreenOn();
        initRoomListeners();
        StatisticValue.isLiveRoom = true;
    }

    /**
     * Teardown mirrors onCreate and adds the resources created later: every nullable resource is
     * checked first, so destroying a room that never finished loading does not touch missing
     * objects.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatisticValue.isLiveRoom = false;
        giftVoiceManager.destory();
        clearKeepScreenOn();

        dismissAllRedPackage();

        // Removing queued callbacks and then nulling the handler stops socket errors from reaching
        // dialogs on a destroyed activity.
        if (errorHandler != null) {
            errorHandler.removeCallbacksAndMessages(null);
            errorHandler = null;
        }
        // The web view is detached from its parent before destroy() and the field is nulled, so no
        // later call reaches a destroyed view.
        if (mGiftWebview != null) {
            mGiftWebview.uploadService();
            ViewParent viewParent = mGiftWebview.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(mGiftWebview);
            }
            mGiftWebview.destroy();
            mGiftWebview = null;
        }
        if(mGiftAnimQueue != null){
            mGiftAnimQueue.onDesdory();
        }
        LogUtils.e(AuthenticateGiftPopWindow.TAG, "BaseRoomActivity -- onDestroy()--- --- dismissAuthenticateGift()---");
        dismissAuthenticateGift2();
        if (mAnimControl != null) {
            mAnimControl.release();
        }
        if (mSpecialAnimControl != null) {
            mSpecialAnimControl.release();
        }
        unregisterMiniGameObserver();
        if (mBlackScreenDisposable != null) {
            mBlackScreenDisposable.dispose();
        }
        if (StatisticValue.onKeyBackRoom) {
            StatisticValue.getInstance().setLoadFromPageId("");
            StatisticValue.onKeyBackRoom = false;
        }
        // Undoes the registration made by addIMListener in onCreate and onRestart.
        if (imListener != null) {
            IMMsgSocket.removeImListener(imListener);
        }
        // Stopping the socket also destroys the red packet popups; the finish event is then
        // broadcast to any EventManager observers of BaseRoomFinishEvent.
        stopChatMsgSocket();
        EventManager.getDefault().nodifyObservers(new BaseRoomFinishEvent(), "");
        PhoneApplicationLike.flag = false;
        // Cancels the room notice callback so a late response does not run handleRoomNotice after
        // destruction.
        callbacksManager.cancelAll();
        IntentUtils.clearRoom(this);
    }

    /**
     * Counterpart of the attach in initRoomListeners.
     */
    private void unregisterMiniGameObserver() {
        EventManager.getDefault().detach(miniGameObserver, MiniGameMsgEvent.class);

    }

    private void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initIMListener() {
        addIMListener();
    }

    /**
     * Registers the IM listener again each time the activity returns from the stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        addIMListener();
    }

    /**
     * Only a logged-in user gets the IM socket; any exception from creating it is printed and
     * ignored, so the room keeps working without IM messages.
     */
    protected void addIMListener() {
        if (UserInfoUtils.getUserBean() != null) {
            try {
                IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(), Provider.readEncpass()).setImListener(imListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives IM socket traffic and feeds selected message kinds into the room's public chat and
     * listener list.
     */
    private IMListener imListener = new IMListener() {

        // Only "im_requestfriend" messages are handled; their typeID and content are read on the
        // main thread, and a JSONException from a missing field drops that message.
        public void onContentReceive(int refer, long id, final String type, final JSONObject jsonObject) {
            if (type.equals("im_requestfriend")) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            String currTypeID = jsonObject.getString("typeID");
                            String content = jsonObject.getString("content");
                            handleIMSocketErrorResult(refer, type, currTypeID, content);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

        }

        @Override
        public void onContentReceive(int refer, long id, final String type, final String jsonObject) {
            LogUtils.e(LOG_TAG, "typeId -> "+refer+"content -> "+jsonObject);
            RoommsgBean roommsgBean = null;
            if (116 == refer) {
                try {
                    roommsgBean = RoommsgBeanFormatUtils
                            .formatFromPublicFansBean(JsonFormatUtils.formatMessageBean(jsonObject, refer, PublicFansBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (roommsgBean == null) {
                    return;
                }

                LogUtils.e(LOG_TAG, "typeId -> "+refer+"roommsgBean -> "+roommsgBean.toString());

                for (OnChatMsgSocketCallBack chatSocketCallBack : chatMsgSocketCallBacks) {
                    chatSocketCallBack
                            .notifyPublicDataSetChanged(LiveRoomChatStyleUtils.chatStyleHandle(roommsgBean), false);
                }
                notifyPublicDataChanged(LiveRoomChatStyleUtils.chatStyleHandle(roommsgBean));
            }else if (1724 == refer) {
                try {
                    roommsgBean = RoommsgBeanFormatUtils
                            .fromatFromPlayStartBean(JsonFormatUtils.formatMessageBean(jsonObject, refer, PublicPlayStartBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (roommsgBean == null) {
                    return;
                }

                LogUtils.e(LOG_TAG, "typeId -> "+refer+"roommsgBean -> "+roommsgBean.toString());

                for (OnChatMsgSocketCallBack chatSocketCallBack : chatMsgSocketCallBacks) {
                    chatSocketCallBack
                            .notifyPublicDataSetChanged(LiveRoomChatStyleUtils.chatStyleHandle(roommsgBean), false);
                }
                notifyPublicDataChanged(LiveRoomChatStyleUtils.chatStyleHandle(roommsgBean));
            }else if(refer == 506){
                for (OnChatMsgSocketCallBack chatSocketCallBack : chatMsgSocketCallBacks) {
                    chatSocketCallBack.receiveImGuide(JsonParseUtils.json2Obj(jsonObject, ImGuideBean.class));
                }
            }
        }

        @Override
        public void onActionReceive(int id, long id2, String type) {
            if (id == 102 || id == 205 || id == 701) {
                for (OnChatMsgSocketCallBack chatSocketCallBack : chatMsgSocketCallBacks) {
                    chatSocketCallBack.onIMMsgNumChange(IMMessageLastManager.getInstance().getNewMsgCount());
                }
                onImNotifyDataSetChanged();
            }
        }
    };

    /**
     * Hook run after IM action events; empty here.
     */
    protected void onImNotifyDataSetChanged() {
    }

    /**
     * Destroys the red packet popups but keeps the manager, which createChatMsgSocket restarts
     * later.
     */
    protected void dismissAllRedPackage() {
        if (dragPopupWindowManager != null) {
            dragPopupWindowManager.destoryPopupWindow();
        }
    }

    /**
     * Needs the decor view, hence the creation on attach. The room type comes from RoomTypeable
     * when the subclass implements it, else 0. If the socket already exists it is wired here;
     * otherwise createChatMsgSocket wires it when the socket is built.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (dragPopupWindowManager == null) {
            int type = 0;
            if (this instanceof RoomTypeable) {
                type = ((RoomTypeable)this).getRoomType();
            }
            dragPopupWindowManager = new DragPopupWindowManager(this, getWindow().getDecorView(), this, type);
            mTypeChangeListeners.add(dragPopupWindowManager);
            if (mChatMsgSocket != null) {
                mChatMsgSocket.setRedPackgeLisener(dragPopupWindowManager);
            }
        }
    }
    /**
     * Copy-on-write so listeners can add or remove themselves while a socket callback is
     * iterating; each loop walks a snapshot of the list.
     */
    List<OnChatMsgSocketCallBack> chatMsgSocketCallBacks = new CopyOnWriteArrayList<>();

    /**
     * Duplicate registrations are ignored, so a listener receives each event once.
     */
    public void addChatMsgSocketListener(OnChatMsgSocketCallBack socketCallBack) {
        if (!chatMsgSocketCallBacks.contains(socketCallBack)) {
            chatMsgSocketCallBacks.add(socketCallBack);
        }
    }

    public void removeChatMsgSocketListener(OnChatMsgSocketCallBack socketCallBack) {
        if (chatMsgSocketCallBacks.contains(socketCallBack)) {
            chatMsgSocketCallBacks.remove(socketCallBack);
        }
    }

    private void setKeepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The mini game observer turns each MiniGameMsgEvent into a public chat message of typeID
     * "102" and sends it through chatSocketCallBack.onNotifyPublicDataSetChanged, so it is stored
     * in history and fanned out just like socket chat.
     */
    private void initRoomListeners() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(this);
        }
        if (miniGameObserver == null) {
            miniGameObserver = new EventObserver() {

                @Override
                public void onEventChange(Object obj, String reasonTag) {
                    if (obj instanceof MiniGameMsgEvent && chatSocketCallBack != null) {
                        MiniGameMsgEvent miniGameMsgEvent = (MiniGameMsgEvent) obj;
                        RoommsgBean roommsgBean = new RoommsgBean();
                        roommsgBean.setContent(miniGameMsgEvent.getMsg());
                        roommsgBean.setTypeID("102");
                        RoommsgBean afterStyleHandleBean = LiveRoomChatStyleUtils.chatStyleHandle(roommsgBean);
                        chatSocketCallBack.onNotifyPublicDataSetChanged(afterStyleHandleBean, false);
                    }
                }
            };
        }
        EventManager.getDefault().attach(miniGameObserver, MiniGameMsgEvent.class);

        // The preference defaults to "1", so web gifts are on unless a different value has been
        // saved.
        String h5key = (String) SharedPreferencesUtils.get("h5gift", 0, "h5key", "1");
        isShowWebGift = "1".equals(h5key);
    }

    /**
     * Routes one gift from the socket. Gtype "5" is dropped entirely. Id "557" or gtype "7"/"8"
     * goes to lottieAndSvgaQueeue and mAnimControl when the queue exists; otherwise it falls
     * through. Id "1054" only opens the authenticate popup. Gtype "6" also plays its voice and
     * continues. Cool-effect or fireworks gifts go to handleGift only. Any other gift reaches
     * mAnimControl, and additionally handleGift as a pose gift for gtype "1" (except "463") with a
     * pose, or plainly for gtype "3"/"4".
     */
    public void processSocketGift(Gift gift) {
        if (gift != null && !gift.getGtype().equals("5")) {
            if (lottieAndSvgaQueeue != null &&
                    ("557".equals(gift.getId())
                            || "7".equals(gift.getGtype()) || "8".equals(gift.getGtype()))) {
                lottieAndSvgaQueeue.checkAndAddQueue(gift);
                if(mAnimControl != null)
                    mAnimControl.addAnimScene(gift);
                return;
            }
            if ("1054".equals(gift.getId())) {
                LogUtils.e(LOG_TAG, "GiftIdConstants.ID_AUTHENTICATE_1054 --- " + Thread.currentThread().getName());
                // The popup must be built on the UI thread, while this method runs on whatever
                // thread delivered the gift.
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        showAuthenticateGift(gift);
                    }
                });
                return;
            }
            if (gift.getGtype().equals("6")) {
                giftVoiceManager.checkAndPlayVoiceGift(gift);
            }
            // Example: a gtype "1" gift with showCoolEffect true takes this branch, goes to
            // handleGift as a non-pose gift and is never added to mAnimControl.
            if (gift.isShowCoolEffect() || GiftIdConstants.FIREWORKS_IDS.contains(gift.getId())) {
                handleGift(gift, false);
            } else {
                if (gift.getGtype().equals("1") && !"463".equals(gift.getId())) {
                    if (hasPose(gift)) {
                        handleGift(gift, true);
                    }
                }
                if (gift.getGtype().equals("3") || gift.getGtype().equals("4")) {
                    handleGift(gift, false);
                }
                if(mAnimControl != null)
                    mAnimControl.addAnimScene(gift);

            }
        }
    }

    /**
     * The popup is built once; its dismiss listener releases the keyed clean button tag that this
     * method sets after showing the gift's message and count.
     */
    private void showAuthenticateGift(Gift gift) {
        if (authenticateGiftPopWindow == null) {
            authenticateGiftPopWindow = new AuthenticateGiftPopWindow(this);
            authenticateGiftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideGiftCleanButton(false);
                }
            });
        }
        authenticateGiftPopWindow.show(activityRootView, gift.getMsg(), gift.getNum());
        showGiftCleanButton(false);
    }

    /**
     * Dismisses only a popup that exists and is showing, so it is harmless during teardown.
     */
    private void dismissAuthenticateGift2() {
        if (authenticateGiftPopWindow != null && authenticateGiftPopWindow.isShowing()) {
            authenticateGiftPopWindow.dismiss();
        }
    }

    private void addLottieQueueGift(Gift gift) {
        if(lottieAndSvgaQueeue != null) {
            lottieAndSvgaQueeue.checkAndAddQueue(gift);
        }
    }

    /**
     * With web gifts on, a pose gift whose effect clone exists sends only the clone to the lottie
     * queue, a pose gift without one is queued only if hasPose holds, and a non-pose gift is
     * always queued. With web gifts off, the same effect check decides between the lottie queue
     * and a GiftPoseFactory scene. Nothing happens when the chosen target is null.
     */
    protected void handleGift(Gift gift, boolean isPoseGift) {
        if (isShowWebGift) {
            if(mGiftAnimQueue != null){
                boolean hasEffect = false;
                if(isPoseGift){
                    Gift effectGift = getEffectGift(gift);
                    if(effectGift != null){
                        hasEffect = true;
                        addLottieQueueGift(effectGift);
                    }
                }
                if(!hasEffect){
                    if(isPoseGift){
                        if(hasPose(gift)){
                            mGiftAnimQueue.putGift(gift);
                        }
                    }else{
                        mGiftAnimQueue.putGift(gift);
                    }
                }
            }
        } else {
            if (mSpecialAnimControl != null) {
                if (isPoseGift) {
                    Gift effectGift = getEffectGift(gift);
                    if (effectGift != null) {
                        addLottieQueueGift(effectGift);
                    } else {
                        mSpecialAnimControl.addAnimScene(gift, new GiftPoseFactory());
                    }
                } else {
                    mSpecialAnimControl.addAnimScene(gift);
                }
            }
        }
    }

    /**
     * Poses are looked up by the gift's count, not its id; a pose qualifies only with a positive
     * getTotalt() and a non-empty getY().
     */
    public boolean hasPose(Gift mGift) {
        if (PoseConfig.getInstance(ContextHolder.getContext()).havaPose(mGift.getNum())) {
            PoseConfig.PoseBean pose = PoseConfig.getInstance(ContextHolder.getContext()).getPose(mGift.getNum());
            if (pose != null && pose.getTotalt() > 0 && !TextUtils.isEmpty(pose.getY()))
                return true;
        }
        return false;
    }

    /**
     * Returns a clone with count 1 when the gift has a pose, PoseConfig allows an effect for that
     * count and id, and EffectConfig accepts the pose's effect data; otherwise null. The original
     * gift keeps its count, and a failed clone also yields null.
     */
    public Gift getEffectGift(Gift gift) {
        Gift efect = null;
        if (hasPose(gift)) {
            PoseConfig poseConfig = PoseConfig.getInstance(ContextHolder.getContext());
            if (poseConfig.showEffect(gift.getNum(), gift.getId()) && EffectConfig.getInstance().updateGiftEffectData(poseConfig.getPose(gift.getNum()).getEffect(), gift)) {
                try {
                    efect = gift.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                if (efect != null)
                    efect.setNum(1);
            }

        }
        return efect;
    }

    /**
     * The factory is built on first use and reused; fly text is dropped while mAnimControl is
     * null.
     */
    protected void processSocketFlyText(FlyTextBean bean) {
        if (mAnimControl ==  null) return;
        if(mFlyTextScreenSceneFactory == null){
            mFlyTextScreenSceneFactory = new FlyTextScreenSceneFactory();
        }
        mAnimControl.addAnimScene(bean, mFlyTextScreenSceneFactory);
    }

    /**
     * Same pattern as processSocketFlyText with its own factory.
     */
    protected void processSocketSmallFlyText(SmallFlyTextBean bean) {
        if (mAnimControl ==  null) return;
        if(smallFlyScreenSceneFactory == null){
            smallFlyScreenSceneFactory = new SmallFlyScreenSceneFactory();
        }
        mAnimControl.addAnimScene(bean, smallFlyScreenSceneFactory);
        }

    /**
     * Called straight from the socket callback with no thread switch, so implementations handle
     * their own threading.
     */
    public abstract void processAnchorPrompt(AnchorPrompt bean);

    /**
     * Hook run by performPublicData for each vmm message after the gift counter is bumped.
     */
    public void processSocketRed(RoommsgBean bean, boolean isRedPacket) {

    }

    /**
     * Reconnects only once room info and ruid are loaded and the room is not closing. The old
     * socket must be stopped first because createChatMsgSocket returns early while mChatMsgSocket
     * is still set.
     */
    public void processChatSocketReconnect() {
        LogUtils.d(LOG_TAG, "processChatSocketReconnect---" + ruid);
        if (!TextUtils.isEmpty(ruid) && !isFinishing() && mWrapRoomInfo != null) {
            stopChatMsgSocket();
            createChatMsgSocket(ruid);
        }
    }

    /**
     * The window manager is created on the UI thread on first use and queues each message through
     * addShowMsg.
     */
    protected void processUpgradeMessage(final RoomUpgradeMsg msg) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<RoomUpgradeMsg>() {
            @Override
            public void doOnUIThread() {
                if(mUpgradeDialogManager == null){
                    mUpgradeDialogManager = new RoomUpgradeWindowManager(BaseRoomActivity.this);
                }
                mUpgradeDialogManager.addShowMsg(msg);
            }
        });
    }

    /**
     * Broadcast, become-god, super fireworks and public notice scenes each get a lazily built
     * factory, added on the UI thread and only when mAnimControl exists.
     */
    protected void processBroadcast(final BroadcastBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<RoomUpgradeMsg>() {
            @Override
            public void doOnUIThread() {
                if(notificationSceneFactory == null){
                    notificationSceneFactory = new NotificationSceneFactory();
                }
                if(mAnimControl != null)
                    mAnimControl.addAnimScene(bean, notificationSceneFactory);
            }
        });
    }
    /**
     * Shared scene factories, each built on first use; advancedSceneFactory serves both super
     * fireworks and advanced messages.
     */
    NotificationSceneFactory notificationSceneFactory;
    BecomeGodSceneFactory becomeGodSceneFactory;
    AdvancedSceneFactory advancedSceneFactory;
    ConfessionSceneFactory confessionSceneFactory;

    protected void processBecomeGod(final BecomeGodBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<RoomUpgradeMsg>() {
            @Override
            public void doOnUIThread() {
                if(becomeGodSceneFactory == null){
                    becomeGodSceneFactory = new BecomeGodSceneFactory();
                }
                if(mAnimControl != null)
                    mAnimControl.addAnimScene(bean, becomeGodSceneFactory);
            }
        });
    }

    protected void processSuperFireworks(final SuperFireworksBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<RoomUpgradeMsg>() {
            @Override
            public void doOnUIThread() {
                if(advancedSceneFactory == null){
                    advancedSceneFactory = new AdvancedSceneFactory();
                }
                if(mAnimControl != null)
                    mAnimControl.addAnimScene(bean, advancedSceneFactory);
            }
        });
    }


    protected void processPublicNotice(final PublicNoticeBean bean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<RoomUpgradeMsg>() {
            @Override
            public void doOnUIThread() {
                if(confessionSceneFactory == null){
                    confessionSceneFactory = new ConfessionSceneFactory();
                }
                if(mAnimControl != null)
                    mAnimControl.addAnimScene(bean, confessionSceneFactory);
            }
        });
    }

    /**
     * Hook called at the end of createChatMsgSocket, once the new socket and its red packet
     * listener are in place.
     */
    public void processSocketListenerSet() {

    }

    /**
     * Hook for live state changes, called from the socket callback with no thread switch.
     */
    public void processliveState(LiveStateBean liveStateBean) {

    }

    /**
     * Hook for main mic changes; onReceiveMainMic calls it on the UI thread.
     */
    public void processMainMic(ChatMicBean chatMicBean) {

    }

    /**
     * Hook for black screen events; receiveBlackScreen calls it on the UI thread, and subclasses
     * may pair it with startBlackScreenTimer.
     */
    public void processBlackScreen(BlackScreenBean bean) {
    }

    /**
     * Unlike processSuperFireworks, this runs on the caller's thread with no switch to the UI
     * thread.
     */
    protected void processAdvanced(AdvancedBean bean) {
        if(advancedSceneFactory == null){
            advancedSceneFactory = new AdvancedSceneFactory();
        }
        if(mAnimControl != null)
            mAnimControl.addAnimScene(bean, advancedSceneFactory);
    }

    /**
     * Only news without an H5 URL is shown, by converting it into an AdvancedBean; link type "1"
     * links to a user id, any other type links to a URL.
     */
    protected void processWholeNews(WholeNewsBean bean) {
        if(bean==null){return;}
        if(TextUtils.isEmpty(bean.getH5url())) {
            AdvancedBean advancedBean = new AdvancedBean();
            advancedBean.setBgurl(bean.getBgurl());
            if ("1".equals(bean.getLinktype())) {
                advancedBean.setTuid(bean.getLinktuid());
            } else {
                advancedBean.setLinkurl(bean.getLink());
            }
            advancedBean.setMsg(bean.getMsg());
            processAdvanced(advancedBean);
        }
    }

    /**
     * For a vmm message the room's allgetnum string is bumped by one before the processSocketRed
     * hook: "41" becomes "42", and an empty value counts as 0 and becomes "1". The message is then
     * flagged against the first-fans and first-thirty-fans uids from FansPresenter and appended to
     * the history.
     */
    public void performPublicData(RoommsgBean roomMsgBean, boolean isVmmMsg) {
        if (roomMsgBean == null) {
            return;
        }
        if (isVmmMsg) {
            String allgetnum = "";
            if(mWrapRoomInfo != null){
                allgetnum = mWrapRoomInfo.getLiveinfoBean().getAllgetnum();
            }
            int count = 0;
            if (!TextUtils.isEmpty(allgetnum)) {
                count = Integer.parseInt(allgetnum);
            }
            count += 1;
            if(mWrapRoomInfo != null) {
                mWrapRoomInfo.getLiveinfoBean().setAllgetnum(count + "");
            }
            processSocketRed(roomMsgBean, true);
        }

        // Removing the oldest entry at 200 before adding keeps the list at no more than 200
        // entries.
        if (mBasePublicChatItem.size() >= 200) {
            mBasePublicChatItem.remove(0);
        }
        String mFistFansUid = FansPresenter.getInstance().getmFistFansUid();
        String mFistThirtyFansUid = FansPresenter.getInstance().getmFistThirtyFansUid();
        if (!TextUtils.isEmpty(mFistFansUid) && mFistFansUid.equals(roomMsgBean.getFid())) {
            roomMsgBean.setFirstFans(true);
        }
        if (!TextUtils.isEmpty(mFistThirtyFansUid) && mFistThirtyFansUid.equals(roomMsgBean.getFid())) {
            roomMsgBean.setFistThirtyFans(true);
        }
        mBasePublicChatItem.add(roomMsgBean);
        if (mWrapRoomInfo != null) {
            mWrapRoomInfo.setPublicRoommsgBeans(mBasePublicChatItem);
        }

    }

    /**
     * Same 200-entry cap as the public list; this one reads mWrapRoomInfo without a null check, so
     * room info must be loaded before private messages arrive.
     */
    public void performPrivateData(RoommsgBean roomMsgbean) {
        if (mBasePrivateChatItem.size() >= 200) {
            mBasePrivateChatItem.remove(0);
        }
        mBasePrivateChatItem.add(roomMsgbean);
        mWrapRoomInfo.setPrivateRoommsgBeans(mBasePrivateChatItem);
    }

    /**
     * The engine is built once; its result is pushed through the socket's dispatchSuccessMsgOnMain
     * as if the socket had received it, and it is dropped when no socket exists. Errors are
     * ignored.
     */
    protected void getRoomMsgSys(final String msgtm) {
        if (roomMsgSysEngine == null) {
            roomMsgSysEngine = new GetRoomMsgSysEngine(new GetRoomMsgSysEngine.CallBack() {

                @Override
                public void onRoomMsgSysResult(JSONObject msg) {
                    if (mChatMsgSocket != null) {
                        mChatMsgSocket.dispatchSuccessMsgOnMain(msg, "");
                    }
                }

                @Override
                public void error(int errCode) {

                }

                @Override
                public void handleErrorInfo(String code, String desc) {

                }
            });
        }
        roomMsgSysEngine.getRoomMsgSys(msgtm);
    }

    /**
     * Skipped while animations are paused or a subclass hides the runway. The request and its
     * cancelable observer are built once and registered with callbacksManager, so every later call
     * reuses them and onDestroy cancels them.
     */
    protected void getRoomNotice(String id) {
        if(mPauseAnimation){
            return;
        }
        if(isHideRunway()){
            return;
        }
        if(roomNoticeRequest==null){
            ObserverCancelableImpl<RoomNoticeBean> observerCancelable = new ObserverCancelableImpl<>(new RetrofitCallBack<RoomNoticeBean>() {
                @Override
                public void onSucceed(RoomNoticeBean roomNoticeBean) {
                    handleRoomNotice(roomNoticeBean);
                }

                @Override
                public void error(Throwable e) {

                }

                @Override
                public void handleErrorInfo(String code, String msg) {

                }
            });
            callbacksManager.addCallback(observerCancelable);
            roomNoticeRequest = new GetRoomNoticeRequest(observerCancelable);
        }
        roomNoticeRequest.getRoomNotice(id);
    }

    /**
     * Turns each notice entry with show "1" into a styled runway line. Type "1" is HTML reduced to
     * plain text; type "0" is built from the gift found by item id. An unknown type or a missing
     * gift leaves fragmentContent null, and the entry is skipped.
     */
    private void handleRoomNotice(RoomNoticeBean roomNoticeBean) {
        List<RoomNoticeBean.RoomNoticeOutBean> contentX = roomNoticeBean.getContentX();
        for (RoomNoticeBean.RoomNoticeOutBean roomNoticeOutBean : contentX) {
            RoomNoticeBean.RoomNoticeOutBean.RoomNoticeInnerBean contentY = roomNoticeOutBean.getContentY();
            if ("1".equals(contentY.getShow())) {
                String fragmentContent = null;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if ("1".equals(contentY.getType())) {
                    fragmentContent = Html2Text.Html2Text(contentY.getMsg());
                    builder.append(fragmentContent);
                } else if ("0".equals(contentY.getType())) {
                    ReadGiftEngine readGiftEngine = new ReadGiftEngine();
                    Gift gift = readGiftEngine.getGiftBeanById(String.valueOf(contentY.getItem()));
                    if (gift != null) {
                        // For frid "0" the text starts with the receiver, and only those
                        // characters are coloured; the appended space carries the gift icon span,
                        // placed right after the text.
                        if ("0".equals(contentY.getFrid())) {
                            fragmentContent = contentY.getTo() + contentY.getFrom() + contentY.getNum() + "个" + gift.getTitle();
                            builder.append(fragmentContent).setSpan(new ForegroundColorSpan(
                                            Color.parseColor("#FFEC1A")),
                                    0,
                                    contentY.getTo().length(),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            builder.append(" ").setSpan(
                                    new DraweeSpan.Builder(gift.getSpic().getImg())
                                            .setLayout(DensityUtil.dip2px(17),
                                                    DensityUtil.dip2px(17)).build(),
                                    fragmentContent.length(),
                                    fragmentContent.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // The sender and receiver spans rely on the four-character separator
                            // literal between them. Example: from "abc" and to "de" colour
                            // characters 0 to 3 and 7 to 9.
                            if ("1".equals(contentY.getIsShape())) {
                                fragmentContent = contentY.getFrom() + " 送给 " + contentY.getTo() + " " + contentY.getNum() + "个单价" + contentY.getGiftCoin() + " 心币的个性礼包";
                                builder.append(fragmentContent).setSpan(new ForegroundColorSpan(
                                                Color.parseColor("#FFEC1A")),
                                        0,
                                        contentY.getFrom().length(),
                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                builder.setSpan(new ForegroundColorSpan(
                                                Color.parseColor("#FFEC1A")),
                                        contentY.getFrom().length() + 4,
                                        contentY.getFrom().length() + 4 + contentY.getTo().length(),
                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {
                                fragmentContent = contentY.getFrom() + " 送给 " + contentY.getTo() + " " + contentY.getNum() + "个" + gift.getTitle();
                                builder.append(fragmentContent).setSpan(new ForegroundColorSpan(
                                        Color.parseColor("#FFEC1A")), 0,
                                        contentY.getFrom().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                builder.setSpan(new ForegroundColorSpan(
                                                Color.parseColor("#FFEC1A")),
                                        contentY.getFrom().length() + 4,
                                        contentY.getFrom().length() + 4 + contentY.getTo().length(),
                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                // The extra space is the single character the icon span covers,
                                // from fragmentContent.length() to one past it.
                                builder.append(" ");
                                builder.setSpan(new DraweeSpan.Builder(gift.getSpic().getImg())
                                                .setLayout(DensityUtil.dip2px(17),
                                                        DensityUtil.dip2px(17))
                                                .setPlaceHolderImage(
                                                        ContextHolder.getContext().getResources().getDrawable(R.drawable.badge_default))
                                                .build(), fragmentContent.length(),
                                        fragmentContent.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                }
                // Style and seconds come from the notice's super road section only when it is
                // present; otherwise the RunwayBean keeps its defaults before it is passed to the
                // addFragmentRunway hook.
                if (fragmentContent != null) {
                    RoomNoticeBean.SuperRoad superRoad = contentY.getSuperRoad();
                    RunwayBean runwayBean = new RunwayBean();
                        runwayBean.setH5url(contentY.getH5url());
                        runwayBean.setFrid(contentY.getFrid());
                        runwayBean.setUid(roomNoticeOutBean.getUid());
                        runwayBean.setSpanBuilder(builder);
                        if(superRoad != null){
                            runwayBean.setStyle(superRoad.getStyle());
                            runwayBean.setSec(superRoad.getSec());
                        }
                        addFragmentRunway(runwayBean);
                }
            }

        }

    }

    /**
     * Hook that receives each built runway line; empty here, so notices are fetched but not
     * displayed unless a subclass overrides it.
     */
    protected void addFragmentRunway(RunwayBean runwayBean){ }

    /**
     * Subclasses return true to stop getRoomNotice from requesting notices at all.
     */
    protected boolean isHideRunway(){
        return false;
    }

    /**
     * The engine's callbacks ignore the result. A null bean sends nothing; otherwise the exception
     * text, tag and data are sent from the UI thread.
     */
    protected void sendSocketException(final CustomExceptionBean bean) {
        {
            final CrashErrorInfoEngine crashErrorInfoEngine = new CrashErrorInfoEngine(
                    new CrashErrorInfoEngine.CallBack() {
                        @Override
                        public void result(boolean isSuccess) {
                        }

                        @Override
                        public void error(int errCode) {
                        }

                        @Override
                        public void handleErrorInfo(String code, String desc) {
                        }
                    });
            if (bean != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        crashErrorInfoEngine.sendCrashErroInfo(bean.getE().toString(), bean.getTag(), bean.getData());
                    }
                });
            }

        }
    }


    /**
     * The key is analysed before its utype is read; utype 7, 9 or 10 counts as manager. Both the
     * flag and the utype go into mWrapRoomInfo, which must already be loaded, and the key is kept
     * for getAuthKeyBean.
     */
    public boolean performSpeakState(AuthKeyBean authKeyBean) {
        authKeyBean.analyze();
        boolean isManage = false;
        if (authKeyBean.getUtype() == 7 || authKeyBean.getUtype() == 10 || authKeyBean.getUtype() == 9) {
            isManage = true;
        }
        mWrapRoomInfo.setRoomManager(isManage);
        mWrapRoomInfo.setUtype(authKeyBean.getUtype());
        mAuthKeyBean = authKeyBean;
        return isManage;
    }

    /**
     * Stores the permission value as a string in the room parameters; needs mWrapRoomInfo and its
     * parameter bean loaded.
     */
    public void performChatPermission(PermissionBean chatPermissionBean) {
        mWrapRoomInfo.getRoomParamInfoBean().setPubchat("" + chatPermissionBean.getValue());
    }

    /**
     * Builds the single socket for this room, restarts and wires the red packet manager when it
     * already exists, tells every listener through onCreateSocket, and runs the
     * processSocketListenerSet hook last so subclasses see a complete socket.
     */
    public void createChatMsgSocket(String uid) {
        LogUtils.d(LOG_TAG, "tcpFactory--createChatMsgSocket---mChatMsgSocket" + mChatMsgSocket);
        if (mChatMsgSocket != null)
            return;

        mChatMsgSocket = new ChatMsgSocket(chatSocketCallBack, uid);
        if (dragPopupWindowManager != null) {
            dragPopupWindowManager.restart();
            mChatMsgSocket.setRedPackgeLisener(dragPopupWindowManager);
        }
        for (OnChatMsgSocketCallBack callBack : chatMsgSocketCallBacks) {
            callBack.onCreateSocket();
        }
        processSocketListenerSet();
    }

    /**
     * Receives every chat socket event; handlers that touch views switch to the UI thread
     * themselves, while the rest run on the socket's callback thread.
     */
    ChatSocketCallBackImpl chatSocketCallBack = new ChatSocketCallBackImpl() {

        @Override
        public void onReconnectChatSocket() {
            LogUtils.d("BaseRoomActivity", "createChatMsgSocket---onReconnectChatSocket");
            RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                @Override
                public void doOnUIThread() {
                    processChatSocketReconnect();
                }
            });
        }

        @Override
        public void onSocketInit(AuthKeyBean authKeyBean) {
            super.onSocketInit(authKeyBean);
            if (mGetCallInit) {
                mChatMsgSocket.getCallInit();
            }
            onReceiveSpeakState(authKeyBean);
        }

        @Override
        public void onReceiveSpeakState(AuthKeyBean msgAuthKeyBean) {
            boolean manage = performSpeakState(msgAuthKeyBean);
            for (OnChatMsgSocketCallBack callback : chatMsgSocketCallBacks) {
                callback.receiveSpeakState(msgAuthKeyBean, manage);
            }
            processSpeakStateChange(msgAuthKeyBean, manage);
        }

        public void onReceiveChatPermission(PermissionBean chatPermissionBean) {
            LogUtils.d(LOG_TAG,"ChatPermissionBean---"+chatPermissionBean.getValue());
            performChatPermission(chatPermissionBean);
        }

        public void onReceiveAllChatList(WrapUserInfo wrapUserInfo) {
            if (mWrapRoomInfo != null)
                mWrapRoomInfo.setWrapUserInfo(wrapUserInfo);
        }

        @Override
        public void onNotifyPublicDataSetChanged(RoommsgBean roommsgBean, boolean isRedPacket) {
            performPublicData(roommsgBean, isRedPacket);
            for (OnChatMsgSocketCallBack callback : chatMsgSocketCallBacks) {
                callback.notifyPublicDataSetChanged(roommsgBean, isRedPacket);
            }
        }

        @Override
        public void onNotifyPrivateDataSetChanged(RoommsgBean roommsgBean) {
            performPrivateData(roommsgBean);
            for (OnChatMsgSocketCallBack callback : chatMsgSocketCallBacks) {
                callback.notifyPrivateDataSetChanged(roommsgBean);
            }
        }

        @Override
        public void onLiveStateReceive(LiveStateBean liveStateBean) {
            processliveState(liveStateBean);
        }

        @Override
        public void onLiveTypeChangeReceive(CallStateBean callStateBean) {
            processLiveTypeChange(callStateBean);
        }

        @Override
        public void onReceiveNoticeTm(NoticeTmBean noticeTmBean) {
            getRoomMsgSys(noticeTmBean.getTime() + "");
        }

        @Override
        public void receiveError(final ErrorBean errorBean) {
            Handler postHandler = errorHandler;
            if (postHandler == null) {
                return;
            }
            postHandler.post(new Runnable() {

                @Override
                public void run() {
                    showSocketMsg(errorBean);
                }
            });

        }

        @Override
        public void receiveRoomNotice(String roomid) {
            getRoomNotice(roomid);
        }

        public void handlerSocketException(CustomExceptionBean customExceptionBean) {
            sendSocketException(customExceptionBean);
        }

        @Override
        public void handlerLiveWarning(LiveMessage liveMessage) {
            showLiveWarningMessage(liveMessage);
        }

        @Override
        public void onReceiveSmallFlyText(SmallFlyTextBean bean) {
            processSocketSmallFlyText(bean);
        }

        @Override
        public void onReceiveFlyText(FlyTextBean bean) {
            processSocketFlyText(bean);
        }

        @Override
        public void onReceiveFansTm(String fansTime) {
            mFanstime = fansTime;
        }

        @Override
        public void onReceiveGift(Gift gift) {
            processSocketGift(gift);
        }

        @Override
        public void onRececiveGuardShow(GuardStausBean bean) {
            showOpenGuardianAnimation(bean);
        }

        @Override
        public void updateWholeNews(WholeNewsBean bean) {
            processWholeNews(bean);
        }

        @Override
        public void onReceiveMainMic(final ChatMicBean chatMicBean) {
            RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                @Override
                public void doOnUIThread() {
                    processMainMic(chatMicBean);
                }
            });
        }

        @Override
        public void receiveBlackScreen(final BlackScreenBean bean) {
            RxSchedulersUtil.doOnUiThread(new RxSchedulersUtil.UITask<BlackScreenBean>(){
                @Override
                public void doOnUIThread() {
                    processBlackScreen(bean);
                }
            });

        }

        @Override
        public void handlerUpgradeMessage(RoomUpgradeMsg bean) {
            if(!mPauseAnimation && !isFinishing()){
                processUpgradeMessage(bean);
            }
        }

        @Override
        public void handlerAnchorPrompt(AnchorPrompt anchorPrompt) {
            processAnchorPrompt(anchorPrompt);
        }

        @Override
        public void onRececiveBroadcast(final BroadcastBean bean) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    processBroadcast(bean);
                }
            });
        }

        @Override
        public void onRececiveBecomeGod(BecomeGodBean bean) {
            processBecomeGod(bean);
        }

        @Override
        public void onRececiveSuperFireworks(SuperFireworksBean bean) {
            processSuperFireworks(bean);
        }

        @Override
        public void onRececivePublicNotice(PublicNoticeBean bean) {
            processPublicNotice(bean);
        }

        @Override
        public void receiveAdvanced(AdvancedBean bean) {
            processAdvanced(bean);
        }

        @Override
        public void receiveCenturyWedding(final CenturyWeddingBean bean) {
            super.receiveCenturyWedding(bean);
            RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                @Override
                public void doOnUIThread() {
                    if ("1".equals(bean.getStep())) {
                        showPropose(bean);
                    } else if ("3".equals(bean.getStep())) {
                        showProposeResult(bean);
                    }
                }
            });

        }

    };

    /**
     * Plays the first marry gift only when the queue reports its resources ready.
     */
    public void showPropose(CenturyWeddingBean bean) {
        if(lottieAndSvgaQueeue != null && lottieAndSvgaQueeue.checkMarryGiftRes()){
            Gift marryGift = lottieAndSvgaQueeue.getMarryFirstGift();
            showLottieMarry(marryGift);
        }
    }
    /**
     * An isAccept of "1" asks for the accepted variant, anything else for the declined one;
     * nothing plays without a queue or a gift.
     */
    public void showProposeResult(CenturyWeddingBean bean) {
        Gift marryGift = null;
        if(lottieAndSvgaQueeue == null){
            return;
        }
        marryGift = lottieAndSvgaQueeue.getMarryGift("1".equals(bean.getIsAccept()));
        if(marryGift == null){
            return;
        }
        showLottieMarry(marryGift);

    }

    /**
     * Hook that plays a marry gift; empty here.
     */
    public void showLottieMarry(Gift gift){
    }

    /**
     * Hook run after every speak state update, once listeners have been told.
     */
    public void processSpeakStateChange(AuthKeyBean authKeyBean, boolean isManage) {

    }

    public void processLiveTypeChange(CallStateBean callStateBean) {

    }


    /**
     * Any showing message dialog is closed first so only one is on screen. Flag "406" goes to
     * showNotBoundMobileDialog, "105" opens the recharge dialog for ruid, other flags show the
     * content in a dialog, and an empty content falls back to a generic toast.
     */
    private void showSocketErrorDialog(String flag, String content, Activity mActivity) {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(this);
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        if ("406".equals(flag)) {
            showNotBoundMobileDialog(content, mActivity);
        } else if ("105".equals(flag)) {
            RechargeManager.getManager().show6CoinNotEnoughDialog(mActivity, content, ruid);
        } else if (!TextUtils.isEmpty(content)) {
            messageDialog = dialogUtils.createDiaglog(content);
            messageDialog.show();
        }else {
            ToastUtils.showToast(getResources().getString(R.string.tip_socket_unknown_error));
        }
    }

    /**
     * Errors are ignored once the room is closing. The two vote error types go only to listeners
     * through preReceiveError. A forbid flag replaces the room with DialogActivity showing the
     * message, flag "410" shows the certification dialog, and everything else goes to
     * showSocketErrorDialog.
     */
    public void showSocketMsg(ErrorBean errorBean) {
        if (isFinishing()) {
            return;
        }
        final String content = errorBean.getContent();
        String flag = errorBean.getFlag();
        if ("msg_changzhanvote".equals(errorBean.getT()) || "dtProp_czfinalvote".equals(errorBean.getT())) {
            for (OnChatMsgSocketCallBack callback : chatMsgSocketCallBacks) {
                callback.preReceiveError(errorBean);
            }
            return;
        }

        if (SocketUtil.isForbidInRoom(flag)) {
            Intent intent = new Intent(this, DialogActivity.class);
            intent.putExtra("msg", content);
            startActivity(intent);
            finish();
        } else if ("410".equals(flag)) {
            if (mDialogUtils == null) {
                mDialogUtils = new DialogUtils(this);
            }
            String title = "提示";
            int cancelID = 1002;
            String positive = "取消";
            String negative = "去认证";
            if (authDialog == null) {
                authDialog = mDialogUtils.createConfirmDialog(cancelID, title, content, positive, negative,
                        new DialogListener() {
                            @Override
                            public void positive(int id) {
                                // The id check matches cancelID 1002 passed when the dialog was
                                // created, so this callback opens the certification page.
                                if (id == 1002) {
                                    startEventActivity(UrlStrs.CERTIFICATION_URL, "");
                                }
                            }

                            @Override
                            public void negative(int id) {

                            }
                        });
            }
            authDialog.show();
        } else {
            showSocketErrorDialog(flag, content, this);
        }

    }

    @Deprecated
    public void sendFansWindowContent(String content) {
        // Socket sends like this one are silently skipped when no socket exists.
        if (mChatMsgSocket != null) {
            mChatMsgSocket.sendFansWindow(content);
        }
    }

    public void setCommonEventListener(CommonEventVoteMsgCallBack callBack) {
        if (mChatMsgSocket != null) {
            mChatMsgSocket.setCommonEventListener(callBack);
        }
    }

    protected void sendShareRequest(String sorce) {
        if (mChatMsgSocket != null) {
            mChatMsgSocket.sendShareRequest(sorce);
        }
    }

    /**
     * Besides stopping the socket, destroys the red packet popups; the manager itself stays and is
     * restarted by the next createChatMsgSocket.
     */
    public void stopChatMsgSocket() {

        if (mChatMsgSocket != null) {
            mChatMsgSocket.stopChatService();
            mChatMsgSocket = null;
        }
        if (dragPopupWindowManager != null) {
            dragPopupWindowManager.destoryPopupWindow();
        }
    }

    /**
     * Hook fed by IM fan and play-start messages after the listeners were notified.
     */
    protected void notifyPublicDataChanged(RoommsgBean roommsgBean) {

    }

    @Deprecated
    public void sendRewrite(String type) {
        if (mChatMsgSocket != null) {
            mChatMsgSocket.sendRewrite(type);
        }
    }

    @Override
    public ChatMsgSocket getChatSocket() {
        return mChatMsgSocket;
    }

    @Override
    protected void onStop() {
        // Pending gift sounds are cleared whenever the room leaves the screen.
        cleanGiftVoice();
        super.onStop();
    }

    protected void cleanGiftVoice() {
        giftVoiceManager.cleanSoundQueue();

    }

    /**
     * interval(0, 1s) emits 0 at once and then once a second, and take(time) stops after time
     * emissions. Example: time 5 emits 0 to 4 and completes about four seconds after starting,
     * then hides mBlackScreenTv. A time of 0 completes at once. The logged value is the tick index
     * counting up.
     */
    protected void startBlackScreenTimer(final long time) {
        mBlaceScreenRemainTm = time;
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    private void logRemainTime(@NonNull Long time) {
                        LogUtils.d(LOG_TAG, "performBlackScreen---" + time);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so onDestroy can dispose the timer before it completes.
                        mBlackScreenDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long time) {
                        logRemainTime(time);
                    }

                    @Override
                    public void onComplete() {
                        mBlackScreenTv.setVisibility(View.GONE);
                        mBlaceScreenRemainTm = 0;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mBlaceScreenRemainTm = 0;
                        mBlackScreenTv.setVisibility(View.GONE);
                    }
                });
    }

    protected boolean checkApiVersions() {
        // True on API level 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            return true;
        }
        return false;

    }

    @Override
    public WrapRoomInfo getWrapRoomInfo() {
        return mWrapRoomInfo;
    }

    @Override
    public AuthKeyBean getAuthKeyBean() {
        // Never returns null: before any speak state arrives callers get a fresh empty bean, which
        // is not stored.
        if (mAuthKeyBean == null) {
            return new AuthKeyBean();
        }
        return mAuthKeyBean;
    }

    private Drawable transparentDrawable;

    /**
     * The transparent drawable is loaded once and reused; WHITE also resets window alpha to 1 in
     * case it was changed.
     */
    public void setWindow(WindowColor windowColor) {
        switch (windowColor) {
            case TRANSPARENT:
                if (transparentDrawable == null) {
                    transparentDrawable = getResources().getDrawable(R.drawable.transparent);
                }
                getWindow().setBackgroundDrawable(transparentDrawable);
                break;
            case WHITE:
                WindowManager.LayoutParams params=getWindow().getAttributes();
                params.alpha=1f;
                getWindow().setAttributes(params);
                getWindow().setBackgroundDrawableResource(R.drawable.window_bg_white);
                break;
        }
    }

    /**
     * Requires mWrapRoomInfo and its room info bean to be loaded.
     */
    public void setIds() {
        rid = mWrapRoomInfo.getRoominfoBean().getRid();
        ruid = mWrapRoomInfo.getRoominfoBean().getId();
    }

    /**
     * Rejects entry when the room is closing, when both ids are empty, or when the target matches
     * the current room, which also shows a toast. The id argument is compared with the current rid
     * and the rid argument with the current ruid: with rid "100", calling with id "100" is
     * rejected.
     */
    protected boolean isEnterRoomInvalid(String id, String rid){
        if (isFinishing()) {
            return true;
        }

        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(rid)) {
            return true;
        }

        if (!TextUtils.isEmpty(this.rid) && this.rid.equals(id)) {
            ToastUtils.showToast(getString(R.string.in_the_current_room));
            return true;
        }

        if (!TextUtils.isEmpty(this.ruid) && this.ruid.equals(rid)) {
            ToastUtils.showToast(getString(R.string.in_the_current_room));
            return true;
        }
        return false;
    }

    /**
     * Hook for switching rooms; empty here.
     */
    public void resetData(String id1, String id2, SimpleRoomBean simpleRoomBean) {

    }

    @Override
    public List<CallUserListBean> getCallUserListForAll() {
        return null;
    }

    @Override
    public void hidePrivateChatView() {

    }

    /** A lottery round was started in the room: announced unless animations are paused. */
    public void showLotteryBeginAnimation(LotteryGameBean lotteryGameBean) {
        // A null bean is ignored as well; the toast text joins the starter's alias and the lottery
        // type name around fixed literals.
        if (!mPauseAnimation && lotteryGameBean != null) {
            ToastUtils.showToast(lotteryGameBean.getUalias() + " 发起了" + lotteryGameBean.getTypename() + "抽奖");
        }
    }

    @Override
    public void hidePublicChatView() {

    }

    @Override
    public void showPublicChatView(UserInfoBean userInfoBean) {

    }

    @Override
    public void showPrivateChatView(UserInfoBean userInfoBean) {

    }
}
