/*
 * Shows room guide popups one at a time from a queue of keys, driven by a timer that ticks every 5
 * seconds. The queue starts with the local key that LocalGuidePresenter reports as enabled, if
 * any. enterGuideQueue adds the server's current guide when new messages arrive. Each tick closes
 * the previous popup, shows the head key, disables that key locally and removes it. When the queue
 * is empty, the timer stops and ServerGuidePresenter is asked for the next guide. startGuideQueue
 * must run first, since ticks do nothing without a RoomGuideManager; initLocationView supplies the
 * anchor views.
 */
package cn.v6.garnetro.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.bean.GuideBean;
import cn.v6.garnetro.bean.im.ImGuideBean;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.widgets.phone.RoomGuideManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GuidePresenter {

    /**
     * Guide keys are shown head first. Keys are added without a duplicate check.
     */
    List<String> guideQueue = new LinkedList<>();
    LocalGuidePresenter localGuidePresenter;
    RoomGuideManager roomGuideManager;
    ServerGuidePresenter serverGuidePresenter;
    private View redEnvelopeView;
    private View interactiveView;
    private View gasStationView;
    private Disposable timerDisposable;


    public GuidePresenter() {
        localGuidePresenter = new LocalGuidePresenter();
        // A null or empty key adds nothing to the queue.
        if (!TextUtils.isEmpty(localGuidePresenter.findEnabledKey())) {
            guideQueue.add(localGuidePresenter.findEnabledKey());
        }
    }

    public void checkLocalQueue() {
        if (localGuidePresenter != null) {
            localGuidePresenter.initDefaults();
        }
    }

    public void initLocationView(View redEnvelopeView,
                                 View interactiveView,
                                 View gasStationView) {
        this.redEnvelopeView = redEnvelopeView;
        this.interactiveView = interactiveView;
        this.gasStationView = gasStationView;
    }


    public void startGuideQueue(Context context, ServerGuidePresenter.ServerGuideCallback callback) {
        // In landscape full screen, no manager or server presenter is created and the timer does
        // not start.
        if (RoomTypeUitl.isLandScapeFullScreen()) return;
        if (roomGuideManager == null) {
            roomGuideManager = new RoomGuideManager(context);
        }
        if (serverGuidePresenter == null) {
            serverGuidePresenter = new ServerGuidePresenter(callback);
        }
        startTimer();
    }

    public void enterGuideQueue(GuideBean guideBean) {
        if (serverGuidePresenter != null) {
            LogUtils.e("room-getNewNotifyNum.php", "mCurrentT==" + serverGuidePresenter.getCurrentGuide());
            LogUtils.e("room-getNewNotifyNum.php", "mCurrentPos==" + serverGuidePresenter.getCurrentPos());
        }
        // While the server's current guide is gasStation at position "init", new messages are not
        // queued and the timer is not restarted.
        if (serverGuidePresenter != null
                && "gasStation".equals(serverGuidePresenter.getCurrentGuide())
                && "init".equals(serverGuidePresenter.getCurrentPos()))
            return;
        // new_msg_num must be numeric and positive. For example, "3" queues the current guide,
        // while "0" or "abc" does not. The timer below restarts in every case.
        if (serverGuidePresenter != null && guideBean != null
                && CharacterUtils.isNumeric(guideBean.getNew_msg_num())
                && CharacterUtils.convertToInt(guideBean.getNew_msg_num()) > 0
                && guideQueue != null) {
            guideQueue.add(serverGuidePresenter.getCurrentGuide());
        }
        startTimer();
    }


    public void checkServerGuideQueue(ImGuideBean imGuideBean) {
        if (RoomTypeUitl.isLandScapeFullScreen()) return;
        if (imGuideBean != null) {
            handleServerGuide(imGuideBean.getMes_type());
        }
    }


    private void handleServerGuide(String type) {
        if (serverGuidePresenter == null || TextUtils.isEmpty(type)) return;
        serverGuidePresenter.addGuideType(type);
        // The server is asked right away only when the timer has already stopped. While it runs,
        // or if it never started, the type is only recorded.
        if (timerDisposable != null && timerDisposable.isDisposed()) {
            serverGuidePresenter.requestGuide();
        }
    }


    /** Called when new private messages arrive: asks the server for its next guide of the room. */
    public void getGuideData(String rid) {
        if (serverGuidePresenter != null) {
            serverGuidePresenter.requestGuide();
        }
    }

    public String getCurrentT() {
        if (serverGuidePresenter == null)
            return null;
        return serverGuidePresenter.getCurrentGuide();
    }

    public void onDestory() {
        if (roomGuideManager != null) {
            roomGuideManager.onDestory();
            roomGuideManager = null;
        }
        if (localGuidePresenter != null) {
            localGuidePresenter = null;
        }
        if (serverGuidePresenter != null) {
            serverGuidePresenter.onDestory();
            serverGuidePresenter = null;
        }
        // Clearing the reference lets a later startTimer create a new timer.
        stopTimer();
        timerDisposable = null;

    }

    private void startTimer() {
        // Only one timer runs at a time, so calls made while it is active do nothing.
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            return;
        }
        // The first tick fires at once and then every 5000 ms on the main thread. With two queued
        // keys, the first shows at 0 s and the second at 5 s; at 10 s the queue is empty, the
        // timer stops and a server guide is requested.
        timerDisposable = Observable.interval(0, 5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onTick(aLong);
                    }

                    public void onTick(Long aLong) {
                        if (roomGuideManager == null) return;
                        roomGuideManager.dissMiss();
                        if (guideQueue != null && !guideQueue.isEmpty()) {
                            String mKey = guideQueue.get(0);
                            showGuide(mKey);
                            // The shown key is disabled in LocalGuidePresenter so findEnabledKey
                            // no longer returns it.
                            localGuidePresenter.disableKey(mKey);
                            guideQueue.remove(0);
                        } else {
                            //队列为空时停止定时器
                            stopTimer();
                            serverGuidePresenter.requestGuide();
                        }
                    }
                });
    }

    final void stopTimer() {
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Unknown or empty keys are ignored. Each case shows only if its anchor view was set through
     * initLocationView. The local_ keys show full guides, and the server keys redEnvelope and
     * gasStation show hints.
     */
    final void showGuide(String key) {
        if (TextUtils.isEmpty(key)) return;
        if (RoomTypeUitl.isLandScapeFullScreen()) return;

        switch (key) {
            case "local_guide_interaction":
                if (interactiveView != null) {
                    roomGuideManager.showInterActiveGuide(interactiveView, false);
                }
                break;
            case "local_guide_redenvelope":
                if (redEnvelopeView != null){
                    roomGuideManager.showRedPacketGuide(redEnvelopeView, false);
                }

                break;
            case "redEnvelope":
                if (redEnvelopeView != null) {
                    roomGuideManager.showRedPacketHint(redEnvelopeView, false);
                }
                break;
            case "gasStation":
                if (gasStationView != null) {
                    roomGuideManager.showGasStationHint(gasStationView, false);
                }
                break;
        }
    }
}
