/*
 * Shows a prompt at the top of the live room offering to turn the streamer's launch notifications
 * on or off, and hides it after five seconds. The constructor inflates the layout, sizes it to the
 * screen width minus a margin on each side, and registers with the shared
 * LaunchNotificationPresenter instance; unregisterNotficationPersenter undoes that. Tapping the
 * button shows a progress dialog, asks the presenter to flip the current status and dismisses the
 * popup. The presenter's callbacks later close the progress dialog and show errors or toasts.
 */
package cn.v6.garnetro.dialog.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.presenter.LaunchNotificationPresenter;
import cn.v6.garnetro.v6library.base.AutoDismissPopWindow;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.view.interfaces.LaunchNotificationViewable;

/**
 * 直播间提示开启主播信息
 */
public class LivePromptPopup extends AutoDismissPopWindow implements View.OnClickListener, LaunchNotificationViewable {
	private int margin;
	private Activity activity;
	private TextView openButton;
	private boolean isNotificationOn;
	private String roomId;
	private LaunchNotificationPresenter presenter;
	private Dialog progressDialog;
	private View contentView;
	/**
	 * One-second tick interval for the auto-dismiss countdown.
	 */
	public static final long MILLIS = 1000L;
	private CountDownTimer countDownTimer;

    public LivePromptPopup(Activity activity, ViewGroup parent) {
        super(activity);
        this.activity = activity;
		contentView = LayoutInflater.from(activity).inflate(R.layout.live_prompt_popup, parent, false);
        setContentView(contentView);
        margin = DensityUtil.dip2px(5.0f);
        // The popup leaves one margin on each side; if the margin converts to 15 px, a 1080 px
        // screen gives 1080 - 30 = 1050 px.
        int width = DensityUtil.getScreenWidth() - margin * 2;
        int height = DensityUtil.dip2px(60.0f);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_radio_popup));
        setOutsideTouchable(true);
        openButton = contentView.findViewById(R.id.tv_open);
        openButton.setOnClickListener(this);
        attachObserver();
    }

    /**
     * 绑定订阅、关注开关的观察者
     */
    private void attachObserver() {
        // The null check makes repeated calls register only once while a presenter is held.
        if (null == presenter) {
            presenter = LaunchNotificationPresenter.getInstance();
            presenter.register(this);
        }
    }

	public void unregisterNotficationPersenter(){
		if (null != presenter) {
			presenter.unregister(this);
			// Nulling the field lets attachObserver register again later and stops onClick from
			// calling the presenter.
			presenter = null;
		}
	}

	public void show(String roomId, boolean isNotificationOn, View anchorView) {
		this.roomId = roomId;
		this.isNotificationOn = isNotificationOn;
	    // The button text, color and background all follow the stored status, which onClick
	    // negates when it sends the change.
	    openButton.setText(this.isNotificationOn ? "已开启" : "开启");
	    openButton.setTextColor(this.isNotificationOn ? activity.getResources().getColor(R.color.color_9)
					    : activity.getResources().getColor(R.color.color_ff4c3f));
	    openButton.setBackground(this.isNotificationOn ? activity.getResources().getDrawable(R.drawable.bg_live_prompt_close)
			    : activity.getResources().getDrawable(R.drawable.bg_live_prompt_open));
	    // Top gravity with a y offset of one margin places the popup near the top of the anchor's
	    // window, centered horizontally.
	    showAtLocation(anchorView, Gravity.TOP, 0, margin);
		// The timer is created once and restarted on every show, so each show gets a fresh
		// five-second window.
		if(countDownTimer == null){
			countDownTimer = new AutoDismissTimer(this, 5000L, MILLIS);
		}
		countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
		switch(view.getId()) {
			case R.id.tv_open:
			    // 显示进度对话框
			    if (null == progressDialog) {
				    // Created lazily and reused; it stays visible until a presenter callback
				    // dismisses it.
				    progressDialog = DialogUtils.createProgressDialog(activity);
			    }
			    if (!progressDialog.isShowing()){
				    progressDialog.show();
			    }
			    if (null != presenter) {
				    // Requests the opposite of the status passed to show, and uses the roomId
				    // stored by show.
				    presenter.changeNotificationStatus(!isNotificationOn, roomId);
			    }
			    dismiss();
				break;
			default:
				break;
		}
    }

	/**
	 * 刷新UI
	 * @param isNotificationOn
	 */
	@Override
	public void refreshNotificationUI(boolean isNotificationOn) {
		dismissProgressDialog();
	}

	/**
	 * 操作过程中发生错误（错误码CODE及相应提示REASON）
	 * @param code
	 * @param reason
	 */
	@Override
	public void handleErrorInfo(String code, String reason) {
		HandleErrorUtils.handleErrorResult(code, reason, activity);
		dismissProgressDialog();
	}

    /**
     * 错误码
     * @param code
     */
    @Override
    public void error(int code)
    {
	    HandleErrorUtils.handleErrorResult(String.valueOf(code), "", activity);
	    dismissProgressDialog();
    }


	/**
	 * 根据消息类型显示提示
	 * @param messageType
	 */
	@Override
	public void showMessage(byte messageType) {
		// Type 0 reports a new subscription and 1 an existing one; any other value shows nothing.
		switch (messageType){
			case 0:// 订阅成功
				ToastUtils.showToast("订阅成功");
				break;
			case 1:// 已订阅过
				ToastUtils.showToast("您已经订阅过该主播");
				break;
		    default:
		      break;
		}
	}

    /**
     * 关闭进度对话框
     */
    private void dismissProgressDialog() {
	    if (null != progressDialog && progressDialog.isShowing()) {
		    progressDialog.dismiss();
	    }
    }

	@Override
	public void dismiss() {
		if (countDownTimer != null) {
		    countDownTimer.cancel();
		}

		// The countdown is already cancelled at this point, so even when the window is left as it
		// is, no timer fires later.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		super.dismiss();
	}

	@Override
	public void clearAfterDismiss() {
		if(isShowing()){
			dismiss();
		}


	}

	static class AutoDismissTimer extends CountDownTimer {

		private final LivePromptPopup popup;

		AutoDismissTimer(LivePromptPopup popup, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.popup = popup;
		}

		@Override
		public void onTick(long l) {

		}

		@Override
		public void onFinish() {
			// Checked because a tap or clearAfterDismiss may already have closed the popup.
			if (popup.isShowing()) {
				popup.dismiss();
			}

		}
	}
}
