/*
 * Shows a publishing screen with three swipeable pages, one `SongLoverPublishFragment` per page,
 * under a row of tab titles. `onCreate` binds the views, styles the status bar and title, then
 * builds a `CommonNavigator` whose titles and line indicator draw the tab row. Tapping a title
 * moves the `ViewPager`. `ViewPagerHelper.bind` sends the pager's scroll and selection back to the
 * indicator, so both kinds of navigation keep the tab row and the pages in step. Title index i and
 * page i must stay in the same order, because the tab list and the fragment list are filled
 * separately.
 */
package cn.v6.garnetro.ui.phone.card.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.card.fragment.SongLoverPublishFragment;
import cn.v6.garnetro.ui.phone.order.adapter.MyOrderPagerAdapter;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.widgets.ScaleTransitionPagerTitleView;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SongLoverPublishActivity extends BaseFragmentActivity{

    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.rl_common_trans_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_common_trans_title)
    TextView tvTitle;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tantan_publish);
        // Must run after `setContentView`, because binding looks up the four annotated views in
        // the inflated layout; any use of the fields before this line would find them null.
        ButterKnife.bind(this);

        // `fitsSystemWindows(true)` keeps the content below the status bar while the bar takes the
        // given color.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.c_191a44).init();

        rlBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getString(R.string.tantan_publish));
        tvTitle.getPaint().setFakeBoldText(true);
        // Tab titles; their count drives `getCount`, so it must match the number of fragments
        // added below.
        final List<String> dataList = new ArrayList<>();
        dataList.add("以歌会友");
        dataList.add("情感驿站");
        dataList.add("自由发挥");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own width instead of sharing the row equally, so
        // the 20sp titles and dividers set their spacing.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // Normal and selected colors are both white, so color does not mark the current
                // tab; the line indicator does.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(dataList.get(index));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setTextSize(20);
                //加粗
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                // Clicking a title only changes the pager page; the indicator follows through the
                // pager binding set at the end of `onCreate`.
                simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return simplePagerTitleView;
            }

            private void onTitleClick(int index, View v) {
                vpContainer.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line exactly `lineWidth` wide, 8dp, whatever the title's
                // width. A radius of 2dp on a 4dp-high line gives fully rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dip2px(8));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                indicator.setRoundRadius(DensityUtil.dip2px(2));
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        // The title container is read only after `setNavigator`, which attaches the navigator and
        // builds its title container.
        indicator.setNavigator(commonNavigator);
        // 设置分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws the transparent divider only between titles, so three titles
        // get two gaps and no outer padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_vertical_transparent_10dp));
        List<BaseFragment> fragments = new ArrayList<>();
        // Each page gets a distinct string argument, added in the same order as `dataList`, so tab
        // 0 maps to argument "1", and so on.
        fragments.add(SongLoverPublishFragment.newInstance("1"));
        fragments.add(SongLoverPublishFragment.newInstance("2"));
        fragments.add(SongLoverPublishFragment.newInstance("3"));

        MyOrderPagerAdapter adapter = new MyOrderPagerAdapter(getSupportFragmentManager(), fragments);
        vpContainer.setAdapter(adapter);
        vpContainer.setCurrentItem(0);
        // Forwards the pager's scroll offsets and page changes to the indicator so the line slides
        // while swiping.
        ViewPagerHelper.bind(indicator, vpContainer);
        // A limit of 3 for 3 pages keeps every page's fragment alive when it scrolls off screen,
        // so the pages keep their state while switching tabs.
        vpContainer.setOffscreenPageLimit(fragments.size());

    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
