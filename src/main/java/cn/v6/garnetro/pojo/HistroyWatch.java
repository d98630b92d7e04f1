package cn.v6.garnetro.pojo;

import java.io.Serializable;

/**
 * One entry of the watch history: the room and its host as they were when the user left.
 */
public class HistroyWatch implements Serializable {
    private Long id;
    private String rid;
    private String picuser;
    private String alias;
    private String wealthrank;
    private long time;
    private String uid;

    public HistroyWatch(Long id, String rid, String picuser, String alias, String wealthrank, long time, String uid) {
        this.id = id;
        this.rid = rid;
        this.picuser = picuser;
        this.alias = alias;
        this.wealthrank = wealthrank;
        this.time = time;
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public String getUid() {
        return uid;
    }
}
