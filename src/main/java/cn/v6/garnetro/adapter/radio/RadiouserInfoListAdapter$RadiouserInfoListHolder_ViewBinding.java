/*
 * Binds the avatar, grade badge, alias and sex views of a user-list row into a
 * RadiouserInfoListAdapter.RadiouserInfoListHolder. unbind nulls those four fields and drops the
 * target. After that, a second unbind fails.
 */
package cn.v6.garnetro.adapter.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RadiouserInfoListAdapter$RadiouserInfoListHolder_ViewBinding<T extends RadiouserInfoListAdapter.RadiouserInfoListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RadiouserInfoListAdapter$RadiouserInfoListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The holder field mUserSpicIV is bound to the view with id iv_user_spic. Each lookup fails if
    // the id is missing or the view is not the given class, such as SimpleDraweeView.
    target.mUserSpicIV = Utils.findRequiredViewAsType(source, R.id.iv_user_spic, "field 'mUserSpicIV'", SimpleDraweeView.class);
    target.iv_user_garde = Utils.findRequiredViewAsType(source, R.id.iv_user_garde, "field 'iv_user_garde'", SimpleDraweeView.class);
    target.tv_user_info_alias = Utils.findRequiredViewAsType(source, R.id.tv_user_info_alias, "field 'tv_user_info_alias'", TextView.class);
    target.iv_user_sex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'iv_user_sex'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check is what rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserSpicIV = null;
    target.iv_user_garde = null;
    target.tv_user_info_alias = null;
    target.iv_user_sex = null;

    this.target = null;
  }
}
