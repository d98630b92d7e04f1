/*
 * Finds the five views BillDetailsActivity needs, assigns them to its fields, and routes clicks on
 * the back container to onClickBack. unbind reverses this and may run only once for each binding.
 */
package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class BillDetailsActivity_ViewBinding<T extends BillDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the listener.
   */
  private View backView;

  @UiThread
  public BillDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, and the quoted text names the field in
    // the error.
    target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    target.mIncomeRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_bill_income, "field 'mIncomeRecycleView'", RecyclerView.class);
    target.mConsumeRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_bill_pay, "field 'mConsumeRecycleView'", RecyclerView.class);
    target.mRechargeRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_bill_recharge, "field 'mRechargeRecycleView'", RecyclerView.class);
    backView = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClickBack'");
    // The debouncing listener filters rapid repeat clicks, so a double tap does not call finish
    // twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBack(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.mIncomeRecycleView = null;
    target.mConsumeRecycleView = null;
    target.mRechargeRecycleView = null;

    // The listener captures target, so detaching it keeps the view from holding the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
