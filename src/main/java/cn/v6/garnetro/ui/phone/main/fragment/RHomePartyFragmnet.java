/*
 * Hosts a ViewPager whose only page is an RMainRecommendFragment for type "999". When the pager is
 * built, it records a statistics page module named from that type id. startSelf stores its
 * argument under "key_type_id". The pager is set up when the view is created, and the two static
 * helpers pass page and module names to StatiscProxy.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.main.adapter.MainFragmentPagerAdapter;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class RHomePartyFragmnet extends BaseFragment {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> fragmentTypeIds = new ArrayList<>();
    private MainFragmentPagerAdapter pagerAdapter;
    private String moduleName ;
    @BindView(R.id.viewpager)
    ViewPager mViewPager ;

    public static RHomePartyFragmnet startSelf(String typeId) {
        RHomePartyFragmnet halAllFragment = new RHomePartyFragmnet();
        Bundle bundle = new Bundle();
        bundle.putString("key_type_id",typeId);
        halAllFragment.setArguments(bundle);
        return halAllFragment ;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.r_fragment_home_party, container, false);
        ButterKnife.bind(this ,view) ;
        // Adjusts the status_bar_view element so that the content sits below the system status
        // bar.
        ImmersionBar.setTitleBar(this, view.findViewById(R.id.status_bar_view)) ;

        initViews() ;
        initData() ;
        return view;
    }

    @Override
    protected void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
    }

    void initViews() {
        setupPager();
    }

    void setupPager() {
        // Both lists are cleared first, so a repeated setup does not add a second page.
        fragments.clear();
        fragmentTypeIds.clear();
        fragments.add(RMainRecommendFragment.startSelf("999"));
        fragmentTypeIds.add("999");
        if (fragmentTypeIds.size()>0) {
            // With the single type id added above, the module name is
            // RStatisticInfo.MODULE_RADIO_TYPE followed by "999".
            moduleName = RStatisticInfo.MODULE_RADIO_TYPE +fragmentTypeIds.get(0);
            setRadioPageMoudle(RStatisticInfo.getPageIndex(), moduleName);
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.setCurrentItem(0);
    }
    private void initData() {

    }

    /**
     * Records a click statistic for the given page index and module string.
     */
    public static void setStaticMoudle(String pageIndex, String stringBuffer) {
        StatiscProxy.clickModuleStatisticRadio(pageIndex , stringBuffer) ;
    }

    /**
     * Sets the statistics module for the page index, as setupPager does for the first tab.
     */
    public static void setRadioPageMoudle(String pageIndex ,String moduleName){
        StatiscProxy.setRadioStatisticPageMoudle(pageIndex, moduleName);
    }
}
