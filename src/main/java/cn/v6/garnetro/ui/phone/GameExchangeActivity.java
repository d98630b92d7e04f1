/*
 * Shows a screen that exchanges the user's coin6 balance for the currency of the game whose gid
 * arrives in the launching intent. onCreate either opens login or loads the user profile if none
 * is cached, then the game's pay info. The pay-info success fills the amount list, rate text and
 * section popup and enables clicks; exchange then uses the engine built in loadPayInfo, and a
 * "503" reply detours through a verification-code dialog. firstLoad decides whether a user-info
 * reply loads pay info or only refreshes the header through handler message 1, and opening the
 * sliding menu finishes the activity.
 */
package cn.v6.garnetro.ui.phone;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.ExchangeCoin6ToGoldAdapter;
import cn.v6.garnetro.bean.AuthCodeBean;
import cn.v6.garnetro.bean.GamePayInfoBean;
import cn.v6.garnetro.engine.AuthCodeEngine;
import cn.v6.garnetro.engine.AuthCodeEngine.GetAuthCodeCallBack;
import cn.v6.garnetro.engine.AuthCodeEngine.VerifyAuthCodeCallBack;
import cn.v6.garnetro.engine.ExchangeCoin6ToGoldEngine;
import cn.v6.garnetro.engine.PayGameEngine;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.engine.UserInfoEngine;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.MsgVerifyDialog;
import cn.v6.garnetro.widgets.phone.MsgVerifyDialog.OnConfirmClickListener;

import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.SlidingMenu.OnOpenedListener;
import com.slidingmenu.lib.app.SlidingActivity;

import java.util.List;
import java.util.Map;

