/*
 * Flat serializable record of one order's details: thirteen string fields plus a nested
 * CommentBean and a nested SkillBean, all exposed through plain getters and setters with no
 * validation or derivation. Both nested classes also implement Serializable, so serializing the
 * record can reach every object it references. Any field, nested ones included, may be null until
 * set.
 */
package cn.v6.garnetro.bean.order;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {
    private CommentBean comment;
    /**
     * The top-level sid is stored separately from skill.sid, and nothing keeps the two in sync:
     * calling setSid leaves the nested skill unchanged, and the reverse holds too.
     */
    private String sid;
    private String tsid;
    private SkillBean skill;
    private String hours;
    private String remark;
    private String btm;
    private String oid;
    private String name;
    /**
     * Price, hours, expire and coupon are all text. Nothing here parses them or checks their
     * range, so callers own the conversion and its failures.
     */
    private String price;
    private String status;
    private String expire;
    private String avatar;
    private String tm;
    private String coupon;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTsid() {
        return tsid;
    }

    public void setTsid(String tsid) {
        this.tsid = tsid;
    }

    public SkillBean getSkill() {
        return skill;
    }

    public void setSkill(SkillBean skill) {
        this.skill = skill;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBtm() {
        return btm;
    }

    public void setBtm(String btm) {
        this.btm = btm;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Wraps only a content string, so readers must test both the comment field and its content for
     * null.
     */
    public static class CommentBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class SkillBean implements Serializable {
        private String sid;
        /**
         * Stored as given, not built from the other fields, so setting unit or a price elsewhere
         * leaves this value unchanged.
         */
        private String priceAndUnit;
        private String icon;
        private String name;
        private String unit;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getPriceAndUnit() {
            return priceAndUnit;
        }

        public void setPriceAndUnit(String priceAndUnit) {
            this.priceAndUnit = priceAndUnit;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
