/*
 * Connects RadioMemberListActivity's annotated fields and click handler to the views of its
 * inflated layout for ButterKnife. The constructor looks up each view by id, casts it to the
 * field's type, and attaches debouncing click listeners to the right title button and the back
 * container, both of which forward to target.onClick. unbind reverses all of this and can run only
 * once.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class RadioMemberListActivity_ViewBinding<T extends RadioMemberListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener; tv_right serves both as the mRightTextView field
   * and as a click source.
   */
  private View rightTextView;

  /**
   * The back container is bound only for clicks, not to a field.
   */
  private View backView;

  @UiThread
  public RadioMemberListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and its description names the failing field.
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_group_mmember, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mBackTV = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'mBackTV'", ImageView.class);
    rightTextView = Utils.findRequiredView(source, R.id.tv_right, "field 'mRightTextView' and method 'onClick'");
    target.mRightTextView = Utils.castView(rightTextView, R.id.tv_right, "field 'mRightTextView'", TextView.class);
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so fast repeat taps reach onClick once.
    rightTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'mTitleTV'", TextView.class);
    target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);
    target.mNoContentView = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mNoContentView'", RelativeLayout.class);
    target.rlTitleBarView = Utils.findRequiredViewAsType(source, R.id.trans_common_title, "field 'rlTitleBarView'", RelativeLayout.class);
    backView = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or any unbind after the target was cleared, throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling these fields is why the activity's helpers check for null views after onDestroy.
    target.pullToRefreshRecyclerView = null;
    target.mBackTV = null;
    target.mRightTextView = null;
    target.mTitleTV = null;
    target.loadingProrgessBar = null;
    target.mNoContentView = null;
    target.rlTitleBarView = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
