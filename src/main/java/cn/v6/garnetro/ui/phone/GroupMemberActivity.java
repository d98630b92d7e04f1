/*
 * Shows the member list of one group, paged through pull-to-refresh, and lets the user pick
 * members and delete them. GroupMemberPresenter does the loading and deleting and reports back
 * through the IGroupmemberView callbacks on this activity. The fields pageNum and totalPages track
 * paging, and memberCount drives the title. The flag deleteMode switches the screen between
 * browsing and selecting: it changes the title-bar buttons, the refresh mode, the effect of Back
 * and what an item tap does. A delete asks for confirmation first, then reloads from page one
 * after a short delay.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.GroupMemberAdapter;
import cn.v6.garnetro.bean.GroupMemberBean;
import cn.v6.garnetro.dialog.GroupMemberMangerDialog;
import cn.v6.garnetro.interfaces.GroupMemberInterface;
import cn.v6.garnetro.presenter.GroupMemberPresenter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.v6library.widget.TwoBtnDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity extends BaseActivity implements GroupMemberAdapter.GroupMemberCallback, GroupMemberMangerDialog.GroupMemberMangerCallback, GroupMemberInterface.IGroupmemberView, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.iv_common_trans_back)
    ImageView mBackTV;
    @BindView(R.id.tv_common_title_right_image)
    ImageView mRightImageView;
    @BindView(R.id.tv_right)
    TextView mRightTextView;
    @BindView(R.id.tv_common_trans_title)
    TextView mTitleTV;
    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar loadingProrgessBar;
    @BindView(R.id.refresh_group_mmember)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.ll_no_content)
    RelativeLayout mNoContentView;
    @BindView(R.id.trans_common_title)
    RelativeLayout rlTitleBarView;
    GroupMemberAdapter adapter;

    private GroupMemberInterface.IGroupMemberPresenter presenter;
    private String groupId;
    /**
     * Set from the server's member total on each load and lowered by selectedCount after a delete,
     * so the title can change before the reload returns.
     */
    private int memberCount;//群成员个数
    /**
     * Taken from the last page response; loadPage compares pageNum against it to decide whether a
     * pull-up may ask for more.
     */
    private int totalPages;
    private int pageNum;
    private boolean deleteMode = false;//是否是删除模式
    /**
     * selectedCount, selectedIds and selectedMembers are rebuilt from the adapter by
     * confirmDeleteSelected and read again once the delete succeeds.
     */
    private int selectedCount = 0;
    private String selectedIds = "";
    private List<GroupMemberBean.ContentBean.GroupMemberListBean> selectedMembers = new ArrayList<>();
    /**
     * Kept from ButterKnife.bind so onDestroy can clear the bound views and their click listeners.
     */
    Unbinder unbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The extra key "groupId" must match the key initData reads back; the result comes back to the
     * caller under requestCode.
     */
    public static void startSelf(Activity context, String id, int requestCode) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("groupId", id);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_group_member);
        ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(true, 1.0f).statusBarColor(R.color.white).init();

        // Binding has to follow setContentView, because it looks up the ids in the layout just
        // inflated.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        mTitleTV.setText("群聊成员");
        mTitleTV.setTextColor(getResources().getColor(R.color.c_333333));
        mBackTV.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
        mRightImageView.setImageResource(R.drawable.icon_r_gengduohei);
        mRightTextView.setText("删除");
        mRightTextView.setTextColor(getResources().getColor(R.color.c_ff2b2b));
        // The delete text button stays hidden until delete mode is entered, and the right image
        // takes its place in the title bar.
        mRightTextView.setVisibility(View.GONE);
        rlTitleBarView.setBackgroundResource(R.color.white);
        adapter = new GroupMemberAdapter(this);
        RecyclerView refreshableView = pullToRefreshRecyclerView.getRefreshableView();
        refreshableView.setHasFixedSize(true);
        refreshableView.setLayoutManager(new LinearLayoutManager(this));
        refreshableView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        presenter = new GroupMemberPresenter(this);
        // With no group id the screen shows a toast and stays empty, and no request is ever sent;
        // the presenter is still created first.
        if (TextUtils.isEmpty(groupId)) {
            ToastUtils.showToast("找不到该群");
            return;
        }
        showLoading();
        loadPage(true);
    }

    @Override
    protected void initListener() {
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        adapter.setCallback(this);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @OnClick({R.id.tv_common_title_right_image, R.id.rl_common_trans_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_title_right_image:
                showManagerDialog();
                confirmDeleteSelected();
                break;
            case R.id.rl_common_trans_back:
                handleBack();
                break;
            case R.id.tv_right:
                confirmDeleteSelected();
                break;
        }
    }

    /**
     * Builds a comma-separated id string from every selected row. For example, selected uids 12
     * and 34 give "12,34," and then "12,34", with selectedCount 2. The dialog opens only in delete
     * mode with at least one selection, so a tap with nothing selected does nothing.
     */
    private void confirmDeleteSelected() {
        selectedCount = 0;
        selectedMembers.clear();
        selectedIds = "";
        StringBuilder sb = new StringBuilder();
        List<GroupMemberBean.ContentBean.GroupMemberListBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                selectedCount++;
                sb.append(data.get(i).getUid());
                sb.append(",");
                selectedMembers.add(data.get(i));
            }
        }
        // Only the trailing separator is dropped; if nothing was selected, selectedIds stays empty
        // and the check below stops the dialog.
        if (sb.toString().contains(",")) {
            int i = sb.toString().lastIndexOf(",");
            selectedIds = sb.toString().substring(0, sb.toString().lastIndexOf(","));
        }

        if (deleteMode && selectedMembers.size() > 0 && !TextUtils.isEmpty(selectedIds)) {
            TwoBtnDialog dialog = new TwoBtnDialog(this);
            dialog.setText("提示", "确定要删除该成员吗", "再想想", "删除", view -> onDeleteCancelled(dialog, view), view -> onDeleteConfirmed(dialog, view));
            dialog.show();
        }

    }

    private static void onDeleteCancelled(TwoBtnDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Sends the ids collected when the dialog opened, so a selection changed while the dialog is
     * showing is not used.
     */
    private void onDeleteConfirmed(TwoBtnDialog dialog, View view) {
        deleteMember(selectedIds);
        dialog.dismiss();

    }

    private void deleteMember(String members) {
        showLoading();
        presenter.deleteGroupMember(groupId, members);
    }

    /**
     * In delete mode, Back and the back button leave selection mode and tell the adapter to stop
     * showing checkboxes; only outside that mode do they close the screen.
     */
    private void handleBack() {
        if (deleteMode) {
            exitDeleteMode();
            adapter.onClickDeleteMember(deleteMode);
        } else {
            finish();
        }
    }

    private void showManagerDialog() {
        GroupMemberMangerDialog dialog = new GroupMemberMangerDialog(this);
        dialog.setCallback(this);
        dialog.show();
    }


    /**
     * Called from the manager dialog. Pull gestures are disabled so a refresh cannot replace the
     * list while members are being picked.
     */
    @Override
    public void onClickDeleteMember() {
        deleteMode = true;
        mRightTextView.setVisibility(View.VISIBLE);
        mRightImageView.setVisibility(View.GONE);
        adapter.onClickDeleteMember(deleteMode);
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void deleteGroupMemberSucess(String response) {
        // For example, a count of 5 with 2 deleted gives 3 at once; the next load then sets the
        // count from the server.
        memberCount = memberCount - selectedCount;
        updateTitle();
        finishRefresh();
        exitDeleteMode();
        adapter.onClickDeleteMember(deleteMode);
        // Waits 200 ms before reloading page one. The check for a finishing screen or a null view
        // covers the activity closing in the meantime, because unbind sets the bound views to
        // null.
        pullToRefreshRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || mRightImageView == null) {
                    return;
                }
                loadPage(true);
                // The more button is shown only while the list holds more than one entry.
                if (adapter.getData().size() > 1) {
                    mRightImageView.setVisibility(View.VISIBLE);
                } else {
                    mRightImageView.setVisibility(View.GONE);
                }
            }
        }, 200);
    }

    private void exitDeleteMode() {
        deleteMode = false;
        mRightTextView.setVisibility(View.GONE);
        mRightImageView.setVisibility(View.VISIBLE);
        // Restores both pull directions after onClickDeleteMember set the mode to DISABLED.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Both loading helpers skip the change once the activity is finishing or the bar has been
     * unbound.
     */
    private void showLoading() {
        if (!isFinishing()) {
            if (loadingProrgessBar != null) {
                loadingProrgessBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideLoading() {
        if (!isFinishing()) {
            if (loadingProrgessBar != null) {
                loadingProrgessBar.setVisibility(View.GONE);
            }
        }
    }

    private void showEmptyView() {
        mNoContentView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        mNoContentView.setVisibility(View.GONE);
    }

    /**
     * For example, with totalPages 3 and pageNum 3, a pull-up raises pageNum to 4. That exceeds
     * the total, so no request goes out: the refresh ends, pull-up is switched off and a
     * no-more-data toast appears.
     */
    private void loadPage(boolean isFirstPage) {
        deleteMode = false;
        if (isFirstPage) {
            pageNum = 1;
            loadMemberData();
        } else {
            pageNum++;
            if (pageNum <= totalPages) {
                loadMemberData();
            } else {
                finishRefresh();
                showLastView();
            }
        }

    }

    private void loadMemberData() {
        // Re-enables both directions before each request, undoing PULL_FROM_START from
        // showLastView.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        presenter.loadGroupMemberData(groupId, pageNum);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadPage(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadPage(false);
    }

    private void finishRefresh() {
        hideLoading();
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    public void showLastView() {
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }

    @Override
    public void loadGroupMemberDataSucess(GroupMemberBean response) {
        finishRefresh();
        if (!TextUtils.isEmpty(response.getContent().getGroupMembersNum())) {
            memberCount = SafeNumberSwitchUtils.switchIntValue(response.getContent().getGroupMembersNum());
            updateTitle();
        }
        totalPages = SafeNumberSwitchUtils.switchIntValue(response.getContent().getPage_total());
        if (response.getContent().getGroupMemberList() != null) {
            // The more button is shown only when there are at least two members and the first
            // entry has pri "1" and isOneself "1". This method never hides it.
            if (response.getContent().getGroupMemberList().size() > 1) {
                if ("1".equals(response.getContent().getGroupMemberList().get(0).getPri())) {
                    if ("1".equals(response.getContent().getGroupMemberList().get(0).getIsOneself())) {
                        mRightImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (pageNum == 1) {
                adapter.setData(response.getContent().getGroupMemberList());
                if (response.getContent().getGroupMemberList().size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
            } else {
                adapter.addData(response.getContent().getGroupMemberList());
            }
        }
    }

    private void updateTitle() {
        // Clamps to zero, so subtracting a delete count can never show a negative number in the
        // title.
        if (memberCount < 0) {
            memberCount = 0;
        }
        mTitleTV.setText("群聊成员(" + memberCount + ")");
    }


    @Override
    public void error(int errorType) {
        // A failed later page is requested again on the next pull-up.
        if (!deleteMode && pageNum > 1) {
            pageNum--;
        }
        finishRefresh();
        showErrorToast(errorType);
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        // The deleteMode check means a failed delete never touches the page counter.
        if (!deleteMode && pageNum > 1) {
            pageNum--;
        }
        finishRefresh();
        HandleErrorUtils.handleErrorResult(code, msg, this);
    }

    /**
     * In delete mode a tap does not open anything; otherwise the uid goes to
     * NewMyPageActivity.gotoMySelf.
     */
    @Override
    public void onClickItem(String uid) {
        if (deleteMode) {//do nothing
        } else {
            NewMyPageActivity.gotoMySelf(GroupMemberActivity.this, uid);
        }

    }
}
