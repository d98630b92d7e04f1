/*
 * Holds one page of order records. The outer object wraps a ContentBean carrying the list of
 * ListBean entries, a page_total and a lastid. Each ListBean holds string status, type, typeInt,
 * create_tm, id, num, isSelect and ruid values, plus a SkillBean (icon, name, unit) and a UserBean
 * (alias, uid). All accessors plainly store or return fields, so every value, including the nested
 * beans, may be null, and numeric-looking values stay as text.
 */
package cn.v6.garnetro.bean.sing;

import java.io.Serializable;
import java.util.List;

public class ReceiveOrderCenterBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Returned by reference, so a caller changing it changes this page.
         */
        private List<ContentBean.ListBean> list;
        private String page_total;
        /**
         * lastid is kept beside page_total as a plain string. Nothing here derives it from the
         * list, so it holds only what setLastid stored.
         */
        private String lastid;

        public List<ContentBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.ListBean> list) {
            this.list = list;
        }

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public String getLastid() {
            return lastid;
        }

        public void setLastid(String lastid) {
            this.lastid = lastid;
        }

        public static class ListBean implements Serializable {
            private String status;
            /**
             * Null until set, so getSkill().getName() must be guarded by a null check.
             */
            private ContentBean.ListBean.SkillBean skill;
            private String type;
            /**
             * typeInt is declared as String, so a caller needing an int must parse it.
             * Integer.parseInt throws NumberFormatException on null or non-digit text.
             */
            private String typeInt;
            private String create_tm;
            private String id;
            /**
             * num is text, so arithmetic needs parsing first: "3" + "2" concatenates to "32",
             * while parsing gives 5.
             */
            private String num;
            /**
             * As with skill, the nested user may be null, so check getUser() before reading alias
             * or uid.
             */
            private ContentBean.ListBean.UserBean user;
            /**
             * isSelect is a String, not a boolean, so code testing it must compare values with
             * equals and treat null as its own case.
             */
            private String isSelect;
            private String ruid;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public ContentBean.ListBean.SkillBean getSkill() {
                return skill;
            }

            public void setSkill(ContentBean.ListBean.SkillBean skill) {
                this.skill = skill;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeInt() {
                return typeInt;
            }

            public void setTypeInt(String typeInt) {
                this.typeInt = typeInt;
            }

            public String getCreate_tm() {
                return create_tm;
            }

            public void setCreate_tm(String create_tm) {
                this.create_tm = create_tm;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public ContentBean.ListBean.UserBean getUser() {
                return user;
            }

            public void setUser(ContentBean.ListBean.UserBean user) {
                this.user = user;
            }

            public String getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }

            public String getRuid() {
                return ruid;
            }

            public void setRuid(String ruid) {
                this.ruid = ruid;
            }

            /**
             * Static nested and Serializable, so serializing the page also writes each record's
             * skill.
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

            /**
             * Static nested and Serializable for the same reason. It holds no link back to the
             * record that contains it.
             */
            public static class UserBean implements Serializable {
                private String alias;
                private String uid;

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }
        }
    }
}
