/*
 * Connects a MasterApprenticeRankActivity to the views of its layout. The constructor looks up
 * each required view by resource id inside the source view, casts it, and stores it in a field of
 * the activity. Three of these views also get a click listener that forwards to target.clickView.
 * Those three views are kept in private fields so that unbind can detach their listeners. The
 * binding must exist before the activity touches any of these fields, and unbind releases
 * everything once; a second call throws.
 */
package cn.v6.garnetro.ui.phone.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.facebook.drawee.view.SimpleDraweeView;

public class MasterApprenticeRankActivity_ViewBinding<T extends MasterApprenticeRankActivity> implements
		Unbinder {
	/**
	 * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
	 * unbind is detected.
	 */
	protected T target;

	/**
	 * Held apart from the activity's own field so unbind can still remove this view's listener
	 * after it has cleared the activity's references.
	 */
	private View backView;

	/**
	 * Same role as backView, for the view bound to tvLastWeekRank.
	 */
	private View lastWeekRankView;

	/**
	 * Same role as backView, for the view bound to tvSevenRank.
	 */
	private View sevenRankView;

	/**
	 * Must run on the main thread. Every lookup throws IllegalStateException, quoting its
	 * description, if the id is absent under source or the view has the wrong class, so the layout
	 * must contain all of these views.
	 */
	@UiThread
	public MasterApprenticeRankActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView returns the raw View because it is needed again, both for the listener
		// and for backView, besides the typed field.
		view = Utils.findRequiredView(source, R.id.iv_common_trans_back,
				"field 'iv_common_trans_back' and method 'clickView'");
		target.iv_common_trans_back = Utils.castView(view,
				R.id.iv_common_trans_back, "field 'iv_common_trans_back'",
				ImageView.class);
		backView = view;
		// DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
		// main thread, so a fast double tap reaches clickView only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickView(v);
			}
		});
		// The lookups from here to the rank tabs only store views; they get no listener and so
		// need no private copy for unbind.
		target.tv_common_trans_title = Utils.findRequiredViewAsType(source,
				R.id.tv_common_trans_title, "field 'tv_common_trans_title'",
				TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source,
				R.id.recycler_channel_rank, "field 'recyclerView'",
				RecyclerView.class);
		// Each of the three podium slots, bound in the order second, first, three, gets the same
		// set of views: a container layout, two image views, a name text, two more images, a team
		// text and a number text.
		target.layoutRankSecond = Utils.findRequiredViewAsType(source,
				R.id.layout_channel_rank_second, "field 'layoutRankSecond'",
				LinearLayout.class);
		target.sdvTopSecond = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_rank_second, "field 'sdvTopSecond'",
				SimpleDraweeView.class);
		target.sdvTopSecondBorder = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_rank_second_border, "field 'sdvTopSecondBorder'",
				SimpleDraweeView.class);
		target.tvSecondName = Utils.findRequiredViewAsType(source,
				R.id.tv_channel_second_name, "field 'tvSecondName'",
				TextView.class);
		target.sdvSecondIcon = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_second_icon, "field 'sdvSecondIcon'",
				SimpleDraweeView.class);
		target.sdvSecondAuthIcon = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_second_auth_icon, "field 'sdvSecondAuthIcon'",
				SimpleDraweeView.class);
		target.sdvSecondChannelName = Utils.findRequiredViewAsType(source,
				R.id.tv_channel_second_from_team, "field 'sdvSecondChannelName'",
				TextView.class);
		target.tvSecondNum = Utils.findRequiredViewAsType(source,
				R.id.tv_channel_second_num, "field 'tvSecondNum'",
				TextView.class);
		target.layoutRankFirst = Utils.findRequiredViewAsType(source,
				R.id.layout_channel_rank_first, "field 'layoutRankFirst'",
				LinearLayout.class);
		target.sdvTopFirst = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_rank_first, "field 'sdvTopFirst'",
				SimpleDraweeView.class);
		target.sdvTopFirstBorder = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_rank_first_border, "field 'sdvTopFirstBorder'",
				SimpleDraweeView.class);
		target.tvFirstName = Utils.findRequiredViewAsType(source,
				R.id.tv_channel_first_name, "field 'tvFirstName'",
				TextView.class);
		target.sdvfirstIcon = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_first_icon, "field 'sdvfirstIcon'",
				SimpleDraweeView.class);
		target.sdvFirstAuthIcon = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_first_auth_icon, "field 'sdvFirstAuthIcon'",
				SimpleDraweeView.class);
		target.sdvFirstChannelName = Utils.findRequiredViewAsType(source,
				R.id.tv_channel_first_from_team, "field 'sdvFirstChannelName'",
				TextView.class);
		target.tvFirstNum = Utils.findRequiredViewAsType(source,
				R.id.tv_channel_first_num, "field 'tvFirstNum'",
				TextView.class);
		target.layoutRankThree = Utils.findRequiredViewAsType(source,
				R.id.layout_channel_rank_three, "field 'layoutRankThree'",
				LinearLayout.class);
		target.sdvTopThree = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_rank_three, "field 'sdvTopThree'",
				SimpleDraweeView.class);
		target.sdvTopThreeBorder = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_rank_three_border, "field 'sdvTopThreeBorder'",
				SimpleDraweeView.class);
		target.tvThreeName = Utils.findRequiredViewAsType(source,
				R.id.tv_channel_three_name, "field 'tvThreeName'",
				TextView.class);
		target.sdvThreeIcon = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_three_icon, "field 'sdvThreeIcon'",
				SimpleDraweeView.class);
		target.sdvThreeAuthIcon = Utils.findRequiredViewAsType(source,
				R.id.sdv_channel_three_auth_icon, "field 'sdvThreeAuthIcon'",
				SimpleDraweeView.class);
		target.sdvThreeChannelName = Utils.findRequiredViewAsType(source,
				R.id.tv_channel_three_from_team, "field 'sdvThreeChannelName'",
				TextView.class);
		target.tvThreeNum = Utils.findRequiredViewAsType(source,
				R.id.tv_channel_three_num, "field 'tvThreeNum'",
				TextView.class);
		target.tvBottom = Utils.findRequiredViewAsType(source,
				R.id.tv_channel_rank_bottom, "field 'tvBottom'",
				TextView.class);

		// All three listeners pass the clicked view to the same clickView, so telling back,
		// last-week and seven-day clicks apart rests on that argument.
		view = Utils.findRequiredView(source, R.id.tv_lately_last_week_rank,
				"field 'tvLastWeekRank' and method 'clickView'");
		target.tvLastWeekRank = Utils.castView(view, R.id.tv_lately_last_week_rank,
				"field 'tvLastWeekRank'", TextView.class);
		lastWeekRankView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickView(v);
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_lately_seven_rank,
				"field 'tvSevenRank' and method 'clickView'");
		target.tvSevenRank = Utils.castView(view, R.id.tv_lately_seven_rank,
				"field 'tvSevenRank'", TextView.class);
		sevenRankView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickView(v);
			}
		});

		// Bound last. If any earlier id were missing, the constructor would already have thrown
		// and this field would stay unset.
		target.loadingProrgessBar = Utils.findRequiredViewAsType(source,
				R.id.pb_loading, "field 'loadingProrgessBar'",
				MyLoadingProrgessBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target doubles as the bound flag. It is null after the first unbind, so a second call
		// fails here with a clear message instead of on the null view fields below.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Nulling the activity's fields drops its references to the layout's views, so later code
		// in the activity sees null rather than views that are no longer bound.
		target.iv_common_trans_back = null;
		target.tv_common_trans_title = null;
		target.recyclerView = null;
		target.layoutRankSecond = null;
		target.sdvTopSecond = null;
		target.sdvTopSecondBorder = null;
		target.tvSecondName = null;
		target.sdvSecondIcon = null;
		target.sdvSecondAuthIcon = null;
		target.sdvSecondChannelName = null;
		target.tvSecondNum = null;
		target.layoutRankFirst = null;
		target.sdvTopFirst = null;
		target.sdvTopFirstBorder = null;
		target.tvFirstName = null;
		target.sdvfirstIcon = null;
		target.sdvFirstAuthIcon = null;
		target.sdvFirstChannelName = null;
		target.tvFirstNum = null;
		target.layoutRankThree = null;
		target.sdvTopThree = null;
		target.sdvTopThreeBorder = null;
		target.tvThreeName = null;
		target.sdvThreeIcon = null;
		target.sdvThreeAuthIcon = null;
		target.sdvThreeChannelName = null;
		target.tvThreeNum = null;
		target.tvBottom = null;
		target.tvLastWeekRank = null;
		target.tvSevenRank = null;
		target.loadingProrgessBar = null;

		// Each anonymous listener refers back to the activity, so removing it stops the view from
		// keeping the activity reachable.
		backView.setOnClickListener(null);
		backView = null;
		lastWeekRankView.setOnClickListener(null);
		lastWeekRankView = null;
		sevenRankView.setOnClickListener(null);
		sevenRankView = null;

		// Cleared last, so a later call fails the null check only after every step above has run.
		this.target = null;
	}
}
