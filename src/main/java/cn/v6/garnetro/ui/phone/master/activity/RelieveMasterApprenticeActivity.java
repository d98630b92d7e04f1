/*
 * Shows the user's master and a paged list of apprentices, and lets the user end either
 * relationship. initData creates the presenter and asks for page 1. The presenter answers through
 * loadDataSucess, errorCode or handleErrorInfo, which fill the master header and the adapter and
 * track page and pageCount. A relieve tap, from the header button or the adapter callback, records
 * relieveType (and the row position for an apprentice) and then opens RelieveRelationDialog.
 * Confirming sends a "remove" request, and opMasterApprenticeSucess uses those saved fields to
 * hide the header or drop the row, closing the screen once nothing is left.
 */
package cn.v6.garnetro.ui.phone.master.activity;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MasterApprenticeBean;
import cn.v6.garnetro.presenter.MasterApprenticePresenter;
import cn.v6.garnetro.ui.phone.master.adapter.MyApprenticeAdapter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.view.interfaces.MasterApprenticeInterface;
import cn.v6.garnetro.widgets.RelieveRelationDialog;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 解除师徒
 */
public class RelieveMasterApprenticeActivity extends BaseActivity implements
        MyApprenticeAdapter.MasterApprenticeCallback,
        MasterApprenticeInterface.IMasterApprenticeView,
        RelieveRelationDialog.ClickListener, PullToRefreshBase.OnRefreshListener2 {

    //加载中
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar loadingProrgessBar;

    //标题
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.rv_relieve_master_apprentice)
    PullToRefreshRecyclerView mRefreshView;
    @BindView(R.id.ll_master_view)
    LinearLayout ll_master_view;
    @BindView(R.id.ll_apprentice_view)
    LinearLayout ll_apprentice_view;

    //师父基本信息
    @BindView(R.id.iv_spic)
    SimpleDraweeView mSpicIV;
    @BindView(R.id.iv_master_grade_icon)
    SimpleDraweeView mGradeIconIV;
    @BindView(R.id.tv_user_alias)
    TextView mAliasTV;
    @BindView(R.id.new_my_page_user_tag)
    UserTagView userTagView;

    //适配器
    private MyApprenticeAdapter adapter;
    //数据请求
    private MasterApprenticeInterface.IMasterApprenticePresenter presenter;
    //分页
    private int page;
    /**
     * Total pages from the last successful response; it stays 0 until the first load arrives, so a
     * load-more before then stops at the page check.
     */
    private int pageCount;
    /**
     * Index of the apprentice row chosen for removal, set by onClickRelieve; -1 means none, and
     * opMasterApprenticeSucess ignores any out-of-range value.
     */
    private int position = -1;
    /**
     * Local mirror of the rows given to the adapter, used to count what remains after a removal.
     */
    private List<MasterApprenticeBean.ContentBean.ListBean> apprentices = new ArrayList<>();
    /**
     * Master's uid, used to open their page from the avatar; null until a master has been bound.
     */
    private String uid;
    private String masterId; //解除师徒关系的ID
    private String masterAlias;
    private String relieveType; //解除关系的类型 1：解除师傅，2：解除徒弟

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_relieve_master_apprentice);
        // Must follow setContentView so the views exist; every @BindView field stays null until
        // this runs.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1.0f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initUI() {
        iv_common_trans_back.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
        tv_common_trans_title.setText("解除师徒关系");
        // Text for the loading bar, which onClickConfirm shows while a remove request is pending.
        loadingProrgessBar.setLoadText("解除中");

        RecyclerView refreshableView = mRefreshView.getRefreshableView();
        adapter = new MyApprenticeAdapter(this, true);

        refreshableView.setHasFixedSize(true);
        refreshableView.setLayoutManager(new LinearLayoutManager(this));

        refreshableView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Created before the first request because requestPage calls it directly.
        presenter = new MasterApprenticePresenter(this);
        requestPage(true);
    }

    /**
     * Refresh resets to page 1; load-more asks for the next page, e.g. with pageCount 3 and page 3
     * a pull-up makes page 4, which is over the limit, so no request is sent and showLastView
     * runs; page stays 4 until the next refresh resets it.
     */
    private void requestPage(boolean isDownRefresh) {
        if (isDownRefresh) {//刷新
            page = 1;
        } else {//加载更多
            page++;

            if (page > pageCount) {
                hideLoading();
                showLastView();
                return;
            }
        }

        // Restores both pull directions on every request, since showLastView may have narrowed
        // them to pull-down only.
        mRefreshView.setMode(Mode.BOTH);

        presenter.loadData(page);
    }

    @Override
    protected void initListener() {
        // Uses the adapter, so initUI must have created it first.
        mRefreshView.setOnRefreshListener(this);
        adapter.setCallback(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        requestPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        requestPage(false);
    }

    public void showLastView() {
        // Leaves only pull-down so the user cannot keep triggering load-more.
        mRefreshView.setMode(Mode.PULL_FROM_START);
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }

    private void hideLoading() {
        loadingProrgessBar.setVisibility(View.GONE);
        // Ends the pull spinner; the success path and both error paths call this so the list does
        // not stay stuck refreshing.
        mRefreshView.onRefreshComplete();
    }

    @OnClick({R.id.iv_common_trans_back, R.id.iv_spic, R.id.tv_relieve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_trans_back:
                finish();
                break;
            case R.id.iv_spic:
                onClickUserSpic(uid);
                break;
            case R.id.tv_relieve:
                // An empty masterId means no master was bound from a response; relieveType "1"
                // tells the success handler to hide the header instead of removing a row.
                if (!TextUtils.isEmpty(masterId)) {
                    relieveType = "1";
                    showRelieveDialog(masterAlias, masterId);
                } else {
                    ToastUtils.showToast("找不到该用户");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用户自主解除关系
     */
    private void showRelieveDialog(String alias, String id) {
        RelieveRelationDialog dialog = new RelieveRelationDialog(this);
        dialog.setName(alias, id);
        dialog.setClickListener(this);
        dialog.show();
    }

    @Override
    public void loadDataSucess(MasterApprenticeBean baseBean) {
        hideLoading();

        // Stored as the upper bound that requestPage checks before loading more.
        pageCount = SafeNumberSwitchUtils.switchIntValue(baseBean.getContent().getPage_count());

        adapter.setData(page, baseBean.getContent().getList());

        // The header shows only when both the master object and its clairvoyance field are
        // non-null; every page response re-decides this.
        if (baseBean.getContent().getMaster() != null && baseBean.getContent().getMaster().getClairvoyance() != null) {
            bindMasterView(baseBean.getContent().getMaster());
            ll_master_view.setVisibility(View.VISIBLE);
        } else {
            ll_master_view.setVisibility(View.GONE);
        }

        // Only page 1 decides whether the apprentice section is shown; later pages just append.
        if (page == 1) {
            if (baseBean.getContent().getList() != null && baseBean.getContent().getList().size() > 0) {
                apprentices.clear();

                ll_apprentice_view.setVisibility(View.VISIBLE);
            } else {
                ll_apprentice_view.setVisibility(View.GONE);
            }
        }
        // Guards against a null list, which addAll would reject.
        if (baseBean.getContent().getList() != null) {
            apprentices.addAll(baseBean.getContent().getList());
        }
    }

    private void bindMasterView(MasterApprenticeBean.ContentBean.MasterBean master) {
        // These saved fields feed the relieve button, the dialog and the avatar click.
        masterId = master.getId();
        uid = master.getUid();
        masterAlias = master.getAlias();
        if (!TextUtils.isEmpty(master.getAvatar())) {
            mSpicIV.setImageURI(Uri.parse(master.getAvatar()));
        }
        if (!TextUtils.isEmpty(master.getLevel_icon())) {
            mGradeIconIV.setImageURI(Uri.parse(master.getLevel_icon()));
            mGradeIconIV.setVisibility(View.VISIBLE);
        } else {
            mGradeIconIV.setVisibility(View.GONE);
        }
        // A null alias is shown as empty text.
        String alias = TextUtils.isEmpty(master.getAlias()) ? "" : master.getAlias();
        mAliasTV.setText(alias);
        userTagView.setData(master.getLabel(), master.getSex());
    }

    @Override
    public void errorCode(int result) {
        hideLoading();
        HandleErrorUtils.showErrorToast(result);
    }

    @Override
    public void handleErrorInfo(String result, String flag) {
        hideLoading();
        HandleErrorUtils.handleErrorResult(result, flag, this);
    }

    /**
     * Hides the loading bar, then acts on relieveType; e.g. with type "2", position 1 and 3
     * apprentices, row 1 is removed and 2 remain, so the screen stays open.
     */
    @Override
    public void opMasterApprenticeSucess(String msg) {
        ToastUtils.showToast(msg);
        loadingProrgessBar.setVisibility(View.GONE);
        // After removing the master, the screen closes only if no apprentices are left.
        if ("1".equals(relieveType)) {//解除师傅
            ll_master_view.setVisibility(View.GONE); //隐藏掉师父view
            if (apprentices.size() == 0) {
                finish();
            }
        } else { //解除徒弟
            // Skips an index that no longer matches the mirror list.
            if (position < 0 || position >= apprentices.size()) {
                return;
            }

            // The mirror and the adapter are cut at the same index so they stay aligned.
            apprentices.remove(position);

            if (adapter != null) {
                adapter.remove(position);
            }

            // Closes only when the master header is already hidden and the last apprentice is
            // gone.
            if (ll_master_view.getVisibility() == View.GONE && apprentices.size() == 0) {
                finish();
            }
        }
    }

    @Override
    public void onClickConfirm(String id) {
        loadingProrgessBar.setVisibility(View.VISIBLE);
        // The id comes from the dialog, which was given it through setName.
        presenter.opMasterApprentice("remove", id);
    }

    @Override
    public void onClickRelieve(String alias, String id, int position) {
        // Saved for opMasterApprenticeSucess; relieveType "2" marks an apprentice removal.
        this.position = position;
        relieveType = "2";
        showRelieveDialog(alias, id);
    }

    @Override
    public void onClickUserSpic(String uid) {
        NewMyPageActivity.gotoMySelf(this, uid);
    }
}
