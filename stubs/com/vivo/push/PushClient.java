// Stand-in for the vivo push SDK (com.vivo.push): a plain replacement; push is not supported here, so every action reports failure.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** State reported to listeners: the device has no vivo push service. */
    private static final int STATE_NOT_SUPPORTED = 101;
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    public String getRegId() {
        return null;
    }

    public void turnOnPush(IPushActionListener listener) {
        report(listener);
    }

    public void turnOffPush(IPushActionListener listener) {
        report(listener);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        report(listener);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        report(listener);
    }

    private void report(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }
}
