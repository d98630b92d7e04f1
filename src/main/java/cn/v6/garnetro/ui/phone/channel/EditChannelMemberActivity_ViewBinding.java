/*
 * Copies the views of EditChannelMemberActivity's layout into the activity's fields, wires three
 * clickable views to its onClick, and undoes all of it in unbind. Each lookup is required, so
 * source must already hold the inflated layout with those ids and view types. The clickable views
 * are also kept in private fields so that unbind can detach their listeners. After unbind, target
 * is null and the activity's bound fields are null too.
 */
package cn.v6.garnetro.ui.phone.channel;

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

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class EditChannelMemberActivity_ViewBinding<T extends EditChannelMemberActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; it becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from tv_right; the other two View fields play the
   * same role for their views.
   */
  private View viewTvRight;

  private View viewAddContainer;

  private View viewBack;

  @UiThread
  public EditChannelMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    // tv_right is both a field and a click source, so it is found once as a plain View, then cast,
    // and that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_container = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'title_container'", RelativeLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRefreshView'", PullToRefreshRecyclerView.class);
    // add_container and the back container only take clicks: no activity field is set for them,
    // just the saved View and its listener.
    view = Utils.findRequiredView(source, R.id.add_container, "method 'onClick'");
    viewAddContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here instead of reaching the View fields below, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.tv_right = null;
    target.title_container = null;
    target.mRefreshView = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewAddContainer.setOnClickListener(null);
    viewAddContainer = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
