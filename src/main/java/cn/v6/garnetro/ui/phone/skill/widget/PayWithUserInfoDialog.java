/*
 * Bottom dialog that shows a player's skill, price, coupon and coin balance, and lets the user pay
 * by WeChat or from the coin balance. The constructor inflates the layout, fills views from its
 * arguments, asks PayWithUserInfoPresenter for order pay info, then wires the clicks. The
 * presenter's success callback supplies the balance and the coin-per-yuan scale that every yuan
 * amount depends on. All amounts come from getPayablePrice, and payMode decides whether the amount
 * goes in a separate total row (0) or on the pay button itself (non-zero). User choices are
 * reported through ClickListener.
 */
package cn.v6.garnetro.ui.phone.skill.widget;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.order.PayOrderInfoBean;
import cn.v6.garnetro.bean.skill.FindPlayerBean;
import cn.v6.garnetro.interfaces.PayWithUserInfoInterface;
import cn.v6.garnetro.presenter.order.PayWithUserInfoPresenter;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 付费/用户个人信息dialog
 */
public class PayWithUserInfoDialog extends Dialog implements PayWithUserInfoInterface.IPayWithUserInfoView {
    private Context context;

    // 付费方式
    private int payMode = 0;

    private LinearLayout payPartLayout;
    private TextView gotoPayButton;
    private ImageView weixinPayIcon;
    private ImageView yuePayIcon;
    private ImageView yueNotEnoughIcon;
    // 商品总价
    long totalPrice = 0;
    // 心币换人民币比例
    private int scale;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView priceView;
    private TextView typeView;
    private TextView payCountPriceView;
    private TextView balanceView;
    // 用户心币账户余额
    long balance = 0;
    private PayWithUserInfoPresenter presenter;
    private FindPlayerBean.ContentBean.ListBean bean;
    // 优惠券个数
    private String couponCount;
    // 优惠券总金额
    private int couponPrice;
    private TextView couponNumView;
    // 人民币金额
    String formattedPrice;
    ClickListener clickListener;

    /**
     * Order matters: setContentView must come before initViews so findViewById finds the views,
     * and initState runs before loadOrderInfo so the views and default selection exist before any
     * presenter callback updates them.
     */
    public PayWithUserInfoDialog(@NonNull Context context, int payMode, long totalPrice, String couponCount) {
        super(context, R.style.dialog_voice_user_info);
        this.context = context;
        this.payMode = payMode;
        this.totalPrice = totalPrice;
        this.couponCount = couponCount;
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_pay_with_userinfo);
        setCanceledOnTouchOutside(false);

