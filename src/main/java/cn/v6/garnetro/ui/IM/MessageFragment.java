/*
 * Shows the logged-in user's recent IM contacts from IMMessageLastManager and keeps the list
 * current from IM socket callbacks. Socket callbacks and the set-top listener never touch views.
 * They post what codes to MessageHandler, which drops them once the host activity is gone or
 * finishing and otherwise runs dispatchMessage. On startup the fragment registers itself as the
 * socket listener, then after 400 ms asks for the last users; the login_lastuser reply decides
 * between the blank layout and the list. Each socket call first needs a user and a non-empty
 * encpass, or it goes to handleLoginError.
 */
package cn.v6.garnetro.ui.IM;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.IM.ContactMessageAdapter;
import cn.v6.garnetro.bean.im.ImMessageUnreadBean;
import cn.v6.garnetro.manager.IM.IMMessageLastManager;
import cn.v6.garnetro.socket.IM.IMListener;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.base.WeakHandler;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class MessageFragment extends BaseFragment implements OnClickListener, IMListener {

    public static final int MAX_NUM = 99;
    SwipeMenuListView messageListView;
    private IMHomeActivity homeActivity;
    private ContactMessageAdapter contactAdapter;
    private LoadingDialogListener loadingDialogListener;
    private RelativeLayout blankLayout;
    /**
     * Set when a chat is opened from the list, so the next onResume refreshes the adapter once and
     * then clears the flag.
     */
    boolean needReloadOnResume = false;
    /**
     * What code for error results from onContentReceive; codes 0 to 2 are written as literals in
     * the callbacks.
     */
    protected static final int ON_CONTENT_RECEIVE = 3;
    /**
     * Shared by every callback path. The fragment goes to WeakHandler, which passes it back to
     * onHandleMessage, so messages always reach this fragment through MessageHandler.dispatch.
     */
    MessageHandler handler = new MessageHandler(this);
    /**
     * Registered with IMMessageLastManager in onActivityCreated only when login data is present.
     */
    private MessageOnSetTopListener setTopListener = new MessageOnSetTopListener(MessageFragment.this);
    private View rootView;

    /**
     * Runs only from MessageHandler.dispatch, after the host activity was checked. Code 0 redraws
     * the list, 1 updates the unread tip, 2 picks between the blank layout and the list, and
     * ON_CONTENT_RECEIVE reports a socket error result.
     */
    private void dispatchMessage(Message msg) {
        switch (msg.what) {

            case 0:
                refreshAdapter();
                break;
            case 1:
                IMMessageLastManager.getInstance().getNewMsgCount();
                if (getActivity().isFinishing() || getActivity() == null) {
                    return;
                }
                ((IMHomeActivity) getActivity()).tipMessage();
                break;
            case 2:
                // When the manager has no contacts, the blank layout replaces the list; otherwise
                // the list is shown and redrawn.
                if (IMMessageLastManager.getInstance().hasContact()) {
                    blankLayout.setVisibility(View.GONE);
                    messageListView.setVisibility(View.VISIBLE);
                    refreshAdapter();
                } else {
                    blankLayout.setVisibility(View.VISIBLE);
                    messageListView.setVisibility(View.GONE);
                }
                break;
            case ON_CONTENT_RECEIVE:

                // The loading dialog is dismissed before the result is examined, so it closes for
                // successes as well as errors.
                loadingDialogListener.onDismissDialog();
                JSONObject result = (JSONObject) msg.obj;
                String resultCode = JsonParseUtils
                        .getString(result, "typeID");
                String errorMsg = JsonParseUtils.getString(result, "content");
                // Both values come from the Bundle built in onContentReceive; "t" carries the
                // error string there, not the long timestamp.
                int id = msg.getData().getInt("typeId");
                String t = msg.getData().getString("t");
                // Only typeID values other than "001" reach the activity's error handler; with
                // "001" this case just dismisses the dialog.
                if (!resultCode.equals("001")) {
                    homeActivity.handleIMSocketErrorResult(id, t,
                            resultCode, errorMsg);
                }
                break;
        }
    }

    public static MessageFragment newInstance() {

        return new MessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.phone_fragment_im_message,
                container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Throws ClassCastException if the host activity is not an IMHomeActivity.
        homeActivity = ((IMHomeActivity) getActivity());
        // The title bar's back button finishes the host activity with the left-slide animation
        // pair.
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), null, null, "聊天", new OnClickListener() {

            @Override
            public void onClick(View view) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }

        }, null);
        // initViews must run before initListeners, because the listeners are attached to
        // messageListView, which initViews assigns.
        initViews();
		/*
		 * 上一次登录的用户去请求联系人
		 */
        initListeners();
        // The adapter exists only from here on; refreshAdapter skips notifying while it is still
        // null.
        contactAdapter = new ContactMessageAdapter(getActivity());
        messageListView.setAdapter(contactAdapter);
        UserBean loginUser = UserInfoUtils.getUserBean();
        String encpass = Provider.readEncpass();
        if (loginUser != null && !TextUtils.isEmpty(encpass)) {
            IMMessageLastManager.getInstance().setOnSetTopListener(setTopListener);
            // The request waits 400 ms. The reply comes back through onActionReceive as action 701
            // with "login_lastuser", which posts code 2.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        // If createInstance throws IllegalArgumentException for these credentials,
                        // the user is shown the logout dialog instead.
                        IMMsgSocket.createInstance(loginUser.getId(), encpass).imGetLastUsers();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        HandleErrorUtils.showLogoutDialog(getActivity());
                    }
                }
            }, 400L);
        } else {
            handleLoginError();
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sends the activity code "203" with an empty message whenever a user or encpass is missing.
     */
    final void handleLoginError() {
        homeActivity.handleIMErrorResult("203", "", homeActivity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement LoadingDialogListener; any failure of this cast is
            // rethrown as ClassCastException, which stops the attach.
            loadingDialogListener = (LoadingDialogListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnLoginOutListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag first means repeated resumes without a new chat opening cause no
        // further reloads.
        if (needReloadOnResume) {
            needReloadOnResume = false;
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Re-registers this fragment as the socket's IM listener; it is not called anywhere in this
     * class.
     */
    public void onRestart() {
        initImSocket();
    }

    private void initImSocket() {
        try {
            IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(), Provider.readEncpass()).setImListener(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            HandleErrorUtils.showLogoutDialog(getActivity());
        }
    }

    @Override
    public void onContentReceive(int id, long rid, String resultCode,
                                 final String content) {

    }

    private void initViews() {
        blankLayout = ((RelativeLayout) rootView.findViewById(R.id.rl_blank));
        // Code 1 does not touch the list, so posting it before the list view is looked up is
        // harmless; it runs later on the handler.
        handler.sendEmptyMessage(1);
        messageListView = (SwipeMenuListView) rootView.findViewById(R.id.listView);
        // Each row gets two swipe items in a fixed order: index 0 is delete and index 1 is ignore,
        // which onMenuItemClick relies on.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(218, 54,
                        16)));
                deleteItem.setWidth(dpToPx(70));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
                SwipeMenuItem ignoreItem = new SwipeMenuItem(getActivity());

                ignoreItem.setBackground(new ColorDrawable(getResources()
                        .getColor(R.color.im_message_list_item_ignore_color)));
                ignoreItem.setWidth(dpToPx(70));
                ignoreItem.setTitle("忽略");
                ignoreItem.setTitleSize(18);
                ignoreItem.setTitleColor(getResources().getColor(
                        R.color.im_user_alias_default_in_list));
                menu.addMenuItem(ignoreItem);
            }

        };
        messageListView.setMenuCreator(creator);

    }

    /**
     * Converts using the display density and truncates; at density 2.0, 70 dp gives 140 px, and at
     * 1.5 it gives 105.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void initListeners() {
        UserBean loginUser = UserInfoUtils.getUserBean();
        String encpass = Provider.readEncpass();
        if (loginUser != null && !TextUtils.isEmpty(encpass)) {
            try {
                IMMsgSocket.createInstance(loginUser.getId(), encpass).setImListener(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                HandleErrorUtils.showLogoutDialog(getActivity());
            }
        } else {
            handleLoginError();
        }

        // Opens IMChatActivity for the tapped contact with its uid, rid, alias, type, login status
        // and picture URL. Rapid double taps are ignored.
        messageListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ImMessageUnreadBean bean = (ImMessageUnreadBean) parent
                        .getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), IMChatActivity.class);
                intent.putExtra("uid", bean.getUid());
                intent.putExtra("rid", bean.getRid());
                intent.putExtra("alias", bean.getAlias());
                intent.putExtra("type", bean.getType());
                intent.putExtra("status", bean.getLogin());
                intent.putExtra("otherPicUrl", bean.getUserpic());
                // Set before startActivity, so returning from the chat reloads the list in
                // onResume.
                needReloadOnResume = true;
                startActivity(intent);
            }
        });

        messageListView.setOnMenuItemClickListener(new OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The adapter's item id for the row is used as the contact id for both menu
                // actions.
                long id = messageListView.getItemIdAtPosition(position);
                switch (index) {
                    case 0:
                        // Delete only hides the contact in the manager, then refreshes and
                        // recounts right away without any socket request.
                        IMMessageLastManager.getInstance().setContactHide(id);
                        refreshAdapter();
                        handler.sendEmptyMessage(1);
                        break;
                    case 1:
                        UserBean loginUser = UserInfoUtils.getUserBean();
                        String encpass = Provider.readEncpass();
                        if (loginUser != null && !TextUtils.isEmpty(encpass)) {
                            try {
                                // Ignore sends the id as a string to the server, and the list is
                                // not refreshed here; updates come later through onActionReceive.
                                IMMsgSocket.createInstance(loginUser.getId(), encpass).imIgnoreMessage("" + id);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                HandleErrorUtils.showLogoutDialog(getActivity());
                            }
                        } else {
                            handleLoginError();
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void onActionReceive(int action, long rid, String resultCode) {
        // The loading dialog is dismissed for every action, including ones this switch ignores.
        loadingDialogListener.onDismissDialog();
        // Actions 104, 105, 110, 113 and 1131 only redraw the list. Actions 102, 115, 205 and 1051
        // redraw and then update the unread tip; the handler keeps the order 0 then 1.
        switch (action) {
            case 102:
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
                LogUtils.d("MessageFragment", "zhangsan_最近联系人列表刷新了");
                break;
            case 104:
            case 105:
            case 110:
            case 113:
            case 1131:
                handler.sendEmptyMessage(0);
                break;
            case 115:
            case 205:
            case 1051:
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
                break;
            case 212:
                // Action 212 does anything only when the manager reports its message data changed.
                if (IMMessageLastManager.getInstance().isMessageDataChange()) {
                    handler.sendEmptyMessage(0);
                    handler.sendEmptyMessage(1);
                }
                break;
            case 701:
                // Action 701 branches on resultCode. Read results redraw, the last-user reply
                // posts code 2, and any other string does nothing.
                if ("msg_readmsgonce".equals(resultCode)) {
                    handler.sendEmptyMessage(0);
                } else if ("msg_readhistorymsg".equals(resultCode)) {
                    handler.sendEmptyMessage(0);
                } else if ("login_lastuser".equals(resultCode)) {
                    handler.sendEmptyMessage(2);
                } else if ("login_login".equals(resultCode)) {
                    // After a login reply the list is redrawn and the last users are requested
                    // again, with the same credential checks as at startup.
                    handler.sendEmptyMessage(0);
                    UserBean loginUser = UserInfoUtils.getUserBean();
                    String encpass = Provider.readEncpass();
                    if (loginUser != null && !TextUtils.isEmpty(encpass)) {
                        try {
                            IMMsgSocket.createInstance(loginUser.getId(), encpass).imGetLastUsers();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            HandleErrorUtils.showLogoutDialog(getActivity());
                        }
                    } else {
                        handleLoginError();
                    }
                }
                break;
        }

    }

    /**
     * Runs on the handler's thread; it does nothing once detached (no activity) or before
     * onActivityCreated has created the adapter.
     */
    final void refreshAdapter() {
        if (getActivity() == null) {
            return;
        }
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        // The socket instance is obtained with the current credentials before the static
        // removeImListener call. Missing login data goes to handleLoginError instead.
        UserBean loginUser = UserInfoUtils.getUserBean();
        String encpass = Provider.readEncpass();
        if (loginUser != null && !TextUtils.isEmpty(encpass)) {
            try {
                IMMsgSocket.createInstance(loginUser.getId(), encpass);
                IMMsgSocket.removeImListener(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                HandleErrorUtils.showLogoutDialog(getActivity());
            }
        } else {
            handleLoginError();
        }
        super.onDestroy();
    }

    /**
     * The host activity must implement this; onAttach casts to it and both callback paths dismiss
     * through it.
     */
    public interface LoadingDialogListener {

        void onDismissDialog();
    }

    @Override
    public void onContentReceive(int typeId, long t, String error, JSONObject json) {
        Message msg = handler.obtainMessage();
        msg.what = ON_CONTENT_RECEIVE;
        msg.obj = json;
        Bundle bd = new Bundle();
        bd.putInt("typeId", typeId);
        bd.putString("t", error);
        msg.setData(bd);
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Keeps the fragment only through a WeakReference; each onSetTop posts code 0 while the
     * fragment is still reachable and is ignored after it is collected.
     */
    private static class MessageOnSetTopListener implements IMMessageLastManager.OnSetTopListener {
        private WeakReference<MessageFragment> fragmentRefrence;

        private MessageOnSetTopListener(MessageFragment fragment) {
            fragmentRefrence = new WeakReference<MessageFragment>(fragment);
        }

        @Override
        public void onSetTop() {
            MessageFragment fragment = fragmentRefrence.get();
            if (fragment != null) {
                fragment.handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Adapts WeakHandler to this fragment. Each message goes through dispatch, which checks the
     * host activity before dispatchMessage sees it.
     */
    static class MessageHandler extends WeakHandler {
        public MessageHandler(MessageFragment activityWeakReference) {
            super(activityWeakReference);
        }

        @Override
        public void onHandleMessage(Object o, Message msg) {
            dispatch((MessageFragment) o, msg);
        }

        public void dispatch(MessageFragment fragment, Message msg) {
            // Messages that arrive after the fragment is detached or while its activity is
            // finishing are dropped, so no view is updated then.
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            fragment.dispatchMessage(msg);
        }
    }
}
