/*
 * Shows the user's wallet: a coin balance, an income figure and a third balance read from a
 * presenter, plus title and right-hand menu text the server may supply. onCreate binds the views,
 * styles the status bar, creates the presenter and asks it to load, and the presenter answers
 * through loadDataOK, loadDataError or handleErrorInfo. Taps arrive in onClick and are told apart
 * by view id, opening withdraw, bill details, recharge, or the earnings screen in mode Z or Y.
 * Recharge and earnings are started for a result with the same request code, and any return with
 * that code reloads the wallet.
 */
package cn.v6.garnetro.ui.phone.withdraw.activity;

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
import cn.v6.garnetro.ui.phone.order.activity.RechargeTypeListActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.RMyWalletBean;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.interfaces.RMyWalletInterface;
import cn.v6.garnetro.v6library.presenter.RMyWallPresenter;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.gyf.immersionbar.ImmersionBar;

public class RMyWalletActivity extends BaseFragmentActivity implements RMyWalletInterface.RIIRMyWallView {
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.tv_xin_coin_num)
    TextView tvXinCoinNum;
    @BindView(R.id.tv_xin_zuan_num)
    TextView tvXinZuanNum;
    @BindView(R.id.tv_yellow_zuan_num)
    TextView tvYellowZuanNum;
    private RMyWalletInterface.RIMyWallPresenter presenter;
    /**
     * Shared by the recharge launch and both earnings launches; onActivityResult reacts only to
     * this value.
     */
    private int requestCode = 101;

    /**
     * Starts the wallet with a plain startActivity, so the caller gets no result back when it
     * closes.
     */
    public static void startWebViewActivity(Activity context, String alias) {
        Intent intent = new Intent(context, RMyWalletActivity.class);
        intent.putExtra("alias", alias);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activity_my_wallet);
        // Binding must come before initData and initViews, because initViews writes to the bound
        // fields and a presenter reply writes to them as well.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarView(R.id.root_status_view)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .init();
        initData();
        initViews();
    }

    private void initData() {
        presenter = new RMyWallPresenter(this);
        // The page set here is the one gotoRecharge later reports its click statistic under.
        StatisticValue.getInstance().setRadioHomePage(RStatisticInfo.PAGE_ME);
        loadWalletData();
    }

    private void loadWalletData() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    private void initViews() {
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
        tv_right.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.rl_common_trans_back, R.id.iv_charge,
            R.id.tv_my_withdraw, R.id.layout_xin_zhuan, R.id.layout_yellow_zuan, R.id.tv_right})
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.tv_my_withdraw:
                RWithdrawActivity.startSelf(this);
                break;
            case R.id.tv_right:
                startActivity(new Intent(mActivity, BillDetailsActivity.class));
                break;
            case R.id.iv_charge://新币充值
                gotoRecharge();
                break;
            case R.id.layout_xin_zhuan://新钻转换
                RMyEarningsActivity.startSelf(this, "Z", requestCode);
                break;
            case R.id.rl_common_trans_back:
                onBackPressed();
                break;
            case R.id.layout_yellow_zuan://黄钻转换
                RMyEarningsActivity.startSelf(this, "Y", requestCode);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            loadWalletData();
        }
    }

    private void gotoRecharge() {
        // Returns without launching when the util reports a rapid repeat tap, which also skips the
        // statistic below.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        startActivityForResult(new Intent(this, RechargeTypeListActivity.class), requestCode);
        StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "charge");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void loadDataOK(RMyWalletBean mRMyWalletBean) {
        if (mRMyWalletBean != null) {
            final UserBean loginUser = UserInfoUtils.getUserBean();
            if (loginUser != null) {
                loginUser.setMoney(mRMyWalletBean.getBalance().getNum());
                loginUser.setDiamonds(mRMyWalletBean.getIncome().getNum());
            }

            // Empty or null server titles fall back to fixed default text; the same rule applies
            // to the right-hand menu text below.
            tv_common_trans_title.setText(TextUtils.isEmpty(mRMyWalletBean.getPage_title()) ? "钱包" : mRMyWalletBean.getPage_title());
            tv_right.setText(TextUtils.isEmpty(mRMyWalletBean.getRt_menu_title()) ? "账单" : mRMyWalletBean.getRt_menu_title());
            tvXinCoinNum.setText(mRMyWalletBean.getBalance().getNum());
            tvXinZuanNum.setText(mRMyWalletBean.getIncome().getNum());
            tvYellowZuanNum.setText(mRMyWalletBean.getYex().getNum());
        }

    }

    @Override
    public void loadDataError(int resultCode) {
        showErrorToast(resultCode);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        handleErrorResult(code, msg, this);
    }
}
