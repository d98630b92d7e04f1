/*
 * Shows a centered, fixed-width dialog whose two buttons each post a choice code for the bean's
 * did and the current room id, and which closes itself after a five-second countdown. The
 * constructor inflates the views, wires the buttons, sizes the window and builds the request
 * around the caller's observer. setData must supply the bean before show, because show, the
 * countdown and the click handler all read it. Every dismiss, whether from a button or the timer,
 * also disposes the countdown subscription.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CenturyWeddingBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.request.CenturyWeddingPostRequest;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AnchorCenturyWeddingDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "AnchorCenturyWeddingDialog";
    TextView tipView;
    private TextView okView;
    private TextView cancelView;
    /**
     * Null until setData runs; show and onClick dereference it, so setData has to be called first.
     */
    CenturyWeddingBean weddingBean;
    private CenturyWeddingPostRequest request;
    /**
     * Handle of the countdown subscription, set in onSubscribe and disposed by cancelTimer; it
     * stays null until the first show.
     */
    Disposable disposable;
    private ObserverCancelableImpl<String> observer;
    private RoomActivityBusinessable businessable;

    public AnchorCenturyWeddingDialog(Activity context, RoomActivityBusinessable businessable, ObserverCancelableImpl<String> observer) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        View view = View.inflate(context, R.layout.dialog_anchor_century_wedding, null);
        setContentView(view);
        this.observer = observer;
        this.businessable = businessable;
        // Outside taps do not close the dialog, so it ends only through a button, the countdown or
        // an explicit dismiss.
        setCanceledOnTouchOutside(false);
        initViews(view);
        bindListeners();
        initWindow();
        initRequest();
    }

    public void setData(CenturyWeddingBean weddingBean) {
        this.weddingBean = weddingBean;
    }

    private void initViews(View view) {
        tipView = view.findViewById(R.id.wedding_tip);
        okView = view.findViewById(R.id.wedding_ok);
        cancelView = view.findViewById(R.id.wedding_cancel);
    }

    private void bindListeners() {
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The 300dp width is converted to pixels; the height wraps the content.
        layoutParams.width = DensityUtil.dip2px(300);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void initRequest() {
        // The caller's observer receives the result of every post this request sends.
        request = new CenturyWeddingPostRequest(observer);
    }

    @Override
    public void onClick(View view) {
        // Ok sends "1" and cancel sends "2", each with the room id from the businessable's wrapped
        // room info; the dialog closes right after sending and does not wait for the response.
        if (R.id.wedding_ok == view.getId()) {
            request.sendCenturyWeddingPost(weddingBean.getDid(), "1", businessable.getWrapRoomInfo().getRoominfoBean().getId());
            dismiss();
        } else if (R.id.wedding_cancel == view.getId()) {
            request.sendCenturyWeddingPost(weddingBean.getDid(), "2", businessable.getWrapRoomInfo().getRoominfoBean().getId());
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing also stops the countdown, so a button press cancels the timer and the timer's
        // own onComplete goes through the same path; the isDisposed check makes the second call
        // harmless.
        super.dismiss();
        cancelTimer();
    }

    @Override
    public void show() {
        super.show();
        // The tip starts at "5" because the interval's first tick arrives only after one second.
        String string = String.format(ContextHolder.getContext().getResources().getString(R.string.century_wedding_anchor_tips), weddingBean.getRoomInfo().getUalias(), "5");
        tipView.setText(string);
        // Ticks 0 to 4 arrive at seconds 1 to 5 and are observed on the main thread, so the
        // TextView can be updated from the callbacks.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(5)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Maps tick 0..4 to 4..0: tick 0 shows 4, tick 4 shows 0, and take(5) then
                        // completes.
                        long mills = 5 - 1 - aLong;
                        updateCountdown(mills);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Reached after the fifth tick, about five seconds after show; no post is
                        // sent when time runs out.
                        dismiss();
                    }

                    public void updateCountdown(long mills) {
                        String string = String.format(ContextHolder.getContext().getResources().getString(R.string.century_wedding_anchor_tips), weddingBean.getRoomInfo().getUalias(), "" + mills);
                        tipView.setText(string);
                    }

                });
    }

    private void cancelTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
