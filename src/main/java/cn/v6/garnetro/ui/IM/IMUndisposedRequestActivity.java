/*
 * Screen with two tabs of pending requests, one for friend requests and one for group requests,
 * both read from the lists that IMRequestManager shares. onCreate builds the views and animates
 * the panel in. loadData then attaches the adapters and starts an engine fetch, whose callback
 * refreshes the lists, both tab counts and the empty hint. The IM socket listener turns server
 * replies and action endflags into handler messages 0–6, which update the matching adapter on the
 * main thread. currentListId tells the empty hint and most refreshes which tab is shown. onRestart
 * refetches and re-registers the listener, onDestroy unregisters it, and opening the sliding menu
 * closes the page.
 */
package cn.v6.garnetro.ui.IM;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.IM.IMUndisposedFriendRequestAdapter;
import cn.v6.garnetro.adapter.IM.IMUndisposedGroupRequestAdapter;
import cn.v6.garnetro.bean.im.IMFriendManageBean;
import cn.v6.garnetro.bean.im.ImMessageRequestBean;
import cn.v6.garnetro.engine.IM.ImUndisposedFriendRequestionsEngine;
import cn.v6.garnetro.manager.IM.IMRequestManager;
import cn.v6.garnetro.socket.IM.IMListener;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.slidingmenu.lib.SlidingMenu;

import org.json.JSONObject;

/**
 * 
 * 未处理的好友申请与群申请页面
 * 
 */
