/*
 * Shows the phone app's settings screen, which handles logout, account security, phone binding,
 * feedback, update checks and the rule pages. onCreate reads the login state first, then builds
 * views and listeners, then asks BundleInfoEngine for the binding state, whose callback fills the
 * binding row. Leaving the screen, whether from the title bar or after logout, opens the sliding
 * menu, and its opened listener finishes the activity. A ModifyPasswordEvent observer is attached
 * while the screen lives and also finishes it. Hidden triple taps on an empty area show channel
 * details.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.LogoutEngine;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.Manage;
import cn.v6.garnetro.v6library.bean.AppUpdateBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.engine.AppUpdateEngine;
import cn.v6.garnetro.v6library.engine.BundleInfoEngine;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.ModifyPasswordEvent;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.ChannelUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UpdateManager;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 设置Activity
 * 
 */
public class SettingActivity extends SlidingActivity implements View.OnClickListener {

	/**
	 * Set once in onCreate by updateLoginState; initViews reads it to show or hide the logout and
	 * mobile rows.
	 */
	private boolean loggedIn;// 是否登录
	/**
	 * Result handed back with RESULT_OK after logout.
	 */
	private Intent resultIntent;
	private TextView logoutView;// 退出登录
	// 退出引擎
	private LogoutEngine logoutEngine;
	private LinearLayout mobileSettingLayout;// 手机绑定和账号安全布局
	private RelativeLayout securityLayout;// 账号安全布局
	private RelativeLayout mobileBindingLayout;// 手机绑定布局
	private TextView feedbackView; // 意见反馈
	private TextView appVersionView; // 应用版本
	private TextView bindStateView;// 手机绑定状态
	private TextView phoneNumView;// 手机号码
	private BundleInfoEngine bundleInfoEngine;// 手机绑定状态引擎
	
	private RelativeLayout updateVersionLayout; // 检查更新布局
	private ImageView bindingTagView;
	
	/**
	 * Non-null only while attached to EventManager; set to null after detach so detaching twice is
	 * skipped.
	 */
	private EventObserver modifyPasswordObserver;
	
	/**
	 * 初始化用户登录状态
	 */
	private void updateLoginState() {
		if (UserInfoUtils.isLogin()) {
			loggedIn = true;
		} else {
			loggedIn = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_activity_setting);
		clickCount = new AtomicInteger(0);
		// Must run before initViews, because initViews reads loggedIn to choose view visibility.
		updateLoginState();
		initTitleBar();
		initViews();
		// Listeners go on after initViews so that every view field is already found and non-null.
		bindClickListeners();
		// Runs after initViews because its callback writes into the binding views.
		loadBundleInfo();
		
		registerEventObserver();
	}
	
	private void registerEventObserver() {
		
		modifyPasswordObserver = new EventObserver() {
			
			@Override
			public void onEventChange(Object data, String opt) {
				// Only a ModifyPasswordEvent payload closes the screen; other data is ignored.
				if(data instanceof ModifyPasswordEvent) {
					
					finish();
				}
			}
		};
		// Paired with unregisterEventObserver, which runs from onStop when finishing and again
		// from onDestroy.
		EventManager.getDefault().attach(modifyPasswordObserver, ModifyPasswordEvent.class);
	}
	
