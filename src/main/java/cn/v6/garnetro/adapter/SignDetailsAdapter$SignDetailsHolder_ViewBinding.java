/*
 * Butter Knife binding for SignDetailsHolder: the constructor finds the avatar SimpleDraweeView
 * and the four TextViews for alias, income, id and sign time in the row and stores them on the
 * holder. It throws if an id is absent or a view has the wrong type. unbind clears all five fields
 * and the target reference, so a second unbind throws IllegalStateException.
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

public class SignDetailsAdapter$SignDetailsHolder_ViewBinding<T extends SignDetailsAdapter.SignDetailsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SignDetailsAdapter$SignDetailsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field in the exception message if the view is missing or of
    // the wrong type.
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", SimpleDraweeView.class);
    target.tv_user_alias = Utils.findRequiredViewAsType(source, R.id.tv_user_alias, "field 'tv_user_alias'", TextView.class);
    target.tv_user_income_num = Utils.findRequiredViewAsType(source, R.id.tv_user_income_num, "field 'tv_user_income_num'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_user_sign_time = Utils.findRequiredViewAsType(source, R.id.tv_user_sign_time, "field 'tv_user_sign_time'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_icon = null;
    target.tv_user_alias = null;
    target.tv_user_income_num = null;
    target.tv_user_id = null;
    target.tv_user_sign_time = null;

    this.target = null;
  }
}
