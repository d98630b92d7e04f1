/*
 * Holds the voice-room profile in a static cache backed by a file, together with a login error
 * flag. A voice login needs both a loaded profile and the flag at NONE. isLoginWithTips first
 * checks the main login through UserInfoUtils. It then reports any voice error, logs out and
 * clears the flag, and only after that checks for the profile. Other code reports failures through
 * setVoiceLoginError, and storing a new profile resets the flag.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.bean.VoiceUseravatarBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.VoiceRechargeEvent;

public class VoiceUserInfoUtils {

    private static VoiceUseravatarBean mUserBeans;
    /**
     * Stays set until isLoginWithTips reports it or a new profile is stored. clearUserBean does
     * not reset it.
     */
    private static VoiceLoginError mVoiceLoginError = VoiceLoginError.NONE;

    public static boolean isLogin() {
        return getVoiceUserBean() != null && mVoiceLoginError.equals(VoiceLoginError.NONE);
    }

    public static boolean isLoginWithTips(Activity activity) {
        if (!UserInfoUtils.isLogin()) {
            HandleErrorUtils.showLoginDialog(activity);
            return false;
        } else if (!mVoiceLoginError.equals(VoiceLoginError.NONE)) {
            // RONG_TOKEN_EMPTY has no branch of its own. Like any other error, it gets the
            // token-empty message.
            if (VoiceLoginError.RONG_ERROR.equals(mVoiceLoginError)) {
                ToastUtils.showToast(ContextHolder.getContext().getString(R.string.voice_userinfo_rong_error));
            } else if (VoiceLoginError.TOKEN_INTERRUPT.equals(mVoiceLoginError)) {
                ToastUtils.showToast(ContextHolder.getContext().getString(R.string.voice_userinfo_token_interrupt));
            } else if (VoiceLoginError.USERINFO_ERROR.equals(mVoiceLoginError)) {
                ToastUtils.showToast(ContextHolder.getContext().getString(R.string.voice_userinfo_userinfo_error));
            } else {
                ToastUtils.showToast(ContextHolder.getContext().getString(R.string.voice_userinfo_token_empty));
            }
            HandleErrorUtils.logout();
            // Reset after logout so the next check does not report the same error again.
            mVoiceLoginError = VoiceLoginError.NONE;
            return false;
        } else if (getVoiceUserBean() == null) {
            ToastUtils.showToast(ContextHolder.getContext().getString(R.string.voice_userinfo_logining));
            return false;
        } else {
            return true;
        }
    }

    public static void setVoiceLoginError(VoiceLoginError error){
        mVoiceLoginError = error;
    }

    public static String getLoginSid() {
        if (isLogin()) {
            return getVoiceUserBean().getSid();
        } else {
            return "";
        }
    }

    public static VoiceUseravatarBean getVoiceUserBean() {
        if (mUserBeans != null) {
            return mUserBeans;
        } else {
            // If the file holds no profile this stays null, so the file is read again on each call
            // until a profile is set.
            mUserBeans = FileUtil.getBeanFromFile(VoiceUseravatarBean.class);
            return mUserBeans;
        }
    }

    /**
     * 判断sid是否存在
     */
    public static boolean isPerfectInfo() {
        if (isLogin()) {
            return !TextUtils.isEmpty(getVoiceUserBean().getSid());
        } else {
            return false;
        }
    }

    /**
     * 判断是否是女神
     */
    public static boolean isActor() {
        if (isLogin()) {
            // User type "2" marks this role; setActor writes the same value.
            return "2".equals(getVoiceUserBean().getUtype());
        } else {
            return false;
        }
    }

    /**
     * 设置为女神
     */
    public static boolean setActor() {
        if (isLogin()) {
            // Changes only the cached profile and does not write the file. Reloading from disk
            // brings back the old type.
            getVoiceUserBean().setUtype("2");
            return true;
        }
        return false;
    }

    public static void setVoiceUseravatarBean(VoiceUseravatarBean beans) {
        mVoiceLoginError = VoiceLoginError.NONE;
        mUserBeans = beans;
        FileUtil.saveBeanToFile(beans);
    }

    public static void updataVoiceCoin(String shengcoin) {
        // Only a profile already in memory is updated and saved. The recharge event is sent either
        // way.
        if (mUserBeans != null) {
            mUserBeans.setShengcoin(shengcoin);
            FileUtil.saveBeanToFile(mUserBeans);
        }
        EventManager.getDefault().nodifyObservers(new VoiceRechargeEvent(), "0");
    }

    public static void clearUserBean() {
        mUserBeans = null;
        FileUtil.cleanBeanFromFile(VoiceUseravatarBean.class);
    }

    public enum VoiceLoginError{
        NONE, // 无异常
        RONG_ERROR, // 融云登录失败
        TOKEN_INTERRUPT, // token中断
        RONG_TOKEN_EMPTY, // 融云token为空
        USERINFO_ERROR // 获取语音房信息失败
    }



}
