/*
 * Wraps one ContentBean of seven string fields behind a single content field, with no logic beyond
 * getters and setters. Reading any value takes getContent() first, which returns null until
 * setContent runs.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class HomeRecommendCardBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * id, uid and rid are separate strings; nothing here checks that they are present or
         * related.
         */
        private String id;
        private String alias;
        private String room_name;
        private String picuser;
        private String uid;
        private String rid;
        /**
         * typeID is kept as text, so a caller branching on it compares strings, and "1" and "01"
         * are different values.
         */
        private String typeID;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getPicuser() {
            return picuser;
        }

        public void setPicuser(String picuser) {
            this.picuser = picuser;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getTypeID() {
            return typeID;
        }

        public void setTypeID(String typeID) {
            this.typeID = typeID;
        }
    }
}
