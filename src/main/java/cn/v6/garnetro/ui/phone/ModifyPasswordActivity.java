/*
 * Runs the change-password screen. The user enters the current password and the new one twice;
 * each field is checked only for emptiness, then sent with the locally stored encrypted password
 * to ModifyPasswordEngine. The engine reports through two callbacks. Success of the modify request
 * triggers a second notifyPHP call, and success of that call opens a dialog activity, finishes
 * password activities and broadcasts a ModifyPasswordEvent. Views, listeners and the engine are
 * created only after a 500 ms delay through a Handler, so those fields are null until then. Back
 * navigation opens the left sliding menu, and its open listener finishes the activity.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.ModifyPasswordEngine;
import cn.v6.garnetro.engine.ModifyPasswordEngine.ModifyPwdCallBack;
import cn.v6.garnetro.engine.ModifyPasswordEngine.NotifyPHPCallBack;
import cn.v6.garnetro.v6library.ActivityEventManager;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.ModifyPasswordEvent;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.HideOrDisplayThePasswordView;
import cn.v6.garnetro.v6library.widget.HideOrDisplayThePasswordView.OnHideOrDisplayListener;

import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.SlidingMenu.OnOpenedListener;
import com.slidingmenu.lib.app.SlidingActivity;

public class ModifyPasswordActivity extends SlidingActivity implements
		OnClickListener {
	// 修改密码引擎
	ModifyPasswordEngine engine;
	// 输入旧密码
	EditText oldPwdInput;
	// 输入新密码1
	EditText newPwdFirstInput;
	// 输入新密码2
	EditText newPwdSecondInput;

	/**
	 * Loading overlay; showLoadingScreen makes it visible before a submit, and each engine
	 * callback hides it again.
	 */
	private RelativeLayout progressBarLayout;
	/** 提示框工具 */
	private DialogUtils dialogUtils;

	/**
	 * These hold a snapshot of the three fields. checkInputs fills them and submitModifyPwd reads
	 * them, so validation must run before submission.
	 */
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;
	InputMethodManager inputMethodManager;
	/**
	 * This one widget carries both the show/hide toggle and the clear tag for the old-password
	 * field.
	 */
	HideOrDisplayThePasswordView showHidePwdView;
	private ImageView clearPwdFirstView;
	private ImageView clearPwdSecondView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_activity_modify_password);
		// The left title button opens the sliding menu, which then finishes the activity. The
		// right "submit" button calls checkInputs first, because that call also fills the fields
		// that submitModifyPwd sends; only then does it show the overlay, hide the keyboard and
		// submit.
		initDefaultTitleBar(null, getResources().getDrawable(
				R.drawable.default_titlebar_back_selector), "提交", null,
				"修改密码", new OnClickListener() {

					@Override
					public void onClick(View v) {
						showSlidingMenu();
					}
				}, new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (checkInputs()) {
							showLoadingScreen();
							hideSoftInput();
							submitModifyPwd();
						}
					}
				});
		// Starts the slide-in animation while the rest of setup is still pending.
		slideInRootView();
		initSlidingMenu();

		progressBarLayout = (RelativeLayout) this.findViewById(R.id.rl_progressBar);
		progressBarLayout.setOnClickListener(this);
	
		// View lookup and listener setup run from the handler 500 ms later, not directly in
		// onCreate.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 500);

	}
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Order matters here. initData builds the engine and dialog helper, initView looks up
			// the views, and initListener attaches to those views, so it must come after initView.
			if(msg.what == 0){
				initData();
				initView();
				initListener();
				inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);					
			}
		}
	};

	protected void initData() {
		dialogUtils = new DialogUtils(this);
		// 修改密码
		engine = new ModifyPasswordEngine(new ModifyPwdCallBack() {

			@Override
			public void result(String result) {

				// 用户本地登录主键
				String id = UserInfoUtils.getUserBean().getId();
				// 用户本地登录用户
				String loginName = UserInfoUtils.getUserBean().getId();
				// 本地保存的加密密码
				String enpass = Provider.readEncpass();
				engine.notifyPHP(id, loginName, enpass);
			}

			@Override
			public void handleErrorInfo(String code, String msg) {
				// A server-side error code and message go to the inherited handleErrorResult; no
				// second-stage call is made.
				hideLoadingScreen();
				handleErrorResult(code, msg, ModifyPasswordActivity.this);
			}

			@Override
			public void error(int errorCode) {
				hideLoadingScreen();
				showErrorToast(errorCode);
			}
		}, new NotifyPHPCallBack() {

			@Override
			public void result(String result) {
				// Final success: the login/dialog flow is started, and this screen also finishes
				// itself explicitly.
				hideLoadingScreen();
				gotoLoginAndFinish();
				finish();
			}

			@Override
			public void handleErrorInfo(String code, String msg) {
				hideLoadingScreen();
				// The user is logged out before the error is shown.
				logout();
				handleErrorResult(code, msg, ModifyPasswordActivity.this);
			}

			@Override
			public void error(int errorCode) {
				// An error with only an int code still takes the same login path as success,
				// without the extra finish() call.
				hideLoadingScreen();
				gotoLoginAndFinish();
			}
		});
	}

	/**
	 * Starts DialogSupportCustomizeActivity with request code 0, asks ActivityEventManager to
	 * finish password activities, then notifies observers registered under "modify_password".
	 */
	final void gotoLoginAndFinish() {
		Intent dia = new Intent(ModifyPasswordActivity.this,
				DialogSupportCustomizeActivity.class);
		startActivityForResult(dia, 0);
		ActivityEventManager.getInstance().finishPasswordActivity();
		EventManager.getDefault().nodifyObservers(new ModifyPasswordEvent(), "modify_password");
	}

	protected void initListener() {
		/**
		 * 监听显示隐藏按钮
		 */
		showHidePwdView.setOnHideOrDisplayListener(new OnHideOrDisplayListener() {
			@Override
			public void clickCleanButton() {
				clearOldPassword();
				// 隐藏清除旧密码按钮
				showHidePwdView.hideCleanTag();
			}

			@Override
			public void isShowPassword(boolean isShowPassword) {
				// Switching visibility applies to all three fields at once, moves focus to the
				// old-password field and hides both new-password clear buttons.
				setPasswordType(isShowPassword);
				oldPwdInput.requestFocus();
				//隐藏两个新密码的清除按钮
				hideCleanNewPwdView();
				hideCleanNewSecondPwdView();
			}
		});
		
		
		/**
		 * 设置旧密码输入框文本改变监听事件
		 */
		oldPwdInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear button follows the raw length, so a field holding only spaces still
				// shows it while typing.
				int inputLength = s.length();
				if(inputLength != 0) {
					showCleanOldPwdView();
				} else {
					hideCleanOldPwdView();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		/**
		 * 设置第一个新密码输入框文本改变监听事件
		 */
		newPwdFirstInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				int inputLength = s.length();
				if(inputLength != 0) {
					showCleanNewPwdView();
				} else {
					hideCleanNewPwdView();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		/**
		 * 设置第二个新密码输入框文本改变监听事件
		 */
		newPwdSecondInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				int inputLength = s.length();
				if(inputLength != 0) {
					showCleanNewSecondPwdView();
				} else {
					hideCleanNewSecondPwdView();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		/**
		 * 删除第二个新密码的按钮
		 */
		clearPwdSecondView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//清除第二个输入框的内容
				clearPwdSecond();
				//隐藏删除按钮
				hideCleanNewSecondPwdView();
			} 
		});
		
		/**
		 * 删除第一个新密码的按钮监听
		 */
		clearPwdFirstView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearPwdFirst();
				hideCleanNewPwdView();
			}
		});
		
		/**
		 * 监听旧密码输入框焦点变化
		 */
		oldPwdInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus changes test the trimmed text instead. With "  " (two spaces), the button
				// hides when the field gains focus, even though typing had shown it.
				boolean hasInputText = oldPwdInput.getText().toString().trim().length() > 0;
				if(hasFocus && hasInputText) {
					showCleanOldPwdView();
				} else {
					hideCleanOldPwdView();
				}
			}
		});
		
		/**
		 * 监听第一个新密码输入框焦点变化
		 */
		newPwdFirstInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				boolean hasInputText = newPwdFirstInput.getText().toString().trim().length() > 0;
				if(hasFocus && hasInputText) {
					showCleanNewPwdView();
				} else {
					hideCleanNewPwdView();
				}
			}
		});
		
		/**
		 * 监听第二个新密码输入框焦点变化
		 */
		newPwdSecondInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				boolean hasInputText = newPwdSecondInput.getText().toString().trim().length() > 0;
				if(hasFocus && hasInputText) {
					showCleanNewSecondPwdView();
				} else {
					hideCleanNewSecondPwdView();
				}
			}
		});
	}
	
	/**
	 * Setting empty text also fires the field's TextWatcher, which hides the matching clear
	 * button.
	 */
	protected void clearOldPassword() {
		oldPwdInput.setText("");
	}
	
	protected void clearPwdFirst() {
		newPwdFirstInput.setText("");
	}
	
	protected void clearPwdSecond() {
		newPwdSecondInput.setText("");
	}

	protected void hideCleanNewSecondPwdView() {
		clearPwdSecondView.setVisibility(View.GONE);
	}
	
	protected void showCleanNewSecondPwdView() {
		clearPwdSecondView.setVisibility(View.VISIBLE);
	}
	
	protected void hideCleanNewPwdView() {
		clearPwdFirstView.setVisibility(View.GONE);
	}
	
	protected void showCleanNewPwdView() {
		clearPwdFirstView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The old-password clear control is a tag inside showHidePwdView, not a separate ImageView.
	 */
	protected void hideCleanOldPwdView() {
		showHidePwdView.hideCleanTag();
	}
	
	protected void showCleanOldPwdView() {
		showHidePwdView.showCleanTag();
	}
	
	/**
	 * 设置密码显示类型，明文/密文
	 */
	protected void setPasswordType(boolean isShowPassword) {
		// VISIBLE_PASSWORD shows plain text and PASSWORD masks it; both keep TYPE_CLASS_TEXT, and
		// all three fields always share one mode.
		if(isShowPassword){
			oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			newPwdFirstInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			newPwdSecondInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}else {
			oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPwdFirstInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPwdSecondInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	protected void initView() {
		// 旧密码
		oldPwdInput = (EditText) findViewById(R.id.oldPwd);
		// 新密码1
		newPwdFirstInput = (EditText) findViewById(R.id.newPwdFirst);
		// 新密码2
		newPwdSecondInput = (EditText) findViewById(R.id.newPwdSecond);
		showHidePwdView = (HideOrDisplayThePasswordView) findViewById(R.id.id_password_show_hide);
		clearPwdFirstView = (ImageView) findViewById(R.id.id_iv_clear_pwd_first);
		clearPwdSecondView = (ImageView) findViewById(R.id.id_iv_clear_pwd_second);
		
		// The new-password clear buttons start hidden; the old-password tag keeps whatever state
		// the widget starts in.
		hideCleanNewSecondPwdView();
		hideCleanNewPwdView();
	}

	/**
	 * 从右向左滑动页面
	 */
	private void slideInRootView() {
		RelativeLayout root = (RelativeLayout) this.findViewById(R.id.rlRootView);

		// On a 1080-pixel-wide display, the root starts 1080 px to the right and slides to x = 0
		// over 250 ms, speeding up as it goes.
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		TranslateAnimation ta = new TranslateAnimation(width, 0f, 0f, 0f);
		ta.setDuration(250);
		ta.setInterpolator(new AccelerateInterpolator());
		root.startAnimation(ta);
	}
	private void initSlidingMenu() {
		SlidingMenu slidingMenu = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);
		slidingMenu.setMode(SlidingMenu.LEFT);
		// Full-screen touch mode lets a swipe anywhere on the content open the menu, and opening
		// it closes the screen.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setOnOpenedListener(new OnOpenedListener() {

			@Override
			public void onOpened() {
				// Opening the menu is the exit path used by swipes, the back key and the title-bar
				// back button.
				finish();
			}
		});
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key is consumed on key-up and animates the menu open instead of finishing at
		// once; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showSlidingMenu();
			return true;
		} else
			return super.onKeyUp(keyCode, event);
	}

	final void showSlidingMenu() {
		getSlidingMenu().showMenu();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	final void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard attached to the window of whichever view currently has focus.
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	/**
	 * The fields are checked in order: current, new, confirm, and only the first empty one is
	 * reported. For example, with old "abc", new "" and confirm "", only the "new password cannot
	 * be empty" dialog appears and the method returns false.
	 */
	final boolean checkInputs() {
		oldPassword = oldPwdInput.getText().toString();
		newPassword = newPwdFirstInput.getText().toString();
		confirmPassword = newPwdSecondInput.getText().toString();
		if (TextUtils.isEmpty(oldPassword)) {
			Dialog dialog = dialogUtils.createDiaglog("当前密码不能为空!", "提示", null);
			dialog.show();
			return false;
		} else if (TextUtils.isEmpty(newPassword)) {
			Dialog dialog = dialogUtils.createDiaglog("新密码不能为空!", "提示", null);
			dialog.show();
			return false;
		} else if (TextUtils.isEmpty(confirmPassword)) {
			Dialog dialog = dialogUtils.createDiaglog("新密码确认不能为空!", "提示", null);
			dialog.show();
			return false;
		}
		return true;
	}

	final void submitModifyPwd() {
		// The encrypted password is read fresh from Provider on each submit and sent with the
		// three strings snapshotted by checkInputs.
		String encPass = Provider.readEncpass();
		engine.modifyPwd(oldPassword, newPassword, confirmPassword, encPass);
	}

	/**
	 * 显示加载界面
	 */
	public void showLoadingScreen() {
		this.progressBarLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏加载界面
	 */
	public void hideLoadingScreen() {
		this.progressBarLayout.setVisibility(View.GONE);
	}


}
