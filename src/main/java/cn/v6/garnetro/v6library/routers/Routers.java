/*
 * Routes between app modules by name rather than by class reference. Screens open through implicit
 * intents whose action strings come from Action or from names each module registers in
 * actionNames, and the action-based routes build their Intent in buildIntent. Module objects are
 * created by loading a class by its fully qualified name, such as those in ClassRouter, and
 * calling its static method marked with NewInstance, falling back to a default. All state is
 * static, so registrations are shared across the process.
 */
package cn.v6.garnetro.v6library.routers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.v6.garnetro.v6library.ContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 路由管理类
 */
public class Routers {
    /**
     * Holds one action name per module; registering the same module again replaces its earlier
     * name.
     */
    private static HashMap<String, String> actionNames = new HashMap<String, String>();

    /**
     * 根据模块name注册该模块的ActionName
     *
     * @param moduleName 模块name
     * @param name       模块Action name
     */
    public static void registerActionName(String moduleName, String name) {
        actionNames.put(moduleName, name);
    }

    /**
     * 根据模块name获取该模块的ActionName
     *
     * @param handlerName 模块name
     * @return
     */
    public static String getActionName(String handlerName) {
        // Returns null for a module that never registered.
        return actionNames.get(handlerName);
    }

    /**
     * 根据ActionName, 跳转到对应的Activity
     *
     * @param context
     * @param actionName
     * @param extras     传递参数
     */
    public static void routeActivity(Context context, String actionName, Bundle extras) {
        // The intent carries only an action, so the system resolves it against activities whose
        // intent filters declare that action; if none match, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(buildIntent(actionName, extras));
    }

    public static void routeActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * 根据ActionName, 跳转到对应的Activity
     * 该方法主要用于在Activity中跳转时,获取新页面的结果
     *
     * @param activity
     * @param actionName
     * @param requestCode 请求码, 在onActivityResult中匹配处理结果
     * @param extras      传递参数
     */
    public static void routeActivityForResult(Activity activity, String actionName, int requestCode, Bundle extras) {
        // The request code comes back in this activity's onActivityResult, so distinct codes let
        // it tell results apart.
        activity.startActivityForResult(buildIntent(actionName, extras), requestCode);
    }

    /**
     * 根据ActionName, 跳转到对应的Activity
     * 该方法主要用于在Activity中跳转时,获取新页面的结果
     *
     * @param fragment
     * @param actionName
     * @param requestCode 请求码, 在onActivityResult中匹配处理结果
     * @param extras      传递参数
     */
    public static void routeActivityForResult(Fragment fragment, String actionName, int requestCode, Bundle extras) {
        // With the support Fragment the result is delivered to this fragment's onActivityResult.
        fragment.startActivityForResult(buildIntent(actionName, extras), requestCode);
    }

