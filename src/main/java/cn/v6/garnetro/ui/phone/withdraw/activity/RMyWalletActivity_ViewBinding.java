/*
 * Connects the wallet layout to its activity. The constructor stores six views into the activity's
 * fields and attaches debounced listeners to six clickable views. Each listener hands the tapped
 * view to the activity's onClick(View), where a switch on the view id picks the action. The
 * tv_right view is both a field and a click target. unbind nulls the fields, detaches every
 * listener and clears target, so it can run only once.
 */
package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class RMyWalletActivity_ViewBinding<T extends RMyWalletActivity> implements Unbinder {
    protected T target;

    private View rightView;
    private View backView;
    private View chargeView;
    private View xinZhuanView;
    private View withdrawView;
    private View yellowZuanView;

    @UiThread
    public RMyWalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
        target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
        // Looked up once as a plain view and then cast, so one object serves as the tv_right field
        // and as the click target kept for unbind.
        rightView = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(rightView, R.id.tv_right, "field 'tv_right'", TextView.class);
        rightView.setOnClickListener(new BillDetailsClickListener(this, target));
        target.tvXinCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_xin_coin_num, "field 'tvXinCoinNum'", TextView.class);
        target.tvYellowZuanNum = Utils.findRequiredViewAsType(source, R.id.tv_yellow_zuan_num, "field 'tvYellowZuanNum'", TextView.class);
        target.tvXinZuanNum = Utils.findRequiredViewAsType(source, R.id.tv_xin_zuan_num, "field 'tvXinZuanNum'", TextView.class);
        // The remaining click targets are held only in this binding's fields so unbind can remove
        // their listeners; the activity has no field for them.
        backView = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
        backView.setOnClickListener(new BackClickListener(this, target));
        chargeView = Utils.findRequiredView(source, R.id.iv_charge, "method 'onClick'");
        chargeView.setOnClickListener(new ChargeClickListener(this, target));
        xinZhuanView = Utils.findRequiredView(source, R.id.layout_xin_zhuan, "method 'onClick'");
        xinZhuanView.setOnClickListener(new XinZhuanClickListener(this, target));
        withdrawView = Utils.findRequiredView(source, R.id.tv_my_withdraw, "method 'onClick'");
        withdrawView.setOnClickListener(new WithdrawClickListener(this, target));
        yellowZuanView = Utils.findRequiredView(source, R.id.layout_yellow_zuan, "method 'onClick'");
        yellowZuanView.setOnClickListener(new YellowZuanClickListener(this, target));

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_common_trans_back = null;
        target.tv_common_trans_title = null;
        target.tv_right = null;
        target.tvXinCoinNum = null;
        target.tvYellowZuanNum = null;
        target.tvXinZuanNum = null;

        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
        chargeView.setOnClickListener(null);
        chargeView = null;
        xinZhuanView.setOnClickListener(null);
        xinZhuanView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        yellowZuanView.setOnClickListener(null);
        yellowZuanView = null;

        this.target = null;
    }

    /**
     * The six listener classes share one body. The debouncing base drops a tap that arrives before
     * the previous one has been processed. doClick passes the view on unchanged so the activity's
     * switch can tell which control fired.
     */
    static class BillDetailsClickListener extends DebouncingOnClickListener {
        final RMyWalletActivity_ViewBinding bindingRef;
        final RMyWalletActivity activityRef;

        BillDetailsClickListener(RMyWalletActivity_ViewBinding binding, RMyWalletActivity activity) {
            super();
            bindingRef = binding;
            activityRef = activity;
        }

        @Override
        public void doClick(View view) {
            activityRef.onClick(view);
        }
    }

    /**
     * Routes to the rl_common_trans_back case, which finishes the activity through onBackPressed.
     */
    static class BackClickListener extends DebouncingOnClickListener {
        final RMyWalletActivity_ViewBinding bindingRef;
        final RMyWalletActivity activityRef;

        BackClickListener(RMyWalletActivity_ViewBinding binding, RMyWalletActivity activity) {
            super();
            bindingRef = binding;
            activityRef = activity;
        }

        @Override
        public void doClick(View view) {
            activityRef.onClick(view);
        }
    }

    /**
     * Routes to the iv_charge case. A rapid second tap that passes this debounce is still stopped
     * by the activity's own fast-click check before recharge opens.
     */
    static class ChargeClickListener extends DebouncingOnClickListener {
        final RMyWalletActivity_ViewBinding bindingRef;
        final RMyWalletActivity activityRef;

        ChargeClickListener(RMyWalletActivity_ViewBinding binding, RMyWalletActivity activity) {
            super();
            bindingRef = binding;
            activityRef = activity;
        }

        @Override
        public void doClick(View view) {
            activityRef.onClick(view);
        }
    }

    /**
     * Routes to the layout_xin_zhuan case, which opens earnings in mode Z for a result that
     * reloads the wallet.
     */
    static class XinZhuanClickListener extends DebouncingOnClickListener {
        final RMyWalletActivity_ViewBinding bindingRef;
        final RMyWalletActivity activityRef;

        XinZhuanClickListener(RMyWalletActivity_ViewBinding binding, RMyWalletActivity activity) {
            super();
            bindingRef = binding;
            activityRef = activity;
        }

        @Override
        public void doClick(View view) {
            activityRef.onClick(view);
        }
    }

    /**
     * Routes to the tv_my_withdraw case, which starts the withdraw screen without expecting a
     * result, so returning from it does not reload the wallet.
     */
    static class WithdrawClickListener extends DebouncingOnClickListener {
        final RMyWalletActivity_ViewBinding bindingRef;
        final RMyWalletActivity activityRef;

        WithdrawClickListener(RMyWalletActivity_ViewBinding binding, RMyWalletActivity activity) {
            super();
            bindingRef = binding;
            activityRef = activity;
        }

        @Override
        public void doClick(View view) {
            activityRef.onClick(view);
        }
    }

    /**
     * Routes to the layout_yellow_zuan case, which opens earnings in mode Y with the same request
     * code as mode Z.
     */
    static class YellowZuanClickListener extends DebouncingOnClickListener {
        final RMyWalletActivity_ViewBinding bindingRef;
        final RMyWalletActivity activityRef;

        YellowZuanClickListener(RMyWalletActivity_ViewBinding binding, RMyWalletActivity activity) {
            super();
            bindingRef = binding;
            activityRef = activity;
        }

        @Override
        public void doClick(View view) {
            activityRef.onClick(view);
        }
    }
}
