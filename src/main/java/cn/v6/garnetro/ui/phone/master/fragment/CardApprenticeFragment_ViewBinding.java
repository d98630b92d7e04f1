/*
 * Connects a CardApprenticeFragment to its inflated layout. The constructor looks up each required
 * view by id in the source view, casts it to the field's declared type and assigns it onto the
 * target. Six of the views also get a click listener that forwards to target.clickView, and those
 * six are kept in this object's own fields because unbind needs them to detach the listeners.
 * unbind must follow the constructor exactly once: it nulls every view field on the target,
 * removes the listeners and clears target, and a second call throws. The constructor is marked for
 * the UI thread.
 */
package cn.v6.garnetro.ui.phone.master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.WrapContentViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CardApprenticeFragment_ViewBinding<T extends CardApprenticeFragment> implements Unbinder {
    /**
     * Null after unbind; unbind checks it to detect a repeated call.
     */
    protected T target;
    /**
     * Views with click bindings, held so unbind can remove their listeners. The last four are
     * never assigned onto the target because only their clicks are bound.
     */
    private View viewLevelRight;
    private View viewPlaceHall;
    private View viewFabu;
    private View viewLeaveMessage;
    private View viewOneKeyCall;
    private View viewPlaceIcon;

    @UiThread
    public CardApprenticeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent from source or the view is
        // not of the given class. The quoted description names the field in that error, so a
        // missing id fails here at bind time instead of later as a null field.
        target.sdvTopLeft = Utils.findRequiredViewAsType(source, R.id.sdv_card_apprentice_top_left, "field 'sdvTopLeft'", SimpleDraweeView.class);
        target.sdvTopLeftBorder = Utils.findRequiredViewAsType(source, R.id.sdv_card_apprentice_top_left_broder, "field 'sdvTopLeftBorder'", SimpleDraweeView.class);
        target.tvTopLeftAlias = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_top_left_alias, "field 'tvTopLeftAlias'", TextView.class);
        target.sdvTopRight = Utils.findRequiredViewAsType(source, R.id.sdv_card_apprentice_top_right, "field 'sdvTopRight'", SimpleDraweeView.class);
        target.tvTopRightAlias = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_top_right_alias, "field 'tvTopRightAlias'", TextView.class);
        target.sdvTopLeftLevelIcon = Utils.findRequiredViewAsType(source, R.id.sdv_card_master_top_left_icon, "field 'sdvTopLeftLevelIcon'", SimpleDraweeView.class);
        target.layoutCardApprenticeProgress = Utils.findRequiredViewAsType(source, R.id.layout_card_apprentice_top_progress, "field 'layoutCardApprenticeProgress'", LinearLayout.class);
        target.sdvLevelLeft = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_level_left, "field 'sdvLevelLeft'", SimpleDraweeView.class);
        // This view is both a field and a click target, so it is found once with findRequiredView,
        // stored for unbind, then cast separately. The description names both uses so either one
        // is cited if the lookup fails.
        viewLevelRight = Utils.findRequiredView(source, R.id.tv_card_apprentice_level_right, "field 'sdvLevelRight' and method 'clickView'");
        target.sdvLevelRight = Utils.castView(viewLevelRight, R.id.tv_card_apprentice_level_right, "field 'sdvLevelRight'", SimpleDraweeView.class);
        // DebouncingOnClickListener drops a click that arrives before its debounce resets on the
        // next frame, so rapid taps reach clickView once. The listener captures target, which is
        // why unbind removes it.
        viewLevelRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_card_apprentice, "field 'progressBar'", ProgressBar.class);
        target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_top_tip, "field 'tvTopTip'", TextView.class);
        target.tvTopLabel = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_top_label, "field 'tvTopLabel'", TextView.class);
        target.tvTopLevelTip = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_top_level_tip, "field 'tvTopLevelTip'", TextView.class);
        target.layoutNoApprentice = Utils.findRequiredViewAsType(source, R.id.layout_no_apprentice, "field 'layoutNoApprentice'", LinearLayout.class);
        target.sdvEmpty = Utils.findRequiredViewAsType(source, R.id.sdv_frgament_card_apprentice_empty, "field 'sdvEmpty'", SimpleDraweeView.class);
        target.layoutCardApprentice = Utils.findRequiredViewAsType(source, R.id.layout_card_apprentice, "field 'layoutCardApprentice'", LinearLayout.class);
        target.sdvApprenticePlaceIcon = Utils.findRequiredViewAsType(source, R.id.sdv_card_apprentice_place, "field 'sdvApprenticePlaceIcon'", SimpleDraweeView.class);
        target.tvApprenticePlaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_place_title, "field 'tvApprenticePlaceTitle'", TextView.class);
        target.tvApprenticePlaceName = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_place_name, "field 'tvApprenticePlaceName'", TextView.class);
        target.rViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_card_apprentice_recommend, "field 'rViewRecommend'", RecyclerView.class);
        target.layoutNoPlace = Utils.findRequiredViewAsType(source, R.id.layout_card_apprentice_no_place, "field 'layoutNoPlace'", RelativeLayout.class);
        target.layoutPlace = Utils.findRequiredViewAsType(source, R.id.layout_card_apprentice_place, "field 'layoutPlace'", RelativeLayout.class);
        target.tvRecommendTip = Utils.findRequiredViewAsType(source, R.id.tv_fragment_card_apprentice_recommend, "field 'tvRecommendTip'", TextView.class);
        target.tvPlaceNum = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_place_num, "field 'tvPlaceNum'", TextView.class);
        // Same pattern as the level-right view: one lookup serves both the tvPlaceHall field and
        // the click binding.
        viewPlaceHall = Utils.findRequiredView(source, R.id.tv_card_apprentice_hall, "field 'tvPlaceHall' and method 'clickView'");
        target.tvPlaceHall = Utils.castView(viewPlaceHall, R.id.tv_card_apprentice_hall, "field 'tvPlaceHall'", TextView.class);
        viewPlaceHall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        target.tvApprenticeTaskTip = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_task_tip, "field 'tvApprenticeTaskTip'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.layout_card_apprentice_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_card_apprentice_task, "field 'viewPager'", WrapContentViewPager.class);
        target.tvApprenticeNum = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_num, "field 'tvApprenticeNum'", TextView.class);
        // From here on the views carry only a click binding, so nothing is assigned to the target.
        // All of them route to the same clickView, which receives the clicked view as its
        // argument.
        viewFabu = Utils.findRequiredView(source, R.id.layout_fragment_card_apprentice_fabu, "method 'clickView'");
        viewFabu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        viewLeaveMessage = Utils.findRequiredView(source, R.id.layout_leave_message, "method 'clickView'");
        viewLeaveMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        viewOneKeyCall = Utils.findRequiredView(source, R.id.layout_one_key_call, "method 'clickView'");
        viewOneKeyCall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
        viewPlaceIcon = Utils.findRequiredView(source, R.id.iv_card_apprentice_place, "method 'clickView'");
        viewPlaceIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickView(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing these fields lets the fragment outlive its view hierarchy without holding on to
        // the old views.
        target.sdvTopLeft = null;
        target.sdvTopLeftBorder = null;
        target.tvTopLeftAlias = null;
        target.sdvTopRight = null;
        target.tvTopRightAlias = null;
        target.sdvTopLeftLevelIcon = null;
        target.layoutCardApprenticeProgress = null;
        target.sdvLevelLeft = null;
        target.sdvLevelRight = null;
        target.progressBar = null;
        target.tvTopTip = null;
        target.tvTopLabel = null;
        target.tvTopLevelTip = null;
        target.layoutNoApprentice = null;
        target.sdvEmpty = null;
        target.layoutCardApprentice = null;
        target.sdvApprenticePlaceIcon = null;
        target.tvApprenticePlaceTitle = null;
        target.tvApprenticePlaceName = null;
        target.rViewRecommend = null;
        target.layoutNoPlace = null;
        target.layoutPlace = null;
        target.tvRecommendTip = null;
        target.tvPlaceNum = null;
        target.tvPlaceHall = null;
        target.tvApprenticeTaskTip = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.tvApprenticeNum = null;

        // Each listener holds the target through the captured constructor parameter, so removing
        // it breaks the reference from view to fragment. These fields are non-null here because
        // the constructor either set all six or threw.
        viewLevelRight.setOnClickListener(null);
        viewLevelRight = null;
        viewPlaceHall.setOnClickListener(null);
        viewPlaceHall = null;
        viewFabu.setOnClickListener(null);
        viewFabu = null;
        viewLeaveMessage.setOnClickListener(null);
        viewLeaveMessage = null;
        viewOneKeyCall.setOnClickListener(null);
        viewOneKeyCall = null;
        viewPlaceIcon.setOnClickListener(null);
        viewPlaceIcon = null;

        // Marks the bindings as cleared; the check at the top of unbind relies on this.
        this.target = null;
    }
}
