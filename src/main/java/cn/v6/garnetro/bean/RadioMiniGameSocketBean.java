/*
 * Mini-game message holder: the outer bean wraps one ContentBean carrying a gameid, an act, a win
 * value and two player records, request and response. RequestBean and ResponseBean hold the same
 * four strings, uid, point, avatar and alias, but are separate types, so code that reads one side
 * cannot take the other without conversion. All classes are Serializable and only store values.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RadioMiniGameSocketBean implements Serializable {
    /**
     * Null until setContent, so reaching a player's uid takes null checks on content and on the
     * request or response.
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
         * Either side may be null when never set; nothing here requires both to be present.
         */
        private ContentBean.RequestBean request;
        private ContentBean.ResponseBean response;
        private String gameid;
        /**
         * act and win are raw strings whose allowed values this class does not check.
         */
        private String act;
        private String win;

        public ContentBean.RequestBean getRequest() {
            return request;
        }

        public void setRequest(ContentBean.RequestBean request) {
            this.request = request;
        }

        public ContentBean.ResponseBean getResponse() {
            return response;
        }

        public void setResponse(ContentBean.ResponseBean response) {
            this.response = response;
        }

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public String getWin() {
            return win;
        }

        public void setWin(String win) {
            this.win = win;
        }

        public static class RequestBean implements Serializable {
            private String uid;
            /**
             * point is text, so comparing the two sides' points needs parsing; as strings, "9"
             * sorts after "10".
             */
            private String point;
            private String avatar;
            private String alias;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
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
        }

        /**
         * Same fields as RequestBean, declared with point first; field order does not change the
         * accessors.
         */
        public static class ResponseBean implements Serializable {
            private String point;
            private String uid;
            private String avatar;
            private String alias;

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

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
        }
    }
}
