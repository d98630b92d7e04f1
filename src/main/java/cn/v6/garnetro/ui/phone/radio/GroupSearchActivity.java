/*
 * Searches groups by text and lists the matches in a list that loads more pages on pull-up. Each
 * edit of the input field resets paging and asks GroupSearchPresenter for a first page; pulling up
 * asks for the next page of the same searchText. Replies come back through getRoupData, which
 * switches between the list and the empty layout and feeds the inner adapter. Tapping a row opens
 * a team session or the group info screen, and getInGroup either opens the session or shows a join
 * dialog whose request goes through GroupCreatePresenter. The presenter is created only in
 * initData, and both the text watcher and pull-up loading call it.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.GroupCreateBean;
import cn.v6.garnetro.bean.radio.GroupSearchBean;
import cn.v6.garnetro.interfaces.GroupCreateInterface;
import cn.v6.garnetro.interfaces.GroupSearchInterface;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.radio.GroupCreatePresenter;
import cn.v6.garnetro.presenter.radio.GroupSearchPresenter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.TwoBtnDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GroupSearchActivity extends BaseActivity implements GroupCreateInterface.IView, GroupSearchInterface.IView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    @BindView(R.id.group_search_refreshview)
    PullToRefreshRecyclerView mRefreshView;

    @BindView(R.id.empty_container)
    LinearLayout mLayoutEmpty;

    @BindView(R.id.et_group_search_title)
    EditText etGroupId;

    /**
     * Last full text read from the input; starts empty and is shared by the text watcher and
     * onPullUpToRefresh, so a pull always loads more of the current query.
     */
    String searchText="";

    GroupSearchAdapter adapter;
    /**
     * Holds the paging state: resetPage, isFirstPage and isNextPage decide whether the adapter
     * replaces or appends and whether pull-up stays enabled.
     */
    GroupSearchPresenter presenter;

    public static void startSelf(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, GroupSearchActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected void setContentView() {
        setContentView(R.layout.r_activity_group_search);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).statusBarDarkFont(true, 1.0f).statusBarColor(R.color.white).init();
    }


    @Override
    protected void initUI() {
        // Starts on the empty layout, which stays until a non-empty query returns rows.
        mRefreshView.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        etGroupId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole field rather than the changed slice, so each keystroke reloads
                // for the full text: typing "ab" sends two first-page loads, one for "a" and one
                // for "ab".
                searchText = etGroupId.getText().toString();

                // Clearing the field only swaps the views back; the adapter keeps its old rows and
                // no request is sent.
                if(TextUtils.isEmpty(searchText)){
                    mRefreshView.setVisibility(View.GONE);
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                }else{
                    // Resetting before loading makes the reply count as a first page, so the
                    // adapter clears earlier results instead of appending to them.
                    presenter.resetPage();
                    presenter.loadGroupData(searchText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initData() {
        // Only pull-from-end is enabled, so onPullDownToRefresh, left empty, is never used.
        mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRefreshView.setOnRefreshListener(this);

        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        adapter=new GroupSearchAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The text watcher and onPullUpToRefresh both call presenter, so they need this to have
        // run first.
        initPresenter();
    }

    private void initPresenter() {
        presenter=new GroupSearchPresenter(this);
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.tv_group_search_title_cancel})
    public void clickView(View v) {
        int id = v.getId();
        if (id == R.id.tv_group_search_title_cancel) {
            finish();
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        presenter.loadGroupData(searchText);
    }

    @Override
    public void getRoupData(List<GroupSearchBean.ListBean> list) {
        // Ends the pull animation, then lets isNextPage set the mode again on every reply: with no
        // further page pull-up becomes DISABLED until a later reply has one.
        mRefreshView.onRefreshComplete();
        if(presenter.isNextPage()){
            mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }else{
            mRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // Any empty reply, first page or later, hides the list and shows the empty layout; a
        // non-empty one shows the list and passes isFirstPage so the adapter replaces or appends.
        if(list.size()>0){
            if (mRefreshView.getVisibility() != View.VISIBLE) {
                mRefreshView.setVisibility(View.VISIBLE);
                mLayoutEmpty.setVisibility(View.GONE);
            }
            adapter.setData(list,presenter.isFirstPage());
        }else{
            mRefreshView.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getInGroup(String id,String groupName,boolean isjoin) {
        if(isjoin) { //是否已加入群聊
            SessionHelper.startTeamSession(GroupSearchActivity.this, id);
        }else{//未加入,开启仅发送进群申请信息的通道
            showJoinGroupDialog(id,groupName);
        }
    }

    //弹出是否允许加群对话框
    private void showJoinGroupDialog(String groupId,String groupName) {
        String strGroup = "是否加入" + groupName+"的群聊";
        TwoBtnDialog twobtndialog = new TwoBtnDialog(this);
        // The left button only closes the dialog; the right one sends the entry request for
        // groupId and then closes it.
        twobtndialog.setText("进群申请", strGroup, "取消", "加入", (view) -> dismissDialog(twobtndialog, view), (view) -> GroupSearchActivity.this.applyJoinGroup(groupId, twobtndialog, view));
        twobtndialog.show();
    }

    private static void dismissDialog(TwoBtnDialog twoBtnDialog, View v) {
        twoBtnDialog.dismiss();
    }

    private void applyJoinGroup(String groupId, TwoBtnDialog twobtndialog, View v) {
        // A new GroupCreatePresenter is built for each request with this activity as its view, so
        // its replies come back through this class's GroupCreateInterface.IView methods.
        new GroupCreatePresenter(this).applyEntryGroup(groupId);
        twobtndialog.dismiss();
    }

    @Override
    public void applyEntryGroupSucess(String s) {
        ToastUtils.showToast(s);
    }


    @Override
    public void handleErrorInfo(String eventFlag, String msg) {
        // Error messages are shown as a toast and eventFlag is ignored; error(Throwable) below
        // shows nothing at all.
        ToastUtils.showToast(msg);
    }


    @Override
    public void error(Throwable error) {
    }

    @Override
    public void getGroupCreateData(GroupCreateBean groupCreateBean) {
    }


    /**
     * Keeps rows in its own list; setData chooses replace or append, and each bound row carries a
     * click handler for its own item.
     */
    class GroupSearchAdapter extends RecyclerView.Adapter{
        private Context context;

        private List<GroupSearchBean.ListBean> items = new ArrayList<>();

        GroupSearchAdapter(Context context){
            this.context=context;
        }

        public void setData(List<GroupSearchBean.ListBean> group,boolean isFirstPage){
            // Example: a first page of 10 rows gives 10 items, a next page of 5 gives 15, and a
            // new query's first page clears back to its own count.
            if(isFirstPage){
                items.clear();
            }
            items.addAll(group);
            // Redraws all rows, since items may have been cleared as well as extended.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because this adapter makes its holders only through createHolder.
            bindHolder((ViewHolder)holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_group_search_view,parent,false);
            return new ViewHolder(view);
        }

        public void bindHolder(@NonNull ViewHolder holder, int position) {
            final GroupSearchBean.ListBean data  = items.get(position);
            holder.sdvIcon.setImageURI(data.getAvatar());
            holder.tvTitle.setText(data.getName());
            holder.tvGroupId.setText(data.getGid());
            // The listener is set again on every bind, so a recycled row's click acts on the item
            // now at this position, not the one it first showed.
            holder.itemView.setOnClickListener(v->onItemClick(data,v));
        }

        private void onItemClick(GroupSearchBean.ListBean data,View v){
            // block repeated clicks for half a second
            v.setEnabled(false);
            v.postDelayed(() -> enableView(v), 500);
            // Type "3" opens a team session for the gid only when logged in, otherwise a toast
            // asks for login; type "4" launches by action with groupId and isFromSearch=true; any
            // other type does nothing beyond the click lock.
            if("3".equals(data.getTarget_type())){
                if(UserInfoUtils.isLogin()){
                    SessionHelper.startTeamSession(context, data.getGid());
                }else{
                    ToastUtils.showToast("请登录后再查看");
                }
            }else 	if("4".equals(data.getTarget_type())){//跳转到群聊主页
                Intent intent=new Intent();
                intent.setAction(Routers.Action.ACTION_GROUP_CHAT_INFO_ACTIVITY);
                intent.putExtra("groupId",data.getGid());
                intent.putExtra("isFromSearch",true);
                startActivity(intent);
            }
        }

        private void enableView(View v){
            v.setEnabled(true);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Static, with package-visible fields so the binding class can fill them; ButterKnife.bind in
     * the constructor assigns all three before any bindHolder call.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.sdv_group_search_item_icon)
        SimpleDraweeView sdvIcon;

        @BindView(R.id.tv_group_search_item_title)
        TextView tvTitle;

        @BindView(R.id.tv_group_search_item_groupid)
        TextView tvGroupId;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
