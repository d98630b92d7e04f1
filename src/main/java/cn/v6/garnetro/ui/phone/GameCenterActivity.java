/*
 * Shows a game list that slides in from the right inside a SlidingActivity. Entries load through
 * GetGameListForRoomRequest, and the list refreshes when apps are installed or removed. onCreate
 * sets up the title bar, finds the views, configures the left sliding menu, plays the entry
 * animation, creates the adapter and sends the request, and finally registers the package
 * receiver; each step relies on fields that earlier steps set. onDestroy dismisses any dialog
 * opened by showOneButtonDialog, unregisters the receiver, and cancels the observer stored in
 * callbacksManager.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.GameCenterAdapter;
import cn.v6.garnetro.bean.GameCenterBean;
import cn.v6.garnetro.bean.GetGameListForRoomBean;
import cn.v6.garnetro.bean.RoomMoreGameBean;
import cn.v6.garnetro.request.GetGameListForRoomRequest;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.network.CallbacksManager;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.utils.AppSclickManager;
import cn.v6.garnetro.v6library.utils.DialogUtils;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;

public class GameCenterActivity extends SlidingActivity implements View.OnClickListener {

	private RelativeLayout gameCenterLayout;
	/**
	 * Display width in pixels, read in initView and used as the start offset of the entry
	 * animation.
	 */
	private int screenWidth;
	/**
	 * Last dialog from showOneButtonDialog, kept so onDestroy can dismiss it.
	 */
	private Dialog dialog;
	private StickyListHeadersListView listView;
	/**
	 * Backing list handed to the adapter; onSucceed refills this same list in place instead of
	 * replacing it.
	 */
	ArrayList<GameCenterBean> gameList;
	GameCenterAdapter adapter;
	private AppReceiver appReceiver;
	/**
	 * Holds the request observer so onDestroy can cancel it; it is nulled after that.
	 */
	private CallbacksManager callbacksManager = new CallbacksManager();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_activity_game_center);
		initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), null, null, getResources().getString(R.string.game_center), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title button opens the sliding menu, and opening the menu finishes the
				// activity (see initSlidingMenu).
				getSlidingMenu().showMenu();
			}
		}, null);
		initView();
		initSlidingMenu();
		// Runs after initView, which supplies screenWidth and the layout to animate.
		playEnterAnimation();
		loadGameList();
		// Registered after loadGameList, so the adapter already exists when AppReceiver first
		// fires.
		initReceiver();
		AppSclickManager.getInstance().send(AppSclickManager.Page.INDEX,AppSclickManager.Area.U_PANEL,AppSclickManager.Mod.GAME);
	}

	private void initReceiver() {
		appReceiver = new AppReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: data URI, so without this scheme the filter would
		// match none of them.
		intentFilter.addDataScheme("package");
		// With a broadcast permission given, only broadcasts from senders holding that permission
		// are delivered; the null handler runs onReceive on the main thread.
		registerReceiver(appReceiver, intentFilter,"com.android.permission.radio",null);
	}

	private void loadGameList() {
		gameList = new ArrayList<>();
		adapter = new GameCenterAdapter(this,gameList);
		// The adapter is attached before the request, so the list shows empty until onSucceed
		// fills it.
		listView.setAdapter(adapter);
		ObserverCancelableImpl<GetGameListForRoomBean> observer = new ObserverCancelableImpl<>(new ShowRetrofitCallBack<GetGameListForRoomBean>() {
			@Override
			public Activity getShowActivity() {
				return GameCenterActivity.this;
			}

			@Override
			public void handleErrorInfo(String code, String msg) {

			}

			@Override
			public void error(Throwable e) {

			}

			@Override
			public void onSucceed(GetGameListForRoomBean data) {
				fillGameList(data);
			}

			private void fillGameList(GetGameListForRoomBean data) {
				// Clearing first makes a repeated success replace the rows rather than append to
				// them. Game entries come first, tagged "A", followed by yunying entries tagged
				// "B"; e.g. 3 games and 2 yunying items give 5 rows, with the "B" rows at
				// positions 3 and 4.
				gameList.clear();
				GameCenterBean bean;
				for (RoomMoreGameBean game : data.getGame()){
					bean = new GameCenterBean();
					bean.setGameType("A");
					bean.setType(game.getType());
					bean.setUrl(game.getUrl());
					bean.setUid(game.getUid());
					bean.setTitle(game.getTitle());
					bean.setName(game.getName());
					bean.setRank(game.getRank());
					bean.setDesc(game.getDesc());
					bean.setPicurl(game.getPicurl());
					gameList.add(bean);
				}
				for (GetGameListForRoomBean.YunYingBean yunYing : data.getYunying()){
					bean = new GameCenterBean();
					bean.setGameType("B");
					bean.setGid(yunYing.getGid());
					bean.setApkurl(yunYing.getApkurl());
					bean.setName(yunYing.getGameName());
					bean.setDesc(yunYing.getDesc());
					bean.setPackagename(yunYing.getPackageName());
					bean.setClassname(yunYing.getClassname());
					bean.setPicurl(yunYing.getPicurl());
					gameList.add(bean);
				}
				// A single notify after both loops redraws the list once with the full result.
				adapter.notifyDataSetChanged();
			}
		});
		new GetGameListForRoomRequest(observer).getGameListForRoom("0", "0");
		// Kept in the manager so onDestroy can cancel it.
		callbacksManager.addCallback(observer);
	}

	private void initView() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		gameCenterLayout = (RelativeLayout) findViewById(R.id.rl_game_center);
		listView = (StickyListHeadersListView) findViewById(R.id.lv_sticky_game_center);
	}

	private void initSlidingMenu() {
		SlidingMenu sm = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);

		sm.setShadowWidth(20);
		sm.setMode(SlidingMenu.LEFT);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// Opening the menu ends the activity, so a full-screen swipe (TOUCHMODE_FULLSCREEN) or the
		// title button both act as a close.
		sm.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				finish();
			}
		});

	}

	private void playEnterAnimation() {
		// Shifts the layout from a screenWidth offset to its own position, e.g. on a 1080px-wide
		// display it starts 1080px to the right and reaches 0 after 250ms, speeding up as it goes.
		TranslateAnimation ta = new TranslateAnimation(screenWidth, 0, 0, 0);
		ta.setDuration(250);
		ta.setInterpolator(new AccelerateInterpolator());
		gameCenterLayout.startAnimation(ta);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}


	public void showOneButtonDialog(String msg) {
		// No dialog is created once the activity is finishing.
		if (isFinishing()) {
			return;
		}
		DialogUtils dialogUtils = new DialogUtils(this);
		dialog = dialogUtils.createDiaglog(msg);
		dialog.show();
	}
	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		// Pairs with the registration in initReceiver.
		unregisterReceiver(appReceiver);
		appReceiver = null;

		// Cancels through the manager the observer added in loadGameList; the field is then
		// nulled, so nothing may use callbacksManager after this point.
		callbacksManager.cancelAll();
		callbacksManager = null;
		super.onDestroy();
	}

	public class AppReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_PACKAGE_ADDED.equals(action)
					|| Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
				// Both installs and removals make the adapter re-read app state before redrawing;
				// the action check repeats the filter's two actions.
				adapter.updateAppInfo();//更新状态
				adapter.notifyDataSetChanged();
			}
		}
	}


}
