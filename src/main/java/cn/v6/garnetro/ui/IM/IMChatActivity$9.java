/*
 * Pull-to-refresh handler that asks the IM socket for the next 20 older messages of this chat. It
 * uses the time and message id of the first entry in messageList as the paging anchor, or falls
 * back to historyStartTime, and then sends the request with the logged-in user's id and the stored
 * encpass.
 */
package cn.v6.garnetro.ui.IM;

import android.text.TextUtils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.ImMessageChatBean;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.net.NetworkState;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.PullToRefreshWidgetOptimize;

import java.util.ArrayList;

class IMChatActivity$9
  implements PullToRefreshWidgetOptimize.OnRefreshListener
{
  final IMChatActivity activity;

  IMChatActivity$9(IMChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshWidgetOptimize refreshWidget)
  {
    if (!NetworkState.checkNet(this.activity))
    {
      // With no network, the refresh indicator is closed here because no request is sent.
      this.activity.showToast(this.activity.getString(R.string.tip_network_error_title));
      this.activity.listRefreshView.onRefreshComplete();
      return;
    }
    ArrayList list = this.activity.messageList;
    long defaultTime = 0L;
    long time;
    long mid;
    // page the history from the oldest message that was sent or received
    if ((list != null) && (this.activity.messageList.size() != 0))
    {
      ImMessageChatBean messageBean = (ImMessageChatBean)this.activity.messageList.get(0);
      if (messageBean == null)
      {
        time = 0L;
        mid = 0L;
      }
      else
      {
        int sendStatus = messageBean.getSendStatus();
        // Only send status 0 or 3 makes the message an anchor; any other status uses
        // historyStartTime with mid 0. An empty tm gives time 0, and a non-empty tm must be a
        // decimal number for Long.parseLong.
        if ((sendStatus == 0) || (3 == sendStatus))
        {
          String tm = messageBean.getTm();
          time = !TextUtils.isEmpty(tm) ? Long.parseLong(tm) : defaultTime;
          mid = messageBean.getMid();
        }
        else
        {
          time = this.activity.historyStartTime;
          mid = 0L;
        }
      }
    }
    else
    {
      time = this.activity.historyStartTime;
      mid = 0L;
    }
    UserBean userBean = UserInfoUtils.getUserBean();
    String encpass = Provider.readEncpass();
    if ((userBean != null) && (!TextUtils.isEmpty(encpass)))
    {
      String id = userBean.getId();
      try
      {
        IMMsgSocket.createInstance(id, encpass).imGetMessageHistory("" + this.activity.chatUid, time, mid, "20");
      }
      catch (IllegalArgumentException e)
      {
        // An IllegalArgumentException from creating the socket or requesting the history is
        // handled by showing the logout dialog.
        e.printStackTrace();
        HandleErrorUtils.showLogoutDialog(this.activity);
      }
    }
    else
    {
      // With no user or an empty encpass, no request is sent and handleUserBeanNull takes over.
      this.activity.handleUserBeanNull();
    }
  }
}
