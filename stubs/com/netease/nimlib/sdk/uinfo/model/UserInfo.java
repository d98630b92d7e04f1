// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
