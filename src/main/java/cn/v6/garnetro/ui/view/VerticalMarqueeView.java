/*
 * ViewFlipper that builds one child per item of a list Adapter and cycles through them every six
 * seconds using the marquee in and out animations. setAdapter registers an observer, so any data
 * change or invalidation rebuilds all children through refreshViews. Flipping runs only while
 * there are at least two items. Taps report the currently displayed child index to the listener.
 */
package cn.v6.garnetro.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.ViewFlipper;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.ContextHolder;

/**
 * A simple ViewFlipper that animates by flipping vertically between its
 * children.
 *
 */
public class VerticalMarqueeView extends ViewFlipper {

	private Adapter adapter;
	private AdapterDataSetObserver dataSetObserver;
	OnItemClickListener itemClickListener;

	public VerticalMarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupAnimations(attrs, 0);
	}

	private void setupAnimations(AttributeSet attrs, int defStyle) {

		// Flips every 6000ms; the 500ms durations below override what the animation resources
		// declare.
		setFlipInterval(6000);

		// Uses the app-wide context from ContextHolder rather than the constructor's context.
		final Animation animationIn = AnimationUtils.loadAnimation(ContextHolder.getContext(),
				R.anim.anim_marquee_in);
		
		animationIn.setDuration(500);
		setInAnimation(animationIn);

		final Animation animationOut = AnimationUtils.loadAnimation(ContextHolder.getContext(),
				R.anim.anim_marquee_out);
		
		animationOut.setDuration(500);
		setOutAnimation(animationOut);
	}

	public void setAdapter(Adapter adapter) {
		// A null adapter is ignored, keeping the previous adapter and its observer.
		if (adapter != null) {
			if (this.adapter != null && dataSetObserver != null) {
				// Unregistering first stops the old adapter from still rebuilding this view after
				// it is replaced.
				this.adapter.unregisterDataSetObserver(dataSetObserver);
			}

			this.adapter = adapter;
			this.dataSetObserver = this.new AdapterDataSetObserver();
			this.adapter.registerDataSetObserver(dataSetObserver);

			refreshViews();
		}
	}

	private class AdapterDataSetObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			refreshViews();
		}

		@Override
		public void onInvalidated() {
			refreshViews();
		}
	};

	private void refreshViews() {
		if (adapter == null) {
			return;
		}
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Children are rebuilt from scratch, with no convertView and no parent, so nothing is
			// recycled.
			View current = adapter.getView(i, null, null);
			current.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (itemClickListener != null) {
						// Reports getDisplayedChild(), the index the flipper currently shows, not
						// the loop index.
						itemClickListener.onItemClick(getDisplayedChild(), view);
					}
				}
			});
			addView(current);
		}

		// With one item or none, flipping stops, so a single entry stays still.
		if (adapter.getCount() > 1) {
			startFlipping();
		} else {
			stopFlipping();
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public interface OnItemClickListener {
		public void onItemClick(int position, View view);
	}
}
