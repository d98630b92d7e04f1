/*
 * Presenter for the main screen: it starts network requests, room services and dialogs, then
 * passes results to an RMainPresenterInterface view, checking that the view is not null before
 * each call. The constructor builds the tab-list request, the gift box presenter, the dialog
 * helper and the recommend-card engine. The tab-list request and the gift box presenter both
 * report back through this class's own callback methods. State is shared across calls: lastMsgId
 * is the message-poll cursor, two timer fields drive polling, mysteriousBoxShowing stops gift
 * dialogs from stacking, and the static currentModule is shared by every instance. Call order
 * matters: isUpdateApp must store appUpdateBean before startDownloadApk can read it.
 */
package cn.v6.garnetro.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.push.utils.PushOperateUtils;
import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CarTeamStatusBean;
import cn.v6.garnetro.bean.HomeRecommendCardBean;
import cn.v6.garnetro.bean.radio.OpenAppFromH5Bean;
import cn.v6.garnetro.bean.radio.RadioRoomSixGiftBoxBean;
import cn.v6.garnetro.common.room.gift.RGiftManager;
import cn.v6.garnetro.dialog.radioroom.MysteriousBoxDialog;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.HomeRecommendCardEngine;
import cn.v6.garnetro.event.UnReadMsgEvent;
import cn.v6.garnetro.listener.MsgNumListener;
import cn.v6.garnetro.netease.RVoiceManager;
import cn.v6.garnetro.presenter.radio.CarTeamPresenter;
import cn.v6.garnetro.presenter.radio.SixGiftBoxPresenter;
import cn.v6.garnetro.request.RMainTabListRequest;
import cn.v6.garnetro.ui.phone.card.activity.RTantanFollowVoiceActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.utils.ConfigUpdataDispatcher;
import cn.v6.garnetro.utils.RadioAgoraHandlerImpl;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.AppUpdateBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.bean.MessageNumBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.engine.AppUpdateEngine;
import cn.v6.garnetro.v6library.engine.BundleInfoEngine;
import cn.v6.garnetro.v6library.engine.UserInfoEngine;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UpdateManager;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.view.interfaces.RMainPresenterInterface;
import cn.v6.garnetro.widgets.FloatChatViewManager;
import cn.v6.voicechat.constants.VoiceConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * It implements SixGiftBoxCallback to receive gift box load, purchase and free-ticket results. It
 * implements RetrofitCallBack<String> because tabListRequest is built with this instance and
 * reports the tab list through onSucceed and error.
 */
public class RMainPresenter implements SixGiftBoxPresenter.SixGiftBoxCallback, RetrofitCallBack<String> {

    Activity activity;
    RMainPresenterInterface view;
    private UserInfoEngine userInfoEngine;
    private BundleInfoEngine bundleInfoEngine;
    private RMainTabListRequest tabListRequest;
    private SixGiftBoxPresenter giftBoxPresenter;
    DialogUtils dialogUtils;
    private Timer requestTimer;
    private TimerTask requestTimerTask;

    /**
     * It is set true when the request fails or the server code is not higher than the installed
     * one. It is set false when a newer version is found and a dialog is built.
     */
    boolean updateChecked = false;//更新检查已结束且无需更新
    /**
     * It stores the last update response. startDownloadApk reads its URL and force flag, so it
     * must be set before a download starts.
     */
    AppUpdateBean appUpdateBean;
    /**
     * Static, so every instance shares one value. clickModuleStatistic and setStaticMoudle write
     * it; getmCurrentMoudle reads it when login statistics are recorded.
     */
    private static String currentModule;
    private HomeRecommendCardEngine recommendCardEngine;

    public RMainPresenter(Activity activity, RMainPresenterInterface view) {
        this.activity = activity;
        this.view = view;
        tabListRequest = new RMainTabListRequest(this);
        giftBoxPresenter = new SixGiftBoxPresenter(this);
        dialogUtils = new DialogUtils(activity);

        // Only a successful card result reaches the view. handleErrorInfo and error are left
        // empty, so failures leave the view unchanged.
        recommendCardEngine = new HomeRecommendCardEngine(new CallBack<HomeRecommendCardBean>() {
            @Override
            public void handleInfo(HomeRecommendCardBean homeRecommendCardBean) {
                if (view != null) {
                    view.onGetRecommendCardSucess(homeRecommendCardBean);
                }
            }

            @Override
            public void handleErrorInfo(String code, String flag) {

            }

            @Override
            public void error(int code) {

            }
        });
    }

