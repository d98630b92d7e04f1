/*
 * Looks up the four views RRankActivity uses under source and stores them in its fields, throwing
 * if an id is missing or a view has another class. unbind nulls them so the activity stops holding
 * its layout, and throws on a second call. No listeners are attached here; the activity sets its
 * own back and tab handlers.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.CustomTablayout;

public class RRankActivity_ViewBinding<T extends RRankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.rv_rank_viewpager, "field 'viewPager'", ViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", RelativeLayout.class);
    target.cTabLayout = Utils.findRequiredViewAsType(source, R.id.tv_fans_radio_type, "field 'cTabLayout'", CustomTablayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.viewPager = null;
    target.llIndicator = null;
    target.cTabLayout = null;
    target.ivBack = null;
  }
}
