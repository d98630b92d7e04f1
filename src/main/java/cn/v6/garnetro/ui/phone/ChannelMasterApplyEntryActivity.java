/*
 * Shows a paged, pull-to-refresh list of master certification applications for one channel,
 * fetched by POST from the radio API. initData loads page 1, pulling down resets to page 1, and
 * pulling up advances the page counter until it passes pageTotal, which each successful response
 * updates. The same response fills the share URL, intro URL and pictures that the invite and share
 * dialogs read later, so those stay null until a load succeeds. When type is "1" the history and
 * invite controls are hidden, and the history button reopens this screen with that type.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.ChannelMasterApplyEntryAdapter;
import cn.v6.garnetro.bean.ChannelMasterApplyEntryBean;
import cn.v6.garnetro.bean.RShareBnnnerBean;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.InviteMasterDialog;
import cn.v6.garnetro.widgets.radio.BannerShareDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 频道师父认证申请列表界面，type 为 "1" 时为历史记录
 */
public class ChannelMasterApplyEntryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {


    /**
     * These view fields are package-visible rather than private because
     * ChannelMasterApplyEntryActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.iv_home_history)
    ImageView iv_home_history;
    @BindView(R.id.tv_right_invite)
    TextView tv_right_invite;
    @BindView(R.id.rf_recycleview)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.rl_no_content)
    LinearLayout rl_no_content;
    @BindView(R.id.tv_no_content)
    TextView tv_no_content;

    private String channelId;
    String channelName;
    /**
     * Sent as the request's type parameter; the value "1" also hides the history and invite
     * controls in initUI.
     */
    private String type;
    private ChannelMasterApplyEntryAdapter adapter;
    /**
     * Set from each successful response and read when the invite or share dialog opens.
     */
    String shareUrl;
    private String introUrl;
    private String privilegePic;
    private String bgPic;
    /**
     * page is the 1-based page of the latest request; pageTotal stays 0 until the first successful
     * load, so a pull-up before then goes straight to the no-more-data path.
     */
    private int page = 1;
    private int pageTotal;


    /**
     * 打开师父认证申请界面
     */
    public static void startself(Activity activity, String channelName, String channelId, String type) {
        // The extra keys must match the ones initUI reads; the channel id is stored under
        // "channelID".
        Intent intent = new Intent(activity, ChannelMasterApplyEntryActivity.class);
        intent.putExtra("channelName", channelName);
        intent.putExtra("channelID", channelId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_master_apply_entry);
        // Binding right after the layout is inflated fills the view fields that initUI and the
        // listeners depend on.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initUI() {
        channelName = getIntent().getStringExtra("channelName");
        channelId = getIntent().getStringExtra("channelID");
        type = getIntent().getStringExtra("type");
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setText("师父认证申请");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
        tv_no_content.setText("暂无申请");
        if ("1".equals(type)) {
            iv_home_history.setVisibility(View.GONE);
            tv_right_invite.setVisibility(View.GONE);
        } else {
            iv_home_history.setVisibility(View.VISIBLE);
            tv_right_invite.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter gets channelId as read from the intent just above.
        adapter = new ChannelMasterApplyEntryAdapter(this, channelId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        GlobalVariableManager.getInstance().setRedPointForType(8, false);
        refreshData(true);
    }

    @Override
    protected void initListener() {
        pullToRefreshRecyclerView.setOnRefreshListener(this);
    }

    @OnClick({R.id.rl_common_trans_back, R.id.iv_home_history, R.id.tv_right_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_common_trans_back:
                finish();
                break;
            case R.id.iv_home_history:
                // Starts a new instance of this screen in history mode instead of changing this
                // one's type.
                startself(this, channelName, channelId, "1");
                break;
            case R.id.tv_right_invite:
                showInviteDialog();
                break;
        }
    }

    private void showInviteDialog() {
        // The dialog receives whatever bgPic, privilegePic and introUrl the last successful
        // response set.
        InviteMasterDialog inviteMasterDialog = new InviteMasterDialog(this, bgPic, privilegePic, introUrl);
        inviteMasterDialog.setClickLitener(new InviteMasterDialog.ClickLitener() {
            @Override
            public void onClickShare() {
                RShareBnnnerBean shareBnnnerBean = new RShareBnnnerBean();
                shareBnnnerBean.setTitle("游戏打得不错？来我频道当师父呗~");
                shareBnnnerBean.setContent(channelName + "频道招募认证师父");
                // The share image is the logged-in user's picture, read at the moment of the
                // click.
                shareBnnnerBean.setShareImageurl(UserInfoUtils.getLoginUserBean().getPicuser());
                shareBnnnerBean.setmShareUrl(shareUrl);
                BannerShareDialog dialog = new BannerShareDialog(ChannelMasterApplyEntryActivity.this, shareBnnnerBean);
                dialog.show();
            }
        });
        inviteMasterDialog.show();
    }


    /**
     * Example: with pageTotal 3 and page 3, a pull-up makes page 4, which exceeds 3, so the
     * spinner stops, pull-up is turned off and the no-more-data toast appears; a later pull-down
     * sets page back to 1.
     */
    private void refreshData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            loadCurrentPage();
        } else {
            page++;
            if (page <= pageTotal) {
                loadCurrentPage();
            } else {
                finishRefresh();
                showLastView();
            }
        }

    }

