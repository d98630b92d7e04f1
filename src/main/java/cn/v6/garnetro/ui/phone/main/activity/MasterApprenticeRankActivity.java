/*
 * Shows a master-and-apprentice ranking with two tabs, the last seven days and last week, both
 * filled from one POST request whose response is cached in rankBean. RankDataCallBack stores the
 * parsed bean and calls refreshRankView, which draws the list for the current period. The first
 * three entries fill fixed header slots, the rest go to the RecyclerView adapter, and a bottom
 * line shows the logged-in user's rank when they are not in the list. Switching tabs redraws from
 * the cache without a new request. Drawing the last-week tab may also open two dialogs, each
 * skipped when shared preferences already hold today's formatted date under its own key.
 */
package cn.v6.garnetro.ui.phone.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.MasterApprenticeRankBean;
import cn.v6.garnetro.dialog.UserMasterRankDialog;
import cn.v6.garnetro.ui.phone.main.adapter.MasterApprenticeRankAdapter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.EnterMasterRankDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterApprenticeRankActivity extends BaseActivity {

    @BindView(R.id.layout_channel_rank_first)
    LinearLayout layoutRankFirst;
    @BindView(R.id.sdv_channel_rank_first)
    SimpleDraweeView sdvTopFirst;
    @BindView(R.id.sdv_channel_rank_first_border)
    SimpleDraweeView sdvTopFirstBorder;
    @BindView(R.id.tv_channel_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_channel_first_num)
    TextView tvFirstNum;
    @BindView(R.id.sdv_channel_first_icon)
    SimpleDraweeView sdvfirstIcon;
    @BindView(R.id.sdv_channel_first_auth_icon)
    SimpleDraweeView sdvFirstAuthIcon;
    @BindView(R.id.tv_channel_first_from_team)
    TextView sdvFirstChannelName;

    @BindView(R.id.layout_channel_rank_second)
    LinearLayout layoutRankSecond;
    @BindView(R.id.sdv_channel_second_auth_icon)
    SimpleDraweeView sdvSecondAuthIcon;
    @BindView(R.id.sdv_channel_rank_second)
    SimpleDraweeView sdvTopSecond;
    @BindView(R.id.sdv_channel_rank_second_border)
    SimpleDraweeView sdvTopSecondBorder;
    @BindView(R.id.tv_channel_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_channel_second_num)
    TextView tvSecondNum;
    @BindView(R.id.sdv_channel_second_icon)
    SimpleDraweeView sdvSecondIcon;
    @BindView(R.id.tv_channel_second_from_team)
    TextView sdvSecondChannelName;

    @BindView(R.id.layout_channel_rank_three)
    LinearLayout layoutRankThree;
    @BindView(R.id.sdv_channel_rank_three)
    SimpleDraweeView sdvTopThree;
    @BindView(R.id.sdv_channel_rank_three_border)
    SimpleDraweeView sdvTopThreeBorder;
    @BindView(R.id.tv_channel_three_name)
    TextView tvThreeName;
    @BindView(R.id.tv_channel_three_num)
    TextView tvThreeNum;
    @BindView(R.id.sdv_channel_three_icon)
    SimpleDraweeView sdvThreeIcon;
    @BindView(R.id.sdv_channel_three_auth_icon)
    SimpleDraweeView sdvThreeAuthIcon;
    @BindView(R.id.tv_channel_three_from_team)
    TextView sdvThreeChannelName;

    @BindView(R.id.recycler_channel_rank)
    RecyclerView recyclerView;

    @BindView(R.id.pb_loading)
    MyLoadingProrgessBar loadingProrgessBar;

    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;


    @BindView(R.id.tv_channel_rank_bottom)
    TextView tvBottom;

    @BindView(R.id.tv_lately_seven_rank)
    TextView tvSevenRank;
    @BindView(R.id.tv_lately_last_week_rank)
    TextView tvLastWeekRank;

    private MasterApprenticeRankAdapter adapter;

    /**
     * Null until the first successful response; refreshRankView returns early while it is null, so
     * tab clicks before then only change the tab styling.
     */
    MasterApprenticeRankBean rankBean;
    /**
     * Empty string selects the seven-day tab and "lastWeek" selects the last-week tab; clickView
     * compares against it so that tapping the tab already selected does nothing.
     */
    private String period = "";

    public static void startSelf(@NotNull Activity activity) {
        Intent intent = new Intent(activity, MasterApprenticeRankActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_master_apprentice_rank);
        ButterKnife.bind(this);
        // Binding must follow setContentView so that ButterKnife finds the views in the inflated
        // layout.
        ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(false).init();
    }

    @Override
    protected void initUI() {
        iv_common_trans_back.setImageResource(R.drawable.icon_back_white);
        tv_common_trans_title.setText("名师排行");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_fffffe));

        //默认选中七天榜
        highlightTab(tvSevenRank);
    }

    @Override
    protected void initData() {
        // The adapter has to exist before the response arrives, because refreshRankView calls
        // adapter.setData.
        initRecyclerView();
        requestRankData();
        showLoading(true);
    }

    @Override
    protected void initListener() {

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MasterApprenticeRankAdapter(this);
        // Rows below the top three report a uid, which opens that user's page just as the header
        // slots do.
        adapter.setClickListener(uid -> {
            openUserPage(uid);
        });
        recyclerView.setAdapter(adapter);
    }

    private void openUserPage(String uid) {
        NewMyPageActivity.gotoMySelf(mActivity, uid);
    }

    /**
     * Changes visibility only when it differs from the requested state, and skips entirely when
     * the bar is null.
     */
    void showLoading(boolean isShow) {
        if (loadingProrgessBar != null) {
            if (isShow) {
                if (loadingProrgessBar.getVisibility() != View.VISIBLE) {
                    loadingProrgessBar.setVisibility(View.VISIBLE);
                }
            } else if (View.GONE != loadingProrgessBar.getVisibility()) {
                loadingProrgessBar.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Tab clicks update period, swap the bold underline style between the two tabs and redraw from
     * the cached rankBean; no new request is sent.
     */
    @OnClick({R.id.iv_common_trans_back, R.id.tv_lately_last_week_rank, R.id.tv_lately_seven_rank})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_common_trans_back:
                finish();
                break;
            case R.id.tv_lately_seven_rank:
                if (!"".equals(period)) {
                    period = "";
                    highlightTab(tvSevenRank);
                    resetTabs(tvLastWeekRank);
                    refreshRankView();
                }
                break;
            case R.id.tv_lately_last_week_rank:
                if (!"lastWeek".equals(period)) {
                    period = "lastWeek";
                    highlightTab(tvLastWeekRank);
                    resetTabs(tvSevenRank);
                    refreshRankView();
                }
                break;
            default:
                break;
        }
    }

    void highlightTab(TextView textView) {
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.shape_ffffff_2dp);
        // setCompoundDrawables draws a drawable only within its bounds, so without this 6dp by 4dp
        // box the underline below the text would not show.
        bottomDrawable.setBounds(0, 0, DensityUtil.dip2px(6.0F), DensityUtil.dip2px(4.0F));
        textView.setCompoundDrawables(null, null, null, bottomDrawable);

        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Removes the underline and the bold style from each given tab; highlightTab and resetTabs are
     * always called as a pair so that exactly one tab looks selected.
     */
    void resetTabs(TextView... tabs) {
        for (TextView tab : tabs) {
            tab.setCompoundDrawables(null, null, null, null);
            tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void requestRankData() {
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        // The padapi parameter picks the ranking endpoint behind the shared base URL; the base
        // parameter list comes from HttpParamUtils.
        params.add(new BasicNameValuePair("padapi", "teacher-ranking.php"));

        HashMap<String, String> headers = new HashMap<>();
        // Sends the stored encpass value as a header along with the request.
        headers.put("encpass", Provider.readEncpass());

        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, params);

        // The callback stores rankBean, draws the current tab and hides the loading bar (see
        // RankDataCallBack).
        RequestHelper.getInstance().sendPostRequestOnMain(new RankDataCallBack(this), url, null, headers);
    }


    /**
     * Picks the list and the "my rank" value for the current period. For example, with 5 entries
     * the first three fill the header slots and subList(3, 5) hands entries four and five to the
     * adapter; with 3 or fewer the adapter gets null. When the chosen list is null nothing is
     * redrawn, so the previous tab's content stays on screen.
     */
    final void refreshRankView() {
        if (rankBean == null) return;
        if ("".equals(period) && rankBean.getList() != null) {
            int size = rankBean.getList().size();
            fillTopThree(rankBean.getList());
            showMyRank(rankBean.getList(), rankBean.getMy_rank());
            if (size > 3) {
                adapter.setData(rankBean.getList().subList(3, size));
            } else {
                adapter.setData(null);
            }
        } else if ("lastWeek".equals(period) && rankBean.getLastWeek() != null) {

            // The dialog checks run before drawing and run again each time the last-week tab is
            // drawn; only the stored dates stop them from repeating.
            checkEnterRankDialog(rankBean.getLastMyRank());
            checkMasterRankDialog(rankBean.getLastWeek());

            int size = rankBean.getLastWeek().size();
            fillTopThree(rankBean.getLastWeek());
            showMyRank(rankBean.getLastWeek(), rankBean.getLastMyRank());
            if (size > 3) {
                adapter.setData(rankBean.getLastWeek().subList(3, size));
            } else {
                adapter.setData(null);
            }
        }
    }

    /**
     * Compares the logged-in user's master uid with every last-week entry and passes a matching
     * entry's zero-based index along, so a match at index 0 is shown as rank 1.
     */
    private void checkMasterRankDialog(List<MasterApprenticeRankBean.RankBean> topRanks) {
        for (int i = 0; i < topRanks.size(); i++) {
            if (UserInfoUtils.getLoginUserBean().getMaster() != null &&
                    !TextUtils.isEmpty(UserInfoUtils.getLoginUserBean().getMaster().getMaster_uid()) &&
                    UserInfoUtils.getLoginUserBean().getMaster().getMaster_uid().equals(topRanks.get(i).getUid())) {
                showMasterRankDialog(i, topRanks.get(i));
            }
        }
    }

    // 上周排行弹窗
    private void showMasterRankDialog(int rank, MasterApprenticeRankBean.RankBean rankBean) {
        // The formatted date is compared as a string with the one saved when the dialog last
        // showed; equal means it has already shown today. ShowMasterRankDialogTask saves the
        // date after show().
        String currentDate = TimeUtils.getDateDetailForFigure4(System.currentTimeMillis());
        // Uses a different preference key from checkEnterRankDialog, so the two dialogs keep track
        // of their last-shown dates separately.
        String lastShowDate = (String) SharedPreferencesUtils.get("is_show_master_rank_dialog", "");
        if (!currentDate.equals(lastShowDate)) {
            runOnUiThread(new ShowMasterRankDialogTask(this, rank, rankBean, currentDate));
        }
    }

    /**
     * 检测掉入名师榜 弹窗
     */
    private void checkEnterRankDialog(String masterRank) {
        // Converts the rank string to a number so the range test below can be applied.
        int intMasterRank = SafeNumberSwitchUtils.switchIntValue(masterRank);
        String currentDate = TimeUtils.getDateDetailForFigure4(System.currentTimeMillis());
        String lastShowDate = (String) SharedPreferencesUtils.get("time_last_show_master_rank_dialog", "");
        // Only ranks 1 to 10 inclusive qualify: "7" can show the dialog, while "0" or "11" never
        // does.
        if (intMasterRank >= 1 && intMasterRank <= 10) {
            if (!currentDate.equals(lastShowDate)) {
                runOnUiThread(new ShowEnterRankDialogTask(this, masterRank, currentDate));
            }
        }
    }

    /**
     * Pads the list to exactly three beans so that every header slot is rewritten. A list of size
     * 2 gives [first, second, empty] and size 0 gives three empty beans. Each slot's image, name,
     * points and channel text are overwritten, which clears whatever the other tab drew there
     * before.
     */
    void fillTopThree(List<MasterApprenticeRankBean.RankBean> ranks) {

        int size = ranks.size();
        List<MasterApprenticeRankBean.RankBean> topThree = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (size >= 3) {
                topThree.add(ranks.get(i));
            } else if (size == 0) {
                topThree.add(new MasterApprenticeRankBean.RankBean());
            } else if (1 == size) {
                if (i == 0) {
                    topThree.add(ranks.get(i));
                } else {
                    topThree.add(new MasterApprenticeRankBean.RankBean());
                }
            } else if (2 == size) {
                if (2 == i) {
                    topThree.add(new MasterApprenticeRankBean.RankBean());
                } else {
                    topThree.add(ranks.get(i));
                }
            }
        }

        // The three branches below are identical apart from the views they write to; a change to
        // one slot has to be repeated in the other two.
        for (int i = 0; i < topThree.size(); i++) {

            if (i == 0) {
                MasterApprenticeRankBean.RankBean rankBean = topThree.get(i);
                sdvTopFirst.setImageURI(rankBean.getAvatar());
                tvFirstName.setText(rankBean.getAlias());
                // Without a border URL the view is set to a transparent color, so a border left
                // over from an earlier entry does not stay visible.
                if (!TextUtils.isEmpty(rankBean.getAvatar_border())) {
                    sdvTopFirstBorder.setImageURI(rankBean.getAvatar_border());
                } else {
                    sdvTopFirstBorder.setImageResource(R.color.transparent);
                }

                //设置名师标签
                setImageOrHide(sdvfirstIcon, rankBean.getLevelIcon());
                setImageOrHide(sdvFirstAuthIcon, rankBean.getVerify_master());
                //设置积分
                if (!TextUtils.isEmpty(rankBean.getIntegral())) {
                    // Points are shown with a label prefix only when present; otherwise the text
                    // is cleared instead of keeping an older value.
                    setRankText(tvFirstNum, String.format("积分：%s", rankBean.getIntegral()));
                } else {
                    tvFirstNum.setText("");
                }

                // 设置频道名
                sdvFirstChannelName.setText(TextUtils.isEmpty(rankBean.getChannel_title()) ? "" : "来自" + rankBean.getChannel_title());

                // The listener is replaced on each redraw and captures this slot's bean, so a tap
                // opens the entry that is currently shown.
                layoutRankFirst.setOnClickListener((View view) -> {
                    onTopFirstClick(rankBean, view);
                });
            } else if (1 == i) {

                MasterApprenticeRankBean.RankBean rankBean = topThree.get(i);
                sdvTopSecond.setImageURI(rankBean.getAvatar());
                tvSecondName.setText(rankBean.getAlias());
                if (!TextUtils.isEmpty(rankBean.getAvatar_border())) {
                    sdvTopSecondBorder.setImageURI(rankBean.getAvatar_border());
                } else {
                    sdvTopSecondBorder.setImageResource(R.color.transparent);
                }

                // 设置名师标签
                setImageOrHide(sdvSecondIcon, rankBean.getLevelIcon());
                setImageOrHide(sdvSecondAuthIcon, rankBean.getVerify_master());

                //设置积分
                if (!TextUtils.isEmpty(rankBean.getIntegral())) {
                    setRankText(tvSecondNum, String.format("积分：%s", rankBean.getIntegral()));
                } else {
                    tvSecondNum.setText("");
                }


                // 设置频道名
                sdvSecondChannelName.setText(TextUtils.isEmpty(rankBean.getChannel_title()) ? "" : "来自" + rankBean.getChannel_title());

                layoutRankSecond.setOnClickListener((View view) -> {
                    onTopSecondClick(rankBean, view);
                });
            } else if (2 == i) {

                MasterApprenticeRankBean.RankBean rankBean = topThree.get(i);
                sdvTopThree.setImageURI(rankBean.getAvatar());
                tvThreeName.setText(rankBean.getAlias());
                if (!TextUtils.isEmpty(rankBean.getAvatar_border())) {
                    sdvTopThreeBorder.setImageURI(rankBean.getAvatar_border());
                } else {
                    sdvTopThreeBorder.setImageResource(R.color.transparent);
                }
                // 设置名师标签
                setImageOrHide(sdvThreeIcon, rankBean.getLevelIcon());
                setImageOrHide(sdvThreeAuthIcon, rankBean.getVerify_master());
                //设置积分
                if (!TextUtils.isEmpty(rankBean.getIntegral())) {
                    setRankText(tvThreeNum, String.format("积分：%s", rankBean.getIntegral()));
                } else {
                    tvThreeNum.setText("");
                }


                // 设置频道名
                sdvThreeChannelName.setText(TextUtils.isEmpty(rankBean.getChannel_title()) ? "" : "来自" + rankBean.getChannel_title());
                layoutRankThree.setOnClickListener((View view) -> {
                    onTopThreeClick(rankBean, view);
                });
            }


        }
    }

    /**
     * Disables the slot for 500 ms to block repeated taps from opening the page twice, then
     * re-enables it through postDelayed. Padded placeholder entries have no uid, so no page is
     * opened for them.
     */
    private void onTopFirstClick(MasterApprenticeRankBean.RankBean rankBean, View v) {
        v.setEnabled(false);
        v.postDelayed(() -> {
            restoreTopFirstClick(v);
        }, 500);

        if (!TextUtils.isEmpty(rankBean.getUid())) {
            NewMyPageActivity.gotoMySelf(mActivity, rankBean.getUid());

        }
    }

    private static void restoreTopFirstClick(View v) {
        v.setEnabled(true);
    }

    /**
     * Same 500 ms tap guard and uid check as the first slot, applied to the second slot's view.
     */
    private void onTopSecondClick(MasterApprenticeRankBean.RankBean rankBean, View v) {
        v.setEnabled(false);
        v.postDelayed(() -> {
            restoreTopSecondClick(v);
        }, 500);
        if (!TextUtils.isEmpty(rankBean.getUid())) {
            NewMyPageActivity.gotoMySelf(mActivity, rankBean.getUid());
        }
    }

    private static void restoreTopSecondClick(View v) {
        v.setEnabled(true);
    }

    /**
     * Same 500 ms tap guard and uid check as the first slot, applied to the third slot's view.
     */
    private void onTopThreeClick(MasterApprenticeRankBean.RankBean rankBean, View v) {
        v.setEnabled(false);
        v.postDelayed(() -> {
            restoreTopThreeClick(v);
        }, 500);
        if (!TextUtils.isEmpty(rankBean.getUid())) {
            NewMyPageActivity.gotoMySelf(mActivity, rankBean.getUid());
        }
    }

    private static void restoreTopThreeClick(View v) {
        v.setEnabled(true);
    }

    /**
     * The bottom line is visible only when a user is logged in and their uid matches no entry in
     * the given list, which includes the top three. The text is set even when the line is hidden.
     * A rank of "0" reads as not ranked; any other value is shown as received, so "12" becomes
     * "我的师徒排名：12".
     */
    void showMyRank(List<MasterApprenticeRankBean.RankBean> ranks, String myRank) {
        boolean isShow = false;
        //检测下自己在不在榜单里，登录且不在榜单里时显示底部排名
        if (UserInfoUtils.isLogin()) {
            isShow = true;
            for (int i = 0; i < ranks.size(); i++) {
                if (UserInfoUtils.getLoginUID().equals(ranks.get(i).getUid())) {
                    isShow = false;
                    break;
                }
            }
        }


        tvBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if ("0".equals(myRank)) {
            tvBottom.setText("我的师徒排名：未上榜");
        } else {
            tvBottom.setText("我的师徒排名：" + myRank);
        }
    }

    void setRankText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * A null or empty URI hides the view, so no empty icon area is left behind.
     */
    void setImageOrHide(SimpleDraweeView view, String imageUri) {
        if (!TextUtils.isEmpty(imageUri)) {
            view.setVisibility(View.VISIBLE);
            view.setImageURI(imageUri);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the ranking response for the activity it holds. A flag of "001" means success:
     * content is parsed into rankBean and drawn. Any other flag shows content as a toast. A
     * missing flag or content key throws JSONException and shows the parse-failure toast instead.
     * The loading bar is hidden on all three paths.
     */
    static class RankDataCallBack implements RequestCallBack
    {
        final MasterApprenticeRankActivity activity;

        RankDataCallBack(MasterApprenticeRankActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onSucceed(String json)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(json);
                String flag = jsonObject.getString("flag");
                String content = jsonObject.getString("content");

                if ("001".equals(flag))
                {
                    // Replaces the cached bean in full, so both tabs' lists and ranks come from
                    // the same response.
                    activity.rankBean = JsonParseUtils.json2Obj(content, MasterApprenticeRankBean.class);

                    activity.refreshRankView();
                } else
                {
                    ToastUtils.showToast(content);
                }
                activity.showLoading(false);

            } catch (JSONException e)
            {
                activity.showLoading(false);
                ToastUtils.showToast("解析失败");
                e.printStackTrace();
            }
        }

        @Override
        public void error(Throwable throwable)
        {
            // Network failures leave rankBean unchanged, so any earlier data is still drawn on the
            // next tab switch.
            activity.showLoading(false);
            ToastUtils.showToast("网络连接失败");
            throwable.printStackTrace();
        }
    }

    /**
     * Shows the last-week dialog for the user's master and then saves the date. The saved date is
     * what makes later checks on the same day skip the dialog.
     */
    static class ShowMasterRankDialogTask implements Runnable
    {
        final MasterApprenticeRankActivity activity;
        final int rank;
        final MasterApprenticeRankBean.RankBean rankBean;
        final String currentDate;

        ShowMasterRankDialogTask(MasterApprenticeRankActivity activity, int rank,
                MasterApprenticeRankBean.RankBean rankBean, String currentDate)
        {
            this.activity = activity;
            this.rank = rank;
            this.rankBean = rankBean;
            this.currentDate = currentDate;
        }

        @Override
        public void run()
        {
            // Adds one to the zero-based list index so the dialog shows the position as seen on
            // screen.
            new UserMasterRankDialog(activity, rank + 1, rankBean).show();
            SharedPreferencesUtils.put("is_show_master_rank_dialog", currentDate);
        }
    }

    /**
     * Shows the dialog for a user ranked 1 to 10 in last week's list, passing the rank string as
     * received, and then saves today's date under this dialog's own key.
     */
    static class ShowEnterRankDialogTask implements Runnable
    {
        final MasterApprenticeRankActivity activity;
        final String masterRank;
        final String currentDate;

        ShowEnterRankDialogTask(MasterApprenticeRankActivity activity, String masterRank, String currentDate)
        {
            this.activity = activity;
            this.masterRank = masterRank;
            this.currentDate = currentDate;
        }

        @Override
        public void run()
        {
            new EnterMasterRankDialog(activity, masterRank).show();
            SharedPreferencesUtils.put("time_last_show_master_rank_dialog", currentDate);
        }
    }
}
