/*
 * Connects ChannelActiveActivity's annotated fields to views found by id under the source view,
 * and wires the back icon so a click calls target.click(). Each lookup is a required one, and its
 * description string names the field for the error raised when a view is missing. unbind undoes
 * the work: it nulls every bound field, detaches the click listener and clears target, so it can
 * run only once.
 */
package cn.v6.garnetro.ui.phone.radio;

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

/**
 * 频道活跃统计
 */
public class ChannelActiveActivity_ViewBinding<T extends ChannelActiveActivity> implements Unbinder {
    /**
     * Stays non-null until unbind; the null value is what marks the bindings as already cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener from the back icon.
     */
    private View backView;

    @UiThread
    public ChannelActiveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'click'");
        target.iv_common_trans_back = Utils.castView(view, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
        backView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks calls finish()
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
        target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_channel_active, "field 'recyclerView'", RecyclerView.class);
        target.tvVipNum = Utils.findRequiredViewAsType(source, R.id.tv_channel_vip_num, "field 'tvVipNum'", TextView.class);
        target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_channel_sign_num, "field 'tvSignNum'", TextView.class);
        target.tvNewVipNum = Utils.findRequiredViewAsType(source, R.id.tv_channel_new_vip_num, "field 'tvNewVipNum'", TextView.class);
        target.tvActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_channel_active_num, "field 'tvActiveNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_common_trans_back = null;
        target.tv_common_trans_title = null;
        target.recyclerView = null;
        target.tvVipNum = null;
        target.tvSignNum = null;
        target.tvNewVipNum = null;
        target.tvActiveNum = null;

        // Removing the listener drops its reference to target before backView itself is released.
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
