/*
 * Fills the three view fields of an RMyFansActivity from a source view, then clears them again on
 * unbind.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;

public class RMyFansActivity_ViewBinding<T extends RMyFansActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RMyFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is absent from the layout or the
    // view has another type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mRefresh'", ReplyWeiBoListView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.mListView = null;
    target.mTvEmpty = null;

    this.target = null;
  }
}
