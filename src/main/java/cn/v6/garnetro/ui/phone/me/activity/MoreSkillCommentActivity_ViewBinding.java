/*
 * Binds five of MoreSkillCommentActivity's view fields from the source view, sends clicks on the
 * back image to clickBack, and reverses both in unbind. Only the back view gets a listener, so it
 * is the only view also held in a private field. A second unbind throws IllegalStateException.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

public class MoreSkillCommentActivity_ViewBinding<T extends MoreSkillCommentActivity> implements Unbinder {
    protected T target;

    /**
     * Held separately so unbind can still detach the listener after the target's
     * iv_common_trans_back has been nulled.
     */
    private View viewCommonTransBack;

    @UiThread
    public MoreSkillCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if its id is absent, so the layout must
        // contain all five ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_skill_common, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'clickBack'");
        target.iv_common_trans_back = Utils.castView(view, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
        viewCommonTransBack = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on back calls finish
        // through clickBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickBack();
            }
        });
        target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.iv_common_trans_back = null;
        target.tv_common_trans_title = null;
        target.tv_right = null;
        target.loadingProrgessBar = null;

        // The anonymous listener captures target, so it is removed to stop the view from keeping
        // the activity reachable.
        viewCommonTransBack.setOnClickListener(null);
        viewCommonTransBack = null;

        // Clearing target last makes the guard at the top reject any later call.
        this.target = null;
    }
}
