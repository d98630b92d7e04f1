/*
 * Holds the content of one conversation as mutable data with no logic. The outer object wraps a
 * single ContentBean, which gathers a show flag, an order, skill display strings, ids, one
 * mini-game record with its request and response sides, a list of mini-game entries and a list of
 * skill ids. Each nested type is a separate static class reached only through its parent's
 * getters, so a reader walks from content to order, miniGame or one of the lists. All of them are
 * Serializable, so the whole tree passes through Java serialization as one graph.
 */
package cn.v6.garnetro.bean.skill;

import java.io.Serializable;
import java.util.List;

public class ConversationBean implements Serializable {
    /**
     * Null until set, and every lookup below starts here, so callers must check it first.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * The only int here; when never set it is 0, so "unset" and an explicit 0 read the same.
         */
        private int isShowSkill;
        /**
         * May be null when no order was supplied; nothing here creates one.
         */
        private ContentBean.OrderBean order;
        private String skillIcon;
        private String skillTitle;
        /**
         * Kept as a String like every other price in this file, so it must be parsed before any
         * arithmetic.
         */
        private String skillPrice;
        private String guardpet;
        /**
         * Independent of MiniGameBean.gameid below; nothing keeps the two values in sync.
         */
        private String gameid;
        /**
         * The underscore form is kept in the field and in both accessor names alike, so renaming
         * one means renaming all three.
         */
        private String master_uid;
        /**
         * A single mini-game record, distinct from the miniGames list that follows, which uses a
         * different element type.
         */
        private ContentBean.MiniGameBean miniGame;
        /**
         * The getter and setter pass this list by reference, so edits made through either side
         * affect this bean; it may be null.
         */
        private List<ContentBean.MiniGamesBean> miniGames;
        /**
         * Each SkillsBean carries only a sid, so this list yields ids and no display data.
         */
        private List<ContentBean.SkillsBean> skills;

        public int getIsShowSkill() {
            return isShowSkill;
        }

        public void setIsShowSkill(int isShowSkill) {
            this.isShowSkill = isShowSkill;
        }

        public ContentBean.OrderBean getOrder() {
            return order;
        }

        public void setOrder(ContentBean.OrderBean order) {
            this.order = order;
        }

        public String getSkillIcon() {
            return skillIcon;
        }

        public void setSkillIcon(String skillIcon) {
            this.skillIcon = skillIcon;
        }

        public String getSkillTitle() {
            return skillTitle;
        }

        public void setSkillTitle(String skillTitle) {
            this.skillTitle = skillTitle;
        }

        public String getSkillPrice() {
            return skillPrice;
        }

        public void setSkillPrice(String skillPrice) {
            this.skillPrice = skillPrice;
        }

        public String getGuardpet() {
            return guardpet;
        }

        public void setGuardpet(String guardpet) {
            this.guardpet = guardpet;
        }

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getMaster_uid() {
            return master_uid;
        }

        public void setMaster_uid(String master_uid) {
            this.master_uid = master_uid;
        }

        public ContentBean.MiniGameBean getMiniGame() {
            return miniGame;
        }

        public void setMiniGame(ContentBean.MiniGameBean miniGame) {
            this.miniGame = miniGame;
        }

        public List<ContentBean.MiniGamesBean> getMiniGames() {
            return miniGames;
        }

        public void setMiniGames(List<ContentBean.MiniGamesBean> miniGames) {
            this.miniGames = miniGames;
        }

        public List<ContentBean.SkillsBean> getSkills() {
            return skills;
        }

        public void setSkills(List<ContentBean.SkillsBean> skills) {
            this.skills = skills;
        }

        /**
         * Pairs the two sides of one mini-game round. The act, gameid and win fields describe the
         * round as text, while RequestBean and ResponseBean hold each side's profile and point.
         */
        public static class MiniGameBean implements Serializable {
            private String act;
            private String gameid;
            private ContentBean.MiniGameBean.RequestBean request;
            private ContentBean.MiniGameBean.ResponseBean response;
            /**
             * Text like every other field; nothing here ties its value to the request or response
             * points.
             */
            private String win;

            public String getAct() {
                return act;
            }

            public void setAct(String act) {
                this.act = act;
            }

            public String getGameid() {
                return gameid;
            }

            public void setGameid(String gameid) {
                this.gameid = gameid;
            }

            public ContentBean.MiniGameBean.RequestBean getRequest() {
                return request;
            }

            public void setRequest(ContentBean.MiniGameBean.RequestBean request) {
                this.request = request;
            }

            public ContentBean.MiniGameBean.ResponseBean getResponse() {
                return response;
            }

            public void setResponse(ContentBean.MiniGameBean.ResponseBean response) {
                this.response = response;
            }

            public String getWin() {
                return win;
            }

            public void setWin(String win) {
                this.win = win;
            }

            /**
             * The request side is the only one with a uid; ResponseBean has the same avatar, alias
             * and point fields but no uid.
             */
            public static class RequestBean implements Serializable {
                private String uid;
                private String avatar;
                private String alias;
                /**
                 * Point is a String, so comparing request and response points needs a numeric
                 * parse; comparing the strings directly would order "10" before "9".
                 */
                private String point;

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

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public String getPoint() {
                    return point;
                }

                public void setPoint(String point) {
                    this.point = point;
                }
            }

            public static class ResponseBean implements Serializable {
                private String avatar;
                private String alias;
                private String point;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public String getPoint() {
                    return point;
                }

                public void setPoint(String point) {
                    this.point = point;
                }
            }
        }

        /**
         * One entry of the miniGames list; num and price are strings, so any total must parse them
         * first.
         */
        public static class MiniGamesBean implements Serializable {
            private String num;
            private String icon;
            private String title;
            private String price;
            private String id;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Carries only a sid. The skillTitle, skillIcon and skillPrice strings of the enclosing
         * ContentBean are not linked to any entry of this list.
         */
        public static class SkillsBean implements Serializable {
            private String sid;

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }
        }

        /**
         * Order details are kept as strings; status and paytype are stored as given, with no set
         * of allowed values checked here.
         */
        public static class OrderBean implements Serializable {
            private String id;
            private String status;
            private String orderTimeTitle;
            private String paytype;
            /**
             * The order's own uid, separate from master_uid on the enclosing ContentBean.
             */
            private String uid;
            /**
             * The field and its getter and setter share this spelling, so renaming one means
             * renaming all three.
             */
            private String orderStatuDetail;
            private String skillName;
            /**
             * Separate from ContentBean.skillIcon; the two may differ and neither updates the
             * other.
             */
            private String skillIcon;
            private String price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrderTimeTitle() {
                return orderTimeTitle;
            }

            public void setOrderTimeTitle(String orderTimeTitle) {
                this.orderTimeTitle = orderTimeTitle;
            }

            public String getPaytype() {
                return paytype;
            }

            public void setPaytype(String paytype) {
                this.paytype = paytype;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getOrderStatuDetail() {
                return orderStatuDetail;
            }

            public void setOrderStatuDetail(String orderStatuDetail) {
                this.orderStatuDetail = orderStatuDetail;
            }

            public String getSkillName() {
                return skillName;
            }

            public void setSkillName(String skillName) {
                this.skillName = skillName;
            }

            public String getSkillIcon() {
                return skillIcon;
            }

            public void setSkillIcon(String skillIcon) {
                this.skillIcon = skillIcon;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
