/*
 * Holds the total comment count plnum for a video. CommentListNumEngine fills plnum from the
 * response and then sets vid from the bundle's tag.
 */
package cn.v6.smallvideo.bean;

/**
 minivideo-num.php 返回参数
 plnum - 评论总数
 vid  - 录像ID
 */
public class CommentNumBean {


    private int plnum;
    private String vid;

    public int getPlnum() {
        return plnum;
    }

    public void setPlnum(int plnum) {
        this.plnum = plnum;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

}
