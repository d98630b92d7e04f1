/*
 * Handles century wedding messages on the UI thread. Each message goes to the wedding controller,
 * then step "1" shows the proposal and step "3" shows its result.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.CenturyWeddingBean;
import cn.v6.garnetro.ui.controller.CenturyWeddingController;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RadioActivity$66$7 implements RxSchedulersUtil.UITask<CenturyWeddingBean> {
    final RadioActivity$66 this$1;
    final CenturyWeddingBean val$weddingBean;

    RadioActivity$66$7(RadioActivity$66 this$1, CenturyWeddingBean centuryWeddingBean) {
        this.this$1 = this$1;
        this.val$weddingBean = centuryWeddingBean;
    }

    @Override
    public void doOnUIThread() {
        // The controller is created on first use and kept on the activity, so later messages reuse
        // the same instance.
        if (this.this$1.this$0.centuryWeddingController == null) {
            this.this$1.this$0.centuryWeddingController = new CenturyWeddingController(this.this$1.this$0);
        }
        this.this$1.this$0.centuryWeddingController.processCenturyWedding(this.this$1.this$0, this.val$weddingBean);
        // Steps other than 1 and 3 get only the controller processing.
        if ("1".equals(this.val$weddingBean.getStep())) {
            this.this$1.this$0.showPropose(this.val$weddingBean);
        } else if ("3".equals(this.val$weddingBean.getStep())) {
            this.this$1.this$0.showProposeResult(this.val$weddingBean);
        }
    }
}
