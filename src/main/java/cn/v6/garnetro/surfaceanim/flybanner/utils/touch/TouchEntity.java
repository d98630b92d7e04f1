/*
 * Mutable holder that pairs a screen rectangle with an int code and a TouchParameter.
 * SurfaceTouchManager matches taps against the rect, and the code and parameter describe what to
 * open. Nothing here checks the fields, and a null rect never matches a lookup.
 */
package cn.v6.garnetro.surfaceanim.flybanner.utils.touch;

import android.graphics.Rect;

/**
 * A touchable area of the animation surface and what a tap on it opens.
 */
public class TouchEntity {

    /**
     * The room (rid, uid) or web page (linkUrl) a tap opens.
     */
    public static class TouchParameter {
        private String rid;
        private String uid;
        private String linkUrl;

        /**
         * Each setter returns this, so a parameter can be built in one chained expression.
         */
        public TouchParameter setRid(String rid) {
            this.rid = rid;
            return this;
        }

        public TouchParameter setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public TouchParameter setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public String getRid() {
            return rid;
        }

        public String getUid() {
            return uid;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    private Rect rect;
    /**
     * Int code set by whoever registers the entity; the fly banner sets 100.
     */
    private int what;
    private TouchParameter touchParameter;

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public TouchParameter getTouchParameter() {
        return touchParameter;
    }

    public void setTouchParameter(TouchParameter touchParameter) {
        this.touchParameter = touchParameter;
    }
}
