package cn.v6.garnetro.view.interfaces;

/**
 * Told by the room input dialog when it closes, so the room shows its bottom controls again.
 */
public interface RoomInputDialogListener {

    void showButtomOrRightLayout();
}
