/*
 * Shows a text banner for century-wedding events on the room's root view: both public methods
 * build a message from the bean and hand it to showBanner. showBanner creates the banner once,
 * fades it in and schedules hideTask to fade it out. Both kinds of message share that one view, so
 * a newer message replaces the text of one still on screen and restarts its timer.
 */
package cn.v6.garnetro.ui.controller;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.bean.CenturyWeddingBean;

/**
 * "Century wedding" room event: a banner over the room announces the proposal (begin) or the
 * wedding's progress (rank), fading in and out.
 */
public class CenturyWeddingController {

    /**
     * How long a banner stays up after fading in, in milliseconds; each new message restarts this
     * wait.
     */
    private static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final boolean isLiveRoom;
    private final View rootView;
    private TextView bannerView;

    public CenturyWeddingController(Activity activity, boolean isLiveRoom, View rootView) {
        this.activity = activity;
        this.isLiveRoom = isLiveRoom;
        this.rootView = rootView;
    }

    public void centuryWeddingBeginAnimation(CenturyWeddingBean bean) {
        CenturyWeddingBean.RoomInfoBean info = bean.getRoomInfo();
        // Without room info only the announcement is shown; with ualias A, talias B and enounce X
        // the text becomes "A 向 B 求婚：X".
        String text = info == null ? bean.getEnounce()
                : info.getUalias() + " 向 " + info.getTalias() + " 求婚：" + bean.getEnounce();
        showBanner(text);
    }

    public void centuryWeddingRankAnimation(CenturyWeddingBean bean) {
        CenturyWeddingBean.RoomInfoBean info = bean.getRoomInfo();
        String text = info == null ? "世纪婚礼进行中" : info.getUalias() + " 与 " + info.getTalias() + " 的世纪婚礼进行中";
        showBanner(text);
    }

    private void showBanner(String text) {
        // Nothing is shown once the activity is finishing, or when the root cannot hold child
        // views.
        if (activity.isFinishing() || !(rootView instanceof ViewGroup)) {
            return;
        }
        if (bannerView == null) {
            bannerView = new TextView(activity);
            bannerView.setTextColor(Color.WHITE);
            bannerView.setBackgroundColor(0x99E0407B);
            bannerView.setGravity(Gravity.CENTER);
            bannerView.setPadding(24, 16, 24, 16);
            // Full width and wrapped height; the banner is centred in a live room and placed at
            // the top otherwise.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, isLiveRoom ? Gravity.CENTER : Gravity.TOP);
            ((ViewGroup) rootView).addView(bannerView, params);
        }
        bannerView.setText(text);
        bannerView.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        bannerView.startAnimation(fadeIn);
        // Removing the pending hide before posting again means only the latest message's timer
        // fades the banner out.
        bannerView.removeCallbacks(hideTask);
        bannerView.postDelayed(hideTask, SHOW_MILLIS);
    }

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(500);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE after the fade, so the hidden banner takes no space and gets no
                    // touches.
                    bannerView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            bannerView.startAnimation(fadeOut);
        }
    };
}
