/*
 * Bottom-anchored recharge dialog where the user picks a preset amount or types a custom one,
 * chooses Alipay or WeChat and optionally a service agent, then places an order through a
 * PayManager. Every click arrives in onClick, which updates selectedAmountIndex, paymentType or
 * serviceUid and redraws the affected views. Choosing "other" hides this dialog and shows
 * InputAmountDialog, whose confirm callback writes the typed value into the last amounts slot and
 * shows this dialog again. The PayManager is created on the first pay, and each dismiss calls its
 * onDestory.
 */
package cn.v6.garnetro.widgets.phone.recharge;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.RechargeServiceAdapter;
import cn.v6.garnetro.bean.RechargeServiceBean;
import cn.v6.garnetro.manager.PayManager;
import cn.v6.garnetro.ui.phone.CustomerServiceActivity;
import cn.v6.garnetro.ui.phone.pay.PayResultCallback;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6recharge.bean.OrderStatusBean;
import cn.v6.garnetro.widgets.phone.BaseDialog;

import java.text.DecimalFormat;

/**
 * 充值弹窗
 */
public class RechargeDialog extends BaseDialog implements View.OnClickListener, RechargeServiceAdapter.OnClickItemListener,
                                                          InputAmountDialog.OnClickInputAmountListener {
    /**
     * 支付方式：1 微信，2 支付宝
     */
    private int selectedAmountIndex = 0, paymentType = 2;
    /**
     * Indices 0 to 5 are the preset tiles and are also used as GridLayout child indices by
     * refreshAmountItem. The last slot starts at -1, the "other" marker, until onClickConfirm
     * stores a typed amount there.
     */
    private int[] amounts = {5, 10, 50, 100, 200, 500, -1};
    private ImageView ivAlipay, ivWxpay;
    private InputAmountDialog inputAmountDialog;
    private RechargeServicePopupWindow servicePopupWindow;
    private GridLayout amountLayout;
    private TextView tvAmountFive, tvAmountTen, tvAmountFifty, tvAmountOneHundred, tvAmountTwoHundred,
            tvAmountFiveHundred, tvAmountOther, tvSelectService, tvBalance;
    /**
     * 当前选中客服标识id
     */
    private String serviceUid = "";
    /**
     * Passed to CustomerServiceActivity; when empty, the customer-service icon does nothing.
     */
    private String customerServiceId;
    /**
     * 充值比例
     */
    private int coinRate = 100;
    /**
     * Created lazily in pay() and kept afterwards; dismiss calls onDestory on it but does not
     * clear the field, so a later pay() reuses the same instance.
     */
    private PayManager payManager;

    /**
     * Views must be looked up before listeners are bound; initViews also marks Alipay as selected
     * and draws the amount tiles.
     */
    public RechargeDialog(Activity context, String customerServiceId) {
        super(context);
        this.customerServiceId = customerServiceId;
        initViews();
        bindListeners();
    }

    @Override
    protected View getDialogContentView() {
        return View.inflate(mActivity, R.layout.dialog_recharge, null);
    }

    @Override
    public void setLayout(int roomType) {
        // roomType is not used; the window is pinned to the bottom at full width and wrapped
        // height, and nothing happens if the dialog has no window.
        Window window = getWindow();
        if (window == null)
            return;
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(R.drawable.bg_round_corner_white);
    }

    @Override
    public void show() {
        // Layout is applied again on every show, and the balance is re-read so that a recharge
        // finished since the last opening is displayed.
        setLayout(RoomTypeUitl.getRoomType());
        super.show();
        refreshBalance();
    }

    @Override
    public void dismiss() {
        // Runs for every way this dialog closes, including pay(), showInputDialog and the
        // customer-service jump, so each of them also reaches releasePayManager.
        super.dismiss();
        releasePayManager();
    }

    @Override
    public void onClick(View v) {
        // Each preset tile passes a fixed index that must match its position in amounts; pay type
        // 2 is Alipay and 1 is WeChat, as in selectPayType.
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_customer_service:// 客服
                // Without an id or an activity the click is ignored and the dialog stays open.
                if (TextUtils.isEmpty(customerServiceId)) {
                    return;
                }
                if (null == mActivity) {
                    return;
                }
                CustomerServiceActivity.startSelf(mActivity, customerServiceId);
                dismiss();
                break;
            case R.id.tv_amount_five:// 5
                selectAmount(0);
                break;
            case R.id.tv_amount_ten:// 10
                selectAmount(1);
                break;
            case R.id.tv_amount_fifty:// 50
                selectAmount(2);
                break;
            case R.id.tv_amount_one_hundred:// 100
                selectAmount(3);
                break;
            case R.id.tv_amount_two_hundred:// 200
                selectAmount(4);
                break;
            case R.id.tv_amount_five_hundred:// 500
                selectAmount(5);
                break;
            case R.id.tv_amount_other:// 其他
                showInputDialog();
                break;
            case R.id.iv_alipay:// 支付宝
                selectPayType(2);
                break;
            case R.id.iv_wxpay:// 微信
                selectPayType(1);
                break;
            case R.id.tv_select_service:// 客服
                showServicePopup();
                break;
            case R.id.btn_confirm:// 确定
                pay();
                break;
        }
    }

    /**
     * 金额输入确认点击事件
     *
     * @param inputAmountStr 输入金额
     */
    @Override
    public void onClickConfirm(String inputAmountStr) {
        // Only numeric text is accepted. For example, "30" sets selectedAmountIndex to 6 and
        // amounts[6] to 30, so the "other" tile shows 30 with its coin value. Other input leaves
        // the selection unchanged. show() runs in both cases because showInputDialog dismissed
        // this dialog.
        if (CharacterUtils.isNumeric(inputAmountStr)) {
            selectedAmountIndex = amounts.length - 1;
            amounts[selectedAmountIndex] = CharacterUtils.convertToInt(inputAmountStr);
            selectAmount(selectedAmountIndex);
        }
        show();
    }

    /**
     * 客服选择点击事件
     *
     * @param bean 客服信息
     */
    @Override
    public void onClickItem(RechargeServiceBean bean) {
        // An empty alias keeps the previous label, but the uid is still replaced; the default
        // "official" entry from the popup has an empty uid.
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getAlias())) {
            tvSelectService.setText(bean.getAlias());
        }
        serviceUid = bean.getUid();
        // Turns the arrow back down, undoing the up arrow set when the popup opened.
        tvSelectService.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shop_down, 0);
        if (servicePopupWindow != null && servicePopupWindow.isShowing()) {
            servicePopupWindow.dismiss();
        }
    }

    private void releasePayManager() {
        if (payManager != null) {
            payManager.onDestory();
        }
    }

    private void initViews() {
        // Lookups must come first, because refreshAmountViews, selectPayType and refreshBalance
        // below all write to these views.
        amountLayout = (GridLayout) findViewById(R.id.layout_recharge_amount);
        tvAmountFive = (TextView) findViewById(R.id.tv_amount_five);
        tvAmountTen = (TextView) findViewById(R.id.tv_amount_ten);
        tvAmountFifty = (TextView) findViewById(R.id.tv_amount_fifty);
        tvAmountOneHundred = (TextView) findViewById(R.id.tv_amount_one_hundred);
        tvAmountTwoHundred = (TextView) findViewById(R.id.tv_amount_two_hundred);
        tvAmountFiveHundred = (TextView) findViewById(R.id.tv_amount_five_hundred);
        tvAmountOther = (TextView) findViewById(R.id.tv_amount_other);
        ivAlipay = (ImageView) findViewById(R.id.iv_alipay);
        ivAlipay.setSelected(true);
        ivWxpay = (ImageView) findViewById(R.id.iv_wxpay);
        tvSelectService = (TextView) findViewById(R.id.tv_select_service);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        // 金额选项
        refreshAmountViews();
        // Syncs both icons with the default paymentType of 2, so only Alipay appears selected.
        selectPayType(paymentType);
        // 余额
        refreshBalance();
    }

    final void refreshBalance() {
        // Shows 0 when no user is logged in. The "###,###" pattern groups thousands, so 1234567
        // shows as 1,234,567 with the default locale's separator.
        long coin6 = UserInfoUtils.isLogin() ? UserInfoUtils.getLoginUserCoin6() : 0;
        DecimalFormat df = new DecimalFormat("###,###");
        tvBalance.setText(String.format("%1$s", df.format(coin6)));
    }

    private void bindListeners() {
        findViewById(R.id.iv_customer_service).setOnClickListener(this);
        tvAmountFive.setOnClickListener(this);
        tvAmountTen.setOnClickListener(this);
        tvAmountFifty.setOnClickListener(this);
        tvAmountOneHundred.setOnClickListener(this);
        tvAmountTwoHundred.setOnClickListener(this);
        tvAmountFiveHundred.setOnClickListener(this);
        tvAmountOther.setOnClickListener(this);
        ivAlipay.setOnClickListener(this);
        ivWxpay.setOnClickListener(this);
        tvSelectService.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    private void showInputDialog() {
        // Created once and reused; a null activity aborts before this dialog is dismissed.
        if (inputAmountDialog == null) {
            if (null == mActivity) {
                return;
            }
            inputAmountDialog = new InputAmountDialog(mActivity);
            inputAmountDialog.setOnClickInputAmountListener(this);
        }
        if (!inputAmountDialog.isShowing()) {
            inputAmountDialog.show();
        }
        // Hides this dialog while the amount input is open; onClickConfirm shows it again.
        dismiss();
    }

    private void showServicePopup() {
        // Created once; its constructor starts loading the agent list.
        if (servicePopupWindow == null) {
            if (null == mActivity) {
                return;
            }
            servicePopupWindow = new RechargeServicePopupWindow(mActivity, this);
        }
        if (!servicePopupWindow.isShowing()) {
            int width = DensityUtil.getResourcesDimension(R.dimen.recharge_service_popupwindow_width);
            int height = DensityUtil.getResourcesDimension(R.dimen.recharge_service_popupwindow_height);
            // showAsDropDown puts the popup's top-left at the anchor's bottom-left plus the
            // offsets. The x offset puts the popup's right edge 10dp past the anchor's right edge.
            // The negated y offset, anchor height plus popup height minus 10dp, moves the popup up
            // so that its bottom ends 10dp below the anchor's top, and the list opens upward.
            int x = tvSelectService.getWidth() - width + DensityUtil.getResourcesDimension(R.dimen.phone_sc_10dp);
            int y = tvSelectService.getHeight() + height - DensityUtil.getResourcesDimension(R.dimen.phone_sc_10dp);
            // Redraws whatever the list currently holds; it does not fetch again.
            servicePopupWindow.refreshAdapter();
            servicePopupWindow.showAsDropDown(tvSelectService, x, -y);
            tvSelectService.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shop_up, 0);
        }
    }

    /**
     * 刷新金额选项
     */
    private void refreshAmountViews() {
        // Every tile is redrawn, because changing the selection changes the style of both the old
        // tile and the new one.
        for (int i = 0; i < amounts.length; i++) {
            refreshAmountItem(i);
        }
    }

    /**
     * 刷新金额选项，包括标题样式和选项状态
     *
     * @param amountIndex 金额选项索引值
     */
    private void refreshAmountItem(int amountIndex) {
        // Skips indices that have no grid child, so a layout with fewer than seven children does
        // not throw.
        if (amountLayout.getChildCount() <= amountIndex) {
            return;
        }
        View normalView = amountLayout.getChildAt(amountIndex);
        normalView.setSelected(selectedAmountIndex == amountIndex);
        String text;
        // Zero or negative shows the "other" label. Otherwise the format string gets the amount
        // and amount times coinRate, so 50 with the rate of 100 gives 50 and 5000.
        if (amounts[amountIndex] <= 0) {
            text = mActivity.getString(R.string.recharge_dialog_amount_other);
        } else {
            text = String.format(mActivity.getString(R.string.recharge_dialog_amount), amounts[amountIndex], amounts[amountIndex] * coinRate);
        }
        SpannableStringBuilder spannableStringBuilder;
        // Only the exact -1 marker gets the plain 14sp style; a typed amount uses the selected or
        // normal style.
        if (-1 == amounts[amountIndex]) {
            spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_3)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (selectedAmountIndex == amountIndex) {
            spannableStringBuilder = buildSelectedSpannable(text);
        } else {
            spannableStringBuilder = buildNormalSpannable(text);
        }
        // Children that are not TextViews still get the selected state above, but their text is
        // not changed.
        if (normalView instanceof TextView) {
            ((TextView) normalView).setText(spannableStringBuilder);
        }
    }

    @NonNull
    private SpannableStringBuilder buildNormalSpannable(String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Text without a newline is returned without spans.
        if (!text.contains("\n")) {
            return spannableStringBuilder;
        }
        // Splits at the first newline: the first line gets 15sp in color_3, the rest 11sp in
        // color_9, and the newline character itself is left unstyled.
        int idx = text.indexOf("\n");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_3)), 0, idx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), 0, idx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, idx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_9)), idx + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), idx + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(11, true), idx + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @NonNull
    private SpannableStringBuilder buildSelectedSpannable(String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        if (!text.contains("\n")) {
            return spannableStringBuilder;
        }
        // Same two sizes as the normal style, but one color span covers the whole text, so both
        // lines are drawn in color_ff4c3f.
        int i = text.indexOf("\n");
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), 0, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), i + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(11, true), i + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff4c3f)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Only records the index and redraws; the amount is read from amounts when pay() runs.
     */
    private void selectAmount(int amountIndex) {
        selectedAmountIndex = amountIndex;
        refreshAmountViews();
    }

    /**
     * Only 1 and 2 light up an icon; any other value clears both icons while it is still stored as
     * paymentType.
     */
    private void selectPayType(int payType) {
        this.paymentType = payType;
        ivAlipay.setSelected(2 == payType);
        ivWxpay.setSelected(1 == payType);
    }

    /**
     * 微信支付宝支付
     */
    private void pay() {
        // The callback is bound once at creation and serves every later order made with this
        // manager.
        if (payManager == null) {
            payManager = new PayManager(mActivity, new PayResultCallback() {
                @Override
                public void onPayResult(OrderStatusBean orderStatusBean, int payType) {
                    if (orderStatusBean == null) {
                        return;
                    }
                    String flag = orderStatusBean.getFlag();
                    // Only flag "1" counts as success. It writes the returned coin value into the
                    // cached user bean so that refreshBalance reads it; other flags get no
                    // message.
                    if ("1".equals(flag)) {
                        ToastUtils.showToast("充值成功");
                        String sixCoin = orderStatusBean.getSixCoin();
                        if (!TextUtils.isEmpty(sixCoin)) {
                            UserBean userBean = UserInfoUtils.getLoginUserBean();
                            if (userBean != null) {
                                userBean.setCoin6(orderStatusBean.getSixCoin());
                                UserInfoUtils.setUserBean(userBean);
                            }
                        }
                        refreshBalance();
                    }
                }

                @Override
                public void onPayErrorResult(String code, String message) {
                    HandleErrorUtils.handleErrorResult(code, message, mActivity);
                }

                @Override
                public void onPaySdkInfo(int sdkErrCode, int payType) {
                    // -3 means no payment app is installed, -2 a cancelled payment and -1 a failed
                    // one; other codes are ignored.
                    switch (sdkErrCode) {
                        case -3:// 未安装支付应用
                            ToastUtils.showToast("请安装" + getPayTypeName(payType) + "或用其他支付方式");
                            break;
                        case -2:// 取消支付
                            ToastUtils.showToast("您取消了本次支付操作");
                            break;
                        case -1:// 支付失败
                            ToastUtils.showToast("支付失败！");
                            break;
                    }
                }

                @Override
                public void onPayError(int code) {

                }
            });
        }
        // Sends the pay type, the amount, the amount times coinRate and the agent uid, which is
        // empty for the official service. For example, index 2 sends "50" and "5000".
        payManager.payOrderOfWeiXiAndAli(paymentType, String.valueOf(amounts[selectedAmountIndex]), String.valueOf(amounts[selectedAmountIndex] * coinRate), serviceUid);
        // Closes after the order is handed over, which also runs releasePayManager through
        // dismiss.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Unknown flags return an empty name, so the install hint then names no app.
     */
    final String getPayTypeName(int flag) {
        String payName = "";
        switch (flag) {
            case 1:
                payName = "微信APP";
                break;
            case 2:
                payName = "支付宝APP";
                break;
            case 3:
                payName = "银联支付SDK";
                break;
        }
        return payName;
    }
}
