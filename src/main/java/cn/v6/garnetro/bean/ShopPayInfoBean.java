/*
 * Serializable payment holder that groups an order-status object, a nested PayMoney of five
 * strings, a nested CardInfo id and name pair, and an int payType. Each part is set on its own and
 * nothing ties the parts together, so a caller may find any of the three objects null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ShopPayInfoBean implements Serializable {
    /**
     * CardOrderStatusBean is referenced without an import, so Java resolves it from this same
     * package.
     */
    private CardOrderStatusBean orderStatusBean;
    private PayMoney payMoney;
    private CardInfo cardInfo;
    /**
     * Primitive int that reads 0 before setPayType runs, so callers cannot tell an unset type from
     * an explicit 0.
     */
    private int payType;

    public CardOrderStatusBean getOrderStatusBean() {
        return orderStatusBean;
    }

    public void setOrderStatusBean(CardOrderStatusBean orderStatusBean) {
        this.orderStatusBean = orderStatusBean;
    }

    public PayMoney getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(PayMoney payMoney) {
        this.payMoney = payMoney;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * All five values are strings, so any arithmetic on them needs the caller to parse each one
     * and handle null or non-numeric text; for example, Double.parseDouble(null) throws
     * NullPointerException.
     */
    public static class PayMoney implements Serializable {
        private String discount;
        private String real_price;
        private String return_coin6;
        private String ovalue;
        private String price;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public String getReturn_coin6() {
            return return_coin6;
        }

        public void setReturn_coin6(String return_coin6) {
            this.return_coin6 = return_coin6;
        }

        public String getOvalue() {
            return ovalue;
        }

        public void setOvalue(String ovalue) {
            this.ovalue = ovalue;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Plain id and name pair with no link to payType or the order status; nothing here checks them
     * against each other.
     */
    public static class CardInfo implements Serializable {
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
