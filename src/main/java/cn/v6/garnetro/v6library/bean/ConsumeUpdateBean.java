/*
 * Wraps one nested ContentBean that carries level, icon and late as text; the outer object only
 * keeps that reference, which stays null until setContent is called.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class ConsumeUpdateBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static and Serializable on its own, so it can be built without an outer instance, and
     * serializing a ConsumeUpdateBean with non-null content does not fail with
     * NotSerializableException.
     */
    public static class ContentBean implements Serializable {
        private String level;
        private String icon;
        private String late;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLate() {
            return late;
        }

        public void setLate(String late) {
            this.late = late;
        }
    }
}
