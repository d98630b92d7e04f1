/*
 * Holds a list of ContentBean entries, each with a title, an id and a select flag. The getters
 * return stored references, and the list is null until setContent is called.
 */
package cn.v6.garnetro.bean.sing;

import java.io.Serializable;
import java.util.List;

public class ReportTypeBean implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String title;
        /**
         * A primitive boolean, so each entry starts unselected (false). Nothing here clears other
         * entries when one is set.
         */
        private boolean select;
        private String id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