    /**
     * Room services start on a separate single thread. Voice init and the reflection step run at
     * once on the calling thread, without waiting for room init to finish.
     */
    public void initData(String eventId) {
        // 添加异步线程池
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> initRoomServices(eventId));
        // shutdown does not cancel the task already submitted. It only stops new tasks, so the
        // thread ends after initRoomServices returns.
        executor.shutdown();
        RVoiceManager.getInstance().init(activity);
        bypassHiddenApiRestriction();
    }

    /**
     * It runs on the executor thread. eventId is captured by the close listener and used later
     * when the floating room is closed.
     */
    private void initRoomServices(String eventId) {
        FloatChatViewManager.init(activity);

        FloatRoomViewManager.init(activity, new FloatRoomViewManager.ClickListener() {
            @Override
            public void onClickVoiceControl(boolean turnOn) {
                // The handler gets the inverse of turnOn: turnOn true disables audio, false
                // enables it.
                RadioAgoraHandlerImpl.getInstance().enableAudio(!turnOn);
            }

            @Override
            public void onClickClose(String roomId) {
                // It tears down the audio handler first. Then a CarTeamPresenter built with a null
                // argument reports leaving the given room, using the eventId from initData.
                RadioAgoraHandlerImpl.getInstance().destroy();
                CarTeamPresenter carPresenter = new CarTeamPresenter(null);
                carPresenter.onLeaveRoom(roomId, eventId, VoiceConstant.ENTER_ROOM_TM);
            }
        });
        RadioAgoraHandlerImpl.getInstance().init(activity);
        ConfigUpdataDispatcher.updateConfig();
        RGiftManager.getInstance().initGiftTypeData();
        // The gift box query is sent last, after the config update and the gift type data init in
        // this method.
        loadRegisterGiftBoxData();
    }

    // 反射调用隐藏Api，关闭隐藏Api警告
    private void bypassHiddenApiRestriction() {
        try {
            // It looks up a hidden constructor and makes it accessible, but never uses it
            // afterwards. Failures are printed and ignored.
            Class clz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A separate try block means a failure in the first lookup does not skip this step.
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver. Setting
            // mHiddenApiWarningShown to true on the returned instance marks the hidden-API warning
            // as already shown.
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result arrives later through onGetSixGiftBoxD.
     */
    public void loadRegisterGiftBoxData() {
        giftBoxPresenter.loadSixBoxData("0", "2");
    }

    /**
     * The outcome arrives through weChatPaySucess or payError.
     */
    public void buyRegistGiftBox() {
        giftBoxPresenter.buy("0", "2");
    }

    /**
     * The result arrives through onGetFreeTicketOk.
     */
    public void requestFreeTicket() {
        giftBoxPresenter.buy("0", "3");
    }

    /**
     * 初始化消息推送平台服务
     */
    public void initPush() {
        // It always runs init first. The extra connect call, which needs the activity, happens
        // only when checkPushType returns the matching type string.
        PushOperateUtils.getInstance(ContextHolder.getContext()).init();
        if ("HUAWEI".equals(PushOperateUtils.getInstance(ContextHolder.getContext()).checkPushType())) {
            PushOperateUtils.getInstance(ContextHolder.getContext()).connectHuaWei(activity);
        }
    }

    public void getTabList() {
        tabListRequest.sendRequest();
    }

    public void getRecommendCard() {
        recommendCardEngine.getRecommendCard();
    }

    /**
     * On a LoginEvent tagged "login" it refreshes the gift box, asks for the free ticket, records
     * statistics, gives the view the user, and starts push. On a LogoutEvent it resets the view
     * and then calls isLoginWithTips.
     */
    private EventObserver loginEventObserver = new EventObserver() {
        @Override
        public void onEventChange(Object o, String tag) {
            if (o instanceof LoginEvent && "login".equals(tag)) {
                loadRegisterGiftBoxData();
                requestFreeTicket();
                StatisticValue.getInstance().setRadioHomePage(RStatisticInfo.getPageIndex());
                // It records the shared static module value as the home module for this login.
                StatisticValue.getInstance().setRadioHomeMoudle(getmCurrentMoudle());
                // A cached user bean reaches the view at once. Otherwise getUserInfo fetches it,
                // and the view gets it in that engine's handleInfo.
                if (UserInfoUtils.getUserBean() != null) {
                    if (view != null) {
                        view.onGetUserBean(UserInfoUtils.getUserBean());
                    }
                } else {
                    getUserInfo();
                }
                initPush();
            } else if (o instanceof LogoutEvent) {
                if (view != null) {
                    System.out.println("--------------- o = " + o);
                    view.resetView();
                }
                UserInfoUtils.isLoginWithTips(activity);
            }
        }
    };


    @Override
    public void onSucceed(String tabList) {
        if (view != null) {
            view.onGetTabList(tabList, true);
        }
    }

    @Override
    public void error(Throwable throwable) {
        // Only the throwable's message is forwarded, and that message may be null.
        if (view != null) {
            view.onError(throwable.getMessage());
        }
    }

    MysteriousBoxDialog mysteriousBoxDialog;


    @Override
    public void onGetSixGiftBoxD(RadioRoomSixGiftBoxBean radioRoomSixGiftBoxBean) {
        if (view != null) {
            if (radioRoomSixGiftBoxBean != null && radioRoomSixGiftBoxBean.getContent() != null) {
                view.onGetSixGiftBoxD("1".equals(radioRoomSixGiftBoxBean.getContent().getIs_show()));
            }
        }
        // This guard stops a second dialog from stacking when the data is reloaded, for example
        // after login or a successful purchase. showMysteriousBox still checks the show flag
        // again.
        if (!mysteriousBoxShowing) {
            showMysteriousBox(radioRoomSixGiftBoxBean);
        }

    }

    private void showMysteriousBox(RadioRoomSixGiftBoxBean radioRoomSixGiftBoxBean) {
        //        是否显示注册礼包弹框
        if (radioRoomSixGiftBoxBean != null && radioRoomSixGiftBoxBean.getContent() != null
                && "1".equals(radioRoomSixGiftBoxBean.getContent().getIs_show())) {//显示礼物盒子

            // It is set before the dialog is shown. The only place in this class that clears it is
            // the pay-click callback below, and the dialog is not cancelable.
            mysteriousBoxShowing = true;
            //神秘礼包
            mysteriousBoxDialog = new MysteriousBoxDialog(activity, "3", radioRoomSixGiftBoxBean);
            mysteriousBoxDialog.setCallback(new MysteriousBoxDialog.SixGiftBoxCallback() {
                @Override
                public void onClickPaySixGift(String payWay, String boxType) {
                    mysteriousBoxShowing = false;
                    mysteriousBoxDialog.dismiss();
                    // The purchase runs only when isLoginWithTips returns true and the box type is
                    // "3", the same value given to the dialog constructor.
                    if (UserInfoUtils.isLoginWithTips(activity)) {
                        if ("3".equals(boxType)) {
                            buyRegistGiftBox();
                        }
                    }
                }
            });
            mysteriousBoxDialog.setCancelable(false);
            mysteriousBoxDialog.show();
        }
    }

    /**
     * It is shared by onGetSixGiftBoxD and the dialog callback. It starts false, so the first gift
     * box load can show the dialog.
     */
    boolean mysteriousBoxShowing = false;

    @Override
    public void handleErrorInfo(String code, String msg) {
        if (view != null) {
            view.handleErrorInfo(code, msg);
        }
    }

    @Override
    public void loadWeChatPayOK(String biz, String s) {

    }

    @Override
    public void payError(String msg) {
        // The msg argument is ignored, and the view always shows the same fixed text.
        if (view != null) {
            view.showToast("领取失败，请稍后再试");
        }
    }

    @Override
    public void weChatPaySucess(String tips) {
        // After showing the tips, it reloads gift box data so the show flag is refreshed. Both
        // happen only when the view exists.
        if (view != null) {
            view.showToast(tips);
            loadRegisterGiftBoxData();
        }
    }

    @Override
    public void onGetFreeTicketOk(String result) {
        if (view != null) {
            view.onGetFreeTicket(result);
        }
    }

    /**
     * Each call builds a new engine. A successful result reaches the view with bundleFlag "1"
     * mapped to true. Error callbacks do nothing.
     */
    public void loadBoundState() {
        bundleInfoEngine = new BundleInfoEngine(new BundleInfoEngine.CallBack() {
            @Override
            public void bundleInfo(String bundleFlag, String bundle_mobile, String bundle_url) {
                if (view != null)
                    view.loadBoundStateSucess(bundle_url, bundle_mobile, "1".equals(bundleFlag));
            }

            @Override
            public void handleErrorInfo(String code, String msg) {

            }

            @Override
            public void error(int code) {

            }
        });
        // The request uses the stored encpass and the current login UID.
        bundleInfoEngine.getBundleInfo(Provider.readEncpass(), UserInfoUtils.getLoginUID());
    }

    public EventObserver getLoginEventObserver() {
        return loginEventObserver;
    }

    /**
     * Only UnReadMsgEvent values tagged "1" or "2" update the badge count. Other tags are ignored.
     */
    public EventObserver mUnReadMsgCountObserver = new EventObserver() {
        @Override
        public void onEventChange(Object o, String tag) {
            if (o instanceof UnReadMsgEvent) {
                UnReadMsgEvent unReadMsgEvent = (UnReadMsgEvent) o;
                if ("2".equals(tag) || "1".equals(tag)) {
                    int count = unReadMsgEvent.getMsgCount();
                    if (view != null) {
                        view.setMessageNum(count);
                    }
                }
            }
        }
    };

    /**
     * It is the poll cursor, sent as lastid. It starts at "0" and becomes the mtime of the last
     * fly_message item. Example: a response with three items makes the next poll send the third
     * item's mtime.
     */
    String lastMsgId = "0";

    /**
     * 获取消息数
     */
    public void getOrderNum() {
        List<BasicNameValuePair> basicNameValuePairs = HttpParamUtils.getBaseParamList();
        // A logged-out user sends an empty encpass instead of the stored one.
        String encpass = UserInfoUtils.isLogin() ? Provider.readEncpass() : "";
        basicNameValuePairs.add(new BasicNameValuePair("encpass", encpass));

        // An empty cursor falls back to "0", so the request always carries a lastid.
        basicNameValuePairs.add(new BasicNameValuePair("lastid", TextUtils.isEmpty(lastMsgId) ?
                "0" : lastMsgId));

        basicNameValuePairs.add(new BasicNameValuePair("roomid",
                GlobalVariableManager.getInstance().getRoomId()));

        String address = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=system-messageNum.php";

        // The handler is bound to the main looper, so handleMessage runs on the main thread even
        // when getOrderNum is called from the polling timer thread.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 获取返回结果
                String responseResult = msg.getData().getString("result");
                // The string "fail" marks a failed request. Anything else is parsed as JSON, and
                // parse errors are printed and dropped.
                if (!"fail".equals(responseResult)) {
                    try {
                        JSONObject jObject = new JSONObject(responseResult);
                        String flag = jObject.optString("flag");

                        // Only flag "001" is processed. Other flags are dropped without notice,
                        // unlike getCarTeamStatus, which shows a toast.
                        if ("001".equals(flag)) {
                            MessageNumBean messageNumBean = JsonParseUtils.json2Obj(responseResult, MessageNumBean.class);
                            // When the view is null, nothing changes: the cursor and the listeners
                            // are not touched.
                            if (view != null && messageNumBean != null && messageNumBean.getContent() != null) {
                                if (messageNumBean.getContent().getFly_message() != null) {
                                    // The cursor moves and listeners are told only when
                                    // fly_message is not empty. The view still gets onGetOrderNum
                                    // whenever content exists.
                                    if (messageNumBean.getContent().getFly_message().size() > 0) {
                                        lastMsgId = messageNumBean.getContent().getFly_message().get(messageNumBean.getContent().getFly_message().size() - 1).getMtime();

                                        LinkedList<MsgNumListener.MsgNumListenerCallBack> msgNumListeners = MsgNumListener.getInstance().getListeners();
                                        for (MsgNumListener.MsgNumListenerCallBack msgNumListenerCallBack :
                                                msgNumListeners) {
                                            if (msgNumListenerCallBack != null) {
                                                msgNumListenerCallBack.onReceiverMsgNum(messageNumBean);
                                            }
                                        }
                                    }
                                }

                                view.onGetOrderNum(messageNumBean);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, address, basicNameValuePairs);
    }


    /**
     * 定时拉取MesssageNum
     */
    public synchronized void startRequestOrderNum() {

        // Any earlier timer and task are cancelled first, so repeated calls do not stack pollers.
        // A cancelled Timer cannot schedule again, so a new one is created.
        if (requestTimer != null) {
            requestTimer.cancel();
            requestTimer = null;
        }

        if (requestTimerTask != null) {
            requestTimerTask.cancel();
            requestTimerTask = null;
        }

        requestTimer = new Timer();

        requestTimerTask = new TimerTask() {

            @Override
            public void run() {
                getOrderNum();
            }
        };

        // With a delay of 0, the first poll runs at once. Later polls run every 30,000 ms on the
        // timer's own thread.
        requestTimer.schedule(requestTimerTask, 0, 30 * 1000);//30秒
    }


    /**
     * Both fields are cancelled and set to null, so a later startRequestOrderNum builds a fresh
     * timer.
     */
    public void stopRequestOrderNum() {
        if (requestTimer != null) {
            requestTimer.cancel();
            requestTimer = null;
        }

        if (requestTimerTask != null) {
            requestTimerTask.cancel();
            requestTimerTask = null;
        }
    }


    /**
     * It does nothing unless the bean exists and isOpenFromH5 is true. The eventId is saved before
     * dispatch in every case. Each branch needs its ids to be non-empty. An unknown type only
     * saves the eventId. The "sing" branch opens the voice page with the singId.
     */
    public void checkIsFromH5(OpenAppFromH5Bean openAppFromH5Bean) {
        if (openAppFromH5Bean != null && openAppFromH5Bean.isOpenFromH5()) {
            String eventId = openAppFromH5Bean.getEventId();
            String type = openAppFromH5Bean.getType();
            SharedPreferencesUtils.put("eventId", eventId);

            //            myPage-个人主页  |  webview-活动页   |  radioRoom-房间页
            if ("myPage".equals(type) && !TextUtils.isEmpty(openAppFromH5Bean.getUid())) {
                NewMyPageActivity.gotoMySelf(activity, openAppFromH5Bean.getUid());
            } else if ("webview".equals(type)) {
                openWebPage(openAppFromH5Bean);
            } else if ("radioRoom".equals(type) && !TextUtils.isEmpty(openAppFromH5Bean.getUid()) && !TextUtils.isEmpty(openAppFromH5Bean.getRid())) {
                enterRadioRoom(openAppFromH5Bean);
            } else if ("sing".equals(type) && !TextUtils.isEmpty(openAppFromH5Bean.getSingId())) {
                RTantanFollowVoiceActivity.startSelf(activity, openAppFromH5Bean.getSingId());
            }
        }
    }

    private void openWebPage(OpenAppFromH5Bean openAppFromH5Bean) {
        // Without a URL, no page opens.
        if (!TextUtils.isEmpty(openAppFromH5Bean.getUrl())) {
            EventBean bean = new EventBean();
            bean.setTitle(openAppFromH5Bean.getShareTitle());
            bean.setUrl(openAppFromH5Bean.getUrl());
            bean.setShareContent(openAppFromH5Bean.getShareContent());
            bean.setImage(openAppFromH5Bean.getShareImage());
            RecordWebviewActivity.startWebViewActivity(activity, true, bean);
        }
    }

    private void enterRadioRoom(OpenAppFromH5Bean openAppFromH5Bean) {
        // A visible chat float blocks room entry with a toast. A visible room float is closed
        // first, with true passed when the requested uid differs from mCurUid.
        if (FloatChatViewManager.isFloatViewVisible) {
            ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
        } else {
            if (FloatRoomViewManager.isFloatViewVisible) {
                FloatRoomViewManager.closeFloatView(!openAppFromH5Bean.getUid().equals(FloatRoomViewManager.mCurUid));
            }
            SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
            simpleRoomBean.setTplType("3");
            simpleRoomBean.setUid(openAppFromH5Bean.getUid());
            simpleRoomBean.setRid(openAppFromH5Bean.getRid());
            IntentUtils.gotoRoomForOutsideRoom(activity, simpleRoomBean);
            StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(), "app_h5", openAppFromH5Bean.getUid());
            StatiscProxy.setIntoRadioRoomOnStatistics("", openAppFromH5Bean.getUid());
            // The current home page and module are copied into the login-page fields before they
            // are overwritten. Reversing this order would record "room_voice" and "radio" as the
            // origin.
            StatisticValue.getInstance().setRadioLoginPageMoudle(StatisticValue.getInstance().getRadioHomePage(), StatisticValue.getInstance().getRadioHomeMoudle());
            StatisticValue.getInstance().setRadioHomeMoudle("radio");
            StatisticValue.getInstance().setRadioHomePage("room_voice");
        }
    }

    /**
     * 请求UserInfo信息
     */
    public void getUserInfo() {
        // The engine is created once and reused on later calls.
        if (userInfoEngine == null) {
            userInfoEngine = new UserInfoEngine(new UserInfoEngine.CallBack() {
                @Override
                public void handleInfo(UserBean info) {
                    if (info != null) {
                        // The user is cached and the id written before the view is told, so the
                        // view can read the cached bean.
                        UserInfoUtils.setUserBean(info);
                        Provider.writeId(activity, info.getId());
                        if (view != null) {
                            view.onGetUserBean(info);
                        }
                    }
                }

                @Override
                public void error(int error) {
                    if (view != null) {
                        view.showErrorCode(error);
                    }
                }

                @Override
                public void handleErrorInfo(String msg, String code) {
                    // Despite the parameter names, msg holds the flag. Only "203" is printed, and
                    // all other error flags are ignored.
                    if ("203".equals(msg)) {
                        System.out.println("flag = " + msg + "   content: " + code);
                    }
                }
            });
        }
        userInfoEngine.getUserInfo(Provider.readEncpass(ContextHolder.getContext()), "");
    }


    /**
     * 检查更新
     */
    public void isUpdateApp() {
        // Each call builds a new engine. The installed code is compared with the server's appCode
        // parsed as an int. Example: installed 120 with server "125" shows a dialog, while server
        // "120" sets updateChecked to true. isForce "0" gives an optional dialog, "1" a forced
        // one, and any other value builds no dialog but still leaves updateChecked false.
        AppUpdateEngine engine = new AppUpdateEngine(new AppUpdateEngine.CallBack() {
            @Override
            public void requestUpdate(AppUpdateBean appUpdateBean) {
                RMainPresenter.this.appUpdateBean = appUpdateBean;
                Dialog dialog = null;
                int versionCode = AppInfoUtils.getAppCode();
                String appCode = appUpdateBean.getAppCode();
                String appUrl = appUpdateBean.getAppURL();
                // The helper is rebuilt if it has been cleared, because both dialog branches use
                // it.
                if (dialogUtils == null) {
                    dialogUtils = new DialogUtils(activity);
                }
                if (versionCode < Integer.parseInt(appCode)) {
                    updateChecked = false;
                    String isForce = appUpdateBean.getIsForce();
                    if ("0".equals(isForce)) {//不强制更新
                        dialog = dialogUtils.createLeftMessageWithTwoButtonsInvalidBack(9, appUpdateBean.getTitle(), appUpdateBean.getDescription(), activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.app_update), new DialogUtils.DialogListener() {

                            @Override
                            public void positive(int which) {
                                checkInstallPermiss();
                            }

                            @Override
                            public void negative(int which) {
                            }
                        });
                    } else if ("1".equals(isForce)) {//强制更新
                        dialog = dialogUtils.createLeftMessageWithTwoButtonsInvalidBack(22, appUpdateBean.getTitle(), appUpdateBean.getDescription(), "退出", "升级", new DialogUtils.DialogListener() {

                            @Override
                            public void positive(int which) {
                                checkInstallPermiss();
                            }

                            @Override
                            public void negative(int which) {
                                // Choosing exit in the forced dialog closes the activity instead
                                // of dismissing the dialog.
                                activity.finish();
                            }
                        });
                    }
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    updateChecked = true;
                }
            }

            @Override
            public void error(int error) {
                // A failed check is treated as finished, the same as when no update is needed.
                updateChecked = true;
            }
        });
        engine.updateRadio();
    }

    /**
     * It makes sure only one download dialog is opened per presenter. Nothing here resets it, so
     * later calls do nothing.
     */
    private boolean downloadStarted = false;

    public void startDownloadApk() {
        if (!downloadStarted) {
            downloadStarted = true;
            UpdateManager manager = UpdateManager.getUpdateManager();
            // It needs appUpdateBean from isUpdateApp. The forced state is passed on as isForce
            // equal to "1".
            manager.startDownloadDialog(activity, appUpdateBean.getAppURL(), "1".equals(appUpdateBean.getIsForce()));
        }
    }

    public void checkInstallPermiss() {
        // From Android O on, installing packages needs this permission. Without it, the permission
        // flow starts and no download begins in this call. Below O, the download starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                startDownloadApk();
            } else {
                PermissionManager.checkInstallPermission(activity);
            }
        } else {
            startDownloadApk();
        }
    }

    public String getmCurrentMoudle() {
        return currentModule;
    }

    public void clickModuleStatistic(int position, List<String> moudleMaps) {
        // A position past the end of the list is ignored. Position 0 uses the home-team prefix.
        // Any other position appends its list entry. Example: position 2 with three entries gives
        // MODULE_RADIO_TYPE plus the third entry.
        if (position < moudleMaps.size()) {
            if (position == 0) {
                currentModule = "home_team_" + RStatisticInfo.getMODE_HOME_TEAM_TYPE();
            } else {
                currentModule = RStatisticInfo.MODULE_RADIO_TYPE + moudleMaps.get(position);
            }
            setStaticMoudle(RStatisticInfo.getPageIndex(), currentModule);
        }
    }

    /**
     * 通过模块指定 moudle
     *
     * @param instol_moudle 统计入口 moudle
     */
    public static void setStaticMoudle(String inStol, String instol_moudle) {
        // It writes the static field, so the value is seen by every instance and by later login
        // statistics.
        currentModule = instol_moudle;
        StatiscProxy.clickModuleStatisticRadio(inStol, instol_moudle);
    }

    /**
     * 更新Radio当前的页面和模块
     */
    public static void setRadioPageMoudle(String pageIndex, String moudule) {
        StatiscProxy.setRadioStatisticPageMoudle(pageIndex, moudule);
    }

    /**
     * 保存退出时间
     */
    public void setExitTime() {
        // The stored value has day precision only, in the default time zone, which is all that
        // checkIsSameDay compares.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SharedPreferencesUtils.put("app_exit_time", time);
    }

    /**
     * @return 退出时间
     */
    private String getLastExitTime() {
        // The fallback is returned when no exit time has been saved yet.
        return (String) SharedPreferencesUtils.get("app_exit_time", "1979-01-01");
    }

    /**
     * 检查是否为同一天
     *
     * @return 是否是新的一天
     */
    public boolean checkIsSameDay() {
        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The result is true when the saved day differs from today. With no saved value, the
        // fallback never matches today, so the first run returns true.
        return !getLastExitTime().equals(nowTime);
    }

    /**
     * 查询房间座驾队信息
     */
    public void getCarTeamStatus(String roomId) {
        List<BasicNameValuePair> basicNameValuePairs = HttpParamUtils.getBaseParamList();
        // Here padapi is sent as a parameter, while getOrderNum puts it in the URL query.
        basicNameValuePairs.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        basicNameValuePairs.add(new BasicNameValuePair("logic", "carStatus"));
        basicNameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        basicNameValuePairs.add(new BasicNameValuePair("rid", roomId));
        basicNameValuePairs.add(new BasicNameValuePair("source", "1001"));
        final String address = UrlStrs.URL_RADIO_BASE_INDEX ;

        Handler infoHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 获取返回结果
                Bundle bundle = msg.getData();
                String s = bundle.getString("result");
                if (!"fail".equals(s)) {
                    try {
                        JSONObject jObject = new JSONObject(s);
                        String flag = jObject.optString("flag");
                        // On "001", the content field is parsed into the bean. Any other flag
                        // shows content as a toast, even when the view is null.
                        if ("001".equals(flag)) {
                            CarTeamStatusBean carTeamStatusBean = JsonParseUtils.json2Obj(jObject.optString("content"), CarTeamStatusBean.class);
                            if (view != null && carTeamStatusBean != null) {
                                view.onGetCarTeamStatus(carTeamStatusBean);
                            }
                        } else {
                            ToastUtils.showToast(jObject.optString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        NetworkServiceSingleton.createInstance().sendAsyncRequest(infoHandler, address, basicNameValuePairs);
    }
}
