/*
 * Looks up each view field of GroupMemberActivity by id and assigns it. It also routes clicks on
 * the right image, the right text and the back container to the activity's onClick through
 * debouncing listeners. unbind clears the same fields and listeners, so the activity's views read
 * null afterwards.
 */
package cn.v6.garnetro.ui.phone;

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

public class GroupMemberActivity_ViewBinding<T extends GroupMemberActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here only so that unbind can detach their listeners.
   */
  private View viewRightImage;

  private View viewRightText;

  private View viewBack;

  @UiThread
  public GroupMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_group_mmember, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mBackTV = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'mBackTV'", ImageView.class);
    // One lookup serves both the mRightImageView field and the click listener, so the two always
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_common_title_right_image, "field 'mRightImageView' and method 'onClick'");
    target.mRightImageView = Utils.castView(view, R.id.tv_common_title_right_image, "field 'mRightImageView'", ImageView.class);
    viewRightImage = view;
    // DebouncingOnClickListener passes a tap on to doClick only when no other click is being
    // handled, so quick repeat taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRightTextView' and method 'onClick'");
    target.mRightTextView = Utils.castView(view, R.id.tv_right, "field 'mRightTextView'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'mTitleTV'", TextView.class);
    target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);
    target.mNoContentView = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mNoContentView'", RelativeLayout.class);
    target.rlTitleBarView = Utils.findRequiredViewAsType(source, R.id.trans_common_title, "field 'rlTitleBarView'", RelativeLayout.class);
    // The back container is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws here, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshRecyclerView = null;
    target.mBackTV = null;
    target.mRightImageView = null;
    target.mRightTextView = null;
    target.mTitleTV = null;
    target.loadingProrgessBar = null;
    target.mNoContentView = null;
    target.rlTitleBarView = null;

    viewRightImage.setOnClickListener(null);
    viewRightImage = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Dropping the target also releases the activity that the listener lambdas refer to.
    this.target = null;
  }
}
