/*
 * Shows the signed-in user's IM friends or follows in a swipe-menu list, driven by replies from
 * the shared IM message socket. Socket callbacks are turned into Handler messages or posted
 * runnables, so list, empty-view and status updates run on the Handler's thread. Data lives in the
 * IMFriendsDataManager singleton; the adapter rebuilds its rows from it when a message arrives.
 * Offline friends load in pages of 100 through pull-up refresh. Each swipe action detaches the
 * menu listener until a socket reply, an HTTP result or a return from chat reattaches it with
 * refreshMenuListener.
 */
package cn.v6.garnetro.ui.IM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.IM.IMFriendListAdapter;
import cn.v6.garnetro.bean.im.ImUserInfoBean;
import cn.v6.garnetro.manager.IM.IMFriendsDataManager;
import cn.v6.garnetro.socket.IM.IMListener;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.v6library.ActivityEventManager;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.request.CancelFollowRequest;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.GlobleValue;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.IMPullToRefreshWidgetOptimize;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.friendfragment.SwipeMenuProListView;

@SuppressLint("HandlerLeak")
public class IMFriendFragment extends BaseFragment {

	private static final String TAG = "IMFriendFragment";
	
	/**
	 * Each flag below is a distinct bit, so they can be ORed into loadStateFlags without clashing.
	 */
	public static final int DIALOG_ONLINE_FLAG = 1 << 1;// 在线联系人
	public static final int DIALOG_OUTLINE_FLAG = 1 << 2;
	public static final int DIALOG_GROUP_FLAG = 1 << 3;// 群列表
	/**
	 * 127 has the low seven bits set, covering every flag above plus bit 0.
	 */
	public static final int DIALOG_FLAG = 127;
	public static final int DIALOG_BLACK_FLAG = 1 << 4;// 黑名单
	public static final int DIALOG_FRIEND_REQUEST_FLAG = 1 << 5;
	public static final int DIALOG_GROUP_REQUEST_FLAG = 1 << 6;
	
	IMHomeActivity activity;
	private InputMethodManager inputMethodManager;
	IMPullToRefreshWidgetOptimize pullToRefreshWidget;
	SwipeMenuProListView friendsListView;
	private SwipeMenuCreator menuCreator;
	IMFriendsDataManager friendsDataManager;
	private IMFriendsDataManager.LocalFriendsSearchEngine localSearchEngine;
	private IMListener imListener;
	private View blankView;
	private TextView blankText;
	private RelativeLayout contentWrapper;
	private SwipeMenuListView.OnMenuItemClickListener friendMenuClickListener;
	private SwipeMenuListView.OnMenuItemClickListener followMenuClickListener;
	
	CancelFollowRequest cancelFollowRequest;
	private SimpleCancleableImpl<Boolean> cancelFollowCallback;
	
	IMFriendListAdapter friendListAdapter;
	// 0: all friends, 1: follows
	int listType = 1;
	
	TextView socketStatusText;
	ProgressBar socketLoadingBar;
	ImageView socketStatusIcon;
	IMMsgSocket imMsgSocket;
	boolean socketConnecting = false;
	boolean firstLoad = true;
	/**
	 * Starts with bit 0 set; the Handler ORs in DIALOG_ONLINE_FLAG when the online list arrives
	 * and DIALOG_OUTLINE_FLAG on the first offline page, so both give 1 | 2 | 4 = 7.
	 */
	int loadStateFlags = 1;
	
