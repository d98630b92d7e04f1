package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.widget.PopupWindow;

import cn.v6.garnetro.bean.RoomUpgradeMsg;

/**
 * Popup that announces an upgrade message of the room (wealth / anchor level up).
 */
public abstract class UpgradeWindow extends PopupWindow {

    public UpgradeWindow(Context context) {
        super(context);
    }

    public abstract void show(RoomUpgradeMsg msg);

    /** Told when the user passes an upgrade message on (the window's deliver button). */
    public interface OnDeliverListener {
        void onDeliver(RoomUpgradeMsg msg);
    }

    private OnDeliverListener deliverListener;

    public void setOnDeliverListener(OnDeliverListener listener) {
        this.deliverListener = listener;
    }

    /** Passes msg on to the room (the listener decides how: chat, share...). */
    protected void deliver(RoomUpgradeMsg msg) {
        if (deliverListener != null && msg != null) {
            deliverListener.onDeliver(msg);
        }
    }
}
