/*
 * Shows a ranking screen with three tabs, each mapped to its own act value that is posted to the
 * radio index endpoint. initData sets up the list and sends the first request, and clickView
 * switches tabs, restyles them and requests again. rankType is the state that the click handler
 * and requestRankList share. A reply with flag "001" is parsed into a ChannelRankBean and passed
 * to handleRankData, which fills the three podium slots, puts the remaining entries in the adapter
 * and sets the bottom line showing the user's own ranking.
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
import cn.v6.garnetro.bean.radio.ChannelRankBean;
import cn.v6.garnetro.ui.phone.main.adapter.ChannelRankAdapter;
import cn.v6.garnetro.utils.GotoRoomHelp;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jetbrains.annotations.NotNull;

/**
 * 战队排行榜
 */
public class ChannelRankActivity extends BaseActivity {

    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;

    @BindView(R.id.tv_today_rank)
    TextView tvTodayRank;
    @BindView(R.id.tv_lately_seven_rank)
    TextView tvLatelySevenRank;
    @BindView(R.id.tv_lately_30_rank)
    TextView tvLately30Rank;

    @BindView(R.id.recycler_channel_rank)
    RecyclerView recyclerView;

    /**
     * Assigned in initRecyclerView, which initData calls before the first request, because
     * handleRankData writes to it.
     */
    private ChannelRankAdapter adapter;
    @BindView(R.id.layout_channel_rank_second)
    LinearLayout layoutRankSecond;
    @BindView(R.id.sdv_channel_rank_second)
    SimpleDraweeView sdvTopSecond;
    @BindView(R.id.tv_channel_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_channel_second_alias)
    TextView tvSecondAlias;
    @BindView(R.id.tv_channel_second_num)
    TextView tvSecondNum;
    @BindView(R.id.layout_channel_rank_first)
    LinearLayout layoutRankFirst;


    @BindView(R.id.sdv_channel_rank_first)
    SimpleDraweeView sdvTopFirst;
    @BindView(R.id.tv_channel_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_channel_first_alias)
    TextView tvFirstAlias;
    @BindView(R.id.tv_channel_first_num)
    TextView tvFirstNum;
    @BindView(R.id.layout_channel_rank_three)
    LinearLayout layoutRankThree;
    @BindView(R.id.sdv_channel_rank_three)
    SimpleDraweeView sdvTopThree;
    @BindView(R.id.tv_channel_three_name)
    TextView tvThreeName;
    @BindView(R.id.tv_channel_three_alias)
    TextView tvThreeAlias;
    @BindView(R.id.tv_channel_three_num)
    TextView tvThreeNum;
    @BindView(R.id.tv_channel_rank_bottom)
    TextView tvBottom;

    /**
     * Act value sent with each request; it starts as "now" to match the tab that initUI
     * highlights, so tapping the today tab first sends nothing.
     */
    private String rankType = "now";


