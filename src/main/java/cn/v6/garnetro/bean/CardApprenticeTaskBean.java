/*
 * Carries one page of per-user task rows: the outer object holds the row list plus page and
 * page_count, and each TaskInfo row holds a user's display data and task counters as strings.
 * Getters return the stored references unchanged, and every field is null until its setter runs.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.UserLabelBean;
import java.io.Serializable;
import java.util.List;

public class CardApprenticeTaskBean implements Serializable {
    private List<TaskInfo> list;
    /**
     * page and page_count are strings, so deciding whether more pages remain requires parsing
     * them, and a null or non-numeric value must be handled by the caller.
     */
    private String page;
    private String page_count;

    public List<TaskInfo> getList() {
        return list;
    }

    public void setList(List<TaskInfo> list) {
        this.list = list;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    /**
     * Static nested and Serializable so rows can be serialized along with the outer list. label
     * holds UserLabelBean objects from the library package, and each of them must itself be
     * serializable at runtime for that to succeed.
     */
    public static class TaskInfo implements Serializable {
        private String avatar;
        private String alias;
        private String level_icon;
        private List<UserLabelBean> label;
        private String sex;
        /**
         * sign_task_num, game_task_num, mic_task_num and task_status are all text. Summing the
         * counters requires parsing each one, and a null value would make Integer.parseInt throw.
         */
        private String sign_task_num;
        private String task_status;
        private String game_task_num;
        private String mic_task_num;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public void setLevel_icon(String level_icon) {
            this.level_icon = level_icon;
        }

        public List<UserLabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<UserLabelBean> label) {
            this.label = label;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSign_task_num() {
            return sign_task_num;
        }

        public void setSign_task_num(String sign_task_num) {
            this.sign_task_num = sign_task_num;
        }

        public String getTask_status() {
            return task_status;
        }

        public void setTask_status(String task_status) {
            this.task_status = task_status;
        }

        public String getGame_task_num() {
            return game_task_num;
        }

        public void setGame_task_num(String game_task_num) {
            this.game_task_num = game_task_num;
        }

        public String getMic_task_num() {
            return mic_task_num;
        }

        public void setMic_task_num(String mic_task_num) {
            this.mic_task_num = mic_task_num;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
