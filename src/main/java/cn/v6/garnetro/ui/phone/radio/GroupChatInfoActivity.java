/*
 * Shows one group chat's details and lets the user act on it, depending on whether they own the
 * group and whether they belong to it. The group id comes from the launch intent. Each onResume
 * asks GroupInfoPresenter to load the group, and its getGroupInfo callback stores the result in
 * groupInfo and redraws everything through refreshViews. Switches, edits and the bottom action
 * button send requests through the same presenter, whose callbacks either patch groupInfo through
 * applyUpdate or navigate away. Edits come back through onActivityResult, and a member change
 * triggers a fresh load.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.GroupInfoBean;
import cn.v6.garnetro.bean.radio.GroupInfoUpdateBean;
import cn.v6.garnetro.interfaces.GroupInfoInterface;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.radio.GroupInfoPresenter;
import cn.v6.garnetro.ui.phone.GroupMemberActivity;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class GroupChatInfoActivity extends BaseActivity implements GroupInfoInterface.IView {

    /**
     * Replaced in initData from the "groupId" extra; an empty or missing value closes the screen.
     */
    private String groupId = "";
    /**
     * When true, the bottom button opens the chat instead of leaving the group, and the
     * member-list link does nothing.
     */
    private boolean isFromSearch = false;
    /**
     * Null until the first getGroupInfo callback. Most click and refresh paths dereference it;
     * isOwner is the only method that checks for null.
     */
    GroupInfoBean groupInfo;
    private GroupInfoPresenter presenter;
    private GroupChatMemberAdater memberAdapter;

    /**
     * The extra keys used here must match the ones read in initData.
     */
    public static void startSelf(Activity activity, String gid, boolean isFromSearch) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupChatInfoActivity.class);
        intent.putExtra("groupId", gid);
        intent.putExtra("isFromSearch", isFromSearch);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_group_chat_info);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initUI() {
        titleBarView.setBackgroundColor(getResources().getColor(R.color.white));
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setText("群聊资料");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
        setupMemberList();
        // The content stays hidden and the loading bar stays visible until getGroupInfo delivers
        // data.
        scrollView.setVisibility(View.GONE);
        prorgessBar.setVisibility(View.VISIBLE);
    }

    private void setupMemberList() {
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        // With horizontal orientation, members scroll side by side in a single row.
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMembersView.setLayoutManager(gridLayoutManager);
        memberAdapter = new GroupChatMemberAdater(this);
        rvMembersView.setAdapter(memberAdapter);
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        isFromSearch = getIntent().getBooleanExtra("isFromSearch", false);
        // The presenter is created before the id check, so it exists even when the screen finishes
        // right away.
        presenter = new GroupInfoPresenter(this);
        if (TextUtils.isEmpty(groupId)) {
            ToastUtils.showToast("群id无效");
            finish();
            return;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, rather than once in initData, fetches the group again every time the
        // screen returns to the foreground.
        presenter.loadGroupInfo(groupId);
    }

    @Override
    public void getGroupInfo(GroupInfoBean groupInfo) {
        scrollView.setVisibility(View.VISIBLE);
        prorgessBar.setVisibility(View.GONE);
        this.groupInfo = groupInfo;
        refreshViews();
    }

    /**
     * Rebuilds every visible field from groupInfo. It runs after each load and after each locally
     * applied update.
     */
    private void refreshViews() {
        updateButtonsVisibility();

        // 更新成员列表
        List<GroupInfoBean.GroupMembersBean> members = new ArrayList<>();
        // The owner comes first, followed by the members. For example, an owner plus three members
        // gives the adapter four items.
        if (groupInfo.getGroupOwnerInfo() != null) {
            members.add(groupInfo.getGroupOwnerInfo());
        }

        if (groupInfo.getGroupMembers().size() > 0) {
            members.addAll(groupInfo.getGroupMembers());
        }
        memberAdapter.setMembers(members);

        // Only the string "1" shows a switch as on; any other value, including null, shows it as
        // off.
        ivAuthSwitch.setImageResource("1".equals(groupInfo.getPriv()) ?
                R.drawable.icon_group_chat_info_switch_open :
                R.drawable.icon_group_chat_info_switch_close);

        ivShareSwitch.setImageResource("1".equals(groupInfo.getIsShareCar()) ?
                R.drawable.icon_group_chat_info_switch_open :
                R.drawable.icon_group_chat_info_switch_close);

        ivNoDisturbingSwitch.setImageResource("1".equals(groupInfo.getIs_mute()) ?
                R.drawable.icon_group_chat_info_switch_open :
                R.drawable.icon_group_chat_info_switch_close);

        // The count comes from getGroupMembersNum, not from the size of the member list.
        tvGroupMembers.setText("查看" + groupInfo.getGroupMembersNum() + "名群成员");
        tvGroupChatAlias.setText(groupInfo.getName());
        tvGroupChatCardId.setText(groupInfo.getGid());
        tvGroupTip.setText(groupInfo.getNotice());

        // Only the first label is shown. This code only ever makes the tag visible and never hides
        // it.
        if (groupInfo.getLabel().size() > 0) {
            tvGroupTag.setVisibility(View.VISIBLE);
            tvGroupTag.setText(groupInfo.getLabel().get(0).getLabelName());
        }

        // Bottom button for a non-owner who is a member: enter the chat when opened from search,
        // otherwise leave. For a non-member: apply to join when priv is "1", otherwise join. For
        // the owner: enter the chat from search, otherwise hidden. These rules override the owner
        // text set in updateButtonsVisibility.
        if (!isOwner()) {
            if ("1".equals(groupInfo.getIsInGroup())) {
                if (isFromSearch) {
                    tvExit.setText("进入群聊");
                } else {
                    tvExit.setText("退出群聊");
                }
                tvExit.setVisibility(View.VISIBLE);
            } else {
                if ("1".equals(groupInfo.getPriv())) {
                    tvExit.setText("申请进群");
                } else {
                    tvExit.setText("加入群聊");
                }
                tvExit.setVisibility(View.VISIBLE);
            }
        } else {
            if (isFromSearch) {
                tvExit.setText("进入群聊");
                tvExit.setVisibility(View.VISIBLE);
            } else {
                tvExit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getUpdateGroupInfo(GroupInfoUpdateBean bean, String msg) {
        // The server's message is shown and the same change is applied locally, without reloading
        // the group.
        ToastUtils.showToast(msg);
        applyUpdate(bean);
    }

    @Override
    public void exitGroupSuccess(String msg) {
        ToastUtils.showToast(msg);
        // The NIM recent-contact entry and the local history for the group's team id are cleared
        // one second later, posted on the title bar. Navigation to RMainActivity and finish happen
        // immediately.
        titleBarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(MsgService.class).deleteRecentContact2(groupInfo.getNet_tid(), SessionTypeEnum.Team);
                NIMClient.getService(MsgService.class).clearChattingHistory(groupInfo.getNet_tid(), SessionTypeEnum.Team);
            }
        }, 1000);
        Intent it = new Intent(this, RMainActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    public void handleErrorInfo(String type, String message) {
        HandleErrorUtils.handleErrorResult(type, message, this);
    }

    @Override
    public void error(Throwable e) {
        HandleErrorUtils.showSystemErrorByRetrofit(e, this);
    }

    @Override
    public void closeGroupSuccess(String msg) {
        // The message is not shown; the user is sent straight to the main screen.
        Intent it = new Intent(this, RMainActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    public void applyEntryGroupSucess(String msg, String goim) {
        // A goim of "1" opens the team chat at once; any other value shows the message and closes
        // the screen.
        if ("1".equals(goim)) {
            enterTeamSession();
        } else {
            ToastUtils.showToast(msg);
            finish();
        }
    }

    @Override
    public void muteMessageSuccess(String act, String msg) {
        // Skipped while the screen is finishing. Only the mute flag and its icon are updated,
        // without a full refresh.
        if (!isFinishing()) {
            groupInfo.setIs_mute(act);
            ToastUtils.showToast(msg);
            ivNoDisturbingSwitch.setImageResource("1".equals(groupInfo.getIs_mute()) ?
                    R.drawable.icon_group_chat_info_switch_open :
                    R.drawable.icon_group_chat_info_switch_close);
        }
    }

    /**
     * These fields are filled by ButterKnife.bind in setContentView and are usable only after that
     * call.
     */
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar prorgessBar;
    @BindView(R.id.sv_group_chat)
    ScrollView scrollView;
    @BindView(R.id.rv_group_chat_view)
    RecyclerView rvMembersView;
    @BindView(R.id.iv_group_chat_info_auth_switch)
    ImageView ivAuthSwitch;
    @BindView(R.id.iv_group_chat_info_share_switch)
    ImageView ivShareSwitch;
    @BindView(R.id.iv_group_chat_info_no_disturbing_switch)
    ImageView ivNoDisturbingSwitch;
    @BindView(R.id.rl_group_chat_info_audience_tip)
    RelativeLayout rlAudienceTip;
    @BindView(R.id.rl_group_chat_info_tip)
    RelativeLayout rlOwnTip;
    @BindView(R.id.rl_group_chat_info_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.rl_group_chat_info_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.ll_common_title)
    View titleBarView;
    @BindView(R.id.tv_to_group_member)
    TextView tvGroupMembers;
    @BindView(R.id.iv_group_chat_info_alias)
    TextView tvGroupChatAlias;
    @BindView(R.id.iv_group_chat_info_card_id)
    TextView tvGroupChatCardId;
    @BindView(R.id.iv_group_chat_info_tip)
    TextView tvGroupTip;
    @BindView(R.id.tv_group_chat_info_tag)
    TextView tvGroupTag;
    @BindView(R.id.tv_group_chat_info_exit)
    TextView tvExit;
    @BindView(R.id.group_chat_tips_tip)
    TextView group_chat_tips_tip;
    @BindView(R.id.iv_group_chat_info_audience_arrow)
    ImageView ivTipArrow;
    @BindView(R.id.iv_group_chat_info_tag_arrow)
    ImageView ivTagArrow;
    @BindView(R.id.iv_group_chat_info_alias_arrow)
    ImageView ivAliasArrow;
    @BindView(R.id.iv_group_chat_info_tip_arrow)
    ImageView iv_group_chat_info_tip_arrow;

    @OnClick({R.id.iv_group_chat_info_auth_switch,
            R.id.tv_to_group_member,
            R.id.rl_group_chat_info_tag, R.id.rl_group_chat_info_tip,
            R.id.iv_common_trans_back, R.id.tv_group_chat_info_exit,
            R.id.iv_group_chat_info_share_switch, R.id.iv_group_chat_info_no_disturbing_switch,
            R.id.rl_group_chat_info_alias, R.id.rl_group_chat_info_audience_tip})
    public void clickView(View view) {
        // Most cases disable the tapped view briefly (500 ms, or 300 ms for the exit button) to
        // absorb repeated taps while a request or screen starts.
        switch (view.getId()) {
            case R.id.iv_common_trans_back:
                finish();
                break;
            case R.id.iv_group_chat_info_auth_switch:
                view.setEnabled(false);
                view.postDelayed(() -> {
                    view.setEnabled(true);
                }, 500);
                GroupInfoUpdateBean bean = new GroupInfoUpdateBean();
                bean.act = "priv";
                bean.gid = groupId;
                // priv flips between "1" and "2"; any value other than "1" becomes "1". For
                // example, a current "2" sends "1".
                bean.priv = "1".equals(groupInfo.getPriv()) ? "2" : "1";
                presenter.updateGroupInfo(bean);
                break;
            case R.id.iv_group_chat_info_share_switch:
                view.setEnabled(false);
                view.postDelayed(() -> {
                    view.setEnabled(true);
                }, 500);
                bean = new GroupInfoUpdateBean();
                bean.act = "shareCar";
                bean.gid = groupId;
                bean.shareCar = "1".equals(groupInfo.getIsShareCar()) ? "2" : "1";
                presenter.updateGroupInfo(bean);

                break;
            case R.id.iv_group_chat_info_no_disturbing_switch:
                view.setEnabled(false);
                view.postDelayed(() -> {
                    view.setEnabled(true);
                }, 500);
                // Mute uses "0" and "1" for its new state, unlike priv and shareCar, which use "2"
                // and "1".
                presenter.muteMessage(groupId, "1", "1".equals(groupInfo.getIs_mute()) ? "0" : "1");
                break;
            case R.id.tv_to_group_member:
                if (!isFromSearch) {
                    view.setEnabled(false);
                    view.postDelayed(() -> {
                        view.setEnabled(true);
                    }, 500);
                    // Request code 200 matches the reload branch in onActivityResult.
                    GroupMemberActivity.startSelf(this, groupId, 200);
                }
                break;
            case R.id.tv_group_chat_info_exit:
                view.setEnabled(false);
                view.postDelayed(() -> {
                    view.setEnabled(true);
                }, 300);
                exitOrApplyGroup();
                break;
            case R.id.rl_group_chat_info_alias:
                view.setEnabled(false);
                view.postDelayed(() -> {
                    view.setEnabled(true);
                }, 500);
                // Only the owner can edit the name. The view is still disabled briefly for
                // everyone.
                if (isOwner()) {
                    GroupInfoUpdateActivity.startSelf(this, "name", groupId, groupInfo.getName(),
                            groupInfo.getNotice(), getCurrentLabelId(),
                            groupInfo.getGroupAvatar(), false);
                }
                break;
            case R.id.rl_group_chat_info_tip:
                // For the notice row, both the disabling and the editor launch are limited to the
                // owner.
                if (isOwner()) {
                    view.setEnabled(false);
                    view.postDelayed(() -> {
                        view.setEnabled(true);
                    }, 500);
                    GroupInfoUpdateActivity.startSelf(this, "notice", groupId, groupInfo.getName(),
                            groupInfo.getNotice(), getCurrentLabelId(),
                            groupInfo.getGroupAvatar(), isOwner());
                }
                break;
            case R.id.rl_group_chat_info_audience_tip:
                view.setEnabled(false);
                view.postDelayed(() -> {
                    view.setEnabled(true);
                }, 500);
                // The audience notice row opens the same editor for anyone and passes the isOwner
                // result as the last argument.
                GroupInfoUpdateActivity.startSelf(this, "notice", groupId, groupInfo.getName(),
                        groupInfo.getNotice(), getCurrentLabelId(),
                        groupInfo.getGroupAvatar(), isOwner());
                break;
            // As with the name row, every tap disables the view, but only the owner gets the label
            // editor.
            case R.id.rl_group_chat_info_tag:
                view.setEnabled(false);
                view.postDelayed(() -> {
                    view.setEnabled(true);
                }, 500);
                if (isOwner()) {
                    GroupInfoUpdateActivity.startSelf(this, "labelId", groupId, groupInfo.getName(),
                            groupInfo.getNotice(), getCurrentLabelId(),
                            groupInfo.getGroupAvatar(), false);
                }
                break;
        }
    }

    /**
     * Hides the controls meant only for the owner from other users. In both branches, an empty
     * notice shows the owner-style notice row with its placeholder tip, and a non-empty notice
     * shows the audience row instead.
     */
    private void updateButtonsVisibility() {
        if (!isOwner()) {
            ivAliasArrow.setVisibility(View.GONE);
            ivTagArrow.setVisibility(View.GONE);
            rlOwnTip.setVisibility(View.GONE);
            iv_group_chat_info_tip_arrow.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(groupInfo.getNotice())) {
                //没有群公告，显示管理员的公告栏
                rlOwnTip.setVisibility(View.VISIBLE);
                group_chat_tips_tip.setVisibility(View.VISIBLE);
                rlAudienceTip.setVisibility(View.GONE);
            } else {
                //隐藏管理员公告，显示普通人公告
                rlOwnTip.setVisibility(View.GONE);
                group_chat_tips_tip.setVisibility(View.GONE);
                rlAudienceTip.setVisibility(View.VISIBLE);
            }
            ivTipArrow.setVisibility(View.GONE);
            rlAuth.setVisibility(View.GONE);
            rlShare.setVisibility(View.GONE);
        } else {
            // This text is hidden here, and refreshViews sets tvExit again right afterward.
            tvExit.setText("解散该群");
            tvExit.setVisibility(View.GONE);
            if (TextUtils.isEmpty(groupInfo.getNotice())) {
                //没有群公告，显示管理员的公告栏
                rlOwnTip.setVisibility(View.VISIBLE);
                group_chat_tips_tip.setVisibility(View.VISIBLE);
                rlAudienceTip.setVisibility(View.GONE);
            } else {
                //隐藏管理员公告，显示普通人公告
                rlOwnTip.setVisibility(View.GONE);
                group_chat_tips_tip.setVisibility(View.GONE);
                rlAudienceTip.setVisibility(View.VISIBLE);
            }
        }
    }

    private void exitOrApplyGroup() {
        // Nothing happens unless isLoginWithTips returns true.
        if (UserInfoUtils.isLoginWithTips(this)) {
            // Follows the same decision table as refreshViews, so the action matches the button's
            // label. Both the apply and join labels lead to applyEntryGroup.
            if (!isOwner()) {
                if ("1".equals(groupInfo.getIsInGroup())) {
                    if (isFromSearch) {
                        enterTeamSession();
                    } else {
                        presenter.exitGroup(groupId);
                    }
                } else {
                    //申请进群
                    presenter.applyEntryGroup(groupId);
                }
            } else {
                if (isFromSearch) {
                    enterTeamSession();
                }
            }
        }
    }

    private void enterTeamSession() {
        // net_tid is the NIM team id. The exit cleanup in exitGroupSuccess uses the same id.
        SessionHelper.startTeamSession(this, groupInfo.getNet_tid());
        finish();
    }

    /**
     * Returns "-1" when the group has no label; otherwise it returns the first label's id.
     */
    String getCurrentLabelId() {
        return groupInfo.getLabel().size() > 0 ? groupInfo.getLabel().get(0).getLabelId() : "-1";
    }

    /**
     * True only when the owner info has a non-empty uid equal to the logged-in uid. It is false
     * while groupInfo is still null.
     */
    boolean isOwner() {
        return (groupInfo != null && groupInfo.getGroupOwnerInfo() != null
                && !TextUtils.isEmpty(groupInfo.getGroupOwnerInfo().getUid()))
                && (groupInfo != null && groupInfo.getGroupOwnerInfo().getUid().equals(UserInfoUtils.getLoginUID()));
    }

    /**
     * bean.act selects which field of groupInfo to overwrite. An unknown act changes nothing, but
     * the view is still refreshed.
     */
    void applyUpdate(GroupInfoUpdateBean bean) {
        switch (bean.act) {
            case "name":
                groupInfo.setName(bean.name);
                break;
            case "notice":
                groupInfo.setNotice(bean.notice);
                break;
            case "labelId":
                // A label update replaces the whole label list with the single new label.
                List<GroupInfoBean.LabelBean> newLabels = new ArrayList<>();
                GroupInfoBean.LabelBean newLabel = new GroupInfoBean.LabelBean();
                newLabel.setLabelId(bean.getLabel().getId());
                newLabel.setLabelName(bean.getLabel().getName());
                newLabels.add(newLabel);
                groupInfo.setLabel(newLabels);
                break;
            case "priv":
                groupInfo.setPriv(bean.priv);
                break;
            case "shareCar":
                groupInfo.setIsShareCar(bean.shareCar);
                break;
        }
        refreshViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries a serialized update bean under "bean" and is checked before the
        // request code, so any request returning 100 is applied. Otherwise, request 200 reloads
        // the group.
        if (resultCode == 100) {
            GroupInfoUpdateBean bean = (GroupInfoUpdateBean) data.getSerializableExtra("bean");
            applyUpdate(bean);
        } else if (requestCode == 200) {
            //群成员变化
            presenter.loadGroupInfo(groupId);
        }
    }

    /**
     * Row views are bound by ButterKnife against the inflated item layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_group_chat_info_member)
        SimpleDraweeView sdvMemberIcon;
        @BindView(R.id.iv_group_chat_info_member_alias)
        TextView tvMemberAlias;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds its own list of members, which is refilled on each refresh.
     */
    class GroupChatMemberAdater extends RecyclerView.Adapter {
        private Context context;

        private List<GroupInfoBean.GroupMembersBean> members = new ArrayList<>();

        public GroupChatMemberAdater(Context context) {
            this.context = context;
        }

        public void setMembers(List<GroupInfoBean.GroupMembersBean> members) {
            // The caller's items are copied into the adapter's own list, so later changes to the
            // caller's list do not reach the adapter.
            this.members.clear();
            this.members.addAll(members);
            notifyDataSetChanged();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Delegates to a helper typed as ViewHolder so binding code can reach the row fields
            // directly.
            return createItemViewHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_chat_info_menber, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItemView((ViewHolder) holder, position);
        }

        public void bindItemView(@NonNull ViewHolder holder, int position) {
            GroupInfoBean.GroupMembersBean bean = members.get(position);
            holder.sdvMemberIcon.setImageURI(bean.getAvatar());
            holder.tvMemberAlias.setText(bean.getAlias());
            // The listener is reset on each bind and captures the member at this position, so
            // recycled rows open the right profile.
            holder.itemView.setOnClickListener((item) -> {
                openMemberPage(bean, item);
            });
        }

        private void openMemberPage(GroupInfoBean.GroupMembersBean bean, View item) {
            // Tapping your own entry does nothing; any other member opens their profile page.
            if (!UserInfoUtils.getLoginUID().equals(bean.getUid())) {
                NewMyPageActivity.gotoMySelf(context, bean.getUid());
            }
        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }
}
