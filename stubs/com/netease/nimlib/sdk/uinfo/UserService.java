// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Map;

public interface UserService {
    /** Updates the logged-in user's own fields (kept in memory). */
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);

    /** The fields kept for the account, or null when none were set. */
    UserInfo getUserInfo(String account);
}
