/*
 * Shows one-line guide tips in PopupWindows floating just above an anchor view: two small hints
 * (red packet, gas station) share one popup and content view, and two big guides (red packet,
 * interactive) share another. Each show method refuses to run until the anchor has a size and the
 * Activity is alive. It then fills the shared content view's icon and text and closes the other
 * popup kind, so at most one tip is visible. Last, it measures the content and positions it
 * relative to the anchor. Content views are inflated lazily and cached through weak references;
 * popups are created on first use and reused until onDestory releases a showing one.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.lang.ref.WeakReference;

public class RoomGuideManager {
	/**
	 * Created by the first small-hint call around that call's content view and reused afterwards;
	 * both showRedPacketHint and showGasStationHint show it.
	 */
	private PopupWindow smallGuidePopup;
	/**
	 * Weak cache of the inflated small content view, so getSmallGuideView hands back the same view
	 * while it is still reachable and inflates a new one otherwise.
	 */
	private WeakReference<View> smallGuideRef;
	private PopupWindow bigGuidePopup;
	private WeakReference<View> bigGuideRef;
	/**
	 * Must be an Activity: the show methods cast it to check isFinishing, so any other Context
	 * fails with ClassCastException.
	 */
	public Context context;
	
	public RoomGuideManager(Context context){
		this.context = context;
	}

	/**
	 * 显示房间红包提示tip
	 * 
	 * @param anchor
	 * @param isOutsideTouch
	 */

	public boolean showRedPacketHint(View anchor, boolean isOutsideTouch) {
		// A zero width or height means the anchor has not been laid out yet, so no offset could be
		// computed; returning false lets the caller retry later. Showing a window for a finishing
		// Activity is also skipped.
		if (anchor.getWidth() == 0 || anchor.getHeight() == 0
				|| ((Activity) context).isFinishing()) {
			return false;
		}
		// This view is shared with showGasStationHint, so its icon, text and background are all
		// rewritten on every call.
		View guideContentView = getSmallGuideView();
		ImageView ivPrefix = (ImageView) guideContentView.findViewById(R.id.iv_prefix);
		TextView tvDes = (TextView) guideContentView.findViewById(R.id.tv_des);

		ivPrefix.setImageResource(R.drawable.room_small_red_packet);
		tvDes.setText(context.getResources().getString(R.string.room_hit_redpackt));

		int tipWidth = anchor.getWidth();
		int tipHeight = anchor.getHeight();

		// Only one tip at a time: a visible big guide is closed before the small hint appears.
		if (bigGuidePopup != null && bigGuidePopup.isShowing()) {
			bigGuidePopup.dismiss();
		}

		// A PopupWindow that is already showing ignores showAsDropDown, so a visible hint is
		// dismissed first and then reopened with the new text and position; the popup is
		// constructed only on the first call.
		if (smallGuidePopup != null && smallGuidePopup.isShowing()) {
			smallGuidePopup.dismiss();
		} else if (smallGuidePopup == null) {
			smallGuidePopup = new PopupWindow(guideContentView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// An empty ColorDrawable gives a transparent but non-null background, which older
			// platform versions need before outside touches can dismiss the popup.
			smallGuidePopup.setBackgroundDrawable(new ColorDrawable());
		}
		// Set on every call because the gas station hint puts a different bubble background on the
		// same view.
		guideContentView.setBackgroundResource(R.drawable.room_small_guide);

		smallGuidePopup.setOutsideTouchable(isOutsideTouch);

		// measure(0, 0) passes an UNSPECIFIED spec of size 0, so the content reports its natural
		// wrap-content size before the window is placed.
		smallGuidePopup.getContentView().measure(0, 0);

		int contentWidth = smallGuidePopup
				.getContentView().getMeasuredWidth();
		int contentHeight = smallGuidePopup
				.getContentView().getMeasuredHeight();

		// Centers the tip horizontally over the anchor: an anchor 100 px wide and content 160 px
		// wide give (100 - 160) / 2 = -30, so the tip overhangs 30 px on each side.
		int offsetLeft = (tipWidth - contentWidth) / 2;
		// A drop-down starts at the anchor's bottom edge; shifting up by anchor height plus
		// content height puts the tip's bottom on the anchor's top. With heights 40 and 60 the
		// offset is -100.
		smallGuidePopup.showAsDropDown(anchor, offsetLeft, -(contentHeight + tipHeight));
		return true;

	}

	/**
	 * Returns the cached small content view while the weak reference still holds it, otherwise
	 * inflates room_small_guide and caches the new view.
	 */
	private View getSmallGuideView() {
		View guideContentView;
		if (smallGuideRef != null && smallGuideRef.get() != null) {
			guideContentView = smallGuideRef.get();
		} else {
			// Inflated with no parent, so wrap-content layout params are attached by hand.
			guideContentView = View.inflate(context, R.layout.room_small_guide, null);
			guideContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			smallGuideRef = new WeakReference<View>(guideContentView);
		}
		return guideContentView;
	}

	/**
	 * Same lazy weak-reference cache as getSmallGuideView, for room_big_guide.
	 */
	private View getBigGuideView() {
		View guideContentView;
		if (bigGuideRef != null && bigGuideRef.get() != null) {
			guideContentView = bigGuideRef.get();
		} else {
			guideContentView = View.inflate(context, R.layout.room_big_guide, null);
			guideContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			bigGuideRef = new WeakReference<View>(guideContentView);
		}
		return guideContentView;

	}

	/**
	 * 显示房间加油站提示tip
	 * 
	 * @param anchor
	 * @param isOutsideTouch
	 */

	public boolean showGasStationHint(View anchor, boolean isOutsideTouch) {
		if (anchor.getWidth() == 0 || anchor.getHeight() == 0
				|| ((Activity) context).isFinishing()) {
			return false;
		}

		View guideContentView = getSmallGuideView();
		ImageView ivPrefix = (ImageView) guideContentView.findViewById(R.id.iv_prefix);
		TextView tvDes = (TextView) guideContentView.findViewById(R.id.tv_des);
		ivPrefix.setImageResource(R.drawable.room_small_red_gasstaion);
		tvDes.setText(context.getResources().getString(R.string.room_hint_gas));

		int tipWidth = anchor.getWidth();
		int tipHeight = anchor.getHeight();

		if (bigGuidePopup != null && bigGuidePopup.isShowing()) {
			bigGuidePopup.dismiss();
		}

		if (smallGuidePopup != null && smallGuidePopup.isShowing()) {
			smallGuidePopup.dismiss();
		} else if (smallGuidePopup == null) {
			smallGuidePopup = new PopupWindow(guideContentView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			smallGuidePopup.setBackgroundDrawable(new ColorDrawable());
		}
		// Gas station bubble background; showRedPacketHint sets its own on the same view.
		guideContentView.setBackgroundResource(R.drawable.room_small_guide_gas);

		smallGuidePopup.setOutsideTouchable(isOutsideTouch);

		smallGuidePopup.getContentView().measure(0, 0);

		int contentWidth = smallGuidePopup.getContentView()
				.getMeasuredWidth();
		int contentHeight = smallGuidePopup.getContentView()
				.getMeasuredHeight();

		/**
		 * 确定popu左右位置
		 */
		int offMargin = (DensityUtil.dip2px(5));
		// Right-aligns the tip inside the anchor instead of centering it: the tip's right edge
		// lands offMargin px left of the anchor's right edge. Anchor 100, content 160 and
		// offMargin 10 give an x offset of -70, so the tip spans -70 to 90.
		smallGuidePopup.showAsDropDown(anchor, (tipWidth - contentWidth
				- offMargin), -(contentHeight + tipHeight));

		return true;

	}

	/**
	 * 显示红包大引导
	 */
	public boolean showRedPacketGuide(View anchor, boolean isOutsideTouch) {
		if (anchor.getWidth() == 0 || anchor.getHeight() == 0
				|| ((Activity) context).isFinishing()) {
			return false;
		}
		// Big guides use the big content view and popup and keep the content background as
		// inflated.
		View guideContentView = getBigGuideView();
		ImageView ivPrefix = (ImageView) guideContentView.findViewById(R.id.iv_prefix);
		TextView tvDes = (TextView) guideContentView.findViewById(R.id.tv_des);
		ivPrefix.setImageResource(R.drawable.room_big_red_packet);
		tvDes.setText(context.getResources().getString(R.string.room_guide_redpacket));

		int tipWidth = anchor.getWidth();
		int tipHeight = anchor.getHeight();

		// Closes any small hint so only this guide is visible.
		if (smallGuidePopup != null && smallGuidePopup.isShowing()) {
			smallGuidePopup.dismiss();
		}

		if (bigGuidePopup != null && bigGuidePopup.isShowing()) {
			bigGuidePopup.dismiss();
		} else if (bigGuidePopup == null) {
			bigGuidePopup = new PopupWindow(guideContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			bigGuidePopup.setBackgroundDrawable(new ColorDrawable());
		}

		bigGuidePopup.setOutsideTouchable(isOutsideTouch);

		bigGuidePopup.getContentView().measure(0, 0);
		int contentWidth = bigGuidePopup
				.getContentView().getMeasuredWidth();
		int contentHeight = bigGuidePopup
				.getContentView().getMeasuredHeight();

		int offsetLeft = (tipWidth - contentWidth) / 2;
		bigGuidePopup.showAsDropDown(anchor, offsetLeft, -(contentHeight + tipHeight));
		return true;
	}

	/**
	 * 显示连麦大引导
	 */
	public boolean showInterActiveGuide(View anchor, boolean isOutsideTouch) {
		if (anchor.getWidth() == 0 || anchor.getHeight() == 0
				|| ((Activity) context).isFinishing()) {
			return false;
		}
		View guideContentView = getBigGuideView();
		ImageView ivPrefix = (ImageView) guideContentView.findViewById(R.id.iv_prefix);
		TextView tvDes = (TextView) guideContentView.findViewById(R.id.tv_des);
		ivPrefix.setImageResource(R.drawable.room_big_interactive);
		tvDes.setText(context.getResources().getString(R.string.room_guide_interactive));

		int tipWidth = anchor.getWidth();
		int tipHeight = anchor.getHeight();

		if (smallGuidePopup != null && smallGuidePopup.isShowing()) {
			smallGuidePopup.dismiss();
		}

		if (bigGuidePopup != null && bigGuidePopup.isShowing()) {
			bigGuidePopup.dismiss();
		} else if (bigGuidePopup == null) {
			bigGuidePopup = new PopupWindow(guideContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			bigGuidePopup.setBackgroundDrawable(new ColorDrawable());
		}


		bigGuidePopup.setOutsideTouchable(isOutsideTouch);

		bigGuidePopup.getContentView().measure(0, 0);
		int contentWidth = bigGuidePopup
				.getContentView().getMeasuredWidth();
		int contentHeight = bigGuidePopup
				.getContentView().getMeasuredHeight();

		int offsetLeft = (tipWidth - contentWidth) / 2;
		bigGuidePopup.showAsDropDown(anchor, offsetLeft, -(contentHeight + tipHeight));
		return true;
	}

	/**
	 * Hides whichever popups are visible but keeps them for reuse; nothing is dismissed while the
	 * Activity is finishing.
	 */
	public void dissMiss() {
		if (smallGuidePopup != null && smallGuidePopup.isShowing()
				&& !((Activity) context).isFinishing()) {
			smallGuidePopup.dismiss();
		}

		if (bigGuidePopup != null && bigGuidePopup.isShowing()
				&& !((Activity) context).isFinishing()) {
			bigGuidePopup.dismiss();
		}
	}

	/**
	 * A popup is released only if it is showing. Otherwise the
	 * field keeps its reference.
	 */
	public void onDestory() {
		if (smallGuidePopup != null && smallGuidePopup.isShowing()) {
			smallGuidePopup.dismiss();
			// Dropping the popup makes the next show call construct a fresh one.
			smallGuidePopup = null;
		}

		if (bigGuidePopup != null && bigGuidePopup.isShowing()) {
			bigGuidePopup.dismiss();
			bigGuidePopup = null;
		}
	}

}
