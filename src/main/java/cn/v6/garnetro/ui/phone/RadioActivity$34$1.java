/*
 * Fills the team convene dialog with the game content's options and last team; getContent() must
 * not be null.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$34$1 implements Runnable {
    final RadioActivity$34 outer;

    RadioActivity$34$1(RadioActivity$34 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.teamConveneDialog.setData(this.outer.gameBean.getContent().getOptions(), this.outer.gameBean.getContent().getLastTeam());
    }
}
