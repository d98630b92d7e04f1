/*
 * Shows the logged-in user's IM groups in a list and keeps it in step with group events from the
 * IM message socket. onCreate builds the list on the group list held by IMGrouplistManager,
 * registers this activity as the socket's listener and asks the socket for the group list. Socket
 * callbacks never touch views themselves: they post a code to the handler, which refills groups
 * from the manager, notifies the adapter and toggles the blank and progress views. Tapping a group
 * opens IMChatActivity, and opening the left sliding menu closes the activity.
 */
package cn.v6.garnetro.ui.IM;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.IM.IMGroupAdapter;
import cn.v6.garnetro.bean.im.ImGroupBean;
import cn.v6.garnetro.manager.IM.IMGrouplistManager;
import cn.v6.garnetro.socket.IM.IMListener;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Title: IMGroupActivity.java<／p>
 * <p>Description: 群列表界面<／p>
 */
public class IMGroupActivity extends IMSlidingActivity implements AdapterView.OnItemClickListener, IMListener {

    private static final String TAG = IMGroupActivity.class.getSimpleName();

    /**
     * Set by connectSocket; stays null when the user is not logged in or socket creation throws,
     * and then list requests and listener removal are skipped.
     */
    private IMMsgSocket msgSocket;
    private ListView groupListView;
    IMGroupAdapter adapter;
    /**
     * Passed to the adapter in initViews; the handler cases clear and refill it in place rather
     * than reassigning it, then call notifyDataSetChanged.
     */
    List<ImGroupBean> groups = new ArrayList<>();
    private RelativeLayout blankLayout;
    private RelativeLayout progressLayout;

    private TextView blankTextView;

