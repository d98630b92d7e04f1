/*
 * Lets a logged-in user recharge the account balance through WeChat pay. On start it reads the
 * current balance from the launching intent, then requests the list of recharge amounts and shows
 * the entry at selectedIndex; the user can pick another entry in a dialog. Once the agreement box
 * is checked, confirming creates an order on the server and opens the returned mweb_url in a web
 * view for result. When that page returns, the stored order number is polled for its pay status,
 * and on success the balance is reloaded and redrawn. Every reply is JSON in which flag "001"
 * marks success; any other flag shows its content as a toast.
 */
package cn.v6.garnetro.ui.phone.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RechargeMoneyListBean;
import cn.v6.garnetro.bean.order.PayOrderInfoBean;
import cn.v6.garnetro.v6library.activity.WeChatPayWebviewActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.RechargeListDialog;

import com.gyf.immersionbar.ImmersionBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 微信充值页面
 */
public class WeiXinRechargeActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Intent extra key for the starting balance; callers must put a non-empty string under it or
     * the page closes.
     */
    public static final String BALANCE = "balance";
    /**
     * Request code for the pay web view; onActivityResult matches on it to start the status check.
     */
    public static final int WECHAT_PAY = 101;
    ImageView backIcon;
    TextView titleView;
    TextView nameView;
    TextView balanceView;
    TextView contentView;
    CheckBox checkBox;
    TextView ruleView;
    /**
     * Balance text, shown with the 心币 suffix; replaced by the server value after a successful
     * payment.
     */
    String balance;
    /**
     * Null until the recharge list request succeeds; while null, the dialog won't open and confirm
     * does nothing.
     */
    RechargeMoneyListBean rechargeMoneyList;
    RechargeListDialog rechargeListDialog;
    //充值类型列表选中的index
    int selectedIndex = 0;

    /**
     * Set by createWeChatOrder from the order reply and read in onActivityResult, so the status
     * check runs only after an order was created.
     */
    String orderNo;
    /**
     * Number of status re-polls done for the current check; onActivityResult resets it to 0 before
     * the first poll.
     */
    int retryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_weixin);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1.0f).statusBarColor(R.color.c_f2f6fd).init();
        // The intent is read before initViews because the balance line is built from the balance
        // field.
        getIntentData();
        initViews();
        requestRechargeTypeList();
    }

    public void getIntentData() {
        if (null != getIntent()) {
            balance = getIntent().getStringExtra(BALANCE);
        }
        if (TextUtils.isEmpty(balance)) {
            ToastUtils.showToast("信息丢失~");
            finish();
        }
    }

    private void initViews() {
        backIcon = findViewById(R.id.iv_common_trans_back);
        titleView = findViewById(R.id.tv_common_trans_title);
        nameView = findViewById(R.id.tv_name);
        balanceView = findViewById(R.id.tv_balance);
        contentView = findViewById(R.id.tv_content);
        checkBox = findViewById(R.id.checkbox);
        ruleView = findViewById(R.id.tv_rule);
        titleView.setText("微信充值");
        titleView.setTextColor(getResources().getColor(R.color.c_333333));
        backIcon.setImageResource(R.drawable.icon_back_black);
        ruleView.setText(Html.fromHtml(getResources().getString(R.string.recharge_rule)));
        // Needs a logged-in user, since the account name comes from the login user bean's alias.
        nameView.setText(Html.fromHtml(getResources().getString(R.string.recharge_info, "充值账号：", UserInfoUtils.getLoginUserBean().getAlias())));
        balanceView.setText(Html.fromHtml(getResources().getString(R.string.recharge_info, "账号余额：", balance + "心币")));
        checkBox.setChecked(true);
        backIcon.setOnClickListener(this);
        findViewById(R.id.content_container).setOnClickListener(this);
        checkBox.setOnClickListener(this);
        ruleView.setOnClickListener(this);
        findViewById(R.id.tv_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_common_trans_back) { // 返回
            finish();
        } else if (view.getId() == R.id.content_container) { //充值
            showRechargeListDialog();
        } else if (view.getId() == R.id.checkbox) { // 充值协议
            checkBox.setChecked(checkBox.isChecked());
        } else if (view.getId() == R.id.tv_rule) { //充值服务协议
            IntentUtils.gotoEventWithTitle(this, UrlStrs.URL_RECHARGE_PROTOCOL, "充值服务协议");
        } else if (view.getId() == R.id.tv_confirm_btn) { //确认支付
            // Payment is blocked until the agreement box is checked; initViews starts it checked.
            if (!checkBox.isChecked()) {
                ToastUtils.showToast("您还未同意充值服务协议");
                return;
            }
            // The order is created with the r value of the selected entry; if the list has not
            // loaded or the index is out of range, the tap is ignored without a message.
            if (null != rechargeMoneyList && null != rechargeMoneyList.getContent() && rechargeMoneyList.getContent().size() > selectedIndex) {
                createWeChatOrder(rechargeMoneyList.getContent().get(selectedIndex).getR());
            }
        }
    }

    private void showRechargeListDialog() {
        if (null != rechargeMoneyList) {
            // A new dialog is built on each open and fed the whole list; the item click itself
            // dismisses it.
            rechargeListDialog = new RechargeListDialog(this);
            rechargeListDialog.setClickListener(new RechargeListDialog.ClickListener() {
                @Override
                public void onClickRechargeItem(int position) {
                    // The position is stored first so that confirm later orders this entry; the
                    // content line shows the entry's r and c values through recharge_content.
                    selectedIndex = position;
                    if (null != rechargeMoneyList && null != rechargeMoneyList.getContent() && rechargeMoneyList.getContent().size() > 0) {
                        RechargeMoneyListBean.ContentBean contentBean = rechargeMoneyList.getContent().get(selectedIndex);
                        contentView.setText(getResources().getString(R.string.recharge_content, contentBean.getR(), contentBean.getC()));
                    }
                    rechargeListDialog.dismiss();
                }
            });
            rechargeListDialog.setData(rechargeMoneyList);
            rechargeListDialog.show();
        }
    }

    private void requestRechargeTypeList() {
        // The endpoint name is joined to the base URL here, whereas the order and status calls
        // pass it as the padapi parameter.
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "xxff-reclist.php");
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        nameValuePairs.add(new BasicNameValuePair("channel", "1"));
        nameValuePairs.add(new BasicNameValuePair("act", "android"));

        // The handler runs on the main looper so the reply can update views; the body arrives
        // under the key result, and the string fail ends handling without a message.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                LogUtils.e("getRechargeTypeList", "result=" + result);

                if ("fail".equals(result)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    if (!"001".equals(flag)) {
                        String content = jsonObject.getString("content");
                        ToastUtils.showToast(content);
                        return;
                    }
                    // The whole reply is mapped to the bean; selectedIndex is still 0 here because
                    // the dialog cannot open before the list exists.
                    rechargeMoneyList = JsonParseUtils.json2Obj(result, RechargeMoneyListBean.class);
                    if (null != rechargeMoneyList && null != rechargeMoneyList.getContent() && rechargeMoneyList.getContent().size() > 0) {
                        RechargeMoneyListBean.ContentBean contentBean = rechargeMoneyList.getContent().get(selectedIndex);
                        contentView.setText(getResources().getString(R.string.recharge_content, contentBean.getR(), contentBean.getC()));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the list stays null and confirm stays inert.
                    e.printStackTrace();
                }
            }
        };
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, url, nameValuePairs);
    }

    /**
     * Creates a pay order for the given r value and hands the returned mweb_url to the web view;
     * returning from that view triggers the status poll.
     */
    private void createWeChatOrder(String rValue) {
        String url = UrlStrs.URL_RADIO_BASE_INDEX;
        HashMap<String, String> baseParamsMap = HttpParamUtils.getBaseParamMap();
        // The endpoint goes into the base parameters as padapi, while encpass, r and act go in the
        // second map.
        baseParamsMap.put("padapi", "xxff-oc.php");

        HashMap<String, String> mapParamsMap = new HashMap<>();
        mapParamsMap.put("encpass", Provider.readEncpass());
        mapParamsMap.put("r", rValue);
        mapParamsMap.put("act", "1");

        RequestCallBack mCallBack = new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    LogUtils.e("微信充值", "result:" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    if (!"001".equals(flag)) {
                        String content = jsonObject.getString("content");
                        ToastUtils.showToast(content);
                        return;
                    }
                    JSONObject contentJson = jsonObject.getJSONObject("content");
                    // orderNo is saved before the URL check, so even when the URL is empty the
                    // number is kept for onActivityResult.
                    orderNo = contentJson.getString("order_no");
                    String mwebUrl = contentJson.getString("mweb_url");
                    if (!TextUtils.isEmpty(mwebUrl)) {
                        // Started for result with WECHAT_PAY, so closing the pay page brings
                        // control back to onActivityResult.
                        WeChatPayWebviewActivity.startWebViewActivity(WeiXinRechargeActivity.this, "微信充值", mwebUrl, WECHAT_PAY);
                    } else {
                        ToastUtils.showToast("充值失败01");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored: no toast is shown and orderNo keeps its previous value.
            @Override
            public void error(Throwable e) {

            }
        };
        RequestHelper.getInstance().sendPostRequestOnMain(mCallBack, url, baseParamsMap, mapParamsMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from the pay page, including back, starts
        // a status poll whenever an order number exists.
        if (requestCode == WECHAT_PAY && !TextUtils.isEmpty(orderNo)) {
            retryCount = 0;
            getWeChatPayResult(orderNo);
        }
    }

    /**
     * Asks the server for the status of one order; status 1 counts as paid, and anything else
     * schedules a retry under the rule below.
     */
    public void getWeChatPayResult(String orderNo) {
        String url = UrlStrs.URL_RADIO_BASE_INDEX;
        HashMap<String, String> baseParamsMap = HttpParamUtils.getBaseParamMap();
        baseParamsMap.put("padapi", "xxff-res.php");

        HashMap<String, String> mapParamsMap = new HashMap<>();
        mapParamsMap.put("encpass", Provider.readEncpass());
        mapParamsMap.put("oid", orderNo);

        RequestCallBack mCallBack = new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    LogUtils.e("微信充值", "微信充值结果result:" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    if (!"001".equals(flag)) {
                        String content = jsonObject.getString("content");
                        ToastUtils.showToast(content);
                        return;
                    }
                    JSONObject contentJsonObect = jsonObject.getJSONObject("content");
                    // Retries use the order_no echoed in this reply rather than the argument.
                    String order_no = contentJsonObect.getString("order_no");
                    String msg = contentJsonObect.getString("msg");
                    String status = contentJsonObect.getString("status");
                    // On status 1 the server message is shown and the balance is fetched again,
                    // and no further poll is scheduled.
                    if ("1".equals(status)) {
                        ToastUtils.showToast(msg);
                        loadBalance();
                    } else {
                        // retryCount is reset each time the pay page returns, so each check
                        // gets at most four extra status polls. Each retry is sent 2 seconds
                        // after the previous reply, so a payment confirmed meanwhile is found.
                        if (retryCount < 4) {
                            // For example, with no payment seen, the first check plus four retries
                            // sends five requests while retryCount goes from 1 to 4, and the fifth
                            // non-1 reply stops polling with no message.
                            retryCount++;
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getWeChatPayResult(order_no);
                                }
                            }, 2000);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A failed request also ends polling, since only onSucceed schedules the next try.
            @Override
            public void error(Throwable e) {

            }

        };
        RequestHelper.getInstance().sendPostRequestOnMain(mCallBack, url, baseParamsMap, mapParamsMap);
    }


    /**
     * Fetches the account balance after a paid order and redraws the balance line; the same fail
     * string and flag check as in the list request apply.
     */
    final void loadBalance() {
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "order-ptype.php");
        List<BasicNameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();
        nameValuePairs.add(new BasicNameValuePair("encpass", Provider.readEncpass()));

        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                LogUtils.e("getRechargeTypeList", "result=" + result);

                if ("fail".equals(result)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    if (!"001".equals(flag)) {
                        String content = jsonObject.getString("content");
                        ToastUtils.showToast(content);
                        return;
                    }

                    PayOrderInfoBean payOrderInfoBean = JsonParseUtils.json2Obj(result, PayOrderInfoBean.class);
                    //接口返回的数据不为空时才显示余额
                    if (null != payOrderInfoBean && null != payOrderInfoBean.getContent()) {
                        // The field is updated as well, so it matches what the page shows.
                        balance = payOrderInfoBean.getContent().getBalance();
                        if (null != balanceView) {
                            balanceView.setText(Html.fromHtml(getResources().getString(R.string.recharge_info, "账号余额：", balance + "心币")));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, url, nameValuePairs);
    }
}
