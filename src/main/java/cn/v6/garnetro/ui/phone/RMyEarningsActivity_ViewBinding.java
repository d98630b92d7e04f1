/*
 * Looks up each bound view of RMyEarningsActivity under a root view and stores it in the
 * activity's fields. It also wires the back container's click to the activity's onClick. unbind
 * undoes both steps and can run only once per instance; a second call throws
 * IllegalStateException.
 */
package cn.v6.garnetro.ui.phone;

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

/**
 * 我的收益
 *
 */

public class RMyEarningsActivity_ViewBinding implements Unbinder {
    private RMyEarningsActivity target;

    private View backView;

    @UiThread
    public RMyEarningsActivity_ViewBinding(RMyEarningsActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run or the
        // required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RMyEarningsActivity_ViewBinding(final RMyEarningsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has another type, so a layout change
        // shows up at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'mCoinNum'", TextView.class);
        target.mZuanNum = Utils.findRequiredViewAsType(source, R.id.tv_zuan_num, "field 'mZuanNum'", TextView.class);
        target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
        target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
        target.prorgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'prorgessBar'", MyLoadingProrgessBar.class);
        // The back container is not a field on the activity, so it is kept in backView; unbind
        // needs it to remove the listener.
        view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks calls finish
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        RMyEarningsActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCoinNum = null;
        target.mZuanNum = null;
        target.iv_common_trans_back = null;
        target.tv_common_trans_title = null;
        target.prorgessBar = null;


        // Removing the listener drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;


    }
}
