/*
 * Binds the six view fields of MateGateAdapter.ViewHolder to views in the row by their ids, and
 * clears them again on unbind. Each lookup is required, so a missing or wrongly typed view makes
 * Butter Knife throw, with the quoted description naming the field.
 */
package cn.v6.garnetro.ui.phone.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

public class MateGateAdapter$ViewHolder_ViewBinding<T extends MateGateAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null, which also marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public MateGateAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdv_match_gate_icon, "field 'sdvIcon'", SimpleDraweeView.class);
    target.sdvMasterIcon = Utils.findRequiredViewAsType(source, R.id.sdv_match_gate_master_icon, "field 'sdvMasterIcon'", SimpleDraweeView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_match_gate_relation, "field 'tvRelation'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_match_gate_intro, "field 'tvIntro'", TextView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_match_gate_alias, "field 'tvAlias'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tv_match_gate_tag, "field 'tagView'", UserTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws IllegalStateException because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdvIcon = null;
    target.sdvMasterIcon = null;
    target.tvRelation = null;
    target.tvIntro = null;
    target.tvAlias = null;
    target.tagView = null;

    this.target = null;
  }
}