@Deprecated
public class GameExchangeActivity extends SlidingActivity implements
		OnClickListener {
	static final String TAG = GameExchangeActivity.class.getSimpleName();
	TextView userNameView;
	private ListView coinListView;
	TextView coin6View;
	TextView beanView;
	TextView sectionView;
	private TextView rateView;

	private String uid;
	String gid;
	/**
	 * Stays true until the first successful user-info reply; while true, that reply starts
	 * loadPayInfo instead of only refreshing the header.
	 */
	boolean firstLoad = true;

	private RelativeLayout progressLayout;
	private ListView sectionListView;
	PopupWindow sectionPopup;
	List<Map<String, String>> sectionList;
	/**
	 * Holds the "k" value of the section picked in the popup; it stays null until a pick and
	 * exchange sends it as it is.
	 */
	String sectionId;
	PayGameEngine payGameEngine;
	private UserInfoEngine userInfoEngine;
	String coin6;
	String wealth;
	private ExchangeCoin6ToGoldEngine exchangeEngine;

	public static final int LOGIN_REQUESTCODE = 10001;
	public static final int RECHARGE_REQUESTCODE = 10002;
	private LinearLayout coin6Layout;
	/**
	 * Counts pay-info attempts so that repeated failures end the screen instead of retrying
	 * forever.
	 */
	int retryCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_activity_exchange_game_gold);
		Intent intent = getIntent();
		uid = intent.getStringExtra("uid");
		gid = intent.getStringExtra("gid");
		bindViews();
		// The title's back button only opens the sliding menu; its opened listener is what
		// actually finishes the activity.
		initDefaultTitleBar(null,
				getResources().getDrawable(R.drawable.default_titlebar_back_selector),
				null, null, "心币兑换游戏币", new OnClickListener() {

					@Override
					public void onClick(View v) {
						getSlidingMenu().showMenu();
					}
				}, null);
		initSlidingMenu();
		String encpass = Provider.readEncpass();
		// A stored encpass means the user is logged in; without one only the login screen is
		// opened and nothing is loaded here.
		if (!TextUtils.isEmpty(encpass)) {
			showLoadingScreen(true);
			// 有用户资料，直接加载支付信息
			if (UserInfoUtils.getUserBean() != null) {
				loadPayInfo();
			}
			// 没有用户资料，请求接口
			else {
				LogUtils.e(TAG, "getUserInfo");
				loadUserInfo();
			}
		} else {
			IntentUtils.gotoLogin(mActivity);
		}
	}

	/**
	 * Creates the UserInfoEngine once and reuses it for every later refresh, such as after an
	 * exchange or a recharge.
	 */
	final void loadUserInfo() {
		LogUtils.e(TAG, "getUserInfo");
		if (userInfoEngine == null) {
			userInfoEngine = new UserInfoEngine(new UserInfoEngine.CallBack() {

				@Override
				public void handleInfo(UserBean result) {
					// A null result is ignored, so the loading screen stays up and firstLoad is
					// left unchanged.
					if (result != null) {
						UserInfoUtils.setUserBean(result);
						Provider.writeId(GameExchangeActivity.this,
								result.getId());
						LogUtils.i("LogTool", "saveUserId:" + result.getId());
						// 首次加载时请求支付信息，否则只刷新用户资料
						if (firstLoad) {
							loadPayInfo();
						} else {
							handler.sendEmptyMessage(1);
						}
						firstLoad = false;
					}
				}

				@Override
				public void error(int errResId) {
					// Any failure to load the profile closes the screen, because pay info cannot
					// be requested without a user id.
					showErrorToast(errResId);
					finish();

				}

				@Override
				public void handleErrorInfo(String result, String msg) {
					finish();

				}

			});
		}
		userInfoEngine.getUserInfo(Provider.readEncpass(), "");
	}

	private void initSlidingMenu() {
		SlidingMenu menu = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);
		menu.setShadowWidth(20);
		menu.setShadowDrawable(R.drawable.shadowleft);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// Finishing on open turns the sliding menu into the way out of this screen, for both the
		// title button and the back key.
		menu.setOnOpenedListener(new OnOpenedListener() {

			@Override
			public void onOpened() {
				finish();
			}
		});
	}

	private void bindViews() {
		userNameView = (TextView) findViewById(R.id.userName);
		sectionView = (TextView) findViewById(R.id.tv_select_sid);
		coinListView = (ListView) findViewById(R.id.listView);
		rateView = (TextView) findViewById(R.id.rate);
		coin6View = (TextView) findViewById(R.id.current_coin6);
		beanView = (TextView) findViewById(R.id.current_bean6);
		progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
		coin6Layout = (LinearLayout) findViewById(R.id.ll_coin6);

	}

	/**
	 * Requires UserInfoUtils to hold a user. Message 1 fills the header from that cached user
	 * before any network reply arrives.
	 */
	final void loadPayInfo() {
		handler.sendEmptyMessage(1);
		final String encpass = Provider.readEncpass();
		final String userId = UserInfoUtils.getUserBean().getId();

		// A uid from the intent must match the logged-in id; an empty uid skips the check.
		if (!TextUtils.isEmpty(uid) && !uid.equals(userId)) {
			Toast.makeText(this, "充值账号与登录游戏的账号不统一", Toast.LENGTH_SHORT)
					.show();
			finish();
			return;
		}
		payGameEngine = new PayGameEngine(new PayGameEngine.CallBack() {
			@Override
			public void handleResult(GamePayInfoBean result) {
				retryCount = 0;
				setClickListeners();
				showPayInfo(result);
				showLoadingScreen(false);
			}

			@Override
			public void handleErrorInfo(String result, String msg) {
				// If a failure arrives after retryCount has been set to 1 at the end of this
				// method, the first two failures raise it to 2 and 3 and each re-sends the
				// request. The third failure makes it 4, so the activity finishes.
				retryCount++;
				if (retryCount > 3) {
					finish();
				} else {
					payGameEngine.getGamePayInfo(encpass, userId, gid);
				}
			}

			@Override
			public void error(int errResId) {
				retryCount++;
				if (retryCount > 3) {
					finish();
				} else {
					payGameEngine.getGamePayInfo(encpass, userId, gid);
				}
			}
		});
		payGameEngine.getGamePayInfo(encpass, userId, gid);
		retryCount = 1;

		// This is the only place exchangeEngine is created, so exchange must not run before
		// loadPayInfo.
		exchangeEngine = new ExchangeCoin6ToGoldEngine(new ExchangeCoin6ToGoldEngine.CallBack() {

			@Override
			public void result(String result) {
				// Setting firstLoad false makes the following user-info reply only refresh the
				// balances shown, not reload pay info.
				firstLoad = false;
				loadUserInfo();
				showLoadingScreen(false);
				new DialogUtils(GameExchangeActivity.this).createDiaglog(result).show();
			}

			@Override
			public void handleErrorInfo(String result, String msg) {
				// A "503" reply keeps the loading screen up and opens the verification dialog; the
				// dialog's dismiss listener hides the loading screen later.
				if ("503".equals(result)) {
					showVerifyDialog();
				} else {
					showLoadingScreen(false);
					handleErrorResult(result, msg, GameExchangeActivity.this);
				}
			}

			@Override
			public void error(int errResId) {
				new DialogUtils(GameExchangeActivity.this).createDiaglog(HandleErrorUtils.getErrorMsg(errResId)).show();
				showLoadingScreen(false);
			}

		});
	}

	/**
	 * The dialog is shown only after the first auth-code request succeeds, and all three requests
	 * share one engine and its failure listener.
	 */
	final void showVerifyDialog() {
		final MsgVerifyDialog dialog = new MsgVerifyDialog(this);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				showLoadingScreen(false);
			}
		});
		final AuthCodeEngine engine = new AuthCodeEngine(
				new AuthCodeEngine.OnRequestFailedListener() {

					@Override
					public void handleErrorInfo(String code, String msg) {
						handleErrorResult(code, msg, GameExchangeActivity.this);
						// For a "401" code the dialog stays open, so the user can try again; other
						// codes close it.
						if (!"401".equals(code) && dialog.isShowing()) {
							dialog.dismiss();
						}
						showLoadingScreen(false);
					}

					@Override
					public void error(int errResId) {
						showErrorToast(errResId);
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						showLoadingScreen(false);
					}
				});

		dialog.setCodeBtnOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Disables the code button before requesting so it cannot be tapped again while
				// the request is pending.
				dialog.switchCodeBtnClickable(false);
				engine.getAuthCode(UserInfoUtils.getUserBean().getId(),
						Provider.readEncpass(),
						new AuthCodeEngine.GetAuthCodeCallBack() {

			
							@Override
							public void success(AuthCodeBean authCodeBean) {
								dialog.notifyRecieveCode(authCodeBean
										.getPhone());

							}

							@Override
							public void handleErrorInfo(String code, String msg) {

							}

							@Override
							public void error(int errResId) {

							}
						});
			}
		});
		dialog.setComfirmOnclickListener(new OnConfirmClickListener() {

			@Override
			public void onClick(String verifyCode) {
				engine.verifyAuthCode(UserInfoUtils.getUserBean().getId(),
						Provider.readEncpass(), verifyCode,
						new VerifyAuthCodeCallBack() {

							@Override
							public void success(String coin6) {
								// A verified code stores the returned coin6 value under the user's
								// id before the dialog closes.
								SharedPreferencesUtils.saveUserCoinV(
										GameExchangeActivity.this,
										UserInfoUtils.getUserBean().getId(), coin6);
								dialog.dismiss();
								new DialogUtils(GameExchangeActivity.this).createDiaglog("验证成功").show();
							}


						});
			}
		});

		engine.getAuthCode(UserInfoUtils.getUserBean().getId(),
				Provider.readEncpass(), new GetAuthCodeCallBack() {

					@Override
					public void success(AuthCodeBean authCodeBean) {
						dialog.notifyRecieveCode(authCodeBean.getPhone());
						dialog.show();

					}

					@Override
					public void handleErrorInfo(String code, String msg) {

					}

					@Override
					public void error(int errResId) {

					}
				});

	}

	/**
	 * Message 1 copies the alias, coin6 and wealth from the cached UserBean into the header; it
	 * assumes a user is cached.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				UserBean user = UserInfoUtils.getUserBean();
				String aliasString = user.getAlias();
				String userName = String.format(
						getString(R.string.exchange_userName), aliasString);
				userNameView.setText(userName);
				coin6 = user.getCoin6();
				wealth = user.getWealth();
				LogUtils.i(TAG, "coin6/wealth = " + coin6 + "/" + wealth);
				coin6View.setText(coin6);
				beanView.setText(wealth);
			}
		}
	};

	public void showLoadingScreen(boolean isVisible) {
		if (isVisible) {
			progressLayout.setVisibility(View.VISIBLE);
		} else {
			progressLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs before showPayInfo, so setupSectionPopup can still disable the section view afterwards
	 * when there are no sections.
	 */
	final void setClickListeners() {
		sectionView.setOnClickListener(this);
		coin6Layout.setOnClickListener(this);

	}

	final void showPayInfo(GamePayInfoBean result) {
		setTitleText("心币兑换" + result.getName() + "游戏币");
		rateView.setText(result.getMemo());
		ExchangeCoin6ToGoldAdapter adapter =
				new ExchangeCoin6ToGoldAdapter(result.getGoldNum(), Integer.parseInt(result.getGoldPrice()),this,result.getGoldName());
		coinListView.setAdapter(adapter);
		sectionList = result.getSidList();
		setupSectionPopup();
	}

	private void setupSectionPopup() {
		// A null or empty section list greys the view out and leaves sectionPopup unset, which is
		// why showSectionPopup is reachable only when sections exist.
		if (sectionList == null || sectionList.size() == 0) {
			sectionView.setClickable(false);
			sectionView.setTextColor(getResources().getColor(R.color.gray));
		} else {
			sectionView.setOnClickListener(this);
			sectionView.setClickable(true);
			sectionView.setTextColor(getResources().getColor(R.color.black));
			sectionListView = (ListView) View.inflate(this,
					R.layout.game_select_sid_popwindow_view, null);
			sectionListView.setDivider(null);
			sectionListView.setVerticalScrollBarEnabled(false);

			// The popup spans the screen width and is 200 dp tall; it is focusable and closes on
			// an outside touch, using the background set below.
			sectionPopup = new PopupWindow(sectionListView,
					DensityUtil.getScreenWidth(),
					DensityUtil.dip2px(200.0F), true);
			sectionPopup.setOutsideTouchable(true);
			sectionPopup.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.album_btn_gray_bg));
			
			sectionListView.setAdapter(new BaseAdapter() {

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					if (convertView == null) {
						convertView = View.inflate(GameExchangeActivity.this,
								R.layout.game_select_sid_popwindow_view_item,
								null);
					}

					TextView textView = ((TextView) convertView
							.findViewById(R.id.id_gift_item_text));
					// Each section is a map whose "v" entry is the label shown here and whose "k"
					// entry becomes sectionId when that row is picked.
					Map<String, String> itemMap = sectionList.get(position);
					textView.setText(itemMap.get("v"));

					return convertView;
				}

				@Override
				public Object getItem(int position) {
					return sectionList.get(position);
				}

				@Override
				public int getCount() {
					return sectionList.size();
				}

				@Override
				public long getItemId(int position) {
					return position;
				}
			});

			sectionListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					sectionPopup.dismiss();
					Map<String, String> item = sectionList.get(position);
					// The picked label replaces the section text, so the user can see which
					// section the exchange will target.
					sectionView.setText("选择游戏分区： " + item.get("v"));
					sectionId = item.get("k");
				}
			});

		}
	}

	/**
	 * The popup opens directly below the section text with no offset.
	 */
	private void showSectionPopup() {
		sectionPopup.showAsDropDown(sectionView, 0, 0);
	}

	public void exchange(String gold) {
		// A section must be chosen only when the game offers sections; otherwise sectionId stays
		// null and is sent that way.
		if (sectionList != null && !sectionList.isEmpty()) {
			if(TextUtils.isEmpty(sectionId)) {
				showToast("请先选择游戏分区");
				return;
			}
		}
		// The loading screen stays visible until one of the exchange callbacks, or the
		// verification dialog's dismissal, hides it.
		showLoadingScreen(true);
		exchangeEngine.sendRequest(Provider.readEncpass(),
				UserInfoUtils.getUserBean().getId(), gid, sectionId, gold);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select_sid:
			showSectionPopup();
			break;
		case R.id.ll_coin6:
			StatisticValue.getInstance().setRechargePageModule(
					GameExchangeActivity.class.getSimpleName(),
					GameExchangeActivity.class.getSimpleName());
			Bundle bundle4 = new Bundle();
			// The recharge screen receives the current coin6 balance and the intent's uid, and is
			// started for a result so that onActivityResult can refresh the balances.
			bundle4.putBoolean("isSixCoin", true);
			bundle4.putString("coinNum",UserInfoUtils.getUserBean().getCoin6());
			bundle4.putString("uid", this.uid);
			Routers.routeActivityForResult(this,
					Routers.Action.ACTION_RECHARGE_ACTIVITY, RECHARGE_REQUESTCODE,
					bundle4);
			break;
		
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from recharge refreshes the profile, whatever the result code, with firstLoad
		// cleared so only the header updates.
		if(requestCode == RECHARGE_REQUESTCODE) {
			firstLoad = false;
			loadUserInfo();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // back键
			// Back opens the sliding menu instead of closing directly; opening the menu then
			// finishes the activity.
			showMenu();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		intent.getStringExtra("");
		super.onNewIntent(intent);
	}

	@Override
	public void finish() {
		LogUtils.e("rechargeactivity", "finish");
		super.finish();
	}
}
