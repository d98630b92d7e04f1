/*
 * Holds reward_total and reward_for strings and a list of TaskBean entries. Each entry carries
 * icon, title, intro, status, process_intro, type and url strings. Callers read the list through
 * getList and walk its entries; no ordering, counting or status logic lives here.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class DayTaskBean implements Serializable {
    private String reward_total;
    private String reward_for;
    /**
     * list is null until setList is called, and iterating it without a null check throws. setList
     * stores the given list itself, so later changes to that list show through getList.
     */
    private List<TaskBean> list;

    public String getReward_total() {
        return reward_total;
    }

    public void setReward_total(String reward_total) {
        this.reward_total = reward_total;
    }

    public String getReward_for() {
        return reward_for;
    }

    public void setReward_for(String reward_for) {
        this.reward_for = reward_for;
    }

    public List<TaskBean> getList() {
        return list;
    }

    public void setList(List<TaskBean> list) {
        this.list = list;
    }

    /**
     * TaskBean is static and Serializable, so each entry can be created on its own. The outer bean
     * serializes only if the runtime list implementation is serializable too.
     */
    public static class TaskBean implements Serializable {
        private String icon;
        private String title;
        private String intro;
        /**
         * status is kept as text, and the class does not map it to any state.
         */
        private String status;
        private String process_intro;
        private String type;
        private String url;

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

        public String getProcess_intro() {
            return process_intro;
        }

        public void setProcess_intro(String process_intro) {
            this.process_intro = process_intro;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
