/*
 * Carries nine String values plus a nested PriceInfo, each read and written through plain
 * accessors without checks or conversion. Every field, price, discount and real_price included, is
 * kept as text. Callers must parse and validate any numbers themselves, and a null or non-numeric
 * string reaches them unchanged.
 */
package cn.v6.garnetro.bean;

public class GoldCardBean {

    private String recovery;
    /**
     * isOpen is a String rather than a boolean, so callers must compare its text; it reads null
     * when it was never set.
     */
    private String isOpen;
    private String discuount_ico;
    private PriceInfo priceinfo;
    private String price;
    private String discount;
    private String real_price;
    private String renewal_etm;
    private String item;

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getRecovery() {
        return recovery;
    }

    public void setRecovery(String recovery) {
        this.recovery = recovery;
    }

    public String getDiscuount_ico() {
        return discuount_ico;
    }

    public void setDiscuount_ico(String discuount_ico) {
        this.discuount_ico = discuount_ico;
    }

    public PriceInfo getPriceinfo() {
        return priceinfo;
    }

    public void setPriceinfo(PriceInfo priceinfo) {
        this.priceinfo = priceinfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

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

    public String getRenewal_etm() {
        return renewal_etm;
    }

    public void setRenewal_etm(String renewal_etm) {
        this.renewal_etm = renewal_etm;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * PriceInfo is a non-static inner class, so by Java rules it can only be constructed through
     * an enclosing GoldCardBean instance, as in outer.new PriceInfo(). Each such object holds a
     * hidden reference to that outer bean, unlike a static nested class.
     */
    public class PriceInfo {

        private String open_card;
        private String open_return;
        private String reneval;
        private String reneval_return;
        private String aging;
        /**
         * android_remark and ios_remark are held by reference, and their getters return the same
         * array. Writing to an element of a returned array changes the bean's contents, and a
         * setter passed null leaves the getter returning null.
         */
        private String[] android_remark;
        private String[] ios_remark;
        private String all_return;

        public String getOpen_card() {
            return open_card;
        }

        public void setOpen_card(String open_card) {
            this.open_card = open_card;
        }

        public String getOpen_return() {
            return open_return;
        }

        public void setOpen_return(String open_return) {
            this.open_return = open_return;
        }

        public String getReneval() {
            return reneval;
        }

        public void setReneval(String reneval) {
            this.reneval = reneval;
        }

        public String getReneval_return() {
            return reneval_return;
        }

        public void setReneval_return(String reneval_return) {
            this.reneval_return = reneval_return;
        }

        public String getAging() {
            return aging;
        }

        public void setAging(String aging) {
            this.aging = aging;
        }

        public String[] getAndroid_remark() {
            return android_remark;
        }

        public void setAndroid_remark(String[] android_remark) {
            this.android_remark = android_remark;
        }

        public String[] getIos_remark() {
            return ios_remark;
        }

        public void setIos_remark(String[] ios_remark) {
            this.ios_remark = ios_remark;
        }

        public String getAll_return() {
            return all_return;
        }

        public void setAll_return(String all_return) {
            this.all_return = all_return;
        }
    }
}
