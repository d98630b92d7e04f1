package cn.v6.garnetro.db.IM;

import android.content.Context;

/**
 * Unread-message records of the legacy IM (table Unread_alert_chat).
 */
public class IMUnreadDbTool {

    /**
     * Drops every unread record (the user has come back to the IM screens).
     */
    public static void deleteAll(Context context) {
        IMDBHelper.getInstance(context).getWritableDatabase().delete(IMDBHelper.TABLE_UNREAD_CHAT, null, null);
    }
}