    /**
     * Opens this screen from the given activity, with no extras.
     */
    public static void startSelf(@NotNull Activity activity) {
        activity.startActivity(new Intent(activity, ChannelRankActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_channel_rank);
        // Binding must come after setContentView, since it looks views up in the inflated layout;
        // the ImmersionBar call also refers to a view id in that layout.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(false).init();
    }

    @Override
    protected void initUI() {
        iv_common_trans_back.setImageResource(R.drawable.icon_back_white);
        tv_common_trans_title.setText("战队排行榜");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_fffffe));
        // Marks today's tab as selected to match the initial rankType; the other tabs keep their
        // layout styling until a click resets them.
        highlightTab(tvTodayRank);
    }

    @Override
    protected void initData() {
        initRecyclerView();
        requestRankList();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ChannelRankAdapter(this);
        // Rows below the podium report a room id, and enterRoom passes it to GotoRoomHelp with the
        // fixed extra arguments shown.
        adapter.setClickListener(rid -> enterRoom(rid));
        recyclerView.setAdapter(adapter);

    }

    private void enterRoom(String rid) {
        GotoRoomHelp.gotoRoom(mActivity,rid,"",9);
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.iv_common_trans_back,R.id.tv_today_rank,R.id.tv_lately_seven_rank,
            R.id.tv_lately_30_rank})
    public void clickView(View v){
        // A tab branch runs only when its act value differs from rankType, so tapping the selected
        // tab sends no request. Otherwise it sets rankType first, so requestRankList reads the new
        // value, then highlights that tab and resets the other two.
        switch (v.getId()){
            case R.id.iv_common_trans_back:
                finish();
                break;
            case R.id.tv_today_rank:
                if(!"now".equals(rankType)){
                    rankType = "now";
                    highlightTab(tvTodayRank);
                    resetTabs(tvLatelySevenRank,tvLately30Rank);
                    requestRankList();
                }
                break;
            case R.id.tv_lately_seven_rank:
                if(!"".equals(rankType)){
                    rankType = "";
                    highlightTab(tvLatelySevenRank);
                    resetTabs(tvTodayRank,tvLately30Rank);
                    requestRankList();
                }
                break;
            case R.id.tv_lately_30_rank:
                if (!"month".equals(rankType)){
                    rankType = "month";
                    highlightTab(tvLately30Rank);
                    resetTabs(tvTodayRank,tvLatelySevenRank);
                    requestRankList();
                }
                break;
        }
    }
    /**
     * setBounds is required because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
     * draws nothing for a drawable that has no bounds; the drawable goes below the text and the
     * text turns bold.
     */
    void highlightTab(TextView tv){
        Drawable drawable = getResources().getDrawable(R.drawable.icon_channel_rank_top_xiabiao);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv.setCompoundDrawables(null,null,null,drawable);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
    /**
     * Removes the bottom drawable and restores normal weight on each tab passed in.
     */
    void resetTabs(TextView ...tvs){
        for (TextView tv : tvs) {
            tv.setCompoundDrawables(null,null,null,null);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }

    private void requestRankList() {
        // padapi goes into the query string built by UrlUtils.getUrl, while encpass and act go
        // into the POST body map.
        List<BasicNameValuePair> param = HttpParamUtils.getBaseParamList();
        param.add(new BasicNameValuePair("padapi","channel-channelRank.php"));
        HashMap<String,String> params = new HashMap<>();
        params.put("encpass", Provider.readEncpass());
        params.put("act",rankType);

        String url = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX,param);

        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException if flag or content is missing, which leads to
                    // the parse-failure toast; any flag other than "001" shows content as the
                    // toast text.
                    String flag = jsonObject.getString("flag");
                    String content = jsonObject.getString("content");
                    if("001".equals(flag)){
                        ChannelRankBean channelRankBean = JsonParseUtils.json2Obj(content, ChannelRankBean.class);
                        handleRankData(channelRankBean);
                    }else {
                        ToastUtils.showToast(content);
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("解析失败");
                    e.printStackTrace();
                }


            }
            @Override
            public void error(Throwable e) {
                ToastUtils.showToast("网络请求失败");
                e.printStackTrace();
            }
        }, url, null, params);
    }

    private void handleRankData(ChannelRankBean bean) {
        // A null bean or list leaves the previous podium, list and bottom line as they were, so
        // after a tab switch the old tab's data stays on screen.
        if(bean == null || bean.getList() == null ){
            return;
        }
        int rankSize = bean.getList().size();
        fillTopThree(bean.getList());
        updateMyRanking(bean);
        // Entries after the first three go to the adapter: a list of 10 gives subList(3,10), which
        // is 7 rows for indices 3 to 9. With three or fewer entries the adapter gets null. subList
        // is a view backed by the bean's list, not a copy.
        if(rankSize > 3){
            adapter.setData(bean.getList().subList(3,rankSize));
        }else {
            adapter.setData(null);
        }
    }

    /**
     * Pads the entries to exactly three, using empty RankBean placeholders, so every podium slot
     * is rewritten on each response and no earlier tab's entry is left behind. Traces: size 0
     * gives three placeholders, size 1 gives [e0, blank, blank], size 2 gives [e0, e1, blank], and
     * size 3 or more takes the first three.
     */
    void fillTopThree(List<ChannelRankBean.RankBean> beans){
        int realListSize = beans.size();

        List<ChannelRankBean.RankBean> dataList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if(realListSize >= 3){
                dataList.add(beans.get(i));
            }else {
                if(realListSize == 0){
                    dataList.add(new ChannelRankBean.RankBean());
                }else if(1 == realListSize){
                    if(i == 0){
                        dataList.add(beans.get(i));
                    }else {
                        dataList.add(new ChannelRankBean.RankBean());
                    }
                }else {
                    // Reached only when the list has exactly two entries, so only the third slot
                    // gets a placeholder.
                    if(2 == i){
                        dataList.add(new ChannelRankBean.RankBean());
                    }else {
                        dataList.add(beans.get(i));
                    }
                }
            }

        }

        // The index picks the slot: 0 is first, 1 is second and 2 is third. Each slot gets the
        // picture, the title, the alias after its prefix and the total; the team badge is shown
        // only when isCombatTeam is "1" and is cleared otherwise.
        for (int i = 0; i < dataList.size(); i++) {

            if(i == 0){
                ChannelRankBean.RankBean data = dataList.get(i);
                sdvTopFirst.setImageURI(data.getPic());
                tvFirstName.setText(data.getTitle());
                if("1".equals(data.getIsCombatTeam())){
                    Drawable dra = getResources().getDrawable(R.drawable.icon_channel_rank_zhandui);
                    dra.setBounds(0,0,dra.getMinimumWidth(),dra.getMinimumHeight());
                    tvFirstName.setCompoundDrawables(dra,null,null,null);
                }else {
                    tvFirstName.setCompoundDrawables(null,null,null,null);
                }
                tvFirstAlias.setText("房主："+data.getAlias());
                // An empty or null total shows as "0".
                tvFirstNum.setText(TextUtils.isEmpty(data.getTotalNum())?"0":data.getTotalNum());
                // The lambda captures this slot's entry and replaces the listener set by an
                // earlier response; a room opens only when the entry's crid is non-empty.
                layoutRankFirst.setOnClickListener(v -> enterFirstRoom(data,v));
            }else if(1 == i){
                ChannelRankBean.RankBean data = dataList.get(i);
                sdvTopSecond.setImageURI(data.getPic());
                tvSecondName.setText(data.getTitle());
                if("1".equals(data.getIsCombatTeam())){
                    Drawable dra = getResources().getDrawable(R.drawable.icon_channel_rank_zhandui);
                    dra.setBounds(0,0,dra.getMinimumWidth(),dra.getMinimumHeight());
                    tvSecondName.setCompoundDrawables(dra,null,null,null);
                }else {
                    tvSecondName.setCompoundDrawables(null,null,null,null);
                }
                tvSecondAlias.setText("房主："+data.getAlias());
                tvSecondNum.setText(TextUtils.isEmpty(data.getTotalNum())?"0":data.getTotalNum());
                layoutRankSecond.setOnClickListener(v -> enterSecondRoom(data,v));
            }else if(2 == i){
                ChannelRankBean.RankBean data = dataList.get(i);
                sdvTopThree.setImageURI(data.getPic());
                tvThreeName.setText(data.getTitle());
                if("1".equals(data.getIsCombatTeam())){
                    Drawable dra = getResources().getDrawable(R.drawable.icon_channel_rank_zhandui);
                    dra.setBounds(0,0,dra.getMinimumWidth(),dra.getMinimumHeight());
                    tvThreeName.setCompoundDrawables(dra,null,null,null);
                }else {
                    tvThreeName.setCompoundDrawables(null,null,null,null);
                }
                tvThreeAlias.setText("房主："+data.getAlias());
                tvThreeNum.setText(TextUtils.isEmpty(data.getTotalNum())?"0":data.getTotalNum());
                layoutRankThree.setOnClickListener(v -> enterThirdRoom(data,v));
            }
        }
    }

    private void enterFirstRoom(ChannelRankBean.RankBean data, View v) {
        // Disabling the view for 500 ms ignores repeated taps while the room opens; postDelayed
        // re-enables it on the view's handler.
        v.setEnabled(false);
        v.postDelayed(()->v.setEnabled(true),500);
        if(!TextUtils.isEmpty(data.getCrid())){
            GotoRoomHelp.gotoRoom(mActivity,data.getCrid());
        }
    }
    private void enterSecondRoom(ChannelRankBean.RankBean data,View v) {
        v.setEnabled(false);
        v.postDelayed(()->v.setEnabled(true),500);
        if(!TextUtils.isEmpty(data.getCrid())){
            GotoRoomHelp.gotoRoom(mActivity,data.getCrid());
        }
    }
    private void enterThirdRoom(ChannelRankBean.RankBean data,View v) {
        v.setEnabled(false);
        v.postDelayed(()->v.setEnabled(true),500);
        if(!TextUtils.isEmpty(data.getCrid())){
            GotoRoomHelp.gotoRoom(mActivity,data.getCrid());
        }
    }

    /**
     * Scans the whole list for the logged-in user's uid and shows the bottom line only for a
     * logged-in user who is not found. The text is set from getRanking whether or not the line is
     * visible.
     */
    void updateMyRanking(ChannelRankBean bean){
        boolean isLogin = UserInfoUtils.isLogin();
        boolean isInRank = false;
        if(isLogin){

            for (int i = 0; i < bean.getList().size(); i++) {
                if(UserInfoUtils.getLoginUID().equals(bean.getList().get(i).getUid())){
                    isInRank = true;
                    break;
                }
            }
        }
        // only shown to a logged-in user who is not in the list
        tvBottom.setVisibility(isLogin && !isInRank?View.VISIBLE:View.GONE);
        // A ranking of "0" selects the unranked label; any other value, such as "12", is appended
        // after the label prefix.
        if("0".equals(bean.getRanking())){
            tvBottom.setText("我的频道排名：未上榜");
        }else {
            tvBottom.setText("我的频道排名："+bean.getRanking());
        }
    }
}
