/*
 * Confirm-order screen that collects a skill, start time, quantity, remark and optional coupon for
 * one target user, then creates the order and pays for it. initData reads the extras, shows a zero
 * total, builds the time picker and starts the presenters, whose callbacks fill the views and the
 * skills list. The pay button leads to showPayDialog and then createOrder; orderCreateDetail
 * either confirms at once for balance pay or opens a WeChat web page, whose return triggers a
 * result query and then the confirmation. skillId, skillPrice, orderTime, selectedCoupon, payType
 * and orderId are written by these callbacks and read by later steps, so the steps must run in
 * this order.
 */
package cn.v6.garnetro.ui.phone.order.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RMyCouponBean;
import cn.v6.garnetro.bean.order.OrderAffirmResultBean;
import cn.v6.garnetro.bean.order.OrderCreateResultBean;
import cn.v6.garnetro.bean.order.OrderDetailBean;
import cn.v6.garnetro.bean.order.OrderParamBean;
import cn.v6.garnetro.interfaces.OrderCreateInterface;
import cn.v6.garnetro.interfaces.RCouponInterface;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.order.OrderCreatePresenter;
import cn.v6.garnetro.presenter.order.RCouponPresenter;
import cn.v6.garnetro.ui.phone.skill.widget.PayWithUserInfoDialog;
import cn.v6.garnetro.ui.phone.skill.widget.PlayTypeDialog;
import cn.v6.garnetro.v6library.activity.WeChatPayWebviewActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.SkillsBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.SendBroadcastUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.NumAdjustView;
import cn.v6.voicechat.utils.OrderTimeUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 确认订单页面
 */
public class AffirmOrderActivity extends BaseActivity implements View.OnClickListener, OrderCreateInterface.IView, RCouponInterface.IRCouponView {
    /**
     * Intent extra key for the target user id; AFFIRM_SKILLID below is the key for an optional
     * preselected skill.
     */
    public static final String TARGETUID = "targetUid";
    private SimpleDraweeView avatarIcon;
    private TextView userName;
    TextView userPrice;
    TextView skillLabel;
    SimpleDraweeView skillIcon;
    TextView timeLabel;
    private TextView couponLabel;
    private TextView countPrice;
    private EditText remarkContent;
    private NumAdjustView numAdjustView;
    private OptionsPickerView timePicker;
    private MyLoadingProrgessBar loadingBar;
    private String userAlias;

    private OrderCreateInterface.IPresenter orderPresenter;
    private RCouponInterface.IRCouponPresenter couponPresenter;

    private List<String> dayOptions = new ArrayList<>();
    private List<String> hourOptions = new ArrayList<>();
    private List<String> minuteOptions = new ArrayList<>();
    private List<SkillsBean> skills = new ArrayList<>();

    /**
     * Chosen start time in epoch milliseconds; 0 means none. initTimePicker sets a default, so the
     * pay-button check normally passes without opening the picker.
     */
    long orderTime = 0;
    private String targetUserId = "";
    String skillId = "";
    /**
     * Unit price as an integer string; it is parsed with Integer.valueOf and multiplied by the
     * quantity for the total.
     */
    String skillPrice = "0";
    /**
     * "1" means balance pay and "2" means WeChat pay; set in createOrder and read in
     * orderCreateDetail.
     */
    private String payType;
    private String orderId = "";
    /**
     * Sent as the odid order parameter and as the extra value in the pay statistic.
     */
    private String orderDetailId = "0";
    public static final String AFFIRM_SKILLID = "affirm_skillid";
    /**
     * WeChat payment order id from loadWeChatPayOK, used to query the result once the web page
     * returns.
     */
    private String wechatPayOrderId;
    /**
     * Price string from the pay dialog; it is passed to loadWeChatPay only on the WeChat path.
     */
    String payAmount;
    private int couponPrice = 0;
    /**
     * Coupon id sent with the order; it stays null until handleCouponResult accepts a coupon.
     */
    private String couponId;

    public static void startActivity(Context context, final String targetUid) {
        Intent intent = new Intent();
        intent.setClass(context, AffirmOrderActivity.class);
        intent.putExtra(TARGETUID, targetUid);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but also passes a skill id; without it, getStringExtra yields
     * null and skillId becomes null.
     */
    public static void startActivity(Context context, final String targetUid, String affirm_skillid) {
        Intent intent = new Intent();
        intent.setClass(context, AffirmOrderActivity.class);
        intent.putExtra(TARGETUID, targetUid);
        intent.putExtra(AFFIRM_SKILLID, affirm_skillid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_affirm_order);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)//需要布局下移
                .statusBarDarkFont(true, 1.0f)//设置状态栏颜色深色
                .statusBarColor(R.color.c_f2f6fd)
                .init();
    }

