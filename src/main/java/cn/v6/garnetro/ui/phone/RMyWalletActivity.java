/*
 * Wallet screen. On creation it asks the presenter for wallet data, then fills the title bar,
 * labels and balance and income amounts. It keeps the charge URL and balance for later and copies
 * both amounts into the cached login user. Clicks lead to exit, the bill list, the charge web page
 * or the earnings screen. Coming back from the earnings screen or the charge page reloads the data
 * with needRefresh set, which updates only the two amount views.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RMyWalletBean;
import cn.v6.garnetro.interfaces.RMyWalletInterface;
import cn.v6.garnetro.presenter.RMyWallPresenter;
import cn.v6.garnetro.v6library.activity.WebviewActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 * ================================================
 * 包名：cn.v6.garnetro.ui.phone
 * <p>
 * Class 名称：我的钱包
 * <p>
 * ================================================
 */
public class RMyWalletActivity extends BaseFragmentActivity implements RMyWalletInterface.RIIRMyWallView {

    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;

    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.tv_xinchen_num)
    TextView tv_xinchen_num;

    @BindView(R.id.tv_earnings_num)
    TextView tv_earnings_num;

    @BindView(R.id.tv_yu_e)
    TextView mWalletBalanceName;

    @BindView(R.id.tv_my_earnings)
    TextView mEarningName;

    private RMyWalletInterface.RIMyWallPresenter presenter;

    private String alias;
    private String balance;

    /**
     * False on the first load, so every label is filled. Once set by onActivityResult it stays
     * true, and later loads refresh only the amounts.
     */
    private boolean needRefresh = false;

    /**
     * Shared by the earnings screen and the charge web page, so returning from either one triggers
     * a reload.
     */
    private int earningsRequestCode = 101;


    /**
     * Empty until loadDataOK stores the server value; startCharge refuses to open while it is
     * empty.
     */
    private String chargeUrl = "";

    /**
     * Opens this wallet activity and passes alias as an intent extra, which initData reads.
     */
    public static void startWebViewActivity(Activity activity, String alias) {
        Intent intent = new Intent(activity, RMyWalletActivity.class);
        intent.putExtra("alias", alias);
        activity.startActivity(intent);
    }

    //进入钱包界面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activity_my_wallet);
        ButterKnife.bind(this);
        initData();
        initTitleBar();

    }

    private void initData() {
        alias = getIntent().getStringExtra("alias");
        presenter = new RMyWallPresenter(this);
        // Sets the statistics home-page value; startCharge reads it back for the charge page and
        // the click statistic.
        StatisticValue.getInstance().setRadioHomePage(RStatisticInfo.PAGE_ME);
        requestData();
    }

    private void requestData() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    private void initTitleBar() {
        iv_common_trans_back.setImageResource(R.drawable.default_titlebar_back_selector);
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
    }

    @OnClick({R.id.rl_common_trans_back, R.id.tv_right, R.id.iv_charge,R.id.earning_container})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.rl_common_trans_back:
                exitActivity();

                break;
            //账单
            case R.id.tv_right:

                startActivity(new Intent(mActivity, BillManagerActivity.class));

                break;
            //充值
            case R.id.iv_charge:
                startCharge();

                break;
            //我的收益
            case R.id.earning_container:

                startActivityForResult(new Intent(this,RMyEarningsActivity.class),earningsRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return on this request code, cancelled ones included,
        // reloads the data.
        if (requestCode == earningsRequestCode) {
            needRefresh = true;
            requestData();
        }
    }

    private void startCharge() {
        // The double-click check comes first, so a rapid second tap is ignored silently without
        // the URL toast.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        String title = "充值";
        if (TextUtils.isEmpty(chargeUrl)) {
            ToastUtils.showToast("充值地址有问题~~");
            return;
        }
        // If the stored home-page value is P, cHomePage becomes "P-wallet".
        String cHomePage = StatisticValue.getInstance().getRadioHomePage() + "-wallet";
        String cFloor = "";
        String palyUrl = String.valueOf(System.currentTimeMillis());
        // Passing earningsRequestCode makes onActivityResult reload the wallet after the charge
        // page closes.
        WebviewActivity.startWebViewActivity(this, title, chargeUrl, alias, balance, earningsRequestCode, cHomePage, cFloor, palyUrl);
        StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "charge");
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    private void exitActivity() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }


    @Override
    public void loadDataOK(RMyWalletBean bean) {
        if (bean != null) {
            chargeUrl = bean.getH5();
            // Kept so the next charge page receives the latest balance.
            balance = bean.getBalance().getNum();
            UserBean loginUserBean = UserInfoUtils.getUserBean();
            // When a login user is cached, its money and diamonds follow the server values.
            if (loginUserBean != null) {
                loginUserBean.setMoney(bean.getBalance().getNum());
                loginUserBean.setDiamonds(bean.getIncome().getNum());
            }

            if (needRefresh) {
                // The condition covers the whole concatenation: an empty num shows an empty text,
                // otherwise "num currency", for example num "120" and currency "C" give "120 C".
                tv_xinchen_num.setText(TextUtils.isEmpty(bean.getBalance().getNum())?"":bean.getBalance().getNum() + " " + bean.getBalance().getCurrency());
                tv_earnings_num.setText(TextUtils.isEmpty(bean.getIncome().getNum())?"":bean.getIncome().getNum() + " " + bean.getIncome().getCurrency());
            } else {
                // The first load sets the titles and labels, falling back to built-in text when
                // the server sends empty values.
                tv_common_trans_title.setText(TextUtils.isEmpty(bean.getPage_title())?"钱包":bean.getPage_title());
                tv_right.setText(TextUtils.isEmpty(bean.getRt_menu_title())?"账单":bean.getRt_menu_title());
                mWalletBalanceName.setText(TextUtils.isEmpty(bean.getBalance().getTitle())?"钱包余额":bean.getBalance().getTitle());
                tv_xinchen_num.setText(TextUtils.isEmpty(bean.getBalance().getNum())?"":bean.getBalance().getNum() + " " + bean.getBalance().getCurrency());
                mEarningName.setText(TextUtils.isEmpty(bean.getIncome().getTitle())?"我的收益":bean.getIncome().getTitle());
                tv_earnings_num.setText(TextUtils.isEmpty(bean.getIncome().getNum())?"":bean.getIncome().getNum() + " " + bean.getIncome().getCurrency());
            }
        }
    }

    @Override
    public void loadDataError(int errorType) {
        // Delegates to the base activity's error display.
        showErrorToast(errorType);

    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        // Passes the server code and message to the base activity's handler.
        handleErrorResult(code, msg, this);
    }
}
