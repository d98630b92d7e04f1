/*
 * Holds a list of items, each with an icon, a name and an id as strings; unlike most beans here,
 * content is a list directly rather than one wrapped object.
 */
package cn.v6.garnetro.bean.skill;

import java.io.Serializable;
import java.util.List;

public class PunishmentBean implements Serializable {
    /**
     * Null until set, and shared by reference through the getter and setter.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String icon;
        private String name;
        private String id;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
