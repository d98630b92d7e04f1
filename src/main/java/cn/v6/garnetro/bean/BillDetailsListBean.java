/*
 * Models a response with a flag string and a content object that splits entries into three lists
 * of the same BillDetailsBean type, named income, consume and recharge.
 */
package cn.v6.garnetro.bean;

import java.util.List;

public class BillDetailsListBean {

    /**
     * flag : 001
     * content : {"income":[{"incometype":"01","channelname":"怎么可能","incomevalue":"5678","addtime":"2018-7-8"}],"consume":[{"income":"01","channelname":"唱了1首歌","incomevalue":"-5667","addtime":"2018-7-7"}],"recharge":[{"income":"01","income":"立即支付","incomevalue":"30","addtime":"2018-7-7"}]}
     */

    private String flag;
    /**
     * Null until set, so callers must check it before reading any of the three lists.
     */
    private BillDetailsContent content;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public BillDetailsContent getContent() {
        return content;
    }

    public void setContent(BillDetailsContent content) {
        this.content = content;
    }

    /**
     * Being static, it can be created on its own without an enclosing BillDetailsListBean, which
     * reflection-based builders need. Each list is null rather than empty when never set.
     */
    public static class BillDetailsContent {
        private List<BillDetailsBean> income;
        private List<BillDetailsBean> consume;
        private List<BillDetailsBean> recharge;

        public List<BillDetailsBean> getIncome() {
            return income;
        }

        public void setIncome(List<BillDetailsBean> income) {
            this.income = income;
        }

        public List<BillDetailsBean> getConsume() {
            return consume;
        }

        public void setConsume(List<BillDetailsBean> consume) {
            this.consume = consume;
        }

        public List<BillDetailsBean> getRecharge() {
            return recharge;
        }

        public void setRecharge(List<BillDetailsBean> recharge) {
            this.recharge = recharge;
        }
    }


}
