/*
 * Binds RMainActivity to its layout. The constructor finds each required view under the source
 * view, assigns nine of them to activity fields, and attaches listeners to four views that forward
 * clicks to target.onClick. Those four clickable views are kept in private fields so that unbind
 * can remove their listeners after it has nulled the activity's fields. unbind may run only once.
 */
package cn.v6.garnetro.ui.phone.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.UnScrollViewPager;
import cn.v6.garnetro.widgets.ViewMainBottomBar;
import cn.v6.garnetro.widgets.phone.FloatingScreenView;

public class RMainActivity_ViewBinding<T extends RMainActivity> implements
		Unbinder {
	protected T target;

	private View redContainerView;

	private View ticketPopView;

	private View shituTipsContainerView;

	/**
	 * Held only for its listener. The activity has no field for this view, so this is the sole
	 * reference that lets unbind detach it.
	 */
	private View rootView;

	/**
	 * Runs on the main thread. Any id missing from source, or bound to a view of another class,
	 * makes the lookup throw IllegalStateException with the quoted description.
	 */
	@UiThread
	public RMainActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mViewPager = Utils.findRequiredViewAsType(source,
				R.id.viewpager, "field 'mViewPager'", UnScrollViewPager.class);
		target.mBottomBarView = Utils.findRequiredViewAsType(source,
				R.id.main_view_bottom_bar, "field 'mBottomBarView'",
				ViewMainBottomBar.class);

		view = Utils.findRequiredView(source, R.id.red_container,
				"field 'layoutMsg' and method 'onClick'");
		target.layoutMsg = Utils.castView(view, R.id.red_container,
				"field 'layoutMsg'", FrameLayout.class);
		redContainerView = view;
		// All four listeners pass the clicked view to the same onClick. The debouncing listener
		// ignores repeated clicks that arrive before it re-enables itself on the main thread.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		target.tvMsgNum = Utils.findRequiredViewAsType(source,
				R.id.tv_red_circle, "field 'tvMsgNum'", TextView.class);

		view = Utils.findRequiredView(source, R.id.layout_main_ticket_pop,
				"field 'mLayoutTicketPop' and method 'onClick'");
		target.mLayoutTicketPop = Utils.castView(view,
				R.id.layout_main_ticket_pop, "field 'mLayoutTicketPop'",
				LinearLayout.class);
		ticketPopView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		target.mTvFreeTicketContent = Utils.findRequiredViewAsType(source,
				R.id.tv_content, "field 'mTvFreeTicketContent'", TextView.class);

		view = Utils.findRequiredView(source, R.id.shitu_tips_container,
				"field 'shitu_tips_container' and method 'onClick'");
		target.shitu_tips_container = Utils.castView(view,
				R.id.shitu_tips_container, "field 'shitu_tips_container'",
				RelativeLayout.class);
		shituTipsContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		target.cover_shitu_container = Utils.findRequiredViewAsType(source,
				R.id.cover_shitu_container, "field 'cover_shitu_container'",
				RelativeLayout.class);
		target.rl_common_floating_screen = Utils.findRequiredViewAsType(source,
				R.id.rl_common_floating_screen, "field 'rl_common_floating_screen'",
				FloatingScreenView.class);

		// The description names only the method because rootView is bound for clicks alone and is
		// never assigned to the activity.
		view = Utils.findRequiredView(source, R.id.rootView,
				"method 'onClick'");
		rootView = view;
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
		// A null target means unbind has already run. Failing here keeps the listener views below
		// from being dereferenced while null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.mViewPager = null;
		target.mBottomBarView = null;
		target.layoutMsg = null;
		target.tvMsgNum = null;
		target.mLayoutTicketPop = null;
		target.mTvFreeTicketContent = null;
		target.shitu_tips_container = null;
		target.cover_shitu_container = null;
		target.rl_common_floating_screen = null;

		// Removing the listeners stops the views from referring to the activity through the
		// anonymous listeners.
		redContainerView.setOnClickListener(null);
		redContainerView = null;
		ticketPopView.setOnClickListener(null);
		ticketPopView = null;
		shituTipsContainerView.setOnClickListener(null);
		shituTipsContainerView = null;
		rootView.setOnClickListener(null);
		rootView = null;

		// Cleared last, which marks the binding as released.
		this.target = null;
	}
}
