/*
 * Binds three views of a MainStarAdapter.ViewHolder by id when constructed and nulls them again in
 * unbind. ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type.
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

public class MainStarAdapter$ViewHolder_ViewBinding<T extends MainStarAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainStarAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.svStarView = Utils.findRequiredViewAsType(source, R.id.svStartView, "field 'svStarView'", SimpleDraweeView.class);
    target.tvStarAlias = Utils.findRequiredViewAsType(source, R.id.tvStarAlias, "field 'tvStarAlias'", TextView.class);
    target.iv_user_grade = Utils.findRequiredViewAsType(source, R.id.iv_user_grade, "field 'iv_user_grade'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svStarView = null;
    target.tvStarAlias = null;
    target.iv_user_grade = null;

    this.target = null;
  }
}
