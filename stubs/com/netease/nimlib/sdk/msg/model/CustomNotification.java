// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private String content;
    private String apnsText;
    private boolean sendToOnlineUserOnly = true;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApnsText() {
        return apnsText;
    }

    public void setApnsText(String apnsText) {
        this.apnsText = apnsText;
    }

    public boolean isSendToOnlineUserOnly() {
        return sendToOnlineUserOnly;
    }

    public void setSendToOnlineUserOnly(boolean sendToOnlineUserOnly) {
        this.sendToOnlineUserOnly = sendToOnlineUserOnly;
    }
}
