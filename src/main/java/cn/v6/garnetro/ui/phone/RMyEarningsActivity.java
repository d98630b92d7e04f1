/*
 * Shows the user's balance and income amounts with a list of exchange options, and lets the user
 * exchange one of them. onCreate binds the views, builds the adapter and presenter (the presenter
 * requests data at once), then sets up the title bar and list. The presenter answers through
 * onGetData, conversionOk or one of the two error callbacks. An exchange click shows the progress
 * bar, and conversionOk and both error callbacks hide it again.
 */
package cn.v6.garnetro.ui.phone;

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
import cn.v6.garnetro.adapter.RMyEarningsAdapter;
import cn.v6.garnetro.bean.ConversionBean;
import cn.v6.garnetro.bean.RMyEarningsBean;
import cn.v6.garnetro.presenter.RMyEarningsPresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

/**
 * ================================================
 * 包名：cn.v6.garnetro.ui.phone
 * <p>
 * Class 名称：我的收益
 * <p>
 * ================================================
 */
public class RMyEarningsActivity extends BaseFragmentActivity implements RMyEarningsAdapter.ClickExchargeListener, RMyEarningsPresenter.ViewInterface {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_coin_num)
    TextView mCoinNum;

    @BindView(R.id.tv_zuan_num)
    TextView mZuanNum;

    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;

    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;

    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar prorgessBar;

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activity_my_earnings);
        ButterKnife.bind(this);
        // Must run before initViews, because initViews hands the adapter field to setAdapter;
        // swapping the two calls would attach a null adapter.
        initAdapterAndPresenter();
        initViews();
    }

    /**
     * Created in initAdapterAndPresenter with this activity as its click listener; onGetData later
     * feeds it the exchange list.
     */
    private RMyEarningsAdapter adapter;

    private RMyEarningsPresenter presenter;

    private void initAdapterAndPresenter() {
        adapter = new RMyEarningsAdapter(this);
        adapter.setOnClickListener(this);
        presenter = new RMyEarningsPresenter(this);
        // The first data request goes out here, before the RecyclerView has its layout manager and
        // adapter.
        presenter.getData();
    }


    private void initViews() {

        iv_common_trans_back.setImageResource(R.drawable.default_titlebar_back_selector);
        tv_common_trans_title.setText("我的收益");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

    }

    //兑换
    @Override
    public void onClickItem(String exchangeId) {
        // The label is set before the bar is shown, so the bar appears already reading the
        // exchange text.
        prorgessBar.setLoadText("兑换中");
        showLoading(true);
        // The bar stays visible until conversionOk, showErrorToast or showErrorDialog calls
        // showLoading(false).
        presenter.conversion(exchangeId);
    }

    @OnClick(R.id.rl_common_trans_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onGetData(RMyEarningsBean bean) {
        // A null result leaves the old amounts and list in place. No loading state needs clearing,
        // because the initial load never shows the bar.
        if (bean == null) return;
        // Balance goes into the coin view and income into the zuan view; conversionOk later
        // overwrites these same two views with the dust and diamond values.
        mCoinNum.setText(bean.getBalance().getNum());
        mZuanNum.setText(bean.getIncome().getNum());
        adapter.setData(bean.getExchange());

    }

    @Override
    public void conversionOk(ConversionBean bean) {
        // The bar is hidden before the null check, so a null reply still ends the loading state,
        // just without a toast or new amounts.
        showLoading(false);
        if (bean != null) {
            ToastUtils.showToast(bean.getMsg());
            mCoinNum.setText(bean.getDust());
            mZuanNum.setText(bean.getDiamond());
        }

    }

    @Override
    public void showErrorToast(Throwable throwable) {

        showLoading(false);
        // Used for transport-level failures; showErrorDialog below handles server error codes.
        // Both hide the bar first.
        HandleErrorUtils.showSystemErrorByRetrofit(throwable, this);
    }

    @Override
    public void showErrorDialog(String code, String message) {

        showLoading(false);
        HandleErrorUtils.handleErrorResult(code, message, this);
    }


    private void showLoading(boolean bool) {

        if (bool) {
            prorgessBar.setVisibility(View.VISIBLE);
        } else {
            prorgessBar.setVisibility(View.GONE);
        }
    }
}
