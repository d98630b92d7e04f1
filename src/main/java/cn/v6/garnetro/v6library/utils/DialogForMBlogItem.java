/*
 * Shows a dialog with a cancel button and a configurable action button. Its panel slides up from
 * below each time the dialog is shown, and taps are reported through an optional
 * CommonDialogListener. The constructors inflate the layout and must call initView before
 * initListener, because the listeners attach to views that initView finds. Every button, the
 * background view and the back key end by dismissing the dialog.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;

public class DialogForMBlogItem extends Dialog implements View.OnClickListener {

	private TextView tv_cancel;
	private TextView tv_delete;
	private CommonDialogListener listener;
	private View rl_bgClickToCancel;
	// 底部上下纠缠上下的动画
	private TranslateAnimation goUp;
	// dialog下面需要滑上去的弹出框东东
	View ll_animationPart;
	/**
	 * Replacement text for the delete button; null or empty keeps the layout's own text. It is
	 * read only inside initView, so it has to be assigned before that call.
	 */
	private String handleStr;

	public DialogForMBlogItem(Context context) {
		this(context, R.style.CommonDynamicDialogStyle, "");
	}

	public DialogForMBlogItem(Context context, String handleStr) {
		this(context, R.style.CommonDynamicDialogStyle, handleStr);
	}

	/**
	 * This path leaves handleStr null and does not enable cancel-on-outside-touch, unlike the
	 * theme constructor.
	 */
	public DialogForMBlogItem(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_dialog_mblog_item);
		initView();
		initListener();
	}

	public DialogForMBlogItem(Context context, int theme, String handleStr) {
		super(context, theme);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_dialog_mblog_item);
		this.handleStr = handleStr;
		initView();
		initListener();
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void show() {
		super.show();
		startAnimation();
	}

	private void startAnimation() {
		// 滑上的动画
		if (goUp == null) {
			// Y moves from 1.0 to 0.0 of the panel's own height, so a 400px panel starts 400px
			// lower and rises into place; X stays fixed.
			goUp = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			goUp.setDuration(200);
			goUp.setFillAfter(true);
			goUp.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {

								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
					ll_animationPart.setVisibility(View.VISIBLE);
								}
							});
		}
		ll_animationPart.startAnimation(goUp);
	}


	private void initListener() {

		rl_bgClickToCancel.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
				}
				// Returning false leaves the back event unconsumed, so the dialog's default key
				// handling still runs after this dismiss.
				return false;
			}
		});
	}

	private void initView() {

		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		ll_animationPart = findViewById(R.id.ll_animationPart);
		rl_bgClickToCancel = findViewById(R.id.rl_bgClickToCancel);
		if (!TextUtils.isEmpty(handleStr)) {
			tv_delete.setText(handleStr);
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_cancel) {
			// The listener callback runs before dismiss, and a missing listener just closes the
			// dialog.
			if (listener != null) {
				listener.onCancelClick();
			}
			dismiss();

		} else if (id == R.id.tv_delete) {
			if (listener != null) {
				listener.onDeleteClick();
			}
			dismiss();

		} else if (id == R.id.rl_bgClickToCancel) {
			dismiss();

		}
	}

	public void setCommonDialogListener(CommonDialogListener listener) {
		this.listener = listener;
	}

	public static interface CommonDialogListener {

		public void onCancelClick();

		public void onDeleteClick();
	}
}
