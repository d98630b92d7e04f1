package cn.v6.garnetro.event;

import android.content.Intent;

/**
 * An activity result from the QQ SDK, passed on to the share in progress.
 */
public class QQSharedEvent {

    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public QQSharedEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
