/*
 * Earnings snapshot: balance, income and yex each wrap a single num string, and exchange holds a
 * list of ExchangeBean entries with two string fields each. Every class is Serializable and only
 * stores values.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RMyEarningsBean implements Serializable {
    /**
     * Each of these three may be null if never set, so read getBalance().getNum() only after a
     * null check.
     */
    private BalanceBean balance;
    private IncomeBean income;
    private YexBean yex;
    private List<ExchangeBean> exchange;

    public BalanceBean getBalance() {
        return balance;
    }

    public void setBalance(BalanceBean balance) {
        this.balance = balance;
    }

    public IncomeBean getIncome() {
        return income;
    }

    public void setIncome(IncomeBean income) {
        this.income = income;
    }

    public YexBean getYex() {
        return yex;
    }

    public void setYex(YexBean yex) {
        this.yex = yex;
    }

    public List<ExchangeBean> getExchange() {
        return exchange;
    }

    public void setExchange(List<ExchangeBean> exchange) {
        this.exchange = exchange;
    }

    /**
     * Fields c and z are stored and returned as given.
     */
    public static class ExchangeBean implements Serializable {
        private String c;
        private String z;

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getZ() {
            return z;
        }

        public void setZ(String z) {
            this.z = z;
        }
    }

    /**
     * BalanceBean, IncomeBean and YexBean have identical shapes but stay separate types, so one
     * cannot be assigned where another is expected.
     */
    public static class BalanceBean implements Serializable {
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    public static class IncomeBean implements Serializable {
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    public static class YexBean implements Serializable {
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
