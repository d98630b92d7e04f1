/*
 * Shows one screen with three bill lists (income, consumption, recharge), each in its own
 * RecyclerView with its own adapter. initData builds the three adapters, then sends a single POST
 * request. A reply whose flag is "001" is parsed as a whole into BillDetailsListBean, and each
 * content list is handed to its matching adapter. Any other flag shows the server's content text
 * as a toast. initUI and initData use the bound views, so they depend on ButterKnife.bind having
 * run in setContentView.
 */
package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.BillDetailsListBean;
import cn.v6.garnetro.ui.phone.withdraw.adapter.BillDetailsAdapter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import com.gyf.immersionbar.ImmersionBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 账单明细页面
 */
public class BillDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.rv_bill_income)
    RecyclerView mIncomeRecycleView;      // 收益账单
    @BindView(R.id.rv_bill_pay)
    RecyclerView mConsumeRecycleView;     // 支出账单
    @BindView(R.id.rv_bill_recharge)
    RecyclerView mRechargeRecycleView;    // 充值账单
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;

    /**
     * Each adapter pairs with the RecyclerView of the same kind. They stay null until initData, so
     * showBillDetails must not run before it.
     */
    private BillDetailsAdapter incomeAdapter;
    private BillDetailsAdapter consumeAdapter;
    private BillDetailsAdapter rechargeAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bill_details);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1.0f).statusBarColor(R.color.white).init();
    }

    @Override
    protected void initUI() {
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setText("账单明细");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The same adapter class serves all three lists; only the data passed to setData differs.
        incomeAdapter = new BillDetailsAdapter(this);
        consumeAdapter = new BillDetailsAdapter(this);
        rechargeAdapter = new BillDetailsAdapter(this);
        mIncomeRecycleView.setAdapter(incomeAdapter);
        mConsumeRecycleView.setAdapter(consumeAdapter);
        mRechargeRecycleView.setAdapter(rechargeAdapter);
        mIncomeRecycleView.setLayoutManager(new LinearLayoutManager(BillDetailsActivity.this));
        mConsumeRecycleView.setLayoutManager(new LinearLayoutManager(BillDetailsActivity.this));
        mRechargeRecycleView.setLayoutManager(new LinearLayoutManager(BillDetailsActivity.this));
        // This runs last, so the adapters are set by the time the reply reaches showBillDetails.
        requestBillDetails();
    }

    @OnClick({R.id.rl_common_trans_back})
    public void onClickBack(View v) {
        int id = v.getId();
        // Only this id is wired to the handler, so the check passes for every click that reaches
        // it.
        if (id == R.id.rl_common_trans_back) {
            finish();
        }
    }

    /**
     * 账单明细请求
     */
    private void requestBillDetails() {
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        paramList.add(new BasicNameValuePair("padapi", "xxff-bill.php"));
        HashMap<String, String> header = new HashMap<>();
        // The encpass value goes in a request header rather than in the parameter list.
        header.put("encpass", Provider.readEncpass());
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, paramList);
        // The POST body is null: every parameter is folded into the URL built above, and only the
        // header map travels separately.
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String body) {
                try {
                    JSONObject object = new JSONObject(body);
                    // getString throws if flag is missing, so such a reply ends in the "解析失败"
                    // toast rather than the error path.
                    String flag = object.getString("flag");
                    if ("001".equals(flag)) {
                        // The whole body is parsed a second time into the bean; showBillDetails
                        // handles a null result.
                        BillDetailsListBean billDetailsListBean = JsonParseUtils.json2Obj(body, BillDetailsListBean.class);
                        showBillDetails(billDetailsListBean);
                    } else {
                        // A failure reply without a content field also throws here and falls into
                        // the parse-failure toast.
                        ToastUtils.showToast(object.getString("content"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("解析失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {
                // Transport or HTTP failures go here instead, never to the JSON branches above.
                HandleErrorUtils.showSystemErrorByRetrofit(e, BillDetailsActivity.this);
            }
        }, url, null, header);
    }


    /**
     * 填充信息
     */
    private void showBillDetails(BillDetailsListBean billDetailsListBean) {
        // A null bean or null content leaves all three lists as they were, which is empty on first
        // load.
        if (billDetailsListBean != null && billDetailsListBean.getContent() != null) {
            incomeAdapter.setData(billDetailsListBean.getContent().getIncome());
            consumeAdapter.setData(billDetailsListBean.getContent().getConsume());
            rechargeAdapter.setData(billDetailsListBean.getContent().getRecharge());
        }
    }
}
