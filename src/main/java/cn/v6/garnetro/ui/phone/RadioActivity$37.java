/*
 * Reads the tips view's on-screen x and y into a two-element array and passes them, with the
 * view's width, to the room tips dialog for its dismiss animation.
 */
package cn.v6.garnetro.ui.phone;

class RadioActivity$37 implements Runnable {
    final RadioActivity activity;

    RadioActivity$37(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] array = new int[2];
        this.activity.personRoomTitle.getTipsView().getLocationOnScreen(array);
        this.activity.roomTipsDialog.setDismissAnimValue(array, this.activity.personRoomTitle.getTipsView().getWidth());
    }
}
