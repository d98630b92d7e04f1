/*
 * Settings screen for an IM conversation with the user whose uid, nickname and picture URL arrive
 * as intent extras. onCreate reads those extras first, because the mute switch, title bar and
 * user-info lookup all use them. It then builds the views, slides the layout in, wires a left
 * sliding menu that closes the screen when opened, and registers imListener on the shared
 * IMMsgSocket. The user-info reply decides whether the delete entry unfollows or removes a friend.
 * Every close request, whether from a local unfollow or a remote delete or blacklist event, passes
 * through handler as a message and ends in finish().
 */
package cn.v6.garnetro.ui.IM;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.provider.IMProvider;
import cn.v6.garnetro.socket.IM.IMListener;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.engine.UserInfoEngine;
import cn.v6.garnetro.v6library.engine.UserInfoEngine.CallBack;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.request.CancelFollowRequest;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.switchbutton.SwitchButton;

import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.SlidingMenu.OnOpenedListener;

import org.json.JSONObject;

/**
 * IM的聊天设置菜单界面
 * 
 */
public class IMFriendSettingActivity extends IMSlidingActivity implements OnClickListener
{
	private RelativeLayout progressLayout;
	private String uid = "";
	private RelativeLayout settingLayout;
	// 屏幕的宽
	private int screenWidth;
	private RelativeLayout infoLayout;
	private String nickName = "";
	private String picUrl = "";
	private SwitchButton muteSwitch;
	private TextView addBlackText;
	private TextView deleteFriendText;

