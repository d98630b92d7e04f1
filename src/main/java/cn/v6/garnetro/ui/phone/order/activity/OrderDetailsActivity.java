/*
 * Shows one order's details and lets the user pay for it or, when opened for a voice anchor,
 * accept it, then opens a one-to-one chat. initData reads the order id from the intent and asks an
 * OrderCreatePresenter for the detail. The presenter answers through the IView callbacks, and
 * orderDetail fills the shared fields, binds the views and sets the status text, bottom button and
 * more-button visibility. Payment goes from PayWithUserInfoDialog into doPay, which either calls
 * orderHandler at once or opens a WeChat pay page. When that page returns with request code 101,
 * the result is queried with the saved token before orderHandler runs. A pending order counts down
 * its expiry one minute at a time through handler and reloads the detail when the time runs out.
 */
package cn.v6.garnetro.ui.phone.order.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.order.OrderAffirmResultBean;
import cn.v6.garnetro.bean.order.OrderCreateResultBean;
import cn.v6.garnetro.bean.order.OrderDetailBean;
import cn.v6.garnetro.interfaces.OrderCreateInterface;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.OrderOperationPresenter;
import cn.v6.garnetro.presenter.order.OrderCreatePresenter;
import cn.v6.garnetro.ui.phone.skill.widget.PayWithUserInfoDialog;
import cn.v6.garnetro.v6library.activity.WeChatPayWebviewActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DialogForMBlogItem;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

