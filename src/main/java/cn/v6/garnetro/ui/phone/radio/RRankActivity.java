/*
 * Shows ranking lists as swipeable pages under a custom tab strip, with a header that turns from
 * transparent to white as a page scrolls. onCreate reads the starting tab and sets up the titles
 * and back button. The first onResume asks a presenter for the data. When the presenter calls
 * successed, one fragment per title is built and put into the pager. Each fragment then reports
 * its scroll back through scrollScale, which restyles the bar, tabs and back icon and remembers
 * the value per page, so onPageSelected can restore it.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.presenter.RRankFansPresenter;
import cn.v6.garnetro.ui.fragment.RRankFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.widget.CustomTablayout;
import cn.v6.garnetro.view.interfaces.RFansViewable;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 粉丝榜activity
 */

public class RRankActivity extends BaseFragmentActivity implements RRankFragment.onScrollListener, RFansViewable {
    @BindView(R.id.rv_rank_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_fans_radio_type)
    CustomTablayout cTabLayout;
    @BindView(R.id.ll_indicator)
    RelativeLayout llIndicator;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //当前界面的切换的位置
    int currentPos =0;
    /**
     * Last header alpha reported for each page, keyed by page index; a page with no entry has not
     * been scrolled.
     */
    SparseArray<Float> scrollOffsets = new SparseArray<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Alpha most recently applied; scrollScale ignores a report equal to it, so a first report of
     * 0 changes nothing.
     */
    float lastScrollAlpha = 0;
    private RRankFansPresenter presenter;

    /**
     * Opens the screen on tab pos; readIntentPosition reads it back under the same key and uses 0
     * when it is absent.
     */
    public static void startSelf(Activity context,int pos){
        Intent intent = new Intent(context,RRankActivity.class);
        intent.putExtra("pos",pos);
        context.startActivity(intent);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activity_rank);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(true, 1.0f).init();
        // The starting tab is read now but applied only in successed, since the pager has no pages
        // until the data arrives.
        readIntentPosition();
        initTabs();
        initBackButton();
    }

    private void initTabs() {
        titles.addAll(Arrays.asList(getResources().getStringArray(R.array.radio_rank_list)));
        cTabLayout.setStripDrawableId(R.drawable.icon_sliding_strip_white);
        cTabLayout.setStripTopSpace(5);
        cTabLayout.isRefresh(true);
        cTabLayout.setTabTextList(titles);
        // A tab tap only moves the pager; the page-change listener set in successed then updates
        // currentPos and the tab selection.
        cTabLayout.setClickListener(i -> selectPage(i));

    }

    private void selectPage(int i) {
        viewPager.setCurrentItem(i,true);
    }

    private void readIntentPosition(){
        Intent intent = getIntent();
        currentPos = intent.getIntExtra("pos",0);
    }

    private void initBackButton(){
        ivBack.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFansData();
    }

    private void loadFansData() {
        // The presenter is created and asked for data only on the first resume; later resumes find
        // it set and skip the request.
        if(presenter == null){
            presenter = RRankFansPresenter.getInstance();
            presenter.setFansViewable(this);
            presenter.requestFansList();
        }
    }

    /**
     * Request errors are passed to shared helpers that show a message or a dialog for this
     * activity.
     */
    @Override
    public void showErrorToast(Throwable throwable) {
        HandleErrorUtils.showSystemErrorByRetrofit(throwable, this);
    }

    @Override
    public void showErrorDialog(String code, String message) {
        HandleErrorUtils.handleErrorResult(code,message,this);
    }

    @Override
    public void successed() {
        List<RRankFragment> fragments = new ArrayList<>();
        for (int i = 0 ;i < titles.size() ; i++){
            RRankFragment rankFragment = new RRankFragment();
            rankFragment.setType(i);
            rankFragment.setData(presenter.getBeansForType(i),presenter.getCountDownTime());
            rankFragment.setScrollListener(this);
            fragments.add(rankFragment);
        }
        RankFragmentAdapter fragmentAdapter = new RankFragmentAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                cTabLayout.setSelectedPos(position);
                // A page with a saved alpha gets it reapplied; a page never scrolled is treated as
                // 0, the transparent header.
                if(scrollOffsets.get(currentPos)!=null){
                    scrollScale("pageSelected", scrollOffsets.get(currentPos));
                }else {
                    scrollScale("pageSelected", 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(currentPos);
        // Up to four pages on each side of the current one keep their views, so swiping between
        // them does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        cTabLayout.setSelectedPos(currentPos);
    }

    /**
     * Serves an already built list of fragments by index; it copies the list it is given, so later
     * changes to the caller's list do not reach the pager.
     */
    public class RankFragmentAdapter extends FragmentPagerAdapter{
        private List<RRankFragment> fragments =new ArrayList<>();
        RankFragmentAdapter(FragmentManager manager,List<RRankFragment> fragments){
            super(manager);
            this.fragments.addAll(fragments);
        }
        @Override
        public RRankFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void scrollScale(String from, float scale) {
        // Fragments report on every scroll move, so an unchanged value returns early instead of
        // restyling the bar and tabs again.
        if (lastScrollAlpha == scale) {
            return;
        }
        lastScrollAlpha = scale;
        // Saved under the page shown now, so onPageSelected can restore this page's look later.
        scrollOffsets.put(currentPos,scale);
        // Blends the status bar and llIndicator toward white by scale, from 0 for none to 1 for
        // fully white.
        ImmersionBar.with(this).statusBarColorTransform(R.color.white)
                .addViewSupportTransformColor(llIndicator)
                .barAlpha(scale)
                .init();
        // Past 0.7 the header is light enough for the dark strip, dark text and black back icon;
        // for example 0.8 takes this branch, while 0.7 or 0.5 keep the white set.
        if (scale > 0.7f) {
            cTabLayout.setStripDrawableId(R.drawable.icon_sliding_strip);
            cTabLayout.setSelectedTextColor(ContextCompat.getColor(this, R.color.black_333333));
            cTabLayout.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.c_666666));
            cTabLayout.refreshLayout();
            ivBack.setImageResource(R.drawable.icon_rank_fanhuihei);
        } else {
            cTabLayout.setStripDrawableId(R.drawable.icon_sliding_strip_white);
            cTabLayout.setSelectedTextColor(ContextCompat.getColor(this, R.color.white));
            cTabLayout.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_ccffffff));
            cTabLayout.refreshLayout();
            ivBack.setImageResource(R.drawable.icon_rank_fanhuibai);
        }
    }
}
