/*
 * Tracks whether a room's gift counter is switched on and keeps switchStatus ("0" closed, "1"
 * open) in step with three sources: the counter-info request, the open and close requests the
 * dialogs trigger, and chat socket pushes. Each path sets switchStatus and then refreshes some of
 * GiftCounterView, the open and close dialogs and the InteractionCallback with the open state. The
 * expected order is the constructor, then initGiftCounterManager to build the view and its host
 * Dialog, then initGiftCounterSwitchStatus to store the room, then setUpdateGiftCounterListener,
 * which needs that room. onDestroy cancels pending requests, dismisses dialogs and drops
 * references.
 */
package cn.v6.garnetro.utils.phone;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GiftCounterBean;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.listener.InteractionCallback;
import cn.v6.garnetro.request.GiftCounterRequest;
import cn.v6.garnetro.socket.ChatSocketCallBackImpl;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.ui.view.GiftCounterView;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.CallbacksManager;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.widgets.phone.dance.CloseGiftCounterDialog;
import cn.v6.garnetro.widgets.phone.dance.OpenGiftCounterDialog;

public class GiftCounterBusinessManager {
    public static final String GIFT_COUNTER_SWITCH_STATUS_CLOSE = "0";
    public static final String GIFT_COUNTER_SWITCH_STATUS_OPEN = "1";
    private GiftCounterView giftCounterView;
    /**
     * Gates the info request on start and on room-type change, and whether the open and close
     * dialogs are created or refreshed.
     */
    private boolean giftCounterEnabled;
    private OpenGiftCounterDialog openGiftCounterDialog;
    private CloseGiftCounterDialog closeGiftCounterDialog;

    /**
     * 打开关闭计数器的接口
     */
    private CallbacksManager callbacksManager;
    private GiftCounterView.OnClickGiftListener clickGiftListener;

    /**
     * 开关状态
     */
    String switchStatus = GIFT_COUNTER_SWITCH_STATUS_CLOSE;
    private RoomActivityBusinessable roomActivityBusinessable;
    private Activity activity;
    /**
     * Host window whose content is giftCounterView; createDialog builds it at most once while it
     * stays non-null.
     */
    private Dialog dialog;
    private InteractionCallback interactionCallback;

    public GiftCounterBusinessManager(@Nullable Activity activity,
                                      boolean giftCounterEnabled,
                                      GiftCounterView.OnClickGiftListener clickOnGiftListener) {
        this.activity = activity;
        this.giftCounterEnabled = giftCounterEnabled;
        this.clickGiftListener = clickOnGiftListener;
        // Every request observer is registered here so onDestroy can cancel them all at once.
        this.callbacksManager = new CallbacksManager();
    }

    /** Entrance messages of the room: the gift counter shows none, so nothing changes. */
    public void updateWelcomeInfo(WelcomeBean welcomeBean) {
    }

    /**
     * Must run before initGiftCounterSwitchStatus, which only hands the room to the view when the
     * view already exists.
     */
    public void initGiftCounterManager() {
        giftCounterView = new GiftCounterView(activity);
        giftCounterView.setClickOnGiftListener(clickGiftListener);

        ensureDialog();
    }

    /**
     * createDialog returns early when the dialog exists, so repeated calls keep a single Dialog.
     */
    private void ensureDialog() {
        createDialog();
    }

    /**
     * The room must be stored before the check below, because isRoomGiftCounterEnable returns
     * false while roomActivityBusinessable is null.
     */
    public void initGiftCounterSwitchStatus(RoomActivityBusinessable roomBusinessable) {
        this.roomActivityBusinessable = roomBusinessable;
        if (giftCounterView != null) {
            giftCounterView.setRoomActivityBusinessable(roomActivityBusinessable);
        }

        // 房间支持礼物计数器时才请求计数器信息
        if (!isRoomGiftCounterEnable() || activity == null) {
            return;
        }

        // 开启申请礼物计数器的接口
        if (giftCounterEnabled) requestGiftCounterInfo();
    }

