/*
 * Shows one application for a channel master role and lets the reviewer decide on it. onCreate
 * reads the "id" extra and asks ChannelMasterApplyEntryDetailsPresenter for the details. The
 * presenter answers through the view interface methods, which fill the avatar, alias and
 * introduction and toggle the agree/refuse bar. Both decisions go through presenter.handleApply
 * with that same id, and the content it reports back is shown in ChannelMasterApplyAgreeDialog.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ChannelMasterApplyEntryDetailsBean;
import cn.v6.garnetro.dialog.ChannelMasterApplyAgreeDialog;
import cn.v6.garnetro.dialog.ChannelMasterApplyRefuseDialog;
import cn.v6.garnetro.presenter.ChannelMasterApplyEntryDetailsPresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.view.interfaces.ChannelMasterApplyEntryDetailsInterface;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One application to settle in a channel as master (channel-settleInDetail.php): the applicant,
 * the introduction and, while pending (status "1"), agree / refuse with a reason
 * (channel-settleInAudit.php, act "1" / "2"). Extra: "id".
 */
public class ChannelMasterApplyEntryDetailsActivity extends BaseFragmentActivity implements View.OnClickListener,
        ChannelMasterApplyEntryDetailsInterface.IChannelMasterApplyEntryDetailsView {

    private static final String KEY_ID = "id";

    private ChannelMasterApplyEntryDetailsPresenter presenter;
    private MyLoadingProrgessBar loadingBar;
    private View actionLayout;
    private String id;

    public static void startself(Activity activity, String id) {
        Intent intent = new Intent(activity, ChannelMasterApplyEntryDetailsActivity.class);
        intent.putExtra(KEY_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_master_apply_entry_details);
        ((TextView) findViewById(R.id.tv_common_trans_title)).setText("申请详情");
        findViewById(R.id.rl_common_trans_back).setOnClickListener(this);
        loadingBar = (MyLoadingProrgessBar) findViewById(R.id.pb_loading);
        actionLayout = findViewById(R.id.ll_apply_details_action);
        findViewById(R.id.tv_apply_details_agree).setOnClickListener(this);
        findViewById(R.id.tv_apply_details_refuse).setOnClickListener(this);
        // Kept in a field because both decisions must send the id that loaded the details.
        id = getIntent().getStringExtra(KEY_ID);
        presenter = new ChannelMasterApplyEntryDetailsPresenter(this);
        presenter.loadApplyDetailsData(id);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_common_trans_back) {
            finish();
        } else if (viewId == R.id.tv_apply_details_agree) {
            // Agreeing needs no reason, so an empty string is passed as the reason.
            presenter.handleApply("1", id, "");
        } else if (viewId == R.id.tv_apply_details_refuse) {
            // Refusing first collects a reason in the dialog; nothing is sent unless the dialog's
            // confirm callback fires.
            new ChannelMasterApplyRefuseDialog(this, new ChannelMasterApplyRefuseDialog.ChannelMasterApplyRefuseCallback() {
                @Override
                public void onClickConfirm(String reason) {
                    presenter.handleApply("2", id, reason);
                }
            }).show();
        }
    }

    @Override
    public void controlLoadingView(boolean isLoading) {
        // True shows the bar; false removes it from the layout (GONE), so it takes no space.
        loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void error(int errorCode) {
        // Numeric failures only raise a toast, and the screen stays open.
        HandleErrorUtils.showErrorToast(errorCode);
    }

    @Override
    public void handleErrorInfo(String errorType, String errorMsg) {
        // Server error codes and their messages go to the shared handler, which receives this
        // activity as its context.
        HandleErrorUtils.handleErrorResult(errorType, errorMsg, this);
    }

    @Override
    public void loadApplyDetailsDataSuccess(ChannelMasterApplyEntryDetailsBean bean) {
        ChannelMasterApplyEntryDetailsBean.ContentBean apply = bean.getContent();
        ((SimpleDraweeView) findViewById(R.id.iv_apply_details_avatar)).setImageURI(apply.getPicuser());
        ((TextView) findViewById(R.id.tv_apply_details_alias)).setText(apply.getAlias());
        ((TextView) findViewById(R.id.tv_apply_details_intro)).setText(apply.getIntroduce());
        // Only a pending application (status "1") can still be decided, so any other status, null
        // included, hides the agree/refuse bar.
        actionLayout.setVisibility("1".equals(apply.getStatus()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleApplySuccess(String content) {
        // The content string comes from the presenter after handleApply; the action bar is not
        // hidden here, so it stays as it was after a decision.
        new ChannelMasterApplyAgreeDialog(this, content).show();
    }
}
