/*
 * Binds the OnlineMasterListActivity layout's views into the activity's @BindView fields and sends
 * clicks on the back row to onClickBack. The constructor resolves each id in source, casts it to
 * the field type and keeps the back row so unbind can remove its listener. unbind nulls the seven
 * fields, detaches that listener and clears target, and throws if called again.
 */
package cn.v6.garnetro.ui.phone;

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
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.MySwipeRefreshLayout;

public class OnlineMasterListActivity_ViewBinding<T extends OnlineMasterListActivity> implements Unbinder {
  protected T target;

  /**
   * The back row is only a click source, not a field on the activity, so this is the only
   * reference unbind has to it.
   */
  private View viewBack;

  @UiThread
  public OnlineMasterListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, so the activity's
    // bound fields are non-null once the constructor returns.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'mEmptyView'", TextView.class);
    target.myLoadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'myLoadingProrgessBar'", MyLoadingProrgessBar.class);
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClickBack'");
    viewBack = view;
    // Debounced so repeated taps before the next frame reach onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mSwipeRefreshLayout = null;
    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.tv_right = null;
    target.mEmptyView = null;
    target.myLoadingProrgessBar = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
