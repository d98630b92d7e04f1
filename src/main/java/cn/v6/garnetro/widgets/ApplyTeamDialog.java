/*
 * A dialog that shows two conditions from a TeamSignResultBean, sign and integral, each as either
 * a done icon or undone text. It also has a bottom button whose background, label, visibility and
 * tap action depend on those conditions and on the status. The title image, long or short, is
 * chosen at construction. setData fills the dialog and does nothing for null. show() widens the
 * window to the display width.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.TeamSignResultBean;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * 申请战队的弹框
 */
public class ApplyTeamDialog extends Dialog {
	private ImageView titleView;
	private ImageView signDoneIcon;
	private TextView signUndoneText;
	private ImageView integralDoneIcon;
	private TextView integralUndoneText;
	private TextView bottomButton;
	Activity activity;

	public ApplyTeamDialog(@NonNull Context context, boolean isLongTitle) {
		super(context, R.style.share_dialog);
		// The context must be an Activity; it is cast here and later used to start the web page.
		this.activity = (Activity) context;
		setContentView(R.layout.dialog_apply_team);

		titleView = (ImageView) findViewById(R.id.iv_title);
		signDoneIcon = (ImageView) findViewById(R.id.iv_done_1);
		signUndoneText = (TextView) findViewById(R.id.tv_undone_1);
		integralDoneIcon = (ImageView) findViewById(R.id.iv_done_2);
		integralUndoneText = (TextView) findViewById(R.id.tv_undone_2);
		bottomButton = (TextView) findViewById(R.id.tv_bottom_btn);

		if (isLongTitle) {
			titleView.setImageResource(R.drawable.icon_apply_team_title_long);
		} else {
			titleView.setImageResource(R.drawable.icon_apply_team_title_short);
		}

		findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setData(final TeamSignResultBean bean) {
		if (bean == null) {
			return;
		}
		// Stays true only when both flags equal "1" exactly; any other value, including null,
		// marks that condition undone.
		boolean bottomBtnEnable = true;
		if ("1".equals(bean.getSign_done())) {
			signDoneIcon.setVisibility(View.VISIBLE);
			signUndoneText.setVisibility(View.GONE);
		} else {
			signDoneIcon.setVisibility(View.GONE);
			signUndoneText.setVisibility(View.VISIBLE);
			bottomBtnEnable = false;
		}

		if ("1".equals(bean.getIntegral_done())) {
			integralDoneIcon.setVisibility(View.VISIBLE);
			integralUndoneText.setVisibility(View.GONE);
		} else {
			integralDoneIcon.setVisibility(View.GONE);
			integralUndoneText.setVisibility(View.VISIBLE);
			bottomBtnEnable = false;
		}

		// When a condition is unmet, the button always shows the off background and the apply
		// label, whatever the status is.
		if (!bottomBtnEnable) {
			bottomButton.setText("立即申请");
			bottomButton.setBackgroundResource(R.drawable.icon_apply_team_btn_bg_off);
			bottomButton.setVisibility(View.VISIBLE);
		} else {
			// Both conditions are met, so the label follows status: "0" apply, "1" under review,
			// "2" passed, "3" rejected; any other status hides the button.
			bottomButton.setBackgroundResource(R.drawable.icon_apply_team_btn_bg_on);
			if ("1".equals(bean.getStatus())) {
				bottomButton.setText("审核中");
				bottomButton.setVisibility(View.VISIBLE);
			} else if ("0".equals(bean.getStatus())) {
				bottomButton.setText("立即申请");
				bottomButton.setVisibility(View.VISIBLE);
			} else if ("3".equals(bean.getStatus())) {
				bottomButton.setText("未通过");//被拒绝
				bottomButton.setVisibility(View.VISIBLE);
			} else if ("2".equals(bean.getStatus())) {
				bottomButton.setText("已通过");
				bottomButton.setVisibility(View.VISIBLE);
			} else {
				bottomButton.setVisibility(View.GONE);
			}
		}
		// A final copy lets the anonymous listener capture the result; each setData call replaces
		// the listener.
		final boolean qualified = bottomBtnEnable;
		bottomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (qualified) {
					// When qualified, a tap opens the bean's URL and closes the dialog whatever
					// the label says, so the reviewing and passed states open it too.
					RecordWebviewActivity.startWebViewActivity(activity, "我的战队", bean.getUrl(), 131);
					dismiss();
				} else {
					ToastUtils.showToast("您的频道暂不满足升级条件");
				}
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// After the window is shown, its width is set to the display's full pixel width; the
		// height is left as it was.
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
	}
}