    final void finishRefresh() {
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    private void loadCurrentPage() {
        // Turns both pull directions back on, undoing the PULL_FROM_START mode that showLastView
        // sets.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        requestApplyList(String.valueOf(page));
    }

    public void showLastView() {
        // Limiting the mode to pull-down stops further pull-up requests once past the last page.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }

    /**
     * The page parameter shadows the field: it is the requested page as a string, captured by the
     * callback so rollBackPage can match a late reply against the current page.
     */
    private void requestApplyList(String page) {
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        // The API name is added to the base parameters used to build the URL, while encpass, page
        // and type are passed separately as params.
        list.add(new BasicNameValuePair("padapi", "channel-settleInApplyList.php"));
        Map<String, String> params = new HashMap<>();
        params.put("encpass", Provider.readEncpass());
        params.put("page", page);
        params.put("type", type);
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, list);
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String response) {
                finishRefresh();
                try {
                    JSONObject json = new JSONObject(response);
                    // A flag of "001" means success; any other flag shows the server's content
                    // text and undoes the page advance.
                    if ("001".equals(json.getString("flag"))) {
                        ChannelMasterApplyEntryBean applyEntryBean = JsonParseUtils.json2Obj(response, ChannelMasterApplyEntryBean.class);
                        handleApplyResult(applyEntryBean);
                    } else {
                        rollBackPage(page);
                        ToastUtils.showToast(json.getString("content"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("解析失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Throwable e) {
                rollBackPage(page);
                finishRefresh();
            }
        }, url, null, params);
    }

    /**
     * Steps back only when page is above 1 and still equals the page that request used. Example: a
     * pull-up moves page from 1 to 2 and fails, so page returns to 1; if a pull-down has already
     * reset page to 1, a stale reply for "2" leaves it unchanged.
     */
    private void rollBackPage(String requestedPage) {
        if (page > 1 && String.valueOf(page).equals(requestedPage)) {
            page--;
        }
    }

    private void handleApplyResult(ChannelMasterApplyEntryBean applyEntryBean) {
        try {
            // A missing bean or content changes nothing; any exception here is printed and
            // swallowed, leaving the list as it was.
            if (null != applyEntryBean && null != applyEntryBean.getContent()) {
                shareUrl = applyEntryBean.getContent().getShare_url();
                introUrl = applyEntryBean.getContent().getIntro_url();
                privilegePic = applyEntryBean.getContent().getPrivilege_pic();
                bgPic = applyEntryBean.getContent().getBg_pic();
                // pageTotal is taken from every successful page, so the bound that refreshData
                // checks follows the latest response.
                pageTotal = SafeNumberSwitchUtils.switchIntValue(applyEntryBean.getContent().getPage_total());
                // Page 1 replaces the adapter data and shows the empty view when the list is null
                // or empty; later pages append and leave the empty view as it was.
                if (page == 1) {
                    adapter.setData(applyEntryBean.getContent().getList());
                    if (null != applyEntryBean.getContent().getList() && applyEntryBean.getContent().getList().size() > 0) {
                        rl_no_content.setVisibility(View.GONE);
                    } else {
                        rl_no_content.setVisibility(View.VISIBLE);
                    }
                } else {
                    adapter.addData(applyEntryBean.getContent().getList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down always restarts from page 1.
        refreshData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // A pull-up asks for the next page, or ends with the no-more-data toast once past
        // pageTotal.
        refreshData(false);

    }

}