    /**
     * Set when a chat is opened from the list and never cleared here, so every onResume after the
     * first chat visit posts a refresh from the manager's list.
     */
    private boolean needsRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_imgroup);
        // The back-style title bar button opens the sliding menu instead of finishing directly;
        // initSlidingMenu makes an opened menu finish the activity.
        initDefaultTitleBar(null,
                getResources().getDrawable(R.drawable.default_titlebar_back_selector), null, null,
                getResources().getString(R.string.im_group_mygroup),
                new View.OnClickListener() {
                    public void onClick(View v) {
                        getSlidingMenu().showMenu();
                    }
                }, null);

        // initViews has to run first because the handler dereferences adapter and the blank and
        // progress layouts when socket replies arrive.
        initViews();
        initSlidingMenu();
        connectSocket();
        requestGroupList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume----");

        // Returning from a chat rebuilds the list from the manager without a new server request;
        // this path also hides the progress view.
        if (needsRefresh) {
            Message msg = Message.obtain();
            msg.what = REFRESH_GROUPLIST_DIR;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d(TAG, "onRestart----");
        // Calls createInstance again and reattaches this listener when the activity comes back
        // from being stopped.
        connectSocket();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgSocket != null)
            IMMsgSocket.removeImListener(this);
        // Drops pending handler messages so none of them runs against the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void initViews() {
        groupListView = (ListView) findViewById(R.id.imgroup_listview);
        groups = IMGrouplistManager.getInstance().getGrouplist();
        adapter = new IMGroupAdapter(this, groups);
        groupListView.setAdapter(adapter);
        groupListView.setOnItemClickListener(this);

        blankLayout = (RelativeLayout) findViewById(R.id.rl_blank);
        blankTextView = (TextView) findViewById(R.id.tv_blank);
        blankTextView.setText(getResources().getString(R.string.im_group_nodata));

        progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
    }

    private void initSlidingMenu() {
        final SlidingMenu slideMenu = getSlidingMenu();
        setBehindContentView(R.layout.phone_room_behind);
        slideMenu.setShadowWidth(20);
        slideMenu.setMode(SlidingMenu.LEFT);
        slideMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // Opening the behind menu, by swipe or by the title button, ends the activity, so the menu
        // acts as a back gesture.
        slideMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            public void onOpened() {
                finish();
            }
        });

    }

    /**
     * connect socket
     */
    private void connectSocket() {
        // When the user is not logged in the screen finishes at once; if createInstance throws
        // IllegalArgumentException, the logout dialog is shown and msgSocket keeps its previous
        // value.
        if (UserInfoUtils.isLogin()) {
            try {
                msgSocket = IMMsgSocket.createInstance(UserInfoUtils.getLoginUID(),
                        Provider.readEncpass());
                msgSocket.setImListener(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                HandleErrorUtils.showLogoutDialog(IMGroupActivity.this);
            }
        } else {
            finish();
        }
    }

    /**
     * request group list from im server
     */
    final void requestGroupList() {
        // Does nothing without a socket; the reply arrives later through onActionReceive as type
        // 701 with t equal to login_getgrouplist.
        if (msgSocket != null)
            msgSocket.imGetGroupList();
    }

    /**
     * show or hidden the blank view
     */
    final void updateBlankView() {
        // Reads the adapter count, so it must run after notifyDataSetChanged; zero items shows the
        // no-data text set in initViews.
        if (adapter.getCount() == 0) {
            blankLayout.setVisibility(View.VISIBLE);
        } else {
            blankLayout.setVisibility(View.GONE);
        }
    }

    final void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Values for Message.what; the socket callbacks map server type ids onto these codes.
     */
    final static int REFRESH_GROUPLIST_DIR = 0;
    final static int REMOVE_USER_FROM_GROUP = 1;
    final static int ADD_USER_TO_GROUP = 2;
    final static int LOGIN_SUCCESS = 3;
    final static int ERROR = 4;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_GROUPLIST_DIR:
                    // Full refresh after the list reply: reloads from the manager, then hides the
                    // spinner that LOGIN_SUCCESS showed.
                    groups.clear();
                    groups.addAll(IMGrouplistManager.getInstance().getGrouplist());
                    LogUtils.d("GroupActivity", "GroupActivity----imGroupBeans---"
                            + groups.toString());
                    adapter.notifyDataSetChanged();
                    hideProgress();
                    updateBlankView();
                    break;
                // Join and leave events reload the list the same way but leave the progress view
                // untouched.
                case REMOVE_USER_FROM_GROUP:
                    groups.clear();
                    groups.addAll(IMGrouplistManager.getInstance().getGrouplist());
                    LogUtils.d("GroupActivity", "GroupActivity----REMOVE_USER_FROM_GROUP----imGroupBeans---"
                            + groups.toString());
                    adapter.notifyDataSetChanged();
                    updateBlankView();
                    break;
                case ADD_USER_TO_GROUP:
                    groups.clear();
                    groups.addAll(IMGrouplistManager.getInstance().getGrouplist());
                    LogUtils.d("GroupActivity", "GroupActivity----ADD_USER_TO_GROUP-----imGroupBeans---"
                            + groups.toString());
                    adapter.notifyDataSetChanged();
                    updateBlankView();
                    break;
                // A socket login triggers a fresh list request, and the spinner stays visible
                // until REFRESH_GROUPLIST_DIR hides it.
                case LOGIN_SUCCESS:
                    showProgress();
                    requestGroupList();
                    break;
                case ERROR:
                    // Error details come from two places: typeID and content from the JSON
                    // payload, and the command type and t from the Bundle filled in
                    // onContentReceive. A payload whose typeID is 001 is dropped; every other one
                    // goes to handleIMSocketErrorResult.
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    String typeId = JsonParseUtils.getString(jsonObject, "typeID");
                    String content = JsonParseUtils.getString(jsonObject, "content");
                    int errorCommand = msg.getData().getInt("typeId");
                    String errorContent = msg.getData().getString("t");
                    if (!typeId.equals("001")) {
                        handleIMSocketErrorResult(errorCommand, errorContent, typeId, content);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Ignores a second tap inside the double-click window so that only one chat opens.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, IMChatActivity.class);
        // The group id is parsed to a long for the chat extra; a gid that is not a decimal number
        // throws NumberFormatException here.
        intent.putExtra("uid", Long.parseLong(groups.get(position).getGid()));
        intent.putExtra("alias", groups.get(position).getAlias());
        // Set before leaving so that onResume refreshes the list when the chat returns.
        needsRefresh = true;
        startActivity(intent);
    }

    @Override
    public void onActionReceive(int typeId, long pkey, String t) {
        LogUtils.d(TAG, "onActionReceive----typeId---" + typeId + "t----" + t);
        // Only types 701, 212 and 211 are handled, and each one only posts a code to the handler.
        // For 701, t must be non-null, and t values other than the two checked are ignored.
        if (typeId == 701) {
            if (t.equals("login_getgrouplist")) {
                Message msg = Message.obtain();
                msg.what = REFRESH_GROUPLIST_DIR;
                handler.sendMessage(msg);
            } else if (t.equals("login_login")) {
                Message msg = Message.obtain();
                msg.what = LOGIN_SUCCESS;
                handler.sendMessage(msg);
            }
        } else if (typeId == 212) {
            // 退出群
            Message msg = Message.obtain();
            msg.what = REMOVE_USER_FROM_GROUP;
            handler.sendMessage(msg);
        } else if (typeId == 211) {
            // 加入群
            Message msg = Message.obtain();
            msg.what = ADD_USER_TO_GROUP;
            handler.sendMessage(msg);
        }

    }

    @Override
    public void onContentReceive(int typeId, long pkey, String t, JSONObject jsonObject) {
        // Every JSON payload is routed to the ERROR case; typeId and t travel in the Bundle
        // because what and obj are already in use.
        Message msg = Message.obtain();
        msg.what = ERROR;
        msg.obj = jsonObject;

        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        bundle.putString("t", t);
        msg.setData(bundle);

        handler.sendMessage(msg);

    }

    @Override
    public void onContentReceive(int typeId, long pkey, String t, String msg) {

    }

}
