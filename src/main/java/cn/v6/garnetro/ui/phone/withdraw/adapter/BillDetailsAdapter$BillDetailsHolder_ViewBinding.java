/*
 * Wires the two text views of a bill-details row into its holder by id and clears them again on
 * unbind. One binder owns one holder between its constructor and a single unbind call.
 */
package cn.v6.garnetro.ui.phone.withdraw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class BillDetailsAdapter$BillDetailsHolder_ViewBinding<T extends BillDetailsAdapter.BillDetailsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BillDetailsAdapter$BillDetailsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the row or is not a TextView, and the
    // quoted field name goes into that error.
    target.tv_bill_details_title = Utils.findRequiredViewAsType(source, R.id.tv_bill_details_title, "field 'tv_bill_details_title'", TextView.class);
    target.tv_bill_details_num = Utils.findRequiredViewAsType(source, R.id.tv_bill_details_num, "field 'tv_bill_details_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_bill_details_title = null;
    target.tv_bill_details_num = null;

    this.target = null;
  }
}
