/*
 * Shows the user's stored gifts in a list inside a sliding activity. The page slides in from the
 * right, and half a second later a Handler loads the list and sets up the engines. Callbacks from
 * the list, gain and mobile-star engines update a shared loading overlay and show dialogs. A
 * successful mobile-star claim reloads the list, and its message is shown once the new list
 * arrives. Opening the sliding menu, whether by the back key or the title button, finishes the
 * activity.
 */
package cn.v6.garnetro.ui.phone;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.RepertoryGiftListAdapter;
import cn.v6.garnetro.bean.RepertoryGiftListBean;
import cn.v6.garnetro.engine.GainMobileStarsEngine;
import cn.v6.garnetro.engine.GainRepertoryGiftEngine;
import cn.v6.garnetro.engine.RepertoryGiftListEngine;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.AppSclickManager;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.util.List;

/**
 * 获得礼物页面
 */
@SuppressLint("HandlerLeak")
public class GainRepertoryGiftActivity extends SlidingActivity implements
		View.OnClickListener {

	/**
	 * 滑动的布局view
	 */
	private RelativeLayout slidingView;// 滑动的布局
	/**
	 * Starting X offset of the entry animation, so the content begins one full screen width to the
	 * right.
	 */
	private int screenWidth;// 获取屏幕的宽

	/**
	 * 定义礼物的listView
	 */
	private ListView listView;
	RepertoryGiftListAdapter adapter;

	private RelativeLayout progressBar;
	private TextView loadingHint;

	/**
	 * 领取手机星 的引擎
	 */
	public GainMobileStarsEngine gainMobileStarEngine;

	/**
	 * 获取礼物的引擎
	 */
	RepertoryGiftListEngine giftListEngine;
	
	/**
	 * Passed to the adapter, so gain actions made from list rows report their start, result and
	 * errors here.
	 */
	private GainRepertoryGiftEngine.CallBack callBack; 

	/**
	 * 提示框
	 * */
	DialogUtils dialogUtils;
	/**
	 * Holds the most recent result dialog; each new result replaces the reference.
	 */
	Dialog resultDialog = null;
	/**
	 * Built on the first 206 error and reused afterwards, so repeated 206 errors show the same
	 * dialog.
	 */
	Dialog confirmDialog = null;

	/**
	 * Starts true, becomes false in onCreate and true again in onDestroy; callbacks check it and
	 * return early so late network results do not touch views of a finished activity.
	 */
	boolean destroyed = true;
	/**
	 * Created on the thread that builds the activity, so handleMessage runs there; the message
	 * contents are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadGiftList();
			onInitComplete();
			AppSclickManager.getInstance().send(AppSclickManager.Page.INDEX,
					AppSclickManager.Area.U_PANEL, AppSclickManager.Mod.RGIFTS);
		}
	};

	/**
	 * Set by a successful mobile-star claim and read when the refreshed gift list arrives.
	 */
	boolean hasMobileStarResult = false;// 是否有弹出 的手机星 结果
	String mobileStarMessage = "";// 手机星领取Dialog 的消息

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_activity_getgift);
		
		destroyed = false;

		/**
		 * 初始化 标题栏
		 * */
		initDefaultTitleBar(
				null,
				getResources().getDrawable(
						R.drawable.default_titlebar_back_selector), null,
				null, getResources().getString(R.string.gain_gift),
				new View.OnClickListener() {
					public void onClick(View v) {
						getSlidingMenu().showMenu();
					}
				}, null);

		// Must run before startEntryAnimation and the delayed load, which use slidingView,
		// listView and the loading views.
		findViews();

		setupSlidingMenu();

		/**
		 * 开始动画
		 * */
		startEntryAnimation();

		// The 500 ms delay lets the 250 ms entry animation finish before loading starts.
		handler.sendEmptyMessageDelayed(1, 500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		destroyed = true;
	}

	private void setupSlidingMenu() {
		SlidingMenu menu = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);

		menu.setShadowWidth(20);
		menu.setMode(SlidingMenu.LEFT);

		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);// 全屏

		// Opening the behind view closes the page, so the back key and the title button leave
		// through this listener.
		menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

			public void onOpened() {
				finish();
			}
		});
	}

	/**
	 * 查找控件
	 */
	private void findViews() {
		slidingView = (RelativeLayout) findViewById(R.id.slidingview);

		/**
		 * 初始化listView
		 * */
		listView = (ListView) findViewById(R.id.mListView);

		progressBar = (RelativeLayout) findViewById(R.id.rl_progressBar);
		loadingHint = (TextView) findViewById(R.id.tv_loadingHint);

	}

	/**
	 * Runs once per onCreate through the handler. The order matters: the adapter needs callBack,
	 * and the first request needs giftListEngine and dialogUtils, which the callbacks use.
	 */
	final void loadGiftList() {

		/**
		 * 初始化 手机星引擎
		 * */
		initMobileStarEngine();
		dialogUtils = new DialogUtils(GainRepertoryGiftActivity.this);
		callBack =new GainRepertoryGiftEngine.CallBack() {
			
			@Override
			public void result(String result, String msg) {
				if (destroyed) {
					return;
				}
				setLoadingState(View.GONE, "");
				resultDialog = dialogUtils.createDiaglog(msg);
				resultDialog.show();
			}
			
			@Override
			public void start() {
				setLoadingState(View.VISIBLE, getResources().getString(
						R.string.gain_loading));
			}
			
			@Override
			public void handleErrorInfo(String error, String type) {
				if (destroyed) {
					return;
				}
				setLoadingState(View.GONE, "");
				// The error string is read as a numeric code; 206 gets a purchase prompt and other
				// codes go to handleError.
				int code = Integer.parseInt(error);

				switch (code) {
				case 206:
					if (confirmDialog == null){
						confirmDialog = dialogUtils
						.createConfirmDialog(
								code,
								getResources().getString(
										R.string.tip_show_tip_title),
								getResources().getString(
										R.string.is_buy_greencard_tip),
								getResources().getString(R.string.cancel),
								getResources().getString(R.string.buy_now),
								new DialogUtils.DialogListener() {
									@Override
									public void positive(int code) {
										// Opens the shop with "which" set to "gcard" when the user
										// accepts the prompt.
										Intent intent = new Intent(GainRepertoryGiftActivity.this, ShopActivity.class);
										intent.putExtra("which", "gcard");
										startActivity(intent);
									}
									@Override
									public void negative(int code) {

									}
								});
					}
					confirmDialog.show();

					break;
				default:
					handleError(error, type);
					break;
				}
			}
			
			@Override
			public void error(int type) {
				if (destroyed) {
					return;
				}
				setLoadingState(View.GONE, "");
				showErrorToast(type);

			}
		};
		
		/**
		 * listView 适配器
		 * */
		adapter = new RepertoryGiftListAdapter(GainRepertoryGiftActivity.this,
				callBack);
		listView.setAdapter(adapter);
		/**
		 * 获取 礼物库存
		 * */
		giftListEngine = new RepertoryGiftListEngine(
				new RepertoryGiftListEngine.CallBack() {

					@Override
					public void error(int type) {
						setLoadingState(View.GONE, "");
						showErrorToast(type);
					}

					@Override
					public void handleErrorInfo(String error, String type) {

						if (destroyed) {
							return;
						}
						setLoadingState(View.GONE, "");
						handleError(error, type);
					}

					@Override
					public void resultGiftList(
							List<RepertoryGiftListBean> giftList) {
						if (destroyed) {
							return;
						}
						setLoadingState(View.GONE, "");

						// When a claim triggered this refresh, its stored message is shown after
						// the list is updated.
						if (hasMobileStarResult) {
							setLoadingState(View.GONE, "");
							resultDialog = dialogUtils
									.createDiaglog(mobileStarMessage);
							resultDialog.show();
						}
						adapter.setDataChanged(giftList);

					}
				});
		// Sends an empty user id when no one is logged in.
		giftListEngine.getGiftList(
				UserInfoUtils.isLogin() ? UserInfoUtils.getUserBean().getId() : "",
				Provider.readEncpass());

		// The overlay is shown after the request is issued; the list callbacks hide it again.
		setLoadingState(View.VISIBLE, getResources().getString(
				R.string.str_custom_progressbar_text));

	}

	/**
	 * 做监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/* 
	* 计算起始动画坐标
	*/
	private void startEntryAnimation() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		TranslateAnimation showAnim = new TranslateAnimation(screenWidth, 0,
				0, 0);
		// For example, on a 1080-pixel-wide screen the view moves from x = 1080 to 0 over 250 ms,
		// speeding up as it goes.
		showAnim.setDuration(250);
		showAnim.setInterpolator(new AccelerateInterpolator());
		slidingView.startAnimation(showAnim);
	}

	private void handleError(String error, String type) {
		// Passes this activity as the context to handleErrorResult.
		handleErrorResult(error, type, this);

	}

	/**
	 * setLoadingState 设置加载状态
	 */
	private void setLoadingState(int visibility, String hintStr) {
		progressBar.setVisibility(visibility);
		// An empty hint keeps the previous text, so hiding with "" does not clear the label.
		if (!TextUtils.isEmpty(hintStr)) {
			loadingHint.setText(hintStr);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Opening the menu triggers the opened listener, which finishes the activity, so the
			// key is consumed here.
			showMenu();
			return true;
		default:
			break;
		}

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * initMobileStarEngine 初始化手机星引擎
	 */
	private void initMobileStarEngine() {

		// Built only once and kept for the activity's lifetime; later calls reuse the existing
		// engine and its callbacks.
		if (gainMobileStarEngine == null)
			gainMobileStarEngine = new GainMobileStarsEngine(
					new GainMobileStarsEngine.CallBack() {

						@Override
						public void error(int type) {

							if (destroyed) {
								return;
							}
							setLoadingState(View.GONE, "");
							showErrorToast(type);

						}

						@Override
						public void handleErrorInfo(String error, String type) {
							if (destroyed) {
								return;
							}
							setLoadingState(View.GONE, "");
							handleError(error, type);
						}

						@Override
						public void result(String result, String msg) {
							if (destroyed) {
								return;
							}
							/**
							 * 领取成功以后才刷 "我的库存"
							 * */
							hasMobileStarResult = true;
							mobileStarMessage = msg;
							giftListEngine.getGiftList(UserInfoUtils
									.getUserBean().getId(), Provider
									.readEncpass());
						}

						@Override
						public void start() {
							setLoadingState(View.VISIBLE, getResources()
									.getString(R.string.gain_loading));
						}
					});

	}

	final void onInitComplete() {
	}

}
