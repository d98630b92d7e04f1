/*
 * Connects RWithdrawActivity's annotated fields and click methods to its layout, as ButterKnife's
 * Unbinder. The constructor finds each required view in the source view, casts it where needed,
 * and assigns it to the target activity. For the four operate and submit views and the back
 * container it also keeps a reference and attaches a debouncing listener. Four of the listeners
 * forward to clickView and the back listener forwards to clickViewForBack. unbind nulls the
 * activity's view fields, detaches the listeners and clears the target. A second call throws.
 */
package cn.v6.garnetro.ui.phone.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

public class RWithdrawActivity_ViewBinding<T extends RWithdrawActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings are already cleared.
     */
    protected T target;

    /**
     * Kept only so that unbind can detach the listeners from exactly these views.
     */
    private View tvOperateOneView;
    private View tvOperateSecondView;
    private View tvOperateThreeView;
    private View tvWithDrawSubmitView;
    private View backView;

    /**
     * Runs on the UI thread. Utils.findRequiredView throws an IllegalStateException naming the
     * field or method from the description string when an id is missing from the layout, so every
     * id below must exist.
     */
    @UiThread
    public RWithdrawActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
        target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
        target.prorgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading_withdraw, "field 'prorgessBar'", MyLoadingProrgessBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_withdraw, "field 'scrollView'", ScrollView.class);
        // The vertical lines are plain View fields, so no cast is needed.
        target.viewSecondLine = Utils.findRequiredView(source, R.id.view_vertical_line_second, "field 'viewSecondLine'");
        target.viewThreeLine = Utils.findRequiredView(source, R.id.view_vertical_line_three, "field 'viewThreeLine'");
        target.tvOneNumber = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_one, "field 'tvOneNumber'", TextView.class);
        target.tvSecondNumber = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_second, "field 'tvSecondNumber'", TextView.class);
        target.tvThreeNumber = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_three, "field 'tvThreeNumber'", TextView.class);
        target.tvFourNumber = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_four, "field 'tvFourNumber'", TextView.class);
        target.layoutRightThree = Utils.findRequiredViewAsType(source, R.id.layout_withdraw_right_three, "field 'layoutRightThree'", RelativeLayout.class);
        target.layoutRightFour = Utils.findRequiredViewAsType(source, R.id.layout_withdraw_right_four, "field 'layoutRightFour'", RelativeLayout.class);
        // Each clickable view is looked up once, cast into its field, remembered, and then given
        // its listener. Later lookups reuse the local view variable.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_one_operate, "field 'tvOperateOne' and method 'clickView'");
        target.tvOperateOne = Utils.castView(view, R.id.tv_withdraw_one_operate, "field 'tvOperateOne'", TextView.class);
        tvOperateOneView = view;
        view.setOnClickListener(new SigningClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_withdraw_second_operate, "field 'tvOperateSecond' and method 'clickView'");
        target.tvOperateSecond = Utils.castView(view, R.id.tv_withdraw_second_operate, "field 'tvOperateSecond'", TextView.class);
        tvOperateSecondView = view;
        view.setOnClickListener(new BankCardClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_withdraw_three_operate, "field 'tvOperateThree' and method 'clickView'");
        target.tvOperateThree = Utils.castView(view, R.id.tv_withdraw_three_operate, "field 'tvOperateThree'", TextView.class);
        tvOperateThreeView = view;
        view.setOnClickListener(new IdUploadClickListener(this, target));
        target.tvRigntSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_second_title, "field 'tvRigntSecondTitle'", TextView.class);
        target.tvRigntSecondTip = Utils.findRequiredViewAsType(source, R.id.tv_right_second_tip, "field 'tvRigntSecondTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw_submit, "field 'tvWithDrawSubmit' and method 'clickView'");
        target.tvWithDrawSubmit = Utils.castView(view, R.id.tv_withdraw_submit, "field 'tvWithDrawSubmit'", TextView.class);
        tvWithDrawSubmitView = view;
        view.setOnClickListener(new SubmitClickListener(this, target));
        // The back container is bound only to a method and has no field, so it is stored only
        // here.
        view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'clickViewForBack'");
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views after unbinding.
        target.iv_common_trans_back = null;
        target.tv_common_trans_title = null;
        target.prorgessBar = null;
        target.scrollView = null;
        target.viewSecondLine = null;
        target.viewThreeLine = null;
        target.tvOneNumber = null;
        target.tvSecondNumber = null;
        target.tvThreeNumber = null;
        target.tvFourNumber = null;
        target.layoutRightThree = null;
        target.layoutRightFour = null;
        target.tvOperateOne = null;
        target.tvOperateSecond = null;
        target.tvOperateThree = null;
        target.tvRigntSecondTitle = null;
        target.tvRigntSecondTip = null;
        target.tvWithDrawSubmit = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // listener's fields.
        tvOperateOneView.setOnClickListener(null);
        tvOperateOneView = null;
        tvOperateSecondView.setOnClickListener(null);
        tvOperateSecondView = null;
        tvOperateThreeView.setOnClickListener(null);
        tvOperateThreeView = null;
        tvWithDrawSubmitView.setOnClickListener(null);
        tvWithDrawSubmitView = null;
        backView.setOnClickListener(null);
        backView = null;

        // Clearing the target last is what makes the check at the top of unbind reject later
        // calls.
        this.target = null;
    }

    /**
     * The four operate and submit listeners all forward the clicked view to clickView, which tells
     * them apart by view id. Each listener holds the binding and the activity that was passed in.
     */
    static class SigningClickListener extends DebouncingOnClickListener {
        final RWithdrawActivity_ViewBinding binding;
        final RWithdrawActivity activity;

        SigningClickListener(RWithdrawActivity_ViewBinding binding, RWithdrawActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        /**
         * DebouncingOnClickListener calls doClick only for a click it accepts and drops repeats
         * until its own re-enable has run on the main thread. This works alongside the 300 ms
         * disable inside clickView.
         */
        @Override
        public void doClick(View view) {
            this.activity.clickView(view);
        }
    }

    static class BankCardClickListener extends DebouncingOnClickListener {
        final RWithdrawActivity_ViewBinding binding;
        final RWithdrawActivity activity;

        BankCardClickListener(RWithdrawActivity_ViewBinding binding, RWithdrawActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.clickView(view);
        }
    }

    static class IdUploadClickListener extends DebouncingOnClickListener {
        final RWithdrawActivity_ViewBinding binding;
        final RWithdrawActivity activity;

        IdUploadClickListener(RWithdrawActivity_ViewBinding binding, RWithdrawActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.clickView(view);
        }
    }

    static class SubmitClickListener extends DebouncingOnClickListener {
        final RWithdrawActivity_ViewBinding binding;
        final RWithdrawActivity activity;

        SubmitClickListener(RWithdrawActivity_ViewBinding binding, RWithdrawActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.clickView(view);
        }
    }

    /**
     * The back container has a listener of its own because it calls clickViewForBack, which takes
     * no view.
     */
    static class BackClickListener extends DebouncingOnClickListener {
        final RWithdrawActivity_ViewBinding binding;
        final RWithdrawActivity activity;

        BackClickListener(RWithdrawActivity_ViewBinding binding, RWithdrawActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.clickViewForBack();
        }
    }
}
