/*
 * Assigns the publish activity's four annotated view fields by looking up each one in the inflated
 * source view, and throws if any id is missing or has the wrong type. unbind sets those fields and
 * the target to null, and it throws if called again after the target has been cleared. No click
 * listeners are attached here, because the back tap is set up in the activity's onCreate.
 */
package cn.v6.garnetro.ui.phone.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RTantanPublishActivity_ViewBinding<T extends RTantanPublishActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RTantanPublishActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_common_trans_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tvTitle'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.indicator = null;
    target.vpContainer = null;

    this.target = null;
  }
}
