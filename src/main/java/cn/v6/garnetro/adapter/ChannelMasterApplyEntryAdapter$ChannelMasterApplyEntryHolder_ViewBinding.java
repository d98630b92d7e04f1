/*
 * Fills the holder's four view fields from the item view by id, failing at once if an id is
 * missing or holds the wrong view type, and clears them again on unbind. unbind may run only once
 * per binding, since a second call finds target null and throws.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelMasterApplyEntryAdapter$ChannelMasterApplyEntryHolder_ViewBinding<T extends ChannelMasterApplyEntryAdapter.ChannelMasterApplyEntryHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelMasterApplyEntryAdapter$ChannelMasterApplyEntryHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the view is absent or of
    // another type, so a broken layout fails here instead of later through a null field.
    target.iv_apply_user_spic = Utils.findRequiredViewAsType(source, R.id.iv_apply_user_spic, "field 'iv_apply_user_spic'", SimpleDraweeView.class);
    target.tv_apply_details = Utils.findRequiredViewAsType(source, R.id.tv_apply_details, "field 'tv_apply_details'", TextView.class);
    target.tv_user_alias = Utils.findRequiredViewAsType(source, R.id.tv_user_alias, "field 'tv_user_alias'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_apply_user_spic = null;
    target.tv_apply_details = null;
    target.tv_user_alias = null;
    target.tv_apply_time = null;

    // Dropping the target is what makes any further unbind call throw.
    this.target = null;
  }
}
