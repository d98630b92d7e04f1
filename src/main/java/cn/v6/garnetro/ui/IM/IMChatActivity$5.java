/*
 * Click handler that opens a screen about the current chat: for a group chat it starts the group
 * member list, otherwise the friend settings screen, passing the chat details as string extras.
 */
package cn.v6.garnetro.ui.IM;

import android.content.Intent;
import android.view.View;

class IMChatActivity$5
  implements View.OnClickListener
{
  final IMChatActivity activity;

  IMChatActivity$5(IMChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent;
    if (this.activity.isGroup)
    {
      intent = new Intent();
      intent.putExtra("alias", this.activity.alias);
      // Appending an empty string turns the numeric chatUid into text, so the receiver reads this
      // extra as a String.
      intent.putExtra("gid", this.activity.chatUid + "");
      intent.setClass(this.activity, IMGroupUserListActivity.class);
      this.activity.startActivity(intent);
      return;
    }
    intent = new Intent();
    intent.setClass(this.activity, IMFriendSettingActivity.class);
    intent.putExtra("uid", this.activity.chatUid + "");
    intent.putExtra("unick", this.activity.alias);
    intent.putExtra("picurl", this.activity.picUrl);
    this.activity.startActivity(intent);
  }
}
