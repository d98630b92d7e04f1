/*
 * Connects MasterApprenticeActivity to its layout. For each id it looks up the required view in
 * source, casts it where needed and stores it in the target's field. Three views get click
 * listeners that forward to target.onClick. unbind reverses this by clearing the fields, detaching
 * the listeners and dropping the target, and a second unbind throws.
 */
package cn.v6.garnetro.ui.phone.master.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MasterApprenticeActivity_ViewBinding<T extends MasterApprenticeActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewRightImage;

  private View viewJieChu;

  @UiThread
  public MasterApprenticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is also kept in viewJieChu so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_common_title_right_jiechu, "field 'mJieChuIV' and method 'onClick'");
    target.mJieChuIV = Utils.castView(view, R.id.tv_common_title_right_jiechu, "field 'mJieChuIV'", ImageView.class);
    viewJieChu = view;
    // The debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_master_apprentice, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.layout_card_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewTopBg = Utils.findRequiredView(source, R.id.view_master_top_titlebar_bg, "field 'viewTopBg'");
    // The back and help views are kept only as click sources, with no target field.
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_title_right_image, "method 'onClick'");
    viewRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a repeated unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mJieChuIV = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.viewTopBg = null;

    // Removing the listeners stops the views from keeping the activity reachable through target
    // after unbinding.
    viewJieChu.setOnClickListener(null);
    viewJieChu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightImage.setOnClickListener(null);
    viewRightImage = null;

    this.target = null;
  }
}
