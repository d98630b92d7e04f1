package cn.v6.garnetro.v6library.event;

/**
 * Result of adding ("add") or removing a favourite room; the tag is the operation.
 */
public class FavoriteEvent {

    private String operType;
    private boolean operStatus;
    private String msg;

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public boolean isOperStatus() {
        return operStatus;
    }

    public void setOperStatus(boolean operStatus) {
        this.operStatus = operStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
