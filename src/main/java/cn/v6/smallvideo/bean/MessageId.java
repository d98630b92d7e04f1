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
}
