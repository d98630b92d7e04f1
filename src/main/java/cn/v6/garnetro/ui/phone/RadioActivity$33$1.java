/*
 * Sets the car team adapter's width from the recycler's current width and only then loads the
 * bean's in-car list.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$33$1 implements Runnable {
    final RadioActivity$33 outer;

    RadioActivity$33$1(RadioActivity$33 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.carTeamHAdapter.setViewWidth(this.outer.activity.carTeamHRecycler.getWidth());
        this.outer.activity.carTeamHAdapter.setData(this.outer.carTeamBean.getIncar());
    }
}
