/*
 * Serializable wrapper that nests a ContentBean, which in turn holds a list of RoomListBean
 * records with page_count and recid strings. The graph is only a container: each setter stores the
 * given reference and each getter returns it, with no copying, checks or derived values. Because
 * the whole graph is serialized together, every nested type, including the imported UserLabelBean
 * held in labels, has to be serializable for a populated instance to be written.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.UserLabelBean;
import java.io.Serializable;
import java.util.List;

public class VoiceListBean implements Serializable {
    /**
     * Null until setContent is called, so callers must check it before reaching roomList.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Stored by reference; both a null list and an empty list are possible, and nothing here
         * tells them apart.
         */
        private List<ContentBean.RoomListBean> roomList;
        /**
         * Kept as text; nothing in this class parses it.
         */
        private String page_count;
        private String recid;

        public List<ContentBean.RoomListBean> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<ContentBean.RoomListBean> roomList) {
            this.roomList = roomList;
        }

        public String getPage_count() {
            return page_count;
        }

        public void setPage_count(String page_count) {
            this.page_count = page_count;
        }

        public String getRecid() {
            return recid;
        }

        public void setRecid(String recid) {
            this.recid = recid;
        }

        /**
         * One record in roomList; being static, it holds no hidden reference to a ContentBean.
         */
        public static class RoomListBean implements Serializable {
            private String audio;
            private String uid;
            private String room_uid;
            private String tag_id;
            private String lastTime;
            /**
             * The only boolean field; it defaults to false until setVoicePlay is called.
             */
            private boolean voicePlay;
            private String pic;
            private String alias;
            private String price;
            /**
             * duration, price, level and offline_tm are Strings rather than numbers, so callers
             * parse them and must handle null.
             */
            private String duration;
            private String offline_tm;
            private String sex;
            private String level;
            /**
             * Holds UserLabelBean objects by reference; serializing this record also serializes
             * each label in the list.
             */
            private List<UserLabelBean> labels;
            private String car_name;
            private String room_alias;
            private String title;
            private String room_rid;
            private String sid;
            private String module;

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getRoom_uid() {
                return room_uid;
            }

            public void setRoom_uid(String room_uid) {
                this.room_uid = room_uid;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getLastTime() {
                return lastTime;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            /**
             * Uses the is prefix of a boolean getter, so bean introspection exposes the property
             * as voicePlay.
             */
            public boolean isVoicePlay() {
                return voicePlay;
            }

            public void setVoicePlay(boolean voicePlay) {
                this.voicePlay = voicePlay;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getOffline_tm() {
                return offline_tm;
            }

            public void setOffline_tm(String offline_tm) {
                this.offline_tm = offline_tm;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public List<UserLabelBean> getLabels() {
                return labels;
            }

            public void setLabels(List<UserLabelBean> labels) {
                this.labels = labels;
            }

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            public String getRoom_alias() {
                return room_alias;
            }

            public void setRoom_alias(String room_alias) {
                this.room_alias = room_alias;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRoom_rid() {
                return room_rid;
            }

            public void setRoom_rid(String room_rid) {
                this.room_rid = room_rid;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getModule() {
                return module;
            }

            public void setModule(String module) {
                this.module = module;
            }
        }
    }
}
