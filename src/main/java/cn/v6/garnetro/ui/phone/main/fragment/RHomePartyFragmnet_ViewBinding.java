/*
 * Connects the target fragment's mViewPager field to the R.id.viewpager view inside the given
 * root, and clears that field again on unbind.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

/**
 * Binds the pager of RHomePartyFragmnet.
 */
public class RHomePartyFragmnet_ViewBinding<T extends RHomePartyFragmnet> implements Unbinder {
  protected T target;

  @UiThread
  public RHomePartyFragmnet_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    this.target = null;
  }
}
