/*
 * Shows the watch history as a sticky-header list inside a sliding activity. onCreate sets up the
 * title bar, builds the list and adapter, configures a left sliding menu and slides the content in
 * from the right. onResume reloads the adapter and switches between the list and the empty tip,
 * and the adapter's delete callback does the same switch. The clear button asks for confirmation,
 * deletes all records and swaps in a new adapter. Opening the menu finishes the activity, so the
 * back button, the back key and a swipe all close the screen.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.HistoryBaseAdapter;
import cn.v6.garnetro.utils.phone.HistoryDbTool;
import cn.v6.garnetro.v6library.utils.AppSclickManager;
import cn.v6.garnetro.v6library.utils.DialogUtils;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

/**
 * 观看历史主界面
 *
 */
public class HistoryActivity extends SlidingActivity {

	private TextView emptyTipView;
	HistoryBaseAdapter adapter;
	StickyListHeadersListView listView;
	Dialog confirmDialog;
	HistoryBaseAdapter.CallBack adapterCallBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_activity_history_main);
		// 设置默认的标题栏
		initDefaultTitleBar(null,
				getResources().getDrawable(R.drawable.default_titlebar_back_selector),
				getResources().getString(R.string.str_clear), null,
				getResources().getString(R.string.histoy_watch),

				new View.OnClickListener() {
					/* 标题栏左侧按钮点击事件 */
					public void onClick(View v) {
						// Opening the menu fires the onOpened listener, which calls finish, so
						// this button acts as back.
						getSlidingMenu().showMenu();
					}
				},

				new View.OnClickListener() {
					/* 清空按钮点击事件 */
					public void onClick(View v) {
						// The dialog is created only on the first tap and then reused, and the
						// isShowing check keeps a second tap from showing it twice.
						if (confirmDialog == null) {
							DialogUtils du = new DialogUtils(HistoryActivity.this);
						confirmDialog = du.createConfirmDialog(1, "此操作将清空所有历史记录", new DialogUtils.DialogListener() {

								@Override
								public void positive(int id) {
									HistoryDbTool.deleteAll();
									// A new adapter replaces the old one after deleteAll and
									// reuses adapterCallBack, so later deletions still refresh the
									// list or empty state.
									adapter = new HistoryBaseAdapter(HistoryActivity.this, adapterCallBack);
									listView.setAdapter(adapter);
									// Nothing is left after clearing, so the empty state is shown
									// directly without checking the count.
									showEmptyState();
								}

								@Override
								public void negative(int id) {
								}

							});

						}
						if (!confirmDialog.isShowing()) {
							confirmDialog.show();
						}
					}
				});
		// initViews must run before startEnterAnimation, which reads historyView and screenWidth,
		// and it must also run before onResume uses adapter.
		initViews();
		initSlidingMenu();
		startEnterAnimation();
		AppSclickManager.getInstance().send(AppSclickManager.Page.INDEX, AppSclickManager.Area.U_PANEL, AppSclickManager.Mod.HISTORY);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adapter is always assigned in onCreate, which runs before onResume, so it is non-null
		// here.
		adapter.setRes();
		adapter.notifyDataSetChanged();
		adapter.setFlag(false);
		refreshListState();
	}

	/**
	 * 根据listview的状态，显示相应的view
	 *
	 */
	final void refreshListState(){
		// A count of 0 shows the empty tip and disables the clear button; any positive count shows
		// the list.
		if (adapter.getCount()>0) {
			showListState();
		}else {
			showEmptyState();
		}
	}

	/**
	 * 初始化UI
	 *
	 */
	private RelativeLayout historyView;
	private int screenWidth;
	private void initViews(){
		emptyTipView  = (TextView) findViewById(R.id.history_tv);
		// Re-evaluates the list or empty state each time the adapter reports a deletion, so
		// removing the last item shows the empty tip.
		adapterCallBack = new HistoryBaseAdapter.CallBack() {
			@Override
			public void delete() {
				refreshListState();
			}
		};

		historyView = (RelativeLayout) findViewById(R.id.mHistoryView);
		// The screen width in pixels is the start offset of the enter animation.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		listView = (StickyListHeadersListView) findViewById(R.id.lv_sticky_history);
		adapter = new HistoryBaseAdapter(HistoryActivity.this, adapterCallBack);
		listView.setAdapter(adapter);
	}

	/**
	 * 显示默认的空界面
	 *
	 */
	final void showEmptyState(){
		// With nothing to clear, the title bar's right frame, which holds the clear button, stops
		// taking taps.
		getTitleBarRightFrame().setClickable(false);
		emptyTipView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * 显示listview的界面
	 *
	 */
	private void showListState(){
		getTitleBarRightFrame().setClickable(true);
		emptyTipView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * 侧边栏
	 *
	 */
	private void initSlidingMenu() {
		SlidingMenu menu = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);
		menu.setShadowWidth(20);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

			@Override
			public void onOpened() {
				// Opening the menu ends the activity; this is how the back button, the back key
				// and a swipe all close it.
				finish();
			}
		});
	}

	private void startEnterAnimation(){
		// For example, on a 1080 px wide screen the content starts 1080 px to the right and
		// accelerates back to x 0 over 250 ms.
		TranslateAnimation  anim = new TranslateAnimation(screenWidth, 0, 0, 0);
		anim.setDuration(250);
		anim.setInterpolator(new AccelerateInterpolator());
		historyView.startAnimation(anim);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key opens the menu instead of finishing at once, so the screen closes through
		// the onOpened listener; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showMenu();
			return true;
		}

		return  super.onKeyUp(keyCode, event);
	}
}
