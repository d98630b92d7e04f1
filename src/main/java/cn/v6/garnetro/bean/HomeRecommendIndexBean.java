/*
 * Wraps a ContentBean that holds a list of nested LabelBean entries, each a title and an id
 * string. LabelBean is declared beside ContentBean rather than inside it, so it is referred to as
 * HomeRecommendIndexBean.LabelBean.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class HomeRecommendIndexBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * It is static and Serializable, so the label list inside ContentBean serializes along with
     * it.
     */
    public static class LabelBean implements Serializable {
        private String title;
        private String id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class ContentBean implements Serializable {
        private List<HomeRecommendIndexBean.LabelBean> label;

        public List<HomeRecommendIndexBean.LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<HomeRecommendIndexBean.LabelBean> label) {
            this.label = label;
        }
    }
}
