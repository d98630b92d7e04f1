/*
 * Fetches a config bean for one room through a YiYuanCuRequest that calls back into this manager,
 * and reacts to the returned status. A status of 0 with isPolling "1" starts a Timer that repeats
 * the fetch every minute; other isPolling values stop it. Statuses 1 and 2 are the only ones
 * passed on to the listener. The polling flag is shared between callers and the Timer thread.
 */
package cn.v6.garnetro.yiyuanbuy;

import android.support.annotation.NonNull;

import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.request.YiYuanCuRequest;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.interfaces.CallBack;

import java.util.Timer;
import java.util.TimerTask;

public class YiYuanCuManager implements CallBack<YiYuanCuConfigBean> {
    public static final String TYPE_INDEX = "index";
    public static final String TYPE_ROOM = "room";
    private int roomType;
    private String roomId;
    private String roomTypeName;
    private Timer timer;
    private YiYuanCuRequest request;
    private OnGetYiYuanCuConfig listener;
    /**
     * True from the moment a task is scheduled until stopPolling runs; it keeps a later "1"
     * response from scheduling a second task.
     */
    boolean polling;
    public interface OnGetYiYuanCuConfig{
        void getYiYuanCuConfig(int status, YiYuanCuConfigBean yiYuanCuConfigBean);
    }

    public YiYuanCuManager(int roomType, @NonNull String roomId, @NonNull String roomTypeName,OnGetYiYuanCuConfig listener) {
        this.roomId = roomId;
        this.roomType = roomType;
        this.roomTypeName = roomTypeName;
        this.listener = listener;
        initRequest();
    }

    private void initRequest() {
        request = new YiYuanCuRequest(this);
    }

    public void getYiYuanCuConfig() {
        // Landscape full-screen rooms send no request, so no callback follows and polling cannot
        // start from here.
        if (RoomTypeUitl.isLandScapeFullScreen(roomType)) {
            return;
        }
        request.getYiYuanCuConfig(roomId, roomTypeName);
    }

    @Override
    public void onSucceed(final YiYuanCuConfigBean yiYuanCuConfigBean) {
        if (yiYuanCuConfigBean==null) {
            return;
        }
        // A non-numeric status makes Integer.valueOf throw NumberFormatException out of this
        // callback.
        int status=Integer.valueOf(yiYuanCuConfigBean.getStatus());
        switch (status){
            case -1:
                if ("0".equals(yiYuanCuConfigBean.getIsPolling())) {
                    stopPolling();
                }
                break;
            case 0:
                // Stopping here cancels the timer together with clearing the flag.
                if (!"1".equals(yiYuanCuConfigBean.getIsPolling())) {
                    stopPolling();
                } else if (!polling) {
                    // stopPolling nulls the timer after cancelling it, and a cancelled Timer
                    // rejects new tasks, so a restart needs a fresh Timer.
                    if (timer == null) {
                        timer = new Timer();
                    }
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // The task runs on the Timer thread. It checks the flag on every tick
                            // in case polling stopped while a tick was pending.
                            if (!polling) {
                                return;
                            }
                            getYiYuanCuConfig();
                        }
                    };
                    // The first tick comes 60000 ms after this response, then every 60000 ms, so
                    // nothing is re-requested straight away.
                    timer.schedule(timerTask, 60000, 60000);
                    polling = true;
                }
                break;
            case 1:
            case 2:
                if ("0".equals(yiYuanCuConfigBean.getIsPolling())) {
                    stopPolling();
                }
                if (listener != null) {
                    listener.getYiYuanCuConfig(status, yiYuanCuConfigBean);
                }
                break;
        }
    }

    /**
     * Failures are ignored, so a running poll keeps ticking.
     */
    @Override
    public void error(int requestCode) {

    }

    @Override
    public void handleErrorInfo(String result, String requestCode) {

    }

    /**
     * new Timer() starts a non-daemon thread, which keeps ticking until this is called.
     */
    public void stopPolling() {
        // This does nothing unless polling is true; a timer only exists while polling is true.
        if (polling) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            polling = false;
        }
    }

    public boolean isPolling() {
        return polling;
    }

    public void clickCloseAction() {
        request.clickCloseAction();
    }
}
