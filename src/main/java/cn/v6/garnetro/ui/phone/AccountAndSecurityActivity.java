/*
 * Shows an account and security screen whose rows open the password change screen or, when a
 * deletion URL is set, a web page for removing the account. onCreate sets the layout, plays a
 * slide-in animation and sets up a left sliding menu that closes the screen once it opens. It also
 * posts a delayed message so that the handler runs initView and then initListener about 500 ms
 * later. The back key and the title-bar back button both open that menu instead of finishing
 * directly. A registered event observer finishes the screen when a ModifyPasswordEvent arrives,
 * and it is detached in onStop when finishing or in onDestroy.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.WeakHandler;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.ModifyPasswordEvent;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

public class AccountAndSecurityActivity extends SlidingActivity implements View.OnClickListener {

	private LinearLayout modifyPwdLayout;
	private LinearLayout deleteUserLayout;
	private View deleteLine;
	/**
	 * Forwards messages to this activity through WeakHandler, which passes the activity as the
	 * object argument of onHandleMessage.
	 */
	InsideHandler handler = new InsideHandler(this);
	private String deleteUserUrl;
	private EventObserver observer;

	static class InsideHandler extends WeakHandler {
		public InsideHandler(AccountAndSecurityActivity activity) {
			super(activity);
		}

		@Override
		public void onHandleMessage(Object object, Message msg) {
			// The object argument is cast back to this activity type so the message can be handled
			// by the instance method handleMessage.
			handleActivityMessage((AccountAndSecurityActivity) object, msg);
		}

		public void handleActivityMessage(AccountAndSecurityActivity activity, Message msg) {
			activity.handleMessage(msg);
		}
	}

	public void handleMessage(Message msg) {
		// Only what == 0 is handled, and only the delayed runnable in onCreate sends it; until
		// then modifyPwdLayout and deleteUserLayout are null and no row listeners exist.
		switch (msg.what) {
		case 0:
			initView();
			initListener();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.phone_activity_account_security);
		startEnterAnimation();
		setupSlidingMenu();
		RelativeLayout rlProgressBar = (RelativeLayout) findViewById(R.id.rl_progressBar);
		// onClick has no case for this id, so the listener only makes the overlay clickable and
		// consumes taps on it.
		rlProgressBar.setOnClickListener(this);
		// 初始化标题栏
		initDefaultTitleBar(
				null,
				getResources().getDrawable(
						R.drawable.default_titlebar_back_selector),
				null, null, "账户与安全", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showSlidingMenu();
					}
				}, null);

		/*******
		 * 延迟加载界面元素
		 *******/
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Sending message 0 through the handler makes handleMessage build the views and
				// listeners after the 500 ms delay.
				handler.sendEmptyMessage(0);
			}
		}, 500);
		
		registerEventObserver();
	}
	
	private void registerEventObserver() {
		observer = new EventObserver() {
			@Override
			public void onEventChange(final Object data, final String tag) {
				// The tag is ignored; any ModifyPasswordEvent closes this screen.
				if (data instanceof ModifyPasswordEvent) {
					finish();
				}
			}
		};
		EventManager.getDefault().attach(observer, ModifyPasswordEvent.class);
		
	}
	
	private void unregisterEventObserver() {
		if(null != observer) {
			// Nulling the field makes a second call a no-op, since both onStop (when finishing)
			// and onDestroy call this method.
			EventManager.getDefault().detach(observer, ModifyPasswordEvent.class);
			observer = null;
		}
	}

	@Override
	protected void onDestroy() {
		unregisterEventObserver();
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Detaching here already happens when the activity is finishing, instead of waiting for
		// onDestroy.
		if(isFinishing()) {
			unregisterEventObserver();
		}
	}

	/**
	 * 初始化点击事件
	 */
	protected void initListener() {
		modifyPwdLayout.setOnClickListener(this);
		deleteUserLayout.setOnClickListener(this);
	}

	/**
	 * 初始化布局
	 */
	protected void initView() {
		TextView userName = (TextView) findViewById(R.id.userName);
		// Shows an empty name when no login user bean is available.
		userName.setText(UserInfoUtils.getLoginUserBean() != null ? UserInfoUtils.getLoginUserBean().getAlias() : "");
		modifyPwdLayout = (LinearLayout) findViewById(R.id.llModifyPwd);
		deleteUserLayout = (LinearLayout) findViewById(R.id.lldeleteUser);
		deleteLine = findViewById(R.id.deleteLine);
		
		// The delete row and its divider are made visible only for a non-empty URL; otherwise they
		// keep the visibility set in the layout.
		if (!TextUtils.isEmpty(deleteUserUrl)) {
			deleteUserLayout.setVisibility(View.VISIBLE);
			deleteLine.setVisibility(View.VISIBLE);
		}
	}

	private void startEnterAnimation() {
		RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.rlRootView);
		// Starting at an x offset equal to the display width puts the root view fully off the
		// right edge, then it slides to 0 over 250 ms with accelerating speed.
		int translateX = getWindowManager().getDefaultDisplay().getWidth();
		TranslateAnimation anim = new TranslateAnimation(translateX, 0.0f, 0.0f, 0.0f);
		anim.setDuration(250);
		anim.setInterpolator(new AccelerateInterpolator());
		rootLayout.startAnimation(anim);
	}

	private void setupSlidingMenu() {
		final SlidingMenu slidingMenu = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);
		slidingMenu.setMode(SlidingMenu.LEFT);
		// Fullscreen touch mode lets a swipe anywhere on the content open the menu, which then
		// finishes the screen.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// SlidingMenu打开时关闭当前界面
		slidingMenu
				.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

					@Override
					public void onOpened() {
						// Opening the menu is the exit path for this screen, so it is reached from
						// the back key, the title bar and swipes.
						finish();
					}
				});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the default finish does not run and the
			// menu's opened callback does it instead.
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
		case R.id.llModifyPwd:
			startActivity(new Intent(AccountAndSecurityActivity.this,
					ModifyPasswordActivity.class));
			break;
		case R.id.lldeleteUser:
			// Opens deleteUserUrl with the account deletion string as the page title.
			IntentUtils.gotoEventWithTitle(this, deleteUserUrl, getString(R.string.account_delete));
			break;
		default:
			break;
		}
	}

}
