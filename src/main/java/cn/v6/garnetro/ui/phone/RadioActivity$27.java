/*
 * Click handler for a chosen punishment that sends it through the mini-game presenter with the
 * stored game id, target uid and the fixed value "1".
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;

import cn.v6.garnetro.ui.phone.order.adapter.PunishmentAdapter;

class RadioActivity$27 implements PunishmentAdapter.ClickListener {
    final RadioActivity activity;

    RadioActivity$27(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String punishment) {
        // Nothing is sent when either id is null or empty.
        if (!TextUtils.isEmpty(this.activity.punishmentGameId) && !TextUtils.isEmpty(this.activity.punishmentUid)) {
            this.activity.miniGamePresenter.sendChengfa(this.activity.punishmentGameId, this.activity.punishmentUid, "1", punishment);
        }
    }
}
