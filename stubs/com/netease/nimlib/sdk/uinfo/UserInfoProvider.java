// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.uinfo;

import android.graphics.Bitmap;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);

    String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType);

    Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String account);
}
