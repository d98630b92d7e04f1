/*
 * Binds the earnings row holder's coin text, exchange text and bottom divider by id, and sets them
 * to null on unbind. Unbind may run once, and a second call throws because the target is already
 * cleared.
 */
package cn.v6.garnetro.ui.phone.withdraw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class RMyEarningsAdapter$MyHolder_ViewBinding<T extends RMyEarningsAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RMyEarningsAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvXinBi = Utils.findRequiredViewAsType(source, R.id.tv_xinbi_num, "field 'mTvXinBi'", TextView.class);
    target.mIvExcharge = Utils.findRequiredViewAsType(source, R.id.iv_excharge, "field 'mIvExcharge'", TextView.class);
    // The divider is looked up as a plain View, so no type check applies to it.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvXinBi = null;
    target.mIvExcharge = null;
    target.mBottomLine = null;

    this.target = null;
  }
}
