/*
 * Builds a screen with a back control, a bold title and two swipeable fragment pages, which are
 * chosen through a row of tappable titles. onCreate binds the views through ButterKnife right
 * after setContentView, because every later step uses the bound fields. The titles list feeds the
 * navigator adapter and the fragments list feeds the pager adapter. Index i in one list matches
 * index i in the other, so tapping title i shows fragment i. ViewPagerHelper keeps the title row
 * in step with swiping.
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
import cn.v6.garnetro.ui.phone.card.fragment.RTantanPublishFragment;
import cn.v6.garnetro.ui.phone.order.adapter.MyOrderPagerAdapter;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 发布页面
 */
public class RTantanPublishActivity extends BaseFragmentActivity {

    @BindView(R.id.rl_common_trans_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_common_trans_title)
    TextView tvTitle;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tantan_publish);
        // Must come after setContentView so that the annotated fields can find their views; before
        // this call they are null.
        ButterKnife.bind(this);
        // Makes the layout leave room for the system bars and tints the status bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.c_343437).init();
        rlBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getString(R.string.tantan_publish));
        tvTitle.getPaint().setFakeBoldText(true);

        // Declared final so the anonymous adapter below can read it, and its size, here two, sets
        // how many titles appear.
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.tantan_sing));
        titles.add(getString(R.string.tantan_speak));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Called once for each index from 0 to getCount() minus one, and each call builds
                // a new title view set up with the text at that index.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffdf37"));
                // The click handler captures index, so tapping the second title (index 1) moves
                // the pager to its second page.
                simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return simplePagerTitleView;
            }

            private void selectPage(int index, View v) {
                vpContainer.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the navigator with no indicator under the titles, so only
                // the normal and selected title colors mark the current page.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Read after setNavigator, which builds the title container; SHOW_DIVIDER_MIDDLE draws the
        // divider drawable only between titles and not at the ends.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_vertical_transparent_10dp));

        List<BaseFragment> fragments = new ArrayList<>();
        // The page order must match the titles list, and the two pages differ only in the string
        // passed to newInstance.
        fragments.add(RTantanPublishFragment.newInstance("1"));
        fragments.add(RTantanPublishFragment.newInstance("2"));

        MyOrderPagerAdapter orderPagerAdapter = new MyOrderPagerAdapter(getSupportFragmentManager(), fragments);
        vpContainer.setAdapter(orderPagerAdapter);
        // Starts on the first page, and binding after the adapter is set links the title row to
        // pager scrolling and page selection.
        vpContainer.setCurrentItem(0);
        ViewPagerHelper.bind(indicator, vpContainer);
    }

    private void onBackClick(View view) {
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
