/*
 * Binds views from the recommendation page layout to fields of the target fragment and routes taps
 * on six views to the fragment's single click(View) method. The constructor resolves every id
 * against the source view, and unbind reverses each step. The constructor must run before the
 * fragment uses any bound field, and unbind may be called only once per instance. The private view
 * references exist only so unbind can remove the listeners after the target's fields are cleared.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.RecommendBannerLayout;
import cn.v6.garnetro.widgets.MySwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RMainPlayFragment_ViewBinding<T extends RMainPlayFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null; that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener; most of these clickable views have no field on
   * the target.
   */
  private View shituContainerView;

  private View historyButton;

  private View flyButton;

  private View searchLayout;

  private View songLoverButton;

  private View masterRankButton;

  @UiThread
  public RMainPlayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.home_indicator, "field 'vpContainer'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_team, "field 'mViewPager'", ViewPager.class);
    target.mBannerCardView = Utils.findRequiredViewAsType(source, R.id.cv_play_banner, "field 'mBannerCardView'", CardView.class);
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.bl_play_banner, "field 'mBannerLayout'", RecommendBannerLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rl_rootView = Utils.findRequiredViewAsType(source, R.id.rl_rootView, "field 'rl_rootView'", RelativeLayout.class);
    // This view is both a field and a click source, so it is found once as a plain View and then
    // cast for the field, and the same instance is stored for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_shitu_container, "field 'rl_shitu_container' and method 'click'");
    target.rl_shitu_container = Utils.castView(view, R.id.rl_shitu_container, "field 'rl_shitu_container'", RelativeLayout.class);
    shituContainerView = view;
    // All six listeners call the same target.click, so that method must tell the sources apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view and the ones below are bound only for clicks, so no cast or target field is set.
    view = Utils.findRequiredView(source, R.id.iv_home_history, "method 'click'");
    historyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fly, "method 'click'");
    flyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_search, "method 'click'");
    searchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_song_lover, "method 'click'");
    songLoverButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_master_rank, "method 'click'");
    masterRankButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listeners here are
   * still released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpContainer = null;
    target.mViewPager = null;
    target.mBannerCardView = null;
    target.mBannerLayout = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.rl_rootView = null;
    target.rl_shitu_container = null;

    // Listeners are cleared before each reference is dropped, so the views no longer call into the
    // fragment.
    shituContainerView.setOnClickListener(null);
    shituContainerView = null;
    historyButton.setOnClickListener(null);
    historyButton = null;
    flyButton.setOnClickListener(null);
    flyButton = null;
    searchLayout.setOnClickListener(null);
    searchLayout = null;
    songLoverButton.setOnClickListener(null);
    songLoverButton = null;
    masterRankButton.setOnClickListener(null);
    masterRankButton = null;

    // Cleared last so a repeat call trips the guard above.
    this.target = null;
  }
}
