/*
 * Attaches the views of one channel-rank row to a ChannelRankAdapter.ViewHolder and later detaches
 * them. The constructor looks up each view by resource ID inside the row's root view and stores it
 * in the matching holder field. unbind sets every one of those fields to null and then drops the
 * holder reference.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelRankAdapter$ViewHolder_ViewBinding<T extends ChannelRankAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelRankAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this ID or if the view is not of
    // the given class; the quoted field name is used in that error message.
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", SimpleDraweeView.class);
    target.tv_name_icon = Utils.findRequiredViewAsType(source, R.id.tv_name_icon, "field 'tv_name_icon'", ImageView.class);
    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_channel_number = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, "field 'tv_channel_number'", TextView.class);
    // The layout ID div_line goes into the field tv_line as a plain View, with no type check.
    target.tv_line = Utils.findRequiredView(source, R.id.div_line, "field 'tv_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_icon = null;
    target.tv_name_icon = null;
    target.tv_channel_name = null;
    target.tv_desc = null;
    target.tv_date = null;
    target.tv_channel_number = null;
    target.tv_line = null;

    this.target = null;
  }
}
