/*
 * Hosts the room's private chat panel as one dialog that swaps three pages inside a single
 * container: pageType 1 is the conversation list, 2 is the settings page and 3 is a conversation.
 * Each page view is built lazily and kept for reuse. All pages share one PrivateChatPresenter that
 * holds messages and unread state, and page callbacks and onBackPressed move between pages through
 * showPage. Incoming messages enter through notifyDataSetChanged, which decides from the visible
 * page whether they count as read before passing them to the presenter and the host.
 * setPrivateChatrable must be called before the first show, because building the list page reads
 * the host; window size follows the screen mode and the soft keyboard through updateWindowLayout.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.PrivateChatMessageBean;
import cn.v6.garnetro.bean.RoominfoBean;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.presenter.PrivateChatPresenter;
import cn.v6.garnetro.presenter.runnable.PrivateChatrable;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.ui.phone.input.BaseRoomInputDialog;
import cn.v6.garnetro.ui.phone.input.PrivateInputDialog;
import cn.v6.garnetro.ui.view.privatechat.PrivateChatConversationView;
import cn.v6.garnetro.ui.view.privatechat.PrivateChatListView;
import cn.v6.garnetro.ui.view.privatechat.PrivateChatSettingView;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 * 描述：私聊主界面的Dialog
 */
public class PrivateChatDialog extends AutoDismissDialog {

    /**
     * Created on the first showInputDialog call and reused afterwards; onSendChat does nothing
     * while it is still null.
     */
    PrivateInputDialog inputDialog;

    private Activity activity;

    private PrivateChatListView listView;
    private PrivateChatSettingView settingView;
    PrivateChatConversationView conversationView;

    /**
     * Callback owner that supplies room data, root view height, the chat socket and the user info
     * dialog; several paths dereference it without a null check.
     */
    PrivateChatrable host;
    /**
     * Passed to the conversation view only when that view is first constructed, so a later
     * show(fromId) changes this field but not an existing conversation view.
     */
    private String uid;

    private PrivateChatPresenter presenter;

    /**
     * Current page: 1 list, 2 settings, 3 conversation; it stays 0 until onCreate shows the list.
     */
    private int pageType;

    private FrameLayout container;
    private ViewGroup.MarginLayoutParams containerParams;

    public PrivateChatDialog(@NonNull Activity activity, String uid) {
        super(activity, R.style.Theme_dialog);
        this.activity = activity;
        this.uid = uid;
        presenter = new PrivateChatPresenter();
    }

