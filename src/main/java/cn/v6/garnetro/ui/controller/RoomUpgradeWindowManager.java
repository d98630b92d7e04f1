/*
 * Queues upgrade messages and shows them one at a time: addShowMsg enqueues and tries to show, and
 * the window's dismissal comes back through onDismiss, which clears the showing flag and shows the
 * next message.
 */
package cn.v6.garnetro.ui.controller;

import android.app.Activity;
import android.widget.PopupWindow;

import cn.v6.garnetro.bean.RoomUpgradeMsg;
import cn.v6.garnetro.ui.phone.RoomUpgradeWindow;

import java.util.LinkedList;

/**
 * Shows the room's upgrade messages one after another in a RoomUpgradeWindow.
 */
public class RoomUpgradeWindowManager implements PopupWindow.OnDismissListener {

    private final Activity activity;
    private final LinkedList<RoomUpgradeMsg> queue = new LinkedList<>();
    private RoomUpgradeWindow window;
    /**
     * True from show until dismissal; it keeps a second message from replacing the one on screen.
     */
    private boolean showing;

    public RoomUpgradeWindowManager(Activity activity) {
        this.activity = activity;
    }

    public void addShowMsg(RoomUpgradeMsg msg) {
        queue.add(msg);
        showNext();
    }

    private void showNext() {
        // Messages still queued when the activity finishes stay in the queue and are not shown.
        if (showing || queue.isEmpty() || activity.isFinishing()) {
            return;
        }
        if (window == null) {
            window = new RoomUpgradeWindow(activity, this);
        }
        showing = true;
        window.show(queue.poll());
    }

    @Override
    public void onDismiss() {
        showing = false;
        showNext();
    }
}
