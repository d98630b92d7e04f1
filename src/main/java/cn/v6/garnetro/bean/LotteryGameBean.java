/*
 * Holds one game record as a set of string fields, a list of strings and a nested Prize holding an
 * item id, a count and a title. Every value is stored exactly as set, with no parsing or checks,
 * and the whole graph, including Prize, is serializable, so the bean can be written out as one
 * object.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class LotteryGameBean implements Serializable {
    /**
     * isEnd and isOnly are strings rather than booleans, so callers decide their meaning by
     * comparing text and must allow for null.
     */
    private String isEnd;
    /**
     * The list is kept by reference; an unset list is null, not empty.
     */
    private List<String> userList;
    private Prize prize;
    private String gtype;
    private String ualias;
    private String typename;
    private String type;
    private String isOnly;
    private String gid;
    private String playNums;
    private String ltm;

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public List<String> getUserList() {
        return userList;
    }

    public void setUserList(List<String> userList) {
        this.userList = userList;
    }

    public Prize getPrize() {
        return prize;
    }

    public void setPrize(Prize prize) {
        this.prize = prize;
    }

    public String getGtype() {
        return gtype;
    }

    public void setGtype(String gtype) {
        this.gtype = gtype;
    }

    public String getUalias() {
        return ualias;
    }

    public void setUalias(String ualias) {
        this.ualias = ualias;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsOnly() {
        return isOnly;
    }

    public void setIsOnly(String isOnly) {
        this.isOnly = isOnly;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getPlayNums() {
        return playNums;
    }

    public void setPlayNums(String playNums) {
        this.playNums = playNums;
    }

    public String getLtm() {
        return ltm;
    }

    public void setLtm(String ltm) {
        this.ltm = ltm;
    }

    /**
     * Static nested, so a Prize can be built and serialized without a LotteryGameBean; nums is a
     * string, so counts need parsing.
     */
    public static class Prize implements Serializable {
        private String itemId;
        private String nums;
        private String title;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