    /**
     * Builds an implicit intent with no component or flags set.
     */
    private static Intent buildIntent(String actionName, Bundle extras) {
        Intent intent = new Intent();
        intent.setAction(actionName);
        // Null extras are skipped, leaving the intent without an extras bundle; otherwise every
        // entry is copied in.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * 获取模块对应的Instance
     *
     * @param className
     * @param defaultInstance 默认的instance
     * @return
     * @throws NoInstanceException
     */
    public static <T> T getModuleInstance(String className, T defaultInstance) throws NoInstanceException {
        // Starts from the default so a class with no marked method still yields a value.
        T instance = defaultInstance;
        try {
            // Class.forName loads and initializes the class; if no class has that name,
            // ClassNotFoundException becomes NoInstanceException.
            Class clz = Class.forName(className);
            // getMethods lists only public methods, inherited ones included, so the factory must
            // be public; their order is unspecified, so with several marked methods which one runs
            // is not fixed.
            Method[] methods = clz.getMethods();
            for (Method m : methods) {
                if (m.isAnnotationPresent(NewInstance.class)) {
                    // The null receiver and empty argument list require the marked method to be
                    // static with no parameters. Example: for ClassRouter.VOICE_INIT, that class's
                    // public static no-arg method marked NewInstance supplies the instance. The
                    // cast is unchecked, so a wrong type fails only where the caller uses the
                    // result.
                    instance = (T) m.invoke(null);
                    break;
                }
            }
        } catch (ClassNotFoundException e2) {
            // A missing class is reported without a stack trace, unlike the two reflective
            // failures below.
            throw new NoInstanceException();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
            throw new NoInstanceException();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new NoInstanceException();
        }
        // Reached when no marked method exists and the default is null, or when the factory
        // returned null.
        if (instance == null) {
            throw new NoInstanceException();
        }
        return instance;
    }

    /**
     * Each action is the app's package name plus a fixed suffix. PACKAGE_NAME is computed when
     * Action is first initialized, so ContextHolder must already hold a context then. Example:
     * package com.example.app gives com.example.app.android.intent.action.login.
     * ACTION_RADIO_RMY_PAGE and ACTION_MY_PAGER_ACTIVITY build the same string, so they resolve to
     * the same activity.
     */
    public static class Action {

        /**
         * 包名定义
         */
        public static final String PACKAGE_NAME = ContextHolder.getContext().getPackageName() + ".";

        /**
         * 登录页面
         */
        public static final String ACTION_LOGIN_ACTIVITY = PACKAGE_NAME + "android.intent.action.login";
        /**
         * 修改密码页面
         */
        public static final String ACTION_RESET_PASSWORD_ACTIVITY = PACKAGE_NAME + "android.intent.action.resetpassword";
        /**
         * 完善个人资料页面
         */
        public static final String ACTION_IMPROVE_USER_INFO = PACKAGE_NAME + "android.intent.action.improveuserinfo";
        /**
         * 广播个人页面
         */
        public static final String ACTION_RADIO_RMY_PAGE = PACKAGE_NAME + "android.intent.action.rmypage";
        /**
         * 消息验证页面
         */
        public static final String ACTION_MSGVERIFY_ACTIVITY = PACKAGE_NAME + "android.intent.action.msgverify";
        /**
         * 充值页面
         */
        public static final String ACTION_RECHARGE_ACTIVITY = PACKAGE_NAME + "android.intent.action.recharge";
        /** 客服页面 */
        public static final String ACTION_CUSTOMERSERVICE_ACTIVITY = PACKAGE_NAME+"android.intent.action.customerservice";

        /** 活动页面 */
        public static final String ACTION_EVENT_ACTIVITY = PACKAGE_NAME+"android.intent.action.event";

        /** 房间页面 */
        public static final String ACTION_ROOM_ACTIVITY = PACKAGE_NAME+"android.intent.action.room";

        /** 直播页面 */
        public static final String ACTION_LIVE_ROOM_ACTIVITY = PACKAGE_NAME+"android.intent.action.liveroom";

        /** 个人中心页面 */
        public static final String ACTION_PERSONAL_ACTIVITY = PACKAGE_NAME+"android.intent.action.personal";

        /** 直播大厅 */
        public static final String ACTION_HALL_ACTIVITY = PACKAGE_NAME+"android.intent.action.hall";

        /**完善用户信息页面*/
        public static final String ACITON_PlAYERDATA_ACTIVITY= PACKAGE_NAME+"android.intent.action.perfect_data";

        /** 举报页面*/
        public static final String ACTION_REPORT_ACTIVITY = PACKAGE_NAME+"android.intent.action.report";

        /**我的视频*/
        public static final String ACTION_MYVIDEO_ACTIVITY = PACKAGE_NAME+"android.intent.action.myvideo";

        /**V6广播*/
        public static final String ACTION_RADIO_ACTIVITY = PACKAGE_NAME+"android.intent.action.radio";

        /**商店*/
        public static final String ACTION_SHOP_ACTIVITY = PACKAGE_NAME+"android.intent.action.shop";

        /**我的道具*/
        public static final String ACTION_MYPROP_ACTIVITY = PACKAGE_NAME+"android.intent.action.myprop";

        /**礼物获得*/
        public static final String ACTION_GAINGIFT_ACTIVITY = PACKAGE_NAME+"android.intent.action.gaingift";

        /*小视频*/
        public static final String ACTION_SMALL_VIDEO_PLAY_ACTIVITY = PACKAGE_NAME + "android.intent.action.smallvideo";

		/*v6推送*/
		public static final String ACTION_V6PUSH = PACKAGE_NAME + "android.intent.action.v6push";

		/**我的房间主界面*/
		public static final String ACTION_RMAIN_ACTIVITY = PACKAGE_NAME + "android.intent.action.rmain_activity";

		/**我的*/
		public static final String ACTION_MY_PAGER_ACTIVITY = PACKAGE_NAME + "android.intent.action.rmypage";

		/**接单中心*/
		public static final String ACTION_RADIO_RECEIVEORDERCENTER = PACKAGE_NAME + "android.intent.action.receiveordercenter";

		/**订单详情页*/
		public static final String ACTION_ORDER_DETAILS_ACTIVITY = PACKAGE_NAME + "android.intent.action.order_details";


        /**编辑个人资料页*/
        public static final String ACTION_EDIT_USERINFO_ACTIVITY = PACKAGE_NAME + "android.intent.action.edituserinfo";

        /**唱歌页面*/
        public static final String ACTION_SING_ACTIVITY = PACKAGE_NAME + "android.intent.action.sing";

        /**群成员展示的页面*/
        public static final String ACTION_GROUP_MEMBER = PACKAGE_NAME + "android.intent.action.group_member";

        /**群聊天信息页面*/
        public static final String ACTION_GROUP_CHAT_INFO_ACTIVITY = PACKAGE_NAME + "android.intent.action.group.chat.info";

        /**师徒列表页面*/
        public static final String ACTION_MASTERAPPRENTIC = PACKAGE_NAME + "android.intent.action.masterapprentic";

        /**极速匹配*/
        public static final String ACTION_FAST_PAIR = PACKAGE_NAME + "android.intent.action.fast_pair";

        public static final String ACTION_WALLET = PACKAGE_NAME + "android.intent.action.wallet";

        public static final String ACTION_IM_CONVERSATION=PACKAGE_NAME+"android.intent.action.im_conversation";

    }

    /**
     * Keys for values in the extras Bundle, shared so sending and receiving screens agree on
     * names.
     */
    public static class BundleType {
        public static final String COIN_NUM = "coinNum";
        /**
         * The stored key is the string isSixCoin, so readers must use this constant rather than
         * the field name.
         */
        public static final String RECHARGE_TYPE = "isSixCoin";

    }

    /**
     * Fully qualified class names for Class.forName in getModuleInstance; renaming a target class
     * breaks lookup only at run time, as NoInstanceException.
     */
    public static class ClassRouter {
        
        /**语音聊天首页*/
        public static final String VOICE_PAGE = "cn.v6.voicechat.fragment.VoiceChatHomeFragment";

        /** 语音聊天模块初始化*/
        public static final String VOICE_INIT = "cn.v6.voicechat.InitVoiceManager";
    }
}
