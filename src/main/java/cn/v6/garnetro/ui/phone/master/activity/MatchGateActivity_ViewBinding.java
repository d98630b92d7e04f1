/*
 * Connects MatchGateActivity to its layout. For each id it looks up the required view in source
 * and assigns it to the target's field with the expected type. Only the back icon gets a
 * debouncing click listener, which forwards to target.clickView. unbind clears every field,
 * detaches that listener and drops the target, so a second unbind throws.
 */
package cn.v6.garnetro.ui.phone.master.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class MatchGateActivity_ViewBinding<T extends MatchGateActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public MatchGateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so it is also kept in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'clickView'");
    target.iv_common_trans_back = Utils.castView(view, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The rest are plain field lookups; a missing id or a wrong type fails here during binding.
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'emptyView'", LinearLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recycler_match_gate, "field 'mRefreshView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.loadingProrgessBar = null;
    target.emptyView = null;
    target.mRefreshView = null;

    // Only the back icon has a listener, so it is the only view that must be detached.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
