/*
 * Models a batch of room notices in three levels. contentX is a list of outer beans, each pairing
 * a uid with one inner bean in contentY, and the inner bean holds the notice fields and an
 * optional SuperRoad. SuperRoad is nested in RoomNoticeBean itself, not in the inner bean, though
 * only the inner bean refers to it here. All getters return stored references and nothing is
 * validated, so any level can be null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RoomNoticeBean implements Serializable {
    /**
     * contentX is a list while contentY below is a single object. A reader iterates contentX and
     * then reads one contentY for each element.
     */
    private List<RoomNoticeOutBean> contentX;

    public List<RoomNoticeOutBean> getContentX() {
        return contentX;
    }

    public void setContentX(List<RoomNoticeOutBean> contentX) {
        this.contentX = contentX;
    }

    /**
     * Pairs a uid with its notice content. This uid is separate from the to and from strings
     * inside the inner bean, and nothing keeps them consistent.
     */
    public static class RoomNoticeOutBean implements Serializable {
        private RoomNoticeOutBean.RoomNoticeInnerBean contentY;
        private String uid;

        public RoomNoticeOutBean.RoomNoticeInnerBean getContentY() {
            return contentY;
        }

        public void setContentY(RoomNoticeOutBean.RoomNoticeInnerBean contentY) {
            this.contentY = contentY;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Every notice field is a string, including show, num, isShape and giftCoin, so flags and
         * amounts must be parsed or compared as text.
         */
        public static class RoomNoticeInnerBean implements Serializable {
            private String show;
            private String type;
            private String msg;
            private String item;
            private String frid;
            private String to;
            private String from;
            private String num;
            private String isShape;
            private String giftCoin;
            /**
             * This optional part stays null when not set, so check it before reading style or sec.
             */
            private SuperRoad superRoad;
            private String h5url;

            public String getShow() {
                return show;
            }

            public void setShow(String show) {
                this.show = show;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getFrid() {
                return frid;
            }

            public void setFrid(String frid) {
                this.frid = frid;
            }

            public String getTo() {
                return to;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getIsShape() {
                return isShape;
            }

            public void setIsShape(String isShape) {
                this.isShape = isShape;
            }

            public String getGiftCoin() {
                return giftCoin;
            }

            public void setGiftCoin(String giftCoin) {
                this.giftCoin = giftCoin;
            }

            public SuperRoad getSuperRoad() {
                return superRoad;
            }

            public void setSuperRoad(SuperRoad superRoad) {
                this.superRoad = superRoad;
            }

            public String getH5url() {
                return h5url;
            }

            public void setH5url(String h5url) {
                this.h5url = h5url;
            }
        }
    }

    /**
     * Holds style and sec as unchecked strings. It must stay Serializable for an inner bean that
     * holds it to serialize.
     */
    public static class SuperRoad implements Serializable {
        private String style;
        private String sec;

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getSec() {
            return sec;
        }

        public void setSec(String sec) {
            this.sec = sec;
        }
    }
}
