/*
 * Binds the four views of one label grid cell onto a LoveLabelDialog.ViewHolder and releases them
 * again. The constructor looks each view up by id inside the item's root view and casts it to the
 * field's type. unbind clears those fields and the stored target, so it can succeed only once per
 * binding.
 */
package cn.v6.garnetro.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class LoveLabelDialog$ViewHolder_ViewBinding<T extends LoveLabelDialog.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoveLabelDialog$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the item layout must contain all four ids with these view types.
    target.layoutLoveLabel = Utils.findRequiredViewAsType(source, R.id.layout_love_label, "field 'layoutLoveLabel'", RelativeLayout.class);
    target.sdvLoveLabelIcon = Utils.findRequiredViewAsType(source, R.id.sdv_love_label_icon, "field 'sdvLoveLabelIcon'", SimpleDraweeView.class);
    target.ivLoveLabelSelect = Utils.findRequiredViewAsType(source, R.id.iv_love_label_select, "field 'ivLoveLabelSelect'", ImageView.class);
    target.tvLoveLabelTitle = Utils.findRequiredViewAsType(source, R.id.tv_love_label_title, "field 'tvLoveLabelTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutLoveLabel = null;
    target.sdvLoveLabelIcon = null;
    target.ivLoveLabelSelect = null;
    target.tvLoveLabelTitle = null;

    this.target = null;
  }
}
