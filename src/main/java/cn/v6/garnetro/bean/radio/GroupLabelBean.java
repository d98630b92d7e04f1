/*
 * Serializable holder of a list of Label entries, each an id and name string pair.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class GroupLabelBean implements Serializable {
    private List<Label> list;

    public List<Label> getList() {
        return list;
    }

    public void setList(List<Label> list) {
        this.list = list;
    }

    /**
     * Defines no equals or hashCode, so duplicate ids are neither merged by sets nor removed from
     * the list.
     */
    public static class Label implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
