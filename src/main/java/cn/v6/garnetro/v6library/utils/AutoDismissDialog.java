/*
 * Dialog that attaches an EventManager observer for DialogDismissEvent when shown and closes
 * itself when such an event is posted. Dismissing detaches the observer again. A finishing or
 * destroyed Activity context blocks showing. A null or non-Activity context is never treated as
 * invalid.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import cn.v6.garnetro.v6library.event.DialogDismissEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;

/**
 * 可以全局弹框消失 只需要抛DialogDismissEvent即可
 */
public class AutoDismissDialog extends Dialog{

    /**
     * Non-null only while attached; the null check in registerEventReceiver keeps repeated show
     * calls from attaching twice.
     */
    private EventObserver observer;
    /**
     * Kept only so isInvalidContext can check the owning activity's state.
     */
    private Context mContext;
    public AutoDismissDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public AutoDismissDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public AutoDismissDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }
    @Override
    public void show(){
        // Skipping here also skips registration, so no observer exists for a dialog that never
        // appeared.
        if(isInvalidContext()) return;
        super.show();
        registerEventReceiver();
    }
    /**
     * For a finishing or destroyed activity only the observer is detached; otherwise the observer
     * is detached after the dialog closes.
     */
    @Override
    public void dismiss(){
        if(isInvalidContext()) {
            unregisterEventReceiver();
            return;
        }
        super.dismiss();
        unregisterEventReceiver();
    }
    private void registerEventReceiver() {
        if(observer == null){
            observer = new EventObserver() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onEventChange(Object event, String tag) {
                    if(isInvalidContext()) {
                        unregisterEventReceiver();
                        return ;
                    }
                    try {
                        if(event instanceof DialogDismissEvent){
                            if(isShowing()){
                                // dismiss also detaches this observer and clears the field, from
                                // inside its own callback.
                                dismiss();
                            }
                            // Runs for every DialogDismissEvent, even when the dialog was not
                            // showing.
                            clearAfterDismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        // Any exception while handling the event detaches the observer, so it gets
                        // no further events.
                        unregisterEventReceiver();
                    } catch (Exception e) {
                        unregisterEventReceiver();
                    }
                }
            };
            EventManager.getDefault().attach(observer,DialogDismissEvent.class);
        }
    }
    final void unregisterEventReceiver(){
        if(observer!=null){
            EventManager.getDefault().detach(observer,DialogDismissEvent.class);
            observer= null;
        }
    }

    final boolean isInvalidContext() {
        if (mContext == null ||
                !(mContext instanceof Activity)) {
            // A null or non-Activity context counts as valid, so such dialogs always show.
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) { // Activity#isDestroyed() is only available from API 17
            return ((Activity) mContext).isFinishing();
        }
        return ((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed();
    }

    /**
     * Empty hook for subclasses, called after each DialogDismissEvent is handled.
     */
    public void clearAfterDismiss() {

    }
}
