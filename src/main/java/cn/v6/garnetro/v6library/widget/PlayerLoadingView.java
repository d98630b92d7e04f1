/*
 * Vertical loading indicator inflated from a layout holding an icon, a base-line image and a text
 * label. initView builds a single AnimatorSet in which the icon squashes and moves down while the
 * base line's alpha rises, with all three looping every 800 ms. The set starts when a visibility
 * change leaves both the changed view and this view visible, and is cancelled on any other
 * visibility change or on detach.
 */
package cn.v6.garnetro.v6library.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;

public class PlayerLoadingView extends LinearLayout {

	private AnimatorSet animatorSet;
	private TextView contentText;

	public PlayerLoadingView(Context context) {
		super(context);
		initView(null);
	}

	public PlayerLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public PlayerLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	public void setContent(CharSequence content) {
		contentText.setText(content);
	}

	private void initView(AttributeSet attrs) {
		setOrientation(VERTICAL);
		inflate(getContext(), R.layout.widget_player_loading, this);
		ImageView iconImage = (ImageView) findViewById(R.id.iv_icon);
		ImageView iconBaseLine = (ImageView) findViewById(R.id.iv_base_line);
		contentText = (TextView) findViewById(R.id.tv_content);

		// Each animator runs from its start value to a middle value and back, so RESTART begins
		// every loop at the value where the last one ended. The icon scales 1 to 0.64 to 1 and
		// moves by DisPlayUtil.getPix(context, 24) and back.
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(iconImage, "scaleY", 1, 0.64F, 1);
		ObjectAnimator translationY = ObjectAnimator.ofFloat(iconImage, "translationY", 0, DisPlayUtil.getPix(getContext(), 24), 0);
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(iconBaseLine, "alpha", 0.5F, 1, 0.5F);

		// Equal durations keep the three animators in phase, and INFINITE repeats mean only cancel
		// stops them.
		scaleY.setDuration(800);
		scaleY.setRepeatCount(ValueAnimator.INFINITE);
		scaleY.setRepeatMode(ValueAnimator.RESTART);

		translationY.setDuration(800);
		translationY.setRepeatCount(ValueAnimator.INFINITE);
		translationY.setRepeatMode(ValueAnimator.RESTART);

		alphaAnimator.setDuration(800);
		alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
		alphaAnimator.setRepeatMode(ValueAnimator.RESTART);


		animatorSet = new AnimatorSet();
		// play().with() starts all three together.
		animatorSet.play(translationY).with(scaleY).with(alphaAnimator);

	}

	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// The changed view may be an ancestor, so this view's own visibility is checked as well.
		if (visibility == VISIBLE && getVisibility() == VISIBLE) {
			if (animatorSet != null) {
				animatorSet.start();
			}
		} else {
			if (animatorSet != null && animatorSet.isRunning()) {
				animatorSet.cancel();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The animators repeat forever, so they are cancelled on detach instead of being left
		// running.
		if (animatorSet != null && animatorSet.isRunning()) {
			animatorSet.cancel();
		}
	}
}
