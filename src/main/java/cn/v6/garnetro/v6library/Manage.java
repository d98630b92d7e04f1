/*
 * A single shared instance whose exit first calls ActivityEventManager.exitApp and then finishes
 * every activity that ActivityManagerUtils tracks.
 */
package cn.v6.garnetro.v6library;

import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;

/**
 * Leaving the app: closes every open activity.
 */
public class Manage {

    private static final Manage INSTANCE = new Manage();

    public static Manage getInstance() {
        return INSTANCE;
    }

    public void exit() {
        ActivityEventManager.getInstance().exitApp();
        ActivityManagerUtils.finishAllActivity();
    }
}
