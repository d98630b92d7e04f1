/*
 * Mutable holder for one styled text value plus five strings, each read and written through a
 * plain getter and setter pair with no validation or conversion.
 */
package cn.v6.garnetro.bean;

import android.text.SpannableStringBuilder;
import java.io.Serializable;

public class RunwayBean implements Serializable {
    /**
     * The builder reference itself is kept, not a copy, so edits made through getSpanBuilder, or
     * by whoever passed the builder in, show up everywhere this bean is read.
     */
    private SpannableStringBuilder spanBuilder;
    private String frid;
    private String uid;
    private String h5url;
    private String style;
    private String sec;

    public SpannableStringBuilder getSpanBuilder() {
        return spanBuilder;
    }

    public void setSpanBuilder(SpannableStringBuilder spanBuilder) {
        this.spanBuilder = spanBuilder;
    }

    public String getFrid() {
        return frid;
    }

    public void setFrid(String frid) {
        this.frid = frid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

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
