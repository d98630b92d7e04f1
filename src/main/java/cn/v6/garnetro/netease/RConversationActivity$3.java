/*
 * Sends the item picked in PunishmentAdapter through miniGamePresenter.sendChengfa, together with
 * the activity's gameId, targetId, the fixed value 1 and the clicked string.
 */
package cn.v6.garnetro.netease;

import android.text.TextUtils;

import cn.v6.garnetro.ui.phone.order.adapter.PunishmentAdapter;

class RConversationActivity$3
  implements PunishmentAdapter.ClickListener
{
  final RConversationActivity activity;

  RConversationActivity$3(RConversationActivity paramRConversationActivity)
  {
    this.activity = paramRConversationActivity;
  }

  @Override
  public void onClick(String paramString)
  {
    // TextUtils.isEmpty covers both null and empty, so clicks made before a gameId is known are
    // ignored.
    if (!TextUtils.isEmpty(this.activity.gameId))
      this.activity.miniGamePresenter.sendChengfa(this.activity.gameId, this.activity.targetId, "1", paramString);
  }
}
