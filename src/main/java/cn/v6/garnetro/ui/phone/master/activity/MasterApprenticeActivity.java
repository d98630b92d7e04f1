/*
 * Shows two card pages, a master page and an apprentice page, in a ViewPager with a MagicIndicator
 * tab strip above it. initUI builds the tabs from a string array, styles the underline indicator
 * and adds a page listener. That listener swaps the title-bar background once a page has settled,
 * and shows or hides mJieChuIV according to what the selected fragment reports. initData installs
 * BasePageAdapter and binds the indicator to the pager, so the listeners always reach the
 * fragments through viewPager.getAdapter(). onClick handles three title-bar buttons: close, open
 * RelieveMasterApprenticeActivity, or open an intro web page whose URL comes from the first
 * fragment.
 */
package cn.v6.garnetro.ui.phone.master.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.master.fragment.CardApprenticeFragment;
import cn.v6.garnetro.ui.phone.master.fragment.CardMasterFragment;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.widgets.CardTitleView;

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

/**
 * 师徒---卡片展示页面
 * @Classname: MasterApprenticeActivity
 */
public class MasterApprenticeActivity extends BaseActivity {
    /**
     * These views are assigned by MasterApprenticeActivity_ViewBinding when ButterKnife.bind runs
     * in setContentView, so the layout must contain every one of these ids.
     */
    @BindView(R.id.viewpager_master_apprentice)
    ViewPager viewPager;
    @BindView(R.id.layout_card_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_master_top_titlebar_bg)
    View viewTopBg;

    @BindView(R.id.tv_common_title_right_jiechu)
    ImageView mJieChuIV;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_master_apprentice);
        ButterKnife.bind(this);
        ImmersionBar
                .with(this)
                .statusBarView(R.id.root_status_view)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initUI() {
        // The button stays hidden until a page selection reports that a relationship exists.
        mJieChuIV.setVisibility(View.GONE);
        // The tab count follows the length of this array, not the adapter's count of two, so the
        // array should hold one title per page.
        final String[] titles = getResources().getStringArray(R.array.card_master);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Normal and selected text colours are both white, so the selected tab is not
                // shown by its text colour; the indicator line marks it.
                CardTitleView simplePagerTitleView = new CardTitleView(context, Gravity.CENTER);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                simplePagerTitleView.setText(titles[i]);
                // The lambda captures the final index i, so each title jumps to its own page.
                simplePagerTitleView.setOnClickListener(view -> selectTab(i, view));
                return simplePagerTitleView;
            }

            // Only the pager is moved here; ViewPagerHelper.bind in initData then feeds the
            // pager's scroll events back to the indicator, which moves the underline.
            private void selectTab(int currentItem, View view) {
                viewPager.setCurrentItem(currentItem);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The y offset of 10 is passed as raw pixels, while the width, height and radius
                // below are converted from dp.
                indicator.setYOffset(10f);
                indicator.setLineWidth(DensityUtil.dip2px(6f));
                indicator.setLineHeight(DensityUtil.dip2px(4f));
                indicator.setColors(ContextCompat.getColor(context, R.color.white));
                indicator.setRoundRadius(DensityUtil.dip2px(2f));
                // MODE_EXACTLY draws the underline at the fixed 6dp width instead of stretching it
                // to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        // Adjust mode spreads the tabs evenly over the whole indicator width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);

        // A limit of 2 keeps both pages attached while the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero pixel offset means the page has fully settled. For example, during a
                // swipe from page 0 to page 1 the callbacks report position 0 with a growing
                // offset, and nothing changes. Once page 1 has settled, position 1 with offset 0
                // sets the apprentice background. Alpha is reset to 1 in both branches.
                if (position == 1 && positionOffsetPixels == 0) {
                    viewTopBg.setBackgroundResource(R.drawable.icon_card_apprentice_top_titlebar_bg);
                    viewTopBg.setAlpha(1f);
                } else if (position == 0 && positionOffsetPixels == 0) {
                    viewTopBg.setBackgroundResource(R.drawable.icon_card_master_top_titlebar_bg);
                    viewTopBg.setAlpha(1f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // getItem on this adapter returns the stored fragment instance rather than
                // building a new one, so the state it reports is that of the fragment actually on
                // screen.
                if (position == 0) {
                    BasePageAdapter baseMyAdapter = (BasePageAdapter) viewPager.getAdapter();
                    if (null != baseMyAdapter) {
                        Fragment fragment = baseMyAdapter.getItem(0);
                        if (fragment instanceof CardMasterFragment) {
                            CardMasterFragment cardMasterFragment = (CardMasterFragment) fragment;
                            showJieChu(cardMasterFragment.isHasMaster());
                        }
                    }
                } else if (position == 1) {
                    BasePageAdapter baseMyAdapter = (BasePageAdapter) viewPager.getAdapter();
                    if (null != baseMyAdapter) {
                        Fragment fragment = baseMyAdapter.getItem(1);
                        if (fragment instanceof CardApprenticeFragment) {
                            CardApprenticeFragment cardMasterFragment = (CardApprenticeFragment) fragment;
                            showJieChu(cardMasterFragment.isHasApprentice());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter's constructor creates both page fragments at once.
        BasePageAdapter basePageAdapter = new BasePageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(basePageAdapter);
        viewPager.setCurrentItem(0);
        // Binding after setAdapter lets the indicator follow the pager's scroll and selection
        // events.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler serves all three title-bar buttons, dispatched by view id.
     */
    @OnClick({R.id.rl_common_trans_back, R.id.tv_common_title_right_image, R.id.tv_common_title_right_jiechu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_common_trans_back:
                finish();
                break;
            case R.id.tv_common_title_right_jiechu:
                startActivity(new Intent(this, RelieveMasterApprenticeActivity.class));
                break;
            case R.id.tv_common_title_right_image:
                // The intro URL is read from the master fragment at index 0. A null or empty URL
                // leaves the click with no effect. The title and request code 101 are passed on to
                // RecordWebviewActivity.
                BasePageAdapter baseMyAdapter = (BasePageAdapter) viewPager.getAdapter();
                if (baseMyAdapter.getItem(0) instanceof CardMasterFragment) {
                    CardMasterFragment cardMasterFragment = (CardMasterFragment) baseMyAdapter.getItem(0);
                    String webUrl = cardMasterFragment.getIntroUrl();
                    if (!TextUtils.isEmpty(webUrl)) {
                        RecordWebviewActivity.startWebViewActivity(this, "师徒关系介绍", webUrl, 101);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Holds a fixed list of two fragments, built once per adapter: the master card at index 0 and
     * the apprentice card at index 1.
     */
    static class BasePageAdapter extends FragmentPagerAdapter {
        List<BaseFragment> fragments = new ArrayList<>();

        public BasePageAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(CardMasterFragment.startSelf());
            fragments.add(CardApprenticeFragment.startSelf());
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the end of the list returns null instead of throwing.
            if (position < fragments.size()) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * POSITION_NONE makes the pager treat every item as changed after notifyDataSetChanged and
         * query it again.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }


    /**
     * Called from the page listener with the selected fragment's has-master or has-apprentice
     * flag.
     */
    public void showJieChu(boolean isShow) {
        mJieChuIV.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


}
