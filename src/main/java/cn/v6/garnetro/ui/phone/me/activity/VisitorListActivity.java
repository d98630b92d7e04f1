/*
 * Shows a two-page visitor list: a ViewPager holds two VisitorListFragment pages, and two tab
 * TextViews above it mirror the current page through their selected state. onCreate sets the
 * layout, styles the status bar, then calls initViews. initViews clears one red-point flag,
 * notifies observers with a LatelyAccessEvent, wires the tabs, the back button and the page
 * listener, and builds the pages. Tab taps and swipes both set the same pair of selected states,
 * which keeps the tab highlight and the page in step. The first page also reports totals that fill
 * the header text.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.me.adapter.VisitorViewPagerAdapter;
import cn.v6.garnetro.ui.phone.me.fragment.VisitorListFragment;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.constants.GlobalVariableManager;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.LatelyAccessEvent;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class VisitorListActivity extends BaseFragmentActivity {

    /**
     * Header text, filled only through the first page's title callback.
     */
    TextView tvTotalNum;

    ViewPager viewPager;

    TextView tvOther;

    TextView tvMe;

    private VisitorViewPagerAdapter pagerAdapter;

    private VisitorListFragment visitorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_list);

        // Must run after setContentView, because statusBarView refers to a view id inside the
        // inflated layout; it sets a dark status-bar font on a white bar colour.
        ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(true, 1.0f).statusBarColor(R.color.white).init();

        initViews();
    }

    private void initViews() {
        // Runs as soon as the screen opens, before any view lookups: it switches off red-point
        // type 7 and then notifies observers with an empty string argument.
        GlobalVariableManager.getInstance().setRedPointForType(7, false);
        EventManager.getDefault().nodifyObservers(new LatelyAccessEvent(), "");
        tvTotalNum = (TextView) findViewById(R.id.tv_total_num);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tvOther = (TextView) findViewById(R.id.tv_other);
        tvMe = (TextView) findViewById(R.id.tv_me);
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing; otherwise the selection
                // swaps and page 0 is shown, and onPageSelected then sets the same states again.
                if (!tvOther.isSelected()) {
                    tvOther.setSelected(true);
                    tvMe.setSelected(false);
                    viewPager.setCurrentItem(0);
                }
            }
        });
        tvMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvMe.isSelected()) {
                    tvOther.setSelected(false);
                    tvMe.setSelected(true);
                    viewPager.setCurrentItem(1);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps the tabs matched when the user swipes; a position other than 0 or 1 leaves both
        // tabs unchanged.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tvOther.setSelected(true);
                    tvMe.setSelected(false);
                } else if (position == 1) {
                    tvOther.setSelected(false);
                    tvMe.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Page order matters: index 0 is the fragment built with "2", which carries the title
        // callback and is tied to tvOther; index 1 is built with "1" and is tied to tvMe.
        List<BaseFragment> list = new ArrayList<BaseFragment>();
        visitorFragment = VisitorListFragment.startSelf("2");
        visitorFragment.setGetDataListener(new VisitorListFragment.GetDataListener() {
            @Override
            public void onGetTitle(String lastTotal, String total) {
                if (tvTotalNum != null) {
                    // The two strings fill the visitor_title_content format in order; for example,
                    // lastTotal "3" and total "20" become its first and second arguments.
                    tvTotalNum.setText(getResources().getString(R.string.visitor_title_content, lastTotal, total));
                }
            }
        });
        list.add(visitorFragment);
        list.add(VisitorListFragment.startSelf("1"));
        pagerAdapter = new VisitorViewPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The initial tab state is set directly rather than left to the page listener.
        tvOther.setSelected(true);
        tvMe.setSelected(false);
    }
}
