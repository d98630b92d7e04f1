package cn.v6.garnetro.ui.IM;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the settings of an IM conversation from the chat title: for a group
 * (refer "IMChatActivityGroup") its member list (IMGroupUserListActivity: alias, gid), otherwise
 * the friend's settings (IMFriendSettingActivity: uid, unick, picurl). Only the static starter is
 * used; nothing launches this class itself, so it needs no manifest entry.
 */
public final class IMAnimationActivity {

    public static final String REFER_GROUP = "IMChatActivityGroup";

    private IMAnimationActivity() {
    }

    public static void startActivity(Context context, long uid, String rid, String alias, String userpic, String refer) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        if (REFER_GROUP.equals(refer)) {
            intent.setClass(context, IMGroupUserListActivity.class);
            intent.putExtra("alias", alias);
            intent.putExtra("gid", String.valueOf(uid));
        } else {
            intent.setClass(context, IMFriendSettingActivity.class);
            intent.putExtra("uid", String.valueOf(uid));
            intent.putExtra("unick", alias);
            intent.putExtra("picurl", userpic);
            intent.putExtra("rid", rid);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
