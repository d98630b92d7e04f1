/*
 * Runnable that PrankSocketAdapter.onShow posts to the UI thread, showing the activity's game web
 * view.
 */
package cn.v6.garnetro.ui.phone;

class PrankShowTurnPlateTask implements Runnable {
    final PrankSocketAdapter owner;

    PrankShowTurnPlateTask(PrankSocketAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showGameWebview();
    }
}
