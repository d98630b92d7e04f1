/*
 * Binds VoiceSkillFragment's three view fields. The constructor finds each id in the inflated view
 * and casts it to the field's type, failing when a view is absent, and unbind() sets those fields
 * and the stored target back to null.
 */
package cn.v6.garnetro.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

public class VoiceSkillFragment_ViewBinding<T extends VoiceSkillFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VoiceSkillFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mListRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mListRecyclerview'", RecyclerView.class);
        target.rl_main_no_content = Utils.findRequiredViewAsType(source, R.id.rl_main_no_content, "field 'rl_main_no_content'", RelativeLayout.class);
        target.mLoadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoadingProrgessBar'", MyLoadingProrgessBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second call to unbind() finds target null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mListRecyclerview = null;
        target.rl_main_no_content = null;
        target.mLoadingProrgessBar = null;
        // Clearing the target marks this binding as used, which the check above relies on.
        this.target = null;
    }
}
