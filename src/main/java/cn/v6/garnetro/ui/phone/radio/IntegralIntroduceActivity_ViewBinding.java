/*
 * Wires IntegralIntroduceActivity's back icon and title fields to views found under source, and
 * sends taps on the back icon to onClickBack. Lookups throw if an id is missing or a view has the
 * wrong class. unbind clears both fields and the listener, and throws if called a second time.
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

public class IntegralIntroduceActivity_ViewBinding<T extends IntegralIntroduceActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public IntegralIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'onClickBack'");
    target.iv_common_trans_back = Utils.castView(view, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so a
    // quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above, so the
    // references are released once.
    this.target = null;

    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
