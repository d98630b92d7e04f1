/*
 * Wraps a list of ContentBean entries, each holding a title, a sid and an icon as strings.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class MainSkillListBean implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested and serializable on its own; this ContentBean is unrelated to the ContentBean
     * nested in MasterApprenticeBean despite the shared simple name, so imports must name the
     * right outer class.
     */
    public static class ContentBean implements Serializable {
        private String title;
        private String sid;
        private String icon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
