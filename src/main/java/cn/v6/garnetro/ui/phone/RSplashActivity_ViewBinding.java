/*
 * Binds RSplashActivity's three views and forwards clicks on the ad image and the countdown text
 * to clickADImage and clickSpip. The constructor fills the target's fields and keeps the two
 * clickable views so unbind can detach their listeners. unbind nulls every field and may run only
 * once.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RSplashActivity_ViewBinding<T extends RSplashActivity> implements Unbinder {
  protected T target;

  private View splashAdView;

  private View countDownView;

  @UiThread
  public RSplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSplashView = Utils.findRequiredViewAsType(source, R.id.rl_r_splash_view, "field 'mSplashView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.r_iv_splash_ad, "field 'mSplashADIV' and method 'clickADImage'");
    target.mSplashADIV = Utils.castView(view, R.id.r_iv_splash_ad, "field 'mSplashADIV'", SimpleDraweeView.class);
    splashAdView = view;
    // The debouncing listener drops taps that arrive too close together, so a double tap does not
    // trigger the navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickADImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'tv_count_down' and method 'clickSpip'");
    target.tv_count_down = Utils.castView(view, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, which is why its code checks them before
    // use.
    target.mSplashView = null;
    target.mSplashADIV = null;
    target.tv_count_down = null;

    // Detaching the listeners releases the click handlers that reference the target activity.
    splashAdView.setOnClickListener(null);
    splashAdView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;

    this.target = null;
  }
}
