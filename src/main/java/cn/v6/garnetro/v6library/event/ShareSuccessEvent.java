package cn.v6.garnetro.v6library.event;

/**
 * Posted when a share has gone through; stype names the channel ("qq", "wx", "wb").
 */
public class ShareSuccessEvent {

    private String stype;

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }
}
