/*
 * Shows a channel's activity statistics: a paged list plus four header counts. The channel id
 * comes from the launching intent and is sent to the presenter, which answers through
 * getChannelActiveData; that callback feeds the list rows to the adapter and fills the counts.
 * More pages are requested by the scroll listener's onLoadMore, gated by the listener's loading
 * flag and the presenter's isNextPage. Request failures go to the shared HandleErrorUtils helpers.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.radio.ChannelActiveAdapter;
import cn.v6.garnetro.bean.radio.ChannelActiveBean;
import cn.v6.garnetro.interfaces.ChannelActiveInterface;
import cn.v6.garnetro.presenter.radio.ChannelActivePresenter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.RecyclerOnScrollListener;

import com.gyf.immersionbar.ImmersionBar;

import org.jetbrains.annotations.NotNull;

/**
 * 频道活跃统计
 */
public class ChannelActiveActivity extends BaseActivity implements ChannelActiveInterface.IView {

    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;

    @BindView(R.id.recycler_channel_active)
    RecyclerView recyclerView;
    @BindView(R.id.tv_channel_vip_num)
    TextView tvVipNum;
    @BindView(R.id.tv_channel_sign_num)
    TextView tvSignNum;
    @BindView(R.id.tv_channel_new_vip_num)
    TextView tvNewVipNum;
    @BindView(R.id.tv_channel_active_num)
    TextView tvActiveNum;

    ChannelActivePresenter presenter;
    ChannelActiveAdapter adapter;
    RecyclerOnScrollListener scrollListener;

    String crid;

    /**
     * Puts the channel id under "value_crid", the key initUI reads back; a null or empty id makes
     * every later request stop at the toast in requestChannelActiveData.
     */
    public static void startSelf(Activity activity, String crid) {
        Intent intent = new Intent();
        intent.setClass(activity, ChannelActiveActivity.class);
        intent.putExtra("value_crid", crid);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_channel_active);
        // Binding has to follow setContentView so the @BindView fields resolve against this
        // layout's views.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initUI() {
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setText("频道活跃统计");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));

        this.crid = getIntent().getStringExtra("value_crid");

        setupRecyclerView();

        // requestChannelActiveData and onLoadMore both dereference presenter, so it has to be
        // created here before any request is made.
        this.presenter = new ChannelActivePresenter(this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.scrollListener = new RecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                // Skips a second request while one is still loading, and stops paging once the
                // presenter reports no next page.
                if (!scrollListener.isLoading() && presenter.isNextPage()) requestChannelActiveData();
            }
        };
        this.adapter = new ChannelActiveAdapter(this);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void initData() {
        requestChannelActiveData();
    }

    @Override
    protected void initListener() {

    }

    void requestChannelActiveData() {
        // A null or empty crid shows a toast and sends nothing, so the list stays empty.
        if (TextUtils.isEmpty(crid)) {
            ToastUtils.showToast("频道id无效");
            return;
        }

        presenter.requestChannelActiveData(crid);
    }

    @Override
    public void getChannelActiveData(@NotNull ChannelActiveBean channelActiveBean) {
        // A response that arrives while the screen is closing is dropped without touching the
        // views.
        if (isFinishing()) return;

        // Clears the loading flag so the next scroll to the bottom can trigger onLoadMore again.
        scrollListener.loadingComplete();
        // The footer view is shown only when the presenter has no next page left.
        adapter.setBottomView(!presenter.isNextPage());

        // The presenter's current page number is passed along with the rows, so the adapter knows
        // which page they belong to.
        adapter.setData(presenter.getPage(), channelActiveBean.getList());

        // The four header counts are overwritten by every response, so the most recently loaded
        // page decides what they show.
        tvActiveNum.setText(channelActiveBean.getActive_member_num());
        tvVipNum.setText(channelActiveBean.getMember_num());
        tvNewVipNum.setText(channelActiveBean.getNew_member_um());
        tvSignNum.setText(channelActiveBean.getSign_member_num());
    }

    @Override
    public void handleErrorInfo(String result, String msg) {
        HandleErrorUtils.handleErrorResult(result, msg, this);
    }

    @Override
    public void error(Throwable throwable) {
        HandleErrorUtils.showSystemErrorByRetrofit(throwable, this);
    }

    @OnClick(R.id.iv_common_trans_back)
    public void click() {
        finish();
    }
}
