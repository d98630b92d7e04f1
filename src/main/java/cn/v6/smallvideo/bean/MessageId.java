package cn.v6.smallvideo.bean;

public class MessageId {
    public String mesId;
    public String uid;
    public String vid;
    public MessageId(){
        // Fields start as empty strings rather than null; clean() returns to this same state.
        this.mesId = "";
        this.uid = "";
        this.vid = "";
    }
    public void clean(){
        this.mesId = "";
        this.uid = "";
        this.vid = "";
    }

    /** Local count of comments posted (+1) and deleted (-1) since the page opened. */
    public int num;

    public void addNum() {
        num++;
    }

    public void delNum() {
        num--;
    }
}
