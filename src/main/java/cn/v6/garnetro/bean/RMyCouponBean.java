/*
 * Coupon page result: the outer bean holds one ContentBean, which carries a page count, three
 * status counts and the list of CouponBean entries. All counts, prices and times are strings, so
 * any sorting, summing or comparison needs parsing by the caller. Each class is Serializable and
 * only stores values.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RMyCouponBean implements Serializable {
    /**
     * Null until setContent; callers reading the list go through two possibly-null references.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * page_count is text, unlike the int paging fields in RMyAttentionBean.
         */
        private String page_count;
        private List<ContentBean.CouponBean> list;
        /**
         * The three counts are independent strings; nothing checks that they add up to the list's
         * size.
         */
        private String statusNotUsedCount;
        private String statusUsedCount;
        private String statusInvalidCount;

        public String getPage_count() {
            return page_count;
        }

        public void setPage_count(String page_count) {
            this.page_count = page_count;
        }

        public List<ContentBean.CouponBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.CouponBean> list) {
            this.list = list;
        }

        public String getStatusNotUsedCount() {
            return statusNotUsedCount;
        }

        public void setStatusNotUsedCount(String statusNotUsedCount) {
            this.statusNotUsedCount = statusNotUsedCount;
        }

        public String getStatusUsedCount() {
            return statusUsedCount;
        }

        public void setStatusUsedCount(String statusUsedCount) {
            this.statusUsedCount = statusUsedCount;
        }

        public String getStatusInvalidCount() {
            return statusInvalidCount;
        }

        public void setStatusInvalidCount(String statusInvalidCount) {
            this.statusInvalidCount = statusInvalidCount;
        }

        /**
         * One coupon; type and status are raw strings whose allowed values this class does not
         * check.
         */
        public static class CouponBean implements Serializable {
            private String type;
            /**
             * price_condition and price are text, so comparing them as numbers needs parsing
             * first; as strings, "9" sorts after "10".
             */
            private String price_condition;
            private String price;
            private String title;
            private String status;
            /**
             * begin_tm and ineffective_tm are stored as given, with no check on their order.
             */
            private String begin_tm;
            private String ineffective_tm;
            private String id;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPrice_condition() {
                return price_condition;
            }

            public void setPrice_condition(String price_condition) {
                this.price_condition = price_condition;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getBegin_tm() {
                return begin_tm;
            }

            public void setBegin_tm(String begin_tm) {
                this.begin_tm = begin_tm;
            }

            public String getIneffective_tm() {
                return ineffective_tm;
            }

            public void setIneffective_tm(String ineffective_tm) {
                this.ineffective_tm = ineffective_tm;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