    /**
     * Only a successful response changes state; error and handleErrorInfo are empty, so on failure
     * switchStatus stays as it was.
     */
    public void openGiftCounterSwitch(String giftNum, String giftId) {
        if (activity == null) {
            return;
        }
        GiftCounterRequest giftCounterRequest = new GiftCounterRequest();
        ObserverCancelableImpl observer = new ObserverCancelableImpl<>(new RetrofitCallBack<String>() {
            @Override
            public void onSucceed(String data) {
                markGiftCounterOpened(data);
            }

            @Override
            public void error(Throwable e) {
            }

            @Override
            public void handleErrorInfo(String errorType, String errorMsg) {
            }
        });
        giftCounterRequest.openGiftCounter(giftNum, giftId, observer);
        callbacksManager.addCallback(observer);
    }

    /**
     * The response body is ignored; only the status and the callback change here, while the view
     * and dialogs are left as they are.
     */
    void markGiftCounterOpened(String data) {
        switchStatus = GIFT_COUNTER_SWITCH_STATUS_OPEN;

        notifyInteractionCallback();
    }

    public void closeGiftCounterSwitch() {
        if (activity == null) {
            return;
        }
        GiftCounterRequest giftCounterRequest = new GiftCounterRequest();
        ObserverCancelableImpl observer = new ObserverCancelableImpl<>(new RetrofitCallBack<String>() {
            @Override
            public void onSucceed(String data) {
                markGiftCounterClosed(data);
            }

            @Override
            public void error(Throwable e) {
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
            }
        });
        giftCounterRequest.closeGiftCounter("1", observer);
        callbacksManager.addCallback(observer);
    }

    /**
     * Mirrors markGiftCounterOpened: data is ignored and the view and dialogs are not refreshed.
     */
    void markGiftCounterClosed(String data) {
        // 标记计数器已关闭
        switchStatus = GIFT_COUNTER_SWITCH_STATUS_CLOSE;

        notifyInteractionCallback();
    }

    /**
     * Returns without registering when the room is not eligible, has no room yet or has no chat
     * socket, so later pushes reach no handler.
     */
    public void setUpdateGiftCounterListener() {
        if (!isRoomGiftCounterEnable()) {
            return;
        }
        if (roomActivityBusinessable == null) {
            return;
        }
        ChatMsgSocket chatSocket = roomActivityBusinessable.getChatSocket();
        if (chatSocket == null) {
            return;
        }
        chatSocket.addChatMsgSocketCallBack(new ChatSocketCallBackImpl() {
            @Override
            public void initGiftCounter(final GiftCounterBean giftCounterBean) {
                super.initGiftCounter(giftCounterBean);
                // Socket pushes are moved onto the UI thread before the view, dialogs and
                // switchStatus are touched.
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        applyGiftCounterBean(giftCounterBean);
                    }
                });
            }

