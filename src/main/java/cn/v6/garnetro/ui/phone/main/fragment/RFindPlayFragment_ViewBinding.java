/*
 * Assigns nine views of RFindPlayFragment from the inflated layout: the selector popup, skill
 * tabs, banner, star list, indicator, pager, refresh layout and app bar. It also routes clicks on
 * three views to the target's onClick. Each click listener is a DebouncingOnClickListener, which
 * drops clicks that come in right after one it has just handled. The three clickable views are
 * kept in fields so that unbind can remove their listeners. unbind nulls the target's view fields,
 * detaches the listeners and then clears target, so calling it a second time throws
 * IllegalStateException.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.RecommendBannerLayout;
import cn.v6.garnetro.widgets.MySwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RFindPlayFragment_ViewBinding<T extends cn.v6.garnetro.ui.phone.main.fragment.RFindPlayFragment> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View rlHomeSelectView;

    private View viewHomeSelect;

    private View rlHomeSearch;

    @UiThread
    public RFindPlayFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The local variable is reused for each clickable view found below.
        View view;
        target.mLayoutSelectPop = Utils.findRequiredViewAsType(source, R.id.rl_home_select, "field 'mLayoutSelectPop'", RelativeLayout.class);
        target.mSkillTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_skill_tab, "field 'mSkillTabRecyclerView'", RecyclerView.class);
        target.mBannerCardView = Utils.findRequiredViewAsType(source, R.id.cv_play_banner, "field 'mBannerCardView'", CardView.class);
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bl_play_banner, "field 'bannerLayout'", RecommendBannerLayout.class);
        target.mStartRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_start_girl, "field 'mStartRecyclerView'", RecyclerView.class);
        // The MagicIndicator is stored in a field named vpContainer.
        target.vpContainer =Utils.findRequiredViewAsType(source, R.id.home_indicator, "field 'vpContainer'",MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_team, "field 'mViewPager'", ViewPager.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_home_select_view, "method 'onClick'");
        rlHomeSelectView = view;
        // The three clickable views all call the same onClick, so the target tells them apart
        // through the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_home_select, "method 'onClick'");
        viewHomeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_search, "method 'onClick'");
        rlHomeSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if unbind was already called, because target is set to null at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayoutSelectPop = null;
        target.mSkillTabRecyclerView = null;
        target.mBannerCardView = null;
        target.bannerLayout = null;
        target.mStartRecyclerView = null;
        target.vpContainer=null;
        target.mViewPager = null;
        target.mSwipeRefreshLayout = null;
        target.appBarLayout = null;

        // Detaches the listeners before the views are dropped, so that the views no longer call
        // the target.
        rlHomeSelectView.setOnClickListener(null);
        rlHomeSelectView = null;
        viewHomeSelect.setOnClickListener(null);
        viewHomeSelect = null;
        rlHomeSearch.setOnClickListener(null);
        rlHomeSearch = null;

        this.target = null;
    }
}
