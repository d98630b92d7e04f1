/*
 * Connects the activity's annotated fields and click handlers to views found under the source
 * view, and undoes that in unbind. The constructor looks up each required view by id and casts it
 * to the field's type. tv_right is both stored in a field and given a click listener that calls
 * onClickConfirm, while rl_common_trans_back only gets a listener that calls onClickBack. unbind
 * clears the fields and listeners, and may be called only once.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class AddChannelMemberListActivity_ViewBinding<T extends AddChannelMemberListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View confirmView;

  private View backView;

  @UiThread
  public AddChannelMemberListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    // The description string names the field and method in the error raised when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClickConfirm'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    confirmView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap does not send two confirm requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRefreshView'", PullToRefreshRecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.tv_right = null;
    target.mRefreshView = null;
    target.tv_empty = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
