/*
 * Carries what an advanced banner shows and links to: background URL, link URL, target room uid
 * and id, and the message text. The Linkurl accessors read and write linkUrl.
 */
package cn.v6.garnetro.surfaceanim.flybanner.advanced;

import cn.v6.garnetro.surfaceanim.AnimScene;

public class AdvancedSceneParameter extends AnimScene.SceneParameter {
    private String bgUrl;
    private String linkUrl;
    private String toRoomUid;
    private String toRoomId;
    /**
     * Must be non-null by the time the element draws, because its length is read to build the text
     * layout.
     */
    private CharSequence msg;

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getLinkurl() {
        return linkUrl;
    }

    public void setLinkurl(String linkurl) {
        this.linkUrl = linkurl;
    }

    public CharSequence getMsg() {
        return msg;
    }

    public void setMsg(CharSequence msg) {
        this.msg = msg;
    }

    public String getToRoomUid() {
        return toRoomUid;
    }

    public void setToRoomUid(String toRoomUid) {
        this.toRoomUid = toRoomUid;
    }

    public String getToRoomId() {
        return toRoomId;
    }

    public void setToRoomId(String toRoomId) {
        this.toRoomId = toRoomId;
    }
}
