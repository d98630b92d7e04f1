/*
 * Looks up the refresh container, list view and empty-text view of RMyFansActivity under a root
 * view and stores them in its fields. unbind clears them and may run only once; a second call
 * throws IllegalStateException.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

public class RMyFansActivity_ViewBinding implements Unbinder {
  private RMyFansActivity target;

  @UiThread
  public RMyFansActivity_ViewBinding(RMyFansActivity target) {
    // The decor view is the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RMyFansActivity_ViewBinding(RMyFansActivity target, View source) {
    this.target = target;

    // All three views are required; a missing id makes binding throw instead of leaving a null
    // field.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mRefresh'", ReplyWeiBoListView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RMyFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mListView = null;
    target.mTvEmpty = null;
  }
}
