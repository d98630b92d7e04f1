/*
 * Binds five views of the paged-list screen into the activity's fields and links the back row's
 * clicks to the activity's back() method. unbind() clears the fields, detaches that listener and
 * nulls target, so a second call throws.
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

public class InitiationChannelActivity_ViewBinding<T extends InitiationChannelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can remove the back row's listener.
   */
  private View backView;

  @UiThread
  public InitiationChannelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'mBackIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'mTitleTV'", TextView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", PullToRefreshRecyclerView.class);
    target.myLoadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading_coupon, "field 'myLoadingProrgessBar'", MyLoadingProrgessBar.class);
    target.mNoContentRL = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mNoContentRL'", LinearLayout.class);
    // The back row has no activity field; it is bound solely for its click handler.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), which is why a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackIV = null;
    target.mTitleTV = null;
    target.mRefreshView = null;
    target.myLoadingProrgessBar = null;
    target.mNoContentRL = null;

    // Detaching the listener drops the view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }

  /**
   * The base class drops rapid repeat clicks before doClick is reached.
   */
  static class BackClickListener extends DebouncingOnClickListener {
    final InitiationChannelActivity_ViewBinding binding;

    final InitiationChannelActivity target;

    BackClickListener(InitiationChannelActivity_ViewBinding binding,
        InitiationChannelActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      // Calls back(), which finishes the activity.
      this.target.back();
    }
  }
}
