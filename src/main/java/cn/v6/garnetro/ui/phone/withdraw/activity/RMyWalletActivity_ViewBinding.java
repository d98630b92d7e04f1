package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

/**
 * Binds the wallet views into RMyWalletActivity fields and sends six clickable ids to its
 * onClick(View), one listener each. unbind() reverses this.
 */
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
        // tv_right is both a field and a click target, so it is found once and then cast. The cast
        // throws if it is not a TextView.
        rightView = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(rightView, R.id.tv_right, "field 'tv_right'", TextView.class);
        rightView.setOnClickListener(new RMyWalletActivity_ViewBinding$1(this, target));
        target.tvXinCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_xin_coin_num, "field 'tvXinCoinNum'", TextView.class);
        target.tvYellowZuanNum = Utils.findRequiredViewAsType(source, R.id.tv_yellow_zuan_num, "field 'tvYellowZuanNum'", TextView.class);
        target.tvXinZuanNum = Utils.findRequiredViewAsType(source, R.id.tv_xin_zuan_num, "field 'tvXinZuanNum'", TextView.class);
        // The other five ids only take clicks. Their views are kept here so unbind can detach the
        // listeners, and each lookup throws if the id is missing.
        backView = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
        backView.setOnClickListener(new RMyWalletActivity_ViewBinding$2(this, target));
        chargeView = Utils.findRequiredView(source, R.id.iv_charge, "method 'onClick'");
        chargeView.setOnClickListener(new RMyWalletActivity_ViewBinding$3(this, target));
        xinZhuanView = Utils.findRequiredView(source, R.id.layout_xin_zhuan, "method 'onClick'");
        xinZhuanView.setOnClickListener(new RMyWalletActivity_ViewBinding$4(this, target));
        withdrawView = Utils.findRequiredView(source, R.id.tv_my_withdraw, "method 'onClick'");
        withdrawView.setOnClickListener(new RMyWalletActivity_ViewBinding$5(this, target));
        yellowZuanView = Utils.findRequiredView(source, R.id.layout_yellow_zuan, "method 'onClick'");
        yellowZuanView.setOnClickListener(new RMyWalletActivity_ViewBinding$6(this, target));

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_common_trans_back = null;
        target.tv_common_trans_title = null;
        target.tv_right = null;
        target.tvXinCoinNum = null;
        target.tvYellowZuanNum = null;
        target.tvXinZuanNum = null;

        // Each listener is removed before its reference is dropped, so the views stop holding the
        // activity.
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
}