    @Override
    protected void initUI() {
        avatarIcon = findViewById(R.id.affirm_order_user_icon);
        userName = findViewById(R.id.affirm_order_user_name);
        userPrice = findViewById(R.id.affirm_order_user_price);
        skillLabel = findViewById(R.id.affirm_order_skill_label);
        skillIcon = findViewById(R.id.affirm_order_skill_icon);

        timeLabel = findViewById(R.id.affirm_order_time_label);
        couponLabel = findViewById(R.id.affirm_order_coupon_label);
        countPrice = findViewById(R.id.tv_affirm_order_count_price);
        remarkContent = findViewById(R.id.affirm_order_remark_content);
        numAdjustView = findViewById(R.id.affirm_order_num_adjust_view);
        loadingBar = findViewById(R.id.pb_loading);

        ((ImageView) (findViewById(R.id.iv_common_trans_back))).setImageResource(R.drawable.icon_back_black);
        ((TextView) (findViewById(R.id.tv_common_trans_title))).setText("确认订单");
        ((TextView) (findViewById(R.id.tv_common_trans_title))).setTextColor(getResources().getColor(R.color.c_333333));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.affirm_order_skill_layout).setOnClickListener(this);
        findViewById(R.id.affirm_order_time_layout).setOnClickListener(this);
        findViewById(R.id.affirm_order_coupon_layout).setOnClickListener(this);
        findViewById(R.id.tv_affirm_order_pay).setOnClickListener(this);
        numAdjustView.setListener(new NumAdjustView.OnClickListener() {
            @Override
            public void clickChangeValue(int num) {
                showCountPrice(calculatePayAmount());
            }
        });
        findViewById(R.id.iv_common_trans_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        readIntentExtras();
        showCountPrice(0);
        initTimePicker();
        initPresenters();
    }

    private void readIntentExtras() {
        targetUserId = getIntent().getStringExtra(TARGETUID);
        // May be null. The pay check uses TextUtils.isEmpty, which treats null as empty, and
        // orderAffirmResult then looks the skill up by this id.
        skillId = getIntent().getStringExtra(AFFIRM_SKILLID);
    }

    /**
     * Must run after initUI, because the presenter callbacks write to the views found there.
     */
    private void initPresenters() {
        orderPresenter = new OrderCreatePresenter(this);
        couponPresenter = new RCouponPresenter(this);
        // Loads the target's avatar, alias and skills; the result arrives in orderAffirmResult.
        orderPresenter.orderAffirm(targetUserId);
        couponPresenter.loadMyCoupon(1,"1");
    }

