/*
 * Shows the messages tab, switching between a login prompt and the message content (recent
 * contacts, a group notification entry and an IM connection bar) according to whether a user is
 * logged in. onCreateView binds the views, fills the group notification entry from global state or
 * saved preferences, embeds a recent contacts child fragment, and registers an app event observer
 * and an IM online status observer, which onDestroyView unregisters. Login success rebuilds the
 * contact list, logout hides the content and logs out of the IM UI kit, and group notification
 * events refresh the entry. An online status that the SDK will not recover from clears the saved
 * token and sends the user to login.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.event.GroupUnReadMsgEvent;
import cn.v6.garnetro.login.LoginActivity;
import cn.v6.garnetro.netease.Preferences;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.netease.VoiceChat;
import cn.v6.garnetro.netease.attachment.AutoMatchAttachment;
import cn.v6.garnetro.netease.attachment.AutoReplyAttachment;
import cn.v6.garnetro.netease.attachment.CardTxtAttachment;
import cn.v6.garnetro.netease.attachment.GroupCarInfoAttachment;
import cn.v6.garnetro.netease.attachment.GroupNotificationAttachment;
import cn.v6.garnetro.netease.attachment.GroupRequestAttachment;
import cn.v6.garnetro.netease.attachment.MasterAttachment;
import cn.v6.garnetro.netease.attachment.OrderAttachment;
import cn.v6.garnetro.netease.attachment.OrderStatusAttachment;
import cn.v6.garnetro.netease.attachment.SysTextAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskStatusAttachment;
import cn.v6.garnetro.ui.phone.GroupNotificationDetailsActivity;
import cn.v6.garnetro.ui.phone.main.activity.RSearchActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.GroupNotificationMsgEvent;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.event.NIMLoginSuccessEvent;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 未登陆消息页面
 */