/**
 * <p>Title:OrderDetailsActivity<／p>
 * <p>Description:订单详情页面<／p>
 *
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener, OrderCreateInterface.IView{
    /**
     * Intent extra key under which both startActivity overloads store the order id that readIntent
     * reads back.
     */
    public static final String TARGET_ORDER_ID = "order_id";

    private MyLoadingProrgessBar pb_loading;
    private SimpleDraweeView order_detail_user_icon;
    private TextView order_detail_user_name;
    private TextView order_detail_user_price;
    private TextView order_detail_skill_label;
    private SimpleDraweeView order_detail_skill_icon;
    private TextView order_detail_time_label;
    private TextView order_detail_coupon_label;
    private TextView order_detail_num_label;
    private TextView order_detail_cost_label;
    private TextView order_detail_remark_content;
    private LinearLayout ll_order_bottom;
    private TextView tv_order_time_end;

    /**
     * Order id taken from the intent; it is used for loading the detail and for order operations,
     * while payment uses oid from the loaded detail.
     */
    String orderId = "";
    OrderCreateInterface.IPresenter presenter;
    /**
     * Payment data handed back by the pay dialog's gotoPay; the WeChat branch of doPay passes it
     * to loadWeChatPay.
     */
    String payParam;
    private String payType;

    /**
     * Saved in loadWeChatPayOK and read after the pay page returns, so the result query can name
     * the payment it checks.
     */
    private String wechatPayToken;
    /**
     * Starts as "0" so getPriceLong has a value before the detail arrives; fillOrderInfo
     * overwrites it with the order's price.
     */
    private String price = "0";

    String ownerSid;
    private String userSid;
    private String targetSid;
    private String skillSid = "";
    private String hours;
    private String remark;
    private String bottomCode;
    /**
     * Set in onDestroy so a countdown that reaches zero afterwards does not request the detail
     * again.
     */
    private boolean isDestroyed;
    private String expireTime;
    private String userNickname;
    private String anchorName;
    private ImageView tv_common_title_right_image;
    /**
     * Last status code seen by updateStatus; showMoreDialog turns it into the menu text and
     * refundType.
     */
    private String statusCode = "";
    /**
     * Operation type sent when the more-menu action is confirmed; it is only set as a side effect
     * of getRefundTip.
     */
    String refundType = "";
    private boolean isVoiceAnchor;
    /**
     * Order id from the loaded detail, used by both payment paths and by the pay statistic.
     */
    private String oid = "";

    /**
     * 点单页面调用
     *
     * @param context
     * @param data    oid 订单id
     */
    public static void startActivity(Context context, String data) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailsActivity.class);
        intent.putExtra(TARGET_ORDER_ID, data);
        context.startActivity(intent);
    }

    /**
     * Same as the single-argument form, but also passes the voice-anchor flag that switches the
     * page to accepting the order instead of paying.
     */
    public static void startActivity(Context context, String data, boolean isVoiceAnchor) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailsActivity.class);
        intent.putExtra(TARGET_ORDER_ID, data);
        intent.putExtra("isVoiceAnchor", isVoiceAnchor);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_confirm_order);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.c_f2f6fd)
                .init();
    }

    @Override
    protected void initUI() {
        initViews();
        ((ImageView) findViewById(R.id.iv_common_trans_back)).setImageResource(R.drawable.icon_back_black);
        ((TextView) findViewById(R.id.tv_common_trans_title)).setText("订单详情");
        ((TextView) findViewById(R.id.tv_common_trans_title)).setTextColor(getResources().getColor(R.color.c_333333));
        // tv_common_title_right_image is only assigned in initViews, so this call must come after
        // it.
        tv_common_title_right_image.setImageResource(R.drawable.icon_more_black);
    }

    private void initViews() {
        order_detail_user_icon = (SimpleDraweeView) findViewById(R.id.order_detail_user_icon);
        order_detail_user_name = (TextView) findViewById(R.id.order_detail_user_name);
        order_detail_user_price = (TextView) findViewById(R.id.order_detail_user_price);
        order_detail_skill_label = (TextView) findViewById(R.id.order_detail_skill_label);
        order_detail_skill_icon = (SimpleDraweeView) findViewById(R.id.order_detail_skill_icon);
        order_detail_time_label = (TextView) findViewById(R.id.order_detail_time_label);
        order_detail_coupon_label = (TextView) findViewById(R.id.order_detail_coupon_label);
        order_detail_num_label = (TextView) findViewById(R.id.order_detail_num_label);
        order_detail_cost_label = (TextView) findViewById(R.id.order_detail_cost_label);
        order_detail_remark_content = (TextView) findViewById(R.id.order_detail_remark_content);
        ll_order_bottom = (LinearLayout) findViewById(R.id.ll_order_botom);
        tv_order_time_end = (TextView) findViewById(R.id.tv_order_residue_time);
        tv_common_title_right_image = (ImageView) findViewById(R.id.tv_common_title_right_image);
        pb_loading = (MyLoadingProrgessBar) findViewById(R.id.pb_loading);
    }

    @Override
    protected void initData() {
        readIntent();
        loadOrderDetail();
    }

    /**
     * Without the isVoiceAnchor extra, the page acts as the paying user (false).
     */
    private void readIntent() {
        orderId = getIntent().getStringExtra(TARGET_ORDER_ID);
        isVoiceAnchor = getIntent().getBooleanExtra("isVoiceAnchor", false);
        LogUtils.e("订单详情", "oid:" + orderId);
        if (!UserInfoUtils.isLoginWithTips(mActivity)) {
            finish();
            return;
        }
    }

    private void loadOrderDetail() {
        // The presenter is created here and nowhere else, so every later presenter call relies on
        // initData having run.
        presenter = new OrderCreatePresenter(this);
        presenter.orderDetail(orderId);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_common_trans_back).setOnClickListener(this);
        findViewById(R.id.ll_order_botom).setOnClickListener(this);
        findViewById(R.id.tv_common_title_right_image).setOnClickListener(this);
        findViewById(R.id.order_detail_user).setOnClickListener(this);
        ll_order_bottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_trans_back) {
            finish();
        } else if (v.getId() == R.id.tv_common_title_right_image) {
            showMoreDialog();
        } else if (v == ll_order_bottom) {
            // For a voice anchor the bottom button accepts the order: operation type "2" on
            // orderId, and on success a chat with the order owner's sid.
            if (isVoiceAnchor) {
                new OrderOperationPresenter().doOpration(new OrderOperationPresenter.CallBack() {
                    @Override
                    public void onSucceed(String message) {
                        ToastUtils.showToast(message);
                        startP2PChat(ownerSid);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }, String.valueOf(orderId), "2", "", "");
                return;
            }
            // For other users the bottom button is only shown for a pending order, so a click here
            // starts payment.
            showPayDialog();
        } else if (v.getId() != R.id.order_detail_coupon_layout && v.getId() == R.id.order_detail_user) {
            // Tapping the user area opens a chat with the order's target sid from fillOrderInfo.
            startP2PChat(targetSid);
        }
    }

    private void startP2PChat(String sid) {
        SessionHelper.startP2PSession(this, sid);
    }

    private void showMoreDialog() {
        // getRefundTip must run before the dialog's action, because it sets refundType as well as
        // returning the label; for a status without a case the label is empty and refundType keeps
        // its previous value.
        DialogForMBlogItem dialog = new DialogForMBlogItem(this, getRefundTip(statusCode));
        dialog.setCommonDialogListener(new DialogForMBlogItem.CommonDialogListener() {

            @Override
            public void onDeleteClick() {
                new OrderOperationPresenter().doOpration(new OrderOperationPresenter.CallBack() {
                    @Override
                    public void onSucceed(String message) {
                        ToastUtils.showToast(message);
                        // Reloads the detail so the status text and more button reflect the
                        // changed order.
                        presenter.orderDetail(orderId);
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtils.showToast(message);
                    }
                }, String.valueOf(orderId), refundType, "", "");
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
    }

    private void showPayDialog() {
        // Price comes from getPriceLong, so a negative parsed price is shown as 0.
        PayWithUserInfoDialog userInfoDialog = new PayWithUserInfoDialog(this, 1, getPriceLong(), "");
        userInfoDialog.setCancelable(true);
        userInfoDialog.setClickListener(new PayWithUserInfoDialog.ClickListener() {
            @Override
            public void onCloseDialog() {
            }

            @Override
            public void gotoDiscountPage(int badgedId) {
                //去优惠券
                CouponActivity.startSelf(OrderDetailsActivity.this, 103, badgedId, false);
            }

            @Override
            public void gotoRecharge(String replyMsg) {
                showLoading();
                // The loading bar is shown before this check, so a fast second tap returns with it
                // still visible; onActivityResult hides it again.
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                //去充值
                Intent intent = new Intent(OrderDetailsActivity.this, RechargeTypeListActivity.class);
                startActivityForResult(intent, 102);
                StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(),
                        "charge");
            }

            @Override
            public void gotoPay(boolean isDiamondPay, String data) {
                // The dialog's data is kept in a field so doPay can pass it on.
                payParam = data;
                doPay(isDiamondPay);
            }

            @Override
            public void handleErrorInfo(String code, String errorMsg) {
                HandleErrorUtils.handleVoiceErrorResult(code, errorMsg, OrderDetailsActivity.this);
            }
        });
        userInfoDialog.show();
    }

    private long getPriceLong() {
        long l = SafeNumberSwitchUtils.switchLongValue(price);
        // Clamps a negative parsed price to 0, for example "-5" gives 0.
        l = l < 0 ? 0 : l;
        return l;
    }

    private void doPay(boolean isDiamondPay) {
        showLoading();
        // Diamond payment maps to "1" and anything else to "2"; only those two values are checked
        // below.
        payType = isDiamondPay ? "1" : "2";
        if ("2".equals(payType)) {
            //微信支付  wx
            presenter.loadWeChatPay(payParam, "1");
        } else if ("1".equals(payType)) {
            // Diamond payment needs no extra step and handles the order straight away; its result
            // arrives in orderHandlerResult.
            presenter.orderHandler(oid);
        }
        StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(),
                "order_pay", oid);
    }

    private void fillOrderInfo(OrderDetailBean orderInfo) {
        if (orderInfo != null) {
            userSid = orderInfo.getSid();
            targetSid = orderInfo.getTsid();
            // Assumes getSkill() is not null; bindOrderDetail makes the same assumption.
            skillSid = orderInfo.getSkill().getSid();
            hours = orderInfo.getHours();
            remark = orderInfo.getRemark();
            bottomCode = orderInfo.getBtm();
            oid = orderInfo.getOid();
            anchorName = orderInfo.getName();
            // Shared with getPriceLong and therefore with the amount shown in the pay dialog.
            price = orderInfo.getPrice();
        }
    }

    @Override
    public void showLoading() {
        if (pb_loading != null) {
            pb_loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (pb_loading != null) {
            pb_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void orderHandlerResult(String orderHandler) {
        // Reached after either payment path succeeds, then opens a chat with the target and closes
        // the page.
        hideLoading();//隐藏加载框
        //文字聊天
        chatIfLoggedIn();
        finish();
    }

    private void chatIfLoggedIn() {
        if (UserInfoUtils.isLoginWithTips(this)) {
            startP2PChat(targetSid);
        }
    }

    @Override
    public void orderDetail(OrderDetailBean detail) {
        // fillOrderInfo must come first so oid, targetSid and price are ready before any button
        // acting on them can be used.
        fillOrderInfo(detail);
        bindOrderDetail(detail);
        updateStatus(detail.getStatus(), detail.getComment());
        updateOperateVisibility(detail.getStatus(), detail.getComment());
    }

    private void bindOrderDetail(OrderDetailBean data) {
        expireTime = data.getExpire();
        ownerSid = data.getSid();
        userNickname = data.getName();
        // The view shows the avatar and skill icon from the parsed URI strings.
        order_detail_user_icon.setImageURI(Uri.parse(data.getAvatar()));
        order_detail_user_name.setText(data.getName());
        order_detail_user_price.setText(data.getSkill().getPriceAndUnit());
        order_detail_skill_icon.setImageURI(Uri.parse(data.getSkill().getIcon()));
        order_detail_skill_label.setText(data.getSkill().getName());
        // The cost line is the raw price string followed by the 心币 unit.
        order_detail_cost_label.setText(data.getPrice() + "心币");
        // Quantity is hours times the skill's unit, for example "2*小时".
        order_detail_num_label.setText(data.getHours() + "*" + data.getSkill().getUnit());
        order_detail_remark_content.setText(data.getRemark());
        // The time field is in seconds and is multiplied by 1000 to give milliseconds before
        // formatting as month-day hour:minute.
        order_detail_time_label.setText(TimeUtils.getStringTime(SafeNumberSwitchUtils.switchLongValue(data.getTm()) * 1000, "MM-dd HH:mm"));
        // An empty coupon shows the no_coupon string resource instead of a blank.
        order_detail_coupon_label.setText(TextUtils.isEmpty(data.getCoupon()) ? getResources().getString(R.string.no_coupon) : data.getCoupon());
    }

    /**
     * 根据订单状态码显示状态文字；待支付时显示剩余时间
     *
     * @param status
     */
    private void updateStatus(String status, final OrderDetailBean.CommentBean commentBean) {
        String label = "";

        // The status codes are compared as strings; any code without a case leaves label empty.
        switch (status) {
            case "0": /* 待支付 */
                label = "待支付";
                if (!isVoiceAnchor) {
                    ll_order_bottom.setVisibility(View.VISIBLE);
                }
                // expireTime comes from bindOrderDetail, which runs before this method; "0" means
                // no countdown and the time view is left unchanged.
                if (!"0".equals(expireTime)) {
                    startCountdown(expireTime);
                }
                break;
            case "110": /* 待确认 */
                label = "待确定";
                // For a voice anchor, the bottom button appears only while the order waits for
                // confirmation, relabelled as accepting the order.
                if (isVoiceAnchor) {
                    ll_order_bottom.setVisibility(View.VISIBLE);
                    ((TextView) ll_order_bottom.findViewById(R.id.tv_order_pay)).setText("立即接单");
                }
                break;
            case "120": /* 待服务 */
                label = "待服务";
                break;
            case "130":
            case "140":
            case "150":
            case "160":
                label = "已取消";
                break;
            case "170":
            case "180":
            case "200":
                label = "进行中";
                break;
            case "190":
            case "230":
                label = "已退单";
                break;
            case "210":
            case "250":
            case "220":
            case "240":
                // Finished codes show 待评价 while the comment content is empty and 已评价 once it has
                // text.
                label = TextUtils.isEmpty(commentBean.getContent()) ? "待评价" : "已评价";
                break;
            default:
                break;
        }

        statusCode = status;
        // Status "0" leaves the time view to the countdown text, so the label is not written over
        // it.
        if (!"0".equals(status)) {
            tv_order_time_end.setText(label);
        }
    }

    private void updateOperateVisibility(String status, final OrderDetailBean.CommentBean commentBean) {
        // The more button shows only to a non-anchor whose order has no comment yet, and only for
        // 110, 120, 170 and 200, which are exactly the codes getRefundTip gives an action for.
        if (!isVoiceAnchor && TextUtils.isEmpty(commentBean.getContent())) {
            switch (status) {
                case "110":
                case "120":
                case "170":
                case "200":
                    tv_common_title_right_image.setVisibility(View.VISIBLE);
                    break;
                case "210":
                default:
                    tv_common_title_right_image.setVisibility(View.GONE);
                    break;
            }
        } else {
            tv_common_title_right_image.setVisibility(View.GONE);
        }
    }

    @Override
    public void orderAffirmResult(OrderAffirmResultBean result) {

    }

    @Override
    public void orderCreateDetail(OrderCreateResultBean result) {
    }

    @Override
    public void handleErrorInfo(String code, String errorMsg) {
        HandleErrorUtils.handleVoiceErrorResult(code, errorMsg, this);
    }

    @Override
    public void loadWeChatPayOK(String token, String punl) {
        wechatPayToken = token;
        WeChatPayWebviewActivity.startWebViewActivity(this, "微信充值",
                punl, 101);
    }

    @Override
    public void weChatPaySucess(String orderId) {
        // The orderId argument is ignored; the order handled is the oid from the loaded detail.
        presenter.orderHandler(oid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning page hides the loading bar, including recharge (102); only 101, the WeChat
        // pay page, goes on to query the payment.
        hideLoading();
        if (requestCode == 101) {
            queryWeChatResult();
        }
    }

    private void queryWeChatResult() {
        showLoading();
        // Uses the token saved by loadWeChatPayOK; the outcome comes back as weChatPaySucess or
        // payError.
        presenter.getWeChatPayResult(wechatPayToken);
    }

    @Override
    public void payError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void error(Throwable e) {

    }

    private String getRefundTip(String status) {
        String tip = "";
        switch (status) {
            case "110":
                // Each case pairs a menu label with the operation type that showMoreDialog's
                // confirm sends: 110 cancels (1), 120 and 170 request a refund (5), 200 requests
                // after-sales (7).
                refundType = "1";
                tip = "取消订单";
                break;
            case "120":
            case "170":
                refundType = "5";
                tip = "申请退款";
                break;
            case "200":
                refundType = "7";
                tip = "申请售后";
                break;
            default:
                break;
        }
        return tip;
    }


    /**
     * Takes the remaining time in seconds, not a status. A positive value shows the minutes left
     * and schedules the next tick one minute later. Zero, a negative value or unparsable text ends
     * the countdown without scheduling another tick and, unless the page is destroyed, reloads the
     * order.
     */
    final void startCountdown(String status) {
        final int minite = SafeNumberSwitchUtils.switchIntValue(status);
        // Only a positive count shows text and schedules the next tick, for example "300" shows
        // "5分钟后订单失效".
        if (minite != 0 && minite >= 0) {
            tv_order_time_end.setText(toMinutes(minite) + "分钟后订单失效");
        } else {
            if (!isDestroyed) {
                presenter.orderDetail(orderId);
            }
            return;
        }
        // 每分钟刷新一次剩余时间
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 60 seconds the current count is sent as message 100; handler subtracts 60
                // and calls startCountdown again, so "300" becomes 240, 180, 120, 60 and finally
                // 0, which reloads the order.
                Message message = handler.obtainMessage(100);
                message.obj = minite;
                message.sendToTarget();
            }
        }, 60000);
    }

    private String toMinutes(int minite) {
        // Rounds the seconds up to whole minutes: 125 gives 2 with remainder 5, so 3; 120 gives
        // exactly 2.
        int mins = minite / 60;
        int mod = minite % 60;
        if (mod > 0) {
            mins++;
            return String.valueOf(mins);
        } else {
            return String.valueOf(mins);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        // Removing both the pending Runnable and any queued message 100 stops the countdown,
        // because each tick schedules the next one.
        if (handler != null) {
            // Drops a countdown tick still waiting to run and one already queued as message 100.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created on the thread that builds the activity, so ticks run startCountdown there and it can
     * update the views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 100) {
                // Each tick takes one minute off the count before re-entering startCountdown,
                // which decides whether to continue or reload.
                int minite = (int) msg.obj - 60;
                startCountdown(String.valueOf(minite));
            }
            return true;
        }
    });
}
