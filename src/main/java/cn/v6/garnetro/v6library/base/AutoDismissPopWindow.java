/*
 * PopupWindow base that closes itself when a DialogDismissEvent is posted on the default
 * EventManager. Each show override first calls the framework show and then registers an observer,
 * and dismiss unregisters it, so the window listens only while it is shown. The observer reaches
 * the window through a WeakReference; on the event it dismisses the window and then calls the
 * subclass hook clearAfterDismiss.
 */
package cn.v6.garnetro.v6library.base;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import cn.v6.garnetro.v6library.event.DialogDismissEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;

import java.lang.ref.WeakReference;

/**
 * describe：AutoDismiss PopWindow，收到{@link DialogDismissEvent}时自动关闭
 */
public abstract class AutoDismissPopWindow extends PopupWindow {

    private EventObserver observer;

    public AutoDismissPopWindow(Context context) {
        super(context);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        attachObserver();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        attachObserver();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        attachObserver();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        attachObserver();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        detachObserver();
    }

    private void attachObserver() {
        // The null check stops repeated show calls from registering a second observer;
        // detachObserver clears the field, so the next show registers again.
        if (observer == null) {
            observer = new PopEventObserver(new WeakReference<>(this));
            EventManager.getDefault().attach(observer, DialogDismissEvent.class);
        }

    }

    //避免内存泄漏只能在dimiss 移除邦定的observer
    private void detachObserver() {
        if (observer!=null){
            EventManager.getDefault().detach(observer, DialogDismissEvent.class);
            observer = null;

        }

    }

    public abstract void clearAfterDismiss();
    /**
     * Static nested class, so it holds no implicit reference to the outer window; the weak
     * reference is its only path back.
     */
    private static class PopEventObserver implements EventObserver {

        private final WeakReference<AutoDismissPopWindow> reference;

        public PopEventObserver(WeakReference<AutoDismissPopWindow> reference) {
            this.reference = reference;
        }

        @Override
        public void onEventChange(Object event, String data) {
            if (event instanceof DialogDismissEvent) {
                AutoDismissPopWindow popWindow = reference.get();
                // Null means the window has already been garbage-collected, and the event is
                // ignored.
                if (popWindow != null) {
                    // dismiss also detaches this observer and nulls the field before
                    // clearAfterDismiss runs.
                    popWindow.dismiss();
                    popWindow.clearAfterDismiss();
                }
            }
        }
    }
}