public class IMUndisposedRequestActivity extends IMSlidingActivity implements
		View.OnClickListener {
	private int screenWidth;
	private RelativeLayout slidingView;
	private RadioGroup tabGroup;
	ImageView leftTab;
	ImageView rightTab;
	private View blankView;
	/**
	 * 空页面提示文字
	 */
	private TextView blankText;
	/**
	 * 加载等待提示
	 */
	private RelativeLayout progressBar;
	/**
	 * 加载等待提示文字描述
	 */
	private TextView loadingHint;

	ListView groupRequestList;
	ListView friendRequestList;
	IMUndisposedFriendRequestAdapter friendAdapter;
	IMUndisposedGroupRequestAdapter groupAdapter;
	private ImUndisposedFriendRequestionsEngine friendRequestEngine;
	
	private RadioButton friendRadio;
	private RadioButton groupRadio;
	/**
	 * Holds one of the two list view ids and starts on the friend tab, matching the visible list
	 * and checked radio set in initViews.
	 */
	int currentListId = FLAG_FRIEND_REQUEST;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// On a reused instance the adapters already exist, so this only notifies them and
		// refetches.
		loadData();
	}

	/**
	 * 界面数据刷新
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 8 is View.GONE, so every message first hides the loading overlay.
			loadVisible(8, null);
			// Codes 0 and 3 reload an adapter whether or not its tab is shown, but only the shown
			// tab gets its count and empty hint updated. For example, code 0 while the group tab
			// is open refreshes the friend data and leaves the group hint alone.
			if (msg.what == 0) {
				// 刷新好友申请列表
				friendAdapter.setDataChanged(IMRequestManager.getInstance()
						.getFriendList());
				// 刷新好友/群 请求列表
				if (currentListId == FLAG_FRIEND_REQUEST) {
					updateEmptyView();
					updateFriendCount();
				}
			} else if (msg.what == 1) {
				// 拒绝好友申请成功
				friendAdapter.removeData();
				// 刷新好友/群 请求列表
				if (currentListId == FLAG_FRIEND_REQUEST) {
					updateEmptyView();
					updateFriendCount();
				}
			} else if (msg.what == 2) {
				// 加入黑名单成功
				friendAdapter.removeData();
				// 刷新好友/群 请求列表
				if (currentListId == FLAG_FRIEND_REQUEST) {
					updateEmptyView();
					updateFriendCount();
				}
			} else if (msg.what == 3) {
				groupAdapter.setDataChanged(IMRequestManager.getInstance()
						.getGroupList());
				if (currentListId == FLAG_GROUP_REQUEST) {
					updateEmptyView();
					updateGroupCount();
				}
			} else if (msg.what == 4) {
				groupAdapter.removeData();
				if (currentListId == FLAG_GROUP_REQUEST) {
					updateEmptyView();
					updateGroupCount();
				}
			} else if (msg.what == 5) {
				// Codes 5 and 6 differ from 0 and 3: they skip the adapter update entirely unless
				// that tab is the one shown.
				if (currentListId == FLAG_FRIEND_REQUEST) {
					friendAdapter.setDataChanged(IMRequestManager.getInstance()
							.getFriendList());
					updateEmptyView();
					updateFriendCount();
				}
			} else if (msg.what == 6) {
				if (currentListId == FLAG_GROUP_REQUEST) {
					groupAdapter.setDataChanged(IMRequestManager.getInstance()
							.getGroupList());
					updateGroupCount();
					updateEmptyView();
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_activity_im_undisposedrequest);
		initDefaultTitleBar(null, getResources().getDrawable(
				R.drawable.default_titlebar_back_selector), null, null,
				getResources().getString(R.string.im_requestactivity_title),
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getSlidingMenu().showMenu();
					}
				}, null);
		// initViews must run before loadData, which sets adapters on the lists it looks up.
		initViews();
		startEnterAnimation();
		loadData();
		initSlidingMenu();
	}
	final void updateFriendCount(){
		// The count comes from the manager's list, not the adapter, so a list of 3 shows "好友申请(3)"
		// even if the adapter was not yet refreshed.
		friendRadio.setText("好友申请("+IMRequestManager.getInstance()
				.getFriendList().size()+")");
	}
	final void updateGroupCount(){
		groupRadio.setText("群申请("+IMRequestManager.getInstance()
				.getGroupList().size()+")");
	}
	/**
	 * 数据加载
	 */
	private void loadData() {
		if(friendAdapter == null) {
			friendAdapter = new IMUndisposedFriendRequestAdapter(this);
			friendRequestList.setAdapter(friendAdapter);
		}else {
			// Adapters are created once; later calls only notify them.
			friendAdapter.notifyDataSetChanged();
		}
		// On the first call currentListId is the friend tab, whose adapter was just created, so
		// the adapter that updateEmptyView reads exists.
		updateEmptyView();
		if(groupAdapter == null) {
			// 群请求列表
			groupAdapter = new IMUndisposedGroupRequestAdapter(this);
			groupRequestList.setAdapter(groupAdapter);
		}else {
			groupAdapter.notifyDataSetChanged();
		}
		// A new engine replaces the old one on each load; onRestart reuses whichever was created
		// last.
		friendRequestEngine = new ImUndisposedFriendRequestionsEngine(
				new ImUndisposedFriendRequestionsEngine.CallBack() {
					@Override
					public void result(IMFriendManageBean b) {
						// The passed bean is not read; the data comes from IMRequestManager's
						// lists. Only the shown tab's adapter is reloaded, but both counts are
						// updated.
						loadVisible(8, null);
						if (currentListId == FLAG_GROUP_REQUEST) {
							groupAdapter.setDataChanged(IMRequestManager.getInstance()
									.getGroupList());
						} else {
							friendAdapter.setDataChanged(IMRequestManager.getInstance()
									.getFriendList());
						}
						updateGroupCount();
						updateFriendCount();
						updateEmptyView();
					}

					@Override
					public void handleErrorInfo(String rtninfo,
							String rtnaction, String rtnmsg) {
						loadVisible(8, null);
						// rtninfo is passed as the error code and rtnaction as the message, so
						// rtninfo "203" triggers the logout dialog.
						handleIMErrorResult(rtninfo, rtnaction, IMUndisposedRequestActivity.this);
					}

					@Override
					public void error(int errResId, String exception) {
						loadVisible(8, null);
					}
				});
		friendRequestEngine.getAllData(UserInfoUtils.getUserBean().getId(),
				Provider.readEncpass());
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 第二行tab初始化
		// 侧滑布局
		slidingView = (RelativeLayout) findViewById(R.id.slidingview);
		groupRequestList = (ListView)findViewById(R.id.group_request_list);
		friendRequestList = (ListView)findViewById(R.id.friend_request_list);
		// The friend list starts visible to match the default currentListId.
		friendRequestList.setVisibility(View.VISIBLE);
		// 空消息提示
		blankView = findViewById(R.id.rl_blank);
		blankText = (TextView) blankView.findViewById(R.id.tv_blank);
		// loading提示
		progressBar = (RelativeLayout) findViewById(R.id.rl_progressBar);
		loadingHint = (TextView) findViewById(R.id.tv_loadingHint);
		// 第二TAB
		tabGroup = (RadioGroup) findViewById(R.id.secondbar);
		leftTab = (ImageView)findViewById(R.id.tab_left);
		rightTab = (ImageView)findViewById(R.id.tab_right);
		friendRadio = (RadioButton) findViewById(R.id.friendrequest);
		friendRadio.setChecked(true);
		groupRadio = (RadioButton) findViewById(R.id.grouprequest);
		tabGroup.check(R.id.friendrequest);
		leftTab.setSelected(true);
		rightTab.setSelected(false);
		
		bindListeners();
	}
	
	/**
	 * 绑定控件监听
	 */
	private void bindListeners() {
		// progressBar拦截事件
		progressBar.setOnClickListener(null);
		friendRequestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Assumes the friend adapter returns ImMessageRequestBean items; a click opens
				// that user's page.
				ImMessageRequestBean bean = (ImMessageRequestBean) parent.getItemAtPosition(position);
				NewMyPageActivity.gotoMySelf(IMUndisposedRequestActivity.this, bean.getUid());
			}
		});
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.friendrequest) {
					// currentListId is set before updateEmptyView, which reads it to choose the
					// adapter and hint text.
					currentListId = FLAG_FRIEND_REQUEST;
					friendRequestList.setVisibility(View.VISIBLE);
					groupRequestList.setVisibility(View.GONE);
					friendAdapter.setDataChanged(IMRequestManager.getInstance().getFriendList());
					updateEmptyView();
					leftTab.setSelected(true);
					rightTab.setSelected(false);
				}else if (checkedId == R.id.grouprequest) {
					currentListId = FLAG_GROUP_REQUEST;
					groupRequestList.setVisibility(View.VISIBLE);
					friendRequestList.setVisibility(View.GONE);
					groupAdapter.setDataChanged(IMRequestManager.getInstance().getGroupList());
					updateEmptyView();
					leftTab.setSelected(false);
					rightTab.setSelected(true);
				}
			}
		});
		//socket连接注册监听器
		connectSocket();
	}
	
	/**
	 * The list view ids double as tab identifiers for currentListId.
	 */
	private static final int FLAG_FRIEND_REQUEST = R.id.friend_request_list;
	private static final int FLAG_GROUP_REQUEST = R.id.group_request_list;

	/**
	 * 更新空文本状态
	 */
	final void updateEmptyView() {
		Adapter adapter = null;
		String text = null;
		if (currentListId == FLAG_FRIEND_REQUEST) {
			adapter = friendAdapter;
			text = "暂无好友申请";
		} else {
			adapter = groupAdapter;
			text = "暂无群邀请";
		}
		// The hint follows the shown adapter's count, not the manager list.
		if (adapter.getCount() == 0) {
			blankText.setText(text);
			blankView.setVisibility(View.VISIBLE);
		} else {
			blankView.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置侧滑菜单的一些基本属性
	 */
	private void initSlidingMenu() {
		SlidingMenu menu = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);
		menu.setShadowWidth(20);
		menu.setMode(SlidingMenu.LEFT);
		// Fullscreen touch mode lets a swipe anywhere open the menu.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// 侧滑打开时，直接关闭页面
		menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				// Opening the menu closes the page, so a swipe from the left edge works as a back
				// gesture.
				finish();
			}
		});
	}

	/**
	 * 侧滑页面入场动画
	 */
	private void startEnterAnimation() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Slides the panel in from one screen width to the right to its place over 250 ms,
		// starting slowly and speeding up.
		TranslateAnimation animation = new TranslateAnimation(screenWidth, 0,
				0, 0);
		animation.setDuration(250);
		animation.setInterpolator(new AccelerateInterpolator());
		slidingView.startAnimation(animation);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//socket取消注册监听器
		if (imListener != null) {
			// Unregisters the listener so the socket stops delivering callbacks to a destroyed
			// screen.
			IMMsgSocket.removeImListener(imListener);
		}
	}

	/**
	 * 用来处理socket注册
	 */
	private IMListener imListener = new IMListener() {
		@Override
		public void onContentReceive(int endflag, long fromid, String res, JSONObject jsonObject) {
			// 同意添加好友反馈
			if (res.equals("im_agreefriend")) {
				// Only typeID "001" counts as success; an accepted request gets no refresh here,
				// and other codes go to the main thread to hide the loading overlay and report the
				// error.
				if (!JsonParseUtils.getString(jsonObject, "typeID").equals("001")) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							loadVisible(8, null);
							handleIMSocketErrorResult(endflag, res, JsonParseUtils.getString(jsonObject, "typeID"),
									JsonParseUtils.getString(jsonObject, "content"));
						}
					});
				}
			}
			
			// 同意群申请反馈
			else if (res.equals("im_agreegroup")) {
				if (!JsonParseUtils.getString(jsonObject, "typeID").equals("001")) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							loadVisible(8, null);
							handleIMSocketErrorResult(endflag, res, JsonParseUtils.getString(jsonObject, "typeID"),
									JsonParseUtils.getString(jsonObject, "content"));
						}
					});
				}
			}
			//拒绝添加好友反馈
			else if(res.equals("im_refusefriend")) {
				// A successful refusal removes the entry through handler code 1; failures are
				// reported the same way as above.
				if (JsonParseUtils.getString(jsonObject, "typeID").equals("001")) {
					handler.sendEmptyMessage(1);
				}else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							loadVisible(8, null);
							handleIMSocketErrorResult(endflag, res, JsonParseUtils.getString(jsonObject, "typeID"),
									JsonParseUtils.getString(jsonObject, "content"));
						}
					});
				}
			}
			//拒绝加入群请求反馈
			else if(res.equals("im_refgroup")) {
				if (JsonParseUtils.getString(jsonObject, "typeID").equals("001")) {
					// Code 4 removes an entry from the group adapter.
					handler.sendEmptyMessage(4);
				}else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							loadVisible(8, null);
							handleIMSocketErrorResult(endflag, res, JsonParseUtils.getString(jsonObject, "typeID"),
									JsonParseUtils.getString(jsonObject, "content"));
						}
					});
				}
			}
			//加入黑名单反馈
			else if(res.equals("im_baduser")) {
				if (JsonParseUtils.getString(jsonObject, "typeID").equals("001")) {
					// Code 2 is shared with action 701 below, so both paths remove from the friend
					// adapter.
					handler.sendEmptyMessage(2);
				}else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							loadVisible(8, null);
							handleIMSocketErrorResult(endflag, res, JsonParseUtils.getString(jsonObject, "typeID"),
									JsonParseUtils.getString(jsonObject, "content"));
						}
					});
				}
			}
		}

		// Replies with plain string content are ignored by this screen.
		@Override
		public void onContentReceive(int endflag, long fromid, String res, String content) {

		}

		@Override
		public void onActionReceive(int endflag, long fromid, String res) {
			// Each listed endflag maps to one handler code; any other endflag, or 701 with another
			// res, does nothing.
			if (endflag == 701) {
				if (res.equals("im_baduser")) {
					handler.sendEmptyMessage(2);
				}
			} else if (endflag == 1071) {
				handler.sendEmptyMessage(5);
			} else if (endflag == 1072) {
				handler.sendEmptyMessage(6);
			} else if (endflag == 104 || endflag == 114) {
				handler.sendEmptyMessage(0);
			} else if (endflag == 211) {
				handler.sendEmptyMessage(3);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * 显示/隐藏loading控件
	 * @param visible
	 * 			设置View.VISIBLE，View.GONE，View.INVISIBLE
	 * @param text
	 * 			设置loading下方文本内容
	 */
	public void loadVisible(int visible, String text) {
		// A null or empty text keeps the previous hint.
		progressBar.setVisibility(visible);
		if (!TextUtils.isEmpty(text)) {
			loadingHint.setText(text);
		}
	}

	/**
	 * 系统回到该页面时，重新连接IM并刷新申请数据
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// The overlay stays up until the engine callback hides it.
		loadVisible(View.VISIBLE, null);
		// Registers the listener again, since the socket instance may have been recreated while
		// the page was stopped.
		connectSocket();
		friendRequestEngine.getAllData(UserInfoUtils.getUserBean().getId(),
				Provider.readEncpass());
	}

	/**
	 * socket连接，注册监听
	 */
	private void connectSocket() {
		// Without a logged-in user no socket is created and no listener is registered.
		if(UserInfoUtils.getUserBean() != null) {
			try {
				IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(),
						Provider.readEncpass()).setImListener(imListener);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				// createInstance rejecting its arguments is treated as a lost login, so the logout
				// dialog is shown.
				HandleErrorUtils.showLogoutDialog(this);
			}
		}
	}
}
