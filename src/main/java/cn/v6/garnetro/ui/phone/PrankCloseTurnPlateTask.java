/*
 * Runnable that PrankSocketAdapter.onClose posts to the UI thread: it toasts 转盘游戏已关闭 and hides the
 * activity's game web view.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.utils.ToastUtils;

class PrankCloseTurnPlateTask implements Runnable {
    final PrankSocketAdapter owner;

    PrankCloseTurnPlateTask(PrankSocketAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.showToast("转盘游戏已关闭");
        owner.activity.hideGameWebview();
    }
}
