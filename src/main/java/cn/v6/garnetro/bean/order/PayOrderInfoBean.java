/*
 * Serializable wrapper around one ContentBean that holds a balance string and a list of
 * PayTypeBean entries, each with name, scale and id strings. No method converts or checks values,
 * so balance and scale stay text and callers must parse them, handling null and malformed input.
 */
package cn.v6.garnetro.bean.order;

import java.io.Serializable;
import java.util.List;

public class PayOrderInfoBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String balance;
        /**
         * Held by reference and may be null or empty. No lookup by id exists here, so callers scan
         * the list themselves and decide how to treat duplicate ids.
         */
        private List<ContentBean.PayTypeBean> pay_type;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public List<ContentBean.PayTypeBean> getPay_type() {
            return pay_type;
        }

        public void setPay_type(List<ContentBean.PayTypeBean> pay_type) {
            this.pay_type = pay_type;
        }

        public static class PayTypeBean implements Serializable {
            private String name;
            private String scale;
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getScale() {
                return scale;
            }

            public void setScale(String scale) {
                this.scale = scale;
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
