/*
 * Looks up the child fragment's recycler view and empty-state layout by id and assigns them to its
 * fields. unbind clears both fields. Utils.findRequiredViewAsType throws if the id is missing or
 * the view has another type.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class RFindPlayChildFragment_ViewBinding<T extends RFindPlayChildFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RFindPlayChildFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mListRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mListRecyclerview'", RecyclerView.class);
        target.rl_main_no_content=Utils.findRequiredViewAsType(source, R.id.rl_main_no_content, "field 'rl_main_no_content'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListRecyclerview = null;
        target.rl_main_no_content = null;
        this.target = null;
    }
}
