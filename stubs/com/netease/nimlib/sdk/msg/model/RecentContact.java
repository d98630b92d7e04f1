// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    int getUnreadCount();
}
