/*
 * Holds a list of CustomerServiceBean, stored and returned by reference, and declares a nested
 * Serializable class with a single String name.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class OnLineServiceBean implements Serializable {
    private List<CustomerServiceBean> list;

    public List<CustomerServiceBean> getList() {
        return list;
    }

    public void setList(List<CustomerServiceBean> list) {
        this.list = list;
    }

    /**
     * A separate type from the list's element type, which is CustomerServiceBean.
     */
    public static class OnLineServiceItem implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
