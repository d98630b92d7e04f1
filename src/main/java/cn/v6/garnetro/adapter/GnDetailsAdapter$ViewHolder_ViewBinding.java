/*
 * Fills the five view fields of a GnDetailsAdapter.ViewHolder from a row view by resource id and
 * clears them again in unbind. unbind may run only once per binding: a second call finds target
 * null and throws IllegalStateException.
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

public class GnDetailsAdapter$ViewHolder_ViewBinding<T extends GnDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GnDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found in source or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'sdvIcon'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOperationPerson = Utils.findRequiredViewAsType(source, R.id.tv_operation_person, "field 'tvOperationPerson'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdvIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvOperationPerson = null;
    target.tvAgree = null;

    // Clearing target marks the binding as released, which the null check above relies on.
    this.target = null;
  }
}
