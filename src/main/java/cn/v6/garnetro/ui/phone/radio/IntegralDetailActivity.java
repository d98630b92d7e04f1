/*
 * Shows a member's contribution points for one channel: totals, rank, today's points and sign-in
 * days in a header, above two tabs of point lists. The channel id and a type string arrive as
 * intent extras, and without a channel id the screen closes at once. Both tab fragments get this
 * activity as their GetDataListener, and loadIntegralDetailsSucess fills the header and opens the
 * sign-in dialog at most once. The tab strip and the ViewPager are kept in step both ways, and the
 * header buttons lead to the rank, rules and channel activity screens.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.IntegralViewPagerAdapter;
import cn.v6.garnetro.bean.IntegralDetailBean;
import cn.v6.garnetro.dialog.ChannelRoomSignInDialog;
import cn.v6.garnetro.ui.fragment.IntegraDetailFragment;
import cn.v6.garnetro.ui.phone.main.activity.ChannelRankActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.phone.TabPagerTitleView;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class IntegralDetailActivity extends BaseActivity  implements IntegraDetailFragment.GetDataListener{
    private  String channelId;
    /**
     * Starts at "-1", but initData overwrites it with the extra, which is null when absent; either
     * way the tongji view is then hidden.
     */
    private  String uType="-1";

    @BindView(R.id.integral_appbarlayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.tv_all_num)
    TextView tv_all_num;

    @BindView(R.id.tv_rank_num)
    TextView tv_rank_num;

    @BindView(R.id.tv_today_num)
    TextView tv_today_num;


    @BindView(R.id.tv_sing_day_num)
    TextView tv_sing_day_num;


    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;

    @BindView(R.id.tv_common_title_right_image)
    ImageView tv_common_title_right_image;

    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;

    @BindView(R.id.tv_tongji)
    TextView tv_tongji;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.home_indicator)
    MagicIndicator vpContainer;


    /**
     * Null until the first sign-in dialog is shown, and checked before opening another.
     */
    private ChannelRoomSignInDialog signInDialog;
    /**
     * titles and fragments are matched by index: the navigator counts fragments but reads titles,
     * so both lists must grow together.
     */
    List<String> titles=new ArrayList<>();
    List<BaseFragment> fragments=new ArrayList<>();
    @Override
    protected void initListener() {

    }

    @Override
    protected  void  setContentView(){
        setContentView(R.layout.activity_integral_detail);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * type is stored as a string, so 9 becomes "9" and matches the check in initData.
     */
    public static void startSelf(Activity context, String channelId, int type) {
        Intent intent = new Intent();
        intent.putExtra("mChannelId", channelId);
        intent.putExtra("uType",String.valueOf(type));
        intent.setClass(context, IntegralDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        // Sets up the shared title bar with a dark back icon, this page's title and a visible tips
        // image, which onClick maps to IntegralIntroduceActivity.
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setText("贡献积分详情");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
        tv_common_title_right_image.setImageResource(R.drawable.icon_score_tips);
        tv_common_title_right_image.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initData() {

        if(getIntent()!=null){
            channelId=getIntent().getStringExtra("mChannelId");
            uType = getIntent().getStringExtra("uType");
        }
        // Only types "9" and "3" show the tongji entry, whose click opens ChannelActiveActivity
        // for this channel.
        if("9".equals(uType) || "3".equals(uType)){
            tv_tongji.setVisibility(View.VISIBLE);
        }else{
            tv_tongji.setVisibility(View.GONE);
        }
        // Checked before any tab is built, so an empty or absent id closes the screen with a toast
        // and leaves the pager without an adapter.
        if (TextUtils.isEmpty(channelId)){
            ToastUtils.showToast("找不到该频道");
            finish();
            return;
        }
        titles.add("今日积分榜");
        titles.add("本月积分榜");
        // Fragments are created with "1" and "2" in the same order as titles, and both report to
        // this activity.
        IntegraDetailFragment fragment1=IntegraDetailFragment.startSelf(channelId,"1");
        fragment1.setGetDataListener(this);
        IntegraDetailFragment fragment2=IntegraDetailFragment.startSelf(channelId,"2");
        fragment2.setGetDataListener(this);
        fragments.add(fragment1);
        fragments.add(fragment2);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TabPagerTitleView view = new TabPagerTitleView(context);
                view.setText(titles.get(index));
                view.setPadding(DensityUtil.dip2px(4), DensityUtil.dip2px(3), DensityUtil.dip2px(4), DensityUtil.dip2px(3));
                view.setTextSize(14);
                view.setNormalColor(Color.parseColor("#707275"));
                view.setSelectedColor(Color.parseColor("#333333"));

                // Tapping a title moves the pager; moving the indicator when the pager is swiped
                // comes from ViewPagerHelper.bind below.
                view.setOnClickListener(v->onTabClick(index,v));

                return view;
            }

            private void onTabClick(int index, View v) {
                viewpager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#ffdd36"));
                indicator.setLineWidth(DensityUtil.dip2px(15));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                return indicator;
            }


        });
        navigator.setRightPadding(10);
        navigator.setSmoothScroll(true);
        // Adjust mode spreads the titles evenly across the strip instead of letting it scroll.
        navigator.setAdjustMode(true);
        vpContainer.setNavigator(navigator);
        IntegralViewPagerAdapter integralViewPagerAdapter=new IntegralViewPagerAdapter(getSupportFragmentManager(),fragments);
        viewpager.setAdapter(integralViewPagerAdapter);
        viewpager.setCurrentItem(0);
        ViewPagerHelper.bind(vpContainer, viewpager);
        // A limit equal to the tab count keeps both fragments created and alive while swiping.
        viewpager.setOffscreenPageLimit(titles.size());
    }

    /**
     * One handler for four views, told apart by id; the tongji branch uses channelId as set in
     * initData.
     */
    @OnClick({R.id.iv_common_trans_back,R.id.rank_container,R.id.tv_common_title_right_image,R.id.tv_tongji})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_common_trans_back) {
            finish();
        } else if (view.getId() == R.id.rank_container) {
            ChannelRankActivity.startSelf(this);

        }else if (view.getId() == R.id.tv_common_title_right_image) {
            startActivity(new Intent(IntegralDetailActivity.this, IntegralIntroduceActivity.class));
        }else if(view.getId() == R.id.tv_tongji){
            ChannelActiveActivity.startSelf(this,channelId);
        }
    }



    @Override
    public void loadIntegralDetailsSucess(IntegralDetailBean integralDetailBean) {
        // A null report leaves the header as it was.
        if (integralDetailBean == null) {
            return;
        }

        // Rank shows only for 1 to 99: "5" is shown at 30sp with dip2px(15) top margin, while "0",
        // "100" or an empty value shows 未上榜 at 14sp with dip2px(30). Both branches set size and
        // margin, so a later report can switch either way.
        int ranking=SafeNumberSwitchUtils.switchIntValue(integralDetailBean.getRanking());

        if(TextUtils.isEmpty(integralDetailBean.getRanking())||ranking<=0||ranking>99){
            tv_rank_num.setText("未上榜");
            tv_rank_num.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            // The cast requires tv_rank_num to sit directly in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) tv_rank_num.getLayoutParams();
            layoutParams.topMargin= DensityUtil.dip2px(30);;
            tv_rank_num.setLayoutParams(layoutParams);
        }else{
            tv_rank_num.setText(integralDetailBean.getRanking());
            tv_rank_num.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) tv_rank_num.getLayoutParams();
            layoutParams.topMargin=DensityUtil.dip2px(15);;
            tv_rank_num.setLayoutParams(layoutParams);
        }
        // Empty values fall back to zero text, so a blank field never leaves an empty label.
        tv_all_num.setText(TextUtils.isEmpty(integralDetailBean.getTotal()) ? "0" : integralDetailBean.getTotal());
        tv_today_num.setText(TextUtils.isEmpty(integralDetailBean.getSign_num()) ? "0" : integralDetailBean.getSign_num());
        tv_sing_day_num.setText(TextUtils.isEmpty(integralDetailBean.getSign_day_num()) ? "已累计签到0天" : "已累计签到" + integralDetailBean.getSign_day_num() + "天");
        // The room's sign-in entry opens this page, which signs a member in: the first load shows today's result.
        if (signInDialog == null && SafeNumberSwitchUtils.switchIntValue(integralDetailBean.getSign_num()) > 0) {
            // Example: the first report with sign_num "5" opens the dialog; a later report from
            // either tab finds signInDialog set and skips it; sign_num "0" or empty never opens
            // it.
            signInDialog = new ChannelRoomSignInDialog(this);
            signInDialog.setCoreAndDay(integralDetailBean.getSign_num(), integralDetailBean.getSign_day_num());
            signInDialog.show();
        }
    }

}
