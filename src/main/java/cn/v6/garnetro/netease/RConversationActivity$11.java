/*
 * Handles the two actions of the IMMorePop menu for the conversation's target user: opening that
 * user's page, and switching mute on or off for that user.
 */
package cn.v6.garnetro.netease;

import android.content.Intent;

import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.widgets.IMMorePop;

class RConversationActivity$11 implements IMMorePop.ClickLitener {
    final RConversationActivity activity;

    RConversationActivity$11(RConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotoUserPage() {
        Intent intent = new Intent();
        // The page is reached through a router action, and the target user's id travels as the
        // "uid" extra.
        intent.setAction(Routers.Action.ACTION_MY_PAGER_ACTIVITY);
        intent.putExtra("uid", this.activity.targetId);
        this.activity.startActivity(intent);
    }

    @Override
    public void changeMute(boolean isMute) {
        // Mute is sent as the string "1" and unmute as "0"; the "2" argument goes to setMuteStatus
        // unchanged.
        this.activity.setMuteStatus(this.activity.targetId, "2", isMute ? "1" : "0");
    }
}
