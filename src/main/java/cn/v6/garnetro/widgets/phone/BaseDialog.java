package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;

/**
 * Base of the room dialogs. The constructor sets the view from getDialogContentView, so the
 * subclass view exists when it returns; setLayout places the window for a room type.
 */
public abstract class BaseDialog extends AutoDismissDialog {

    protected Activity mActivity;
    protected RoomActivityBusinessable mRoomActivityBusinessable;

    public BaseDialog(Activity activity) {
        this(activity, null);
    }

    public BaseDialog(Activity activity, RoomActivityBusinessable roomActivityBusinessable) {
        super(activity, R.style.share_dialog);
        mActivity = activity;
        mRoomActivityBusinessable = roomActivityBusinessable;
        View contentView = getDialogContentView();
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    protected abstract View getDialogContentView();

    /**
     * Clears the window background; subclasses add their own size and gravity.
     */
    public void setLayout(int type) {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
