/*
 * Connects the activity to its layout: each required view is looked up by id in the source view,
 * cast to its field's type and assigned into the activity. Clicks on the history icon, the invite
 * text and the back container go to the activity's onClick through debouncing listeners. unbind
 * nulls those fields, removes the listeners and can run once per binding, because a second call
 * throws IllegalStateException.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class ChannelMasterApplyEntryActivity_ViewBinding<T extends ChannelMasterApplyEntryActivity> implements Unbinder {
	protected T target;

	/**
	 * The clicked views are kept so unbind can remove their listeners; backView has no matching
	 * field in the activity.
	 */
	private View homeHistoryView;

	private View rightInviteView;

	private View backView;

	@UiThread
	public ChannelMasterApplyEntryActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description string names the field in the error raised when the view is missing or
		// has the wrong type.
		target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
		target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_home_history, "field 'iv_home_history' and method 'onClick'");
		target.iv_home_history = Utils.castView(view, R.id.iv_home_history, "field 'iv_home_history'", ImageView.class);
		homeHistoryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_right_invite, "field 'tv_right_invite' and method 'onClick'");
		target.tv_right_invite = Utils.castView(view, R.id.tv_right_invite, "field 'tv_right_invite'", TextView.class);
		rightInviteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.rf_recycleview, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
		target.rl_no_content = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rl_no_content'", LinearLayout.class);
		target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
		// The back container is looked up only for its click, which reaches finish() through
		// onClick.
		view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
		backView = view;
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
		// target also serves as the bound flag, because null means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.iv_common_trans_back = null;
		target.tv_common_trans_title = null;
		target.iv_home_history = null;
		target.tv_right_invite = null;
		target.pullToRefreshRecyclerView = null;
		target.rl_no_content = null;
		target.tv_no_content = null;

		// Removing the listeners stops later clicks from reaching an activity whose view fields
		// are now null.
		homeHistoryView.setOnClickListener(null);
		homeHistoryView = null;
		rightInviteView.setOnClickListener(null);
		rightInviteView = null;
		backView.setOnClickListener(null);
		backView = null;



		// Clearing target makes any later unbind call fail at the check above.
		this.target = null;
	}
}
