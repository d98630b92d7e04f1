/*
 * Shows the paged member list of one audio channel and lets the user select and remove members.
 * The channel id arrives as the channel_id intent extra set by startSelf, and initData asks the
 * presenter for page 1. The presenter answers through loadMemberDataSucess, deleteMemberSucess,
 * error or handleErrorInfo, which replace or append adapter data and stop the spinners. The right
 * title button is also the mode switch: its text is "编辑" in browse mode and "删除" in delete mode,
 * and onClick branches on that text. While delete mode is on, pull-to-refresh is disabled, and the
 * back key or back button leaves the mode before it closes the page.
 */
package cn.v6.garnetro.ui.phone.radio;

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
import cn.v6.garnetro.adapter.radio.RadioMemberListAdapter;
import cn.v6.garnetro.bean.radio.RadioChannelMemberListBean;
import cn.v6.garnetro.interfaces.RadioChannelMemberInterface;
import cn.v6.garnetro.presenter.radio.RadioChannelMemberPresenter;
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

/**
 * 音频群聊会员列表页面
 */
public class RadioMemberListActivity extends BaseActivity implements RadioMemberListAdapter.GroupMemberCallback, RadioChannelMemberInterface.IRadioChannelMemberView, PullToRefreshBase.OnRefreshListener2 {

    /**
     * 是否处于删除模式
     */
    private boolean inDeleteMode = false;
    /**
     * 当前选中成员数量
     */
    private int selectedCount = 0;

    /**
     * 当前选中要删除的用户UID，多个以逗号分隔
     */
    private String selectedUids = "";

    /**
     * 当前选中要删除的用户信息集合
     */
    private List<RadioChannelMemberListBean.ContentBean.ListBean> selectedMembers = new ArrayList<>();

    @BindView(R.id.tv_common_trans_title)
    TextView mTitleTV;

    @BindView(R.id.iv_common_trans_back)
    ImageView mBackTV;

    @BindView(R.id.tv_right)
    TextView mRightTextView;

    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar loadingProrgessBar;

    /**
     * 没有内容
     */
    @BindView(R.id.ll_no_content)
    RelativeLayout mNoContentView;

    /**
     * List host whose mode is switched between BOTH, PULL_FROM_START and DISABLED to control which
     * pull gestures can trigger loading.
     */
    @BindView(R.id.refresh_group_mmember)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    /**
     * 当前页数
     */
    private int currentPage;
    /**
     * 最大页数
     */
    private int pageCount;

    /**
     * 群成员数量
     */
    private int memberCount;

    /**
     * Read once from the channel_id extra in initData and sent with every load and delete request.
     */
    private String channelId;

    /**
     * Created in initData; it reports results back through the IRadioChannelMemberView methods
     * this activity implements.
     */
    private RadioChannelMemberInterface.IRadioChannelMemberPresenter presenter;
    /**
     * Returned by ButterKnife.bind and released in onDestroy, after which the bound view fields
     * are null.
     */
    Unbinder unbinder;

    @BindView(R.id.trans_common_title)
    RelativeLayout rlTitleBarView;

