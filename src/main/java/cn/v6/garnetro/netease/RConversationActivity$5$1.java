/*
 * On the UI thread, looks up the P2P display name for targetId and shows it as the screen title.
 */
package cn.v6.garnetro.netease;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

class RConversationActivity$5$1
  implements Runnable
{
  final RConversationActivity$5 parent;

  RConversationActivity$5$1(RConversationActivity$5 param5)
  {
    this.parent = param5;
  }

  @Override
  public void run()
  {
    // The name is stored in activity.title before setTitleText so that the field and the shown
    // text match.
    this.parent.activity.title = UserInfoHelper.getUserTitleName(this.parent.activity.targetId, SessionTypeEnum.P2P);
    this.parent.activity.setTitleText(this.parent.activity.title);
  }
}
