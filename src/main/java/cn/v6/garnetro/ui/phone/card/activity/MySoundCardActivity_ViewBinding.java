/*
 * Connects a MySoundCardActivity to its layout: it looks up the four view fields in a source view
 * and wires the back and publish buttons to the activity's click method. The constructor needs the
 * layout already in place, and unbind reverses every assignment, clearing the fields and listeners
 * so the views no longer reference the activity.
 */
package cn.v6.garnetro.ui.phone.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.MySwipeRefreshLayout;

public class MySoundCardActivity_ViewBinding<T extends MySoundCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View view2131297728;

  /**
   * Kept so unbind can detach the publish button's click listener.
   */
  private View view2131297789;

  @UiThread
  public MySoundCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view has another
    // type, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_sound_card, "field 'recyclerView'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_sound_card_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.prorgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'prorgessBar'", MyLoadingProrgessBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sound_back, "method 'click'");
    view2131297728 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so click runs
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_publish, "method 'click'");
    view2131297789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.layoutEmpty = null;
    target.prorgessBar = null;
    target.mSwipeRefreshLayout = null;

    view2131297728.setOnClickListener(null);
    view2131297728 = null;
    view2131297789.setOnClickListener(null);
    view2131297789 = null;

    this.target = null;
  }
}
