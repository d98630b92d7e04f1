/*
 * Recharge method screen: on creation it requests the pay-type list from order-ptype.php, stores
 * the returned balance, and shows the exchange scale of one named pay type. Tapping the
 * weixin_recharge row opens WeiXinRechargeActivity with that balance, for a result under
 * TO_RECHARGE. The tap does this only once a non-empty balance has arrived. The response handler
 * runs on the main looper, so it can update views directly.
 */
package cn.v6.garnetro.ui.phone.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.order.PayOrderInfoBean;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 充值方式列表activity
public class RechargeTypeListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request code used when opening WeiXinRechargeActivity.
     */
    public final static int TO_RECHARGE = 1001;
    TextView scaleText;
    ImageView backIcon;
    TextView titleText;
    /**
     * Null until a successful response arrives, which gates the recharge tap.
     */
    String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_type_list);
        ImmersionBar.with(this).
                statusBarView(R.id.root_status_view).
                statusBarDarkFont(true, 1.0f).
                statusBarColor(R.color.c_f2f6fd).
                init();
        // scaleText is looked up before the request starts, since the response handler writes to
        // it.
        scaleText = (TextView) findViewById(R.id.tv_scale);
        backIcon = (ImageView) findViewById(R.id.iv_common_trans_back);
        titleText = (TextView) findViewById(R.id.tv_common_trans_title);

        // 初始化UI
        setupViews();
        // 加载充值方式列表
        loadRechargeTypes();
    }

    private void setupViews() {
        titleText.setText("充值");
        titleText.setTextColor(getResources().getColor(R.color.c_333333));
        backIcon.setImageResource(R.drawable.icon_back_black);
        findViewById(R.id.weixin_recharge).setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.weixin_recharge) {
            // A tap before the response, or after a failed load, does nothing and shows no
            // message.
            if (!TextUtils.isEmpty(balance)) {
                Intent intent = new Intent(this, WeiXinRechargeActivity.class);
                intent.putExtra("balance", balance);
                startActivityForResult(intent, TO_RECHARGE);
            }
        } else if (v.getId() == R.id.iv_common_trans_back) {
            finish();
        }
    }

    // 获取充值方式列表，从充值列表可以解析到总的充值金额
    private void loadRechargeTypes() {
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "order-ptype.php");
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        // The stored encpass is appended to the shared base parameters.
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                LogUtils.e("getRechargeTypeList", "result=" + result);
                // A "fail" result ends handling silently, leaving balance and the scale text
                // unchanged.
                if ("fail".equals(result)) {
                    return;
                }
                JSONObject object = null;
                try {
                    // The response is parsed twice: once as a JSONObject to read flag, then into
                    // PayOrderInfoBean.
                    object = new JSONObject(result);
                    if ("001".equals(object.getString("flag"))) {
                        PayOrderInfoBean bean = JsonParseUtils.json2Obj(result, PayOrderInfoBean.class);
                        if (bean != null && bean.getContent() != null) {
                            // The balance is stored before the scan, so it is kept even if the
                            // loop below exits early.
                            balance = bean.getContent().getBalance();
                            for (PayOrderInfoBean.ContentBean.PayTypeBean typeBean : bean.getContent().getPay_type()) {
                                // A null entry ends the whole handler, so entries after it are
                                // never checked.
                                if (typeBean == null) {
                                    return;
                                }
                                // The first entry whose trimmed name equals this literal sets the
                                // scale and stops the scan. For example, a scale of "10" gives
                                // "1.人民币和心币兑换比例为1:10". With no match, scaleText keeps its layout
                                // text.
                                if ("微信支付".equals(typeBean.getName().trim())) {
                                    if (null!= scaleText){
                                        scaleText.setText("1.人民币和心币兑换比例为1:" + typeBean.getScale());
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        // For any flag other than "001", the server's content string is shown as a
                        // toast.
                        ToastUtils.showToast(object.getString("content"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the screen keeps its current state.
                    e.printStackTrace();
                }
            }
        }, url, params);
    }

}
