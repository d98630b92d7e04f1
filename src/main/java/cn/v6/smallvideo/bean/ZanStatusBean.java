/*
 * Holds the iszan value from minivideo-iszan.php as a raw string, which callers must interpret
 * themselves.
 */
package cn.v6.smallvideo.bean;

/**
 * minivideo-iszan.php 返回参数
 * iszan   - 是否点赞
 */

public class ZanStatusBean {
    private String iszan;

    public String getIszan() {
        return iszan;
    }

    public void setIszan(String iszan) {
        this.iszan = iszan;
    }
}