    /**
     * Needs timeLabel, so it must run after initUI. It builds a three-column day/hour/minute
     * picker and sets a default time, which gives orderTime a value before the user picks one.
     */
    private void initTimePicker() {
        dayOptions = Arrays.asList(getResources().getStringArray(R.array.day_arrays));
        minuteOptions = OrderTimeUtils.getInitMinutes();
        hourOptions = OrderTimeUtils.getInitHours();

        //选项选择器
        timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Calendar time = getSelectedTime(options1, options2, options3);
                long selectTime = time.getTimeInMillis();
                long curTime = System.currentTimeMillis();
                // Accepts only times in the window (now, now + 24 h]. Example at 10:00: today
                // 09:00 fails because it is not after now, tomorrow 09:45 passes, and tomorrow
                // 10:15 fails because subtracting 86,400,000 ms still leaves it after now. A
                // rejected choice keeps the previous orderTime.
                if (selectTime - 24 * 3600 * 1000 <= curTime && selectTime > curTime) {
                    orderTime = selectTime;
                    timeLabel.setText(OrderTimeUtils.getSelectTimeFormat(time));
                } else {
                    ToastUtils.showToast(R.string.select_time_rule);
                }
            }
        }).build();
        timePicker.setNPicker(dayOptions, hourOptions, minuteOptions);
        Calendar currentTime = OrderTimeUtils.getCurrentOrderTime();
        orderTime = currentTime.getTimeInMillis();
        timeLabel.setText(OrderTimeUtils.getSelectTimeFormat(currentTime));
    }

    @Override
    public void onClick(View v) {
        // The skill dialog gets the shared skills list and always preselects index 0. Confirming
        // copies the skill's id, name, icon and price into this screen and refreshes the total.
        if (v.getId() == R.id.affirm_order_skill_layout) {
            PlayTypeDialog typeDialog = new PlayTypeDialog(this, skills);
            typeDialog.setClickListener(new PlayTypeDialog.ClickListener() {
                @Override
                public void onClickConfirm(SkillsBean skillsBean, int curIndex) {
                    if (skillsBean != null) {
                        skillId = skillsBean.getSid();
                        skillLabel.setText(skillsBean.getName());
                        skillIcon.setImageURI(Uri.parse(skillsBean.getIcon()));
                        skillPrice = skillsBean.getPrice();
                        userPrice.setText(skillsBean.getPriceAndUnit());
                        showCountPrice(calculatePayAmount());
                    }
                }

                @Override
                public void onClickCancle() {
                }
            });
            typeDialog.setSelectedPos(0);
            typeDialog.show();
        } else if (v.getId() == R.id.affirm_order_time_layout) {
            //当前时间 +5分钟 获取整的15分钟时间点
            Calendar calendar = Calendar.getInstance();
            // Finds the preselected picker indices for roughly now + 5 minutes. Example at 10:07:
            // minutes = 12, so the day index is 0, the hour index is 10 and the minute index is 1.
            // At 10:57: minutes = 62 becomes 2 and the hour index becomes 11, so the minute index
            // is 1.
            int minutes = calendar.get(Calendar.MINUTE) + 5;
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int optionDay = 0;
            int optionHour = hourOfDay;
            int optionMinute = 0;
            // Only sums of 61 to 64 wrap here. A minute of 55 gives exactly 60, which falls to the
            // last branch below and moves to the next hour with minute index 0.
            if (minutes > 60) {
                minutes = minutes % 60;
                if (optionHour >= 23) {
                    optionHour = 0;
                    optionDay = 1;
                } else {
                    optionHour += 1;
                }
            }
            if (minutes < 15) {
                optionMinute = 1;
            } else if (minutes < 30) {
                optionMinute = 2;
            } else if (minutes < 45) {
                optionMinute = 3;
            } else {
                // At hour 23 the next hour rolls to index 0 of the next day. Example at 23:50:
                // minutes = 55 gives the indices (1, 0, 0).
                if (optionHour >= 23) {
                    optionHour = 0;
                    optionDay = 1;
                } else {
                    optionHour += 1;
                }
            }
            timePicker.setSelectOptions(optionDay, optionHour, optionMinute);
            timePicker.show();
        } else if (v.getId() == R.id.affirm_order_coupon_layout) {
            openCouponList();
        } else if (v.getId() == R.id.tv_affirm_order_pay) {
            // Paying needs a selected skill and a positive orderTime; each failure shows a toast
            // and stops.
            if (TextUtils.isEmpty(skillId)) {
                ToastUtils.showToast("需要选择一个技能");
                return;
            }
            if (orderTime <= 0) {
                ToastUtils.showToast("请选择一个时间");
                return;
            }
            if (!TextUtils.isEmpty(skillId) && orderTime > 0) {
                showPayDialog();
            }
        } else if (v.getId() == R.id.iv_common_trans_back) {
            finish();
        }
    }

    private void openCouponList() {
        // Opens the coupon list with request code 103 and the undiscounted total, price ×
        // quantity. skillPrice must parse as an integer here, because this parse has no catch
        // around it.
        CouponActivity.startSelf(this,103,Integer.valueOf(skillPrice) * numAdjustView.getCurrentValue(),false);

    }


    private void showPayDialog() {
        // The dialog is shown the discounted amount from calculatePayAmount. gotoPay stores the
        // price it reports and creates the order.
        final PayWithUserInfoDialog payDialog = new PayWithUserInfoDialog(this, 1, calculatePayAmount(), "");
        payDialog.setCancelable(true);
        payDialog.setClickListener(new PayWithUserInfoDialog.ClickListener() {
            @Override
            public void gotoRecharge(String type) {
                // The loading bar shown here is hidden when the recharge screen returns with
                // request code 102.
                showLoading();
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                } else {
                    startActivityForResult(new Intent(AffirmOrderActivity.this, RechargeTypeListActivity.class), 102);
                    StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "charge");
                }
            }

            @Override
            public void gotoPay(boolean isBalancePay, String price) {
                payAmount = price;
                createOrder(isBalancePay);
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                HandleErrorUtils.handleVoiceErrorResult(code, msg, AffirmOrderActivity.this);
            }

            @Override
            public void gotoDiscountPage(int costCoinCount) {

            }

            @Override
            public void onCloseDialog() {

            }


        });
        payDialog.show();
    }


    /**
     * Builds the order request from the current screen state, then sends it. The presenter answers
     * through orderCreateDetail.
     */
    private void createOrder(boolean isBalancePay) {
        showLoading();
        payType = isBalancePay ? "1" : "2";
        OrderParamBean orderParamBean = new OrderParamBean();
        orderParamBean.setTsid(targetUserId);
        orderParamBean.setSkill(skillId);
        orderParamBean.setNum(String.valueOf(numAdjustView.getCurrentValue()));
        orderParamBean.setPtype(payType);
        orderParamBean.setIntro(remarkContent.getText().toString());
        // The start time is sent in whole seconds, for example 90,000 ms becomes "90".
        orderParamBean.setBtm(String.valueOf(orderTime / 1000));
        orderParamBean.setOdid(orderDetailId);
        orderParamBean.setCoupon(couponId);
        orderPresenter.orderCreate(orderParamBean);
        StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "order_pay", orderDetailId);
    }

    /**
     * Total = price × quantity, then the selected coupon is applied. Types "0", "1" and "3"
     * subtract the coupon price. Type "2" is a discount where the price is in tenths, and the
     * result is rounded up: price 25 × 3 = 75 with coupon "8.5" gives ceil(75 × 8.5 / 10) =
     * ceil(63.75) = 64. A negative result, such as 75 − 80, becomes 0.
     */
    final long calculatePayAmount() {
        long amount = 0;
        try {
            long total = Integer.valueOf(skillPrice) * numAdjustView.getCurrentValue();
            if(selectedCoupon != null){
                String type = selectedCoupon.getType();
                if("1".equals(type) || "0".equals(type)){
                    //抵消金额
                    total -= SafeNumberSwitchUtils.switchIntValue(selectedCoupon.getPrice());
                }else if("2".equals(type)){
                    //折扣券
                    total = (long) Math.ceil(total*SafeNumberSwitchUtils.switchFloatValue(selectedCoupon.getPrice())/10.0f);
                }else if("3".equals(type)){
                    //抵消金额
                    total -= SafeNumberSwitchUtils.switchIntValue(selectedCoupon.getPrice());
                }
            }
            //如果优惠折扣后使amount == < 0,则取0
            amount = total >= 0 ? total : 0;
        } catch (Exception e) {
            // Any failed parse, for example a non-numeric skillPrice, leaves the amount at 0.
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * An options1 value of 1 means tomorrow. The lenient Calendar rolls DAY_OF_MONTH + 1 into the
     * next month at month end. Hour and minute come from the first two characters of the chosen
     * labels. Seconds and milliseconds keep their current values.
     */
    final Calendar getSelectedTime(int options1, int options2, int options3) {
        Calendar calendar = Calendar.getInstance();
        if (options1 == 1) {
            calendar.set(Calendar.DAY_OF_MONTH, (calendar.get(Calendar.DAY_OF_MONTH)) + 1);
        }

        String hourStr = hourOptions.get(options2);
        int hour = Integer.parseInt(hourStr.substring(0, 2));
        String minuteStr = minuteOptions.get(options3);
        int minute = Integer.parseInt(minuteStr.substring(0, 2));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        return calendar;
    }

    private void showCountPrice(long price) {
        // The total is inserted into an HTML-formatted string resource, so it can be shown with
        // styled markup.
        countPrice.setText(Html.fromHtml(getResources().getString(R.string.affirm_order_count_price, String.valueOf(price))));
    }

    @Override
    public void showLoading() {
        // The null check lets presenter callbacks call this safely even if loadingBar is not set.
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called after the order is created; it keeps the order id for the later confirmation or the
     * error page. Balance pay confirms at once, and WeChat pay first requests a payment page for
     * payAmount.
     */
    @Override
    public void orderCreateDetail(OrderCreateResultBean resultBean) {
        System.out.println("resultBean = " + resultBean);
        orderId = resultBean.getOid();
        if ("2".equals(payType)) {
            LogUtils.e("AffirmOrderActivity","支付金额："+payAmount);
            orderPresenter.loadWeChatPay(payAmount, "1");
        } else if ("1".equals(payType)) {
            orderPresenter.orderHandler(resultBean.getOid());
        }
    }

    /**
     * Fills the target's profile. If the preselected skillId matches one of the returned skills,
     * that skill's price and views become current; otherwise they stay as they were. The list is
     * cleared and refilled in place, so the same list object is kept for the skill dialog.
     */
    @Override
    public void orderAffirmResult(OrderAffirmResultBean resultBean) {
        avatarIcon.setImageURI(Uri.parse(resultBean.getAvatar()));
        userName.setText(resultBean.getAlias());
        userAlias = resultBean.getAlias();
        SkillsBean skill = resultBean.getSkillForId(skillId);
        if (skill != null) {
            userPrice.setText(skill.getPriceAndUnit());
            skillLabel.setText(skill.getName());
            skillIcon.setImageURI(Uri.parse(skill.getIcon()));
            skillId = skill.getSid();
            skillPrice = skill.getPrice();
        }
        showCountPrice(calculatePayAmount());
        skills.clear();
        skills.addAll(resultBean.getSkills());
    }

    /**
     * The last step for both pay paths. It hides loading, shows the message, broadcasts a status
     * change, opens a chat when the user is logged in, and closes this screen.
     */
    @Override
    public void orderHandlerResult(String msg) {
        hideLoading();
        ToastUtils.showToast(msg);
        SendBroadcastUtils.sendMessageStatusChanged();
        openChat();
        finish();
    }


    private void openChat() {
        if (UserInfoUtils.isLoginWithTips(this)) {
            SessionHelper.startP2PSession(this, targetUserId);
        }
    }

    @Override
    public void loadMyCouponSucess(RMyCouponBean bean) {
        // Shows the count of unused coupons plus a suffix, or a placeholder when the count string
        // is empty.
        if(bean != null && bean.getContent()!=null){
            couponLabel.setText(TextUtils.isEmpty(bean.getContent().getStatusNotUsedCount())?"暂无优惠券":bean.getContent().getStatusNotUsedCount()+"张");
        }
    }

    @Override
    public void handleErrorInfo(String result, String msg) {
        HandleErrorUtils.handleErrorResult(result, msg, this);
    }

    @Override
    public void error(Throwable e) {
        HandleErrorUtils.showSystemErrorByRetrofit(e, this);
    }

    @Override
    public void loadWeChatPayOK(String payOrderId, String wxUrl) {
        wechatPayOrderId = payOrderId;
        // The web page uses request code 101. Its return triggers a result query whatever
        // resultCode it returns.
        WeChatPayWebviewActivity.startWebViewActivity(this, "微信充值", wxUrl, 101);
    }

    @Override
    public void weChatPaySucess(String payMoney) {
        // Uses the orderId saved in orderCreateDetail to confirm the paid order.
        orderPresenter.orderHandler(orderId);
    }

    @Override
    public void payError(String result) {
        ToastUtils.showToast(result);
        // On a failed payment the created order still exists, so the screen hands over to that
        // order's detail page.
        OrderDetailsActivity.startActivity(this, orderId, false);
        finish();
    }

    @Override
    public void error(int flag) {

    }

    @Override
    public void orderDetail(OrderDetailBean bean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 101 is the WeChat pay page, 102 is the recharge screen, and 103 is the
        // coupon list.
        if (requestCode == 101) {    // 微信充值
            queryWeChatPayResult();
        }else if(requestCode == 102){
            hideLoading();
        }else if(requestCode == 103){
            handleCouponResult(resultCode, data);
        }
    }

    private void handleCouponResult(int resultCode, Intent data) {
        // Only result code 101 with data counts as a chosen coupon; anything else keeps the
        // current coupon.
        if(resultCode!=101 || data == null){
            return;
        }

        // The chosen coupon comes back as the serializable extra "bean". Storing it in
        // selectedCoupon lets calculatePayAmount apply it.
        RMyCouponBean.ContentBean.CouponBean couponBean = (RMyCouponBean.ContentBean.CouponBean) data.getSerializableExtra("bean");
        if(couponBean!=null){
            couponPrice = SafeNumberSwitchUtils.switchIntValue(couponBean.getPrice());
            couponId = couponBean.getId();
            selectedCoupon = couponBean;
            if(couponLabel!=null && !TextUtils.isEmpty(couponBean.getTitle())){
                couponLabel.setText(couponBean.getTitle());
            }
            //刷新总价
            showCountPrice(calculatePayAmount());
        }
    }

    private void queryWeChatPayResult() {
        orderPresenter.getWeChatPayResult(wechatPayOrderId);
    }

    /**
     * Null until a coupon is chosen; while null, the total is just price × quantity.
     */
    private RMyCouponBean.ContentBean.CouponBean selectedCoupon;
}