	private void unregisterEventObserver() {
		
		if(modifyPasswordObserver != null) {

			EventManager.getDefault().detach(modifyPasswordObserver, ModifyPasswordEvent.class);
			modifyPasswordObserver = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Covers destruction that did not pass through a finishing onStop; the null check makes a
		// second call do nothing.
		unregisterEventObserver();
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
		
		// Detaches early when the screen is closing, so finish() reached through the observer does
		// not leave it attached until onDestroy.
		if(isFinishing()) {
			
			unregisterEventObserver();
		}
		
	}
	
	/**
	 * 读取绑定状态
	 */
	private void loadBundleInfo() {
		requestBundleInfo();
	}
	
	/**
	 * Password flag from the last bundleInfo reply, passed as the "isneedpaawd" extra when binding
	 * starts.
	 */
	String needPassword;
	private void requestBundleInfo() {
		// The engine is kept in a field because onActivityResult reuses it to query again after a
		// binding succeeds.
		bundleInfoEngine = new BundleInfoEngine(new BundleInfoEngine.CallBack() {
			
			@Override
			public void handleErrorInfo(String result, String msg) {
				
			}

			@Override
			public void error(int errorCode) {
				
			}


			@Override
			public void bundleInfo(String flag, String phone, String pwd) {
				needPassword = pwd;
				// "0" marks unbound and "1" marks bound with that phone; any other flag leaves
				// bound and bindPhone as they were but still refreshes the row.
				if("0".equals(flag)){
					bound = false;
				}else if("1".equals(flag)){
					bound = true;
					bindPhone = phone;
				}
				refreshBindingView();
			}

		});
		// Queries with the stored encpass and the logged-in UID; the callbacks for errors are
		// empty, so a failed query leaves the row untouched.
		bundleInfoEngine.getBundleInfo(Provider.readEncpass(), UserInfoUtils.getLoginUID());
	}
	
	/**
	 * Starts true, so until a reply arrives a tap on the binding row goes to the change-phone
	 * page.
	 */
	boolean bound = true;
	String bindPhone;
	
	final void refreshBindingView(){
		// Bound shows the change text and the number in parentheses; unbound shows the bind text
		// and hides the number.
		if(bound){
			mobileBindingLayout.setEnabled(true);
			bindStateView.setText(getString(R.string.change_phone));
			phoneNumView.setText("("+bindPhone+")");
			bindingTagView.setVisibility(View.VISIBLE);
		}else{
			mobileBindingLayout.setEnabled(true);
			bindStateView.setText(getString(R.string.bundle));
			phoneNumView.setVisibility(View.GONE);
			bindingTagView.setVisibility(View.VISIBLE);
		}
	}

	/** 点击事件监听器 */
	private void bindClickListeners() {
		logoutView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logging and the statistic both run only when the tap is not a fast double click.
				if (!FastDoubleClickUtil.isFastDoubleClick()) {
					performLogout();
					StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(),"login_out");
				}
			}
		});
		securityLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FastDoubleClickUtil.isFastDoubleClick()) {
					gotoAccountSecurity();
				}
				// Outside the double-click check, so this statistic is sent on every tap, even one
				// that opens nothing.
				StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(),"account_safe");

			}
		});
		mobileBindingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FastDoubleClickUtil.isFastDoubleClick()) {
					gotoChangePhone();
				}

			}
		});
		feedbackView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!FastDoubleClickUtil.isFastDoubleClick()) {
							CustomerServiceActivity.startSelf(mActivity, UserInfoUtils.getLoginUID());
							StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(),"feedback");
						}
					}
				});
		updateVersionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FastDoubleClickUtil.isFastDoubleClick()) {
					checkUpdate(v);
					StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(),"update_version");
				}

			}
		});
		// Taps here go to onClick, which counts them for the channel display.
		findViewById(R.id.emptyArea).setOnClickListener(this);
	}
	
	
	/**
	 * 检查更新
	 */
	final void checkUpdate(View v) {
		// Requests update info, then either offers an update dialog or shows the latest-version
		// toast.
		new AppUpdateEngine(new AppUpdateEngine.CallBack() {
			
			@Override
			public void requestUpdate(AppUpdateBean appUpdateBean) {
				int appCode = AppInfoUtils.getAppCode();
				// The server code must be a decimal integer string, as parseInt needs one; for
				// example local 105 against server 106 offers an update, while 106 against 106
				// shows the toast.
				int serverCode = Integer.parseInt(appUpdateBean.getAppCode());
				if (appCode < serverCode) { // 需要远程更新
					final String appURL = appUpdateBean.getAppURL();
					DialogUtils mDialogUtils = new DialogUtils(
							SettingActivity.this);
					Dialog mDialog = null;
					final UpdateManager updateManager = UpdateManager
							.getUpdateManager();
					String is_force = appUpdateBean.getIsForce();
					// "0" gives an optional update and "1" a forced one; any other value leaves
					// mDialog null, so nothing is shown and no toast appears.
					if ("0".equals(is_force)) {
						mDialog = mDialogUtils
								.createLeftMessageWithTwoButtonsInvalidBack(
										9,
										appUpdateBean.getTitle(),
										appUpdateBean.getDescription(),
										getResources().getString(
												R.string.cancel),
										getResources().getString(
												R.string.app_update),
										new DialogUtils.DialogListener() {
											// Makes the upgrade button start the download only
											// once for this dialog, even if pressed again.
											private boolean clicked = false;

											@Override
											public void positive(int type) {
												if (!clicked) {
													clicked = true;
													updateManager
															.startDownloadDialog(
																	SettingActivity.this,
																	appURL,
																	false);
												}
											}

											@Override
											public void negative(int type) {
											}
										});
					} else if ("1".equals(is_force)) {
						mDialog = mDialogUtils
								.createLeftMessageWithTwoButtonsInvalidBack(
										22,
										appUpdateBean.getTitle(),
										appUpdateBean.getDescription(),
										"退出", "升级", new DialogUtils.DialogListener() {

											@Override
											public void positive(int type) {
												// Forced update starts the download with true;
												// declining the forced update calls the app-wide
												// exit instead.
												updateManager
														.startDownloadDialog(
																SettingActivity.this,
																appURL, true);
											}

											@Override
											public void negative(int type) {
												Manage.getInstance().exit();
											}
										});
					}
					if (mDialog != null) {
						mDialog.show();
					}
				} else { // 无需更新
					ToastUtils.showToast("当前是最新版本");
				}
			}
			
			@Override
			public void error(int code) {
				// Only error code 0 is reported as being on the latest version; other codes give
				// no feedback.
				if (code == 0) {
					ToastUtils.showToast("当前是最新版本");
				} 
			}
			
		}).updateRadio();
	}
	
	/**
	 * 前往更换手机号码
	 */
	 final void gotoChangePhone(){
		 if(bound){
			 // A bound user is sent to the change-number web page with the encpass appended as the
			 // ticket parameter.
			 IntentUtils.gotoEventWithTitle(this, UrlStrs.URL_CHANGE_PHONE_NUMBER+"&ticket=" + Provider.readEncpass(), "更换手机号");
		 }else{
			//启动手机绑定
				Intent phoneBindIntent = new Intent(SettingActivity.this, MsgVerifyFragmentActivity.class);
				Bundle bd = new Bundle();
				bd.putString("from", "bundle");
				bd.putString("phoneNumber", "");
				bd.putString("isneedpaawd", needPassword);
				phoneBindIntent.putExtras(bd);
				// Request code 4 is the one onActivityResult checks for a finished binding.
				startActivityForResult(phoneBindIntent, 4);
		 }
	}
	
	/**
	 * 前往账号安全
	 */
	final void gotoAccountSecurity(){
		Intent intent = new Intent(this, AccountAndSecurityActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 退出登录
	 */
	final void performLogout() {
		
		// The engine is built on first logout and reused; its callbacks ignore every reply.
		if (logoutEngine == null) {
			logoutEngine = new LogoutEngine(new LogoutEngine.CallBack() {
				@Override
				public void handleErrorInfo(String result, String msg) {
				}
				
				@Override
				public void result(String flag, String content) {
				}
				
				@Override
				public void error(int code) {
				}
			});
		}
		String encpass = Provider.readEncpass();
		// The server logout is sent only when an encpass is stored; local logout and closing
		// happen either way.
		if (!TextUtils.isEmpty(encpass)) {
			logoutEngine.sendUserLogout(encpass);
		}

		super.logout();
		resultIntent = new Intent();
		resultIntent.putExtra("", "");
		// RESULT_OK tells the caller that logout took place.
		setResult(Activity.RESULT_OK, resultIntent);
		// Closes through the sliding menu, whose opened listener calls finish().
		closeSetting();
	}

	// 获取控件对象
	private void initViews() {
		// The sliding menu is set up before the views so that closeSetting can open it.
		initSlidingMenu();
		logoutView = (TextView) findViewById(R.id.id_setting_logout);
		mobileSettingLayout = (LinearLayout) findViewById(R.id.ll_mobile_setting_layout);
		securityLayout = (RelativeLayout) findViewById(R.id.id_rl_security_layout);
		mobileBindingLayout = (RelativeLayout) findViewById(R.id.id_rl_mobile_binding_layout);
		// The binding row starts hidden.
		mobileBindingLayout.setVisibility(View.GONE);
		bindStateView = (TextView) findViewById(R.id.id_tv_bount_state_setting);
		phoneNumView = (TextView) findViewById(R.id.id_tv_phone_num_setting);
		bindingTagView = (ImageView) findViewById(R.id.tag_shoujibangding);
		feedbackView = (TextView) findViewById(R.id.id_tv_feedback_setting);
		findViewById(R.id.tv_rule_setting).setOnClickListener(this);
		findViewById(R.id.tv_rule_privacy).setOnClickListener(this);
		updateVersionLayout = (RelativeLayout) findViewById(R.id.id_rl_update_version_layout);
		appVersionView = (TextView) findViewById(R.id.id_tv_app_version);
		// Formats the setting_app_version string with the version text from AppInfoUtils.
		String version = String.format(getString(R.string.setting_app_version), AppInfoUtils.getAppVersFion());
		appVersionView.setText(version);
		if (loggedIn) {
			logoutView.setVisibility(View.VISIBLE);
			mobileSettingLayout.setVisibility(View.VISIBLE);
		} else {
			logoutView.setVisibility(View.GONE);
			mobileSettingLayout.setVisibility(View.GONE);
		}
	}

	// 初始化标题栏
	private void initTitleBar() {
		// The back button in the title bar closes through closeSetting, with the same fast
		// double-click guard as the other rows.
		initDefaultTitleBar(null, getResources().getDrawable(
				R.drawable.default_titlebar_back_selector), null, null, "设置",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!FastDoubleClickUtil.isFastDoubleClick()) {
							closeSetting();
						}
					}
				}, null);
	}

	// 初始化侧边滑动栏
	private void initSlidingMenu() {
		SlidingMenu sm = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);
		sm.setShadowWidth(20);
		// Mode and touch mode are passed as raw ints to SlidingMenu.
		sm.setMode(1);
		sm.setTouchModeAbove(1);
		sm.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				// Opening the menu is how this screen closes: both the swipe and closeSetting end
				// here.
				finish();
			}
		});
	}

	/**
	 * 关闭显示
	 */
	public void closeSetting() {
		// Opens the menu with its animation; the activity finishes once it is fully opened.
		getSlidingMenu().showMenu();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Only a binding flow started with code 4 that returned data with "issucceed" true
		// triggers a new binding query.
		if(data!=null&&requestCode==4){
			boolean flag = data.getBooleanExtra("issucceed", false);
			if(flag){
				// bundleInfoEngine is non-null here because onCreate created it before any binding
				// could start.
				bundleInfoEngine.getBundleInfo(Provider.readEncpass(), UserInfoUtils.getLoginUID());
			}
		}
	}

	/**
	 * Time of the last counted tap on the empty area.
	 */
	private long lastClickTime;
	/**
	 * Taps counted toward the channel display; made in onCreate before any tap can arrive.
	 */
	private AtomicInteger clickCount;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_rule_setting:
			IntentUtils.gotoEventWithTitle(this, UrlStrs.URL_USER_RULE,ContextHolder.getContext().getString(R.string.rule_setting));
			StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(),"collect_user_info");

			break;
			
		case R.id.tv_rule_privacy:
			IntentUtils.gotoEventWithTitle(this, UrlStrs.URL_PRIVACY,
					ContextHolder.getContext().getString(R.string.rule_privacy));
			StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(),"user_private");

			break;
		case R.id.emptyArea:
			// 3秒内连续点击三次显示渠道号
			long curtime = System.currentTimeMillis();
			clickCount.incrementAndGet();
			// The first tap only stamps the time; each later tap must come within 3000 ms of the
			// one before it.
			if(clickCount.get()==1){
				lastClickTime = curtime;
			}else if((curtime - lastClickTime ) <= 3*1000){
				lastClickTime = curtime;
				if(clickCount.get()==2){
					ToastUtils.showToast("再点击一次获取渠道号");
				}else if(clickCount.get()==3){
					ToastUtils.showToast(String.format("当前渠道号是 %s,custom name 是%s 推送渠道是 %s", ChannelUtil.getChannelNum(),ChannelUtil.getCustomName(),""));
					// For example taps at 0 s, 1 s and 2.5 s reach 3 and show the channel, then
					// the count starts over.
					clickCount.set(0);
				}
			}else{
				// A tap more than 3 s after the last one resets the count to 0 and is not counted
				// as a new first tap, so the next tap starts the sequence.
				clickCount.set(0);
			}
			break;
		default:
			break;
		}
	}

}
