/*
 * Adds one timestamped message to the activity's on-screen log list, keeping the list at no more
 * than 1000 entries.
 */
package com.garnetro.v6stream;

import java.text.SimpleDateFormat;
import java.util.Date;

final class LogAppendTask implements Runnable {
    private LogAppendTask(PublisherRActivity publisherRActivity, String log) {
        activity = publisherRActivity;
        message = log;
    }

    final PublisherRActivity activity;

    final String message;

    @Override
    public final void run() {
        // Removing the oldest entry before the add keeps the size at most 1000: at 1000 entries,
        // one goes and one comes in.
        if (activity.mLogList.size() >= 1000) {
            activity.mLogList.remove(0);
        }
        long time = System.currentTimeMillis();
        // The stamp has the form "yyyy-MM-dd, HH:mm:ss.SSS" in the device's time zone and gives
        // millisecond precision.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss.SSS");
        Date curDate = new Date(time);//获取当前时间
        String logWithTime = "[" + formatter.format(curDate) + "]" + ": " + message;
        activity.mLogList.add(logWithTime);
        // This updates the adapter and the list view, so the task must run on the UI thread.
        activity.mLogViewAdapter.notifyDataSetChanged();
        if (activity.mAutoScroll) {
            // With auto-scroll on, the list jumps to its last row, the message just added.
            activity.mLogView.setSelection(activity.mLogViewAdapter.getCount() - 1);
        }
    }
}