	/**
	 * Built without a Looper, so it binds to the thread that constructs the fragment; socket
	 * callbacks send messages here so that list and view changes happen on that thread.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0: {// login_getlist
				if (listType == 0) {
					friendListAdapter.recoverOnlineFriendsData();
					friendListAdapter.notifyDataSetChanged();
				} else {
					friendListAdapter.changeToFollowsList();
				}
				updateEmptyView();
				// Pull-up stays allowed only while pages remain, e.g. 3 pages with page 1 loaded
				// keeps it enabled, and with page 3 loaded it is banned.
				pullToRefreshWidget.banPullUpRefresh(getOutlinePageCount() > friendsDataManager
						.getCurrentOutlineFriendsPage() ? false : true);
				loadStateFlags |= DIALOG_ONLINE_FLAG;
			}
				break;
			case 1: {// login_outlinelist
				if (listType == 0) {
					friendListAdapter.recoverOutlineFriendsData();
					updateEmptyView();
					friendListAdapter.notifyDataSetChanged();
					pullToRefreshWidget.onFooterRefreshComplete();
				}
				// The first offline page only records that loading is done; later pages come from
				// pull-up, so the list scrolls down 100 dip over one second to reveal the new
				// rows.
				if (!firstLoad) {
					if (listType == 0) {
						// Adding 0.5 before the int cast rounds to the nearest pixel, e.g. density
						// 1.5 gives 150.5, cast to 150.
						friendsListView.smoothScrollBy((int) (100 * GlobleValue.density + 0.5F),
								1000);
					}
				} else {
					firstLoad = false;
					loadStateFlags |= DIALOG_OUTLINE_FLAG;
				}
				pullToRefreshWidget.banPullUpRefresh(getOutlinePageCount() > friendsDataManager
						.getCurrentOutlineFriendsPage() ? false : true);
			}
				break;
			// Re-enables pull-up only when more offline pages exist, then falls through to case 2
			// to rebuild the list like any other change.
			case 6:
				if (friendsDataManager.getCurrentOutlineFriendsPage() < getOutlinePageCount()) {
					pullToRefreshWidget.banPullUpRefresh(false);
				}
				// falls through
			case 2: {
				if (listType == 0) {
					friendListAdapter.recoverFriendsList();
				} else {
					friendListAdapter.recoverFollowFriendsList();
				}
				updateEmptyView();
			}
			break;
			}
		}
	};
	
	public static IMFriendFragment newInstance() {
		return new IMFriendFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.phone_fragment_friend, container, false);
		
		activity = (IMHomeActivity) getActivity();
		friendsDataManager = IMFriendsDataManager.getInstance();
		localSearchEngine = friendsDataManager.getLocalFriendsSearchEngine();
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		initViews(view);
		initListeners();
		initSocket();
		initAdapter();
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTitleBar();
	}
	
	private void initTitleBar(){
		initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector),
				null, null, "好友管理", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						activity.finish();
						activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
					}
				}, null);
	}
	
	/**
	 * Both refresh directions start banned; the Handler enables pull-up only after the lists
	 * arrive and more offline pages remain.
	 */
	private void initViews(View view) {

		pullToRefreshWidget = (IMPullToRefreshWidgetOptimize) view.findViewById(R.id.pull_to_fresh_friends);
		pullToRefreshWidget.banPullDownRefresh(true);
		pullToRefreshWidget.banPullUpRefresh(true);

		friendsListView = (SwipeMenuProListView) view.findViewById(R.id.lv_friends_info);

		contentWrapper = (RelativeLayout) view.findViewById(R.id.rl_content_wrapper);
		blankView = view.findViewById(R.id.rl_blank);
		blankText = (TextView) view.findViewById(R.id.tv_blank);
		socketStatusText = (TextView) view.findViewById(R.id.tv_socket_status);
		socketLoadingBar = (ProgressBar) view.findViewById(R.id.pb_socket_loading);
		socketStatusIcon = (ImageView) view.findViewById(R.id.iv_socket_status);
		
		// Item order sets the index passed to the click listeners: 0 is the blacklist item, 1 the
		// delete item.
		menuCreator = new SwipeMenuCreator() {
			
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem blackItem = new SwipeMenuItem(activity);
				blackItem.setBackground(new ColorDrawable(activity.getResources()
						.getColor(R.color.im_user_alias_default_in_list)));
				blackItem.setWidth(dipToPx(70));
				blackItem.setTitle("拉黑");
				blackItem.setTitleSize(18);
				blackItem.setTitleColor(0xffffffff);
				menu.addMenuItem(blackItem);
				
				SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
				deleteItem.setBackground(new ColorDrawable(activity.getResources()
						.getColor(R.color.rooms_fourth_search_showresulttitle_key_textcolor)));
				deleteItem.setWidth(dipToPx(70));
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(18);
				deleteItem.setTitleColor(0xffffffff);
				menu.addMenuItem(deleteItem);
			}
		};
		friendsListView.setMenuCreator(menuCreator);
		
