/*
 * Binds the ten views of a MasterApprenticeRankAdapter.ViewHolder by id when constructed and nulls
 * them all in unbind. Each lookup uses ButterKnife's required-view helpers, which throw if the id
 * is absent from the row layout or the view has the wrong type.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

public class MasterApprenticeRankAdapter$ViewHolder_ViewBinding<T extends MasterApprenticeRankAdapter.ViewHolder>
        implements Unbinder {
  protected T target;

  @UiThread
  public MasterApprenticeRankAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument only names the field in the error message thrown when the view is
    // missing.
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", SimpleDraweeView.class);
    target.tv_name_icon = Utils.findRequiredViewAsType(source, R.id.tv_name_icon, "field 'tv_name_icon'", SimpleDraweeView.class);
    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    // The id tv_desc is expected to be a UserTagView in the layout, not a TextView.
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", UserTagView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_channel_number = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, "field 'tv_channel_number'", TextView.class);
    // findRequiredView has no type check because the field is a plain View. Its id, div_line,
    // differs from the field name.
    target.tv_line = Utils.findRequiredView(source, R.id.div_line, "field 'tv_line'");
    // Here too the ids user_icon_border and sdv_name_auth_icon differ from the field names
    // sdv_icon_border and sdv_auth_icon.
    target.sdv_icon_border = Utils.findRequiredViewAsType(source, R.id.user_icon_border, "field 'sdv_icon_border'", SimpleDraweeView.class);
    target.sdv_auth_icon = Utils.findRequiredViewAsType(source, R.id.sdv_name_auth_icon, "field 'sdv_auth_icon'", SimpleDraweeView.class);
    target.tvChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'tvChannelTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled below, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_icon = null;
    target.tv_name_icon = null;
    target.tv_channel_name = null;
    target.tv_desc = null;
    target.tv_date = null;
    target.tv_channel_number = null;
    target.tv_line = null;
    target.sdv_icon_border = null;
    target.sdv_auth_icon = null;
    target.tvChannelTitle = null;

    this.target = null;
  }
}