	/**
	 * Created in loadUserInfo, which onCreate always calls, so it is set before onDestroy cancels
	 * it.
	 */
	private SimpleCancleableImpl<Boolean> cancelable;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_activity_im_friendsetting);
		
		
		Intent intent = getIntent();
		uid = intent.getStringExtra("uid");
		nickName = intent.getStringExtra("unick");
		picUrl = intent.getStringExtra("picurl");
		
		
		initDefaultTitleBar(null,
				getResources().getDrawable(R.drawable.default_titlebar_back_selector),
				null, null, "",
				new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Opening the menu fires the OnOpenedListener set in initSlidingMenu, so
						// the back button closes the screen through the menu.
						getSlidingMenu().showMenu();
					}
				}, null);
		getTitlePic().setVisibility(View.VISIBLE);
		
		// initViews must come before startEnterAnimation and the user-info callback, because both
		// use the layouts it looks up.
		initViews();
		startEnterAnimation();
		initSlidingMenu();
		initTitleBar();
	
		// Until this reply arrives, the progress overlay stays visible and the delete entry has no
		// click listener.
		loadUserInfo(uid);
	}
	
	/**
	 * 初始化views
	 */
	private void initViews()
	{
		settingLayout = (RelativeLayout) findViewById(R.id.friendsetting);
		infoLayout = (RelativeLayout) findViewById(R.id.rl_2_info);
		progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
		muteSwitch = (SwitchButton) findViewById(R.id.action_msg_notice_switch);
		
		// This uses the uid read from the intent, so it must run after the extras are read.
		boolean muteState = IMProvider.getMsgMuteState(this, uid);
		muteSwitch.setChecked(muteState, false);
		
		addBlackText = (TextView) findViewById(R.id.im_tv_add_black);
		deleteFriendText = (TextView)findViewById(R.id.im_delete_friend);
		// Listeners are bound after setChecked, so setting the stored state does not trigger a
		// write back through writeMsgMuteId.
		bindListeners();
	}
	
	/**
	 * 绑定监听器
	 */
	private void bindListeners()
	{
		addBlackText.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		muteSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked)
			{
				// Each toggle is stored per uid at once; there is no save step.
				IMProvider.writeMsgMuteId(IMFriendSettingActivity.this, uid,
						isChecked);
			}
		});
	}
	
	
	/**
	 * 初始化侧拉菜单
	 */
	private void initSlidingMenu()
	{
		SlidingMenu menu = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);
		menu.setShadowWidth(20);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setOnOpenedListener(new OnOpenedListener()
		{
			@Override
			public void onOpened()
			{
				// Swiping the screen aside or pressing back both end here, so opening the menu
				// always finishes the activity.
				finish();
			}
		});
	}

	/**
	 * 动画
	 */
	private void startEnterAnimation()
	{
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// The x offset starts at the full screen width and ends at 0. On a 1080-pixel-wide
		// display, the layout starts 1080 px to the right and slides in over 250 ms, speeding up
		// as it goes.
		TranslateAnimation enterAnin = new TranslateAnimation(screenWidth,
				0, 0, 0);
		enterAnin.setDuration(250);
		enterAnin.setInterpolator(new AccelerateInterpolator());
		settingLayout.startAnimation(enterAnin);
	}
	
	/**
	 * 设置TitleBar
	 */
	private void initTitleBar()
	{
		// This also registers imListener on the socket, so remote delete or blacklist events can
		// close the screen.
		connectIMSocket();
		setTitleText(nickName);
		getTitlePic().setImageURI(Uri.parse(picUrl));
	}
	
	/**
	 * 获取好友信息
	 * @param uid
	 */
	private void loadUserInfo(final String uid)
	{
		// On success the Boolean is ignored and DELETE_USER is always sent, so any successful
		// unfollow finishes the screen. Failures are shown through HandleErrorUtils instead.
		cancelable = new SimpleCancleableImpl<Boolean>(new RetrofitCallBack<Boolean>() {
            @Override
            public void onSucceed(Boolean aBoolean) {
                sendFinishMessage(aBoolean);
            }

            private void sendFinishMessage(Boolean aBoolean) {
                handler.sendEmptyMessage(DELETE_USER);
            }

            @Override
            public void error(Throwable e) {
                HandleErrorUtils.showSystemErrorByRetrofit(e, IMFriendSettingActivity.this.mActivity);
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                HandleErrorUtils.handleErrorResult(code, msg, IMFriendSettingActivity.this);
            }
        });
		final CancelFollowRequest request = new CancelFollowRequest(cancelable);
		CallBack callBack = new CallBack()
		{
			public void handleInfo(final UserBean bean)
			{
				progressLayout.setVisibility(View.GONE);
				// An isfriend value of "0" means a one-way follow: the entry is labelled as
				// removing a fan and later unfollows. Any other value treats the user as a friend.
				if ("0".equals(bean.getIsfriend()))
				{
					deleteFriendText.setText(getString(R.string.im_delete_fans));
				}
				else
				{
					deleteFriendText.setText(getString(R.string.im_delete_friend));
				}
				deleteFriendText.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						DialogUtils dialogUtils = new DialogUtils(IMFriendSettingActivity.this);
						Dialog dialog = dialogUtils.createConfirmDialog(Gravity.NO_GRAVITY, getString(R.string.tip_show_tip_title), getString(R.string.im_friend_delete_tip),
								getString(R.string.phone_cancel), getString(R.string.phone_confirm),
								new DialogUtils.DialogListener()
								{

									@Override
									public void positive(int id)
									{
										if ("0".equals(bean.getIsfriend()))
										{
											if (UserInfoUtils.getUserBean() != null)
											{
												// Arguments are the target uid, the logged-in user's
												// id and the stored encpass. If no user bean is
												// present, nothing is sent.
												request.cancelFollow(uid, UserInfoUtils.getUserBean().getId(), Provider.readEncpass());
											}
										}
										else
										{
											if (UserInfoUtils.getUserBean() != null)
											{
												try
												{
													// The socket is created from the logged-in user's id
													// and encpass. If that throws
													// IllegalArgumentException, the logout dialog is
													// shown instead of the removal.
													IMMsgSocket.createInstance(
															UserInfoUtils.getUserBean().getId(),
															Provider.readEncpass())
															.imRemoveFriend(uid);
												}
												catch (IllegalArgumentException e)
												{
													e.printStackTrace();
													HandleErrorUtils.showLogoutDialog(IMFriendSettingActivity.this);
												}
											}
										}
									}

									@Override
									public void negative(int id)
									{}

								});
						dialog.show();
					}
				});
			}
			public void error(int errorCode)
			{
				progressLayout.setVisibility(View.GONE);
				// Both failure paths hide the progress overlay first, so a failed lookup does not
				// leave the spinner showing.
				showErrorToast(errorCode);
			}
			@Override
			public void handleErrorInfo(String code, String msg)
			{
				progressLayout.setVisibility(View.GONE);
				handleErrorResult(code, msg, IMFriendSettingActivity.this);
			}
		};
		UserInfoEngine engine = new UserInfoEngine(callBack);
		engine.getUserInfo(Provider.readEncpass(), uid);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		// 加入黑名单
		case R.id.im_tv_add_black:
			// The user is blacklisted only after confirming the dialog. The negative button does
			// nothing.
			DialogUtils dialogUtils = new DialogUtils(IMFriendSettingActivity.this);
			Dialog dialog = dialogUtils.createConfirmDialog(Gravity.NO_GRAVITY, getString(R.string.tip_show_tip_title), getString(R.string.im_friend_add_black),
					getString(R.string.phone_cancel), getString(R.string.phone_confirm),
					new DialogUtils.DialogListener()
					{

						@Override
						public void positive(int id)
						{
							if (UserInfoUtils.getUserBean() != null)
							{
								try
								{
									// This uses the same socket-creation path as connectIMSocket,
									// so an IllegalArgumentException leads to the logout dialog
									// here as well.
									IMMsgSocket.createInstance(
											UserInfoUtils.getUserBean().getId(),
											Provider.readEncpass())
											.imBlackListAdd(uid);		
								}
								catch (IllegalArgumentException e)
								{
									e.printStackTrace();
									HandleErrorUtils.showLogoutDialog(IMFriendSettingActivity.this);
								}
							}
						}

						@Override
						public void negative(int id)
						{
						}
					});
			dialog.show();
			break;
		// 进入个人中心
		case R.id.rl_2_info:
			Intent goPersonal = new Intent(this, PersonalActivity.class);
			// The personal page receives the viewed user's uid along with the tag value -1.
			goPersonal.putExtra("tag", -1);
			goPersonal.putExtra("uid", uid);
			startActivity(goPersonal);
			break;
		default:
			break;
		}	
	}
	
	/**
	 * 删除好友时需要发送finish
	 */
	private static final int DELETE_USER = 2;
	/**
	 * 加入黑名单时需要发送finish
	 */
	private static final int IN_BLACK_LIST = 1;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case IN_BLACK_LIST:
				finish();
				break;
			// DELETE_USER falls through into default after finish(), which has no further effect.
			case DELETE_USER:
				finish();
			default:
				break;
			}
		}
		
	};
	
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (imListener!=null)
		{
			// This unregisters the listener so socket events stop arriving after the activity is
			// destroyed. cancelable.cancel() then stops any pending unfollow reply.
			IMMsgSocket.removeImListener(imListener);
		}
		cancelable.cancel();
	};
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// The listener is registered again when the activity returns to the foreground.
		connectIMSocket();
	}
	
	private void connectIMSocket()
	{
		if (UserInfoUtils.getUserBean()==null)
		{
			// With no logged-in user, no socket is created and imListener stays unregistered.
			return;
		}
		String uid = UserInfoUtils.getUserBean().getId();
		String encpass = Provider.readEncpass();
		try
		{
			IMMsgSocket imMsgSocket = IMMsgSocket.createInstance(uid,
					encpass);
			imMsgSocket.setImListener(imListener);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
			HandleErrorUtils.showLogoutDialog(IMFriendSettingActivity.this);
		}
	}
	
	private IMListener imListener = new IMListener()
	{
		
		@Override
		public void onContentReceive(int action, long time, String status,
				String message)
		{
			
		}
		
		@Override
		public void onActionReceive(int action, long time, String status)
		{
			// A remote delete or blacklist of this user closes the screen.
			if (action == 701)
			{
				// The status string picks the message. Any other status with this action is
				// ignored.
				if (status.equals("im_deluser"))
				{
					handler.sendEmptyMessage(DELETE_USER);
				}else if (status.equals("im_baduser"))
				{
					handler.sendEmptyMessage(IN_BLACK_LIST);
				}
			}
		}
		
		@Override
		public void onContentReceive(final int action, final long time, final String status,final JSONObject jsonObject)
		{
			if ("im_deluser".equals(status) || "im_baduser".equals(status))
			{
				// The JSON fields typeID and content are read and passed to
				// handleIMSocketErrorResult on the handler's thread, keeping UI work off the
				// socket callback.
				handler.post(new Runnable()
				{	
					@Override
					public void run()
					{
						handleIMSocketErrorResult(action, status, JsonParseUtils.getString(jsonObject, "typeID"), JsonParseUtils.getString(jsonObject, "content"));
					}
				});	
			}		
		}
	};
}
