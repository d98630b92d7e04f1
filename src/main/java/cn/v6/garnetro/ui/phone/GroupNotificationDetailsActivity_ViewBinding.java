/*
 * Binds the views of a GroupNotificationDetailsActivity target. The constructor looks up each
 * required view in the source view, casts it and stores it into the target's fields, and it routes
 * clicks on the back image to target.click. unbind reverses this: it nulls the target's view
 * fields, detaches the click listener kept in backView, and clears target. The constructor has to
 * run before unbind, and a second unbind throws IllegalStateException.
 */
package cn.v6.garnetro.ui.phone;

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

public class GroupNotificationDetailsActivity_ViewBinding<T extends GroupNotificationDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the back view and remove its listener after the target's fields
   * are nulled.
   */
  private View backView;

  @UiThread
  public GroupNotificationDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, so a missing view can
    // be reported precisely.
    view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'mBackTV' and method 'click'");
    target.mBackTV = Utils.castView(view, R.id.iv_common_trans_back, "field 'mBackTV'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeat taps so that target.click is not fired several
    // times in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'mTitleTV'", TextView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mRefreshView'", PullToRefreshRecyclerView.class);
    target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails here rather than touching
    // views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackTV = null;
    target.mTitleTV = null;
    target.mRefreshView = null;
    target.loadingProrgessBar = null;
    target.emptyView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the released target.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
