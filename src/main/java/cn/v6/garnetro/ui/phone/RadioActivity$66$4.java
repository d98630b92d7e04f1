/*
 * Routes a socket error on the UI thread either to a toast or to the in-chat socket message
 * display.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.bean.ErrorBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

class RadioActivity$66$4 implements RxSchedulersUtil.UITask<Object> {
    final RadioActivity$66 this$1;
    final ErrorBean val$error;

    RadioActivity$66$4(RadioActivity$66 this$1, ErrorBean errorBean) {
        this.this$1 = this$1;
        this.val$error = errorBean;
    }

    @Override
    public void doOnUIThread() {
        // Errors are toasted when they contain the mute phrase, or the no-permission phrase in a
        // channel template or master radio room. All other errors go to showSocketMsg.
        if (!(this.this$1.this$0.channelTemplate || this.this$1.this$0.masterRadio) || !this.val$error.getContent().contains("暂无该权限")) {
            if (!this.val$error.getContent().contains("禁言")) {
                this.this$1.this$0.showSocketMsg(this.val$error);
                return;
            }
        }
        ToastUtils.showToast(this.val$error.getContent());
    }
}