            @Override
            public void updateGiftCounter(final GiftCounterBean giftCounterBean) {
                super.updateGiftCounter(giftCounterBean);
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        applyGiftCounterBean(giftCounterBean);
                    }
                });
            }

            @Override
            public void closeGiftCounter() {
                super.closeGiftCounter();
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        // 标记计数器已关闭
                        switchStatus = GIFT_COUNTER_SWITCH_STATUS_CLOSE;

                        notifyInteractionCallback();
                    }
                });
            }
        });
    }

    /**
     * Any null along the room-info chain yields false. Example: a portrait personal room whose
     * usertype is "1" gives true; the same room with usertype "2" gives false.
     */
    public boolean isRoomGiftCounterEnable() {

        /**
         * 竖屏个人房或连麦房，且 usertype 为 1 时启用。
         */
        return (RoomTypeUitl.isPortraitAndPerson() || RoomTypeUitl.isCallRoom())
                && roomActivityBusinessable != null
                && roomActivityBusinessable.getWrapRoomInfo() != null
                && roomActivityBusinessable.getWrapRoomInfo().getRoominfoBean() != null
                && roomActivityBusinessable.getWrapRoomInfo().getRoominfoBean().getUoption() != null
                && !TextUtils.isEmpty(roomActivityBusinessable.getWrapRoomInfo().getRoominfoBean().getUoption().getUsertype())
                && "1".equals(roomActivityBusinessable.getWrapRoomInfo().getRoominfoBean().getUoption().getUsertype());
    }

    /**
     * Builds a new ReadGiftEngine on every call and looks the gift up by the given id.
     */
    public static Gift getGiftByGiftId(String gsType) {
        return (new ReadGiftEngine()).getGiftBeanById(gsType);
    }

    /**
     * 开启关闭礼物计数器
     */
    public void changeGiftCounterSwitchStatus() {
        // Any status other than "1", including null when the server sent no isOpen value, leads to
        // the open dialog.
        if (GIFT_COUNTER_SWITCH_STATUS_OPEN.equals(switchStatus)) showCloseGiftCounterDialog();
        else showOpenGiftCounterDialog();
    }

    private void showCloseGiftCounterDialog() {
        // Both dialogs exist only after refreshOpenGiftDialog or refreshCloseGiftDialog created
        // them; before that nothing is shown.
        if (closeGiftCounterDialog != null && !closeGiftCounterDialog.isShowing()) {
            closeGiftCounterDialog.show();
        }
    }

    private void showOpenGiftCounterDialog() {
        if (openGiftCounterDialog != null && !openGiftCounterDialog.isShowing()) {
            openGiftCounterDialog.show();
        }
    }

    /**
     * 获取计数器信息接口
     */
    private void requestGiftCounterInfo() {
        if (activity == null) {
            return;
        }
        GiftCounterRequest giftCounterRequest = new GiftCounterRequest();
        ObserverCancelableImpl observer = new ObserverCancelableImpl<>(new RetrofitCallBack<GiftCounterBean>() {
            @Override
            public void onSucceed(GiftCounterBean data) {
                handleGiftCounterInfo(data);
            }

            @Override
            public void error(Throwable e) {
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
            }
        });
        giftCounterRequest.getGiftCounterInfo("3", observer);
        callbacksManager.addCallback(observer);
    }

    /**
     * Null data keeps the previous status but is still passed to the view and the close dialog.
     * The status is set first because updateGiftCounterView and refreshCloseGiftDialog read it.
     */
    void handleGiftCounterInfo(GiftCounterBean data) {
        if (data != null) {
            switchStatus = data.getIsOpen();
        }

        updateGiftCounterView(data);

        refreshOpenGiftDialog();

        refreshCloseGiftDialog(data);

        notifyInteractionCallback();
    }

    /**
     * While the counter is closed the view is not updated and keeps whatever it showed before.
     */
    final void updateGiftCounterView(GiftCounterBean giftCounterBean) {
        if (giftCounterView == null) {
            return;
        }

        // 初始化计数器信息
        if (GIFT_COUNTER_SWITCH_STATUS_OPEN.equals(switchStatus)) {
            giftCounterView.setGiftCounterInfo(giftCounterBean);
        }
    }

    /**
     * Created lazily and only while the activity is alive; the gift list is refreshed on every
     * call.
     */
    final void refreshOpenGiftDialog() {
        if (!giftCounterEnabled) return;
        if (openGiftCounterDialog == null) {
            if (activity != null && !activity.isFinishing()) {
                openGiftCounterDialog = new OpenGiftCounterDialog(activity, this);
            }
        }
        if (openGiftCounterDialog != null) {
            openGiftCounterDialog.setGiftList(roomActivityBusinessable);
        }
    }

    final void refreshCloseGiftDialog(GiftCounterBean data) {
        // When the counter is closed, an existing close dialog is neither created nor refreshed
        // and keeps its old info.
        if (!giftCounterEnabled || !isGiftCounterOpen()) return;
        if (closeGiftCounterDialog == null) {
            if (activity != null && !activity.isFinishing()) {
                closeGiftCounterDialog = new CloseGiftCounterDialog(activity, this);
            }
        }
        if (closeGiftCounterDialog != null) {
            closeGiftCounterDialog.setGiftCounterInfo(data);
        }
    }

    /**
     * With the counter enabled, the info request ends in handleGiftCounterInfo, which notifies;
     * otherwise the current state is reported right away.
     */
    public void onRoomTypeChange() {
        if (giftCounterEnabled) {
            ensureDialog();
            requestGiftCounterInfo();
            return;
        }
        notifyInteractionCallback();
    }

    final void notifyInteractionCallback() {
        if (interactionCallback != null) interactionCallback.updateGiftCounterStatus(isGiftCounterOpen());
    }

    private boolean isGiftCounterOpen() {
        return GIFT_COUNTER_SWITCH_STATUS_OPEN.equals(switchStatus);
    }

    /**
     * Hidden in landscape full screen and whenever the counter is not open, even in an eligible
     * room.
     */
    public boolean isShowGiftCounterSwitch() {
        return isRoomGiftCounterEnable()
                && !RoomTypeUitl.isLandScapeFullScreen()
                && isGiftCounterOpen();
    }

    /**
     * The new status comes from whether a bean is present, not from its fields. Example: status
     * "0" and a non-null bean give "1", a change, so the dialog is ensured and the callback fires;
     * a second non-null bean leaves "1", so only the view and dialogs refresh.
     */
    final void applyGiftCounterBean(GiftCounterBean giftCounterBean) {
        String lastSwitchStatus = switchStatus;
        switchStatus = giftCounterBean == null ? GIFT_COUNTER_SWITCH_STATUS_CLOSE : GIFT_COUNTER_SWITCH_STATUS_OPEN;
        if (!lastSwitchStatus.equals(switchStatus)) {
            ensureDialog();
            notifyInteractionCallback();
        }

        if (giftCounterView != null) {
            giftCounterView.setGiftCounterInfo(giftCounterBean);
        }

        refreshOpenGiftDialog();
        refreshCloseGiftDialog(giftCounterBean);
    }

    /**
     * Empty or null input gives 0, numeric input is parsed and anything else gives null; for
     * example "12" gives 12, "" gives 0 and "a1" gives null.
     */
    public static Integer parserStringToInt(String s) {
        Integer nm = 0;
        if (TextUtils.isEmpty(s)) return nm;
        boolean isnm = CharacterUtils.isNumeric(s);
        if (isnm) {
            return Integer.parseInt(s);
        }
        return null;
    }

    /**
     * Cancelling first stops pending responses from reaching this manager; dialogs are dismissed
     * if showing before their references are dropped.
     */
    public void onDestroy() {
        if (callbacksManager != null) {
            callbacksManager.cancelAll();
            callbacksManager = null;
        }

        if (activity != null) {
            activity = null;
        }

        if (roomActivityBusinessable != null) {
            roomActivityBusinessable = null;
        }

        if (openGiftCounterDialog != null) {
            if (openGiftCounterDialog.isShowing()) openGiftCounterDialog.dismiss();
            openGiftCounterDialog = null;
        }

        if (closeGiftCounterDialog != null) {
            if (closeGiftCounterDialog.isShowing()) closeGiftCounterDialog.dismiss();
            closeGiftCounterDialog = null;
        }

        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }

        if (giftCounterView != null) {
            giftCounterView = null;
        }
    }

    /**
     * Window placement is computed only on the first show; the tag set on the view marks it as
     * done. The Rect is freshly constructed, so its right, top and height are 0: on a
     * 1080-pixel-wide screen x becomes 1080 and y becomes minus the 10dp dimension.
     */
    public void showGiftCounterDialog() {
        if (dialog == null || dialog.isShowing()) return;
        if (giftCounterView.getTag() == null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = DensityUtil.getScreenWidth();
            Rect rect = new Rect();
            giftCounterView.setTag(rect);
            params.x = DensityUtil.getScreenWidth() - rect.right;
            params.y = rect.top - rect.height() / 2 - DensityUtil.getResourcesDimension(R.dimen.phone_sc_10dp);
            window.setAttributes(params);
        }
        dialog.show();
    }

    /**
     * No dialog is built for a missing or finishing activity; a touch outside the dialog closes
     * it.
     */
    private void createDialog() {
        if (dialog != null) return;
        if (activity == null || activity.isFinishing()) return;
        dialog = new Dialog(activity, R.style.Transparent_OutClose_NoTitle);
        dialog.setContentView(giftCounterView);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Receives the open state on each notifyInteractionCallback call.
     */
    public void setInteractionCallback(InteractionCallback interactionCallback) {
        this.interactionCallback = interactionCallback;
    }
}