    RadioMemberListAdapter memberAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are cleared, which is why the loading helpers and the
        // delayed reload check for null views.
        unbinder.unbind();
    }

    /**
     * Stores roomId under the channel_id key that initData reads; an empty id makes the page show
     * a toast and load nothing.
     */
    public static void startSelf(Activity context, String roomId) {
        Intent intent = new Intent();
        intent.setClass(context, RadioMemberListActivity.class);
        intent.putExtra("channel_id", roomId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_radio_member_list);
        //设置沉浸状态栏
        ImmersionBar.with(this)
                .statusBarView(R.id.root_status_view)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .init();
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        unbinder = ButterKnife.bind(this);

    }

    @Override
    protected void initUI() {
        mTitleTV.setText("会员列表");
        mTitleTV.setTextColor(getResources().getColor(R.color.c_333333));
        mBackTV.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
        // The right button stays hidden until a loaded page contains at least one member.
        mRightTextView.setVisibility(View.GONE);
        setRightButtonText("编辑");
        rlTitleBarView.setBackgroundResource(R.color.white);
        memberAdapter = new RadioMemberListAdapter(this);
        RecyclerView refreshableView = pullToRefreshRecyclerView.getRefreshableView(); // 此处得到的RecyclerView就是我们所要使用的RecyclerView
        refreshableView.setHasFixedSize(true);
        refreshableView.setLayoutManager(new LinearLayoutManager(this));
        refreshableView.setAdapter(memberAdapter);
    }

    @Override
    protected void initData() {
        channelId = getIntent().getStringExtra("channel_id");
        presenter = new RadioChannelMemberPresenter(this);
        // Without a channel id no request is sent, so the list stays empty and no spinner is
        // shown.
        if(!TextUtils.isEmpty(channelId)){
            showLoading();
            loadPage(true);
        }else{
            ToastUtils.showToast("找不到该频道");
        }

    }

    @Override
    protected void initListener() {
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        memberAdapter.setCallback(this);
    }

    @OnClick({R.id.tv_right, R.id.rl_common_trans_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The button text records the mode: "删除" means delete mode is already on, so this
                // tap asks for confirmation; any other text enters delete mode.
                if ("删除".equals(mRightTextView.getText())) {
                    showDeleteConfirmDialog();
                } else {
                    enterDeleteMode();
                }
                break;
            case R.id.rl_common_trans_back:
                handleBackAction();
                break;
        }
    }

    /**
     * 收集选中的成员并弹出删除确认对话框
     */
    private void showDeleteConfirmDialog() {
        // The selection is rebuilt from the adapter on every tap, so members that were selected
        // and then deselected are not counted.
        selectedCount = 0;
        selectedMembers.clear();
        selectedUids = "";
        StringBuilder sb = new StringBuilder();
        List<RadioChannelMemberListBean.ContentBean.ListBean> data = memberAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                selectedCount += 1;
                //获取选中的用户UID
                sb.append(data.get(i).getUid());
                sb.append(",");
                selectedMembers.add(data.get(i));
            }
        }
        // Example: selected uids 101 and 205 build "101,205,", and cutting at the last comma
        // leaves "101,205"; with nothing selected there is no comma and selectedUids stays empty.
        if(sb.toString().contains(",")){
            //截取选中uid(尾部去掉逗号)
            int s = sb.toString().lastIndexOf(",");
            selectedUids = sb.toString().substring(0,sb.toString().lastIndexOf(","));
        }
        // The dialog opens only in delete mode with at least one selected member, so tapping "删除"
        // with nothing selected does nothing.
        if (inDeleteMode && selectedMembers.size() > 0 && !TextUtils.isEmpty(selectedUids)) {
            TwoBtnDialog dialog = new TwoBtnDialog(this);
            dialog.setText("提示", "确定要删除该成员吗", "再想想", "删除",
                    (v)->onCancelDelete(dialog,v),
                    (v)->onConfirmDelete(dialog,v));
            dialog.show();
        }
    }
    /**
     * 取消删除，关闭对话框
     */
    private static void onCancelDelete(TwoBtnDialog dialog, View v) {
        dialog.dismiss();
    }
    /**
     * 确认删除选中的群成员(通过对话框)
     */
    private void onConfirmDelete(TwoBtnDialog dialog, View v) {
        // Sends selectedUids exactly as showDeleteConfirmDialog built it.
        deleteMembers(selectedUids);
        dialog.dismiss();
    }
    /**
     * 删除群成员操作(方法)
     */
    private void deleteMembers(String uidList)
    {
        // The spinner is hidden again by finishRefresh in whichever presenter callback answers.
        showLoading();
        presenter.deleteMember(channelId,uidList);
    }
    /**
     * 退出编辑模式或页面
     */
    private void handleBackAction() {
        if (inDeleteMode) {
            exitDeleteMode();
            // exitDeleteMode has already cleared inDeleteMode, so the adapter is passed false
            // here.
            memberAdapter.onClickDeleteMember(inDeleteMode);
        } else {
            finish();
        }
    }

    /**
     * 进入删除模式
     */
    private void enterDeleteMode() {
        inDeleteMode = true;
        setRightButtonText("删除");
        memberAdapter.onClickDeleteMember(inDeleteMode);
        // Disables both pull gestures so the list cannot reload while members are being picked.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * 设置右边选框文字
     */
    private void setRightButtonText(String t) {
        // Red text marks the delete action; any other label uses the normal dark colour.
        if ("删除".equals(t)) {
            mRightTextView.setTextColor(getResources().getColor(R.color.c_ff3333));
        } else {
            mRightTextView.setTextColor(getResources().getColor(R.color.c_333333));
        }

        mRightTextView.setText(t);
    }
    /**
     * 退出删除编辑模式
     */
    private void exitDeleteMode() {
        inDeleteMode = false;
        setRightButtonText("编辑");
        mRightTextView.setVisibility(View.VISIBLE);
        // Restores both pull directions that enterDeleteMode disabled.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onBackPressed() {
            // Routes the system back key through the same logic as the title back button, so it
            // leaves delete mode before closing the page.
            handleBackAction();
    }

    private void showLoading() {
        // Does nothing while the activity is finishing or after unbind has nulled the bar.
        if(isFinishing() || loadingProrgessBar == null){
            return;
        }
        loadingProrgessBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if(isFinishing() || loadingProrgessBar == null){
            return;
        }
        loadingProrgessBar.setVisibility(View.GONE);
    }
    /**
     * 没有内容
     */
    private void showNoContent() {
        mNoContentView.setVisibility(View.VISIBLE);
    }

    /**
     * 有内容
     */
    private void hideNoContent() {
        mNoContentView.setVisibility(View.GONE);
    }
    private void loadPage(boolean isRefresh) {
        // Every load, including the reload after a delete, clears the delete flag.
        inDeleteMode = false;
        if (isRefresh) {
            currentPage = 1;
            requestPage();
        } else {
            // Pull-up example: with pageCount 3 and currentPage 3, currentPage becomes 4, which
            // exceeds pageCount, so no request is sent and the user is told there is no more data;
            // the next pull-down resets currentPage to 1.
            currentPage += 1;
            if (currentPage <= pageCount) {
                requestPage();
            }else{
                finishRefresh();
                showLastView();
            }
        }
    }
    private void requestPage(){
        // Re-enables both pulls, undoing the PULL_FROM_START mode that showLastView sets.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        presenter.loadMemberData(channelId,currentPage);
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
        // Called on every presenter answer, so the spinner and the pull indicator stop whether the
        // request succeeded or failed.
        hideLoading();
        if (pullToRefreshRecyclerView != null) {
            pullToRefreshRecyclerView.onRefreshComplete();
        }
    }
    public void showLastView() {
        // Only pull-down stays active, so further pull-ups are blocked until a refresh runs.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }

    @Override
    public void loadMemberDataSucess(RadioChannelMemberListBean groupMemberResponse) {
        finishRefresh();
        // pageCount is updated from every response and bounds how far pull-up paging can go.
        pageCount = SafeNumberSwitchUtils.switchIntValue(groupMemberResponse.getContent().getPage_count());
        // A null list leaves the adapter data and the empty view unchanged.
        if(groupMemberResponse.getContent().getList() != null){
            if(groupMemberResponse.getContent().getList().size() > 0){
                mRightTextView.setVisibility(View.VISIBLE);
            }
            // Page 1 replaces the adapter data and decides whether the empty view shows; later
            // pages only append.
            if(currentPage == 1){
                memberAdapter.setData(groupMemberResponse.getContent().getList());
                if(groupMemberResponse.getContent().getList().size() > 0){
                    hideNoContent();
                }else {
                    showNoContent();
                }
            }else{
                memberAdapter.addData(groupMemberResponse.getContent().getList());
            }
        }

    }

    @Override
    public void deleteMemberSucess(String result) {
        // selectedCount was fixed when the confirmation dialog was built.
        memberCount = memberCount - selectedCount;
        resetTitle();
        RadioMemberListActivity.this.finishRefresh();
        //刷新
        exitDeleteMode();
        // The reload is delayed 200 ms and re-checks the activity and its views, because it may
        // run after the page has finished or been unbound.
        pullToRefreshRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isFinishing() || pullToRefreshRecyclerView == null || mRightTextView == null){
                    return;
                }
                RadioMemberListActivity.this.loadPage(true);
                // The button is shown only when the adapter holds more than one member at the
                // moment this check runs.
                if(memberAdapter.getData().size() > 1){
                    mRightTextView.setVisibility(View.VISIBLE);
                }else{
                    mRightTextView.setVisibility(View.GONE);
                }
            }
        },200);
    }

    private void resetTitle() {
        mTitleTV.setText("会员列表");
    }

    @Override
    public void error(int type) {
        // Both error paths stop the spinners first; handleErrorInfo passes the server code and
        // message on to HandleErrorUtils.
        finishRefresh();
        showErrorToast(type);
    }

    @Override
    public void handleErrorInfo(String code, String info) {
        finishRefresh();
        HandleErrorUtils.handleErrorResult(code, info, this);
    }

    @Override
    public void onClickItem(String uid) {
        // In delete mode, tapping an item does not open the profile page.
        if(!inDeleteMode){
            NewMyPageActivity. gotoMySelf(this, uid);
        }
    }

}
