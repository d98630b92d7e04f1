package cn.v6.garnetro;


import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;
import standin.server.State;

/** Puts a stand-in session into the app's login store (as a finished login leaves it) and polls. */
public final class StandInSession {

    private StandInSession() {
    }

    public static State state() throws Exception {
        return StandInServer.shared().state();
    }

    public static String signIn(String uid) throws Exception {
        State.User u = state().users.get(uid);
        String encpass = state().newSession(u);
        UserBean bean = new UserBean();
        bean.setId(u.uid);
        bean.setRid(u.rid);
        bean.setAlias(u.alias);
        bean.setMoney(String.valueOf(u.coin6));
        Provider.writeId(u.uid);
        Provider.writeEncpass(encpass);
        UserInfoUtils.setUserBean(bean);
        return encpass;
    }

    /** A skill the user offers at a price an hour (the app adds one on RMySkillActivity's H5 page; the stand-in takes it as state). */
    public static void offerSkill(String uid, String sid, String price) throws Exception {
        Map<String, String> k = new LinkedHashMap<>();
        k.put("status", "1");
        k.put("switch_status", "1");
        k.put("price", price);
        k.put("audio", "https://radio.service.example/standin/files/skill.mp3");
        k.put("duration", "9");
        state().users.get(uid).skills.put(sid, k);
    }

    public static void signOut() {
        UserInfoUtils.clearUserBean();
        Provider.writeEncpass("");
    }

    /** Idles the main looper until the condition holds or ~60 s pass; returns the last value. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        return await(condition, 1200);
    }

    /** The same with a bound of tries of 50 ms (for conditions that must not come true). */
    public static boolean await(Callable<Boolean> condition, int tries) throws Exception {
        for (int i = 0; i < tries; i++) {
            if (condition.call()) {
                return true;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return condition.call();
    }
}
