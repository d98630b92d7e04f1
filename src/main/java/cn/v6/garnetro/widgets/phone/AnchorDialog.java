/*
 * Renders a step-by-step progress dialog whose rows, colors and title are chosen from the step and
 * state fields of an AnchorFlowBean. The constructor stores the bean, looks up the views, then
 * updateStepViews picks one of three layouts. Step 1 fills three rows; step 2 reuses the first two
 * rows for other data and hides the third; step 3 hides the rows and shows the tel layout. A green
 * point with green texts marks a finished row, and a red point with a red title marks a pending
 * one. Button taps go to an optional AnchorListener set through setListener.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.AnchorFlowBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

public class AnchorDialog extends BaseDialog implements View.OnClickListener {

	private AnchorListener listener;
	private View contentView;
	private ViewGroup titleLayout;
	private TextView titleView, tipView;
	private View divisionView;
	private ViewGroup certLayout, submitLayout;
	private ViewGroup telLayout;
	private ImageView certPointView, certSelectView;
	private ImageView submitPointView, submitSelectView;
	private ImageView verifyPointView;
	private TextView certTitleView, certInfoView;
	private TextView submitTitleView, submitInfoView;
	private TextView verifyTitleView, verifyInfoView;
	private TextView cancelButton, urlButton;
	/**
	 * Read only during construction, since updateStepViews runs once from the constructor; later
	 * changes to the bean do not reach the views.
	 */
	private AnchorFlowBean bean;

	public AnchorDialog(Activity activity, AnchorFlowBean bean) {
		super(activity);
		this.bean = bean;
		initViews();
		// Views must be looked up first because updateStepViews writes into them.
		updateStepViews();
		this.setCanceledOnTouchOutside(false);
	}

	public void setListener(AnchorListener listener) {
		this.listener = listener;
	}

	private void initViews() {
		// title
		titleLayout = (ViewGroup) findViewById(R.id.ll_title);
		titleView = (TextView) findViewById(R.id.tv_title);
		tipView = (TextView) findViewById(R.id.tv_tip);
		// division
		divisionView = findViewById(R.id.division);
		// step
		certLayout = (ViewGroup) findViewById(R.id.ll_cert);
		certTitleView = (TextView) findViewById(R.id.tv_cert_title);
		certInfoView = (TextView) findViewById(R.id.tv_cert_info);

		submitLayout = (ViewGroup) findViewById(R.id.ll_submit);
		submitTitleView = (TextView) findViewById(R.id.tv_submit_title);
		submitInfoView = (TextView) findViewById(R.id.tv_submit_info);

		verifyTitleView = (TextView) findViewById(R.id.tv_verify_title);
		verifyInfoView = (TextView) findViewById(R.id.tv_verify_info);

		certPointView = (ImageView) findViewById(R.id.iv_cert_point);
		certSelectView = (ImageView) findViewById(R.id.iv_cert_select);

		submitPointView = (ImageView) findViewById(R.id.iv_submit_point);
		submitSelectView = (ImageView) findViewById(R.id.iv_submit_select);

		verifyPointView = (ImageView) findViewById(R.id.iv_verify_point);

		// else
		telLayout = (ViewGroup) findViewById(R.id.rl_tel);
		cancelButton = (TextView) findViewById(R.id.bt_cancel);
		urlButton = (TextView) findViewById(R.id.bt_url);

		cancelButton.setOnClickListener(this);
		urlButton.setOnClickListener(this);

	}

	private void updateStepViews() {
		// Any step other than 1, 2 or 3 leaves the inflated layout unchanged, and only
		// updateFooter runs.
		int step = bean.getStep();

		if (step == 1) {
			// 实名认证步骤
			updateRealnameStep();
			// 主播认证步骤
			updateAnchorStep();
			// 申请结果
			updateAnchorResultStep();
		} else if (step == 2) {
			// 银行资料
			applyStepTwoLayout();
			updateBankStep();
			// 身份证扫描
			updateScanStep();
		} else if (step == 3) {
			// 主播认证完成
			applyStepThreeLayout();
		}

		updateFooter();

	}

	/**
	 * 实名认证步骤
	 */
	private void updateRealnameStep() {
		int realnameState = bean.getRealname_state();
		certInfoView.setText(bean.getRealname_msg());
		// State 3 marks the row done: green point, green texts and the check view shown; any other
		// value paints it red.
		if (realnameState == 3) {
			certPointView.setImageResource(R.drawable.point_anchor_green);
			certTitleView.setTextColor(Color.parseColor("#3CD0B5"));
			certInfoView.setTextColor(Color.parseColor("#3CD0B5"));
			certSelectView.setVisibility(View.VISIBLE);
		} else {
			certTitleView.setTextColor(Color.parseColor("#FF3A3A"));
			certInfoView.setTextColor(Color.parseColor("#333333"));
			certPointView.setImageResource(R.drawable.point_anchor_red);
		}
	}

	/**
	 * 主播认证步骤
	 */
	private void updateAnchorStep() {
		int anchorState = bean.getAnchor_state();
		submitInfoView.setText(bean.getAnchor_msg());
		// Anchor state 2 shows green. Otherwise the row turns red only once realname state is 3;
		// before that it keeps the look it has in the layout.
		if (anchorState == 2) {
			submitPointView.setImageResource(R.drawable.point_anchor_green);
			submitTitleView.setTextColor(Color.parseColor("#3CD0B5"));
			submitInfoView.setTextColor(Color.parseColor("#3CD0B5"));
			submitSelectView.setVisibility(View.VISIBLE);
		} else if (bean.getRealname_state() == 3) {
			submitPointView.setImageResource(R.drawable.point_anchor_red);
			submitInfoView.setTextColor(Color.parseColor("#333333"));
			submitTitleView.setTextColor(Color.parseColor("#FF3A3A"));
		}
	}

	/*
	 * 申请结果
	 */
	private void updateAnchorResultStep() {
		verifyInfoView.setText(bean.getAnchorresult_msg());
		// The result row turns red only when anchor state is 2, that is, when the row above is
		// green; for other states it keeps its layout look.
		if (bean.getAnchor_state() == 2) {
			verifyTitleView.setTextColor(Color.parseColor("#FF3A3A"));
			verifyInfoView.setTextColor(Color.parseColor("#333333"));
			verifyPointView.setImageResource(R.drawable.point_anchor_red);
		}
	}

	private void updateFooter() {
		// The link button stays hidden unless the bean gives label text; a null or empty label
		// leaves it hidden.
		if (!TextUtils.isEmpty(bean.getUrl_msg())) {
			urlButton.setText(bean.getUrl_msg());
			urlButton.setVisibility(View.VISIBLE);
		}
		if (bean.getStep() == 3) {
			cancelButton.setText("我知道了");
		}
	}

	private void applyStepTwoLayout() {
		titleLayout.setBackgroundResource(R.drawable.anchor_dialog_title);
		adjustTitleHeight();
		titleView.setVisibility(View.GONE);
		tipView.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams lp = divisionView.getLayoutParams();
		// The division height is written into its existing params; the dialog is not shown yet, so
		// the first layout pass applies it.
		lp.height = DensityUtil.dip2px(70);

		verifyTitleView.setVisibility(View.GONE);
		verifyInfoView.setVisibility(View.GONE);
		verifyPointView.setVisibility(View.GONE);
	}

	private void updateBankStep() {
		int bankStatus = bean.getBank_state();
		// Step 2 reuses the first row for bank data, with state 2 as the green case.
		certTitleView.setText("银行卡资料");
		certInfoView.setText(bean.getBank_msg());
		if (bankStatus == 2) {
			certPointView.setImageResource(R.drawable.point_anchor_green);
			certTitleView.setTextColor(Color.parseColor("#3CD0B5"));
			certInfoView.setTextColor(Color.parseColor("#3CD0B5"));
			certSelectView.setVisibility(View.VISIBLE);
		} else {
			certTitleView.setTextColor(Color.parseColor("#FF3A3A"));
			certInfoView.setTextColor(Color.parseColor("#333333"));
			certPointView.setImageResource(R.drawable.point_anchor_red);
		}
	}

	private void updateScanStep() {
		// In step 2 the second row always shows red; no state field is checked.
		submitTitleView.setText("身份证扫描件");
		submitInfoView.setText(bean.getScanning_msg());
		submitPointView.setImageResource(R.drawable.point_anchor_red);

		submitInfoView.setTextColor(Color.parseColor("#333333"));
		submitTitleView.setTextColor(Color.parseColor("#FF3A3A"));
	}

	/**
	 * Apart from the footer, only the tip, the title background and the tel layout stay visible;
	 * the rows' point, title and info views and the division are hidden.
	 */
	private void applyStepThreeLayout() {
		titleLayout.setBackgroundResource(R.drawable.anchor_dialog_title);
		adjustTitleHeight();
		titleView.setVisibility(View.GONE);
		tipView.setVisibility(View.VISIBLE);
		tipView.setText("您的相关信息已经审核通过，如果您在使用中遇到问题，欢迎随时和我们联系。");
		certTitleView.setVisibility(View.GONE);
		certInfoView.setVisibility(View.GONE);
		submitTitleView.setVisibility(View.GONE);
		submitInfoView.setVisibility(View.GONE);
		verifyTitleView.setVisibility(View.GONE);
		verifyInfoView.setVisibility(View.GONE);
		certPointView.setVisibility(View.GONE);
		submitPointView.setVisibility(View.GONE);
		verifyPointView.setVisibility(View.GONE);
		divisionView.setVisibility(View.GONE);
		telLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 按 58:19 的宽高比设置标题栏高度
	 */
	private void adjustTitleHeight() {
		// Posted so the height is computed after the layout has measured the title, since before
		// that pass the measured width is 0. Example: a 580px width gives 580 * 19 / 58 = 190px
		// height.
		titleLayout.post(new Runnable() {
			@Override
			public void run() {
				titleLayout.getLayoutParams().height = titleLayout.getMeasuredWidth() * 19 / 58;
				titleLayout.requestLayout();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Without a listener both buttons do nothing; neither button closes the dialog itself.
		switch (v.getId()) {
		case R.id.bt_cancel:
			if (listener != null) {
				listener.cancel();
			}
			break;
		case R.id.bt_url:
			if (listener != null) {
				listener.toWebView();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected View getDialogContentView() {
		// Supplies the dialog body to BaseDialog, inflated with the base class's mActivity and
		// kept in contentView.
		contentView = View.inflate(mActivity, R.layout.dialog_anchor, null);
		return contentView;
	}

	/**
	 * Callbacks for the two footer buttons: cancel for bt_cancel, toWebView for bt_url.
	 */
	public interface AnchorListener {
		void cancel();

		void toWebView();
	}

}