public class LoginOutMessageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shown only while logged in; notifiMessageView toggles it against noLoginContainer so exactly
     * one of the two is visible.
     */
    private LinearLayout contentContainer;//聊天消息主内容
    /**
     * Holds the login button; visible only while no user is logged in.
     */
    private RelativeLayout noLoginContainer;

    /**
     * Group notification entry views, filled at creation and again on each
     * GroupNotificationMsgEvent; the red point is only changed by the event path.
     */
    View groupNotificationRedPoint;
    TextView groupNotificationContent;
    TextView groupNotificationTime;
    RelativeLayout groupNotificationLayout;
    // 状态显示栏
    View statusNotifyBar;
    TextView statusDescLabel;

    @Override
    protected void onVisible(boolean isVisibleToUser) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views below are looked up once here and kept in fields, so every later update
        // assumes this method has already run.
        View inflate= inflater.inflate(R.layout.fragment_loginout_message, container, false);
        ImmersionBar.setTitleBar(this, inflate.findViewById(R.id.status_bar_view));
        inflate.findViewById(R.id.iv_login_btn).setOnClickListener(this);
        inflate.findViewById(R.id.rl_home_search).setOnClickListener(this);
        contentContainer = inflate.findViewById(R.id.content_container);
        noLoginContainer = inflate.findViewById(R.id.no_login_container);
        groupNotificationRedPoint = inflate.findViewById(R.id.iv_group_notification_red_point);
        groupNotificationContent = inflate.findViewById(R.id.iv_group_notification_content);
        groupNotificationTime = inflate.findViewById(R.id.iv_group_notification_time);
        groupNotificationLayout = inflate.findViewById(R.id.layout_group_notification);
        groupNotificationLayout.setOnClickListener(this);
        statusNotifyBar = inflate.findViewById(R.id.status_notify_bar);
        statusDescLabel = inflate.findViewById(R.id.status_desc_label);
        // Starts hidden until the first online status arrives; registering with true below may
        // report the current status straight away.
        statusNotifyBar.setVisibility(View.GONE);

        // Visibility must be set before the contact list is embedded so a logged-out user sees the
        // login prompt at once.
        notifiMessageView();
        showRecentContacts();
        // The in-memory value is preferred; both content and time fall back to preferences
        // together, so a time is never shown beside content from the other source.
        String groupNotificationContent = GlobalVariableManager.getInstance().getGroupNotificationContent();
        String groupNotificationTime = GlobalVariableManager.getInstance().getGroupNotificationTime();
        if(TextUtils.isEmpty(groupNotificationContent)){
            groupNotificationContent = (String) SharedPreferencesUtils.get("groupNotificationStr", "");
            // The default "0" keeps the later long parse working on a numeric string when no time
            // was ever saved.
            groupNotificationTime = (String) SharedPreferencesUtils.get("groupNotificationTime", "0");
        }
        // With no content from either source the whole entry is hidden; a later
        // GroupNotificationMsgEvent can make it visible again.
        if(TextUtils.isEmpty(groupNotificationContent)){
            groupNotificationLayout.setVisibility(View.GONE);
        }else {
            groupNotificationLayout.setVisibility(View.VISIBLE);
            this.groupNotificationContent.setText(groupNotificationContent);
            // The stored time is a string, so it is parsed to a long before being formatted as
            // month and day.
            long switchLongValue = SafeNumberSwitchUtils.switchLongValue(groupNotificationTime);
            this.groupNotificationTime.setText(TimeUtils.getDateForTime_MMDD(switchLongValue));
        }

        // Each attach here is paired with a detach in onDestroyView; without it the observer would
        // keep touching views of a destroyed layout.
        EventManager.getDefault().attach(eventObserver, NIMLoginSuccessEvent.class);
        EventManager.getDefault().attach(eventObserver, LogoutEvent.class);
        EventManager.getDefault().attach(eventObserver, GroupNotificationMsgEvent.class);
        // The second argument true registers the observer with the IM SDK and false, in
        // onDestroyView, removes it.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.getDefault().detach(eventObserver, NIMLoginSuccessEvent.class);
        EventManager.getDefault().detach(eventObserver, LogoutEvent.class);
        EventManager.getDefault().detach(eventObserver, GroupNotificationMsgEvent.class);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);

    }

    /**
     * Runs from the delayed post in onClick to re-enable the search entry after its 300 ms lock.
     */
    private static void enableSearchClick(View v) {
        v.setEnabled(true);
    }

    private static void enableNotificationClick(View v) {
        v.setEnabled(true);
    }

    /**
     * Called for statuses the SDK will not recover from; the token is cleared first so no later
     * start reuses it, and only a password error gets its own toast before the logout flow.
     */
    private void handleLoginStatusError(StatusCode statusCode) {
        Preferences.saveUserToken("");
        if (statusCode == StatusCode.PWD_ERROR) {
            ToastUtils.showToast("帐号或密码错误");
        }
        logoutAndGotoLogin();
    }

    /**
     * The LogoutEvent goes out before any check, so all registered observers, this fragment's own
     * included while attached, react even if no login screen can be opened.
     */
    private void logoutAndGotoLogin() {
        EventManager.getDefault().nodifyObservers(new LogoutEvent(), "");
        // Opening a screen needs a live host activity, so the navigation step stops here when it
        // is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;

        // If the top activity is already the login screen, no second one is started; with no known
        // top activity the login screen is always opened.
        BaseFragmentActivity activity = ActivityManagerUtils.getCurTopActivity();
        if (activity == null) {
            IntentUtils.gotoLogin(getActivity());
        } else {
            if (!(activity instanceof LoginActivity)) {
                IntentUtils.gotoLogin(getActivity());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_login_btn) {
            IntentUtils.gotoLogin(getActivity());
            //去搜索
        } else if (v.getId() == R.id.rl_home_search) {
            // The entry is disabled for 300 ms so a quick double tap cannot start the search
            // screen twice.
            v.setEnabled(false);
            v.postDelayed(() -> enableSearchClick(v), 300);
            Intent intent = new Intent(getActivity(), RSearchActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.layout_group_notification) {
            // Same 300 ms lock as the search entry, guarding against opening the notification
            // details twice.
            v.setEnabled(false);
            v.postDelayed(() -> enableNotificationClick(v), 300);
            GroupNotificationDetailsActivity.startSelf(getActivity());
        }
    }

    /**
     * Null checks let this run before onCreateView has bound the containers, in which case it does
     * nothing.
     */
    public void notifiMessageView() {
        if (UserInfoUtils.isLogin()) {
            if (contentContainer != null) {
                contentContainer.setVisibility(View.VISIBLE);
            }
            if (noLoginContainer != null) {
                noLoginContainer.setVisibility(View.GONE);
            }
        } else {
            if (contentContainer != null) {
                contentContainer.setVisibility(View.GONE);
            }
            if (noLoginContainer != null) {
                noLoginContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives app events on whatever thread EventManager uses; only the group notification branch
     * switches to the UI thread before touching views.
     */
    private EventObserver eventObserver = new EventObserver() {
        @Override
        public void onEventChange(Object event, String tag) {
            LogUtils.e("我的消息", "notificationObserver");
            if (event instanceof NIMLoginSuccessEvent) {
                notifiMessageView();
                showRecentContacts();
            } else if (event instanceof LogoutEvent) {
                notifiMessageView();
                // Hides the content first, then logs the IM UI kit out.
                NimUIKit.logout();
            } else if (event instanceof GroupNotificationMsgEvent) {
                // The red point flag is read on the delivering thread and passed into the posted
                // update as a fixed value.
                boolean isShow = GlobalVariableManager.getInstance().getRedPointForType(5);
                LogUtils.e("我的消息", "notificationObserver isShow: " + isShow);
                // Without a live activity there is no UI thread to post to, so the event is
                // dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(() -> updateGroupNotification(isShow));
            }
        }

        // Only refreshes when global content is non-empty; empty content leaves the entry as it
        // was, hidden or showing old text.
        private void updateGroupNotification(boolean isShow) {
            String groupNotificationContent = GlobalVariableManager.getInstance().getGroupNotificationContent();
            if (!TextUtils.isEmpty(groupNotificationContent)) {
                if (groupNotificationLayout.getVisibility() == View.GONE) {
                    groupNotificationLayout.setVisibility(View.VISIBLE);
                }
                groupNotificationRedPoint.setVisibility(isShow ? View.VISIBLE : View.GONE);
                LoginOutMessageFragment.this.groupNotificationContent.setText(groupNotificationContent);
                long switchLongValue = SafeNumberSwitchUtils.switchLongValue(GlobalVariableManager.getInstance()
                        .getGroupNotificationTime());
                groupNotificationTime.setText(TimeUtils.getDateForTime_MMDD(switchLongValue));
            }
        }
    };

    /**
     * 最近联系人
     */
    final void showRecentContacts() {
        // A new child fragment is built on each call, from onCreateView and every login success,
        // and replaces the previous one in the container.
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Forwards the total unread count from the recent contacts list.
                VoiceChat.getInstance().sendUnReadMsg(0, unreadCount, "1");
                // When a group id is set, an event with unread count "0" is sent for that group
                // each time the count changes.
                String groupId = GlobalVariableManager.getInstance().getGroupId();
                if (!TextUtils.isEmpty(groupId)) {
                    GroupUnReadMsgEvent groupUnReadMsgEvent = new GroupUnReadMsgEvent();
                    groupUnReadMsgEvent.setGroupId(groupId);
                    groupUnReadMsgEvent.setUnReadMsg(String.valueOf(0));
                    EventManager.getDefault().nodifyObservers(groupUnReadMsgEvent, "");
                }
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only one-to-one and team sessions open a chat; super teams show a toast and
                // other types do nothing.
                switch (recent.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                        break;
                    case SUPER_TEAM:
                        ToastHelper.showToast(getActivity(), "超大群开发者按需实现");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Maps each custom attachment type to a bracketed label for the list preview; the
                // card type appends its own content, e.g. content "A" gives "[音色恋人-A]".
                if (attachment instanceof OrderStatusAttachment || attachment instanceof OrderAttachment) {
                    return "[订单消息]";
                } else if (attachment instanceof GroupRequestAttachment || attachment instanceof GroupNotificationAttachment) {
                    return "[群组消息]";
                } else if (attachment instanceof MasterAttachment || attachment instanceof AutoMatchAttachment) {
                    return "[师徒消息]";
                } else if (attachment instanceof TeacherTaskAttachment || attachment instanceof TeacherTaskStatusAttachment) {
                    return "[师徒任务消息]";
                } else if (attachment instanceof GroupCarInfoAttachment) {
                    return "[群车队消息]";
                } else if (attachment instanceof SysTextAttachment) {
                    return "[系统消息]";
                } else if (attachment instanceof AutoReplyAttachment) {
                    return "[自动回复消息]";
                } else if (attachment instanceof CardTxtAttachment) {
                    CardTxtAttachment cardTxtAttachment = (CardTxtAttachment) attachment;
                    return "[音色恋人-" + cardTxtAttachment.getContent() + "]";
                }
                // 其他消息自定义,不在最近联系人列表中显示
                return null;
            }

            // Builds the preview for tip messages from the "content" key of the latest message's
            // remote extension, or null when the message or key is absent.
            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                // A blocking local query by message id; the one-element list holds the recent
                // contact's latest message id.
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    } else {
                        return null;
                    }
                }
                return null;
            }
        });
        // getChildFragmentManager fails when the fragment is not attached, so the child is only
        // installed while added.
        if (isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.rong_container, fragment);
            // Allowing state loss lets this run from an event after the host state was saved
            // without throwing.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 网易IM在线状态
     */
    Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            handleOnlineStatus(code);
        }

        // For recoverable states the bar shows a text for network loss, not logged in, connecting
        // and logging in, and hides for any other status, such as a completed login.
        public void handleOnlineStatus(final StatusCode code) {
            // Status codes the SDK will not retry on its own go to the logout flow instead of the
            // status bar.
            if (code.wontAutoLogin()) {
                handleLoginStatusError(code);
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    statusNotifyBar.setVisibility(View.VISIBLE);
                    statusDescLabel.setText("当前网络不可用");
                } else if (code == StatusCode.UNLOGIN) {
                    statusNotifyBar.setVisibility(View.VISIBLE);
                    statusDescLabel.setText("未登录");
                } else if (code == StatusCode.CONNECTING) {
                    statusNotifyBar.setVisibility(View.VISIBLE);
                    statusDescLabel.setText("连接中...");
                } else if (code == StatusCode.LOGINING) {
                    statusNotifyBar.setVisibility(View.VISIBLE);
                    statusDescLabel.setText("登录中...");
                } else {
                    statusNotifyBar.setVisibility(View.GONE);
                }
            }
        }
    };

    public void onActivityResume() {
        onVisible(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this tab is resumed the SDK is told that the user is viewing all sessions, which
        // it uses to decide on message notifications.
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the chatting account set in onResume so notifications resume once the tab is
        // left.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }
}
