/*
 * Search screen that shows up to five recent keywords, sends a typed or tapped keyword to
 * SearchHistoryPresenter, and shows the returned users, channels and groups in three
 * RecyclerViews, each backed by its own SearchAdapter. A keyword arrives through the Enter key or
 * a history chip, and both paths end in search(). search() records the keyword in
 * SharedPreferences, hides the keyboard and asks the presenter for page 1. The presenter answers
 * through the IView callbacks: onSearchOk fills the lists, and loadInGroup chooses between opening
 * a team chat and offering to join. Tapping a result routes by its target type, and clearing the
 * text brings the history back.
 */
package cn.v6.garnetro.ui.phone.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RSearchBean;
import cn.v6.garnetro.interfaces.SearchHistoryInterface;
import cn.v6.garnetro.presenter.search.SearchHistoryPresenter;
import cn.v6.garnetro.ui.phone.main.adapter.SearchAdapter;
import cn.v6.garnetro.utils.GotoRoomHelp;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.RUIUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.TwoBtnDialog;

import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class RSearchActivity extends BaseActivity implements View.OnClickListener, SearchHistoryInterface.IView,
        SearchAdapter.ClickItemListener {

    EditText searchEditText;
    ImageView clearButton;
    TextView cancelView;
    TextView userView;
    TextView channelView;
    TextView groupView;

    LinearLayout historyContainer;
    FlexboxLayout historyFlexbox;
    RecyclerView userRecyclerView;
    RecyclerView channelRecyclerView;
    RecyclerView groupRecyclerView;
    LinearLayout emptyContainer;//空容器
    NestedScrollView resultScrollView;// 搜索结果展示容器

    SearchHistoryPresenter presenter;
    int page;//表示获取对应的分页数据
    SearchAdapter userAdapter;
    SearchAdapter channelAdapter;
    SearchAdapter groupAdapter;
    /**
     * Holds the keyword of the most recent search() call; it is assigned there before each
     * request.
     */
    String keyword;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search);
        ImmersionBar.with(this)
                .statusBarView(R.id.root_status_view)
                .statusBarDarkFont(true,1.0f)
                .statusBarColor(R.color.white)
                .init();
        // findViews needs the layout set just above, and the other init methods read the fields it
        // fills, so it must run before them.
        findViews();
    }

    private void findViews() {
        searchEditText = (EditText) findViewById(R.id.search_edittext);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        cancelView = (TextView) findViewById(R.id.tv_cancle);
        userView = (TextView) findViewById(R.id.tv_search_user_view);
        channelView = (TextView) findViewById(R.id.tv_search_channel_view);
        groupView = (TextView) findViewById(R.id.tv_search_group_view);
        historyContainer = (LinearLayout) findViewById(R.id.history_container);
        historyFlexbox = (FlexboxLayout) findViewById(R.id.search_history_flexbox);
        userRecyclerView = (RecyclerView) findViewById(R.id.user_recyclerview);
        channelRecyclerView = (RecyclerView) findViewById(R.id.channel_recyclerview);
        groupRecyclerView = (RecyclerView) findViewById(R.id.group_recyclerview);
        emptyContainer = (LinearLayout) findViewById(R.id.empty_container);
        resultScrollView = (NestedScrollView) findViewById(R.id.sv_search_result);
    }

    @Override
    protected void initUI() {
        // The watcher only toggles the clear button and restores the history view; searching is
        // started by the key listener on the next line.
        searchEditText.addTextChangedListener(new EditTextWatcher());
        searchEditText.setOnKeyListener(new EditOnKeyListener());
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
    }

    @Override
    protected void initData() {
        presenter = new SearchHistoryPresenter(this);
        userAdapter = new SearchAdapter();
        channelAdapter = new SearchAdapter();
        groupAdapter = new SearchAdapter();
        userAdapter.setClickItemListener(this);
        channelAdapter.setClickItemListener(this);
        groupAdapter.setClickItemListener(this);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        channelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userRecyclerView.setAdapter(userAdapter);
        channelRecyclerView.setAdapter(channelAdapter);
        groupRecyclerView.setAdapter(groupAdapter);

        userRecyclerView.setHasFixedSize(true);
        channelRecyclerView.setHasFixedSize(true);
        groupRecyclerView.setHasFixedSize(true);
        // History is shown at startup so the screen has content before any search runs.
        showSearchHistory();
    }

    @Override
    protected void initListener() {
        userAdapter.setClickItemListener(this);
        channelAdapter.setClickItemListener(this);
        groupAdapter.setClickItemListener(this);
        cancelView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }


    // 展示本地搜索历史
    private void showSearchHistory() {
        historyContainer.setVisibility(View.VISIBLE);
        String[] history = getSearchHistory();
        int count = 0;
        if (history != null && history.length > 0) {
            // The chips are rebuilt on each call, so calling again after the text is cleared does
            // not stack duplicate history entries.
            historyFlexbox.removeAllViews();
            for (String historyItem : history) {
                count++;
                // With seven stored keywords, count reaches 6 on the sixth and the loop stops, so
                // five chips appear. The stored list itself is never trimmed by saveSearchHistory.
                if (count > 5) {//最多显示5条搜索历史
                    break;
                }
                // 初始化搜索历史的View
                TextView historyView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_search_history, null);
                historyView.setText(historyItem);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtil.dip2px(15);
                params.leftMargin = DensityUtil.dip2px(15);
                // Each chip gets its own listener holding its keyword, so a tap searches that
                // exact text.
                historyView.setOnClickListener(new OnClickHistoryListener(historyItem));
                historyFlexbox.addView(historyView, params);

            }
        }
    }

    private class OnClickHistoryListener implements View.OnClickListener {
        private String historyText;

        public OnClickHistoryListener(String historyText) {
            this.historyText = historyText;
        }

        @Override
        public void onClick(View view) {
            // Setting non-blank text makes the watcher show the clear button. The cursor then
            // moves to the end before the search runs.
            searchEditText.setText(historyText);
            searchEditText.setSelection(historyText.length());
            search(historyText);
        }
    }

    //搜索返回的结果
    @Override
    public void onSearchOk(RSearchBean rSearchBean) {
        // A null bean or content returns early and leaves whatever results or history are already
        // on screen.
        if (rSearchBean == null || rSearchBean.getContent() == null) {
            return;
        }
        // isEmpty stays true only when all three lists are null or empty.
        boolean isEmpty = true;
        List<RSearchBean.ContentBean.SearchBean> userBeans = rSearchBean.getContent().getUser();
        List<RSearchBean.ContentBean.SearchBean> channelBeans = rSearchBean.getContent().getChannel();
        List<RSearchBean.ContentBean.SearchBean> groupBeans = rSearchBean.getContent().getGroup();
        if (userBeans != null && userBeans.size() > 0) {
            userAdapter.setData(userBeans);
            userView.setVisibility(View.VISIBLE);
            userRecyclerView.setVisibility(View.VISIBLE);
            isEmpty = false;
        } else {
            // An empty section clears its adapter, so rows from the previous keyword are not left
            // behind a hidden header.
            userAdapter.clearData();
            userView.setVisibility(View.GONE);
            userRecyclerView.setVisibility(View.GONE);
        }
        if (channelBeans != null && channelBeans.size() > 0) {
            channelAdapter.setData(channelBeans);
            channelView.setVisibility(View.VISIBLE);
            channelRecyclerView.setVisibility(View.VISIBLE);
            isEmpty = false;
        } else {
            channelAdapter.clearData();
            channelView.setVisibility(View.GONE);
            channelRecyclerView.setVisibility(View.GONE);
        }
        if (groupBeans != null && groupBeans.size() > 0) {
            groupAdapter.setData(groupBeans);
            groupView.setVisibility(View.VISIBLE);
            groupRecyclerView.setVisibility(View.VISIBLE);
            isEmpty = false;
        } else {
            groupAdapter.clearData();
            groupView.setVisibility(View.GONE);
            groupRecyclerView.setVisibility(View.GONE);
        }
        // Example: two users and no channels or groups show the user section and set isEmpty to
        // false, so the scroll view is shown and the empty view is hidden. With nothing found, the
        // history is hidden as well.
        if (isEmpty) {
            resultScrollView.setVisibility(View.GONE);
            historyContainer.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            resultScrollView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(int what) {
        showErrorToast(what);
    }

    @Override
    public void handleErrorInfo(String code, String errorTitle) {
        HandleErrorUtils.handleVoiceErrorResult(code, errorTitle, this);
    }

    @Override
    public void loadInGroup(boolean isJoin, String id, String alias) {
        // Called back by the presenter with the group state. Members go straight to the chat, and
        // everyone else is asked whether to apply.
        if (isJoin) {//已经在群内
            openTeamChat(id, alias);
        } else {
            showJoinGroupDialog(id, alias);
        }
    }

    //申请入群返回结果
    @Override
    public void applyEntryGroupSucess(String msg) {
        ToastUtils.showToast(msg);
    }

    private void showJoinGroupDialog(final String id, String alias) {
        // alias is used only in the dialog text, while id is what the join request sends.
        String msg = "是否加入" + alias + "的群聊";
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(this);
        twoBtnDialog.setText("进群申请", msg, "取消", "加入", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoBtnDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outcome comes back through applyEntryGroupSucess, which just toasts the
                // server message.
                presenter.applyEntryGroup(id);
                twoBtnDialog.dismiss();
            }
        });
        twoBtnDialog.show();
    }

    /**
     * 获取本地搜索历史
     */
    private String[] getSearchHistory() {
        // History is kept as a single preference string, newest first, with "#&#" between
        // keywords. An empty value returns null, which showSearchHistory checks before iterating.
        String searchValue = (String) SharedPreferencesUtils.get("sp_search_history", "");
        if (!TextUtils.isEmpty(searchValue)) {
            return searchValue.split("#&#");
        }
        return null;
    }

    /**
     * 添加本地搜索历史
     */
    private void saveSearchHistory(String inputValue) {
        if (TextUtils.isEmpty(inputValue)) {
            return;
        }
        String searchValue = (String) SharedPreferencesUtils.get("sp_search_history", "");
        if (!TextUtils.isEmpty(searchValue)) {
            String[] searchValueStrings = searchValue.split("#&#");
            List<String> saveStringList = new ArrayList<String>();
            for (int i = 0; i < searchValueStrings.length; i++) {
                saveStringList.add(searchValueStrings[i]);
            }
            // Moves a repeated keyword to the front instead of storing it twice. Example: stored
            // "b#&#a" and input "a" give [b, a], then [b], then [a, b], saved as "a#&#b".
            if (saveStringList.contains(inputValue)) {
                saveStringList.remove(inputValue);
            }
            saveStringList.add(0, inputValue);
            StringBuffer stringBuffer = new StringBuffer();
            for (String inputKey : saveStringList) {
                // Empty pieces are skipped. inputValue is non-empty and always first, so at least
                // one separator is appended, and the delete below removes exactly the trailing
                // "#&#".
                if (!TextUtils.isEmpty(inputKey)) {
                    stringBuffer.append(inputKey);
                    stringBuffer.append("#&#");
                }
            }
            stringBuffer.delete(stringBuffer.length() - "#&#".length(), stringBuffer.length());
            SharedPreferencesUtils.put("sp_search_history", stringBuffer.toString());
        } else {
            // The first keyword ever saved is stored without a separator.
            SharedPreferencesUtils.put("sp_search_history", inputValue);
        }
    }

    /**
     * 搜索框内容变化监听
     */
    class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only text counts as empty. The screen goes back to history mode, with all
            // three adapters cleared and both the result and empty views hidden.
            if (s.toString().trim().length() == 0) {
                clearButton.setVisibility(View.GONE);
                showSearchHistory();
                userAdapter.clearData();
                channelAdapter.clearData();
                groupAdapter.clearData();
                resultScrollView.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    }

    class EditOnKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacting only to ACTION_DOWN means one Enter press, which sends both down and up
            // events, starts only one search. The text is trimmed, so blank input only shows a
            // toast.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String inputSearchKey = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(inputSearchKey)) {
                    ToastUtils.showToast("请输入关键词");
                } else {
                    search(inputSearchKey);
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText's own handling
            // still runs.
            return false;
        }
    }

    /**
     * 根据关键字请求搜索接口
     */
    private void search(String searchKey) {
        if ("hamiabc*&$".equals(searchKey)) {
            GlobalVariableManager.getInstance().setOpenAgoraLog(true);
        }
        keyword = searchKey;
        // The keyword is saved before the request, so it appears in history even if the search
        // fails or returns nothing.
        saveSearchHistory(searchKey);//保存本地缓存
        // Every new keyword restarts paging at 1, and the page number is sent to the presenter as
        // a string.
        page = 1;
        RUIUtils.hideSoftInput(this, searchEditText);
        // History is hidden and the result area shown right away. onSearchOk later decides which
        // sections, or the empty view, remain.
        historyContainer.setVisibility(View.GONE);
        resultScrollView.setVisibility(View.VISIBLE);
        presenter.searchData(searchKey, String.valueOf(page));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing the text triggers EditTextWatcher, which restores the history view and
                // empties the result lists.
                searchEditText.setText("");
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    public void onClickItem(RSearchBean.ContentBean.SearchBean searchBean) {
        // target_type is compared as a string. Values other than "1" to "4" do nothing.
        if ("1".equals(searchBean.getTarget_type())) { //频道，跳到直播间
            openRoom(searchBean.getId());
        } else if ("2".equals(searchBean.getTarget_type())) {//用户，跳到个人主页面
            openPersonalPage(searchBean.getId());
        } else if ("3".equals(searchBean.getTarget_type())) {//群组，进入群聊
            // Groups open their chat with net_tid rather than id, because startConversation needs
            // the chat-side team id.
            openTeamChat(searchBean.getNet_tid(), searchBean.getAlias());
        } else if ("4".equals(searchBean.getTarget_type())) {//群内人员的搜索，跳到对应的群聊的群邀请的搜索界面
            // Member matches open the group info screen via a router action, passing the group id
            // and a flag saying the screen was opened from search.
            Intent intent = new Intent();
            intent.setAction(Routers.Action.ACTION_GROUP_CHAT_INFO_ACTIVITY);
            intent.putExtra("groupId", searchBean.getId());
            intent.putExtra("isFromSearch", true);
            startActivity(intent);
        }
    }

    private void openTeamChat(String nt_id, String alias) {
        // A user who is not logged in only gets a toast, and no chat screen is started.
        if (UserInfoUtils.isLogin()) {
            startConversation(this, nt_id);
        } else {
            ToastUtils.showToast("请登录后再查看");
        }
    }

    void startConversation(Context context, String groupNetId) {
        Intent intent = new Intent();
        intent.setAction(Routers.Action.ACTION_IM_CONVERSATION);
        intent.putExtra("targetId", groupNetId);
        // Marks the conversation as a team session using the NIM SDK's SessionTypeEnum value.
        intent.putExtra("SessionTypeEnum", SessionTypeEnum.Team.getValue());
        context.startActivity(intent);
    }

    /**
     * 进入直播间
     */
    private void openRoom(String rid) {
        GotoRoomHelp.gotoRoom(mActivity, rid, "", 6);
        // Besides entering the room, each room opened from search is recorded as a "search" module
        // click with the room id.
        StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(), "search", rid);
    }

    /**
     * 打开用户个人页面
     */
    private void openPersonalPage(String uid) {
        // An empty uid opens nothing, so a result without an id is silently ignored.
        if (!TextUtils.isEmpty(uid)) {
            Intent intent = new Intent();
            intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
            intent.putExtra("uid", uid);
            intent.putExtra("from", "1");
            Routers.routeActivity(this, intent);
        }
    }
}
