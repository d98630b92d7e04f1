/*
 * Shows the members of one IM group, named by the gid and alias extras, and lets the user mute the
 * group or leave it. Members come from IMGroupUserListEngine rather than from the socket: its
 * success callback fills roomInfos and posts code 0, and the handler then refreshes the adapter
 * and the online/total title. The IM socket carries the leave request and two events. A socket
 * login re-requests the member list, and a leave event for this group opens the sliding menu,
 * whose open listener finishes the activity. The mute switch reads and writes a per-group flag
 * through IMProvider.
 */
package cn.v6.garnetro.ui.IM;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.IM.IMGroupUserListAdapter;
import cn.v6.garnetro.bean.im.ImGroupUserListBean;
import cn.v6.garnetro.bean.im.ImGroupUserRoomInfoBean;
import cn.v6.garnetro.engine.IM.IMGroupUserListEngine;
import cn.v6.garnetro.manager.IM.IMGrouplistManager;
import cn.v6.garnetro.provider.IMProvider;
import cn.v6.garnetro.socket.IM.IMListener;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.switchbutton.SwitchButton;

import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Title: IMGroupUserListActivity.java<／p>
 * <p>Description: 群成员列表界面<／p>
 */
public class IMGroupUserListActivity extends IMSlidingActivity implements View.OnClickListener, IMListener {

    static final String TAG = IMGroupUserListActivity.class.getSimpleName();

    private IMGroupUserListEngine userListEngine;

    private ListView userListView;
    IMGroupUserListAdapter userAdapter;
    /**
     * Latest reply from the engine; it is null until the first success, and updateMemberTitle
     * reads it.
     */
    ImGroupUserListBean listBean;
    /**
     * Shared with the adapter and refilled in place on each successful reply.
     */
    List<ImGroupUserRoomInfoBean> roomInfos = new ArrayList<>();
    private TextView memberCountView;
    private TextView exitGroupView;
    private RelativeLayout progressLayout;
    private SwitchButton noDisturbSwitch;

    /**
     * Null when the user is not logged in or socket creation failed; confirming a leave then does
     * nothing.
     */
    IMMsgSocket msgSocket;

