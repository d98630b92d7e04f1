/*
 * Holds one page of per-entry activity counts plus overall totals. Entries live in list as
 * ActiveBean objects, and their getters return raw text. The four total getters instead replace
 * any value that SafeNumberSwitchUtils converts to 0 with "--" for display. Setters always store
 * the raw string, so a stored value and what its getter returns can differ.
 */
package cn.v6.garnetro.bean.radio;

import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import java.util.List;

public class ChannelActiveBean {

    private List<ActiveBean> list;
    /**
     * page and page_total are kept as text and returned unchanged, with no "--" substitution.
     */
    private String page;
    private String page_total;

    private String member_num;
    /**
     * Spelled new_member_um, unlike ActiveBean's new_member_num, so the two fields do not match by
     * name.
     */
    private String new_member_um;
    private String sign_member_num;
    private String active_member_num;

    public List<ActiveBean> getList() {
        return list;
    }

    public void setList(List<ActiveBean> list) {
        this.list = list;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_total() {
        return page_total;
    }

    public void setPage_total(String page_total) {
        this.page_total = page_total;
    }

    /**
     * Static nested class, so instances need no outer bean; its getters return the stored strings
     * as they are.
     */
    public static class ActiveBean {

        private String tm;
        private String member_num;
        private String new_member_num;
        private String sign_member_num;
        private String active_member_num;

        public String getTm() {
            return tm;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public String getMember_num() {
            return member_num;
        }

        public void setMember_num(String member_num) {
            this.member_num = member_num;
        }

        public String getNew_member_num() {
            return new_member_num;
        }

        public void setNew_member_num(String new_member_num) {
            this.new_member_num = new_member_num;
        }

        public String getSign_member_num() {
            return sign_member_num;
        }

        public void setSign_member_num(String sign_member_num) {
            this.sign_member_num = sign_member_num;
        }

        public String getActive_member_num() {
            return active_member_num;
        }

        public void setActive_member_num(String active_member_num) {
            this.active_member_num = active_member_num;
        }
    }

    public String getMember_num() {
        // Example: "0" comes back as "--" and "25" comes back as "25", so a zero total can never
        // be read back through this getter.
        if( SafeNumberSwitchUtils.switchIntValue(member_num) == 0 ) {
            return "--";
        }
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getNew_member_um() {
        // Same zero-to-"--" rule as getMember_num.
        if( SafeNumberSwitchUtils.switchIntValue(new_member_um) == 0 ) {
            return "--";
        }
        return new_member_um;
    }

    public void setNew_member_um(String new_member_um) {
        this.new_member_um = new_member_um;
    }

    public String getSign_member_num() {
        // Same zero-to-"--" rule as getMember_num.
        if( SafeNumberSwitchUtils.switchIntValue(sign_member_num) == 0 ) {
            return "--";
        }
        return sign_member_num;
    }

    public void setSign_member_num(String sign_member_num) {
        this.sign_member_num = sign_member_num;
    }

    public String getActive_member_num() {
        // Same zero-to-"--" rule as getMember_num.
        if( SafeNumberSwitchUtils.switchIntValue(active_member_num) == 0 ) {
            return "--";
        }
        return active_member_num;
    }

    public void setActive_member_num(String active_member_num) {
        this.active_member_num = active_member_num;
    }
}
