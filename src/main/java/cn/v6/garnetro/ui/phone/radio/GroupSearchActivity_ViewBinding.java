/*
 * Wires the search screen's list, empty layout and input field to the activity's fields, and
 * routes taps on the cancel view to clickView. The view is kept in cancelView so unbind can detach
 * that listener; unbind also nulls every bound field and throws if called a second time.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class GroupSearchActivity_ViewBinding<T extends GroupSearchActivity> implements Unbinder {
  protected T target;

  private View cancelView;

  @UiThread
  public GroupSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.group_search_refreshview, "field 'mRefreshView'", PullToRefreshRecyclerView.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'mLayoutEmpty'", LinearLayout.class);
    target.etGroupId = Utils.findRequiredViewAsType(source, R.id.et_group_search_title, "field 'etGroupId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_group_search_title_cancel, "method 'clickView'");
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches clickView
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRefreshView = null;
    target.mLayoutEmpty = null;
    target.etGroupId = null;

    // Removing the listener drops its reference to target, which would otherwise outlive this
    // unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
