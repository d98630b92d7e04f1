/*
 * Shows the user's two earnings balances and a list of exchange options, and converts one balance
 * into the other through a presenter. The mode string from the launching intent decides which
 * diamond currency is shown, and it is passed to the adapter and to both presenter requests.
 * Creation binds views, requests data, then configures the views. The presenter answers through
 * the view callbacks. A tapped item starts a conversion, and its result or error hides the loading
 * bar and may refresh the two balance fields.
 */
package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ConversionBean;
import cn.v6.garnetro.bean.RMyEarningsBean;
import cn.v6.garnetro.presenter.RMyEarningsPresenter;
import cn.v6.garnetro.ui.phone.withdraw.adapter.RMyEarningsAdapter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.gyf.immersionbar.ImmersionBar;

public class RMyEarningsActivity extends BaseFragmentActivity implements RMyEarningsPresenter.ViewInterface, RMyEarningsAdapter.ClickExchargeListener {

    @BindView(R.id.tv_xin_bi_num)
    TextView mCoinNum;
    @BindView(R.id.tv_xin_zuan_num)
    TextView mZuanNum;
    @BindView(R.id.tv_xin_zuan_label)
    TextView tvXinZuanLabel;
    @BindView(R.id.iv_xin_zuan_ivon)
    ImageView ivXinZuanIcon;
    @BindView(R.id.tv_duihuan_label_tip)
    TextView tvExchangeLabel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar prorgessBar;

    private RMyEarningsAdapter adapter;
    // "Z" selects the heart-diamond view, anything else the yellow-diamond view
    private String mode = "Z";

    private RMyEarningsPresenter presenter;

    /**
     * The mode is stored under the "mode" extra, which initData reads back; the caller gets any
     * result through the given request code.
     */
    public static void startSelf(Activity activity, String mode, int requestCode){
        Intent intent = new Intent();
        intent.setClass(activity, RMyEarningsActivity.class);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activity_my_earnings);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarView(R.id.root_status_view)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .init();
        // initData must run first, because initViews branches on the mode it reads from the
        // intent.
        initData();
        initViews();
    }

    private void initData(){
        // This replaces the "Z" default; if the extra is absent, mode becomes null and every
        // "Z".equals check falls to the yellow-diamond branch.
        mode = getIntent().getStringExtra("mode");
        adapter = new RMyEarningsAdapter(this);
        adapter.setMode(mode);
        adapter.setOnClickListener(this);

        presenter = new RMyEarningsPresenter(this);
        // The request starts before the adapter is attached to the RecyclerView in initViews, so
        // rows appear only once onGetData supplies them.
        presenter.getData(mode);
    }

    private void initViews(){
        iv_common_trans_back.setImageResource(R.drawable.default_titlebar_back_selector);
        tv_common_trans_title.setText("我的收益");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));

        if ("Z".equals(mode)){
            ivXinZuanIcon.setImageResource(R.drawable.icon_money_diamond);
            tvXinZuanLabel.setText("心钻");
            tvExchangeLabel.setText("心钻和心币的兑换比例为1:1");
        }else {
            ivXinZuanIcon.setImageResource(R.drawable.icon_yellow_zuan);
            tvXinZuanLabel.setText("黄钻");
            tvExchangeLabel.setText("黄钻和心币的兑换比例为1:1");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_common_trans_back})
    public void onClick(){finish();}

    /**
     * The loading bar stays visible until conversionOk or one of the error callbacks hides it.
     */
    @Override
    public void onClickItem(String exchange) {
        prorgessBar.setLoadText("兑换中");
        showLoading(true);
        presenter.conversion(mode, exchange);
    }

    @Override
    public void onGetData(RMyEarningsBean bean) {
        // A null response leaves the balances and the exchange list unchanged.
        if (bean == null){
            return;
        }

        // The first figure always comes from the balance, while the second comes from income in
        // "Z" mode and from yex otherwise.
        if ("Z".equals(mode)){
            showBalance(bean.getBalance().getNum(), bean.getIncome().getNum());
        }else {
            showBalance(bean.getBalance().getNum(), bean.getYex().getNum());
        }
        adapter.setData(bean.getExchange());
    }

    @Override
    public void conversionOk(ConversionBean bean) {
        showLoading(false);
        // A null response only hides the bar; otherwise the returned dust and diamond values
        // replace both displayed balances.
        if (bean != null){
            ToastUtils.showToast(bean.getMsg());
            showBalance(bean.getDust(), bean.getDiamond());
        }
    }

    @Override
    public void showErrorToast(Throwable e) {
        showLoading(false);
        HandleErrorUtils.showSystemErrorByRetrofit(e, this);
    }

    @Override
    public void showErrorDialog(String code, String dertail) {
        showLoading(false);
        HandleErrorUtils.handleErrorResult(code, dertail, this);
    }

    /**
     * Updates are skipped once the activity is finishing, which covers responses that arrive after
     * the user has left.
     */
    void showBalance(String dust, String zuan){
        if (!isFinishing()) {
            mCoinNum.setText(dust);
            mZuanNum.setText(zuan);
        }
    }

    /**
     * GONE removes the bar from layout rather than just hiding it.
     */
    private void showLoading(boolean  isShow){
        if (isShow){
            prorgessBar.setVisibility(View.VISIBLE);
        }else {
            prorgessBar.setVisibility(View.GONE);
        }
    }
}
