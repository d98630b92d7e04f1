/*
 * Connects DayTaskActivity's fields and click handlers to the views in its layout. The constructor
 * looks up each required view by id, casts it into the target's field, and installs debouncing
 * click listeners that forward to clickView and clickViewForBack. unbind later clears those fields
 * and listeners, and may run only once after binding.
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

public class DayTaskActivity_ViewBinding<T extends DayTaskActivity>
        implements Unbinder {
    /**
     * Set to null once unbind has run, which is how a second call is detected.
     */
    protected T target;

    private View submitView;

    private View backView;

    @UiThread
    public DayTaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
        target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);

        target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_day_task_num, "field 'tvTaskNum'", TextView.class);
        // The submit view is both a field and a click target, so it is found once and then cast;
        // the back container is looked up only for its click.
        view = Utils.findRequiredView(source, R.id.tv_day_task_submit, "field 'tvTaskSubmit' and method 'clickView'");
        target.tvTaskSubmit = Utils.castView(view, R.id.tv_day_task_submit, "field 'tvTaskSubmit'", TextView.class);
        // Both clicked views are kept so unbind can remove their listeners later.
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_day_task, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'clickViewForBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickViewForBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.iv_common_trans_back = null;
        target.tv_common_trans_title = null;
        target.tvTaskNum = null;
        target.tvTaskSubmit = null;
        target.recyclerView = null;

        // Removing the listeners drops their hold on the target activity before the view
        // references are cleared.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
