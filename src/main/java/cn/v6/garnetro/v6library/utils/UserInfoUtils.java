/*
 * Keeps the logged-in user's profile in a static cache that is backed by a file, and answers which
 * user or visitor is current. getUserBean loads the profile lazily through FileUtil. Most getters
 * go through isLogin, which needs both that profile and a non-empty encrypted password from
 * Provider. setUserBean and setLovelLabel update the cache and the file together, and they do
 * nothing when no password is stored. Loading the class starts a timer that refetches the profile
 * every three minutes while logged in. Callers who are not logged in get the id stored by
 * Provider, or else a visitor id kept in shared preferences.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import cn.v6.garnetro.v6library.engine.UserInfoEngine;
import cn.v6.garnetro.v6library.provider.Provider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class UserInfoUtils {

    /**
     * Memory cache for getVisitorId. saveVisitorId sets it, and the first lookup fills it.
     */
    private static String mVisitorId;
    /**
     * Created by the refresh timer on its first tick while logged in, then reused for every later
     * refresh.
     */
    static UserInfoEngine mUserInfoEngine;

    static {
        //定时更新用户信息
        Observable.timer(3, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread()).repeat().subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                // timer emits once after three minutes and completes, and repeat subscribes again,
                // so this runs every three minutes on the main thread. A tick does nothing while
                // not logged in.
                if (isLogin()) {
                    if (mUserInfoEngine == null)
                        mUserInfoEngine = new UserInfoEngine(new UserInfoEngine.CallBack() {
                            @Override
                            public void handleInfo(UserBean userBean) {
                                // Only a successful fetch changes state, because the error
                                // callbacks are empty. setUserBean still drops the result if the
                                // password was cleared in the meantime.
                                setUserBean(userBean);
                            }

                            @Override
                            public void handleErrorInfo(String code, String msg) {
                            }

                            @Override
                            public void error(int type) {
                            }
                        });
                    mUserInfoEngine.getUserInfo(Provider.readEncpass(), Provider.readId(ContextHolder.getContext()));
                }
            }
        });
    }

    /**
     * Cached profile. It is null until getUserBean reads the file, and null again after
     * clearUserBean.
     */
    private static UserBean mUserBeans;

    public static boolean isLogin() {
        // getUserBean may load the file here, so the first isLogin call can read from disk.
        if (getUserBean() != null && !TextUtils.isEmpty(Provider.readEncpass())) {
            return true;
        }
        return false;
    }

    public static boolean isLoginWithTips(Activity activity) {
        if (!isLogin()) {
            HandleErrorUtils.showLoginDialog(activity);
            return false;
        } else {
            return true;
        }
    }

    /***
     * 获取usercontext 中的uid
     */
    public static String getLoginUID() {
        // When not logged in this returns the id stored by Provider, which may be empty. Unlike
        // getUidWithVisitorId, it has no visitor-id fallback.
        if (isLogin()) {
            return getUserBean().getId();
        } else {
            return Provider.readId(ContextHolder.getContext());
        }
    }

    public static String getLoginCrid() {
        if (isLogin()) {
            return getUserBean().getChannel_id();
        } else {
            // When not logged in this returns the same Provider id as getLoginUID.
            return Provider.readId(ContextHolder.getContext());
        }
    }


    public static String getUidWithVisitorId() {
        if (isLogin()) {
            return getUserBean().getId();
        } else {
            String id = Provider.readId(ContextHolder.getContext());
            if (!TextUtils.isEmpty(id)) {//获取id
                return id;
            } else {//获取游客id
                return getVisitorId();
            }
        }
    }


    //判断恋爱标签是不是存在
    public static boolean isHaveLoveLabel() {
        if (isLogin()) {
            List<UserLabelBean> userLabels = getUserBean().getLoveLabel();
            return userLabels != null && userLabels.size() > 0;
        } else {
            return false;
        }
    }

    //修改本地保存的恋爱标签
    public static void setLovelLabel(List<UserLabelBean> userLabels) {
        if (TextUtils.isEmpty(Provider.readEncpass()))
            return;
        // Uses the field, not getUserBean. The labels are saved only when the profile is already
        // in memory; otherwise the call does nothing.
        if (mUserBeans != null) {
            mUserBeans.setLoveLabel(userLabels);
            FileUtil.saveBeanToFile(mUserBeans);
        }
    }

    /***
     * 获取usercontext 中的rid
     */
    public static String getLoginRid() {
        if (isLogin()) {
            return getUserBean().getRid();
        } else {
            return "";
        }
    }

    /**
     * 获取usercontext
     */
    public static UserBean getLoginUserBean() {
        if (isLogin()) {
            return getUserBean();
        } else {
            return null;
        }
    }


    /**
     * 获取当前用户R币
     */
    public static Long getLoginUserCoin6() {

        UserBean userBean = getUserBean();
        // Does not check isLogin, so a profile left on file without a password still gives its
        // balance. Missing or non-numeric money gives 0: "1200" gives 1200 and "12a" gives 0.
        if (userBean != null && userBean.getMoney() != null && CharacterUtils.isNumeric(userBean.getMoney())) {
            return Long.valueOf(userBean.getMoney());
        }
        return 0L;
    }

    /**
     * 获取当前用户信辰
     */
    public static Long getLoginUserXinChen() {
        UserBean userBean = getUserBean();
        // Same rules as getLoginUserCoin6, applied to the diamonds string.
        if (userBean != null && userBean.getDiamonds() != null && CharacterUtils.isNumeric(userBean.getDiamonds())) {
            return Long.valueOf(userBean.getDiamonds());
        }
        return 0L;
    }


    public static UserBean getUserBean() {
        if (mUserBeans != null) {
            return mUserBeans;
        } else {
            // If the file holds no profile this stores null, so every later call reads the file
            // again until a profile is saved.
            mUserBeans = FileUtil.getBeanFromFile(UserBean.class);
            return mUserBeans;
        }
    }

    public static void setUserBean(UserBean beans) {
        // Without a stored password the profile is neither cached nor saved, so isLogin stays
        // false.
        if (TextUtils.isEmpty(Provider.readEncpass()))
            return;
        mUserBeans = beans;
        FileUtil.saveBeanToFile(beans);
    }

    /**
     * Whether the user chose a channel to share the start of a live show on (LiveRoomStartSplashView
     * keeps the choice under "live_share"/"Share"; -1 means no sharing).
     */
    public static boolean hasShareLiving() {
        return (Integer) SharedPreferencesUtils.get(ContextHolder.getContext(), "live_share", 0, "Share", -1) != -1;
    }

    public static void clearUserBean() {
        // Memory and file are cleared together, so the next getUserBean cannot reload the old
        // profile.
        mUserBeans = null;
        FileUtil.cleanBeanFromFile(UserBean.class);
    }


    /**
     * 保存游客Id
     */
    public static void saveVisitorId(String visitorId) {
        SharedPreferencesUtils.put("visitorId", Context.MODE_APPEND, "visitorId", visitorId);
        // Removes any generated id, because the saved visitor id now takes its place.
        SharedPreferencesUtils.put("visitorId", Context.MODE_APPEND, "randomVisitorId", "");
        mVisitorId = visitorId;
    }

    /**
     * 获取游客Id,
     */
    private static String getVisitorId() {
        // Lookup order is memory, then the saved visitor id, then an earlier random id, and last a
        // new random id. The new id is stored so it stays the same across restarts.
        if (TextUtils.isEmpty(mVisitorId)) {
            mVisitorId = getVisitorIdWithSp();
            if (TextUtils.isEmpty(mVisitorId)) {//如果id不存在,获取本地保存的id,sp保存
                mVisitorId = (String) SharedPreferencesUtils.get("visitorId", Context.MODE_APPEND, "randomVisitorId", "");
                if (TextUtils.isEmpty(mVisitorId)) {
                    mVisitorId = getRandomVisitorId();
                    SharedPreferencesUtils.put("visitorId", Context.MODE_APPEND, "randomVisitorId", mVisitorId);
                }
            }
        }
        return mVisitorId;
    }

    public static String getVisitorIdWithSp() {
        return (String) SharedPreferencesUtils.get("visitorId", Context.MODE_APPEND, "visitorId", "");
    }

    /**
     * 获取随机的游客id
     */
    private static String getRandomVisitorId() {
        Random random = new Random();
        // a is 1..999999999 and b is a leading digit 1..9 times 10^9, so the sum always has ten
        // digits. For a = 42 and digit 7 the result is 7000000042. Adding an int to a long gives a
        // long, so the sum cannot overflow.
        int a = random.nextInt(999999999) + 1;
        long b = (long) (random.nextInt(9) + 1) * 1000000000L;
        return Long.toString(a + b);
    }
}
