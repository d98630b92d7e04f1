/*
 * Connects the activity's view fields and click handler to its inflated layout, and later undoes
 * that. The constructor looks up each required view by id, assigns it to the matching field on the
 * target, and hooks three views to the activity's onClick through debouncing listeners. unbind
 * clears those fields and listeners and may be called only once.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.airbnb.lottie.LottieAnimationView;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

public class MasterApprenticePairActivity_ViewBinding<T extends MasterApprenticePairActivity> implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    protected T target;

    /**
     * Kept here to clear click listeners in unbind; back and day views exist only for clicks and
     * are not fields of the activity.
     */
    private View toPublishView;

    private View backView;

    private View dayMasterApprenticeView;

    /**
     * Views are required, so a missing id or wrong type fails here instead of leaving a null
     * field.
     */
    @UiThread
    public MasterApprenticePairActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'mTitleTV'", TextView.class);
        target.rl_master_bottom = Utils.findRequiredViewAsType(source, R.id.rl_master_bottom, "field 'rl_master_bottom'", RelativeLayout.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeFlingAdapterView.class);
        target.rl_master_no_content = Utils.findRequiredViewAsType(source, R.id.rl_master_no_content, "field 'rl_master_no_content'", CardView.class);
        target.tv_publish_num = Utils.findRequiredViewAsType(source, R.id.tv_publish_num, "field 'tv_publish_num'", TextView.class);
        target.rl_animaton_heart = Utils.findRequiredViewAsType(source, R.id.rl_animaton_heart, "field 'rl_animaton_heart'", RelativeLayout.class);
        target.iv_to_publish = Utils.findRequiredViewAsType(source, R.id.iv_to_publish, "field 'iv_to_publish'", ImageView.class);
        // The publish view serves both as a field and as a click source, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.ll_to_publish, "field 'll_to_publish' and method 'onClick'");
        target.ll_to_publish = Utils.castView(view, R.id.ll_to_publish, "field 'll_to_publish'", LinearLayout.class);
        toPublishView = view;
        // The debouncing listener drops repeated clicks that arrive before it resets, so rapid
        // taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lottieView = Utils.findRequiredViewAsType(source, R.id.master_animation_view, "field 'lottieView'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_day_master_apprentice, "method 'onClick'");
        dayMasterApprenticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTV = null;
        target.rl_master_bottom = null;
        target.swipeView = null;
        target.rl_master_no_content = null;
        target.tv_publish_num = null;
        target.rl_animaton_heart = null;
        target.iv_to_publish = null;
        target.ll_to_publish = null;
        target.lottieView = null;

        // Removing the listeners drops their references to the activity.
        toPublishView.setOnClickListener(null);
        toPublishView = null;
        backView.setOnClickListener(null);
        backView = null;
        dayMasterApprenticeView.setOnClickListener(null);
        dayMasterApprenticeView = null;

        this.target = null;
    }
}
