/*
 * Shows a promotional purchase dialog: a configured image, an optional countdown, a close button
 * and an optional link. Tapping the image either starts a WeChat Pay payment, opens a room or
 * opens an event page, depending on the config's action type. The constructor sizes the window,
 * builds the view, starts the timer and registers a local broadcast receiver for WeChat Pay
 * results. stopCountDown is the only place that timer is cancelled and that receiver is
 * unregistered. The timer ticks, the image-load callbacks and the public getters share the
 * countdown fields, and close, payment and expiry events go out through OnYiyuancuHandleMessage.
 */
package cn.v6.garnetro.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.ui.phone.RoomActivity;
import cn.v6.garnetro.v6library.packageconfig.PackageConfigUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6recharge.bean.OrderBean;
import cn.v6.garnetro.v6recharge.engine.MakeOrderEngine;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一元购
 */

public class YiYuanCuDialog extends AutoDismissDialog implements View.OnClickListener {
    private CountDownTimer countDownTimer;
    /**
     * Remaining milliseconds, copied from each timer tick and passed to onClickClose. It is -1
     * when the countdown config is "-1", and stays 0 when that config is empty or "0".
     */
    long millisUntilFinished;
    Context context;
    YiYuanCuConfigBean config;
    private BroadcastReceiver wxPayReceiver;
    /**
     * Set to true when the final image arrives or when loading fails. Until then, ticks record the
     * time but leave the countdown text alone.
     */
    volatile boolean imageLoaded;
    /**
     * Becomes true on the first tick and false on onFinish or in stopCountDown, so it is false
     * before the timer first fires.
     */
    volatile boolean countingDown;
    OnYiyuancuHandleMessage messageListener;

    /**
     * config and the listener are assigned before initContentView, because that method reads
     * config and starts a timer whose callbacks use messageListener.
     */
    public YiYuanCuDialog(@NonNull Context context, @NonNull YiYuanCuConfigBean config, OnYiyuancuHandleMessage listener) {
        super(context, R.style.CommonEvent_NoTitle);
        this.context = context;
        this.config = config;
        messageListener = listener;
        setupWindow();
        initContentView();
        registerWxPayReceiver();
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        assert window != null;
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    @SuppressLint("InflateParams")
    private void initContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yiyuancu, null);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
        final TextView countDownTime = (TextView) view.findViewById(R.id.count_down_time);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        View linkView = view.findViewById(R.id.linkView);

