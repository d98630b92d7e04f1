/*
 * Report screen: it lists report reasons in a two-column grid, lets the user pick one, and submits
 * it with the target user id and source passed in by startSelf. RadioReportPresenter loads the
 * reasons and uploads the report, answering through the IRadioPeportView callbacks. ReportAdapter
 * passes each pick back through selectReportTypeID. The loading bar is shown only when an upload
 * starts and is hidden in the success and both error callbacks; a successful upload also closes
 * the screen.
 */
package cn.v6.garnetro.ui.phone.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.sing.ReportTypeBean;
import cn.v6.garnetro.interfaces.RadioReportInterface;
import cn.v6.garnetro.presenter.order.RadioReportPresenter;
import cn.v6.garnetro.ui.phone.order.adapter.ReportAdapter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.gyf.immersionbar.ImmersionBar;

public class RadioReportActivity extends BaseActivity implements View.OnClickListener, RadioReportInterface.IRadioPeportView, ReportAdapter.ReportCallback {


    private RelativeLayout backLayout;
    private TextView reportButton;
    private RecyclerView reasonList;
    private ReportAdapter adapter;
    private GridLayoutManager layoutManager;
    private RadioReportInterface.IRadioReportPresenter presenter;
    private String selectedReasonId;
    private MyLoadingProrgessBar loadingBar;
    private String fromSource;
    private String targetUid;

    /**
     * The extra keys "from" and "tuid" must match the ones read in initData; the caller gets
     * control back in onActivityResult under requestCode.
     */
    public static void startSelf(Activity activity, String from, String tuid, int requestCode) {
        Intent intent = new Intent(activity, RadioReportActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("tuid", tuid);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_radio_report);
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarDarkFont(true, 1.0f).
                statusBarColor(R.color.c_f2f6fd)
                .init();
        findViews();
    }


    private void findViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_common_trans_back);
        reportButton = (TextView) findViewById(R.id.tv_affirm_report);
        reasonList = (RecyclerView) findViewById(R.id.rv_report_reason);
        loadingBar = (MyLoadingProrgessBar) findViewById(R.id.pb_loading);
    }

    @Override
    protected void initUI() {
        ((ImageView)findViewById(R.id.iv_common_trans_back)).setImageResource(R.drawable.icon_back_black);
        ((TextView)findViewById(R.id.tv_common_trans_title)).setText("举报");
        ((TextView)findViewById(R.id.tv_common_trans_title)).setTextColor(getResources().getColor(R.color.c_333333));
    }

    @Override
    protected void initData() {
        // Both may be null if the screen is started without startSelf; a null targetUid blocks
        // submission in onClick, while fromSource is forwarded unchanged.
        fromSource = getIntent().getStringExtra("from");
        targetUid = getIntent().getStringExtra("tuid");
        presenter = new RadioReportPresenter(this);
        adapter = new ReportAdapter(this);
        // Two reasons per row.
        layoutManager = new GridLayoutManager(this, 2);
        reasonList.setLayoutManager(layoutManager);
        reasonList.setAdapter(adapter);

        // The grid is filled later in loadReportTypeOk; no loading bar is shown for this request.
        presenter.loadReprerType();
    }

    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        // The adapter is created in initData, so that must have run before this line.
        adapter.setCallback(this);
    }


    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == reportButton) {
            // The reason is checked before the target, so a missing reason is reported first and
            // nothing is sent.
            if (TextUtils.isEmpty(selectedReasonId)) {
                ToastUtils.showToast("请选择举报理由");
                return;
            }
            if (TextUtils.isEmpty(targetUid)) {
                ToastUtils.showToast("请重新选择举报用户");
                return;
            }
            // The bar stays visible until one of the upload callbacks hides it.
            showLoading();
            presenter.uploadReport(targetUid, selectedReasonId, fromSource);
        }
    }

    private void showLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadReportTypeOk(ReportTypeBean typeBean) {
        // A null bean or null content leaves the grid as it was.
        if (typeBean != null && typeBean.getContent() != null) {

            adapter.setData(typeBean.getContent());
        }
    }

    @Override
    public void uploadReportSucess(String message) {
        hideLoading();
        ToastUtils.showToast(message);
        // The screen closes right after the server message is shown.
        finish();
    }

    @Override
    public void error(int message) {
        hideLoading();
        showErrorToast(message);
    }

    @Override
    public void handErrorInfo(String flag, String msg) {
        hideLoading();
        HandleErrorUtils.handleErrorResult(flag, msg, this);
    }

    @Override
    public void selectReportTypeID(String typeId) {
        // Each pick replaces the previous one; the id stays set until the next pick.
        this.selectedReasonId = typeId;
    }
}
