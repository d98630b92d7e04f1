/*
 * Binds the fragment's pull-to-refresh list into its field by view id and clears it again on
 * unbind. The constructor requires that id to exist in the given source view.
 */
package cn.v6.garnetro.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class IntegraDetailFragment_ViewBinding<T extends IntegraDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public IntegraDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pullToRefreshRecyclerView = null;

        this.target = null;
    }
}
