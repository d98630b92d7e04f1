/*
 * Nests several data holders under two top-level references: msgNumContent, holding a rid and a
 * uid, and content. ContentBean in turn holds a list of FlyMessage, a RandRidBean and two text
 * values, and each FlyMessage holds a message, a time string and three sub-objects for user,
 * vs_user and target. Every type is static and Serializable and only stores what its setters
 * receive, so any reference in the tree may be null and callers must check each level before going
 * deeper.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;
import java.util.List;

public class MessageNumBean implements Serializable {
    private MsgNumContentBean msgNumContent;
    private ContentBean content;

    public MsgNumContentBean getMsgNumContent() {
        return msgNumContent;
    }

    public void setMsgNumContent(MsgNumContentBean msgNumContent) {
        this.msgNumContent = msgNumContent;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Distinct from ConsumeUpdateBean.ContentBean despite the same simple name; outside code names
     * it MessageNumBean.ContentBean, and importing both ContentBean types by simple name into one
     * file does not compile.
     */
    public static class ContentBean implements Serializable {
        /**
         * The list is stored and returned as given: it may be null, and a caller changing the
         * returned list changes this bean's list.
         */
        private List<ContentBean.FlyMessage> fly_message;
        private ContentBean.RandRidBean randRid;
        /**
         * Kept as a String, like teacher_msgnum below, so a caller wanting a number must parse it
         * and handle null or non-numeric text.
         */
        private String distributedOrderNum;
        private String teacher_msgnum;

        public List<ContentBean.FlyMessage> getFly_message() {
            return fly_message;
        }

        public void setFly_message(List<ContentBean.FlyMessage> fly_message) {
            this.fly_message = fly_message;
        }

        public ContentBean.RandRidBean getRandRid() {
            return randRid;
        }

        public void setRandRid(ContentBean.RandRidBean randRid) {
            this.randRid = randRid;
        }

        public String getDistributedOrderNum() {
            return distributedOrderNum;
        }

        public void setDistributedOrderNum(String distributedOrderNum) {
            this.distributedOrderNum = distributedOrderNum;
        }

        public String getTeacher_msgnum() {
            return teacher_msgnum;
        }

        public void setTeacher_msgnum(String teacher_msgnum) {
            this.teacher_msgnum = teacher_msgnum;
        }

        /**
         * The ContentBean.FlyMessage prefix in the declarations names the same type that plain
         * FlyMessage would inside ContentBean; outside code writes
         * MessageNumBean.ContentBean.FlyMessage.
         */
        public static class FlyMessage implements Serializable {
            private String msg;
            private ContentBean.FlyMessage.UserBean user;
            private ContentBean.FlyMessage.Vs_userBean vs_user;
            private ContentBean.FlyMessage.TargetBean target;
            /**
             * mtime is text, not a number or date type; ordering messages by it as Strings matches
             * numeric order only if every value has the same length and format.
             */
            private String mtime;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public ContentBean.FlyMessage.UserBean getUser() {
                return user;
            }

            public void setUser(ContentBean.FlyMessage.UserBean user) {
                this.user = user;
            }

            public ContentBean.FlyMessage.Vs_userBean getVs_user() {
                return vs_user;
            }

            public void setVs_user(ContentBean.FlyMessage.Vs_userBean vs_user) {
                this.vs_user = vs_user;
            }

            public ContentBean.FlyMessage.TargetBean getTarget() {
                return target;
            }

            public void setTarget(ContentBean.FlyMessage.TargetBean target) {
                this.target = target;
            }

            public String getMtime() {
                return mtime;
            }

            public void setMtime(String mtime) {
                this.mtime = mtime;
            }

            /**
             * UserBean and Vs_userBean have the same two fields but are separate types: one cannot
             * be assigned to the other, so copying between user and vs_user goes field by field.
             */
            public static class UserBean implements Serializable {
                private String uid;
                private String avatar;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }

            public static class Vs_userBean implements Serializable {
                private String uid;
                private String avatar;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }

            /**
             * Holds type and url as plain Strings; nothing here checks that url is set or well
             * formed.
             */
            public static class TargetBean implements Serializable {
                private String type;
                private String url;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        public static class RandRidBean implements Serializable {
            private String uid;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }

    /**
     * Holds a rid and a uid, kept apart from the uid fields of the nested user types.
     */
    public static class MsgNumContentBean implements Serializable {
        private String rid;
        private String uid;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