    /**
     * Key for the mute flag, the member request and the leave request; it is null if the starting
     * intent has no gid extra.
     */
    String groupId;
    private String groupAlias;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_groupuserlist);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("gid");
        groupAlias = intent.getStringExtra("alias");

        initDefaultTitleBar(null,
                getResources().getDrawable(R.drawable.default_titlebar_back_selector), null, null,
                groupAlias, new View.OnClickListener() {
                    public void onClick(View v) {
                        getSlidingMenu().showMenu();
                    }
                }, null);
        // The order matters. Views must exist before listeners are attached, and the switch gets
        // its saved state in initViews before setListeners adds the change listener, so restoring
        // the state does not write the flag back.
        initViews();
        initSlidingMenu();
        setListeners();
        connectSocket();
        // The first load does not show the progress view; only a socket login shows it.
        requestUserList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Calls createInstance again and reattaches this listener after the activity was stopped.
        connectSocket();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the socket's listeners only when a socket was obtained.
        if (msgSocket != null)
            IMMsgSocket.removeImListener(this);
    }

    /**
     * init all the widgets
     */
    private void initViews() {
        userListView = (ListView) findViewById(R.id.group_userlist_listview);
        memberCountView = (TextView) findViewById(R.id.group_mumber_tv);
        exitGroupView = (TextView) findViewById(R.id.exit_group_tv);
        noDisturbSwitch = (SwitchButton) findViewById(R.id.no_disturb_switch);
        // The mute state is stored per group id in IMProvider.
        final boolean currentState = IMProvider.getMsgMuteState(this, groupId);
        noDisturbSwitch.setChecked(currentState, false);

        userAdapter = new IMGroupUserListAdapter(this, roomInfos);
        userListView.setAdapter(userAdapter);

        progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
    }

    /**
     * init sliding menu
     */
    private void initSlidingMenu() {
        final SlidingMenu slideMenu = getSlidingMenu();
        setBehindContentView(R.layout.phone_room_behind);
        slideMenu.setShadowWidth(20);
        slideMenu.setMode(SlidingMenu.LEFT);
        slideMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slideMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            public void onOpened() {
                finish();
            }
        });
    }

    private void setListeners() {
        exitGroupView.setOnClickListener(this);
        noDisturbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change made after setListeners has run stores the new state for this group
                // right away.
                IMProvider.writeMsgMuteId(IMGroupUserListActivity.this, groupId, isChecked);
            }
        });
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a second tap inside the double-click window so that only one profile
                // opens.
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(IMGroupUserListActivity.this, PersonalActivity.class);
                // Opens the member's profile with tag -1 and the uid of the tapped row; position
                // indexes roomInfos, the list the adapter was built on.
                intent.putExtra("tag", -1);
                intent.putExtra("uid", roomInfos.get(position).getUid());
                startActivity(intent);
            }
        });

    }

    /**
     * update the title "members" and "online count"
     */
    final void updateMemberTitle() {
        // Builds the title followed by (online/total); for example, 3 online out of 12 members
        // appends (3/12). listBean must be set, and this holds because only the handler's code-0
        // case calls this method, after a success has assigned it.
        String string = getString(R.string.im_group_member_title)
                + "(" + listBean.getOnlineNum()
                + "/" + listBean.getGroupUserNum() + ")";
        memberCountView.setText(string);
    }

    /**
     * show the progress
     */
    final void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * hide the progress
     */
    final void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * connect im socket
     */
    private void connectSocket() {
        if (UserInfoUtils.isLogin()) {
            try {
                // The socket is keyed by the user bean's id together with the stored encrypted
                // password.
                msgSocket = IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(),
                        Provider.readEncpass());
                msgSocket.setImListener(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                HandleErrorUtils.showLogoutDialog(this);
            }
        } else {
            finish();
        }
    }

    /**
     * request the user list of this group
     */
    final void requestUserList() {
        // The engine and its callback are created once and reused by later requests, such as the
        // one made after a socket login.
        if (userListEngine == null) {
            userListEngine = new IMGroupUserListEngine(
                    new IMGroupUserListEngine.CallBack() {
                        @Override
                        public void handleErrorInfo(String errCode, String errMsg) {
                            handleError(errCode, errMsg);
                            hideProgress();
                        }

                        @Override
                        public void groupUserListSucceed(ImGroupUserListBean bean) {
                            LogUtils.d(TAG, "imGroupUserListBean----" + bean.toString());
                            // Stores the reply for the title, then refills the shared list in
                            // place before asking the handler to notify the adapter.
                            listBean = bean;
                            roomInfos.clear();

                            roomInfos.addAll(bean.getImRoomInfoBeans());
                            LogUtils.d(TAG, "imRoomInfoBeans----" + roomInfos.toString()
                                    + "-----" + roomInfos.size());

                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = roomInfos;
                            handler.sendMessage(msg);

                            hideProgress();
                        }

                        @Override
                        public void error(int errorCode) {
                            // Numeric failures show a toast, while string error codes go to
                            // handleIMErrorResult; both paths hide the progress view.
                            showErrorToast(errorCode);
                            hideProgress();
                        }
                    });
        }
        // Without a user bean nothing is requested and no callback runs.
        if (UserInfoUtils.getUserBean() == null) {
            return;
        }
        userListEngine.getIMGroupUserList(UserInfoUtils
                        .getUserBean().getId(),
                Provider.readEncpass(), groupId);
    }

    final void handleError(String errCode, String errMsg) {
        handleIMErrorResult(errCode, errMsg, this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.exit_group_tv:
                // Leaving needs confirmation. The confirm button only sends the leave request over
                // the socket, and the screen closes once the socket reports the removal through
                // onActionReceive.
                new DialogUtils(this).createConfirmDialog(0, getString(R.string.tip_show_tip_title),
                        getString(R.string.im_group_quite_tip), getString(R.string.phone_cancel),
                        getString(R.string.phone_confirm), new DialogUtils.DialogListener() {

                            @Override
                            public void positive(int dialogId) {
                                // With no socket or no user bean, confirming does nothing.
                                if (msgSocket != null) {
                                    if (UserInfoUtils.getUserBean() == null) {
                                        return;
                                    }
                                    msgSocket.imRemoveFromGroup(UserInfoUtils
                                            .getUserBean().getId(), groupId);
                                }
                            }

                            @Override
                            public void negative(int dialogId) {

                            }
                        }).show();
                break;

            default:
                break;
        }
    }

    /**
     * Values for Message.what; the literal 0 is used directly for a finished member list.
     */
    final static int REMOVE_DEL_GROUP = 1;
    final static int LOGIN_SUCCESS = 3;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    userAdapter.notifyDataSetChanged();
                    updateMemberTitle();
                    break;
                case REMOVE_DEL_GROUP:
                    // Opening the menu runs the OnOpenedListener set in initSlidingMenu, which
                    // finishes the activity after the user leaves the group.
                    getSlidingMenu().showMenu();
                    break;
                case LOGIN_SUCCESS:
                    // A socket login reloads the member list, with the spinner shown until an
                    // engine callback hides it.
                    showProgress();
                    requestUserList();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActionReceive(int typeId, long pkey, String t) {
        // A leave event closes this screen only when IMGrouplistManager's current deleted group
        // equals groupId, so leaving a different group keeps this screen open.
        if (typeId == 212) {
            // 退出群
            if (IMGrouplistManager.getInstance().getCurrentDelGroup()
                    .equals(groupId)) {
                Message msg = Message.obtain();
                msg.what = REMOVE_DEL_GROUP;
                handler.sendMessage(msg);
            }
        } else if (typeId == 701) {
            // For type 701 only t equal to login_login is acted on, and t must be non-null here.
            if (t.equals("login_login")) {
                Message msg = Message.obtain();
                msg.what = LOGIN_SUCCESS;
                handler.sendMessage(msg);
            }
        }

    }

    @Override
    public void onContentReceive(int typeId, long pkey, String t, JSONObject jsonObject) {

    }

    @Override
    public void onContentReceive(int typeId, long pkey, String t, String msg) {

    }

}
