/*
 * Adds two id strings, a state string and a nested GrabGiftInfoBean to whatever MessageBean
 * supplies, with plain accessors and a toString.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;

public class GrabGiftEventBean extends MessageBean {
    /**
     * Fixed serialization identifier for this class when Java serialization is used; altering it
     * makes previously serialized instances fail to read back.
     */
    private static final long serialVersionUID = 7894165156L;
    private String eventId;
    private String propId;
    private String state;
    private GrabGiftInfoBean info;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPropId() {
        return propId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public GrabGiftInfoBean getInfo() {
        return info;
    }

    public void setInfo(GrabGiftInfoBean info) {
        this.info = info;
    }

    /**
     * The info part is appended through GrabGiftInfoBean.toString, so the output nests that bean's
     * fields inside this one. A null info prints as the bare word null.
     */
    @Override
    public String toString() {
        return "GrabGiftEventBean{" + "eventId='" + eventId + '\'' + ", propId='" + propId + '\'' + ", state='" + state
                + '\'' + ", info=" + info + '}';
    }

}
