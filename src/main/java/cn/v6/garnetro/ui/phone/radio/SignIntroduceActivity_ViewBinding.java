/*
 * Binds SignIntroduceActivity's back icon and title views for ButterKnife and wires clicks on the
 * back icon to onClickBack. The back icon is looked up once and serves both as the field value and
 * as the click source. unbind clears both fields, removes the listener, and then refuses any later
 * call.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class SignIntroduceActivity_ViewBinding<T extends SignIntroduceActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public SignIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description names both the field and the method, so a missing id reports everything that
    // depends on it.
    backView = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'onClickBack'");
    target.iv_common_trans_back = Utils.castView(backView, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so onClickBack runs once for fast repeat taps.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
