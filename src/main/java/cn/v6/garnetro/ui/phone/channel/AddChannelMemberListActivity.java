/*
 * Shows a paged, pull-to-refresh list of channel members. The user picks some of them to receive a
 * power level, the change is sent, and the screen returns RESULT_OK. The intent extras power, crid
 * and maxNum set the title, the list query arguments and the limit handed to the adapter. The
 * activity acts as its own presenter callback: onCreate and both pull handlers request a page,
 * then onSuccess parses the JSON reply and showMemberList either replaces or appends rows. The
 * pageCount from each reply bounds later pull-ups.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.AddChannelMemberAdapter;
import cn.v6.garnetro.bean.ChannelMemberListBean;
import cn.v6.garnetro.presenter.ChannelSettingPresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class AddChannelMemberListActivity extends BaseFragmentActivity implements ChannelSettingPresenter.CallBack, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    /**
     * Compared with "3" and "7" to choose both the title and the list query arguments.
     */
    private String power;
    private String crid;
    private boolean isChildChannel;
    private int maxNum;
    private RecyclerView recyclerView;
    private AddChannelMemberAdapter adapter;
    private ChannelSettingPresenter presenter;
    /**
     * Page number of the most recent request; reset to 1 on create and on pull-down.
     */
    private int page = 1;
    /**
     * Total pages reported by the last reply. It stays 0 until a reply arrives, so a pull-up
     * before then (page 2 > 0) just bounces back.
     */
    private int pageCount;

    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRefreshView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_channel_member);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1f).statusBarColor(R.color.c_f7f8fa).init();
        if (getIntent() != null) {
            power = getIntent().getStringExtra("power");
            crid = getIntent().getStringExtra("crid");
            maxNum = getIntent().getIntExtra("maxNum", 0);
            isChildChannel = getIntent().getBooleanExtra("isChildChannel", false);
        }
        // Built after the extras are read so it gets maxNum, which is 0 when the extra is absent.
        adapter = new AddChannelMemberAdapter(this, maxNum);
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_right.setText("确认");
        tv_right.setVisibility(View.VISIBLE);
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.black));
        if (power.equals("3")) {
            tv_common_trans_title.setText("添加总管");
        } else if (power.equals("7")) {
            tv_common_trans_title.setText("添加子管理");
        } else {
            tv_common_trans_title.setText("添加管理");
        }
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(this);
        recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        presenter = new ChannelSettingPresenter(this);
        page = 1;
        // Power "7" queries with type "4" and "filter". Other powers use type "0" with "vp" for
        // power "3" or "ma" otherwise.
        if (power.equals("7")) { // 设置子管理
            presenter.getChannelMemberList(crid, "4", "filter", page);
        } else {
            presenter.getChannelMemberList(crid, "0", "3".equals(power) ? "vp" : "ma", page);
        }
    }

    public static void startSelf(Activity context, String power, String crid, int maxNum, int requestCode) {
        Intent intent = new Intent(context, AddChannelMemberListActivity.class);
        intent.putExtra("power", power);
        intent.putExtra("crid", crid);
        intent.putExtra("maxNum", maxNum);
        context.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.tv_right)
    public void onClickConfirm() {
        // The adapter's selection string is passed unchanged to changeUserPower; an empty one
        // stops here with a toast.
        String selectUids = adapter.getSelectUids();
        if(TextUtils.isEmpty(selectUids)){
            ToastUtils.showToast("最少选择一个成员~");
            return;
        }
        // Uses a separate presenter with its own callback so the power-change reply is shown as a
        // toast. Otherwise it would reach the activity's onSuccess and be parsed as a member list.
        ChannelSettingPresenter presenter = new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showToast(result);
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        presenter.changeUserPower(selectUids, crid, power);
    }

    @OnClick(R.id.rl_common_trans_back)
    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Resetting to 1 makes the reply report page "1", so showMemberList replaces the rows
        // instead of appending.
        page = 1;
        if (power.equals("7")) { // 设置子管理
            presenter.getChannelMemberList(crid, "4", "filter", page);
        } else {
            presenter.getChannelMemberList(crid, "0", "3".equals(power) ? "vp" : "ma", page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        ++page;
        // A request goes out only while the new page number is within the pageCount from the last
        // response. Otherwise page goes back and the pull completes at once.
        if (page <= pageCount) {
            if (power.equals("7")) { // 设置子管理
                presenter.getChannelMemberList(crid, "4", "filter", page);
            } else {
                presenter.getChannelMemberList(crid, "0", "3".equals(power) ? "vp" : "ma", page);
            }
        } else {
            --page;
            mRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void onSuccess(String result) {
        // Ends the refresh animation before parsing, so it stops even when parsing throws or
        // yields null.
        mRefreshView.onRefreshComplete();
        try {
            ChannelMemberListBean channelMemberListBean = JsonParseUtils.json2Obj(result, ChannelMemberListBean.class);
            if (channelMemberListBean != null) {
                showMemberList(channelMemberListBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMemberList(ChannelMemberListBean channelMemberListBean) {
        // A non-numeric page_count throws NumberFormatException, which is caught in onSuccess.
        // Example: "3" lets pull-ups fetch pages 2 and 3, and a further pull-up resets page back
        // to 3.
        pageCount = Integer.valueOf(channelMemberListBean.getPage_count());
        // Only the first page decides the empty view and replaces the data. Later pages are
        // appended without touching tv_empty.
        if ("1".equals(channelMemberListBean.getPage())) {
            if (channelMemberListBean.getList() != null && channelMemberListBean.getList().size() > 0) {
                tv_empty.setVisibility(View.GONE);
                adapter.setData(channelMemberListBean.getList());
            } else {
                tv_empty.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.addData(channelMemberListBean.getList());
        }
    }
}