        initViews();
        initState();
        loadOrderInfo();
        initClickListeners();
    }

    private void initViews() {
        avatarView = (SimpleDraweeView) findViewById(R.id.iv_user_icon);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        priceView = (TextView) findViewById(R.id.tv_price);
        typeView = (TextView) findViewById(R.id.tv_type);
        balanceView = (TextView) findViewById(R.id.tv_yue_num);
        weixinPayIcon = (ImageView) findViewById(R.id.iv_pay_weixin);
        yuePayIcon = (ImageView) findViewById(R.id.iv_pay_yue);
        yueNotEnoughIcon = (ImageView) findViewById(R.id.iv_yue_no_enough);
        gotoPayButton = (TextView) findViewById(R.id.tv_goto_pay);
        payCountPriceView = (TextView) findViewById(R.id.tv_pay_count_price);
        payPartLayout = (LinearLayout) findViewById(R.id.layout_pay_part);
        couponNumView = (TextView) findViewById(R.id.tv_coupon_num);
    }

    private void loadOrderInfo() {
        presenter = new PayWithUserInfoPresenter(this);
        presenter.loadOrderPayInfo();
    }

    /**
     * bean is always null when this runs from the constructor, so updateSkillInfo writes nothing
     * until setBean is called.
     */
    private void initState() {
        // 隐藏合计价格一栏
        if (payMode != 0) {
            payCountPriceView.setVisibility(View.GONE);
            payPartLayout.setVisibility(View.GONE);
            // The cast assumes the button's parent is a LinearLayout; MATCH_PARENT lets the button
            // fill the width freed by the hidden section.
            ViewGroup.LayoutParams layoutParams = gotoPayButton.getLayoutParams();
            ((LinearLayout.LayoutParams) layoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
            gotoPayButton.setLayoutParams(layoutParams);
        }

        updateCountPrice();
        // 默认选中微信支付
        weixinPayIcon.setSelected(true);

        updateCouponText();

        updateSkillInfo();
    }

    /**
     * An empty or null couponCount shows the no-coupon text; otherwise the count gets the 张
     * suffix, e.g. "3" becomes "3张".
     */
    private void updateCouponText() {
        if (couponNumView != null) {
            couponNumView.setText(TextUtils.isEmpty(couponCount) ? "暂无优惠券" : couponCount + "张");
        }
    }

    /**
     * With WeChat selected, the coin amount is turned into yuan by dividing by scale and
     * formatting to two decimals, e.g. 250 / 10 gives "25.00"; while scale is 0, the row and
     * formattedPrice keep their previous values. Otherwise the raw coin amount is shown.
     */
    private void updateCountPrice() {
        if (payCountPriceView != null) {
            // 微信支付
            if (weixinPayIcon.isSelected()) {
                if (scale != 0) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    formattedPrice = df.format((float) getPayablePrice() / scale);
                    payCountPriceView.setText("合计: " + formattedPrice + "元");
                }
            } else {
                // 心币支付
                payCountPriceView.setText("合计: " + getPayablePrice() + context.getResources().
                        getString(R.string.xinchen));
            }
        }
    }

    /**
     * Clamps at zero so a coupon worth more than the order never yields a negative amount, e.g.
     * 100 - 150 gives 0.
     */
    final long getPayablePrice() {
        long payablePrice = totalPrice - couponPrice;
        return payablePrice < 0 ? 0 : payablePrice;
    }

    /**
     * Does nothing until setBean supplies a bean; the avatar is loaded only for a non-empty URL,
     * so an empty one keeps the current image.
     */
    private void updateSkillInfo() {
        if (bean != null) {
            nameView.setText(TextUtils.isEmpty(bean.getAlias()) ? "" : bean.getAlias());
            priceView.setText(bean.getSkill().getPrice() + "心币/" + bean.getSkill().getUnit());
            typeView.setText("(" + bean.getSkill().getName() + ")");
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                avatarView.setImageURI(Uri.parse((bean.getAvatar())));
            }
        }
    }

    public void setBean(FindPlayerBean.ContentBean.ListBean bean) {
        this.bean = bean;
        updateSkillInfo();
    }

    private void initClickListeners() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCloseDialog();
                }
                dismiss();
            }
        });

        // 优惠券
        findViewById(R.id.discount_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.gotoDiscountPage((int) totalPrice);
                }
            }
        });

        // 余额支付，若余额不足去充值页面
        findViewById(R.id.yue_pay_container).setOnClickListener(new View.OnClickListener() {
            // Uses the balance from the last presenter callback. It is 0 before that, so any
            // positive payable price takes the recharge branch, while a payable price of 0 selects
            // balance payment.
            @Override
            public void onClick(View v) {
                // 余额支付
                if (balance >= getPayablePrice()) {
                    weixinPayIcon.setSelected(false);
                    yuePayIcon.setSelected(true);
                    updatePayButton(true);
                } else {
                    // 余额不足去充值页面
                    if (clickListener != null) {
                        clickListener.gotoRecharge(String.valueOf(balance));
                    }

                    // Going to recharge leaves this dialog, so it is dismissed even when no
                    // listener is set.
                    dismiss();
                }
            }
        });

        // 微信支付
        findViewById(R.id.weixin_pay_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinPayIcon.setSelected(true);
                yuePayIcon.setSelected(false);
                updatePayButton(false);
            }
        });

        // 去支付
        findViewById(R.id.tv_goto_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing and the dialog stays open.
                // formattedPrice is the last yuan string computed, and it stays null until a
                // non-zero scale has been received.
                if (clickListener != null) {
                    if (weixinPayIcon.isSelected()) {
                        clickListener.gotoPay(false, formattedPrice);
                    } else if (yuePayIcon.isSelected()) {
                        // Balance is checked again because setCouponPrice can change the payable
                        // amount after balance payment was selected.
                        if (balance < getPayablePrice()) {
                            clickListener.gotoRecharge(String.valueOf(balance));
                        } else {
                            clickListener.gotoPay(true, formattedPrice);
                        }
                    }

                    dismiss();
                }
            }
        });
    }

    /**
     * Swaps the balance selection icon for the not-enough icon; nothing in this class shows the
     * selection icon again.
     */
    private void showBalanceInsufficient() {
        yueNotEnoughIcon.setVisibility(View.VISIBLE);
        yuePayIcon.setVisibility(View.GONE);
    }

    /**
     * Reads the balance and flags it if it is below the payable price. It takes scale from the pay
     * type whose id is "1", so the last match wins if there are several, then refreshes the button
     * for the WeChat default.
     */
    @Override
    public void loadOrderPayInfoSucess(PayOrderInfoBean bean) {
        List<PayOrderInfoBean.ContentBean.PayTypeBean> payTypes = bean.getContent().getPay_type();
        balance = SafeNumberSwitchUtils.switchLongValue(bean.getContent().getBalance());
        if (balance < getPayablePrice()) {
            showBalanceInsufficient();
        }
        if (payTypes != null) {
            for (int i = 0; i < payTypes.size(); i++) {
                if ("1".equals(payTypes.get(i).getId())) { // 人民币支付方式
                    scale = SafeNumberSwitchUtils.switchIntValue(payTypes.get(i).getScale());
                }
            }
        }
        balanceView.setText("余额/" + balance + "心币");
        updatePayButton(false);
    }

    /**
     * With a non-zero payMode the amount goes on the button: coins for balance payment, or yuan to
     * two decimals for WeChat, with a plain pay label while scale is 0. With payMode 0 the amount
     * goes to the total row and the button keeps the plain label.
     */
    final void updatePayButton(boolean isYuePay) {
        if (payMode != 0) {
            if (isYuePay) {
                gotoPayButton.setText("支付" + getPayablePrice() +
                        context.getResources().getString(R.string.xinchen));
            } else {
                if (scale != 0) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    formattedPrice = df.format((float) getPayablePrice() / scale);
                    gotoPayButton.setText("支付" + formattedPrice + "元");
                } else {
                    gotoPayButton.setText("立即支付");
                }
            }
        } else {
            updateCountPrice();
            gotoPayButton.setText("立即支付");
        }
    }


    /**
     * Shows a toast for the error code; the dialog stays open.
     */
    @Override
    public void error(int errorCode) {
        HandleErrorUtils.showErrorToast(errorCode);
    }

    /**
     * Forwards the server's error info to the listener; it is dropped when no listener is set.
     */
    @Override
    public void handleErrorInfo(String flag, String msg) {
        if (clickListener != null) {
            clickListener.handleErrorInfo(flag, msg);
        }
    }

    /**
     * Only the total row is refreshed; with a non-zero payMode the button keeps its old amount
     * until updatePayButton runs again.
     */
    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
        updateCountPrice();
    }

    /**
     * An empty title is ignored, so the current coupon text stays.
     */
    public void setCouponTitle(String couponTitle) {
        if (couponNumView != null && !TextUtils.isEmpty(couponTitle)) {
            couponNumView.setText(couponTitle);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The width is set after super.show() so it applies to the shown window, stretching the dialog
     * to the display width.
     */
    @Override
    public void show() {
        super.show();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();//宽度设置为屏幕宽度
        getWindow().setAttributes(p);
    }

    public interface ClickListener {
        void gotoDiscountPage(int totalPrice);

        void gotoRecharge(String balance);

        void gotoPay(boolean isYuePay, String formattedPrice);

        void onCloseDialog();

        void handleErrorInfo(String flag, String msg);
    }
}
