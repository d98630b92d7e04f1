// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getContent();

    void setContent(String content);

    MsgAttachment getAttachment();

    void setStatus(MsgStatusEnum status);

    Map<String, Object> getRemoteExtension();
}
