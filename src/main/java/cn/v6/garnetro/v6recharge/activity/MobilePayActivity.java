/*
 * Collects a prepaid card's number and password, builds a PayConfig from the chosen amount and
 * carrier, and hands it to PayManager, which answers through the PayResultCallback methods. A
 * progress dialog stays up from submission until a final result or an error arrives. A result with
 * flag "-1" leaves it showing.
 */
package cn.v6.garnetro.v6recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.manager.PayManager;
import cn.v6.garnetro.ui.phone.pay.PayConfig;
import cn.v6.garnetro.ui.phone.pay.PayResultCallback;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6recharge.bean.OrderStatusBean;
import cn.v6.garnetro.v6recharge.bean.PaySelectBean;

/**
 * Prepaid phone card recharge: card number and password for the chosen amount
 * ("curSelectedMoney") of the chosen carrier ("id": 0 China Mobile, 1 China Unicom). After the
 * order is confirmed paid it returns RESULT_OK with "coinNum".
 */
public class MobilePayActivity extends BaseFragmentActivity implements View.OnClickListener, PayResultCallback {

    private EditText cardNoEdit;
    private EditText cardPwdEdit;
    private PaySelectBean selectedMoney;
    private int carrier;
    private PayManager payManager;
    private ImprovedProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_pay);
        selectedMoney = (PaySelectBean) getIntent().getSerializableExtra("curSelectedMoney");
        // Any id other than 1, including a missing extra, is treated as China Mobile, both for the
        // title and for the pay type chosen in onClick.
        carrier = getIntent().getIntExtra("id", 0);
        ((TextView) findViewById(R.id.tv_common_trans_title)).setText(carrier == 1 ? "联通充值卡" : "移动充值卡");
        findViewById(R.id.rl_common_trans_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_mobile_pay_money)).setText(selectedMoney == null ? "" : selectedMoney.getContent());
        cardNoEdit = (EditText) findViewById(R.id.et_mobile_pay_card_no);
        cardPwdEdit = (EditText) findViewById(R.id.et_mobile_pay_card_pwd);
        findViewById(R.id.tv_mobile_pay_submit).setOnClickListener(this);
        // PayManager gets this activity as both context and result callback, and it is released in
        // onDestroy.
        payManager = new PayManager(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_common_trans_back) {
            finish();
        } else if (v.getId() == R.id.tv_mobile_pay_submit) {
            // Input is trimmed, so whitespace-only fields count as empty.
            String cardNo = cardNoEdit.getText().toString().trim();
            String cardPwd = cardPwdEdit.getText().toString().trim();
            // The amount is checked too because a missing extra leaves selectedMoney null, and the
            // PayConfig below reads it.
            if (selectedMoney == null || TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(cardPwd)) {
                ToastUtils.showToast("请输入卡号和密码");
                return;
            }
            showLoading();
            int payType = carrier == 1 ? PayConfig.PAYTYPE_CHINA_UNICOM : PayConfig.PAYTYPE_CHINA_MOBILE;
            // Money and coin values come straight from the selected entry; the empty strings fill
            // the parameters this card flow leaves blank.
            payManager.payOrder(new PayConfig(payType, selectedMoney.getMoney(), selectedMoney.getCoin6(), "", cardNo, cardPwd, "", ""));
        }
    }

    @Override
    public void onPaySdkInfo(int retCode, int payType) {
    }

    @Override
    public void onPayResult(OrderStatusBean statusBean, int status) {
        // Flag "-1" is a pending state: the result is ignored and the loading dialog stays up
        // until another callback arrives.
        if ("-1".equals(statusBean.getFlag())) {
            return;
        }
        hideLoading();
        // Only flag "1" counts as success; any other flag shows the failure toast and keeps the
        // form open for another try.
        if ("1".equals(statusBean.getFlag())) {
            ToastUtils.showToast("充值成功");
            Intent data = new Intent();
            data.putExtra("coinNum", statusBean.getSixCoin());
            setResult(RESULT_OK, data);
            finish();
        } else {
            ToastUtils.showToast("充值未成功");
        }
    }

    @Override
    public void onPayError(int errorCode) {
        hideLoading();
        HandleErrorUtils.showErrorToast(errorCode);
    }

    @Override
    public void onPayErrorResult(String errorCode, String errorMsg) {
        hideLoading();
        HandleErrorUtils.handleErrorResult(errorCode, errorMsg, this);
    }

    private void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ImprovedProgressDialog(this, "充值中...");
        }
        // show() is skipped while the activity is finishing, because adding a dialog to a closing
        // window can throw.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, then PayManager is released.
        hideLoading();
        payManager.onDestory();
        super.onDestroy();
    }
}
