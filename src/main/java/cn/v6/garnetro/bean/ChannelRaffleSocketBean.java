/*
 * Extends MessageBean from the library package and adds two lists of Integer, nums_list and
 * time_list, plus a list of ConditionListBean entries, each pairing a message string with an int
 * id. Everything inherited from MessageBean comes along unchanged.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;
import java.util.List;

public class ChannelRaffleSocketBean extends MessageBean implements Serializable {
    /**
     * Elements are boxed Integer values, so unboxing a null element into an int throws
     * NullPointerException.
     */
    private List<Integer> nums_list;
    private List<ConditionListBean> condition_list;
    private List<Integer> time_list;

    public List<Integer> getNums_list() {
        return nums_list;
    }

    public void setNums_list(List<Integer> nums_list) {
        this.nums_list = nums_list;
    }

    public List<ConditionListBean> getCondition_list() {
        return condition_list;
    }

    public void setCondition_list(List<ConditionListBean> condition_list) {
        this.condition_list = condition_list;
    }

    public List<Integer> getTime_list() {
        return time_list;
    }

    public void setTime_list(List<Integer> time_list) {
        this.time_list = time_list;
    }

    public static class ConditionListBean implements Serializable {
        private String msg;
        /**
         * id is a primitive int, so it reads 0 until set and cannot represent a missing value.
         */
        private int id;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
