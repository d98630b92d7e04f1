/*
 * Search result holder: the outer bean wraps one ContentBean, which splits hits into user, channel
 * and group lists. All three lists share the SearchBean item type, so code that handles one list
 * can handle any of them.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RSearchBean implements Serializable {
    /**
     * Null until setContent, so reading any list takes a null check first.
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
         * Each list is independent and may be null when never set, so an empty result and a
         * missing one look different to callers.
         */
        private List<ContentBean.SearchBean> user;
        private List<ContentBean.SearchBean> channel;
        private List<ContentBean.SearchBean> group;

        public List<ContentBean.SearchBean> getUser() {
            return user;
        }

        public void setUser(List<ContentBean.SearchBean> user) {
            this.user = user;
        }

        public List<ContentBean.SearchBean> getChannel() {
            return channel;
        }

        public void setChannel(List<ContentBean.SearchBean> channel) {
            this.channel = channel;
        }

        public List<ContentBean.SearchBean> getGroup() {
            return group;
        }

        public void setGroup(List<ContentBean.SearchBean> group) {
            this.group = group;
        }

        /**
         * One hit made of target_type, id, net_tid, alias and pic, all strings; the item itself
         * does not record which list holds it.
         */
        public static class SearchBean implements Serializable {
            private String target_type;
            private String id;
            private String net_tid;
            private String alias;
            private String pic;

            public String getTarget_type() {
                return target_type;
            }

            public void setTarget_type(String target_type) {
                this.target_type = target_type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNet_tid() {
                return net_tid;
            }

            public void setNet_tid(String net_tid) {
                this.net_tid = net_tid;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
