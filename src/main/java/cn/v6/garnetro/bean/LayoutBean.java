/*
 * Describes a layout as two settings objects, live and publish, plus a list of per-user entries;
 * each nested type is a plain serializable holder of strings. Nothing here converts the strings to
 * numbers or checks that the per-user entries fit the live or publish size, so callers do any
 * parsing and bounds checks.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class LayoutBean implements Serializable {
    private LiveBean live;
    private PublishBean publish;
    /**
     * The list reference is stored and returned as is, so changes made through it by one caller
     * are seen by every holder of this bean; for serialization the actual list object must itself
     * be serializable.
     */
    private List<LayoutUserlistBean> userlist;

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public PublishBean getPublish() {
        return publish;
    }

    public void setPublish(PublishBean publish) {
        this.publish = publish;
    }

    public List<LayoutUserlistBean> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<LayoutUserlistBean> userlist) {
        this.userlist = userlist;
    }

    /**
     * Static nested, so instances hold no reference to an enclosing LayoutBean and serialize on
     * their own; width, height, bitrate and framerate are strings that may be null or non-numeric.
     */
    public static class LiveBean implements Serializable {
        private String width;
        private String height;
        private String bitrate;
        private String framerate;

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getBitrate() {
            return bitrate;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        public String getFramerate() {
            return framerate;
        }

        public void setFramerate(String framerate) {
            this.framerate = framerate;
        }
    }

    /**
     * Has exactly the same four fields as LiveBean but is a separate type, so one cannot be
     * assigned to the other; copying settings between them has to go field by field.
     */
    public static class PublishBean implements Serializable {
        private String width;
        private String height;
        private String bitrate;
        private String framerate;

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getBitrate() {
            return bitrate;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        public String getFramerate() {
            return framerate;
        }

        public void setFramerate(String framerate) {
            this.framerate = framerate;
        }
    }

    /**
     * One per-user entry that carries a uid; every value, including the numeric-looking ones, is
     * kept as a string, and none is parsed or bounded here.
     */
    public static class LayoutUserlistBean implements Serializable {
        private String height;
        private String width;
        private String renderMode;
        private String alpha;
        private String x;
        private String y;
        private String zorder;
        private String uid;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getRenderMode() {
            return renderMode;
        }

        public void setRenderMode(String renderMode) {
            this.renderMode = renderMode;
        }

        public String getAlpha() {
            return alpha;
        }

        public void setAlpha(String alpha) {
            this.alpha = alpha;
        }

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }

        public String getZorder() {
            return zorder;
        }

        public void setZorder(String zorder) {
            this.zorder = zorder;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
