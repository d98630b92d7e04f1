/*
 * Appends one timestamped line to the activity's log list and refreshes the list view. The list is
 * capped, so once it holds 1000 entries the oldest is dropped before each add. When auto-scroll is
 * on, the view then jumps to the newest entry.
 */
package com.garnetro.v6stream;

import java.text.SimpleDateFormat;
import java.util.Date;

final class AppendLogRunnable implements Runnable {
    final ViewerRActivity activity;
    final String message;

    private AppendLogRunnable(ViewerRActivity viewerRActivity, String message) {
        this.activity = viewerRActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        // The check runs before the add, so the list never exceeds 1000 lines; removing index 0
        // discards the oldest line.
        if (this.activity.mLogList.size() >= 1000) {
            this.activity.mLogList.remove(0);
        }

        StringBuilder line = new StringBuilder("[");
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss.SSS");
        Date date = new Date(now);
        line.append(format.format(date));
        // A line is "[", then the date and time to the millisecond, then "]: " and the message.
        String suffix = "]: " + this.message;
        line.append(suffix);
        this.activity.mLogList.add(line.toString());
        // The notify must follow the add so the adapter's count includes the new line, which the
        // scroll position below relies on.
        this.activity.mLogViewAdapter.notifyDataSetChanged();
        if (this.activity.mAutoScroll) {
            int lastPosition = this.activity.mLogViewAdapter.getCount() - 1;
            this.activity.mLogView.setSelection(lastPosition);
        }
    }
}
