/*
 * Shows the wallet withdrawal steps and updates them from a WalletWithdrawBean that the presenter
 * loads. initData starts the first request, and loadWithdrawInfo stores the bean and routes it
 * through updateByCompany to either the company layout or the personal layout. The operate buttons
 * open web pages with request code 10010, and onActivityResult reloads the info when any of them
 * returns. The submit button asks the presenter for a withdrawal. loadWithdrawResult then marks
 * the stored bean as applied ("3") and redraws, so the button goes disabled without another fetch.
 */
package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.WalletWithdrawBean;
import cn.v6.garnetro.interfaces.RMyWithdrawInterface;
import cn.v6.garnetro.presenter.RMyWithdrawPresenter;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 我的提现界面
 */
public class RWithdrawActivity extends BaseActivity implements RMyWithdrawInterface.RWithdrawView {

    /**
     * Made visible in loadWithdrawInfo once a bean has arrived.
     */
    @BindView(R.id.scrollview_withdraw)
    ScrollView scrollView;
    /**
     * The numbered step badges (tvOneNumber to tvFourNumber) switch to the ffdd36 20dp shape when
     * their step is done and to the eeeeee shape otherwise.
     */
    @BindView(R.id.tv_withdraw_one)
    TextView tvOneNumber;
    @BindView(R.id.tv_withdraw_one_operate)
    TextView tvOperateOne;
    @BindView(R.id.tv_withdraw_second)
    TextView tvSecondNumber;
    @BindView(R.id.tv_withdraw_second_operate)
    TextView tvOperateSecond;
    /**
     * The company path and the bank-card path both overwrite this title and tip, so whichever path
     * ran last decides their text.
     */
    @BindView(R.id.tv_right_second_title)
    TextView tvRigntSecondTitle;
    @BindView(R.id.tv_right_second_tip)
    TextView tvRigntSecondTip;

    @BindView(R.id.tv_withdraw_three)
    TextView tvThreeNumber;
    @BindView(R.id.tv_withdraw_three_operate)
    TextView tvOperateThree;

    @BindView(R.id.tv_withdraw_submit)
    TextView tvWithDrawSubmit;
    @BindView(R.id.tv_withdraw_four)
    TextView tvFourNumber;

    /**
     * Rows three and four are hidden only by updateCompanyLayout.
     */
    @BindView(R.id.layout_withdraw_right_three)
    RelativeLayout layoutRightThree;
    @BindView(R.id.layout_withdraw_right_four)
    RelativeLayout layoutRightFour;

    @BindView(R.id.view_vertical_line_second)
    View viewSecondLine;
    @BindView(R.id.view_vertical_line_three)
    View viewThreeLine;

    /**
     * Shown or hidden only through showProgress and hideProgress, which guard against null and a
     * finishing activity.
     */
    @BindView(R.id.pb_loading_withdraw)
    MyLoadingProrgessBar prorgessBar;

    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;

    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;

    /**
     * Created in initData; onActivityResult checks it for null before using it.
     */
    RMyWithdrawPresenter presenter;
    /**
     * The last bean received. clickView and loadWithdrawResult dereference it, so they depend on a
     * load having completed first.
     */
    WalletWithdrawBean withdrawBean;

    public static void startSelf(Activity fromActivity) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, RWithdrawActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        // ButterKnife.bind has to come after the layout is inflated, because it looks up the
        // annotated views in that layout.
        setContentView(R.layout.activity_my_withdraw);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initUI() {
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
        tv_common_trans_title.setText("提现");
    }

