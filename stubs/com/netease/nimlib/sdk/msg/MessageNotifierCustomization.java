// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);

    String makeRevokeMsgTip(String revokeAccount, IMMessage item);
}
