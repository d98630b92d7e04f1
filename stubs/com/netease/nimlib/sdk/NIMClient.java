// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Entry of the stand-in: every service is answered by the in-process {@link NimCore}; no network is
 * used. A LoginInfo given at init counts as an automatic login.
 */
public class NIMClient {
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.get().init(context, info, options);
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimCore.get());
    }
}
