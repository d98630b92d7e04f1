/*
 * Binds HomeTeamFragment's two view fields by id when constructed and clears them on unbind.
 * findRequiredViewAsType fails when a view is missing or of the wrong type, and unbind throws if
 * the target was already cleared, so it must be called at most once.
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

public class HomeTeamFragment_ViewBinding<T extends HomeTeamFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeTeamFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mListRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mListRecyclerview'", RecyclerView.class);
        target.rl_main_no_content = Utils.findRequiredViewAsType(source, R.id.rl_main_no_content, "field 'rl_main_no_content'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListRecyclerview = null;
        target.rl_main_no_content = null;

        // Clearing the target is what makes a second unbind fail the check above.
        this.target = null;
    }
}
