/*
 * Holds a video id and a picture value, both starting as empty strings. clean resets both to empty
 * so the object can be reused.
 */
package cn.v6.smallvideo.bean;

public class VideoId {

    public String vid;
    public String pic;
    public VideoId(){
        this.vid = "";
        this.pic = "";
    }
    public void clean(){
        this.vid = "";
        this.pic = "";
    }
}
