/*
 * Binds the six views of one channel activity row to the holder's fields, and clears them again on
 * unbind. The constructor looks each view up by id in the row's view tree and stores it on the
 * target. unbind nulls those same fields and then the target reference, so the binding can only be
 * cleared once.
 */
package cn.v6.garnetro.adapter.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class ChannelActiveAdapter$ViewHolder_ViewBinding<T extends ChannelActiveAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelActiveAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with this id exists or it has the wrong type; the
    // quoted text names the field in that error.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_channel_active_date, "field 'tvData'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_channel_active_total, "field 'tvTotal'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_channel_active_new, "field 'tvNew'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_channel_active_sign, "field 'tvSign'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_channel_active_vip, "field 'tvVip'", TextView.class);
    // The divider is looked up as a plain View, so no type check is made.
    target.vLine = Utils.findRequiredView(source, R.id.tv_channel_active_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvData = null;
    target.tvTotal = null;
    target.tvNew = null;
    target.tvSign = null;
    target.tvVip = null;
    target.vLine = null;

    this.target = null;
  }
}
