/*
 * Pairs an int typeId, which reads 0 when unset, with one SofaBean content object that stays null
 * until setContent is called.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class SocketRoomMessageSofaBean implements Serializable {
    private int typeId;
    private SofaBean content;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public SofaBean getContent() {
        return content;
    }

    public void setContent(SofaBean content) {
        this.content = content;
    }
}
