/*
 * Connects the earnings screen's layout to its activity. The constructor looks up nine views by id
 * and stores them into the activity's fields. It then hooks the back area to a debounced listener
 * that calls the activity's no-argument onClick. unbind undoes all of this and can run only once
 * per binding.
 */
package cn.v6.garnetro.ui.phone.withdraw.activity;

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

public class RMyEarningsActivity_ViewBinding<T extends RMyEarningsActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public RMyEarningsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_xin_bi_num, "field 'mCoinNum'", TextView.class);
        target.mZuanNum = Utils.findRequiredViewAsType(source, R.id.tv_xin_zuan_num, "field 'mZuanNum'", TextView.class);
        target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
        target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
        target.prorgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'prorgessBar'", MyLoadingProrgessBar.class);
        target.ivXinZuanIcon = Utils.findRequiredViewAsType(source, R.id.iv_xin_zuan_ivon, "field 'ivXinZuanIcon'", ImageView.class);
        target.tvXinZuanLabel = Utils.findRequiredViewAsType(source, R.id.tv_xin_zuan_label, "field 'tvXinZuanLabel'", TextView.class);
        target.tvExchangeLabel = Utils.findRequiredViewAsType(source, R.id.tv_duihuan_label_tip, "field 'tvExchangeLabel'", TextView.class);
        // The back area is kept only in this binding's field so unbind can detach its listener,
        // because the activity has no field for it.
        backView = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
        backView.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mCoinNum = null;
        target.mZuanNum = null;
        target.iv_common_trans_back = null;
        target.tv_common_trans_title = null;
        target.prorgessBar = null;
        target.ivXinZuanIcon = null;
        target.tvXinZuanLabel = null;
        target.tvExchangeLabel = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }

    /**
     * The debouncing base drops a tap that arrives before the previous one has been processed, so
     * a burst of taps on back reaches the activity once.
     */
    static class BackClickListener extends DebouncingOnClickListener {
        final RMyEarningsActivity_ViewBinding bindingRef;
        final RMyEarningsActivity activityRef;

        BackClickListener(RMyEarningsActivity_ViewBinding binding, RMyEarningsActivity activity) {
            super();
            bindingRef = binding;
            activityRef = activity;
        }

        @Override
        public void doClick(View view) {
            activityRef.onClick();
        }
    }
}