    @Override
    protected void initData() {
        // The presenter is constructed with this activity as its view.
        presenter = new RMyWithdrawPresenter(this);
        presenter.requestWithdrawInfo();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void loadWithdrawInfo(WalletWithdrawBean bean) {
        // Both the first load and each refresh after a web page returns end here, which clears the
        // spinner that onActivityResult shows.
        hideProgress();
        scrollView.setVisibility(View.VISIBLE);
        this.withdrawBean = bean;
        updateByCompany(bean);
    }

    private void updateByCompany(WalletWithdrawBean bean) {
        // Only the exact string "1" selects the company layout; null or any other value falls
        // through to the personal layout.
        if ("1".equals(bean.getCompany())) {//公司
            updateCompanyLayout(bean);
        } else {//个人
            updatePersonalLayout(bean);
        }
    }

    /**
     * 公司布局
     */
    void updateCompanyLayout(WalletWithdrawBean bean) {
        // Company accounts keep only steps one and two, and signing state drives both of them.
        viewSecondLine.setVisibility(View.GONE);//竖线
        tvThreeNumber.setVisibility(View.GONE);
        viewThreeLine.setVisibility(View.GONE);//竖线
        tvFourNumber.setVisibility(View.GONE);
        layoutRightThree.setVisibility(View.GONE);
        layoutRightFour.setVisibility(View.GONE);
        tvWithDrawSubmit.setVisibility(View.GONE);
        updateOperateOneState(bean.getIsSigning());
        updateQualificationState(bean.getIsSigning());
    }

    /**
     * 个人布局
     */
    void updatePersonalLayout(WalletWithdrawBean bean) {
        // Each later step is gated on the signing state as well as on its own flag.
        updateOperateOneState(bean.getIsSigning());//签约状态
        updateBankCardState(bean.getIsBank(), bean.getIsSigning());//银行卡
        updateUploadCardState(bean.getIsUpIdPic(), bean.getIsSigning());//上传身份证
        updateSubmitState(bean);//提交按钮
    }

    /**
     * 签约数据的UI处理
     *
     * @param signState
     */
    void updateOperateOneState(String signState) {
        // For "0" and "1" the button is disabled. "2" and the default branch never call
        // setEnabled, so they keep whatever enabled state the button already had. For example, "2"
        // shows the not-passed label with the ffdd36 16dp background.
        switch (signState) {
            case "0":
                tvOperateOne.setText("待审核");
                tvOperateOne.setEnabled(false);
                tvOperateOne.setBackgroundResource(R.drawable.shape_eeeeee_16dp_bg);
                tvOneNumber.setBackgroundResource(R.drawable.shape_eeeeee_16dp_bg);
                break;
            case "1":
                tvOperateOne.setText("已完成");
                tvOperateOne.setEnabled(false);
                tvOperateOne.setTextColor(Color.parseColor("#707275"));
                tvOperateOne.setBackgroundResource(R.drawable.shape_e4e4e4_16dp_line_bg);
                tvOneNumber.setBackgroundResource(R.drawable.shape_ffdd36_20dp_bg);
                break;
            case "2":
                tvOperateOne.setText("未通过");
                tvOperateOne.setBackgroundResource(R.drawable.shape_ffdd36_16dp_bg);
                tvOneNumber.setBackgroundResource(R.drawable.shape_eeeeee_16dp_bg);
                break;
            // "-1" and any value not listed share the go-sign state.
            case "-1"://未填写签约状态
            default:
                tvOperateOne.setText("去签约");
                tvOperateOne.setBackgroundResource(R.drawable.shape_ffdd36_16dp_bg);
                tvOneNumber.setBackgroundResource(R.drawable.shape_eeeeee_16dp_bg);
                break;
        }
    }

    /**
     * 展示所属公司,并隐藏操作区域控件
     */
    void updateQualificationState(String isQualified) {
        // The caller passes getIsSigning here, so the company qualification badge follows the
        // signing state.
        if ("1".equals(isQualified)) {
            tvSecondNumber.setBackgroundResource(R.drawable.shape_ffdd36_20dp_bg);
        } else {
            tvSecondNumber.setBackgroundResource(R.drawable.shape_eeeeee_16dp_bg);
        }
        tvRigntSecondTitle.setText("具备提现资格");
        tvRigntSecondTip.setText("请至您所在的经济公司进行结算");
        // Hiding this button means company accounts get no bank-card action.
        tvOperateSecond.setEnabled(false);
        tvOperateSecond.setVisibility(View.GONE);
    }

    /**
     * 银行卡区域的显示文字和操作区域按钮的状态
     *
     * @param isBank  银行卡是否绑定
     * @param isSigin 签约状态
     */
    void updateBankCardState(String isBank, String isSigin) {
        int bankVisiable = View.GONE;
        if ("1".equals(isBank) && "1".equals(isSigin)) {//已完成状态
            tvSecondNumber.setBackgroundResource(R.drawable.shape_ffdd36_20dp_bg);
            tvOperateSecond.setText("已完成");
            tvOperateSecond.setTextColor(Color.parseColor("#707275"));
            tvOperateSecond.setBackgroundResource(R.drawable.shape_e4e4e4_16dp_line_bg);
            tvOperateSecond.setEnabled(false);
        } else {
            tvSecondNumber.setBackgroundResource(R.drawable.shape_eeeeee_16dp_bg);
            tvOperateSecond.setText("去绑定");
            tvOperateSecond.setBackgroundResource(R.drawable.shape_ffdd36_16dp_bg);
            tvOperateSecond.setEnabled(true);
        }
        tvRigntSecondTitle.setText("绑定银行卡"); //绑定银行卡
        tvRigntSecondTip.setText("提现需绑定您本人常用银行卡");
        // The bind button appears only after signing is complete, whatever the card state.
        if ("1".equals(isSigin))
            bankVisiable = View.VISIBLE;
        tvOperateSecond.setVisibility(bankVisiable);
    }

    /**
     * 上传身份证区域的显示文字和操作区域按钮的状态
     *
     * @param isIdPic 是否上传成功
     * @param isSign  签约状态
     */
    void updateUploadCardState(String isIdPic, String isSign) {
        int uploadVisiable = View.GONE;
        if ("1".equals(isIdPic) && "1".equals(isSign)) {
            tvThreeNumber.setBackgroundResource(R.drawable.shape_ffdd36_20dp_bg);
            tvOperateThree.setText("已完成");
            tvOperateThree.setTextColor(Color.parseColor("#707275"));
            tvOperateThree.setBackgroundResource(R.drawable.shape_e4e4e4_16dp_line_bg);
            tvOperateThree.setEnabled(false);
        } else {
            tvThreeNumber.setBackgroundResource(R.drawable.shape_eeeeee_16dp_bg);
            tvOperateThree.setText("去上传");
            tvOperateThree.setBackgroundResource(R.drawable.shape_ffdd36_16dp_bg);
            tvOperateThree.setEnabled(true);
        }
        if ("1".equals(isSign))
            uploadVisiable = View.VISIBLE;
        tvOperateThree.setVisibility(uploadVisiable);
    }

    /**
     * 提现按钮的操作处理
     *
     * @param bean
     */
    void updateSubmitState(WalletWithdrawBean bean) {
        String isBank = bean.getIsBank();
        String isIdPic = bean.getIsUpIdPic();
        String isSign = bean.getIsSigning();
        // All three flags must be "1". For example, bank "1", ID picture "1", signing "1" and
        // withdraw button "2" give a visible, disabled not-withdrawable button. If any flag is not
        // "1", the button is hidden.
        if ("1".equals(isBank) && "1".equals(isIdPic) && "1".equals(isSign)) {
            tvFourNumber.setBackgroundResource(R.drawable.shape_ffdd36_20dp_bg);
            tvWithDrawSubmit.setVisibility(View.VISIBLE);
            // A withdraw-button value other than "1", "2" or "3" leaves the button's text, enabled
            // state and background as the previous render set them.
            if ("1".equals(bean.getIsWithdrawBtn())) {   //可以提现
                tvWithDrawSubmit.setText("提现");
                tvWithDrawSubmit.setEnabled(true);
                tvWithDrawSubmit.setBackgroundResource(R.drawable.shape_ffdd36_30dp_bg);
            } else if ("2".equals(bean.getIsWithdrawBtn())) {  //不可以提现
                tvWithDrawSubmit.setText("不可提现");
                tvWithDrawSubmit.setEnabled(false);
                tvWithDrawSubmit.setBackgroundResource(R.drawable.shape_eeeeee_30dp_bg);
            } else if ("3".equals(bean.getIsWithdrawBtn())) {  //已申请
                tvWithDrawSubmit.setText("已申请");
                tvWithDrawSubmit.setEnabled(false);
                tvWithDrawSubmit.setBackgroundResource(R.drawable.shape_eeeeee_30dp_bg);
            }
        } else {
            tvFourNumber.setBackgroundResource(R.drawable.shape_eeeeee_16dp_bg);
            tvWithDrawSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        // The spinner is hidden here too, so it does not stay on screen after a failed request.
        hideProgress();
        HandleErrorUtils.handleErrorResult(code, msg, this);
    }

    @Override
    public void error(Throwable throwable) {
        hideProgress();
        HandleErrorUtils.showSystemErrorByRetrofit(throwable, this);
    }

    @Override
    public void loadWithdrawResult(String msg) {
        ToastUtils.showToast(msg);
        // Setting "3" locally and redrawing routes through updateSubmitState's applied branch,
        // which disables the submit button.
        if (!isFinishing()) {  //按钮修改状态
            withdrawBean.setIsWithdrawBtn("3");
            updateByCompany(withdrawBean);
        }

    }

    @OnClick({R.id.tv_withdraw_one_operate, R.id.tv_withdraw_second_operate, R.id.tv_withdraw_three_operate, R.id.tv_withdraw_submit})
    public void clickView(View view) {
        // The view is disabled at once and re-enabled after 300 ms. The submit button is left
        // disabled if the stored state is "3" by then, for example because loadWithdrawResult has
        // already run.
        view.setEnabled(false);
        view.postDelayed(() -> {
            if (view.getId() != R.id.tv_withdraw_submit || !"3".equals(withdrawBean.getIsWithdrawBtn()))
                enableView(view);
        }, 300);
        switch (view.getId()) {
            case R.id.tv_withdraw_one_operate://签约
                // All three pages share request code 10010, so returning from any of them triggers
                // the reload in onActivityResult.
                RecordWebviewActivity.startWebViewActivity(this, "", withdrawBean.getMysignv(), 10010);
                break;
            case R.id.tv_withdraw_second_operate://绑定银行卡
                RecordWebviewActivity.startWebViewActivity(this, "", withdrawBean.getAddbank(), 10010);
                break;
            case R.id.tv_withdraw_three_operate://身份证上传
                RecordWebviewActivity.startWebViewActivity(this, "", withdrawBean.getUploadcard(), 10010);
                break;
            case R.id.tv_withdraw_submit:
                // The presenter is held as this activity's view, and loadWithdrawResult is the
                // callback that handles the reply to this call.
                presenter.requestWithdrawResult();
                break;
        }
    }

    private static void enableView(View view) {
        view.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for request code 10010 whatever resultCode the page returned.
        if (10010 == requestCode && !isFinishing() && presenter != null) {
            showProgress();
            presenter.requestWithdrawInfo();
        }

    }

    @OnClick({R.id.rl_common_trans_back})
    public void clickViewForBack() {
        finish();
    }


    /**
     * These guards matter because the callbacks can arrive after finish().
     */
    void showProgress() {
        if (!isFinishing() && prorgessBar != null)
            prorgessBar.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        if (!isFinishing() && prorgessBar != null)
            prorgessBar.setVisibility(View.GONE);
    }

}
