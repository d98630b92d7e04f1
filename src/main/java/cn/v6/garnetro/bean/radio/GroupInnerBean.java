/*
 * Holds a group membership flag as a string that starts at "0" and is returned exactly as last
 * set.
 */
package cn.v6.garnetro.bean.radio;

public class GroupInnerBean {
    /**
     * inGroup : 1
     */

    // 0 -- 不在群内
    private String inGroup = "0";
    // 1 --- 在群内

    public String getInGroup() {
        return inGroup;
    }

    public void setInGroup(String inGroup) {
        this.inGroup = inGroup;
    }
}
