/*
 * Bottom sheet for buying a quantity of one item. It shows the item's icon and name, lets the
 * count move between 1 and 99, and keeps a total of unit price times count. The constructor stores
 * the price and item id, then initView starts an asynchronous balance request and wires up the
 * views. Whenever the count or the balance changes, the pay button is relabelled "支付" when the
 * balance covers the total and "充值" otherwise. A click is then routed by that label to the
 * PayListener's pay or recharge callback, and show() stretches the window to the display width.
 */
package cn.v6.garnetro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.order.PayOrderInfoBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 游戏支付弹框
 */
public class PayGameDialog extends Dialog {
    TextView payButton;
    //数量
    TextView numText;
    //余额
    TextView balanceText;
    //合计价格
    TextView totalText;

    //默认数量
    int count = 10;
    //单位价格
    String unitPrice;
    //余额
    int balance;

    private SimpleDraweeView icon;
    private TextView nameText;
    /**
     * Optional; with no listener set, pay-button clicks do nothing.
     */
    PayListener listener;

    String itemId;

    public PayGameDialog(@NonNull Context context, String iconUrl, String name, String price, String itemId) {
        super(context, R.style.dialog_voice_user_info);
        unitPrice = price;
        this.itemId = itemId;
        initView(iconUrl, name);
    }

    private void initView(String iconUrl, String name) {
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_pay_game);
        setCanceledOnTouchOutside(false);
        // Sent before the views are looked up below; the reply's handler writes balanceText and
        // payButton, so it depends on running after this method has assigned them.
        getYuE();

        icon = (SimpleDraweeView) findViewById(R.id.iv_icon);
        nameText = (TextView) findViewById(R.id.tv_name);

        numText = (TextView) findViewById(R.id.tv_num);
        balanceText = (TextView) findViewById(R.id.tv_yue_num);
        totalText = (TextView) findViewById(R.id.tv_heji);
        payButton = (TextView) findViewById(R.id.tv_pay_btn);

        findViewById(R.id.iv_close).setOnClickListener((v) -> {
            dismiss();
        });

        findViewById(R.id.iv_reduce).setOnClickListener((v) -> {
            // Decrement then clamp, so pressing minus at 1 leaves the count at 1.
            count--;
            if (count < 1) {
                count = 1;
            }
            if (numText != null) {
                numText.setText(String.valueOf(count));

                // Total is the int unit price times count, e.g. price "5" and count 9 give 45,
                // placed with its label into the skill_price_red HTML template.
                totalText.setText(Html.fromHtml(getContext().getResources().getString(R.string.skill_price_red, "合计：", String.valueOf(SafeNumberSwitchUtils.switchIntValue(unitPrice) * count) + "心币")));

                // An equal balance counts as enough: a balance of 45 against a total of 45 shows
                // the pay label.
                if (balance >= SafeNumberSwitchUtils.switchIntValue(unitPrice) * count) {
                    payButton.setText("支付");
                } else {
                    payButton.setText("充值");
                }
            }
        });

        findViewById(R.id.iv_add).setOnClickListener((v) -> {
            count++;
            // Capped at 99, so the total never exceeds 99 times the unit price.
            if (count > 99) {
                count = 99;
            }
            if (numText != null) {
                numText.setText(String.valueOf(count));
                totalText.setText(Html.fromHtml(getContext().getResources().getString(R.string.skill_price_red, "合计：", String.valueOf(SafeNumberSwitchUtils.switchIntValue(unitPrice) * count) + "心币")));
                if (balance >= SafeNumberSwitchUtils.switchIntValue(unitPrice) * count) {
                    payButton.setText("支付");
                } else {
                    payButton.setText("充值");
                }
            }
        });

        payButton.setOnClickListener((v) -> {
            // The action follows the button's current text, so the labelling logic decides between
            // recharge and pay; any other text does nothing.
            if ("充值".equals(payButton.getText().toString())) {
                if (listener != null) {
                    // Passes the last fetched balance as a string.
                    listener.onClickRecharge(String.valueOf(balance));
                }
            } else if ("支付".equals(payButton.getText().toString())) {
                if (listener != null) {
                    // Passes the chosen quantity, not the total price.
                    listener.onClickPay(itemId, count);
                }
            }
        });

        numText.setText(String.valueOf(count));

        icon.setImageURI(iconUrl);
        nameText.setText(name);

        // Initial total for the default count of 10; the pay label is set only once the balance
        // reply or a count change arrives.
        totalText.setText(Html.fromHtml(getContext().getResources().getString(R.string.skill_price_red, "合计：",String.valueOf(SafeNumberSwitchUtils.switchIntValue(unitPrice) * count) + "心币")));
    }

    /**
     * 获取余额信息
     */
    public void getYuE() {
        // Requests order-ptype.php with the base parameters plus encpass read from Provider.
        String  url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "order-ptype.php");
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));

        // Bound to the main looper, so the reply is handled on the UI thread, where the views can
        // be touched.
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                // The network layer reports failure as the literal "fail" in the bundle's result;
                // anything else is parsed as JSON.
                if ("fail".equals(result)) {
                    ToastUtils.showToast("网络连接出错，请稍后重试");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.getString("flag");
                        // Only flag "001" counts as success; other flags show the server's content
                        // field as a toast.
                        if ("001".equals(flag)) {
                            PayOrderInfoBean bean = JsonParseUtils.json2Obj(result, PayOrderInfoBean.class);
                            if(bean != null && bean.getContent() != null){
                                balance = SafeNumberSwitchUtils.switchIntValue(bean.getContent().getBalance());
                                balanceText.setText("余额："+ balance + "心币");

                                // Re-checks the label using the fresh balance against the current
                                // count.
                                if(balance >= SafeNumberSwitchUtils.switchIntValue(unitPrice) * count){
                                    payButton.setText("支付");
                                } else {
                                    payButton.setText("充值");
                                }
                            } else {
                                ToastUtils.showToast("JSON解析出错");
                            }

                        } else {
                            ToastUtils.showToast(jsonObject.getString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("JSON解析出错");
                    }
                }
            }
        };
        NetworkServiceSingleton.createInstance().sendAsyncRequest(mHandler, url, params);
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(), setting the window to the full display width so the
        // bottom-anchored sheet spans the screen.
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = d.getWidth();
        getWindow().setAttributes(layoutParams);
    }

    public void setClickListener(PayListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the pay button; the dialog does not dismiss itself after either one.
     */
    public interface PayListener {
        void onClickRecharge(String yue);

        void onClickPay(String itemId, int num);
    }
}
