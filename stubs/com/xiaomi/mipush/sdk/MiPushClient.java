// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): a plain replacement; no push service is reachable, so nothing registers.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void pausePush(Context context, String category) {
    }

    public static void resumePush(Context context, String category) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void unsubscribe(Context context, String topic, String category) {
    }
}
