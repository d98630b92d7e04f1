/*
 * Two-level list: result holds ListBean groups, each a type string with its own list of ItemBean
 * entries made of name, eid and pic. addList appends one group to result.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RadioDazzleListBean implements Serializable {
    /**
     * Starts as an empty ArrayList so addList works with no setResult call; after setResult(null),
     * later addList calls throw NullPointerException.
     */
    private List<RadioDazzleListBean.ListBean> result = new ArrayList<>();

    public List<RadioDazzleListBean.ListBean> getResult() {
        return result;
    }

    public void setResult(List<RadioDazzleListBean.ListBean> result) {
        this.result = result;
    }

    public static class ItemBean implements Serializable {
        private String name;
        private String eid;
        private String pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    public static class ListBean implements Serializable {
        private String type;
        /**
         * Unlike result, this list has no initializer and stays null until setList.
         */
        private List<RadioDazzleListBean.ItemBean> list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<RadioDazzleListBean.ItemBean> getList() {
            return list;
        }

        public void setList(List<RadioDazzleListBean.ItemBean> list) {
            this.list = list;
        }
    }

    /**
     * Appends to the current result list, so after setResult the caller's own list grows too.
     */
    public void addList(RadioDazzleListBean.ListBean listBean) {
        result.add(listBean);
    }
}
