/*
 * Wraps a ContentBean that carries a familyMsg string, and also declares a nested ListBean of
 * seven strings. Both nested types are static and Serializable, so each can be created without an
 * outer instance and serialized with it.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ConsortiaBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Groups pos_pic, num, alias, tagName, isInRoom, uid and type as strings. isInRoom is text
     * rather than a boolean, so checks on it compare strings and must allow for null.
     */
    public static class ListBean implements Serializable {
        private String pos_pic;
        private String num;
        private String alias;
        private String tagName;
        private String isInRoom;
        private String uid;
        private String type;

        public String getPos_pic() {
            return pos_pic;
        }

        public void setPos_pic(String pos_pic) {
            this.pos_pic = pos_pic;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getIsInRoom() {
            return isInRoom;
        }

        public void setIsInRoom(String isInRoom) {
            this.isInRoom = isInRoom;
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
    }

    /**
     * Holds a familyMsg string. getContent on the outer bean returns null until setContent has
     * stored one, so callers reading familyMsg must check for that first.
     */
    public static class ContentBean implements Serializable {
        private String familyMsg;

        public String getFamilyMsg() {
            return familyMsg;
        }

        public void setFamilyMsg(String familyMsg) {
            this.familyMsg = familyMsg;
        }
    }
}
