/*
 * Callback for loading a Team: on success with a team, the activity's access$6700 receives it;
 * otherwise a toast says the group nickname could not be fetched.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

class RConversationActivity$6
  implements SimpleCallback<Team>
{
  final RConversationActivity activity;

  RConversationActivity$6(RConversationActivity paramRConversationActivity)
  {
    this.activity = paramRConversationActivity;
  }

  @Override
  public void onResult(boolean paramBoolean, Team paramTeam, int paramInt)
  {
    onTeamLoaded(paramBoolean, paramTeam, paramInt);
  }

  public void onTeamLoaded(boolean paramBoolean, Team paramTeam, int paramInt)
  {
    // Both conditions must hold, so a reported success with a null team is handled as a failure.
    if ((paramBoolean) && (paramTeam != null))
      RConversationActivity.access$6700(this.activity, paramTeam);
    else
      ToastUtils.showToast("获取群昵称失败");
  }
}
