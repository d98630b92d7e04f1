/*
 * Applies one pushed refund status to the holder's buttons on the UI thread, using the same
 * styling that bindContentView applies to cached statuses.
 */
package cn.v6.garnetro.netease.viewholder;

import android.view.View;

import cn.v6.garnetro.R;

class StatusUpdateRunnable implements Runnable {

    final RefundStatusListener listener;
    final String status;

    StatusUpdateRunnable(RefundStatusListener listener, String status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        // trim accepts whitespace around the status but throws on a null status; a status other
        // than the two handled here changes nothing.
        if ("anchorAgreeRefund".equals(status.trim())) {
            // These changes last until the next bind, which resets both buttons to the look
            // captured from the layout.
            listener.holder.leftButton.setVisibility(View.GONE);
            listener.holder.rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
            listener.holder.rightButton.setTextColor(listener.holder.rightButton.getResources().getColor(R.color.c_666666));
            listener.holder.rightButton.setText("已同意");
        } else if ("anchorRefuseRefund".equals(status.trim())) {
            listener.holder.leftButton.setVisibility(View.GONE);
            listener.holder.rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
            listener.holder.rightButton.setTextColor(listener.holder.rightButton.getResources().getColor(R.color.c_666666));
            listener.holder.rightButton.setText("已拒绝");
        }
    }
}
