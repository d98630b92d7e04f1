/*
 * Base class for gift dialogs docked at the bottom of the screen. The constructor inflates a
 * shared frame, puts the subclass's view into its content container and installs the frame. Each
 * window focus change reapplies a full-width, content-height, bottom-gravity layout that closes on
 * outside taps.
 */
package cn.v6.garnetro.v6library.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;

/**
 * 用于礼物控制层类继承自Dialog的基类
 * 
 */
public abstract class BaseGiftDialog extends AutoDismissDialog {

	protected View mRootView;

	public BaseGiftDialog(Context context) {
		this(context, R.style.Transparent_OutClose_NoTitle);
	}

	public BaseGiftDialog(Context context, int theme) {
		super(context, theme);
		LayoutInflater inflater = LayoutInflater.from(context);
		mRootView = View.inflate(context, R.layout.dialog_base, null);
		FrameLayout flContent = (FrameLayout) mRootView.findViewById(R.id.fl_content);
		// This runs inside the constructor, so the subclass's field initializers and constructor
		// body have not run yet when getDialogContentView is called.
		flContent.addView(getDialogContentView(inflater, flContent));
		setContentView(mRootView);
	}

	protected abstract View getDialogContentView(LayoutInflater inflater, FrameLayout container);

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This runs on every focus change, whether focus is gained or lost, so the window layout
		// is rewritten each time.
		setDialogInfo();
	}

	/**
	 * 设置dialog的基本信息
	 * 
	 */
	protected void setDialogInfo() {
		Window window = getWindow();
		WindowManager.LayoutParams lay = window.getAttributes();

		lay.width = WindowManager.LayoutParams.MATCH_PARENT;
		lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lay.gravity = Gravity.BOTTOM;
		window.setAttributes(lay);

		setCanceledOnTouchOutside(true);
	}

}
