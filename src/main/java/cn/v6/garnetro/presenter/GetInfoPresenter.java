/*
 * Process-wide singleton that fetches configuration info for the logged-in user and spreads it
 * out. getInfo passes the login UID and the stored encpass to GetInfoEngine. The engine's callback
 * first writes the bean's switches into shared preferences, then notifies every registered
 * UpdateInfoable. Listeners join and leave with register and unregister. onDestroy empties the
 * list and drops the instance, so the next getInstance builds a new presenter and engine.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.ConfigureInfoBean;
import cn.v6.garnetro.engine.GetInfoEngine;
import cn.v6.garnetro.presenter.runnable.UpdateInfoable;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class GetInfoPresenter {
    private static final String TAG = "GetInfoPresenter";
    /**
     * volatile is needed for double-checked locking, so that another thread never sees a reference
     * to a half-built instance.
     */
    private volatile static GetInfoPresenter INSTANCE;
    private GetInfoEngine engine;
    /**
     * CopyOnWriteArrayList makes each notification loop iterate over a snapshot. A listener that
     * unregisters while being notified therefore causes no ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<UpdateInfoable> infoables = new CopyOnWriteArrayList<UpdateInfoable>();

    private GetInfoPresenter() {
        initEngine();
    }

    /**
     * The first check skips locking once the instance exists. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static GetInfoPresenter getInstance() {
        if (INSTANCE == null) {
            synchronized (GetInfoPresenter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GetInfoPresenter();
                }
            }
        }
        return INSTANCE;
    }

    private void initEngine() {
        if (engine == null) {
            engine = new GetInfoEngine(new GetInfoEngineCallBack());
        }
    }

    public void getInfo() {
        engine.getInfo(UserInfoUtils.getLoginUID(), Provider.readEncpass());
    }

    /**
     * The contains check keeps each listener in the list at most once, so registering twice does
     * not double the notifications.
     */
    public void register(UpdateInfoable infoable) {
        if (!infoables.contains(infoable)) {
            infoables.add(infoable);
        }
    }

    public void unregister(UpdateInfoable infoable) {
        infoables.remove(infoable);
    }

    /**
     * References obtained earlier from getInstance still point to this object, whose listener list
     * is now empty.
     */
    public void onDestroy() {
        infoables.clear();
        INSTANCE = null;
    }

    private class GetInfoEngineCallBack implements GetInfoEngine.CallBack {

        @Override
        public void result(ConfigureInfoBean bean) {
            // Preferences are written before listeners are notified, so a listener that reads them
            // in updateInfoSuccess sees the new values. The h5key entry uses the separate "h5gift"
            // store.
            SharedPreferencesUtils.put(0, "gps_configer", bean.getGps());
            SharedPreferencesUtils.put(0, "codec_configer", bean.getLivesize());
            SharedPreferencesUtils.put(0, "soundSwitch", bean.getBanzou());
            SharedPreferencesUtils.put(0, "miniGameSwitch", bean.getGame());
            SharedPreferencesUtils.put(0, "miniGameShow", bean.getGameuser());
            SharedPreferencesUtils.put(0, "AnchorLianmaiShow", bean.getLinkmic());
            SharedPreferencesUtils.put(0, "UserLianmaiShow", bean.getLinkusermic());
            SharedPreferencesUtils.put("h5gift", 0, "h5key", bean.getH5flag());
            SharedPreferencesUtils.put(0, "voice_switch", bean.getYl());//语音直播间
            SharedPreferencesUtils.put(0, "radio_switch", bean.getVoiceflag());//语音直播间
            SharedPreferencesUtils.put(0, "video_switch", bean.getMinivideo());//小视频
            SharedPreferencesUtils.put(0, "jpush", bean.getCh());
            SharedPreferencesUtils.put(0, "delete_user", bean.getDeleteUser());//账号注销

            for (UpdateInfoable infoable : infoables) {
                infoable.updateInfoSuccess(bean);
            }

        }

        @Override
        public void error(int eventFlag) {
            // The size check only skips an empty loop; iterating an empty list would do nothing
            // anyway.
            if (infoables.size() > 0) {
                for (UpdateInfoable infoable : infoables) {
                    infoable.updateInfoFailed(eventFlag);
                }
            }

        }
    }

}
