/*
 * Connects FavoriteRoomActivity's annotated fields and click handler to views found under a given
 * root view, and undoes that on unbind. The constructor fills the three view fields. It sends
 * clicks on the empty container and on the title-bar left frame to clickEmptyView through
 * debouncing listeners. It keeps its own references to those two views so that unbind can clear
 * their listeners.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class FavoriteRoomActivity_ViewBinding<T extends FavoriteRoomActivity> implements Unbinder {
  protected T target;

  private View emptyContainerView;

  private View titleBarLeftFrameView;

  @UiThread
  public FavoriteRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.voice_skill_refreshview, "field 'mRefreshView'", PullToRefreshRecyclerView.class);
    // empty_container is both a field and a click target, so this one lookup serves both.
    view = Utils.findRequiredView(source, R.id.empty_container, "field 'mLayoutEmpty' and method 'clickEmptyView'");
    target.mLayoutEmpty = Utils.castView(view, R.id.empty_container, "field 'mLayoutEmpty'", LinearLayout.class);
    emptyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEmptyView(clicked);
      }
    });
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'tvTitleBarTitle'", TextView.class);
    // titlebar_left_frame has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.titlebar_left_frame, "method 'clickEmptyView'");
    titleBarLeftFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEmptyView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of running again on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshView = null;
    target.mLayoutEmpty = null;
    target.tvTitleBarTitle = null;

    // Clearing the listeners drops the anonymous listeners' references to target.
    emptyContainerView.setOnClickListener(null);
    emptyContainerView = null;
    titleBarLeftFrameView.setOnClickListener(null);
    titleBarLeftFrameView = null;

    this.target = null;
  }
}