    /**
     * Panel height for portrait or non-fullscreen mode, computed once from 350 dp when the class
     * loads.
     */
    final static int panelHeight = DensityUtil.dip2px(350.0F);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_private_chat);

        container = (FrameLayout) findViewById(R.id.fl_container);
        // Kept so updateWindowLayout can change the container's width and bottom margin later
        // without looking them up again.
        containerParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();

        // Runs inside the first show(), so by the time show() reaches its switch the page is
        // already 1.
        showPage(1, null);
        // 初始化窗口尺寸
        updateWindowLayout(panelHeight, 0);
    }

    /**
     * 监听软键盘
     */
    private BaseRoomInputDialog.OnKeyBoardLister keyBoardListener = new BaseRoomInputDialog.OnKeyBoardLister() {

        @Override
        public void OnKeyBoardChange(boolean isShow, final int keyboardHeight) {
            // 及时更新未读消息
            if (conversationView != null) {
                // Posted to the view's queue so the unread refresh runs on the UI thread after
                // this keyboard callback returns.
                conversationView.post(new Runnable() {

                    @Override
                    public void run() {
                        conversationView.notifyDataSetChanged();
                    }
                });
            }
            // 计算最新的界面高度和底部间距

            int h = isShow ? host.getRootViewHeight() : panelHeight;
            // With the keyboard up, the panel takes the host root height and lifts its content by
            // the keyboard height minus 41 dp; for example, a 700 px keyboard with dip2px(41.0F)
            // returning 82 gives a 618 px bottom margin. In landscape fullscreen the margin is
            // forced to 0.
            int b = isShow ? keyboardHeight - DensityUtil.dip2px(41.0F) : 0;
            updateWindowLayout(h, RoomTypeUitl.isLandScapeFullScreen() ? 0 : b);
        }
    };

    public void notifyDataSetChanged(@Nullable RoommsgBean msg) {
        if (msg != null) {
            // A message counts as read on the conversation page only if that view is visible and
            // shows the same conversation uid that the presenter derives from the message.
            if (pageType == 3 && conversationView != null) {
                // 会话窗口可见且正在显示该消息所属的会话时判定为已读
                boolean isAlreadyRead = conversationView.isShown() && conversationView.getUid()
                        .equals(presenter.getConversationUid(msg));
                // 直接交由 Presenter 处理数据
                presenter.onMessageReceived(msg, isAlreadyRead);
                // 如果正好处于私聊回话界面，那么将新消息的回调交由 ConversationView 来处理
                conversationView.notifyDataSetChanged(msg);

            } else if (pageType == 1 && listView != null && listView.isShown()
                    && presenter.getDisplayMode() == 2) {
                // 会话列表可见时判定为已读
                presenter.onMessageReceived(msg, true);
            } else {
                // Any other page, or a list not in display mode 2, leaves the message unread.
                presenter.onMessageReceived(msg, false);
            }
            // Presenter 处理后，通知界面更新 UI
            host.onNewMsgReceived();
        }
        // The list refreshes even when msg is null, so a null call works as a plain redraw
        // request.
        if (listView != null) {
            listView.notifyDataSetChanged();
        }
    }

    /**
     * 根据当前房间信息创建一个默认会话
     */
    public void createDefaultConversation() {
        // The host is told of a change only when init reports that it created the default
        // conversation from the current room info.
        if (presenter.init(host.getRoomActivityBusinessable().getWrapRoomInfo().getRoominfoBean())) {
            host.onNewMsgReceived();
        }
    }

    /**
     * 获取所有的未读消息数量
     */
    public int getAllUnreadCount() {
        return presenter == null ? 0 : presenter.getAllUnreadCount();
    }

    @Override
    public void onBackPressed() {
        // Settings and conversation pages step back to the list; only a back press on the list
        // reaches the default dialog behaviour.
        switch (pageType) {
            case 2:
            case 3:
                showPage(1, null);
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * 显示默认模式的界面
     */
    @Override
    public void show() {
        // 首先判断登录状态，未登录情况下不显示
        if (!UserInfoUtils.isLoginWithTips(activity)) {
            return;
        }

        // The first call creates the dialog here, which runs onCreate and sets pageType to 1
        // before the switch below.
        super.show();

        switch (pageType) {
            case 1:
                // Reopening on the list in display mode 2 clears the unread marks, since the list
                // is visible again.
                if (presenter.getDisplayMode() == 2 && listView != null) {
                    // 需要将列表的小红点点掉
                    presenter.readAllMessages();
                    listView.notifyDataSetChanged();
                }
                break;
            // Reopening after leaving the dialog on settings resets it to the list.
            case 2:
                showPage(1, null);
                break;
            case 3:
                if (conversationView != null) {
                    String uid = conversationView.getUid();
                    if (TextUtils.isEmpty(uid)) {
                        return;
                    }

                    // Reopening on a conversation marks that conversation's messages read; an
                    // empty uid skips this.
                    PrivateChatMessageBean bean = presenter.getPrivateChatMessage(uid);
                    if (bean != null) {
                        bean.readAllMessages();
                    }
                }
                break;

        }
    }

    public void show(String fromId) {
        this.uid = fromId;
        show();
    }

    private void showPage(int pageType, Bundle data) {
        // Only one page is attached at a time, so the previous page is removed before this one is
        // added.
        container.removeAllViews();

        // Set before the switch, so pageType already holds the new value when the page-building
        // code and its callbacks run.
        this.pageType = pageType;
        switch (pageType) {
            case 1:
                if (listView == null) {
                    listView = new PrivateChatListView(activity, presenter);
                    listView.setOnItemClickListener(new PrivateChatListView.OnItemClickListener() {

                        @Override
                        public void onItemClick(String uid) {
                            // The clicked uid is wrapped in a bare UserInfoBean under the
                            // "user_info" key, which is the key case 3 reads back.
                            Bundle bundle = new Bundle();
                            UserInfoBean userInfoBean = new UserInfoBean();
                            userInfoBean.setUid(uid);
                            bundle.putSerializable("user_info", userInfoBean);
                            showPage(3, bundle);
                        }
                    });
                    listView.setOnSettingClickListener(new PrivateChatListView.OnSettingClickListener() {

                        @Override
                        public void onSettingClick() {
                            showPage(2, null);
                        }
                    });

                    // The room info chain is read from the host here, so host must be set before
                    // the list is first built.
                    RoomActivityBusinessable roomActivityBusinessable = host.getRoomActivityBusinessable();
                    if (null == roomActivityBusinessable) {
                        return;
                    }
                    WrapRoomInfo wrapRoomInfo = roomActivityBusinessable.getWrapRoomInfo();
                    if (null == wrapRoomInfo) {
                        return;
                    }
                    RoominfoBean roominfoBean = wrapRoomInfo.getRoominfoBean();
                    if (null == roominfoBean) {
                        return;
                    }
                    listView.setRoomInfoBean(roominfoBean);
                } else {
                    // 需要将聊天会话标为已读
                    if (presenter.getDisplayMode() == 2) {
                        presenter.readAllMessages();
                    }
                    listView.notifyDataSetChanged();
                }
                container.addView(listView);
                break;
            case 2:
                if (settingView == null) {
                    settingView = new PrivateChatSettingView(activity, presenter);
                    settingView.setOnBackClickListener(new PrivateChatSettingView.OnBackClickListener() {

                        @Override
                        public void onBackClick() {
                            showPage(1, null);
                        }
                    });
                    settingView.setRoomActivityBusinessable(host.getRoomActivityBusinessable());
                }
                container.addView(settingView);
                break;
            case 3:
                // 打开聊天会话界面
                if (data != null) {
                    showConversation((UserInfoBean) data.getSerializable("user_info"));
                }
                break;
        }
    }

    /**
     * 显示聊天会话
     */
    private void showConversation(UserInfoBean userInfoBean) {

        if (conversationView == null) {
            // Built with this dialog's uid and the shared presenter; the callback below links its
            // actions back to this dialog and the host.
            conversationView = new PrivateChatConversationView(activity, uid, presenter);

            // 添加回调
            conversationView.setCallBackListener(new PrivateChatConversationView.CallBack() {

                @Override
                public void onClick(final boolean isShouldShowPopMenu, final UserInfoBean userInfoBean) {
                    showInputDialog(isShouldShowPopMenu, userInfoBean);

                }

                @Override
                public void onClickBack() {
                    // 显示列表
                    showPage(1, null);
                }

                @Override
                public void onClickUserInfo(String uid) {
                    if (host != null) {
                        // 显示用户信息的dialog
                        host.showUserInfoDialog(uid);
                    }
                }

                @Nullable
                @Override
                public ChatMsgSocket getChatSocket() {

                    if (host != null) {
                        // Returns null when no host is set; a host without room business data is
                        // dereferenced as it stands.
                        return host.getRoomActivityBusinessable().getChatSocket();
                    }

                    return null;
                }

                @Override
                public void onSendChat(final UserInfoBean userInfoBean) {
                    if (inputDialog != null && host != null) {
                        inputDialog.setCurrentUserInfoBean(userInfoBean);
                        // The input dialog performs the send; only a successful send copies its
                        // current text back into the conversation view.
                        boolean isSendSuccess = inputDialog.sendChat();

                        if (isSendSuccess && conversationView != null) {
                            // 同步输入框内容到会话界面
                            conversationView.setEditTextContent(inputDialog.getEditContent());
                        }
                    }

                }
            });

        }
        // The conversation view is reused, and showConversationList switches it to the given user
        // each time the page opens.
        container.addView(conversationView);
        // 显示回话列表
        conversationView.showConversationList(userInfoBean);

    }

    private void showInputDialog(boolean isShouldShowPopMenu, UserInfoBean userInfoBean) {
        // Without a host or a target user, no input dialog is created or shown.
        if (host != null && userInfoBean != null) {
            if (inputDialog == null) {
                inputDialog = new PrivateInputDialog(activity, host.getRoomActivityBusinessable());
            }

            inputDialog.setCurrentUserInfoBean(userInfoBean);

            // The show and dismiss listeners are replaced on every call and always act on the
            // current conversationView.
            inputDialog.setOnShowListener(new OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    // 隐藏输入
                    conversationView.setEditInVisibility(View.GONE);
                }
            });
            inputDialog.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 显示输入
                    conversationView.setEditInVisibility(View.VISIBLE);
                    // Copies the text from the popup input back into the inline field, so a draft
                    // typed there is not lost on dismiss.
                    conversationView.setEditTextContent(inputDialog.getEditContent());
                }
            });

            // Keyboard show and hide events drive keyBoardListener, which resizes this panel.
            inputDialog.addOnGlobalLayoutListener(keyBoardListener);
            inputDialog.setInputEditHint("说点什么吧...");
            inputDialog.show(isShouldShowPopMenu);
        }
    }

    /**
     * 屏幕方向发生变化时重置窗口尺寸
     */
    public void onScreenOrientationChanged() {
        // Resets to the default panel with no keyboard margin; updateWindowLayout re-reads the
        // screen mode and chooses the side or bottom layout.
        int b = 0;
        int h = panelHeight;
        updateWindowLayout(h, b);
    }

    /**
     * 设置接口回调
     */
    public void setPrivateChatrable(PrivateChatrable host) {
        this.host = host;
    }

    /** Alias of the user picked on a room user card before the dialog is opened. */
    private String micUserAlias;

    public void setMicUserAlias(String alias) {
        this.micUserAlias = alias;
    }

    /**
     * 展示 Dialog
     *
     * @param userInfoBean
     */
    public void showConversationAndInputDialog(UserInfoBean userInfoBean) {
        // The login check repeats what show() does, so the page switch and input popup are skipped
        // as well when the user is not logged in.
        if (!UserInfoUtils.isLoginWithTips(activity)) {
            return;
        }
        // Showing first ensures onCreate has built the container before showPage adds the
        // conversation to it.
        if (!isShowing()) {
            show();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", userInfoBean);
        showPage(3, bundle);
        // Opens the input popup without the pop menu.
        showInputDialog(false, userInfoBean);
    }

    /**
     * 更新面板的高度和间距
     */
    private void updateWindowLayout(int height, int margin) {

        // Called on every resize, so tapping outside the panel always cancels it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window == null) {
            return;
        }

        final WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 keeps the room behind the panel undimmed.
        params.dimAmount = 0f;

        // Landscape fullscreen docks a 350 dp wide, full-height panel at the end edge and ignores
        // the height and margin arguments.
        if (RoomTypeUitl.isLandScapeFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.END);
            params.width = DensityUtil.dip2px(350.0F);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            // container is null until onCreate runs, so layout changes before that only touch the
            // window attributes.
            if (container != null) {
                containerParams.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
                containerParams.bottomMargin = 0;
                container.setLayoutParams(containerParams);
            }

        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Other modes dock the panel at the bottom at full width, with the given height and
            // bottom margin on the container.
            params.height = height;
            if (container != null) {
                containerParams.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
                containerParams.bottomMargin = margin;
                container.setLayoutParams(containerParams);
            }
        }

        window.setAttributes(params);

    }
}