		// Keeps the sliding menu from taking the horizontal swipes that open row menus.
		activity.getSlidingMenu().addIgnoredView(pullToRefreshWidget);
	}

	private void initListeners() {
		pullToRefreshWidget.setOnFooterRefreshListener(new IMPullToRefreshWidgetOptimize.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(IMPullToRefreshWidgetOptimize view) {
				// Asks only for the next page while pages remain, at 100 rows per page to match
				// getOutlinePageCount; the reply comes back as a 701 action with
				// "login_outlinelist".
				if (friendsDataManager.getCurrentOutlineFriendsPage() < getOutlinePageCount()) {
					imMsgSocket.imGetOutLineList(
							friendsDataManager.getCurrentOutlineFriendsPage() + 1,
							100);
				}
			}
		});
		
		// Used in the all-friends list (listType 0); both actions go over the socket and their
		// results arrive as 701 actions.
		friendMenuClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
			
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				if (FastDoubleClickUtil.isFastDoubleClick()) {
		            return;
		        }
				ImUserInfoBean snsFriend = (ImUserInfoBean) friendsListView.getItemAtPosition(position);
				String otherUid = snsFriend.getUid();
				switch (index) {
				case 0: {// 拉黑
					imMsgSocket.imBlackListAdd(otherUid);
				}
					break;
				case 1: {// 删除好友
					imMsgSocket.imRemoveFriend(otherUid);
				}
					break;
				}
				// Detaching the listener blocks further swipe actions until refreshMenuListener
				// runs after the "im_baduser" or "im_deluser" reply.
				friendsListView.setOnMenuItemClickListener(null);
			}
		};
		// Used in the follows list (listType 1); a blacklist request is accepted only while no
		// other is pending, and deleting a follow goes through the HTTP cancel-follow request
		// instead of the socket.
		followMenuClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
			
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				if (FastDoubleClickUtil.isFastDoubleClick()) {
		            return;
		        }
				ImUserInfoBean snsFriend = (ImUserInfoBean) friendsListView.getItemAtPosition(position);
				String otherUid = snsFriend.getUid();
				switch (index) {
				case 0: {// 拉黑
					if (pendingBlackUser == null) {
						// Recorded so the "im_baduser" reply knows which follow entry to drop from
						// the data manager.
						pendingBlackUser = snsFriend;
						imMsgSocket.imBlackListAdd(otherUid);
					} else {
						Toast.makeText(activity, "拉黑中，请稍后", Toast.LENGTH_SHORT).show();
					}
				}
					break;
				case 1: {// 删除关注
					cancelFollowRequest.cancelFollow(otherUid, UserInfoUtils.getUserBean().getId(), Provider.readEncpass());
				}
					break;
				}
				friendsListView.setOnMenuItemClickListener(null);
			}
		};
		friendsListView.setOnMenuItemClickListener(friendMenuClickListener);
		
		friendsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (FastDoubleClickUtil.isFastDoubleClick()) {
		            return;
		        }
				Object obj = parent.getItemAtPosition(position);
				if (obj != null) {
					ImUserInfoBean snsFriend = (ImUserInfoBean) obj;
					
					Intent intent = new Intent(activity, IMChatActivity.class);
					// The uid string must hold a decimal long, or Long.parseLong throws
					// NumberFormatException.
					intent.putExtra("uid", Long.parseLong(snsFriend.getUid()));
					intent.putExtra("rid", snsFriend.getRid());
					intent.putExtra("alias", snsFriend.getAlias());
					// Status comes from the adapter by row position, not from the bean.
					intent.putExtra("status", friendListAdapter.getStatusByPosition(position));
					intent.putExtra("otherPicUrl", snsFriend.getUserpic());
					// openChat sets a flag so onResume restores the swipe listener on return.
					openChat(intent);
				}
			}
		});
	}
	
	private void initSocket() {
		// Maps socket action codes to Handler messages; codes with no case are ignored.
		imListener = new IMListener() {

			@Override
			public void onActionReceive(int action, long code, String msg) {
				switch (action) {
				case -1:
					showConnecting();
					break;
				case 104:
					// After posting message 3, this case falls through so the list is rebuilt with
					// message 2 as well.
					Message.obtain(handler, 3, Integer.valueOf(2)).sendToTarget();
					// falls through
				case 110:
				case 113:
				case 115:
				case 1131:
					Message.obtain(handler, 2).sendToTarget();
					break;
				case 105:
				case 114:
				case 1051:
					Message.obtain(handler, 6).sendToTarget();
					break;
				case 203:
				case 1071:
				case 1072:
					Message.obtain(handler, 3, Integer.valueOf(2)).sendToTarget();
					break;
				case 211:
				case 212:
					Message.obtain(handler, 3, Integer.valueOf(1)).sendToTarget();
					break;
				case 701:
					// The connected status is shown only for "login_login", and only when a
					// connecting state is showing; list replies are checked separately below.
					if ("login_login".equals(msg)) {
						showConnected();
					}
					if ("login_getlist".equals(msg)) {
						Message.obtain(handler, 0).sendToTarget();
					} else if ("login_outlinelist".equals(msg)) {
						Message.obtain(handler, 1).sendToTarget();
					} else if ("login_getgrouplist".equals(msg)) {
						Message.obtain(handler, 3, Integer.valueOf(1)).sendToTarget();
					} else if ("im_baduser".equals(msg)) {
						// Posted so that clearing pendingBlackUser, posting messages and
						// reattaching the listener all run on the Handler's thread together.
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (pendingBlackUser != null) {
									friendsDataManager.logoutFollowFriend(pendingBlackUser.getUid());
									pendingBlackUser = null;
								}
								Message.obtain(handler, 3, Integer.valueOf(2)).sendToTarget();
								Message.obtain(handler, 2, Integer.valueOf(3)).sendToTarget();
								refreshMenuListener();
							}
						});
					} else if ("im_deluser".equals(msg)) {
						refreshMenuListener();
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onContentReceive(final int operationCode, long code, final String type, final JSONObject content) {
				// Result content for blacklist and delete replies is passed to the activity; a
				// missing "typeID" or "content" key throws JSONException, which is only printed.
				if ("im_baduser".equals(type) || "im_deluser".equals(type)) {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							try {
								activity.handleIMSocketErrorResult(operationCode, type,
										content.getString("typeID"), content.getString("content"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}
			}

			@Override
			public void onContentReceive(int operationCode, long code, String type, String content) {
			}
		};

		// With no signed-in user there is no socket and the IM activity is closed; a rejected
		// argument when creating the socket shows the logout dialog and leaves imMsgSocket null.
		if (UserInfoUtils.getUserBean() != null) {
			try {
				imMsgSocket = IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(),
						Provider.readEncpass());
				imMsgSocket.setImListener(imListener);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				HandleErrorUtils.showLogoutDialog(activity);
			}
		} else {
			ActivityEventManager.getInstance().finishIMActivity();
		}
	}

	/**
	 * Must run after initSocket, because getDatas at the end needs imMsgSocket and does nothing
	 * while it is null.
	 */
	private void initAdapter() {
		friendListAdapter = new IMFriendListAdapter(activity);
		friendsListView.setAdapter(friendListAdapter);
		
		updateEmptyView();

		// All three outcomes of the cancel-follow request reattach the follows menu listener,
		// which the swipe click detached.
		cancelFollowCallback = new SimpleCancleableImpl<Boolean>(
				new RetrofitCallBack<Boolean>() {
					
					private IMSlidingActivity activity = IMFriendFragment.this.activity;
					
					@Override
					public void onSucceed(Boolean data) {
						refreshFriends(data);
					}
					
					public void refreshFriends(Boolean data) {
						refreshMenuListener();
					}
					
					@Override
					public void error(Throwable e) {
						refreshMenuListener();
						HandleErrorUtils.showSystemErrorByRetrofit(e, activity);
					}
					
					@Override
					public void handleErrorInfo(String result, String fun) {
						refreshMenuListener();
						activity.handleIMErrorResult(result, fun, activity);
					}
				});
		cancelFollowRequest = new CancelFollowRequest(cancelFollowCallback);

		getDatas();
	}
	
	/**
	 * Asks for the online list, the first offline page of 100 and the group list; replies come
	 * back as 701 actions that the Handler turns into list updates.
	 */
	public void getDatas() {
		if (imMsgSocket != null) {
			imMsgSocket.imGetOnLineList();
			imMsgSocket.imGetOutLineList(1, 100);
			imMsgSocket.imGetGroupList();
		}
	}
	
	// pages of 100 offline friends
	final int getOutlinePageCount() {
		int outlineFriendsCount = friendsDataManager.getOutnum();
		int outlineFriendsPageCount = outlineFriendsCount % 100 == 0 ?
				outlineFriendsCount / 100 :
					outlineFriendsCount / 100 + 1;
		return outlineFriendsPageCount;
	}
	
	/**
	 * Reattaches the listener that matches listType; any other value leaves the list without a
	 * menu listener.
	 */
	final void refreshMenuListener() {
		switch (listType) {
		case 0: {
			friendsListView.setOnMenuItemClickListener(friendMenuClickListener);
		}
			break;
		case 1: {
			friendsListView.setOnMenuItemClickListener(followMenuClickListener);
		}
			break;
		default:
			break;
		}
	}
	
	private boolean needRefreshOnResume;
	
	private void openChat(Intent chatIntent) {
		needRefreshOnResume = true;
		startActivity(chatIntent);
	}
	
	ImUserInfoBean pendingBlackUser;
	
	/**
	 * The flag is set inside the posted runnable, so the status views and flag change on the
	 * Handler's thread; the progress bar replaces the status icon while connecting.
	 */
	final void showConnecting() {
		if (!socketConnecting) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					socketConnecting = true;
					socketStatusText.setText("连接中");
					socketStatusText.setTextColor(activity.getResources()
							.getColor(R.color.im_friend_fragment_socket_connecting));
					socketStatusIcon.setVisibility(View.GONE);
					socketLoadingBar.setVisibility(View.VISIBLE);
					handler.sendEmptyMessage(4);
				}
			});
		}
	}
	
	/**
	 * Acts only after showConnecting has run; it shows success and reloads all lists, since a
	 * reconnect may have missed updates.
	 */
	final void showConnected() {
		if (socketConnecting) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					socketStatusText.setText("连接成功");
					socketStatusText.setTextColor(activity.getResources()
							.getColor(R.color.im_btn_agree_friendrequest_textcolor));
					socketStatusIcon.setVisibility(View.VISIBLE);
					socketLoadingBar.setVisibility(View.GONE);
					getDatas();
				}
			});
			// The flag clears 800 ms after the success text appears, so a later -1 action can show
			// the connecting state again.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					socketConnecting = false;
					handler.sendEmptyMessage(5);
				}
			}, 800);
		}
	}
	
	/**
	 * The empty text depends on listType, but visibility depends only on the adapter's row count.
	 */
	final void updateEmptyView() {
		String blankDesc = "暂无好友";
		if (listType != 0) {
			blankDesc = "暂无在线互粉好友";
		}
		if (friendListAdapter.getCount() == 0) {
			blankText.setText(blankDesc);
			blankView.setVisibility(View.VISIBLE);
		} else {
			blankView.setVisibility(View.GONE);
		}
	}
	
	public void onRestart() {
		try {
			// Resetting firstLoad makes the next offline page count as an initial load again: it
			// sets the flag rather than scrolling.
			firstLoad = true;
			imMsgSocket = IMMsgSocket.createInstance(UserInfoUtils.getLoginUID(), Provider.readEncpass());
			imMsgSocket.setImListener(imListener);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			HandleErrorUtils.showLogoutDialog(activity);
		}
	}
	
	@Override
	public void onResume() {

		super.onResume();
		
		// Set only by openChat; returning from chat reattaches the swipe listener in case a click
		// had detached it.
		if (needRefreshOnResume) {
			needRefreshOnResume = false;
			refreshMenuListener();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		if (imMsgSocket != null) {
			// Removed by reference through a static call, so the same imListener instance must be
			// the one that was registered.
			IMMsgSocket.removeImListener(imListener);
		}
	}
	
	@Override
	public void onDestroy() {

		if (imMsgSocket != null) {
			IMMsgSocket.removeImListener(imListener);
		}
		
		// The data manager is a shared singleton; resetting its offline data lets a later fragment
		// start paging again from page 1.
		friendsDataManager.resetOutlineFriendsData();
		
		super.onDestroy();
	}

	private int dipToPx(int dip) {
		// Converts using the current screen density, e.g. 70 dip at density 2.0 gives 140 px; the
		// int cast drops any fraction.
		int dptopx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dip, activity.getResources().getDisplayMetrics());
		return dptopx;
	}
}
