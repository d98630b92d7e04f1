/*
 * Binds the large, dest and small background images of a header page to
 * NewUserScrollAdapter.ViewHolder and releases them on unbind. Each required lookup throws if its
 * id is missing from source or the view has a different type.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewUserScrollAdapter$ViewHolder_ViewBinding<T extends NewUserScrollAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewUserScrollAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLargeBg = Utils.findRequiredViewAsType(source, R.id.iv_my_large_bg, "field 'mLargeBg'", SimpleDraweeView.class);
    target.mDestBg = Utils.findRequiredViewAsType(source, R.id.iv_my_dest_bg, "field 'mDestBg'", SimpleDraweeView.class);
    target.mSmallBg = Utils.findRequiredViewAsType(source, R.id.iv_my_small_bg, "field 'mSmallBg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target has been cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLargeBg = null;
    target.mDestBg = null;
    target.mSmallBg = null;

    this.target = null;
  }
}
