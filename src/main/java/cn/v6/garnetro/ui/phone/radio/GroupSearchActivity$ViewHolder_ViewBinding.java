/*
 * Connects one search-result row holder to its three child views by id, and later clears them. The
 * constructor must run before the holder's fields are read, and unbind may run only once.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class GroupSearchActivity$ViewHolder_ViewBinding<T extends GroupSearchActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupSearchActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so a missing
    // view fails here rather than later in bindHolder.
    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdv_group_search_item_icon, "field 'sdvIcon'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_search_item_title, "field 'tvTitle'", TextView.class);
    target.tvGroupId = Utils.findRequiredViewAsType(source, R.id.tv_group_search_item_groupid, "field 'tvGroupId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.sdvIcon = null;
    target.tvTitle = null;
    target.tvGroupId = null;

    this.target = null;
  }
}
