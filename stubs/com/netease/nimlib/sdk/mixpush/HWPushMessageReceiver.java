// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Huawei mix-push receiver; no Huawei push reaches this stand-in, so it ignores what it gets. */
public class HWPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
