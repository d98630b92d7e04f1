/*
 * Pairs a video id with its star count, both held as strings. The only constructor takes both
 * values, and the setters can change either one later.
 */
package cn.v6.smallvideo.bean;

public class PraiseBean {
    private String vid;
    private String starsNum;

    public PraiseBean(String vid, String starsNum) {
        this.vid = vid;
        this.starsNum = starsNum;
    }

    public String getStarsNum() {
        return starsNum;
    }

    public void setStarsNum(String starsNum) {
        this.starsNum = starsNum;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
