/*
 * Shows a channel's signing screen in one of two modes, chosen by the "type" extra: "1" shows
 * income totals, an income link and an introduction button, while any other value shows only the
 * list. initUI reads the extras and sets up the views and adapter. Pull gestures go through
 * loadData, which resets or advances the page counter before requestList posts to the radio
 * endpoint. On flag "001" the response callback hands the parsed bean to showDetails, which fills
 * the income views, stores pageTotal and replaces or appends list rows. The fields page, pageTotal
 * and incomeUrl are the state these steps share.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.SignDetailsAdapter;
import cn.v6.garnetro.bean.SignDetailsBean;
import cn.v6.garnetro.ui.phone.radio.SignIntroduceActivity;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 描述: 签约详情
 */
public class SignContractDetailsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.tv_shouyi)
    TextView tv_shouyi;//收益
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;//标题
    @BindView(R.id.tv_total_income)
    TextView tv_income_total_num;//总收益
    @BindView(R.id.tv_today_income)
    TextView tv_today_income;//今日收益数目
    @BindView(R.id.tv_common_title_right_image)
    ImageView tv_common_title_right_image;//标题右侧按钮
    @BindView(R.id.rl_no_content)
    LinearLayout rl_no_content;//没有数据展示默认页面
    @BindView(R.id.rl_sing_view)
    RelativeLayout rl_sing_view;//收益布局显示或者隐藏
    @BindView(R.id.rl_sign_title)
    RelativeLayout rl_sign_title;//今日收益标题
    @BindView(R.id.sign_pullrefreshlayout)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    /**
     * Page being requested or last shown; reset to 1 on pull-down, advanced on pull-up, and
     * stepped back when a request for a later page fails.
     */
    private int page = 1;
    private String channelId;
    /**
     * Income page link read from a type "1" response; while it is null or empty, the income button
     * shows a toast instead.
     */
    private String incomeUrl;
    /**
     * The same string also picks the endpoint in requestList and is passed to the adapter.
     */
    private String type;//type ==1 签约详情   type ==2 签约名单
    /**
     * Page count from the last successful response; it stays 0 until then, so a pull-up before any
     * data arrives goes straight to showLastView.
     */
    private int pageTotal;
    private SignDetailsAdapter adapter;


    /**
     * 签约详情
     */
    public static void startSelf(Activity activity, String channelId, String type) {
        // The extra keys "mChannelId" and "type" must match the keys initUI reads back.
        Intent intent = new Intent();
        intent.putExtra("mChannelId", channelId);
        intent.putExtra("type", type);
        intent.setClass(activity, SignContractDetailsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_contract);
        ButterKnife.bind(this);
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1.0f)
                .statusBarColor(R.color.white)
                .init();
    }


    @Override
    protected void initUI() {
        if (getIntent() != null) {
            channelId = getIntent().getStringExtra("mChannelId");
            type = getIntent().getStringExtra("type");
        }
        // Only the exact string "1" selects the income layout; a null or any other type takes the
        // list-only branch.
        if ("1".equals(type)) {
            tv_common_trans_title.setText("\u7b7e\u7ea6\u8be6\u60c5");
            tv_common_title_right_image.setVisibility(View.VISIBLE);
            tv_shouyi.setVisibility(View.VISIBLE);
            rl_sing_view.setVisibility(View.VISIBLE);
            rl_sign_title.setVisibility(View.VISIBLE);
        } else {
            tv_common_trans_title.setText("\u7b7e\u7ea6\u540d\u5355");
            tv_common_title_right_image.setVisibility(View.GONE);
            tv_shouyi.setVisibility(View.GONE);
            rl_sing_view.setVisibility(View.GONE);
            rl_sign_title.setVisibility(View.GONE);

        }
        RecyclerView refreshableView = pullToRefreshRecyclerView.getRefreshableView();
        refreshableView.setHasFixedSize(true);
        refreshableView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same type, so rows can differ between the two modes.
        adapter = new SignDetailsAdapter(SignContractDetailsActivity.this, type);
        refreshableView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        loadData(true);
    }


    @Override
    protected void initListener() {
        pullToRefreshRecyclerView.setOnRefreshListener(this);
    }

    /**
     * Ends the pull indicator; both response callbacks and the last-page branch of loadData call
     * this.
     */
    final void stopRefresh() {
        pullToRefreshRecyclerView.onRefreshComplete();
    }


    @OnClick({R.id.rl_common_trans_back, R.id.tv_shouyi, R.id.tv_common_title_right_image, R.id.tv_sign_name_list})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_common_trans_back:
                finish();
                break;
            case R.id.tv_shouyi://跳转收益页面
                // incomeUrl is filled only after a type "1" response succeeds, so a tap before
                // that only shows a toast.
                if (!TextUtils.isEmpty(incomeUrl)) {
                    RecordWebviewActivity.startWebViewActivity(SignContractDetailsActivity.this, "\u6536\u76ca", incomeUrl, 1001);
                } else {
                    ToastUtils.showToast("\u6536\u76ca\u5730\u5740\u627e\u4e0d\u5230\u4e86\u55bd~");
                }
                break;
            case R.id.tv_common_title_right_image://签约介绍
                startActivity(new Intent(SignContractDetailsActivity.this, SignIntroduceActivity.class));
                break;
            case R.id.tv_sign_name_list://签约名单
                // Opens another instance in list mode ("2") for the same channel.
                startSelf(this, channelId, "2");
                break;
        }
    }


    /**
     * isUp true means pull-down, so paging restarts at page 1. False means pull-up: page advances
     * and is requested only while it does not exceed pageTotal. Example: with pageTotal 3 and page
     * 3, a pull-up makes page 4, which is above 3, so the indicator stops and showLastView runs
     * without a request.
     */
    private void loadData(boolean isUp) {
        if (isUp) {
            page = 1;
            requestPage();
        } else {
            page++;
            if (page <= pageTotal) {
                requestPage();
            } else {
                stopRefresh();
                showLastView();
            }
        }
    }

    private void requestPage() {
        // Both pull directions are re-enabled before each request, undoing the pull-down-only mode
        // set by showLastView.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        requestList(String.valueOf(page));
    }

    public void showLastView() {
        // Once the last page is reached, pull-up is turned off, and only pull-down remains to
        // reload from page 1.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ToastUtils.showToast(getResources().getString(R.string.voice_no_more_data));
    }


    /**
     * 数据请求接口
     *
     * @param page 页码
     */
    private void requestList(String page) {
        // Type "1" requests the owner income endpoint and any other type requests the signed
        // anchor list; the choice travels as the padapi URL parameter.
        String padapi = "1".equals(type) ? "channel-channelOwnerIncome.php" : "channel-channelSignAnchorList.php";

        List<BasicNameValuePair> baseParamMap = HttpParamUtils.getBaseParamList();
        baseParamMap.add(new BasicNameValuePair("padapi", padapi));

        HashMap<String, String> hashal = new HashMap<>();
        // This map becomes the POST body; the URL carries only the base parameters plus padapi.
        hashal.put("encpass", Provider.readEncpass());

        hashal.put("page", page);
        // A missing channel id is sent as an empty string rather than null.
        hashal.put("crid", TextUtils.isEmpty(channelId) ? "" : channelId);
        hashal.put("sort", "sign");
        hashal.put("act", "list");
        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, baseParamMap);

        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                // The indicator is stopped before parsing, so it ends even when parsing throws.
                stopRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.getString("flag");
                    // Only flag "001" counts as success; any other flag shows the server's
                    // "content" message as a toast.
                    if ("001".equals(flag)) {
                        SignDetailsBean signDetailsBean = JsonParseUtils.json2Obj(result, SignDetailsBean.class);
                        showDetails(signDetailsBean);
                    } else {
                        // A failed page beyond the first is rolled back, so the next pull-up asks
                        // for the same page again; page never goes below 1 here.
                        if (SignContractDetailsActivity.this.page > 1) {
                            SignContractDetailsActivity.this.page--;
                        }
                        String content = jsonObject.getString("content");
                        ToastUtils.showToast(content);
                    }
                } catch (JSONException e) {
                    // A missing "flag" or "content" key, or malformed JSON, lands here; it shows a
                    // toast and does not roll the page back.
                    ToastUtils.showToast("\u89e3\u6790\u5931\u8d25");
                    e.printStackTrace();
                }

            }

            @Override
            public void error(Throwable throwable) {
                stopRefresh();
                // A network failure rolls back the page the same way a non-success flag does.
                if (SignContractDetailsActivity.this.page > 1) {
                    SignContractDetailsActivity.this.page--;
                }
            }

        }, url, null, hashal);

    }


    private void showDetails(SignDetailsBean signDetailsBean) {
        try {
            // A response without content changes nothing, so pageTotal and the list keep their
            // earlier values.
            if (signDetailsBean == null || signDetailsBean.getContent() == null) {
                return;
            }
            // Income totals and the link are read only in detail mode; list mode skips them.
            if ("1".equals(type)) {
                if (tv_income_total_num != null) {
                    tv_income_total_num.setText(signDetailsBean.getContent().getTotal());
                }
                if (tv_today_income != null) {
                    tv_today_income.setText(signDetailsBean.getContent().getToday());
                }
                incomeUrl = signDetailsBean.getContent().getUrl();
            }
            // pageTotal is refreshed on every successful page, converted from page_total by
            // SafeNumberSwitchUtils.
            pageTotal = SafeNumberSwitchUtils.switchIntValue(signDetailsBean.getContent().getPage_total());
            // page still holds the number of the request just answered. Page 1 therefore replaces
            // the rows and toggles the empty placeholder, while later pages append rows and leave
            // the placeholder alone.
            if (page == 1) {
                adapter.setData(signDetailsBean.getContent().getList());
                if (signDetailsBean.getContent().getList() != null && signDetailsBean.getContent().getList().size() > 0) {
                    rl_no_content.setVisibility(View.GONE);
                } else {
                    rl_no_content.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.addData(signDetailsBean.getContent().getList());
            }
        } catch (Exception e) {
            // Any exception while filling views is printed and swallowed, so the screen may be
            // left partly updated.
            e.printStackTrace();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always reloads from page 1.
        loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up requests the next page, or stops at the last one.
        loadData(false);
    }
}
