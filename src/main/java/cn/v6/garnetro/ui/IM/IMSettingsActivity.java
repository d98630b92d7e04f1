/*
 * Shows switches for three IM options: adding friends, joining groups, and being hidden. Each
 * toggle is sent to the server through the IMMsgSocket instance. Server replies reach imListener,
 * which connectIm registers, and are passed to handler so the switches are reset from
 * IMSettingsManager's stored state. A failed reply is reported and then the switches are reset,
 * which reverts the user's toggle. onDestroy removes the listener.
 */
package cn.v6.garnetro.ui.IM;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.manager.IM.IMSettingsManager;
import cn.v6.garnetro.socket.IM.IMListener;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.switchbutton.SwitchButton;

import com.slidingmenu.lib.SlidingMenu;

import org.json.JSONObject;

public class IMSettingsActivity extends IMSlidingActivity implements View.OnClickListener{

	private SwitchButton addFriendSwitch;
	private SwitchButton joinGroupSwitch;
	private SwitchButton imHideSwitch;
	private RelativeLayout rootLayout;
	private int screenWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_activity_imsettings);
		initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector),
				null, null, getResources().getString(R.string.imsettings_title), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getSlidingMenu().showMenu();
					}
				}, null);
		initViews();
		startEnterAnimation();
		setupSlidingMenu();

		refreshSwitches(); // 设置初始化状态
	}

	/**
	 * The switches are driven only by IMSettingsManager's values, never by what was last sent, so
	 * a refresh always shows the stored state.
	 */
	final void refreshSwitches() {
		addFriendSwitch.setChecked(IMSettingsManager.getInstance().getFriend(), false);
		imHideSwitch.setChecked(IMSettingsManager.getInstance().getHid(), false);
		joinGroupSwitch.setChecked(IMSettingsManager.getInstance().getGroup(), false);
	}
	
	private void initViews(){
		rootLayout = (RelativeLayout)findViewById(R.id.imsettings);
		addFriendSwitch = (SwitchButton)findViewById(R.id.action_addfriend_switch);
		joinGroupSwitch = (SwitchButton)findViewById(R.id.action_joingroup_switch);
		imHideSwitch = (SwitchButton)findViewById(R.id.action_imhide_switch);

		initListeners();
	}
	
	private void initListeners(){
		addFriendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(UserInfoUtils.getUserBean() != null){
					try {
						// The socket takes the inverse of each switch, so checked sends false. The
						// group value comes from IMSettingsManager rather than from the other
						// switch's current position.
						IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(), Provider.readEncpass()).
								imSetOption(!isChecked, !IMSettingsManager.getInstance().getGroup(), false);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						// An IllegalArgumentException from the socket calls is handled by showing
						// the logout dialog instead of sending.
						HandleErrorUtils.showLogoutDialog(IMSettingsActivity.this);
					}
				}
			}
		});
		imHideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(UserInfoUtils.getUserBean() != null){
					try {
						// Unlike the other two switches, the hidden flag is sent as is, without
						// inversion.
						IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(),Provider.readEncpass()).imSetHidden(isChecked);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						HandleErrorUtils.showLogoutDialog(IMSettingsActivity.this);
					}
				}
			}
		});
		joinGroupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(UserInfoUtils.getUserBean() != null){
					try {
						// The friend value is taken from IMSettingsManager and inverted, the same
						// way the add-friend listener treats the group value.
						IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(),Provider.readEncpass()).
								imSetOption(!IMSettingsManager.getInstance().getFriend(), !isChecked, false);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						HandleErrorUtils.showLogoutDialog(IMSettingsActivity.this);
					}
				}
			}
		});
		// This runs in onCreate after field initialization, so imListener is already non-null when
		// it is registered.
		connectIm();
	}
	private void startEnterAnimation() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		TranslateAnimation anim = new TranslateAnimation(screenWidth, 0, 0, 0);
		anim.setDuration(250);
		anim.setInterpolator(new AccelerateInterpolator());
		rootLayout.startAnimation(anim); 
	}
	  
	/**
	 * 设置SlidingMenu在屏幕左侧
	 */
	private void setupSlidingMenu() {
		SlidingMenu menu = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);
		menu.setShadowWidth(20);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(imListener != null){
			// Removing the listener stops server replies from posting to this destroyed activity's
			// handler.
			IMMsgSocket.removeImListener(imListener);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id){

			default:
				break;
		}
	}

	private void connectIm() {
		if(UserInfoUtils.getUserBean() != null){
			try {
				IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(), Provider.readEncpass()).setImListener(imListener);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				HandleErrorUtils.showLogoutDialog(this);
			}
		}
	}

	/**
	 * The handler is created while the activity's fields initialize, on the thread that builds the
	 * activity. Switch updates from socket callbacks therefore run on that thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// What 204 is posted by onActionReceive when operate is 204.
			if(msg.what == 204){
				refreshSwitches(); // 根据 IMSettingsManager 中真实状态修改界面
			}
			else if(msg.what == 1) {
				// What 1 carries the JSON of a failed reply. handleIMErrorResult reports it using
				// typeID and content, and the refresh then puts the switches back to the stored
				// state.
				final JSONObject data = (JSONObject) msg.obj;
				String typeID = JsonParseUtils.getString(data, "typeID");
				String content = JsonParseUtils.getString(data, "content");
				handleIMErrorResult(typeID, content, IMSettingsActivity.this);
				refreshSwitches(); // 根据 IMSettingsManager 中真实状态修改界面
			}
		}
	};

	private IMListener imListener = new IMListener() {

		// Replies with a string result are ignored; only the JSONObject variant is handled.
		@Override
		public void onContentReceive(int operate, long flag, String ac,
				String result) {

		}

		@Override
		public void onContentReceive(int operate, long flag, String ac,
				JSONObject data) {
			// An im_setoption or im_sethide reply whose typeID is not "001" is passed on as a
			// failure.
			if(ac.equals("im_setoption")){
				if (!JsonParseUtils.getString(data, "typeID").equals("001")) { // 设置失败
					handler.sendMessage(handler.obtainMessage(1, data));
				}
			}
			else if(ac.equals("im_sethide")) {
				// typeID 为 001 表示设置成功
				if (!JsonParseUtils.getString(data, "typeID").equals("001")) { // 设置失败
					handler.sendMessage(handler.obtainMessage(1, data));
				}
			}
		}

		@Override
		public void onActionReceive(int operate, long flag, String ac) {
			// Any operate code other than 204 is ignored.
			if(operate == 204){
				handler.sendEmptyMessage(204);
			}
		}
	};
}
