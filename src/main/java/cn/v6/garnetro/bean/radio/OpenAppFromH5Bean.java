/*
 * Groups two boolean flags, identifier strings (rid, uid, type, typeId, eventId, singId), a url,
 * three share strings and an IMMessage from the NetEase NIM SDK into one serializable bean with
 * plain accessors. Nothing ties the flags to the other fields, so the reader decides which fields
 * apply.
 */
package cn.v6.garnetro.bean.radio;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.io.Serializable;

public class OpenAppFromH5Bean implements Serializable {
    /**
     * Booleans default to false, so a freshly built bean reports neither flag as set until a
     * setter runs.
     */
    private boolean fromIMNotification;
    private boolean openFromH5;
    private String rid;
    private String uid;
    /**
     * type and typeId are free text, and no set of allowed values is enforced here.
     */
    private String type;
    private String typeId;
    private String eventId;
    private String singId;
    private String url;
    /**
     * The three share strings are independent and may be partly null.
     */
    private String shareContent;
    private String shareImage;
    private String shareTitle;
    /**
     * Java serialization writes this object too, so serializing the bean succeeds only if the
     * stored IMMessage instance is itself serializable; a null value is written without trouble.
     */
    private IMMessage imMessage;

    public boolean isFromIMNotification() {
        return fromIMNotification;
    }

    public void setFromIMNotification(boolean fromIMNotification) {
        this.fromIMNotification = fromIMNotification;
    }

    public boolean isOpenFromH5() {
        return openFromH5;
    }

    public void setOpenFromH5(boolean openFromH5) {
        this.openFromH5 = openFromH5;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getSingId() {
        return singId;
    }

    public void setSingId(String singId) {
        this.singId = singId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public IMMessage getImMessage() {
        return imMessage;
    }

    public void setImMessage(IMMessage imMessage) {
        this.imMessage = imMessage;
    }
}