        // The colour must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(config.getImg_font_color())) {
            countDownTime.setTextColor(Color.parseColor(config.getImg_font_color()));
        }

        if (!TextUtils.isEmpty(config.getImg_font_size())) {
            // The configured size is halved by integer division and applied as sp, so "30" and
            // "31" both give 15. A non-numeric value throws NumberFormatException.
            countDownTime.setTextSize(Integer.valueOf(config.getImg_font_size()) / 2);
        }

        if (!TextUtils.isEmpty(config.getImg())) {
            // Success and failure both set imageLoaded, so the countdown text still appears when
            // the image cannot be loaded. Intermediate images change nothing.
            ControllerListener controllerListener = new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                    setImageLoaded(id, (ImageInfo) imageInfo, animatable);
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                    onIntermediateImage(id, (ImageInfo) imageInfo);

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    imageLoaded = true;
                }

                public void setImageLoaded(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    imageLoaded = true;
                }

                public void onIntermediateImage(String id, @Nullable ImageInfo imageInfo) {

                }
            };
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(config.getImg())
                    .build();
            simpleDraweeView.setController(controller);
        }

        // The link is only clickable when rec_url is non-empty. The URL rides on the view's tag
        // and is read back in onClick.
        if (!TextUtils.isEmpty(config.getRec_url())) {
            // 添加链接
            linkView.setOnClickListener(this);
            linkView.setTag(config.getRec_url());
        }

        // 关闭
        close.setOnClickListener(this);

        // The image is always clickable, and onClick decides from the action type whether anything
        // happens.
        simpleDraweeView.setOnClickListener(this);

        // 倒计时
        if (!TextUtils.isEmpty(config.getCountdown())) {
            // "-1" stores -1 and starts no timer, and "0" starts no timer at all. Any other value
            // is a number of seconds, so "90" runs a 90000 ms timer ticking every second, whose
            // first tick shows "01:30". A non-numeric value throws NumberFormatException.
            if ("-1".equals(config.getCountdown())) {
                millisUntilFinished = -1;
            } else if (!"0".equals(config.getCountdown())) {
                int s = Integer.valueOf(config.getCountdown());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer(s * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinish) {
                        millisUntilFinished = millisUntilFinish;
                        // Text is only written once the image is in place, but millisUntilFinished
                        // is updated on every tick either way.
                        if (imageLoaded) {
                            // 图片也加载完毕
                            countDownTime.setText(formatDate(millisUntilFinish));
                        }
                        countingDown = true;
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onFinish() {
                        // On expiry the text is forced to "00:00" whether or not the image loaded,
                        // and the listener is told the offer ended.
                        countDownTime.setText("00:00");
                        if (messageListener != null) {
                            messageListener.onCountDownFinish();
                        }
                        countingDown = false;
                    }
                };
                countDownTimer.start();
            }
        }
        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is fixed at 285 by 404 dp, converted to pixels for the current screen
            // density.
            lp.width = DensityUtil.dip2px(285);
            lp.height = DensityUtil.dip2px(404);
            window.setAttributes(lp);
        }
    }

    private void registerWxPayReceiver() {
        // Reads WXPAY_RESULT_CODE, which defaults to 10 when absent. 10 and any code other than
        // -1, -2 and 0 fall through the switch and are ignored. Only 0 reaches onPaySuccess.
        wxPayReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int code = intent.getIntExtra("WXPAY_RESULT_CODE", 10);
                switch (code) {
                    case -1:
                        ToastUtils.showToast("充值失败");
                        break;
                    case -2:
                        ToastUtils.showToast("您取消了");
                        break;
                    case 0:
                        if (messageListener != null) {
                            messageListener.onPaySuccess();
                        }
                        break;
                }
            }
        };
        // Registered with LocalBroadcastManager, so only in-process broadcasts with action
        // "ACTION_WXPAY" arrive here, until stopCountDown unregisters it.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter("ACTION_WXPAY");
        lbm.registerReceiver(wxPayReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // After dismissing, the listener gets the remaining time: -1 for the "-1" config,
                // 0 when no timer ran, otherwise the last tick's value.
                dismiss();
                if (messageListener != null) {
                    messageListener.onClickClose(millisUntilFinished);
                }
                break;
            case R.id.linkView:
                String rec_url = (String) v.getTag();
                // The context is cast to Activity here and in the other branches, so a
                // non-Activity context throws ClassCastException.
                IntentUtils.gotoEvent((Activity) context, rec_url, null);
                break;
            case R.id.simpleDraweeView:
                // With no action type, tapping the image does nothing, and unknown action types
                // are ignored by the switch below.
                if (TextUtils.isEmpty(config.getActionType())) {
                    return;
                }
                switch (config.getActionType()) {
                    case "1":// 充值
                        // An empty order_info, or the literal "null" or "NULL", places a new
                        // order. Otherwise the JSON's "msg" is used as the WeChat payload, falling
                        // back to a new order if "msg" is empty. Malformed JSON is only printed,
                        // and no payment starts.
                        String order_info = config.getOrder_info();
                        if (TextUtils.isEmpty(order_info) || "null".equals(order_info) || "NULL".equals(order_info)) {
                            makeOrder2(config);
                        } else {
                            try {
                                JSONObject orderObject = new JSONObject(order_info);
                                String msg = orderObject.optString("msg");
                                if (TextUtils.isEmpty(msg)) {
                                    makeOrder2(config);
                                } else {
                                    launchWxPay(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "2":// 房间
                        // actionVal is used as the room id. If the callback asks to reset data
                        // while the host is a RoomActivity, that activity is reset with actionVal,
                        // and openNewRoom does nothing.
                        IntentUtils.gotoRoomForInsideRoom((Activity) context,
                                IntentUtils.generateSimpleRoomBean(config.getActionVal(), ""),
                                new IntentUtils.OpenRoomCallBack() {
                            @Override
                            public void openNewRoom() {

                            }

                            @Override
                            public void resetData() {
                                if (context instanceof RoomActivity) {
                                    ((RoomActivity) context).resetData("", config.getActionVal(), null);
                                }
                            }


                        });
                        break;
                    case "3":// 活动
                        // For type "3", actionVal is handed to gotoEvent as the event address.
                        IntentUtils.gotoEvent((Activity) context, config.getActionVal(), "");
                        break;
                }
                break;
        }
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so stopping here never fires
     * onCountDownFinish. The receiver is unregistered even when no timer was ever created.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            countingDown = false;
        }
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.unregisterReceiver(wxPayReceiver);
    }

    public interface OnYiyuancuHandleMessage {
        /**
         * 关闭按钮
         */
        void onClickClose(long millis);

        /**
         * 支付成功之后
         */
        void onPaySuccess();

        /**
         * 活动到期
         */
        void onCountDownFinish();
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    /**
     * 下单
     */
    private void makeOrder2(YiYuanCuConfigBean config) {
        // On success, the order's msg goes straight to launchWxPay. Server error codes go to
        // HandleErrorUtils with this dialog's Activity, and local errors show a toast by error
        // type. The order is placed for the WeChat gateway type with the current user's id, stored
        // password, and the config's money and coin6.
        new MakeOrderEngine(new MakeOrderEngine.CallBack() {
            @Override
            public void handleResult(String rid, OrderBean orderBean) {
                launchWxPay(orderBean.getMsg());
            }

            @Override
            public void handleErrorResult(String rid, String opcode) {
                HandleErrorUtils.handleErrorResult(rid, opcode, (Activity) context);
            }

            @Override
            public void error(int errorType) {
                ToastUtils.showToast(errorType);
            }
        }, true).makeOrder(PackageConfigUtils.getGatatypeOnWeixin(), UserInfoUtils.getUserBean().getId(),
                Provider.readEncpass(), config.getMoney(), config.getCoin6(), "", "", "");
    }

    /**
     * 唤起微信支付
     */
    private void launchWxPay(@NonNull String wxpayInfo) {
        try {
            // The payload must be JSON with appid, partnerid, prepayid, package, noncestr,
            // timestamp and paysign. getString throws if any key is missing, which lands in the
            // catch and shows the retry toast.
            JSONObject wxpayInfoObj = new JSONObject(wxpayInfo);
            PayReq req = new PayReq();
            req.appId = wxpayInfoObj.getString("appid");
            req.partnerId = wxpayInfoObj.getString("partnerid");
            req.prepayId = wxpayInfoObj.getString("prepayid");
            req.packageValue = wxpayInfoObj.getString("package");
            req.nonceStr = wxpayInfoObj.getString("noncestr");
            req.timeStamp = wxpayInfoObj.getString("timestamp");
            req.sign = wxpayInfoObj.getString("paysign");
            // The API object is created without an app id and then registered with the appid from
            // the payload before the request is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(req.appId);
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
            //调不起微信支付的情况
            ToastUtils.showToast("呼叫微信失败, 请重试.");
        }
    }

    /**
     * Converts milliseconds to mm:ss, so 125500 gives m=2 and s=5, which is "02:05". Zero or
     * negative input gives "00:00". Minutes are not capped, so 3600000 gives "60:00". A null
     * argument throws NullPointerException on unboxing.
     */
    public static String formatDate(Long data) {
        // 毫秒转为 分:秒
        String time;
        if (data > 0) {
            Long m = data / 60L / 1000L;
            Long s = data % 60000L / 1000L;
            time = formatTwoDigits(m) + ":" + formatTwoDigits(s);
        } else {
            time = "00:00";
        }
        return time;
    }

    /**
     * Values below 10 get a leading zero, so 7 gives "07" and 0 gives "00". Larger values are used
     * as they are, so 123 gives "123".
     */
    private static String formatTwoDigits(Long l) {
        String s;
        if (l < 10L) {
            s = "0" + l;
        } else if (l == 0L) {
            s = "00";
        } else {
            s = String.valueOf(l);
        }
        return s;
    }

    /**
     * Returns true only between the first tick and expiry or stopCountDown.
     */
    public boolean isRunningCountDown() {
        return countingDown;
    }
}
