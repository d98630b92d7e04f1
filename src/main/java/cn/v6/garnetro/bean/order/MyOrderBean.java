/*
 * Serializable tree of plain holders for a paged list of orders. The outer bean wraps one
 * ContentBean, which holds a page count and a list of ListBean entries, and each entry may carry a
 * nested SkillBean. No method computes or checks anything, and each getter returns the stored
 * reference, so changes made through a returned list or nested object show in this bean. Any level
 * may be null, so a reader walking content, list, entry and skill must guard each step.
 */
package cn.v6.garnetro.bean.order;

import java.io.Serializable;
import java.util.List;

public class MyOrderBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Each nested class implements Serializable too, because Java serialization of the outer bean
     * writes every referenced object and throws NotSerializableException on one that is not; the
     * list object itself must also be serializable.
     */
    public static class ContentBean implements Serializable {
        /**
         * Kept as text, so callers must parse it and handle null or non-numeric values themselves.
         */
        private String page_count;
        /**
         * Set and returned by reference without copying, and may be null or empty.
         */
        private List<ContentBean.ListBean> list;

        public String getPage_count() {
            return page_count;
        }

        public void setPage_count(String page_count) {
            this.page_count = page_count;
        }

        public List<ContentBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * Held apart from the entry's own strings and may be null even when the other fields
             * are set.
             */
            private ContentBean.ListBean.SkillBean skill;
            private String status_alias;
            /**
             * Price and hours are strings, not numbers, so no arithmetic or range check happens
             * here.
             */
            private String price;
            private String avatar;
            private String hours;
            private String btm;
            private String status;
            private String oid;

            public ContentBean.ListBean.SkillBean getSkill() {
                return skill;
            }

            public void setSkill(ContentBean.ListBean.SkillBean skill) {
                this.skill = skill;
            }

            public String getStatus_alias() {
                return status_alias;
            }

            public void setStatus_alias(String status_alias) {
                this.status_alias = status_alias;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getHours() {
                return hours;
            }

            public void setHours(String hours) {
                this.hours = hours;
            }

            public String getBtm() {
                return btm;
            }

            public void setBtm(String btm) {
                this.btm = btm;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOid() {
                return oid;
            }

            public void setOid(String oid) {
                this.oid = oid;
            }

            /**
             * Distinct from OrderDetailBean.SkillBean despite the shared simple name, so values
             * must be copied field by field between the two.
             */
            public static class SkillBean implements Serializable {
                private String icon;
                private String name;
                private String unit;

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
    }
}
