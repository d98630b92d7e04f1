/*
 * Binds OpenGameActivity's views and click handlers by resource id, and releases them again in
 * unbind. The constructor finds each required view, casts the typed ones, and wires both clickable
 * views to target.onClick through DebouncingOnClickListener. It keeps those two views in fields so
 * unbind can detach their listeners.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class OpenGameActivity_ViewBinding<T extends OpenGameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View createTeamView;

  private View backView;

  @UiThread
  public OpenGameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.open_game_PullToRefreshRecyclerView, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);
    target.mNoConterntRL = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mNoConterntRL'", RelativeLayout.class);
    // One lookup serves both the mCreatTeamTV field and its click handler; the view is found once,
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_open_game_right, "field 'mCreatTeamTV' and method 'onClick'");
    target.mCreatTeamTV = Utils.castView(view, R.id.tv_open_game_right, "field 'mCreatTeamTV'", TextView.class);
    createTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    backView = view;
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
    // target is cleared at the end, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshRecyclerView = null;
    target.loadingProrgessBar = null;
    target.mNoConterntRL = null;
    target.mCreatTeamTV = null;

    // Listeners are removed so these views no longer hold the anonymous listeners that point back
    // at the activity.
    createTeamView.setOnClickListener(null);
    createTeamView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
