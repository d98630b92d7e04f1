/*
 * Holds a wallet page's two titles, three amount sections of the nested Bean type, and h5 and
 * method strings. Only the nested getNum changes what it returns; every other accessor passes its
 * field through.
 */
package cn.v6.garnetro.v6library.bean;

import android.text.TextUtils;

public class RMyWalletBean {

    private String page_title;
    private String rt_menu_title;

    /**
     * A section stays null until set, so callers must check it before reading its amount.
     */
    private Bean balance;

    private Bean income;

    private Bean yex;
    private String h5;
    private String method;

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getRt_menu_title() {
        return rt_menu_title;
    }

    public void setRt_menu_title(String rt_menu_title) {
        this.rt_menu_title = rt_menu_title;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Bean getBalance() {
        return balance;
    }

    public void setBalance(Bean balance) {
        this.balance = balance;
    }

    public Bean getIncome() {
        return income;
    }

    public void setIncome(Bean income) {
        this.income = income;
    }

    public Bean getYex() {
        return yex;
    }

    public void setYex(Bean yex) {
        this.yex = yex;
    }

    /**
     * Static nested, so it can be built without a wallet instance; amounts stay as strings and are
     * never parsed.
     */
    public static class Bean {

        private String title;
        private String num;
        private String currency;



        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNum() {
            // TextUtils.isEmpty is true for both null and "", so an unset num comes back as "" and
            // this getter never returns null.
            if(TextUtils.isEmpty(num)){
                return "";
            }
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }
    }
}
