/*
 * Connects a CardMasterFragment to its inflated layout. The constructor finds each view by id,
 * checks its type and stores it in the matching field. It also attaches listeners to the
 * next-level icon and the team icon, and both listeners forward to clickView. ButterKnife's
 * debouncing listener drops rapid repeat clicks, on top of the fragment's own 300 ms disable.
 * unbind undoes this once: it nulls every field, detaches both listeners and clears the target, so
 * a second call throws.
 */
package cn.v6.garnetro.ui.phone.master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter allows a subclass of the fragment to use the same binding.
 */
public class CardMasterFragment_ViewBinding<T extends CardMasterFragment> implements Unbinder {
	/**
	 * Non-null from construction until unbind, which also uses it to detect a repeated call.
	 */
	protected T target;
	/**
	 * Kept only so unbind can remove this view's click listener.
	 */
	private View levelRightView;
	private View placeIconView;

	@UiThread
	public CardMasterFragment_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from source or the view is of another
		// class; the quoted text names the field in that error.
		target.sdvTopLeft = Utils.findRequiredViewAsType(source, R.id.sdv_card_master_top_left, "field 'sdvTopLeft'", SimpleDraweeView.class);
		target.sdvTopLeftBorder = Utils.findRequiredViewAsType(source, R.id.sdv_card_master_top_left_broder, "field 'sdvTopLeftBorder'", SimpleDraweeView.class);
		target.tvTopLeftAlias = Utils.findRequiredViewAsType(source, R.id.tv_card_master_top_left_alias, "field 'tvTopLeftAlias'", TextView.class);
		target.sdvTopLeftLevelIcon = Utils.findRequiredViewAsType(source, R.id.sdv_card_master_top_left_icon, "field 'sdvTopLeftLevelIcon'", SimpleDraweeView.class);
		target.sdvTopRight = Utils.findRequiredViewAsType(source, R.id.sdv_card_master_top_right, "field 'sdvTopRight'", SimpleDraweeView.class);
		target.sdvTopRightBorder = Utils.findRequiredViewAsType(source, R.id.sdv_card_master_top_right_broder, "field 'sdvTopRightBorder'", SimpleDraweeView.class);
		target.tvTopRightAlias = Utils.findRequiredViewAsType(source, R.id.tv_card_master_top_right_alias, "field 'tvTopRightAlias'", TextView.class);
		target.sdvTopRightLevelIcon = Utils.findRequiredViewAsType(source, R.id.sdv_card_master_top_right_icon, "field 'sdvTopRightLevelIcon'", SimpleDraweeView.class);
		target.layoutTopBest = Utils.findRequiredViewAsType(source, R.id.layout_card_master_top_best, "field 'layoutTopBest'", LinearLayout.class);
		target.tvTopBestAlias = Utils.findRequiredViewAsType(source, R.id.tv_card_master_top_best, "field 'tvTopBestAlias'", TextView.class);
		target.sdvTopBestIcon = Utils.findRequiredViewAsType(source, R.id.sdv_card_master_top_best, "field 'sdvTopBestIcon'", SimpleDraweeView.class);
		target.layoutCardMasterProgress = Utils.findRequiredViewAsType(source, R.id.layout_card_master_top_progress, "field 'layoutCardMasterProgress'", LinearLayout.class);
		target.sdvLevelLeft = Utils.findRequiredViewAsType(source, R.id.tv_card_master_level_left, "field 'sdvLevelLeft'", SimpleDraweeView.class);
		// This view is both a field and a click target, so it is found once, cast for the field,
		// and kept for the listener.
		View sdvLevelRightView = Utils.findRequiredView(source, R.id.tv_card_master_level_right, "field 'sdvLevelRight' and method 'clickView'");
		target.sdvLevelRight = Utils.castView(sdvLevelRightView, R.id.tv_card_master_level_right, "field 'sdvLevelRight'", SimpleDraweeView.class);
		levelRightView = sdvLevelRightView;
		// The listener captures the final target, so clicks always reach the fragment passed to
		// the constructor.
		sdvLevelRightView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickView(view);
			}
		});
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_card_apprentice, "field 'progressBar'", ProgressBar.class);
		target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_card_master_top_tip, "field 'tvTopTip'", TextView.class);
		target.tvTopLevelTip = Utils.findRequiredViewAsType(source, R.id.tv_card_apprentice_top_level_tip, "field 'tvTopLevelTip'", TextView.class);
		target.layoutNoMaster = Utils.findRequiredViewAsType(source, R.id.layout_no_master, "field 'layoutNoMaster'", LinearLayout.class);
		target.sdvEmpty = Utils.findRequiredViewAsType(source, R.id.sdv_frgament_card_master_empty, "field 'sdvEmpty'", SimpleDraweeView.class);
		target.rViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_card_master_recommend, "field 'rViewRecommend'", RecyclerView.class);
		target.layoutCardMaster = Utils.findRequiredViewAsType(source, R.id.layout_card_master, "field 'layoutCardMaster'", LinearLayout.class);
		target.sdvMasterPlaceIcon = Utils.findRequiredViewAsType(source, R.id.sdv_card_master_place, "field 'sdvMasterPlaceIcon'", SimpleDraweeView.class);
		target.tvMasterPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_master_place_title, "field 'tvMasterPlaceTitle'", TextView.class);
		target.tvMasterPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_card_master_place_name, "field 'tvMasterPlaceName'", TextView.class);
		target.tvMasterTaskTip = Utils.findRequiredViewAsType(source, R.id.tv_card_master_task_tip, "field 'tvMasterTaskTip'", TextView.class);
		target.rViewTask = Utils.findRequiredViewAsType(source, R.id.recycler_card_master_task, "field 'rViewTask'", RecyclerView.class);
		// This id fills no field and is bound only for clicks, unlike sdv_card_master_place, which
		// fills sdvMasterPlaceIcon.
		View sdvMasterPlaceIconView = Utils.findRequiredView(source, R.id.iv_card_master_place, "method 'clickView'");
		placeIconView = sdvMasterPlaceIconView;
		sdvMasterPlaceIconView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickView(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copies the field to a local so the check and every clear below act on the same fragment.
		T target = this.target;
		// A second unbind fails here, before reaching the listener views that were already set to
		// null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// After this, any fragment code that touches these fields sees null instead of views from
		// the old layout.
		target.sdvTopLeft = null;
		target.sdvTopLeftBorder = null;
		target.tvTopLeftAlias = null;
		target.sdvTopLeftLevelIcon = null;
		target.sdvTopRight = null;
		target.sdvTopRightBorder = null;
		target.tvTopRightAlias = null;
		target.sdvTopRightLevelIcon = null;
		target.layoutTopBest = null;
		target.tvTopBestAlias = null;
		target.sdvTopBestIcon = null;
		target.layoutCardMasterProgress = null;
		target.sdvLevelLeft = null;
		target.sdvLevelRight = null;
		target.progressBar = null;
		target.tvTopTip = null;
		target.tvTopLevelTip = null;
		target.layoutNoMaster = null;
		target.sdvEmpty = null;
		target.rViewRecommend = null;
		target.layoutCardMaster = null;
		target.sdvMasterPlaceIcon = null;
		target.tvMasterPlaceTitle = null;
		target.tvMasterPlaceName = null;
		target.tvMasterTaskTip = null;
		target.rViewTask = null;

		// Removing the listeners stops these views from keeping the anonymous listeners, and
		// through them the fragment, reachable.
		levelRightView.setOnClickListener(null);
		levelRightView = null;
		placeIconView.setOnClickListener(null);
		placeIconView = null;

		// Marks the binding as cleared for the check above.
		this.target = null;
	}
}
