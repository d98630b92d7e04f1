/*
 * Holds a three-level data tree. The outer object wraps a ContentBean, which holds a string
 * is_show and a GiftPackageBean. That in turn holds an rmb string and a list of AwardBean entries,
 * each with name, num, unit and icon strings. Accessors only read and write fields, so every level
 * can be null, and a caller walking getContent().getGift_package().getAward() must check each
 * step.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class RadioRoomSixGiftBoxBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private ContentBean.GiftPackageBean gift_package;
        private String is_show;

        public ContentBean.GiftPackageBean getGift_package() {
            return gift_package;
        }

        public void setGift_package(ContentBean.GiftPackageBean gift_package) {
            this.gift_package = gift_package;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public static class GiftPackageBean implements Serializable {
            /**
             * The getter returns the same list object that was set, not a copy, so changes made
             * through it show in this bean. Serializing succeeds only if the list implementation
             * and its elements are serializable.
             */
            private List<ContentBean.GiftPackageBean.AwardBean> award;
            private String rmb;

            public List<ContentBean.GiftPackageBean.AwardBean> getAward() {
                return award;
            }

            public void setAward(List<ContentBean.GiftPackageBean.AwardBean> award) {
                this.award = award;
            }

            public String getRmb() {
                return rmb;
            }

            public void setRmb(String rmb) {
                this.rmb = rmb;
            }

            public static class AwardBean implements Serializable {
                private String name;
                /**
                 * num is kept as a string, so a caller needing arithmetic must parse it and handle
                 * a null or non-numeric value itself.
                 */
                private String num;
                private String unit;
                private String icon;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }
        }
    }
}
