/*
 * Holds a list of skill entries directly under content. Each entry has a title, an icon, two
 * status strings, a sid, a price and a unit, all as mutable strings with no logic.
 */
package cn.v6.garnetro.bean.skill;

import java.io.Serializable;
import java.util.List;

public class RMySkillBean implements Serializable {
    /**
     * Null until set; the getter returns this same list, so callers sharing it see each other's
     * changes.
     */
    private List<MySkillBean> content;

    public List<MySkillBean> getContent() {
        return content;
    }

    public void setContent(List<MySkillBean> content) {
        this.content = content;
    }

    public static class MySkillBean implements Serializable {
        private String title;
        private String icon;
        /**
         * switch_status and status are two separate strings; neither is derived from the other or
         * checked against a set of values.
         */
        private String switch_status;
        private String status;
        private String sid;
        private String price;
        /**
         * Price and unit are stored apart, so a display such as price per unit must join them.
         */
        private String unit;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSwitch_status() {
            return switch_status;
        }

        public void setSwitch_status(String switch_status) {
            this.switch_status = switch_status;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
