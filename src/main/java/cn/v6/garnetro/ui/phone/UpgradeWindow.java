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
}
