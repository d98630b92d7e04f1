/*
 * Serializable holder of a content object whose tasks list holds TasksBean entries of eight
 * strings each: id, type, icon, title, subtitle, intro, status and url. Every field has a plain
 * getter and setter and no checks, and every value, status included, is kept as a string. The
 * outer content, the tasks list and any field may be null, so a reader walks
 * getContent().getTasks() with checks at each level.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class ApprenticeDetailsBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Written with the qualified name ContentBean.TasksBean, which inside ContentBean names
         * the same nested class as plain TasksBean.
         */
        private List<ContentBean.TasksBean> tasks;

        public List<ContentBean.TasksBean> getTasks() {
            return tasks;
        }

        public void setTasks(List<ContentBean.TasksBean> tasks) {
            this.tasks = tasks;
        }

        /**
         * Serializable like its enclosing types, so a whole details bean can be serialized along
         * with its tasks.
         */
        public static class TasksBean implements Serializable {
            private String type;
            private String icon;
            private String title;
            private String subtitle;
            private String intro;
            /**
             * A string, not a number or enum, so callers compare it as text.
             */
            private String status;
            private String id;
            private String url;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
