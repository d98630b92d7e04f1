// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
