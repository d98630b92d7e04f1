/*
 * Shows a toast whose view is the play-video-success layout. It builds the view and the toast
 * lazily on the first run and stores both on the fragment, so later runs show the same toast
 * again.
 */
package cn.v6.garnetro.ui.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

class LiveRoomOfFullScreenFragment$2$4 implements Runnable {
    final LiveRoomOfFullScreenFragment$2 fragment;

    LiveRoomOfFullScreenFragment$2$4(LiveRoomOfFullScreenFragment$2 outer) {
        this.fragment = outer;
    }

    @Override
    public void run() {
        if (fragment.fragment.placeholderView == null) {
            // Inflating with attachToRoot false uses rootLayout only for layout parameters, so the
            // view is not added to the room layout.
            fragment.fragment.placeholderView = LayoutInflater.from(fragment.fragment.activity).inflate(R.layout.layout_play_video_success, fragment.fragment.rootLayout, false);
            RelativeLayout rlInner = (RelativeLayout)fragment.fragment.placeholderView.findViewById(R.id.rl_inner);
            ViewGroup.LayoutParams layoutParams = rlInner.getLayoutParams();
            // The inner RelativeLayout is forced to 80dp square, converted to pixels for the
            // current density.
            layoutParams.height = DensityUtil.dip2px(80.0F);
            layoutParams.width = DensityUtil.dip2px(80.0F);
            rlInner.setLayoutParams(layoutParams);
        }

        if (fragment.fragment.toast == null) {
            fragment.fragment.toast = new Toast(fragment.fragment.activity);
            fragment.fragment.toast.setView(fragment.fragment.placeholderView);
            fragment.fragment.toast.setGravity(17, 0, 0);
            fragment.fragment.toast.setDuration(0);
        }

        fragment.fragment.toast.show();
    }

}
