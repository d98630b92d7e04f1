/*
 * Shows the signed-in user's start-of-broadcast reminder subscriptions as a paged list, with one
 * on/off switch for all reminders and swipe-to-delete for each entry. onCreate fetches the switch
 * state and page 1. Pull-down reloads page 1 and pull-up advances pageNum. The list callback
 * appends each page, works out totalPages at ten entries per page, and limits pulling to the top
 * once the last page is in. A delete goes through LaunchNotificationPresenter and its outcome
 * comes back as a NoticeEvent, which removes selectedUser and lowers the counts. statusLoading
 * keeps switch changes made from code from sending a subscribe request.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LiveNoticeUserBean;
import cn.v6.garnetro.bean.LiveNoticeUsersBean;
import cn.v6.garnetro.engine.LiveNoticeListEngine;
import cn.v6.garnetro.engine.NotificationEngine;
import cn.v6.garnetro.presenter.LaunchNotificationPresenter;
import cn.v6.garnetro.request.NotifyStatusRequest;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.NoticeEvent;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.switchbutton.SwitchButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LiveNoticeActivity extends BaseFragmentActivity {
    private static final String TAG = "LiveNoticeActivity";
    private LiveNoticeListEngine listEngine;
    SwitchButton reminderSwitch;
    SixRoomPullToRefreshRecyclerView pullToRefreshView;
    private RecyclerView recyclerView;
    SimpleItemTypeAdapter adapter;
    private ImprovedProgressDialog progressDialog;
    /**
     * The 1-based page being requested. It is changed before each request and rolled back by one
     * if a later page fails.
     */
    int pageNum = 1;
    List<LiveNoticeUserBean> userList = new ArrayList<LiveNoticeUserBean>();
    private TextView countText;
    /**
     * The entry whose delete was tapped, kept so the NoticeEvent handler knows which one to
     * remove. Only one pending delete is tracked at a time.
     */
    LiveNoticeUserBean selectedUser;
    int totalCount;
    /**
     * The ceiling of totalCount / 10, compared with pageNum to decide when pull-up is turned off.
     */
    int totalPages;
    /**
     * Starts true so the switch listener ignores changes until the status request settles. Every
     * path that sets the switch from code raises it first.
     */
    boolean statusLoading = true;
    private EventObserver noticeObserver;
    private NotificationEngine notificationEngine;
    private NotifyStatusRequest notifyStatusRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.phone_activity_live_notice);
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), null, null, "开播提醒",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);
        // initViews must run before the status request, because its callbacks touch
        // reminderSwitch. initListEngine must run before requestLiveNoticeUsers, because
        // listEngine is dereferenced there.
        initViews();

        getLiveNotifyStatus();
        initListEngine();
        requestLiveNoticeUsers();
        registerEventObserver();

    }

    private void initViews() {
        pullToRefreshView = (SixRoomPullToRefreshRecyclerView) findViewById(R.id.pull_to_fresh);
        reminderSwitch = (SwitchButton) findViewById(R.id.action_live_reminder_switch);
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // While statusLoading is true the change came from code (the initial status or a
                // revert after failure), so no request is sent.
                if (!statusLoading) {
                    closeOrOpenSubscribe(isChecked);
                }
            }
        });

        //上拉刷新
        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNum = 1;
                requestLiveNoticeUsers();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Incremented before the request. The engine's failure callbacks decrement it so
                // the next pull-up retries the same page.
                pageNum++;
                requestLiveNoticeUsers();
            }
        });

        recyclerView = pullToRefreshView.getRefreshableView();
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        adapter = new SimpleItemTypeAdapter<LiveNoticeUserBean>(mActivity, R.layout.live_notice_item, userList) {
            @Override
            protected void convert(ViewHolder holder, LiveNoticeUserBean bean, int position) {
                bindItem(holder, bean, position);
            }

            protected void bindItem(final ViewHolder viewHolder, final LiveNoticeUserBean data, int position) {
                final SwipeMenuLayout swipeLayout = viewHolder.getView(R.id.swipe_layout);
                TextView tvName, tvId;
                SimpleDraweeView ivHeadImg;
                ImageView ivLevel;
                tvName = viewHolder.getView(R.id.tv_name);
                tvName.setText(data.getAlias());
                tvId = viewHolder.getView(R.id.tv_num);
                tvId.setText("(" + data.getRid() + ")");
                ivHeadImg = viewHolder.getView(R.id.iv_identity);
                ivHeadImg.setImageURI(Uri.parse(data.getPic()));
                ivLevel = viewHolder.getView(R.id.iv_level);
                // wealthrank must be a decimal integer string, since Integer.parseInt throws on
                // anything else.
                ivLevel.setImageResource(DrawableResourceUtils.getStarLevelImageResource(Integer.parseInt(data.getWealthrank())));
                viewHolder.getView(R.id.delete_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The entry is recorded before the request so the later NoticeEvent can
                        // remove it. The swipe menu closes at once, but the row stays until the
                        // event reports success.
                        selectedUser = data;
                        unsubscribeNotification(selectedUser.getUid());
                        swipeLayout.quickClose();
                    }
                });

                viewHolder.getView(R.id.content_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uid = data.getUid();
                        Intent intent = new Intent(LiveNoticeActivity.this, PersonalActivity.class);
                        intent.putExtra("tag", -1);
                        intent.putExtra("uid", uid);
                        startActivity(intent);

                    }
                });
            }
        };
        // The header view holds countText, so the count label is found in the header rather than
        // in the activity layout.
        adapter.setEmptyView(View.inflate(this, R.layout.act_interactivy_message_empty, null));
        View view = LayoutInflater.from(this).inflate(R.layout.live_notice_top, null);
        adapter.addHeaderView(view);
        countText = (TextView) view.findViewById(R.id.text_num);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends 1 to turn reminders on and 0 to turn them off. The engine and its callbacks are built
     * once and reused. With no stored encpass or uid nothing is sent and no progress is shown, and
     * the switch keeps its new position.
     */
    public void closeOrOpenSubscribe(final boolean isOpen) {
        if (notificationEngine == null) {
            notificationEngine = new NotificationEngine();

            notificationEngine.setNotificationAcceptOrPause(new NotificationEngine.AcceptOrPause() {
                @Override
                public void success(boolean b) {
                    dismissProgress();
                    // The switch already shows the requested state, so success only hides the
                    // progress dialog and reports the new state.
                    ToastUtils.showToast(b ? R.string.live_notice_toast_on : R.string.live_notice_toast_off);                }

                @Override
                public void handleErrorInfo(String code, String message) {
                    // The request failed, so the switch is flipped back to its previous state.
                    // statusLoading is raised around setChecked so the listener does not send a
                    // second request.
                    statusLoading = true;
                    if (reminderSwitch.isChecked()) {
                        reminderSwitch.setChecked(false);
                    } else {
                        reminderSwitch.setChecked(true);
                    }
                    statusLoading = false;
                    dismissProgress();
                    HandleErrorUtils.handleErrorResult(code, message, LiveNoticeActivity.this);
                }

                @Override
                public void error(int resId) {
                    // Same revert as handleErrorInfo. Only the way the error is shown differs.
                    statusLoading = true;
                    if (reminderSwitch.isChecked()) {
                        reminderSwitch.setChecked(false);
                    } else {
                        reminderSwitch.setChecked(true);
                    }
                    statusLoading = false;
                    dismissProgress();
                    HandleErrorUtils.showErrorToast(resId);

                }

            });
        }
        String loginEncpass = Provider.readEncpass();
        String loginUid = UserInfoUtils.getLoginUID();
        if (!TextUtils.isEmpty(loginEncpass) && !TextUtils.isEmpty(loginUid)) {
            showProgress();
            notificationEngine.acceptOrPauseNotification(loginEncpass, loginUid, isOpen ? 1 : 0);
        }
    }

    /**
     * Only the progress dialog is shown here. It is dismissed by the NoticeEvent handler when the
     * presenter reports the outcome.
     */
    private void unsubscribeNotification(String uid) {
        showProgress();
        LaunchNotificationPresenter.getInstance().changeNotificationStatus(false, uid);
    }

    private void initListEngine() {
        if (listEngine == null) {
            listEngine = new LiveNoticeListEngine(new LiveNoticeListEngine.CallBack() {
                @Override
                public void result(LiveNoticeUsersBean bean) {
                    finishRefresh();
                    // A page "1" response resets everything: it clears the list, re-enables both
                    // pull directions, and recomputes the totals. If allcount is not all digits,
                    // the label is left blank and totalCount and totalPages keep their previous
                    // values.
                    if ("1".equals(bean.getP())) {
                        userList.clear();
                        if (pullToRefreshView != null) {
                            pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        if (isNumeric(bean.getAllcount())) {
                            totalCount = Integer.parseInt(bean.getAllcount());
                            // Ceiling division by ten. For allcount "23", 23 % 10 = 3, so
                            // totalPages = 2 + 1 = 3. For "20" it is exactly 2.
                            totalPages = totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
                            updateCountText(totalCount);
                        } else {
                            updateCountText(0);
                        }
                    }
                    // Pull-up is turned off on the last page or when there are no entries. For
                    // example, with totalPages 3 the response to pageNum 3 sets PULL_FROM_START.
                    if (pageNum == totalPages || totalCount == 0) {
                        if (pullToRefreshView != null) {
                            pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }

                    if (null != userList && null != adapter) {
                        // Appends to the list the adapter was built with. After the page-1 clear
                        // above, this fills a fresh list.
                        userList.addAll(bean.getList());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void handleErrorInfo(String code, String messag) {
                    finishRefresh();
                    // Undoes the pull-up increment. Page 1 is never decremented, so pageNum stays
                    // at least 1.
                    if (pageNum > 1) pageNum--;
                    handleErrorResult(code, messag, LiveNoticeActivity.this);
                }

                @Override
                public void error(int resId) {
                    finishRefresh();
                    if (pageNum > 1) pageNum--;
                    showErrorToast(resId);
                }
            });
        }
    }

    private void updateCountText(int count) {
        // A count of zero shows only the label plus a trailing space.
        if (countText != null) countText.setText(getString(R.string.live_notice_text) + " " + (count == 0 ? "" : count));
    }

    /**
     * Matches only strings made up entirely of one or more digits, so an empty string or a signed
     * value returns false. The pattern is compiled on every call.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

    /**
     * Can be called when the dialog was never created or is already hidden.
     */
    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog is created on first use and reused afterwards. show is skipped if it is already
     * visible, so repeated calls do not stack dialogs.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ImprovedProgressDialog(this,
                    getString(R.string.deal_with));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Requests the page held in pageNum with the current login values. Unlike
     * closeOrOpenSubscribe, it does not check them for empty values.
     */
    final void requestLiveNoticeUsers() {
        String loginEncpass = Provider.readEncpass();
        String loginUid = UserInfoUtils.getLoginUID();
        listEngine.getLiveNoticeUsers(loginEncpass, loginUid, String.valueOf(pageNum));
    }


    //获取开关状态
    public void getLiveNotifyStatus() {
        // The request and its callback are built once. Later calls only reset statusLoading and
        // resend.
        if (notifyStatusRequest == null) {
            notifyStatusRequest = new NotifyStatusRequest();
            notifyStatusRequest.setmCancleable(new SimpleCancleableImpl<String>(new RetrofitCallBack<String>() {
                @Override
                public void onSucceed(String result) {
                    applyStatus(result);
                }

                public void applyStatus(String result) {
                    // Any result that converts to a non-zero int means reminders are on.
                    // statusLoading is cleared only after setChecked, so this change is not sent
                    // back to the server.
                    boolean isOpen = CharacterUtils.convertToInt(result) == 0 ? false : true;
                    reminderSwitch.setChecked(isOpen);
                    statusLoading = false;
                }

                @Override
                public void error(Throwable e) {
                    // statusLoading is cleared even on failure so the user can toggle the switch,
                    // which keeps its layout default.
                    HandleErrorUtils.showSystemErrorByRetrofit(e, LiveNoticeActivity.this);
                    statusLoading = false;
                }

                @Override
                public void handleErrorInfo(String code, String msg) {
                    HandleErrorUtils.handleErrorResult(code, msg, LiveNoticeActivity.this);
                    statusLoading = false;
                }
            }));
        }

        // Raised before sending so toggles made while the request is in flight are ignored.
        statusLoading = true;
        notifyStatusRequest.getNotityStatus();
    }

    private void registerEventObserver() {
        noticeObserver = new EventObserver() {

            @Override
            public void onEventChange(Object event, String observerName) {
                if (event instanceof NoticeEvent) {
                    switch (((NoticeEvent) event).getResult()) {
                        // Result 0 means the delete succeeded. totalCount drops by one and the
                        // page count is recomputed, but it is only ever lowered. For example, 21
                        // entries (3 pages) becomes 20, so totalPages becomes 2.
                        case 0:
                            dismissProgress();
                            userList.remove(selectedUser);
                            totalCount--;
                            int currentPages = totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
                            if (currentPages < totalPages) {
                                totalPages = currentPages;
                            }
                            updateCountText(totalCount);
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            selectedUser = null;
                            break;
                        // Result 1 only hides the dialog. The list and counts stay unchanged.
                        case 1:
                            dismissProgress();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        // Attached here and detached in onDestroy. Between those points every NoticeEvent reaches
        // this handler, including ones this screen did not trigger.
        EventManager.getDefault().attach(noticeObserver, NoticeEvent.class);
    }


    final void finishRefresh() {
        if (pullToRefreshView != null) {
            // Ends the pull indicator after every response or failure, so the view does not stay
            // stuck in a refreshing state.
            pullToRefreshView.onLoadReset();
            pullToRefreshView.onRefreshComplete();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Detaching stops events from reaching a destroyed activity and its views.
        EventManager.getDefault().detach(noticeObserver, NoticeEvent.class);
    }

}
